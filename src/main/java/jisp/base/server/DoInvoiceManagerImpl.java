/*
 * Server object for invoicing. doInvoice fetches the inherited helper on first use, caches it in
 * m_helper and returns DoInvoiceServiceHelper.doInvoice's count.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;

import jisp.base.IDoInvoiceManager;

public class DoInvoiceManagerImpl extends DefaultJISPRemoteObject implements IDoInvoiceManager{

	/**
	 * Transient, so it is null after deserialization and is filled again on the next doInvoice
	 * call.
	 */
	private transient DoInvoiceServiceHelper m_helper; 
	
	public DoInvoiceManagerImpl() throws RemoteException{
		super();
	}

	public DoInvoiceManagerImpl(RemoteReader reader) throws RemoteException{
		super(reader);
	}

	public DoInvoiceManagerImpl(IServerContext context)	throws RemoteException {
		super(context);
	}
	public int doInvoice() {
		if (m_helper == null) {
			m_helper = (DoInvoiceServiceHelper) getHelper();
		}
		return m_helper.doInvoice();
	}

	public IJISPHelper getNewHelper(IServerContext context){
		return new DoInvoiceServiceHelper(context);
	}
}
