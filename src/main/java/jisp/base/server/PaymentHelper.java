/*
 * Reads and writes payment and credit-note rows of tblpayment by building SQL text and handing it
 * to query and update methods inherited from JISPTranHelper. The base class drives the hook
 * methods here: getBaseSelectParams lists columns in the order makeObject reads them back,
 * getViewBaseSelectParams does the same for makeViewObject, and the insert, update and delete
 * hooks return SQL strings for a PaymentInfo. Inserts draw a new id from a per-location prefix
 * that two hashtables cache for the life of the helper. Status-changing methods wrap their update
 * between beginTransaction and endTransaction, passing true only when the update reports changed
 * rows.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoginInfo;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.PaymentInfo;
import jisp.base.PaymentViewInfo;

/**
 * This class helps to get information about Payment from database
 */
public class PaymentHelper extends JISPTranHelper {
	
	/**
	 * Payment id prefixes keyed by location id, created on the first getPaymentPrefix call;
	 * lookups for a null location are never stored.
	 */
	private Hashtable m_hPaymentKey = null;
	/**
	 * Credit note prefixes keyed by location id, filled by getCreditNotePrefix in the same way.
	 */
	private Hashtable m_hCreditNoteKey = null;
	
	public PaymentHelper(IServerContext stubContext) {
		super(stubContext);
	}
	
	/**
	 * Adds amount to paymentamount of one row inside its own transaction and returns fireUpdate's
	 * row count, so 0 means no row had that id; endTransaction gets true only when at least one
	 * row changed.
	 */
	protected int addPaymentCreditPaidAmount(String paymentId, double amount) {
		int result = -1;
		boolean bSuccess = false;
		beginTransaction();
		try {
			result = fireUpdate(new StringBuffer().append(
					" update tblpayment set paymentamount=paymentamount+ " + str(amount)
							+ " where paymentid= " + str(paymentId)).toString());
			if (result > 0) {
				bSuccess = true;
			} else {
				System.out.println("Error while updating payment credit amount ...");
			}
		} finally {
			endTransaction(bSuccess);
		}
		return result;
	}
	
	/**
	 * Marks each non-cash payment with status F and its receipt date, all in one transaction.
	 * cntSuc counts processed payments and the loop stops at the first negative update result, so
	 * cntSuc then falls short of the collection size. For example, with three payments where the
	 * second update fails, cntSuc ends at 1, the error code stays -1 and endTransaction gets
	 * false.
	 */
	public ResultObject clearPayment(Collection payments) {
		int cntSuc = 0;
		ResultObject rObj = new ResultObject(-1, payments);
		boolean trans = false;
		beginTransaction();
		try {
			String staffName;
			int result = -1;
			if (payments != null && !payments.isEmpty()) {
				for (Iterator it = payments.iterator(); it.hasNext();) {
					PaymentInfo oPayment = (PaymentInfo) it.next();
					// A missing receipt date is set to ConstantDate.DB_DATE on the object itself,
					// so the caller sees it through the same objects held by the returned
					// ResultObject, cash payments included.
					if (oPayment.getReceiptDate() == null) {
						oPayment.setReceiptDate(ConstantDate.DB_DATE);
					}
					staffName = "";
					if (getLoginInfo() != null) {
						staffName = ((LoginInfo) getLoginInfo()).getFirstName()
								+ " "
								+ ((LoginInfo) getLoginInfo()).getLastName();
					}
					// cash payments need no clearing but still count as processed
					if (!oPayment.getPaymentType().equalsIgnoreCase("Cash")) {
						result = fireUpdate(new StringBuffer().append(
								" update tblpayment set receiptdate = "
										+ str(oPayment.getReceiptDate())
										+ " , paymentstatus = "
										+ str('F')
										+ " where paymentid = "
										+ str(oPayment.getPaymentId()))
								.toString());
						if (result < 0) {
							break;
						}
					}
					cntSuc++;
				}
			}
			// Error code 1 and a true transaction flag are set only when every payment was
			// processed; an empty collection gives 0 == 0 and so also reports success.
			if (cntSuc == payments.size()) {
				rObj.setErrorCode(1);
				trans = true;
			}
		} finally {
			endTransaction(trans);
		}
		return rObj;
	}
	
