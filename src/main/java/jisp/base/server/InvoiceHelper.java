/*
 * Serves as the server-side data helper for tblinvoice rows. It builds SQL text for inserts,
 * updates, deletes and filtered selects, and maps result rows back onto Invoice, InvoiceViewInfo,
 * InvoiceDetail and InvoiceUnpaidSummaryInfo objects. The mapping methods read columns
 * positionally, so each column list and its mapper must stay in the same order. A new row gets its
 * key from a per-location prefix and its due date from per-location, per-type options, and both
 * lookups are cached in instance fields. Payment methods change the paid column by increments
 * rather than rewriting the whole row.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.location.LocationInfoProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.InvoiceUnpaidSummaryInfo;
import jisp.base.InvoiceViewInfo;
import jisp.base.JISPNumberUtilities;
import jisp.base.JISPStringUtilities;
import jisp.base.PaymentInvoiceRelationInfo;

/**
 * The protected overrides supply the table name, column lists, key column, location column and row
 * mappers to the inherited helper, which runs the generated SQL through fireUpdate and
 * fireSqlQuery.
 */
public class InvoiceHelper extends JISPMasterTranHelper {

	/**
	 * Holds the prefix from the most recent getInvoicePrefix call and is also its return value, so
	 * it reflects whichever location was asked for last.
	 */
	private String m_strInvoiceKey = null;
	/**
	 * Maps location id to invoice prefix. Lookups with a null location id are never stored here,
	 * because Hashtable rejects null keys.
	 */
	private Hashtable m_hInvoiceKey = null;
	/**
	 * Maps keys of the form "location|type", for example "L1|I03", to due-day option text exactly
	 * as read, before it is parsed.
	 */
	private Hashtable m_hDueDays = null;

	/**
	 * Debit-note counterpart of m_strInvoiceKey, returned by getDebitNotePrefix.
	 */
	private String m_strDebitNoteKey = null;
	/**
	 * Maps location id to debit-note prefix. Null locations are not cached.
	 */
	private Hashtable m_hDebitNoteKey = null;
	
	
	private LocationInfoProvider m_locationInfoProvider;

	/**
	 * Service filters built from a collection always OR this id in. When it is passed as the
	 * single serviceID to getCollectionByLocationIDDateWise, the service filter is dropped.
	 */
	private static final String DEFAULT_SERVICE_ID = "S00";

	public InvoiceHelper(IServerContext locContext) {
		super(locContext);

	}

	/**
	 * Assigns the next key and due date, then inserts the header and its details in one
	 * transaction. Returns the same invoice on success, or null if either insert gives a negative
	 * code.
	 */
	public Invoice addInvoice(Invoice invoice) {

		int errorCode = -1;

		// A type of "I04" (any case) draws its key from the debit-note prefix. Any other type, and
		// a null type, draws from the invoice prefix.
		String invoiceID = invoice.getInvoiceType();
		String nextValue = null;
		if (invoiceID != null) {
			if (!invoiceID.equalsIgnoreCase("I04")) {
				nextValue = getInvoicePrefix(invoice.getLocationid());
				nextValue = getNextPrimaryKey(nextValue);
			} else {
				nextValue = getDebitNotePrefix(invoice.getLocationid());
				nextValue = getNextPrimaryKey(nextValue);
			}
		} else {
			println("Invoice type is NULL. Considering it as invoice..");
			nextValue = getInvoicePrefix(invoice.getLocationid());
			nextValue = getNextPrimaryKey(nextValue);
		}
		// The id is set before the insert runs, so on a failed insert the caller's object still
		// carries the key that was drawn.
		invoice.setInvoiceid(nextValue);
		// Totals are recalculated here, so the amounts written are derived from the details rather
		// than taken as passed in.
		invoice.calculateTotal();
		nextValue = null;
		// When the option text cannot be parsed, getDueDays returns -1 and the due date lands one
		// day before the invoice date.
		int days = getDueDays(invoice.getLocationid(), invoice.getInvoiceType());

		Date duedate = getDueDate(days, invoice.getInvdate());
		invoice.setDueDate(duedate);
		String query = makeInvoiceSetQuery(invoice);
		boolean shouldCommit = false;
		beginTransaction();
		try {
			errorCode = fireUpdate(query);
			// Details are inserted only after the header insert reports a non-negative code, so no
			// detail rows are written under a failed header.
			if (errorCode >= 0) {
				InvoiceDetailHelper detailHelper = new InvoiceDetailHelper(getServerContext());
				errorCode = detailHelper.addInvoiceDetail(invoice.getInvoiceDetails());
			}
			if(errorCode >= 0) {
				shouldCommit = true;
			}
		}
		finally {
			// Running endTransaction in finally means an exception from either insert still closes
			// the transaction, with the commit flag left false.
			endTransaction(shouldCommit);
		}
		if (errorCode >= 0) {
			return invoice;
		}

		return null;
	}

	/**
	 * Adds the amount to the stored paid value. Any non-negative update result, including zero, is
	 * reported as 1, so an unknown invoice id still looks successful here.
	 */
	public int addPaidAmountForInvoice(String invoiceID, double amount) {
		StringBuffer qBuffer = new StringBuffer();
		qBuffer.append(" UPDATE tblinvoice ");
		qBuffer.append(" SET paid = paid + ").append(amount);
		qBuffer.append(" Where invoiceid = ").append(str(invoiceID));
		int rtnCode = fireUpdate(qBuffer.toString());
		if (rtnCode < 0) {
			return rtnCode;
		}
		return 1;
	}

	/**
	 * Picks the audit id and message by the locked flag and writes one audit entry covering all
	 * the ids, grouped into a single string.
	 */
	private void addSysLogForInvoiceID(Collection colOfIds, boolean locked) {
		long logID = 0;
		String locString = null;
		if (locked) {
			logID = 10052L;
			locString = "Invoice Print Lock Enabled for ";
		} else {
			logID = 10053L;
			locString = "Invoice Print Lock Disabled for ";
		}
		addToSystemAudit(logID, new StringBuffer(locString).append("InvoiceIDs ").append(JISPStringUtilities
				.getGroupedCommentString(colOfIds)).toString(), '1', "-");
	}

	/**
	 * Groups detail rows into one Vector per invoice id, in input order. Rows for the same invoice
	 * must be adjacent: for an order of A, B, A you get three groups, not two. Null or empty input
	 * yields an empty Vector.
	 */
	public Vector createDetailsVector(Vector vResultSet) {
		Vector vDetailsVector = new Vector();

		Vector vecMInvoiceDetailsMInfo = null;
		String strCurrInvoice = null;

		if (vResultSet != null) {

			Iterator itrResultSet = vResultSet.iterator();
			Vector vecDetails = null;

			// The first row seeds the current group, so the loop below always has a current
			// invoice id to compare against.
			if (itrResultSet.hasNext()) {
				vecDetails = (Vector) itrResultSet.next();
				vecMInvoiceDetailsMInfo = new Vector(1);

				InvoiceDetail detail = createInvoiceDetailObject(vecDetails);
				strCurrInvoice = detail.getInvoiceid();
				vecMInvoiceDetailsMInfo.add(detail);
			}

			while (itrResultSet.hasNext()) {
				vecDetails = (Vector) itrResultSet.next();
				InvoiceDetail detail = createInvoiceDetailObject(vecDetails);

				// A change of invoice id closes the current group and starts a new one with this
				// row.
				if (strCurrInvoice.equals(detail.getInvoiceid())) {
					vecMInvoiceDetailsMInfo.add(detail);
				} else {
					vDetailsVector.add(vecMInvoiceDetailsMInfo);
					vecMInvoiceDetailsMInfo = new Vector(1);
					strCurrInvoice = detail.getInvoiceid();
					vecMInvoiceDetailsMInfo.add(detail);
				}
			}
		}
		// Flushes the last open group. The variable is still null only when no rows were read.
		if (vecMInvoiceDetailsMInfo != null) {
			vDetailsVector.add(vecMInvoiceDetailsMInfo);
		}

		return vDetailsVector;
	}

