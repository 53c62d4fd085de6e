// Working replacement of the maker's library (eleclipse.util.log), written from its callers in this project.
package eleclipse.util.log;

import java.io.Serializable;

/**
 * The level of a log line.
 */
public final class LogType implements Serializable
{
    public static final LogType ERROR = new LogType("ERROR");
    public static final LogType INFO = new LogType("INFO");
    public static final LogType LOG = new LogType("LOG");
    public static final LogType DEBUG = new LogType("DEBUG");

    private String m_strName;

    private LogType(String name)
    {
        m_strName = name;
    }

    public String toString()
    {
        return m_strName;
    }
}
