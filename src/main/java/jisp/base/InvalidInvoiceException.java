package jisp.base;

/**
 * Thrown when an invoice fails validation.
 */
public class InvalidInvoiceException extends ValidationException {
	public InvalidInvoiceException() {
		super();
	}

	public InvalidInvoiceException(String message) {
		super(message);
	}
}