	/**
	 * Delegates to the inherited insert. Any exception is printed and the method returns null
	 * instead of a ResultObject.
	 */
	public ResultObject createInvoice(Object obj) {
		ResultObject resObj = null;
		Invoice invMInfo = (Invoice) obj;

		try {
			resObj = insert(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resObj;
	}

	/**
	 * Reads detail fields by fixed position: 0–3, then 6–13, skipping 4 and 5. Missing numbers
	 * default to -1 and a missing date defaults to null.
	 */
	public InvoiceDetail createInvoiceDetailObject(Vector invDetailRecord) {
		InvoiceDetail detail = new InvoiceDetail();

		detail.setInvoiceid((String) invDetailRecord.get(0));
		detail.setSerialid((String) invDetailRecord.get(1));
		detail.setDescription((String) invDetailRecord.get(2));
		detail.setItemid((String) invDetailRecord.get(3));
		detail.setType((String) invDetailRecord.get(6));
		detail.setRemark((String) invDetailRecord.get(7));
		detail.setSrqty(JISPNumberUtilities.getFloatVal(invDetailRecord, 8, -1));
		detail.setQty(JISPNumberUtilities.getFloatVal(invDetailRecord, 9, -1));
		detail.setUomid((String) invDetailRecord.get(10));
		detail.setPrice(JISPNumberUtilities.getFloatVal(invDetailRecord, 11, -1));
		detail.setAmount(JISPNumberUtilities.getFloatVal(invDetailRecord, 12, -1));
		detail.setLastmodified(JISPNumberUtilities.getDateVal(invDetailRecord, 13, null));

		return detail;
	}

	/**
	 * Reads header fields by fixed position. Positions 12–14, 18 and 23 are skipped, and numeric
	 * fields default to 0. The Vector must hold at least 27 entries, or get(26) throws.
	 */
	public Invoice createInvoiceObject(Vector invRecord) {
		Invoice invMInfo = new Invoice();

		invMInfo.setInvoiceid((String) invRecord.get(0));
		invMInfo.setCustid((String) invRecord.get(1));
		invMInfo.setShipname((String) invRecord.get(2));
		invMInfo.setShipaddr1((String) invRecord.get(3));
		invMInfo.setShipaddr2((String) invRecord.get(4));
		invMInfo.setShipcity((String) invRecord.get(5));
		invMInfo.setShipstate((String) invRecord.get(6));
		invMInfo.setShipzip((String) invRecord.get(7));
		invMInfo.setPhone((String) invRecord.get(8));
		invMInfo.setShipcountry((String) invRecord.get(9));

		invMInfo.setTotal(JISPNumberUtilities.getFloatVal(invRecord, 10, 0));
		invMInfo.setInvdate(JISPNumberUtilities.getDateVal(invRecord, 11, null));
		
		invMInfo.setTaxes(JISPNumberUtilities.getFloatVal(invRecord, 15, 0));
		invMInfo.setTaxes2(JISPNumberUtilities.getFloatVal(invRecord, 16, 0));
		invMInfo.setSubtotal(JISPNumberUtilities.getFloatVal(invRecord, 17, 0));
		invMInfo.setDiscount(JISPNumberUtilities.getFloatVal(invRecord, 19, 0));
		invMInfo.setPaid(JISPNumberUtilities.getFloatVal(invRecord, 20, 0));

		invMInfo.setLastmodified((Date) invRecord.get(21));
		invMInfo.setStaffid((String) invRecord.get(22));
		invMInfo.setCustomertype((String) invRecord.get(24));
		invMInfo.setWordtotal((String) invRecord.get(25));
		invMInfo.setInvcomment((String) invRecord.get(26));

		return invMInfo;
	}

	/**
	 * Subtracts each invoice's paid value from its stored paid column, one statement at a time,
	 * without opening a transaction here. It stops at the first negative code and returns that
	 * code, otherwise 1, which is also the result for null or empty input.
	 */
	public ResultObject decrementPaidAmount(Collection collInfo) {
		int errorCode = 1;
		if (collInfo != null) {
			Iterator iterator = collInfo.iterator();
			while (iterator.hasNext()) {
				Invoice info = (Invoice) iterator.next();
				StringBuffer qBuffer = new StringBuffer();
				qBuffer.append(" UPDATE tblinvoice ");
				qBuffer.append(" SET paid = paid - ").append(info.getPaid());
				qBuffer.append(" Where invoiceid = ").append(str(info.getInvoiceid()));
				int rtnCode = fireUpdate(qBuffer.toString());
				if (rtnCode < 0) {
					errorCode = rtnCode;
					break;
				}
			}

		}
		ResultObject robj = new ResultObject(errorCode, collInfo);

		return robj;
	}

	/**
	 * Unlike addPaidAmountForInvoice, this returns the raw fireUpdate result, so callers can tell
	 * zero rows updated apart from success.
	 */
	public int deductInvoicePaidAmount(String invoiceID, double amount) {

		StringBuffer buff = new StringBuffer(" update ");
		String str = "tblinvoice";
		buff.append(str);
		buff.append(" set paid = paid - ").append(str(amount));
		buff.append(" where invoiceid = ").append(str(invoiceID));
		str = buff.toString();
		return fireUpdate(str);
	}

	/**
	 * Selects only rows whose type is "I04". The next method selects the opposite set.
	 */
	private String getAllDebitNotesConditionString() {
		return new StringBuffer(" invoicetypeid = ").append(str("I04")).toString();
	}

	private String getAllInvoiceConditionString() {
		return new StringBuffer(" invoicetypeid != ").append(str("I04")).toString();
	}

	/**
	 * Returns the lightweight view objects rather than full invoices, and excludes I04 rows.
	 */
	public Collection getAllInvoiceViews() {

		String where = getAllInvoiceConditionString();
		return getViewCollectionWithCondition(where);
	}

	/*
	 * Returns only invoices, not debit notes.
	 */
	public Collection getAllInvoices() {

		String  condition = getAllInvoiceConditionString();
		return getCollectionWithCondition(condition);
	}

	/**
	 * ANDs the update-location match with the non-I04 condition, so this returns that location's
	 * invoices without its I04 rows.
	 */
	public Collection getAllInvoicesOfUpdateLocation() {
		
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("tblinvoice.locationid = ");
		String updLoc = getUpdateLocationId("L00000"); 
		strBuff.append(str(updLoc));
		
		String locCondition = strBuff.toString();
		
		String invoiceCondition = getAllInvoiceConditionString();
		strBuff = new StringBuffer(locCondition);
		strBuff.append(" and ").append(invoiceCondition);
		
		
		return getCollectionWithCondition(strBuff.toString());
	}

	protected java.lang.String getBaseSelectCondition() {
		return " from tblinvoice ";
	}

	protected java.lang.String getBaseSelectParams() {
		// The order of these 29 columns is the order in which makeObject consumes values. Adding
		// or moving a column means changing makeObject in step.
		return "invoiceid,custid,shipname,shipaddr1,shipaddr2,shipcity,shipstate,shipzip,phone,shipcountry,total,invdate,taxes,taxes2," + "subtotal,discount,paid,"
				+ "lastmodified,staffid,customertype,wordtotal,invcomment, serviceid," + "invoicetypeid,duedate,previousunpaid," + "totaldue,acctid,areaid";

	}

	protected java.lang.String getBaseSelectSql() {

		String sql = new StringBuffer("select ").append(getBaseSelectParams()).append(" from tblinvoice ").toString();
		return sql;
	}

	/**
	 * Matches any of the given customer ids, with no type filter.
	 */
	public Collection getCollectionByCustomerID(Collection collCIDs) {

		String where = getWithCondition(collCIDs, "or", "tblinvoice.custid");
		return getCollectionWithCondition(where);
	}

	/**
	 * ANDs the customer-id list with a list of invoice type ids.
	 */
	public Collection getCollectionByCustomerID(Collection collCIDs, Collection collTypes) {
		String where = getWithCondition(collCIDs, "or", "tblinvoice.custid");
		StringBuffer buff = new StringBuffer(where);
		buff.append(" and ").append(getWithCondition(collTypes, "or", "tblinvoice.invoicetypeid"));
		return getCollectionWithCondition(buff.toString());
	}

	/**
	 * Builds a window from the start of fromDate to the start of the day after tillDate, with the
	 * upper bound exclusive. For example, a tillDate of 15:30 becomes 00:00 the next day, so every
	 * invoice dated tillDate is included.
	 */
	public Collection getCollectionByCustomerIDDateWise(Collection collCIDs, Date fromDate, Date tillDate) {
		Calendar calFrom = Calendar.getInstance();
		calFrom.setTime(fromDate);
		// Setting both HOUR and HOUR_OF_DAY to 0 clears the time of day whether the Calendar is
		// resolved in 12-hour or 24-hour fields.
		calFrom.set(Calendar.HOUR, 0);
		calFrom.set(Calendar.HOUR_OF_DAY, 0);
		calFrom.set(Calendar.MINUTE, 0);
		calFrom.set(Calendar.SECOND, 0);

		Calendar calTill = Calendar.getInstance();
		calTill.setTime(tillDate);
		calTill.add(Calendar.DATE, 1);
		calTill.set(Calendar.HOUR, 0);
		calTill.set(Calendar.HOUR_OF_DAY, 0);
		calTill.set(Calendar.MINUTE, 0);
		calTill.set(Calendar.SECOND, 0);
		Date dateTill = calTill.getTime();
		Date dateFrom = calFrom.getTime();
		StringBuffer buff = new StringBuffer("tblinvoice.invdate >= ");
		buff.append(str(dateFrom)).append(" and tblinvoice.invdate <").append(str(dateTill)).append(" and ");
		String str = buff.toString();
		buff = new StringBuffer(str);
		buff.append(getWithCondition(collCIDs, "or", "tblinvoice.custid"));
		return getCollectionWithCondition(buff.toString());

	}

	/**
	 * With a null fromDate, no date condition is added at all, even if tillDate is given. A
	 * service condition is added only when serviceID is non-null and not S00. When used, tillDate
	 * is an inclusive upper bound.
	 */
	public Collection getCollectionByLocationIDDateWise(String strLocationID, Date fromDate, Date tillDate, String serviceID) {
		StringBuffer buff = null;
		String strFinal = null;

		if (fromDate != null) {
			if (!(serviceID == null || serviceID.equalsIgnoreCase(DEFAULT_SERVICE_ID))) {
				buff = new StringBuffer("tblinvoice.invdate >= ");
				buff.append(str(fromDate)).append(" and tblinvoice.invdate <=").append(str(tillDate)).append(" and tblinvoice.locationid" + " = ").append(str(strLocationID))
						.append(" and tblinvoice.serviceid = ").append(str(serviceID)).append(" ");
				strFinal = buff.toString();
			} else {
				buff = new StringBuffer("tblinvoice.invdate >= ");
				buff.append(str(fromDate)).append(" and tblinvoice.invdate <=").append(str(tillDate)).append(" and tblinvoice.locationid" + " = ").append(str(strLocationID))
						.append(" ");
				strFinal = buff.toString();
			}
			return getCollectionWithCondition(strFinal);
		} else {
			if (!(serviceID == null || serviceID.equalsIgnoreCase(DEFAULT_SERVICE_ID))) {
				buff = new StringBuffer(" tblinvoice.locationid" + " = ").append(str(strLocationID)).append(" and tblinvoice.serviceid = ").append(str(serviceID)).append(" ");
				strFinal = buff.toString();
			} else {
				buff = new StringBuffer(" tblinvoice.locationid" + " = ").append(str(strLocationID)).append(" ");
				strFinal = buff.toString();
			}
			return getCollectionWithCondition(strFinal);
		}

	}

	/**
	 * Invoice ids compare as strings, so the bounds order lexicographically: "X10" falls between
	 * "X1" and "X9". The ORDER BY is carried inside the condition text.
	 */
	public Collection getCollectionByRangeOfInvoiceId(String strFromInvoiceID, String strToInvoiceID) {
		StringBuffer buff = new StringBuffer();
		buff.append(" tblinvoice.invoiceid >= ").append(str(strFromInvoiceID)).append(" and ").append(" tblinvoice.invoiceid <= ").append(str(strToInvoiceID)).append(
				" order by tblinvoice.invoiceid ");
		String strWhere = buff.toString();
		return getCollectionWithCondition(strWhere);
	}

	/**
	 * Unlike the customer date-range query, the time is not cleared, so the window is the 24 hours
	 * starting at the given instant.
	 */
	public Collection getCollectionDateWise(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DATE, 1);
		Date dateTill = cal.getTime();
		StringBuffer buff = new StringBuffer("tblinvoice.invdate >= ").append(str(date)).append(" and tblinvoice.invdate < ").append(str(dateTill));
		return getCollectionWithCondition(buff.toString());
	}

	/**
	 * A non-Date object triggers ClassCastException, which is caught so the default is kept. A
	 * null object casts cleanly, so null is returned even when the default is non-null.
	 */
	protected Date getDateVal(Object obj, Date defaultValue) {
		Date value = defaultValue;
		try {
			value = (Date) obj;

		} catch (Exception e) {
			debugln("Object not Date: " + e);
		}
		return value;
	}

	/**
	 * Expresses the customer filter as an invoiceid IN subquery over the same table, so it can be
	 * ANDed with other conditions as one clause.
	 */
	private String getDealerInvoiceCondition(Collection collDealerIds) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(" invoiceid in ( select invoiceid from tblinvoice where ");
		strBuff.append(getWithCondition(collDealerIds, "or", "tblinvoice.custid"));
		strBuff.append(" )");

		return strBuff.toString();
	}

