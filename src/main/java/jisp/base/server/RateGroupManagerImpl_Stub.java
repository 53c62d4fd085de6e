/*
 * Client-side RMI proxy that forwards every IRateGroupManager and IJISPRemoteObject call to a
 * remote object through a RemoteRef. The static initializer looks up each interface Method once
 * and stores it in a static field. Each instance method then packs its arguments into an Object
 * array (null when there are none), boxing primitive booleans. It passes that array, the cached
 * Method and a fixed operation hash to ref.invoke, and casts or unboxes the reply.
 * RuntimeException and RemoteException from the call are rethrown unchanged, and any other checked
 * exception is wrapped in UnexpectedException. The cached Method and Class fields are static, so
 * every stub instance shares them, and they are only written during class initialization or the
 * first lazy lookup.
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
import jisp.base.IRateGroupManager;
import jisp.base.RateGroupInfo;

/**
 * Implementing Remote and both business interfaces lets callers hold this object wherever an
 * IRateGroupManager or IJISPRemoteObject is expected, while RemoteStub supplies the ref field used
 * by every method.
 */
public final class RateGroupManagerImpl_Stub
extends RemoteStub
implements IRateGroupManager, IJISPRemoteObject, Remote {
    /**
     * A fixed value keeps the serialized form of the stub stable, since RMI stubs are serialized
     * when a remote reference is passed or returned.
     */
    private static final long serialVersionUID = 2;

    /**
     * Each Method field is assigned once in the static initializer and only read afterwards; the
     * numeric suffix simply keeps two overloads with the same name in separate fields.
     */
    private static Method $method_addRateGroupData_0;

    private static Method $method_applyPromotionalStatus_1;

    private static Method $method_changePromotionalStatus_2;

    private static Method $method_createRateGroup_3;

    private static Method $method_deleteByRateGroupID_4;

    private static Method $method_deleteRateGroup_5;

    private static Method $method_getActiveRateGroup_6;

    private static Method $method_getActiveRateGroupViews_7;

    private static Method $method_getAllActiveLimitedDaysRateGroupViews_8;

    private static Method $method_getAllActiveLimitedHoursRateGroupViews_9;

    private static Method $method_getAllRateGroup_10;

    private static Method $method_getAllRateGroupViews_11;

    private static Method $method_getByRateGroupID_12;

    /**
     * The second getByRateGroupID overload takes a Collection, so it needs its own Method; picking
     * the right field, not the argument's runtime type, decides which server method runs.
     */
    private static Method $method_getByRateGroupID_13;

    private static Method $method_getDeActiveRateGroup_14;

    private static Method $method_getRateGroupForAllocation_15;

    private static Method $method_getRategroupWithCD_16;

    /**
     * Unlike the others, this Method is resolved on IJISPRemoteObject rather than
     * IRateGroupManager, because setLoginInfo is declared there.
     */
    private static Method $method_setLoginInfo_17;

    private static Method $method_updateRateGroup_18;

    private static Method $method_updateRateGroupData_19;

    /**
     * These Class caches start as null and are filled on first use through _class$, so each named
     * class is loaded at most once per check-then-assign; later lookups reuse the cached value.
     */
    static Class class$Ljisp$base$IRateGroupManager;

    static Class class$Ljisp$base$RateGroupInfo;

    static Class class$Ljava$lang$String;

    static Class class$Ljava$util$Collection;

    static Class class$Ljisp$base$IJISPRemoteObject;

    static Class class$Leleclipse$util$logininfo$LoggedInStaffInfo;

    static {
        // getMethod needs the exact declared parameter types, so a change to any interface
        // signature must be mirrored in the matching Class array here or loading fails.
        try {
            $method_addRateGroupData_0 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("addRateGroupData",
                                                          new Class[] { class$Ljisp$base$RateGroupInfo != null ? class$Ljisp$base$RateGroupInfo: (class$Ljisp$base$RateGroupInfo = _class$("jisp.base.RateGroupInfo")) });
            // Boolean.TYPE stands for the primitive boolean; using the Boolean wrapper class
            // instead would not match the interface signature and getMethod would throw
            // NoSuchMethodException.
            $method_applyPromotionalStatus_1 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("applyPromotionalStatus",
                                                          new Class[] {
                                                                  class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")),
                                                                  Boolean.TYPE,
                                                                  Boolean.TYPE,
                                                                  Boolean.TYPE,
                                                                  Boolean.TYPE,
                                                                  class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")) });
            $method_changePromotionalStatus_2 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("changePromotionalStatus",
                                                          new Class[] {
                                                                  class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")),
                                                                  Boolean.TYPE,
                                                                  class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")) });
            $method_createRateGroup_3 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("createRateGroup",
                                                          new Class[] { class$Ljisp$base$RateGroupInfo != null ? class$Ljisp$base$RateGroupInfo: (class$Ljisp$base$RateGroupInfo = _class$("jisp.base.RateGroupInfo")) });
            $method_deleteByRateGroupID_4 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("deleteByRateGroupID",
                                                          new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")) });
            $method_deleteRateGroup_5 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("deleteRateGroup",
                                                          new Class[] { class$Ljava$util$Collection != null ? class$Ljava$util$Collection: (class$Ljava$util$Collection = _class$("java.util.Collection")) });
            // An empty Class array selects the no-argument overload; these methods later pass null
            // as their argument array.
            $method_getActiveRateGroup_6 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getActiveRateGroup",
                                                          new Class[0]);
            $method_getActiveRateGroupViews_7 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getActiveRateGroupViews",
                                                          new Class[0]);
            $method_getAllActiveLimitedDaysRateGroupViews_8 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getAllActiveLimitedDaysRateGroupViews",
                                                          new Class[0]);
            $method_getAllActiveLimitedHoursRateGroupViews_9 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getAllActiveLimitedHoursRateGroupViews",
                                                          new Class[0]);
            $method_getAllRateGroup_10 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getAllRateGroup",
                                                          new Class[0]);
            $method_getAllRateGroupViews_11 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getAllRateGroupViews",
                                                          new Class[0]);
            $method_getByRateGroupID_12 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getByRateGroupID",
                                                          new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String: (class$Ljava$lang$String = _class$("java.lang.String")) });
            // Same method name as the previous lookup, distinguished only by the Collection
            // parameter type.
            $method_getByRateGroupID_13 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getByRateGroupID",
                                                          new Class[] { class$Ljava$util$Collection != null ? class$Ljava$util$Collection: (class$Ljava$util$Collection = _class$("java.util.Collection")) });
            $method_getDeActiveRateGroup_14 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getDeActiveRateGroup",
                                                          new Class[0]);
            $method_getRateGroupForAllocation_15 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getRateGroupForAllocation",
                                                          new Class[0]);
            $method_getRategroupWithCD_16 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("getRategroupWithCD",
                                                          new Class[0]);
            // The login-info class is loaded through the same lazy cache as the other parameter
            // types.
            $method_setLoginInfo_17 = (class$Ljisp$base$IJISPRemoteObject != null ? class$Ljisp$base$IJISPRemoteObject: (class$Ljisp$base$IJISPRemoteObject = _class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo",
                                                          new Class[] { class$Leleclipse$util$logininfo$LoggedInStaffInfo != null ? class$Leleclipse$util$logininfo$LoggedInStaffInfo: (class$Leleclipse$util$logininfo$LoggedInStaffInfo = _class$("eleclipse.util.logininfo.LoggedInStaffInfo")) });
            $method_updateRateGroup_18 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("updateRateGroup",
                                                          new Class[] { class$Ljisp$base$RateGroupInfo != null ? class$Ljisp$base$RateGroupInfo: (class$Ljisp$base$RateGroupInfo = _class$("jisp.base.RateGroupInfo")) });
            $method_updateRateGroupData_19 = (class$Ljisp$base$IRateGroupManager != null ? class$Ljisp$base$IRateGroupManager: (class$Ljisp$base$IRateGroupManager = _class$("jisp.base.IRateGroupManager"))).getMethod("updateRateGroupData",
                                                          new Class[] { class$Ljisp$base$RateGroupInfo != null ? class$Ljisp$base$RateGroupInfo: (class$Ljisp$base$RateGroupInfo = _class$("jisp.base.RateGroupInfo")) });
        } catch (NoSuchMethodException ex) {
            // Converting to an Error fails class initialization, so any later attempt to use this
            // stub class also fails instead of running with a null Method.
            throw new NoSuchMethodError("stub class initialization failed");
        } 
    }
    /**
     * The RemoteRef stored by the superclass is the only channel to the server; every method below
     * calls invoke on it.
     */
    public RateGroupManagerImpl_Stub(RemoteRef ref) {
            super(ref);
         }
        
    /**
     * @see jisp.base.IRateGroupManager#addRateGroupData(RateGroupInfo)
     */
    public ResultObject addRateGroupData(RateGroupInfo rateGroup)
                               throws RemoteException {
            // Every remote method uses this same three-way catch: unchecked exceptions and
            // RemoteException pass through untouched, and anything else is wrapped, because
            // RemoteRef.invoke declares throws Exception but these methods only declare
            // RemoteException.
            try {
                // The long literal is the operation hash RemoteRef.invoke takes alongside the
                // Method to identify the call on the server. A reply of another type raises
                // ClassCastException, which the first catch rethrows.
                return (ResultObject) this.ref.invoke(this, $method_addRateGroupData_0,
                                    new Object[] { rateGroup },
                                    2396847975924482051L
                                    );        
            } catch (RuntimeException ex) {
                    // Unchecked exceptions, including ones thrown by the remote method and
                    // re-raised locally, reach the caller as-is.
                    throw ex;
            } catch (RemoteException ex) {
                    // RemoteException is checked, so it must be caught before the general
                    // Exception clause or it would be wrapped in UnexpectedException.
                    throw ex;
            } catch (Exception ex) {
                    // Any other checked exception is one the interface does not declare; wrapping
                    // it keeps the method's throws clause valid while preserving the cause.
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#applyPromotionalStatus(String, boolean, boolean, boolean, boolean, String)
     */
    public int applyPromotionalStatus(String rategroupID, boolean discountApplied,
                                      boolean isCallCharges, boolean isplus,
                                      boolean isrange, String reason)
                               throws RemoteException {
            try {
                // Each boolean is boxed because the argument array holds objects; the reply is
                // expected to be an Integer and is unboxed with intValue, so a null reply would
                // raise NullPointerException.
                return ((Integer) this.ref.invoke(this, $method_applyPromotionalStatus_1,
                                     new Object[] {
                                             rategroupID, 
                                            new Boolean(discountApplied),
                                            new Boolean(isCallCharges),
                                            new Boolean(isplus),
                                            new Boolean(isrange),
                                            reason },
                                    911700174331792989L
                                    )).intValue();        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#changePromotionalStatus(String, boolean, String)
     */
    public int changePromotionalStatus(String rategroupID, boolean toPositiveStatus,
                                       String reason)
                                throws RemoteException {
            try {
                // Same boxing and unboxing as applyPromotionalStatus, with one boolean between the
                // two strings in declaration order.
                return ((Integer) this.ref.invoke(this, $method_changePromotionalStatus_2,
                                     new Object[] {
                                             rategroupID, 
                                            new Boolean(toPositiveStatus),
                                            reason },
                                    4710688617822960498L
                                    )).intValue();        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * Loads a class by its fully qualified name, for the lazy Class caches used in the static
     * initializer.
     */
    static Class _class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // ClassNotFoundException is checked and cannot escape a static initializer, so it is
            // rethrown as an Error carrying the same message; the NoSuchMethodException handler
            // does not catch it.
            throw new NoClassDefFoundError(ex.getMessage()
                    );
        }
    }
    
    /**
     * @see jisp.base.IRateGroupManager#createRateGroup(RateGroupInfo)
     */
    public ResultObject createRateGroup(RateGroupInfo rateGroup)
                               throws RemoteException {
            try {
                // The RateGroupInfo argument is marshalled by RMI serialization, so the server
                // works on its own copy; changes it makes are not reflected in the caller's
                // object.
                return (ResultObject) this.ref.invoke(this, $method_createRateGroup_3,
                                    new Object[] { rateGroup },
                                    6410815710545959223L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#deleteByRateGroupID(String)
     */
    public ResultObject deleteByRateGroupID(String rateGroupID)
                                     throws RemoteException {
            try {
                // The single String ID is sent as a one-element argument array and the reply is
                // cast to ResultObject.
                return (ResultObject) this.ref.invoke(this, $method_deleteByRateGroupID_4,
                                    new Object[] { rateGroupID },
                                    1344794091319416804L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#deleteRateGroup(Collection)
     */
    public int deleteRateGroup(Collection rateGroupCol)
                        throws RemoteException {
            try {
                // The collection and its elements are serialized to reach the server; if they
                // cannot be marshalled, RMI reports that as a RemoteException before the server
                // method runs. The Integer reply is unboxed.
                return ((Integer) this.ref.invoke(this, $method_deleteRateGroup_5,
                                     new Object[] { rateGroupCol },
                                    5728506065576181061L
                                    )).intValue();        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getActiveRateGroup()
     */
    public Collection getActiveRateGroup()
                                  throws RemoteException {
            try {
                // No-argument methods pass null rather than an empty array as the parameter list
                // to invoke.
                return (Collection) this.ref.invoke(this, $method_getActiveRateGroup_6,
                                    null,
                                    -8515514923915808794L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getActiveRateGroupViews()
     */
    public Collection getActiveRateGroupViews()
                                       throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getActiveRateGroupViews_7,
                                    null,
                                    4620742818679182527L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getAllActiveLimitedDaysRateGroupViews()
     */
    public Collection getAllActiveLimitedDaysRateGroupViews()
                                                     throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getAllActiveLimitedDaysRateGroupViews_8,
                                    null,
                                    -3490958028454247073L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getAllActiveLimitedHoursRateGroupViews()
     */
    public Collection getAllActiveLimitedHoursRateGroupViews()
                                                      throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getAllActiveLimitedHoursRateGroupViews_9,
                                    null,
                                    6946693304368450325L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getAllRateGroup()
     */
    public Collection getAllRateGroup()
                               throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getAllRateGroup_10,
                                    null,
                                    4539596147540229040L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getAllRateGroupViews()
     */
    public Collection getAllRateGroupViews()
                                    throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getAllRateGroupViews_11,
                                    null,
                                    -4786423038392562731L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getByRateGroupID(String)
     */
    public Collection getByRateGroupID(String rateGroupID)
                                throws RemoteException {
            try {
                // Uses the String overload's Method and hash, so the server runs the String
                // version of getByRateGroupID.
                return (Collection) this.ref.invoke(this, $method_getByRateGroupID_12,
                                    new Object[] { rateGroupID },
                                    2698356411210055263L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getByRateGroupID(Collection)
     */
    public Collection getByRateGroupID(Collection rateGropCol)
                                throws RemoteException {
            try {
                // Uses the Collection overload's Method and hash; passing the wrong field would
                // call the other overload.
                return (Collection) this.ref.invoke(this, $method_getByRateGroupID_13,
                                    new Object[] { rateGropCol },
                                    5915882862270917741L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getDeActiveRateGroup()
     */
    public Collection getDeActiveRateGroup()
                                    throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getDeActiveRateGroup_14,
                                    null,
                                    2741057717168701563L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getRateGroupForAllocation()
     */
    public Collection getRateGroupForAllocation()
                                         throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getRateGroupForAllocation_15,
                                    null,
                                    -907253283515806107L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#getRategroupWithCD()
     */
    public Collection getRategroupWithCD()
                                  throws RemoteException {
            try {
                // Same no-argument pattern; the reply is cast to Collection.
                return (Collection) this.ref.invoke(this, $method_getRategroupWithCD_16,
                                    null,
                                    -2834626063960011071L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IJISPRemoteObject#setLoginInfo(LoggedInStaffInfo)
     */
    public void setLoginInfo(LoggedInStaffInfo info)
                      throws RemoteException {
            try {
                 // The method returns void, so the value from invoke is ignored; only exceptions
                 // tell the caller that the call failed.
                 this.ref.invoke(this, $method_setLoginInfo_17,
                                    new Object[] { info },
                                    -13253239490750064L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#updateRateGroup(RateGroupInfo)
     */
    public ResultObject updateRateGroup(RateGroupInfo rateGroup)
                               throws RemoteException {
            try {
                // Same single-argument pattern as createRateGroup, with its own Method and hash.
                return (ResultObject) this.ref.invoke(this, $method_updateRateGroup_18,
                                    new Object[] { rateGroup },
                                    -1063296433967770293L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
    
    /**
     * @see jisp.base.IRateGroupManager#updateRateGroupData(RateGroupInfo)
     */
    public ResultObject updateRateGroupData(RateGroupInfo rateGroup)
                                     throws RemoteException {
            try {
                // Same single-argument pattern as createRateGroup, with its own Method and hash.
                return (ResultObject) this.ref.invoke(this, $method_updateRateGroupData_19,
                                    new Object[] { rateGroup },
                                    -2767886083004646486L
                                    );        
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
             }
      }
}
