/*
 * Exposes customer operations as a remote object. Each ICustomerManager method casts the helper
 * from getHelper to CustomerHelper, passes its arguments on unchanged and returns the helper's
 * result. That helper is built by getNewHelper as a CustomerHelper whose service ID comes from the
 * services the server context has loaded. The constructors only pass a RemoteReader or server
 * context up to the parent.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import jisp.base.ICustomerManager;
import jisp.base.IJISPService;

public class CustomerManagerImpl extends DefaultJISPRemoteObject  implements ICustomerManager {
    public CustomerManagerImpl() throws RemoteException {
		super();
	}
	public CustomerManagerImpl(RemoteReader reader) throws RemoteException {
		super(reader);
	}
	public CustomerManagerImpl(IServerContext context) throws RemoteException {
		super(context);
	}
	/**
	 * The casts here and below hold only while getHelper returns the CustomerHelper built by
	 * getNewHelper; changing that factory to return another IJISPHelper breaks every method.
	 */
	public int activate(String customerID) throws RemoteException {
		return ((CustomerHelper)getHelper()).activate(customerID);
	}
	public int activate(Collection customerIDs) throws RemoteException {
		return ((CustomerHelper)getHelper()).activate(customerIDs);
	}
	public int deactivate(String customerID) throws RemoteException {
		return ((CustomerHelper)getHelper()).deactivate(customerID);
	}
	public int deactivate(Collection customerIDs) throws RemoteException {
		return ((CustomerHelper)getHelper()).deactivate(customerIDs);
	}
	public Map getActiveCustomers() throws RemoteException {
		return ((CustomerHelper)getHelper()).getActiveCustomers();
	}
	public Collection getActiveCustomersByUser(Collection userIDs) throws
			RemoteException {
		return ((CustomerHelper)getHelper()).getActiveCustomersByUser(userIDs);
	}
	public Map getActiveCustomersByUserName(Collection usernames) throws
			RemoteException {
		return ((CustomerHelper)getHelper()).getActiveCustomersByUserName(usernames);
	}
	public Collection getActiveCustomersOfUpdateLocation() throws
			RemoteException {
		return ((CustomerHelper)getHelper()).getActiveCustomersOfUpdateLocation();
	}
	public Collection getAllActiveCustomers() throws RemoteException {
		return ((CustomerHelper)getHelper()).getAllActiveCustomers();
	}
	/**
	 * Unlike its neighbours, this forwards to the helper's getCollectionByID rather than to a
	 * method of the same name.
	 */
	public Collection getCustomerInfoByID(Collection customerIDs) throws
			RemoteException {
		return ((CustomerHelper)getHelper()).getCollectionByID(customerIDs);
	}
	/**
	 * Create the new Helper for RemoteReader Object
	 * @param context IServerContext
	 * @return IJISPHelper
	 */
	protected IJISPHelper getNewHelper(IServerContext context) {
		// the customers of the service loaded into the context (a plain CustomerHelper has none)
		return new CustomerHelper(context) {
			// Returns null when the loaded-services collection is null or empty. Otherwise it
			// returns the ID of the first element its iterator yields, which must be an
			// IJISPService or the cast fails.
			public String getServiceID() {
				Collection services = getServerContext().getLoadedServices();
				return services == null || services.isEmpty() ? null : ((IJISPService) services.iterator().next()).getServiceId();
			}
		};
	}
	public Collection getCustomerInfoToBeActivated(int minuteToBeActivated)
			throws RemoteException {
			return ((CustomerHelper)getHelper()).getCustomerInfoToBeActivated(minuteToBeActivated);
	}

	/**
	 * The minute count is forwarded unchanged; any range check is left to CustomerHelper.
	 */
	public Collection getCustomerInfoToExpire(int minuteToExpire)
			throws RemoteException {
			return ((CustomerHelper)getHelper()).getCustomerInfoToExpire(minuteToExpire);
	}

	public Collection getCustomersByBandwidth(Collection bandWidths)
			throws RemoteException {
			return ((CustomerHelper)getHelper()).getCustomersByBandwidth(bandWidths);
	}

}
