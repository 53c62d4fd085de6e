package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.DBHelper;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.MasterDataObjectHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.CustomerInfo;
import jisp.base.CustomerServiceRelationInfo;
import jisp.base.CustomerViewInfo;
import jisp.base.FilterColumnInfo;

public class CustomerHelper extends JISPMasterTranHelper {

	public CustomerHelper(IServerContext context) {
		super(context);
	}

	public int activate(String custID) {
		return fireUpdate(getActivateQuery(custID));
	}

	public int activate(Collection custIDs) {
		int count = 0;
		beginTransaction();
		boolean success = false;
		try {
			for (Iterator iter = custIDs.iterator(); iter.hasNext()
					&& count >= 0; count = activate((String) iter.next()))
				;
			if (count >= 0)
				success = true;
		} finally {
			if (count > 0 && !success)
				count = -count;
			endTransaction(success);
		}
		return count;
	}

	public int addTotalMinutes(String custID, float minute) {
		return fireUpdate(new StringBuffer(
				"update tblcustomer set totalminute= totalminute + ").append(
				str(minute)).append(" where custid=").append(str(custID))
				.toString());

	}
	public ResultObject changeBandwidth(String custID,String newBandwidth) {		
		String sql = new StringBuffer("update tblcustomer set ").append("bandwidthid=").
				append(str(newBandwidth)).append(" where custid = ").
				append(str(custID)).toString();
		
		return new ResultObject(fireUpdate(sql), custID);
	}
	
	/**
	 * To Change the UserName
	 *
	 */
	public ResultObject changeUserName(String oldUserName,String newUserName) {		
		String sql = new StringBuffer("update tblcustomer set ").append("username=").
			append(str(newUserName)).append(" where username=").
			append(str(oldUserName)).toString();
		return new ResultObject(fireUpdate(sql), newUserName);
	}
	

	private String createCondition(Collection filters) {
		boolean first = true;
		StringBuffer match = new StringBuffer();
		if (filters != null && !filters.isEmpty()) {
			for (Iterator i = filters.iterator(); i.hasNext();) {
				FilterColumnInfo info = (FilterColumnInfo) i.next();
				if (info.getColumnName() != null
						&& !info.getColumnName().trim().equals("")) {
					if (first) {

						// matching type 1 is a "like" match
						if (info.getMatchingType() == 1) {
							match
									.append(new StringBuffer(info
											.getColumnName()).append(" like ")
											.append(
													str(new StringBuffer(String.valueOf(info
															.getColumnValue()))
															.append("%")
															.toString()))
											.toString());

						} else
							match.append(new StringBuffer(info.getColumnName())
									.append(" = ").append(
											str(info.getColumnValue()))
									.toString());
						first = false;
					} else {

						if (info.getMatchingType() == 1)
							match.append(new StringBuffer(" and ").append(
									info.getColumnName()).append(" like ")
									.append(
											str(new StringBuffer(String.valueOf(info
													.getColumnValue())).append(
													"%").toString())).toString());
						else
							match.append(new StringBuffer(" and ").append(
									info.getColumnName()).append(" = ").append(
									str(info.getColumnValue())).toString());
					}
				}
			}
		}
		return match.toString().trim();
	}

	public int deactivate(String custID) {
		return fireUpdate(getDeactivateQuery(custID));
	}

	public int deactivate(Collection custIDs) {
		int count = 0;
		beginTransaction();
		boolean success = false;
		try {
			for (Iterator iter = custIDs.iterator(); iter.hasNext()
					&& count >= 0; count = deactivate((String) iter.next()))
				;
			if (count >= 0)
				success = true;
		} finally {
			if (count > 0 && !success)
				count = -count;
			endTransaction(success);
		}
		return count;
	}

	public int deleteCustomer(String custID) {
		String stmt = new StringBuffer().append("{CALL ").append(
				getDeleteCustomerStoredProcedure()).append(" (").append(
				str(custID)).append(")}").toString();
		System.out.println(new StringBuffer(
				"\n-- CustomerHelper : Firing SP ").append(stmt).toString());
		int returnValue = fireStoredProcedureInt(stmt);
		System.out.println(new StringBuffer(
				"-- CustomerHelper : Return value from SP ").append(
				returnValue).toString());
		return returnValue;
	}

	protected String getActivateQuery(String custID) {
		return new StringBuffer().append(
				"update tblcustomer  set  active = 'Y' ,deactivatedate = null ")
				.append(" where custid = ").append(str(custID)).toString();
	}

	/**
	 * To get the list of active customers in the passed collection.
	 * 
	 * @return A collection object of CustomerInfo containing the matching
	 *         active customers
	 */
	public Collection getActiveCustomerById(Collection c) {
		String con = getWithCondition(c, "or", "tblcustomer.custid");
		con = new StringBuffer(con).append(" and tblcustomer.active = 'Y' ")
				.toString();
		return getCollectionWithCondition(con);
	}

