/*
 * Declares the remote entry point for logging in and out: doLogin takes a user name and password
 * and returns an IJISPLoginManager, and a session ends through either doLogout overload, by
 * LoginInfo or by session id alone. It also exposes server-wide reads such as dates, GUI
 * parameters, loaded services and property values, and returns location and SNMP agent managers.
 * Every call can throw RemoteException.
 */
package jisp.base;

import eleclipse.util.logininfo.LoginInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The object a JISP server binds in its registry: staff log in through it.
 */
public interface IJISPServerManager extends Remote
{
    public IJISPLoginManager doLogin(String username, String password) throws RemoteException;

    public void doLogout(LoginInfo loginInfo) throws RemoteException;

    public void doLogout(String sessionId) throws RemoteException;

    public String getBillChargeSource() throws RemoteException;

    public Date getCurrentDBDate() throws RemoteException;

    public String getCurrentDate() throws RemoteException;

    public Hashtable getGuiParameters() throws RemoteException;

    public Vector getLoadedServices() throws RemoteException;

    public ILocationManager getLocationManager() throws RemoteException;

    public ISnmpAgentManager getSnmpAgentManager() throws RemoteException;

    public String getValueFromProperties(String filename, String key, String defaultvalue) throws RemoteException;

    public String getVersion() throws RemoteException;

    /**
     * Checks a session id together with a user name, whereas the doLogout overload takes the
     * session id alone.
     */
    public boolean isSessionValid(String userName, String sessionId) throws RemoteException;

    public boolean isValidUserNamePassword(String username, String password) throws RemoteException;
}
