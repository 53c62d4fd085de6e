// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * Checks the form of login names and passwords before they are looked up or stored.
 */
public class UserNamePasswordValidator {

	private static final int MIN_LENGTH = 3;
	private static final int MAX_LENGTH = 30;

	/**
	 * A login name: 3 to 30 characters, starting with a letter or digit, of
	 * letters, digits and . _ - @ only.
	 */
	public static boolean isValidUserNamePassword(String login) {
		if (login == null || login.length() < MIN_LENGTH || login.length() > MAX_LENGTH
				|| !Character.isLetterOrDigit(login.charAt(0))) {
			return false;
		}
		for (int i = 0; i < login.length(); i++) {
			char c = login.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '.' && c != '_' && c != '-' && c != '@') {
				return false;
			}
		}
		return true;
	}

	/** A password: 3 to 30 characters, none of them white space or control characters. */
	public static boolean isValidPassword(String password) {
		if (password == null || password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
			return false;
		}
		for (int i = 0; i < password.length(); i++) {
			char c = password.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c)) {
				return false;
			}
		}
		return true;
	}
}
