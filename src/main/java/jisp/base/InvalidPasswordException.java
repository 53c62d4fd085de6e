package jisp.base;

/**
 * Raised when a new password is not valid.
 */
public class InvalidPasswordException extends Exception
{
    public InvalidPasswordException()
    {
        super();
    }

    public InvalidPasswordException(String message)
    {
        super(message);
    }
}
