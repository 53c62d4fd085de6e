/*
 * Client-side RMI stub for ISnmpDeviceLocationManager and IJISPRemoteObject. The static
 * initializer resolves the four remote Method objects once, caching the Class objects it needs in
 * static fields. Each interface method forwards through the RemoteRef with its Method, its
 * arguments and a fixed method hash, then casts the reply to the declared return type.
 * RuntimeException and RemoteException are rethrown unchanged, and any other exception is wrapped
 * in UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Map;

import jisp.base.IJISPRemoteObject;
import jisp.base.ISnmpDeviceLocationManager;

public final class SnmpDeviceLocationManagerImpl_Stub extends RemoteStub
		implements ISnmpDeviceLocationManager, IJISPRemoteObject, Remote {

	private static final long serialVersionUID = 2L;
	private static Method getAllDataMethod;
	private static Method getCollectionByIDMethod;
	private static Method getMapByIDMethod;
	private static Method setLoginInfoMethod;

	static Class snmpDeviceLocationManagerClass;
	static Class collectionClass;
	static Class jispRemoteObjectClass;
	static Class loggedInStaffInfoClass;

	public SnmpDeviceLocationManagerImpl_Stub(RemoteRef poRef) {
		super(poRef);
	}

	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError so it can escape the static
	 * initializer, which only catches NoSuchMethodException.
	 */
	static Class loadClass(String psClassName) {
		try {
			return Class.forName(psClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// Each lookup loads a Class only while its cached field is still null, so
		// ISnmpDeviceLocationManager and Collection are loaded once and reused. A missing method
		// raises NoSuchMethodError, which makes the stub class fail to initialize.
		try {
			getAllDataMethod = (
			(snmpDeviceLocationManagerClass == null) ? (snmpDeviceLocationManagerClass = loadClass("jisp.base.ISnmpDeviceLocationManager"))
					: snmpDeviceLocationManagerClass).getMethod("getAllData");
			getCollectionByIDMethod = (
			(snmpDeviceLocationManagerClass == null) ? (snmpDeviceLocationManagerClass = loadClass("jisp.base.ISnmpDeviceLocationManager"))
					: snmpDeviceLocationManagerClass).getMethod(
					"getCollectionByID",
					new Class[] { (collectionClass == null) ? (collectionClass = loadClass("java.util.Collection"))
							: collectionClass });
			getMapByIDMethod = (
			(snmpDeviceLocationManagerClass == null) ? (snmpDeviceLocationManagerClass = loadClass("jisp.base.ISnmpDeviceLocationManager"))
					: snmpDeviceLocationManagerClass).getMethod("getMapByID",
					new Class[] { (collectionClass == null) ? (collectionClass = loadClass("java.util.Collection"))
							: collectionClass });
			setLoginInfoMethod = (
			(jispRemoteObjectClass == null) ? (jispRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))
					: jispRemoteObjectClass).getMethod("setLoginInfo",
					new Class[] { (loggedInStaffInfoClass == null) ? (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))
							: loggedInStaffInfoClass });
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	public Collection getAllData() throws RemoteException {
		try {
			// Passes null as the argument array because getAllData takes no parameters; the long
			// value is the hash that identifies this method to the remote side.
			Object obj = ref.invoke(this, getAllDataMethod, null,
					6918190902280341054L);
			return (Collection) obj;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			// Checked exceptions other than RemoteException are not declared by the interface, so
			// they are wrapped rather than thrown directly.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Collection getCollectionByID(Collection poCol) throws RemoteException {
		try {
			Object obj = ref.invoke(this, getCollectionByIDMethod,
					new Object[] { poCol }, 5928252604980496051L);
			return (Collection) obj;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public Map getMapByID(Collection poCol) throws RemoteException {
		try {
			Object obj = ref.invoke(this, getMapByIDMethod,
					new Object[] { poCol }, 3548864893129347954L);
			return (Map) obj;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public void setLoginInfo(LoggedInStaffInfo poLoginInfo)
			throws RemoteException {
		try {
			// The reply is ignored because setLoginInfo returns void.
			ref.invoke(this, setLoginInfoMethod, new Object[] { poLoginInfo },
					-13253239490750064L);
			return;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

}
