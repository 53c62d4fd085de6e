/*
 * Command-line check that takes a username and password, asks a GeneralUserHelper built from the
 * test agent context to authenticate them against the database, and reports the outcome on the
 * console and in the exit status.
 */
package jisp.base.server;

public class AuthenticateUserTest {
	
	/** 
		public static void main(String[] args)

		Parameters

		String[] args : String Array of Command line Arguments passed
		*/
		public static void main(String[] args){
			if (args.length < 2)
			{
				System.out.println("Usage: Username Password");
				System.exit(0);
			}
			try
			{
				String userName = args[0];
				String password = args[1];
				ContextProvider contextProvider = new ContextProvider();
				GeneralUserHelper generalUserHelper = new GeneralUserHelper(contextProvider.getTestAgentContext());
				// Any negative result counts as failure and exits with -1, while zero or above
				// counts as success and exits with 0.
				if( generalUserHelper.authenticateDB(userName, password) < 0){
					System.out.println(new StringBuffer("Can not authenticate user ").append(userName));
					System.exit(-1);
				}else{
					System.out.println("User is authenticated successfully ");
					System.exit(0);
				}
			}
			catch(Exception ex){
				System.out.println("Error While authenticating user ");
				ex.printStackTrace();
				System.exit(-1);
			}

		}

}
