/*
 * Command-line tool that changes a user's password through GeneralUserHelper using the test agent
 * context, then reports the outcome on standard output and through the exit code.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

public class ChangePasswordTest {

	public ChangePasswordTest() {
	}

	public static void main(String[] args) {
		// Fewer than three arguments prints usage and exits with status 0, not an error status;
		// extra arguments are ignored.
		if (args.length < 3) {
			System.out.println("Usage: Username CurrentPassword NewPassword");
			System.exit(0);
		}
		try {
			String username = args[0];
			String currentPassword = args[1];
			String newPassword = args[2];
			ContextProvider contextProvider = new ContextProvider();
			ResultObject result = new GeneralUserHelper(
					contextProvider.getTestAgentContext()).changePassword(
					username, currentPassword, newPassword);
			// An error result and any thrown exception both end with exit status -1.
			if (result.isError()) {
				System.out.println("Error While Changing Password "
						+ result.getErrorCode());
				System.exit(-1);
			} else {
				System.out
						.println("Password has been changed for username "
								+ username);
				System.exit(0);
			}
		} catch (Exception e) {
			System.out.println("Error While Changing Password ");
			e.printStackTrace();
			System.exit(-1);
		}
	}
}
