/*
 * Base RMI-exported object that owns one database helper and the server context it shares with
 * that helper. Construction picks the export port from a properties source, then builds the
 * helper. The helper comes either from the context, or from a billing reader when no context-based
 * helper exists. The getNewHelper hooks return null here, so without overrides no helper is
 * created. setServerContext and initHelperParameters keep the helper's context equal to this
 * object's.
 */
package jisp.base.server;

import eleclipse.util.ObjectCloner;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.IHelper;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.Iterator;

import jisp.base.ICloneable;
import jisp.base.IJISPRemoteObject;

public class DefaultJISPRemoteObject extends UnicastRemoteObject implements IJISPRemoteObject,Cloneable, ICloneable {
	/**
	 * Passed as the fallback port when the billing properties give none.
	 */
	private static int DEFAULT_BILLING_SERVER_PORT = 4099;
	private transient RemoteReader m_reader;
	private transient IHelper m_dbHelper;
	private IServerContext m_iServerContext;


	public DefaultJISPRemoteObject() throws RemoteException {
		// The port comes from the properties named by the system property
		// Server.Controller.Property.
		super(getBillingPort());
		initHelper();
	}

	public DefaultJISPRemoteObject(RemoteReader p_reader) throws RemoteException {
		super(getBillingPort());
System.out.println("DefaultJISPRemoteObject WITHOUT CONTEXT CALLED: "+this.getClass().getName());
		initHelper(p_reader);
	}
	
	public DefaultJISPRemoteObject(IServerContext p_iServerContext) 
	throws RemoteException {
		// getBillingPort runs before the body and throws a NullPointerException itself for a null
		// context.
		super(getBillingPort(p_iServerContext));
		if (p_iServerContext!=null) {
			// The context is set before the helper exists, so it only fills m_reader. initHelper
			// then creates the helper and passes the context on to it.
			this.setServerContext(p_iServerContext);
			initHelper(p_iServerContext);
		} else {
			throw new NullPointerException("Server Context NULL in "+(getClass().getName()));
		}

	}
	/**
	 * @see jisp.base.ICloneable#clone()
	 */
	public Object clone() {
		Object o = null;
		try {
			// If deepCopy throws, the error is printed and null is returned.
			o = ObjectCloner.deepCopy(this);
		}catch(Exception e){
			System.out.println("Exception while cloning.."+e);
		}
		return o;
	}
	
	private static int getBillingPort() {
		return new BillingServerProperties(System.getProperty("Server.Controller.Property")).
						getBillingServerPort(DEFAULT_BILLING_SERVER_PORT);
	}
	private static int getBillingPort(IServerContext p_serverContxt){
		if( p_serverContxt != null ){
			return new BillingServerProperties(p_serverContxt.getInitServerPropertyName()).
						getBillingServerPort(DEFAULT_BILLING_SERVER_PORT);
		}else{
			throw new NullPointerException("Server Context null ");
		}
	}
	
	public RemoteReader	getBillingReader() { return m_reader; }
	protected IHelper getHelper() { return m_dbHelper; }
	protected IHelper getNewHelper(RemoteReader p_reader) { return null; }
	protected IJISPHelper getNewHelper(IServerContext p_iSC) { return null; }
	public IServerContext getServerContext() { return m_iServerContext; }
	
	protected void initHelper() {
		initHelper(DefaultReaderFactory.getBillingReader());
	}
	
	protected void initHelper(RemoteReader p_reader) {
		System.out.println("WARNING: Initializing Helper with reader(should be thru context) in "+this.getClass().getName());
		m_reader = p_reader;
		
		// On the reader-only constructors the context is still null at this point. The
		// null-context hook is therefore tried first, then the reader-based one.
		m_dbHelper = getNewHelper(getServerContext());
		if (m_dbHelper==null) {
			System.out.println("HELPER NOT AVAILABLE WITH SERVERCONTEXT CONSTRUCTOR IN "+this.getClass().getName()+" Constructor with reader will be used.");
			m_dbHelper = getNewHelper(m_reader);
		}
		// The helper may still be null here, which only prints a message.
		initHelperParameters(m_dbHelper);
	}
	
	protected void initHelper(IServerContext p_iSC) {
		m_dbHelper = getNewHelper(p_iSC);
		initHelperParameters(m_dbHelper);
	}
	protected void initHelperParameters(IHelper p_iHelper) {
		if(p_iHelper!=null) {
			((IJISPHelper)p_iHelper).setServerContext(this.getServerContext());
		} else {
			System.out.println("dbHelper in setServerContext is 'null' for class: "+this.getClass().getName());
		}
	}
	protected void initHelperParameters(Collection p_vHelpers) {
		// Every helper in the list gets this object's context. A null or empty list only prints a
		// message.
		if(p_vHelpers!=null && !p_vHelpers.isEmpty()) {
			Iterator it = p_vHelpers.iterator();
			IJISPHelper helper;
			while(it.hasNext()) {
				helper = (IJISPHelper)it.next();
				helper.setServerContext(this.getServerContext());
			}
		} else {
			System.out.println("dbHelper in setServerContext is 'null' for class: "+this.getClass().getName());
		}
	}
	public void setLoginInfo(LoggedInStaffInfo p_li) throws RemoteException { 
		IHelper dbHelper = this.getHelper();
		// Login info is dropped silently when no helper exists.
		if (dbHelper!=null) { 
			dbHelper.setLoginInfo(p_li); 
		}
	}

	public void setServerContext(IServerContext p_iServerContext) {
		m_iServerContext = p_iServerContext;
		if ( p_iServerContext != null ){
			// Replaces the stored billing reader with the context's. This requires the context to
			// be an IDBContext.
			m_reader = ((IDBContext)p_iServerContext).getBillingReader();
		}
		if (this.getHelper()!=null) {
			((IJISPHelper)this.getHelper()).setServerContext(this.getServerContext());
		}
	}	

}
