/*
 * Client-side RMI proxy for the parameter manager: each interface method sends its arguments
 * through the RemoteRef given to the constructor, casts the returned Object to its declared type
 * and sorts any exception that comes back. The static initializer resolves one reflective Method
 * per operation when the class loads. Each call passes ref.invoke that Method, an argument array
 * and a fixed long. RuntimeException and RemoteException reach the caller unchanged, and so does
 * DuplicateEntryException for insert and update. Any other checked exception is wrapped in
 * UnexpectedException, so callers only see what the interfaces declare.
 */
package jisp.base.server;

final public class ParameterManagerImpl_Stub extends java.rmi.server.RemoteStub implements jisp.base.IParameterManager, jisp.base.IMasterManager, jisp.base.IJISPRemoteObject, java.rmi.Remote {
	/**
	 * Kept fixed so a serialized stub can still be read by a JVM whose copy of this class was
	 * rebuilt without changes.
	 */
	private static final long serialVersionUID = 2;

	/**
	 * One Method per remote operation, set once by the static initializer and handed to ref.invoke
	 * to name the call; overloads such as getAllData, insert and update get separate fields told
	 * apart by the numeric suffix.
	 */
	private static java.lang.reflect.Method $method_delete_0;

	private static java.lang.reflect.Method $method_getAllData_1;

	private static java.lang.reflect.Method $method_getAllData_2;

	private static java.lang.reflect.Method $method_getAllDealerParameters_3;

	private static java.lang.reflect.Method $method_getAllMerchantParameters_4;

	private static java.lang.reflect.Method $method_getById_5;

	private static java.lang.reflect.Method $method_insert_6;

	private static java.lang.reflect.Method $method_insert_7;

	private static java.lang.reflect.Method $method_setLoginInfo_8;

	private static java.lang.reflect.Method $method_update_9;

	private static java.lang.reflect.Method $method_update_10;

	/**
	 * Cached Class objects: each starts null and is assigned by the first conditional expression
	 * in the static initializer that needs it, so later lookups of the same type reuse it instead
	 * of calling class$ again.
	 */
	static java.lang.Class class$jisp$base$IMasterManager;

	static java.lang.Class class$java$lang$Object;

	static java.lang.Class class$java$util$Collection;

	static java.lang.Class class$jisp$base$IParameterManager;

	static java.lang.Class class$jisp$base$IJISPRemoteObject;

	static java.lang.Class class$eleclipse$util$logininfo$LoggedInStaffInfo;

