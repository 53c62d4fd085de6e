/*
 * Reads the links between customers and rate groups from tblcustrate into
 * CustomerRateGroupRelationInfo objects, each holding a rate group ID and a customer ID, through
 * the query methods of JISPTranHelper. The public lookups differ only in the WHERE text they
 * build: by customer, by rate group, by the fixed flag, by the uom and type columns, or sorted by
 * rate group. The results are returned either as collections or as maps.
 */
package jisp.base.server;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jisp.base.CustomerRateGroupRelationInfo;

public class CustomerRateGroupHelper extends JISPTranHelper {

	public CustomerRateGroupHelper(IServerContext ctx) {
		super(ctx);
	}

	public Collection getAllNightRateGroups() {
		return getCollectionWithCondition(getAllNightRateGroupsQuery());
	}

	protected String getAllNightRateGroupsQuery() {
		return " tblcustrate.uom = 'Hour' and tblcustrate.type = 'F' ";
	}

	public Map getAllVariableRateGroupMap() {
		StringBuffer sbuff = new StringBuffer(" fixed=").append(str(false));
		return this.getMapWithCondition(sbuff.toString());
	}

	protected String getBaseSelectCondition() {
		return " from tblcustrate ";
	}

	protected String getBaseSelectParams() {
		// makeObject reads the columns in this order, rategroupid first, so the two must stay
		// aligned.
		return " rategroupid, custid ";
	}

	public Collection getCollectionByCustID(Collection custIDs) {
		return getCollectionWithCondition(getWithCondition(custIDs, "or",
				"tblcustrate.custid"));
	}

	public Collection getCollectionByRateGroupID(Collection rateGroupIDs) {
		return getCollectionWithCondition(getWithCondition(rateGroupIDs, "or",
				"tblcustrate.rategroupid"));
	}
	
	public Collection getCustomerRateGroupSortedByID(Collection custIDs){
		String aliasCustIDs = this.getWithCondition(custIDs,"or", "custid");
		// String.valueOf turns a null condition into the text null instead of throwing; the ORDER
		// BY clause is appended after the whole WHERE text.
		aliasCustIDs = new StringBuffer(String.valueOf(aliasCustIDs)).append(" order by rategroupid asc").toString();
		return this.getCollectionWithCondition(aliasCustIDs);
	}

	protected String getFieldAlias() {
		return " tblcustrate.custid";
	}

	protected Object getKey(Object param) {
		CustomerRateGroupRelationInfo crinfo = (CustomerRateGroupRelationInfo) param;
		// Returns the customer ID, not the rate group ID, as this object's key.
		return crinfo.getCustID();
	}

	protected String getLocationFilter() {
		return null;
	}

	protected Object getNewObject() {
		return new CustomerRateGroupRelationInfo();
	}

	public Map getRelatedRateGroup() {
		return getAllDataMap();
	}

	public Map getRelatedRateGroup(String custID) {
		// A single ID is wrapped in a one-element array, then passed through the array and
		// Collection overloads to the custid condition.
		return getRelatedRateGroup(new String[] { custID });
	}

	public Map getRelatedRateGroup(Collection custIDs) {
		return getMapWithCondition(getWithCondition(custIDs, "or", "custid"));
	}

	public Map getRelatedRateGroup(String[] custIDs) {
		// Arrays.asList gives a fixed-size list view of the array, which satisfies the Collection
		// overload.
		return getRelatedRateGroup(Arrays.asList(custIDs));
	}

	protected Object makeObject(Object param, Iterator iterator) {
		CustomerRateGroupRelationInfo crinfo = (CustomerRateGroupRelationInfo) param;
		crinfo.setRateGroupID((String) iterator.next());
		crinfo.setCustID((String) iterator.next());
		return crinfo;
	}

}
