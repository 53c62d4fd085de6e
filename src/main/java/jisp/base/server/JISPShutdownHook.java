/*
 * When run, adds a server-stopped entry to the context's system audit, then prints a shutdown
 * message.
 */
package jisp.base.server;

class JISPShutdownHook implements Runnable {

	private IServerContext m_srvContext = null; 
	
	public JISPShutdownHook( IServerContext srvContext ){
		m_srvContext = srvContext; 
	}
	
	public void run (){
		 m_srvContext.addToSystemAudit(
				 22L,
				 "JISP Server Stopped",
				 '1',
				 "-");
		 
		 System.out.println( "JISP Server Shut Down." );
	}
}