	static {
		// All lookups share one try, so a single missing method aborts the whole initializer and
		// leaves every Method field unusable.
		try {
			// getMethod takes the exact parameter types, so delete must exist on IMasterManager
			// with a Collection parameter; a changed signature fails here at class load rather
			// than at call time.
			$method_delete_0 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("delete",
					new java.lang.Class[] { class$java$util$Collection == null ? class$java$util$Collection
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.util.Collection")
							: class$java$util$Collection });
			$method_getAllData_1 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("getAllData", new java.lang.Class[] {});
			$method_getAllData_2 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("getAllData",
					new java.lang.Class[] { class$java$util$Collection == null ? class$java$util$Collection
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.util.Collection")
							: class$java$util$Collection });
			// Looked up on IParameterManager, not IMasterManager, because getMethod only finds the
			// method on the interface that declares it or inherits it.
			$method_getAllDealerParameters_3 = (class$jisp$base$IParameterManager == null ? class$jisp$base$IParameterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IParameterManager")
					: class$jisp$base$IParameterManager).getMethod("getAllDealerParameters", new java.lang.Class[] {});
			$method_getAllMerchantParameters_4 = (class$jisp$base$IParameterManager == null ? class$jisp$base$IParameterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IParameterManager")
					: class$jisp$base$IParameterManager).getMethod("getAllMerchantParameters", new java.lang.Class[] {});
			$method_getById_5 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("getById",
					new java.lang.Class[] { class$java$util$Collection == null ? class$java$util$Collection
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.util.Collection")
							: class$java$util$Collection });
			$method_insert_6 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("insert",
					new java.lang.Class[] { class$java$lang$Object == null ? class$java$lang$Object
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.lang.Object")
							: class$java$lang$Object });
			$method_insert_7 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("insert",
					new java.lang.Class[] { class$java$util$Collection == null ? class$java$util$Collection
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.util.Collection")
							: class$java$util$Collection });
			// Resolving LoggedInStaffInfo goes through class$, so if that class is missing from
			// the classpath loading fails with NoClassDefFoundError before any lookup.
			$method_setLoginInfo_8 = (class$jisp$base$IJISPRemoteObject == null ? class$jisp$base$IJISPRemoteObject
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IJISPRemoteObject")
					: class$jisp$base$IJISPRemoteObject)
					.getMethod(
							"setLoginInfo",
							new java.lang.Class[] { class$eleclipse$util$logininfo$LoggedInStaffInfo == null ? class$eleclipse$util$logininfo$LoggedInStaffInfo
									= jisp.base.server.ParameterManagerImpl_Stub
											.class$("eleclipse.util.logininfo.LoggedInStaffInfo")
									: class$eleclipse$util$logininfo$LoggedInStaffInfo });
			$method_update_9 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("update",
					new java.lang.Class[] { class$java$lang$Object == null ? class$java$lang$Object
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.lang.Object")
							: class$java$lang$Object });
			$method_update_10 = (class$jisp$base$IMasterManager == null ? class$jisp$base$IMasterManager
					= jisp.base.server.ParameterManagerImpl_Stub.class$("jisp.base.IMasterManager")
					: class$jisp$base$IMasterManager).getMethod("update",
					new java.lang.Class[] { class$java$util$Collection == null ? class$java$util$Collection
							= jisp.base.server.ParameterManagerImpl_Stub.class$("java.util.Collection")
							: class$java$util$Collection });
		} catch (java.lang.NoSuchMethodException e) {
			// A checked exception cannot leave a static initializer, so it becomes an Error; the
			// first use of the class then fails with it, and later uses fail with
			// NoClassDefFoundError.
			throw new java.lang.NoSuchMethodError("stub class initialization failed");
		}
	}

	// constructors
	public ParameterManagerImpl_Stub(final java.rmi.server.RemoteRef ref) {
		// The RemoteRef is kept in the inherited ref field that every method below calls invoke
		// on.
		super(ref);
	}

	// methods from remote interfaces

