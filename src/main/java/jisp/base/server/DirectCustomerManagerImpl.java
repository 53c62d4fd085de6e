/*
 * Server-side implementation of the direct customer manager. Each public method casts the object
 * from the inherited getHelper() to DirectCustomerHelper, forwards the call unchanged and returns
 * the helper's result. The class keeps no state of its own. Its three constructors pass straight
 * to DefaultJISPRemoteObject, and getNewHelper builds the DirectCustomerHelper for a server
 * context.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.DirectCustomerInfo;
import jisp.base.IDirectCustomerManager;

public class DirectCustomerManagerImpl extends DefaultJISPRemoteObject implements IDirectCustomerManager {

	public DirectCustomerManagerImpl() throws RemoteException{
		super();
	}

	public DirectCustomerManagerImpl(RemoteReader reader) throws RemoteException{
		super(reader);
	}

	public DirectCustomerManagerImpl(IServerContext context)
			throws RemoteException {
		super(context);
	}

	/**
	 * Every cast in this class throws ClassCastException if getHelper() returns anything other
	 * than a DirectCustomerHelper.
	 */
	public ResultObject createDirectCustomer(DirectCustomerInfo dealerInfo) {
		return ((DirectCustomerHelper) getHelper()).createDirectCustomer(dealerInfo);
	}

	public Collection getAllActiveDirectCustomer() {
		return ((DirectCustomerHelper) getHelper()).getAllActiveDirectCustomer();
	}

	public Collection getAllActiveDirectCustomerViews() {
		return ((DirectCustomerHelper) getHelper()).getAllActiveDirectCustomerViews();
	}

	public Collection getAllActiveDirectCustomersOfUpdateLocation() {
		return ((DirectCustomerHelper) getHelper()).getAllActiveDirectCustomersOfUpdateLocation();
	}

	/**
	 * Makes the same helper call as getDirectCustomerViews(): both return getAllViewCollection(),
	 * so the two methods give the same result.
	 */
	public Collection getAllDirectCustomerViews() {
		return ((DirectCustomerHelper) getHelper()).getAllViewCollection();
	}

	/**
	 * The only method here that declares RemoteException; it passes the caller's collection to the
	 * helper as is.
	 */
	public Collection getAllDirectCustomerViews(Collection dealers)
			throws RemoteException {
		return ((DirectCustomerHelper) getHelper()).getAllDirectCustomerViews(dealers);
	}

	public Collection getAllDirectCustomers() {
		return ((DirectCustomerHelper) getHelper()).getAllDirectCustomers();
	}

	public Collection getAllDirectCustomersOfUpdateLocation() {
		return ((DirectCustomerHelper) getHelper()).getAllDirectCustomersOfUpdateLocation();
	}

	public Collection getDirectCustomerById(String dealerID) {
		return ((DirectCustomerHelper) getHelper()).getDirectCustomerById(dealerID);
	}

	/**
	 * The collection overload goes to the helper's getCollectionByID, not to a method of the same
	 * name.
	 */
	public Collection getDirectCustomerById(Collection dealerIds) {
		return ((DirectCustomerHelper) getHelper()).getCollectionByID(dealerIds);
	}

	public Collection getDirectCustomerViews() {
		return ((DirectCustomerHelper) getHelper()).getAllViewCollection();
	}

	public Collection getDirectCustomers() {
		return ((DirectCustomerHelper) getHelper()).getDirectCustomers();
	}
	/**
	 * Overrides the base factory hook. Each call builds a new DirectCustomerHelper for the given
	 * context, which is the type the casts above require.
	 */
	protected IJISPHelper getNewHelper(IServerContext context) {
		return new DirectCustomerHelper(context);
	}

	public ResultObject updateDirectCustomer(DirectCustomerInfo dealerInfo) {
		return ((DirectCustomerHelper) getHelper()).updateDirectCustomer(dealerInfo);
	}
}
