// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

/**
 * Access to a database, as the helpers and the server contexts pass it around.
 * Transactions are per thread: the SQL that a thread runs between
 * beginTransaction() and the matching endTransaction() shares one connection.
 */
public interface RemoteReader
{
    /**
     * @return the rows of the query, each a Vector of the column values in select order
     *         (Number for numeric columns, String for text, java.sql.Timestamp for dates, null for NULL)
     */
    public Vector executeQuery(String sql) throws SQLException;

    /**
     * @return the number of rows the statement changed
     */
    public int executeUpdate(String sql) throws SQLException;

    /**
     * Starts a transaction of the current thread, or joins the one it runs (nesting).
     */
    public void beginTransaction();

    /**
     * Ends one level of the current thread's transaction. When the outermost level ends, the
     * transaction is committed if every level ended with commit true, else rolled back.
     * @return true if the work of the transaction is (still) to be committed
     */
    public boolean endTransaction(boolean commit);

    /**
     * @return true if the current thread runs a transaction
     */
    public boolean isInTransaction();

    /**
     * @return the current date and time of the database
     */
    public Date getCurrentDBDate();
}
