/*
 * Specializes AbstractPhoneDetailHelper for customer phone numbers stored in tblcustphone and
 * keyed by customer ID. It adds a lookup by customer IDs and a delete that removes every phone row
 * of the given customers.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Vector;

public class CustomerPhoneHelper extends AbstractPhoneDetailHelper {

	public CustomerPhoneHelper(IServerContext ctx) {
		super(ctx);
	}
	
	public Collection getCustomerPhoneByID(Collection custIDs){
		String condCustIDs = this.getWithCondition(custIDs, " or ", "tblcustphone.custid");
		// The condition filters on tblcustphone.custid but the ordering uses tblcustomer.custid,
		// so this relies on the base query making tblcustomer available.
		condCustIDs = new StringBuffer(String.valueOf(condCustIDs)).append(" order by tblcustomer.custid").toString();
		return this.getCollectionWithCondition(condCustIDs);
	}

	protected String getTableName() {
		return "tblcustphone";
	}

	protected String getFieldAlias() {
		return "tblcustphone.custid";
	}
	
	protected Collection getDeleteSqls(Collection params) {
		Collection c  = new Vector();
		String custIds = this.getWithCondition(params, "or", this.getFieldAlias());
		String sql = new StringBuffer(" delete from tblcustphone where ").append(custIds).toString();
		c.add(sql);
		return c;
	}
}
