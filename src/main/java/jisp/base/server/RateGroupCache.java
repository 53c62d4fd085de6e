/*
 * Keeps RateGroupInfo objects by id in a Hashtable. getRategroupInfo looks the id up first; on a
 * miss it reads the group through RateGroupHelper.getByRateGroupID and stores the first result it
 * gets.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jisp.base.RateGroupInfo;

/**
 * Cache of RateGroupInfo by rate group id: each rate group is read once
 * through the RateGroupHelper given.
 */
class RateGroupCache {

    public RateGroupCache(RateGroupHelper io_helper) {
        super();
        m_hlpRateGroup = io_helper;
    }

    public RateGroupInfo getRategroupInfo(String i_strRateGroupID) {
        // Hashtable throws NullPointerException for a null id.
        RateGroupInfo rg = (RateGroupInfo) m_mapCache.get(i_strRateGroupID);
        if (rg == null) {
            Collection coll = new Vector();
            coll.add(i_strRateGroupID);
            coll = m_hlpRateGroup.getByRateGroupID(coll);
            // An id with no result is not stored, so each later call for it queries again and
            // returns null. A group that was found is never read again.
            if (coll != null && !coll.isEmpty()) {
                rg = (RateGroupInfo) coll.iterator().next();
                m_mapCache.put(i_strRateGroupID, rg);
            }
        }

        return rg;
    }

    private Map m_mapCache;
    private RateGroupHelper m_hlpRateGroup = null;

    {
        m_mapCache = new Hashtable();
    }
}
