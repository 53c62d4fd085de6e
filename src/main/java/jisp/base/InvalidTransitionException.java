package jisp.base;

/**
 * Thrown when an action is not allowed in the current state (e.g. of a stock transfer).
 */
public class InvalidTransitionException extends Exception {
	public InvalidTransitionException() {
		super();
	}

	public InvalidTransitionException(String message) {
		super(message);
	}
}
