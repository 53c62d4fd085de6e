/*
 * Client-side RMI stub for the service manager. Each interface method forwards through the
 * RemoteRef held by RemoteStub, passing a cached reflective Method, its arguments and a fixed long
 * identifier, then casts the reply. The static initializer resolves every Method once, when the
 * class loads, and loads the interface classes by name into static Class fields. Runtime and
 * remote exceptions reach the caller unchanged, and any other checked exception is wrapped in
 * UnexpectedException. Instances are built only from a RemoteRef, which every call uses.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import jisp.base.ICDManager;
import jisp.base.ICDStockManager;
import jisp.base.IDoInvoiceManager;
import jisp.base.IJISPRemoteObject;
import jisp.base.IRateGroupManager;
import jisp.base.IServiceManager;
import jisp.base.IUserManager;

/**
 * This class is the Stub for {@link DefaultServiceManagerImpl}.
 * DO NOT CHANGE THIS CLASS IN ANY MODE AS THIS IS AUTO GENRATED 
 * USING <code>rmic</code> COMPILER
 * 
 */
public final class DefaultServiceManagerImpl_Stub extends RemoteStub implements IServiceManager,
    IJISPRemoteObject, Remote
{
    /**
     * Fixes the serialized form of the stub, so both ends must agree on this value for a stub to
     * deserialize.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * One reflective handle per remote operation, assigned once in the static block and shared by
     * all instances.
     */
    private static Method m_remoteMethodGetCDManager;
    

    private static Method m_remoteMethodGetCDStockManager;
    private static Method m_remoteMethodGetDoInvoiceManager;
    private static Method m_remoteMethodGetLoginInfo;
    private static Method m_remoteMethodGetRateGroupManager;
    private static Method m_remoteMethodGetUserManager;
    private static Method m_remoteMethodReleaseServices;
    private static Method m_remoteMethodSetLoginInfo;

    /**
     * The ternaries in the static block load each class on first need and reuse it after that.
     */
    static Class m_remoteClassServiceManager;
    
    static Class m_remoteClassRemoteObject;

    static Class m_remoteClassLoggedInStaffInfo;

    
    static {
        try {
            // getMethod with no parameter types selects the public no-argument method of that
            // name.
            m_remoteMethodGetCDManager = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getCDManager");

            m_remoteMethodGetCDStockManager = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getCDStockManager");

            m_remoteMethodGetDoInvoiceManager = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getDoInvoiceManager");

            m_remoteMethodGetLoginInfo = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getLoginInfo");

            m_remoteMethodGetRateGroupManager = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getRateGroupManager");

            m_remoteMethodGetUserManager = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("getUserManager");

            m_remoteMethodReleaseServices = (m_remoteClassServiceManager != null ? m_remoteClassServiceManager : (m_remoteClassServiceManager = loadClass("jisp.base.IServiceManager"))).getMethod("releaseServices");

            // setLoginInfo is looked up on IJISPRemoteObject rather than IServiceManager, using
            // its single LoggedInStaffInfo parameter type.
            m_remoteMethodSetLoginInfo = (m_remoteClassRemoteObject != null ? m_remoteClassRemoteObject : (m_remoteClassRemoteObject = loadClass("jisp.base.IJISPRemoteObject"))).getMethod("setLoginInfo", new Class[] { (m_remoteClassLoggedInStaffInfo != null ? m_remoteClassLoggedInStaffInfo : (m_remoteClassLoggedInStaffInfo = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))) });
        } catch (java.lang.NoSuchMethodException ex) {
            // Throwing an Error here makes class initialization fail, so the stub cannot be used
            // at all if any method is missing.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }


    
    public DefaultServiceManagerImpl_Stub(RemoteRef remoteReference) {
        // RemoteStub keeps this reference as ref, which each method below invokes.
        super(remoteReference);
    }


    
    static Class loadClass(String strClassName) {
    	try {
            return Class.forName(strClassName);
    	}
    	catch(ClassNotFoundException ex) {
            // The checked ClassNotFoundException is turned into an Error, so the static block does
            // not need to catch it and the class still fails to initialize.
            throw new NoClassDefFoundError(ex.getMessage());       
    	}
    }


    /*_________________________________________
    |     Method Name  :  getCDManager         |
    |     Method Type  :  PUBLIC                |
    |___________________________________________|  */
    public ICDManager getCDManager() throws RemoteException {
        try {
            // Null arguments match the no-argument method; the long is the method hash that
            // RemoteRef.invoke takes, and it must stay paired with this Method.
            Object objResult = ref.invoke(this, m_remoteMethodGetCDManager, null, -6655451333306897945L);
            return((ICDManager) objResult);
        } catch (RuntimeException ex) {
            // Runtime exceptions, including a ClassCastException from the cast above, are caught
            // first so they pass through unwrapped.
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            // ref.invoke declares Exception, and wrapping in UnexpectedException, a
            // RemoteException, keeps this method within its throws clause.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    
    
    /*_________________________________________
    |     Method Name  :  getCDStockManager   |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public ICDStockManager getCDStockManager() throws RemoteException {
    	try {
            // Same pattern as getCDManager; only the Method, the long and the cast target change.
            Object objResult = ref.invoke(this, m_remoteMethodGetCDStockManager, null, 7882931827000873947L);
            return((ICDStockManager) objResult);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /*_________________________________________
    |     Method Name  : getDoInvoiceManager  |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    
    public IDoInvoiceManager getDoInvoiceManager() throws RemoteException {
            try {
                // A reply of another type fails the cast with ClassCastException, which is
                // rethrown unchanged.
                Object objResult = ref.invoke(this, m_remoteMethodGetDoInvoiceManager, null, 8633282085165055341L);
                return((IDoInvoiceManager) objResult);
            } catch (RuntimeException ex) {
                throw ex;
            } catch (RemoteException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new UnexpectedException("undeclared checked exception", ex);
            }
    }

    /*_________________________________________
    |     Method Name  :  getLoginInfo        |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public LoggedInStaffInfo getLoginInfo() throws RemoteException {
            try {
                    // Returns whatever object the remote call yields, cast to the login info type.
                    Object objResult = ref.invoke(this, m_remoteMethodGetLoginInfo, null, 422915745185740365L);
                    return((LoggedInStaffInfo) objResult);
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
            }
    }

    /*_________________________________________
    |     Method Name  :  getRateGroupManager |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public IRateGroupManager getRateGroupManager()
            throws RemoteException {
            try {
                    // Same forwarding pattern; only the handle, the long and the cast target
                    // differ.
                    Object objResult = ref.invoke(this, m_remoteMethodGetRateGroupManager, null, -6238862187592827588L);
                    return((IRateGroupManager) objResult);
            } catch (RuntimeException ex) {
                    throw ex;
            } catch (RemoteException ex) {
                    throw ex;
            } catch (Exception ex) {
                    throw new UnexpectedException("undeclared checked exception", ex);
            }
    }

    /*_________________________________________
    |     Method Name  :  getUserManager	  	|
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public IUserManager getUserManager() throws RemoteException {
        try {
                // Same forwarding pattern, casting the result to IUserManager.
                Object objResult = ref.invoke(this, m_remoteMethodGetUserManager, null, -4970333735105390395L);
                return((IUserManager) objResult);
        } catch (RuntimeException ex) {
                throw ex;
        } catch (RemoteException ex) {
                throw ex;
        } catch (Exception ex) {
                throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Implementation of the releaseServices method in <code>IServiceManager</code>.
     * 
     * @throws RemoteException
     *     when the remote error occurs.
     */
    
    /*_________________________________________
    |     Method Name  :  releaseServices  	  |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public void releaseServices() throws RemoteException {
    	try {
    		// Nothing is returned, so the result of invoke is ignored.
    		ref.invoke(this, m_remoteMethodReleaseServices, null, 2218695126621002798L);
    	} catch (RuntimeException ex) {
    		throw ex;
    	} catch (RemoteException ex) {
    		throw ex;
    	} catch (Exception ex) {
    		throw new UnexpectedException("undeclared checked exception", ex);
    	}
    }

    /*_________________________________________
    |     Method Name  :  setLoginInfo        |
    |     Method Type  :  PUBLIC              |
    |_________________________________________|  */
    public void setLoginInfo(LoggedInStaffInfo eagauthUser) throws RemoteException {
        try {
            // The argument is wrapped in a one-element array whose order matches the Method's
            // parameter list; a null argument is sent as a null element.
            ref.invoke(this, m_remoteMethodSetLoginInfo, new Object[] {eagauthUser}, -13253239490750064L);
        } catch (RuntimeException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    
}
