/*
 * Reads and writes direct customers, which are the rows of tbldealer whose dealertype is 'C', by
 * building SQL text and handing it to the inherited JISPMasterTranHelper machinery. The public
 * create and update methods wrap the inherited insert and update in a transaction. The protected
 * overrides supply the pieces for the generated SQL: the column lists, the base where clause, the
 * key, the insert/update/delete statements, and the row-to-object mapping. makeObject and
 * makeViewObject read column values positionally, so their read order must match
 * getBaseSelectParams and getViewBaseSelectParams. Address and phone details are handled by two
 * detail helpers built on the same server context.
 */
package jisp.base.server;

import eleclipse.util.CDSerialid;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoginInfo;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DirectCustomerInfo;
import jisp.base.DirectCustomerViewInfo;

/**
 * DirectCustomerHelper is a Helper to handle the jisp.base.DirectCustomer
 * Object
 * 
 */
public class DirectCustomerHelper extends JISPMasterTranHelper {

	/**
	 * The context goes straight to the superclass, and this class keeps no state of its own. Every
	 * query, transaction call and login lookup below therefore works through that context.
	 */
	public DirectCustomerHelper(IServerContext ctx) {
		super(ctx);
	}

	/**
	 * create DirectCustomer Information.
	 * 
	 * @param directCustomer
	 *            DirectCustomer object.
	 * @return Must have ResultType/ResultMessage/ResultObject.
	 */
	public ResultObject createDirectCustomer(DirectCustomerInfo directCustomer) {
		ResultObject result = null;
		boolean success = false;

		// The transaction must be open before insert runs so that the dealer row and any rows
		// added by the superclass SQL are committed or rolled back together by endTransaction.
		beginTransaction();
		try {
			result = insert(directCustomer);
			success = !result.isError();
		} finally {
			endTransaction(success);
		}
		// The returned ResultObject carries the passed-in instance, not a copy. Any id, login,
		// password and staff id that getInsertSqls set on it while building the insert are
		// therefore visible to the caller.
		return new ResultObject(result.getErrorCode(), directCustomer);
	}

	public Collection getAllActiveDirectCustomer() {
		// The condition needs no leading where or and, since it is appended to
		// getBaseSelectCondition, which already has a where clause, joined by
		// getFirstJoinForBaseSelectSql. The two str('Y') and str('C') values are passed as
		// characters here, unlike the quoted literal 'C' in the base condition.
		String searchCondition = new StringBuffer(" tbldealer.active = ").append(str('Y')).append(" and tbldealer.dealertype= ")
				.append(str('C')).toString();
		return getCollectionWithCondition(searchCondition);
	}

	public Collection getAllActiveDirectCustomerViews() {
		String searchCondition = new StringBuffer(" tbldealer.active = ").append(str('Y')).append(" and tbldealer.dealertype= ")
				.append(str('C')).toString();
		return getViewCollectionWithCondition(searchCondition);
	}

	/**
	 * Same filter as getAllActiveDirectCustomer plus a location restriction. The location id comes
	 * from getUpdateLocationId, called with the literal "L00000".
	 */
	public Collection getAllActiveDirectCustomersOfUpdateLocation() {
		String searchCondition = new StringBuffer(" tbldealer.dealertype = ").append(str('C')).append(" and tbldealer.active= ").append(
				str('Y')).append(" and tbldealer.locationid = ").append(str(getUpdateLocationId("L00000"))).toString();
		return getCollectionWithCondition(searchCondition);
	}

	/**
	 * Returns null, not an empty collection, when there are no direct customers at all. Callers
	 * must check for null before iterating.
	 */
	public Collection getAllDirectCustomerViews(Collection customers) {
		Collection result = null;
		Collection allCustomers = getAllDirectCustomers();
		Collection allCustomerIds = new Vector();
		String condition = null;

		// Collects the dealer id of every direct customer so the view query can be limited to
		// those ids with an OR list on tbldealer.dealerid.
		if (allCustomers != null) {
			for (Iterator e = allCustomers.iterator(); e.hasNext();)
				allCustomerIds.add(((DirectCustomerInfo) e.next()).getDirectCustomerId());
		}
		if (!allCustomerIds.isEmpty()) {
			String searchCondition = createSearchCondition(customers);
			// An empty condition from createSearchCondition means the caller's customers add no
			// filter, so only the id list is used. Otherwise both parts are joined with and.
			if (searchCondition.equals(""))
				condition = getWithCondition(allCustomerIds, "or", "tbldealer.dealerid");
			else
				condition = new StringBuffer(searchCondition).append(" and ").append(
						getWithCondition(allCustomerIds, "or", "tbldealer.dealerid")).toString();
			result = getViewCollectionWithCondition(condition);
		}
		return result;
	}

