/*
 * Client-side RMI stub for a master manager. Each IMasterManager method, and setLoginInfo,
 * forwards its arguments through the inherited RemoteRef to the remote object and casts the reply
 * back to the declared return type. A static initializer looks up one reflective Method per remote
 * operation when the class loads. Each call passes that Method and a fixed operation hash to
 * ref.invoke. On the way back, runtime exceptions, remote exceptions and the declared
 * DuplicateEntryException pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.IJISPRemoteObject;
import jisp.base.IMasterManager;

public final class DefaultMasterManagerImpl_Stub extends RemoteStub implements IMasterManager, IJISPRemoteObject, Remote {
    /**
     * Fixed serialization version; stub instances serialize and deserialize across the two sides
     * only while this value matches.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Method handles resolved once in the static block. The numeric suffix only separates
     * overloads, such as the two forms of getAllData, insert and update.
     */
    private static java.lang.reflect.Method $method_delete_0;
    private static java.lang.reflect.Method $method_getAllData_1;
    private static java.lang.reflect.Method $method_getAllData_2;
    private static java.lang.reflect.Method $method_getById_3;
    private static java.lang.reflect.Method $method_insert_4;
    private static java.lang.reflect.Method $method_insert_5;
    private static java.lang.reflect.Method $method_setLoginInfo_6;
    private static java.lang.reflect.Method $method_update_7;
    private static java.lang.reflect.Method $method_update_8;
    /**
     * Class objects filled lazily by class$ on first use and reused by every later lookup.
     */
    static java.lang.Class class$jisp$base$IMasterManager;
    
    static java.lang.Class class$java$util$Collection;
    static java.lang.Class class$java$lang$Object;
    static java.lang.Class class$jisp$base$IJISPRemoteObject;
    static java.lang.Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    
    
    static {
	try {
	    // Each lookup names an interface method and its parameter types. A missing method becomes
	    // NoSuchMethodError, so a mismatch between this stub and the interface fails when the
	    // class loads rather than on the first call.
	    $method_delete_0 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("delete", new java.lang.Class[] {
		(class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection")) : class$java$util$Collection) });
	    $method_getAllData_1 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("getAllData", new java.lang.Class[] {});
	    $method_getAllData_2 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("getAllData", new java.lang.Class[] {
		(class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection")) : class$java$util$Collection) });
	    $method_getById_3 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("getById", new java.lang.Class[] {
		(class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection")) : class$java$util$Collection) });
	    $method_insert_4 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("insert", new java.lang.Class[] {
		(class$java$lang$Object == null ? (class$java$lang$Object = class$("java.lang.Object")) : class$java$lang$Object) });
	    $method_insert_5 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("insert", new java.lang.Class[] {
		(class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection")) : class$java$util$Collection) });
	    // setLoginInfo is resolved on IJISPRemoteObject rather than on IMasterManager.
	    $method_setLoginInfo_6 = (class$jisp$base$IJISPRemoteObject == null ? (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject")) : class$jisp$base$IJISPRemoteObject).getMethod("setLoginInfo", new java.lang.Class[] {
		(class$eleclipse$util$logininfo$LoggedInStaffInfo == null ? (class$eleclipse$util$logininfo$LoggedInStaffInfo = 
		class$("eleclipse.util.logininfo.LoggedInStaffInfo")) : class$eleclipse$util$logininfo$LoggedInStaffInfo) });
	    $method_update_7 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("update", new java.lang.Class[] {
		(class$java$lang$Object == null ? (class$java$lang$Object = class$("java.lang.Object")) : class$java$lang$Object) });
	    $method_update_8 = (class$jisp$base$IMasterManager == null ? (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager")) : class$jisp$base$IMasterManager).getMethod("update", new java.lang.Class[] {
		(class$java$util$Collection == null ? (class$java$util$Collection = class$("java.util.Collection")) : class$java$util$Collection) });
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    
    /**
     * The RemoteRef supplied by the RMI runtime identifies the remote endpoint; every call in this
     * class goes through it.
     */
    public DefaultMasterManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    
    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked and so may be thrown
     * from the static initializer.
     */
    static java.lang.Class class$(java.lang.String cname) {
	try {
	    return java.lang.Class.forName(cname);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    
    public int delete(Collection collection) throws java.rmi.RemoteException {
	try {
	    // The long argument is the method hash the remote side uses to select the operation. It
	    // must equal the server's hash for the same method, so it cannot be changed on its own.
	    // The int result arrives boxed as an Integer.
	    Object $result = ref.invoke(this, $method_delete_0, new java.lang.Object[] {
		collection },
		-380571110438519927L);
	    return ((Integer) $result).intValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only checked exceptions that the method does not declare reach this clause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public Collection getAllData() throws java.rmi.RemoteException {
	try {
	    // A null argument array is passed for the method that takes no arguments.
	    Object $result = ref.invoke(this, $method_getAllData_1,
	    null,
	    6918190902280341054L);
	    return ((Collection) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public Collection getAllData(Collection collection)
    throws java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getAllData_2, new java.lang.Object[] {
		collection },
		-276694536709060971L);
	    return ((Collection) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public Collection getById(Collection collection) throws java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_getById_3, new java.lang.Object[] {
		collection },
		-7211191491086187493L);
	    return ((Collection) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public ResultObject insert(java.lang.Object obj)
    throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_insert_4, new java.lang.Object[] {
		obj },
		-3337524866482071921L);
	    return ((ResultObject) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (eleclipse.util.DuplicateEntryException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public ResultObject insert(Collection collection)
    throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_insert_5, new java.lang.Object[] {
		collection },
		711441162358231250L);
	    return ((ResultObject) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (eleclipse.util.DuplicateEntryException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public void setLoginInfo(
    LoggedInStaffInfo userInfo) throws java.rmi.RemoteException {
	try {
	    // No reply is read because setLoginInfo returns nothing.
	    ref.invoke(this, $method_setLoginInfo_6, new java.lang.Object[] {
		userInfo },
		-13253239490750064L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public ResultObject update(java.lang.Object info)
    throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_update_7, new java.lang.Object[] {
		info },
		4324014126349850153L);
	    return ((ResultObject) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (eleclipse.util.DuplicateEntryException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
    
    
    public ResultObject update(Collection collection)
    throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException {
	try {
	    Object $result = ref.invoke(this, $method_update_8, new java.lang.Object[] {
		collection },
		-1462285328670315415L);
	    return ((ResultObject) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (eleclipse.util.DuplicateEntryException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
	    e);
	}
    }
}