	/**
	 * Same shape as addPaymentCreditPaidAmount, but subtracts amount from creditamount instead of
	 * adding to paymentamount.
	 */
	protected int deductPaymentCreditAmount(String paymentId, double amount) {
		int result = -1;
		boolean bSuccess = false;
		beginTransaction();
		try {
			result = fireUpdate(new StringBuffer().append(
					" update tblpayment set creditamount=creditamount - " + str(amount)
							+ " where paymentid= " + str(paymentId)).toString());
			if (result > 0) {
				bSuccess = true;
			} else {
				System.out.println("Error while updating payment credit amount ...");
			}
		} finally {
			endTransaction(bSuccess);
		}
		return result;
	}
	
	/**
	 * Collects only the payment ids and passes them to the inherited delete; with a null
	 * collection nothing is deleted and the result code is -1.
	 */
	public ResultObject deletePaymentInfo(Collection payments) {
		int result = -1;
		if (payments != null) {
			Iterator it = payments.iterator();
			Collection paymentIds = new Vector();
			while (it.hasNext()) {
				PaymentInfo oPayment = (PaymentInfo) it.next();
				paymentIds.add(oPayment.getPaymentId());
			}
			result = delete(paymentIds);
		}
		return new ResultObject(result, payments);
	}
	
	/**
	 * Credit notes are rows whose transactiontype is CR; this variant fills the short view objects
	 * from the getViewBaseSelectParams columns.
	 */
	public Collection getAllCreditNoteViews() {
		return getViewCollectionWithCondition(new StringBuffer().append(
				" tblpayment.transactiontype = " + str("CR")).toString());
	}
	
	/**
	 * Same CR filter as getAllCreditNoteViews but loads full PaymentInfo objects.
	 */
	public Collection getAllCreditNotes() {
		return getCollectionWithCondition(new StringBuffer().append(
				" tblpayment.transactiontype = " + str("CR")).toString());
	}
	
	public Collection getAllPayments() {
		return getAllDataCollection();
	}
	
	/**
	 * FROM clause the base class appends after the selected columns.
	 */
	protected String getBaseSelectCondition() {
		return " from tblpayment ";
	}
	
	/**
	 * Column order here must match the sequence of it.next() calls in makeObject; adding or moving
	 * a column means changing both in step.
	 */
	protected String getBaseSelectParams() {
		return " tblpayment.creditamount,tblpayment.ccexpiredate,tblpayment.ccname, tblpayment.ccnumber,tblpayment.custid,tblpayment.customertype, tblpayment.description,tblpayment.name,tblpayment.paymentamount, tblpayment.paydate,tblpayment.paymentcomment,tblpayment.paymentid,tblpayment.receiptdate, tblpayment.staffid,tblpayment.transactiontype,tblpayment.type, tblpayment.paymentstatus,  tblpayment.createdate,  tblpayment.reverseddate, tblpayment.bankid, tblpayment.refinvoiceid,  tblpayment.receiptno ";
	}
	
	/**
	 * getWithCondition joins one custid comparison per given id with or.
	 */
	public Collection getCollectionByCustomerID(Collection custids) {
		return getCollectionWithCondition(getWithCondition(custids, "or",
				"tblpayment.custid"));
	}
	
	/**
	 * Builds a half-open window from the start of begindate to the start of the day after enddate,
	 * so payments made on enddate are included. For example, begindate 3 Mar 14:20 and enddate 5
	 * Mar 09:00 give paydate >= 3 Mar 00:00:00 and paydate < 6 Mar 00:00:00.
	 */
	public Collection getCollectionByCustomerIDDateWise(Collection custids, Date begindate,
			Date enddate) {
		String condtn = "";
		Collection data = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(begindate);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		Calendar gc = Calendar.getInstance();
		gc.setTime(enddate);
		// Adding one DAY_OF_WEEK moves the date forward a day, rolling into the next month or year
		// where needed.
		gc.add(Calendar.DAY_OF_WEEK, 1);
		gc.set(Calendar.HOUR, 0);
		gc.set(Calendar.HOUR_OF_DAY, 0);
		gc.set(Calendar.MINUTE, 0);
		gc.set(Calendar.SECOND, 0);
		Date dtTo = gc.getTime();
		Date dtFrom = cal.getTime();
		// The trailing and joins this date window to the customer condition appended next.
		condtn = "tblpayment.paydate >= " + str(dtFrom) + " and tblpayment.paydate < "
				+ str(dtTo) + " and ";
		condtn = new StringBuffer().append(condtn)
				.append(getWithCondition(custids, "or", "tblpayment.custid")).toString();
		data = getCollectionWithCondition(condtn);
		return data;
	}
	
