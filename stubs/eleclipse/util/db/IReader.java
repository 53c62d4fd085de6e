// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

/**
 * A reader of this JVM (as opposed to one reached remotely).
 */
public interface IReader extends RemoteReader
{
}
