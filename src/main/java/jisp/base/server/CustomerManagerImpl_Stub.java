/*
 * Client-side proxy that lets a caller use ICustomerManager and IJISPRemoteObject across Java RMI.
 * Each interface method packs its arguments into an Object array and passes them to the RemoteRef
 * inherited from RemoteStub, together with a reflected Method and a per-method hash, then casts or
 * unboxes the reply. The static initializer must succeed before any call can be made, because it
 * fills the shared Method fields that every call hands to invoke. All fourteen methods map
 * exceptions the same way, so a checked exception other than RemoteException reaches the caller
 * only wrapped in UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.ICustomerManager;
import jisp.base.IJISPRemoteObject;

/**
 * Declared final, and it has no instance state of its own beyond the RemoteRef kept by RemoteStub,
 * so every call depends only on that reference and the static lookups.
 */
public final class CustomerManagerImpl_Stub
    extends RemoteStub
    implements ICustomerManager, IJISPRemoteObject, Remote
{
    /**
     * RemoteStub is Serializable and stubs are sent to clients, so this fixed value keeps a
     * serialized stub readable on both sides as long as it is not changed.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Interface methods resolved once in the static block and passed to invoke on every call. The
     * numeric suffix keeps overloads apart, such as activate taking a String and activate taking a
     * Collection.
     */
    private static java.lang.reflect.Method $method_activate_0;
    private static java.lang.reflect.Method $method_activate_1;
    private static java.lang.reflect.Method $method_deactivate_2;
    private static java.lang.reflect.Method $method_deactivate_3;
    private static java.lang.reflect.Method $method_getActiveCustomers_4;
    private static java.lang.reflect.Method $method_getActiveCustomersByUser_5;
    private static java.lang.reflect.Method $method_getActiveCustomersByUserName_6;
    private static java.lang.reflect.Method $method_getActiveCustomersOfUpdateLocation_7;
    private static java.lang.reflect.Method $method_getAllActiveCustomers_8;
    private static java.lang.reflect.Method $method_getCustomerInfoByID_9;
    private static java.lang.reflect.Method $method_getCustomerInfoToBeActivated_10;
    private static java.lang.reflect.Method $method_getCustomerInfoToExpire_11;
    private static java.lang.reflect.Method $method_getCustomersByBandwidth_12;
    private static java.lang.reflect.Method $method_setLoginInfo_13;
    
    /**
     * Class objects cached lazily. Each lookup below reuses the field if it is already set;
     * otherwise it loads the class by name through class$ and stores it for the next lookup.
     */
    static java.lang.Class class$jisp$base$ICustomerManager;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$java$util$Collection;
    static java.lang.Class class$jisp$base$IJISPRemoteObject;
    static java.lang.Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    static {
	try {
	    // getMethod needs the exact parameter types of the interface method. If the interface
	    // drops or changes one, NoSuchMethodException is thrown and the whole stub fails to
	    // initialize.
	    $method_activate_0 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("activate", new java.lang.Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = jisp.base.server.CustomerManagerImpl_Stub.class$("java.lang.String")))});
	    $method_activate_1 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("activate", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    $method_deactivate_2 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("deactivate", new java.lang.Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = jisp.base.server.CustomerManagerImpl_Stub.class$("java.lang.String")))});
	    $method_deactivate_3 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("deactivate", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    $method_getActiveCustomers_4 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getActiveCustomers", new java.lang.Class[] {});
	    $method_getActiveCustomersByUser_5 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getActiveCustomersByUser", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    $method_getActiveCustomersByUserName_6 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getActiveCustomersByUserName", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    $method_getActiveCustomersOfUpdateLocation_7 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getActiveCustomersOfUpdateLocation", new java.lang.Class[] {});
	    $method_getAllActiveCustomers_8 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getAllActiveCustomers", new java.lang.Class[] {});
	    $method_getCustomerInfoByID_9 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getCustomerInfoByID", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    // Integer.TYPE is the primitive int class, so this matches the int parameter; a lookup
	    // with Integer.class would not find the method.
	    $method_getCustomerInfoToBeActivated_10 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getCustomerInfoToBeActivated", new java.lang.Class[] {java.lang.Integer.TYPE});
	    $method_getCustomerInfoToExpire_11 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getCustomerInfoToExpire", new java.lang.Class[] {java.lang.Integer.TYPE});
	    $method_getCustomersByBandwidth_12 = (class$jisp$base$ICustomerManager != null ? class$jisp$base$ICustomerManager : (class$jisp$base$ICustomerManager = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.ICustomerManager"))).getMethod("getCustomersByBandwidth", new java.lang.Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = jisp.base.server.CustomerManagerImpl_Stub.class$("java.util.Collection")))});
	    // Resolved through IJISPRemoteObject rather than ICustomerManager, with the
	    // LoggedInStaffInfo parameter type.
	    $method_setLoginInfo_13 = (class$jisp$base$IJISPRemoteObject != null ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject = jisp.base.server.CustomerManagerImpl_Stub.class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new java.lang.Class[] {(class$eleclipse$util$logininfo$LoggedInStaffInfo != null ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = jisp.base.server.CustomerManagerImpl_Stub.class$("eleclipse.util.logininfo.LoggedInStaffInfo")))});
	} catch (java.lang.NoSuchMethodException e) {
	    // NoSuchMethodError is an Error, so it leaves the static initializer unwrapped and the
	    // class is marked unusable; later attempts to use the stub then fail with
	    // NoClassDefFoundError.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * Receives the reference to the exported server object. RemoteStub keeps it in the protected
     * ref field that every method below calls invoke on.
     */
    public CustomerManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public int activate(java.lang.String $param_String_1)
	throws RemoteException {
	try {
	    // invoke marshals the argument array, runs the call on the server and returns the
	    // unmarshalled reply. The long is this method's hash, which the server side uses to select
	    // the method, so it must stay paired with $method_activate_0.
	    Object $result
		= ref.invoke(this, $method_activate_0,
			     new java.lang.Object[] { $param_String_1 },
			     8204041388929535922L);
	    // The int reply arrives boxed. Casting to Integer and unboxing throws ClassCastException
	    // if the reply has another type, or NullPointerException if it is null.
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    // Unchecked exceptions, including ones thrown on the server, pass through untouched. This
	    // clause and the RemoteException clause must stay above the Exception clause, which would
	    // otherwise catch them.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception is not allowed by the interface signature. It is wrapped in
	    // UnexpectedException, a RemoteException subclass, with the original kept as its cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int activate(Collection $param_Collection_1)
	throws RemoteException {
	try {
	    // Follows the same path as the String overload, but the Collection is sent whole, so it
	    // and its elements must be serializable for marshalling to succeed.
	    Object $result
		= ref.invoke(this, $method_activate_1,
			     new java.lang.Object[] { $param_Collection_1 },
			     6625000024198585155L);
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Loads a class by name for the cached Class fields. It turns the checked
     * ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be used inside the
     * lookup expressions of the static block.
     */
    static java.lang.Class class$(java.lang.String $className) {
	try {
	    return java.lang.Class.forName($className);
	} catch (java.lang.ClassNotFoundException $ex) {
	    throw new java.lang.NoClassDefFoundError($ex.getMessage());
	}
    }
    
    public int deactivate(java.lang.String $param_String_1)
	throws RemoteException {
	try {
	    // Mirrors activate(String), using its own Method and hash; the int reply is unboxed the
	    // same way.
	    Object $result
		= ref.invoke(this, $method_deactivate_2,
			     new java.lang.Object[] { $param_String_1 },
			     9031189553769337273L);
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int deactivate(Collection $param_Collection_1)
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_deactivate_3,
			     new java.lang.Object[] { $param_Collection_1 },
			     6358836631362417533L);
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Map getActiveCustomers()
	throws RemoteException {
	try {
	    // A method without parameters passes null instead of an empty argument array.
	    Object $result
		= ref.invoke(this, $method_getActiveCustomers_4, null,
			     -7884718790365985676L);
	    // The cast checks only that the reply is a Map; the types of its keys and values are not
	    // checked here.
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection
	getActiveCustomersByUser(java.util.Collection
				     $param_Collection_1)
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_getActiveCustomersByUser_5,
			     new java.lang.Object[] { $param_Collection_1 },
			     -7618139730914919173L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Map
	getActiveCustomersByUserName(java.util.Collection
					 $param_Collection_1)
	throws RemoteException {
	try {
	    // Takes the same argument type as getActiveCustomersByUser but expects a Map back, so the
	    // cast fails if the server returns a plain Collection.
	    Object $result
		= ref.invoke(this, $method_getActiveCustomersByUserName_6,
			     new java.lang.Object[] { $param_Collection_1 },
			     -4183989457942683071L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection getActiveCustomersOfUpdateLocation()
	throws RemoteException {
	try {
	    // Like getActiveCustomers, this passes null for the empty argument list and differs only
	    // in its Method, hash and result cast.
	    Object $result
		= ref.invoke(this, $method_getActiveCustomersOfUpdateLocation_7,
			     null, 1496465776550656692L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection getAllActiveCustomers()
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_getAllActiveCustomers_8, null,
			     3802941225544285795L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection
	getCustomerInfoByID(java.util.Collection $param_Collection_1)
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_getCustomerInfoByID_9,
			     new java.lang.Object[] { $param_Collection_1 },
			     -1064635877545124140L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection
	getCustomerInfoToBeActivated(int $param_int_1)
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_getCustomerInfoToBeActivated_10,
			     new java.lang.Object[]
			     { new java.lang.Integer($param_int_1) },
			     -2545117239278279993L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection getCustomerInfoToExpire(int $param_int_1)
	throws RemoteException {
	try {
	    // Boxes its int the same way as getCustomerInfoToBeActivated; the two differ only in the
	    // Method and hash they send.
	    Object $result
		= ref.invoke(this, $method_getCustomerInfoToExpire_11,
			     new java.lang.Object[]
			     { new java.lang.Integer($param_int_1) },
			     -7624714839217124229L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public java.util.Collection
	getCustomersByBandwidth(java.util.Collection
				    $param_Collection_1)
	throws RemoteException {
	try {
	    Object $result
		= ref.invoke(this, $method_getCustomersByBandwidth_12,
			     new java.lang.Object[] { $param_Collection_1 },
			     3310422439744673029L);
	    return ((java.util.Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void setLoginInfo(LoggedInStaffInfo $param_LoggedInStaffInfo_1)
	throws RemoteException {
	try {
	    // A void method: the value invoke returns is ignored, and only the exception mapping
	    // remains.
	    ref.invoke(this, $method_setLoginInfo_13,
			     new java.lang.Object[] { $param_LoggedInStaffInfo_1 },
			     -13253239490750064L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
