/*
 * Declares remote create, update, delete and list operations on cities; each of the three changes
 * takes a collection of records, returns a ResultObject and may throw ValidationException besides
 * RemoteException.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote master of the cities.
 */
public interface ICityManager extends IJISPRemoteObject
{
    public ResultObject createCityInfo(Collection pCollCity) throws RemoteException, ValidationException;

    public ResultObject deleteCityInfo(Collection pCollCity) throws RemoteException, ValidationException;

    public Collection getAllCities() throws RemoteException;

    public ResultObject updateCityInfo(Collection pCollCity) throws RemoteException, ValidationException;
}
