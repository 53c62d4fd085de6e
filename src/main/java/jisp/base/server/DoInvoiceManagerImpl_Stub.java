/*
 * Client proxy for the invoice manager over Java RMI, built the same way as the direct customer
 * stub. Two Method handles are resolved once at class load. doInvoice and setLoginInfo are each
 * forwarded through the inherited RemoteRef with a fixed hash. Runtime and remote exceptions pass
 * through unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jisp.base.IDoInvoiceManager;
import jisp.base.IJISPRemoteObject;

public final class DoInvoiceManagerImpl_Stub extends RemoteStub implements IDoInvoiceManager, IJISPRemoteObject, Remote {
    private static final long serialVersionUID = 2L;

    private static Method $method_doInvoice_0;

    private static Method $method_setLoginInfo_1;

  

    public DoInvoiceManagerImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the static block does not have to catch
     * ClassNotFoundException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(localClassNotFoundException
                    .getMessage());
        }
    }

    /**
     * Cached Class objects, each loaded at most once by the conditional expressions in the static
     * block.
     */
    static Class iDoInvoiceManagerClass;

    static Class iJISPRemoteObjectClass;

    static Class loggedInStaffInfoClass;

    static {
        try {
            $method_doInvoice_0 = (iDoInvoiceManagerClass != null ? iDoInvoiceManagerClass
                    : (iDoInvoiceManagerClass = loadClass("jisp.base.IDoInvoiceManager")))
                    .getMethod("doInvoice", new Class[0]);

            $method_setLoginInfo_1 = (iJISPRemoteObjectClass != null ? iJISPRemoteObjectClass
                    : (iJISPRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject")))
                    .getMethod(
                            "setLoginInfo",
                            new Class[] { loggedInStaffInfoClass != null ? loggedInStaffInfoClass
                                    : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")) });

        }
        catch (NoSuchMethodException localNoSuchMethodException) {
            // Stops class initialization when either method cannot be found, so a partly set-up
            // stub is never used.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // implementation of doInvoice()
    public int doInvoice() throws RemoteException {
        try {
            // null is passed as the argument array because doInvoice takes no arguments.
            Object localObject = ref.invoke(this,
                    $method_doInvoice_0, null, -8891556836047158342L);
            // The int result arrives boxed as an Integer and is unboxed here. A reply of another
            // type throws ClassCastException, which the first catch passes on.
            return ((Integer) localObject).intValue();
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
            // Same hash as DirectCustomerManagerImpl_Stub uses for setLoginInfo, since both call
            // the same IJISPRemoteObject method; the void result is discarded.
            ref.invoke(this,
                    $method_setLoginInfo_1, new Object[] { loginInfo },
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

}
