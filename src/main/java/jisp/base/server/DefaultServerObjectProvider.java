/*
 * Default provider whose getters build a new helper, each bound to the context passed in, or a new
 * RegistrationInfo on every call. DefaultServerContext falls back to this provider when no loaded
 * service matches a requested ID.
 */
package jisp.base.server;

import jisp.base.RegistrationInfo;

public class DefaultServerObjectProvider extends DefaultServerProvider implements
        IServerObjectProvider
{
    public CDStockHelper getCDStockHelper(IServerContext context)
    {
        return new CDStockHelper(context);
    }

    public CDValidatorHelper getCDValidatorHelper(IServerContext context)
    {
        return new CDValidatorHelper(context);
    }

    public CustomerHelper getCustomerHelper(IServerContext context)
    {
        return new CustomerHelper(context);
    }

    public DocumentHelper getDocumentHelper(IServerContext context)
    {
        return new DocumentHelper(context);
    }

    public RateGroupHelper getRateGroupHelper(IServerContext context)
    {
        return new RateGroupHelper(context);
    }

    public RegistrationInfo getRegistrationInfo()
    {
        return new RegistrationInfo();
    }

    public UserHelper getUserHelper(IServerContext context)
    {
        return new UserHelper(context);
    }
}
