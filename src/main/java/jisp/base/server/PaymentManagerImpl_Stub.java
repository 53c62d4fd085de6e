/*
 * Acts as the client-side RMI proxy for the payment manager: each public method forwards its
 * arguments over the stub's RemoteRef to a remote object and returns the reply cast to the
 * declared return type. A static initializer resolves one reflective Method per remote operation
 * when the class is first loaded. It caches the interface Class objects it needs through the
 * class$ helper, and every call then reuses these shared static Method fields. Each method follows
 * the same pattern: pack the arguments into an Object array, call ref.invoke with the matching
 * Method and a fixed long hash, then cast the result. Runtime and remote failures pass through
 * unchanged, and any other checked exception is wrapped in UnexpectedException. Instances hold no
 * state of their own beyond the RemoteRef handed to the constructor.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Date;

import jisp.base.IJISPRemoteObject;
import jisp.base.IPaymentManager;

public final class PaymentManagerImpl_Stub
    extends RemoteStub
    implements IPaymentManager, IJISPRemoteObject, Remote
{
    /**
     * Fixes the version of the serialized form, since RemoteStub is Serializable and a stub
     * written on one side must deserialize on the other; both ends have to agree on this value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One reflective handle per remote operation, set once in the static block and read only by
     * the matching forwarding method. The numeric suffix just keeps the names distinct, including
     * for the two getPaymentInfoByCustomerId overloads.
     */
    private static java.lang.reflect.Method $method_clearPayment_0;
    private static java.lang.reflect.Method $method_createPayment_1;
    private static java.lang.reflect.Method $method_deletePaymentInfo_2;
    private static java.lang.reflect.Method $method_doInvoiceAdjustment_3;
    private static java.lang.reflect.Method $method_getAllPaymentByInvoiceId_4;
    private static java.lang.reflect.Method $method_getAllPayments_5;
    private static java.lang.reflect.Method $method_getCreditPaymentForCustomer_6;
    private static java.lang.reflect.Method $method_getInvoiceSummaryByInvoicePaymentRelation_7;
    private static java.lang.reflect.Method $method_getInvoicesByPayment_8;
    private static java.lang.reflect.Method $method_getPaymentByCondition_9;
    private static java.lang.reflect.Method $method_getPaymentByPayDate_10;
    private static java.lang.reflect.Method $method_getPaymentInfoByCustomerId_11;
    /**
     * Second overload of getPaymentInfoByCustomerId, told apart from the field above only by its
     * (Collection, Date, Date) signature. Swapping the two fields in a forwarding method would
     * route calls to the wrong overload.
     */
    private static java.lang.reflect.Method $method_getPaymentInfoByCustomerId_12;
    private static java.lang.reflect.Method $method_getPaymentInfoByInvoiceId_13;
    private static java.lang.reflect.Method $method_getPaymentInvoiceRelationByPaymentID_14;
    private static java.lang.reflect.Method $method_getUnpaidInvoicesWithUnClearPayment_15;
    private static java.lang.reflect.Method $method_reversePayment_16;
    /**
     * Unlike every other handle, this one is resolved through the IJISPRemoteObject Class rather
     * than IPaymentManager.
     */
    private static java.lang.reflect.Method $method_setLoginInfo_17;
    private static java.lang.reflect.Method $method_updatePaymentAmount_18;
    
    /**
     * Caches of Class objects used while the static block builds the parameter-type arrays. Each
     * starts null and is filled by the first class$ call for its name, so later uses in the block
     * skip the Class.forName lookup.
     */
    static Class class$jisp$base$IPaymentManager;
    static Class class$java$util$Collection;
    static Class class$java$lang$String;
    static Class class$java$util$Date;
    static Class class$jisp$base$IJISPRemoteObject;
    static Class class$eleclipse$util$logininfo$LoggedInStaffInfo;

    static {
        // A single missing method makes the whole initializer fail, so the class cannot be used at
        // all rather than failing later on one call.
        try {
            // Each line reads the cached interface Class, or loads it on first use, then asks for
            // the public method with exactly the listed parameter types. For example, clearPayment
            // must take one Collection; any other signature on the interface throws
            // NoSuchMethodException here.
            $method_clearPayment_0 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("clearPayment", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // createPayment is matched with two Collection parameters, so the interface method
            // must declare exactly (Collection, Collection).
            $method_createPayment_1 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("createPayment", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))), ((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_deletePaymentInfo_2 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("deletePaymentInfo", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // The parameter order matters to getMethod: (Collection, String) here will not match a
            // method declared as (String, Collection).
            $method_doInvoiceAdjustment_3 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("doInvoiceAdjustment", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))), ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
            $method_getAllPaymentByInvoiceId_4 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getAllPaymentByInvoiceId", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // An empty Class array selects the no-argument getAllPayments.
            $method_getAllPayments_5 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getAllPayments", new Class[] {});
            $method_getCreditPaymentForCustomer_6 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getCreditPaymentForCustomer", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // Two String parameters; the same (String, String) shape is used again for
            // getUnpaidInvoicesWithUnClearPayment further down.
            $method_getInvoiceSummaryByInvoicePaymentRelation_7 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getInvoiceSummaryByInvoicePaymentRelation", new Class[] {((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
            $method_getInvoicesByPayment_8 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getInvoicesByPayment", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_getPaymentByCondition_9 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentByCondition", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // getPaymentByPayDate is the only lookup whose sole parameter is a Date.
            $method_getPaymentByPayDate_10 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentByPayDate", new Class[] {((class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date = class$("java.util.Date")))});
            // The two getPaymentInfoByCustomerId overloads are distinguished only by these arrays:
            // one Collection here, and a Collection plus two Dates on the next line.
            $method_getPaymentInfoByCustomerId_11 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentInfoByCustomerId", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_getPaymentInfoByCustomerId_12 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentInfoByCustomerId", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))), ((class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date = class$("java.util.Date"))), ((class$java$util$Date != null) ? class$java$util$Date : (class$java$util$Date = class$("java.util.Date")))});
            $method_getPaymentInfoByInvoiceId_13 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentInfoByInvoiceId", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            $method_getPaymentInvoiceRelationByPaymentID_14 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getPaymentInvoiceRelationByPaymentID", new Class[] {((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
            $method_getUnpaidInvoicesWithUnClearPayment_15 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("getUnpaidInvoicesWithUnClearPayment", new Class[] {((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")))});
            $method_reversePayment_16 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("reversePayment", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
            // setLoginInfo takes a LoggedInStaffInfo and is looked up on IJISPRemoteObject, so
            // that interface must expose it as a public method.
            $method_setLoginInfo_17 = ((class$jisp$base$IJISPRemoteObject != null) ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {((class$eleclipse$util$logininfo$LoggedInStaffInfo != null) ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = class$("eleclipse.util.logininfo.LoggedInStaffInfo")))});
            $method_updatePaymentAmount_18 = ((class$jisp$base$IPaymentManager != null) ? class$jisp$base$IPaymentManager : (class$jisp$base$IPaymentManager = class$("jisp.base.IPaymentManager"))).getMethod("updatePaymentAmount", new Class[] {((class$java$util$Collection != null) ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))});
        } catch (NoSuchMethodException e) {
            // NoSuchMethodException is checked and cannot escape a static initializer, so it
            // becomes a NoSuchMethodError. The class then fails to initialize, and later attempts
            // to use it get NoClassDefFoundError.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public PaymentManagerImpl_Stub(RemoteRef ref) {
        // The reference is kept by RemoteStub in the inherited ref field, which every forwarding
        // method below uses for its call.
        super(ref);
    }
    
    // loads a class by name, turning a missing class into an error
    static Class class$(String s) {
        try {
            // Resolves a fully qualified name through Class.forName, which also initializes the
            // named class if needed.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError
            // carrying only the original message. Thrown during the static block, this aborts
            // class initialization the same way a missing method does.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    // methods from remote interfaces
    
    // implementation of clearPayment(Collection)
    public ResultObject clearPayment(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // The long is the fixed per-method hash that RemoteRef.invoke sends with the Method to
            // identify this exact signature. It must stay paired with $method_clearPayment_0 and
            // match the value the remote side expects for it.
            Object $result = ref.invoke(this, $method_clearPayment_0, new Object[] {$param_Collection_1}, -5187842711457277153L);
            // The cast assumes a ResultObject or null comes back. Any other type raises
            // ClassCastException inside the try, and the RuntimeException branch below rethrows it
            // unchanged.
            return ((ResultObject) $result);
        } catch (RuntimeException e) {
            // Unchecked exceptions, whether thrown remotely or by the cast above, reach the caller
            // as they are.
            throw e;
        } catch (RemoteException e) {
            // Remote failures pass through as the declared RemoteException without wrapping.
            throw e;
        } catch (Exception e) {
            // Any other checked exception is not declared by the interface method, so it is
            // wrapped in UnexpectedException, itself a RemoteException, keeping the throws clause
            // true. This catch must stay last because Exception is a supertype of both branches
            // above.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of createPayment(Collection, Collection)
    public ResultObject createPayment(Collection $param_Collection_1, Collection $param_Collection_2)
        throws RemoteException
    {
        try {
            // The two collections go into the argument array in parameter order. Reversing them
            // would hand the server the first collection as its second parameter.
            Object $result = ref.invoke(this, $method_createPayment_1, new Object[] {$param_Collection_1, $param_Collection_2}, 3357482566675749620L);
            return ((ResultObject) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of deletePaymentInfo(Collection)
    public ResultObject deletePaymentInfo(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // Same single-Collection call shape as clearPayment, but with its own Method and hash;
            // copying this block for a new operation means changing both.
            Object $result = ref.invoke(this, $method_deletePaymentInfo_2, new Object[] {$param_Collection_1}, 1209143431734934866L);
            return ((ResultObject) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of doInvoiceAdjustment(Collection, String)
    public int doInvoiceAdjustment(Collection $param_Collection_1, String $param_String_2)
        throws RemoteException
    {
        try {
            // The reply arrives boxed and is unboxed here. A null reply would throw
            // NullPointerException, and a non-Integer reply ClassCastException; both leave through
            // the RuntimeException branch.
            Object $result = ref.invoke(this, $method_doInvoiceAdjustment_3, new Object[] {$param_Collection_1, $param_String_2}, 2638885914356546188L);
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getAllPaymentByInvoiceId(Collection)
    public Collection getAllPaymentByInvoiceId(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // The caller gets back whatever Collection the remote side sent, or null if it sent
            // none.
            Object $result = ref.invoke(this, $method_getAllPaymentByInvoiceId_4, new Object[] {$param_Collection_1}, 5885693937031699161L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getAllPayments()
    public Collection getAllPayments()
        throws RemoteException
    {
        try {
            // With no parameters, null is passed as the argument array instead of an empty Object
            // array.
            Object $result = ref.invoke(this, $method_getAllPayments_5, null, 1328862419746498758L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getCreditPaymentForCustomer(Collection)
    public Collection getCreditPaymentForCustomer(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // A ClassCastException from the cast below can only come from the reply's type, since
            // the argument is passed through untouched.
            Object $result = ref.invoke(this, $method_getCreditPaymentForCustomer_6, new Object[] {$param_Collection_1}, 8680385764348837202L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getInvoiceSummaryByInvoicePaymentRelation(String, String)
    public Collection getInvoiceSummaryByInvoicePaymentRelation(String $param_String_1, String $param_String_2)
        throws RemoteException
    {
        try {
            // Argument order follows the (String, String) signature the Method was resolved with:
            // the first string goes first, the second goes second.
            Object $result = ref.invoke(this, $method_getInvoiceSummaryByInvoicePaymentRelation_7, new Object[] {$param_String_1, $param_String_2}, 8983351296040237940L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getInvoicesByPayment(Collection)
    public Collection getInvoicesByPayment(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // The hash is negative here; it is a fixed signed long and must be kept exactly as
            // written, sign included.
            Object $result = ref.invoke(this, $method_getInvoicesByPayment_8, new Object[] {$param_Collection_1}, -5173265110441411256L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentByCondition(Collection)
    public Collection getPaymentByCondition(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // The Collection argument is sent as given, with no checks here for null or empty; any
            // validation happens only on the remote side.
            Object $result = ref.invoke(this, $method_getPaymentByCondition_9, new Object[] {$param_Collection_1}, 3482357866831725110L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentByPayDate(Date)
    public Collection getPaymentByPayDate(Date $param_Date_1)
        throws RemoteException
    {
        try {
            // The Date goes into the array as the only argument, so a null date is forwarded as
            // null rather than rejected here.
            Object $result = ref.invoke(this, $method_getPaymentByPayDate_10, new Object[] {$param_Date_1}, 4339185869927474869L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentInfoByCustomerId(Collection)
    public Collection getPaymentInfoByCustomerId(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // Uses the one-Collection overload's handle and hash; the three-argument overload
            // below has different values, and mixing them would invoke the wrong server method.
            Object $result = ref.invoke(this, $method_getPaymentInfoByCustomerId_11, new Object[] {$param_Collection_1}, -6521554676425461397L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentInfoByCustomerId(Collection, Date, Date)
    public Collection getPaymentInfoByCustomerId(Collection $param_Collection_1, Date $param_Date_2, Date $param_Date_3)
        throws RemoteException
    {
        try {
            // Three arguments in the order Collection, Date, Date, matching the Class array used
            // to resolve $method_getPaymentInfoByCustomerId_12.
            Object $result = ref.invoke(this, $method_getPaymentInfoByCustomerId_12, new Object[] {$param_Collection_1, $param_Date_2, $param_Date_3}, -7759424628437730436L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentInfoByInvoiceId(Collection)
    public Collection getPaymentInfoByInvoiceId(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // Same call pattern as getPaymentInfoByCustomerId, but with a different Method and
            // hash, so it is routed to a separate operation.
            Object $result = ref.invoke(this, $method_getPaymentInfoByInvoiceId_13, new Object[] {$param_Collection_1}, 5993714016985317806L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getPaymentInvoiceRelationByPaymentID(String)
    public Collection getPaymentInvoiceRelationByPaymentID(String $param_String_1)
        throws RemoteException
    {
        try {
            // A single String argument is wrapped in a one-element array to match the
            // one-parameter signature.
            Object $result = ref.invoke(this, $method_getPaymentInvoiceRelationByPaymentID_14, new Object[] {$param_String_1}, 8372485449930626216L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getUnpaidInvoicesWithUnClearPayment(String, String)
    public Collection getUnpaidInvoicesWithUnClearPayment(String $param_String_1, String $param_String_2)
        throws RemoteException
    {
        try {
            // Shares the (String, String) shape with getInvoiceSummaryByInvoicePaymentRelation.
            // Only the Method and hash passed here keep the two calls apart.
            Object $result = ref.invoke(this, $method_getUnpaidInvoicesWithUnClearPayment_15, new Object[] {$param_String_1, $param_String_2}, 3098758380625808785L);
            return ((Collection) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of reversePayment(Collection)
    public int reversePayment(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // Like doInvoiceAdjustment, the int result depends on the reply being a non-null
            // Integer that can be unboxed.
            Object $result = ref.invoke(this, $method_reversePayment_16, new Object[] {$param_Collection_1}, 6538226897630758132L);
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of setLoginInfo(LoggedInStaffInfo)
    public void setLoginInfo(LoggedInStaffInfo $param_LoggedInStaffInfo_1)
        throws RemoteException
    {
        try {
            // The return value of invoke is ignored because setLoginInfo is void; only exceptions
            // reach the caller.
            ref.invoke(this, $method_setLoginInfo_17, new Object[] {$param_LoggedInStaffInfo_1}, -13253239490750064L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of updatePaymentAmount(Collection)
    public ResultObject updatePaymentAmount(Collection $param_Collection_1)
        throws RemoteException
    {
        try {
            // This is the last handle resolved in the static block. Its cast to ResultObject
            // follows the same rules as clearPayment and createPayment.
            Object $result = ref.invoke(this, $method_updatePaymentAmount_18, new Object[] {$param_Collection_1}, 3043368774124772034L);
            return ((ResultObject) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
