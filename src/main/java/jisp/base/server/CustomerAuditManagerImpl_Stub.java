/*
 * Client-side RMI proxy for the customer audit manager: each interface method forwards its
 * arguments through the RemoteRef given at construction and casts the reply. The static
 * initializer resolves three reflective Method objects once: both getCollectionByID overloads on
 * ICustomerAuditManager and setLoginInfo on IJISPRemoteObject. It caches the loaded classes in
 * package fields so that later lookups reuse them. The three forwarding methods share the same
 * exception handling.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Date;

import jisp.base.ICustomerAuditManager;
import jisp.base.IJISPRemoteObject;

public final class CustomerAuditManagerImpl_Stub extends RemoteStub 
    implements ICustomerAuditManager, IJISPRemoteObject, Remote {

    private static final long serialVersionUID = 2L;
    
    
    /**
     * Resolved for the overload that takes a single Collection.
     */
    private static Method $method_getCollectionByID_0;
    
    /**
     * Resolved for the Collection, Date, Date overload; each Method field must stay paired with
     * its matching invoke call.
     */
    private static Method $method_getCollectionByID_1;
    
    private static Method $method_setLoginInfo_2;

    static Class customerAuditManagerClass;
    
    static Class collectionClass;
    
    static Class dateClass;
    
    static Class ijispRemoteObjectClass;
    
    static Class loggedInStaffInfoClass;

    static {
        try {
            // The parameter types must exactly match the interface signature, or getMethod fails
            // and class initialization throws NoSuchMethodError.
            $method_getCollectionByID_0 = (customerAuditManagerClass == null ? (customerAuditManagerClass = loadClass("jisp.base.ICustomerAuditManager")) : customerAuditManagerClass).getMethod("getCollectionByID", new Class[] {
                collectionClass == null ? (collectionClass = loadClass("java.util.Collection")) : collectionClass
            });
            // Date appears twice, for the start and end bounds; the second ternary finds the class
            // already cached by the first.
            $method_getCollectionByID_1 = (customerAuditManagerClass == null ? (customerAuditManagerClass = loadClass("jisp.base.ICustomerAuditManager")) : customerAuditManagerClass).getMethod("getCollectionByID", new Class[] {
                collectionClass == null ? (collectionClass = loadClass("java.util.Collection")) : collectionClass, dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass, dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass
            });
            $method_setLoginInfo_2 = (ijispRemoteObjectClass == null ? (ijispRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject")) : ijispRemoteObjectClass).getMethod("setLoginInfo", new Class[] {
                loggedInStaffInfoClass == null ? (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")) : loggedInStaffInfoClass
            });
        }
        catch(NoSuchMethodException nosuchmethodexception) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    public CustomerAuditManagerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            // A class lookup failure becomes an Error because static initialization cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public Collection getCollectionByID(Collection collection) throws RemoteException {
        try {
            // The long is the method hash RemoteRef.invoke uses to select the remote operation,
            // and the reply is cast to Collection.
            Object obj = ref.invoke(this, $method_getCollectionByID_0, new Object[] {
                collection
            }, 5928252604980496051L);
            return (Collection)obj;
        }
        catch(RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception) {
            throw remoteexception;
        }
        catch(Exception exception) {
            // Runtime and remote exceptions are rethrown as they are; any other checked exception
            // is wrapped in UnexpectedException since only RemoteException is declared.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public Collection getCollectionByID(Collection collection, Date date, Date date1) throws RemoteException {
        try {
            // Follows the single-argument form but with its own Method and hash, sending both
            // dates along with the ids.
            Object obj = ref.invoke(this, $method_getCollectionByID_1, new Object[] {
                collection, date, date1
            }, -8141257385717718469L);
            return (Collection)obj;
        }
        catch(RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception) {
            throw remoteexception;
        }
        catch(Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public void setLoginInfo(LoggedInStaffInfo loggedinstaffinfo) throws RemoteException {
        try {
            // setLoginInfo returns nothing, so the result of invoke is discarded.
            ref.invoke(this, $method_setLoginInfo_2, new Object[] {
                loggedinstaffinfo
            }, -13253239490750064L);
        }
        catch(RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception) {
            throw remoteexception;
        }
        catch(Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

}
