/*
 * Forwards calls on the master-manager and remote-object interfaces to a server object through a
 * Java RMI remote reference. A static block looks up each interface Method once, when the class
 * loads. Each public method then hands ref.invoke the stub itself, its cached Method, its
 * arguments in an array and a fixed long operation number. It casts the returned object to the
 * declared type. Runtime, remote and declared checked exceptions are rethrown as they are, and any
 * other checked exception is wrapped in UnexpectedException.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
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
import jisp.base.IMasterManager;

public final class MasterManagerImpl_Stub extends RemoteStub implements IMasterManager, IJISPRemoteObject, Remote {
   
   /**
    * Fixes the serialized version of the stub, so a stub sent to a client deserializes against
    * this class.
    */
   private static final long serialVersionUID = 2L;
   
   /**
    * These Method handles are filled once by the static block and shared by every stub instance.
    * The numeric suffix tells overloads apart, such as the two getAllData forms.
    */
   private static Method $method_delete_0;
   private static Method $method_getAllData_1;
   private static Method $method_getAllData_2;
   private static Method $method_getById_3;
   private static Method $method_insert_4;
   private static Method $method_insert_5;
   private static Method $method_setLoginInfo_6;
   private static Method $method_update_7;
   private static Method $method_update_8;
   
   /**
    * Class objects are cached on first lookup, so each name goes through Class.forName at most
    * once while the static block runs.
    */
   static Class classIMasterManager;
   static Class classCollection;
   static Class classObject;
   static Class classIJISPRemoteObject;
   static Class classLoggedInStaffInfo;
   
   static {
      // If any lookup fails, the NoSuchMethodException becomes a NoSuchMethodError. The class then
      // cannot load, so a stub out of step with the interfaces fails on first use rather than on
      // one call.
      try {
         $method_delete_0 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("delete", new Class[] {(classCollection == null ? (classCollection = jisp.base.server.MasterManagerImpl_Stub.class$("java.util.Collection")) : classCollection)});
         $method_getAllData_1 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("getAllData", new Class[0]);
         $method_getAllData_2 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("getAllData", new Class[] {(classCollection == null ? (classCollection = jisp.base.server.MasterManagerImpl_Stub.class$("java.util.Collection")) : classCollection)});
         $method_getById_3 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("getById", new Class[] {(classCollection == null ? (classCollection = jisp.base.server.MasterManagerImpl_Stub.class$("java.util.Collection")) : classCollection)});
         $method_insert_4 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("insert", new Class[] {(classObject == null ? (classObject = jisp.base.server.MasterManagerImpl_Stub.class$("java.lang.Object")) : classObject)});
         $method_insert_5 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("insert", new Class[] {(classCollection == null ? (classCollection = jisp.base.server.MasterManagerImpl_Stub.class$("java.util.Collection")) : classCollection)});
         // setLoginInfo is looked up on the remote-object interface rather than the master-manager
         // one, with a LoggedInStaffInfo parameter.
         $method_setLoginInfo_6 = (classIJISPRemoteObject == null ? (classIJISPRemoteObject = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IJISPRemoteObject")) : classIJISPRemoteObject).getMethod("setLoginInfo", new Class[] {(classLoggedInStaffInfo == null ? (classLoggedInStaffInfo = jisp.base.server.MasterManagerImpl_Stub.class$("eleclipse.util.logininfo.LoggedInStaffInfo")) : classLoggedInStaffInfo)});
         $method_update_7 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("update", new Class[] {(classObject == null ? (classObject = jisp.base.server.MasterManagerImpl_Stub.class$("java.lang.Object")) : classObject)});
         $method_update_8 = (classIMasterManager == null ? (classIMasterManager = jisp.base.server.MasterManagerImpl_Stub.class$("jisp.base.IMasterManager")) : classIMasterManager).getMethod("update", new Class[] {(classCollection == null ? (classCollection = jisp.base.server.MasterManagerImpl_Stub.class$("java.util.Collection")) : classCollection)});
      } catch (NoSuchMethodException e) {
         throw new NoSuchMethodError("stub class initialization failed");
      }
   }
   
   /**
    * Resolves a class by name and turns a missing class into NoClassDefFoundError, an unchecked
    * error that a static initializer is allowed to throw.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
   /**
    * The remote reference given here is the one that every method invokes through; the stub keeps
    * no other per-instance state.
    */
   public MasterManagerImpl_Stub(RemoteRef ref) {
      super(ref);
   }
   
   public int delete(Collection collection) throws RemoteException {
      try {
         // The last argument must match the server side's number for delete(Collection), or the
         // server cannot pair the call with this operation.
         Object result = super.ref.invoke(this, $method_delete_0, new Object[] {collection}, -380571110438519927L);
         // The server's int comes back boxed as an Integer; a null result would throw
         // NullPointerException here.
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public Collection getAllData() throws RemoteException {
      try {
         // Null is passed instead of an argument array because this overload takes no parameters.
         Object result = super.ref.invoke(this, $method_getAllData_1, null, 6918190902280341054L);
         // A null result is returned as is, while a non-Collection result throws
         // ClassCastException.
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public Collection getAllData(Collection collection) throws RemoteException {
      try {
         Object result = super.ref.invoke(this, $method_getAllData_2, new Object[] {collection}, -276694536709060971L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public Collection getById(Collection collection) throws RemoteException {
      try {
         // getById returns whatever Collection the server built, or null, with no check of its
         // contents.
         Object result = super.ref.invoke(this, $method_getById_3, new Object[] {collection}, -7211191491086187493L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public ResultObject insert(Object data) throws DuplicateEntryException, RemoteException {
      try {
         Object result = super.ref.invoke(this, $method_insert_4, new Object[] {data}, -3337524866482071921L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (DuplicateEntryException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public ResultObject insert(Collection collection) throws DuplicateEntryException, RemoteException {
      try {
         Object result = super.ref.invoke(this, $method_insert_5, new Object[] {collection}, 711441162358231250L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (DuplicateEntryException e) {
         // As in the single-object insert, a duplicate entry reported by the server is rethrown
         // unchanged.
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public void setLoginInfo(LoggedInStaffInfo info) throws RemoteException {
      try {
         // The returned object is discarded because setLoginInfo returns nothing.
         super.ref.invoke(this, $method_setLoginInfo_6, new Object[] {info}, -13253239490750064L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public ResultObject update(Object data) throws DuplicateEntryException, RemoteException {
      try {
         Object result = super.ref.invoke(this, $method_update_7, new Object[] {data}, 4324014126349850153L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (DuplicateEntryException e) {
         // The update overloads declare DuplicateEntryException too, so it is caught before the
         // general Exception clause, which would otherwise wrap it.
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
   
   public ResultObject update(Collection collection) throws DuplicateEntryException, RemoteException {
      try {
         Object result = super.ref.invoke(this, $method_update_8, new Object[] {collection}, -1462285328670315415L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (DuplicateEntryException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
}
