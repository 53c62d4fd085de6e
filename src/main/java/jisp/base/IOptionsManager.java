/*
 * Declares remote reads and writes of system and location parameters. A value is read by key
 * alone, by key and location, or as a batch of keys for one location, and parameter collections
 * are added, updated or deleted.
 */
package jisp.base;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the system and location parameters (options).
 */
public interface IOptionsManager extends IJISPRemoteObject
{
    public ResultObject addSystemParameters(Collection collection) throws RemoteException;

    public int deleteParameters(Collection collection) throws RemoteException;

    public Collection getAllDataCollection() throws RemoteException;

    public String getValueForKey(String key) throws RemoteException;

    public String getValueForKey(String key, String locationID) throws RemoteException;

    /**
     * The array overload returns a Collection instead of a String, so all the requested keys for
     * the location come back from one remote call.
     */
    public Collection getValueForKey(String[] keys, String locationID) throws RemoteException;

    public ResultObject update(Collection collection) throws RemoteException;

    public ResultObject updateLocationParameters(Collection collection) throws RemoteException;

    /**
     * This is the only method here that declares DuplicateValueException. It takes the
     * LocationData with both the new and the old parameter collections.
     */
    public ResultObject updateLocationWithParameters(LocationData data, Collection paramsCollection, Collection oldParamsCollection)
            throws DuplicateValueException, RemoteException;
}
