package jisp.base;

/**
 * Thrown when a registration or a new user asks for a user name that is already taken.
 * A UserException: UserManagerImpl_Stub's doAutoRegistration, which declares it,
 * catches only its parent exceptions.
 */
public class NonUniqueUserNameException extends UserException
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
