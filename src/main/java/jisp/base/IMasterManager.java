/*
 * Declares generic remote row operations on a master table, which subinterfaces such as
 * IParameterManager extend with their own reads. Insert and update each have an Object overload
 * and a Collection overload, and all four declare the checked DuplicateEntryException.
 */
package jisp.base;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of a master table: insert, update, delete and read its rows.
 */
public interface IMasterManager extends IJISPRemoteObject
{
    /**
     * Delete and getById take a raw Collection, and the reads return raw Collections, so their
     * element types are set by the implementing class.
     */
    public int delete(Collection data) throws RemoteException;

    public Collection getAllData() throws RemoteException;

    public Collection getAllData(Collection condition) throws RemoteException;

    public Collection getById(Collection data) throws RemoteException;

    public ResultObject insert(Object data) throws DuplicateEntryException, RemoteException;

    public ResultObject insert(Collection collData) throws DuplicateEntryException, RemoteException;

    public ResultObject update(Object data) throws DuplicateEntryException, RemoteException;

    public ResultObject update(Collection data) throws DuplicateEntryException, RemoteException;
}
