/*
 * Declares remote operations on dealers and their logins: creating and updating a dealer from a
 * DealerInfo, deleting one with a cause, adding and removing logins, resetting a password, and
 * reading dealers or dealer views, whether all, active only, by ID or for the update location.
 * ICSRManager extends this interface.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the dealers and their logins.
 */
public interface IDealerManager extends IJISPRemoteObject
{
    public ResultObject addDealerLogin(Collection logins) throws RemoteException, DealerValidationException;

    public ResultObject createDealer(DealerInfo dealerInfo) throws RemoteException;

    /**
     * Returns an int and can throw the checked DeleteDealerException, which callers must handle
     * besides RemoteException.
     */
    public int deleteDealer(String dealerId, DealerEventCause cause) throws RemoteException, DeleteDealerException;

    public int deleteDealerLogin(Collection logins) throws RemoteException;

    public Collection getActiveDealersOfUpdateLocation() throws RemoteException;

    public Collection getAllActiveDealerViews() throws RemoteException;

    public Collection getAllActiveDealers() throws RemoteException;

    public Collection getAllDealerViews(Collection dealerIds) throws RemoteException;

    public Collection getAllDealers() throws RemoteException;

    public Collection getDealerById(String dealerId) throws RemoteException;

    public Collection getDealerById(Collection dealerIds) throws RemoteException;

    public Collection getDealerViews() throws RemoteException;

    public Collection getDealers() throws RemoteException;

    public Collection getDealersOfUpdateLocation() throws RemoteException;

    /**
     * Takes the old password along with the new one.
     */
    public int resetPassword(String dealerId, String oldPassword, String newPassword) throws RemoteException;

    public ResultObject updateDealer(DealerInfo dealerInfo) throws RemoteException;

    public ResultObject updateLoginInfoDealer(DealerInfo dealerInfo) throws RemoteException;
}
