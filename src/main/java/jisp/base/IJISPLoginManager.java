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
}
