package jisp.base.server;

/**
 * The users (customers with their accounts) of the billing service.
 */
public class UserHelper extends JISPBLHelper
{
    public UserHelper(IServerContext serverContext)
    {
        super(serverContext);
    }

    /**
     * Deletes the customer.
     *
     * @return the result of the delete, negative on error
     */
    public int deleteUser(String custID)
    {
        return new CustomerHelper(getServerContext()).deleteCustomer(custID);
    }
}
