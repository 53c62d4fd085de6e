package jisp.base.server;

import eleclipse.util.ErrorFile;
import eleclipse.util.Global;
import eleclipse.util.PropertyFileUtility;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.RemoteReader;

import emailserver.EmailServer;

import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jisp.base.IJISPContext;
import jisp.base.IJISPService;

public class JISPServer {
	protected static int REGISTRY_PORT = 4099;

	protected static final String BINDEDOBJECT = "servermanager";

	private static ResourceBundle m_resources;
    private String m_server = null;
	private JISPServerModel m_serverModel = new JISPServerModel();
	private JISPServerManagerImpl m_jispServerManagerImpl;
	public JISPServer(){
		// Server name lookup order is the "server" system property, then
		// "Server.Controller.Property", then "BillingServer". The name selects the server context
		// and is the resource bundle base name used by getSettingForKey.
		m_server = System.getProperty("server");
		if(m_server == null)
		    m_server = System.getProperty("Server.Controller.Property"); 
		
		if(m_server == null)
		    m_server = "BillingServer";
		
		m_jispServerManagerImpl =createRMIServer();
		// Startup stops with exit code 1 whenever createRMIServer returns null, so any failure in
		// creating the context, loading, binding or starting the email server ends the process.
		if (m_jispServerManagerImpl==null){
			System.out.println("Unable to start Server");
			System.exit(1);
		}
		Global.init();
		m_jispServerManagerImpl.setModel(m_serverModel);
	}
	


 /*Creates the server instance to start and makes a reference available to this type
		 * Create java.rmi Registry instance at the server context's port and binds the created 
		 * JISPServerManagerImpl instance to the name from the "ServerManager" property
		 * of JISPConfig (default "serverManager").
		 * Starts the email server if it is enabled.
		  * 
		  * @return Created JISPServerManagerImpl instance, or null if a problem occurs in
		  * creating the registry or creating a JISPServerManagerImpl instance. 
		 */
	public	JISPServerManagerImpl createRMIServer(){
			try {
				System.out.println("JISPServer: creating server instance");
				ErrorFile.writeLog("JISPServer: creating server instance");
				JISPServerManagerImpl serverManager = ( JISPServerManagerImpl )getServerInstance();

				if ( serverManager == null ){
					return null ;
				}
				
				IServerContext serverContext = ( IServerContext )( ( DefaultJISPRemoteObject )serverManager ).getServerContext();

				// The registry port comes from the server context; REGISTRY_PORT is not read here.
				int  port = serverContext.getPort();

				System.out.println("Binding to port: " + port);
				
				System.out.println("JISPServer: creating a Registry at PORT " + port);
				ErrorFile.writeLog("JISPServer: creating a Registry at PORT " + port);
				Registry registry = LocateRegistry.createRegistry(port);

				System.out.println("JISPServer: bind it to a name  serverManager");
				ErrorFile.writeLog("JISPServer: bind it to a name  serverManager");

				registry.rebind(getServerManagerFromProperty(), serverManager);
				System.out.println("\n" + "JISPServer is now ready");
				ErrorFile.writeLog("JISPServer is now ready");	
				
				// Stays false when the EmailServer property file is missing, so the email server
				// is then not started.
				boolean isEmailServerEnabled = false;
				try{
					isEmailServerEnabled = (Boolean.valueOf(PropertyFileUtility.getPropertyValue("EmailServer", "EmailServer", "false"))).booleanValue();
				}catch(MissingResourceException m){
					System.out.println("Resource not found : EmailServer false " + m.toString());
				    ErrorFile.writeLog("Resource not found : EmailServer false " + m.toString());
				}
				
				if(isEmailServerEnabled){
					
					System.out.println("Starting Email Server... ");
					ErrorFile.writeLog("Starting EmailServer ");
				
					// The server context must also be an IDBContext here; a failed cast falls to
					// the outer catch and the method returns null even though the registry is
					// already bound.
					RemoteReader staffReader = ((IDBContext)serverContext).getBillingReader();
					EmailServer emailserver = new EmailServer(staffReader,"emailserver.log");
					
					Thread mainEmailServerThread = new Thread(emailserver, "emailserver main thread");
					// Non-daemon, so the email thread keeps the JVM running after main returns and
					// until it ends or the process exits.
					mainEmailServerThread.setDaemon(false);
					mainEmailServerThread.start();
					
					ErrorFile.writeLog("EmailServer is now ready. ");
					System.out.println("EmailServer is now ready. ");
				}else{
					ErrorFile.writeLog("EmailServer is not started . ");
					System.out.println("EmailServer is not started. ");					
				}

				return serverManager;

	
			}
			catch (Exception x){
				// Only the message is printed, and it may be null; the stack trace is lost.
				System.out.println("*** An Error Ocurred *** ");
				System.out.println(x.getMessage());
			}
			
			return null ;
			
		} 





