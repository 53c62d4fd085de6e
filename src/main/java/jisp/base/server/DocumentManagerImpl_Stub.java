/*
 * Client-side RMI proxy for IDocumentManager and IJISPRemoteObject. Each interface method packs
 * its arguments into an array, sends them through RemoteRef.invoke, then casts or unboxes the
 * reply. The static initializer looks up the five Method objects once by reflection. Every call
 * passes its Method together with a fixed long hash that names the operation for the remote side.
 * Runtime and remote exceptions pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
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

import jisp.base.DocumentBatchInfo;
import jisp.base.IDocumentManager;
import jisp.base.IJISPRemoteObject;

public final class DocumentManagerImpl_Stub
    extends RemoteStub
    implements IDocumentManager, IJISPRemoteObject, Remote
{
    /**
     * Fixed serial version for the stub's serialized form. Changing it stops stubs serialized
     * under the old value from deserializing.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Resolved once in the static block and handed to each invoke call as the operation to run.
     */
    private static Method $method_getDocumentByRefDocID_0;
    private static Method $method_saveBatchAndDetail_1;
    private static Method $method_setLoginInfo_2;
    private static Method $method_updatePrintLockStatusByDocID_3;
    private static Method $method_updatePrintLockStatusByRefDocID_4;
    
    // lazily resolved class references used by the static initializer
    static Class class$jisp$base$IDocumentManager;
    static Class class$java$util$Collection;
    static Class class$jisp$base$DocumentBatchInfo;
    static Class class$jisp$base$IJISPRemoteObject;
    static Class class$eleclipse$util$logininfo$LoggedInStaffInfo;
    
    static {
	// Each lookup names the declaring interface and the exact parameter types. If a signature in
	// IDocumentManager or IJISPRemoteObject changes, getMethod throws and class initialization
	// fails with NoSuchMethodError.
	try {
	    $method_getDocumentByRefDocID_0 = ((class$jisp$base$IDocumentManager != null ? class$jisp$base$IDocumentManager : (class$jisp$base$IDocumentManager = class$("jisp.base.IDocumentManager"))).getMethod("getDocumentByRefDocID", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))}));
	    $method_saveBatchAndDetail_1 = ((class$jisp$base$IDocumentManager != null ? class$jisp$base$IDocumentManager : (class$jisp$base$IDocumentManager = class$("jisp.base.IDocumentManager"))).getMethod("saveBatchAndDetail", new Class[] {(class$jisp$base$DocumentBatchInfo != null ? class$jisp$base$DocumentBatchInfo : (class$jisp$base$DocumentBatchInfo = class$("jisp.base.DocumentBatchInfo"))), (class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection")))}));
	    $method_setLoginInfo_2 = ((class$jisp$base$IJISPRemoteObject != null ? class$jisp$base$IJISPRemoteObject : (class$jisp$base$IJISPRemoteObject = class$("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {(class$eleclipse$util$logininfo$LoggedInStaffInfo != null ? class$eleclipse$util$logininfo$LoggedInStaffInfo : (class$eleclipse$util$logininfo$LoggedInStaffInfo = class$("eleclipse.util.logininfo.LoggedInStaffInfo")))}));
	    $method_updatePrintLockStatusByDocID_3 = ((class$jisp$base$IDocumentManager != null ? class$jisp$base$IDocumentManager : (class$jisp$base$IDocumentManager = class$("jisp.base.IDocumentManager"))).getMethod("updatePrintLockStatusByDocID", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))), Boolean.TYPE}));
	    $method_updatePrintLockStatusByRefDocID_4 = ((class$jisp$base$IDocumentManager != null ? class$jisp$base$IDocumentManager : (class$jisp$base$IDocumentManager = class$("jisp.base.IDocumentManager"))).getMethod("updatePrintLockStatusByRefDocID", new Class[] {(class$java$util$Collection != null ? class$java$util$Collection : (class$java$util$Collection = class$("java.util.Collection"))), Boolean.TYPE}));
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError
		      ("stub class initialization failed");
	}
    }
    
    
    public DocumentManagerImpl_Stub(RemoteRef remoteref) {
	super(remoteref);
    }
    
    /**
     * Loads a class by name for the cached class fields and turns ClassNotFoundException into
     * NoClassDefFoundError. That is why the static block's try only needs to catch
     * NoSuchMethodException.
     */
    static Class class$(String string) {
	try {
	    return Class.forName(string);
	} catch (ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError
		      (classnotfoundexception.getMessage());
	}
    }
    
    public Collection getDocumentByRefDocID(Collection refDocIds)
	throws RemoteException {
	try {
	    // The long value is the method hash that RemoteRef.invoke takes to identify the operation,
	    // and it has to match the hash the server side computes for the same method.
	    Object object = ref.invoke(this, $method_getDocumentByRefDocID_0,
				       new Object[] { refDocIds },
				       1010680328453649363L);
	    return (Collection) object;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public ResultObject saveBatchAndDetail
	(DocumentBatchInfo documentbatchinfo, Collection docs)
	throws RemoteException {
	try {
	    Object object = ref.invoke(this, $method_saveBatchAndDetail_1,
				       new Object[] {
					   documentbatchinfo, docs
				       }, -2171814157731831070L);
	    return (ResultObject) object;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    /**
     * Declared on IJISPRemoteObject rather than IDocumentManager, so its Method is looked up on
     * that interface. Any reply is ignored because the method is void.
     */
    public void setLoginInfo(LoggedInStaffInfo loggedinstaffinfo)
	throws RemoteException {
	try {
	    ref.invoke(this, $method_setLoginInfo_2,
				       new Object[] { loggedinstaffinfo },
				       -13253239490750064L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int updatePrintLockStatusByDocID(Collection docIds,
					    boolean printLock)
	throws RemoteException {
	try {
	    Object object
		= ref.invoke(this, $method_updatePrintLockStatusByDocID_3,
			     new Object[] {
				 docIds, new Boolean(printLock)
			     }, 332391331521893277L);
	    // The reply travels as an Integer and is unboxed to match the interface's int return type.
	    return ((Integer) object).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    public int updatePrintLockStatusByRefDocID(Collection refDocIds,
					       boolean printLock)
	throws RemoteException {
	try {
	    // Follows the same pattern as updatePrintLockStatusByDocID but sends its own Method and
	    // hash, so the server runs the refdocid variant.
	    Object object
		= ref.invoke(this, $method_updatePrintLockStatusByRefDocID_4,
			     new Object[] {
				 refDocIds, new Boolean(printLock)
			     }, -271221761288422546L);
	    return ((Integer) object).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
}