	/**
	 * Resolves the DEBIT_NOTE_KEY option for the location, falling back to L00000 when locationID
	 * is null, and caches it per location. On the very first call the field is not reset, but it
	 * is still null at that point.
	 */
	public String getDebitNotePrefix(String locationID) {
		if (m_hDebitNoteKey == null) {
			m_hDebitNoteKey = new Hashtable();
		} else {
			m_strDebitNoteKey = locationID != null ? (String) m_hDebitNoteKey.get(locationID) : null;
		}
		if (m_strDebitNoteKey == null) {
			OptionsHelper oh = new OptionsHelper(getServerContext());
			oh.setLoginInfo(getLoginInfo());

			if (locationID != null) {
				m_strDebitNoteKey = (String) oh.getValueForKey("DEBIT_NOTE_KEY", locationID);
			} else {
				m_strDebitNoteKey = (String) oh.getValueForKey("DEBIT_NOTE_KEY", "L00000");
			}

			if (locationID != null) {
				// Hashtable rejects null values, so this put throws NullPointerException if the
				// option is missing for a non-null location.
				m_hDebitNoteKey.put(locationID, m_strDebitNoteKey);
			}
		}
		return m_strDebitNoteKey;
	}

	/**
	 * The leading "(" and trailing ")" keep the OR chain of services, plus S00, together before
	 * the AND with the I04 condition. Without them, AND would bind only to the last OR term.
	 */
	public Collection getDebitNoteViewByService(Collection collServices) {
		String serviceCondition = getWithCondition(collServices, " or ", "tblinvoice.serviceid");
		StringBuffer strBuff = new StringBuffer(serviceCondition);
		strBuff.insert(0, "(").append(" or tblinvoice.serviceid = ").append(str(DEFAULT_SERVICE_ID)).append(")");

		strBuff.append(" and ").append(getAllDebitNotesConditionString());
		String strWhere = strBuff.toString();
		return getViewCollectionWithCondition(strWhere);

	}

