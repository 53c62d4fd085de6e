/*
 * Declares remote reads of units of measure: all of them, those for a list of ids, or those for
 * the item master.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote reader of the units of measure.
 */
public interface IUOMManager extends IJISPRemoteObject
{
    public Collection getAllUOM() throws RemoteException;

    public Collection getUOMByID(Collection uomIDList) throws RemoteException;

    public Collection getUOMForItemMaster() throws RemoteException;
}
