/*
 * Supplies server-side helpers, each built for a given server context, plus registration info,
 * extending the base server provider.
 */
package jisp.base.server;

import jisp.base.RegistrationInfo;

public interface IServerObjectProvider extends IServerProvider
{
    public UserHelper getUserHelper(IServerContext aServerContext);
    public CustomerHelper getCustomerHelper(IServerContext aServerContext);
	/**
	 * Unlike the other members, it takes no server context.
	 */
	public RegistrationInfo getRegistrationInfo();
    public RateGroupHelper getRateGroupHelper(IServerContext aServerContext);
    public DocumentHelper getDocumentHelper(IServerContext aServerContext);
    public CDStockHelper getCDStockHelper(IServerContext serverContext);
    public CDValidatorHelper getCDValidatorHelper(IServerContext serverContext);
}
