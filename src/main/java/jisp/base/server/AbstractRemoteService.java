package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;

import jisp.base.ICDManager;
import jisp.base.ICDStockManager;
import jisp.base.IDoInvoiceManager;
import jisp.base.IRateGroupManager;
import jisp.base.IServiceManager;
import jisp.base.IUserManager;

/**
 * <p>This class provides a dummy implementation for 
 * the methods in the interface.</p>
 *  
 * <p>Subclasses override only the manager methods they actually serve.</p>
 * 
 * @see IServiceManager
 */
public class AbstractRemoteService 
		extends DefaultJISPRemoteObject 
		implements IServiceManager
{
	private LoggedInStaffInfo m_logginInfo;
	
	public AbstractRemoteService() throws RemoteException
	{
	}
	
	/**
	 * getCDManager():
	 * Not implemented here; prints a notice and returns null.
	 */
	public ICDManager getCDManager() throws RemoteException 
	{
		System.out.println("Method getCDManager() to be implemented in class " + 
						   getClass().getName());
		return null;
	}

	/**
	 * getCDStockManager():
	 * Not implemented here; prints a notice and returns null.
	 */
	public ICDStockManager getCDStockManager() throws RemoteException {
		System.out.println("Method getCDStockManager() to be implemented in class " + 
						   getClass().getName());
		return null;	
	}
	
	
	public IDoInvoiceManager getDoInvoiceManager() throws RemoteException
	{
		System.out.println("Method getDoInvoiceManager() to be implemented in class " + 
						   getClass().getName());
		return null;	
	}

	
	public LoggedInStaffInfo getLoginInfo() throws RemoteException {
		return m_logginInfo;
	}

	/**
	 * getRateGroupManager():
	 * Not implemented here; prints a notice and returns null.
	 */
	public IRateGroupManager getRateGroupManager() throws RemoteException {
		System.out.println("Method getRateGroupManager() to be implemented in class " + 
			   getClass().getName());
		return null;
	}

	/**
	 * getUserManager():
	 * Not implemented here; prints a notice and returns null.
	 */
	public IUserManager getUserManager() throws RemoteException {
		System.out.println("Method getUserManager() to be implemented in class " + 
			   getClass().getName());
		return null;
	}

	/**
	 * releaseServices(): 
	 * Does nothing by default.
	 */
	public void releaseServices() throws RemoteException {
	}

	public void setLoginInfo(LoggedInStaffInfo loginInfo)
		throws RemoteException {
			m_logginInfo = loginInfo;
	}
}
