/*
 * Declares one remote call that generates statements from customer IDs and rate group IDs,
 * together with a rate status, an int modes value and a customer type.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Remote manager of the post-billing statements.
 */
public interface IPostBillingManager extends IJISPRemoteObject
{
    public ResultObject generateStatements(Vector customerIDs, String custRateStatus, int modes, Vector rateGroupIDs, String customerType)
            throws RemoteException;
}
