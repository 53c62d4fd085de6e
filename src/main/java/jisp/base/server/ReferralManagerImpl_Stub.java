/*
 * Client-side RMI proxy for the referral manager, and every call goes through the RemoteRef given
 * at construction. Each interface method packs its arguments into an array and forwards them with
 * a cached Method and a fixed long value. The result comes back cast to the declared type. The
 * static initializer resolves those Method objects once, loading each needed class lazily through
 * loadClass and caching it in the static Class fields.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Date;

import jisp.base.IJISPRemoteObject;
import jisp.base.IReferralManager;

/**
 * RMI stub, this class is used for calling the manager's methods over rmi
 */
public final class ReferralManagerImpl_Stub extends RemoteStub implements IReferralManager, IJISPRemoteObject, java.rmi.Remote {
	
	private static final long serialVersionUID = 2L;

	/**
	 * Method handles resolved once in the static block; the numeric suffix only tells the two
	 * getCollectionByReferralCustID overloads and setLoginInfo apart.
	 */
	private static java.lang.reflect.Method $method_getCollectionByReferralCustID_0;

	private static java.lang.reflect.Method $method_getCollectionByReferralCustID_1;

	private static java.lang.reflect.Method $method_setLoginInfo_2;

	/**
	 * Class caches filled on first use by the ternaries in the static block, so each name is
	 * loaded at most once. For example, dateClass is loaded for the first Date parameter and
	 * reused for the second.
	 */
	static Class referralManagerClass;

	static Class collectionClass;

	static Class dateClass;

	static Class remoteObjectClass;

	static Class loggedInStaffInfoClass;

	static {
		try {
			$method_getCollectionByReferralCustID_0 = (referralManagerClass != null ? referralManagerClass : (referralManagerClass = loadClass("jisp.base.IReferralManager"))).getMethod("getCollectionByReferralCustID", new java.lang.Class[] { (collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))) });
			$method_getCollectionByReferralCustID_1 = (referralManagerClass != null ? referralManagerClass : (referralManagerClass = loadClass("jisp.base.IReferralManager"))).getMethod("getCollectionByReferralCustID", new java.lang.Class[] { (collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))), (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))), (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))) });
			$method_setLoginInfo_2 = (remoteObjectClass != null ? remoteObjectClass : (remoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new java.lang.Class[] { (loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))) });
		} catch (java.lang.NoSuchMethodException e) {
			// A missing method is turned into an Error, so class initialization fails instead of
			// leaving a null Method handle for later calls.
			throw new java.lang.NoSuchMethodError("stub class initialization failed");
		}
	}

	// constructors
	public ReferralManagerImpl_Stub(java.rmi.server.RemoteRef ref) {
		super(ref);
	}

	/**
	 * A Class.forName failure becomes NoClassDefFoundError, which is unchecked, so this can be
	 * called from the static initializer without declaring a checked exception.
	 */
	static Class loadClass(String className) {
	    try {
		return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	
	// methods from remote interfaces
	// implementation of getCollectionByReferralCustID(Collection)
	public Collection getCollectionByReferralCustID(Collection $param_Collection_1) throws java.rmi.RemoteException {
		try {
			// The long is passed as RemoteRef.invoke's operation number for this overload; it must
			// stay paired with its Method handle.
			Object $result = ref.invoke(this, $method_getCollectionByReferralCustID_0, new java.lang.Object[] { $param_Collection_1 }, 4842894866435379813L);
			return ((Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getCollectionByReferralCustID(Collection, Date,
	// Date)
	public Collection getCollectionByReferralCustID(Collection $param_Collection_1, Date $param_Date_2, Date $param_Date_3) throws java.rmi.RemoteException {
		try {
			Object $result = ref.invoke(this, $method_getCollectionByReferralCustID_1, new java.lang.Object[] { $param_Collection_1, $param_Date_2, $param_Date_3 }, 6611364122118995890L);
			return ((Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of setLoginInfo(LoggedInStaffInfo)
	public void setLoginInfo(LoggedInStaffInfo $param_LoggedInStaffInfo_1) throws java.rmi.RemoteException {
		try {
			// setLoginInfo returns nothing, so the invoke result is discarded.
			ref.invoke(this, $method_setLoginInfo_2, new java.lang.Object[] { $param_LoggedInStaffInfo_1 }, -13253239490750064L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}
}
