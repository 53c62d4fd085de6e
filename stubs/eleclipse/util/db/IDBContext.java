// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.logininfo.LoggedInStaffInfo;

/**
 * The context a helper works in: the readers of the databases and the staff logged in.
 */
public interface IDBContext
{
    public RemoteReader getBillingReader();

    public RemoteReader getHelpDeskReader();

    public RemoteReader getRadiusLogReader();

    public RemoteReader getReader(String name);

    /**
     * @return the name of the reader that getBillingReader() gives
     */
    public String getReaderName();

    public void setReaderName(String name);

    public LoggedInStaffInfo getServerLoginInfo();

    /**
     * @return the prefix of the keys that this server (or agent) makes
     */
    public String getUniqueAgentAlias();

    public void setUniqueAgentAlias(String alias);

    /**
     * @return the currency in which amounts are shown
     */
    public CurrencyInfo getCurrencyInfo();

    /**
     * @return whether the server loaded a distributed (multi-location) service provider
     */
    public boolean isDistributedLoaded();
}
