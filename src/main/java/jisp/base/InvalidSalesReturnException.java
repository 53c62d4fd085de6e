package jisp.base;

/**
 * Thrown when a sales return fails validation.
 */
public class InvalidSalesReturnException extends Exception {
	public InvalidSalesReturnException() {
		super();
	}

	public InvalidSalesReturnException(String message) {
		super(message);
	}
}
