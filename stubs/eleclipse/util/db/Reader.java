// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JDBC reader: hands out connections to one database URL. Idle connections are kept
 * for reuse; a thread in a transaction uses its own connection until the transaction ends.
 */
public class Reader implements IReader, Serializable
{
    /** The live readers, by URL and user: a reader read back from a copy is the live one. */
    private static final Hashtable s_htReaders = new Hashtable();

    private String m_strURL;
    private String m_strUser;
    private String m_strPassword;
    private transient Vector m_vFreeConnections = new Vector();
    private transient ThreadLocal m_tlTransaction = new ThreadLocal();

    /** The transaction of one thread. */
    private static class Transaction
    {
        private Connection m_connection;
        private int m_nLevel;
        private boolean m_bRollback;
    }

    public Reader(String url, String user, String password)
    {
        m_strURL = url;
        m_strUser = user;
        m_strPassword = password;
        if (!s_htReaders.containsKey(url + " " + user))
        {
            s_htReaders.put(url + " " + user, this);
        }
    }

    private Object readResolve()
    {
        Reader live = (Reader) s_htReaders.get(m_strURL + " " + m_strUser);
        return live != null ? live : new Reader(m_strURL, m_strUser, m_strPassword);
    }

    public Vector executeQuery(String sql) throws SQLException
    {
        Vector rows = new Vector();
        Connection con = getConnection();
        try
        {
            Statement stmt = con.createStatement();
            try
            {
                ResultSet rs = stmt.executeQuery(sql);
                ResultSetMetaData meta = rs.getMetaData();
                int columns = meta.getColumnCount();
                while (rs.next())
                {
                    Vector row = new Vector(columns);
                    for (int i = 1; i <= columns; i++)
                    {
                        row.addElement(getValue(rs, i, meta.getColumnType(i)));
                    }
                    rows.addElement(row);
                }
            }
            finally
            {
                stmt.close();
            }
        }
        finally
        {
            releaseConnection(con);
        }
        return rows;
    }

    public int executeUpdate(String sql) throws SQLException
    {
        Connection con = getConnection();
        try
        {
            Statement stmt = con.createStatement();
            try
            {
                return stmt.executeUpdate(unqualifyInsertColumns(sql));
            }
            finally
            {
                stmt.close();
            }
        }
        finally
        {
            releaseConnection(con);
        }
    }

    /** "insert into t (t.a, b)": the table-qualified column names that Oracle takes and H2 does not. */
    private static final Pattern INSERT_COLUMNS =
        Pattern.compile("^(\\s*insert\\s+into\\s+)(\\w+)(\\s*\\()([^)]*)", Pattern.CASE_INSENSITIVE);

    /**
     * @return the statement with the table name taken off the column names of an insert's column list
     */
    static String unqualifyInsertColumns(String sql)
    {
        Matcher m = INSERT_COLUMNS.matcher(sql);
        if (!m.find())
        {
            return sql;
        }
        String columns = m.group(4).replaceAll("(?i)\\b" + Pattern.quote(m.group(2)) + "\\s*\\.\\s*", "");
        return m.group(1) + m.group(2) + m.group(3) + columns + sql.substring(m.end());
    }

    public void beginTransaction()
    {
        Transaction tx = (Transaction) m_tlTransaction.get();
        if (tx == null)
        {
            tx = new Transaction();
            try
            {
                tx.m_connection = takeConnection();
                tx.m_connection.setAutoCommit(false);
            }
            catch (SQLException e)
            {
                throw new IllegalStateException("Cannot start a transaction on " + m_strURL + ": " + e.getMessage());
            }
            m_tlTransaction.set(tx);
        }
        tx.m_nLevel++;
    }

    public boolean endTransaction(boolean commit)
    {
        Transaction tx = (Transaction) m_tlTransaction.get();
        if (tx == null)
        {
            return false;
        }
        if (!commit)
        {
            tx.m_bRollback = true;
        }
        tx.m_nLevel--;
        if (tx.m_nLevel > 0)
        {
            return !tx.m_bRollback;
        }
        m_tlTransaction.set(null);
        boolean committed = false;
        Connection con = tx.m_connection;
        try
        {
            if (tx.m_bRollback)
            {
                con.rollback();
            }
            else
            {
                con.commit();
                committed = true;
            }
        }
        catch (SQLException e)
        {
            System.err.println("Transaction not committed: " + e.getMessage());
            try
            {
                con.rollback();
            }
            catch (SQLException ex)
            {
            }
        }
        try
        {
            con.setAutoCommit(true);
        }
        catch (SQLException e)
        {
        }
        releaseConnection(con);
        return committed;
    }

    public boolean isInTransaction()
    {
        return m_tlTransaction.get() != null;
    }

    public Date getCurrentDBDate()
    {
        try
        {
            Vector rows = executeQuery("select sysdate from dual");
            return (Date) ((Vector) rows.elementAt(0)).elementAt(0);
        }
        catch (SQLException e)
        {
            System.err.println("Cannot read the database date: " + e.getMessage());
            return new Date();
        }
    }

    /**
     * @return the connection of the thread's transaction, else a free one
     */
    private Connection getConnection() throws SQLException
    {
        Transaction tx = (Transaction) m_tlTransaction.get();
        if (tx != null)
        {
            return tx.m_connection;
        }
        return takeConnection();
    }

    private Connection takeConnection() throws SQLException
    {
        synchronized (m_vFreeConnections)
        {
            while (!m_vFreeConnections.isEmpty())
            {
                Connection con = (Connection) m_vFreeConnections.remove(m_vFreeConnections.size() - 1);
                if (!con.isClosed())
                {
                    return con;
                }
            }
        }
        return DriverManager.getConnection(m_strURL, m_strUser, m_strPassword);
    }

    /**
     * Gives a connection back for reuse, unless it is the one of the thread's transaction.
     */
    private void releaseConnection(Connection con)
    {
        Transaction tx = (Transaction) m_tlTransaction.get();
        if (tx != null && tx.m_connection == con)
        {
            return;
        }
        m_vFreeConnections.addElement(con);
    }

    private static Object getValue(ResultSet rs, int column, int type) throws SQLException
    {
        switch (type)
        {
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.SMALLINT:
            case Types.TINYINT:
                return rs.getBigDecimal(column);
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
            case Types.TIME_WITH_TIMEZONE:
            case Types.TIMESTAMP_WITH_TIMEZONE:
                return rs.getTimestamp(column);
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.CLOB:
            case Types.NCLOB:
                return rs.getString(column);
            default:
                return rs.getObject(column);
        }
    }
}
