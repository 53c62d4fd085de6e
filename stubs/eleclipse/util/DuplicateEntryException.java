// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * Thrown when an entry to be inserted or updated duplicates an existing one;
 * the message names the duplicated field.
 */
public class DuplicateEntryException extends Exception {

	public DuplicateEntryException(String field) {
		super(field);
	}
}
