// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Helper of a master table whose objects carry detail rows kept by detail helpers
 * (getDetailHelper): reading a master reads its details, and inserting, updating or
 * deleting it does the same to its details in the same transaction.
 */
public abstract class MasterDataObjectHelper extends AbstractDataObjectHelper
{
    public MasterDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public MasterDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public MasterDataObjectHelper(IDBContext context)
    {
        super(context);
    }

    /**
     * @return the detail helpers (AbstractDetailDataObjectHelper) of the master, for a context
     */
    protected Collection getDetailHelper(IDBContext context)
    {
        return new Vector();
    }

    /**
     * @return the detail helpers (AbstractDetailDataObjectHelper) of the master, for a reader
     */
    protected Collection getDetailHelper(RemoteReader reader)
    {
        return new Vector();
    }

    /**
     * @return the tables of the view select, null to select the view like the objects
     */
    protected String getViewTableNames()
    {
        return null;
    }

    /**
     * With view tables: "select <view params> from <view tables> where <view condition> and <condition>".
     */
    String getViewSelectSql(String condition)
    {
        String tables = getViewTableNames();
        if (tables == null)
        {
            return super.getViewSelectSql(condition);
        }
        String base = getViewBaseSelectCondition();
        boolean hasBase = base != null && base.trim().length() > 0;
        StringBuffer from = new StringBuffer(" from ").append(tables);
        if (hasBase)
        {
            from.append(" where ").append(base);
        }
        return getSelectSql(getViewBaseSelectParams(), from.toString(), hasBase ? " and " : " where ", filter(condition));
    }

    private Collection getDetailHelpers()
    {
        Collection helpers = getDBContext() != null ? getDetailHelper(getDBContext()) : getDetailHelper(getReader());
        return helpers == null ? new Vector() : helpers;
    }

    Collection makeObjects(Vector rows)
    {
        Collection masters = super.makeObjects(rows);
        if (masters.isEmpty())
        {
            return masters;
        }
        Vector keys = new Vector();
        for (Iterator it = masters.iterator(); it.hasNext();)
        {
            keys.addElement(getKey(it.next()));
        }
        for (Iterator helpers = getDetailHelpers().iterator(); helpers.hasNext();)
        {
            AbstractDetailDataObjectHelper helper = (AbstractDetailDataObjectHelper) helpers.next();
            Map details = helper.getDetailsByKey(keys);
            for (Iterator it = masters.iterator(); it.hasNext();)
            {
                Object master = it.next();
                Collection detail = (Collection) details.get(String.valueOf(getKey(master)));
                if (detail != null)
                {
                    helper.setDetailInfo(master, detail);
                }
                else if (helper.isBlankDetailAllowed())
                {
                    helper.setDetailInfo(master, new Vector());
                }
            }
        }
        return masters;
    }

    Collection getAllInsertSqls(Object data)
    {
        Collection sqls = new Vector();
        addAll(sqls, getInsertSqls(data));
        addDetailInsertSqls(sqls, data);
        return sqls;
    }

    /**
     * Updates the master, and replaces its details with those it holds.
     */
    Collection getAllUpdateSqls(Object data)
    {
        Collection sqls = new Vector();
        addAll(sqls, getUpdateSqls(data));
        Vector keys = new Vector();
        keys.addElement(getKey(data));
        for (Iterator helpers = getDetailHelpers().iterator(); helpers.hasNext();)
        {
            addAll(sqls, ((AbstractDetailDataObjectHelper) helpers.next()).getDeleteSqls(keys));
        }
        addDetailInsertSqls(sqls, data);
        return sqls;
    }

    Collection getAllDeleteSqls(Collection keys)
    {
        Collection sqls = new Vector();
        for (Iterator helpers = getDetailHelpers().iterator(); helpers.hasNext();)
        {
            addAll(sqls, ((AbstractDetailDataObjectHelper) helpers.next()).getDeleteSqls(keys));
        }
        addAll(sqls, getDeleteSqls(keys));
        return sqls;
    }

    /**
     * Adds the insert SQL of the details of the master (after its own, which give it its key).
     */
    private void addDetailInsertSqls(Collection sqls, Object data)
    {
        Object key = getKey(data);
        for (Iterator helpers = getDetailHelpers().iterator(); helpers.hasNext();)
        {
            AbstractDetailDataObjectHelper helper = (AbstractDetailDataObjectHelper) helpers.next();
            Collection detail = helper.getDetail(data);
            if (detail != null)
            {
                for (Iterator it = detail.iterator(); it.hasNext();)
                {
                    addAll(sqls, helper.getInsertSqls(key, it.next()));
                }
            }
        }
    }

    private static void addAll(Collection sqls, Collection more)
    {
        if (more != null)
        {
            sqls.addAll(more);
        }
    }
}
