/*
 * Client-side RMI proxy for the bank manager remote object: each public method packs its arguments
 * into an Object array and forwards them through the inherited remote reference `ref`, together
 * with a reflected Method and a per-method hash, then casts the returned Object to the declared
 * type. The Method objects are resolved once in the static initializer and shared by every
 * instance. Exceptions follow one pattern throughout: runtime and remote failures, plus any
 * declared checked exception, pass through unchanged, while any other checked exception is wrapped
 * in UnexpectedException. Instances are built only from a RemoteRef, so each call depends on that
 * reference being set.
 */
package jisp.base.server;

public final class BankManagerImpl_Stub extends java.rmi.server.RemoteStub implements jisp.base.IBankManager, jisp.base.IMasterManager, jisp.base.IJISPRemoteObject, java.rmi.Remote {
    /**
     * Fixed serialVersionUID; stubs travel between JVMs by serialization, so both ends need to
     * agree on it.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One reflected Method per remote operation; overloads such as getAllData get separate fields
     * told apart by parameter types, and the numeric suffix only keeps the names unique.
     */
    private static java.lang.reflect.Method $method_delete_0;
    private static java.lang.reflect.Method $method_getAllActiveBanks_1;
    private static java.lang.reflect.Method $method_getAllData_2;
    private static java.lang.reflect.Method $method_getAllData_3;
    private static java.lang.reflect.Method $method_getById_4;
    private static java.lang.reflect.Method $method_insert_5;
    private static java.lang.reflect.Method $method_insert_6;
    private static java.lang.reflect.Method $method_setLoginInfo_7;
    private static java.lang.reflect.Method $method_update_8;
    private static java.lang.reflect.Method $method_update_9;
    
