/*
 * Points the shared address-detail logic at tblcustaddress, keyed by custid, and adds a bulk
 * lookup and a bulk delete for several customers. Both build an or-joined custid condition through
 * getWithCondition.
 */
package jisp.base.server;

import java.util.Collection;

public class CustomerAddressHelper extends AbstractAddressDetailHelper{

	public CustomerAddressHelper(IServerContext iContext) {
    	super(iContext);
    }
			
	protected String getTableName(){
    	return "tblcustaddress";
    }

	protected String getFieldAlias(){
		return "tblcustaddress.custid";
	};

	public Collection getCustomerAddressByID(Collection custIDs){
		String str = getWithCondition(custIDs, " or ", "tblcustaddress.custid");
		// Ordering by custid keeps each customer's addresses adjacent in the returned collection.
		String sql = str + " order by tblcustaddress.custid ";
		return getCollectionWithCondition(sql);
	}
	
	/**
	 * Gets the sqls for deleting the address data of the given customers from database.
	 */
	protected Collection getDeleteSqls(Collection custIDColl) {
		Collection coll = new java.util.Vector();
		StringBuffer query = new StringBuffer(" delete from tblcustaddress where ");
		query.append(getWithCondition(custIDColl, "or", getFieldAlias()));
		coll.add(query.toString());
		
		return coll;
	}

}
