/*
 * Records and reads customer change history in tblCustomerAudit, with one row per changed field
 * holding old and new values, staff and time of change. Each insert statement takes its serialid
 * from PrimaryKeyUtility when the statement is built. addCustomerAudit and deleteCustomerAudit run
 * their statements between beginTransaction and endTransaction, passing a success flag from the
 * affected-row counts. Reads use the base-class select built from getBaseSelectParams and
 * getBaseSelectCondition, with makeObject consuming each row in that column order; getUpdateSqls
 * produces no statements.
 */
package jisp.base.server;

import eleclipse.util.PrimaryKeyUtility;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import jisp.base.CustomerAuditInfo;

public class CustomerAuditHelper extends JISPTranHelper {

	public CustomerAuditHelper(IServerContext aContext) {
		super(aContext);
	}

	/**
	 * Stops at the first insert that affects no rows and passes false to endTransaction. The
	 * returned count comes from the last statement run, not a total, and an empty collection
	 * returns -1 with a false flag.
	 */
	public int addCustomerAudit(Collection auditData) {
		Iterator auditIterator = auditData.iterator();
		beginTransaction();
		boolean isTrue = false;
		int rows = -1;
		CustomerAuditInfo audit = null;

		try {
			while (auditIterator.hasNext()) {
				audit = (CustomerAuditInfo) auditIterator.next();
				rows = fireUpdate(createAuditInsertQuery(audit));
				if (rows > 0) {
					isTrue = true;
				} else {
					isTrue = false;
					break;
				}
			}
		} finally {
			endTransaction(isTrue);
		}

		return rows;
	}

	public String createAuditDeleteQuery(Collection Ids) {
		boolean isFirstCase = true;
		StringBuffer query = new StringBuffer();
		Iterator IDIterator = Ids.iterator();
		// For ids C1 and C2 the result is: DELETE tblCustomerAudit WHERE  custid = 'C1' OR custid
		// = 'C2'.
		query.append("DELETE tblCustomerAudit WHERE ");

		while (IDIterator.hasNext()) {
			// quotes are doubled so the id stays inside the SQL string literal
			String ID = String.valueOf(IDIterator.next()).replace("'", "''");
			if (isFirstCase) {
				query.append(" custid = '" + ID + "'");
				isFirstCase = false;
			} else {
				query.append(" OR custid = '" + ID + "'");
			}
		}
		return query.toString();
	}

	public String createAuditInsertQuery(CustomerAuditInfo audit) {
		int primaryKey = this.getNextPrimaryKey();
		// The column list and the value order must line up; serialid is taken from
		// getNextPrimaryKey at build time rather than at execution.
		String query = "insert into tblCustomerAudit (serialid, oldvalue, newvalue, fieldname, description, custid,customertype,timeofchange, staffid, staffname ) values ("
				+

				primaryKey
				+ ","
				+ str(audit.getOldValue())
				+ ", "
				+ str(audit.getNewValue())
				+ ", "
				+ str(audit.getFieldName())
				+ ", "
				+ str(audit.getDescription())
				+ ", "
				+ str(audit.getCustId())
				+ ", "
				+ str(audit.getCustomerType())
				+ ", "
				+ str(audit.getTimeOfChange())
				+ ", "
				+ str(audit.getStaffId())
				+ ", " + str(audit.getStaffName()) + ")";

		return query;
	}

	public int deleteCustomerAudit(Collection Ids) {
		boolean isTrue = false;
		beginTransaction();
		int rows = -1;

		try {
			rows = fireUpdate(createAuditDeleteQuery(Ids));
			// Zero rows deleted counts as failure, so ids with no audit history return 0 and pass
			// false to endTransaction.
			if (rows > 0) {
				isTrue = true;
			}
		} finally {
			endTransaction(isTrue);
		}

		return rows;
	}

	/**
	 * Method to get the base select condition for getting data
	 */
	protected String getBaseSelectCondition() {
		String querystring = "from tblCustomerAudit ";
		return querystring;
	}

	/**
	 * Method to get the fields to be selected for getting data by where clause
	 */
	protected String getBaseSelectParams() {
		String querystring = " " + "tblCustomerAudit" + "." + "serialid" +", "
		+ "tblCustomerAudit" + "." + "oldvalue" + ", "
		+ "tblCustomerAudit" + "." + "newvalue" + ", "
		+ "tblCustomerAudit" + "." + "fieldname" + ", "
		+ "tblCustomerAudit" + "." + "description" + ", "
		+ "tblCustomerAudit" + "." + "custid" + ", "
		+ "tblCustomerAudit" + "." + "customertype" + ", "
		+ "tblCustomerAudit" + "." + "timeofchange" + ", "
		+ "tblCustomerAudit" + "." + "staffid" + ", "
		+ "tblCustomerAudit" + "." + "staffname" + " ";
		return querystring;
	}

