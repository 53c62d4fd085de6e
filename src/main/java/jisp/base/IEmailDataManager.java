/*
 * Declares remote add, update, delete and list operations on queued mail records; each change
 * takes a collection and may throw ValidationException, and a customer's e-mail IDs can be looked
 * up by a collection of customer IDs.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the e-mail data.
 */
public interface IEmailDataManager extends IJISPRemoteObject
{
    public ResultObject addEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException;

    public int deleteEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException;

    public Collection getAllEmailData() throws RemoteException;

    public Collection getCustomerEmailID(Collection argCustID) throws RemoteException, ValidationException;

    public ResultObject updateEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException;
}
