package jisp.base.server;

import eleclipse.util.CDSerialid;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoginInfo;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DealerInfo;
import jisp.base.DealerViewInfo;
import jisp.base.DeleteDealerException;

/**
 * This class is responsible for making any kind of database call for each dealer specified.
 *
 */
public class DealerHelper extends AccountHelper{

	/**
	 * Constructor.
	 */
	public DealerHelper(IServerContext context) {
		super(context);
	}



	/**
	 * This function is responsible for check login status of the dealer.
	 */
	private int checkLoginStaus(DealerInfo info) {
		StringBuffer sql = new StringBuffer();
		Vector results = null;
		int nStatus = 0;

		sql.append("select count(*) from tbldealer where login =")
		.append(str(info.getLogin()));

		results = fireSqlQuery(sql.toString());

		nStatus = ((Number) ((Vector) results.elementAt(0)).elementAt(0)).intValue();

		return nStatus;
	}

	/**
	 * This method is responsible for converting a Number object to a float.
	 * @param num the Object
	 * @return a float which is <tt>0</tt> when <tt>num</tt> is <tt>null</tt>.
	 */
	protected float convertFloat(Number num) {
		float f = 0;
		if (num != null) {
			f = num.floatValue();
		}
		return f;
	}

	/**
	 * This method is responsible for preparing and creating a new dealer record.
	 * @param dealer the Dealer whose record will be created
	 * @return the inserted Dealer info together with any errors occurred
	 */
	public ResultObject createDealer(DealerInfo dealer) {
		beginTransaction();
		boolean successful = false;

		ResultObject result = null;

		try {
			result = insert(dealer);
			successful = !(result.isError());

		} finally {
			endTransaction(successful);
		}
		return new ResultObject(result.getErrorCode(), dealer);
	}

	/**
	 * This call executes procedure to delete dealer.
	 * @param dealerid the String of the dealer's id to be deleted
	 * @returns the number of modified record after the runing of procedure sp_jisp_base_deldealer.
	 * @exception DeleteDealerException the exception occurred when deleting the dealer record
	 */
	public int deleteDealer(String dealerid) throws DeleteDealerException {

		int intNumRecDeleted = 0;

		StringBuffer sbSP = new StringBuffer("{CALL ");
		sbSP.append(getDeleteDealerStoredProcedure()).append(" (")
		.append(str(dealerid)).append(")}");
		System.out.println("\n-- DealerHelper : Firing SP " + sbSP.toString());

		//start delete a dealer
		intNumRecDeleted = fireStoredProcedureInt(sbSP.toString());

		System.out.println("-- DealerHelper : Return value from SP " + intNumRecDeleted);
		if (intNumRecDeleted < 0) {
			throw new DeleteDealerException("Dealer " + dealerid + " could not be deleted");
		}
		return intNumRecDeleted;
	}

	/**
	 * This method is responsible for retrieving accountid of the given dealerid.
	 * @param did the String of the dealer's id
	 * @param dealerType the dealer type
	 * @return the String of a dealer's accountid
	 */
	public String getAccountIDByDealerIDType(String did, char dealerType) {
		String aid = null;
		Vector results = null;
		StringBuffer sql = new StringBuffer();

		sql.append(" select acctid from tbldealer where dealertype=").append(str(dealerType)).append(" and dealerid=").append(str(did));

		results = fireSqlQuery(sql.toString());

		if (results != null && !results.isEmpty()) {
			Vector record = (Vector) results.elementAt(0);
			aid = (String) record.elementAt(0);
		}

		return aid;
	}

	/**
	 * This method is responsible for getting account type of the given dealer.
	 * @return the String of a dealer's account type
	 */
	protected String getAccountType() {
		return "A01";
	}

	/**
	 * This method is responsible for querying for all the active dealers that is
	 * from the given update location.
	 * @return a collection of active dealers
	 */
	public Collection getActiveDealersOfUpdateLocation() {

		StringBuffer buf = new StringBuffer();
		buf.append(" tbldealer.active = ").append(str('Y'));
		buf.append(" and tbldealer.locationid = ").append(str(getUpdateLocationId("L00000")));
		return getCollectionWithCondition(buf.toString());
	}

