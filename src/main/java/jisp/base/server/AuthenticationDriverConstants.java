package jisp.base.server;

/**
 * This class holds all the constants for this project.
 */
public class AuthenticationDriverConstants { 
	
	/**
	 * Success status code for all functions.
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * Error in processing request.
	 */
	public static final int ERROR_IN_PROCESSING_REQUEST = -9001;
	
	/**
	 * Error in case of invalid username or password.
	 */
	public static final int EITHER_USERNAME_OR_PASSWORD_INCORRECT = -9002;
	
	public static final int SORRY_YOUR_CURRENT_STAUS_IS_INACTIVE = -9003;
	
	public static final int ENTER_BOTH_USERNAME_AND_PASSWORD = -9004;

	/**
	 * Error in case of not able to obtian a db connection.
	 */
	public static final int DATABASE_CONNECTION_ERROR = -9005;  


}
