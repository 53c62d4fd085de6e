package jisp.base;

/**
 * Raised when a CD is damaged.
 */
public class CDDamagedException extends CDException
{
    public CDDamagedException()
    {
        super();
    }

    public CDDamagedException(String message)
    {
        super(message);
    }
}
