package jisp.base.server;

import eleclipse.util.ObjectCloner;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.util.Hashtable;

import jisp.base.ICloneable;

/**
 * Provides remote service objects per login.
 * 
 * There can be multiple logins of the same user, so the service objects
 * are kept in a Hashtable keyed by session id; a request with a known
 * session id gets the existing object back.
 */
public abstract class AbstractRemoteServiceProvider implements RemoteServiceProvider, ICloneable 
{
	private IServerContext m_serverContext;
	private Hashtable m_staffidWiseLoginInfo;
	
	public AbstractRemoteServiceProvider()
	{
		m_staffidWiseLoginInfo = new Hashtable();
	}
	
	/**
	 * Returns a deep copy of this provider, or null if copying fails.
	 * 
	 * @return Object
	 */
	public Object clone() 
	{
		Object obj = null;
		try
		{
			obj = ObjectCloner.deepCopy(this);
		}
		catch (Exception e)
		{
			System.out.println("Exception while cloning.." + e);
		}
		return obj;
	}
	
	public IServerContext getServerContext()
	{
		return m_serverContext;
	}
	
	/**
	 * @see RemoteServiceProvider#getService(LoggedInStaffInfo)
	 */
	public Remote getService(LoggedInStaffInfo loginInfo) 
	{
		Remote remoteObj = null;
		if(loginInfo==null)
		{
			System.out.println("Login Info not available in " + this.getClass().getName());
		}
		else
		{
			if(m_staffidWiseLoginInfo.containsKey(loginInfo.getSessionId()))
			{
				remoteObj = (Remote)m_staffidWiseLoginInfo.get(loginInfo.getSessionId());
			}
			else
			{
				remoteObj = getUserServiceObject(loginInfo);
				if(remoteObj!=null)
				{
					m_staffidWiseLoginInfo.put(loginInfo.getSessionId(), remoteObj);
				}
			}
		}
		return remoteObj;
	}
	
	protected abstract Remote getUserServiceObject(LoggedInStaffInfo loginInfo);
	
	/**
	 * @see RemoteServiceProvider#releaseService(LoggedInStaffInfo)
	 */
	public void releaseService(LoggedInStaffInfo loginInfo)
	{
		if(loginInfo!=null && m_staffidWiseLoginInfo.containsKey(loginInfo.getSessionId()))
		{
			m_staffidWiseLoginInfo.remove(loginInfo.getSessionId());
		}
	}
	
	public void setServerContext(IServerContext serverContext) 
	{
		m_serverContext = serverContext;
		if (serverContext != null)
		{
			DefaultJISPRemoteObject remoteObj = (DefaultJISPRemoteObject) getUserServiceObject(((IDBContext)serverContext).getServerLoginInfo());
			if(remoteObj!=null) remoteObj.setServerContext(serverContext);
		}
	}
}
