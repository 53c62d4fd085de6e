/*
 * Maps tblfreeusagetype rows, a description and a string id, to FreeUsageTypeInfo objects for the
 * JISPTranHelper framework. The select lists the description, then the id, and makeObject reads
 * them back in that order. An insert first assigns a new key from getNextPrimaryKey with "P" and
 * 2, then writes both columns. An update rewrites only the description, and a delete removes one
 * row by id.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.FreeUsageTypeInfo;

public class FreeUsageTypeHelper extends JISPTranHelper
{
    public FreeUsageTypeHelper(IServerContext server)
    {
        super(server);
    }

    protected String getBaseSelectCondition()
    {
        return " from tblfreeusagetype";
    }

    protected String getBaseSelectParams()
    {
        return " tblfreeusagetype.description,tblfreeusagetype.freeusagetypeid";
    }

    /**
     * A delete takes one info object and matches only on its freeusagetypeid; the description
     * plays no part.
     */
    protected Collection getDeleteSqls(Object data)
    {
        Collection coll = new Vector();
        String sqlTamp = null;
        FreeUsageTypeInfo dataObj = (FreeUsageTypeInfo)data;
        sqlTamp = new StringBuffer("DELETE FROM tblfreeusagetype  WHERE (  freeusagetypeid = ").append(this.str(dataObj.getFreeUsageTypeID())).append(") ").toString();
        coll.add(sqlTamp);
        return coll;
    }

    protected String getFieldAlias()
    {
        // Returns the table-qualified key column, the same column that getKey reads and that the
        // delete and update statements filter on.
        return "tblfreeusagetype.freeusagetypeid";
    }

    protected String getFirstJoinForBaseSelectSql()
    {
        return super.getFirstJoinForBaseSelectSql();
    }

    protected Collection getInsertSqls(Object data)
    {
        Collection coll = new Vector();
        String sqlTamp = null;
        FreeUsageTypeInfo dataObj = (FreeUsageTypeInfo)data;
        // The generated key overwrites any id the caller set, so the inserted row and the caller's
        // object end up with the same new id.
        dataObj.setFreeUsageTypeID(this.getNextPrimaryKey("tblfreeusagetype","freeusagetypeid","P",2));
        sqlTamp = new StringBuffer("insert into tblfreeusagetype (  description,freeusagetypeid ) values (").append(this.str(dataObj.getDescription())).append(", ").append(this.str(dataObj.getFreeUsageTypeID())).append(" )").toString();
        coll.add(sqlTamp);
        return coll;
    }

    protected Object getKey(Object obj)
    {
        return ((FreeUsageTypeInfo)obj).getFreeUsageTypeID();
    }

    protected String getLocationFilter()
    {
        return null;
    }

    protected Object getNewObject()
    {
        return new FreeUsageTypeInfo();
    }

    protected Collection getUpdateSqls(Object data)
    {
        Collection coll = new Vector();
        String sqlTamp = null;
        FreeUsageTypeInfo dataObj = (FreeUsageTypeInfo)data;
        // Only the description changes; the id serves as the WHERE key, so a changed id cannot be
        // saved through update.
        sqlTamp = new StringBuffer("update  tblfreeusagetype  set     description = ").append(this.str(dataObj.getDescription())).append(" WHERE (").append("  freeusagetypeid = ").append(this.str(dataObj.getFreeUsageTypeID())).append(") ").toString();
        coll.add(sqlTamp);
        return coll;
    }

    protected Object makeObject(Object obj,Iterator data)
    {
        FreeUsageTypeInfo dataObj = (FreeUsageTypeInfo)obj;
        String tempStr = null;
        // The description is read first and the id second, matching getBaseSelectParams; both are
        // cast to String, so a swapped column order would store the values in the wrong fields.
        tempStr = (String)data.next();
        dataObj.setDescription(tempStr);
        tempStr = null;
        tempStr = (String)data.next();
        dataObj.setFreeUsageTypeID(tempStr);
        return dataObj;
    }
}