	public Collection getAllDirectCustomers() {
		return getAllDataCollection();
	}

	/**
	 * Unlike getAllActiveDirectCustomersOfUpdateLocation, this adds no active filter, so inactive
	 * customers at the location are returned too.
	 */
	public Collection getAllDirectCustomersOfUpdateLocation() {
		String searchCondition = new StringBuffer(" tbldealer.dealertype = 'C'  and tbldealer.locationid = ").append(
				str(getUpdateLocationId("L00000"))).toString();
		return getCollectionWithCondition(searchCondition);
	}

	/**
	 * Every inherited select starts from this clause, so each query here excludes dealer id
	 * "D000000000" and rows whose dealertype is not 'C', whatever extra condition is appended.
	 */
	protected String getBaseSelectCondition() {
		return new StringBuffer(" from tbldealer where tbldealer.dealerid != ").append(str("D000000000")).append(
				" and tbldealer.dealertype = 'C' ").toString();
	}

	/**
	 * The column order here is the contract for makeObject, which reads values one by one with
	 * i.next(). Adding, removing or reordering a column requires the same change there, and in the
	 * insert and update column lists.
	 */
	protected String getBaseSelectParams() {
		return " tbldealer.dealerid,tbldealer.lastname,tbldealer.dealertype,tbldealer.companyname, tbldealer.firstname,tbldealer.guarantorid,tbldealer.taxrate1,tbldealer.guarantorname, tbldealer.taxrate2,tbldealer.createdate,tbldealer.active,tbldealer.taxid, tbldealer.staffid,tbldealer.lastmodified,tbldealer.attn,tbldealer.stmtmethod, tbldealer.emailrcpt,tbldealer.laststmt,tbldealer.nextstmt,tbldealer.custbillday, tbldealer.nostatement,tbldealer.nolatenotice,tbldealer.nodeactivate,tbldealer.latedate, tbldealer.deactivatedate,tbldealer.referralid,tbldealer.referralname,tbldealer.cctype, tbldealer.ccnumber,tbldealer.ccdate,tbldealer.defaddresstypeid,tbldealer.defphonetypeid, tbldealer.defaultemail,tbldealer.ponumber,tbldealer.discamount,tbldealer.disctype, tbldealer.fax,tbldealer.salesid,tbldealer.referraltypeid,tbldealer.login, tbldealer.password,tbldealer.locationid,tbldealer.dealercomment";
	}

	/**
	 * The tbldealer delete is placed first in the list, and any statements from the superclass
	 * follow it.
	 */
	protected Collection getDeleteSqls(Collection keys) {
		String sql = new StringBuffer("delete from").append(" tbldealer ").append(" where ").append(
				getWithCondition(keys, "OR", getFieldAlias())).toString();
		Vector sqls = new Vector();

		sqls.add(sql);

		// -- 上位年表のSQL分を追加する
		Collection superSql = super.getDeleteSqls(keys);
		if (superSql != null) {
			sqls.addAll(superSql);
		}

		return sqls;
	}

	/**
	 * Returns the address and phone helpers that handle this customer's detail rows. The cast
	 * assumes the context is an IServerContext; any other IDBContext fails with
	 * ClassCastException.
	 */
	protected Collection getDetailHelper(IDBContext iCtx) {
		Vector helpers = new Vector();
		IServerContext ctx = (IServerContext) iCtx;

		helpers.addElement(new DirectCustomerAddressHelper(ctx));
		helpers.addElement(new DirectCustomerPhoneHelper(ctx));

		return helpers;
	}

	/**
	 * The condition uses the bare column name dealerid without the tbldealer prefix used
	 * elsewhere. It is still appended to the base condition, so a non-'C' dealer with this id is
	 * not returned.
	 */
	public Collection getDirectCustomerById(String customerId) {
		String searchCondition = new StringBuffer(" dealerid = ").append(str(customerId)).toString();
		return getCollectionWithCondition(searchCondition);
	}

	/**
	 * The dealertype test repeats the one already in getBaseSelectCondition, so this returns the
	 * same rows as getAllDataCollection would through the base select.
	 */
	public Collection getDirectCustomers() {
		return getCollectionWithCondition(" dealertype = 'C' ");
	}

