/*
 * Adds CSR operations to the dealer manager it extends: deleting a CSR with a cause, which can
 * fail with the checked DeleteCSRException, and reading CSR data and views, whether all, active
 * only, or by ID.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the customer service representatives (CSRs), a kind of dealer.
 */
public interface ICSRManager extends IDealerManager
{
    public int deleteCSR(String csrId, CSREventCause cause) throws RemoteException, DeleteCSRException;

    public Collection getActiveCSRData() throws RemoteException;

    public Collection getActiveCSRViews() throws RemoteException;

    public Collection getCSR() throws RemoteException;

    /**
     * Overloaded for one ID or a collection of IDs; both return a Collection.
     */
    public Collection getCSRById(String id) throws RemoteException;

    public Collection getCSRById(Collection ids) throws RemoteException;

    public Collection getCSRDataForDeallocation(Collection ids) throws RemoteException;

    public Collection getCSRViews() throws RemoteException;
}
