/*
 * Extends the base remote object to also hold help desk and RADIUS log readers. It routes helper
 * creation through a three-reader hook that returns null in this class.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;
import eleclipse.util.db.IHelper;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;

public class DefaultJISPBLRemoteObject extends DefaultJISPRemoteObject {
	private RemoteReader	m_radiusLogReader;
	private RemoteReader	m_helpdeskReader;
	
	public DefaultJISPBLRemoteObject() throws RemoteException {
		// The factory readers are passed in the order billing, help desk, RADIUS log, matching the
		// parameter order below.
		this(	DefaultReaderFactory.getBillingReader(),
					DefaultReaderFactory.getHelpDeskReader(),
					DefaultReaderFactory.getRadiusLogReader());
	}
	public DefaultJISPBLRemoteObject(RemoteReader p_reader,
									RemoteReader p_helpdeskReader,
									RemoteReader p_radiusLogReader) 
									throws RemoteException {
		// The implicit superclass constructor has already run initHelper with the factory billing
		// reader while these fields were null. The call below rebuilds the helper now that they
		// are set.
		m_helpdeskReader 	= p_helpdeskReader;
		m_radiusLogReader 	= p_radiusLogReader;
		super.initHelper(p_reader);
	}
	public DefaultJISPBLRemoteObject(IServerContext p_iSC)
			throws RemoteException {
		super(p_iSC);
	}
	
	/**
	 * Reads the reader from the server context, not from the stored field, so it needs a context
	 * that is an IDBContext.
	 */
	protected RemoteReader getHelpDeskReader() { return ((IDBContext)(this.getServerContext())).getHelpDeskReader(); }
	protected IHelper getNewHelper(RemoteReader p_reader) { 
		// Adds the stored help desk and RADIUS readers to the single-reader hook.
		return getNewHelper(p_reader,m_helpdeskReader,m_radiusLogReader);
	 }
	protected IHelper getNewHelper(RemoteReader p_reader,					
					RemoteReader p_helpdeskReader,
					RemoteReader p_radiusLogReader) 
				{ return null; }
	protected IJISPHelper getNewHelper(IServerContext p_iSC) { return null; }
	protected RemoteReader getRadiusLogReader() { return ((IDBContext)(this.getServerContext())).getRadiusLogReader(); }
}
