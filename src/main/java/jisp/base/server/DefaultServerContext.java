/*
 * Gives server code one place to reach shared services: named database readers from a
 * ReaderFactory, per-key cache managers, option lookups, system audit, license values, response
 * code messages, the configured port and per-service object providers. Most collaborators are
 * injected through setters, while the client host, options helper, audit support and cache map are
 * built on first use and then reused. The setters must run before the getters that read their
 * fields, because an unset reader factory or license table makes the matching getters throw
 * NullPointerException. Provider lookups go from a loaded service's ID to its service key and then
 * to the injected provider table.
 */
package jisp.base.server;

import com.elitecore.utils.CacheManagerWithTime;

import eleclipse.util.PropertySupport;
import eleclipse.util.db.ReaderFactory;
import eleclipse.util.db.RemoteReader;

import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;

import jisp.base.IJISPService;

public class DefaultServerContext extends AbstractServerContext
{
    /**
     * Null until getClientHost resolves it once, after which the cached address is returned.
     */
    private String m_strClientHost = null;
    private String m_strUniquePrefix;
    private OptionsHelper m_hlpOptions;
    private ReaderFactory m_readerFactory;
    /**
     * Reader name used by getBillingReader, and so also by the audit support when that is first
     * created.
     */
    private String m_strReaderName = "Billing";
    private SysAuditSupport m_saSupport;
    private CacheManagerWithTime m_cacheManager = null;
    /**
     * Provider table keyed by service key; while it is null, every provider lookup returns null.
     */
    private Hashtable m_htServerProviders;
    /**
     * Created by the first getCacheManager call and keyed by upper-cased names.
     */
    private Hashtable m_hCacheManager = null;
    /**
     * Server property file name read by getPort and handed to each cache manager at the moment it
     * is created.
     */
    private String m_strServerPropertyName = null;
    private String m_strDisplayDateFormat;
    private Hashtable m_hLicenses;
    /**
     * While this is null, getResponseCodeMessage returns null for every code.
     */
    private String m_MsgRespCodePropertyName;

    public DefaultServerContext()
    {
        super();
        m_strUniquePrefix = "JISP";
        m_strDisplayDateFormat = "dd/MM/yyyy";
    }

    public int addToSystemAudit(long id, String module, char type, String description)
    {
        // Each entry is tagged with this machine's address and the fixed source "JISP Server"; the
        // method returns 0 whenever this call completes.
        getSysAuditSupport().addToSystemAudit(getClientHost(), "JISP Server", id, module, type, description);
        return 0;
    }

    public RemoteReader getBillingReader()
    {
        // Throws NullPointerException if setReaderFactory has not been called.
        return m_readerFactory.getReader(m_strReaderName);
    }

    /**
     * Returns the cache manager registered under the upper-cased key,
     * creating it on first use.
     */
    public CacheManagerWithTime getCacheManager(String key)
    {
        CacheManagerWithTime cache = null;
        // Keys are matched without regard to case, so "billing" and "Billing" both resolve to the
        // single entry "BILLING".
        if (key == null)
        {
            throw new IllegalArgumentException(
                    "Key for Cache Manager is null ");
        }
        if (m_hCacheManager == null)
        {
            m_hCacheManager = new Hashtable();
            // Each cache receives the property name current at creation, so a later
            // setInitServerPropertyName does not affect caches that already exist.
            cache = new CacheManagerWithTime(getLogger(),
                    getInitServerPropertyName());
            m_hCacheManager.put(key.toUpperCase(), cache);
        }
        else
        {
            cache = (CacheManagerWithTime)m_hCacheManager.get(key
                    .toUpperCase());
            if (cache == null)
            {
                cache = new CacheManagerWithTime(getLogger(),
                        getInitServerPropertyName());
                m_hCacheManager.put(key.toUpperCase(), cache);
            }
        }

        return cache;
    }

    public String getClientHost()
    {
        if (m_strClientHost == null)
        {
            try
            {
                // The first result is cached, and so is the loopback fallback after a lookup
                // failure, so the lookup is never retried.
                m_strClientHost = InetAddress.getLocalHost().getHostAddress();
            }
            catch (Exception ex)
            {
                m_strClientHost = "127.0.0.1";
            }
        }

        return m_strClientHost;
    }

    public Date getDBDateTime()
    {
        return Calendar.getInstance().getTime();
    }

    public String getDisplayDateFormat()
    {
        return m_strDisplayDateFormat;
    }

    public RemoteReader getHelpDeskReader()
    {
        return m_readerFactory.getHelpDeskReader();
    }

    private RemoteReader getNewBillingReader()
    {
        return getBillingReader();
    }

    public String getInitServerPropertyName()
    {
        return m_strServerPropertyName;
    }

    public Object getLicenseValue(Object key)
    {
        // Throws NullPointerException before setLicenses is called, and also for a null key
        // because Hashtable rejects null keys.
        return m_hLicenses.get(key);
    }

    public String getLocationParameter(String key, String defValue)
    {
        return getLocationParameter(key, null, defValue);
    }

