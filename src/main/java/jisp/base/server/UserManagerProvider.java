package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;

/**
 * Supplies a new UserManagerImpl built on this provider's server context for each call, returning
 * null if construction throws any exception.
 */
public class UserManagerProvider extends AbstractRemoteServiceProvider
{

	public Remote getUserServiceObject(LoggedInStaffInfo loginstaffInfo)
	{
		try
		{
			UserManagerImpl mi = new UserManagerImpl(getServerContext());
			return mi;
		}
		catch(Exception e)
		{
			return null;
		}
	}

}
