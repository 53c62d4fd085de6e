/*
 * Maps ItemInfo objects to rows of tblitem for the inherited JISPTranHelper machinery. It supplies
 * the select columns, table, key field and the insert, update and delete SQL strings, and rebuilds
 * ItemInfo objects from result rows in makeObject. createItem and updateItem first run
 * getExistingItems against every stored item. They reject the whole batch with ValidationException
 * if any incoming name is already held by a different id. deleteItem reduces its input to ids
 * before deleting.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ItemInfo;
import jisp.base.ValidationException;

public class ItemHelper extends JISPTranHelper
{

    public ItemHelper(IServerContext aContext)
    {
        super(aContext);
    }

    public ResultObject createItem(Collection allItemInfo)
            throws ValidationException
    {
        String errorMsg = getExistingItems(allItemInfo);
        // Only a non-null, non-empty message stops the insert. An empty string from
        // getExistingItems means no clash, and the whole collection goes to insert.
        if(errorMsg != null && !errorMsg.equalsIgnoreCase(""))
            throw new ValidationException(errorMsg);
        else
            return insert(allItemInfo);
    }

    public ResultObject deleteItem(Collection collection)
    {
        Object result = null;
        // When collection is null, no delete runs and -1 stays as the count. This lets callers
        // tell "nothing attempted" apart from a delete that matched zero rows. The given
        // collection is returned in the ResultObject either way.
        int rowAffected = -1;
        Collection ids = new Vector();
        if(collection != null)
        {
            for(Iterator iterator = collection.iterator(); iterator.hasNext();)
            {
                ItemInfo info = (ItemInfo)iterator.next();
                ids.add(info.getitemid());
            }

            rowAffected = delete(ids);
        }
        return new ResultObject(rowAffected, collection);
    }

    public Collection getAllItems()
    {
        try
        {
            Collection aResult = getAllDataCollection();
            return aResult;
        }
        catch(Exception exp)
        {
            // Any failure while reading is printed and swallowed, so callers get an empty Vector.
            // This includes the name check in getExistingItems, which then finds no stored items
            // to compare against.
            exp.printStackTrace();
        }
        return new Vector();
    }

    protected String getBaseSelectCondition()
    {
        return " from tblitem ";
    }

    protected String getBaseSelectParams()
    {
        // The column order here must match the order in which makeObject reads values: itemid,
        // name, price, uom.
        return " tblitem.itemid,tblitem.name,tblitem.price, tblitem.uom ";
    }

    protected Collection getDeleteSqls(Object object)
    {
        Collection delSqls = new Vector();
        ItemInfo info = (ItemInfo)object;
        StringBuffer sql = new StringBuffer();
        sql.append("delete from tblitem ");
        sql.append(" where ( ");
        sql.append(" itemid = ").append(str(info.getitemid())).append(") ");
        delSqls.add(sql.toString());
        return delSqls;
    }

    protected Collection getDeleteSqls(Collection values)
    {
        Collection delSqls = new Vector();
        // The where clause comes from the inherited getWithCondition, given the values, the
        // connector "or" and the itemid column. The result is one delete statement for the whole
        // batch.
        String where = getWithCondition(values, "or", getFieldAlias());
        delSqls.add((new StringBuffer("delete from tblitem where ")).append(where).toString());
        return delSqls;
    }

    // Lists the names that already belong to an item with a different id.
    private String getExistingItems(Collection allItemInfo)
    {
        String errorMsg = "";
        Collection allItemMatchInfo = new Vector();
        Vector oneItemMatchInfo = new Vector();
        if(allItemInfo != null)
        {
            Collection allItemTo = getAllItems();
            if(allItemTo != null)
            {
                for(Iterator aIterator = allItemTo.iterator(); aIterator.hasNext();)
                {
                    ItemInfo aItemInfo = (ItemInfo)aIterator.next();
                    // Ids and names are lower-cased and trimmed so the later comparison ignores
                    // case and surrounding spaces. Each stored item becomes a two-element Vector
                    // of [id, name].
                    oneItemMatchInfo.addElement(aItemInfo.getitemid().toLowerCase().trim());
                    oneItemMatchInfo.addElement(aItemInfo.getname().toLowerCase().trim());
                    allItemMatchInfo.add(oneItemMatchInfo);
                    oneItemMatchInfo = new Vector();
                }

            }
            for(Iterator iterator1 = allItemInfo.iterator(); iterator1.hasNext();)
            {
                ItemInfo info = (ItemInfo)iterator1.next();
                if(allItemMatchInfo != null)
                {
                    for(Iterator aIterator = allItemMatchInfo.iterator(); aIterator.hasNext();)
                    {
                        Vector oneItemVec = (Vector)aIterator.next();
                        if(((String)oneItemVec.elementAt(1)).equalsIgnoreCase(info.getname().toLowerCase().trim()))
                        {
                            String tempCompId = (String)oneItemVec.elementAt(0);
                            // Example: stored [i1, bolt] and incoming id I2 with name " Bolt "
                            // match on name but not on id, so the name is added. The same name
                            // with id i1 is the item updating itself and passes. Each addition
                            // prepends " - " to the whole message: names A then B give " - A\n"
                            // and then " -  - A\nB\n".
                            if(!tempCompId.equalsIgnoreCase(info.getitemid().toLowerCase().trim()))
                                errorMsg = (new StringBuffer(" - ")).append(errorMsg).append(info.getname()).append("\n").toString();
                        }
                    }

                }
            }

        }
        
        return errorMsg;
    }

    protected String getFieldAlias()
    {
        return "tblitem.itemid";
    }

    protected Collection getInsertSqls(Object object)
    {
        ItemInfo info = (ItemInfo)object;
        // The key comes from getNextPrimaryKey for tblitem.itemid with the arguments "I" and 6.
        // Any id already set on the ItemInfo is ignored on insert.
        String itemId = getNextPrimaryKey("tblitem", "itemid", "I", 6);
        String insertSql = (new StringBuffer()).append("insert into tblitem ( ").append(" itemid, name,price,uom ").append(" ) values (").append(str(itemId)).append(", ").append(str(info.getname())).append(", ").append(str(info.getprice())).append(", ").append(str(info.getuom())).append(" )").toString();
        Collection sqlCollec = new Vector();
        sqlCollec.add(insertSql);
        return sqlCollec;
    }

    public Collection getItemById(String id)
    {
        StringBuffer condition = new StringBuffer();
        condition.append(" tblitem.itemid = ").append(str(id));
        return getCollectionWithCondition(condition.toString());
    }

    protected Object getKey(Object object)
    {
        ItemInfo info = (ItemInfo)object;
        return info.getitemid();
    }

    protected String getLocationFilter()
    {
        return null;
    }

    protected Object getNewObject()
    {
        ItemInfo newObject = new ItemInfo();
        return newObject;
    }

    protected Collection getUpdateSqls(Object object)
    {
        ItemInfo info = (ItemInfo)object;
        // The update matches rows on itemid and rewrites name, price and uom, so the id itself
        // cannot change through this path.
        String updateSql = (new StringBuffer()).append("update  ").append("tblitem").append("  set   ").append("  name = ").append(str(info.getname())).append(", ").append("  price = ").append(str(info.getprice())).append(", ").append("  uom = ").append(str(info.getuom())).append(" where (").append("  itemid = ").append(str(info.getitemid())).append(") ").toString();
        Collection sqls = new Vector();
        sqls.add(updateSql);
        return sqls;
    }

    protected Object makeObject(Object arg0, Iterator objValues)
    {
        Number value1;
        Number value2;
        Number value3;
        ItemInfo object = (ItemInfo)arg0;
        value1 = null;
        value2 = null;
        value3 = null;
        object.setitemid((String)objValues.next());
        object.setname((String)objValues.next());
        // setprice is called only when the price column is non-null. A null price leaves whatever
        // value the new ItemInfo already holds.
        value1 = (Number)objValues.next();
        if(value1 != null)
            object.setprice(value1.floatValue());
        object.setuom((String)objValues.next());
        return object;
    }

    public ResultObject updateItem(Collection allItems)
            throws ValidationException
    {
        String errorMsg = getExistingItems(allItems);
        if(errorMsg != null && !errorMsg.equalsIgnoreCase(""))
            throw new ValidationException(errorMsg);
        else
            return update(allItems);
    }
}
