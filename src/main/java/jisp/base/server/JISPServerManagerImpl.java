package jisp.base.server;

import eleclipse.util.ElementVector;
import eleclipse.util.PrintfFormat;
import eleclipse.util.PropertyFileUtility;
import eleclipse.util.PropertySupport;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.location.LocationInfoProvider;
import eleclipse.util.logininfo.LoggedInStaffInfo;
import eleclipse.util.logininfo.LoginInfo;
import eleclipse.util.logininfo.StaffInfoProviderFactory;

import java.rmi.RemoteException;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import jisp.base.ICloneable;
import jisp.base.IJISPContext;
import jisp.base.IJISPLoginManager;
import jisp.base.IJISPServerManager;
import jisp.base.ILocationManager;
import jisp.base.IServiceManager;
import jisp.base.ISnmpAgentManager;
import jisp.base.JISPStringUtilities;

import utils.PasswordEncryption;

public class JISPServerManagerImpl extends DefaultJISPRemoteObject implements IJISPServerManager{
 
	/**
	 *Key is Service Name and value is Service Manager(eg. BillingServiceManager as value).
	 */
	private Hashtable m_hashtableServiceManagers;

  /**
  * key is the lower-cased provider key and value is the corresponding
	 * distributed remote service provider.
	 */
	private Hashtable m_serviceProviders = new Hashtable();
	
  /**
	 * Information related to locations.
	 */
	private LocationInfoProvider m_locationInfoProvider;

  /**
	 * m_serverContext which contains all the information like server configuration
	 * for JISP architecture. 
	 */
    private IServerContext m_serverContext;

  private JISPServerModel m_jispServerModel;
  
  private boolean m_bIsDistributedLoaded = false;
  
	
  /**
  * Constructure used to set ServerManager to RemoteObject.
   * @throw RemoteException
   * 
   */
  public JISPServerManagerImpl() throws RemoteException {
  super();
  init();
  }
	
  /**
  * Takes ServerContext as a parameter and calls super(ServerContext) and 
   * sets it for Server Manager.
   * @throw RemoteException
   * @throw NullPointerException if the server context is null
   */
  public JISPServerManagerImpl(IServerContext serverContext) throws RemoteException {
  super(serverContext);
  
  if (serverContext != null) {
  super.setServerContext(serverContext);
  m_serverContext = serverContext; 
  init(); 
  }
  else {
  throw new NullPointerException(	"Server Context NULL in " + 
  			this.getClass().getName());
  }
  }
	
  /**
   * Does nothing.
   */
  private void init(){
  }                     
  
  /**
   * Does nothing.
   */
  protected void initHelper() {
  }

  static Class classForName(String name) {
  	try {
			return Class.forName(name);
		} 
  	catch (ClassNotFoundException e) {
  	throw new NoClassDefFoundError(e.getMessage()); 
		}
  }

  /**
	* The Login Manager interface provides login related methods of the
	*  server (eg. login, logout, etc)
	* 
	* @param username
	*            user login name
	* @param password
	*            user password
	* @return IJISPLoginManager remote interface object for login manager, or null
	* @throws RemoteException
	*             if connectivity problem occurs
	* @see IJISPLoginManager
	* @see JISPLoginManagerImpl
	*/
  public IJISPLoginManager doLogin(String username, String password)	throws RemoteException {
    JISPLoginManagerImpl loginManager = null;
    try {
    if (username != null) {
   username = username.toLowerCase().trim();	
   }

  if (isValidUserNamePassword(username, password)) {
   
   SessionManager sessionManager = SessionManagerProvider.getSessionManager();   
   LoggedInStaffInfo loginInfo = StaffInfoProviderFactory.getJISPStaffInfoProvider(
    		((IDBContext) m_serverContext).getBillingReader()
    		).getLoginInfo(username);
    
   sessionManager.getNextSessionId(loginInfo);
    
   JISPLoginManagerImpl loginManagerInstance = getLoginManagerInstance();
 		loginManagerInstance.setServiceManagers(getClonedServiceManagers());
  		loginManagerInstance.setServiceObjects(getClonedServiceObjects());
  		loginManagerInstance.setLoginInfo((LoggedInStaffInfo) loginInfo);
  		IServerContext newServerContext = getNewServerContext(
    				(LoggedInStaffInfo)loginManagerInstance.getLoginInfo() );
  		loginManagerInstance.setServerContext(newServerContext);
       
    newServerContext.addToSystemAudit(
    		23L,
    		"Staff " + 
				 			username + 
				 			"(" +	loginInfo.getStaffId() + ")" +
				 			" logged in.",
				 			'1',
				 			"Login Successful.");
    loginManager = loginManagerInstance;
       						
  }
  else {
    getServerContext().addToSystemAudit(
   23L,
	   							"Staff Login Failed for " + username,
	   							'1',
	   							"Invalid Username/Password Entered.");
  }

  }
  catch (Exception e) {
  e.printStackTrace();
  }
  return loginManager;
    }
	
