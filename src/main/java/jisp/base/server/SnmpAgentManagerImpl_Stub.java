/*
 * Client-side proxy for the SNMP agent manager. Each interface method packs its arguments into an
 * array and passes them, with a cached Method and a fixed long value, to the inherited RemoteRef's
 * invoke; it then casts the returned object to the declared type. The static initializer resolves
 * all ten Method handles once, loading classes by name through loadClass and caching them in the
 * static Class fields. Each method rethrows runtime exceptions and RemoteException as they are and
 * wraps any other exception in UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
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
import jisp.base.ISnmpAgentManager;
import jisp.base.SnmpAgentInfo;

public final class SnmpAgentManagerImpl_Stub extends RemoteStub implements ISnmpAgentManager, IJISPRemoteObject, Remote {
    /**
     * Class handles cached for the static initializer. Each lookup there reuses the field once it
     * is set, so a class named several times is loaded only once through loadClass.
     */
    static Class iSnmpAgentManagerClass;
    static Class snmpAgentInfoClass;
    static Class collectionClass;
    static Class iJISPRemoteObjectClass;
    static Class loggedInStaffInfoClass;
    /**
     * Fixed serialVersionUID, so the serialized form does not depend on a computed default.
     */
    private static final long serialVersionUID = 2;

    /**
     * Resolved once in the static initializer. Each method passes its own handle to ref.invoke so
     * the call names the interface method being invoked.
     */
    private static Method methodAddSnmpAgent;
    private static Method methodDeleteByDataID;
    private static Method methodDeleteByDeviceID;
    private static Method methodGetAllDataMap;
    private static Method methodGetAllSnmpAgents;
    private static Method methodGetAllSnmpAgentsMap;
    private static Method methodGetCollectionByID;
    private static Method methodGetMapByID;
    /**
     * Looked up on IJISPRemoteObject rather than ISnmpAgentManager, because the stub implements
     * setLoginInfo for that interface.
     */
    private static Method methodSetLoginInfo;
    private static Method methodUpdateSnmpAgent;

    static {
        try {
            // getMethod needs the exact parameter classes, so SnmpAgentInfo and Collection are
            // loaded here by name. The ternaries fill the Class cache fields on first use.
            methodAddSnmpAgent = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("addSnmpAgent", new Class[] {
                    (snmpAgentInfoClass != null ? snmpAgentInfoClass : (snmpAgentInfoClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.SnmpAgentInfo")))
                });
            methodDeleteByDataID = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("deleteByDataID", new Class[] {
                    (collectionClass != null ? collectionClass : (collectionClass = SnmpAgentManagerImpl_Stub.loadClass("java.util.Collection")))
                });
            methodDeleteByDeviceID = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("deleteByDeviceID", new Class[] {
                    (collectionClass != null ? collectionClass : (collectionClass = SnmpAgentManagerImpl_Stub.loadClass("java.util.Collection")))
                });
            methodGetAllDataMap = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("getAllDataMap", new Class[] {});
            methodGetAllSnmpAgents = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("getAllSnmpAgents", new Class[] {});
            methodGetAllSnmpAgentsMap = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("getAllSnmpAgentsMap", new Class[] {});
            methodGetCollectionByID = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("getCollectionByID", new Class[] {
                    (collectionClass != null ? collectionClass : (collectionClass = SnmpAgentManagerImpl_Stub.loadClass("java.util.Collection")))
                });
            methodGetMapByID = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("getMapByID", new Class[] {
                    (collectionClass != null ? collectionClass : (collectionClass = SnmpAgentManagerImpl_Stub.loadClass("java.util.Collection")))
                });
            methodSetLoginInfo = (iJISPRemoteObjectClass != null ? iJISPRemoteObjectClass : (iJISPRemoteObjectClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {
                    (loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = SnmpAgentManagerImpl_Stub.loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")))
                });
            methodUpdateSnmpAgent = (iSnmpAgentManagerClass != null ? iSnmpAgentManagerClass : (iSnmpAgentManagerClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.ISnmpAgentManager"))).getMethod("updateSnmpAgent", new Class[] {
                    (snmpAgentInfoClass != null ? snmpAgentInfoClass : (snmpAgentInfoClass = SnmpAgentManagerImpl_Stub.loadClass("jisp.base.SnmpAgentInfo")))
                });
        } catch (NoSuchMethodException unexpectedException) {
            // Thrown from the static initializer, so the class fails to initialise and cannot be
            // used when any interface method is missing.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * RemoteStub keeps the reference, and the methods reach it as ref; every call goes through it.
     */
    public SnmpAgentManagerImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    public ResultObject addSnmpAgent(SnmpAgentInfo snmpAgentInfo) throws RemoteException {
        Object result;
        try {
            // The trailing long is the per-method value that RemoteRef.invoke takes alongside the
            // Method. Each method passes its own, and it must stay paired with that method.
            result = ref.invoke(this, methodAddSnmpAgent, new Object[] {
                    snmpAgentInfo
                }, 131997840514439451L);
        } catch (RuntimeException ex) {
            // Runtime exceptions and RemoteException pass through unchanged. Only other checked
            // exceptions are wrapped, since the interface method declares just RemoteException.
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception unexpectedException) {
            throw new UnexpectedException("undeclared checked exception", unexpectedException);
        }
        return (ResultObject) result;
    }

    /**
     * A missing class becomes NoClassDefFoundError carrying the original message. That error is
     * unchecked, so it can be thrown from inside the static initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	public int deleteByDataID(Collection collection) throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodDeleteByDataID, new Object[] {
				collection
			}, 9064237227137529890L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		// The remote int comes back boxed as an Integer and is unboxed here; a null result would
		// throw NullPointerException.
		return ((Integer) result).intValue();
	}

	public ResultObject deleteByDeviceID(Collection collection) throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodDeleteByDeviceID, new Object[] {
				collection
			}, -2015578237404265022L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (ResultObject) result;
	}

	public Map getAllDataMap() throws RemoteException {
		Object result;
		try {
			// Methods with no parameters pass null instead of an empty argument array.
			result = ref.invoke(this, methodGetAllDataMap, null, -5179716011167851395L);
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (Map) result;
	}

	public Collection getAllSnmpAgents() throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodGetAllSnmpAgents, null, 2795581495684532594L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (Collection) result;
	}

	public Map getAllSnmpAgentsMap() throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodGetAllSnmpAgentsMap, null, -4768416115264251571L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (Map) result;
	}

	public Collection getCollectionByID(Collection collection) throws RemoteException {
		Object result;
		try {
			// The ID collection is sent as a call argument, so it and its elements must be
			// serializable for the call to go out.
			result = ref.invoke(this, methodGetCollectionByID, new Object[] {
				collection
			}, 5928252604980496051L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (Collection) result;
	}

	public Map getMapByID(Collection collection) throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodGetMapByID, new Object[] {
				collection
			}, 3548864893129347954L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		return (Map) result;
	}

	public void setLoginInfo(LoggedInStaffInfo loggedInStaffInfo) throws RemoteException {
		try {
			// The return value of invoke is discarded because setLoginInfo is void.
			ref.invoke(this, methodSetLoginInfo, new Object[] {
				loggedInStaffInfo
			}, -13253239490750064L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
	}

	public ResultObject updateSnmpAgent(SnmpAgentInfo agentInfo) throws RemoteException {
		Object result;
		try {
			result = ref.invoke(this, methodUpdateSnmpAgent, new Object[] {
				agentInfo
			}, 5135008137403764503L);
		} catch (RuntimeException ex) {
			throw ex;
		} catch (RemoteException ex) {
			throw ex;
		} catch (Exception unexpectedException) {
			throw new UnexpectedException("undeclared checked exception", unexpectedException);
		}
		// The cast throws ClassCastException if the server returns something other than a
		// ResultObject; null passes through.
		return (ResultObject) result;
	}
}