	private Collection getActiveCustomerViewsByService(String serviceID) {
		Collection custViews = null;
		try {
			Collection serviceIDs = new Vector();
			serviceIDs.add(serviceID);
			Collection rels = (new CustomerServiceHelper(getServerContext()))
					.getCollectionByServiceId(serviceIDs);
			if (rels != null) {
				Iterator iter = rels.iterator();
				Collection custIDs = new Vector();
				while (iter.hasNext()) {
					custIDs.add(((CustomerServiceRelationInfo) iter.next())
							.getCustID());
				}
				if (!custIDs.isEmpty()) {
					StringBuffer cond = new StringBuffer();
					cond.append(" tblcustomer.active= ");
					cond.append(str('Y')).append(" and ").append(
							getWithCondition(custIDs, "or",
									"tblcustomer.custid"));
					custViews = getViewCollectionWithCondition(cond.toString());
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return custViews;
	}

	/**
	 * Returns all the active Customers.
	 * 
	 * @return A Map object of CustomerInfo containing the all active customers
	 *         on basis of CustID primary key.
	 */
	public Map getActiveCustomers() {
		return super.getMapWithCondition("tblcustomer.active='Y' order by custid");
	}

	private Collection getActiveCustomersByService(String serviceID) {
		Collection customers = null;
		try {
			Collection serviceIDs = new Vector();
			serviceIDs.add(serviceID);
			Collection rels = (new CustomerServiceHelper(getServerContext()))
					.getCollectionByServiceId(serviceIDs);
			if (rels != null) {
				Iterator iter = rels.iterator();
				Collection custIDs = new Vector();
				while (iter.hasNext()) {
					custIDs.add(((CustomerServiceRelationInfo) iter.next())
							.getCustID());
				}
				if (!custIDs.isEmpty()) {
					StringBuffer cond = new StringBuffer();
					cond.append(" tblcustomer.active= ");
					cond.append(str('Y')).append(" and ").append(
							getWithCondition(custIDs, "or",
									"tblcustomer.custid"));
					customers = getCollectionWithCondition(cond.toString());
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customers;
	}

	/**
	 * Returns all the active Customers of given userName's(passed in
	 * collection).
	 * 
	 * @return A Collection object of CustomerInfo containing the all active
	 *         customers.
	 */
	public Collection getActiveCustomersByUser(Collection userNames) {
		return super.getCollectionWithCondition(new StringBuffer(
				"tblcustomer.active='Y' and (").append(
				getWithCondition(userNames, " or ", "tblcustomer.username"))
				.append(") order by custid").toString());
	}

	/**
	 * Returns all the active Customers of given userName's(passed in
	 * collection).
	 * 
	 * @return A Map object of CustomerInfo containing the all active customers.
	 *         OR Returns Map of CustomerInfo from active customer list
	 *         containing userName's from the given collections.
	 */
	public Map getActiveCustomersByUserName(Collection userNames) {
		return super.getMapWithCondition(new StringBuffer(
				"tblcustomer.active='Y' and (").append(
				getWithCondition(userNames, " or ", "tblcustomer.username"))
				.append(") order by custid").toString());
	}

	/**
	 * Returns all the active Customers belonging to the update location.
	 * 
	 * @return A collection object of CustomerInfo containing the customers.
	 */
	public Collection getActiveCustomersOfUpdateLocation() {
		StringBuffer cond = new StringBuffer();
		cond.append(" tblcustomer.active= ");
		cond.append(str('Y')).append(" and tblcustomer.locationid = ").append(
				str(getUpdateLocationId("L00000")));
		return getCollectionWithCondition(cond.toString());
	}

	/**
	 * Returns a map containing records whose CustID field's values matches with
	 * the given collection of keys.
	 * 
	 * @return A map object of CustomerInfo containing the customers
	 */
	public Map getActiveMapByID(Collection keys) {
		String con = " tblcustomer.active =" + str(true) + " and "
				+ getWithCondition(keys, " or ", "tblcustomer.custid");
		return getMapWithCondition(con);
	}

	/**
	 * Return a collection of active customers who have the service ID returned
	 * by getServiceID()
	 * 
	 * @return A collection object of CustomerViewInfo containing all the
	 *         customers
	 */
	public Collection getAllActiveCustomerViews() {
		return getActiveCustomerViewsByService(getServiceID());
	}

	/**
	 * Returns all the active Customers.
	 * 
	 * @return A collection object of CustomerInfo containing the all active
	 *         customers.
	 */
	public Collection getAllActiveCustomers() {
		return getActiveCustomersByService(getServiceID());
	}

	public Collection getAllCollectionDateWise(Date startDate, Date endDate) {
		StringBuffer cond = new StringBuffer();
		cond.append("tblcustomer.createdate>=");
		cond.append(str(startDate)).append(" and tblcustomer.createdate<=")
				.append(str(endDate));
		cond.append(" ");
		return getCollectionWithCondition(cond.toString());
	}

	public Collection getAllCustomer() {
		return getCustomerByService(getServiceID());
	}

	/**
	 * @return Count All Customers
	 */
	public int getAllCustomerCount() {
		int count = 0;
		count = getCountWithCondition("distinct(tblcustomer.custid)",
				new StringBuffer(" tblcustomer.custid != ").append(
						str("D000000000")).toString());
		debugln(new StringBuffer("Total number of users .....").append(count)
				.toString());
		return count;
	}

	/**
	 * Returns a collection of CustomerViewInfo, which contains all the
	 * customers except the default customer having Customer ID "C000000000"
	 * 
	 * @return A collection object of CustomerViewInfo containing all the
	 *         customers except default customer.
	 */
	public Collection getAllCustomerViews(Collection filterList) {
		return getAllCustomerViewsByService(getServiceID(), filterList);
	}

	private Collection getAllCustomerViewsByService(String serviceID,
			Collection filterList) {
		Collection customers = null;
		try {
			Collection serviceIDs = new Vector();
			serviceIDs.add(serviceID);
			Collection rels = (new CustomerServiceHelper(getServerContext()))
					.getCollectionByServiceId(serviceIDs);
			if (rels != null) {
				Iterator iter = rels.iterator();
				Collection custIDs = new Vector();
				while (iter.hasNext()) {
					custIDs.add(((CustomerServiceRelationInfo) iter.next())
							.getCustID());
				}
				if (!custIDs.isEmpty()) {
					StringBuffer cond = new StringBuffer();
					String match = createSearchCondition(filterList);
					if (match.equals("")) {
						cond.append(getWithCondition(custIDs, "or",
								"tblcustomer.custid"));
					} else {
						cond.append(match).append(" and ");
						cond.append(getWithCondition(custIDs, "or",
								"tblcustomer.custid"));
					}
					println(new StringBuffer("Filter Condition : ").append(
							cond.toString()).toString());
					customers = getViewCollectionWithCondition(cond.toString());
				}
				return customers;
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customers;
	}

	/**
	 * Returns a collection containing all the customers of the service
	 * returned by getServiceID().
	 * 
	 * @see #getCustomerByService(String)
	 */
	public Collection getAllCustomers() {
		return getCustomerByService(getServiceID());
	}

	public Collection getAllCustomersByServiceOrderByUserName(String serviceID) {
		Collection customers = null;
		try {
			Collection serviceIDs = new Vector();
			serviceIDs.add(serviceID);
			Collection rels = (new CustomerServiceHelper(getServerContext()))
					.getCollectionByServiceId(serviceIDs);
			Iterator iter = rels.iterator();
			CustomerServiceRelationInfo relInfo = null;
			Collection custIDs = new Vector();
			while (iter.hasNext()) {
				relInfo = (CustomerServiceRelationInfo) iter.next();
				custIDs.add(relInfo.getCustID());
			}
			String cond = getWithCondition(custIDs, "or", "tblcustomer.custid");
			cond = new StringBuffer(cond).append(" order by username ")
					.toString();
			customers = getCollectionWithCondition(cond);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customers;
	}

	/**
	 * 
	 * @return A collection object of CustomerInfo containing the customers
	 */
	public Collection getAllCustomersOfUpdateLocation() {
		StringBuffer cond = new StringBuffer();
		cond.append(" tblcustomer.locationid = ").append(
				str(getUpdateLocationId("L00000")));
		return getCollectionWithCondition(cond.toString());
	}

	/**
	 * Get all the customers order by their user name.
	 * 
	 * @return A collection object of CustomerInfo ordered by user name
	 */
	public Collection getAllCustomersOrderByUserName() {
		return getAllCustomersByServiceOrderByUserName(getServiceID());
	}

	/**
	 * (non java-doc) Returns a string that is appended to the end of select
	 * part of the query of getCollectionWithCondition(). Override if
	 * selectParams contain fields other than those in selectTables.
	 */
	protected String getBaseSelectCondition() {
		String cond = null;
		if (getServiceID() == null) {
			cond = new StringBuffer(" from tblcustomer  where tblcustomer.custid != ").append(
				str("C000000000")).toString();
		} else {
			cond = new StringBuffer(
				" from tblcustomer,tblcustomerservicerel "
					+ " where tblcustomer.custid != ").append(
				str("C000000000")).append(
				" and tblcustomer.custid=tblcustomerservicerel.custid ").append(
				" and tblcustomerservicerel.serviceid=").append(
				str(getServiceID())).toString();
		}
		return cond;
	}

	/**
	 * (non java-doc) Returns parameters that are joined by comma, contained in
	 * "select" part of the query of getCollectionWithCondition()
	 */
	protected String getBaseSelectParams() {
		return "tblcustomer.custid,tblcustomer.lastname,tblcustomer.firstname,tblcustomer.guarantorid,"
				+ "tblcustomer.attn,tblcustomer.username,tblcustomer.stmtmethod,"
				+ "tblcustomer.nostatement,tblcustomer.referralid ,tblcustomer.custcomment,"
				+ "tblcustomer.cctype,tblcustomer.defaddresstypeid,tblcustomer.defphonetypeid ,"
				+ "tblcustomer.defaultemail,tblcustomer.fax,tblcustomer.ftpaddress,"
				+ "tblcustomer.website,tblcustomer.vip,tblcustomer.dealerid,tblcustomer.locationid,"
				+ "tblcustomer.createdate,tblcustomer.deactivatedate,tblcustomer.lastmodified,"
				+ "tblcustomer.birthdate,tblcustomer.ccdate,tblcustomer.allowed_login,tblcustomer.salesid,"
				+ "tblcustomer.active,tblcustomer.ccnumber,tblcustomer.custexpiredate,"
				+ "tblcustomer.nodeactivate,tblcustomer.nolatenotice,"
				+ " tblcustomer.blockuser,"
				+ "tblcustomer.totalminute,tblcustomer.nightminute,"
				+ "tblcustomer.gendertypeid,tblcustomer.questionid,tblcustomer.answer,"
				+ "tblcustomer.staffid, tblcustomer.accesspolicyid,"
				+ "tblcustomer.chargepatternid,tblcustomer.webspace, "
				+ "tblcustomer.bandwidthid,tblcustomer.guarantortype,"
				+ "tblcustomer.middlename ";
	}

	/**
	 * To get a collection of customers whose ids constraint, datewise matches
	 * the custid's and date's from the collection & dates paased
	 * 
	 * @param custIDs
	 *            a collection of customers ids
	 * @param startDate
	 *            date from which one has to the search
	 * @param endDate
	 *            date upto which one has to the search
	 * @return A collection object of CustomerInfo containing the matching
	 *         customers
	 */
	public Collection getCollectionByIDDateWise(Collection custIDs,
			Date startDate, Date endDate) {
		StringBuffer cond = new StringBuffer();
		cond.append("tblcustomer.createdate>=");
		cond.append(str(startDate)).append(" and tblcustomer.createdate<=")
				.append(str(endDate));
		cond.append(" and ");
		cond = new StringBuffer(cond.toString()).append(
				getWithCondition(custIDs, "or", "tblcustomer.custid"))
				.append("");
		return getCollectionWithCondition(cond.toString());
	}

	/**
	 * To get a collection of customers comforming to the search criteria in the
	 * passed query
	 * 
	 * @param query
	 *            A string object containing the query
	 * @return A collection object of CustomerInfo containing the customers
	 *         satisfying the criteria
	 */
	public Collection getCollectionBySearchCriteria(String query) {
		String cond = new StringBuffer(
				" tblcustomer.custid in ( select custid from ( ").append(query)
				.append(" ) test ) ").toString();
		return getCollectionWithCondition(cond);
	}

	public Collection getCollectionByUserName(Collection usernames) {
		return getCollectionWithCondition(getWithCondition(usernames, "or",
				"tblcustomer.username"));
	}

	public Collection getCollectionByUserNameDateWise(Collection userNames,
			Date start, Date end) {
		StringBuffer cond = new StringBuffer();
		cond.append("tblcustomer.createdate>=");
		cond.append(str(start)).append(" and tblcustomer.createdate<=").append(
				str(end));
		cond.append(" and ");
		cond = new StringBuffer(cond.toString()).append(
				getWithCondition(userNames, "or", "tblcustomer.username"))
				.append("");
		return getCollectionWithCondition(cond.toString());
	}

	public Collection getCollectionByUserNameLike(String c) {
		String cond = new StringBuffer("tblcustomer.username like ")
				.append(str(c + "%")).append(" ").toString();
		return getCollectionWithCondition(cond);
	}

	public Collection getCollectionByUserNameLikeDateWise(String userName,
			Date start, Date end) {
		StringBuffer cond = new StringBuffer();
		cond.append("tblcustomer.createdate>=");
		cond.append(str(start)).append(" and tblcustomer.createdate<=").append(
				str(end));
		cond.append(" and ");
		cond = new StringBuffer(cond.toString()).append("tblcustomer.username")
				.append(" like ").append(str(userName + "%")).append(" ");
		return getCollectionWithCondition(cond.toString());
	}

	public Collection getCustomerByService(String serviceID) {

		Collection customers = null;
		try {
			Collection serviceIDs = new Vector();
			serviceIDs.add(serviceID);
			Collection customerServiceRels = (new CustomerServiceHelper(
					getServerContext()))
					.getCollectionByServiceId(serviceIDs);
			Iterator custServiceItr = customerServiceRels.iterator();
			CustomerServiceRelationInfo custServInfo = null;
			Collection custCollection = new Vector();
			while (custServiceItr.hasNext()) {
				custServInfo = (CustomerServiceRelationInfo) custServiceItr
						.next();
				custCollection.add(custServInfo.getCustID());
			}
			return getCollectionByID(custCollection);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the active customers when "true" is passed, the inactive ones
	 * otherwise.
	 */
	public Collection getCustomerCollectionByStatus(String active) {
		String cond=null;
		if(active.equalsIgnoreCase("true")){
			cond="tblcustomer.active='Y' order by tblcustomer.custid ";	
		}else{
			cond="tblcustomer.active='N' order by tblcustomer.custid ";
		}
		return super.getCollectionWithCondition(cond);			
	}

	/**
	 * Returns a collection of CustomerInfo, which contains records whose CustID
	 * field's values matches with the given collection of keys.
	 */
	public Collection getCustomerInfoByID(Collection keys) {
		return getCollectionByID(keys);
	}

	/**
	 * Returns a collection of active Customers whose expire date falls within
	 * the given number of days. i.e. custexpiredate <= sysdate + daysBefore .
	 * 
	 * @return A collection object of CustomerInfo containing the active
	 *         customers.
	 */
	public Collection getCustomerInfoToBeActivated(int daysBefore) {
		String con = new StringBuffer(" tblcustomer.active = 'Y'").append(
				" and datediff( ").append(getVar("dd")).append(
				",getdate(),tblcustomer.custexpiredate) <= ").append(
				str(daysBefore)).toString();
		return getCollectionWithCondition(con);
	}

	/**
	 * Returns a collection of active Customers whose expire date falls within
	 * the given number of days. i.e. custexpiredate <= sysdate + daysBefore .
	 * 
	 * @return A collection object of CustomerInfo containing the active
	 *         customers.
	 */
	public Collection getCustomerInfoToExpire(int daysBefore) {
		String con = new StringBuffer(" tblcustomer.active = 'Y' ").append(
				" and datediff( ").append(getVar("dd")).append(
				",getdate(),tblcustomer.custexpiredate) <= ").append(
				str(daysBefore)).toString();
		return getCollectionWithCondition(con);
	}

	/**
	 * Returns the customers having one of the given bandwidth ids.
	 */
	public Collection getCustomersByBandwidth(Collection strBandwidthIds) {		
		String sql = new StringBuffer(getWithCondition(strBandwidthIds, "or",
			"tblcustomer.bandwidthid")).append(" and tblcustomer.custid != ").append(
				str("D000000000")).toString();
		return getCollectionWithCondition(sql.toString());
	}

	/**
	 * Returns the collection of CustomerInfo containins the users passed in the
	 * collection.
	 * 
	 * @param userNames
	 *            A collection of userNames.
	 */
	public Collection getCustomersByUserName(Collection userNames) {
		return super.getCollectionWithCondition(getWithCondition(userNames, "or",
			"tblcustomer.username"));
	}

	/**
	 * (non java-doc) Returns an update sql statement which set tblcustomer.
	 * "active" to 'N' and sets tblcustomer. "deactivatedate" to current date.
	 * 
	 * @see #deactivate(String)
	 */
	protected String getDeactivateQuery(String custID) {
		return new StringBuffer().append(
				"update tblcustomer  set  active = 'N' ,")
				.append("deactivatedate = getdate()  where custid = ").append(
						str(custID)).toString();
	}

	/**
	 * To get the name of the stored procedure that is responsible for deleting
	 * a customer object from the tblcustomer.
	 * 
	 * @return A string object containting the name of the stored procedure.
	 */
	protected String getDeleteCustomerStoredProcedure() {
		return "sp_jisp_base_delcust";
	}

	/**
	 * (non java-doc) Returns delete sql statement which deletes items from
	 * tblcustomer where CustID field values match with given collection of
	 * keys.
	 */
	public Collection getDeleteSqls(Collection custIDs) {
		Collection sql = new Vector();
		sql.add( new StringBuffer(" delete from tblcustomer where ")
		 .append(getWithCondition(custIDs, "or", getFieldAlias())).toString() );
		return sql;
	}

	/**
	 * (non java-doc) Returns a vector of details helper object, containing
	 * CustomerAddressHelper and CustomerPhoneHelper object.
	 */
	protected Collection getDetailHelper(IDBContext context) {
		Vector v = new Vector();
		v.addElement(new CustomerAddressHelper((IServerContext) context));
		v.addElement(new CustomerPhoneHelper((IServerContext) context));
		return v;
	}

	/**
	 * (non java-doc) Returns tblcustomer.custid
	 * 
	 * @see #getDeleteSqls(Collection)
	 */
	protected String getFieldAlias() {
		return "tblcustomer.custid";
	}

	private String getFieldNameToUpdate(int hoursType) {
		switch (hoursType) {
		
		case 0:
			return "tblcustomer.totalminute";
		case 1:
			return "tblcustomer.usedminute";
		case 2:
			return "tblcustomer.nightminute";
		case 3:
			return "tblcustomer.nightusedminute";
		}
		return null;
	}

	/**
	 * (non java-doc) Returns the string to be appended between select part of
	 * the query of getCollectionWithCondition()
	 */
	protected String getFirstJoinForBaseSelectSql() {
		return " and ";
	}

	private String getHoursCondition(int hoursType, int editType,
			float hoursRoundUp) {
		switch (editType) {
		// set the value
		case 0:
			return new StringBuffer().append(getFieldNameToUpdate(hoursType))
					.append(" = ").append(hoursRoundUp).toString();
		// add the value
		case 1:
			return new StringBuffer()
					.append(getFieldNameToUpdate(hoursType))
					.append(" = ")
					.append(getFieldNameToUpdate(hoursType))
					.append(" + ").append(hoursRoundUp).toString();
		// add the value as a percentage
		case 2:

			return new StringBuffer().append(getFieldNameToUpdate(hoursType)).append(" = ")
					.append(getFieldNameToUpdate(hoursType))
					.append(" * ").append((float)(1+(hoursRoundUp/100))).toString();

		}
		return null;
	}

	/**
	 * (non java-doc) Returns a collection of insert sql statements.
	 */
	protected Collection getInsertSqls(Object obj) {
		Collection sql = new Vector();
		CustomerInfo cinfo = (CustomerInfo) obj;
		String custID = null;
		custID = cinfo.getCustID();
		if (custID == null)
			custID = getNextPrimaryKey("tblcustomer", "custid", "C", 10);
		cinfo.setCustID(custID);
		if ((cinfo.getGuarantorID() == null)||
		    (cinfo.getGuarantorID().trim().length() == 0)){
			cinfo.setGuarantorID(cinfo.getCustID());
		}
		sql.add(new StringBuffer()
				.append("insert into tblcustomer (")
				.append("tblcustomer.custid,tblcustomer.lastname,tblcustomer.firstname,tblcustomer.guarantorid,")
				.append("tblcustomer.attn,tblcustomer.username,tblcustomer.stmtmethod,")
				.append("tblcustomer.nostatement,tblcustomer.referralid ,tblcustomer.custcomment,")
				.append("tblcustomer.cctype,tblcustomer.defaddresstypeid,tblcustomer.defphonetypeid ,")
				.append("tblcustomer.defaultemail,tblcustomer.fax,tblcustomer.ftpaddress,")
				.append("tblcustomer.website,tblcustomer.vip,tblcustomer.dealerid,tblcustomer.locationid,")
				.append("tblcustomer.createdate,tblcustomer.deactivatedate,tblcustomer.lastmodified,")
				.append("tblcustomer.birthdate,tblcustomer.ccdate,tblcustomer.active,tblcustomer.ccnumber,")
				.append("tblcustomer.nodeactivate,"
						+ "tblcustomer.nolatenotice,tblcustomer.staffid,tblcustomer.allowed_login,"
						+ "tblcustomer.salesid,tblcustomer.custexpiredate,tblcustomer.totalminute"
						+ ",tblcustomer.nightminute,"
						+ "tblcustomer.gendertypeid,tblcustomer.questionid,tblcustomer.answer,"
						+ "tblcustomer.blockuser,tblcustomer.accesspolicyid,"
						+ "tblcustomer.chargepatternid,tblcustomer.webspace, "
						+ "tblcustomer.bandwidthid, tblcustomer.guarantortype,"
						+ "tblcustomer.middlename ) values (")

				.append(str(cinfo.getCustID())).append(",").append(
						str(cinfo.getLastName())).append(",").append(
						str(cinfo.getFirstName())).append(",").append(
						str(cinfo.getGuarantorID()))

				.append(",").append(str(cinfo.getContactPerson())).append(",")
						.append(str(cinfo.getUserName())).append(",").append(
								str(cinfo.getStmtMethod())).append(",")

				.append(str(cinfo.getNoStatement())).append(",").append(
						str(cinfo.getReferralID())).append(",").append(
						str(cinfo.getCustComment()))

				.append(",").append(str(cinfo.getCCType())).append(",").append(
						str(cinfo.getDefaultAddressTypeId())).append(",")
				.append(str(cinfo.getDefaultPhoneTypeId())).append(",").append(
						str(cinfo.getDefaultEmail()))

				.append(",").append(str(cinfo.getFax())).append(",").append(
						str(cinfo.getFTPAddress())).append(",").append(
						str(cinfo.getWebSite()))

				.append(",").append(str(cinfo.getVIP())).append(",").append(
						str(cinfo.getDealerID())).append(",").append(
						str(cinfo.getLocationID()))

				.append(",").append(str(cinfo.getCreateDate())).append(",")
				.append(str(cinfo.getDeactivateDate())).append(",").append(
						str(cinfo.getLastModified()))

				.append(",").append(str(cinfo.getBirthDate())).append(",")
				.append(str(cinfo.getCCDate())).append(",").append(
						str(cinfo.isActive()))

				.append(",").append(str(cinfo.getCCNumber()))
				.append(", ").append(str(cinfo.getNoDeactivate())).append(", ")
				.append(str(cinfo.getNoLateNotice())).append(", ").append(
						str(cinfo.getStaffID())).append(", ").append(
						str(cinfo.getAllowedLogin())).append(", ").append(
						str(cinfo.getSalesID()))
				.append(",").append(str(cinfo.getCustomerExpireDate()))
				.append(",").append(str(cinfo.getTotalMinutes()))
				.append(",").append(str(cinfo.getTotalNightMinutes()))
				.append(",").append(str(cinfo.getGenderTypeID()))
				.append(",").append(str(cinfo.getQuestionID()))
				.append(",").append(str(cinfo.getAnswer()))
				.append(",").append(str(cinfo.getCreationType()))
				.append(", ").append(str(cinfo.getAccessPolicyID())).append(
						", ")
				.append(str(cinfo.getChargePatternID())).append(", ").append(
						str(cinfo.getWebSpace())).append(", ").append(
						str(cinfo.getBandwidthID())).append(", ").append(
						str(cinfo.getGuarantorType())).append(", ").append(
						str(cinfo.getMiddleName()))
				.append(")").toString());

		return sql;
	}

	/**
	 * (non java-doc) Returns the customer id of returned CustomerInfo.
	 */
	protected Object getKey(Object obj) {
		CustomerInfo cinfo = (CustomerInfo) obj;
		return cinfo.getCustID();
	}

	/**
	 * (non java-doc) Returns a new instance of CustomerInfo.
	 */
	protected Object getNewObject() {
		return new CustomerInfo();
	}

	/**
	 * (non java-doc) Returns a new intsance of CustomerViewInfo.
	 */
	protected Object getNewViewObject() {
		return new CustomerViewInfo();
	}

	/**
	 * Gets the service ID for accessing customers of a particular service.
	 */
	public String getServiceID() {
		return null;
	}

	/**
	 * (non java-doc) Returns a collection of update sql statements.
	 */
	protected Collection getUpdateSqls(Object obj) {

		Collection sql = new Vector();
		CustomerInfo cinfo = (CustomerInfo) obj;
		sql.add(new StringBuffer()
				.append(" update tblcustomer set  lastname = ").append(
						str(cinfo.getLastName())).append(", ").append(
						" firstname = ").append(str(cinfo.getFirstName()))
				.append(", ").append(" username = ").append(
						str(cinfo.getUserName())).append(", ").append(
						" stmtmethod = ").append(str(cinfo.getStmtMethod()))
				.append(", ").append(" nostatement= ").append(
						str(cinfo.getNoStatement()))

				.append(", ").append(" referralid = ").append(
						str(cinfo.getReferralID())).append(", ").append(
						" custcomment = ").append(str(cinfo.getCustComment()))
				.append(", ")
				.append(" guarantorid = ")
				.append(str(cinfo.getGuarantorID()))

				.append(", ").append(" attn = ").append(
						str(cinfo.getContactPerson())).append(", ").append(
						" cctype = ").append(str(cinfo.getCCType())).append(
						", ").append(" defaddresstypeid = ").append(
						str(cinfo.getDefaultAddressTypeId()))

				.append(", ").append(" defphonetypeid = ").append(
						str(cinfo.getDefaultPhoneTypeId())).append(", ")
				.append(" defaultemail = ").append(
						str(cinfo.getDefaultEmail())).append(", ").append(
						" fax = ").append(str(cinfo.getFax()))

				.append(", ").append(" ftpaddress = ").append(
						str(cinfo.getFTPAddress())).append(", ").append(
						" website = ").append(str(cinfo.getWebSite())).append(
						", ").append(" vip = ").append(str(cinfo.getVIP()))

				.append(", ").append(" dealerid = ").append(
						str(cinfo.getDealerID())).append(", ").append(
						" locationid = ").append(str(cinfo.getLocationID()))

				.append(", ").append(" deactivatedate = ").append(
						str(cinfo.getDeactivateDate())).append(", ").append(
						" birthdate = ").append(str(cinfo.getBirthDate()))
				.append(", ").append(" ccdate = ").append(
						str(cinfo.getCCDate())).append(", ").append(
						" active = ").append(str(cinfo.isActive()))

				.append(", ").append(" ccnumber = ").append(
						str(cinfo.getCCNumber())).append(", ").append(
						" nodeactivate = ").append(
						str(cinfo.getNoDeactivate())).append(", ").append(
						" nolatenotice = ").append(
						str(cinfo.getNoLateNotice())).append(", ").append(
						" lastmodified = ").append(
						str(cinfo.getLastModified())).append(", ").append(
						" salesid = ").append(str(cinfo.getSalesID())).append(
						", ").append(" staffid = ").append(
						str(cinfo.getStaffID())).append(", ").append(
						" createdate=").append(str(cinfo.getCreateDate()))
				.append(", ").append(" custexpiredate=").append(
						str(cinfo.getCustomerExpireDate()))
				.append(",").append(" totalminute=").append(
						str(cinfo.getTotalMinutes()))
				.append(",").append(" nightminute=").append(
						str(cinfo.getTotalNightMinutes()))
				.append(",").append(" gendertypeid=").append(
						str(cinfo.getGenderTypeID()))
				.append(",").append(" questionid=").append(
						str(cinfo.getQuestionID()))
				.append(",").append(" answer=").append(
						str(cinfo.getAnswer()))
				.append(", ").append(" accesspolicyid=").append(
						str(cinfo.getAccessPolicyID()))
				.append(", ").append(" chargepatternid=").append(
						str(cinfo.getChargePatternID()))
				.append(", ").append(" webspace=").append(
						str(cinfo.getWebSpace()))
				.append(", ").append(" bandwidthid=").append(
						str(cinfo.getBandwidthID()))
				.append(", ").append(" guarantortype=").append(
						str(cinfo.getGuarantorType()))
				.append(", ").append(" middlename=").append(
						str(cinfo.getMiddleName()))
				.append(", ").append(" allowed_login=").append(
						str(cinfo.getAllowedLogin()))
				.append(" where custid=").append(str(cinfo.getCustID()))
				.toString());
		return sql;
	}

	/**
	 * (non java-doc) Returns params set for "select" part of
	 * CustomerViewInfo's query
	 */
	protected String getViewBaseSelectParams() {
		return "tblcustomer.custid, tblcustomer.firstname, tblcustomer.lastname, tblcustomer.username, "
				+ "tblcustomer.custexpiredate, tblcustomer.active, tblcustomer.defaultemail,"
				+ "tblcustomer.vip ";
	}

	/**
	 * To get a collection of view info of customers comforming to the search
	 * criteria in the passed query
	 * 
	 * @param query
	 *            A string object containing the query
	 * @return A collection object of CustomerViewInfo containing the customers
	 *         satisfying the criteria
	 */
	public Collection getViewCollectionBySearchCriteria(String query) {
		String cond = new StringBuffer(
				" tblcustomer.custid in ( select custid from ( ")
				.append(query).append(" ) test ) ").toString();
		return getViewCollectionWithCondition(cond);
	}

	/**
	 * Returns a boolean value indicating whether a customer having the given
	 * username already exists.
	 * 
	 * @param userName
	 *            A string object containting a username.
	 * @return boolean value indicating whether username exists or
	 *         not.true.username exists else false.
	 */
	public boolean isUserNameExist(String userName) {
		int rowCount = -1;
		boolean isExists = false;
		String condition = new StringBuffer(
				" select count(*) from tblcustomer where username = ").append(
				str(userName)).toString();
		Vector queryResult = fireSqlQuery(condition);
		Enumeration rowEnum = queryResult.elements();
		while (rowEnum.hasMoreElements()) {
			Vector row = (Vector) rowEnum.nextElement();
			rowCount = ((Number) row.elementAt(0)).intValue();
		}
		if (rowCount == 0)
			isExists = false;
		else
			isExists = true;
		return isExists;
	}

	/**
	 * (non java-doc) Sets various field of customers retrieved from tblcustomer
	 * to CustomerInfo. "isVIP" field is converted from 'Y'or 'N' to boolean
	 * value "isActive" field is converted from 'Y'or 'N' to boolean value
	 * "isNoDeactivate" field is converted from 'Y'or 'N' to boolean value
	 * 
	 * @see #getCustomerByService(String)
	 */
	protected Object makeObject(Object obj, Iterator rowIter) {
		CustomerInfo cinfo = (CustomerInfo) obj;
		cinfo.setCustID((String) rowIter.next());
		cinfo.setLastName((String) rowIter.next());
		cinfo.setFirstName((String) rowIter.next());
		cinfo.setGuarantorID((String) rowIter.next());
		cinfo.setContactPerson((String) rowIter.next());
		cinfo.setUserName((String) rowIter.next());
		cinfo.setStmtMethod((String) rowIter.next());
		cinfo.setNoStatement((String) rowIter.next());
		cinfo.setReferralID((String) rowIter.next());
		cinfo.setCustComment((String) rowIter.next());
		cinfo.setCCType((String) rowIter.next());
		cinfo.setDefaultAddressTypeId((String) rowIter.next());
		cinfo.setDefaultPhoneTypeId((String) rowIter.next());
		cinfo.setDefaultEmail((String) rowIter.next());
		cinfo.setFax((String) rowIter.next());
		cinfo.setFTPAddress((String) rowIter.next());
		cinfo.setWebSite((String) rowIter.next());
		cinfo.setVIP(((String) rowIter.next()).equalsIgnoreCase("Y"));
		cinfo.setDealerID((String) rowIter.next());
		cinfo.setLocationID((String) rowIter.next());
		cinfo.setCreateDate((Date) rowIter.next());
		cinfo.setDeactivateDate((Date) rowIter.next());
		cinfo.setLastModified((Date) rowIter.next());
		cinfo.setBirthDate((Date) rowIter.next());
		cinfo.setCCDate((Date) rowIter.next());
		cinfo.setAllowedLogin(((Number) rowIter.next()).intValue());
		cinfo.setSalesID((String) rowIter.next());
		cinfo.setActive(((String) rowIter.next()).equalsIgnoreCase("y"));
		String str = (String) rowIter.next();
		if (str == null)
			cinfo.setCCNumber("");
		else
			cinfo.setCCNumber(str);
		cinfo.setCustomerExpireDate((Date) rowIter.next());
		cinfo.setNoDeactivate(((String) rowIter.next()).equalsIgnoreCase("y"));
		cinfo.setNoLateNotice("y".equalsIgnoreCase((String) rowIter.next()));
		// the blockuser column holds the creation type
		cinfo.setCreationType((String) rowIter.next());
		cinfo.setTotalMinutes(((Number) rowIter.next()).floatValue());
		cinfo.setTotalNightMinutes(((Number) rowIter.next()).floatValue());
		cinfo.setGenderTypeID((String) rowIter.next());
		cinfo.setQuestionID((String) rowIter.next());
		cinfo.setAnswer((String) rowIter.next());
		cinfo.setStaffID((String) rowIter.next());
		cinfo.setAccessPolicyID((String) rowIter.next());
		cinfo.setChargePatternID((String) rowIter.next());
		// webspace may be null
		Number webSpace = (Number) rowIter.next();
		if (webSpace != null) {
			cinfo.setWebSpace(webSpace.floatValue());
		}
		cinfo.setBandwidthID((String) rowIter.next());
		String str1 = (String) rowIter.next();
		cinfo.setGuarantorType(str1.charAt(0));
		cinfo.setMiddleName((String) rowIter.next());
		return cinfo;
	}

	/**
	 * (non java-doc) Sets various field of customers retrieved from tblcustomer
	 * to CustomerViewInfo. "active" field is converted from 'Y'or 'N' to
	 * boolean value "vip" field is converted from 'Y'or 'N' to boolean value
	 * 
	 * @see #makeObject(Object,Iterator)
	 */
	protected Object makeViewObject(Object obj, Iterator rowIter) {
		CustomerViewInfo cviewinfo = (CustomerViewInfo) obj;
		cviewinfo.setCustId((String) rowIter.next());
		cviewinfo.setFirstName((String) rowIter.next());
		cviewinfo.setLastName((String) rowIter.next());
		cviewinfo.setUserName((String) rowIter.next());
		cviewinfo.setCustomerExpireDate((Date) rowIter.next());
		cviewinfo.setActive(((String) rowIter.next()).equalsIgnoreCase("y"));
		cviewinfo.setDefaultEmail((String) rowIter.next());
		cviewinfo.setVIP(((String) rowIter.next()).equalsIgnoreCase("y"));
		return cviewinfo;
	}

	/**
	 * To change the expire date of a collection of customers
	 * 
	 * @param custIDs
	 *            A collection of customers ids whose expire date has to be
	 *            modified
	 * @param add
	 *            Number of months or days by which the expire date has to be
	 *            modified
	 * @param operation
	 *            Type of operation to be performed. the only operation
	 *            currently supported is add(expire date + no. of days)
	 * @param datePart
	 *            Type of interval. Can be days or months
	 * @return ResultObject An object containing the number of records modified
	 */
	public ResultObject modifyExpireDate(Collection custIDs, int add,
			int operation, int datePart) {
		String addExpression = null;
		// operation 1 is add; date part 5 is month, 4 is day
		if (operation == 1) {
			if (datePart == 5)
				addExpression = new StringBuffer(" dateadd( month ,").append(
						add).append("").append(" ,tblcustomer.custexpiredate ) ").toString();
			else if (datePart == 4)
				addExpression = new StringBuffer(" dateadd( day ,").append(add)
						.append("").append(" ,tblcustomer.custexpiredate ) ").toString();
		}
		if ((custIDs == null) || (custIDs.isEmpty()))
			return new ResultObject(0, custIDs);
		else {
			String cond = new StringBuffer(
					" update tblcustomer set tblcustomer.custexpiredate = ")
					.append(addExpression).append(" where ").append(
							getWithCondition(custIDs, "or",
									"tblcustomer.custid")).toString();
			return new ResultObject(fireUpdate(cond), custIDs);
		}
	}

	/**
	 * To change the expire date of a customer
	 * 
	 * @param cinfo
	 *            custmerinfo object containing expire date to which the
	 *            customer is to be modified
	 * 
	 * @return ResultObject An object containing the number of records modified
	 */
	public ResultObject modifyExpireDate(CustomerInfo cinfo) {

		String cond = new StringBuffer("Update tblcustomer  set  custexpiredate= ")
				.append(str(cinfo.getCustomerExpireDate())).append(
						" where custid= ").append(str(cinfo.getCustID()))
				.toString();
		return new ResultObject(fireUpdate(cond), cinfo);
	}

	public ResultObject setNoDeactivate(String custID, boolean b) {
			String str = new StringBuffer("update tblcustomer set nodeactivate=")
			.append(str(b)).append(" where custid=").append(str(custID)).toString();
			return new ResultObject(fireUpdate(str), custID);
	}
	
	public ResultObject update(Object obj) {
		return super.update(obj);	
	}

	/**
	 * To update the minutes field selected by Hours_Type of the customers
	 * whose ids are in the passed collection
	 * 
	 * @param custIDs
	 *            Collection containing the ids of the customers to be modified
	 * @param Hours_Type
	 *            Selects the field to update
	 * @param new_value
	 *            Number to be set or added or percentaged to be added based on
	 *            the operation type
	 * @param op_type
	 *            Possible operations: set, add or add as percentage
	 * @return A result object containing the number of records modified
	 */
	public ResultObject updateCustomerHours(Collection custIDs,
			int Hours_Type, float new_value, int op_type) {
		System.out.println(new StringBuffer(" Hour Type :: ")
				.append(Hours_Type).append(" NEw Value ::").append(new_value)
				.append(" Mode :: ").append(op_type).toString());
		String cond = new StringBuffer(" update tblcustomer set ").append(
				getHoursCondition(Hours_Type, op_type, new_value)).append(" where ").append(
				getWithCondition(custIDs, "or", "tblcustomer.custid"))
				.toString();

		return new ResultObject(fireUpdate(cond), custIDs);
	}

	/**
	 * Updates email in the tblcustomer corresponding to the passed userName's
	 * defaultemail field
	 * 
	 * @param userName
	 *            user name for which email has to be changed
	 * @param email
	 *            email to be set in defaultemail field
	 */
	public ResultObject updateDefaultEmail(String userName, String email) {
		String cond = new StringBuffer("Update tblcustomer  set  defaultemail= ")
				.append(str(email)).append(" where username= ").append(
						str(userName)).toString();
		return new ResultObject(fireUpdate(cond), userName);
	}

	/**
	 * To set or change customer's expiry date.
	 * 
	 * @param custid
	 *            customer id of that customer for whom to set the expiry date.
	 */
	public ResultObject updateExpiryDate(String custid, Date expdate) {
		String query = new StringBuffer("update tblcustomer ")
				.append("set custexpiredate=").append(str(expdate)).append(
						" where custid=").append(str(custid)).toString();
		return new ResultObject(fireUpdate(query), custid);
	}

	/**
	 * To set or change customer's totalminutes.
	 * 
	 * @param custid
	 *            customer id of that customer for whom to set the
	 *            totalminutes.
	 */
	public ResultObject updateTotalMinutes(String custid, float totminutes) {
		String query = new StringBuffer("update tblcustomer ")
				.append("set totalminute=").append(str(totminutes)).append(
						" where custid=").append(str(custid)).toString();
		return new ResultObject(fireUpdate(query), custid);
	}

	/**
	 * To set or change customer's night minutes.
	 * 
	 * @param custid
	 *            customer id of that customer for whom to set the
	 *            night minutes.
	 */
	public ResultObject updateTotalNightMinutes(String custid,
			float totnightminutes) {
		String query = new StringBuffer("update tblcustomer ").append(
				"set nightminute=").append(str(totnightminutes)).append(
				" where custid=").append(str(custid)).toString();
		return new ResultObject(fireUpdate(query), custid);
	}

	/**
	 * To set or change customer's vip status.
	 * 
	 * @param custid
	 *            customer id of that customer for whom to set the vip status.
	 */
	public ResultObject updateVipStatus(String custid, boolean vip) {
		String query = new StringBuffer("update tblcustomer ").append(
				"set vip=").append(str(vip)).append(" where custid=").append(
				str(custid)).toString();
		return new ResultObject(fireUpdate(query), custid);
	}
}