	/**
	 * Deletes a single header row by the invoice's id.
	 */
	protected java.lang.String getDeleteSql(Object obj) {

		Invoice inv = (Invoice) obj;
		StringBuffer buff = new StringBuffer();
		buff.append("delete from tblinvoice ").append(" where (  invoiceid = ").append(str(inv.getInvoiceid())).append(") ");

		return buff.toString();
	}

	/**
	 * Returns one DELETE statement that removes every listed id, with the ids OR-ed against
	 * getFieldAlias.
	 */
	protected Collection getDeleteSqls(Collection collIDs) {
		Collection collReturnValue = new Vector();
		StringBuffer buff = new StringBuffer(" delete from tblinvoice");
		buff.append(" where ").append(getWithCondition(collIDs, "or", getFieldAlias()));
		collReturnValue.add(buff.toString());
		return collReturnValue;
	}

	/**
	 * Supplies the detail helper built from the given context, so the inherited master logic can
	 * act on detail rows too.
	 */
	protected Collection getDetailHelper(IDBContext locContext) {
		Vector v = new Vector();
		v.addElement(new InvoiceDetailHelper((IServerContext) locContext));
		return v;
	}

	/**
	 * Prints a warning and builds the detail helper from this helper's own server context rather
	 * than from the reader.
	 */
	protected Collection getDetailHelper(RemoteReader reader) {
		System.out.println("WARNING: getDetailHelper with reader "
				+ "called in InvoiceHelper.");
		Vector v = new Vector();
		v.addElement(new InvoiceDetailHelper((IServerContext) getServerContext()));
		return v;
	}

