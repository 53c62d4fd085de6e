/*
 * Gives UserListener a do-nothing default for every user event and keeps only a server context, so
 * a subclass can override just the events it handles.
 */
package jisp.base.server;

import jisp.base.CustomerActivationInfo;
import jisp.base.CustomerDeactivationInfo;
import jisp.base.UserInfo;

public class UserListenerAdapter implements UserListener
{
	private IServerContext m_serverContext;

	public UserListenerAdapter(IServerContext serverContext) {
		// Goes through the setter, so a subclass that overrides setServerContext also sees the
		// value passed here.
		setServerContext(serverContext);
	}

	public IServerContext getServerContext()
	{
		return m_serverContext;
	}

	/** To initialise the listener object */
	public void init()
	{
	}

	public void setServerContext(IServerContext serverContext)
	{
		m_serverContext = serverContext;

	}

	public void userActivated(CustomerActivationInfo customerActivationInfo)
	{
		// Do nothing

	}

	public void userCreated(UserInfo userInfo)
	{
		// Do nothing

	}

	public void userDeactivated(CustomerDeactivationInfo customerDeactivationInfo)
	{
		// Do nothing

	}

	public void userDeleted(UserInfo userInfo)
	{
		// Do nothing

	}

	public void userNameChanged(String strOldUserName, String strNewUserName)
	{
		// Do nothing

	}

}
