/*
 * Client-side proxy for a remote sales-return manager: each interface method forwards its
 * arguments over Java RMI and hands back whatever the server returns. A static initializer
 * resolves one reflective Method per remote operation from the interfaces, and every call passes
 * that Method, its arguments and a fixed per-method hash to the inherited remote reference.
 * Results are cast to the declared return type. Runtime, RemoteException and declared application
 * exceptions pass through unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package jisp.base.server;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

import jisp.base.IJISPRemoteObject;
import jisp.base.ISalesReturnManager;

/**
 * Final and stateless apart from the inherited remote reference, so one instance can be shared by
 * callers. It implements both business interfaces, so it can stand in wherever the server object
 * is expected.
 */
public final class SalesReturnManagerImpl_Stub
    extends RemoteStub
    implements ISalesReturnManager, IJISPRemoteObject, Remote
{
    /**
     * Stubs are serialized when passed between JVMs, so this value must match on both sides;
     * changing it makes stubs serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * The numeric suffix only tells the entries apart. The two getSalesReturnByID entries below
     * are overloads distinguished by parameter type: suffix 6 takes a String, suffix 7 takes a
     * Collection.
     */
    private static java.lang.reflect.Method $method_createSalesReturn_0;
    private static java.lang.reflect.Method $method_getActiveCDWithInvoice_1;
    private static java.lang.reflect.Method $method_getAllSalesReturn_2;
    private static java.lang.reflect.Method $method_getAllSalesReturnViews_3;
    private static java.lang.reflect.Method $method_getInactiveCDListForSalesReturn_4;
    private static java.lang.reflect.Method $method_getInvoiceCDList_5;
    private static java.lang.reflect.Method $method_getSalesReturnByID_6;
    private static java.lang.reflect.Method $method_getSalesReturnByID_7;
    private static java.lang.reflect.Method $method_setLoginInfo_8;
    private static java.lang.reflect.Method $method_updateSalesReturn_9;
    
    // lazily resolved classes for the method lookups below
    static java.lang.Class class$jisp$base$ISalesReturnManager;
    /**
     * Each of these caches stays null until class$ first loads it, and is then reused by later
     * lookups in the initializer.
     */
    static java.lang.Class class$jisp$base$SalesReturnInfo;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$java$util$Collection;
    static java.lang.Class class$jisp$base$IJISPRemoteObject;
    static java.lang.Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    static {
	// Lookups go through the interfaces rather than an implementation class, so every name and
	// parameter list here must match the interface declarations exactly. A mismatch throws
	// NoSuchMethodException, which is turned into an Error, so the stub class fails to load.
	try {
	    $method_createSalesReturn_0 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("createSalesReturn", new java.lang.Class[] { (class$jisp$base$SalesReturnInfo != null ? class$jisp$base$SalesReturnInfo : (class$jisp$base$SalesReturnInfo = class$("jisp.base.SalesReturnInfo"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getActiveCDWithInvoice_1 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getActiveCDWithInvoice", new java.lang.Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getAllSalesReturn_2 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getAllSalesReturn", new java.lang.Class[] {  });
	    $method_getAllSalesReturnViews_3 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getAllSalesReturnViews", new java.lang.Class[] {  });
	    $method_getInactiveCDListForSalesReturn_4 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getInactiveCDListForSalesReturn", new java.lang.Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getInvoiceCDList_5 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getInvoiceCDList", new java.lang.Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getSalesReturnByID_6 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getSalesReturnByID", new java.lang.Class[] { (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getSalesReturnByID_7 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("getSalesReturnByID", new java.lang.Class[] { (class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))) });
	    // setLoginInfo is declared on IJISPRemoteObject, not ISalesReturnManager, so it is
	    // resolved from that interface.
	    $method_setLoginInfo_8 = (class$jisp$base$IJISPRemoteObject != null
		       ? class$jisp$base$IJISPRemoteObject
		       : (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new java.lang.Class[] { (class$eleclipse$util$logininfo$LoggedInStaffInfo != null ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = class$("eleclipse.util.logininfo.LoggedInStaffInfo"))) });
	    $method_updateSalesReturn_9 = (class$jisp$base$ISalesReturnManager != null
		       ? class$jisp$base$ISalesReturnManager
		       : (class$jisp$base$ISalesReturnManager = class$("jisp.base.ISalesReturnManager"))).getMethod("updateSalesReturn", new java.lang.Class[] { (class$jisp$base$SalesReturnInfo != null ? class$jisp$base$SalesReturnInfo : (class$jisp$base$SalesReturnInfo = class$("jisp.base.SalesReturnInfo"))) });
	} catch (java.lang.NoSuchMethodException $e) {
	    // A static initializer cannot throw checked exceptions, so the failure is rethrown as an
	    // unchecked Error. The class then stays unusable for the life of the JVM.
	    throw new java.lang.NoSuchMethodError(
	                                        "stub class initialization failed");
	}
    }
    
    /**
     * The RemoteRef carries the connection to the exported server object and is stored in the
     * inherited ref field that every method below calls invoke on.
     */
    public SalesReturnManagerImpl_Stub(java.rmi.server.RemoteRef $ref) {
	super($ref);
    }
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the helper can be used
     * inline in the initializer's conditional expressions.
     */
    static java.lang.Class class$(java.lang.String $cn) {
	try {
	    return java.lang.Class.forName($cn);
	} catch (java.lang.ClassNotFoundException $e) {
	    throw new java.lang.NoClassDefFoundError($e.getMessage());
	}
    }
    
    /**
     * Both arguments travel to the server in declaration order and must be serializable. The
     * server's result comes back as a ResultObject.
     */
    public eleclipse.util.ResultObject createSalesReturn(jisp.base.SalesReturnInfo $param_SalesReturnInfo_1,
					      java.lang.String $param_String_2)
	throws java.rmi.RemoteException, jisp.base.InvalidSalesReturnException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_createSalesReturn_0, new java.lang.Object[] { $param_SalesReturnInfo_1, $param_String_2 }, 5004599184011827010L);
	    return (eleclipse.util.ResultObject) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (jisp.base.InvalidSalesReturnException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    // Any checked exception the interface does not declare ends up here, wrapped with the
	    // original as its cause.
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * The single String argument is sent unchanged, and the reply is cast to Collection.
     */
    public java.util.Collection getActiveCDWithInvoice(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getActiveCDWithInvoice_1, new java.lang.Object[] { $param_String_1 }, -9183344937274608092L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * No-argument operations pass null instead of an empty argument array.
     */
    public java.util.Collection getAllSalesReturn() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getAllSalesReturn_2,
			     null, -7731492966509474028L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * Same shape as getAllSalesReturn: no arguments, a null argument array and a Collection
     * result.
     */
    public java.util.Collection getAllSalesReturnViews()
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getAllSalesReturnViews_3,
			     null, 6459480277233371055L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * The two strings are passed positionally, so swapping them at a call site changes the request
     * without any compile-time error.
     */
    public java.util.Collection getInactiveCDListForSalesReturn(java.lang.String $param_String_1,
						     java.lang.String $param_String_2)
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getInactiveCDListForSalesReturn_4, new java.lang.Object[] { $param_String_1, $param_String_2 }, 1686611085722848446L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * Same two-String pattern as the previous method, but bound to its own Method and hash, so the
     * server dispatches it separately.
     */
    public java.util.Collection getInvoiceCDList(java.lang.String $param_String_1,
				      java.lang.String $param_String_2)
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getInvoiceCDList_5, new java.lang.Object[] { $param_String_1, $param_String_2 }, -7796368438916661227L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * String overload: it resolves to the suffix-6 Method, so Java's compile-time overload choice
     * decides which server method runs.
     */
    public java.util.Collection getSalesReturnByID(java.lang.String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getSalesReturnByID_6, new java.lang.Object[] { $param_String_1 }, 3023402334175642536L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * Collection overload, bound to the suffix-7 Method. A call with a literal null argument is
     * ambiguous between the two overloads and will not compile without a cast.
     */
    public java.util.Collection getSalesReturnByID(java.util.Collection $param_Collection_1)
	throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_getSalesReturnByID_7, new java.lang.Object[] { $param_Collection_1 }, 7375958095860203495L);
	    return (java.util.Collection) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * No result is read back; a normal return means only that the remote call completed without an
     * exception.
     */
    public void setLoginInfo(eleclipse.util.logininfo.LoggedInStaffInfo $param_LoggedInStaffInfo_1)
	throws java.rmi.RemoteException {
	try {
	    ref.invoke(this, $method_setLoginInfo_8, new java.lang.Object[] { $param_LoggedInStaffInfo_1 }, -13253239490750064L);
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
    
    /**
     * Like createSalesReturn, but it sends only the info object and keeps the same exception
     * passthrough for InvalidSalesReturnException.
     */
    public eleclipse.util.ResultObject updateSalesReturn(jisp.base.SalesReturnInfo $param_SalesReturnInfo_1)
	throws java.rmi.RemoteException, jisp.base.InvalidSalesReturnException {
	try {
	    java.lang.Object $result
		= ref.invoke(this, $method_updateSalesReturn_9, new java.lang.Object[] { $param_SalesReturnInfo_1 }, -7957929532350551998L);
	    // A reply of any other type fails this cast with ClassCastException. That is a
	    // RuntimeException, so the first catch rethrows it unwrapped.
	    return (eleclipse.util.ResultObject) $result;
	} catch (java.lang.RuntimeException $e) {
	    throw $e;
	} catch (java.rmi.RemoteException $e) {
	    throw $e;
	} catch (jisp.base.InvalidSalesReturnException $e) {
	    throw $e;
	} catch (java.lang.Exception $e) {
	    throw new java.rmi.UnexpectedException(
				      "undeclared checked exception", $e);
	}
    }
}
