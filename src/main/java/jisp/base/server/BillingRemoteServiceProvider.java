/*
 * Remote service interface adding getKey, which can throw RemoteException.
 */
package jisp.base.server;

import java.rmi.RemoteException;

public interface BillingRemoteServiceProvider extends RemoteServiceProvider
{
	 String getKey() throws RemoteException;

}
