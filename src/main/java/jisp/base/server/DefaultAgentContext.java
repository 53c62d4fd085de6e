/*
 * Shuts down audit logging: when audit support exists, finish pauses, then stops it and the RMI
 * server logger.
 */
package jisp.base.server;

import eleclipse.util.log.AbstractLoggerSupport;

import registration.server.RMIServerLogger;

public class DefaultAgentContext extends DefaultServerContext implements IAgentContext {

	public void finish() {
		if (this.getSysAuditSupport()!=null) {
			// Waits half a second first; any exception from the sleep is ignored.
			try { Thread.currentThread().sleep(500); } catch (Exception e) {}
			((AbstractLoggerSupport)this.getSysAuditSupport()).stopLogging();
			RMIServerLogger.stopLogging();	
		}
	}
}
