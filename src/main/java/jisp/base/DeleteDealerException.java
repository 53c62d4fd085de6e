package jisp.base;

/**
 * Raised when a dealer cannot be deleted.
 */
public class DeleteDealerException extends Exception
{
    public DeleteDealerException()
    {
        super();
    }

    public DeleteDealerException(String message)
    {
        super(message);
    }
}
