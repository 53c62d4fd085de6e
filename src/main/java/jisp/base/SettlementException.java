package jisp.base;

/**
 * Thrown when settlement cannot make invoice data for a customer rate group.
 */
public class SettlementException extends Exception {
	public SettlementException() {
		super();
	}

	public SettlementException(String message) {
		super(message);
	}
}
