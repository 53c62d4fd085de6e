/*
 * Serves unit-of-measure lookups as a remote object: each of the three query methods casts the
 * result of getHelper to UOMHelper and delegates to it, while getNewHelper supplies a UOMHelper
 * built from the server context.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IUOMManager;

public class UOMManagerImpl extends DefaultJISPRemoteObject implements IUOMManager 
{
	public UOMManagerImpl() throws RemoteException 
	{
	}

	public UOMManagerImpl(IServerContext serverContext) throws RemoteException 
	{
		super(serverContext);
	}

	public UOMManagerImpl(RemoteReader reader) throws RemoteException 
	{
		super(reader);
	}

	public Collection getAllUOM() throws RemoteException 
	{
		return ((UOMHelper) getHelper()).getAllUOM();

	}
	protected IJISPHelper getNewHelper(IServerContext serverContext) 
	{
		return  new UOMHelper(serverContext);
	}

	/**
	 * Passes the ID collection through unchanged, so any selection or filtering happens inside
	 * UOMHelper.
	 */
	public Collection getUOMByID(Collection uomIDList) throws RemoteException 
	{
		return ((UOMHelper) getHelper()).getUOMByID(uomIDList);

	}
	public Collection getUOMForItemMaster() throws RemoteException 
	{
		return ((UOMHelper) getHelper()).getUOMForItemMaster();

	}
}
