// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.ConstantDate;
import eleclipse.util.PrimaryKeyInfo;
import eleclipse.util.PrimaryKeyUtility;
import eleclipse.util.log.ILogger;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Helper that writes SQL (literals, conditions) and runs it on its reader.
 */
public abstract class DBHelper extends AbstractBaseHelper
{
    /** The last number handed out, by (reader, table, column, prefix). */
    private static Hashtable m_htLastKeys = new Hashtable();

    public DBHelper(RemoteReader reader)
    {
        super(reader);
    }

    public DBHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public DBHelper(IDBContext context)
    {
        super(context);
    }

    /**
     * @return the text quoted as an SQL string literal, or null
     */
    public String str(String value)
    {
        if (value == null)
        {
            return "null";
        }
        StringBuffer buf = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            buf.append(c);
            if (c == '\'')
            {
                buf.append('\'');
            }
        }
        return buf.append('\'').toString();
    }

    public String str(char value)
    {
        return str(String.valueOf(value));
    }

    /**
     * @return the character quoted as an SQL string literal, or null
     */
    public String str(Character value)
    {
        return value == null ? "null" : str(value.charValue());
    }

    /**
     * @return 'Y' or 'N'
     */
    public String str(boolean value)
    {
        return value ? "'Y'" : "'N'";
    }

    public String str(int value)
    {
        return String.valueOf(value);
    }

    public String str(float value)
    {
        return String.valueOf(value);
    }

    public String str(double value)
    {
        return String.valueOf(value);
    }

    /**
     * @return the number as an SQL literal, or null
     */
    public String str(Number value)
    {
        return value == null ? "null" : value.toString();
    }

    /**
     * @return the date as a timestamp literal, sysdate for ConstantDate.DB_DATE, or null
     */
    public String str(Date value)
    {
        if (value == null)
        {
            return "null";
        }
        if (value == ConstantDate.DB_DATE)
        {
            return "sysdate";
        }
        return new StringBuffer("TIMESTAMP '")
            .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(value)).append("'").toString();
    }

    /**
     * @return the date as an SQL literal (see str(Date))
     */
    public String makeDateStr(Date value)
    {
        return str(value);
    }

    /**
     * @return a comment or other free text as an SQL string literal
     */
    public String strComment(String value)
    {
        return str(value);
    }

    /**
     * @return the SQL literal of a value of any type
     */
    public String makeString(Object value)
    {
        if (value instanceof Date)
        {
            return str((Date) value);
        }
        if (value instanceof Number)
        {
            return value.toString();
        }
        if (value instanceof Boolean)
        {
            return str(((Boolean) value).booleanValue());
        }
        return str(value == null ? null : value.toString());
    }

    /**
     * @return decode(expr, search, result, default)
     */
    public String decode(String expr, String search, String result, String defaultResult)
    {
        return new StringBuffer("decode(").append(expr).append(", ").append(search).append(", ")
            .append(result).append(", ").append(defaultResult).append(")").toString();
    }

    /**
     * @return "(field = 'k1' or field = 'k2' ...)" for the join word given; a false condition for no keys
     */
    public String getWithCondition(Collection keys, String join, String field)
    {
        if (keys == null || keys.isEmpty())
        {
            return "(1 = 0)";
        }
        StringBuffer buf = new StringBuffer("(");
        for (Iterator it = keys.iterator(); it.hasNext();)
        {
            buf.append(field).append(" = ").append(makeString(it.next()));
            if (it.hasNext())
            {
                buf.append(" ").append(join.trim()).append(" ");
            }
        }
        return buf.append(")").toString();
    }

    public String getWithCondition(Object[] keys, String join, String field)
    {
        return getWithCondition(keys == null ? null : Arrays.asList(keys), join, field);
    }

    /**
     * @return the two conditions joined by the operator, or the one that is not empty
     */
    public String addOperator(String condition1, String condition2, String operator)
    {
        if (condition1 == null || condition1.trim().length() == 0)
        {
            return condition2;
        }
        if (condition2 == null || condition2.trim().length() == 0)
        {
            return condition1;
        }
        return new StringBuffer(condition1).append(" ").append(operator.trim()).append(" ").append(condition2).toString();
    }

    /**
     * @return the SQL expression that joins the three texts
     */
    public String concat(String expr1, String expr2, String expr3)
    {
        return new StringBuffer(expr1).append(" || ").append(expr2).append(" || ").append(expr3).toString();
    }

    /**
     * @return the SQL expression that gives the value as text (the type and style are the
     *         SQL Server notation of the callers; the database's own text form is used)
     */
    public String convert(String type, String expr, String style)
    {
        return new StringBuffer("to_char(").append(expr).append(")").toString();
    }

    /**
     * @return the SQL name of a date part or other variable, e.g. "dd"
     */
    public String getVar(String name)
    {
        return name;
    }

    /**
     * @return this helper, which writes the SQL of its queries
     */
    protected DBHelper getQueryMaker()
    {
        return this;
    }

    /**
     * @return the rows of the query, each a Vector of its column values; empty on error
     */
    protected Vector fireSqlQuery(String sql)
    {
        try
        {
            return getReader().executeQuery(sql);
        }
        catch (SQLException e)
        {
            println("Query failed: " + sql + " : " + e.getMessage(), ERROR);
            return new Vector();
        }
    }

    /**
     * @return the number of rows changed, -1 on error
     */
    public int fireUpdate(String sql)
    {
        try
        {
            return getReader().executeUpdate(sql);
        }
        catch (SQLException e)
        {
            println("Update failed: " + sql + " : " + e.getMessage(), ERROR);
            return -1;
        }
    }

    /**
     * Calls a stored procedure, e.g. "{CALL name ('x')}".
     * @return the number it returns (0 if none), -1 on error
     */
    protected int fireStoredProcedureInt(String call)
    {
        try
        {
            Vector rows = getReader().executeQuery(call);
            Object value = rows.isEmpty() ? null : ((Vector) rows.elementAt(0)).elementAt(0);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }
        catch (SQLException e)
        {
            println("Call failed: " + call + " : " + e.getMessage(), ERROR);
            return -1;
        }
    }

    /**
     * Runs the statements in one transaction.
     * @return the number of rows they changed, -1 (and the transaction rolled back) if one fails
     */
    int fireUpdates(Collection sqls)
    {
        int count = 0;
        beginTransaction();
        try
        {
            if (sqls != null)
            {
                for (Iterator it = sqls.iterator(); it.hasNext() && count >= 0;)
                {
                    String sql = (String) it.next();
                    if (sql != null)
                    {
                        int n = fireUpdate(sql);
                        count = n < 0 ? n : count + n;
                    }
                }
            }
        }
        finally
        {
            endTransaction(count >= 0);
        }
        return count;
    }

    /**
     * @return the current date and time of the database
     */
    protected Date getCurrentDate()
    {
        return getReader().getCurrentDBDate();
    }

    /**
     * @return prefix followed by the next number, zero padded so that the key is width characters long
     */
    protected String getNextPrimaryKey(String table, String column, String prefix, int width)
    {
        return getNextPrimaryKeyInfo(table, column, prefix, width).getPrimaryKey();
    }

    /**
     * @return the next key of the column, made of this server's key prefix and a number
     */
    protected PrimaryKeyInfo getNextPrimaryKeyObject(String table, String column, int width)
    {
        IDBContext context = getDBContext();
        String prefix = context == null ? null : context.getUniqueAgentAlias();
        return getNextPrimaryKeyInfo(table, column, prefix == null ? "" : prefix, width);
    }

    /**
     * @return one more than the greatest number in the column
     */
    protected int getNextIntPrimaryKey(String table, String column)
    {
        return PrimaryKeyUtility.getNextPrimaryKey(getReader(), table, column);
    }

    /**
     * The next number of the prefix is one more than the greatest among the table's keys of the
     * prefix (of any width) and than the last handed out in this JVM inside a transaction (whose
     * rows other threads may not have committed yet); a key taken outside a transaction is only read.
     */
    private PrimaryKeyInfo getNextPrimaryKeyInfo(String table, String column, String prefix, int width)
    {
        synchronized (m_htLastKeys)
        {
            Vector rows = fireSqlQuery(new StringBuffer("select ").append(column).append(" from ").append(table)
                .append(" where ").append(column).append(" like ").append(str(prefix + "%")).toString());
            long next = 1;
            for (Iterator it = rows.iterator(); it.hasNext();)
            {
                String number = String.valueOf(((Vector) it.next()).elementAt(0)).substring(prefix.length());
                if (number.length() > 0 && number.matches("[0-9]+"))
                {
                    next = Math.max(next, Long.parseLong(number) + 1);
                }
            }
            List key = Arrays.asList(new Object[] {getReader(), table.toLowerCase(), column.toLowerCase(), prefix});
            Long last = (Long) m_htLastKeys.get(key);
            if (last != null && last.longValue() >= next)
            {
                next = last.longValue() + 1;
            }
            if (getReader().isInTransaction())
            {
                m_htLastKeys.put(key, Long.valueOf(next));
            }
            return new PrimaryKeyInfo(prefix, next, width);
        }
    }
}