	/**
	 * This method is responsible for distinguishing the active dealers based
	 * on the view detail given and executing the query.
	 * @return a collection of active dealers
	 */
	public Collection getAllActiveDealerViews(){

		StringBuffer condition = new StringBuffer();
		condition.append(" tbldealer.active = ").append(str('Y'));
		return getViewCollectionWithCondition(condition.toString());
	}

	/**
	 * This method is responsible for querying all the active dealers
	 * @return a Collection of dealers
	 */
	public Collection getAllActiveDealers() {
		StringBuffer buf =new StringBuffer();
		buf.append(" tbldealer.active = ").append(str('Y'));
		return getCollectionWithCondition(buf.toString());
	}



	/**
	 * This method is responsible for retrieving the views of all dealers
	 * matching the given access references
	 * @return a Collection of dealer views
	 */
	public Collection getAllDealerViews(Collection viewAccessReferenceIDCollection) {


		Collection dealerViewCollection = null;
		Collection allWithheldDealerIdCollection = new Vector();
		Collection DealerInfoCollection = getAllDealers();
		if (DealerInfoCollection != null) {
			DealerInfo DealerInfoWithheld = null;
            for(Iterator iterator = DealerInfoCollection.iterator();iterator.hasNext();) {
            			DealerInfoWithheld = (DealerInfo) iterator.next();
            			allWithheldDealerIdCollection.add(DealerInfoWithheld.getDealerId());
            }
		}

		if (!allWithheldDealerIdCollection.isEmpty()) {
			String condition1 = createSearchCondition(viewAccessReferenceIDCollection);
			if (condition1.equals("")) {
				condition1 = getWithCondition(allWithheldDealerIdCollection, "or", "tbldealer.dealerid");
			} else {
				condition1 += " and "+getWithCondition(allWithheldDealerIdCollection, "or", "tbldealer.dealerid");
			}
			dealerViewCollection =  getViewCollectionWithCondition(condition1);
		}

		return dealerViewCollection;
	}

	/**
	 * This method is responsible to query the record of all the dealers.
	 * @return a Collection of dealers
	 */
	public Collection getAllDealers() {
		return getAllDataCollection();
	}

