package jisp.base.server;

public interface ScheduledService {
	public static final int RUNNING = -99999;
	public static final int NOT_STARTED = -99998;

	/**
	 *
	 * @return the exit code of the service
	 */
	public int getExitCode();

	/**
	 *
	 * @return true if service is currently running
	 */
	public boolean isRunning();

	/**
	 * run the service.
	 */
	public void runService();

	/**
	 * just stop the service
	 */
	public void stopService();
}
