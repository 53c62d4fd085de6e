package jisp.base.server;

/**
 * Runs the deactivation of all users as a standalone application.
 *  
 */
public class UserDeactivation {
	private IServerContext m_serverContext = null;
	/**
	 * Constructor for the UserDeactivation Class.
	 */
	public UserDeactivation(IServerContext serverContext) {
		super();
		m_serverContext = serverContext;
	}

	public IServerContext getServerContext() {
		return m_serverContext;
	}

	public void setServerContext(IServerContext serverContext) {
		this.m_serverContext = serverContext;
	}

	/**
	 * The main entrypoint for deactivation as an external application.
	 * The arguments are not used.
	 */
	public static void main(String [] argv) {
		ContextProvider cp = new ContextProvider();
		UserHelper u = new UserHelper(cp.getAgentContext());
		u.doDeactivateAll();
		System.exit(0);
	}
}
