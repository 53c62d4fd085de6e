/*
 * Serves charge pattern data to remote callers by forwarding each remote operation to a
 * ChargePatternHelper. getNewHelper builds that helper from a server context. Each public method
 * casts getHelper() to ChargePatternHelper and returns its result unchanged, so reads, inserts,
 * updates and deletes all run through the SQL that helper builds. The three constructors only pass
 * their argument to the superclass.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IChargingPatternManager;

public class ChargingPatternManagerImpl extends DefaultJISPRemoteObject implements IChargingPatternManager
{

    public ChargingPatternManagerImpl() throws RemoteException
    {
        super();
    }

    /**
     * @param pReadon
     */
    public ChargingPatternManagerImpl(RemoteReader pReadon) throws RemoteException
    {
        super(pReadon);
    }

    /**
     * @param serverContext
     */
    public ChargingPatternManagerImpl(IServerContext serverContext) throws RemoteException
    {
        super(serverContext);
    }


    /**
     * @see IMasterManager#delete(Collection)
     */
    public int delete(Collection pKeys) throws RemoteException
    {
        // Passes the key collection straight to the helper and returns its int result.
        return ((ChargePatternHelper) this.getHelper()).delete(pKeys);
    }

    /**
     * @see eleclipse.util.IRemoteImplementer#getAllData()
     */
    public Collection getAllData() throws RemoteException
    {
        // The no-argument form calls getAllDataCollection, while the filtered form below calls
        // getAllData(filter).
        return ((ChargePatternHelper) this.getHelper()).getAllDataCollection();
    }

    /**
     * @see eleclipse.util.IRemoteImplementer#getAllData(Collection)
     */
    public Collection getAllData(Collection filter) throws RemoteException
    {
        return ((ChargePatternHelper) this.getHelper()).getAllData(filter);
    }

    /**
     * @see IMasterManager#getById(Collection)
     */
    public Collection getById(Collection pIds) throws RemoteException
    {
        return ((ChargePatternHelper) this.getHelper()).getCollectionByID(pIds);
    }

    /**
     * @see eleclipse.util.db.AbstractBaseRemoteObject#getNewHelper(IDBContext)
     */
    protected IJISPHelper getNewHelper(IServerContext dbContext)
    {
        // The casts in the remote methods expect the helper to be this type.
        return new ChargePatternHelper(dbContext);
    }

    /**
     * @see IMasterManager#insert(Object)
     */
    public ResultObject insert(Object pDataObject) throws RemoteException
    {
        // The single-object and collection overloads of insert and update each call the helper
        // method of the same shape.
        return (((ChargePatternHelper) this.getHelper()).insert(pDataObject));
    }

    /**
     * @see IMasterManager#insert(Collection)
     */
    public ResultObject insert(Collection pDataObjects) throws RemoteException
    {
        return (((ChargePatternHelper) this.getHelper()).insert(pDataObjects));
    }

    /**
     * @see IMasterManager#update(Object)
     */
    public ResultObject update(Object pDataObject) throws RemoteException
    {
        return (((ChargePatternHelper) this.getHelper()).update(pDataObject));
    }

    /**
     * @see IMasterManager#update(Collection)
     */
    public ResultObject update(Collection pDataObjects) throws RemoteException
    {
        return (((ChargePatternHelper) this.getHelper()).update(pDataObjects));
    }

}
