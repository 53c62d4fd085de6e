/*
 * Declares remote operations on direct customers: creating and updating from a DirectCustomerInfo,
 * both returning a ResultObject, and reading records or views, whether all, active only, for the
 * update location, or by ID.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the direct customers.
 */
public interface IDirectCustomerManager extends IJISPRemoteObject
{
    public ResultObject createDirectCustomer(DirectCustomerInfo dealerInfo) throws RemoteException;

    public Collection getAllActiveDirectCustomer() throws RemoteException;

    public Collection getAllActiveDirectCustomerViews() throws RemoteException;

    public Collection getAllActiveDirectCustomersOfUpdateLocation() throws RemoteException;

    public Collection getAllDirectCustomerViews() throws RemoteException;

    public Collection getAllDirectCustomerViews(Collection dealers) throws RemoteException;

    public Collection getAllDirectCustomers() throws RemoteException;

    public Collection getAllDirectCustomersOfUpdateLocation() throws RemoteException;

    /**
     * Overloaded for a single ID or a collection of IDs; each returns a Collection, even for one
     * ID.
     */
    public Collection getDirectCustomerById(String dealerID) throws RemoteException;

    public Collection getDirectCustomerById(Collection dealerIds) throws RemoteException;

    public Collection getDirectCustomerViews() throws RemoteException;

    public Collection getDirectCustomers() throws RemoteException;

    public ResultObject updateDirectCustomer(DirectCustomerInfo dealerInfo) throws RemoteException;
}
