package jisp.base;

/**
 * Raised when a CD cannot be used for a renewal.
 */
public class CDNotForRenewalException extends CDException
{
    public CDNotForRenewalException()
    {
        super();
    }

    public CDNotForRenewalException(String message)
    {
        super(message);
    }
}