	/**
	 * Used as the key column in delete conditions. It must name the same column that getKey's
	 * value identifies.
	 */
	protected String getFieldAlias() {
		return "tbldealer.dealerid";
	}

	/**
	 * The base condition already contains a where clause, so any extra condition is joined with
	 * and.
	 */
	protected String getFirstJoinForBaseSelectSql() {
		return " and ";
	}

	/**
	 * Builds the tbldealer insert and also assigns the generated key, login, password and staff id
	 * onto the passed object. Calling it twice for one object therefore assigns a fresh key each
	 * time.
	 */
	protected Collection getInsertSqls(Object obj) {
		DirectCustomerInfo directCustomer = (DirectCustomerInfo) obj;
		Collection sqls = null;

		// -- 上位DealerテーブルのSQLを作成する
		String dealerKey = getNextPrimaryKey("tbldealer", "dealerid", "D", 10);
		String staffId = getStaffId();

		directCustomer.setDirectCustomerId(dealerKey);
		// The initial password is the first element of the series returned by
		// CDSerialid.genRanSeries(8, 1), cast to String. It is stored on the object so the insert
		// and the returned result hold the same value.
		directCustomer.setLogin(dealerKey); // login defaults to the dealerId
		directCustomer.setPassword((String) CDSerialid.genRanSeries(8, 1).firstElement()); // a random password
		directCustomer.setStaffId(staffId);

		// without a guarantor the customer is its own guarantor
		String guarantorId;
		// A null or empty guarantor id makes the new dealer id the guarantor, for example
		// D0000000123 guarantees itself. Only the SQL gets this value; the object's own guarantor
		// id field is left unchanged.
		if (directCustomer.getGuarantorId() != null && !directCustomer.getGuarantorId().equals(""))
			guarantorId = directCustomer.getGuarantorId();
		else
			guarantorId = directCustomer.getDirectCustomerId();
		// The value list must stay in the same order as the column list. Each value passes through
		// str, and the guarantor column uses the local guarantorId rather than the object's field.
		String sql = new StringBuffer("insert into tbldealer ( ").append(" dealerid,lastname,dealertype,companyname,firstname, ").append(
				" guarantorid,taxrate1,guarantorname,taxrate2, ").append(" createdate,active,taxid,staffid, ").append(
				" lastmodified,attn,stmtmethod,emailrcpt, ").append(" laststmt,nextstmt,custbillday,nostatement, ").append(
				" nolatenotice,nodeactivate,latedate,deactivatedate, ").append(
				" referralid,referralname,cctype,ccnumber, ").append(" ccdate,defaddresstypeid,defphonetypeid,defaultemail, ").append(
				" ponumber,discamount,disctype,fax, ").append(" salesid,referraltypeid,login,password, ").append(
				" locationid,dealercomment ").append(") values (").append(str(directCustomer.getDirectCustomerId())).append(", ").append(
				str(directCustomer.getLastName())).append(", ").append(str(directCustomer.getDirectCustomerType())).append(", ").append(
				str(directCustomer.getCompanyName())).append(", ").append(str(directCustomer.getFirstName())).append(", ").append(
				str(guarantorId)).append(", ").append(str(directCustomer.getTaxRate1())).append(", ").append(
				str(directCustomer.getGuarantorName())).append(", ").append(str(directCustomer.getTaxRate2())).append(", ").append(
				str(directCustomer.getCreateDate())).append(", ").append(str(directCustomer.getActive())).append(", ").append(
				str(directCustomer.getTaxId())).append(", ").append(str(directCustomer.getStaffId())).append(", ").append(
				str(directCustomer.getLastModified())).append(", ").append(str(directCustomer.getContactPerson())).append(", ").append(
				str(directCustomer.getStatementMethod())).append(", ").append(str(directCustomer.getEmailReceipt())).append(", ").append(
				str(directCustomer.getLastStatement())).append(", ").append(str(directCustomer.getNextStatement())).append(", ").append(
				str(directCustomer.getCustomerBillDay())).append(", ").append(str(directCustomer.getNoStatement())).append(", ").append(
				str(directCustomer.getNoLateNotice())).append(", ").append(str(directCustomer.getNoDeactivate())).append(", ").append(
				str(directCustomer.getLateDate())).append(", ").append(str(directCustomer.getDeactivateDate())).append(", ").append(
				str(directCustomer.getReferralId())).append(", ").append(str(directCustomer.getReferralName())).append(", ").append(
				str(directCustomer.getCCType())).append(", ").append(str(directCustomer.getCCNumber())).append(", ").append(
				str(directCustomer.getCCDate())).append(", ").append(str(directCustomer.getDefaultAddressTypeId())).append(", ").append(
				str(directCustomer.getDefaultPhoneTypeId())).append(", ").append(str(directCustomer.getDefaultEmail())).append(", ").append(
				str(directCustomer.getPONumber())).append(", ").append(str(directCustomer.getDiscountAmount())).append(", ").append(
				str(directCustomer.getDiscountType())).append(", ").append(str(directCustomer.getFax())).append(", ").append(
				str(directCustomer.getSalesId())).append(", ").append(str(directCustomer.getReferralTypeId())).append(", ").append(
				str(directCustomer.getLogin())).append(", ").append(str(directCustomer.getPassword())).append(", ").append(
				str(directCustomer.getLocationId())).append(", ").append(str(directCustomer.getDirectCustomerComment())).append(" )")
				.toString();

		// -- 上位年表のSQL分を追加する
		sqls = super.getInsertSqls(obj);
		// A null list from the superclass is replaced so the dealer insert always has somewhere to
		// go. Here the dealer insert is added after the superclass statements, the reverse of the
		// update and delete order.
		if (sqls == null) {
			sqls = new Vector();
		}
		// The Collection returned by super.getInsertSqls is added to directly, so it must support
		// add.
		sqls.add(sql);

		return sqls;
	}

