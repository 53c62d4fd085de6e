/*
 * Client-side RMI proxy for IDeviceServiceRelationManager and IJISPRemoteObject. Each interface
 * method packs its arguments into an Object array, forwards them through the inherited RemoteRef
 * to the exported server object, and casts the reply to its declared return type. The static
 * initializer resolves one reflective Method per remote method when the class loads, and every
 * call passes its cached Method together with a fixed long to ref.invoke. Checked exceptions other
 * than RemoteException reach callers wrapped in UnexpectedException.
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

import jisp.base.DeviceServiceRelationInfo;
import jisp.base.IDeviceServiceRelationManager;
import jisp.base.IJISPRemoteObject;

/**
 * The class implements the same remote interfaces as the server object, so a client holding either
 * interface type can use an instance directly, and Remote marks it for RMI.
 */
public final class DeviceServiceRelationManagerImpl_Stub extends RemoteStub implements IDeviceServiceRelationManager, IJISPRemoteObject, Remote { 
    // constructors
    public DeviceServiceRelationManagerImpl_Stub(RemoteRef ref)
    { 
        // RemoteStub keeps this reference as the `ref` field, and every method below invokes
        // through it.
        super(ref); 
    }

    
    // methods from remote interfaces
    
    // implementation of addData(DeviceServiceRelationInfo)
    public ResultObject addData(DeviceServiceRelationInfo info) 
        throws RemoteException
    {
        // RemoteRef.invoke is declared to throw Exception, so this try narrows what can escape to
        // the RemoteException allowed by the interface.
        try { 
            // The single argument travels as a one-element array. The long is the method hash RMI
            // sends to select the method on the server, so it must stay in agreement with the
            // server side's addData(DeviceServiceRelationInfo).
            Object $result = ref.invoke(this, $method_addData_0, new Object[] { info }, -1671141048691686035L);
            // The cast assumes the server replied with a ResultObject, and a null reply casts to
            // null.
            return ((ResultObject) $result);
        }catch (RuntimeException e) {
            // Unchecked exceptions, including those thrown by the server method and sent back,
            // pass through unchanged. This catch must come before catch (Exception), or they would
            // be wrapped.
            throw e;
        }catch (RemoteException e) {
            // RemoteException is already allowed by the signature, so it is rethrown as is.
            throw e;
        }catch (Exception e) {
            // Any other checked exception cannot be declared here, so it is wrapped in
            // UnexpectedException, itself a RemoteException, with the original kept as its cause.
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of deleteByRecord(DeviceServiceRelationInfo)
    public ResultObject deleteByRecord(DeviceServiceRelationInfo info) 
        throws RemoteException
    {
        try { 
            // This uses the same pattern as addData but its own Method and hash, so the server
            // runs deleteByRecord.
            Object $result = ref.invoke(this, $method_deleteByRecord_1, new Object[] { info }, 1561921834659022637L);
            return ((ResultObject) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of getAllData()
    public Collection getAllData() 
        throws RemoteException
    {
        try { 
            // getAllData has no parameters, so null is passed in place of an argument array.
            Object $result = ref.invoke(this, $method_getAllData_2, null, 6918190902280341054L);
            // The Collection is raw, and its element types are whatever the server put in it, with
            // nothing checked here.
            return ((Collection) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of getCollectionByID(Collection)
    public Collection getCollectionByID(Collection collection) 
        throws RemoteException
    {
        try { 
            // The Collection argument is serialized for the call, so its elements must be
            // serializable.
            Object $result = ref.invoke(this, $method_getCollectionByID_3, new Object[] { collection }, 5928252604980496051L);
            return ((Collection) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of getCollectionByServiceID(Collection)
    public Collection getCollectionByServiceID(Collection collection) 
        throws RemoteException
    {
        try { 
            // The parameter type matches getCollectionByID, but a different Method and hash select
            // getCollectionByServiceID on the server.
            Object $result = ref.invoke(this, $method_getCollectionByServiceID_4, new Object[] { collection }, -3011065432488884911L);
            return ((Collection) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of getMapByID(Collection)
    public Map getMapByID(Collection collection) 
        throws RemoteException
    {
        try { 
            // The reply is cast to a raw Map.
            Object $result = ref.invoke(this, $method_getMapByID_5, new Object[] { collection }, 3548864893129347954L);
            return ((Map) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of setLoginInfo(LoggedInStaffInfo)
    public void setLoginInfo(LoggedInStaffInfo info) 
        throws RemoteException
    {
        try { 
            // Because setLoginInfo is void, the result of invoke is ignored. Its Method comes from
            // IJISPRemoteObject, not the manager interface.
            ref.invoke(this, $method_setLoginInfo_6, new Object[] { info }, -13253239490750064L);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of updateData(DeviceServiceRelationInfo)
    public ResultObject updateData(DeviceServiceRelationInfo info) 
        throws RemoteException
    {
        try { 
            // updateData follows the same marshal, invoke and cast steps as addData, with its own
            // hash.
            Object $result = ref.invoke(this, $method_updateData_7, new Object[] { info }, 2461457943780133169L);
            return ((ResultObject) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    
    // ********* variables to hold remote interface method objects
    
    private static Method $method_addData_0;
    /**
     * These fields and $method_addData_0 are set only once, in the static block below. The numeric
     * suffix just numbers them in that order.
     */
    private static Method $method_deleteByRecord_1;
    private static Method $method_getAllData_2;
    private static Method $method_getCollectionByID_3;
    private static Method $method_getCollectionByServiceID_4;
    private static Method $method_getMapByID_5;
    private static Method $method_setLoginInfo_6;
    private static Method $method_updateData_7;
    
    // ********* static method to create method objects

    static Class deviceServiceRelationManagerClass;
    /**
     * Each Class field stays null until the first expression in the static block that needs it
     * calls classForName. Later expressions reuse the stored value, so a name is looked up once.
     */
    static Class deviceServiceRelationInfoClass;
    static Class collectionClass;
    static Class jispRemoteObjectClass;
    static Class loggedInStaffInfoClass;

    static {
        // If any lookup fails, class initialization fails, so a stub that no longer matches the
        // interfaces breaks when the class is first used rather than at a particular call.
        try {
            // IDeviceServiceRelationManager methods
            $method_addData_0 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("addData", new Class[] {(deviceServiceRelationInfoClass != null ? deviceServiceRelationInfoClass : (deviceServiceRelationInfoClass = classForName("jisp.base.DeviceServiceRelationInfo")))});
            // getMethod matches exact parameter classes, so this must name
            // DeviceServiceRelationInfo as declared in the interface.
            $method_deleteByRecord_1 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("deleteByRecord", new Class[] {(deviceServiceRelationInfoClass != null ? deviceServiceRelationInfoClass : (deviceServiceRelationInfoClass = classForName("jisp.base.DeviceServiceRelationInfo")))});
            // The empty Class array selects the no-argument getAllData.
            $method_getAllData_2 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("getAllData", new Class[] {});
            $method_getCollectionByID_3 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("getCollectionByID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            $method_getCollectionByServiceID_4 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("getCollectionByServiceID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            $method_getMapByID_5 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("getMapByID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            // IJISPRemoteObject methods
            $method_setLoginInfo_6 = (jispRemoteObjectClass != null ? jispRemoteObjectClass : (jispRemoteObjectClass = classForName("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {(loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = classForName("eleclipse.util.logininfo.LoggedInStaffInfo")))});
            // IDeviceServiceRelationManager methods
            $method_updateData_7 = (deviceServiceRelationManagerClass != null ? deviceServiceRelationManagerClass : (deviceServiceRelationManagerClass = classForName("jisp.base.IDeviceServiceRelationManager"))).getMethod("updateData", new Class[] {(deviceServiceRelationInfoClass != null ? deviceServiceRelationInfoClass : (deviceServiceRelationInfoClass = classForName("jisp.base.DeviceServiceRelationInfo")))});
        } catch (NoSuchMethodException e) {
            // NoSuchMethodException is checked and may not leave a static initializer, so it is
            // turned into an Error.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    
    // ********* method to convert class name to class object
    
    static Class classForName(String className) {
        try {
            // Class.forName resolves the name through the class loader that loaded this stub.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError with
            // the same message, which the static initializer may propagate.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
        
    
    /**
     * This fixes the serialization version of stub instances, which RMI hands between JVMs as
     * serialized objects.
     */
    private static final long serialVersionUID = 2L;      
    
}
