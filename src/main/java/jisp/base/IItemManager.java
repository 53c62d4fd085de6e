/*
 * Declares remote create, update and delete of items, each taking a collection and returning a
 * ResultObject, with create and update also able to throw ValidationException, plus reads of all
 * items or of one ID.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote master of the items.
 */
public interface IItemManager extends IJISPRemoteObject
{
    public ResultObject createItem(Collection allAgentInfo) throws RemoteException, ValidationException;

    public ResultObject deleteItem(Collection collection) throws RemoteException;

    public Collection getAllItems() throws RemoteException;

    public Collection getItemById(String id) throws RemoteException;

    public ResultObject updateItem(Collection allAgentInfo) throws RemoteException, ValidationException;
}
