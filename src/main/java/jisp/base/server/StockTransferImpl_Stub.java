/*
 * Client-side proxy for the StockTransfer remote interface and for the setLoginInfo method of
 * IJISPRemoteObject. Each interface method packs any arguments into an Object array and passes
 * them through the inherited RemoteRef to the server object, together with a Method handle and a
 * fixed long hash, then casts the reply to the declared return type. The static initializer
 * resolves the Method handles once and fills a set of shared Class caches as each class is first
 * needed. All methods follow one exception rule: RuntimeException, RemoteException and any
 * declared application exception are rethrown unchanged, and any other checked exception is
 * wrapped in UnexpectedException.
 */
package jisp.base.server;

import jisp.base.IJISPRemoteObject;
import jisp.base.StockTransfer;

/**
 * Remote stub for {@link StockTransferImpl}.
 */

public final class StockTransferImpl_Stub extends java.rmi.server.RemoteStub
		implements
			StockTransfer,
			IJISPRemoteObject,
			java.rmi.Remote {
	/**
	 * Stubs reach clients by serialization, so this value must match the class on both the sending
	 * and the receiving side, or deserialization fails with InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Reflective handles that the static block below resolves once; each is passed to ref.invoke
	 * to tell the RMI runtime which remote operation to call and how to marshal its parameters.
	 */
	private static java.lang.reflect.Method acceptStockMethod;
	private static java.lang.reflect.Method deleteMethod;
	private static java.lang.reflect.Method getAllStockTransferMethod;
	private static java.lang.reflect.Method getAllStockTransferForOpenMethod;
	private static java.lang.reflect.Method getAllStockTransferForViewMethod;
	private static java.lang.reflect.Method
			getAllStockTransferWithDetailsMethod;
	/**
	 * getByAcceptDate and getByCreateDate are overloaded, so each has one handle per parameter
	 * type, String or java.util.Date, because getMethod matches on exact parameter types.
	 */
	private static java.lang.reflect.Method getByAcceptDateStringMethod;
	private static java.lang.reflect.Method getByAcceptDateDateMethod;
	private static java.lang.reflect.Method getByCreateDateStringMethod;
	private static java.lang.reflect.Method getByCreateDateDateMethod;
	private static java.lang.reflect.Method getByStockStatusMethod;
	private static java.lang.reflect.Method getByStockTransferIDMethod;
	private static java.lang.reflect.Method getNonTransferedCDListMethod;
	private static java.lang.reflect.Method getReturnableStockTransferMethod;
	private static java.lang.reflect.Method rejectStockMethod;
	private static java.lang.reflect.Method saveMethod;
	private static java.lang.reflect.Method sendStockMethod;
	/**
	 * setLoginInfo is declared on IJISPRemoteObject rather than StockTransfer, so its handle is
	 * looked up on that interface.
	 */
	private static java.lang.reflect.Method setLoginInfoMethod;
	private static java.lang.reflect.Method viewStockMethod;

	/**
	 * Class caches shared by every lookup in the static block; a field stays null until the first
	 * expression that needs it loads and stores the class.
	 */
	static java.lang.Class stockTransferClass;
	static java.lang.Class distributedStockTransferInfoClass;
	static java.lang.Class stringClass;
	static java.lang.Class dateClass;
	static java.lang.Class iJISPRemoteObjectClass;
	static java.lang.Class loggedInStaffInfoClass;
	static {
		// Only NoSuchMethodException is caught here: a missing class already surfaces as
		// NoClassDefFoundError from loadClass, while a renamed or retyped interface method lands
		// in the catch below.
		try {
			// Example: on the first lookup both stockTransferClass and
			// distributedStockTransferInfoClass are null, so loadClass runs for each and stores
			// the result; every later lookup finds the fields set and skips loading.
			acceptStockMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("acceptStock",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
			// Each lookup repeats the same cached-class ternaries, so the assignments can run in
			// any order; each one loads whatever class it still finds null.
			deleteMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"delete",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
			getAllStockTransferMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("getAllStockTransfer", new java.lang.Class[]{});
			getAllStockTransferForOpenMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("getAllStockTransferForOpen",
							new java.lang.Class[]{});
			getAllStockTransferForViewMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("getAllStockTransferForView",
							new java.lang.Class[]{});
			getAllStockTransferWithDetailsMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("getAllStockTransferWithDetails",
							new java.lang.Class[]{});
			// stringClass and dateClass are filled by whichever lookup first needs them, here and
			// in the getByAcceptDate Date lookup that follows.
			getByAcceptDateStringMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByAcceptDate",
							new java.lang.Class[]{stringClass != null
									? stringClass
									: (stringClass = loadClass("java.lang.String"))});
			getByAcceptDateDateMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByAcceptDate",
							new java.lang.Class[]{dateClass != null
									? dateClass
									: (dateClass = loadClass("java.util.Date"))});
			getByCreateDateStringMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByCreateDate",
							new java.lang.Class[]{stringClass != null
									? stringClass
									: (stringClass = loadClass("java.lang.String"))});
			getByCreateDateDateMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByCreateDate",
							new java.lang.Class[]{dateClass != null
									? dateClass
									: (dateClass = loadClass("java.util.Date"))});
			getByStockStatusMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByStockStatus",
							new java.lang.Class[]{stringClass != null
									? stringClass
									: (stringClass = loadClass("java.lang.String"))});
			getByStockTransferIDMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getByStockTransferID",
							new java.lang.Class[]{stringClass != null
									? stringClass
									: (stringClass = loadClass("java.lang.String"))});
			getNonTransferedCDListMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"getNonTransferedCDList",
							new java.lang.Class[]{stringClass != null
									? stringClass
									: (stringClass = loadClass("java.lang.String"))});
			getReturnableStockTransferMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("getReturnableStockTransfer",
							new java.lang.Class[]{});
			rejectStockMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod("rejectStock",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
			saveMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"save",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
			sendStockMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"sendStock",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
			// Resolved against IJISPRemoteObject with LoggedInStaffInfo as its one parameter type.
			setLoginInfoMethod = (iJISPRemoteObjectClass != null
					? iJISPRemoteObjectClass
					: (iJISPRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject")))
					.getMethod(
							"setLoginInfo",
							new java.lang.Class[]{loggedInStaffInfoClass != null
									? loggedInStaffInfoClass
									: (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))});
			viewStockMethod = (stockTransferClass != null
					? stockTransferClass
					: (stockTransferClass = loadClass("jisp.base.StockTransfer")))
					.getMethod(
							"viewStock",
							new java.lang.Class[]{distributedStockTransferInfoClass != null
									? distributedStockTransferInfoClass
									: (distributedStockTransferInfoClass = loadClass("jisp.base.DistributedStockTransferInfo"))});
		} catch (java.lang.NoSuchMethodException e) {
			// Throwing an Error lets the failure leave the static initializer, which cannot throw
			// checked exceptions; the first use of the class sees this error and later uses get
			// NoClassDefFoundError, so the stub never runs with unresolved handles.
			throw new java.lang.NoSuchMethodError(
					"stub class initialization failed");
		}
	}

	// constructors
	public StockTransferImpl_Stub(java.rmi.server.RemoteRef ref) {
		// RemoteStub keeps this RemoteRef as the protected field ref, which every method below
		// uses to reach the server object.
		super(ref);
	}

	/**
	 * Uses Class.forName and turns the checked ClassNotFoundException into an Error, so it can sit
	 * inside the initializer's expressions without a try block of its own.
	 */
	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Sends arg1 to the server's acceptStock and returns the ResultObject it replies with; an
	 * InvalidOperationException or InvalidTransitionException raised on the server reaches the
	 * caller unchanged.
	 */
	public eleclipse.util.ResultObject acceptStock(
			jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			// The long is the method hash the RMI runtime sends so the server can pick this exact
			// operation; it must correspond to the server's
			// acceptStock(DistributedStockTransferInfo) signature.
			java.lang.Object $result = ref.invoke(this, acceptStockMethod,
					new java.lang.Object[]{arg1},
					5445872718213340273L);
			// ref.invoke returns Object, so the reply, already deserialized, is cast to the
			// declared ResultObject type.
			return ((eleclipse.util.ResultObject) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Same dispatch and exception rules as acceptStock; the int result comes back boxed, so it is
	 * cast to Integer and unboxed.
	 */
	public int delete(jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			java.lang.Object $result = ref.invoke(this, deleteMethod,
					new java.lang.Object[]{arg1}, -706476241791038723L);
			return ((java.lang.Integer) $result).intValue();
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Methods with no parameters pass null rather than an empty array as the argument list to
	 * invoke.
	 */
	public java.util.Vector getAllStockTransfer()
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getAllStockTransferMethod, null,
					-968268071468130147L);
			// The cast assumes the server returns a Vector; a reply of another type fails here
			// with ClassCastException, which the RuntimeException clause rethrows.
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Returned as a Collection; the concrete class is whatever the server serialized.
	 */
	public java.util.Collection getAllStockTransferForOpen()
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getAllStockTransferForOpenMethod, null,
					-4850985231886848924L);
			return ((java.util.Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Same no-argument pattern as getAllStockTransferForOpen, with its own handle and hash.
	 */
	public java.util.Collection getAllStockTransferForView()
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getAllStockTransferForViewMethod, null,
					-5530601691623980772L);
			return ((java.util.Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Vector-returning no-argument call with its own handle and hash; the reply is cast directly
	 * to Vector.
	 */
	public java.util.Vector getAllStockTransferWithDetails()
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getAllStockTransferWithDetailsMethod, null,
					5268299167572682644L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * The Java compiler picks this overload from the argument's static type; the String-typed
	 * handle and its hash then select the matching overload on the server.
	 */
	public java.util.Vector getByAcceptDate(java.lang.String arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByAcceptDateStringMethod, new java.lang.Object[]{arg1},
					8405569976968374784L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Date overload; a bare null literal is ambiguous between the two getByAcceptDate overloads at
	 * compile time, so a caller passing null must cast it to one type.
	 */
	public java.util.Vector getByAcceptDate(java.util.Date arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByAcceptDateDateMethod, new java.lang.Object[]{arg1},
					6626747625843665831L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * The String and Date overloads of getByCreateDate use distinct handles and hashes, just as
	 * the getByAcceptDate pair does.
	 */
	public java.util.Vector getByCreateDate(java.lang.String arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByCreateDateStringMethod, new java.lang.Object[]{arg1},
					9189213706115122025L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Date overload of getByCreateDate; like getByAcceptDate(Date), it needs a cast when the
	 * argument is a null literal.
	 */
	public java.util.Vector getByCreateDate(java.util.Date arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByCreateDateDateMethod, new java.lang.Object[]{arg1},
					-7352973192665420700L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Forwards the String argument and returns the server's reply as a Collection; apart from
	 * unchecked failures it declares only RemoteException.
	 */
	public java.util.Collection getByStockStatus(java.lang.String arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByStockStatusMethod, new java.lang.Object[]{arg1},
					-845251263822669185L);
			return ((java.util.Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * The single String argument is wrapped in a one-element array; invoke marshals the array
	 * elements in parameter order.
	 */
	public java.util.Vector getByStockTransferID(java.lang.String arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getByStockTransferIDMethod, new java.lang.Object[]{arg1},
					5835851646906260963L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Same single-String pattern; the server's Vector reply is returned as is.
	 */
	public java.util.Vector getNonTransferedCDList(java.lang.String arg1)
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getNonTransferedCDListMethod, new java.lang.Object[]{arg1},
					8439849459800722096L);
			return ((java.util.Vector) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Parameterless query whose reply is cast to Collection, like getAllStockTransferForOpen and
	 * getAllStockTransferForView.
	 */
	public java.util.Collection getReturnableStockTransfer()
			throws java.rmi.RemoteException {
		try {
			java.lang.Object $result = ref.invoke(this,
					getReturnableStockTransferMethod, null,
					1594113034156264821L);
			return ((java.util.Collection) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Shares acceptStock's signature and exception handling; only the Method handle and the hash
	 * differ, and they alone route the call to rejectStock on the server.
	 */
	public eleclipse.util.ResultObject rejectStock(
			jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			java.lang.Object $result = ref.invoke(this, rejectStockMethod,
					new java.lang.Object[]{arg1},
					698656236179427894L);
			return ((eleclipse.util.ResultObject) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Like every method here that takes DistributedStockTransferInfo, save rethrows the server's
	 * InvalidOperationException and InvalidTransitionException unchanged.
	 */
	public eleclipse.util.ResultObject save(
			jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			java.lang.Object $result = ref.invoke(this, saveMethod,
					new java.lang.Object[]{arg1},
					1868366373766527509L);
			return ((eleclipse.util.ResultObject) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Uses the same argument array, cast and catch order as acceptStock; moving the Exception
	 * clause ahead of the narrower ones would make them unreachable and would not compile.
	 */
	public eleclipse.util.ResultObject sendStock(
			jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			java.lang.Object $result = ref.invoke(this, sendStockMethod,
					new java.lang.Object[]{arg1},
					-6826343859823741226L);
			return ((eleclipse.util.ResultObject) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * The one void call here: the value returned by invoke is ignored, and only RemoteException is
	 * declared.
	 */
	public void setLoginInfo(eleclipse.util.logininfo.LoggedInStaffInfo arg1)
			throws java.rmi.RemoteException {
		try {
			ref.invoke(this, setLoginInfoMethod,
					new java.lang.Object[]{arg1},
					-13253239490750064L);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}

	/**
	 * Last of the DistributedStockTransferInfo operations; its own hash makes the server dispatch
	 * to viewStock.
	 */
	public eleclipse.util.ResultObject viewStock(
			jisp.base.DistributedStockTransferInfo arg1)
			throws java.rmi.RemoteException,
			jisp.base.InvalidOperationException,
			jisp.base.InvalidTransitionException {
		try {
			java.lang.Object $result = ref.invoke(this, viewStockMethod,
					new java.lang.Object[]{arg1},
					7828610783097464877L);
			return ((eleclipse.util.ResultObject) $result);
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (jisp.base.InvalidOperationException e) {
			throw e;
		} catch (jisp.base.InvalidTransitionException e1) {
			throw e1;
		} catch (java.lang.Exception e) {
			throw new java.rmi.UnexpectedException(
					"undeclared checked exception", e);
		}
	}
}