	protected Object getKey(Object obj) {
		return ((DirectCustomerInfo) obj).getDirectCustomerId();
	}

	protected Object getNewObject() {
		return new DirectCustomerInfo();
	}

	protected Object getNewViewObject() {
		return new DirectCustomerViewInfo();
	}

	/**
	 * this function will return the staffId as per the user Logged in.
	 * 
	 * @return staffId
	 */
	public String getStaffId() {
		// Falls back to the literal "S000000000" in two cases: when there is no login info, or
		// when the login info has no staff id.
		String staffId = null;
		if (getLoginInfo() != null) {
			staffId = ((LoginInfo) getLoginInfo()).getStaffId();
		} else {
			return "S000000000";
		}
		if (staffId != null) {
			return staffId;
		}
		return "S000000000";
	}

	/**
	 * This method is called from update().<br>
	 * You must overwrite this method to edit SQL for this object.<br>
	 * 
	 * Only update in this object except by detail objects.<br>
	 * 
	 * 
	 * @param staticObj
	 *            update object.
	 */
	protected Collection getUpdateSqls(Object staticObj) {

		// Unlike insert, update writes the guarantor id as the object holds it. A null or empty
		// guarantor is not replaced by the customer's own id here.
		DirectCustomerInfo directCustomer = (DirectCustomerInfo) staticObj;

		// The login column is overwritten with the dealer id on every update, whatever getLogin()
		// returns, while password is taken from the object. The where clause matches on dealerid
		// alone, so the object's id must already be set.
		String sql = new StringBuffer("update ").append(" tbldealer ").append(" set ").append("  lastname = ").append(
				str(directCustomer.getLastName())).append(", ").append("  dealertype = ").append(
				str(directCustomer.getDirectCustomerType())).append(", ").append("  companyname = ").append(
				str(directCustomer.getCompanyName())).append(", ").append("  firstname = ")
				.append(str(directCustomer.getFirstName())).append(", ").append("  guarantorid = ").append(
						str(directCustomer.getGuarantorId())).append(", ").append("  taxrate1 = ").append(
						str(directCustomer.getTaxRate1())).append(", ").append("  guarantorname = ").append(
						str(directCustomer.getGuarantorName())).append(", ").append("  taxrate2 = ").append(
						str(directCustomer.getTaxRate2())).append(", ").append("  createdate = ").append(
						str(directCustomer.getCreateDate())).append(", ").append("  active = ").append(
						str(directCustomer.getActive())).append(", ").append("  taxid = ").append(str(directCustomer.getTaxId()))
				.append(", ").append("  staffid = ").append(str(directCustomer.getStaffId())).append(", ").append(
						"  lastmodified = ").append(str(directCustomer.getLastModified())).append(", ").append("  attn = ").append(
						str(directCustomer.getContactPerson())).append(", ").append("  stmtmethod = ").append(
						str(directCustomer.getStatementMethod())).append(", ").append("  emailrcpt = ").append(
						str(directCustomer.getEmailReceipt())).append(", ").append("  laststmt = ").append(
						str(directCustomer.getLastStatement())).append(", ").append("  nextstmt = ").append(
						str(directCustomer.getNextStatement())).append(", ").append("  custbillday = ").append(
						str(directCustomer.getCustomerBillDay())).append(", ").append("  nostatement = ").append(
						str(directCustomer.getNoStatement())).append(", ").append("  nolatenotice = ").append(
						str(directCustomer.getNoLateNotice())).append(", ").append("  nodeactivate = ").append(
						str(directCustomer.getNoDeactivate())).append(", ").append("  latedate = ").append(
						str(directCustomer.getLateDate())).append(", ").append("  deactivatedate = ").append(
						str(directCustomer.getDeactivateDate())).append(", ").append("  referralid = ").append(
						str(directCustomer.getReferralId())).append(", ").append("  referralname = ").append(
						str(directCustomer.getReferralName())).append(", ").append("  cctype = ").append(
						str(directCustomer.getCCType())).append(", ").append("  ccnumber = ").append(
						str(directCustomer.getCCNumber())).append(", ").append("  ccdate = ")
				.append(str(directCustomer.getCCDate())).append(", ").append("  defaddresstypeid = ").append(
						str(directCustomer.getDefaultAddressTypeId())).append(", ").append("  defphonetypeid = ").append(
						str(directCustomer.getDefaultPhoneTypeId())).append(", ").append("  defaultemail = ").append(
						str(directCustomer.getDefaultEmail())).append(", ").append("  ponumber = ").append(
						str(directCustomer.getPONumber())).append(", ").append("  discamount = ").append(
						str(directCustomer.getDiscountAmount())).append(", ").append("  disctype = ").append(
						str(directCustomer.getDiscountType())).append(", ").append("  fax = ").append(str(directCustomer.getFax()))
				.append(", ").append("  salesid = ").append(str(directCustomer.getSalesId())).append(", ").append(
						"  referraltypeid = ").append(str(directCustomer.getReferralTypeId())).append(", ")
				// login is reset to the dealerId
				.append("  login = ").append(str(directCustomer.getDirectCustomerId())).append(", ").append("  password = ").append(
						str(directCustomer.getPassword())).append(", ").append("  locationid = ").append(
						str(directCustomer.getLocationId())).append(", ").append("  dealercomment = ").append(
						str(directCustomer.getDirectCustomerComment())).append(" where (").append("  dealerid = ").append(
						str(directCustomer.getDirectCustomerId())).append(") ").toString();

		// The dealer update comes first, and the superclass statements follow.
		Vector sqls = new Vector();
		sqls.add(sql);

		// -- 上位年表のSQL分を追加する
		Collection superSql = super.getUpdateSqls(staticObj);
		if (superSql != null) {
			sqls.addAll(superSql);
		}
		return sqls;
	}