	/**
	 * This method is responsible to query all dealers' id and name excluding the dealers with the id D000000000,
	 * X000000000 and Z000000000.
	 * @return a collection of vector.
	 */
	public Collection getAllIDNameCollection() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" select dealerid,companyname from tbldealer ")
		.append(" where dealertype = ").append(str(getDealerType()))
		.append(" and ").append(" dealerid != ").append(str("D000000000"))
		.append(" and dealerid != ").append(str("X000000000"))
		.append(" and dealerid != ").append(str("Z000000000"))
		.append(" order by lower(companyname) asc");
		return fireSqlQuery(buffer.toString());
	}

	/**
	 * This method is responsible to replace main-section selection SQL condition
	 * in query,update,delete,insert calls
	 * @return a String of condition for data-retrieving
	 */
	protected String getBaseSelectCondition() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" from tblaccount, tbldealer")
		.append(" where tbldealer.dealerid != ").append(str("D000000000"))
		.append(" and tbldealer.dealerid != ").append(str("X000000000"))
		.append(" and tbldealer.dealertype = ").append(str(getDealerType()))
		.append(" and tblaccount.accounttypeid = ").append(str(getAccountType()))
		.append(" and tblaccount.acctid" + " = " + "tbldealer.acctid");
		return buffer.toString();
	}

	/**
	 * This method is responsible to replace main-section selection SQL fields
	 * in all queries of each dealer
	 * @return a String of condition of all fields to be manipulated in retrieving operation
	 */
	protected String getBaseSelectParams() {
		String accFields = "-----";
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.getBaseSelectParams())
		.append(", tbldealer.dealerid,tbldealer.lastname,tbldealer.dealertype,tbldealer.companyname,"
					+ " tbldealer.firstname,")
		.append(" tbldealer.createdate,tbldealer.active,"
					+ " tbldealer.staffid,tbldealer.lastmodified,tbldealer.attn,"
					+ " tbldealer.deactivatedate,")
		.append(" tbldealer.defaddresstypeid,tbldealer.defphonetypeid,"
					+ " tbldealer.defaultemail,tbldealer.discamount,tbldealer.disctype,"
					+ " tbldealer.fax,tbldealer.alias,tbldealer.locationid ");
		return buffer.toString();

	}
	/**
	 * This method is responsible to do data-retrieving with the condition including following Account IDs
	 * collection.
	 * @param accountIDCollection a Collection of Account IDs
	 * @return a Collection of dealers accordingly
	 */
	public Collection getCollectionByAccountID(Collection accountIDCollection) {
		Collection dealerCollection = null;

		String condition = getWithCondition(accountIDCollection, "OR", "tbldealer.acctid");

		dealerCollection = getCollectionWithCondition(condition);

		return dealerCollection;
	}

	/**
	 * This method is responsible for querying for the dealer whose id is equal to the given id.
	 * @param did the String of a dealer's id
	 * @return a collection of one dealer
	 */
	public Collection getDealerById(String did) {
		StringBuffer buf = new StringBuffer();
		buf.append(" tbldealer.dealerid = ").append(str(did));
		return getCollectionWithCondition(buf.toString());
	}

	/**
	 * This method is responsible to get the dealer type
	 * @return a char of dealer type
	 */
	protected char getDealerType() {
		return 'D';
	}

	/**
	 * This method is responsible to query all the dealers
	 * @return a Collection of all dealers
	 */
	public Collection getDealers() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" dealertype = ").append(str(getDealerType()));
		return getCollectionWithCondition(buffer.toString());
	}

	/**
	 * This method is responsible for querying for all the dealers which is
	 * from the given update location.
	 * @return a collection of dealers
	 */
	public Collection getDealersOfUpdateLocation() {
		StringBuffer buf = new StringBuffer();
		buf.append(" tbldealer.locationid = ").append(str(getUpdateLocationId("L00000")));
		return getCollectionWithCondition(buf.toString());
	}

	/**
	 * This method is responsible for getting the stored procedure that
	 * deletes the dealer.
	 * @return the String of the stored procedure
	 */
	protected String getDeleteDealerStoredProcedure() {
		return "sp_jisp_base_deldealer";
	}

	/**
	 * This method is responsible to carry out delete all (could be one) selected dealer info into a collection
	 * @return a Collection of Vectored SQL statements
	 */
	protected Collection getDeleteSqls(Collection userSelectedDealerIDs) {
		String sqlCondition = getWithCondition(userSelectedDealerIDs, "OR", getFieldAlias());
		StringBuffer delStmt = new StringBuffer();
		delStmt.append("delete from tbldealer ").append(" where ").append(sqlCondition);
		Vector stmtVectors = new Vector();
		stmtVectors.add(delStmt.toString());
		return stmtVectors;
	}

	/**
	 * This method is responsible for returning the detail helper of each dealer.
	 * @return a Collection of dealer address and phone helpers
	 */
	protected Collection getDetailHelper(IDBContext helper) {
		Vector details = new Vector();
		details.addElement(new DealerAddressHelper((IServerContext) helper));
		details.addElement(new DealerPhoneHelper((IServerContext) helper));
		return details;
	}

	/**
	 * This method is responsible for returning the key field of the dealer table
	 * @return a String of dealer
	 */
	protected String getFieldAlias() {
		return "tbldealer.dealerid";
	}

	/**
	 * This method is expected to be overridden
	 * Set main conditional elements affected by main select SQL statement
	 * @return a String of additional attributes
	 */
	protected String getFirstJoinForBaseSelectSql() {
		return " and ";
	}

	/**
	 * This method is responsible to carry out (Insert into all (could be one) selected dealer info into a collection
	 * @return a Collection of Vectored SQL statements
	 */
	protected Collection getInsertSqls(Object obj) {
		DealerInfo dealer = (DealerInfo)obj;
		dealer.setAccountType(getAccountType());
		Collection stmtVectors = super.getInsertSqls(obj);
		StringBuffer insColStmt = new StringBuffer();
		StringBuffer insValStmt = new StringBuffer();

		// generate new id
		String did = getNextPrimaryKey("tbldealer", "dealerid", "D", 10);

		dealer.setDealerId(did);

		dealer.setStaffId(getStaffId());

		if (dealer.getLogin() == null || dealer.getLogin().trim().length() == 0) {
		dealer.setLogin(did);
		}
		if (dealer.getPassword() == null || dealer.getPassword().trim().length() == 0) {
			dealer.setPassword((String) CDSerialid.genRanSeries(8, 1).firstElement());
		}
		if (dealer.getLocationId() == null) {
			dealer.setLocationId(getUpdateLocationId("L00000"));
		}


		String guarantorId = (dealer.getGuarantorId() != null && !(dealer.getGuarantorId()).equals(""))
				? dealer.getGuarantorId() : dealer.getDealerId();
		
		if (dealer.getAlias() == null) {
			dealer.setAlias(did.substring(4));
		}

		// populate the corresponding columns of tbldealer
		// ------ main part
		insColStmt.append("insert into tbldealer ( ")
		.append(" dealerid,lastname,dealertype,companyname,firstname,")
		.append(" createdate,active,staffid,")
		.append(" lastmodified,attn,")
		.append(" deactivatedate,")
		.append(" defaddresstypeid,defphonetypeid,defaultemail,")
		.append(" discamount,disctype,fax,")
		.append(" acctid,alias,login,password,locationid");

		insValStmt.append(" ) values (")
		.append(str(dealer.getDealerId()) ).append(", ")
		.append(str(dealer.getLastName()) ).append(", ")
		.append(str(getDealerType()) ).append(", ")
		.append(str(dealer.getCompanyName()) ).append(", ")
		.append(str(dealer.getFirstName()) ).append(", ")
		.append(str(dealer.getCreateDate()) ).append(", ")
		.append(str(dealer.getActive()) ).append(", ")
		.append(str(dealer.getStaffId()) ).append(", ")
		.append(str(dealer.getLastModified()) ).append(", ")
		.append(str(dealer.getContactPerson()) ).append(", ")
		.append(str(dealer.getDeactivateDate()) ).append(", ")
		.append(str(dealer.getDefaultAddressTypeId()) ).append(", ")
		.append(str(dealer.getDefaultPhoneTypeId()) ).append(", ")
		.append(str(dealer.getDefaultEmail()) ).append(", ")
		.append(str(dealer.getDiscountAmount()) ).append(", ")
		.append(str(dealer.getDiscountType()) ).append(", ")
		.append(str(dealer.getFax()) ).append(", ")
		.append(str(dealer.getAcctID()) ).append(", ")
		.append(str(dealer.getAlias()) ).append(", ")
		.append(str(dealer.getLogin()) ).append(", ")
		.append(str(dealer.getPassword()) ).append(", ")
		.append(str(dealer.getLocationId()) ).append(" )");


		// make final string for insert action
		String insertStmt = insColStmt + "" + insValStmt;

		if (stmtVectors == null) {
			stmtVectors = new Vector();
		}
		stmtVectors.add(insertStmt);

		return stmtVectors;

	}

	/**
	 * This method is responsible to get the dealer ID
	 * @return the dealer ID
	 */
	protected Object getKey(Object obj) {
		DealerInfo dealer = (DealerInfo) obj;
		return dealer.getDealerId();
	}

	/**
	 * This method is responsible to get an object of dealer
	 * @return an object of DealerInfo
	 */
	protected Object getNewObject() {
		return new DealerInfo();
	}

	/**
	 * This method is responsible to get an object of dealer view
	 * @return an object of DealerViewInfo
	 */
	protected Object getNewViewObject() {
		return new DealerViewInfo();
	}

	/**
	 * This method is responsible to get login staff ID
	 * @return a String of staff id
	 */
	public String getStaffId() {
		String staffId = null;
		if (getLoginInfo() != null) {
			staffId = ((LoginInfo) getLoginInfo()).getStaffId();
			if (staffId != null) return staffId;
		}
		return "S000000000";
	}

	/**
	 * This method is responsible to carry out Update all (could be one) selected dealer info into a collection
	 * @return a Collection of Vectored SQL statements
	 */
	protected Collection getUpdateSqls(Object obj) {
		DealerInfo dealer = (DealerInfo) obj;
		StringBuffer updSqlStmt = new StringBuffer();

		if (dealer.getAlias() == null) {
			dealer.setAlias(dealer.getDealerId().substring(0, 6));
		}

		// populate the corresponding columns of tbldealer
		updSqlStmt.append("update ")
		.append(" tbldealer ")
		.append(" set ")
		.append("    ").append("lastname").append(" = ").append(str(dealer.getLastName())).append(", ")
		.append("  ").append("dealertype").append(" = ").append(str(getDealerType())).append(", ")
		.append("  ").append("companyname").append(" = ").append(str(dealer.getCompanyName())).append(", ")
		.append("  ").append("firstname").append(" = ").append(str(dealer.getFirstName())).append(", ")
		.append("  ").append("createdate").append(" = ").append(str(dealer.getCreateDate())).append(", ")
		.append("  ").append("active").append(" = ").append(str(dealer.getActive())).append(", ")
		.append("  ").append("staffid").append(" = ").append(str(dealer.getStaffId())).append(", ")
		.append("  ").append("attn").append(" = ").append(str(dealer.getContactPerson())).append(", ")
		.append("  ").append("deactivatedate").append(" = ").append(str(dealer.getDeactivateDate())).append(", ")
		.append("  ").append("defaddresstypeid").append(" = ").append(str(dealer.getDefaultAddressTypeId())).append(", ")
		.append("  ").append("defphonetypeid").append(" = ").append(str(dealer.getDefaultPhoneTypeId())).append(", ")
		.append("  ").append("defaultemail").append(" = ").append(str(dealer.getDefaultEmail())).append(", ")
		.append("  ").append("discamount").append(" = ").append(str(dealer.getDiscountAmount())).append(", ")
		.append("  ").append("disctype").append(" = ").append(str(dealer.getDiscountType())).append(", ")
		.append("  ").append("fax").append(" = ").append(str(dealer.getFax())).append(", ")
		.append("  ").append("alias").append(" = ").append(str(dealer.getAlias()))
		.append(" where (")
		.append("  ").append("dealerid").append(" = ").append(str(dealer.getDealerId()))
		.append(") ");

		// make final string for the update action
		String updateStmt = updSqlStmt.toString();

		Vector results = new Vector();
		results.add(updateStmt);
		return results;
	}

	/**
	 * This method is responsible to set SQL parameters for all the view-attributes
	 * @return a String of the selected view fields
	 */
	protected String getViewBaseSelectParams() {
		String viewFields = " tbldealer.dealerid,tbldealer.lastname,"
		+ "tbldealer.firstname,tbldealer.companyname,tbldealer.discamount,"
		+ " tbldealer.defaultemail , tbldealer.createdate" + "";
	return viewFields;
	}

	/**
	 * This method is responsible for retrieving dealer objects
	 * @return a dealer object
	 */
	protected Object makeObject(Object obj, Iterator rs) {
		DealerInfo dealer = (DealerInfo) super.makeObject(obj, rs);
		Number num = null;
		String str = null;
		Date d = null;

		dealer.setDealerId((String) rs.next());
		dealer.setLastName((String) rs.next());

		str = (String) rs.next();
		if (str != null) {
			dealer.setDealerType(str.charAt(0));
		}

		dealer.setCompanyName((String) rs.next());
		dealer.setFirstName((String) rs.next());

		d = (Date) rs.next();
		dealer.setCreateDate(d);

		str = (String) rs.next();
		if (str != null) {
			dealer.setActive(str.charAt(0));
		}
		dealer.setStaffId((String) rs.next());

		d = (Date) rs.next();
		dealer.setLastModified(d);
		dealer.setContactPerson((String) rs.next());

		d = (Date) rs.next();
		dealer.setDeactivateDate(d);
		dealer.setDefaultAddressTypeId((String) rs.next());
		dealer.setDefaultPhoneTypeId((String) rs.next());
		dealer.setDefaultEmail((String) rs.next());

		num = (Number) rs.next();
		if (num != null) {
			dealer.setDiscountAmount(num.floatValue());
		}

		str = (String) rs.next();
		if (str != null) {
			dealer.setDiscountType(str.charAt(0));
		}

		dealer.setFax((String) rs.next());
		dealer.setAlias((String) rs.next());
		dealer.setLocationId((String) rs.next());
		return dealer;
	}

	/**
	 * This method is responsible for retrieving dealer view objects
	 * @return a dealer view object
	 */
	protected Object makeViewObject(Object obj, Iterator rs) {
		String viewFields = " tbldealer.dealerid,tbldealer.lastname,tbldealer.firstname,tbldealer.companyname,tbldealer.discamount,tbldealer.active";
		DealerViewInfo dealer = (DealerViewInfo) obj;
		dealer.setDealerId((String) rs.next());
		dealer.setLastName((String) rs.next());
		dealer.setFirstName((String) rs.next());
		dealer.setCompanyName((String) rs.next());
		Number num = (Number) rs.next();
		dealer.setDiscountAmount(convertFloat(num));
		dealer.setDefaultEmail((String) rs.next());
		dealer.setCreateDate((Date)rs.next());
		return dealer;
	}

	/**
	 * This method is responsible for updating password of a dealer
	 * @param dealerId         String of the dealer's id
	 * @param newPassword      String of the new password
	 * @param oldPassword      String of the old password
	 * @return an of integer that shows whether the action of password reset is successful
	 */
	public int resetPassword(String dealerId, String newPassword, String oldPassword) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("update tbldealer set password = ");
		buffer.append(str(newPassword));
		buffer.append(" where dealerid = ");
		buffer.append(str(dealerId));
		buffer.append(" and password = ");
		buffer.append(str(oldPassword));

		return fireUpdate(buffer.toString());
	}

	/**
	 * This method is responsible for preparing and updating a dealer record.
	 * @param dealer the Dealer whose record will be updated
	 * @return the updated Dealer info together with any errors occurred
	 */
	public ResultObject updateDealer(DealerInfo dealer) {
		beginTransaction();
		boolean successful = false;
		ResultObject result = null;

		try {
			result = update(dealer);
			successful = !(result.isError());
		} finally {
			endTransaction(successful);
		}

		return new ResultObject(result.getErrorCode(), dealer);
	}

	/**
	 * This method is responsible for updating the login info of the dealer
	 * @return the updated Dealer info together with any errors occurred
	 */
	public ResultObject updateLoginInfoDealer(DealerInfo dealer) {
		int nResult = 0;
		StringBuffer buf = new StringBuffer();
		if (checkLoginStaus(dealer) == 0) {
			buf.append( "update tbldealer set login=").append(str(dealer.getLogin().trim()));
			buf.append(" where dealerid=").append(str(dealer.getDealerId()));
			nResult = fireUpdate(buf.toString());

			if (nResult < 0) {
				return new ResultObject(nResult, dealer);
			} else {
				return new ResultObject(1, dealer);
			}
		}
			return new ResultObject(-1, dealer);
	}

}
