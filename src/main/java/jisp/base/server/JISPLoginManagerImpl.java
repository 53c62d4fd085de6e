/*
 * Serves one staff login. Its setters take the service manager table, the service objects, the
 * login info and the server manager. setServerContext then passes the context and the login info
 * on to every service manager in the table, so the login info must be set before it. Each manager
 * getter builds a fresh manager on the login's current server context and gives it the login info
 * through withLogin; nothing is cached, so two calls give two separate managers. getStockTransfer
 * instead looks up a provider among the service objects and asks it for the service.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import jisp.base.IBandwidthManager;
import jisp.base.IBankManager;
import jisp.base.ICSRManager;
import jisp.base.IChargingPatternManager;
import jisp.base.ICityManager;
import jisp.base.ICompanyManager;
import jisp.base.ICustomerAuditManager;
import jisp.base.ICustomerManager;
import jisp.base.ICustomizedReportsManager;
import jisp.base.IDealerAreaManager;
import jisp.base.IDealerManager;
import jisp.base.IDeviceServiceRelationManager;
import jisp.base.IDeviceTypeManager;
import jisp.base.IDirectCustomerManager;
import jisp.base.IDocumentManager;
import jisp.base.IEmailDataManager;
import jisp.base.IFreeUsageTypeManager;
import jisp.base.IInvoiceManager;
import jisp.base.IInvoiceTypeManager;
import jisp.base.IItemManager;
import jisp.base.IJISPLoginManager;
import jisp.base.IJISPRemoteObject;
import jisp.base.ILocationManager;
import jisp.base.IMasterDataTypeManager;
import jisp.base.IMasterManager;
import jisp.base.IMerchantManager;
import jisp.base.IOptionsManager;
import jisp.base.IParameterManager;
import jisp.base.IPaymentManager;
import jisp.base.IPostBillingManager;
import jisp.base.IPrintManager;
import jisp.base.IReferralManager;
import jisp.base.ISalesReturnManager;
import jisp.base.ISearchManager;
import jisp.base.ISecurityManager;
import jisp.base.IServiceManager;
import jisp.base.ISnmpAgentManager;
import jisp.base.ISnmpDeviceLocationManager;
import jisp.base.IStaffManager;
import jisp.base.IStateMasterManager;
import jisp.base.IUOMManager;
import jisp.base.IVacationManager;
import jisp.base.StockTransfer;

/**
 * The login manager of one staff login: made by JISPServerManagerImpl.doLogin,
 * it hands the client the service managers and the managers, each working
 * with the login's server context and login info.
 */
public class JISPLoginManagerImpl extends DefaultJISPRemoteObject implements IJISPLoginManager
{
    /**
     * Holds the service managers by service name. It starts empty, so getServiceManager answers
     * null and setServerContext updates nothing until setServiceManagers replaces the table.
     */
    private Hashtable m_htServiceManagers = new Hashtable();
    /**
     * Holds the service providers keyed by lower-cased service id. It is null until
     * setServiceObjects is called, and while it is null getStockTransfer returns null.
     */
    private Map m_mapServiceObjects;
    /**
     * This login info is given to the service managers in setServerContext and to each manager
     * built by the getters. It is null until setLoginInfo is called.
     */
    private LoggedInStaffInfo m_loginInfo;
    private JISPServerManagerImpl m_serverManager;

    /**
     * A RemoteException from the superclass constructor is passed on to the caller.
     */
    public JISPLoginManagerImpl() throws RemoteException
    {
        super();
    }

    /**
     * No helper: the server context comes with setServerContext.
     */
    protected void initHelper()
    {
    }

    public LoggedInStaffInfo getLoginInfo()
    {
        return m_loginInfo;
    }

    public void setLoginInfo(LoggedInStaffInfo loginInfo)
    {
        // Managers already handed out keep the login info they were given. Only later getters and
        // a later setServerContext see the new value.
        m_loginInfo = loginInfo;
    }

    public IServiceManager getServiceManager(String serviceName) throws RemoteException
    {
        // This is a plain Hashtable lookup: an unknown name gives null and a null name throws
        // NullPointerException. The cast fails if the table holds anything other than an
        // IServiceManager.
        return (IServiceManager) m_htServiceManagers.get(serviceName);
    }

    public void setServiceManagers(Hashtable serviceManagers)
    {
        // The caller's table itself is kept, so later changes to it show here. The managers in it
        // get no context until the next setServerContext.
        m_htServiceManagers = serviceManagers;
    }

    public void setServiceObjects(Map serviceObjects)
    {
        // The caller's map is likewise kept as given, and getStockTransfer reads it afresh on each
        // call.
        m_mapServiceObjects = serviceObjects;
    }

    public void setServerManager(JISPServerManagerImpl serverManager)
    {
        m_serverManager = serverManager;
    }

