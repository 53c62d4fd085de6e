package jisp.base;

/**
 * Thrown when an operation on a user's account fails, e.g. the user does not exist.
 */
public class UserException extends Exception
{
	public UserException()
	{
		super();
	}

	public UserException(String message)
	{
		super(message);
	}
}
