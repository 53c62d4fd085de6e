// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.log.AbstractLoggerSupport;
import eleclipse.util.log.ILogger;
import eleclipse.util.log.LogType;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base of the helpers: the database context or reader they work on, the
 * transactions on it, the logged in staff and the logging.
 */
public abstract class AbstractBaseHelper implements IHelper
{
    public static final LogType ERROR = LogType.ERROR;
    public static final LogType INFO = LogType.INFO;
    public static final LogType LOG = LogType.LOG;
    public static final LogType DEBUG = LogType.DEBUG;

    private static final ILogger DEFAULT_LOGGER = new AbstractLoggerSupport() {};

    private RemoteReader m_reader;
    private IDBContext m_dbContext;
    private ILogger m_logger;
    private LoggedInStaffInfo m_loginInfo;

    public AbstractBaseHelper()
    {
    }

    public AbstractBaseHelper(RemoteReader reader)
    {
        m_reader = reader;
    }

    public AbstractBaseHelper(RemoteReader reader, ILogger logger)
    {
        m_reader = reader;
        m_logger = logger;
    }

    public AbstractBaseHelper(IDBContext context)
    {
        m_dbContext = context;
    }

    public IDBContext getDBContext()
    {
        return m_dbContext;
    }

    public void setDBContext(IDBContext context)
    {
        m_dbContext = context;
    }

    /**
     * @return the reader given to this helper, else the billing reader of its context
     */
    public RemoteReader getReader()
    {
        if (m_reader == null && m_dbContext != null)
        {
            return m_dbContext.getBillingReader();
        }
        return m_reader;
    }

    public void setReader(RemoteReader reader)
    {
        m_reader = reader;
    }

    /**
     * Begins a transaction of the current thread on this helper's reader, or joins the running one.
     */
    public void beginTransaction()
    {
        getReader().beginTransaction();
    }

    /**
     * Ends a level of the current transaction; it is rolled back at its end if any level ends with false.
     */
    public void endTransaction(boolean commit)
    {
        getReader().endTransaction(commit);
    }

    /**
     * Ends a level of the current transaction, to be committed if the result code is not negative.
     */
    public void endTransaction(int result)
    {
        endTransaction(result >= 0);
    }

    /**
     * Adds an entry without details to the system audit.
     */
    protected int addToSystemAudit(long actionId, String action, char auditType)
    {
        return addToSystemAudit(actionId, action, auditType, "");
    }

    /**
     * Adds an entry to the system audit; helpers that work in a server context do so.
     * @return -1 here: a plain helper has no system audit
     */
    protected int addToSystemAudit(long actionId, String action, char auditType, String details)
    {
        println("No system audit in " + getClass().getName() + " for: " + action, ERROR);
        return -1;
    }

    /**
     * @return whether the server of this helper's context loaded a distributed (multi-location) service
     */
    protected boolean isDistributedLoaded()
    {
        return getDBContext() != null && getDBContext().isDistributedLoaded();
    }

    /**
     * @return the location where the logged in staff's changes are recorded, else the default given
     */
    protected String getUpdateLocationId(String defaultLocationId)
    {
        LoggedInStaffInfo info = getLoginInfo();
        if (info != null && info.getUpdateLocationId() != null)
        {
            return info.getUpdateLocationId();
        }
        return defaultLocationId;
    }

    /**
     * @return the login given to this helper, else the login of its context
     */
    public LoggedInStaffInfo getLoginInfo()
    {
        if (m_loginInfo == null && getDBContext() != null)
        {
            return getDBContext().getServerLoginInfo();
        }
        return m_loginInfo;
    }

    public void setLoginInfo(LoggedInStaffInfo loginInfo)
    {
        m_loginInfo = loginInfo;
    }

    public ILogger getLogger()
    {
        return m_logger != null ? m_logger : DEFAULT_LOGGER;
    }

    public void println(String line)
    {
        println(line, LOG);
    }

    public void println(String line, LogType type)
    {
        getLogger().println(line, type);
    }

    public void print(String line, LogType type)
    {
        println(line, type);
    }

    public void debug(String line)
    {
        debugln(line);
    }

    public void debugln(String line)
    {
        println(line, DEBUG);
    }

    public void printStackTrace(Throwable e)
    {
        printStackTrace(e, ERROR);
    }

    public void debugStackTrace(Throwable e)
    {
        printStackTrace(e, DEBUG);
    }

    public void printStackTrace(Throwable e, LogType type)
    {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        println(text.toString(), type);
    }
}