	/*Creates JISPServerManagerImpl for the server name, loads the server,
	  * audits the start and registers a shutdown hook.
		  *  @return Server Manager instance, or null if it could not be created
		  */ 
	public JISPServerManagerImpl getServerInstance(){
			JISPServerManagerImpl serverManagerImpl = null;
			try{
				ContextProvider contextProvider = new ContextProvider();
				Object contextManager=null;
				IServerContext serverContext = (IServerContext)contextProvider.getServerContext(m_server);

				serverManagerImpl = new JISPServerManagerImpl((IServerContext)serverContext);	
				serverManagerImpl.setServiceManagers(contextProvider.getLastServiceLoader().getServiceManagers()) ;
				serverManagerImpl.loadServer();

				serverContext.addToSystemAudit(
						21L,
						"JISP Server Started",
						'1',
						"Services Loaded: " + getServiceNames(((IJISPContext) serverContext).getLoadedServices()));	
					
				
				// The hook is registered only after loading and the start audit succeed; a failure
				// before this point leaves no hook.
				Runnable runner = new JISPShutdownHook( serverContext );
				Thread thread = new Thread( runner );
				Runtime.getRuntime().addShutdownHook( thread );

			}catch (Exception ex){
				System.out.println("CRITICAL ERROR: UNABLE TO CREATE SERVER INSTANCE");
				// Discards a manager that was created but failed in a later step, so callers see
				// null for any failure.
				serverManagerImpl = null;
				ex.printStackTrace();
			}
			return serverManagerImpl;
		}







	private String getServerManagerFromProperty(){
		String name = PropertyFileUtility.getPropertyValue("JISPConfig", "ServerManager", "serverManager"); 
		return name;
	}



	/* 
	 *     Builds a comma separated list of the names of the services in the
	 * collection of serviceObjects.
	 * If no service is available then "None" is returned.
	 * 
	 * @param serviceObjects
	 *            Collection of the services
	 * @see Collection
	 * 
	 */
	private String getServiceNames(Collection serviceObjects) {

		String result = "None";
		if (serviceObjects == null || serviceObjects.isEmpty()) {
			return result;
		}

		// The separator is added only between names, so services "A" and "B" give "A, B" with no
		// trailing comma.
		result = "";
		Iterator services = serviceObjects.iterator();
		String name; 
		while (services.hasNext()) { 
			name = ((IJISPService) services.next()).getServiceName(); 
			result += name;
			if (services.hasNext()) {
				result += ", ";
			}
		}
		return result ;
	}
	/**
	  * This function is used for reading startup properties from resource 
	  * bundle with key as a parameter. If key is not present, or its value is
	  * not a number, the default value is used as a standard one.
	  * @param	String <code> key </code>
	  * For which startup information is to be retrieved.
	  * @param	int <code> defaultvalue </code>
	  * Default value for that startup parameter.
	  * @return	int
	  * value for the startup parameter as integer.
	  */
	public int 	getSettingForKey(String key, int defaultvalue) {
		try {
			// Loaded once and cached in a static field, so all instances share the bundle of the
			// first server name used.
			if (m_resources == null){
				m_resources = ResourceBundle.getBundle(m_server);
			}
			// Trimmed before parsing, so " 30 " yields 30; an empty or non-numeric value falls
			// back to the default.
			return Integer.parseInt(m_resources.getString(key).trim());
		}
		/* if no resource found for that key */
		catch (MissingResourceException m) {
			System.out.println ("Resource not found in file " + key);
			System.out.println ("Following setting is standard : "+ key + "DefaultValue :" + defaultvalue);
		}
		/* if value for that key is not accepted format */
		catch (NumberFormatException n) {
			System.out.println("Resource found in file is of wrong format" + key);
			System.out.println("Following setting is standard : "+ key + "DefaultValue :" + defaultvalue);
		}
		return  defaultvalue;
	}


	public static void main(String[] args) throws IOException {
		System.out.println();
		System.out.println();
		System.out.println("----------------  JISP SERVER " + "JISP 4.3.0.4 " + "------------------");
		System.out.println("         Copyright @ Example Software Co.   ");
		System.out.println("---------------------------------------------------------");
		System.out.println();

		long start = Calendar.getInstance().getTime().getTime();
		new JISPServer();
		long end = Calendar.getInstance().getTime().getTime();

		System.out.println();
		System.out.println();
		// Integer division drops the fraction, so a 2500 ms load prints 2 seconds.
		System.out.println("================== Server Loaded in " + 
				(end-start)/1000 + 
		" seconds ==================");
		System.out.println();
		System.out.println();
	}

}
