package jisp.base;

/**
 * Thrown when the logged-in staff's location may not perform an action on a record
 * (e.g. accept a stock transfer that is not addressed to it).
 */
public class InvalidOperationException extends Exception {
	public InvalidOperationException() {
		super();
	}

	public InvalidOperationException(String message) {
		super(message);
	}

	/**
	 * @param locationId the location of the staff
	 * @param action the action code asked for
	 */
	public InvalidOperationException(String locationId, int action) {
		super("Action " + action + " is not allowed at location " + locationId);
	}
}
