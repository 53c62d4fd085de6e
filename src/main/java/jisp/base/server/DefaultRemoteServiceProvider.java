/*
 * Creates per-user remote service objects from a servant class that is given either directly or by
 * name. getUserServiceObject resolves the class, calls its constructor that takes an
 * IServerContext with this provider's context, and then passes the user's login info to the new
 * servant. Reflection failures and failures in setLoginInfo are printed, and the method returns
 * null instead of throwing.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.InvocationTargetException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import jisp.base.IJISPRemoteObject;

public class DefaultRemoteServiceProvider extends AbstractRemoteServiceProvider {

	private Class m_classImpl;

	private String m_strClassName;

	/**
	 * True while a class name still needs to be loaded.
	 */
	private boolean m_bTryClass;

	public DefaultRemoteServiceProvider(Class classServantImpl) {
		m_classImpl = classServantImpl;
		m_bTryClass = false;
	}

	public DefaultRemoteServiceProvider(String strServantImplClassName) {
		m_strClassName = strServantImplClassName;
		m_bTryClass = true;
	}

	public DefaultRemoteServiceProvider(String strServantImplClassName,
			IServerContext ctx) {
		m_strClassName = strServantImplClassName;
		m_bTryClass = true;

		setServerContext(ctx);
	}

	private Class getImplClass() {
		if (m_classImpl == null && m_bTryClass && m_strClassName != null) {
			try {
				m_classImpl = Class.forName(m_strClassName);
			} catch (Exception e) {
				e.printStackTrace();
				m_classImpl = null;
			}

			// Cleared whether or not loading succeeded, so a name that fails to load is never
			// retried and the cached class stays null.
			m_bTryClass = false;
		}
		return m_classImpl;
	}

	public Remote getUserServiceObject(LoggedInStaffInfo userInfo) {
		Class classServantImpl = null;
		IJISPRemoteObject objServant = null;
		Throwable any = null;
		try {
			classServantImpl = getImplClass();

			// The servant class needs a public constructor taking exactly an IServerContext, and
			// its instances must implement IJISPRemoteObject.
			objServant = (IJISPRemoteObject) classServantImpl.getConstructor(
					new Class[] { IServerContext.class }).newInstance(
					new Object[] { getServerContext() });

			objServant.setLoginInfo(userInfo);

		} catch (RemoteException e) {
			any = e;
		} catch (IllegalAccessException e) {
			any = e;
		} catch (InstantiationException e) {
			any = e;
		} catch (NoSuchMethodException e) {
			any = e;
		} catch (InvocationTargetException e) {
			any = e;
		}

		if (any != null) {
			System.out
					.println("Error while creating the service object of class: "
							+ classServantImpl);
			any.printStackTrace();
			// For constructor failures, the exception thrown inside the constructor is printed
			// separately after the wrapper's stack trace.
			if (any instanceof InvocationTargetException) {
				System.out.println("---- Target exception ---");
				((InvocationTargetException) any).getTargetException()
						.printStackTrace();

			}
			objServant = null;
		}

		return objServant;
	}

}
