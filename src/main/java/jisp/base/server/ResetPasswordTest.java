/*
 * Command-line entry that resets the password for the username given as the first argument, using
 * GeneralUserHelper with the test agent context from ContextProvider. It prints the outcome and
 * exits with status 0 on success or missing arguments, and -1 when the helper reports an error or
 * throws.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

public class ResetPasswordTest {

	public static void main(String[] args) {
		if(args.length < 1)
		{
			System.out.println("Usage: Username ");
			System.exit(0);
		}

		try
		{
			String username= args[0];
			ContextProvider contextProvider = new ContextProvider();
			GeneralUserHelper helper = new GeneralUserHelper(contextProvider.getTestAgentContext());
			ResultObject result = helper.resetPassword(username);
			if(result.isError())
			{
				System.out.println("Error While Reset Password "+result.getErrorCode());
				// A ResultObject flagged as an error is reported by its error code rather than by
				// an exception.
				System.exit(-1);
			}
			else
			{
				System.out.println("Password has been reset for username "+username);
				System.exit(0);
			}

		}
		catch(Exception e)
		{
			System.out.println("Error While Reset Password ");
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