  /**
   * Performs logout for given loginInfo of LoggedInStaffInfo.
   * 
   * @param loginInfo Type of LoggedInStaffInfo.
   * sessionManager is getting from SessionManagerProvider.getSessionManager().
   * sessionManager removes LoggedInStaffInfo.
   * releaseServices(loginInfo) will release all services provided by session. 
   * addToSystemAudit to be done for the server context
   */
  public void doLogout(LoginInfo loginInfo) {
  SessionManager sessionManager = SessionManagerProvider.getSessionManager();
	
  LoggedInStaffInfo staffInfo = (LoggedInStaffInfo) loginInfo;
  sessionManager.removeSession(loginInfo);
  releaseServices(staffInfo);
	 
  StringBuffer buff = new StringBuffer("Staff ");
   buff.append(loginInfo.getLoginName());
   buff.append("(" + loginInfo.getStaffId() + ")") ;
   buff.append(", ");
   buff.append("Session ID: ");
   buff.append(loginInfo.getSessionId() );
   buff.append(" logged out.");

   getServerContext().addToSystemAudit(
    		24L,
				buff.toString() ,
				'1',
				"Logout Successful.");
  }	

  /**
   * Performs logout for given sessionId of LoginInfo.
   * 
   * @param sessionId LoggedInStaffInfo
   * sessionManager is getting from SessionManagerProvider.getSessionManager().
   * SessionManager gets the LoginInfo for given session id. 
   * sessionManager removes LoggedInStaffInfo for given sessionId.
   * releaseServices(loginInfo) will release all services provided by session.
   * addToSystemAudit to be done for the server context.
   */
  public void doLogout(String sessionId) {
  SessionManager sessionManager = SessionManagerProvider.getSessionManager();

  LoggedInStaffInfo loginInfo =  (LoggedInStaffInfo)sessionManager.getLoginInfo(sessionId); 
  sessionManager.removeSession(sessionId);
  releaseServices(loginInfo);
		
  getServerContext().addToSystemAudit(
		  24L,
			"Staff Logout " +
		    "(SessionID: " + sessionId +")",
			'1',
			"Logout Successful.");
  }

  /**
	 * Returns bill charge source.
	 * Basic is RATEGROUP.
	 * 
	 * 
	 * @return bill charge source basic default RATEGROUP
	 * @throws RemoteException
	 *             if connectivity problem occurs
	 */
	public String getBillChargeSource() throws RemoteException { 
  PropertySupport properties = new PropertySupport("JISPConfig"); 
  String billChargeSource = properties.getResource("BillChargeSource","RATEGROUP"); 
  if(billChargeSource != null ) {
  billChargeSource = billChargeSource.trim().toUpperCase(); 
  }
  else {  
  System.out.println("JISPServerManagerImpl: setting getBillChargeSource to RATEGROUP...");
  }

  return billChargeSource;	
  }

  /**
	 * creates a new hashtable, and copies the contents of the supplied clonables into
	 * it, by cloning them.
	 * 
	 * @param map
	 *            Map of cloneable objects
	 * @return newly created Hashtable
	 */
 	private Hashtable getClonedManagersHash(Map map) {
  Hashtable newHashtable = new Hashtable();
  ICloneable cloneable;
  if (map != null) {
  			
   for ( Iterator iter = map.keySet().iterator(); iter.hasNext();){
    Object key = iter.next();
    cloneable = ((ICloneable) map.get(key));
    newHashtable.put(key, cloneable.clone());
   }
  }
  return newHashtable;
  }

  /**
   * creates a new hashtable, and copies clones of the serviceManagers
   * into the new hashtable.
	 * 
	 * @return newly created Hashtable
	 */ 
  private Hashtable getClonedServiceManagers() {
  return getClonedManagersHash(m_hashtableServiceManagers);
  }

