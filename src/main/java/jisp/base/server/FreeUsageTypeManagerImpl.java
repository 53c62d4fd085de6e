/*
 * Exposes free usage type operations remotely. Each public method casts getHelper() to
 * FreeUsageTypeHelper and forwards the call unchanged, so all SQL and row mapping live in that
 * helper. getNewHelper creates a FreeUsageTypeHelper for a server context, which is the type every
 * cast here expects.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.util.Collection;

import jisp.base.IFreeUsageTypeManager;

public class FreeUsageTypeManagerImpl extends DefaultJISPRemoteObject
	implements IFreeUsageTypeManager
{
    public FreeUsageTypeManagerImpl() throws java.rmi.RemoteException
    {
        super();
    }

    public FreeUsageTypeManagerImpl(RemoteReader aRemoteReader) throws java.rmi.RemoteException
    {
        super(aRemoteReader);
    }

    public FreeUsageTypeManagerImpl(IServerContext context) throws java.rmi.RemoteException
    {
        super(context);
    }

    public int delete(Collection deleteObjs) throws java.rmi.RemoteException
    {
        // The cast throws ClassCastException if getHelper returns any other type, so getNewHelper
        // and these casts must change together.
        return ((FreeUsageTypeHelper)getHelper()).delete(deleteObjs);
    }

    public Collection getAllData() throws java.rmi.RemoteException
    {
        // This calls getAllDataCollection, while the id-taking overload below calls getAllData.
        return ((FreeUsageTypeHelper)getHelper()).getAllDataCollection();
    }

    public Collection getAllData(Collection ids) throws java.rmi.RemoteException
    {
        return ((FreeUsageTypeHelper)getHelper()).getAllData(ids);
    }

    public Collection getById(Collection ids) throws java.rmi.RemoteException
    {
        // This delegates to getCollectionByID, a different helper method from getAllData(ids)
        // above.
        return ((FreeUsageTypeHelper)getHelper()).getCollectionByID(ids);
    }

    protected IJISPHelper getNewHelper(IServerContext server)
    {
        return new FreeUsageTypeHelper(server);
    }

    public eleclipse.util.ResultObject insert(Object obj) throws java.rmi.RemoteException
    {
        return ((FreeUsageTypeHelper)getHelper()).insert(obj);
    }

    /**
     * Java picks the overload by static type, so a Collection passed as a plain Object reaches the
     * single-object insert instead.
     */
    public eleclipse.util.ResultObject insert(Collection coll) throws java.rmi.RemoteException
    {
        return ((FreeUsageTypeHelper)getHelper()).insert(coll);
    }

    public ResultObject update(Object obj) throws java.rmi.RemoteException
    {
        return ((FreeUsageTypeHelper)getHelper()).update(obj);
    }

    public ResultObject update(Collection coll) throws java.rmi.RemoteException
    {
        return ((FreeUsageTypeHelper)getHelper()).update(coll);
    }
}
