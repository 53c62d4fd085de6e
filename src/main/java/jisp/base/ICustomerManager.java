/*
 * Declares remote operations on customers: activating and deactivating either one ID or a
 * collection of IDs, each returning an int, and reads of active customers by user, user name,
 * bandwidth or ID, or by a minute count.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * Remote manager of the customers.
 */
public interface ICustomerManager extends IJISPRemoteObject
{
    public int activate(String customerID) throws RemoteException;

    public int activate(Collection customerIDs) throws RemoteException;

    public int deactivate(String customerID) throws RemoteException;

    public int deactivate(Collection customerIDs) throws RemoteException;

    /**
     * getActiveCustomers and getActiveCustomersByUserName return a raw Map rather than a
     * Collection, so their key and value types are not fixed by the signatures.
     */
    public Map getActiveCustomers() throws RemoteException;

    public Collection getActiveCustomersByUser(Collection userIDs) throws RemoteException;

    public Map getActiveCustomersByUserName(Collection usernames) throws RemoteException;

    public Collection getActiveCustomersOfUpdateLocation() throws RemoteException;

    public Collection getAllActiveCustomers() throws RemoteException;

    public Collection getCustomerInfoByID(Collection customerIDs) throws RemoteException;

    public Collection getCustomerInfoToBeActivated(int minuteToBeActivated) throws RemoteException;

    public Collection getCustomerInfoToExpire(int minuteToExpire) throws RemoteException;

    public Collection getCustomersByBandwidth(Collection bandWidths) throws RemoteException;
}
