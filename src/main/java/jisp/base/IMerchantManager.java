package jisp.base;

/**
 * Remote manager of the merchants, a kind of dealer.
 */
public interface IMerchantManager extends IDealerManager
{
}