	// implementation of delete(Collection)
	public int delete(final java.util.Collection param_Collection_1) throws java.rmi.RemoteException {
		try {
			// The fourth argument is the per-operation hash that RemoteRef.invoke takes alongside
			// the Method; it has to match what the server expects for this exact signature.
			final java.lang.Object $result = ref.invoke(this, $method_delete_0, new java.lang.Object[] { param_Collection_1 },
					-380571110438519927L);
			// The remote int comes back boxed as an Integer; intValue on a null result would throw
			// NullPointerException, which the RuntimeException clause passes on unchanged.
			return ((java.lang.Integer) $result).intValue();
		} catch (final java.lang.RuntimeException e) {
			// This clause must stay ahead of the Exception clause, since catch clauses are tried
			// in order and otherwise runtime failures would be wrapped.
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			// Any other checked exception is not declared by delete, so it is wrapped in
			// UnexpectedException, a RemoteException subclass the signature allows.
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getAllData()
	public java.util.Collection getAllData() throws java.rmi.RemoteException {
		try {
			// Operations without parameters pass null instead of an empty argument array.
			final java.lang.Object $result = ref.invoke(this, $method_getAllData_1, null, 6918190902280341054L);
			// The cast is inside the try, so a result of another type raises ClassCastException,
			// which the RuntimeException clause rethrows as is.
			return (java.util.Collection) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getAllData(Collection)
	public java.util.Collection getAllData(final java.util.Collection param_Collection_1) throws java.rmi.RemoteException {
		try {
			// Uses the one-argument getAllData Method, so the server runs the Collection overload
			// rather than the no-argument one.
			final java.lang.Object $result = ref.invoke(this, $method_getAllData_2, new java.lang.Object[] { param_Collection_1 },
					-276694536709060971L);
			return (java.util.Collection) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getAllDealerParameters()
	public java.util.Collection getAllDealerParameters() throws java.rmi.RemoteException {
		try {
			// Same pattern as getAllData(): no arguments, result cast to Collection.
			final java.lang.Object $result = ref.invoke(this, $method_getAllDealerParameters_3, null, -7158657024588681204L);
			return (java.util.Collection) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getAllMerchantParameters()
	public java.util.Collection getAllMerchantParameters() throws java.rmi.RemoteException {
		try {
			// Same pattern as getAllDealerParameters, with its own Method and hash.
			final java.lang.Object $result = ref.invoke(this, $method_getAllMerchantParameters_4, null, -212601978352422961L);
			return (java.util.Collection) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of getById(Collection)
	public java.util.Collection getById(final java.util.Collection param_Collection_1) throws java.rmi.RemoteException {
		try {
			// The Collection is sent whole as the single argument and a Collection is returned.
			final java.lang.Object $result = ref.invoke(this, $method_getById_5, new java.lang.Object[] { param_Collection_1 },
					-7211191491086187493L);
			return (java.util.Collection) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of insert(Object)
	public eleclipse.util.ResultObject insert(final java.lang.Object param_Object_1) throws eleclipse.util.DuplicateEntryException,
			java.rmi.RemoteException {
		try {
			// Which insert runs is fixed at compile time by the argument's static type: a List
			// held in an Object variable comes here and uses $method_insert_6, not the Collection
			// overload.
			final java.lang.Object $result = ref.invoke(this, $method_insert_6, new java.lang.Object[] { param_Object_1 },
					-3337524866482071921L);
			return (eleclipse.util.ResultObject) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final eleclipse.util.DuplicateEntryException e) {
			// Declared by insert, so it is caught before the Exception clause and reaches the
			// caller unwrapped instead of as UnexpectedException.
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of insert(Collection)
	public eleclipse.util.ResultObject insert(final java.util.Collection param_Collection_1) throws eleclipse.util.DuplicateEntryException,
			java.rmi.RemoteException {
		try {
			// Chosen for arguments statically typed as Collection; $method_insert_7 makes the
			// server run its Collection overload.
			final java.lang.Object $result = ref.invoke(this, $method_insert_7, new java.lang.Object[] { param_Collection_1 },
					711441162358231250L);
			return (eleclipse.util.ResultObject) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final eleclipse.util.DuplicateEntryException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of setLoginInfo(LoggedInStaffInfo)
	public void setLoginInfo(final eleclipse.util.logininfo.LoggedInStaffInfo param_LoggedInStaffInfo_1)
			throws java.rmi.RemoteException {
		try {
			// Nothing is returned, so the result of invoke is discarded; only exceptions report
			// failure.
			ref.invoke(this, $method_setLoginInfo_8, new java.lang.Object[] { param_LoggedInStaffInfo_1 }, -13253239490750064L);
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of update(Object)
	public eleclipse.util.ResultObject update(final java.lang.Object param_Object_1) throws eleclipse.util.DuplicateEntryException,
			java.rmi.RemoteException {
		try {
			// Mirrors insert(Object): Object-typed argument, ResultObject result,
			// $method_update_9.
			final java.lang.Object $result = ref.invoke(this, $method_update_9, new java.lang.Object[] { param_Object_1 },
					4324014126349850153L);
			return (eleclipse.util.ResultObject) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final eleclipse.util.DuplicateEntryException e) {
			// Passed through unchanged because update declares DuplicateEntryException.
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	// implementation of update(Collection)
	public eleclipse.util.ResultObject update(final java.util.Collection param_Collection_1) throws eleclipse.util.DuplicateEntryException,
			java.rmi.RemoteException {
		try {
			// Collection overload of update, told apart from update(Object) only by
			// $method_update_10 and its hash.
			final java.lang.Object $result = ref.invoke(this, $method_update_10, new java.lang.Object[] { param_Collection_1 },
					-1462285328670315415L);
			return (eleclipse.util.ResultObject) $result;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final eleclipse.util.DuplicateEntryException e) {
			throw e;
		} catch (final java.lang.Exception e) {
			throw new java.rmi.UnexpectedException("undeclared checked exception", e);
		}
	}

	/* required methods for java.lang.Class resolution */
	static java.lang.Class class$(final java.lang.String className) {
		try {
			// Class.forName uses this class's loader; the checked ClassNotFoundException is turned
			// into NoClassDefFoundError because callers run inside the static initializer, where
			// checked exceptions are not allowed.
			return java.lang.Class.forName(className);
		} catch (final java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
