package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import jisp.base.CustomerDeactivationInfo;

public abstract class UserDeactivationMailSender extends AbstractMultipleEventListener {
	private RemoteReader m_remoteReader;
	
	public UserDeactivationMailSender(IServerContext serverContext) {
		super(serverContext);
		m_remoteReader = serverContext.getBillingReader();
	}
	
	protected void doKeyedEvent(Object custID, Object info) {
		sendMail(custID,(CustomerDeactivationInfo) info);
	}

	protected Object getKey(Object info) {
		return getKey((CustomerDeactivationInfo) info);
	}

	/**
	 * Retrieve the key of the event.
	 * @param addedInfo The CustomerDeactivationInfo object of the event.
	 */	
	protected abstract Object getKey(CustomerDeactivationInfo addedInfo);

	/**
	 * @return	The RemoteReader of this sender.
	 */
	protected RemoteReader getReader() {
		return this.m_remoteReader;
	}
	
	/** 
	 *	Sends a mail with the info associated with the custID.
	 */
	protected abstract void sendMail(Object custID, CustomerDeactivationInfo info);
}
