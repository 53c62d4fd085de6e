package jisp.base.server;

/**
 * This class acts as an abstract class for any kind of 
 * scheduled service.
 * 
 * This class has following functionality:
 * 	<ul>	
 *		<li> runService():  this is an external scheduled API
 * 			which is used to run the service.	
 * 		
 *  	<li> stopService(): this method is used by the scheduled engine
 *  		to stop the process for the particular running service.
 *  		
 *    	<li> isRunning():  Returns whether a service in running
 *  		state or not. With this, the scheduled can determine 
 *  		if the external process exited or not.
 * 		<li> getExitCode(): This method returns the exit code from 
 *  		the running status. This will help the engine to to 
 *  		decide the tasks to perform for each return code.	
 *  </ul>
 */
public abstract class AbstractScheduledService implements ScheduledService 
{
	protected boolean m_bIsRunning;
	protected  int m_nExitCode;
	
	
	public AbstractScheduledService() 
	{
		super();
		m_bIsRunning = false;
		// exit code while the service has not run yet
		m_nExitCode = -99998;
	}

	/**
	 * doProcess(): performs the actual work of the service.
	 * The returned value becomes the exit code.
	 */
	protected abstract int doProcess();
	
	public int getExitCode() 
	{
		return m_nExitCode;
	}
	
	public boolean isRunning() 
	{
		return m_bIsRunning;
	}
	
	protected synchronized void postRunService(int exitcode) 
	{
		m_bIsRunning = false;
		m_nExitCode = exitcode;
	}
	
	protected synchronized void preRunService() 
	{
		m_bIsRunning = true;
		// exit code while the service is running
		m_nExitCode = -99999;
	}
	 
	public void runService() 
	{ 
		preRunService();
		int exitcode = doProcess();
		postRunService(exitcode);
	}
	
	/**
	 * Stops the service by delegating to stopProcess().
	 */
	public void stopService() 
	{
		stopProcess();
	}
	
	/**
	 * stopProcess interrupts the running process.
	 * Subclasses release their allocated resources
	 * and streams here.
	 */
	protected abstract void stopProcess();
}
