/*
 * Server-side remote object for device types. Every interface method casts the helper returned by
 * getHelper() to DeviceTypeInfoHelper and delegates to it, which holds because getNewHelper
 * creates exactly that type. The constructors pass a reader, a server context or nothing to
 * DefaultJISPRemoteObject.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import jisp.base.DeviceTypeInfo;
import jisp.base.IDeviceTypeManager;

public class DeviceTypeManagerImpl extends DefaultJISPRemoteObject implements
		IDeviceTypeManager {
	public DeviceTypeManagerImpl() throws RemoteException {
		super();
	}

	public DeviceTypeManagerImpl(RemoteReader reader) throws RemoteException {
		super(reader);
	}

	public DeviceTypeManagerImpl(IServerContext con) throws RemoteException {
		super(con);
	}

	public ResultObject addData(DeviceTypeInfo dinfo) throws RemoteException {
		return ((DeviceTypeInfoHelper) getHelper()).addData(dinfo);
	}

	public ResultObject deleteByDataID(Collection ids) throws RemoteException {
		return ((DeviceTypeInfoHelper) getHelper()).deleteByDataID(ids);
	}

	public Collection getAllData() throws RemoteException {
		return ((DeviceTypeInfoHelper) getHelper()).getAllData();
	}

	public Collection getCollectionByID(Collection ids) throws RemoteException {
		// DeviceTypeInfoHelper does not declare getCollectionByID, so this calls the version it
		// inherits from JISPTranHelper.
		return ((DeviceTypeInfoHelper) getHelper()).getCollectionByID(ids);
	}

	public Map getMapByID(Collection ids) throws RemoteException {
		return ((DeviceTypeInfoHelper) getHelper()).getMapByID(ids);
	}

	/**
	 * If this returned any other helper type, each cast above would throw ClassCastException.
	 */
	protected IJISPHelper getNewHelper(IServerContext con) {
		return new DeviceTypeInfoHelper(con);
	}

	public ResultObject updateData(DeviceTypeInfo dinfo) throws RemoteException {
		return ((DeviceTypeInfoHelper) getHelper()).updateData(dinfo);
	}

}
