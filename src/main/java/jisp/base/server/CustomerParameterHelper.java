/*
 * Maps rows of tblcustomerparameter (customer ID, parameter ID, value) to CustomerParameterInfo
 * objects for JISPTranHelper. It supplies the select columns, the row reader, and the insert,
 * update and delete SQL that the base class runs. Lookups by customer ID or by value build an OR
 * condition and hand it to the base query. updateCustomerParameters replaces a customer's
 * parameters by deleting and reinserting them inside one transaction.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerParameterInfo;

public class CustomerParameterHelper extends JISPTranHelper {

	public CustomerParameterHelper(IServerContext ctx) {
		super(ctx);
	}

	protected String getBaseSelectCondition() {
		return " from tblcustomerparameter";
	}

	protected String getBaseSelectParams() {
		// makeObject reads the row iterator in this column order, so the two must change together.
		return " " + "tblcustomerparameter.custid,tblcustomerparameter.parameterid,tblcustomerparameter.value";
	}

	public Collection getCollectionByCustID(Collection custIDs) {
		return getCollectionWithCondition(getWithCondition(custIDs, " or ", "custid"));
	}

	public Collection getCollectionByValue(Collection values){
		return getCollectionWithCondition(getWithCondition(values," or ", "value"));
	}
	protected Collection getDeleteSqls(Collection param) {
		Collection retCol = new Vector();
		// Conditions on the customer ID alias, so all parameter rows of each given customer are
		// removed, not single parameters.
		String allcustomerparameters = getWithCondition(param,"or",getFieldAlias());
		String sqlForRemoveCustomerParameters = new StringBuffer(
			"delete from tblcustomerparameter where ").append(allcustomerparameters).toString();
		retCol.add(sqlForRemoveCustomerParameters);
		return retCol;
	}

	protected String getFieldAlias() {
		return "tblcustomerparameter.custid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql(); 
	}

	protected Collection getInsertSqls(Object param) {
		Collection retCol = new Vector();
		String insertSql;
		StringBuffer sql = null;
		CustomerParameterInfo cpinfo = (CustomerParameterInfo)param;
		// Builds one insert statement per parameter object, with the three values passed through
		// str in the same order as the listed columns.
		insertSql = new StringBuffer("insert into tblcustomerparameter (").append(
			 " custid,parameterid,value ) values (")
			.append(str(cpinfo.getCustId())).append(", ")
			.append(str(cpinfo.getParameterId())).append(", ")
			.append(str(cpinfo.getValue())).append(" ").append(")").toString();
		retCol.add(insertSql);
		return retCol;
	}

	protected Object getKey(Object param) {
		// No key is supplied for this table.
		return null;
	}

	protected String getLocationFilter() {
		return null;
	}

	protected Object getNewObject() {
		return new CustomerParameterInfo();
	}

	protected Collection getUpdateSqls(Object param) {
		Collection retCol = new Vector();
		String updateSql = null;
		CustomerParameterInfo cpinfo = (CustomerParameterInfo)param;
		updateSql = new StringBuffer("update tblcustomerparameter set value=").append( str(cpinfo.getValue()))
		.append("where custid=").append(str(cpinfo.getCustId())).append("and parameterid=")
		.append(str(cpinfo.getParameterId())).toString();
		retCol.add(updateSql);
		return retCol;
	}

	protected Object makeObject(Object param, Iterator iterator) {
		CustomerParameterInfo cpparam = (CustomerParameterInfo)param;
		String custid = null;
		String parameterid = null;
		String value = null;
		// Reads exactly three values, in the select order custid, parameterid, value.
		cpparam.setCustId((String) iterator.next());
		cpparam.setParameterId((String) iterator.next());
		cpparam.setValue((String) iterator.next());
		return cpparam;
	}
	
	/**
	 * Replaces all parameters of the customer of the first entry.
	 * Returns the negative delete result if deleting fails, otherwise 0.
	 */
	public int updateCustomerParameters(Collection parameters){
		int count = 0;
		String sql = null;
		if(parameters != null && !parameters.isEmpty()){		
			// Only the first entry's customer ID drives the delete, so the entries are expected to
			// share that customer. Entries for any other customer are inserted without their old
			// rows being deleted.
			CustomerParameterInfo cpinfo0 = (CustomerParameterInfo)parameters.iterator().next();
			sql = new StringBuffer("delete from tblcustomerparameter where ").append("custid=").append(str(cpinfo0.getCustId())).toString();
			boolean status = false;
			beginTransaction();
			try{
				// The delete runs before the insert. A negative result counts as failure and skips
				// the insert, while zero rows deleted is accepted, as for a customer who has no
				// parameters yet.
				int deleted = fireUpdate(sql);
				if(deleted >= 0){
					ResultObject resultObject = this.insert(parameters);
					resultObject.getErrorCode();
					if(!resultObject.isError()){
						status = true;
					}else{
						println("Error while inserting customer parameters for updation." , ERROR );
					}
				}else{
					count = deleted;
					println("Error while deleting customer parameters for updation.", ERROR);
				}
			}finally{
				// Runs on every path, including exceptions. status is true only when both the
				// delete and the insert succeeded, and that value is what endTransaction receives.
				endTransaction(status);
			}
		}
		// Null or empty input does nothing and also returns 0.
		return count;
	}

}
