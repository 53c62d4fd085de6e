package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import jisp.base.CustomerActivationInfo;
import jisp.base.CustomerDeactivationInfo;
import jisp.base.UserInfo;

/**
 * Default UserListener that only writes each user event to the debug output.
 * Subclasses override the events they handle.
 */

public class AbstractUserListenerHelper extends JISPTranHelper implements UserListener
{
	
	/**
	 * Constructor for AbstractUserListenerHelper.
	 * @param nReader
	 */
	public AbstractUserListenerHelper(RemoteReader nReader)
	{
		super(nReader);
	}

	/**
	 * Constructor for AbstractUserListenerHelper
	 * @param serverContext
	 */
	public AbstractUserListenerHelper(IServerContext serverContext)
	{
		super(serverContext);
	}

    public void init()
	{
	}
	
	/**
	 * @see UserListener#userActivated(CustomerActivationInfo)
	 */
	public void userActivated(CustomerActivationInfo activateInfo)
	{	
		debugln("UserActivated Fired for " + activateInfo);
	}
	
	/**
	 * @see UserListener#userCreated(UserInfo)
	 */
	public void userCreated(UserInfo uInfo) 
	{
		debugln( "UserCreated Fired for " + uInfo);	
	}
	
	/**
	 * @see UserListener#userDeactivated(CustomerDeactivationInfo)
	 */
	public void userDeactivated(CustomerDeactivationInfo deactivateInfo)
	{
		debugln("UserDeactivated Fired for " + deactivateInfo);		
	}
		
	/**
	 * @see UserListener#userDeleted(UserInfo)
	 */
	public void userDeleted(UserInfo uInfo)
	{
		debugln("UserDeleted Fired for " + uInfo);
	}
	
	/**
	 * @see UserListener#userNameChanged(String,String)
	 */
	public void userNameChanged(String oldName, String newName)
	{
		debugln("UserNameChange Fired for " + oldName + " to " + newName);
	}
}
