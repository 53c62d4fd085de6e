/*
 * Server side of the ISnmpDeviceLocationManager remote interface. Each remote call casts the
 * shared helper from getHelper() to SnmpDeviceLocationInfoHelper and delegates to it. getNewHelper
 * supplies that helper type, which is what keeps those casts valid.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import jisp.base.ISnmpDeviceLocationManager;

public class SnmpDeviceLocationManagerImpl extends DefaultJISPRemoteObject
		implements ISnmpDeviceLocationManager {

	public SnmpDeviceLocationManagerImpl() throws RemoteException {
		super();
	}

	public SnmpDeviceLocationManagerImpl(RemoteReader poReader)
			throws RemoteException {
		super(poReader);
	}

	public SnmpDeviceLocationManagerImpl(IServerContext poServerContext)
			throws RemoteException {
		super(poServerContext);
	}

	public Collection getAllData() throws RemoteException {
		return ((SnmpDeviceLocationInfoHelper) getHelper()).getAllData();
	}

	public Collection getCollectionByID(Collection poInfo)
			throws RemoteException {
		return ((SnmpDeviceLocationInfoHelper) getHelper())
				.getCollectionByID(poInfo);
	}

	public Map getMapByID(Collection poInfo) throws RemoteException {
		return ((SnmpDeviceLocationInfoHelper) getHelper()).getMapByID(poInfo);
	}

	/**
	 * Builds the helper that the remote methods above cast and call.
	 */
	protected IJISPHelper getNewHelper(IServerContext poServerContext) {
		return new SnmpDeviceLocationInfoHelper(poServerContext);
	}
}
