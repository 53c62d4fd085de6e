// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Helper of the detail rows of a master (see MasterDataObjectHelper). Its select gives the
 * master's key (getFieldAlias()) first; makeObject gets the values after it.
 */
public abstract class AbstractDetailDataObjectHelper extends AbstractDataObjectHelper
{
    public AbstractDetailDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public AbstractDetailDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public AbstractDetailDataObjectHelper(IDBContext context)
    {
        super(context);
    }

    /**
     * @return the detail objects that the master object holds
     */
    public abstract Collection getDetail(Object master);

    /**
     * Gives the master object its detail objects.
     */
    public abstract void setDetailInfo(Object master, Collection detail);

    /**
     * @return the SQL that inserts a detail object of the master with the key given
     */
    protected abstract Collection getInsertSqls(Object masterKey, Object detail);

    /**
     * @return true if a master read without detail rows gets an empty detail collection
     *         (else its detail is left as getNewObject() made it)
     */
    protected boolean isBlankDetailAllowed()
    {
        return false;
    }

    /**
     * @return one detail object per row, made from the values after the master key
     */
    Collection makeObjects(Vector rows)
    {
        Vector objects = new Vector();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            Iterator values = ((Vector) it.next()).iterator();
            values.next();
            objects.addElement(makeObject(getNewObject(), values));
        }
        return objects;
    }

    /**
     * @return the detail objects that meet the condition, in Vectors by String.valueOf(master key)
     */
    public Map getMapWithCondition(String condition)
    {
        return groupByKey(fireSqlQuery(getSelectSql(getBaseSelectParams(), getBaseSelectCondition(),
            getFirstJoinForBaseSelectSql(), filter(condition))));
    }

    /**
     * @return the detail objects of the masters with the keys given, in Vectors by String.valueOf(master key)
     */
    Map getDetailsByKey(Collection keys)
    {
        return getMapWithCondition(getWithCondition(keys, "or", getFieldAlias()));
    }

    private Map groupByKey(Vector rows)
    {
        Hashtable details = new Hashtable();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            Iterator values = ((Vector) it.next()).iterator();
            String key = String.valueOf(values.next());
            Vector detail = (Vector) details.get(key);
            if (detail == null)
            {
                detail = new Vector();
                details.put(key, detail);
            }
            detail.addElement(makeObject(getNewObject(), values));
        }
        return details;
    }
}
