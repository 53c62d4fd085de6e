/*
 * Client-side RMI proxy for the invoice-type manager. Each interface method packs its arguments
 * into an Object array and passes them to the inherited RemoteRef, together with a cached Method
 * and a fixed long operation hash, then casts the reply to the declared return type. The static
 * initializer resolves those Method objects once: from IMasterManager for the data calls and from
 * IJISPRemoteObject for setLoginInfo. It keeps the Class objects it loads in static fields for
 * reuse. Exceptions the signature allows are passed through unchanged; any other checked exception
 * is wrapped in UnexpectedException.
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

import jisp.base.IInvoiceTypeManager;
import jisp.base.IJISPRemoteObject;

public final class InvoiceTypeManagerImpl_Stub extends RemoteStub
        implements IInvoiceTypeManager, IJISPRemoteObject, Remote
{

    /**
     * Stores ref in the inherited field that every method below invokes through.
     */
    public InvoiceTypeManagerImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is an Error. The static initializer
     * only catches NoSuchMethodException, so a missing class makes class initialization fail
     * instead of being handled there.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException clasnotfoundexception)
        {
            throw new NoClassDefFoundError(clasnotfoundexception.getMessage());
        }
    }

    public int delete(Collection arg0)
            throws RemoteException
    {
        try
        {
            // The long is the operation hash sent with deleteMethod, and the server side
            // dispatches on it. It must stay paired with this Method and must change whenever the
            // remote signature does.
            Object result = ref.invoke(this, deleteMethod, new Object[] {
                arg0
            }, -380571110438519927L);
            // The remote int comes back boxed as an Integer and is unboxed here.
            return ((Integer)result).intValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // The catch order matters: RuntimeException and RemoteException are rethrown unchanged
            // first. Only checked exceptions that the signature cannot declare reach this block,
            // and they are wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Collection getAllData()
            throws RemoteException
    {
        try
        {
            // A remote method with no parameters is invoked with a null argument array rather than
            // an empty one.
            Object result = ref.invoke(this, getAllDataMethod, null, 6918190902280341054L);
            return (Collection)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Collection getAllData(Collection arg0)
            throws RemoteException
    {
        try
        {
            // getAllData is overloaded, so the Method object, not the method name, selects the
            // remote target; here it is the Collection overload.
            Object result = ref.invoke(this, getAllDataByCollectionMethod, new Object[] {
                arg0
            }, -276694536709060971L);
            return (Collection)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Collection getById(Collection arg0)
            throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getByIdMethod, new Object[] {
                arg0
            }, -7211191491086187493L);
            return (Collection)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject insert(Object arg0)
            throws DuplicateEntryException, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, insertObjectMethod, new Object[] {
                arg0
            }, -3337524866482071921L);
            return (ResultObject)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateEntryException e)
        {
            // insert declares DuplicateEntryException, so it reaches the caller exactly as the
            // server threw it instead of being wrapped. The same holds for both insert overloads
            // and both update overloads.
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject insert(Collection arg0)
            throws DuplicateEntryException, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, insertCollectionMethod, new Object[] {
                arg0
            }, 711441162358231250L);
            return (ResultObject)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateEntryException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void setLoginInfo(LoggedInStaffInfo arg0)
            throws RemoteException
    {
        try
        {
            // setLoginInfo returns void, so the invoke result is ignored; only a thrown exception
            // reports failure.
            ref.invoke(this, setLoginInfoMethod, new Object[] {
                arg0
            }, -13253239490750064L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject update(Object arg0)
            throws DuplicateEntryException, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, updateObjectMethod, new Object[] {
                arg0
            }, 4324014126349850153L);
            return (ResultObject)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateEntryException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public ResultObject update(Collection arg0)
            throws DuplicateEntryException, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, updateCollectionMethod, new Object[] {
                arg0
            }, -1462285328670315415L);
            return (ResultObject)result;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(DuplicateEntryException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    private static final long serialVersionUID = 2L;
    /**
     * These Method fields are resolved once in the static block below and shared by every stub
     * instance. Nothing in this class reassigns them afterwards.
     */
    private static Method deleteMethod;
    private static Method getAllDataMethod;
    private static Method getAllDataByCollectionMethod;
    private static Method getByIdMethod;
    private static Method insertObjectMethod;
    private static Method insertCollectionMethod;
    private static Method setLoginInfoMethod;
    private static Method updateObjectMethod;
    private static Method updateCollectionMethod;
    /**
     * These fields cache the classes the static block looks up. They start null and are filled on
     * first use inside the conditional expressions, so later lookups in the block reuse the first
     * loaded Class instead of calling Class.forName again.
     */
    static Class masterManagerClass;
    static Class collectionClass;
    static Class objectClass;
    static Class jispRemoteObjectClass;
    static Class loggedInStaffInfoClass;

    static
    {
        try
        {
            // Each lookup needs the exact parameter types of the interface method. If
            // IMasterManager lacks a matching method, getMethod throws NoSuchMethodException and
            // the whole stub class fails to initialize.
            deleteMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("delete", new Class[] {
                collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))
            });
            getAllDataMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("getAllData", new Class[0]);
            getAllDataByCollectionMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("getAllData", new Class[] {
                collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))
            });
            getByIdMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("getById", new Class[] {
                collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))
            });
            insertObjectMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("insert", new Class[] {
                objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))
            });
            insertCollectionMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("insert", new Class[] {
                collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))
            });
            // setLoginInfo is looked up on IJISPRemoteObject, not on IMasterManager, so its Method
            // belongs to that interface.
            setLoginInfoMethod = (jispRemoteObjectClass != null ? jispRemoteObjectClass : (jispRemoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] {
                loggedInStaffInfoClass != null ? loggedInStaffInfoClass : (loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))
            });
            updateObjectMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("update", new Class[] {
                objectClass != null ? objectClass : (objectClass = loadClass("java.lang.Object"))
            });
            updateCollectionMethod = (masterManagerClass != null ? masterManagerClass : (masterManagerClass = loadClass("jisp.base.IMasterManager"))).getMethod("update", new Class[] {
                collectionClass != null ? collectionClass : (collectionClass = loadClass("java.util.Collection"))
            });
        }
        catch(NoSuchMethodException e)
        {
            // Converts the checked exception into an Error, because a static initializer cannot
            // throw checked exceptions. The fixed message does not name the method that was
            // missing.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
