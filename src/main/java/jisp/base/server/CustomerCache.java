/*
 * Memoizes CustomerInfo lookups by customer id on top of the CustomerHelper given at construction.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jisp.base.CustomerInfo;

class CustomerCache {

    public CustomerCache(CustomerHelper io_helper) {
        super();
        m_hlpCustomer = io_helper;
    }

    public CustomerInfo getCustomerInfo(String i_strCustID) {
        CustomerInfo cust = (CustomerInfo) m_mapCache.get(i_strCustID);
        // A miss queries the helper with a one-id collection and caches only a record that was
        // found. Unknown ids are therefore queried again on each call and return null, and entries
        // are never evicted.
        if (cust == null) {
            Collection coll = new Vector();
            coll.add(i_strCustID);
            coll = m_hlpCustomer.getCollectionByID(coll);
            if (coll != null && !coll.isEmpty()) {
                cust = (CustomerInfo) coll.iterator().next();
                m_mapCache.put(i_strCustID, cust);
            }
        }

        return cust;
    }

    private Map m_mapCache;
    private CustomerHelper m_hlpCustomer = null;

    {
        m_mapCache = new Hashtable();
    }
}
