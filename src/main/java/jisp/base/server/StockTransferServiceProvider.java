/*
 * Builds the per-user remote object for the stock transfer service. It creates a StockTransferImpl
 * by reflection through its IServerContext constructor, passing getServerContext(), sets the
 * caller's login info on it and returns it as a Remote; getKey reports the fixed service ID.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.Remote;

public class StockTransferServiceProvider extends AbstractRemoteServiceProvider
		implements
			BillingRemoteServiceProvider {

	public final static String SERVICE_ID = "StockTransfer";

	public String getKey() {
		return SERVICE_ID;
	}

	static java.lang.Class loadClass(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	static java.lang.Class iServerContextClass;
	/**
	 * Any failure during class lookup, construction or setLoginInfo is caught and yields null, so
	 * callers must handle a null result.
	 */
	public Remote getUserServiceObject(LoggedInStaffInfo pLoginInfo) {
		java.lang.Object serviceObject = null;
		try {
			StockTransferImpl impl = (jisp.base.server.StockTransferImpl) java.lang.Class
					.forName("jisp.base.server.StockTransferImpl")
					.getConstructor(new java.lang.Class[]{iServerContextClass != null
							? iServerContextClass
							: (iServerContextClass = loadClass("jisp.base.server.IServerContext"))})
					.newInstance(new java.lang.Object[]{getServerContext()});
			impl.setLoginInfo(pLoginInfo);
			serviceObject = impl;
		} catch (java.lang.Exception e) {
			serviceObject = null;
		}
		return ((java.rmi.Remote) serviceObject);
	}
}
