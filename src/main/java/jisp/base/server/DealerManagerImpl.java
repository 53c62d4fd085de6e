/*
 * Exposes dealer operations as a remote object. Each IDealerManager method shown here casts the
 * object returned by getHelper to DealerBLHelper, forwards its arguments unchanged and returns the
 * helper's result as is. getNewHelper supplies a DealerBLHelper built from the server context,
 * which is the type those casts expect getHelper to hand back. Only resetPassword adds something
 * of its own: an extra argument taken from the helper's login info. The class declares no fields.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerValidationException;
import jisp.base.DeleteDealerException;
import jisp.base.IDealerManager;

public class DealerManagerImpl extends DefaultJISPRemoteObject implements IDealerManager {
	/**
	 * Creates a new dealer manager impl
	 * @throws RemoteException
	 */
	public DealerManagerImpl () throws RemoteException {
	}
	
	/**
	 * Creates a new dealer manager instance
	 * @param reader
	 * @throws RemoteException
	 */
	public DealerManagerImpl (RemoteReader reader) throws RemoteException {
		// Hands the reader to the superclass constructor; this class adds no setup of its own.
		super(reader);
	}
	
	/**
	 * Creates a new dealer manager instance
	 * @param context
	 * @throws RemoteException
	 */
	public DealerManagerImpl (IServerContext context) throws RemoteException {
		// Passes the server context to the superclass; nothing else is initialised here.
		super(context);
	}
	
	/**
	 * @see jisp.base.IDealerManager#addDealerLogin(java.util.Collection)
	 */
	@Override
	public ResultObject addDealerLogin(Collection logins) throws RemoteException, DealerValidationException {
		// The cast throws ClassCastException if getHelper returns anything other than a
		// DealerBLHelper; any DealerValidationException the helper throws passes through to the
		// remote caller untouched.
		return ((DealerBLHelper)getHelper()).addDealerLogin(logins);
	}

	/**
	 * @see jisp.base.IDealerManager#createDealer(jisp.base.DealerInfo)
	 */
	@Override
	public ResultObject createDealer(DealerInfo dealerInfo) throws RemoteException {
		return ((DealerBLHelper)getHelper()).createDealer(dealerInfo);
	}

	/**
	 * @see jisp.base.IDealerManager#deleteDealer(java.lang.String, jisp.base.DealerEventCause)
	 */
	@Override
	public int deleteDealer(String dealerId, DealerEventCause cause) throws RemoteException, DeleteDealerException {
		// Both the id and the cause go to the helper as given, and the int it returns is passed
		// back unchanged, as is any DeleteDealerException.
		return ((DealerBLHelper)getHelper()).deleteDealer(dealerId, cause);
	}

	/**
	 * @see jisp.base.IDealerManager#deleteDealerLogin(java.util.Collection)
	 */
	@Override
	public int deleteDealerLogin(Collection logins) throws RemoteException {
		return ((DealerBLHelper)getHelper()).deleteDealerLogin(logins);
	}

	/**
	 * @see jisp.base.IDealerManager#getActiveDealersOfUpdateLocation()
	 */
	@Override
	public Collection getActiveDealersOfUpdateLocation() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getActiveDealersOfUpdateLocation();
	}

	/**
	 * @see jisp.base.IDealerManager#getAllActiveDealerViews()
	 */
	@Override
	public Collection getAllActiveDealerViews() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getAllActiveDealerViews();
	}

	/**
	 * @see jisp.base.IDealerManager#getAllActiveDealers()
	 */
	@Override
	public Collection getAllActiveDealers() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getAllActiveDealers();
	}

	/**
	 * @see jisp.base.IDealerManager#getAllDealerViews(java.util.Collection)
	 */
	@Override
	public Collection getAllDealerViews(Collection dealerIds) throws RemoteException {
		return ((DealerBLHelper)getHelper()).getAllDealerViews(dealerIds);
	}

	/**
	 * @see jisp.base.IDealerManager#getAllDealers()
	 */
	@Override
	public Collection getAllDealers() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getAllDealers();
	}

	/**
	 * @see jisp.base.IDealerManager#getDealerById(java.lang.String)
	 */
	@Override
	public Collection getDealerById(String dealerId) throws RemoteException {
		// Overload for a single id; it still returns a Collection because the helper's result is
		// returned without unwrapping.
		return ((DealerBLHelper)getHelper()).getDealerById(dealerId);
	}

	/**
	 * @see jisp.base.IDealerManager#getDealerById(java.util.Collection)
	 */
	@Override
	public Collection getDealerById(Collection dealerIds) throws RemoteException {
		// Overload taking several ids at once; the collection is forwarded as is, with no
		// filtering or de-duplication here.
		return ((DealerBLHelper)getHelper()).getDealerById(dealerIds);
	}

	/**
	 * @see jisp.base.IDealerManager#getDealerViews()
	 */
	@Override
	public Collection getDealerViews() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getDealerViews();
	}

	/**
	 * @see jisp.base.IDealerManager#getDealers()
	 */
	@Override
	public Collection getDealers() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getDealers();
	}

	/**
	 * @see jisp.base.IDealerManager#getDealersOfUpdateLocation()
	 */
	@Override
	public Collection getDealersOfUpdateLocation() throws RemoteException {
		return ((DealerBLHelper)getHelper()).getDealersOfUpdateLocation();
	}

	/**
	 * @see jisp.base.server.DefaultJISPRemoteObject#getNewHelper(jisp.base.server.IServerContext)
	 */
	@Override
	protected IJISPHelper getNewHelper(IServerContext context) {
		// The delegating methods all cast getHelper's result to DealerBLHelper, so the helper
		// built here must stay of that type for them to work.
		return new DealerBLHelper(context);
	}

	/**
	 * @see jisp.base.IDealerManager#resetPassword(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public int resetPassword(String dealerId, String oldPassword, String newPassword) throws RemoteException {
		// Kept in a local because the same helper is used twice: once for its login info and once
		// for the reset call.
		DealerBLHelper helper = (DealerBLHelper)getHelper();
		// The staff id is not a parameter; it is read from the helper's login info at call time
		// and passed as the fourth argument, so the reset is tied to whoever that login info
		// names.
		return helper.resetPassword(dealerId, oldPassword, newPassword, helper.getLoginInfo().getStaffId());
	}

	/**
	 * @see jisp.base.IDealerManager#updateDealer(jisp.base.DealerInfo)
	 */
	@Override
	public ResultObject updateDealer(DealerInfo dealerInfo) throws RemoteException {
		return ((DealerBLHelper)getHelper()).updateDealer(dealerInfo);
	}

	@Override
	public ResultObject updateLoginInfoDealer(DealerInfo dealerInfo)
			throws RemoteException {
		// Same delegation as updateDealer, but routed to the helper's login-info update; the
		// DealerInfo is forwarded untouched and the helper's ResultObject is returned directly.
		return ((DealerBLHelper)getHelper()).updateLoginInfoDealer (dealerInfo);
	}	
}
