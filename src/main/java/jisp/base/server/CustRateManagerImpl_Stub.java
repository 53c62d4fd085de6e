/*
 * Client-side RMI proxy for the customer-rate manager, built around the RemoteRef it receives and
 * forwarding setLoginInfo over it. A static initializer resolves the reflective Method for
 * IJISPRemoteObject.setLoginInfo(LoggedInStaffInfo) once, loading the classes lazily through
 * loadClass, so each call reuses the same Method object.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jisp.base.ICustRateManager;
import jisp.base.IJISPRemoteObject;

public final class CustRateManagerImpl_Stub extends RemoteStub implements
        ICustRateManager, IJISPRemoteObject, Remote {
    private static final long serialVersionUID = 2L;
    private static Method $method_setLoginInfo_0;

    static Class ijispRemoteObjectClass;

    static Class loggedInStaffInfoClass;

    static {
        try {

            // The class fields start out null, so each ternary loads and caches its class; a
            // missing method aborts class initialization with NoSuchMethodError.
            $method_setLoginInfo_0 = (ijispRemoteObjectClass == null ? (ijispRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))
                    : ijispRemoteObjectClass).getMethod("setLoginInfo", new Class[]{loggedInStaffInfoClass == null ? (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))
                        : loggedInStaffInfoClass});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    public CustRateManagerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    public void setLoginInfo(LoggedInStaffInfo info) throws RemoteException {
        try {
            // The long argument is the method hash RemoteRef.invoke uses to select the remote
            // operation.
            this.ref.invoke(this, $method_setLoginInfo_0, new Object[]{info}, -13253239490750064L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Runtime and remote exceptions pass through unchanged; any other checked exception is
            // wrapped because only RemoteException is declared.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A class lookup failure becomes an Error so it can surface from static
            // initialization, which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
