/*
 * Client-side RMI proxy for the bandwidth manager: each interface call is forwarded through the
 * RemoteRef held by RemoteStub, and the remote reply is cast back to the declared return type. The
 * static initializer resolves the reflective Method objects once, at class load, and every call
 * hands one of them to ref.invoke with a fixed long operation hash. Most methods are looked up on
 * IMasterManager and setLoginInfo on IJISPRemoteObject, so both interfaces must keep these exact
 * signatures. Each method rethrows runtime, remote and declared exceptions unchanged and wraps any
 * other checked exception.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.IBandwidthManager;
import jisp.base.IJISPRemoteObject;

/**
 * RMI stub class for class:
 * jisp.base.server.BandwidthManagerImpl
 */
public final class BandwidthManagerImpl_Stub
    extends RemoteStub 
    implements IBandwidthManager, IJISPRemoteObject, Remote
{
    /**
     * Fixed serialized-form version, so stubs serialized by one JVM deserialize in another that
     * holds this class; changing it breaks that exchange.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Written only by the static initializer. The numeric suffix ties each Method to the invoke
     * call and hash that use it, and overloads such as getAllData are told apart by these separate
     * fields.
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
     * Cached Class objects. Each lookup uses a null check followed by an assignment, so every
     * class is loaded once and then reused by later lookups in the same initializer.
     */
    static Class masterManagerClass;
    
    static Class collectionClass;
    
    static Class objectClass;
    
    static Class remoteObjectClass;
    
    static Class loginInfoClass;
    
    static {
	// If any lookup fails, the NoSuchMethodError escapes class initialization and the stub class
	// cannot be used at all. A missing class fails the same way through the NoClassDefFoundError
	// raised by classForName.
	try {
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_delete_0 = masterManagerClass.getMethod("delete", new Class[] {
		(collectionClass == null ? collectionClass =classForName("java.util.Collection") : collectionClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_getAllData_1 = masterManagerClass.getMethod("getAllData", new Class[] {
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_getAllData_2 = masterManagerClass.getMethod("getAllData", new Class[] {
		(collectionClass == null ? collectionClass =classForName("java.util.Collection") : collectionClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_getById_3 = masterManagerClass.getMethod("getById", new Class[] {
		(collectionClass == null ? collectionClass =classForName("java.util.Collection") : collectionClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_insert_4 = masterManagerClass.getMethod("insert", new Class[] {
		(objectClass == null ? objectClass =classForName("java.lang.Object") : objectClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_insert_5 = masterManagerClass.getMethod("insert", new Class[] {
		(collectionClass == null ? collectionClass =classForName("java.util.Collection") : collectionClass)
	    });
	    // setLoginInfo is declared on IJISPRemoteObject, not on IMasterManager, so it is resolved
	    // against that interface.
	    if (remoteObjectClass == null) remoteObjectClass = classForName("jisp.base.IJISPRemoteObject");
            $method_setLoginInfo_6 = remoteObjectClass.getMethod("setLoginInfo", new Class[] {
		(loginInfoClass == null ? loginInfoClass =classForName("eleclipse.util.logininfo.LoggedInStaffInfo") : loginInfoClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_update_7 = masterManagerClass.getMethod("update", new Class[] {
		(objectClass == null ? objectClass =classForName("java.lang.Object") : objectClass)
	    });
	    if (masterManagerClass == null) masterManagerClass = classForName("jisp.base.IMasterManager");
            $method_update_8 = masterManagerClass.getMethod("update", new Class[] {
		(collectionClass == null ? collectionClass =classForName("java.util.Collection") : collectionClass)
	    });
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    /**
     * The RemoteRef is supplied by the RMI runtime when the stub is unmarshalled or exported.
     * Every method call goes through it as ref.
     */
    public BandwidthManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    /**
     * Converts the checked ClassNotFoundException into an Error, so the lookup can be written
     * inline in the static initializer's expressions.
     */
    static Class classForName(String s) {
	try {
	    return(Class.forName(s));
	} catch (java.lang.ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    // implementation of delete(Collection)
    public int delete(Collection $param_Collection_1)
	throws RemoteException
    {
	try {
	    // The argument travels as a one-element array. The second-to-last argument picks the
	    // remote method, and the long must stay paired with it for the server to dispatch the
	    // call.
	    Object $result = ref.invoke(this, $method_delete_0, new Object[] {
		$param_Collection_1
	    }, -380571110438519927L);
	    // An int result crosses the wire boxed as Integer and is unboxed here.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // ref.invoke declares Exception, and this method declares only RemoteException. Any other
	    // checked exception is therefore wrapped in UnexpectedException, with the original kept as
	    // the cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllData()
    public Collection getAllData()
	throws RemoteException
    {
	try {
	    // A no-argument remote method is invoked with a null parameter array instead of an empty
	    // one.
	    Object $result = ref.invoke(this, $method_getAllData_1, null, 6918190902280341054L);
	    return ((Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAllData(Collection)
    public Collection getAllData(Collection $param_Collection_1)
	throws RemoteException
    {
	try {
	    // Same name as the no-argument getAllData, but a different Method and hash, so the server
	    // runs the Collection overload.
	    Object $result = ref.invoke(this, $method_getAllData_2, new Object[] {
		$param_Collection_1
	    }, -276694536709060971L);
	    return ((Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getById(Collection)
    public Collection getById(Collection $param_Collection_1)
	throws RemoteException
    {
	try {
	    // The lookup keys go as one Collection argument, and the matches come back as a
	    // Collection.
	    Object $result = ref.invoke(this, $method_getById_3, new Object[] {
		$param_Collection_1
	    }, -7211191491086187493L);
	    return ((Collection) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of insert(Object)
    public ResultObject insert(Object $param_Object_1)
	throws DuplicateEntryException, RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_insert_4, new Object[] {
		$param_Object_1
	    }, -3337524866482071921L);
	    return ((ResultObject) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (DuplicateEntryException e) {
	    // DuplicateEntryException is declared by insert, so it is rethrown as-is. This catch must
	    // come before the generic Exception catch, or the exception would be wrapped instead.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of insert(Collection)
    public ResultObject insert(Collection $param_Collection_1)
	throws DuplicateEntryException, RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_insert_5, new Object[] {
		$param_Collection_1
	    }, 711441162358231250L);
	    return ((ResultObject) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (DuplicateEntryException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setLoginInfo(LoggedInStaffInfo)
    public void setLoginInfo(LoggedInStaffInfo $param_LoggedInStaffInfo_1)
	throws RemoteException
    {
	try {
	    // The call returns nothing, so the reply value is ignored. Failures still surface through
	    // the exceptions below.
	    ref.invoke(this, $method_setLoginInfo_6, new Object[] {
		$param_LoggedInStaffInfo_1
	    }, -13253239490750064L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of update(Object)
    public ResultObject update(Object $param_Object_1)
	throws DuplicateEntryException, RemoteException
    {
	try {
	    // Object-form update. A DuplicateEntryException raised remotely reaches the caller
	    // unchanged.
	    Object $result = ref.invoke(this, $method_update_7, new Object[] {
		$param_Object_1
	    }, 4324014126349850153L);
	    return ((ResultObject) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (DuplicateEntryException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of update(Collection)
    public ResultObject update(Collection $param_Collection_1)
	throws DuplicateEntryException, RemoteException
    {
	try {
	    // Collection-form update, dispatched by its own Method and hash so that it does not
	    // collide with update(Object).
	    Object $result = ref.invoke(this, $method_update_8, new Object[] {
		$param_Collection_1
	    }, -1462285328670315415L);
	    return ((ResultObject) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (DuplicateEntryException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
