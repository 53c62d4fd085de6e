package jisp.base;

/**
 * Thrown when data given to the server fails a check; the message lists what failed.
 */
public class ValidationException extends Exception {
	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
	}
}