    /**
     * Sets the login's server context, and hands it and the login info on to
     * the service managers of this login.
     */
    public void setServerContext(IServerContext serverContext)
    {
        super.setServerContext(serverContext);
        for (Iterator iter = m_htServiceManagers.values().iterator(); iter.hasNext();)
        {
            // Every service manager must also be a DefaultJISPRemoteObject, because the context is
            // set through that class. Any other entry throws ClassCastException and stops the
            // loop.
            IServiceManager serviceManager = (IServiceManager) iter.next();
            ((DefaultJISPRemoteObject) serviceManager).setServerContext(serverContext);
            try
            {
                // The login info is read as it stands now; if setLoginInfo has not been called
                // yet, the managers get null.
                serviceManager.setLoginInfo(m_loginInfo);
            }
            catch (RemoteException e)
            {
                // A RemoteException from one manager is printed and the loop goes on, so the
                // remaining managers still get the context and the login info.
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the login info of this login on to a manager made for it.
     */
    private IJISPRemoteObject withLogin(IJISPRemoteObject manager) throws RemoteException
    {
        // This is called on each newly built manager before it reaches the client, so every
        // manager acts for this login. A RemoteException here reaches the getter's caller.
        manager.setLoginInfo(m_loginInfo);
        return manager;
    }

    public ICityManager getCityManager() throws RemoteException
    {
        // Like the other manager getters, this builds a new manager on every call with the context
        // this login holds at that moment, and returns it with the login info set.
        return (ICityManager) withLogin(new CityManagerImpl(getServerContext()));
    }

    public IStateMasterManager getStateMasterManager() throws RemoteException
    {
        return (IStateMasterManager) withLogin(new StateMasterManagerImpl(getServerContext()));
    }

    public ICompanyManager getCompanyManager() throws RemoteException
    {
        return (ICompanyManager) withLogin(new CompanyManagerImpl(getServerContext()));
    }

    public IBankManager getBankManager() throws RemoteException
    {
        return (IBankManager) withLogin(new BankManagerImpl(getServerContext()));
    }

    public IDealerAreaManager getDealerAreaManager() throws RemoteException
    {
        return (IDealerAreaManager) withLogin(new DealerAreaManagerImpl(getServerContext()));
    }

    public IMasterManager getMasterManager() throws RemoteException
    {
        return (IMasterManager) withLogin(new MasterManagerImpl(getServerContext()));
    }

    public IMasterDataTypeManager getMasterDataTypeManager() throws RemoteException
    {
        return (IMasterDataTypeManager) withLogin(new MasterDataTypeManagerImpl(getServerContext()));
    }

    public IItemManager getItemManager() throws RemoteException
    {
        return (IItemManager) withLogin(new ItemManagerImpl(getServerContext()));
    }

    public IUOMManager getUOMManager() throws RemoteException
    {
        return (IUOMManager) withLogin(new UOMManagerImpl(getServerContext()));
    }

    public IInvoiceTypeManager getInvoiceTypeManager() throws RemoteException
    {
        // Unlike the others, this manager is built from the billing reader of the context, which
        // must therefore also be an IDBContext. It gets the server context only afterwards,
        // through its setter.
        InvoiceTypeManagerImpl manager = new InvoiceTypeManagerImpl(((IDBContext) getServerContext()).getBillingReader());
        manager.setServerContext(getServerContext());
        return (IInvoiceTypeManager) withLogin(manager);
    }

    public IVacationManager getVacationManager() throws RemoteException
    {
        return (IVacationManager) withLogin(new VacationManagerImpl(getServerContext()));
    }

    public IReferralManager getReferralManager() throws RemoteException
    {
        return (IReferralManager) withLogin(new ReferralManagerImpl(getServerContext()));
    }

    public IBandwidthManager getBandwidthManager() throws RemoteException
    {
        return (IBandwidthManager) withLogin(new BandwidthManagerImpl(getServerContext()));
    }

    public IChargingPatternManager getChargingPatternManager() throws RemoteException
    {
        return (IChargingPatternManager) withLogin(new ChargingPatternManagerImpl(getServerContext()));
    }

    public IFreeUsageTypeManager getFreeUsageTypeManager() throws RemoteException
    {
        return (IFreeUsageTypeManager) withLogin(new FreeUsageTypeManagerImpl(getServerContext()));
    }

    public IDeviceTypeManager getDeviceTypeManager() throws RemoteException
    {
        return (IDeviceTypeManager) withLogin(new DeviceTypeManagerImpl(getServerContext()));
    }

    public IDeviceServiceRelationManager getDeviceServiceRelationManager() throws RemoteException
    {
        return (IDeviceServiceRelationManager) withLogin(new DeviceServiceRelationManagerImpl(getServerContext()));
    }

    public ISnmpDeviceLocationManager getSnmpDeviceLocationManager() throws RemoteException
    {
        return (ISnmpDeviceLocationManager) withLogin(new SnmpDeviceLocationManagerImpl(getServerContext()));
    }

    public ISnmpAgentManager getSnmpAgentManager() throws RemoteException
    {
        return (ISnmpAgentManager) withLogin(new SnmpAgentManagerImpl(getServerContext()));
    }

    public ISecurityManager getSecurityManager() throws RemoteException
    {
        return (ISecurityManager) withLogin(new SecurityManagerImpl(getServerContext()));
    }

    public ICustomizedReportsManager getCustomizedReportsManager() throws RemoteException
    {
        return (ICustomizedReportsManager) withLogin(new CustomizedReportsManagerImpl(getServerContext()));
    }

    public ICustomerManager getCustomerManager() throws RemoteException
    {
        return (ICustomerManager) withLogin(new CustomerManagerImpl(getServerContext()));
    }

    public ICustomerAuditManager getCustomerAuditManager() throws RemoteException
    {
        return (ICustomerAuditManager) withLogin(new CustomerAuditManagerImpl(getServerContext()));
    }

    public IDirectCustomerManager getDirectCustomerManager() throws RemoteException
    {
        return (IDirectCustomerManager) withLogin(new DirectCustomerManagerImpl(getServerContext()));
    }

    public IDocumentManager getDocumentManager() throws RemoteException
    {
        return (IDocumentManager) withLogin(new DocumentManagerImpl(getServerContext()));
    }

    public ILocationManager getLocationManager() throws RemoteException
    {
        return (ILocationManager) withLogin(new LocationManagerImpl(getServerContext()));
    }

    public IOptionsManager getOptionsManager() throws RemoteException
    {
        return (IOptionsManager) withLogin(new OptionsManagerImpl(getServerContext()));
    }

    public IParameterManager getParameterManager() throws RemoteException
    {
        return (IParameterManager) withLogin(new ParameterManagerImpl(getServerContext()));
    }

    public IStaffManager getStaffManager() throws RemoteException
    {
        return (IStaffManager) withLogin(new StaffManagerImpl(getServerContext()));
    }

    public IEmailDataManager getEmailDataManager() throws RemoteException
    {
        return (IEmailDataManager) withLogin(new EmailDataManagerImpl(getServerContext()));
    }

    public IDealerManager getDealerManager() throws RemoteException
    {
        return (IDealerManager) withLogin(new DealerManagerImpl(getServerContext()));
    }

    public ICSRManager getCSRManager() throws RemoteException
    {
        return (ICSRManager) withLogin(new CSRManagerImpl(getServerContext()));
    }

    public IMerchantManager getMerchantManager() throws RemoteException
    {
        return (IMerchantManager) withLogin(new MerchantManagerImpl(getServerContext()));
    }

    public IMasterManager getMerchantAccountManager() throws RemoteException
    {
        // Merchant accounts are served through the general master manager interface, so the client
        // sees only IMasterManager.
        return (IMasterManager) withLogin(new MerchantAccountManagerImpl(getServerContext()));
    }

    public IPrintManager getPrintManager() throws RemoteException
    {
        return (IPrintManager) withLogin(new DefaultPrintManagerImpl(getServerContext()));
    }

    /**
     * @return the StockTransfer of this login, from its service objects (the distributed service
     *         providers that the server manager loaded), or null if StockTransfer is not loaded
     */
    public StockTransfer getStockTransfer() throws RemoteException
    {
        // The map is keyed by the lower-cased service id, so a provider stored under a different
        // case is not found. A null map is treated as no provider.
        RemoteServiceProvider provider = m_mapServiceObjects == null ? null
                : (RemoteServiceProvider) m_mapServiceObjects.get(StockTransferServiceProvider.SERVICE_ID.toLowerCase());
        if (provider == null)
        {
            return null;
        }
        // This compares by identity: the provider is re-pointed at this login's context only when
        // it holds a different object.
        if (provider.getServerContext() != getServerContext())
        {
            provider.setServerContext(getServerContext());
        }
        // The provider builds the service for this login's info. The cast fails if it returns
        // anything other than a StockTransfer.
        return (StockTransfer) provider.getService(m_loginInfo);
    }

    public IInvoiceManager getInvoiceManager() throws RemoteException
    {
        // The billing managers follow the same pattern: a new manager per call, with this login's
        // context and login info.
        return (IInvoiceManager) withLogin(new InvoiceManagerImpl(getServerContext()));
    }

    public IPostBillingManager getPostBillingManager() throws RemoteException
    {
        return (IPostBillingManager) withLogin(new PostBillingManagerImpl(getServerContext()));
    }

    public IPaymentManager getPaymentManager() throws RemoteException
    {
        return (IPaymentManager) withLogin(new PaymentManagerImpl(getServerContext()));
    }

    public ISalesReturnManager getSalesReturnManager() throws RemoteException
    {
        return (ISalesReturnManager) withLogin(new SalesReturnManagerImpl(getServerContext()));
    }

    public ISearchManager getSearchManager() throws RemoteException
    {
        // Each search manager is likewise new, so any state one keeps is not shared with managers
        // from other calls.
        return (ISearchManager) withLogin(new SearchManagerImpl(getServerContext()));
    }
}