	/**
	 * Adds whole calendar days to the invoice date. For example, 30 days after an invoice date
	 * gives the same clock time 30 days later, and -1 gives the day before. A null date makes
	 * setTime throw.
	 */
	private Date getDueDate(int days, Date dt) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		cal.add(Calendar.DATE, days);
		return cal.getTime();
	}

	/**
	 * Maps the invoice type to an option name, reads it for the location (or L00000 when location
	 * is null), and caches the text under "location|type". The text is parsed on every call,
	 * whether it came from the cache or not.
	 */
	private int getDueDays(String locationID, String invoiceType) {
		String strDueDays = null;
		int iDueDays = -1;

		if (m_hDueDays == null) {
			m_hDueDays = new Hashtable();
		}

		String dueKey = locationID + "|" + invoiceType;
		if (m_hDueDays != null) {
			if (m_hDueDays.containsKey(dueKey)) {
				strDueDays = (String) m_hDueDays.get(dueKey);
			}
		}

		if (strDueDays == null) {
			// A null or unrecognised type falls back to the DUE_DAYS_MANUAL option, the same one
			// used for I01.
			String type = "DUE_DAYS_MANUAL";
			if (invoiceType != null) {
				if (invoiceType.trim().equalsIgnoreCase("I01")) {
					type = "DUE_DAYS_MANUAL";
				} else if (invoiceType.trim().equalsIgnoreCase("I03")) {
					type = "DUE_DAYS_REGISTRATION";
				} else if (invoiceType.trim().equalsIgnoreCase("I02")) {
					type = "DUE_DAYS_AUTO_GENERATED";
				}

			}
			println("Invoice: Getting Due days type = " + type);
			OptionsHelper oh = new OptionsHelper(getServerContext());
			oh.setLoginInfo(getLoginInfo());
			if (locationID != null) {
				strDueDays = (String) oh.getValueForKey(type, locationID);

			} else {
				strDueDays = (String) oh.getValueForKey(type, "L00000");
			}

			if (locationID != null) {
				// A null option value makes Hashtable.put throw NullPointerException. With a null
				// location, nothing is cached, so the option is read again on each call.
				m_hDueDays.put(dueKey, strDueDays);
			}

		}

		// Missing or non-numeric text makes parseInt throw. The exception is printed and -1 is
		// returned.
		try {
			iDueDays = Integer.parseInt(strDueDays);
		} catch (Exception nfe) {
			nfe.printStackTrace();
		}
		return iDueDays;
	}

	protected java.lang.String getFieldAlias() {
		return " tblinvoice.invoiceid";
	}

	protected java.lang.String getFirstJoinForBaseSelectSql() {
		return " where ";
	}

	/**
	 * Null keeps the default. Any non-Number value triggers ClassCastException, which is caught,
	 * so the default is returned.
	 */
	protected float getFloatVal(Object obj, float defaultValue) {
		float value = defaultValue;
		try {
			if (obj != null) {
				value = ((Number) obj).floatValue();
			}

		} catch (Exception e) {
			debugln("Object not Number or is null: " + e);
		}
		return value;
	}

	/**
	 * Draws the key the same way addInvoice does and sets the due date and id on the object, but
	 * does not call calculateTotal. The object is changed even if the statement is never run.
	 */
	protected Collection getInsertSqls(Object obj) {
		Invoice i = (Invoice) obj;
		String str = null;
		String invoiceID = null;
		String invoiceTypeID = i.getInvoiceType();

		if (invoiceTypeID != null && invoiceTypeID.equalsIgnoreCase("I04")) {
			invoiceID = getNextPrimaryKey(getDebitNotePrefix(i.getLocationid()));
		} else {
			invoiceID = getNextPrimaryKey(getInvoicePrefix(i.getLocationid()));
		}
		Collection colentries = null;
		int days = getDueDays(i.getLocationid(), i.getInvoiceType());
		Date duedate = null;
		duedate = getDueDate(days, i.getInvdate());
		i.setDueDate(duedate);

		i.setInvoiceid(invoiceID);
		// Every value must appear in the same position as its column in this list. This list,
		// unlike makeInvoiceSetQuery, writes previousunpaid and totaldue.
		StringBuffer buff = new StringBuffer("insert into tblinvoice").append(" (  invoiceid, custid," + "shipname,shipaddr1,shipaddr2, shipcity,shipstate,shipzip," + "phone, shipcountry,total,invdate, taxes,taxes2, "
				+ "subtotal,discount,paid, lastmodified,staffid,customertype, wordtotal,invcomment, serviceid,invoicetypeid, duedate, previousunpaid, totaldue,acctid,areaid" + "  ) values (").append(str(invoiceID))
				.append(", ").append(str(i.getCustid())).append(", ").append(str(i.getShipname())).append(", ").append(strComment(i.getShipaddr1())).append(", ").append(
						strComment(i.getShipaddr2())).append(", ").append(str(i.getShipcity())).append(", ").append(str(i.getShipstate())).append(", ").append(str(i.getShipzip()))
				.append(", ").append(str(i.getPhone())).append(", ").append(str(i.getShipcountry())).append(", ").append(str(i.getTotal())).append(", ").append(str(i.getInvdate()))
				.append(", ").append(str(i.getTaxes())).append(", ").append(str(i.getTaxes2())).append(", ").append(str(i.getSubtotal())).append(", ").append(str(i.getDiscount()))
				.append(", ").append(str(i.getPaid())).append(", ").append(str(i.getLastmodified())).append(", ").append(str(i.getStaffid())).append(", ").append(str(i.getCustomertype()))
				.append(", ").append(str(i.getWordtotal())).append(", ").append(strComment(i.getInvcomment())).append(", ").append(str(i.getServiceID())).append(", ").append(
						str(i.getInvoiceType())).append(", ").append(str(duedate)).append(", ").append(str(i.getPreviousUnpaidAmount())).append(", ").append(str(i.getTotalDueAmount()))
				.append(",").append(str(i.getAcctID())).append(",").append(str(i.getAreaID())).append(" )");
		str = buff.toString();
		colentries = new Vector();
		colentries.add(str);
		return colentries;

	}

	/**
	 * Same fallback rules as getFloatVal, truncating through Number.intValue.
	 */
	protected int getIntegerVal(Object obj, int defaultValue) {
		int value = defaultValue;
		try {
			if (obj != null) {
				value = ((Number) obj).intValue();
			}
		} catch (Exception e) {
			debugln("Object not Number or is null: " + e);
		}
		return value;
	}

	/**
	 * Returns a count of the customer's rows, not an invoice, or -1 when the id is null. The
	 * result is read as the first column of the first row.
	 */
	public int getInvoiceByDealer(String strDealerID) {
		Vector vResultSet = null;
		int count = -1;
		if (strDealerID != null) {
			StringBuffer strBuff = new StringBuffer("select count(*) from tblinvoice").append(" where tblinvoice.custid = ").append(str(strDealerID));
			vResultSet = fireSqlQuery(strBuff.toString());
			count = ((Number)((Vector)vResultSet.elementAt(0)).elementAt(0)).intValue();
		}

		return count;

	}

	/**
	 * Returns the first matching invoice, or null when nothing matches.
	 */
	public Invoice getInvoiceByID(String invoiceID) {
		String condition = " invoiceid = " + str(invoiceID);
		Invoice invoice = null;
		Collection invoices = getCollectionWithCondition(condition);
		if (invoices != null && !invoices.isEmpty()) {
			invoice = (Invoice) invoices.iterator().next();
		}
		return invoice;
	}

	/**
	 * Returns null rather than an empty collection when the id collection is null.
	 */
	public Collection getInvoiceByInvoiceId(Collection collIDs) {

		if (collIDs != null) {
			return getCollectionWithCondition(getWithCondition(collIDs, "or", "tblinvoice.invoiceid"));
		}

		return null;

	}

	/**
	 * Same caching scheme as getDebitNotePrefix but for the INVOICE_KEY option. A missing option
	 * for a non-null location makes the Hashtable put throw.
	 */
	public String getInvoicePrefix(String locationID) {
		if (m_hInvoiceKey == null) {
			m_hInvoiceKey = new Hashtable();
		} else {
			m_strInvoiceKey = locationID != null ? (String) m_hInvoiceKey.get(locationID) : null;
		}
		if (m_strInvoiceKey == null) {
			OptionsHelper oh = new OptionsHelper(getServerContext());

			if (locationID != null) {
				m_strInvoiceKey = oh.getValueForKey("INVOICE_KEY", locationID);
			} else {
				m_strInvoiceKey = oh.getValueForKey("INVOICE_KEY", "L00000");
			}
			if (locationID != null) {
				m_hInvoiceKey.put(locationID, m_strInvoiceKey);
			}
		}

		return m_strInvoiceKey;
	}

	/**
	 * Returns one summary per payment-invoice relation row. The sixth column is that relation's
	 * amount, not a total. A null argument drops its filter, and null is returned when no rows
	 * match.
	 */
	public Collection getInvoiceSummaryByInvoicePaymentRelation(String strPaymentId, String strInvoiceId) {
		Collection collResult = null;
		String query = " select tblinvoice.invoiceid,tblinvoice.invdate,tblinvoice.custid," + "tblinvoice.shipname,  tblinvoice.total,tblpaymentinvoicerelation.amount,tblinvoice.paid,tblinvoice.total-" +
				"tblinvoice.paid unpaid , tblinvoice.invoicetypeid  from tblinvoice,tblpaymentinvoicerelation where tblinvoice.invoiceid=" +
				"tblpaymentinvoicerelation.invoiceid ";

		if (strPaymentId != null) {
			query += " and tblpaymentinvoicerelation.paymentid=" + str(strPaymentId);
		}

		if (strInvoiceId != null) {
			query += " and tblpaymentinvoicerelation.invoiceid=" + str(strInvoiceId);
		}

		Collection vResult = fireSqlQuery(query);
		if (vResult != null && !vResult.isEmpty()) {
			collResult = prepareInvoiceSummaryInfo(vResult);
		}

		return collResult;
	}

	/**
	 * Same bracketed service condition as the debit-note view, but restricted to non-I04 rows.
	 */
	public Collection getInvoiceViewByService(Collection collServices) {
		String serviceCondition = getWithCondition(collServices, " or ", "tblinvoice.serviceid");
		StringBuffer strBuff = new StringBuffer(serviceCondition);
		strBuff.insert(0, "(").append(" or tblinvoice.serviceid = ").append(str(DEFAULT_SERVICE_ID)).append(")");
		strBuff.append(" and ").append(getAllInvoiceConditionString());
		String strWhere = strBuff.toString();
		return getViewCollectionWithCondition(strWhere);

	}

	public Collection getInvoiceViewsByType(String invoiceType) {
		String condition = " tblinvoice.invoicetypeid = " + str(invoiceType);
		return getViewCollectionWithCondition(condition);

	}

	public Collection getInvoicesByDealerId(Collection collDealerIds) {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(" invoiceid in ( select invoiceid from tblinvoice where ");
		strBuff.append(getWithCondition(collDealerIds, "or", "tblinvoice.custid"));
		strBuff.append(" )");
		String strWhere = strBuff.toString();
		return getCollectionWithCondition(strWhere);
	}

	public Collection getInvoicesByDealerId(Collection collDealerIds, Collection collTypes) {
		String strInvoiceCondition = getDealerInvoiceCondition(collDealerIds);
		StringBuffer strBuff = new StringBuffer(strInvoiceCondition);
		strBuff.append(" and ").append(getWithCondition(collTypes, "or", "tblinvoice.invoicetypeid"));

		return getCollectionWithCondition(strBuff.toString());

	}

	public Collection getInvoicesByID(String invoiceID) {

		String condition = " tblinvoice.invoiceid = " + str(invoiceID);
		return getCollectionWithCondition(condition);
	}

	public Collection getInvoicesByType(String invoiceType) {
		String condition = " tblinvoice.invoicetypeid = " + str(invoiceType);
		return getCollectionWithCondition(condition);

	}

	public Collection getInvoicesForPayment() {
		// Uses !=, so overpaid rows (paid above total) are returned along with unpaid ones, unlike
		// the paid < total test in getUnpaidInvoiceByKeys.
		String where = " tblinvoice.paid != tblinvoice.total ";
		return getCollectionWithCondition(where);

	}

	public Collection getInvoicesForPaymentForUpdateLocation() {
		// Passing null for both filters returns all customers and invoices, limited only by the
		// inherited location filter.
		return getUnpaidInvoicesWithUnclearedPayment(null, null);
	}

	/**
	 * Forwards to the first detail helper from getDetailHelper, or returns null if none is
	 * supplied.
	 */
	public Vector getItemStatusforInvoiceDetails(Collection collItemID) {
		Collection ids = getDetailHelper(getServerContext());
		if (ids != null && ids.size() > 0) {
			InvoiceDetailHelper ideth = (InvoiceDetailHelper) ids.iterator().next();
			return ideth.getItemStatusforInvoiceDetails(collItemID);
		}
		return null;
	}

	protected Object getKey(Object obj) {

		Invoice inv = (Invoice) obj;
		return inv.getInvoiceid();
	}

	@Override
	protected String getLocationFilterAlias() {
		return "tblinvoice.locationid";
	}

	protected Object getNewObject() {
		return new Invoice();
	}

	protected Object getNewViewObject() {
		return new InvoiceViewInfo();
	}

	/**
	 * Delegates to the inherited generator for the invoiceid column of tblinvoice, using the given
	 * prefix.
	 */
	protected String getNextPrimaryKey(String prefix) {
		return getNextPrimaryKey("tblinvoice", "invoiceid", prefix, 30);
	}

	/**
	 * Groups by custid and returns total minus paid summed over each customer's rows. For example,
	 * totals of 100 and 50 with 100 and 0 paid give 50.
	 */
	public Map getUnpaidInvoiceAmountForCustomer(Collection collCIDs) {
		return getGroupValuesMapWithCondition("custid", "sum(total)-sum(paid)", getWithCondition(collCIDs, " or ", "custid"));
	}

	public Collection getUnpaidInvoiceByKeys(String key) {
		// Strict less-than, so exactly paid and overpaid rows are left out.
		String where = " paid < total ";
		return getCollectionWithCondition(where);

	}

	public Collection getUnpaidInvoicesByCustomerId(Collection colCustomerID) {
		// The trailing "and" here relies on the customer condition being appended right after it.
		String where = " tblinvoice.paid != tblinvoice.total and ";
		StringBuffer buff = new StringBuffer(where);
		buff.append(getWithCondition(colCustomerID, "or", "tblinvoice.custid"));
		return getCollectionWithCondition(buff.toString());
	}

	/**
	 * To retrieve invoices those having unpaid amount > 0. 
	 * Also checks whether the payment was cleared/uncleared
	 * i.e. invoices with uncleared payment are returned.
	 */
	public Collection getUnpaidInvoicesWithUnclearedPayment(String customerIds, String invoiceId) {

		// Starting with an empty Vector means both no rows and a swallowed exception return an
		// empty collection, not null.
		Collection collReturn = new Vector();
		Vector vQueryResult = null;

		try {

			// The first half joins each invoice to its payment relations and payments. Its paid
			// column is the sum of relation amounts, while invoicepaid is the stored paid value.
			String query = " select tblinvoice.invoiceid,tblinvoice.invdate,tblinvoice.custid,tblinvoice.shipname," +
						   "tblinvoice.total,sum(tblpaymentinvoicerelation.amount) paid,tblinvoice.paid invoicepaid," +
						   "(tblinvoice.total-sum(tblpaymentinvoicerelation.amount)) unpaid, tblinvoice.invoicetypeid " +
						   " from tblinvoice ,tblpaymentinvoicerelation,tblpayment " +
						   "where tblinvoice.invoiceid=tblpaymentinvoicerelation.invoiceid  " +
						   "and tblpayment.paymentid=tblpaymentinvoicerelation.paymentid ";

			if(customerIds != null) {
				query += "  and tblinvoice.custid="+str(customerIds);
			}
			if (invoiceId != null) {
				query += "  and tblinvoice.invoiceid=" + str(invoiceId);
			}

			// The inherited location filter is appended to both halves of the UNION so they cover
			// the same locations.
			String strLocation = super.getLocationFilter();
			if (strLocation != null) {
				query += " and " + strLocation;
			}

			// Payments with status 'R' are removed before grouping, so they add nothing to the
			// sum. For example, relations of 30 and 20 on a total of 100 give paid 50 and unpaid
			// 50.
			query += (" and tblpayment.paymentstatus!=" + str('R') + " group by " +
					  "tblinvoice.invoiceid,tblinvoice.invdate,tblinvoice.custid,tblinvoice.shipname,tblinvoice.total,tblinvoice.paid, tblinvoice.invoicetypeid ");
			// HAVING keeps only invoices whose total still exceeds the summed relation amounts.
			query += " having (tblinvoice.total)>sum(tblpaymentinvoicerelation.amount)";
			query += " union ";
			// The second half covers invoices with a positive total and no relation to any non-'R'
			// payment, reporting the stored paid value in both paid columns.
			query += " select tblinvoice.invoiceid,tblinvoice.invdate,tblinvoice.custid,tblinvoice.shipname,tblinvoice.total,tblinvoice.paid,tblinvoice.paid invoicepaid,tblinvoice.total-tblinvoice.paid unpaid, tblinvoice.invoicetypeid ";
			query += " from tblinvoice tblinvoice ";
			query += " where tblinvoice.total>0 ";

			if (strLocation != null) {
				query += " and " + strLocation;
			}

			if (customerIds != null) {
				query += "  and tblinvoice.custid=" + str(customerIds);
			}
			if (invoiceId != null) {
				query += "  and tblinvoice.invoiceid=" + str(invoiceId);
			}
			// The NOT IN subquery keeps the two halves disjoint. An invoice whose only payment has
			// status 'R' appears here, not in the first half.
			query += " and tblinvoice.invoiceid not in ( select distinct(invoiceid) from tblpaymentinvoicerelation,tblpayment " +
					 "\twhere tblpaymentinvoicerelation.paymentid=tblpayment.paymentid and tblpayment.paymentstatus!=" +
					 str('R') + ")";

			vQueryResult = fireSqlQuery(query);

			if (vQueryResult != null && !vQueryResult.isEmpty()) {
				collReturn = prepareInvoiceSummaryInfo(vQueryResult);
			}
		} catch (Exception e) {
			// Any failure is printed and the empty Vector is returned, so callers cannot tell an
			// error from no results.
			e.printStackTrace();
		}
		return collReturn;
	}

	/**
	 * Rewrites every column except the key, acctid and areaid, matching by invoiceid. The due date
	 * is written as stored on the object and is not recomputed here.
	 */
	protected Collection getUpdateSqls(Object obj) {
		Collection entries = null;
		String str = null;
		Invoice invMInfo = (Invoice) obj;
		StringBuffer buff = new StringBuffer("update  tblinvoice").append("  set " + "    custid = ").append(str(invMInfo.getCustid())).append(", ").append("  shipname = ")
				.append(str(invMInfo.getShipname())).append(", ").append("  shipaddr1 = ").append(strComment(invMInfo.getShipaddr1())).append(", ").append("  shipaddr2 = ").append(
						strComment(invMInfo.getShipaddr2())).append(", ").append("  shipcity = ").append(str(invMInfo.getShipcity())).append(", ").append("  shipstate = ").append(
						str(invMInfo.getShipstate())).append(", ").append("  shipzip = ").append(str(invMInfo.getShipzip())).append(", ").append("  phone = ").append(str(invMInfo.getPhone()))
				.append(", ").append("  shipcountry = ").append(str(invMInfo.getShipcountry())).append(", ").append("  total = ").append(str(invMInfo.getTotal())).append(", ").append(
						"  invdate = ").append(str(invMInfo.getInvdate())).append(", ").append("  taxes = ").append(str(invMInfo.getTaxes())).append(", ").append("  taxes2 = ").append(
						str(invMInfo.getTaxes2())).append(", ").append("  subtotal = ").append(str(invMInfo.getSubtotal())).append(", ").append("  discount = ").append(
						str(invMInfo.getDiscount())).append(", ").append("  paid = ").append(str(invMInfo.getPaid())).append(", ").append("  lastmodified = ").append(
						str(invMInfo.getLastmodified())).append(", ").append("  staffid = ").append(str(invMInfo.getStaffid())).append(", ").append("  customertype = ").append(
						str(invMInfo.getCustomertype())).append(", ").append("  wordtotal = ").append(str(invMInfo.getWordtotal())).append(", ").append("  invcomment = ").append(
						strComment(invMInfo.getInvcomment())).append(", ").append("  serviceid = ").append(str(invMInfo.getServiceID())).append(", ").append("  invoicetypeid = ")
				.append(str(invMInfo.getInvoiceType())).append(", ").append("  duedate = ").append(str(invMInfo.getDueDate())).append(", ").append("  previousunpaid = ").append(
						str(invMInfo.getPreviousUnpaidAmount())).append(", ").append("  totaldue = ").append(str(invMInfo.getTotalDueAmount())).append(" where (").append(
						"  invoiceid = ").append(str(invMInfo.getInvoiceid())).append(") ");

		str = buff.toString();
		entries = new Vector();
		entries.add(str);
		return entries;

	}

	protected String getViewBaseSelectParams() {
		// invdate is selected twice because makeViewObject fills both setInvdate and
		// setInvoiceDate from consecutive values.
		return "tblinvoice.invoiceid,tblinvoice.shipname,tblinvoice.invdate, tblinvoice.total, tblinvoice.invdate,tblinvoice.invoicetypeid";
	}

	/**
	 * Inserts each invoice through insertInvoice(Invoice), stopping at the first error. On success
	 * the error code becomes the number inserted, so two invoices give 2. Null or empty input
	 * leaves success false and the code at 0.
	 */
	public ResultObject insertInvoice(Collection collInvoices) {
		ResultObject resultObject = new ResultObject(0, collInvoices);
		boolean success = false;
		int recordCount = 0;
		beginTransaction();
		try {

			if (collInvoices != null && !collInvoices.isEmpty()) {
				Iterator iterator = collInvoices.iterator();
				while (iterator.hasNext() && !resultObject.isError()) {
					Invoice invoice = (Invoice) iterator.next();
					// addInvoice calls beginTransaction and endTransaction again for each invoice,
					// inside the transaction opened above.
					resultObject = insertInvoice(invoice);
					if (!resultObject.isError()) {
						recordCount++;
					}
				}
				success = !resultObject.isError();

			}
		} finally {
			endTransaction(success);
		}

		// The result object is reset to the whole input collection, replacing the single invoice
		// set by the last insert.
		resultObject.setObject(collInvoices);
		if (success) {
			resultObject.setErrorCode(recordCount);
		}
		return resultObject;
	}

	/**
	 * Wraps addInvoice as code 1 with the stored invoice, or -3 with the original invoice when the
	 * insert fails.
	 */
	public ResultObject insertInvoice(Invoice invoice) {

		Invoice invoiceReturned = addInvoice(invoice);
		ResultObject resultObject = null;
		if (invoiceReturned != null) {
			resultObject = new ResultObject(1, invoiceReturned);
		} else {
			resultObject = new ResultObject(-3, invoice);
		}
		return resultObject;
	}

	/**
	 * Command-line check that prints the unpaid-amount map for a fixed list of customer ids, then
	 * exits the JVM.
	 */
	public static void main(String[] args) {
		System.out.println("Main method called");
		IAgentContext agentContext = (new ContextProvider()).getAgentContext();

		InvoiceHelper helper = new InvoiceHelper(agentContext);

		Collection colIds = new ArrayList();
		colIds.add("C000000007");
		colIds.add("C000000008");
		colIds.add("C000000009");
		colIds.add("C000000010");

		Map map = helper.getUnpaidInvoiceAmountForCustomer(colIds);

		System.out.println(map);

		System.out.println("Exiting from InvoiceHelper Main Method.");
		System.exit(0);
	}

	/**
	 * Header insert used by addInvoice. Amounts are appended as raw numbers rather than through
	 * str(), and previousunpaid and totaldue are not in the column list.
	 */
	private String makeInvoiceSetQuery(Invoice invoice) {

		StringBuffer buff = new StringBuffer("insert into tblinvoice").append(" (invoiceid,custid," + "shipname,shipaddr1,shipaddr2,shipcity,shipstate,shipzip,phone," +
				"shipcountry,total,invdate,taxes,taxes2,subtotal,discount,paid,lastmodified,staffid," + "customertype,wordtotal,invcomment,serviceid, invoicetypeid,acctid,areaid,duedate) values (").append(
				str(invoice.getInvoiceid())).append(",").append(str(invoice.getCustid())).append(",").append(str(invoice.getShipname())).append(" ,").append(str(invoice.getShipaddr1()))
				.append("," + "").append(str(invoice.getShipaddr2())).append(",").append(str(invoice.getShipcity())).append(",").append(str(invoice.getShipstate())).append("," + "").append(
						str(invoice.getShipzip())).append(" ,").append(str(invoice.getPhone())).append("," + "").append(str(invoice.getShipcountry())).append(",").append(invoice.getTotal())
				.append(",").append(str(invoice.getInvdate())).append("," + "").append(invoice.getTaxes()).append(",").append(invoice.getTaxes2()).append(",").append(invoice.getSubtotal())
				.append(",").append(invoice.getDiscount()).append("," + "").append(invoice.getPaid()).append(",").append(str(invoice.getLastmodified())).append(",").append(
						str(invoice.getStaffid())).append("," + "").append(str(invoice.getCustomertype())).append(",").append(str(invoice.getWordtotal())).append(",").append(
						strComment(invoice.getInvcomment())).append(", ").append(str(invoice.getServiceID())).append(", ").append(str(invoice.getInvoiceType())).append(", ").append(
						str(invoice.getAcctID())).append(", ").append(str(invoice.getAreaID())).append(", ").append(str(invoice.getDueDate())).append(")");
		return buff.toString();
	}

	// THIS METHOD IS USE TO CREATE AN OBJECT FROM A RESULT SET
	// ITS IMPORTANT ,AS IT  MAPS THE RESULT SET TO THE MINFO
	protected Object makeObject(Object obj, Iterator values) {
		// Consumes exactly 29 values in the order of getBaseSelectParams. Each next() call stands
		// for one column, so dropping or adding one shifts every later field.
		Invoice inv = (Invoice) obj;
		inv.setInvoiceid((String) values.next());
		inv.setCustid((String) values.next());
		inv.setShipname((String) values.next());
		inv.setShipaddr1((String) values.next());
		inv.setShipaddr2((String) values.next());
		inv.setShipcity((String) values.next());
		inv.setShipstate((String) values.next());
		inv.setShipzip((String) values.next());
		inv.setPhone((String) values.next());
		inv.setShipcountry((String) values.next());
		inv.setTotal(getFloatVal(values.next(), 0.0f));
		inv.setInvdate(getDateVal(values.next(), (java.util.Date) null));
		inv.setTaxes(getFloatVal(values.next(), 0.0f));
		inv.setTaxes2(getFloatVal(values.next(), 0.0f));
		inv.setSubtotal(getFloatVal(values.next(), 0.0f));
		inv.setDiscount(getFloatVal(values.next(), 0.0f));
		inv.setPaid(getFloatVal(values.next(), 0.0f));
		inv.setLastmodified(getDateVal(values.next(), (java.util.Date) null));
		inv.setStaffid((String) values.next());
		inv.setCustomertype((String) values.next());
		inv.setWordtotal((String) values.next());
		inv.setInvcomment((String) values.next());
		inv.setServiceID((String) values.next());
		inv.setInvoiceType((String) values.next());
		inv.setDueDate((Date) values.next());
		inv.setPreviousUnpaidAmount(getFloatVal(values.next(), 0.0f));
		inv.setTotalDueAmount(getFloatVal(values.next(), 0.0f));
		// acctid is converted with toString, so a non-string column value is accepted. areaid is
		// cast, so a non-String value there throws ClassCastException.
		Object acc = values.next();
		if(acc != null) {
			inv.setAcctID(acc.toString());
		}
		acc = values.next();
		if(acc != null) {
			inv.setAreaID((String) acc);
		}
		
		
		return inv;

	}

	protected Object makeViewObject(Object obj, Iterator values) {
		// Consumes the six columns of getViewBaseSelectParams in order.
		InvoiceViewInfo inv = (InvoiceViewInfo) obj;
		inv.setInvoiceId((String) values.next());
		inv.setShipname((String) values.next());
		inv.setInvdate(getDateVal(values.next(), (java.util.Date) null));
		inv.setTotal(getFloatVal(values.next(), 0.0f));
		inv.setInvoiceDate(getDateVal(values.next(), (java.util.Date) null));
		inv.setInvoiceType((String) values.next());

		return inv;
	}

	public Vector prepareInvoiceDataObject(Vector vResultSet) {
		// Builds Invoice objects from joined header-plus-detail rows. Each row adds one detail,
		// and a change in column 0 starts a new invoice. Rows must be grouped by invoice id, as in
		// createDetailsVector.
		debugln(vResultSet.size() + " recs returned");
		Vector vInvoiceVector = null;

		if (vResultSet != null) {
			vInvoiceVector = new Vector();

			Invoice invMInfo = null;
			String strInvoiceId = null;
			Iterator itrResultset = vResultSet.iterator();
			Vector vResultRow = null;

			// The first row seeds the current invoice so the loop can compare ids against it.
			if (itrResultset.hasNext()) {
				vResultRow = (Vector) itrResultset.next();
				invMInfo = createInvoiceObject(vResultRow);
				InvoiceDetail dtlMinfo = createInvoiceDetailObject(vResultRow);
				invMInfo.getInvoiceDetails().add(dtlMinfo);
			}

			while (itrResultset.hasNext()) {

				vResultRow = (Vector) itrResultset.next();
				strInvoiceId = (String) vResultRow.get(0);

				if (invMInfo.getInvoiceid().equals(strInvoiceId)) {
					InvoiceDetail dtlMInfo = createInvoiceDetailObject(vResultRow);
					invMInfo.getInvoiceDetails().add(dtlMInfo);
				} else {
					vInvoiceVector.add(invMInfo);
					invMInfo = createInvoiceObject(vResultRow);
					InvoiceDetail dtlMinfo = createInvoiceDetailObject(vResultRow);
					invMInfo.getInvoiceDetails().add(dtlMinfo);
				}

			}
			// Adds the last invoice still being built, which the loop never flushes.
			vInvoiceVector.add(invMInfo);
		}

		return vInvoiceVector;
	}

	/**
	 * Merge-joins header rows with detail groups, both assumed to be in the same invoice order. An
	 * invoice whose id does not match the next group gets no details and leaves that group for the
	 * following invoice.
	 */
	public Vector prepareInvoiceDataObject(Vector vResultSet, Vector vDetailResultSet) {
		Vector vInvoiceVector = new Vector();

		Invoice invMInfo = null;
		Vector vecDetails = null;
		Iterator itrResultSet = null, itrDetailResultSet = null;
		Vector vDetails = null;
		InvoiceDetail detailMInfo = null;

		vDetails = createDetailsVector(vDetailResultSet);

		// Null headers return an empty Vector. createDetailsVector never returns null, so a null
		// detail set still leads to headers without details.
		if (vResultSet == null || vDetails == null) {
			return vInvoiceVector;
		}

		itrResultSet = vResultSet.iterator();
		itrDetailResultSet = vDetails.iterator();

		vecDetails = itrDetailResultSet.hasNext() ? (Vector) itrDetailResultSet.next() : null;
		while (itrResultSet.hasNext()) {
			invMInfo = createInvoiceObject((Vector) itrResultSet.next());

			detailMInfo = vecDetails != null ? (InvoiceDetail) vecDetails.get(0) : null;
			if (detailMInfo != null && invMInfo.getInvoiceid().equals(detailMInfo.getInvoiceid())) {
				invMInfo.setInvoiceDetails(vecDetails);
				vecDetails = itrDetailResultSet.hasNext() ? (Vector) itrDetailResultSet.next() : null;
			} else {
				debugln("Problem in data base details not found" +
						" for invoice id = " + invMInfo.getInvoiceid());
			}
			vInvoiceVector.add(invMInfo);
		}
		return vInvoiceVector;
	}

	/**
	 * Maps each nine-column row in the order both summary queries select: id, date, customer, ship
	 * name, total, paid, invoicepaid, unpaid, type. Empty or null input returns null. A null
	 * numeric column throws NullPointerException.
	 */
	protected Collection prepareInvoiceSummaryInfo(Collection vResultSet) {
		Collection collInvoiceVector = null;

		if (vResultSet != null && !vResultSet.isEmpty()) {
			collInvoiceVector = new Vector();

			Iterator itrResultset;
			Iterator iter;
			for (Iterator resultIter = vResultSet.iterator(); resultIter.hasNext();) {
				Collection vResultRow = (Collection) resultIter.next();
				itrResultset = vResultRow.iterator();
				iter = itrResultset;
				InvoiceUnpaidSummaryInfo invoiceUnpaidSummary = new InvoiceUnpaidSummaryInfo();
				// A nine-column row is used up in one pass, so this loop runs once per row.
				while (itrResultset.hasNext()) {
					invoiceUnpaidSummary.setInvoiceID((String) iter.next());
					invoiceUnpaidSummary.setInvoiceDate((Date) iter.next());
					invoiceUnpaidSummary.setCustomerID((String) iter.next());
					invoiceUnpaidSummary.setShipName((String) iter.next());
					invoiceUnpaidSummary.setTotalAmount(((Number) iter.next()).floatValue());
					invoiceUnpaidSummary.setPaidAmount(((Number) iter.next()).floatValue());
					invoiceUnpaidSummary.setInvoicePaidAmount(((Number) iter.next()).floatValue());
					invoiceUnpaidSummary.setUnpaidAmount(((Number) iter.next()).floatValue());
					invoiceUnpaidSummary.setInvoiceType((String) iter.next());

				}
				collInvoiceVector.add(invoiceUnpaidSummary);
			}
		}

		return collInvoiceVector;
	}

	protected Invoice prepareSingleInvoiceObject(Invoice invMInfo, Vector vecMInfoRawDataInCols) {
		Invoice invMInfoResult = null;

		// Maps only when the raw column count equals totalElementNos, and returns null otherwise.
		if (vecMInfoRawDataInCols != null && invMInfo != null && vecMInfoRawDataInCols.size() == invMInfo.totalElementNos()) {

			invMInfoResult = (Invoice) makeObject(invMInfo, vecMInfoRawDataInCols.iterator());
		}

		return invMInfoResult;
	}

	/**
	 * Deducts each relation's amount inside one transaction. It commits only when every deduction
	 * updates at least one row, in which case the code becomes that count. Otherwise, and for null
	 * or empty input, the code stays -1.
	 */
	public ResultObject reverseInvoicePaidAmount(Collection collPaymentInvoiceRelationInfo) {
		ResultObject resultObject = new ResultObject(-1, collPaymentInvoiceRelationInfo);
		int count = 0;
		int total = 0;
		boolean success = false;
		if (collPaymentInvoiceRelationInfo != null && !collPaymentInvoiceRelationInfo.isEmpty()) {
			beginTransaction();
			total = collPaymentInvoiceRelationInfo.size();
			try {
				for (Iterator iter = collPaymentInvoiceRelationInfo.iterator(); iter.hasNext();) {
					int value = -1;
					PaymentInvoiceRelationInfo info = (PaymentInvoiceRelationInfo) iter.next();
					value = deductInvoicePaidAmount(info.getInvoiceId(), info.getAmount());
					// Requiring more than zero means an invoice id with no row counts as a failure
					// and blocks the commit.
					if (value > 0) {
						count++;
					}
				}

				if (count == total) {
					success = true;
					resultObject.setErrorCode(count);
				} else {
					debugln("Error while decrementing paid amount for invoice ");
				}
			} finally {
				endTransaction(success);
			}
		}
		return resultObject;
	}

	/**
	 * Adds each relation's amount to its invoice's paid value, stopping at the first negative
	 * code. It returns that code, otherwise 1, and -1 for null or empty input. No transaction is
	 * opened here.
	 */
	public ResultObject updatePaymentForInvoice(Collection collInvInfo) {

		Vector vReturnCollection = new Vector();
		int errorCode = -1;

		if (collInvInfo != null && !collInvInfo.isEmpty()) {
			Iterator iterator = collInvInfo.iterator();
			while (iterator.hasNext()) {
				PaymentInvoiceRelationInfo info = (PaymentInvoiceRelationInfo) iterator.next();
				errorCode = addPaidAmountForInvoice(info.getInvoiceId(), info.getAmount());
				if (errorCode < 0) {
					break;
				}
			}

		}

		ResultObject robj = new ResultObject(errorCode, collInvInfo);
		return robj;
	}
}
