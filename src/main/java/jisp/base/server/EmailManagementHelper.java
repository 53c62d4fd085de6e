/*
 * Gives JISPBLHelper a constructor that takes a server context.
 */
package jisp.base.server;

public class EmailManagementHelper extends JISPBLHelper {
	//constructor
	public EmailManagementHelper(IServerContext serverContext) {
		super(serverContext);
	}
}
