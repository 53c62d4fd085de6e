/*
 * Looks up billing cycle records by ID through a lazily filled in-memory cache and uses a cycle's
 * bill days and bill months to work out the next bill date after a given last-billed date. The
 * provider builds one BillingCycleCache around a BillingCycleMasterHelper at construction; every
 * lookup goes through that cache, which queries the helper only on a miss.
 */
package jisp.base.server;

import eleclipse.util.db.BLHelper;
import eleclipse.util.log.LogType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import jisp.base.BillingCycleInfo;
import jisp.base.JISPStringUtilities;

/**
 * This class will return billing cycle info and will maintain cache of 
 * BillingCycleInfo.
 *
 */
public class BillingCycleDataProvider 
    extends BLHelper
{
    //cache of <BillingCycleID,BillingCycleInfo>
    private Map m_mapCache = new Hashtable();
    private BillingCycleCache m_cacheBillCycle = null;
    
    public BillingCycleDataProvider(IServerContext context)
    {
        super(context);
        m_cacheBillCycle = 
            new BillingCycleCache(new BillingCycleMasterHelper(context));
    }
    
    public BillingCycleInfo getBillingCycleInfo(String billingCycleID)
    {
        return m_cacheBillCycle.getBillingCycleInfo(billingCycleID);
    }
    
    public Date getNextBillDate(String billingCycleID, Date lastBilled)
    {
        Date retval = null;
        // Returns null when either argument is null or the cycle ID is unknown; the null check on
        // billingCycleID also keeps it away from Hashtable.get, which throws on a null key.
        if ((billingCycleID != null) && (lastBilled != null))
        {
            BillingCycleInfo info = getBillingCycleInfo(billingCycleID);
            if (info != null)
            {
                String billDays = info.getBillDays();
                String billMonths = info.getBillMonths();
                
                // The next date is derived from the cycle's bill days and bill months strings
                // relative to lastBilled.
                retval = 
                    JISPStringUtilities.getNextDate(billDays, 
                                                    billMonths, 
                                                    lastBilled);
            }
        }
        
        return retval;
    }
    
    public void println(String line, LogType type)
    {
        // Prefixes every log line with the class name so this provider's messages stand out in the
        // shared log.
        super.println(
        		"[BillingCycleDataProvider]"+line, 
                type);
    }
    
    class BillingCycleCache
    {
        //cache of <BillingCycleID, BillingCycleInfo>
        private Map m_mapCache = new Hashtable();
        private BillingCycleMasterHelper m_hlpBillCycle = null;
        
        public BillingCycleCache(BillingCycleMasterHelper bcMasterHelper)
        {
            m_hlpBillCycle = bcMasterHelper;
        }
        
        public BillingCycleInfo getBillingCycleInfo(String billingCycleID)
        {
            // Hashtable is synchronized per call, but this get and the later put are not atomic,
            // so two threads missing together may both query the helper and the later put replaces
            // the earlier.
            BillingCycleInfo bcInfo = 
                (BillingCycleInfo) m_mapCache.get(billingCycleID);
            
            if(bcInfo == null)
            {
                // The helper takes a collection of IDs, so the single ID is wrapped in a
                // one-element list.
                Collection keys = new ArrayList();
                keys.add(billingCycleID);
                
                Collection collBCInfo = m_hlpBillCycle.getCollectionByID(keys);
                // Misses are not cached, so an unknown ID queries the helper again on every call;
                // found entries are never evicted, so later changes to a cycle are not seen here.
                if ((collBCInfo != null) && (!collBCInfo.isEmpty()))
                {
                    // Only the first record returned is kept.
                    bcInfo = (BillingCycleInfo) collBCInfo.iterator().next();
                    m_mapCache.put(billingCycleID, bcInfo);
                }
            }
            
            return bcInfo;
        }
    }
}
