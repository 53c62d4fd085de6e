package jisp.base.server;

import eleclipse.util.PropertySupport;
import eleclipse.util.db.ReaderFactoryProvider;

import java.rmi.RemoteException;
import java.util.Hashtable;

import jisp.base.IJISPService;

/**
 * Builds the server contexts of JISP from the server's property file
 * (e.g. BillingServer.properties): the database readers, the licences
 * (checked through LicenseBLHelper) and, for the server, its services.
 */
public class ContextProvider
{
    private static final String DEFAULT_SERVER = "BillingServer";

    private ServiceLoader m_lastServiceLoader;

    /**
     * @return the context of the server named by its property file, with the billing service loaded.
     */
    public IServerContext getServerContext(String serverName) throws RemoteException
    {
        DefaultServerContext context = new DefaultServerContext();
        initContext(context, serverName);
        m_lastServiceLoader = new ServiceLoader(context);
        return context;
    }

    /**
     * @return the loader of the services of the last server context built.
     */
    public ServiceLoader getLastServiceLoader()
    {
        return m_lastServiceLoader;
    }

    public IAgentContext getAgentContext()
    {
        return getAgentContext(DEFAULT_SERVER);
    }

    public IAgentContext getAgentContext(String serverName)
    {
        DefaultAgentContext context = new DefaultAgentContext();
        initContext(context, serverName);
        return context;
    }

    /**
     * @return an agent context wrapped for a single test run.
     */
    public IAgentContext getTestAgentContext()
    {
        return new AgentContextWrapper(getAgentContext());
    }

    private void initContext(DefaultServerContext context, String serverName)
    {
        context.setInitServerPropertyName(serverName);
        context.setReaderFactory(ReaderFactoryProvider.getReaderFactoryFromProperty(serverName));
        context.setReaderName(new PropertySupport(serverName).getResource("Connection.Reader.Name", "Billing"));
        LicenseBLHelper licenseHelper = new LicenseBLHelper(context);
        licenseHelper.checkJISPLicenseValidity();
        context.setLicenses(licenseHelper.getLicenseData());
    }

    /**
     * Loads the services of a server context: the billing service, whose
     * service manager is DefaultServiceManagerImpl.
     */
    public static class ServiceLoader
    {
        private Hashtable m_htServiceManagers = new Hashtable();

        public ServiceLoader(DefaultServerContext context) throws RemoteException
        {
            Service billing = new Service("1", "Billing", "billing");
            Hashtable providers = new Hashtable();
            providers.put(billing.getServiceKey(), new DefaultServerObjectProvider());
            context.setServerObjectProviders(providers);
            context.addLoadedService(billing);

            DefaultServiceManagerImpl serviceManager = new DefaultServiceManagerImpl();
            serviceManager.setServerContext(context);
            m_htServiceManagers.put(billing.getServiceName(), serviceManager);
        }

        /**
         * @return the service managers, by service name.
         */
        public Hashtable getServiceManagers()
        {
            return m_htServiceManagers;
        }
    }

    /**
     * A service loaded into the server.
     */
    public static class Service implements IJISPService
    {
        private String m_strId;
        private String m_strName;
        private String m_strKey;

        public Service(String id, String name, String key)
        {
            m_strId = id;
            m_strName = name;
            m_strKey = key;
        }

        public String getServiceId()
        {
            return m_strId;
        }

        public String getServiceName()
        {
            return m_strName;
        }

        public String getServiceKey()
        {
            return m_strKey;
        }

        public String toString()
        {
            return m_strName;
        }
    }
}
