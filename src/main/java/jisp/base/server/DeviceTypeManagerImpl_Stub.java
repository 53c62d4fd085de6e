/*
 * Client-side RMI proxy for IDeviceTypeManager and IJISPRemoteObject. Each method marshals its
 * arguments, calls ref.invoke with a Method resolved once in the static initializer plus a fixed
 * hash, and casts the reply. RuntimeException and RemoteException pass through, and other checked
 * exceptions are wrapped in UnexpectedException.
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

import jisp.base.DeviceTypeInfo;
import jisp.base.IDeviceTypeManager;
import jisp.base.IJISPRemoteObject;

/**
 * The class implements the client-facing interfaces, so callers holding an IDeviceTypeManager
 * reach the server through it unchanged.
 */
public final class DeviceTypeManagerImpl_Stub extends RemoteStub implements IDeviceTypeManager, IJISPRemoteObject, Remote { 
    // constructors
    public DeviceTypeManagerImpl_Stub(RemoteRef ref)
    { 
        // The reference passed in is kept by RemoteStub as the `ref` used by every call below.
        super(ref); 
    }

    
    // methods from remote interfaces
    
    // implementation of addData(DeviceTypeInfo)
    public ResultObject addData(DeviceTypeInfo info) 
        throws RemoteException
    {
        // invoke may throw any Exception, and the catch blocks reduce that to what the interface
        // declares.
        try { 
            // The hash must stay in agreement with the server's addData(DeviceTypeInfo). The
            // Method used here is resolved from IDeviceTypeManager in the static block.
            Object $result = ref.invoke(this, $method_addData_0, new Object[] { info }, -5107079830894793129L);
            return ((ResultObject) $result);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            // Only checked exceptions other than RemoteException get here, because the two earlier
            // catches take the rest. The wrapper keeps the cause.
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of deleteByDataID(Collection)
    public ResultObject deleteByDataID(Collection collection) 
        throws RemoteException
    {
        try { 
            // A raw Collection of ids is sent as the single argument, so its elements must be
            // serializable.
            Object $result = ref.invoke(this, $method_deleteByDataID_1, new Object[] { collection }, 5602946458489929262L);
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
            // No arguments are sent, so null replaces the argument array. The same hash appears in
            // the device-service-relation stub for its own getAllData().
            Object $result = ref.invoke(this, $method_getAllData_2, null, 6918190902280341054L);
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
            // The reply is a raw Collection whose element types are not checked on this side.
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
    
    // implementation of getMapByID(Collection)
    public Map getMapByID(Collection collection) 
        throws RemoteException
    {
        try { 
            // The reply is cast to a raw Map, and a null reply casts to null.
            Object $result = ref.invoke(this, $method_getMapByID_4, new Object[] { collection }, 3548864893129347954L);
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
            // The method is void, so invoke's return value is not used. The method comes from
            // IJISPRemoteObject.
            ref.invoke(this, $method_setLoginInfo_5, new Object[] { info }, -13253239490750064L);
        }catch (RuntimeException e) {
            throw e;
        }catch (RemoteException e) {
            throw e;
        }catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", 
                e);
        }
        
    }
    
    // implementation of updateData(DeviceTypeInfo)
    public ResultObject updateData(DeviceTypeInfo info) 
        throws RemoteException
    {
        try { 
            // updateData uses its own hash, distinct from addData's, even though both take a
            // DeviceTypeInfo.
            Object $result = ref.invoke(this, $method_updateData_6, new Object[] { info }, -3348527505418750560L);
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
     * These fields and $method_addData_0 are assigned once in the static block. Each suffix is
     * that method's position in the block.
     */
    private static Method $method_deleteByDataID_1;
    private static Method $method_getAllData_2;
    private static Method $method_getCollectionByID_3;
    private static Method $method_getMapByID_4;
    private static Method $method_setLoginInfo_5;
    private static Method $method_updateData_6;
    
    // ********* static method to create method objects

    static Class deviceTypeManagerClass;
    /**
     * These stay null until a static-block expression first needs them, and later expressions
     * reuse the stored Class instead of resolving the name again.
     */
    static Class deviceTypeInfoClass;
    static Class collectionClass;
    static Class jispRemoteObjectClass;
    static Class loggedInStaffInfoClass;

    static {
        // A failed lookup aborts class initialization, so a mismatch between stub and interface
        // surfaces when the class is first used.
        try {
            // IDeviceTypeManager methods
            $method_addData_0 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("addData", new Class[] {(deviceTypeInfoClass != null ? deviceTypeInfoClass : (deviceTypeInfoClass = classForName("jisp.base.DeviceTypeInfo")))});
            // getMethod needs the exact declared parameter type, java.util.Collection here, not an
            // implementing class.
            $method_deleteByDataID_1 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("deleteByDataID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            $method_getAllData_2 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("getAllData", new Class[] {});
            $method_getCollectionByID_3 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("getCollectionByID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            $method_getMapByID_4 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("getMapByID", new Class[] {(collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")))});
            // IJISPRemoteObject methods
            $method_setLoginInfo_5 = (jispRemoteObjectClass != null ? jispRemoteObjectClass : (jispRemoteObjectClass = classForName("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {(loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = classForName("eleclipse.util.logininfo.LoggedInStaffInfo")))});
            // IDeviceTypeManager methods
            $method_updateData_6 = (deviceTypeManagerClass != null ? deviceTypeManagerClass : (deviceTypeManagerClass = classForName("jisp.base.IDeviceTypeManager"))).getMethod("updateData", new Class[] {(deviceTypeInfoClass != null ? deviceTypeInfoClass : (deviceTypeInfoClass = classForName("jisp.base.DeviceTypeInfo")))});
        } catch (NoSuchMethodException e) {
            // The checked NoSuchMethodException cannot escape a static initializer, so it becomes
            // NoSuchMethodError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    
    // ********* method to convert class name to class object
    
    static Class classForName(String className) {
        try {
            // The name is resolved through the class loader that loaded this stub.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes NoClassDefFoundError carrying the
            // original message, so the static block can propagate it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
        
    
    /**
     * This pins the serialization version of stub instances passed between JVMs.
     */
    private static final long serialVersionUID = 2L;      
    
}
