/*
 * Client-side RMI proxy that forwards each data call to a remote server object through its
 * RemoteRef. The static initializer resolves nine java.lang.reflect.Method handles once. Each
 * public method hands the matching handle, its arguments boxed in an Object array, and a fixed
 * method hash to ref.invoke, then casts the returned Object to the declared type. Failures are
 * sorted the same way throughout: runtime and remote exceptions pass through unchanged, the
 * declared DuplicateEntryException passes through for insert and update, and any other checked
 * exception is wrapped in UnexpectedException.
 */
package jisp.base.server;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

/**
 * The class keeps no state of its own beyond the inherited ref and the static Method handles
 * shared by all instances.
 */
public final class FreeUsageTypeManagerImpl_Stub extends RemoteStub implements jisp.base.IFreeUsageTypeManager, jisp.base.IJISPRemoteObject, Remote {
  private static final long serialVersionUID = 2L;

  /**
   * These handles are written only in the static initializer. The numeric suffix tells overloads
   * apart: for example, getAllData_1 takes no arguments while getAllData_2 takes a Collection.
   */
  private static java.lang.reflect.Method $method_delete_0;
  private static java.lang.reflect.Method $method_getAllData_1;
  private static java.lang.reflect.Method $method_getAllData_2;
  private static java.lang.reflect.Method $method_getById_3;
  private static java.lang.reflect.Method $method_insert_4;
  private static java.lang.reflect.Method $method_insert_5;
  private static java.lang.reflect.Method $method_setLoginInfo_6;
  private static java.lang.reflect.Method $method_update_7;
  private static java.lang.reflect.Method $method_update_8;

  static {
    try {
      // Parameter types are loaded by name, so a class missing from the client classpath surfaces
      // here, during class initialization, rather than at the first remote call.
      Class masterManagerClass = java.lang.Class.forName("jisp.base.IMasterManager");
      Class collectionClass = java.lang.Class.forName("java.util.Collection");
      Class objectClass = java.lang.Class.forName("java.lang.Object");
      Class remoteObjectClass = java.lang.Class.forName("jisp.base.IJISPRemoteObject");
      Class loggedInStaffInfoClass = java.lang.Class.forName("eleclipse.util.logininfo.LoggedInStaffInfo");
      // The CRUD and query handles are resolved on IMasterManager and the login handle on
      // IJISPRemoteObject, each by exact parameter types. That is why overloads such as
      // insert(Object) and insert(Collection) get distinct handles.
      $method_delete_0 = masterManagerClass.getMethod("delete", new Class[] {collectionClass});
      $method_getAllData_1 = masterManagerClass.getMethod("getAllData", new Class[] {});
      $method_getAllData_2 = masterManagerClass.getMethod("getAllData", new Class[] {collectionClass});
      $method_getById_3 = masterManagerClass.getMethod("getById", new Class[] {collectionClass});
      $method_insert_4 = masterManagerClass.getMethod("insert", new Class[] {objectClass});
      $method_insert_5 = masterManagerClass.getMethod("insert", new Class[] {collectionClass});
      $method_setLoginInfo_6 = remoteObjectClass.getMethod("setLoginInfo", new Class[] {loggedInStaffInfoClass});
      $method_update_7 = masterManagerClass.getMethod("update", new Class[] {objectClass});
      $method_update_8 = masterManagerClass.getMethod("update", new Class[] {collectionClass});
    } catch (java.lang.ClassNotFoundException e) {
      // Turning the checked lookup failure into an Error aborts class initialization. Later uses
      // of the stub class then fail instead of running with null Method fields.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    } catch (java.lang.NoSuchMethodException e) {
      // A missing method gets a fixed message, and the NoSuchMethodException itself is not
      // attached.
      throw new java.lang.NoSuchMethodError(
        "stub class initialization failed");
    }
  }

