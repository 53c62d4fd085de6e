/*
 * Holds one SessionManager, created at class load and shared by every caller.
 */
package jisp.base.server;

public class SessionManagerProvider
{
    private static SessionManager m_sessionManager = new SessionManager(); 

    public static SessionManager getSessionManager()
    {
    	return m_sessionManager;
    }
}