  /**
	 * creates a new hashtable, and copies clones of the
	 * serviceObjects into the new hashtable.
	 * 
	 * @return newly created Hashtable
	 */ 
  private Map getClonedServiceObjects() {
  return getClonedManagersHash(m_serviceProviders);
  }

    /**
	 * returns the current server date.
	 * 
	 * @return java.util.Date object
	 * @exception throws
	 *                RemoteException if connectivity problem occurs.
	 * @see java.util.Date
	 */
  public Date getCurrentDBDate() throws RemoteException {
  		
  java.util.Date currentDate = null;
  try {
   RemoteReader reader = ((IDBContext) m_serverContext)
	  						  .getBillingReader();
   if (reader != null) {
   currentDate = reader.getCurrentDBDate();
   }
  }
		catch (Throwable throwable) {
		throwable.printStackTrace();
     }
	  return currentDate;
	 } 		

	/**
	 * returns the current server date in the format "dd/MM/yyyy".
	 * 
	 * @return java.lang.String object containing the current server date, or null.
	 * @exception throws
	 *                RemoteException if connectivity problem occurs.
	 * @see java.lang.String
	 */
  public String getCurrentDate() throws RemoteException {
	  		
  Date currentDate = getCurrentDBDate();
  String format = "dd/MM/yyyy";
  SimpleDateFormat dateFormat = new SimpleDateFormat(format);
	  
  String date = null;
  if (currentDate != null) {
  date = dateFormat.format(currentDate);
  }
	return date;		
  }
	
	  /**
			 * retrieves the GUI parameters used by JISP from the JISPGuiParameters.properties  file, 
			 * and returns them as a Hashtable.	
			 * 
			 * @return java.util.Hashtable containing the GUI parameters
			 * @exception throws
			 *            RemoteException if connectivity problem occurs.
			 * @see java.util.Hashtable
			 */
  public Hashtable getGuiParameters() throws RemoteException {
  Hashtable guiParameters = new Hashtable();
  try {
  ResourceBundle resourceBundle = ResourceBundle.getBundle("JISPGuiParameters");
  Enumeration enumeration = resourceBundle.getKeys();
  Object key = null;
  Object value = null;
  while (enumeration.hasMoreElements()) {
  key = enumeration.nextElement();
  value = resourceBundle.getObject((String)key);
  if ( value != null) {
  guiParameters.put(key, value );
  }
  }
  } 
  catch (Exception e) {
  System.out.println( "Error while loading GUI parameters." );
  e.printStackTrace();
  }
  return guiParameters;  
  }		 

  /**
	 * returns the services loaded in the server context.
	 */
  public Vector getLoadedServices() throws RemoteException {
  Vector loadedServices = new ElementVector();
  if (m_serverContext != null) {
  loadedServices.addAll(((IJISPContext)m_serverContext).getLoadedServices());
  }
  return loadedServices;
  }

  /**
	 * Not supported on the server manager; always throws.
	 * 
	 * @return never returns
	 * @throws RemoteException
	 *             always, getLoginManager's getLocationManager() is to be used
	 * @see java.rmi.RemoteException
	 */
  public ILocationManager getLocationManager() throws RemoteException {
  throw new RemoteException(
    	"Please use method getLocationManager() from LoginManager instead of ServerManager.");
  }

  private static Class loginManagerImplClass;

  /**
	 * retrieves and returns the JISPLoginManagerImpl object for this server.
	 * 
	 * @return JISPLoginManagerImpl object, or a default
	 */
  public JISPLoginManagerImpl getLoginManagerInstance() {
  Class loginManagerClass = null; 
  JISPLoginManagerImpl loginManagerImpl = null;
  try {	
  loginManagerClass = loginManagerImplClass != null  ? loginManagerImplClass :	
  			               (loginManagerImplClass = classForName("jisp.base.server.JISPLoginManagerImpl"));
  			  
  if (m_serverContext != null) {
  loginManagerClass = 
  ((IJISPContext) m_serverContext).getConfigurationContext()
  .getClassResource("ClassNames.LOGIN_MANAGER_CLASS");
  if (loginManagerClass == null) {
  loginManagerClass = loginManagerImplClass != null ? loginManagerImplClass :
  		                 (loginManagerImplClass = classForName("jisp.base.server.JISPLoginManagerImpl")); 
  }
  }
  Class tmpClass = loginManagerImplClass != null ?
    		 loginManagerImplClass : (loginManagerImplClass = classForName("jisp.base.server.JISPLoginManagerImpl")); 
  if (!tmpClass.isAssignableFrom(loginManagerClass)) {
    System.out.println("Wrong Login Manager class found. Check 'LOGIN_MANAGER_CLASS' property in 'ClassNames.properties'.");
  System.out.println("Taking Default Login Manager Class");
  loginManagerClass = loginManagerImplClass != null ? loginManagerImplClass : (loginManagerImplClass = 
    		 								classForName("jisp.base.server.JISPLoginManagerImpl")); 
  }
  loginManagerImpl = (JISPLoginManagerImpl) loginManagerClass.newInstance();
  loginManagerImpl.setServerManager(this);
	  }
  catch (InstantiationException exceptionInst){
		System.out.println(exceptionInst);
  }
  catch (Exception exception) {
  exception.printStackTrace();
  }
  return loginManagerImpl;
  }