  /**
   * RemoteStub keeps the given RemoteRef in the inherited ref field, which every call below goes
   * through.
   */
  public FreeUsageTypeManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
    super(ref);
  }

  /**
   * Returns the server's int result, which arrives boxed as an Integer and is unboxed after the
   * call.
   */
  public int delete(java.util.Collection $param_Collection_1)
      throws java.rmi.RemoteException
  {
    try {
      // The long argument is the method hash the remote side uses to choose which method to run.
      // It has to stay paired with $method_delete_0.
      Object $result = ref.invoke(this, $method_delete_0, new java.lang.Object[] {$param_Collection_1}, -380571110438519927L);
      return ((java.lang.Integer) $result).intValue();
    } catch (java.lang.RuntimeException e) {
      // RuntimeException is caught and rethrown ahead of the general Exception clause so that
      // unchecked failures reach the caller unwrapped.
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      // Anything left here is a checked exception this method does not declare.
      // UnexpectedException is a RemoteException, so it still fits the throws clause.
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.util.Collection getAllData()
      throws java.rmi.RemoteException
  {
    try {
      // No-argument calls pass null instead of an empty argument array.
      Object $result = ref.invoke(this, $method_getAllData_1, null, 6918190902280341054L);
      return ((java.util.Collection) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.util.Collection getAllData(java.util.Collection $param_Collection_1)
      throws java.rmi.RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_getAllData_2, new java.lang.Object[] {$param_Collection_1}, -276694536709060971L);
      return ((java.util.Collection) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public java.util.Collection getById(java.util.Collection $param_Collection_1)
      throws java.rmi.RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_getById_3, new java.lang.Object[] {$param_Collection_1}, -7211191491086187493L);
      return ((java.util.Collection) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public eleclipse.util.ResultObject insert(java.lang.Object $param_Object_1)
      throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
  {
    try {
      // The single-object and collection overloads of insert use separate handles and hashes. The
      // overload chosen at compile time decides which server method runs, even when the Object
      // passed is a Collection.
      Object $result = ref.invoke(this, $method_insert_4, new java.lang.Object[] {$param_Object_1}, -3337524866482071921L);
      return ((eleclipse.util.ResultObject) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (eleclipse.util.DuplicateEntryException e) {
      // DuplicateEntryException is declared by this method, so it is rethrown as itself rather
      // than wrapped like other checked exceptions.
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public eleclipse.util.ResultObject insert(java.util.Collection $param_Collection_1)
      throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_insert_5, new java.lang.Object[] {$param_Collection_1}, 711441162358231250L);
      return ((eleclipse.util.ResultObject) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (eleclipse.util.DuplicateEntryException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public void setLoginInfo(eleclipse.util.logininfo.LoggedInStaffInfo $param_LoggedInStaffInfo_1)
      throws java.rmi.RemoteException
  {
    try {
      // The value returned by invoke is ignored because setLoginInfo is void.
      ref.invoke(this, $method_setLoginInfo_6, new java.lang.Object[] {$param_LoggedInStaffInfo_1}, -13253239490750064L);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public eleclipse.util.ResultObject update(java.lang.Object $param_Object_1)
      throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
  {
    try {
      Object $result = ref.invoke(this, $method_update_7, new java.lang.Object[] {$param_Object_1}, 4324014126349850153L);
      return ((eleclipse.util.ResultObject) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (eleclipse.util.DuplicateEntryException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }

  public eleclipse.util.ResultObject update(java.util.Collection $param_Collection_1)
      throws eleclipse.util.DuplicateEntryException, java.rmi.RemoteException
  {
    try {
      // Like insert, the collection overload of update has its own handle and hash, separate from
      // update(Object).
      Object $result = ref.invoke(this, $method_update_8, new java.lang.Object[] {$param_Collection_1}, -1462285328670315415L);
      return ((eleclipse.util.ResultObject) $result);
    } catch (java.lang.RuntimeException e) {
      throw e;
    } catch (java.rmi.RemoteException e) {
      throw e;
    } catch (eleclipse.util.DuplicateEntryException e) {
      throw e;
    } catch (java.lang.Exception e) {
      throw new java.rmi.UnexpectedException("undeclared checked exception", e);
    }
  }
}
