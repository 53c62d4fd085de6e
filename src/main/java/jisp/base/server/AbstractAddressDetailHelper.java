/*
 * Maps postal addresses held by an IAddressInfo owner to rows of an address table, whose name each
 * subclass supplies through getTableName. The select, insert and delete SQL are all built from one
 * column list. The key column comes from getFieldAlias, and the city and state column names come
 * from overridable getters, so renaming them in a subclass changes every statement at once. Each
 * row read back is filled into an AddressInfo by makeObject and stored on the owner by
 * setDetailInfo. getDetail hands the same address vector back for writing.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.IAddressInfo;
import jisp.base.MultipleAddressInfo;

public abstract class AbstractAddressDetailHelper extends JISPDetailTranHelper
{
    /**
     * Constructor for AbstractAddressDetailHelper.
     * @param context
     */
    public AbstractAddressDetailHelper(IServerContext context)
    {
        super(context);
    }
     
    /**
     * Method getAddressInfo.
     * @param object
     * @return IAddressInfo
     */
    protected IAddressInfo getAddressInfo(Object object)
    {
        // Returns null rather than throwing when the object is not an IAddressInfo; getDetail and
        // setDetailInfo rely on this to skip such objects.
        IAddressInfo addInfo = null;
        if(object instanceof IAddressInfo)
        {
            addInfo = (IAddressInfo)object;
        }
        return addInfo;
    }
    
    /**
     * Method getBaseSelectCondition.
     * @return String
	 * @see eleclipse.util.db.AbstractDetailDataObjectHelper#getBaseSelectCondition()
     */
    protected String getBaseSelectCondition()
    {
        String tableName = getTableName();
        
        // With a table name T the result is " from T"; the leading space keeps it apart from any
        // text placed before it.
        StringBuffer selectCondition = new StringBuffer(" from ").append(tableName);
        return selectCondition.toString();
    }
    
    /**
     * This method returns the Params to be selected while
     * getting All the data related to the entered table.
     * @return String   The string which will have the columns which are to
     *                  be selected for this table.
	 * @see eleclipse.util.db.AbstractDetailDataObjectHelper#getBaseSelectParams()
     */
    protected String getBaseSelectParams()
    {
        StringBuffer selectParam = new StringBuffer(" ");
        String tableName = getTableName();
        String colCity = getCityFieldName();
        String colState = getStateFieldName();
        
        // Column order is key alias, addresstypeid, addr1, addr2, zip, city, state, country.
        // makeObject reads the seven values after the key in exactly this order, so the two must
        // change together.
        selectParam.append(getFieldAlias()).append(" , ").append(tableName).append(".addresstypeid, ")
            .append(" ").append(tableName).append(".addr1, ").append(tableName).append(".addr2, ")
            .append(" ").append(tableName).append(".zip, ").append(tableName).append(".").append(colCity)
            .append(", ").append(" ").append(tableName).append(".").append(colState)
            .append(", ").append(tableName).append(".country ");
        return selectParam.toString();
    }
    
    /**
     * Method getCityFieldName.
     * @return String
     */
    protected String getCityFieldName()
    {
    	return "city";
    }
    
    /**
	 * @see eleclipse.util.db.DetailDataObjectHelper#getDeleteSqls(Collection)
	 */
	protected Collection getDeleteSqls(
		Collection ids)
	{
		String tableName = getTableName();
		
		// Rows whose key matches any of the ids are removed, because the conditions from
		// getWithCondition are joined with " or ".
		StringBuffer deleteSql = new StringBuffer(" delete from ").append(tableName).append(" where ");
	
		deleteSql.append(getWithCondition(ids, " or ", getFieldAlias()));
	
		Vector sqls = new Vector();
		sqls.add(deleteSql.toString());
		
		// The address delete is placed ahead of any statements from the superclass, and a null
		// result from the superclass adds nothing.
		Collection tmpColl = super.getDeleteSqls(ids);
		if(tmpColl!=null)
		{
			sqls.addAll(tmpColl);
		}
		return sqls;
	}
    
    /**
     * @see eleclipse.util.db.DetailDataObjectHelper#getDetail(Object)
     */
    public Collection getDetail(Object object)
    {
        Vector detail = null;
        IAddressInfo addInfo = getAddressInfo(object);
        if(addInfo!=null)
        {
            detail = addInfo.getAddressInfo().getAddressInfo();
        }
        return detail;
    }

    /**
     * @see eleclipse.util.db.DetailDataObjectHelper#getInsertSqls(Object, Object)
     */
    protected Collection getInsertSqls(Object primaryId, Object detailItem)
    {
        Collection insertSqls = new Vector();
        
        // Both casts throw ClassCastException if the key is not a String or the item is not an
        // AddressInfo.
        String id = (String)primaryId;
        
        AddressInfo addInfo = (AddressInfo)detailItem;
        
        String colCity = getCityFieldName();
        String colState = getStateFieldName();
        
        // Address lines and city go through strComment while the other values go through str. The
        // column list and the values list must stay in the same order, with the key value first.
        StringBuffer insertSql = new StringBuffer("insert into ").append(getTableName())
            .append(" ").append("( ").append(getFieldAlias())
            .append(" ,addresstypeid,addr1,addr2,zip,").append(colCity).append(",")
            .append(colState).append(",country ) ").append(" values (")
            .append(str(id)).append(",")
            .append(str(addInfo.getAddressType())).append(", ")
            .append(strComment(addInfo.getAddress1())).append(", ")
            .append(strComment(addInfo.getAddress2())).append(", ")
            .append(str(addInfo.getZip())).append(", ")
            .append(strComment(addInfo.getCity())).append(", ")
            .append(str(addInfo.getState())).append(", ")
            .append(str(addInfo.getCountry())).append(" ) ");                    
        
        insertSqls.add(insertSql.toString());
        return insertSqls;
    }

	/**
	 * Method getNewObject.
	 * @return Object
	 */
	protected Object getNewObject()
	{
	    // Supplies the empty AddressInfo that makeObject fills, which is why makeObject can cast
	    // its argument to AddressInfo.
	    return new AddressInfo();
	}

    /**
     * Method getStateFieldName.
     * @return String
     */
    protected String getStateFieldName()
    {
    	return "state";
    }

    /**
     * Method getTableName.
     * @return String
     */
    protected abstract String getTableName();
    
	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#makeObject(Object, Iterator)
	 */
	protected Object makeObject(Object object, Iterator resultSetIterator)
	{
        AddressInfo addInfo = (AddressInfo) object;
        // String.valueOf turns a numeric type id into text; a null column value becomes the
        // four-character string "null" rather than null.
        addInfo.setAddressType(String.valueOf(resultSetIterator.next()));
        addInfo.setAddress1((String)resultSetIterator.next());
        addInfo.setAddress2((String)resultSetIterator.next());
        addInfo.setZip((String)resultSetIterator.next());
        addInfo.setCity((String)resultSetIterator.next());
        addInfo.setState((String)resultSetIterator.next());
        addInfo.setCountry((String)resultSetIterator.next());

        return object;
	}

    /**
     * @see eleclipse.util.db.DetailDataObjectHelper#setDetailInfo(Object, Collection)
     */
    public void setDetailInfo(Object object, Collection detail)
    {
        IAddressInfo addInfo = getAddressInfo(object);
        if(addInfo!=null)
        {
            // A new MultipleAddressInfo replaces the owner's current one and carries over only the
            // default address type id, read from the owner before the replacement. The cast
            // requires the detail collection to be a Vector.
            MultipleAddressInfo addressInfo = new MultipleAddressInfo();
            addressInfo.setAddressInfo((Vector)detail);
            addressInfo.setDefaultAddressTypeId(addInfo.getDefaultAddressTypeId());
                    
            addInfo.setAddressInfo(addressInfo);
        }
    }
}
