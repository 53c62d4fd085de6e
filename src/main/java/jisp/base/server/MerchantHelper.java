/*
 * Provides the merchant variant of DealerHelper. It returns the account type code "A04" and dealer
 * type 'M', and builds detail helpers for addresses and phones from the same context.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Vector;

public class MerchantHelper extends DealerHelper

{

    /**
     * Constructor for MerchantHelper.
     * @param serverContext
     */
    public MerchantHelper(IServerContext serverContext)
    {
        super(serverContext);
    }

    /* (non-Javadoc)
     * @see jisp.base.server.DealerHelper#getAccountType()
     */
    protected String getAccountType()
    {
        return "A04";
    }

    /* (non-Javadoc)
     * @see jisp.base.server.DealerHelper#getDealerType()
     */
    protected char getDealerType()
    {
        return 'M';
    }

   

    /* (non-Javadoc)
     * @see jisp.base.server.DealerHelper#getDetailHelper(eleclipse.util.db.IDBContext)
     */
    protected Collection getDetailHelper(IDBContext serverContext)
    {
        // The IDBContext argument is cast to IServerContext. A context of another type raises
        // ClassCastException. The address helper is added before the phone helper.
        Vector helpers = new Vector();
        helpers.addElement(
            new DealerAddressHelper((IServerContext) serverContext));
        helpers.addElement(
            new DealerPhoneHelper((IServerContext) serverContext));
        return helpers;
    }
}
