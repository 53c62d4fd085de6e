/*
 * Forwards every call on the dealer, CSR and login-info interfaces to a server-side object through
 * Java RMI. A static initializer looks up one reflective Method per remote operation from the
 * interface that declares it. It keeps the interface and parameter Class objects in static fields,
 * loaded on first need by the class$ helper. Each instance method hands its Method, its arguments
 * and a fixed long method hash to the RemoteRef given at construction, then casts or unboxes the
 * reply. Remote and runtime exceptions, and the checked exceptions each method declares, pass
 * through unchanged; any other checked exception is wrapped. A missing interface method makes
 * class initialization fail, so no call can be made until every lookup succeeds.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.CSREventCause;
import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerValidationException;
import jisp.base.DeleteCSRException;
import jisp.base.DeleteDealerException;
import jisp.base.ICSRManager;
import jisp.base.IDealerManager;
import jisp.base.IJISPRemoteObject;

/**
 * A client-side proxy for the three application interfaces plus the Remote marker. It holds no
 * state of its own beyond the inherited RemoteRef, so one instance can serve any number of calls.
 * Changing a method signature in ICSRManager, IDealerManager or IJISPRemoteObject needs matching
 * changes here: the lookup in the static block, the forwarding method and its hash.
 */
public final class CSRManagerImpl_Stub
    extends RemoteStub
    implements ICSRManager, IDealerManager, IJISPRemoteObject, Remote
{
    /**
     * The stub object is itself serialized when it is handed to clients, so this value must match
     * on both ends for deserialization to succeed.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One cached Method per remote operation, each set exactly once in the static block and read
     * by the matching forwarding method. The numeric suffix only keeps overloads apart; it is not
     * the value sent over the wire.
     */
    private static java.lang.reflect.Method $method_addDealerLogin_0;
    private static java.lang.reflect.Method $method_createDealer_1;
    private static java.lang.reflect.Method $method_deleteCSR_2;
    private static java.lang.reflect.Method $method_deleteDealer_3;
    private static java.lang.reflect.Method $method_deleteDealerLogin_4;
    private static java.lang.reflect.Method $method_getActiveCSRData_5;
    private static java.lang.reflect.Method $method_getActiveCSRViews_6;
    private static java.lang.reflect.Method $method_getActiveDealersOfUpdateLocation_7;
    private static java.lang.reflect.Method $method_getAllActiveDealerViews_8;
    private static java.lang.reflect.Method $method_getAllActiveDealers_9;
    private static java.lang.reflect.Method $method_getAllDealerViews_10;
    private static java.lang.reflect.Method $method_getAllDealers_11;
    private static java.lang.reflect.Method $method_getCSR_12;
    /**
     * This field and the next both name getCSRById; they are told apart only by the parameter type
     * given to getMethod, String here and Collection next.
     */
    private static java.lang.reflect.Method $method_getCSRById_13;
    private static java.lang.reflect.Method $method_getCSRById_14;
    private static java.lang.reflect.Method $method_getCSRDataForDeallocation_15;
    private static java.lang.reflect.Method $method_getCSRViews_16;
    /**
     * getDealerById is overloaded in the same way: this field takes the String overload and the
     * next one takes the Collection overload.
     */
    private static java.lang.reflect.Method $method_getDealerById_17;
    private static java.lang.reflect.Method $method_getDealerById_18;
    private static java.lang.reflect.Method $method_getDealerViews_19;
    private static java.lang.reflect.Method $method_getDealers_20;
    private static java.lang.reflect.Method $method_getDealersOfUpdateLocation_21;
    private static java.lang.reflect.Method $method_resetPassword_22;
    private static java.lang.reflect.Method $method_setLoginInfo_23;
    private static java.lang.reflect.Method $method_updateDealer_24;
    private static java.lang.reflect.Method $method_updateLoginInfoDealer_25;
    
    // class/member variables
    static java.lang.Class class$jisp$base$IDealerManager;
    /**
     * Lazily filled Class cache: each field starts null and is set the first time the static block
     * needs that type, so a type used by many lookups is loaded by name only once.
     */
    static java.lang.Class class$java$util$Collection;
    static java.lang.Class class$jisp$base$DealerInfo;
    static java.lang.Class class$jisp$base$ICSRManager;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$jisp$base$CSREventCause;
    static java.lang.Class class$jisp$base$DealerEventCause;
    static java.lang.Class class$jisp$base$IJISPRemoteObject;
    static java.lang.Class class$eleclipse$util$logininfo$LoggedInStaffInfo;

    static {
	// All lookups share one try, so the first interface method that cannot be found stops
	// initialization; no later Method field gets set.
	try {
	    // Each lookup follows the same shape. If the cached Class is null it is loaded through
	    // class$ and stored, then getMethod is asked for the named public method with the exact
	    // parameter types. For example, addDealerLogin is matched on IDealerManager with a single
	    // java.util.Collection parameter.
	    $method_addDealerLogin_0 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("addDealerLogin",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    $method_createDealer_1 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("createDealer",
			    (new java.lang.Class[] { (class$jisp$base$DealerInfo == null ? (class$jisp$base$DealerInfo =
					class$("jisp.base.DealerInfo")) : class$jisp$base$DealerInfo) }));
	    // deleteCSR is resolved with String then CSREventCause; the array order must equal the
	    // declared parameter order, or getMethod finds nothing.
	    $method_deleteCSR_2 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager")))
			.getMethod("deleteCSR",
			    (new java.lang.Class[] {
				    (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String),
				    (class$jisp$base$CSREventCause == null ? (class$jisp$base$CSREventCause = class$("jisp.base.CSREventCause")) : class$jisp$base$CSREventCause) }));
	    $method_deleteDealer_3 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("deleteDealer",
			    (new java.lang.Class[] {
				    (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String),
				    (class$jisp$base$DealerEventCause == null ? (class$jisp$base$DealerEventCause = class$("jisp.base.DealerEventCause")) : class$jisp$base$DealerEventCause) }));
	    $method_deleteDealerLogin_4 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("deleteDealerLogin",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    // An empty Class array matches only the no-argument form of getActiveCSRData.
	    $method_getActiveCSRData_5 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager"))).getMethod("getActiveCSRData",
		    (new java.lang.Class[] {}));
	    $method_getActiveCSRViews_6 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager"))).getMethod("getActiveCSRViews",
		    (new java.lang.Class[] {}));
	    $method_getActiveDealersOfUpdateLocation_7 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getActiveDealersOfUpdateLocation",
		    (new java.lang.Class[] {}));
	    $method_getAllActiveDealerViews_8 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getAllActiveDealerViews",
		    (new java.lang.Class[] {}));
	    $method_getAllActiveDealers_9 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getAllActiveDealers",
		    (new java.lang.Class[] {}));
	    $method_getAllDealerViews_10 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("getAllDealerViews",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    $method_getAllDealers_11 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getAllDealers",
		    (new java.lang.Class[] {}));
	    $method_getCSR_12 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager"))).getMethod("getCSR",
		    (new java.lang.Class[] {}));
	    $method_getCSRById_13 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager")))
			.getMethod("getCSRById",
			    (new java.lang.Class[] { (class$java$lang$String == null ? (class$java$lang$String =
					class$("java.lang.String")) : class$java$lang$String) }));
	    $method_getCSRById_14 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager")))
			.getMethod("getCSRById",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    $method_getCSRDataForDeallocation_15 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager")))
			.getMethod("getCSRDataForDeallocation",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    $method_getCSRViews_16 =
		(class$jisp$base$ICSRManager != null ? class$jisp$base$ICSRManager : (class$jisp$base$ICSRManager =
			class$("jisp.base.ICSRManager"))).getMethod("getCSRViews",
		    (new java.lang.Class[] {}));
	    $method_getDealerById_17 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("getDealerById",
			    (new java.lang.Class[] { (class$java$lang$String == null ? (class$java$lang$String =
					class$("java.lang.String")) : class$java$lang$String) }));
	    $method_getDealerById_18 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("getDealerById",
			    (new java.lang.Class[] { (class$java$util$Collection == null ? (class$java$util$Collection =
					class$("java.util.Collection")) : class$java$util$Collection) }));
	    $method_getDealerViews_19 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getDealerViews",
		    (new java.lang.Class[] {}));
	    $method_getDealers_20 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getDealers",
		    (new java.lang.Class[] {}));
	    $method_getDealersOfUpdateLocation_21 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager"))).getMethod("getDealersOfUpdateLocation",
		    (new java.lang.Class[] {}));
	    // The three String entries line up with username, current password and new password in the
	    // forwarding method below; the cached String class is loaded only by the first of them.
	    $method_resetPassword_22 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("resetPassword",
			    (new java.lang.Class[] {
				    (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String),
				    (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String),
				    (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String) }));
	    // setLoginInfo is the only operation looked up on IJISPRemoteObject rather than on the
	    // dealer or CSR interface.
	    $method_setLoginInfo_23 =
		(class$jisp$base$IJISPRemoteObject != null ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject =
			class$("jisp.base.IJISPRemoteObject")))
			.getMethod("setLoginInfo",
			    (new java.lang.Class[] { (class$eleclipse$util$logininfo$LoggedInStaffInfo == null ? (class$eleclipse$util$logininfo$LoggedInStaffInfo =
					class$("eleclipse.util.logininfo.LoggedInStaffInfo")) : class$eleclipse$util$logininfo$LoggedInStaffInfo) }));
	    $method_updateDealer_24 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("updateDealer",
			    (new java.lang.Class[] { (class$jisp$base$DealerInfo == null ? (class$jisp$base$DealerInfo =
					class$("jisp.base.DealerInfo")) : class$jisp$base$DealerInfo) }));
	    $method_updateLoginInfoDealer_25 =
		(class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager =
			class$("jisp.base.IDealerManager")))
			.getMethod("updateLoginInfoDealer",
			    (new java.lang.Class[] { (class$jisp$base$DealerInfo == null ? (class$jisp$base$DealerInfo =
					class$("jisp.base.DealerInfo")) : class$jisp$base$DealerInfo) }));
	} catch (java.lang.NoSuchMethodException e) {
	    // The checked NoSuchMethodException cannot leave a static initializer, so it is turned
	    // into an Error. The class then fails to initialize, and any later attempt to use it
	    // throws NoClassDefFoundError.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    // constructors
    public CSRManagerImpl_Stub(RemoteRef ref) {
	// The RemoteRef is stored by RemoteStub and reached as the inherited ref field. Every
	// forwarding method sends its call through it, so it must not be null.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of addDealerLogin(Collection)
    public ResultObject addDealerLogin(Collection usernameAndPasswordPairs)
	throws java.rmi.RemoteException, DealerValidationException
    {
	try {
	    // The argument is placed in an Object array in declared order. The long constant is the
	    // hash that identifies addDealerLogin to the server's dispatcher, so it must stay paired
	    // with this Method.
	    Object $result =
		ref.invoke(this, $method_addDealerLogin_0, new java.lang.Object[] { usernameAndPasswordPairs },
		    -7352036041033108345L);
	    // The cast throws ClassCastException if the server replies with something other than a
	    // ResultObject; the RuntimeException clause below lets that through unchanged.
	    return (ResultObject) $result;
	} catch (RuntimeException e) {
	    // Runtime exceptions thrown by the server or during the call are rethrown as they are,
	    // ahead of the general Exception clause that would otherwise wrap them.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException is checked, so it needs its own clause to escape unwrapped; without it
	    // the last clause would turn transport failures into UnexpectedException.
	    throw e;
	} catch (DealerValidationException e) {
	    // DealerValidationException is declared by addDealerLogin, so it reaches the caller as the
	    // server threw it.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any checked exception the method does not declare is wrapped. UnexpectedException is a
	    // RemoteException, which keeps the throws clause valid.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of createDealer(DealerInfo)
    public ResultObject createDealer(DealerInfo dealer)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_createDealer_1, new java.lang.Object[] { dealer }, -8760451782004350692L);
	    return (ResultObject) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteCSR(String, CSREventCause)
    public int deleteCSR(String ctsId, CSREventCause cause)
	throws java.rmi.RemoteException, DeleteCSRException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_deleteCSR_2, new java.lang.Object[] { ctsId, cause }, 5094132595078401339L);
	    // The server returns the int boxed as an Integer. A null reply makes intValue throw
	    // NullPointerException, which the next clause rethrows unchanged.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (DeleteCSRException e) {
	    // DeleteCSRException is declared here, so it is passed through instead of being wrapped.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteDealer(String, DealerEventCause)
    public int deleteDealer(String dealerId, DealerEventCause cause)
	throws java.rmi.RemoteException, DeleteDealerException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_deleteDealer_3, new java.lang.Object[] { dealerId, cause },
		    -4167748516153546181L);
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (DeleteDealerException e) {
	    // Same pattern as deleteCSR, with DeleteDealerException as the declared pass-through
	    // exception.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of deleteDealerLogin(Collection)
    public int deleteDealerLogin(Collection usernames)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_deleteDealerLogin_4, new java.lang.Object[] { usernames },
		    517889944343182757L);
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getActiveCSRData()
    public Collection getActiveCSRData()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getActiveCSRData_5, null, 8052455146984568270L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getActiveCSRViews()
    public Collection getActiveCSRViews()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getActiveCSRViews_6, null, -2919717821292005361L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getActiveDealersOfUpdateLocation()
    public Collection getActiveDealersOfUpdateLocation()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getActiveDealersOfUpdateLocation_7, null, -6953521258144686000L);
	    // Collection-returning operations cast the reply directly; a null reply is returned to the
	    // caller as null, since the cast accepts null.
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllActiveDealerViews()
    public Collection getAllActiveDealerViews()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getAllActiveDealerViews_8, null, -3715983399153186711L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllActiveDealers()
    public Collection getAllActiveDealers()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getAllActiveDealers_9, null, 669181226801481342L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllDealerViews(Collection)
    public Collection getAllDealerViews(Collection dealerIds)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getAllDealerViews_10, new java.lang.Object[] { dealerIds },
		    -4952776151162910890L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllDealers()
    public Collection getAllDealers()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getAllDealers_11, null, 8094658613380312074L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCSR()
    public Collection getCSR()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getCSR_12, null, -2878543076720544451L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCSRById(String)
    public Collection getCSRById(String ctsId)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getCSRById_13, new java.lang.Object[] { ctsId }, 4288975195871549324L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCSRById(Collection)
    public Collection getCSRById(Collection ctsIds)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getCSRById_14, new java.lang.Object[] { ctsIds }, 2924234520200704584L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCSRDataForDeallocation(Collection)
    public Collection getCSRDataForDeallocation(Collection ids)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getCSRDataForDeallocation_15, new java.lang.Object[] { ids },
		    8963540092625056628L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCSRViews()
    public Collection getCSRViews()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getCSRViews_16, null, 3591517153925483238L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDealerById(String)
    public Collection getDealerById(String dealerId)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getDealerById_17, new java.lang.Object[] { dealerId },
		    2840399951192331320L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDealerById(Collection)
    public Collection getDealerById(Collection dealerId)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getDealerById_18, new java.lang.Object[] { dealerId },
		    -4361289532393745358L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDealerViews()
    public Collection getDealerViews()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getDealerViews_19, null, 3156524280273691306L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDealers()
    public Collection getDealers()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getDealers_20, null, 7322571082748312132L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getDealersOfUpdateLocation()
    public Collection getDealersOfUpdateLocation()
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_getDealersOfUpdateLocation_21, null, 3021264530110426059L);
	    return (Collection) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of resetPassword(String, String, String)
    public int resetPassword(String username, String currentPassword, String newPassword)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_resetPassword_22,
		    new java.lang.Object[] { username, currentPassword, newPassword }, 5707942441847588533L);
	    // As with the other int-returning calls, a null reply ends in a NullPointerException when
	    // unboxed.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setLoginInfo(LoggedInStaffInfo)
    public void setLoginInfo(LoggedInStaffInfo loggedInStaffInfo)
	throws java.rmi.RemoteException
    {
	try {
	    // The reply of this void operation is ignored; only exceptions reach the caller.
	    ref.invoke(this, $method_setLoginInfo_23,
		    new java.lang.Object[] { loggedInStaffInfo }, -13253239490750064L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of updateDealer(DealerInfo)
    public ResultObject updateDealer(DealerInfo dealer)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_updateDealer_24, new java.lang.Object[] { dealer },
		    -3927703841605754015L);
	    return (ResultObject) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of updateLoginInfoDealer(DealerInfo)
    public ResultObject updateLoginInfoDealer(DealerInfo dealer)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result =
		ref.invoke(this, $method_updateLoginInfoDealer_25, new java.lang.Object[] { dealer },
		    6574264842826841184L);
	    return (ResultObject) $result;
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Loads a class by its fully qualified name for the Class cache. Only the static block calls
     * it, and only when a cached field is still null.
     */
    static java.lang.Class class$(java.lang.String $className) {
	try {
	    // Class.forName uses the class loader of this stub class, so the interfaces and parameter
	    // types must be visible to that loader.
	    return java.lang.Class.forName($className);
	} catch (java.lang.ClassNotFoundException e) {
	    // A missing class becomes a NoClassDefFoundError carrying the original message. Like the
	    // NoSuchMethodError above, it stops this class from initializing.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
}
