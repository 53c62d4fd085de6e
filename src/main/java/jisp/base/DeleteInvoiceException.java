package jisp.base;

/**
 * Thrown when an invoice cannot be deleted (payment made, CDs registered, sales return made).
 */
public class DeleteInvoiceException extends Exception {
	public DeleteInvoiceException() {
		super();
	}

	public DeleteInvoiceException(String message) {
		super(message);
	}
}