	public Collection getCollectionByID(Collection Ids, Date startDate,
			Date endDate) {
		// Both date bounds are inclusive, and the trailing "and" joins the range to the custid
		// condition that getWithCondition produces.
		String dateCondition = "tblcustomeraudit.timeofchange >= "
				+ str(startDate) + " and tblcustomeraudit.timeofchange <="
				+ str(endDate) + " and ";
		String query = getWithCondition(Ids, "or", "tblcustomeraudit.custid");
		return getCollectionWithCondition(dateCondition + query);
	}

	
	public Collection getCustomerAuditInfoByID(Collection custIdsColl){
	    // Uses the inherited one-argument lookup, so no date range applies.
	    return getCollectionByID(custIdsColl);
    }
	
	/**
	 * Gets the sqls for deleting the audit data of the given customers from database.
	 */
	protected Collection getDeleteSqls(Collection collec) {
		Collection coll = new java.util.TreeSet();
		StringBuffer query = new StringBuffer("DELETE tblCustomerAudit WHERE ");
		query.append(getWithCondition(collec, "or", getFieldAlias()));
		coll.add(query.toString());
		return coll;
	}

	/**
	 * Returns the column name used for customer id conditions.
	 */
	protected String getFieldAlias() {
		return "tblcustomeraudit.custid";
	}

	protected Collection getInsertSqls(Object adataObject) {
		CustomerAuditInfo audit = (CustomerAuditInfo) adataObject;
		int primaryKey = getNextPrimaryKey();
		Collection coll = new java.util.TreeSet();
		String query ="insert into tblCustomerAudit (serialid, oldvalue, newvalue, fieldname, description, custid,customertype,timeofchange, staffid, staffname ) values ("
				+
			    primaryKey
				+ ","
				+ str(audit.getOldValue())
				+ ", "
				+ str(audit.getNewValue())
				+ ", "
				+ str(audit.getFieldName())
				+ ", "
				+ str(audit.getDescription())
				+ ", "
				+ str(audit.getCustId())
				+ ", "
				+ str(audit.getCustomerType())
				+ ", "
				+ str(audit.getTimeOfChange())
				+ ", "
				+ str(audit.getStaffId())
				+ ", "
				+ str(audit.getStaffName())
				+ ")";
		coll.add(query);
		return coll;
	}
	
	/**
	 * If there is location filtering requirement in the helper
	 */
	protected String getLocationFilter() {
		return null;
	}

	protected Object getNewObject() {
		return new CustomerAuditInfo();
	}
	
    protected int getNextPrimaryKey(){
		return PrimaryKeyUtility.getNextPrimaryKey(getReader(), "tblCustomerAudit", "serialid");
	}

	/**
	 * Audit records are never updated, so no update sqls are generated.
	 */
	protected Collection getUpdateSqls(Object aDataObject) {
		Collection coll = new java.util.TreeSet();
		return coll;
	}

	protected Object makeObject(Object aObject, Iterator aResultSet) {
		CustomerAuditInfo co = (CustomerAuditInfo) aObject;
		// Values are read in the exact column order of getBaseSelectParams; a null serialid leaves
		// the object's existing id untouched.
		Number _serialid = (Number) aResultSet.next();
		
		if (_serialid != null){
			co.setSerialId(_serialid.intValue());
		}
		
		String _oldvalue = (String) aResultSet.next();
		co.setOldValue(_oldvalue);
		
		String _newvalue = (String) aResultSet.next();
		co.setNewValue(_newvalue);
		
		String _fieldname = (String) aResultSet.next();
		co.setFieldName(_fieldname);
		
		String _description = (String) aResultSet.next();
		co.setDescription(_description);
		
		String _custid = (String) aResultSet.next();
		co.setCustId(_custid);
		
		char  _customertype;
		String _tempServType = (String) aResultSet.next();
		// Only the first character of the stored customer type is kept, so the column must hold a
		// non-empty value for each row read.
		_customertype = _tempServType.toCharArray()[0];
		co.setCustomerType(_customertype);

		java.util.Date _timeofchange= (java.util.Date) aResultSet.next();
		co.setTimeOfChange(_timeofchange);
		
		String _staffid = (String) aResultSet.next();
		co.setStaffId(_staffid);
		
		String _staffname = (String) aResultSet.next();
		co.setStaffName(_staffname);
		return co;
	}

}
