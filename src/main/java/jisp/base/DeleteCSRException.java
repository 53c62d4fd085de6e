package jisp.base;

/**
 * Raised when a CSR cannot be deleted.
 */
public class DeleteCSRException extends Exception
{
    public DeleteCSRException()
    {
        super();
    }

    public DeleteCSRException(String message)
    {
        super(message);
    }
}
