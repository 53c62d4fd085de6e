package jisp.base;

/**
 * Raised when the old password given does not match.
 */
public class InvalidOldPasswordException extends Exception
{
    public InvalidOldPasswordException()
    {
        super();
    }

    public InvalidOldPasswordException(String message)
    {
        super(message);
    }
}
