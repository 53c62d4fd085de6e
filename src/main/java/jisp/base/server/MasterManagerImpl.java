/*
 * Gives the master-manager remote interface a base server object whose operations do no real work:
 * each read, insert and update returns null, and delete returns -1. The three constructors pass
 * nothing, a reader or a server context on to the parent remote object, so a subclass can pick its
 * wiring and override only the operations it needs.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IMasterManager;

public class MasterManagerImpl extends DefaultJISPRemoteObject implements IMasterManager {

	/**
	 * Takes no reader or context; only the parent's no-argument constructor runs.
	 */
	public MasterManagerImpl() throws RemoteException {
	}
	
	public MasterManagerImpl(RemoteReader reader) throws RemoteException {
		super(reader);
	}

	public MasterManagerImpl(IServerContext context) throws RemoteException {
		super(context);
	}

	/**
	 * @see jisp.base.IMasterManager#delete(Collection)
	 */
	public int delete(Collection data) throws RemoteException {
		// Dummy method... Should be overridden by the implementers...
		return -1;
	}

	/**
	 * @see jisp.base.IMasterManager#getAllData()
	 */
	public Collection getAllData() throws RemoteException {
		return null;
	}

	/**
	 * @see jisp.base.IMasterManager#getAllData(Collection)
	 */
	public Collection getAllData(Collection condition) throws RemoteException {
		return null;
	}

	/**
	 * @see jisp.base.IMasterManager#getById(Collection)
	 */
	public Collection getById(Collection data) throws RemoteException {
		return null;
	}

	/**
	 * Does nothing here, so no helper is set up from the context unless a subclass overrides this.
	 */
	protected void initHelper(IServerContext context) {

	}

	/**
	 * @see jisp.base.IMasterManager#insert(Object)
	 */
	public ResultObject insert(Object data) throws RemoteException, DuplicateEntryException {
		return null;
	}
	
	/**
	 * @see jisp.base.IMasterManager#insert(Collection)
	 */
	public ResultObject insert (Collection collData) throws java.rmi.RemoteException, DuplicateEntryException {
		return null;
	}

	/**
	 * @see jisp.base.IMasterManager#update(Object)
	 */
	public ResultObject update(Object data) throws RemoteException, DuplicateEntryException {
		return null;
	}

	/**
	 * @see jisp.base.IMasterManager#update(Collection)
	 */
	public ResultObject update(Collection data) throws RemoteException, DuplicateEntryException {
		return null;
	}

}
