// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.net.InetAddress;

/**
 * Process-wide state of the library, set up once when the server has started.
 */
public class Global {

	private static boolean m_bInitialized = false;

	/** Notes the start (host and Java version) in the error log, once per process. */
	public static synchronized void init() {
		if (m_bInitialized) {
			return;
		}
		m_bInitialized = true;
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			host = "localhost";
		}
		ErrorFile.writeLog("Started on " + host + ", Java " + System.getProperty("java.version"));
	}
}