    static {
    	// Each operation is looked up on the interface that declares it, by exact parameter types,
    	// so a renamed method or a changed signature fails here rather than at call time.
    	try
        {
            $method_delete_0 = jisp.base.IMasterManager.class.getMethod("delete", new java.lang.Class[] {java.util.Collection.class});
            $method_getAllActiveBanks_1 = jisp.base.IBankManager.class.getMethod("getAllActiveBanks", new java.lang.Class[] {});
            $method_getAllData_2 = jisp.base.IMasterManager.class.getMethod("getAllData", new java.lang.Class[] {});
            $method_getAllData_3 = jisp.base.IMasterManager.class.getMethod("getAllData", new java.lang.Class[] {java.util.Collection.class});
            $method_getById_4 = jisp.base.IMasterManager.class.getMethod("getById", new java.lang.Class[] {java.util.Collection.class});
            $method_insert_5 = jisp.base.IMasterManager.class.getMethod("insert", new java.lang.Class[] {java.lang.Object.class});
            $method_insert_6 = jisp.base.IMasterManager.class.getMethod("insert", new java.lang.Class[] {java.util.Collection.class});
            $method_setLoginInfo_7 = jisp.base.IJISPRemoteObject.class.getMethod("setLoginInfo", new java.lang.Class[] {eleclipse.util.logininfo.LoggedInStaffInfo.class});
            $method_update_8 = jisp.base.IMasterManager.class.getMethod("update", new java.lang.Class[] {java.lang.Object.class});
            $method_update_9 = jisp.base.IMasterManager.class.getMethod("update", new java.lang.Class[] {java.util.Collection.class});
        }
        catch (java.lang.NoSuchMethodException error)
        {
            // Throwing an Error from the static initializer makes loading this class fail, so any
            // signature mismatch surfaces on first use of the stub.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
    
    
    
    // constructors
    public BankManagerImpl_Stub(java.rmi.server.RemoteRef ref)
    {
        // Stores the remote reference in the inherited `ref` field that every method below invokes
        // through.
        super(ref);
    }
    
    
    
    public int delete(java.util.Collection param1) throws java.rmi.RemoteException
    {
        try
        {
            // The long argument is the method hash RemoteRef passes to the server to name the
            // operation; it stays paired with $method_delete_0, and each method below carries its
            // own.
            Object $result = ref.invoke(this, $method_delete_0, new java.lang.Object[] {param1}, -380571110438519927L);
            // The remote int comes back boxed as an Integer; a null result would throw
            // NullPointerException on unboxing.
            return ((java.lang.Integer) $result).intValue();
        }
        catch (java.lang.RuntimeException e)
        {
            // RuntimeException is caught first so the general Exception clause below does not wrap
            // it; it reaches the caller as is.
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            // RemoteException is declared by the method, so it is rethrown unchanged; this clause
            // has to stay before the catch-all.
            throw e;
        }
        catch (java.lang.Exception e)
        {
            // Anything left is a checked exception the interface does not declare; wrapping it in
            // UnexpectedException, itself a RemoteException, keeps the throws clause valid.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public java.util.Collection getAllActiveBanks() throws java.rmi.RemoteException
    {
        try
        {
            // A no-argument operation passes null rather than an empty array as its argument list.
            Object $result = ref.invoke(this, $method_getAllActiveBanks_1, null, 2355554452759630867L);
            // The cast is unchecked against the element type; a result of another class fails with
            // ClassCastException, which the RuntimeException clause passes through.
            return ((java.util.Collection) $result );
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
        
// methods from IMasterManager
    public java.util.Collection getAllData() throws java.rmi.RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_getAllData_2, null, 6918190902280341054L);
            return ((java.util.Collection) $result);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public java.util.Collection getAllData(java.util.Collection param1) throws java.rmi.RemoteException
    {
        try
        {
            // Shares its name with the no-argument getAllData; the server tells the two apart only
            // by the Method object and hash sent here.
            Object $result = ref.invoke(this, $method_getAllData_3, new java.lang.Object[] {param1}, -276694536709060971L);
            return ((java.util.Collection) $result);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public java.util.Collection getById(java.util.Collection param1) throws java.rmi.RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_getById_4, new java.lang.Object[] {param1}, -7211191491086187493L);
            return ((java.util.Collection) $result );
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public eleclipse.util.ResultObject insert(java.lang.Object param1) throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_insert_5, new java.lang.Object[] {param1}, -3337524866482071921L);
            return ((eleclipse.util.ResultObject) $result);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (eleclipse.util.DuplicateEntryException e)
        {
            // DuplicateEntryException is declared by insert, so it is rethrown instead of being
            // wrapped; it must be caught before the general Exception clause.
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public eleclipse.util.ResultObject insert(java.util.Collection param1) throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
    {
        try
        {
            // Collection overload of insert; the whole collection is sent as one argument in a
            // single remote call.
            Object $result = ref.invoke(this, $method_insert_6, new java.lang.Object[] {param1}, 711441162358231250L);
            return ((eleclipse.util.ResultObject) $result );
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (eleclipse.util.DuplicateEntryException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
// methods from IJISPRemoteObject
    public void setLoginInfo(eleclipse.util.logininfo.LoggedInStaffInfo param1) throws java.rmi.RemoteException
    {
        try
        {
            // setLoginInfo returns void, so the result is ignored and only exceptions reach the
            // caller.
            Object $result = ref.invoke(this, $method_setLoginInfo_7, new java.lang.Object[] {param1}, -13253239490750064L);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public eleclipse.util.ResultObject update(java.lang.Object param1) throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_update_8, new java.lang.Object[] {param1}, 4324014126349850153L);
            return ((eleclipse.util.ResultObject) $result);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (eleclipse.util.DuplicateEntryException e)
        {
            // As in insert, the declared DuplicateEntryException passes through unwrapped.
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    public eleclipse.util.ResultObject update(java.util.Collection param1) throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_update_9, new java.lang.Object[] {param1}, -1462285328670315415L);
            return ((eleclipse.util.ResultObject) $result);
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (eleclipse.util.DuplicateEntryException e)
        {
            throw e;
        }
        catch (java.lang.Exception e)
        {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