    public String getLocationParameter(String key, String locID, String defValue)
    {
        // The two-argument overload passes a null location ID; the default is used only when the
        // helper returns null, so an empty string is returned as it is.
        String strData = getOptionsHelper().getValueForKey(key, locID);
        if (strData == null)
        {
            strData = defValue;
        }
        return strData;
    }

    protected OptionsHelper getOptionsHelper()
    {
        if (m_hlpOptions == null)
        {
            m_hlpOptions = new OptionsHelper(this);
        }
        return m_hlpOptions;
    }

    public int getPort()
    {
        int port = -1;
        PropertySupport spServer;

        String strPath = getInitServerPropertyName();
        // Without a property file name the result is -1; otherwise a new PropertySupport is built
        // on every call.
        if (strPath != null)
        {
            spServer = new PropertySupport(strPath);
            port = getPort(spServer);
        }
        return port;
    }

    private int getPort(PropertySupport spServer)
    {
        int port = -1;
        try
        {
            // Reads "Connection.Server.Port" with -1 as the default; on any exception the catches
            // below print a message and -1 is returned.
            port = spServer.getIntResource("Connection.Server.Port", -1);
        }
        catch (NumberFormatException e)
        {

            System.out
                    .println("ERROR: Invalid port configuration. Port value should be positive integer");

        }
        catch (MissingResourceException ex)
        {
            System.out.println("");
            System.out.println("ERROR: Missing port configuration");
            System.out.println("");

        }
        catch (Exception ex)
        {
            System.out.println("");
            System.out.println("ERROR: Missing port configuration");
            System.out.println("");

        }
        return port;
    }

    public RemoteReader getRadiusLogReader()
    {
        return m_readerFactory.getRadiusLogReader();
    }

    public RemoteReader getReader(String strName)
    {
        return m_readerFactory.getReader(strName);
    }

    public String getReaderName()
    {
        return m_strReaderName;
    }

    public String getResponseCodeMessage(int code)
    {
        String codeMessage=null;

        if(m_MsgRespCodePropertyName!=null)
        {
            // A new properties object is built on every call that has a property name set.
            ResponseCodeMessageProperties respoCodeMessages= new ResponseCodeMessageProperties(m_MsgRespCodePropertyName);
            codeMessage=respoCodeMessages.getCodeMessage(code);
        }
        return codeMessage;
    }

    @Override
    public IServerObjectProvider getServerObjectProvider(String providerKey)
    {
        IServerObjectProvider provider = null;
        if (m_htServerProviders != null)
        {
            provider = (IServerObjectProvider)m_htServerProviders
                    .get(providerKey);
        }
        return provider;
    }

    /**
     * Falls back to a default provider when no service is loaded under the ID.
     */
    @Override
    public IServerObjectProvider getServerObjectProviderByID(String serviceID)
    {
        IServerObjectProvider provider = null;

        IJISPService service = getLoadedServiceById(serviceID);
        if (service != null)
        {
            // The service is found but its key may be absent from the provider table, in which
            // case this returns null instead of the default.
            provider = getServerObjectProvider(service.getServiceKey());
        }
        else
        {
            // A new default provider is created on each call for an unknown ID.
            provider = new DefaultServerObjectProvider();
        }
        return provider;
    }

    public SysAuditSupport getSysAuditSupport()
    {
        if (m_saSupport == null)
        {
            // Bound to the billing reader as it is at first use; a later setReaderName does not
            // change it.
            m_saSupport = new SysAuditSupport(getNewBillingReader());
        }
        return m_saSupport;
    }

    public String getUniqueAgentAlias()
    {
        return m_strUniquePrefix;
    }

    public void popUpdateLocations()
    {
        popWorkingLocations();
    }

    public void popWorkingLocations()
    {
    }

    public void pushUpdateLocations()
    {
    }

    public void pushUpdateLocations(boolean bInitialize)
    {
    }

    public void pushWorkingLocations(String[] strLocIDs, boolean bInitialize)
    {
    }

    public void setDisplayDateFormat(String p_strDate)
    {
        m_strDisplayDateFormat = p_strDate;
    }

    public void setInitServerPropertyName(String propertyName)
    {
        m_strServerPropertyName = propertyName;

    }

    public void setLicenses(Hashtable hLicenses)
    {
        m_hLicenses = hLicenses;
    }

    public void setReaderFactory(ReaderFactory p_readerFactory)
    {
        m_readerFactory = p_readerFactory;

    }

    public void setReaderName(String strReaderName)
    {
        m_strReaderName = strReaderName;
    }

    public void setResponseCodeMessagePropertyName(
            String message_resoucePropertyName)
    {
        m_MsgRespCodePropertyName=message_resoucePropertyName;

    }

    public void setServerObjectProviders(Hashtable providers)
    {
        // The table is stored by reference, so later changes the caller makes to it are seen by
        // provider lookups.
        m_htServerProviders = providers;

    }

    public void setUniqueAgentAlias(String strAlias)
    {
        m_strUniquePrefix = strAlias;
    }
}
