package jisp.base;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;

/**
 * Remote service manager of a loaded service: hands out the service's managers for a login.
 */
public interface IServiceManager extends IJISPRemoteObject
{
    public ICDManager getCDManager() throws RemoteException;

    public ICDStockManager getCDStockManager() throws RemoteException;

    public IDoInvoiceManager getDoInvoiceManager() throws RemoteException;

    public LoggedInStaffInfo getLoginInfo() throws RemoteException;

    public IRateGroupManager getRateGroupManager() throws RemoteException;

    public IUserManager getUserManager() throws RemoteException;

    public void releaseServices() throws RemoteException;
}
