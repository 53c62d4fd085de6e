package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import jisp.base.IJISPLoginManager;
import jisp.base.IServiceManager;

/**
 * The login manager of one staff login: made by JISPServerManagerImpl.doLogin,
 * it hands the client the service managers and the managers, each working
 * with the login's server context and login info.
 */
public class JISPLoginManagerImpl extends DefaultJISPRemoteObject implements IJISPLoginManager
{
    private Hashtable m_htServiceManagers = new Hashtable();
    private Map m_mapServiceObjects;
    private LoggedInStaffInfo m_loginInfo;
    private JISPServerManagerImpl m_serverManager;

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
        m_loginInfo = loginInfo;
    }

    public IServiceManager getServiceManager(String serviceName) throws RemoteException
    {
        return (IServiceManager) m_htServiceManagers.get(serviceName);
    }

    public void setServiceManagers(Hashtable serviceManagers)
    {
        m_htServiceManagers = serviceManagers;
    }

    public void setServiceObjects(Map serviceObjects)
    {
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
            IServiceManager serviceManager = (IServiceManager) iter.next();
            ((DefaultJISPRemoteObject) serviceManager).setServerContext(serverContext);
            try
            {
                serviceManager.setLoginInfo(m_loginInfo);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }
}
