/*
 * Client-side RMI proxy for the location manager. Each interface method packs its arguments into
 * an Object array and passes them to the inherited RemoteRef's invoke, together with a reflective
 * Method handle and a fixed long hash that identifies the operation to the remote side. The Method
 * handles and the Class objects used to find them are static and are filled once by the static
 * initializer, so every call depends on that block having completed. Results come back as Object
 * and are cast to the declared return type, with Integer unboxed for the int-returning calls.
 * Declared exceptions escape unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;

import jisp.base.DuplicateValueException;
import jisp.base.IJISPRemoteObject;
import jisp.base.ILocationManager;

/**
 * Final and implements Remote plus both manager interfaces, so a client can hold it as an
 * ILocationManager. setLoginInfo comes from IJISPRemoteObject, which is why its Method handle is
 * looked up on that interface instead.
 */
public final class LocationManagerImpl_Stub extends RemoteStub implements ILocationManager, IJISPRemoteObject, Remote{
    public LocationManagerImpl_Stub(RemoteRef remoteRef)
    {
        // RemoteStub keeps the reference in its protected ref field, and every method below calls
        // invoke through that field.
        super(remoteRef);
    }

    public ResultObject addLocationInfo(String locationId, LocationData locationData)
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // The long argument identifies addLocationInfo(String, LocationData) to the remote
            // side and must match the value the server expects for that exact signature. A null
            // result from the server passes through the cast as null.
            return (ResultObject)ref.invoke(this, addLocationInfoMethod, new Object[] {locationId, locationData}, -6599905522826815098L);
        }
        catch(RuntimeException e)
        {
            // RuntimeException is rethrown first so the final catch(Exception) does not wrap it.
            // The specific clauses must come before that catch-all or they could never be reached.
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // A checked exception that is not in the throws clause cannot be rethrown as is, so it
            // is wrapped. UnexpectedException extends RemoteException, so callers still see it as
            // a remote failure.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void addLocationInfo(String locationId, LocationData locationDatas[])
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // Both overloads share the name addLocationInfo and differ only in parameter types, so
            // this one uses its own Method handle and hash. The Object returned by invoke is
            // discarded because the method is void.
            ref.invoke(this, addLocationInfoArrayMethod, new Object[] {locationId, locationDatas}, 6990594976339127510L);
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject createLocationWithParameters(String locationId, LocationData locationData, Collection collection, Collection collection1)
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // The two Collections are marshalled as ordinary arguments, so marshalling fails if
            // any of their elements is not serializable.
            return (ResultObject)ref.invoke(this, createLocationWithParametersMethod, new Object[] {locationId, locationData, collection, collection1}, 3395395511448529315L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Same wrapping rule as in addLocationInfo: only RuntimeException, RemoteException and
            // DuplicateValueException reach the caller unwrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject deleteLocationWithParameters(String locationId, boolean flag, Collection collection)
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // invoke takes Object[], so the primitive flag is boxed into a Boolean. The Method
            // handle declares Boolean.TYPE, which lets the RMI runtime marshal it as a primitive
            // boolean.
            return (ResultObject)ref.invoke(this, deleteLocationWithParametersMethod, new Object[] {locationId, new Boolean(flag), collection}, -7864586208711331082L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public LocationInfo getLocationInfo(String s)
        throws RemoteException
    {
        try
        {
            // The reply is cast to LocationInfo. A reply of another type throws ClassCastException
            // here, which the RuntimeException clause passes on unchanged.
            return (LocationInfo)ref.invoke(this, getLocationInfoMethod, new Object[] {s}, 2288193818815754310L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int moveLocationInfo(String s, String s1)
        throws RemoteException
    {
        try
        {
            // invoke returns the primitive int result boxed as an Integer, so it is unboxed here
            // to match the interface's int return type.
            return ((Integer)ref.invoke(this, moveLocationInfoMethod, new Object[] {s, s1}, 4152964051320253986L)).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int removeLocationInfo(String s, boolean flag)
        throws RemoteException
    {
        try
        {
            // The flag is boxed as in deleteLocationWithParameters, and the result is unboxed as
            // in moveLocationInfo.
            return ((Integer)ref.invoke(this, removeLocationInfoMethod, new Object[] {s, new Boolean(flag)}, 1770380098198203237L)).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setLoginInfo(LoggedInStaffInfo loggedinstaffinfo)
        throws RemoteException
    {
        try
        {
            // Uses setLoginInfoMethod, which was resolved on IJISPRemoteObject rather than
            // ILocationManager.
            ref.invoke(this, setLoginInfoMethod, new Object[] {loggedinstaffinfo}, -13253239490750064L);
            return;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject updateLocationInfo(LocationData locationdata)
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // The single and array overloads of updateLocationInfo differ only in parameter type,
            // so each has its own Method handle and hash.
            return (ResultObject)ref.invoke(this, updateLocationInfoMethod, new Object[] {locationdata}, -2002535898634716256L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject updateLocationInfo(LocationData alocationdata[])
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // The array is sent as one argument. The remote side receives the whole LocationData[]
            // in a single call.
            return (ResultObject)ref.invoke(this, updateLocationInfoArrayMethod, new Object[] {alocationdata}, 5811152887532002429L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject updateLocationWithParameters(LocationData locationdata, Collection collection, Collection collection1)
        throws RemoteException, DuplicateValueException
    {
        try
        {
            // Unlike createLocationWithParameters, no location ID is passed separately, so the
            // remote side has only the LocationData and the two Collections to identify the
            // target.
            return (ResultObject)ref.invoke(this, updateLocationWithParametersMethod, new Object[] {locationdata, collection, collection1}, -2392183093072463412L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateValueException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fixes the stub's serialized form version. The stub is itself serialized whenever a client
     * obtains it from a registry or as a remote call result.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One Method handle per remote operation, each filled by the static block. invoke uses the
     * handle's declared parameter types to marshal arguments.
     */
    private static Method addLocationInfoMethod;
    private static Method addLocationInfoArrayMethod;
    private static Method createLocationWithParametersMethod;
    private static Method deleteLocationWithParametersMethod;
    private static Method getLocationInfoMethod;
    private static Method moveLocationInfoMethod;
    private static Method removeLocationInfoMethod;
    private static Method setLoginInfoMethod;
    private static Method updateLocationInfoMethod;
    private static Method updateLocationInfoArrayMethod;
    private static Method updateLocationWithParametersMethod;
    /**
     * Cached Class objects. The static block loads each one the first time it is needed and reuses
     * it in later lookups through the null-check-then-assign expressions.
     */
    static Class iLocationManagerClass;
    static Class stringClass;
    static Class locationDataClass;
    static Class locationDataArrayClass;
    static Class collectionClass;
    static Class iJISPRemoteObjectClass;
    static Class loggedInStaffInfoClass;


    static{
        // Each lookup has its own try, and a missing method becomes NoSuchMethodError. That error
        // aborts class initialization, so the stub cannot be loaded if any matching interface
        // signature changes.
        try{
            // The ternary loads a Class only while its cached field is still null. For example,
            // stringClass is loaded here and reused by the later lookups that need String.
            addLocationInfoMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("addLocationInfo",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(locationDataClass != null ? locationDataClass : (locationDataClass = loadClass("eleclipse.util.location.LocationData")))});
        }catch(NoSuchMethodException nosuchmethodexception){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            // "[Leleclipse.util.location.LocationData;" is the JVM binary name of LocationData[],
            // which Class.forName accepts and resolves to the array class.
            addLocationInfoArrayMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("addLocationInfo",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(locationDataArrayClass != null ? locationDataArrayClass : (locationDataArrayClass = loadClass("[Leleclipse.util.location.LocationData;")))});
        }catch(NoSuchMethodException nosuchmethodexception1){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            createLocationWithParametersMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("createLocationWithParameters",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(locationDataClass != null ? locationDataClass : (locationDataClass = loadClass("eleclipse.util.location.LocationData"))),(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))),(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")))});
        }catch(NoSuchMethodException nosuchmethodexception2){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            // Boolean.TYPE is the primitive boolean class and matches the interface's boolean
            // parameter. Boolean.class would not match, and getMethod would throw.
            deleteLocationWithParametersMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("deleteLocationWithParameters",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),Boolean.TYPE,(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")))});
        }catch(NoSuchMethodException nosuchmethodexception3){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            getLocationInfoMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("getLocationInfo",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
        }catch(NoSuchMethodException nosuchmethodexception4){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            moveLocationInfoMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("moveLocationInfo",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
        }catch(NoSuchMethodException nosuchmethodexception5){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            removeLocationInfoMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("removeLocationInfo",new Class[] {(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),Boolean.TYPE});
        }catch(NoSuchMethodException nosuchmethodexception6){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            // Resolved on IJISPRemoteObject because setLoginInfo is declared there, not on
            // ILocationManager.
            setLoginInfoMethod = (iJISPRemoteObjectClass != null ? iJISPRemoteObjectClass : (iJISPRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo",new Class[] {(loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")))});
        }catch(NoSuchMethodException nosuchmethodexception7){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            updateLocationInfoMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("updateLocationInfo",new Class[] {(locationDataClass != null ? locationDataClass : (locationDataClass = loadClass("eleclipse.util.location.LocationData")))});
        }catch(NoSuchMethodException nosuchmethodexception8){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            // Same method name as updateLocationInfoMethod. The LocationData[] parameter type
            // selects the other overload.
            updateLocationInfoArrayMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("updateLocationInfo",new Class[] {(locationDataArrayClass != null ? locationDataArrayClass : (locationDataArrayClass = loadClass("[Leleclipse.util.location.LocationData;")))});
        }catch(NoSuchMethodException nosuchmethodexception9){
            throw new NoSuchMethodError("stub class initialization failed");
        }
        try{
            // Passing collectionClass twice matches the method's two Collection parameters in
            // order.
            updateLocationWithParametersMethod = (iLocationManagerClass != null ? iLocationManagerClass : (iLocationManagerClass = loadClass("jisp.base.ILocationManager"))).getMethod("updateLocationWithParameters",new Class[] {(locationDataClass != null ? locationDataClass : (locationDataClass = loadClass("eleclipse.util.location.LocationData"))),(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))),(collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")))});
        }catch(NoSuchMethodException nosuchmethodexception10){
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
    
    /**
     * Class.forName throws a checked ClassNotFoundException, which the static block cannot let
     * escape. Turning it into NoClassDefFoundError aborts class initialization with an Error
     * instead.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
