/*
 * Remote entry point for item maintenance that forwards each call to the ItemHelper returned by
 * getHelper, which does the validation and builds the SQL. A ValidationException for a duplicate
 * name passes straight back to the caller from createItem and updateItem.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IItemManager;
import jisp.base.ValidationException;

public class ItemManagerImpl extends DefaultJISPRemoteObject
        implements IItemManager
{

    public ItemManagerImpl()
            throws RemoteException
    {
    }

    public ItemManagerImpl(RemoteReader dbreader)
            throws RemoteException
    {
        super(dbreader);
    }

    public ItemManagerImpl(IServerContext context)
            throws RemoteException
    {
        super(context);
    }

    public ResultObject createItem(Collection allAgentInfo)
            throws RemoteException, ValidationException
    {
        return ((ItemHelper)getHelper()).createItem(allAgentInfo);
    }

    public ResultObject deleteItem(Collection collection)
            throws RemoteException
    {
        return ((ItemHelper)getHelper()).deleteItem(collection);
    }

    public Collection getAllItems()
            throws RemoteException
    {
        return ((ItemHelper)getHelper()).getAllItems();
    }

    public Collection getItemById(String id)
            throws RemoteException
    {
        return ((ItemHelper)getHelper()).getItemById(id);
    }

    /**
     * Every public method casts getHelper() to ItemHelper, so the helper created here must stay an
     * ItemHelper or those casts fail.
     */
    protected IJISPHelper getNewHelper(IServerContext context)
    {
        return new ItemHelper(context);
    }

    public ResultObject updateItem(Collection allAgentInfo)
            throws RemoteException, ValidationException
    {
        return ((ItemHelper)getHelper()).updateItem(allAgentInfo);
    }

}
