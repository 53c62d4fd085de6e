/*
 * Is the remote object of one logged-in staff member: getLoginInfo returns that login, and each
 * other getter returns a remote manager for one area, such as cities, customers, dealers,
 * documents, invoices or payments. Every method throws RemoteException, including the getters, so
 * even obtaining a manager can fail in transport. getServiceManager looks up a loaded service by
 * name and getStockTransfer returns a StockTransfer, and both are documented to give null when it
 * is not there, so callers must check the result before use.
 */
package jisp.base;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * What a logged-in staff member gets from the server: the login info and
 * the managers, each working for this login.
 */
public interface IJISPLoginManager extends Remote
{
    public LoggedInStaffInfo getLoginInfo() throws RemoteException;

    /**
     * @return the service manager of the loaded service (e.g. "Billing"), or null
     */
    public IServiceManager getServiceManager(String serviceName) throws RemoteException;

    public ICityManager getCityManager() throws RemoteException;

    public IStateMasterManager getStateMasterManager() throws RemoteException;

    public ICompanyManager getCompanyManager() throws RemoteException;

    public IBankManager getBankManager() throws RemoteException;

    public IDealerAreaManager getDealerAreaManager() throws RemoteException;

    /**
     * getMasterManager and getMerchantAccountManager both return the general IMasterManager type,
     * which IBankManager and ICustomizedReportsManager extend.
     */
    public IMasterManager getMasterManager() throws RemoteException;

    public IMasterDataTypeManager getMasterDataTypeManager() throws RemoteException;

    public IItemManager getItemManager() throws RemoteException;

    public IUOMManager getUOMManager() throws RemoteException;

    public IInvoiceTypeManager getInvoiceTypeManager() throws RemoteException;

    public IVacationManager getVacationManager() throws RemoteException;

    public IReferralManager getReferralManager() throws RemoteException;

    public IBandwidthManager getBandwidthManager() throws RemoteException;

    public IChargingPatternManager getChargingPatternManager() throws RemoteException;

    public IFreeUsageTypeManager getFreeUsageTypeManager() throws RemoteException;

    public IDeviceTypeManager getDeviceTypeManager() throws RemoteException;

    public IDeviceServiceRelationManager getDeviceServiceRelationManager() throws RemoteException;

    public ISnmpDeviceLocationManager getSnmpDeviceLocationManager() throws RemoteException;

    public ISnmpAgentManager getSnmpAgentManager() throws RemoteException;

    public ISecurityManager getSecurityManager() throws RemoteException;

    public ICustomizedReportsManager getCustomizedReportsManager() throws RemoteException;

    public ICustomerManager getCustomerManager() throws RemoteException;

    public ICustomerAuditManager getCustomerAuditManager() throws RemoteException;

    public IDirectCustomerManager getDirectCustomerManager() throws RemoteException;

    public IDocumentManager getDocumentManager() throws RemoteException;

    public ILocationManager getLocationManager() throws RemoteException;

    public IOptionsManager getOptionsManager() throws RemoteException;

    public IParameterManager getParameterManager() throws RemoteException;

    public IStaffManager getStaffManager() throws RemoteException;

    public IEmailDataManager getEmailDataManager() throws RemoteException;

    /**
     * getCSRManager below returns ICSRManager, which extends this IDealerManager, so a CSR manager
     * also offers every dealer operation.
     */
    public IDealerManager getDealerManager() throws RemoteException;

    public ICSRManager getCSRManager() throws RemoteException;

    public IMerchantManager getMerchantManager() throws RemoteException;

    public IMasterManager getMerchantAccountManager() throws RemoteException;

    public IPrintManager getPrintManager() throws RemoteException;

    /**
     * @return the stock transfer service object of this login, null if the server has not loaded it
     */
    public StockTransfer getStockTransfer() throws RemoteException;

    /**
     * The invoice, post-billing, payment and sales return managers follow the stock transfer
     * getter, and each returns its own manager interface for this login.
     */
    public IInvoiceManager getInvoiceManager() throws RemoteException;

    public IPostBillingManager getPostBillingManager() throws RemoteException;

    public IPaymentManager getPaymentManager() throws RemoteException;

    public ISalesReturnManager getSalesReturnManager() throws RemoteException;

    public ISearchManager getSearchManager() throws RemoteException;
}
