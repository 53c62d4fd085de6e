/*
 * Declares remote reads of the customer audit trail by a collection of customer IDs, with an
 * overload that also takes a start and end date.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Remote reader of the customer audit trail.
 */
public interface ICustomerAuditManager extends IJISPRemoteObject
{
    public Collection getCollectionByID(Collection custIdsColl) throws RemoteException;

    public Collection getCollectionByID(Collection custIds, Date startDate, Date endDate) throws RemoteException;
}
