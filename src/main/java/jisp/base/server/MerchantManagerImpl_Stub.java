/*
 * Forwards every call on the dealer-management interfaces to a remote object over Java RMI, so a
 * client can use those interfaces as if the object were local. Each public method packs its
 * arguments into an Object array and passes them to the inherited RemoteRef, together with a
 * reflective Method and a long method hash; the RemoteRef makes the network call and returns the
 * server's result. The static initializer must resolve all eighteen Method objects before any call
 * runs, using the cached Class fields and loadClass. Results are cast back to the declared return
 * type, and exceptions are passed on or wrapped according to each method's throws clause.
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

import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerValidationException;
import jisp.base.DeleteDealerException;
import jisp.base.IDealerManager;
import jisp.base.IJISPRemoteObject;
import jisp.base.IMerchantManager;

/**
 * Clients receive an instance of this class in place of the server object, so it implements the
 * same remote interfaces. No Method below is looked up on IMerchantManager; every lookup names
 * either IDealerManager or IJISPRemoteObject.
 */
public final class MerchantManagerImpl_Stub extends RemoteStub
  implements IMerchantManager, IDealerManager, IJISPRemoteObject, Remote
{
  /**
   * Reflective handles for the remote methods, one per overload, numbered 0 through 17. They are
   * filled only by the static initializer and are never reassigned afterwards.
   */
  private static Method $method_addDealerLogin_0;
  private static Method $method_createDealer_1;
  private static Method $method_deleteDealer_2;
  private static Method $method_deleteDealerLogin_3;
  private static Method $method_getActiveDealersOfUpdateLocation_4;
  private static Method $method_getAllActiveDealerViews_5;
  private static Method $method_getAllActiveDealers_6;
  private static Method $method_getAllDealerViews_7;
  private static Method $method_getAllDealers_8;
  private static Method $method_getDealerById_9;
  /**
   * The two getDealerById entries keep the String and Collection overloads apart. They differ in
   * parameter types and in the hash passed to invoke, so mixing them up would call the other
   * server method.
   */
  private static Method $method_getDealerById_10;
  private static Method $method_getDealerViews_11;
  private static Method $method_getDealers_12;
  private static Method $method_getDealersOfUpdateLocation_13;
  private static Method $method_resetPassword_14;
  private static Method $method_setLoginInfo_15;
  private static Method $method_updateDealer_16;
  private static Method $method_updateLoginInfoDealer_17;
  /**
   * The stub is serialized when it is sent to a client, so this value must match between the
   * sending and receiving copies of the class, or deserialization fails with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 2L;

  /**
   * RemoteStub stores the RemoteRef in its protected ref field, which every method below uses for
   * its invoke call; the stub holds no other instance state.
   */
  public MerchantManagerImpl_Stub(RemoteRef remoteRef)
  {
    super(remoteRef);
  }

  /**
   * Class objects cached by the static initializer. Each stays null until the first lookup that
   * needs it, and later lookups reuse it instead of calling loadClass again.
   */
  static Class iDealerManagerClass;
  static Class collectionClass;
  static Class dealerInfoClass;
  static Class stringClass;
  static Class dealerEventCauseClass;
  static Class iJispRemoteObjectClass;
  static Class loggedInStaffInfoClass;

  public ResultObject addDealerLogin(Collection collection)
    throws RemoteException, DealerValidationException
  {
    try
    {
      // The long literal is the method hash that RemoteRef.invoke takes alongside the Method, and
      // the server matches it against its own methods. If the remote signature changes without a
      // matching hash, the call is rejected.
      Object result = this.ref.invoke(this, $method_addDealerLogin_0, new Object[] { collection }, -7352036041033108345L);

      // The cast is not checked at compile time; a server that returns another type raises
      // ClassCastException, which the RuntimeException clause passes on unchanged.
      return ((ResultObject)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      // Catch order matters here. RuntimeException, RemoteException and the declared
      // DealerValidationException are rethrown as they are, so only checked exceptions outside the
      // throws clause reach the last clause.
      throw e; } catch (DealerValidationException e) {
      throw e; } catch (Exception e) {
      // UnexpectedException is itself a RemoteException, so wrapping keeps the method within its
      // declared throws clause while the original exception stays available as the cause.
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public ResultObject createDealer(DealerInfo dealerInfo)
    throws RemoteException
  {
    try
    {
      // createDealer declares no application exception, so any checked exception other than
      // RemoteException that the server reports for it is wrapped in UnexpectedException.
      Object result = this.ref.invoke(this, $method_createDealer_1, new Object[] { dealerInfo }, -8760451782004350692L);

      return ((ResultObject)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public int deleteDealer(String dealerId, DealerEventCause cause)
    throws RemoteException, DeleteDealerException
  {
    try
    {
      // Arguments travel in declared order, dealerId then cause. That order must match the
      // parameter types that the Method for deleteDealer_2 was resolved with.
      Object result = this.ref.invoke(this, $method_deleteDealer_2, new Object[] { dealerId, cause }, -4167748516153546181L);

      // The int result arrives boxed as an Integer and is unboxed here; a null result would raise
      // NullPointerException, which passes through the RuntimeException clause.
      return ((Integer)result).intValue(); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      // DeleteDealerException is the only application exception declared for this method, so it is
      // rethrown as it is rather than wrapped.
      throw e; } catch (DeleteDealerException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public int deleteDealerLogin(Collection collection)
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_deleteDealerLogin_3, new Object[] { collection }, 517889944343182757L);

      return ((Integer)result).intValue(); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getActiveDealersOfUpdateLocation()
    throws RemoteException
  {
    try
    {
      // No-argument methods such as this one pass null instead of an argument array, matching the
      // empty Class array their Method was resolved with.
      Object result = this.ref.invoke(this, $method_getActiveDealersOfUpdateLocation_4, null, -6953521258144686000L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getAllActiveDealerViews()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getAllActiveDealerViews_5, null, -3715983399153186711L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getAllActiveDealers()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getAllActiveDealers_6, null, 669181226801481342L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Takes a Collection parameter, unlike the parameterless view methods around it, so its Method
   * was resolved with the Collection class.
   */
  public Collection getAllDealerViews(Collection collection) throws RemoteException
  {
    try {
      Object result = this.ref.invoke(this, $method_getAllDealerViews_7, new Object[] { collection }, -4952776151162910890L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getAllDealers()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getAllDealers_8, null, 8094658613380312074L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getDealerById(String id) throws RemoteException
  {
    try {
      // This is the String overload; its Method was resolved with a single String parameter,
      // unlike the Collection overload below.
      Object result = this.ref.invoke(this, $method_getDealerById_9, new Object[] { id }, 2840399951192331320L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getDealerById(Collection collection) throws RemoteException
  {
    try {
      // Same remote name as above but with a Collection parameter, so both the Method handle and
      // the hash differ; both overloads return a Collection.
      Object result = this.ref.invoke(this, $method_getDealerById_10, new Object[] { collection }, -4361289532393745358L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getDealerViews()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getDealerViews_11, null, 3156524280273691306L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getDealers()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getDealers_12, null, 7322571082748312132L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public Collection getDealersOfUpdateLocation()
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_getDealersOfUpdateLocation_13, null, 3021264530110426059L);

      return ((Collection)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public int resetPassword(String first, String second, String third)
    throws RemoteException
  {
    try
    {
      // The three strings are sent in the order given. The resolved Method lists three String
      // parameters, so the types alone cannot catch a swapped order.
      Object result = this.ref.invoke(this, $method_resetPassword_14, new Object[] { first, second, third }, 5707942441847588533L);

      return ((Integer)result).intValue(); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public void setLoginInfo(LoggedInStaffInfo staffInfo)
    throws RemoteException
  {
    try
    {
      // The server's return value is ignored because setLoginInfo is void. This is the only call
      // whose Method comes from IJISPRemoteObject rather than IDealerManager.
      this.ref.invoke(this, $method_setLoginInfo_15, new Object[] { staffInfo }, -13253239490750064L);
      return; } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public ResultObject updateDealer(DealerInfo dealerInfo)
    throws RemoteException
  {
    try
    {
      // updateDealer and updateLoginInfoDealer both take a DealerInfo and return a ResultObject,
      // so only the Method handle and the hash decide which server method runs.
      Object result = this.ref.invoke(this, $method_updateDealer_16, new Object[] { dealerInfo }, -3927703841605754015L);

      return ((ResultObject)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  public ResultObject updateLoginInfoDealer(DealerInfo dealerInfo)
    throws RemoteException
  {
    try
    {
      Object result = this.ref.invoke(this, $method_updateLoginInfoDealer_17, new Object[] { dealerInfo }, 6574264842826841184L);

      return ((ResultObject)result); } catch (RuntimeException e) {
      throw e; } catch (RemoteException e) {
      throw e; } catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e); }
  }

  /**
   * Used only by the static initializer. It turns a missing class into NoClassDefFoundError,
   * keeping only the message and not the original exception. Because that is an Error, it escapes
   * the NoSuchMethodException handler and the stub class fails to initialize.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); }
  }

  // Resolves the remote interface methods used for the RMI invocations above.
  static
  {
    try
    {
      // Each lookup names the interface that declares the method and its exact parameter types,
      // loading and caching a Class the first time one is needed. The first statement, for
      // example, loads IDealerManager and Collection, and the later statements reuse both;
      // resetPassword looks up the String class three times but loads it at most once.
      $method_addDealerLogin_0 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("addDealerLogin", new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) }); $method_createDealer_1 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("createDealer", new Class[] { dealerInfoClass != null ? dealerInfoClass : (dealerInfoClass = loadClass("jisp.base.DealerInfo")) }); $method_deleteDealer_2 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("deleteDealer", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), dealerEventCauseClass != null ? dealerEventCauseClass : (dealerEventCauseClass = loadClass("jisp.base.DealerEventCause")) }); $method_deleteDealerLogin_3 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("deleteDealerLogin", new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) }); $method_getActiveDealersOfUpdateLocation_4 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getActiveDealersOfUpdateLocation", new Class[0]); $method_getAllActiveDealerViews_5 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getAllActiveDealerViews", new Class[0]); $method_getAllActiveDealers_6 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getAllActiveDealers", new Class[0]); $method_getAllDealerViews_7 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getAllDealerViews", new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) }); $method_getAllDealers_8 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getAllDealers", new Class[0]); $method_getDealerById_9 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getDealerById", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) }); $method_getDealerById_10 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getDealerById", new Class[] { collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection")) }); $method_getDealerViews_11 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getDealerViews", new Class[0]); $method_getDealers_12 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getDealers", new Class[0]); $method_getDealersOfUpdateLocation_13 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("getDealersOfUpdateLocation", new Class[0]); $method_resetPassword_14 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("resetPassword", new Class[] { stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")) }); $method_setLoginInfo_15 = (iJispRemoteObjectClass != null ? iJispRemoteObjectClass : (iJispRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] { loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo")) }); $method_updateDealer_16 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("updateDealer", new Class[] { dealerInfoClass != null ? dealerInfoClass : (dealerInfoClass = loadClass("jisp.base.DealerInfo")) }); $method_updateLoginInfoDealer_17 = (iDealerManagerClass != null ? iDealerManagerClass : (iDealerManagerClass = loadClass("jisp.base.IDealerManager"))).getMethod("updateLoginInfoDealer", new Class[] { dealerInfoClass != null ? dealerInfoClass : (dealerInfoClass = loadClass("jisp.base.DealerInfo")) });
    }
    catch (NoSuchMethodException e)
    {
      // A renamed or removed interface method ends here. The NoSuchMethodException is dropped and
      // only a fixed message remains, and because this happens during class initialization the
      // stub class cannot be used afterwards.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }
}
