/*
 * Remote, serializable contract for a provider that holds a server context and hands out or
 * releases a Remote service per staff login.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.io.Serializable;
import java.rmi.Remote;

public interface RemoteServiceProvider extends Remote,Serializable{

	void setServerContext(IServerContext serverContext);

	IServerContext getServerContext();
	
	Remote getService(LoggedInStaffInfo loginInfo);

	void releaseService(LoggedInStaffInfo loginInfo);
}
