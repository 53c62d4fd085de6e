package jisp.base;

/**
 * Raised when a CD is already assigned to a customer.
 */
public class CDAlreadyAssignedException extends CDException
{
    public CDAlreadyAssignedException()
    {
        super();
    }

    public CDAlreadyAssignedException(String message)
    {
        super(message);
    }
}
