/*
 * A client-side RMI proxy for a remote master-data manager. Each interface method packs its
 * arguments into an Object array and forwards them through the inherited RemoteRef with a Method
 * handle and a long method hash, then casts the reply back to the declared return type. The static
 * initializer resolves every Method handle once, before any call can run, using Class objects
 * cached in static fields through class$. RuntimeException and RemoteException pass through
 * unchanged, and so does DuplicateEntryException where the method declares it; any other checked
 * exception is wrapped in UnexpectedException. The only setup needed is construction with a
 * RemoteRef.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.IJISPRemoteObject;
import jisp.base.IMasterManager;

public final class MerchantAccountManagerImpl_Stub
    extends RemoteStub
    implements IMasterManager, IJISPRemoteObject, Remote
{
    /**
     * Fixes the serialized identity of the stub, since RemoteStub is Serializable. Client and
     * server copies with different values would fail to deserialize the stub.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * These Method handles are filled once by the static initializer and passed to ref.invoke to
     * name the operation. The numeric suffix keeps overloads apart, for example getAllData() in _1
     * and getAllData(Collection) in _2.
     */
    private static Method $method_delete_0;
    private static Method $method_getAllData_1;
    private static Method $method_getAllData_2;
    private static Method $method_getById_3;
    private static Method $method_insert_4;
    private static Method $method_insert_5;
    private static Method $method_setLoginInfo_6;
    private static Method $method_update_7;
    private static Method $method_update_8;
    
    /**
     * These are lazy Class caches. Each lookup expression uses the field if it is non-null, and
     * otherwise loads the class through class$ and stores it, so repeated parameter types are
     * resolved once and reused.
     */
    static Class class$jisp$base$IMasterManager;
    static Class class$java$util$Collection;
    static Class class$java$lang$Object;
    static Class class$jisp$base$IJISPRemoteObject;
    static Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    static {
        try {
            // getMethod needs the exact parameter types, so each lookup lists the declared Class
            // objects. setLoginInfo is looked up on IJISPRemoteObject and every other operation on
            // IMasterManager.
            $method_delete_0 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("delete", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_getAllData_1 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("getAllData", new Class[] {});
            $method_getAllData_2 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("getAllData", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_getById_3 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("getById", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_insert_4 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("insert", new Class[] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
            $method_insert_5 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("insert", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_setLoginInfo_6 = (class$jisp$base$IJISPRemoteObject != null ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {(class$eleclipse$util$logininfo$LoggedInStaffInfo != null ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = class$("eleclipse.util.logininfo.LoggedInStaffInfo")))});
            $method_update_7 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("update", new Class[] {(class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")))});
            $method_update_8 = (class$jisp$base$IMasterManager != null ? class$jisp$base$IMasterManager : (class$jisp$base$IMasterManager = class$("jisp.base.IMasterManager"))).getMethod("update", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
        } catch (NoSuchMethodException e) {
            // A missing signature means the interface no longer matches what this stub expects.
            // Turning the error into NoSuchMethodError makes class initialization fail, so no
            // instance can be created with unresolved handles.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public MerchantAccountManagerImpl_Stub(RemoteRef ref) {
        // RemoteStub keeps this reference as the protected field ref, which every remote method
        // below uses to reach the server object.
        super(ref);
    }
    
    // methods from remote interfaces
    // implementation of delete(Collection)
    public int delete(Collection $param_Collection_1)
            throws RemoteException {
        try {
            // The long argument is the method hash that RemoteRef.invoke sends to identify the
            // operation, and it must match the hash the server computes for delete(Collection).
            // The reply arrives boxed as an Integer and is unboxed; a null reply would throw
            // NullPointerException.
            Object $result = ref.invoke(this, $method_delete_0, new Object[] {
                $param_Collection_1 }, -380571110438519927L);
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getAllData()
    public Collection getAllData() throws RemoteException {
        try {
            // The no-argument overload passes null instead of an empty array as its argument list.
            Object $result = ref.invoke(this, $method_getAllData_1, null,
                6918190902280341054L);
            // A reply of the wrong type throws ClassCastException inside the try, which the
            // RuntimeException clause rethrows as is.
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
            throws RemoteException {
        try {
            // The argument Collection is marshalled to the server, so its elements must be
            // serializable for the call to succeed.
            Object $result = ref.invoke(this, $method_getAllData_2,
                new Object[] { $param_Collection_1 }, -276694536709060971L);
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
            throws RemoteException {
        try {
            // The reply is whatever Collection the server returns for the given key collection;
            // nothing is checked on the client side.
            Object $result = ref.invoke(this, $method_getById_3,
                new Object[] { $param_Collection_1 }, -7211191491086187493L);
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
            throws DuplicateEntryException, RemoteException {
        try {
            // DuplicateEntryException is declared by insert, so it gets its own catch before
            // Exception and reaches the caller with its original type.
            Object $result = ref.invoke(this, $method_insert_4, new Object[] {
                $param_Object_1 }, -3337524866482071921L);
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
    
    // implementation of insert(Collection)
    public ResultObject insert(Collection $param_Collection_1)
            throws DuplicateEntryException, RemoteException {
        try {
            // The Collection overload uses a different Method handle and hash from insert(Object),
            // so the server dispatches it as a separate operation.
            Object $result = ref.invoke(this, $method_insert_5, new Object[] {
                $param_Collection_1 }, 711441162358231250L);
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
            throws RemoteException {
        try {
            // The reply of invoke is discarded because setLoginInfo is void. The staff info object
            // is sent to the server and must be serializable.
            ref.invoke(this, $method_setLoginInfo_6,
                new Object[] { $param_LoggedInStaffInfo_1 },
                -13253239490750064L);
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
            throws DuplicateEntryException, RemoteException {
        try {
            // update follows the same pattern as insert: a ResultObject reply, with
            // DuplicateEntryException passed through.
            Object $result = ref.invoke(this, $method_update_7, new Object[] {
                $param_Object_1 }, 4324014126349850153L);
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
            throws DuplicateEntryException, RemoteException {
        try {
            // The hash and Method handle here belong to update(Collection); swapping them with
            // update(Object) would invoke the wrong overload on the server.
            Object $result = ref.invoke(this, $method_update_8, new Object[] {
                $param_Collection_1 }, -1462285328670315415L);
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
    
    // synthetic class resolution
    static Class class$(String className) {
        // Class.forName throws a checked ClassNotFoundException, which cannot be thrown from the
        // initializer expressions. It is converted to NoClassDefFoundError, keeping the message,
        // so a missing class aborts stub initialization.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
