/*
 * Declares remote reads of referrals keyed by a collection of referral customer ids, with an
 * overload bounded by a start date and an end date.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Remote reader of the referrals.
 */
public interface IReferralManager extends IJISPRemoteObject
{
    public Collection getCollectionByReferralCustID(Collection ids) throws RemoteException;

    public Collection getCollectionByReferralCustID(Collection ids, Date startDate, Date endDate)
            throws RemoteException;
}
