/*
 * Client-side proxy for IVacationManager and IJISPRemoteObject: each method passes its argument
 * through RemoteRef.invoke with a reflected Method and a fixed long, then casts the reply to the
 * declared return type. The Method objects are resolved once in the static initializer. The static
 * Class fields cache each interface or parameter type, so each type is loaded on first use only.
 * Exceptions keep the interface contract: runtime and remote exceptions pass through unchanged,
 * and any other checked exception is wrapped in UnexpectedException.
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

import jisp.base.IJISPRemoteObject;
import jisp.base.IVacationManager;
import jisp.base.VacationInfo;

/**
 * Stub class for remote object VacationManagerImpl.
 */
public final class VacationManagerImpl_Stub
  extends RemoteStub
  implements IVacationManager, IJISPRemoteObject, Remote
{
  private static final long serialVersionUID = 2;

  private static Method $method_createVacation_0;
  private static Method $method_deleteVacation_1;
  private static Method $method_setLoginInfo_2;
  private static Method $method_updateVacation_3;

  // cached Class objects
  static Class classIVacationManager;
  /**
   * Filled on first use through classForName; later lookups in the initializer reuse the cached
   * Class.
   */
  static Class classVacationInfo;
  static Class classCollection;
  static Class classIJISPRemoteObject;
  static Class classLoggedInStaffInfo;

  static {
    // A method missing from an interface makes class initialization fail with NoSuchMethodError,
    // so the stub cannot be used at all rather than failing on a single call.
    try {
      $method_createVacation_0 =
        (classIVacationManager!=null?classIVacationManager:(classIVacationManager=classForName("jisp.base.IVacationManager"))).
        getMethod(
          "createVacation",
          new Class[] { classVacationInfo!=null?classVacationInfo:(classVacationInfo=classForName("jisp.base.VacationInfo")) } );

      $method_deleteVacation_1 =
        (classIVacationManager!=null?classIVacationManager:(classIVacationManager=classForName("jisp.base.IVacationManager"))).
        getMethod(
          "deleteVacation",
          new Class[] { classCollection!=null?classCollection:(classCollection=classForName("java.util.Collection")) } );

      $method_setLoginInfo_2 =
        (classIJISPRemoteObject!=null?classIJISPRemoteObject:(classIJISPRemoteObject=classForName("jisp.base.IJISPRemoteObject"))).
        getMethod(
          "setLoginInfo",
          new Class[] { classLoggedInStaffInfo!=null?classLoggedInStaffInfo:(classLoggedInStaffInfo=classForName("eleclipse.util.logininfo.LoggedInStaffInfo")) } );

      $method_updateVacation_3 =
        (classIVacationManager!=null?classIVacationManager:(classIVacationManager=classForName("jisp.base.IVacationManager"))).
        getMethod(
          "updateVacation",
          new Class[] { classVacationInfo!=null?classVacationInfo:(classVacationInfo=classForName("jisp.base.VacationInfo")) } );
    }
    catch (java.lang.NoSuchMethodException d) {
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }

  // constructors
  public VacationManagerImpl_Stub(RemoteRef ref) {
    super(ref);
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which the static
   * initializer can throw without declaring it.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException d) {
      throw new NoClassDefFoundError(d.getMessage());
    }
  }

  // methods implementing IVacationManager
  public ResultObject createVacation(VacationInfo aVacation)
    throws RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_createVacation_0, new Object[] {aVacation}, 2026621283612682923L);
      return ((ResultObject)$result);
    }
    catch (RuntimeException d) {
      throw d; // rethrow
    }
    catch (RemoteException d) {
      throw d; // rethrow
    }
    catch (Exception d) {
      // Reached only for checked exceptions other than RemoteException, which createVacation
      // cannot declare.
      throw new java.rmi.UnexpectedException("undeclared checked exception", d);
    }
  }

  public int deleteVacation(Collection aDeleteList)
    throws RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_deleteVacation_1, new Object[] {aDeleteList}, 2289247703997717315L);
      // The reply arrives as a boxed Integer and is unboxed here; a null reply would throw
      // NullPointerException.
      return ((Integer)$result).intValue();
    }
    catch (RuntimeException d) {
      throw d; // rethrow
    }
    catch (RemoteException d) {
      throw d; // rethrow
    }
    catch (Exception d) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", d);
    }
  }

  public void setLoginInfo(LoggedInStaffInfo aLoginInfo)
    throws RemoteException
  {
    try {
      // The reply is discarded because setLoginInfo returns nothing, so only a thrown exception
      // reaches the caller.
      ref.invoke(this, $method_setLoginInfo_2, new Object[] {aLoginInfo}, -13253239490750064L);
    }
    catch (RuntimeException d) {
      throw d; // rethrow
    }
    catch (RemoteException d) {
      throw d; // rethrow
    }
    catch (Exception d) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", d);
    }
  }

  public ResultObject updateVacation(VacationInfo aVacation)
    throws RemoteException
  {
    try {
      // Takes the same VacationInfo parameter type as createVacation, so only the Method and the
      // long tell the two calls apart.
      Object $result = ref.invoke(this, $method_updateVacation_3, new Object[] {aVacation}, -3172848847790662708L);
      return ((ResultObject)$result);
    }
    catch (RuntimeException d) {
      throw d; // rethrow
    }
    catch (RemoteException d) {
      throw d; // rethrow
    }
    catch (Exception d) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", d);
    }
  }
}
