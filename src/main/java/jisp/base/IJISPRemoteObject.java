package jisp.base;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A JISP remote object: it works for the staff member whose login info it is given.
 */
public interface IJISPRemoteObject extends Remote
{
    public void setLoginInfo(LoggedInStaffInfo loginInfo) throws RemoteException;
}
