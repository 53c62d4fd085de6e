/*
 * Client-side proxy for the direct customer manager over Java RMI. Each interface method packs its
 * arguments into an Object array, or passes null when there are none. It sends them through the
 * inherited RemoteRef with the matching cached Method and a fixed hash, then casts the reply back
 * to the declared return type. A static initializer resolves all fourteen Method objects once,
 * when the class loads, and loads the interface and parameter classes lazily into shared static
 * fields. Runtime and remote exceptions reach the caller unchanged; any other checked exception is
 * wrapped in UnexpectedException.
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

import jisp.base.DirectCustomerInfo;
import jisp.base.IDirectCustomerManager;
import jisp.base.IJISPRemoteObject;

/**
 * Implements IJISPRemoteObject besides the manager interface, so setLoginInfo can be called
 * through this same proxy; being final, none of its forwarding can be overridden.
 */
public final class DirectCustomerManagerImpl_Stub extends RemoteStub implements IDirectCustomerManager, IJISPRemoteObject, Remote {
    /**
     * Serialized instances of this stub deserialize only against a class with the same value, so
     * changing it breaks that match.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Each remote operation has one reflective handle, filled once by the static initializer. The
     * numeric suffix keeps overloads apart, such as getAllDirectCustomerViews with and without a
     * Collection argument.
     */
    private static Method $method_createDirectCustomer_0;
    private static Method $method_getAllActiveDirectCustomer_1;
    private static Method $method_getAllActiveDirectCustomerViews_2;
    private static Method $method_getAllActiveDirectCustomersOfUpdateLocation_3;
    private static Method $method_getAllDirectCustomerViews_4;
    private static Method $method_getAllDirectCustomerViews_5;
    private static Method $method_getAllDirectCustomers_6;
    private static Method $method_getAllDirectCustomersOfUpdateLocation_7;
    private static Method $method_getDirectCustomerById_8;
    private static Method $method_getDirectCustomerById_9;
    private static Method $method_getDirectCustomerViews_10;
    private static Method $method_getDirectCustomers_11;
    /**
     * Looked up on IJISPRemoteObject rather than on IDirectCustomerManager, unlike the other
     * thirteen handles.
     */
    private static Method $method_setLoginInfo_12;
    private static Method $method_updateDirectCustomer_13;
    
   
    /**
     * RemoteStub keeps this RemoteRef as the protected field ref, which every method below invokes
     * through.
     */
    public DirectCustomerManagerImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }
    
    /**
     * Loads a class by its fully qualified name. A missing class becomes NoClassDefFoundError, an
     * unchecked Error, so the static initializer needs no handler for it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(
                localClassNotFoundException.getMessage());
        }
    }
    /**
     * Lazy caches for the Class objects used in the lookups. Each is loaded on first need in the
     * static block and reused after that, so IDirectCustomerManager is loaded once although
     * thirteen lookups refer to it.
     */
    static Class iDirectCustomerManagerClass;
    static Class directCustomerInfoClass;
    static Class collectionClass;
    static Class stringClass;
    static Class iJISPRemoteObjectClass;
    static Class loggedInStaffInfoClass;
    static {
        // Runs once, when the class is initialized. Each lookup names the method and its exact
        // parameter types; if the name or the types do not match the interface, getMethod throws
        // NoSuchMethodException.
        try {
            // Takes one DirectCustomerInfo; the class cached here is reused by the
            // updateDirectCustomer lookup at the end.
            $method_createDirectCustomer_0 = (
                iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass
                                                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "createDirectCustomer",
                new Class[] { directCustomerInfoClass != null ? directCustomerInfoClass
                                                              : (directCustomerInfoClass = loadClass("jisp.base.DirectCustomerInfo")) }); 
            
            // An empty Class array selects the overload that takes no arguments.
            $method_getAllActiveDirectCustomer_1 = ( iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllActiveDirectCustomer", new Class[0]);            
            
            $method_getAllActiveDirectCustomerViews_2 = ( iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllActiveDirectCustomerViews", new Class[0]);
            
            $method_getAllActiveDirectCustomersOfUpdateLocation_3 = ( iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllActiveDirectCustomersOfUpdateLocation", new Class[0]);
            
            $method_getAllDirectCustomerViews_4 = ( iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllDirectCustomerViews", new Class[0]);
            
            // Differs from the previous handle only by its Collection parameter, which is how
            // getMethod tells the two getAllDirectCustomerViews overloads apart.
            $method_getAllDirectCustomerViews_5 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllDirectCustomerViews",
                new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) });
            
            $method_getAllDirectCustomers_6 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllDirectCustomers", new Class[0]);
            
            $method_getAllDirectCustomersOfUpdateLocation_7 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getAllDirectCustomersOfUpdateLocation", new Class[0]);
            
            // This is the String overload of getDirectCustomerById; the Collection overload comes
            // next and reuses the collectionClass loaded just above.
            $method_getDirectCustomerById_8 = ( iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getDirectCustomerById",
                new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) });
            
            $method_getDirectCustomerById_9 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getDirectCustomerById",
                new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) });
            
            $method_getDirectCustomerViews_10 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getDirectCustomerViews", new Class[0]);
            
            $method_getDirectCustomers_11 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "getDirectCustomers", new Class[0]);
            
            // Loads IJISPRemoteObject and LoggedInStaffInfo, which this lookup alone uses.
            $method_setLoginInfo_12 = (iJISPRemoteObjectClass != null ? iJISPRemoteObjectClass 
                    : (iJISPRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))).getMethod(
                "setLoginInfo",
                new Class[] { loggedInStaffInfoClass != null ? loggedInStaffInfoClass 
                                                             : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")) }); 
            
            $method_updateDirectCustomer_13 = (iDirectCustomerManagerClass != null ? iDirectCustomerManagerClass 
                    : (iDirectCustomerManagerClass = loadClass("jisp.base.IDirectCustomerManager"))).getMethod(
                "updateDirectCustomer",
                new Class[] { directCustomerInfoClass != null ? directCustomerInfoClass 
                                                              : (directCustomerInfoClass = loadClass("jisp.base.DirectCustomerInfo")) });
        }
        catch (NoSuchMethodException localNoSuchMethodException) {
            // An Error thrown from a static initializer propagates as is and marks the class
            // unusable. Any later use of the stub then fails with NoClassDefFoundError instead of
            // reaching a remote call.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // implementation of createDirectCustomer(DirectCustomerInfo)
    public ResultObject createDirectCustomer(DirectCustomerInfo directCustomerInfo)
        throws RemoteException {
        try {
            // The last argument is the method hash that RemoteRef.invoke takes to identify the
            // operation. It has to match what the server expects for this signature, so it must
            // stay paired with this handle.
            Object localObject = ref.invoke(this,
                $method_createDirectCustomer_0,
                new Object[] { directCustomerInfo },
                -8231108435816344993L);
            // A reply of any other type fails this cast with ClassCastException, which the first
            // catch passes on unchanged.
            return (ResultObject) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            // Runtime exceptions go to the caller exactly as thrown, including those the server
            // raised that RMI delivers back.
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            // RemoteException is declared by this method, so it needs no wrapping.
            throw localRemoteException;
        }
        catch (Exception localException) {
            // invoke is declared to throw Exception. Any checked type other than RemoteException
            // is not in this method's throws clause, so it is wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
    // implementation of getAllActiveDirectCustomer()
    public Collection getAllActiveDirectCustomer() throws RemoteException{
        try {
            // null is passed as the argument array because the method takes no arguments.
            Object localObject = ref.invoke(this,
                $method_getAllActiveDirectCustomer_1,
                null,
                -5419649118788545965L);
            // Returns the raw Collection the server sent back; the element types are not checked
            // here.
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
    // implementation of getAllActiveDirectCustomerViews()
    public Collection getAllActiveDirectCustomerViews()
        throws RemoteException {
        try {
            // Same no-argument pattern as getAllActiveDirectCustomer, with its own Method handle
            // and hash.
            Object localObject = ref.invoke(this,
                    $method_getAllActiveDirectCustomerViews_2,
                null,
                -1314071879062514401L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
    // implementation of getAllActiveDirectCustomersOfUpdateLocation()
    public Collection getAllActiveDirectCustomersOfUpdateLocation()
        throws RemoteException {
        try {
            // Uses handle 3. Pairing a method with another handle and hash would run a different
            // remote operation under this name.
            Object localObject = ref.invoke(this,
                    $method_getAllActiveDirectCustomersOfUpdateLocation_3,
                null,
                -4616120351787288902L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getAllDirectCustomerViews()
    public Collection getAllDirectCustomerViews() throws RemoteException{
        try {
            // Uses handle 4, the overload of getAllDirectCustomerViews that takes no arguments.
            Object localObject = ref.invoke(this,
                $method_getAllDirectCustomerViews_4,
                null,
                -8061220393602637863L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getAllDirectCustomerViews(Collection)
    public Collection getAllDirectCustomerViews(Collection dealers)
        throws RemoteException {
        try {
            // Handle 5 is the Collection overload. RMI serializes the caller's collection as the
            // single argument, so the collection and its elements must be serializable or the call
            // fails while marshalling.
            Object localObject = ref.invoke(this,
                $method_getAllDirectCustomerViews_5, new Object[] { dealers },
                -7270407587200864678L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getAllDirectCustomers()
    public Collection getAllDirectCustomers() throws RemoteException{
        try {
            // Handle 6, with no arguments; exceptions follow the same three-way split as the
            // methods above.
            Object localObject = ref.invoke(this,
                $method_getAllDirectCustomers_6, null,
                -5660738286385679553L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getAllDirectCustomersOfUpdateLocation()
    public Collection getAllDirectCustomersOfUpdateLocation()
        throws RemoteException {
        try {
            // Handle 7, with a null argument array; the reply is cast like the other collection
            // getters.
            Object localObject = ref.invoke(this,
                $method_getAllDirectCustomersOfUpdateLocation_7, null,
                -5088301122756584965L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getDirectCustomerById(String)
    public Collection getDirectCustomerById(String dealerId)
        throws RemoteException {
        try {
            // Handle 8 is the String overload. A null id is still sent, as a one-element array
            // holding null.
            Object localObject = ref.invoke(this,
                $method_getDirectCustomerById_8, new Object[] { dealerId },
                -3608768063305982820L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getDirectCustomerById(Collection)
    public Collection getDirectCustomerById(Collection dealerIds)
        throws RemoteException {
        try {
            // Handle 9 sends the whole id collection in one call; both lookups by id return a
            // Collection.
            Object localObject = ref.invoke(this,
                $method_getDirectCustomerById_9,
                new Object[] { dealerIds },
                -7023800701031393914L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getDirectCustomerViews()
    public Collection getDirectCustomerViews() throws RemoteException {
        try {
            // Handle 10. This method and getAllDirectCustomerViews() are separate remote
            // operations with different hashes, even though the server implementation routes both
            // to the same helper call.
            Object localObject = ref.invoke(this,
                    $method_getDirectCustomerViews_10,
                null,
                -7110774515809245726L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of getDirectCustomers()
    public Collection getDirectCustomers() throws RemoteException {
        try {
            // Handle 11, with no arguments, cast to Collection on return.
            Object localObject = ref.invoke(this,
                $method_getDirectCustomers_11, null,
                -6856122072226285131L);
            return (Collection) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
    
 // implementation of setLoginInfo(LoggedInStaffInfo)
    public void setLoginInfo(LoggedInStaffInfo loginInfo)
        throws RemoteException {
        try {
            // The result of invoke is ignored because setLoginInfo is void. The hash passed here
            // is the same value DoInvoiceManagerImpl_Stub uses for setLoginInfo.
            ref.invoke(this,
                $method_setLoginInfo_12, new Object[] { loginInfo },
                -13253239490750064L);
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }
 // implementation of updateDirectCustomer(DirectCustomerInfo)
    public ResultObject updateDirectCustomer(DirectCustomerInfo customerInfo)
        throws RemoteException {
        try {
            // Handle 13 was resolved with the same DirectCustomerInfo class as
            // createDirectCustomer; the outcome comes back as a ResultObject.
            Object localObject = ref.invoke(this,
                $method_updateDirectCustomer_13,
                new Object[] { customerInfo },
                -7160494413509079384L);
            return (ResultObject) localObject;
        }
        catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        }
        catch (RemoteException localRemoteException) {
            throw localRemoteException;
        }
        catch (Exception localException) {
            // Same wrapping as every other method in this stub, so callers only ever see runtime
            // exceptions, RemoteException, or UnexpectedException.
            throw new UnexpectedException("undeclared checked exception",
                localException);
        }
    }

}
