package jisp.base;

/**
 * Raised when a CD serial ID is empty or unknown.
 */
public class InvalidCDSerialIDException extends CDException
{
    public InvalidCDSerialIDException()
    {
        super();
    }

    public InvalidCDSerialIDException(String message)
    {
        super(message);
    }
}
