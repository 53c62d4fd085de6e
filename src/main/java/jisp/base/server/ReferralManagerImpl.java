/*
 * Server-side referral manager whose two lookups are passed to a ReferralHelper built by
 * getNewHelper. One lookup takes referral customer ids alone and the other also takes a start and
 * end date. Both casts rely on getHelper() returning a ReferralHelper.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import jisp.base.IReferralManager;

public class ReferralManagerImpl extends DefaultJISPRemoteObject implements IReferralManager {

	public ReferralManagerImpl() throws RemoteException {
		super();
	}

	public ReferralManagerImpl(RemoteReader rReader) throws RemoteException{
		super(rReader);
	}

 	public ReferralManagerImpl(IServerContext serverContext) throws RemoteException{
		super(serverContext);
	}

	public IJISPHelper getNewHelper(IServerContext serverContext) {
		return new ReferralHelper(serverContext);
	}

	public Collection getCollectionByReferralCustID(Collection ids) throws RemoteException {
		return ((ReferralHelper)getHelper()).getCollectionByReferralCustID(ids);
	}

	public Collection getCollectionByReferralCustID(Collection ids, Date startDate, Date endDate)
			throws RemoteException {
		return ((ReferralHelper)getHelper()).getCollectionByReferralCustID(ids, startDate, endDate);
	}

}
