package jisp.base;

/**
 * Thrown when a registration asks for a user name that is already taken.
 */
public class NonUniqueUserNameException extends Exception
{
	public NonUniqueUserNameException()
	{
		super();
	}

	public NonUniqueUserNameException(String message)
	{
		super(message);
	}
}
