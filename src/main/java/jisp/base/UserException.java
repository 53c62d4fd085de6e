package jisp.base;

/**
 * Thrown when an operation on a user's account fails, e.g. the user does not exist.
 * A ValidationException: UserManagerImpl_Stub, whose methods declare both, catches
 * only ValidationException.
 */
public class UserException extends ValidationException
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
