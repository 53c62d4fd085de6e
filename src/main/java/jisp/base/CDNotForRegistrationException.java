package jisp.base;

/**
 * Raised when a CD cannot be used for a registration.
 */
public class CDNotForRegistrationException extends CDException
{
    public CDNotForRegistrationException()
    {
        super();
    }

    public CDNotForRegistrationException(String message)
    {
        super(message);
    }
}
