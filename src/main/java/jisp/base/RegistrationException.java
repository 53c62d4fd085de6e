package jisp.base;

/**
 * Thrown when a customer's registration fails.
 */
public class RegistrationException extends Exception
{
	public RegistrationException()
	{
		super();
	}

	public RegistrationException(String message)
	{
		super(message);
	}
}
