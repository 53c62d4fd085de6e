// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import eleclipse.util.db.RemoteReader;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Numeric keys worked out from what a table holds.
 */
public class PrimaryKeyUtility
{
    /** The last key handed out, by (reader, table, column). */
    private static Hashtable m_htLastKeys = new Hashtable();

    /**
     * @return one more than the greatest value of the column (1 for an empty table) and than the
     *         last key handed out in this JVM, whose row may not be committed yet; -1 on error
     */
    public static int getNextPrimaryKey(RemoteReader reader, String table, String column)
    {
        synchronized (m_htLastKeys)
        {
            int next;
            try
            {
                Vector rows = reader.executeQuery("select max(" + column + ") from " + table);
                Number max = (Number) ((Vector) rows.elementAt(0)).elementAt(0);
                next = max == null ? 1 : max.intValue() + 1;
            }
            catch (SQLException e)
            {
                System.err.println("Cannot read the greatest " + column + " of " + table + ": " + e.getMessage());
                return -1;
            }
            List key = Arrays.asList(new Object[] {reader, table.toLowerCase(), column.toLowerCase()});
            Integer last = (Integer) m_htLastKeys.get(key);
            if (last != null && last.intValue() >= next)
            {
                next = last.intValue() + 1;
            }
            m_htLastKeys.put(key, Integer.valueOf(next));
            return next;
        }
    }
}
