package jisp.base.server;

import java.rmi.RemoteException;

import jisp.base.ICDStockManager;
import jisp.base.IDoInvoiceManager;
import jisp.base.IRateGroupManager;
import jisp.base.IServiceManager;
import jisp.base.IUserManager;

/**
 * Service manager handing out the remote manager services. The rate group,
 * user and card detail stock manager class names are built as
 * jisp.MODULE_PREFIX.server.SERVICE_PREFIX + manager name + Impl.
 */
public class DefaultServiceManagerImpl extends AbstractRemoteService implements IServiceManager
{
    private RemoteServiceProvider m_remoteServiceProviderRateGroupManager;
    private RemoteServiceProvider m_remoteServiceProviderUserManager;
    private RemoteServiceProvider m_remoteServiceProviderCDStockManager;
    private RemoteServiceProvider m_remoteServiceProviderDoInvoiceManager;
    private RemoteServiceProvider m_remoteServiceProviderMasterManager;

    /**
     * The Constructor
     * 
     * @throws RemoteException
     */
    public DefaultServiceManagerImpl() throws RemoteException
    {
        this("base", "");
    }

    /**
     * The Constructor
     * 
     * @param p_strModulePrefix
     *            the Module Prefix
     * @param p_strServicePrefix
     *            the Service Prefix
     * @throws RemoteException
     */
    public DefaultServiceManagerImpl(String p_strModulePrefix, String p_strServicePrefix) throws RemoteException
    {
        super();
        setDoInvoiceManagerClassName("jisp.base.server.DoInvoiceManagerImpl");

        setRateGroupManagerClassName("jisp." + p_strModulePrefix
                + ".server." + p_strServicePrefix
                + "RateGroupManagerImpl");

        setUserManagerClassName("jisp." + p_strModulePrefix
                + ".server." + p_strServicePrefix
                + "UserManagerImpl");

        setCDStockManagerClassName("jisp." + p_strModulePrefix
                + ".server." + p_strServicePrefix
                + "CDStockManagerImpl");

        setMasterManagerClassName("jisp.base.server.MasterManagerImpl");
    }

    public ICDStockManager getCDStockManager() throws RemoteException
    {
        return (ICDStockManager) m_remoteServiceProviderCDStockManager.getService(getLoginInfo());
    }

    public IDoInvoiceManager getDoInvoiceManager() throws RemoteException
    {
        return (IDoInvoiceManager) m_remoteServiceProviderDoInvoiceManager.getService(getLoginInfo());
    }

    public IRateGroupManager getRateGroupManager() throws RemoteException
    {
        return (IRateGroupManager) m_remoteServiceProviderRateGroupManager.getService(getLoginInfo());
    }

    public IUserManager getUserManager() throws RemoteException
    {
        return (IUserManager) m_remoteServiceProviderUserManager.getService(getLoginInfo());
    }

    /**
     * Do nothing.
     */
    protected void initHelper()
    {
    }

    private void releaseService(RemoteServiceProvider serviceProvider) throws RemoteException
    {
        if (serviceProvider != null)
        {
            ((DefaultRemoteServiceProvider) serviceProvider).releaseService(getLoginInfo());

        }
    }

    // releases every manager service held for the current login
    public void releaseServices() throws RemoteException
    {
        releaseService(m_remoteServiceProviderRateGroupManager);
        releaseService(m_remoteServiceProviderUserManager);
        releaseService(m_remoteServiceProviderCDStockManager);
        releaseService(m_remoteServiceProviderDoInvoiceManager);
        releaseService(m_remoteServiceProviderMasterManager);
    }

    /**
     * Set Card Detail Stock Manager class name. So that it can be instantiated.
     * 
     * @param p_strCDStockManagerClassName
     *            the Card Detail Stock manager class name.
     */
    protected void setCDStockManagerClassName(String p_strCDStockManagerClassName)
    {
        m_remoteServiceProviderCDStockManager = new DefaultRemoteServiceProvider(p_strCDStockManagerClassName);
    }

    /**
     * Set DOInvoice Manager class name.
     * 
     * @param p_strDoInvoiceManagerClassName
     *            the DOInvoice manager class name.
     */
    protected void setDoInvoiceManagerClassName(String p_strDoInvoiceManagerClassName)
    {
        m_remoteServiceProviderDoInvoiceManager = new DefaultRemoteServiceProvider(p_strDoInvoiceManagerClassName);
    }

    /**
     * Set Master Manager class name.
     * 
     * @param p_strMasterManagerClassName
     *            the Master manager class name.
     */
    protected void setMasterManagerClassName(String p_strMasterManagerClassName)
    {
        m_remoteServiceProviderMasterManager = new DefaultRemoteServiceProvider(p_strMasterManagerClassName);
    }

    /**
     * Set Rate Group manager class name.
     * 
     * @param p_strRateGroupManagerClassName
     *            the Rate Group manager class name.
     */
    protected void setRateGroupManagerClassName(String p_strRateGroupManagerClassName)
    {
        m_remoteServiceProviderRateGroupManager = new DefaultRemoteServiceProvider(p_strRateGroupManagerClassName);
    }

    /**
     * Set the {@link IServerContext}.
     * 
     * @param p_objServerContext
     *            the ServerContext.
     */
    @Override
    public void setServerContext(IServerContext p_objServerContext)
    {
        super.setServerContext(p_objServerContext);
        setServerContext(m_remoteServiceProviderRateGroupManager, p_objServerContext);
        setServerContext(m_remoteServiceProviderUserManager, p_objServerContext);
        setServerContext(m_remoteServiceProviderCDStockManager, p_objServerContext);
        setServerContext(m_remoteServiceProviderDoInvoiceManager, p_objServerContext);
        setServerContext(m_remoteServiceProviderMasterManager, p_objServerContext);
    }

    /**
     * Set the server context to the provider.
     * 
     * @param provider
     *            the server provider.
     * @param p_objServerContext
     *            the server context.
     */
    private void setServerContext(RemoteServiceProvider provider, IServerContext p_objServerContext)
    {
        if (provider != null)
        {
            ((DefaultRemoteServiceProvider) provider).setServerContext(p_objServerContext);
        }
    }

    /**
     * Set User manager class name.
     * 
     * @param p_strUserManagerClassName
     *            the User manager class name.
     */
    protected void setUserManagerClassName(String p_strUserManagerClassName)
    {
        m_remoteServiceProviderUserManager = new DefaultRemoteServiceProvider(p_strUserManagerClassName);
    }
}