	/**
	 * One-day window starting at the exact time in begindate rather than at midnight, e.g. 10:30
	 * up to 10:30 the next day.
	 */
	public Collection getCollectionDateWise(Date begindate) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(begindate);
		cal.add(Calendar.DATE, 1);
		Date dtTo = cal.getTime();
		return getCollectionWithCondition(new StringBuffer().append(
				"tblpayment.paydate >= " + str(begindate) + " and tblpayment.paydate < "
						+ str(dtTo)).toString());
	}
	
	/**
	 * Returns the credit note id prefix for a location by reading CREDIT_NOTE_KEY through
	 * OptionsHelper and caching it per location. The first call only creates the map, so it always
	 * goes to OptionsHelper; later calls use the cache. A null location is looked up each time
	 * since it is never stored.
	 */
	public String getCreditNotePrefix(String locationOID) {
		String returnStr = null;
		if (m_hCreditNoteKey == null) {
			m_hCreditNoteKey = new Hashtable();
		} else {
			returnStr = (String) m_hCreditNoteKey.get(locationOID);
		}
		if (returnStr == null) {
			OptionsHelper oHelper = new OptionsHelper(getServerContext());
			oHelper.setLoginInfo(getLoginInfo());
			if (locationOID != null) {
				returnStr = oHelper.getValueForKey("CREDIT_NOTE_KEY", locationOID);
			} else {
				returnStr = oHelper.getValueForKey("CREDIT_NOTE_KEY", locationOID);
			}
			if (locationOID != null) {
				m_hCreditNoteKey.put(locationOID, returnStr);
			}
		}
		return returnStr;
	}
	
	/**
	 * Payments with status F that still carry credit for the given customers, sorted by customer
	 * and then payment id.
	 */
	public Collection getCreditPaymentForCustomer(Collection customerCodes) {
		return getCollectionWithCondition(new StringBuffer().append(
				" creditamount>0  and paymentstatus=" + str('F') + " and "
						+ getWithCondition(customerCodes, "or", "tblpayment.custid"))
				.append("  order by custid, paymentid ").toString());
	}
	
	/**
	 * Single-object delete keyed by the payment id.
	 */
	protected Collection getDeleteSqls(Object obj) {
		Collection sqls = new Vector();
		PaymentInfo oPayment = (PaymentInfo) obj;
		sqls.add(new StringBuffer().append(
				"DELETE FROM tblpayment  WHERE (  paymentid = "
						+ str(oPayment.getPaymentId()) + ") ").toString());
		return sqls;
	}
	
	/**
	 * Bulk delete of all given keys in one statement, using getFieldAlias as the column compared.
	 */
	protected Collection getDeleteSqls(Collection objs) {
		Collection sqls = new Vector();
		sqls.add(new StringBuffer().append(
				"delete from tblpayment  where "
						+ getWithCondition(objs, "or", getFieldAlias())).toString());
		return sqls;
	}
	
	protected String getFieldAlias() {
		return "tblpayment.paymentid";
	}
	
	/**
	 * Assigns a fresh payment id before building the SQL, so the caller's PaymentInfo carries the
	 * new id afterwards. Transaction type CR selects the credit note prefix and any other type the
	 * payment prefix; the type must not be null since equals is called on it.
	 */
	protected Collection getInsertSqls(Object obj) {
		Collection sqls = new Vector();
		PaymentInfo oPayment = (PaymentInfo) obj;
		String sKey = oPayment.getTransactionType();
		String strPrefix = "";
		if (sKey.equals("CR")) {
			strPrefix = getCreditNotePrefix(oPayment.getLocationId());
		} else {
			strPrefix = getPaymentPrefix(oPayment.getLocationId());
		}
		oPayment.setPaymentId(getNextPrimaryKey("tblpayment", "paymentid", strPrefix, 10));
		// Values follow the column list position by position: getAmount goes to creditamount,
		// getPaid to paymentamount and getPaymentType to the type column.
		sqls.add(new StringBuffer().append(
				"insert into tblpayment (  creditamount,ccexpiredate,ccname, ccnumber,custid,customertype, description,name,paymentamount, paydate,paymentcomment,paymentid,receiptdate, staffid,transactiontype,type, tblpayment.paymentstatus,  tblpayment.createdate,  tblpayment.reverseddate, tblpayment.bankid, tblpayment.refinvoiceid,  tblpayment.receiptno  ) values (").append(
				str(oPayment.getAmount())).append(", ").append(
				str(oPayment.getCcExpiredate())).append(", ").append(
				str(oPayment.getCcName())).append(", ").append(
				str(oPayment.getCcNumber())).append(", ").append(str(oPayment.getCustId())).append(
				", ").append(str(oPayment.getCustomerType())).append(", ").append(
				str(oPayment.getDescription())).append(", ").append(
				str(oPayment.getName())).append(", ").append(str(oPayment.getPaid())).append(", ")
				.append(str(oPayment.getPayDate())).append(", ").append(
						str(oPayment.getPaymentComment())).append(", ").append(
						str(oPayment.getPaymentId())).append(", ").append(
						str(oPayment.getReceiptDate())).append(", ").append(
						str(oPayment.getStaffId())).append(", ").append(
						str(oPayment.getTransactionType())).append(", ").append(
						str(oPayment.getPaymentType())).append(", ").append(
						str(oPayment.getPayStatus())).append(", ").append(
						str(oPayment.getCreateDate())).append(", ").append(
						str(oPayment.getReversedDate())).append(", ").append(
						str(oPayment.getBankId())).append(", ").append(
						str(oPayment.getReferenceInvoices())).append(", ").append(
						str(oPayment.getReceiptNo())).append(" )").toString());
		return sqls;
	}
	
	/**
	 * The base class identifies a payment by its id.
	 */
	protected Object getKey(Object obj) {
		return ((PaymentInfo) obj).getPaymentId();
	}
	
	protected Object getNewObject() {
		return new PaymentInfo();
	}
	
	protected Object getNewViewObject() {
		return new PaymentViewInfo();
	}
	
	/**
	 * Null or empty criteria return an empty Vector without querying, rather than every payment.
	 */
	public Collection getPaymentByCondition(Collection searchCriteria) {
		String qry = null;
		Collection data = null;
		if (searchCriteria != null && !searchCriteria.isEmpty()) {
			qry = createSearchCondition(searchCriteria);
			println(new StringBuffer().append("Filter Condition : ").append(qry).toString());
			data = getCollectionWithCondition(qry);
		} else {
			data = new Vector();
		}
		return data;
	}
	
	/**
	 * Returns payments whose paydate falls on the calendar day of dt, from midnight to the next
	 * midnight; a null dt returns an empty Vector without querying.
	 */
	public Collection getPaymentByPayDate(Date dt) {
		Collection data = new Vector();
		if (dt != null) {
			int day = dt.getDay();
			int month = dt.getMonth();
			int year = dt.getYear();
			StringBuffer buffer = null;
			Date dateFrom = null;
			Date dateTo = null;
			Calendar cal = new GregorianCalendar();
			cal.setTime(dt);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.MILLISECOND, 0);
			dateFrom = cal.getTime();
			// Setting DATE one past its value relies on the lenient calendar to roll over, so 31
			// Jan becomes 1 Feb.
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
			dateTo = cal.getTime();
			buffer = new StringBuffer();
			data = getCollectionWithCondition(buffer.append(
					"(tblpayment.paydate >= " + str(dateFrom) + " and tblpayment.paydate < "
							+ str(dateTo) + ")").toString());
		}
		return data;
	}
	
	/**
	 * Returns the payment id prefix for a location from PAYMENT_KEY, cached per location like
	 * getCreditNotePrefix; a null location is looked up under L00000 and not cached.
	 */
	public String getPaymentPrefix(String locationOID) {
		String returnStr = null;
		if (m_hPaymentKey == null) {
			m_hPaymentKey = new Hashtable();
		} else {
			returnStr = (String) m_hPaymentKey.get(locationOID);
		}
		if (returnStr == null) {
			OptionsHelper oHelper = new OptionsHelper(getServerContext());
			oHelper.setLoginInfo(getLoginInfo());
			if (locationOID != null) {
				returnStr = oHelper.getValueForKey("PAYMENT_KEY", locationOID);
			} else {
				returnStr = oHelper.getValueForKey("PAYMENT_KEY", "L00000");
			}
			if (locationOID != null) {
				m_hPaymentKey.put(locationOID, returnStr);
			}
		}
		return returnStr;
	}
	
	/**
	 * Matches refinvoiceid against each given invoice id, joined with or.
	 */
	public Collection getPaymentsByInvoiceId(Collection invoiceIds) {
		return getCollectionWithCondition(getWithCondition(invoiceIds, "or",
				"tblpayment.refinvoiceid"));
	}
	
	/**
	 * Goes through tblpaymentinvoicerelation, so every payment linked to the invoice there is
	 * returned.
	 */
	public Collection getPaymentsForInvoice(String invoiceId) {
		return getCollectionWithCondition(new StringBuffer().append(
				" tblpayment.paymentid in ( select paymentid from  tblpaymentinvoicerelation where invoiceid = "
						+ str(invoiceId) + " ) ").toString());
	}
	
	/**
	 * Rewrites every column except paymentid from the object, so any field left unset on the
	 * PaymentInfo replaces the stored value with whatever str produces for it.
	 */
	protected Collection getUpdateSqls(Object obj) {
		Collection sqls = new Vector();
		PaymentInfo oPayment = (PaymentInfo) obj;
		sqls.add(new StringBuffer().append(
				"update  tblpayment  set     creditamount"
						+ " = " + str(oPayment.getAmount()) + ", " + "  ccexpiredate"
						+ " = " + str(oPayment.getCcExpiredate()) + ", " + "  "
						+ "ccname = " + str(oPayment.getCcName()) + ", " + "  "
						+ "ccnumber = " + str(oPayment.getCcNumber()) + ", " + "  "
						+ "custid = " + str(oPayment.getCustId()) + ", " + "  "
						+ "customertype = " + str(oPayment.getCustomerType()) + ", "
						+ "  description = " + str(oPayment.getDescription())
						+ ", " + "  name = " + str(oPayment.getName()) + ", "
						+ "  paymentamount = " + str(oPayment.getPaid()) + ", "
						+ "  paydate = " + str(oPayment.getPayDate()) + ", "
						+ "  paymentcomment = "
						+ str(oPayment.getPaymentComment()) + ", " + "  "
						+ "receiptdate = " + str(oPayment.getReceiptDate()) + ", "
						+ "  staffid = " + str(oPayment.getStaffId()) + ", "
						+ "  transactiontype = "
						+ str(oPayment.getTransactionType()) + ", " + "  type"
						+ " = " + str(oPayment.getPaymentType()) + ", " + "  "
						+ "paymentstatus = " + str(oPayment.getPayStatus()) + ", "
						+ "  createdate = " + str(oPayment.getCreateDate()) + ", "
						+ "  refinvoiceid = "
						+ str(oPayment.getReferenceInvoices()) + ", " + "  bankid"
						+ " = " + str(oPayment.getBankId()) + ", " + "  "
						+ "reverseddate = " + str(oPayment.getReversedDate()) + ", "
						+ "  receiptno = " + str(oPayment.getReceiptNo())
						+ " WHERE (" + "  paymentid = "
						+ str(oPayment.getPaymentId()) + ") ").toString());
		return sqls;
	}
	
	/**
	 * Four columns, in the order makeViewObject reads them.
	 */
	protected String getViewBaseSelectParams() {
		return " tblpayment.paymentid,tblpayment.name,tblpayment.paydate,tblpayment.creditamount";
	}
	
	/**
	 * Reads one row in the column order of getBaseSelectParams. A null number leaves the matching
	 * amount at the object's existing value, and a null status or customer type leaves that field
	 * unchanged; otherwise only the first character of those columns is kept.
	 */
	protected Object makeObject(Object getobj, Iterator it) {
		PaymentInfo rObj = (PaymentInfo) getobj;
		Number obj = null;
		String strObj = null;
		Date dt = null;
		obj = (Number) it.next();
		if (obj != null) {
			rObj.setAmount(obj.floatValue());
		}
		dt = (Date) it.next();
		rObj.setCcExpiredate(dt);
		strObj = (String) it.next();
		rObj.setCcName(strObj);
		strObj = (String) it.next();
		rObj.setCcNumber(strObj);
		strObj = (String) it.next();
		rObj.setCustId(strObj);
		strObj = (String) it.next();
		if (strObj != null) {
			rObj.setCustomerType(strObj.charAt(0));
		}
		strObj = (String) it.next();
		rObj.setDescription(strObj);
		strObj = (String) it.next();
		rObj.setName(strObj);
		obj = (Number) it.next();
		if (obj != null) {
			rObj.setPaid(obj.floatValue());
		}
		dt = (Date) it.next();
		rObj.setPayDate(dt);
		strObj = (String) it.next();
		rObj.setPaymentComment(strObj);
		strObj = (String) it.next();
		rObj.setPaymentId(strObj);
		dt = (Date) it.next();
		rObj.setReceiptDate(dt);
		strObj = (String) it.next();
		rObj.setStaffId(strObj);
		strObj = (String) it.next();
		rObj.setTransactionType(strObj);
		strObj = (String) it.next();
		rObj.setPaymentType(strObj);
		strObj = (String) it.next();
		if (strObj != null) {
			rObj.setPayStatus(strObj.charAt(0));
		}
		dt = (Date) it.next();
		rObj.setCreateDate(dt);
		dt = (Date) it.next();
		rObj.setReversedDate(dt);
		strObj = (String) it.next();
		rObj.setBankId(strObj);
		strObj = (String) it.next();
		rObj.setReferenceInvoices(strObj);
		strObj = (String) it.next();
		rObj.setReceiptNo(strObj);
		return rObj;
	}
	
	/**
	 * Reads payment id, name, pay date and credit amount in that order, converting the amount to
	 * float and skipping it when null.
	 */
	protected Object makeViewObject(Object getobj, Iterator it) {
		PaymentViewInfo rObj = (PaymentViewInfo) getobj;
		String obj = null;
		Date dt = null;
		obj = (String) it.next();
		rObj.setPaymentId(obj);
		obj = (String) it.next();
		rObj.setName(obj);
		dt = (Date) it.next();
		rObj.setPayDate(dt);
		Number objDouble = (Number) it.next();
		if (objDouble != null) {
			rObj.setAmount(objDouble.floatValue());
		}
		return rObj;
	}
	
	/**
	 * Sets status R and reverseddate to the database server's getDate() for all given payments in
	 * one statement and transaction. Returns the row count; a null or empty collection returns -1
	 * without touching the database.
	 */
	public int reversePayment(Collection payments) {
		boolean bSuccess = false;
		int result = -1;
		if (payments != null && !payments.isEmpty()) {
			beginTransaction();
			try {
				String condition = getWithCondition(payments, " or ", "tblpayment.paymentid");
				result = super.fireUpdate(new StringBuffer().append(
						" update tblpayment set paymentstatus= " + str('R')
								+ ", " + " reverseddate = getDate() " + " where "
								+ condition).toString());
				if (result > 0) {
					bSuccess = true;
				} else {
					debugln(new StringBuffer().append(
							" Error : while updating reverse status in tblpayment for payments ")
							.append(payments).toString());
				}
			} finally {
				endTransaction(bSuccess);
			}
		}
		return result;
	}
	
	/**
	 * Sets each payment's creditamount back to its getPreviousCredit value, one statement per
	 * payment with no transaction of its own here. Stops at the first negative result and returns
	 * the last update's count; null or empty input returns -1.
	 */
	public int updatePaymentAmount(Collection payments) {
		int result = -1;
		if (payments != null) {
			Iterator it = payments.iterator();
			while (it.hasNext()) {
				PaymentInfo oObject = (PaymentInfo) it.next();
				result = fireUpdate(new StringBuffer().append(
						" update tblpayment set creditamount = ").append(oObject.getPreviousCredit())
						.append(" where paymentid = ").append(str(oObject.getPaymentId()))
						.toString());
				if (result < 0) {
					break;
				}
			}
		}
		return result;
	}
}
