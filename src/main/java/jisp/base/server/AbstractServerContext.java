/*
 * Gives subclasses a server context in which most IServerContext queries have fallback answers.
 * Readers, caches, providers, the statistics manager, licence values and database time come back
 * null, location parameters echo the supplied default, and the date format is fixed at dd/MM/yyyy.
 * Subclasses must supply the port, the system audit support, and the push and pop of working and
 * update locations. The distributed-loaded flag is the only state a caller can change. The login
 * info is set to null in the constructor, and nothing here assigns it again.
 */
package jisp.base.server;

import com.elitecore.utils.CacheManagerWithTime;

import eleclipse.util.db.RemoteReader;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.util.Date;
import java.util.Map;

import jisp.base.DefaultJISPContext;

abstract public class AbstractServerContext extends DefaultJISPContext
		implements IServerContext
{
    private LoggedInStaffInfo m_loginInfo;
    private boolean m_bDistributedLoaded;

    public AbstractServerContext()
    {
        this.m_loginInfo = null;
    }

    public int addTPCStatisticsToAgentRunHistory(String statistics, char agentStatus)
    {
        // Reports 0 without recording anything, so no statistics reach the agent run history here.
        return 0;
    }

    public int addToSystemAudit(long logDate, String info, char changetype, String staffName)
    {
        // Writes a warning naming the concrete class to standard output and returns -1; no audit
        // entry is stored.
        System.out.println("WARNING: addToSystemLog(long,String,char,String) not implemented in " +
                getClass().getName());

        return -1;
    }

    public Map getAvailableReaders()
    {
        return null;
    }

    public RemoteReader getBillingReader()
    {
        return null;
    }

    public CacheManagerWithTime getCacheManager(String cacheName)
    {
        return null;
    }

    public Date getDBDateTime()
    {
        return null;
    }

    public String getDisplayDateFormat()
    {
        return "dd/MM/yyyy";
    }

    public RemoteReader getHelpDeskReader()
    {
        return null;
    }

    public String getInitServerPropertyName()
    {
        return null;
    }

    public Object getLicenseValue(Object param)
    {
        return null;
    }

    public String getLocationParameter(String parameterName, String defaultValue)
    {
        // Both overloads ignore the location and parameter name and return the default unchanged,
        // so a null default yields null.
        return defaultValue;
    }

    public String getLocationParameter(String locationId, String parameterName, String defaultValue)
    {
        return defaultValue;
    }

    public abstract int getPort();

    public RemoteReader getRadiusLogReader()
    {
        return null;
    }

    public RemoteReader getReader(String name)
    {
        return null;
    }

    public String getReaderName()
    {
        return "Billing";
    }

    public String getResponseCodeMessage(int errorcode)
    {
        return null;
    }

    public LoggedInStaffInfo getServerLoginInfo()
    {
        return m_loginInfo;
    }

    public IServerObjectProvider getServerObjectProvider(String providerName)
    {
        return null;
    }

    public IServerObjectProvider getServerObjectProviderByID(String providerId)
    {
        return null;
    }

    public IServerObjectProvider getServerObjectProviderForCurrentService()
    {
        return null;
    }

    public abstract SysAuditSupport getSysAuditSupport();

    public IJISPTPCStatisticsManager getTPCStatisticsManager()
    {
        return null;
    }

    public String getUniqueAgentAlias()
    {
        return null;
    }

    public abstract void popUpdateLocations();

    public abstract void popWorkingLocations();

    public abstract void pushUpdateLocations();

    public abstract void pushUpdateLocations(boolean isThreadInfoRequired);

    public abstract void pushWorkingLocations(String locations[], boolean isThreadInfoRequired);

    /**
     * False until setDistributedLoaded(true) is called, because the boolean field starts as false.
     */
    public boolean isDistributedLoaded()
    {
        return m_bDistributedLoaded;
    }

    public void setDistributedLoaded(boolean distributedLoaded)
    {
        m_bDistributedLoaded = distributedLoaded;
    }

    /**
     * Both setters ignore their argument, so getReaderName stays "Billing" and getUniqueAgentAlias
     * stays null unless a subclass overrides them.
     */
    public void setReaderName(String a)
    {
    }

    public void setUniqueAgentAlias(String a)
    {
    }
}
