// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.ResultObject;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Helper of the objects of one table (or join): reads them with
 * "select <getBaseSelectParams()> <getBaseSelectCondition()> <getFirstJoinForBaseSelectSql()> <condition>",
 * making one object per row with makeObject(getNewObject(), the row's values), and writes them
 * with the SQL of getInsertSqls/getUpdateSqls/getDeleteSqls, each call in one transaction.
 */
public abstract class AbstractDataObjectHelper extends DBHelper implements IMasterDBHelper
{
    public AbstractDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public AbstractDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public AbstractDataObjectHelper(IDBContext context)
    {
        super(context);
    }

    /**
     * @return the tables (and fixed conditions) of the select, e.g. " from tblcity where cityid != 'X0000'"
     */
    protected abstract String getBaseSelectCondition();

    protected abstract Object getNewObject();

    /**
     * Fills the object from the values of a row, in select order.
     */
    protected abstract Object makeObject(Object data, Iterator values);

    protected abstract String getInsertSql(Object data);

    protected abstract String getUpdateSql(Object data);

    protected abstract String getDeleteSql(Collection keys);

    /**
     * @return the columns of the select
     */
    protected String getBaseSelectParams()
    {
        return "*";
    }

    /**
     * @return the word that joins the base select and a condition
     */
    protected String getFirstJoinForBaseSelectSql()
    {
        return " where ";
    }

    /**
     * @return the key column, with which getWithCondition selects by key
     */
    protected String getFieldAlias()
    {
        return null;
    }

    protected Object getKey(Object data)
    {
        return null;
    }

    /**
     * @return the location column that getLocationFilter() limits, null for data of all locations
     */
    protected String getLocationFilterAlias()
    {
        return null;
    }

    /**
     * @return a condition that limits the rows read to the locations that the logged in staff
     *         may see (on getLocationFilterAlias()), or null
     */
    protected String getLocationFilter()
    {
        String alias = getLocationFilterAlias();
        if (alias == null || getLoginInfo() == null)
        {
            return null;
        }
        return getLoginInfo().getUpFilterQueryString(alias);
    }

    protected Collection getInsertSqls(Object data)
    {
        return toCollection(getInsertSql(data));
    }

    protected Collection getUpdateSqls(Object data)
    {
        return toCollection(getUpdateSql(data));
    }

    /**
     * @return the delete SQL of the keys (getDeleteSql), else that of each object given (getDeleteSqls(Object))
     */
    protected Collection getDeleteSqls(Collection keys)
    {
        String sql = getDeleteSql(keys);
        if (sql != null || keys == null)
        {
            return toCollection(sql);
        }
        Vector sqls = new Vector();
        for (Iterator it = keys.iterator(); it.hasNext();)
        {
            Collection more = getDeleteSqls(it.next());
            if (more != null)
            {
                sqls.addAll(more);
            }
        }
        return sqls;
    }

    /**
     * @return the delete SQL of one object, for helpers that delete by object rather than by key
     */
    protected Collection getDeleteSqls(Object data)
    {
        return null;
    }

    protected String getViewBaseSelectParams()
    {
        return getBaseSelectParams();
    }

    protected String getViewBaseSelectCondition()
    {
        return getBaseSelectCondition();
    }

    protected String getViewFirstJoinForBaseSelectSql()
    {
        return getFirstJoinForBaseSelectSql();
    }

    protected Object getNewViewObject()
    {
        return getNewObject();
    }

    protected Object makeViewObject(Object data, Iterator values)
    {
        return makeObject(data, values);
    }

    public Collection getAllDataCollection()
    {
        return getCollectionWithCondition(null);
    }

    /**
     * @return the objects that meet all the conditions (SQL texts) given, all if there are none
     */
    public Collection getAllData(Collection conditions)
    {
        StringBuffer where = new StringBuffer();
        if (conditions != null)
        {
            for (Iterator it = conditions.iterator(); it.hasNext();)
            {
                where.append(where.length() > 0 ? " and (" : "(").append(it.next()).append(")");
            }
        }
        return getCollectionWithCondition(where.toString());
    }

    public Collection getCollectionWithCondition(String condition)
    {
        return makeObjects(fireSqlQuery(getSelectSql(getBaseSelectParams(), getBaseSelectCondition(),
            getFirstJoinForBaseSelectSql(), filter(condition))));
    }

    public Collection getCollectionByID(Collection keys)
    {
        return getCollectionWithCondition(getWithCondition(keys, "or", getFieldAlias()));
    }

    public Collection getCollectionByID(String key)
    {
        return getCollectionByID(toCollection(key));
    }

    /**
     * @return the number of rows (count of the expression, e.g. "*") that meet the condition
     */
    public int getCountWithCondition(String expression, String condition)
    {
        Vector rows = fireSqlQuery(getSelectSql("count(" + expression + ")", getBaseSelectCondition(),
            getFirstJoinForBaseSelectSql(), filter(condition)));
        return rows.isEmpty() ? 0 : ((Number) ((Vector) rows.elementAt(0)).elementAt(0)).intValue();
    }

    /**
     * @return the objects, by getKey(object)
     */
    public Map getAllDataMap()
    {
        return getMapWithCondition(null);
    }

    public Map getMapWithCondition(String condition)
    {
        return toMap(getCollectionWithCondition(condition));
    }

    public Map getMapByID(Collection keys)
    {
        return toMap(getCollectionByID(keys));
    }

    /**
     * @return the objects whose field has one of the values given, by getKey(object)
     */
    public Map getMapByField(Collection values, String field)
    {
        return getMapWithCondition(getWithCondition(values, "or", field));
    }

    /**
     * @return the value of the expression for each value of the field,
     *         e.g. ("custid", "sum(total)", condition) gives the total per customer
     */
    public Map getGroupValuesMapWithCondition(String field, String valueExpression, String condition)
    {
        Vector rows = fireSqlQuery(getSelectSql(field + ", " + valueExpression, getBaseSelectCondition(),
            getFirstJoinForBaseSelectSql(), filter(condition)) + " group by " + field);
        Map map = new Hashtable();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            Vector row = (Vector) it.next();
            if (row.elementAt(0) != null && row.elementAt(1) != null)
            {
                map.put(row.elementAt(0), row.elementAt(1));
            }
        }
        return map;
    }

    public Collection getAllViewCollection()
    {
        return getViewCollectionWithCondition(null);
    }

    public Collection getViewCollectionWithCondition(String condition)
    {
        Vector views = new Vector();
        for (Iterator it = fireSqlQuery(getViewSelectSql(condition)).iterator(); it.hasNext();)
        {
            views.addElement(makeViewObject(getNewViewObject(), ((Vector) it.next()).iterator()));
        }
        return views;
    }

    /**
     * @return the distinct values of the field in the view rows that meet the condition
     */
    public Collection getDistinctValuesWithConditionForView(String field, String condition)
    {
        Vector values = new Vector();
        Vector rows = fireSqlQuery(getSelectSql("distinct " + field, getViewBaseSelectCondition(),
            getViewFirstJoinForBaseSelectSql(), filter(condition)));
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            values.addElement(((Vector) it.next()).elementAt(0));
        }
        return values;
    }

    public Collection getViewCollectionByID(Collection keys)
    {
        return getViewCollectionWithCondition(getWithCondition(keys, "or", getFieldAlias()));
    }

    /**
     * @return false: no clash is known at this level
     */
    public boolean isEntryExists(Object data)
    {
        return false;
    }

    /**
     * Inserts the object in one transaction.
     * @return the number of rows written (negative on failure) and the object
     */
    public ResultObject insert(Object data)
    {
        return new ResultObject(write(toCollection(data), true), data);
    }

    public ResultObject insert(Collection data)
    {
        return new ResultObject(write(data, true), data);
    }

    public ResultObject update(Object data)
    {
        return new ResultObject(write(toCollection(data), false), data);
    }

    public ResultObject update(Collection data)
    {
        return new ResultObject(write(data, false), data);
    }

    /**
     * Deletes the objects of the keys given, in one transaction.
     * @return the number of rows deleted, negative on failure
     */
    public int delete(Collection keys)
    {
        return fireUpdates(getAllDeleteSqls(keys));
    }

    String getViewSelectSql(String condition)
    {
        return getSelectSql(getViewBaseSelectParams(), getViewBaseSelectCondition(),
            getViewFirstJoinForBaseSelectSql(), filter(condition));
    }

    /**
     * @return the condition limited by getLocationFilter(), if there is one
     */
    String filter(String condition)
    {
        String location = getLocationFilter();
        if (location == null || location.trim().length() == 0)
        {
            return condition;
        }
        if (condition == null || condition.trim().length() == 0)
        {
            return location;
        }
        String lower = condition.toLowerCase();
        if (lower.indexOf("order by") >= 0 || lower.indexOf("group by") >= 0)
        {
            return location + " and " + condition;
        }
        return location + " and (" + condition + ")";
    }

    /** The insert SQL of the object (with that of its details in a master helper). */
    Collection getAllInsertSqls(Object data)
    {
        return getInsertSqls(data);
    }

    /** The update SQL of the object (with that of its details in a master helper). */
    Collection getAllUpdateSqls(Object data)
    {
        return getUpdateSqls(data);
    }

    /** The delete SQL of the keys (with that of their details in a master helper). */
    Collection getAllDeleteSqls(Collection keys)
    {
        return getDeleteSqls(keys);
    }

    /**
     * @return one object per row
     */
    Collection makeObjects(Vector rows)
    {
        Vector objects = new Vector();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            objects.addElement(makeObject(getNewObject(), ((Vector) it.next()).iterator()));
        }
        return objects;
    }

    static String getSelectSql(String params, String baseCondition, String join, String condition)
    {
        StringBuffer sql = new StringBuffer("select ").append(params).append(" ")
            .append(baseCondition == null ? "" : baseCondition);
        if (condition != null && condition.trim().length() > 0)
        {
            sql.append(" ").append(join).append(" ").append(condition);
        }
        return sql.toString();
    }

    private int write(Collection objects, boolean insert)
    {
        int count = 0;
        beginTransaction();
        try
        {
            if (objects != null)
            {
                for (Iterator it = objects.iterator(); it.hasNext() && count >= 0;)
                {
                    Object data = it.next();
                    int n = fireUpdates(insert ? getAllInsertSqls(data) : getAllUpdateSqls(data));
                    count = n < 0 ? n : count + n;
                }
            }
        }
        catch (RuntimeException e)
        {
            printStackTrace(e);
            count = -1;
        }
        finally
        {
            endTransaction(count >= 0);
        }
        return count;
    }

    private Map toMap(Collection objects)
    {
        Map map = new Hashtable();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object data = it.next();
            Object key = getKey(data);
            if (key != null)
            {
                map.put(key, data);
            }
        }
        return map;
    }

    private static Collection toCollection(Object element)
    {
        Vector v = new Vector();
        if (element != null)
        {
            v.addElement(element);
        }
        return v;
    }
}
