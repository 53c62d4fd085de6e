// Working replacement of the maker's library (eleclipse.util.log), written from its callers in this project.
package eleclipse.util.log;

/**
 * A logger: prints lines of a given level.
 */
public interface ILogger
{
    public static final LogType ERROR = LogType.ERROR;
    public static final LogType LOG = LogType.LOG;

    public void println(String line, LogType type);

    /**
     * Flushes what was logged; called when the work of the logger's owner ends.
     */
    public void stopLogging();
}
