package jisp.base;

/**
 * Raised when a CD cannot be used for what was asked.
 */
public class CDException extends Exception
{
    public CDException()
    {
        super();
    }

    public CDException(String message)
    {
        super(message);
    }
}
