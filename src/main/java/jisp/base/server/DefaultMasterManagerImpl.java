package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IMasterBLHelper;
import eleclipse.util.db.IMasterDBHelper;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IMasterManager;

/**
 * Default implementation of IMasterManager. This class acts as a bridge between 
 * the RMI and BL layers of the server 
 */
public class DefaultMasterManagerImpl extends MasterManagerImpl implements IMasterManager{

	private IMasterBLHelper m_blHelper;
	
	public DefaultMasterManagerImpl(IServerContext ctx, IMasterBLHelper helper)
			throws RemoteException {
		
		super (ctx);
		
		m_blHelper = helper;
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#delete(java.util.Collection)
	 */
	public int delete(Collection colIDs) throws RemoteException {
		return m_blHelper.remove (colIDs);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#getAllData()
	 */
	public Collection getAllData() throws RemoteException {
		 return m_blHelper.getAllData ();
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#getAllData(java.util.Collection)
	 */
	public Collection getAllData(Collection colFields) throws RemoteException {
		return m_blHelper.getAllData (colFields);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#getById(java.lang.String)
	 */
	public Object getById(String id) throws RemoteException {
		return m_blHelper.getByID (id);
	}
	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#getById(java.util.Collection)
	 */
	public Collection getById(Collection colID) throws RemoteException {
		return m_blHelper.getCollectionByID (colID);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#getMasterHelper()
	 */
	public IMasterDBHelper getMasterHelper () {
		return m_blHelper.getMasterHelper ();
	}
	
	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#insert(java.lang.Object)
	 */
	public ResultObject insert(Object obj) throws RemoteException, DuplicateEntryException {
		return m_blHelper.create (obj);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#insert(java.util.Collection)
	 */
	public ResultObject insert(Collection colData) throws RemoteException, DuplicateEntryException {
		return m_blHelper.create (colData);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#update(java.lang.Object)
	 */
	public ResultObject update(Object info) throws RemoteException, DuplicateEntryException {
		return m_blHelper.update (info);
	}

	/* (non-Javadoc)
	 * @see jisp.base.IMasterManager#update(java.util.Collection)
	 */
	public ResultObject update(Collection colInfo) throws RemoteException, DuplicateEntryException {
		return m_blHelper.update (colInfo);
	}
}