	/**
	 * Column order must match makeViewObject's reads: id, first name, last name, attn, create
	 * date, then company name.
	 */
	protected String getViewBaseSelectParams() {
		return "tbldealer.dealerid, tbldealer.firstname, tbldealer.lastname, tbldealer.attn, tbldealer.createdate "
				+ ", tbldealer.companyname";

	}

	/**
	 * Maps one result row, read in getBaseSelectParams order, onto the given object. A null column
	 * leaves the object's existing or default value in place instead of setting null.
	 */
	protected Object makeObject(Object obj, Iterator i) {
		DirectCustomerInfo directCustomer = (DirectCustomerInfo) obj;
		// -- 上位年表のAttribute分を追加する
		Number taxRate1 = null;
		Number taxRate2 = null;
		Number custbillday = null;
		Number discamount = null;
		Object o = null;

		directCustomer.setDirectCustomerId((String) i.next());
		directCustomer.setLastName((String) i.next());
		// Single-character flags are read as strings, and only their first character is kept. A
		// non-null value must therefore be non-empty, or charAt(0) throws.
		o = i.next();
		if (o != null)
			directCustomer.setDirectCustomerType(((String) o).charAt(0));
		directCustomer.setCompanyName((String) i.next());
		directCustomer.setFirstName((String) i.next());
		directCustomer.setGuarantorId((String) i.next());
		// Numeric columns arrive as Number so any numeric driver type works. Tax rates and
		// discount become float and the bill day int, so a value like 7.5 for the bill day would
		// be truncated to 7.
		taxRate1 = (Number) i.next();
		if (taxRate1 != null)
			directCustomer.setTaxRate1(taxRate1.floatValue());
		directCustomer.setGuarantorName((String) i.next());
		taxRate2 = (Number) i.next();
		if (taxRate2 != null)
			directCustomer.setTaxRate2(taxRate2.floatValue());
		directCustomer.setCreateDate((Date) i.next());
		o = i.next();
		if (o != null)
			directCustomer.setActive(((String) o).charAt(0));
		o = i.next();
		if (o != null)
			directCustomer.setTaxId(((String) o).charAt(0));
		directCustomer.setStaffId((String) i.next());
		directCustomer.setLastModified((Date) i.next());
		directCustomer.setContactPerson((String) i.next());
		directCustomer.setStatementMethod((String) i.next());
		o = i.next();
		if (o != null)
			directCustomer.setEmailReceipt(((String) o).charAt(0));
		directCustomer.setLastStatement((Date) i.next());
		directCustomer.setNextStatement((Date) i.next());
		custbillday = (Number) i.next();
		if (custbillday != null)
			directCustomer.setCustomerBillDay(custbillday.intValue());
		o = i.next();
		if (o != null)
			directCustomer.setNoStatement(((String) o).charAt(0));
		o = i.next();
		if (o != null)
			directCustomer.setNoLateNotice(((String) o).charAt(0));
		o = i.next();
		if (o != null)
			directCustomer.setNoDeactivate(((String) o).charAt(0));
		directCustomer.setLateDate((Date) i.next());
		directCustomer.setDeactivateDate((Date) i.next());
		directCustomer.setReferralId((String) i.next());
		directCustomer.setReferralName((String) i.next());
		directCustomer.setCCType((String) i.next());
		directCustomer.setCCNumber((String) i.next());
		directCustomer.setCCDate((Date) i.next());
		directCustomer.setDefaultAddressTypeId((String) i.next());
		directCustomer.setDefaultPhoneTypeId((String) i.next());
		directCustomer.setDefaultEmail((String) i.next());
		directCustomer.setPONumber((String) i.next());
		discamount = (Number) i.next();
		if (discamount != null)
			directCustomer.setDiscountAmount(discamount.floatValue());
		o = i.next();
		if (o != null)
			directCustomer.setDiscountType(((String) o).charAt(0));
		directCustomer.setFax((String) i.next());
		directCustomer.setSalesId((String) i.next());
		directCustomer.setReferralTypeId((String) i.next());
		// The login read here is the stored column, which getUpdateSqls keeps equal to the dealer
		// id.
		directCustomer.setLogin((String) i.next());
		directCustomer.setPassword((String) i.next());
		directCustomer.setLocationId((String) i.next());
		directCustomer.setDirectCustomerComment((String) i.next());

		return directCustomer;
	}

