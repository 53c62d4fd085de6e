// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * The result of an operation done on several objects at once.
 */
public class MultiOperationResultObject extends ResultObject
{
}
