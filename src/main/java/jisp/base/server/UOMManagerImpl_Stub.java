/*
 * Acts as the client-side proxy for IUOMManager and IJISPRemoteObject, forwarding each call
 * through the RemoteRef given to the constructor. Each call passes a Method object resolved once
 * in a static block, the argument array and a fixed long constant. Results are cast back to the
 * declared return type. Every Method must resolve when the class loads, or loading fails with
 * NoSuchMethodError. All four methods sort exceptions the same way, so callers only see runtime
 * exceptions or RemoteException.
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

import jisp.base.IJISPRemoteObject;
import jisp.base.IUOMManager;

public final class UOMManagerImpl_Stub extends RemoteStub
  implements IUOMManager, IJISPRemoteObject, Remote 
{
  private static final long serialVersionUID = 2;

  private static java.lang.reflect.Method $method_getAllUOM_0;
 
  static {
    try {
      $method_getAllUOM_0 = jisp.base.IUOMManager.class.getMethod("getAllUOM", new Class[] {});
    } catch (java.lang.NoSuchMethodException e) {
      // Turning the lookup failure into an Error stops class initialization, so no instance can
      // exist with a null Method field.
      throw new java.lang.NoSuchMethodError(
        "stub class initialization failed");
    }
  }

    public Collection getAllUOM() 
		throws RemoteException 
	{
    try {
      // Methods without parameters pass null rather than an empty array as the argument list; the
      // returned Object is cast to Collection, so a result of another type surfaces here as
      // ClassCastException.
      Object $result = ref.invoke(this, $method_getAllUOM_0, null, -1704217787820428252L);
      return ((Collection) $result);
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }// getAllUOM 

 private static java.lang.reflect.Method $method_getUOMByID_1;
 
  static {
    try {
      // The parameter type is loaded by name through classForName, which is callable here even
      // though it is declared further down, because static methods can be used from any static
      // initializer.
      $method_getUOMByID_1 = jisp.base.IUOMManager.class.getMethod("getUOMByID", new Class[] {classForName("java.util.Collection")});
    } catch (java.lang.NoSuchMethodException e) {
      throw new java.lang.NoSuchMethodError(
        "stub class initialization failed");
    }
  }

    public Collection getUOMByID(Collection $param_Collection_1) 
		throws RemoteException 
	{
    try {
      Object $result = ref.invoke(this, $method_getUOMByID_1, new java.lang.Object[] {$param_Collection_1}, -9114132790356919288L);
      return ((Collection) $result);
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }// getUOMByID 

  private static java.lang.reflect.Method $method_getUOMForItemMaster_2;
 
  static {
    try {
      $method_getUOMForItemMaster_2 = jisp.base.IUOMManager.class.getMethod("getUOMForItemMaster", new Class[] {});
    } catch (java.lang.NoSuchMethodException e) {
      throw new java.lang.NoSuchMethodError(
        "stub class initialization failed");
    }
  }

    public Collection getUOMForItemMaster() 
		throws RemoteException 
	{
    try {
      Object $result = ref.invoke(this, $method_getUOMForItemMaster_2, null, 3058140607154314028L);
      return ((Collection) $result);
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }// getUOMForItemMaster 



  /**
   * The superclass stores this reference, and every remote call reads it back as ref.
   */
  public UOMManagerImpl_Stub(RemoteRef ref) {
	super(ref);
    }

  private static java.lang.reflect.Method $method_setLoginInfo_3;
  private static java.lang.Class IJISPRemoteObject_class;  
   private static java.lang.Class LoggedInStaffInfo_class;  

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so the failure can be
   * thrown from a static initializer.
   */
  private static java.lang.Class classForName(String className) {
	  try {
	    return Class.forName(className);
	  } catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	  }
	}
  static {
    try {
	    
	    // Each class field is loaded by name unless it is already set; setLoginInfo is then looked
	    // up on IJISPRemoteObject, not on IUOMManager.
	    IJISPRemoteObject_class = (IJISPRemoteObject_class != null)?IJISPRemoteObject_class:classForName("jisp.base.IJISPRemoteObject");
	    LoggedInStaffInfo_class = (LoggedInStaffInfo_class != null)?LoggedInStaffInfo_class:classForName("eleclipse.util.logininfo.LoggedInStaffInfo");
      $method_setLoginInfo_3 = IJISPRemoteObject_class.getMethod("setLoginInfo", new Class[] {LoggedInStaffInfo_class});
    } catch (java.lang.NoSuchMethodException e) {
      throw new java.lang.NoSuchMethodError(
        "stub class initialization failed");
    }
  }


    public void setLoginInfo(LoggedInStaffInfo $param_LoggedInStaffInfo_1) 
		throws RemoteException 
	{
    try {
      // setLoginInfo returns nothing, so the result of invoke is discarded.
      ref.invoke(this, $method_setLoginInfo_3, new java.lang.Object[] {$param_LoggedInStaffInfo_1}, -13253239490750064L);
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }// setLoginInfo 






 
}