  /**
	 * returns the billing reader of the server context.
	 * 
	 * @return the billing reader
	 * @see eleclipse.util.db.RemoteReader
	 */
  protected RemoteReader getNewBillingReader() {
  return ((IDBContext) m_serverContext).getBillingReader();
  }

  /**
   * creates a new ServerContext to send only to the login manager.
   * 
   * @param staffInfo of LoggedInStaffInfo
   * The new ServerContextWrapper is instantiated and appropriate values are set to it. 
   * The client host is set to the new ServerContextWrapper.
   * 
   */
  	private IServerContext getNewServerContext(
    			LoggedInStaffInfo staffInfo) {
  			
  ServerContextWrapper serverContext = new ServerContextWrapper(
    			m_serverContext);;
  serverContext.setServerLoginInfo(staffInfo);

  try {
    serverContext.setClientHost(RemoteServer.getClientHost());
  }
		catch (ServerNotActiveException e) {
		System.out.println("SERVER NOT ACTIVE. CANNOT CREATE LOGIN MANAGER.");
		e.printStackTrace();
  }

  return serverContext;
  }

  /**
	 * Creates a new SNMP Agent Manager.
	 * 
	 * @return ISnmpAgentManager
	 * @exception RemoteException
	 *                if connectivity problem occurs
	 */
  public ISnmpAgentManager getSnmpAgentManager() throws RemoteException {
  return new SnmpAgentManagerImpl (m_serverContext);
  }	
	
  /**
   *	This operation is get value from properties like localized resources, 
   * configuration files etc.
   * 
   * @param filename
   * @param key
   * @param defaultvalue
   * @return the property value, or defaultvalue
   */
  public 	String getValueFromProperties(String filename, String key, String defaultvalue) 
	  	throws RemoteException {
  return PropertyFileUtility.getPropertyValue(filename, key, defaultvalue);
  }
	

  /**
	 * returns the JISP version: JISP 4.3.0.4
	 * 
	 * @return the JISP version
	 */
  public String getVersion() throws RemoteException {
  return new StringBuffer("JISP 4.3.0.4").toString();
  }

  /**
	 * Does nothing.
	 * 
	 * @exception RemoteException
	 *                if connectivity problem occurs
	 */
  public void initialize() throws RemoteException {}

  /**
 * returns the value of m_bIsDistributedLoaded, which represents whether a
   * distributed service provider has been loaded.
	 * 
	 * @return boolean value
	 * @see boolean
	 */
  public boolean isDistributedLoaded() {
  return m_bIsDistributedLoaded;
  }
		  
  /**
	 * checks if the supplied session id is valid or not.
	 * 
	 * 
	 * @param userName
	 *            the login name of the user (not checked)
	 * @param sessionId
	 *            the session id
	 * 
	 * @return true if session is valid otherwise false
	 * @throws RemoteException
	 *             if connectivity problem occurs
	 */
  public boolean isSessionValid(String userName, String sessionId) throws RemoteException {
  boolean isValid = false;
  SessionManager sessionManager = SessionManagerProvider.getSessionManager();
  Object staffInfo = null;
  staffInfo = sessionManager.getLoginInfo(sessionId);
  // here we are simply checking session id is
  //valid on server side or not
  if ( staffInfo != null) {
    isValid = true;
  }
  
  return isValid;
  }
  