	/**
	 * Fills the lighter view object from the six columns of getViewBaseSelectParams, in that
	 * order, without null handling.
	 */
	protected Object makeViewObject(Object obj, Iterator i) {
		DirectCustomerViewInfo directCustomerView = (DirectCustomerViewInfo) obj;

		directCustomerView.setDealerId((String) i.next());
		directCustomerView.setFirstName((String) i.next());
		directCustomerView.setLastName((String) i.next());
		directCustomerView.setContactPerson((String) i.next());
		directCustomerView.setCreateDate((Date) i.next());
		directCustomerView.setCompanyName((String) i.next());
		return directCustomerView;
	}

	/**
	 * Update DirectCustomer information.
	 * 
	 * @param directCustomer
	 *            DirectCustomer object.
	 * @return Must have ResultType/ResultMessage.
	 */
	public ResultObject updateDirectCustomer(DirectCustomerInfo directCustomer) {
		ResultObject result = null;
		boolean success = false;

		// Same transaction pattern as createDirectCustomer: the update and any superclass
		// statements commit only when the result carries no error.
		beginTransaction();
		try {
			result = update(directCustomer);
			success = !result.isError();
		} finally {
			endTransaction(success);
		}
		// If update throws, this line is never reached and the exception escapes after rollback.
		// Otherwise the caller gets the error code with the same instance it passed in.
		return new ResultObject(result.getErrorCode(), directCustomer);
	}
}
