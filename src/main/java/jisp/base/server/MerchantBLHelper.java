/*
 * Adapts the dealer business-logic helper for merchants by overriding its factory methods, so
 * inherited logic gets a MerchantHelper and CDHelper sharing this server context, and adds two
 * settlement queries built on that helper.
 */
package jisp.base.server;

import java.util.Collection;

public class MerchantBLHelper extends DealerBLHelper
{

    /**
     * Constructor for the Helper Class.
     * Class should be constructed by providing it with server context.
     * 
     * @param serverContext IServerContext
     */

    public MerchantBLHelper(IServerContext serverContext)
    {
        super(serverContext);
    }
    
    public Collection getMerchantForSettlement()
    {
        // Each call creates a new helper via getNewDealerHelper; the cast throws
        // ClassCastException unless that helper is an AccountHelper.
        AccountHelper helper = (AccountHelper) getNewDealerHelper();
        return helper.getAccountForSettlement();
    }
    
    public Collection getMerchantToDoSettlementFirstTime()
    {
        AccountHelper helper = (AccountHelper) getNewDealerHelper();
        return helper.getAccountWithLastSettlementDateNull();
    }
    
    protected CDHelper getNewCDHelper()
    {
        return new CDHelper(getServerContext());
    }

    /**
     * Override of the parent factory, so inherited dealer logic receives a MerchantHelper.
     */
    protected DealerHelper getNewDealerHelper()
    {
        return new MerchantHelper(getServerContext());
    }
}
