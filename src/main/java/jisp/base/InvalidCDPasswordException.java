package jisp.base;

/**
 * Raised when the password given for a CD is wrong.
 */
public class InvalidCDPasswordException extends CDException
{
    public InvalidCDPasswordException()
    {
        super();
    }

    public InvalidCDPasswordException(String message)
    {
        super(message);
    }
}
