/*
 * Client-side RMI proxy for IDealerManager and IJISPRemoteObject. Each interface method packs its
 * arguments into an Object array and sends them through the RemoteRef kept by RemoteStub, together
 * with a pre-resolved Method and a fixed long, then casts the reply back to the declared return
 * type. The static initializer looks up all 18 Method objects once, when the class is initialized,
 * using class$ to load and cache the Class objects it needs. Unchecked exceptions, RemoteException
 * and any checked exception a method declares are rethrown as they are. Any other checked
 * exception is wrapped in UnexpectedException.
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

import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerValidationException;
import jisp.base.DeleteDealerException;
import jisp.base.IDealerManager;
import jisp.base.IJISPRemoteObject;

/**
 * Instances carry no state beyond the RemoteRef held by the superclass, so every method is a
 * stateless forward over that reference.
 */
public final class DealerManagerImpl_Stub
    extends RemoteStub
    implements IDealerManager, IJISPRemoteObject, Remote
{
    /**
     * A fixed serialization version for the stub object, which RemoteStub makes Serializable; both
     * ends must load a class with the same value to exchange it.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * The Method handles are resolved once in the static initializer and shared by every instance.
     * The numeric suffix keeps otherwise equal names apart, as with the two getDealerById fields.
     */
    private static Method $method_addDealerLogin_0;
    private static Method $method_createDealer_1;
    private static Method $method_deleteDealer_2;
    private static Method $method_deleteDealerLogin_3;
    private static Method $method_getActiveDealersOfUpdateLocation_4;
    private static Method $method_getAllActiveDealerViews_5;
    private static Method $method_getAllActiveDealers_6;
    private static Method $method_getAllDealerViews_7;
    private static Method $method_getAllDealers_8;
    /**
     * Handle for the getDealerById overload that takes a single String.
     */
    private static Method $method_getDealerById_9;
    /**
     * Handle for the getDealerById overload that takes a Collection.
     */
    private static Method $method_getDealerById_10;
    private static Method $method_getDealerViews_11;
    private static Method $method_getDealers_12;
    private static Method $method_getDealersOfUpdateLocation_13;
    private static Method $method_resetPassword_14;
    /**
     * Resolved from IJISPRemoteObject, where setLoginInfo is declared, rather than from
     * IDealerManager.
     */
    private static Method $method_setLoginInfo_15;
    private static Method $method_updateDealer_16;
    private static Method $method_updateLoginInfoDealer_17;
    
    /**
     * These Class caches start out null and are filled by class$ on first use, so later lookups of
     * the same type in the initializer skip Class.forName.
     */
    static Class class$jisp$base$IDealerManager;
    static Class class$java$util$Collection;
    static Class class$jisp$base$DealerInfo;
    static Class class$java$lang$String;
    static Class class$jisp$base$DealerEventCause;
    static Class class$jisp$base$IJISPRemoteObject;
    static Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    static {
	// Every lookup must succeed. A single missing signature aborts the whole initializer, so no
	// Method field is ever left null for a later invoke.
	try {
	    // Each ternary either reuses the cached Class field or loads it through class$ and stores
	    // it. getMethod matches on name and exact parameter types, so these arrays must mirror the
	    // interface declarations.
	    $method_addDealerLogin_0 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("addDealerLogin", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
	    $method_createDealer_1 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("createDealer", new Class[] {(class$jisp$base$DealerInfo != null ? class$jisp$base$DealerInfo : (class$jisp$base$DealerInfo = class$("jisp.base.DealerInfo")))});
	    $method_deleteDealer_2 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("deleteDealer", new Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$jisp$base$DealerEventCause != null ? class$jisp$base$DealerEventCause : (class$jisp$base$DealerEventCause = class$("jisp.base.DealerEventCause")))});
	    $method_deleteDealerLogin_3 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("deleteDealerLogin", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
	    // Methods without parameters are looked up with an empty type array.
	    $method_getActiveDealersOfUpdateLocation_4 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getActiveDealersOfUpdateLocation", new Class[] {});
	    $method_getAllActiveDealerViews_5 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getAllActiveDealerViews", new Class[] {});
	    $method_getAllActiveDealers_6 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getAllActiveDealers", new Class[] {});
	    $method_getAllDealerViews_7 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getAllDealerViews", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
	    $method_getAllDealers_8 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getAllDealers", new Class[] {});
	    // Same name as the next lookup; only the parameter type, String here and Collection there,
	    // selects which overload is bound.
	    $method_getDealerById_9 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getDealerById", new Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
	    $method_getDealerById_10 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getDealerById", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
	    $method_getDealerViews_11 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getDealerViews", new Class[] {});
	    $method_getDealers_12 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getDealers", new Class[] {});
	    $method_getDealersOfUpdateLocation_13 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("getDealersOfUpdateLocation", new Class[] {});
	    // Three String parameters, in the order dealerId, oldPassword, newPassword that
	    // resetPassword sends them.
	    $method_resetPassword_14 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("resetPassword", new Class[] {(class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
	    $method_setLoginInfo_15 = (class$jisp$base$IJISPRemoteObject != null ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {(class$eleclipse$util$logininfo$LoggedInStaffInfo != null ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = class$("eleclipse.util.logininfo.LoggedInStaffInfo")))});
	    $method_updateDealer_16 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("updateDealer", new Class[] {(class$jisp$base$DealerInfo != null ? class$jisp$base$DealerInfo : (class$jisp$base$DealerInfo = class$("jisp.base.DealerInfo")))});
	    $method_updateLoginInfoDealer_17 = (class$jisp$base$IDealerManager != null ? class$jisp$base$IDealerManager : (class$jisp$base$IDealerManager = class$("jisp.base.IDealerManager"))).getMethod("updateLoginInfoDealer", new Class[] {(class$jisp$base$DealerInfo != null ? class$jisp$base$DealerInfo : (class$jisp$base$DealerInfo = class$("jisp.base.DealerInfo")))});
	}
	catch (NoSuchMethodException e) {
	    // Turning the checked exception into an Error makes the failure surface as a failure to
	    // initialize this class, on its first use.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * Every call made through this stub goes over the given reference.
     */
    public DealerManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public ResultObject addDealerLogin(Collection logins)
	throws RemoteException, DealerValidationException {
	try {
	    // The long is passed to RemoteRef.invoke as this method's identifier and belongs to this
	    // exact signature. It changes only together with the interface method.
	    Object object = ref.invoke(this, $method_addDealerLogin_0,
				       new Object[] { logins },
				       -7352036041033108345L);
	    // The reply arrives typed as Object; a null reply passes through this cast as null.
	    return (ResultObject) object;
	}
	catch (RuntimeException runtimeexception) {
	    // Unchecked exceptions propagate unchanged. This catch must stay ahead of the general
	    // Exception catch, or they would be wrapped.
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (DealerValidationException dealervalidationexception) {
	    // addDealerLogin declares DealerValidationException, so it reaches the caller as itself;
	    // no other method here rethrows this type.
	    throw dealervalidationexception;
	}
	catch (Exception exception) {
	    // A checked exception that the method does not declare cannot be rethrown directly. It is
	    // wrapped, and the caller receives an UnexpectedException, a RemoteException subtype, with
	    // the original as its cause.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Loads a class by its fully qualified name for the initializer's caches. A
     * ClassNotFoundException becomes a NoClassDefFoundError carrying only the message, so
     * initialization stops instead of caching a null Class.
     */
    static Class class$(String string) {
	try {
	    return Class.forName(string);
	}
	catch (ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }
    
    /**
     * Same call pattern as addDealerLogin, but only RemoteException is declared, so every other
     * checked exception comes back wrapped.
     */
    public ResultObject createDealer(DealerInfo dealerInfo)
	throws RemoteException {
	try {
	    Object object = ref.invoke(this, $method_createDealer_1,
				       new Object[] { dealerInfo },
				       -8760451782004350692L);
	    return (ResultObject) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int deleteDealer
	(String dealerId, DealerEventCause cause)
	throws RemoteException, DeleteDealerException {
	try {
	    Object object = ref.invoke
		(this, $method_deleteDealer_2,
		 new Object[] { dealerId, cause },
		 -4167748516153546181L);
	    // An int result travels boxed as an Integer and is unboxed here; a null reply would throw
	    // NullPointerException at this line.
	    return ((Integer) object).intValue();
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (DeleteDealerException deletedealerexception) {
	    // DeleteDealerException is declared only by this method, and here it is passed through
	    // unwrapped.
	    throw deletedealerexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int deleteDealerLogin(Collection logins)
	throws RemoteException {
	try {
	    // The logins collection is sent as the sole argument; its elements must be serializable
	    // for the call to be marshalled.
	    Object object = ref.invoke(this, $method_deleteDealerLogin_3,
				       new Object[] { logins },
				       517889944343182757L);
	    // Unboxed in the same way as deleteDealer's result.
	    return ((Integer) object).intValue();
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getActiveDealersOfUpdateLocation()
	throws RemoteException {
	try {
	    // Methods without arguments pass a null argument array rather than an empty one.
	    Object object = ref.invoke(this,
				       $method_getActiveDealersOfUpdateLocation_4,
				       (Object[]) null, -6953521258144686000L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getAllActiveDealerViews() throws RemoteException {
	try {
	    // Same no-argument pattern; the reply is cast to Collection, and a null reply stays null.
	    Object object = ref.invoke(this, $method_getAllActiveDealerViews_5,
				       (Object[]) null, -3715983399153186711L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getAllActiveDealers() throws RemoteException {
	try {
	    // Identical in shape to the other no-argument queries; only the Method handle and
	    // identifier differ.
	    Object object = ref.invoke(this, $method_getAllActiveDealers_6,
				       (Object[]) null, 669181226801481342L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getAllDealerViews(Collection dealerIds)
	throws RemoteException {
	try {
	    // The id collection travels as the sole argument and the reply is cast back to Collection.
	    Object object = ref.invoke(this, $method_getAllDealerViews_7,
				       new Object[] { dealerIds },
				       -4952776151162910890L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getAllDealers() throws RemoteException {
	try {
	    // Same no-argument call pattern as getAllActiveDealers.
	    Object object = ref.invoke(this, $method_getAllDealers_8,
				       (Object[]) null, 8094658613380312074L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getDealerById(String dealerId)
	throws RemoteException {
	try {
	    // Uses $method_getDealerById_9, the String overload. Swapping it with the Collection
	    // handle would bind the call to the other overload on the remote side.
	    Object object = ref.invoke(this, $method_getDealerById_9,
				       new Object[] { dealerId },
				       2840399951192331320L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getDealerById(Collection dealerIds)
	throws RemoteException {
	try {
	    // Uses $method_getDealerById_10 and its own identifier, the pair that belongs to the
	    // Collection overload.
	    Object object = ref.invoke(this, $method_getDealerById_10,
				       new Object[] { dealerIds },
				       -4361289532393745358L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getDealerViews() throws RemoteException {
	try {
	    // No arguments are sent; the Collection reply is cast and returned as received.
	    Object object = ref.invoke(this, $method_getDealerViews_11,
				       (Object[]) null, 3156524280273691306L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getDealers() throws RemoteException {
	try {
	    // Same no-argument call pattern; the reply is returned without further checks.
	    Object object = ref.invoke(this, $method_getDealers_12,
				       (Object[]) null, 7322571082748312132L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public Collection getDealersOfUpdateLocation() throws RemoteException {
	try {
	    // Same no-argument call pattern as getActiveDealersOfUpdateLocation.
	    Object object = ref.invoke(this,
				       $method_getDealersOfUpdateLocation_13,
				       (Object[]) null, 3021264530110426059L);
	    return (Collection) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int resetPassword
	(String dealerId, String oldPassword, String newPassword)
	throws RemoteException {
	try {
	    // All three strings are sent in their declared order, oldPassword included.
	    Object object = ref.invoke(this, $method_resetPassword_14,
				       new Object[] { dealerId,
						      oldPassword,
						      newPassword },
				       5707942441847588533L);
	    // The int result is unboxed from the Integer reply, as in deleteDealer.
	    return ((Integer) object).intValue();
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * The only method here that comes from IJISPRemoteObject; because it returns void, the value
     * returned by invoke is ignored.
     */
    public void setLoginInfo(LoggedInStaffInfo staffInfo)
	throws RemoteException {
	try {
	    ref.invoke(this, $method_setLoginInfo_15,
		       new Object[] { staffInfo },
		       -13253239490750064L);
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ResultObject updateDealer(DealerInfo dealerInfo)
	throws RemoteException {
	try {
	    // One DealerInfo argument is sent, and the reply is cast to ResultObject.
	    Object object = ref.invoke(this, $method_updateDealer_16,
				       new Object[] { dealerInfo },
				       -3927703841605754015L);
	    return (ResultObject) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ResultObject updateLoginInfoDealer(DealerInfo dealerInfo)
	throws RemoteException {
	try {
	    // Uses the same argument and result types as updateDealer, but a separate Method handle
	    // and identifier, so the two calls never reach the same remote operation.
	    Object object = ref.invoke(this,
				       $method_updateLoginInfoDealer_17,
				       new Object[] { dealerInfo },
				       6574264842826841184L);
	    // A null reply passes through the cast as null, just as in the other ResultObject methods.
	    return (ResultObject) object;
	}
	catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	}
	catch (RemoteException remoteexception) {
	    throw remoteexception;
	}
	catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
}
