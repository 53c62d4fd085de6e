package jisp.base;

/**
 * Thrown when a value that must be unique (e.g. a location name or alias) is already used.
 */
public class DuplicateValueException extends Exception {
	public DuplicateValueException() {
		super();
	}

	/**
	 * @param message names the value that is already used
	 */
	public DuplicateValueException(String message) {
		super(message);
	}
}
