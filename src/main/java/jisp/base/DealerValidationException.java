package jisp.base;

/**
 * Raised when dealer data, e.g. a login, is not valid.
 */
public class DealerValidationException extends Exception
{
    public DealerValidationException()
    {
        super();
    }

    public DealerValidationException(String message)
    {
        super(message);
    }
}
