// Working replacement of the maker's library (eleclipse.util.log), written from its callers in this project.
package eleclipse.util.log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the loggers: prints each line with its time and level,
 * errors to System.err and the rest to System.out.
 */
public abstract class AbstractLoggerSupport implements ILogger
{
    public void println(String line, LogType type)
    {
        String text = new StringBuffer(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
            .append(" [").append(type == null ? LogType.LOG : type).append("] ").append(line).toString();
        if (type == LogType.ERROR)
        {
            System.err.println(text);
        }
        else
        {
            System.out.println(text);
        }
    }

    public void stopLogging()
    {
        System.out.flush();
        System.err.flush();
    }
}