  /**
   * validates the supplied username and password.
   * 
   * @param username
   *            the user's login name
   * @param password
   *            the user's encrypted password
   * @return true if valid, otherwise false
   * @throws RemoteException
   *             if connectivity problem occurs
   */
  public boolean isValidUserNamePassword(String username, String password)
		throws RemoteException {
    if (username != null) {
   username = username.toLowerCase().trim(); 
   }
   
   try {
     password = PasswordEncryption.decrypt(password, 4);
   }
   catch (Exception ee) {
     ee.printStackTrace();
   }

   StaffHelper staffHelper = new StaffHelper(m_serverContext);
   return staffHelper.isValidUserNamePassword(username, password);
  }
	

	/**
	* loadServer consists of initialization of
	* server and loading of services.
	*/
	public void loadServer() throws RemoteException {
	initialize();
	loadServices();
	}

	/**
	* loads the distributed service provider of the given class name.
	*/
	private void loadService(String key) {
		try {
			Class providerClass = Class.forName(key);
			BillingRemoteServiceProvider provider = (BillingRemoteServiceProvider) providerClass
					.newInstance();
			m_serviceProviders.put(((String) provider.getKey()).toLowerCase(),
					provider);
			System.out.println("\n"
					+ " Service loaded for distributed is : "
					+ provider.getKey() + " \n");
			m_bIsDistributedLoaded = true;
		} catch (ClassNotFoundException e) {
		} catch (Exception exception) {
		}
	}

   private transient Date m_datelastLogStartTime;    
   private transient String m_strLastLogDisplay;
   
   /**
  * loads the distributed service providers named (by class, comma separated) in
  * JISPConfig's DistributedServiceProviders and reports whether any is loaded.
  */
  protected void loadServices() {
	  String[] providers = JISPStringUtilities.parseCSVtoString(PropertyFileUtility.getPropertyValue(
			  "JISPConfig", "DistributedServiceProviders", ""));
	  for (int i = 0; i < providers.length; i++) {
		  loadService(providers[i]);
	  }
	  if(m_bIsDistributedLoaded){
		((AbstractServerContext) m_serverContext).setDistributedLoaded(true);
		System.out.println("Distributed is Loaded.");
      }
  }
  
  private void logEnd() {
  if (m_strLastLogDisplay == null)
    m_strLastLogDisplay = "";
  
    logEnd(m_strLastLogDisplay);
  }
  
  /**
 * Logs the time elapsed since the last logStart.
   * @param message
	 *            text shown with the elapsed time
	 */
  private void logEnd(String message) {
  if(m_datelastLogStartTime == null){
		return;
	}
  
	long elapsed = Calendar.getInstance().getTime().getTime() - m_datelastLogStartTime.getTime();
	PrintfFormat format =  new PrintfFormat("\r%-20s.....elapsed time %.2f seconds");
	Object obj[] = {message,  new Float((float)elapsed/1000 )};
	System.out.println( format.sprintf(obj) );	
    m_datelastLogStartTime = null;
  }
  
  private void logStart(String message) {
    if (m_datelastLogStartTime != null)
      logEnd();
  
    m_datelastLogStartTime = Calendar.getInstance().getTime();
    m_strLastLogDisplay = message;
    System.out.print(message + "..");
  }

  /**
	 * Calls releaseServices() service manager method for releasing the reserved
	 * services for the specified staff.
	 * 
	 * @param loggedInStaffInfo
	 *            information about the staff
	 */
  public void releaseServices(LoggedInStaffInfo loggedInStaffInfo) {
  Enumeration enumeration = m_hashtableServiceManagers.keys();
  while (enumeration.hasMoreElements()) {
  String name = (String) enumeration.nextElement();
  try {
    IServiceManager svcMgr = (IServiceManager) m_hashtableServiceManagers.get(name);
								   
							svcMgr.setLoginInfo(loggedInStaffInfo);
							svcMgr.releaseServices();
  }	
  catch (Exception exception) {
  exception.printStackTrace();
  break;
  }
  }
  }
 
  public void setModel(JISPServerModel model) {
		m_jispServerModel = model;
  }
  
  /**
   * Sets the Hashtable containing the service managers for the specified
   * region/branch.
   * 
   * @param serviceManagers containing the remote interface
   *            reference to service managers for region/branch
   */
  public void setServiceManagers(Hashtable serviceManagers) {
  m_hashtableServiceManagers = serviceManagers;
  if (m_hashtableServiceManagers == null) {
  m_hashtableServiceManagers = new Hashtable();
  }
  }
	 
}
