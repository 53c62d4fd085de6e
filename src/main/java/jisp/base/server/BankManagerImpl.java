/*
 * Serves bank master data remotely: the inherited operations run through DefaultMasterBLHelper
 * with a BankHelper, and the active-bank query is exposed directly.
 */
package jisp.base.server;

import java.rmi.RemoteException;

import jisp.base.IBankManager;

@SuppressWarnings("serial")
public class BankManagerImpl 
	extends DefaultMasterManagerImpl
	implements IBankManager
{
public BankManagerImpl(IServerContext serverContext) throws RemoteException {
	super(serverContext,  new DefaultMasterBLHelper(serverContext, new BankHelper(serverContext)));
}
public java.util.Collection getAllActiveBanks() throws RemoteException {
	return ((BankHelper)getMasterHelper()).getAllActiveBanks();
}
}
