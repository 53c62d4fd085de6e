// Working replacement of the maker's library (registration.server), written from its callers in this project.
package registration.server;

import java.rmi.server.RemoteServer;

/**
 * The RMI call log of the process (java.rmi.server.RemoteServer's log).
 */
public class RMIServerLogger {

	/** Stops logging RMI calls. */
	public static void stopLogging() {
		RemoteServer.setLog(null);
	}
}
