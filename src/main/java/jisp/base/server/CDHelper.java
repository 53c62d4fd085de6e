/*
 * Reads and changes rows of the tblcdinfo table by building SQL text from string pieces, quoting
 * values with str and joining id lists with getWithCondition, then running it through fireUpdate
 * or fireSqlQuery. Most write methods move CDs between one-letter status codes under guard
 * conditions. For example, N becomes G when a rate group is assigned and goes back to N on
 * deallocation, U becomes M or P and back, and U becomes R. Read methods pass a where-clause
 * fragment to the inherited collection methods, which fill CDInfo or CDDetailViewInfo objects
 * through the factory and make methods here, so each select column list must stay in the order its
 * make method reads. A few methods bracket their update with beginTransaction and endTransaction,
 * passing a flag that is true only when rows changed, and when isDistributedLoaded is true several
 * queries add stock transfer and location filters.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.ExtraLoginInfo;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.CDDetailViewInfo;
import jisp.base.CDInfo;
import jisp.base.CDViewInfo;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.InvoicePrintBatchViewInfo;
import jisp.base.RateGroupInfo;

/**
 * Supplies the inherited helper with the tblcdinfo-specific SQL pieces, factories and row mapping
 * through the protected overrides, and adds the CD-specific queries and status updates as public
 * methods.
 */
public class CDHelper extends JISPTranHelper {

	public CDHelper(IServerContext serverContext) {
		super(serverContext);
	}

	/**
	 * Sets status A on one serial id; the status != A guard makes a call on an already active CD
	 * change nothing, so the returned count is then 0 rather than 1.
	 */
	public int activateSID(String serialID) {

		int result = -1;
		StringBuffer qry = new StringBuffer(" update tblcdinfo set "
				+ "status = ");
		qry
				.append(str('A'))
				.append(" where status != ").append(str('A'))
				.append(" and " + "serialid = ").append(str(serialID));
		result = fireUpdate(qry.toString());

		return result;

	}

	/**
	 * Moves the listed CDs from status U to R, stamping today's sold date and the comment; only
	 * uninvoiced, inactive rows in status U qualify, so the returned count can be lower than the
	 * collection size.
	 */
	public int allocateAutoRegisterCD(Collection CDs, String comment) {
		int result = -1;
		StringBuffer query = new StringBuffer();
		query.append(" Update tblcdinfo set status= ").append(
				str('R')).append(",solddate=").append(
				str(this.getCurrentDate())).append(",cdcomment=").append(
				str(comment)).append(" where ").append(
				getWithCondition(CDs, " or ", "tblcdinfo.serialid"))
				.append(
						" and invoiceid is NULL and status='U' and active = 'N'");

		result = fireUpdate(query.toString());
		return result;
	}

	/**
	 * Hands the listed CDs to a dealer: status U becomes M with the dealer id, sold date and
	 * comment set. The same uninvoiced, inactive, status U guard applies, and deallocateCDFromCSR
	 * reverses this for rows in M.
	 */
	public int allocateCDToCSR(Collection CDs, String comment, String delearID) {
		int result = -1;
		StringBuffer query = new StringBuffer();
		query.append(" Update tblcdinfo set status= ").append(
				str('M')).append(",dealerid=").append(
				str(delearID)).append(",solddate=").append(
				str(this.getCurrentDate())).append(",cdcomment=").append(
				str(comment)).append(" where ").append(
				getWithCondition(CDs, " or ", "tblcdinfo.serialid"))
				.append(
						" and invoiceid is NULL and status='U' and active = 'N'");
		result = fireUpdate(query.toString());
		return result;

	}

	/**
	 * Ties every serial id of the invoice detail to the invoice in one update inside a
	 * transaction. A null or empty serial id vector fires nothing, leaves the result at -1 and
	 * ends the transaction with false. The early return on a negative count still runs the finally
	 * block, so endTransaction receives the flag on every path.
	 */
	public ResultObject allocateCDToInvoice(InvoiceDetail invd,
			String dealerid, Date solddate) {
		Vector serialIDVector = null;
		boolean transStatus = false;
		int result = -1;
		int i = 0;
		trace(" allocating CD to Invoice...");

		beginTransaction();
		try {
			serialIDVector = invd.getSerialIDVector();

			if (null != serialIDVector && !serialIDVector.isEmpty()) {
				trace(" size of CD Vector = " + serialIDVector.size());

				String cond = getWithCondition(serialIDVector, "or",
						"tblcdinfo.serialid");

				String updateStr = " update tblcdinfo set invoiceid = "
						+ str(invd.getInvoiceid()) + " ,dealerid = "
						+ str(dealerid) + " ,invserialid = "
						+ str(invd.getSerialid()) + " ,status = "
						+ str('I') + " ,solddate = "
						+ str(solddate) + " where " + cond;
				trace(" firing query...");
				result = fireUpdate(updateStr);
				trace(" result is = " + result);
				if (result < 0) {
					trace(" return when query failed...");
					return new ResultObject(result, invd);
				} else {
					transStatus = true;
				}
			}
			i++;
			trace(" index of loop = " + i);
		} finally {
			trace(" inside Finally success flag = " + transStatus);
			endTransaction(transStatus);
		}

		return new ResultObject(result, invd);
	}

	/**
	 * Assigns the rate group only to listed CDs in status N, moving them to G; the statement comes
	 * from getAssignRateGroupSql.
	 */
	public int allocateCDToRateGroup(Collection serialIDs, RateGroupInfo rgInfo) {

		String sqlQuery = getAssignRateGroupSql(serialIDs, rgInfo);
		return fireUpdate(sqlQuery);
	}

	/**
	 * Binds a customer to one CD and marks it active and current with today's activation date, all
	 * inside a transaction. The ResultObject starts with code -1 and the given CDInfo. Only when
	 * at least one row changes is the code set to that count and the CDInfo's customer id set.
	 */
	public ResultObject allocateCustomerToSerialId(CDInfo cdInfo,
			String custID) {
		ResultObject result = new ResultObject(-1, cdInfo);
		boolean success = false;
		StringBuffer query = new StringBuffer(" update tblcdinfo set custid = "
				+ str(custID) + ", active = 'Y'," +
						" currentactive='Y'," +
						"activatedate= " + str(getCurrentDate()));
		// Gift CDs keep whatever status they have; every other CD is also set to status A.
		if (!cdInfo.isCDForGift()) {
			query.append(", status='A'");
		}
		query.append(" where serialid = " + str(cdInfo.getSerialId()));

		beginTransaction();
		try {
			int updateCount = fireUpdate(query.toString());
			if (updateCount > 0) {

				result.setErrorCode(updateCount);
				cdInfo.setCustId(custID);
				result.setObject(cdInfo);
				success = true;
			}
		} finally {

			endTransaction(success);
		}

		return result;
	}

	/**
	 * Marks the listed serial ids as status D, leaving rows already in A or D unchanged; the
	 * result wraps the update count and the input collection.
	 */
	public ResultObject damageCD(Collection col) {

		String cond = getWithCondition(col, "or", getFieldAlias());

		String sql = " update tblcdinfo set status = 'D'  where " + cond
				+ " and status != 'A' and status != 'D'";

		int result = fireUpdate(sql);

		return new ResultObject(result, col);
	}

	/**
	 * Same as damageCD but matches the collection against batchid, so every eligible CD in each
	 * listed batch is marked D.
	 */
	public ResultObject damageCDByBatch(Collection col) {

		String cond = getWithCondition(col, "or", "tblcdinfo.batchid");

		String sql = " update tblcdinfo set status = 'D'  where " + cond
				+ " and status != 'A' and status != 'D'";

		int result = fireUpdate(sql);

		return new ResultObject(result, col);
	}

	/**
	 * Undoes getAssignRateGroupSql. Uninvoiced rows in status G with a rate group other than G000
	 * get rate group G000, a null allocated date and status N. Rows already back in N are not
	 * matched, so repeating the call updates nothing.
	 */
	public int deAllocateCD(Collection serialIDs) {

		int result = -1;
		StringBuffer query = new StringBuffer(" Update tblcdinfo set rategroupid="
				+ str("G000")
				+ ",allocateddate=null,status = "
				+ str('N')

				+ " where "

				+ getWithCondition(serialIDs, " or ", "tblcdinfo.serialid")

				+ " and rategroupid !="
				+ str("G000")
				+ " and invoiceid is null and status="
				+ str('G'));
		result = fireUpdate(query.toString());
		return result;
	}

	/**
	 * Reverses makePromotionalCD: uninvoiced, inactive rows in status P return to U with sold date
	 * and comment cleared.
	 */
	public int deAllocatePromotionalCD(Collection CDs) {
		int result = -1;

		StringBuffer query = new StringBuffer();
		query.append(" Update tblcdinfo set "
				+ "status='U',solddate= null,cdcomment=null " + " where ")
				.append(getWithCondition(CDs, " or ", "tblcdinfo.serialid"))
				.append(" and invoiceid is NULL and status='P' and active='N'");
		result = fireUpdate(query.toString());
		return result;
	}

	/**
	 * Reverses allocateCDToCSR for rows in status M: status goes back to U, dealer id is set to
	 * D000000000, the sold date is cleared and the comment is replaced by the one given.
	 */
	public int deallocateCDFromCSR(Collection CDs, String comment) {
		int result = -1;
		StringBuffer query = new StringBuffer();
		query.append(" Update tblcdinfo set status= ").append(
				str('U')).append(",dealerid=").append(
				str("D000000000")).append(",solddate=null,cdcomment=").append(
				str(comment)).append(" where ").append(
				getWithCondition(CDs, " or ", "tblcdinfo.serialid")).append(
				" and status = ").append(str('M'));
		result = fireUpdate(query.toString());

		return result;
	}

	/**
	 * Splits a comma-separated list of serial ids, trims each token and detaches it from its
	 * invoice with one update per id, setting dealer D000000000 and status G. For "S1, S2" two
	 * updates run, for S1 and then S2. A negative result stops the loop and is returned while
	 * earlier ids stay updated. Null or empty input returns 1 without a query, as does a fully
	 * processed list.
	 */
	public int freeCD(String tmpInvSerialId) {

		if (tmpInvSerialId == null || tmpInvSerialId.equalsIgnoreCase("")) {
			return 1;
		}

		StringTokenizer st = new StringTokenizer(tmpInvSerialId, ",");

		while (st.hasMoreTokens()) {
			String tmpSerialId = st.nextToken().trim();
			StringBuffer query = new StringBuffer(
					"Update tblcdinfo  set invoiceid  = null, invserialid = null, "
							+ " dealerid = "
							+ str("D000000000")
							+ ", solddate = null " + ", status = 'G'"
							+ " WHERE serialID = " + str(tmpSerialId));
			int result = fireUpdate(query.toString());
			if (result < 0)
				return result;
		}
		return 1;
	}

	/**
	 * Returns one CD to an unowned state inside a transaction: inactive, status U, customer
	 * C000000000 and dealer D000000000. The transaction flag is true only when a row changed, and
	 * the result wraps the count and the serial id.
	 */
	public ResultObject freeCDBySerialId(String serialID) {

		boolean success = false;

		int result = -1;
		beginTransaction();
		try {

			result = fireUpdate(" update tblcdinfo set active = 'N', status = 'U', custid = "
					+ str("C000000000") + ", " + " dealerid = "
					+ str("D000000000") + " where serialid = "
					+ str(serialID));

			if (result > 0) {
				success = true;
			}
		} finally {
			endTransaction(success);
		}
		return new ResultObject(result, serialID);
	}

	/**
	 * The collection is matched against custid, not serialid, so this frees every CD of each
	 * listed customer: inactive, status U, customer C000000000 and activation date cleared. Unlike
	 * the single-id form, it leaves dealerid unchanged.
	 */
	public ResultObject freeCDBySerialId(Collection collection) {

		boolean success = false;

		int result = -1;
		beginTransaction();
		String cond = this.getWithCondition(collection, "or",
				"tblcdinfo.custid");
		try {

			result = fireUpdate(" update tblcdinfo set active = 'N', status = 'U', custid = "
					+ str("C000000000") + " , activatedate = null "
					+ " where " + cond);

			if (result > 0) {
				success = true;
			}
		} finally {
			endTransaction(success);
		}
		return new ResultObject(result, collection);
	}

	/**
	 * Returns the customer's CDs in the given rate group whose currentactive column equals
	 * str(true).
	 */
	public Collection getActiveCDForCustomer(String customerId,
			String rategroupId) {

		StringBuffer query = new StringBuffer(" tblcdinfo.custid")
				.append("=").append(str(customerId)).append(
						" and  tblcdinfo.rategroupid").append("=").append(
						str(rategroupId)).append(" and  tblcdinfo.currentactive")
				.append("=").append(str(true));
		return getCollectionWithCondition(query.toString());
	}

	/**
	 * Selects the invoice's CDs that are both active Y and in status A.
	 */
	public Collection getActiveCDWithInvoice(String invoiceID) {

		StringBuffer cond = new StringBuffer(" invoiceid = ")
				.append(str(invoiceID)).append(" and active = 'Y' ").append(
						" and status = 'A' ");
		return getCollectionWithCondition(cond.toString());
	}

	public Collection getActiveDeactiveCDForInvoice(String invoiceId,
			String invSerialId, String rategroupId, String status) {
		String sqlQuery = getActiveDeactiveCDForInvoiceSql(invoiceId,
				invSerialId, rategroupId, status);
		return getCollectionWithCondition(sqlQuery);

	}

	protected String getActiveDeactiveCDForInvoiceSql(String invoiceId,
			String invSerialId, String rategroupId, String status) {
		// The status argument is compared with the active column, not the status column, alongside
		// the invoice serial id and rate group.
		StringBuffer query = new StringBuffer(" invserialid = ").append(
				str(invSerialId)).append(" and rategroupid = ").append(
				str(rategroupId)).append(" and active = ").append(str(status));
		return query.toString();
	}

	
	/**
	 * Lists uninvoiced CDs of the base rate group that are still in status U.
	 */
	public Collection getAllocatedCD(RateGroupInfo baseRategroup) {
		String sqlQuery = getAllocatedCDSql(baseRategroup);
		return getCollectionWithCondition(sqlQuery);
	}

	/**
	 * Returns serial id and rate group pairs of CDs held by the dealer in status M. The second
	 * argument is compared with batchid, and only uninvoiced rows with a sold date and customer
	 * C000000000 qualify.
	 */
	public Collection getAllocatedCDForCSR(String rategroupID,
			String defaultCustomerID, String delearID) {
		Collection colected = null;
	
		String sqlQuery = getAllocatedCDForCSRSql(rategroupID,
				defaultCustomerID, delearID);
		
		colected = getCDViewCollectionWithCondition(sqlQuery);
		
		return colected;
	}

	protected String getAllocatedCDForCSRSql(String rategroupID,
			String defaultCustomerID, String delearID) {
		StringBuffer query = new StringBuffer();
		query
				.append(" tblcdinfo.rategroupid = ")
				.append(str(rategroupID))
				.append(" and tblcdinfo.batchid = ")
				.append(str(defaultCustomerID))
				.append(" and tblcdinfo.dealerid = ")
				.append(str(delearID))
				.append(
						" and tblcdinfo.invoiceid is null and status= ")
				.append(str('M')).append(
						" and solddate is NOT null and custid =").append(
						str("C000000000"));
		return query.toString();
	}

	protected String getAllocatedCDSql(RateGroupInfo baseRategroup) {
		StringBuffer query = new StringBuffer(
				" tblcdinfo.rategroupid = ")
				.append(str(baseRategroup.getRateGroupID()))

				.append(
						" and tblcdinfo.invoiceid is null"
								+ " and status='U'");
		return query.toString();
	}

	/**
	 * Returns full CDInfo rows in status M whose serviceid is any of the listed values.
	 */
	public Collection getAllocatedCDToCSR(Collection serviceID) {
		Collection tmpInvCollection = null;

		StringBuffer query = new StringBuffer(" tblcdinfo.status = "
				+ str('M')).append(" and ").append(
				getWithCondition(serviceID, " or ", " tblcdinfo.serviceid "));

		tmpInvCollection = getCollectionWithCondition(query.toString());
		return tmpInvCollection;
	}

	/**
	 * Returns serial id and rate group pairs of CDs in status P in the base rate group and the
	 * given batch that are uninvoiced and have a sold date and customer C000000000.
	 */
	public Collection getAllocatedPromotionalCD(RateGroupInfo baseRategroup,
			String defaultCustomerID) {
		Collection colected = null;
	
		String sqlQuery = getAllocatedPromotionalCDSql(baseRategroup,
				defaultCustomerID);
		
		colected = getCDViewCollectionWithCondition(sqlQuery);
		return colected;
	}

	protected String getAllocatedPromotionalCDSql(RateGroupInfo baseRategroup,
			String batchId) {
		StringBuffer query = new StringBuffer(
				" tblcdinfo.rategroupid = ")
				.append(str(baseRategroup.getRateGroupID()))
				.append(" and tblcdinfo.batchid = ").append(
						str(batchId))
				.append(
						" and tblcdinfo.invoiceid is null "
								+ "and status='P' and solddate is NOT null and custid =")

				.append(str("C000000000"));
		return query.toString();
	}

	/**
	 * Builds the update that gives CDs a rate group, with the allocated date from the database's
	 * getdate() and status G. It matches only rows currently in N, and the status guard is written
	 * before the id condition.
	 */
	protected String getAssignRateGroupSql(Collection serialIDs,
			RateGroupInfo rgInfo) {

		String updateStr = " Update tblcdinfo set rategroupid = "
				+ str(rgInfo.getRateGroupID()) + " , allocateddate = getdate() "
				+ " , status= "
				+ str('G')
				+ " where status= "
				+ str('N')
				+ " and ";

		String cond = getWithCondition(serialIDs, "or",
				"tblcdinfo.serialid");

		updateStr += cond;
		return updateStr;
	}

	/**
	 * Pairs with getBaseSelectParams to form the select for full CDInfo rows.
	 */
	protected String getBaseSelectCondition() {
		return " from tblcdinfo ";
	}

	/**
	 * Lists nineteen columns in the exact order makeObject reads them; adding, removing or moving
	 * one needs the same change there.
	 */
	protected String getBaseSelectParams() {
		return " tblcdinfo.serialid,tblcdinfo.dealerid,tblcdinfo.batchid,"
				+ "tblcdinfo.invoiceid, "
				+ "tblcdinfo.rategroupid,tblcdinfo.serviceid, "
				+ "tblcdinfo.active,tblcdinfo.status,tblcdinfo.invserialid, "
				+ "tblcdinfo.createdate,tblcdinfo.activatedate,tblcdinfo.currentactive, "
				+ "tblcdinfo.allocateddate,tblcdinfo.solddate,tblcdinfo.cdcomment,tblcdinfo.dummy,tblcdinfo.printbatchid,"
				+ "tblcdinfo.password,tblcdinfo.stocktransferid ";
	}

	/**
	 * Adds a batch filter to the allocation condition, giving uninvoiced CDs of one batch with
	 * rate group G000 and status N as serial id and rate group pairs.
	 */
	public Collection getBatchWiseCDForAllocation(String batchId) {
		Collection tmpCDColl = null;

		StringBuffer	query = new StringBuffer(getCDForAllocationSql());
		query.append(" and tblcdinfo.batchid = ").append(str(batchId));

		tmpCDColl = getCDViewCollectionWithCondition(query.toString());

		return tmpCDColl;
	}

	/**
	 * Same as getBatchWiseCDForAllocation but starts from the deallocation condition, so it lists
	 * the batch's status G CDs.
	 */
	public Collection getBatchWiseCDForDeAllocation(String batchId) {
		Collection tmpCDColl = null;

		StringBuffer	query = new StringBuffer(getCDForDeAllocationSql());
		query.append(" and tblcdinfo.batchid = ").append(str(batchId));

		tmpCDColl = getCDViewCollectionWithCondition(query.toString());

		return tmpCDColl;
	}

	/**
	 * Narrows the promotional condition to one batch and the base rate group.
	 */
	public Collection getBatchWiseCDForPromotional(RateGroupInfo baseRG,
			String batchId) {
		Collection tmpCDColl = null;

		StringBuffer query = new StringBuffer(getCDForPromotionalSql());
		query.append(" and tblcdinfo.batchid = ").append(str(batchId)).append(
				" and tblcdinfo.rategroupid = ").append(
				str(baseRG.getRateGroupID()));

		tmpCDColl = getCDViewCollectionWithCondition(query.toString());

		return tmpCDColl;
	}

	/**
	 * Counts all CDs of the dealer. The count is read from row 0, column 0 and converted through
	 * Number, so the driver's numeric type does not matter. A null dealer id returns -1 without a
	 * query.
	 */
	public int getCDByCSR(String delearID) {
		int tmpResult = -1;

		if (delearID != null) {
			String query = "select count(*) from tblcdinfo where tblcdinfo.dealerid = "
					+ str(delearID);
			Vector result = fireSqlQuery(query);
			Vector tmpVect = (Vector) result.elementAt(0);

			tmpResult = ((Number) tmpVect.elementAt(0)).intValue();
		}
		return tmpResult;
	}

	/**
	 * Returns CDs of any listed dealer that belong to the given service.
	 */
	public Collection getCDByDealerId(Collection delearIds, String serviceId) {
		String tmpCDSt = getWithCondition(delearIds, "or", "tblcdinfo.dealerid");
		StringBuffer query = new StringBuffer(tmpCDSt);
		query.append(" and tblcdinfo.serviceid = ").append(str(serviceId));
		return getCollectionWithCondition(query.toString());
	}

	/**
	 * Returns full CDInfo rows for every CD matching getCDForAllocationSql.
	 */
	public Collection getCDForAllocation(String accessNo) {
		Collection tmpCDColl = null;

		StringBuffer qry = new StringBuffer(getCDForAllocationSql());

		tmpCDColl = getCollectionWithCondition(qry.toString());

		return tmpCDColl;
	}

	/**
	 * Matches CDs that can receive a rate group: rate group G000, status N and no invoice, which
	 * is the state deAllocateCD leaves them in.
	 */
	protected String getCDForAllocationSql() {
		StringBuffer qry = new StringBuffer(" tblcdinfo.rategroupid")
				.append("= ").append(str("G000")).append(" and status = ")
				.append(str('N'))
				 .append(" and tblcdinfo.invoiceid is null");
		return qry.toString();
	}

	/**
	 * Matches CDs whose rate group can be removed: status G, a rate group other than G000 and no
	 * invoice. In distributed mode only rows whose stocktransferid equals the ST0000... constant
	 * are included.
	 */
	protected String getCDForDeAllocationSql() {
		StringBuffer qry = new StringBuffer();
		qry.append(new StringBuffer(" tblcdinfo.rategroupid!= ").append(str("G000")).append(
				" and tblcdinfo.invoiceid is null and status = ").append(
				str('G')).toString());

		if (isDistributedLoaded()) {
			qry.append(
					new StringBuffer(" and tblcdinfo.stocktransferid = ").append(
							str("ST0000000000000000000000000000"))
							.toString());
		}

		return qry.toString();
	}

	/**
	 * Returns the CDs of one invoice line, matched by rate group, invoice id and invoice serial id
	 * together.
	 */
	public Collection getCDForInvoice(String rategroupID, String invoiceID,
			String invSerial) {
		Collection tmpInvCollection = null;

		String query = getCDForInvoiceSql(rategroupID, invoiceID,
				invSerial);
		tmpInvCollection = getCollectionWithCondition(query);
		return tmpInvCollection;
	}

	protected String getCDForInvoiceSql(String rategroupID, String invoiceID,
			String invSerial) {
		StringBuffer qry = new StringBuffer(" tblcdinfo.rategroupid = ")
				.append(str(rategroupID))
				.append(" and tblcdinfo.invoiceid = ").append(str(invoiceID))
				.append(" and tblcdinfo.invserialid = ").append(str(invSerial));

		return qry.toString();
	}

	/**
	 * Matches CDs that can be made promotional: status U, uninvoiced, with a rate group other than
	 * G000. In distributed mode the CD must also belong to a stock transfer other than the
	 * ST0000... constant whose tblstocktransfer row has stockstatus A.
	 */
	protected String getCDForPromotionalSql() {
		String qry = "";
		if (isDistributedLoaded()) {
			qry = new StringBuffer(" tblcdinfo.rategroupid != ").append(
					str("G000")).append(
					" and status ='U' ").append(
					" and tblcdinfo.invoiceid is null ").append(
					" and tblcdinfo.stocktransferid != ").append(
					str("ST0000000000000000000000000000")).append(
					" and tblcdinfo.stocktransferid in (select stocktransferid from tblstocktransfer ").append(
					" where stockstatus = ").append(str("A")).append(
					") ").toString();
			 
		} else {
			qry = new StringBuffer(" tblcdinfo.rategroupid != ").append(
					str("G000")).append(
					" and status ='U' ").append(
					" and tblcdinfo.invoiceid is null").toString();
			 
		}

		return qry;
	}

	/**
	 * Looks up full CDInfo rows for the given serial ids through the inherited getCollectionByID.
	 */
	public Collection getCDInfoByID(Collection serialIds) {
		return getCollectionByID(serialIds);
	}

	/**
	 * Returns the CDs of one stock transfer whose status is not M. The condition is copied into a
	 * new buffer before the status clause is added, which gives the same text as appending
	 * directly.
	 */
	public Collection getCDInfoByStockTransferId(String stockTransferId) {
		
		StringBuffer qry = new StringBuffer(" tblcdinfo.stocktransferid = ")
				.append(str(stockTransferId))
				.append(" ");
		String baseQry = qry.toString();

		qry = new StringBuffer(baseQry);

		qry.append(" and tblcdinfo.status != ").append(str('M'))
				.append(" ");
		
		return getCollectionWithCondition(qry.toString());
	}
	
	/**
	 * Runs a two-column select of serial id and rate group for the condition and turns each row
	 * into a CDViewInfo. Results go into a TreeSet, so CDViewInfo must be Comparable, and rows
	 * that compare equal collapse into one. A null or empty query result gives an empty set.
	 */
	protected Collection getCDViewCollectionWithCondition(String condition) {
		TreeSet col = new TreeSet();

		StringBuffer query = new StringBuffer(
				" select " + "tblcdinfo.serialid,tblcdinfo.rategroupid ");
		query.append(" from tblcdinfo").append(" where ")
				.append(condition);
		Vector tmpResVect = fireSqlQuery(query.toString());

		if (tmpResVect == null || tmpResVect.isEmpty()) {
			return col;
		}

		Enumeration resEnum = tmpResVect.elements();
		while (resEnum.hasMoreElements()) {
			Vector tmpVect = (Vector) resEnum.nextElement();
			Enumeration subEnum = tmpVect.elements();
			// each row holds serial id followed by rate group id
			while (subEnum.hasMoreElements()) {
				CDViewInfo tmpCDView = null;
				String tmpStr = (String) subEnum.nextElement();
				// Rows whose serial id is null, or the text null in any case, get no view object.
				if (tmpStr != null && !(tmpStr.trim().equalsIgnoreCase("null"))) {
					tmpCDView = new CDViewInfo();
					tmpCDView.setSerialId(tmpStr);
					
				}
				// The rate group is read even when the serial id was skipped, so the inner loop
				// stays aligned on serial id and rate group pairs.
				tmpStr = (String) subEnum.nextElement();
				if (tmpCDView != null) {
					tmpCDView.setRategroupId(tmpStr);
					col.add(tmpCDView);
				}
			}
		}
		return col;

	}


	/**
	 * Returns full CDInfo rows for every CD in any of the listed batches.
	 */
	public Collection getCollectionByBatchID(Collection batchIDs) {
		return getCollectionWithCondition(getWithCondition(batchIDs, " or ",
				"tblcdinfo.batchid"));
	}

	public Collection getCollectionByCustomerID(Collection customerIDs) {
		return getCollectionWithCondition(getWithCondition(customerIDs, "or",
				"tblcdinfo.custid"));
	}

	/**
	 * Returns, for each listed customer, only the CDs marked currentactive Y.
	 */
	public Collection getCurrentCDForCustomer(Collection customerIDs) {
		String sqlString = new StringBuffer(getWithCondition(customerIDs, "or",
				"tblcdinfo.custid")).append(" and ").append(
				"( tblcdinfo.currentactive = 'Y'").append(" )")
				
				.toString();
				return getCollectionWithCondition(sqlString);
	}

	/**
	 * Builds one delete statement for the listed serial ids, with the id condition wrapped in
	 * parentheses.
	 */
	protected Collection getDeleteSqls(Collection coll) {

		Collection sqls = new Vector();
		sqls
				.add("delete from tblcdinfo "
						+ " where ("
						+

						"  "
						+ getWithCondition(coll, " or ", getFieldAlias())
						+ ") ");

		return sqls;
	}

	/**
	 * Names the serial id column; damageCD and getDeleteSqls match ids against it.
	 */
	protected String getFieldAlias() {
		return "tblcdinfo.serialid";
	}

	public Collection getInactiveCDForInvoice(String rateGroupID, String locationId, boolean isWithLocationPool) {

		Collection tmpInvCollection = null;

		String query = getInactiveCDForInvoiceSql(rateGroupID, locationId, isWithLocationPool);

		tmpInvCollection = getCollectionWithCondition(query);

		return tmpInvCollection;
	}

	/**
	 * Matches CDs a new invoice can take from the rate group: status G and no invoice. With the
	 * location pool flag, the serial id must also appear in tbllocationippool with status S;
	 * without it, dummy must be N.
	 */
	protected String getInactiveCDForInvoiceSql(String rateGroupID, String locationId, boolean isWithLocationPool) {
		String qry = null;
		if (isWithLocationPool) {
			qry = new StringBuffer(" tblcdinfo.rategroupid = ").append(
					str(rateGroupID)).append(
					" and tblcdinfo.status = ").append(
					str('G')).append(
					" and tblcdinfo.invoiceid IS NULL ").append(
					" and tblcdinfo.serialid in ( select serialid from tbllocationippool " +
					" where tbllocationippool.status = 'S' ) ")
					.toString();
		} else {
			qry = new StringBuffer(" tblcdinfo.rategroupid = ").append(
					str(rateGroupID)).append(
					" and tblcdinfo.status = ").append(
					str('G')
				).append(" and tblcdinfo.dummy = 'N' and tblcdinfo.invoiceid IS NULL ")
				.toString();
		}
		
		// In distributed mode with a login, the CD must also belong to an active stock transfer
		// other than the ST0000... constant and sit at a location. That location is the given one,
		// or, when locationId is null, the id getUpdateLocationId returns for L00000. For
		// locationId L1 the condition ends with and tblcdinfo.locationid = followed by the quoted
		// L1.
		if (isDistributedLoaded()) {
			if (getLoginInfo() != null) {

				String filterCondition = null;
				if (locationId != null)
					filterCondition = new StringBuffer("locationid = ")
							.append(str(locationId)).toString();
				else {
					String idLoc = getUpdateLocationId("L00000");
					filterCondition = new StringBuffer("locationid= ")
							.append(str(idLoc)).toString();
				}
				
				// Writes the location filter to standard output on every distributed call that has
				// a login.
				System.out.println ( "filter : " + filterCondition );
				
				if (filterCondition != null) {
					qry = new StringBuffer(qry)
						.append(" and tblcdinfo.stocktransferid in ( select stocktransferid from tblstocktransfer ")
						.append(" where stockstatus = 'A' and stocktransferid !=  ").append(str("ST0000000000000000000000000000")).append(" ) ")
						.append(" and tblcdinfo.").append(filterCondition)
						.toString();
				}
			}
		}
				
		return qry;

	}
	
	
	
	
	/**
	 * Returns the invoice line's CDs that are inactive and in status U.
	 */
	public Collection getInactiveCDListForSalesReturn(String invoiceId, String invserialId) {
		
		Collection inactiveCDList = null;
		
			StringBuffer qry = new StringBuffer();
			String sqlQuery = qry.append(new StringBuffer(" invoiceid = ")
					.append(str(invoiceId))
					.append(" and invserialid = ").append(str(invserialId)) 
					.append(" and active = 'N' and status = 'U' ").toString())
			.toString();
		
			inactiveCDList = getCollectionWithCondition(sqlQuery.toString());
		return inactiveCDList;
	}


	/**
	 * Returns raw rows, one serial id each, for the invoice's status I CDs sorted by serial id,
	 * rather than CDInfo objects.
	 */
	public Collection getInactiveSIDForInvoice(String invoiceID) {
		StringBuffer query = new StringBuffer().append(" select serialid from tblcdinfo ")
		.append(" where invoiceid = ").append(str(invoiceID))
		.append(" and status='I'")
		.append(" order by serialid");
		
		return fireSqlQuery(query.toString());
	}

	
	/**	Returns the serial ids with status 'I' in the given print batches.
	 * 
	 */
	public Collection getInactiveSIDForPrintBatches(String[] printBatchIds) {
		StringBuffer query = new StringBuffer().append("select serialid from tblcdinfo ")
		.append(" where status = 'I' " )
		.append("and ")
		.append(getWithCondition( printBatchIds, " or " , "printbatchid"))
		.append(" order by serialid");
		
		return fireSqlQuery(query.toString());
	}

	/**
	 * Builds one insert covering the CDInfo's columns except stocktransferid. locationid is taken
	 * from getUpdateLocationId with L00000 rather than from the CDInfo.
	 */
	protected Collection getInsertSqls(Object object) {

		Collection sqls = new Vector();
		CDInfo baseObject = (CDInfo) object;
		sqls
				.add("insert into tblcdinfo ("
						+

						"  serialid,dealerid,batchid,invoiceid, "
						+ "rategroupid,serviceid,active, status,invserialid, "
						+ "createdate,activatedate,currentactive,allocateddate, "
						+ "solddate,cdcomment,dummy,printbatchid,password,locationid ) values ("
						+

						this.str(baseObject.getSerialId()) + ", "
						+ this.str(baseObject.getDealerId()) + ", "
						+ this.str(baseObject.getBatchId()) + ", "
						+ this.str(baseObject.getInvoiceId()) + ", "
						+ this.str(baseObject.getRategroupId()) + ", "
						+ this.str(baseObject.getServiceId()) + ", "
						+ this.str(baseObject.isActive()) + ", "
						+ this.str(baseObject.getStatus()) + ", "
						+ this.str(baseObject.getInvSerialId()) + ", "
						+ this.str(baseObject.getCreateDate()) + ", "
						+ this.str(baseObject.getActivateDate()) + ", "
						+ this.str(baseObject.getCurrentActive()) + ", "
						+ this.str(baseObject.getAllocatedDate()) + ", "
						+ this.str(baseObject.getSoldDate()) + ", "
						+ this.str(baseObject.getCdComment()) + ", "
						+ this.str(baseObject.isDummy()) + ", "
						+ this.str(baseObject.getPrintBatchID()) + ", "
						+ this.str(baseObject.getPassword()) + ", "
						+ this.str(getUpdateLocationId("L00000")) + " )"

						);
				
				return sqls;
	}

	
	
	
	
	
	/**
	 * Counts all CDs of the dealer with the same query as getCDByCSR; a null dealer id returns -1
	 * without a query.
	 */
	public int getInvoiceByDealer(String delearID) {

		int tmpResult = -1;

		if (delearID != null) {
			String query = "select count(*) from tblcdinfo where tblcdinfo.dealerid = "
					+ str(delearID);
			Vector result = fireSqlQuery(query);
			Vector tmpVect = (Vector) result.elementAt(0);

			tmpResult = ( (Number) tmpVect.elementAt(0) ).intValue();
		}
		return tmpResult;

	}

	/**
	 * Returns full CDInfo rows of one invoice line, matched by invoice id and invoice serial id.
	 */
	public Collection getInvoiceCDList(String invoiceId, String invserialId) {

		String sqlQuery = new StringBuffer(" tblcdinfo.invoiceid = ")
				.append(str(invoiceId)).append(
						" and tblcdinfo.invserialid = ")
				.append(str(invserialId)).toString();
		return getCollectionWithCondition(sqlQuery);

	}
	
	
	
	public Collection getInvoiceCollectionForSalesReturn(String dealerID) {
		
			// grouped by invoice id
			Vector invoices = fireSqlQuery("select invoiceid,sum(decode(tblcdinfo.status,'I',1,0)),count(*) "
			+ " from tblcdinfo "
			+ " where tblcdinfo.dealerid=" + str(dealerID)
			+ " group by invoiceid "
			+ " having sum(decode(tblcdinfo.status,'I',1,0)) > 0 " );
			return invoices ;
	}

	/**
	 * Returns raw rows of serial id, invoice id and invoice serial id for the listed ids that have
	 * an invoice, sorted so the rows of one invoice line are adjacent.
	 */
	public Collection getInvoiceIDCollection(String[] serialID) {

		String query = new StringBuffer(
				" select serialid,invoiceid,invserialid ")
				.append(" from tblcdinfo ").append(" where ").append(
						getWithCondition(serialID, " or ", "serialid"))
				.append(" and invoiceid is not null").append(
						" order by invoiceid,invserialid,serialid").toString();

		return fireSqlQuery(query);
	}

	/**
	 * Uses the serial id as the key of a CDInfo, the same column getUpdateSqls uses in its where
	 * clause.
	 */
	protected Object getKey(Object object) {
		return ( (CDInfo) object).getSerialId();
	}

	/**
	 * Turns the inherited location filter into a fragment that can follow other conditions: and
	 * plus the filter, or an empty string when getLocationFilter returns null.
	 */
	private String getLocationFilterForLocalQuery() {
		String locFilter = null;
		String str = getLocationFilter();

		if (str != null) {
			locFilter = new StringBuffer(" and ").append(str).toString();
		} else
			locFilter = "";

		return locFilter;
	}

	/**
	 * Factories for the objects that makeObject and makeViewObject fill.
	 */
	protected Object getNewObject() {
		return new CDInfo();
	}

	protected Object getNewViewObject() {
		return new CDDetailViewInfo();
	}

	/**
	 * Returns CDs of the listed stock transfers whose sold date is null, with an order by
	 * stocktransferid appended to the condition text.
	 */
	public Collection getNonInvoicedCDInfoByStockTransferId(Collection stockTransferIds) {
				
		StringBuffer qry = new StringBuffer(getWithCondition(stockTransferIds, "or",
		"tblcdinfo.stocktransferid"))
		.append(" and (tblcdinfo.solddate is null ) order by tblcdinfo.stocktransferid ");
		
		return getCollectionWithCondition(qry.toString());
	}

	
	/**	Returns, per print batch of the dealer's invoiced CDs, the count of CDs with
	 *	status 'I' and the total count, for batches that still have such CDs.
	 * 
	 */
	public Collection getPrintBatchCollectionForSalesReturn(String dealerID){
			
			// For a print batch of four invoiced CDs with one in status I, the row is the batch
			// id, 1 and 4.
			return this.fireSqlQuery(" select printbatchid,sum(decode(tblcdinfo.status,'I',1,0)),count(*) " +
																" from tblcdinfo " +
																" where dealerid=" + str(dealerID) +
																" and invoiceid is not null " +
																" group by printbatchid " +
																" having sum(decode(tblcdinfo.status,'I',1,0)) > 0 " );
	}
	
	/**
	 * Same as the two-argument form with no extra location filter.
	 */
	public Collection getRateGroupForPromotionalCD(String serviceId) 
	{
		return getRateGroupForPromotionalCD(serviceId, null);
	}
	
	/**
	 * Finds distinct rate groups with CDs usable for promotion: status U, uninvoiced, and a rate
	 * group other than G000. In distributed mode they also need an active stock transfer other
	 * than the ST0000... constant and must pass the login's location filter. A null serviceId, or
	 * S00 in any case, adds no service filter. locationFilter is appended verbatim, so it must
	 * begin with and.
	 */
	public Collection getRateGroupForPromotionalCD(String serviceId, String locationFilter) {
		Collection rateGroupId = null;
		String query = "";

		if (isDistributedLoaded()) {

			query = new StringBuffer(" tblcdinfo.status='U' and invoiceid is null " +
			" and tblcdinfo.rategroupid != " + str("G000") + "" +
			" and tblcdinfo.stocktransferid != " + str("ST0000000000000000000000000000")
					+ " and tblcdinfo.stocktransferid in (select stocktransferid from tblstocktransfer "
					+ " where stockstatus = ").append(str("A"))
					.append(" ) ").append(this.getLocationFilterForLocalQuery()).toString();
		} else {
			query = new StringBuffer(" tblcdinfo.status='U' and invoiceid is null " +
			" and tblcdinfo.rategroupid != " + str("G000") ).toString();					
		}
		
		if (serviceId != null && !serviceId.equalsIgnoreCase("S00")) {
			query += " and tblcdinfo.serviceid = " + str(serviceId);
		}
		
		if (locationFilter != null) {
			query += locationFilter;
		}
		
		rateGroupId = this.getDistinctValuesWithConditionForView("tblcdinfo.rategroupid", query);
		return rateGroupId;
	}
	
	
	
	/**
	 * Lists distinct rate groups of uninvoiced CDs whose stocktransferid equals the ST0000...
	 * constant; this filter applies whether or not distributed mode is loaded.
	 */
	public Collection getRateGroupWithCDViews() { 
		Collection ratesGroup=null;
		StringBuffer condition = new StringBuffer();
		condition.append(" tblcdinfo.invoiceid is null ");
		
			condition.append(new StringBuffer(" and tblcdinfo.stocktransferid = ")
					.append(str("ST0000000000000000000000000000")).toString());
		
		ratesGroup= getDistinctValuesWithConditionForView("tblcdinfo.rategroupid", condition.toString());
		return ratesGroup;
	}

	public Collection getRateGroupWithPromotionalCD(String serviceId) 
	{
		return getRateGroupWithPromotionalCD(serviceId, null);
	}
	
	/**
	 * Lists distinct rate groups of CDs in status P with customer C000000000 and a rate group
	 * other than G000, under the login's location filter. The service id and locationFilter are
	 * handled as in getRateGroupForPromotionalCD.
	 */
	public Collection getRateGroupWithPromotionalCD(String serviceId, String locationFilter) {
		Collection rateGroupId = null;

		String query = new StringBuffer(" tblcdinfo.status='P'  and " +
				"tblcdinfo.custid = " + str("C000000000") + " and " +
				"tblcdinfo.rategroupid != " + str("G000") + this.getLocationFilterForLocalQuery()).toString();
		
		if (serviceId != null && !serviceId.equalsIgnoreCase("S00")) {
			query += " and tblcdinfo.serviceid = " + str(serviceId);
		}
		
		if (locationFilter != null) {
			query += locationFilter;
		}
		
		rateGroupId=getDistinctValuesWithConditionForView("tblcdinfo.rategroupid", query);

		return rateGroupId;
	}
	
	
	public Collection getRategroupForStockReturnMemo(String serviceId, String dealerId) 
	{
		return getRategroupForStockReturnMemo(serviceId, dealerId, null);
	}
	
	/**
	 * Lists distinct rate groups of the dealer's CDs in status M other than G000, with the same
	 * location, service and extra filter handling as the promotional queries.
	 */
	public Collection getRategroupForStockReturnMemo(String serviceId, String dealerId, String locationFilter) {

		Collection result = null;
	
		String query = new StringBuffer(" tblcdinfo.status = ").append(
				str('M')).append(
				" and tblcdinfo.dealerid = ").append(str(dealerId)).append(
				" and tblcdinfo.rategroupid != ").append(
				str("G000")).append(this.getLocationFilterForLocalQuery()).toString();
		
		if (serviceId != null && !serviceId.equalsIgnoreCase("S00")) {
			query += " and tblcdinfo.serviceid = " + str(serviceId);
		}
		
		if (locationFilter != null) {
			query += locationFilter;
		}
		
		result=getDistinctValuesWithConditionForView("tblcdinfo.rategroupid", query);

		return result;
	}
	

	/**
	 * Rewrites sixteen columns of the row keyed by serial id from the CDInfo. serialid, password,
	 * stocktransferid and locationid are left alone; methods such as resetPassword and
	 * updateStockTransferStatus change those.
	 */
	protected Collection getUpdateSqls(Object object) {

		Collection sqls = new Vector();
		CDInfo baseObject = (CDInfo) object;
		sqls
				.add("update  tblcdinfo  set     dealerid = "
						+ str(baseObject.getDealerId())

						+ ", "
						+

						"  batchid = "
						+ str(baseObject.getBatchId())

						+ ", "
						+

						"  invoiceid = "
						+ str(baseObject.getInvoiceId())

						+ ", "
						+

						"  rategroupid = "
						+ str(baseObject.getRategroupId())

						+ ", "
						+

						"  serviceid = "
						+ str(baseObject.getServiceId())

						+ ", "
						+

						"  active = "
						+ str(baseObject.isActive())

						+ ", "
						+

						"  status = "
						+ str(baseObject.getStatus())

						+ ", "
						+

						"  invserialid = "
						+ str(baseObject.getInvSerialId())

						+ ", "
						+

						"  createdate = "
						+ str(baseObject.getCreateDate())

						+ ", "
						+

						"  activatedate = "
						+ str(baseObject.getActivateDate())

						+ ", "
						+

						"  currentactive = "
						+ str(baseObject.getCurrentActive())

						+ ", "
						+

						"  allocateddate = "
						+ str(baseObject.getAllocatedDate())

						+ ", "
						+

						"  solddate = "
						+ str(baseObject.getSoldDate())

						+ ", "
						+

						"  cdcomment = "
						+ str(baseObject.getCdComment())

						+ ", "
						+

						"  dummy = "
						+ str(baseObject.isDummy())

						+ ", "
						+

						"  printbatchid = "
						+ str(baseObject.getPrintBatchID())

						+ " where ("
						+

						"  serialid = "
						+ str(baseObject.getSerialId())

						+ ") "

						);

		return sqls;
	}

	/**
	 * Joins each CD to its rate group and already opens the where clause, which is why
	 * getViewFirstJoinForBaseSelectSql returns and.
	 */
	protected String getViewBaseSelectCondition() {

		return " from tblcdinfo,tblrategroup " + " where "
				+ "tblcdinfo.rategroupid=tblrategroup.rategroupid";

	}

	/**
	 * Lists seven view columns in the order makeViewObject reads them.
	 */
	protected String getViewBaseSelectParams() {
		return " tblcdinfo.serialid,tblcdinfo.rategroupid, tblcdinfo.printbatchid,tblcdinfo.batchid,"
				+ "tblrategroup.name,tblrategroup.fee,tblrategroup.schemeprice";
	}

	/**
	 * Returns rate group views of the listed print batches' CDs that are in status G, not dummy
	 * and uninvoiced.
	 */
	public Collection getViewByPrintBatchID(Collection printBatchIDs) {
		Collection col = null;
		String sql = " tblcdinfo.status = 'G' and  tblcdinfo.dummy = 'N' and tblcdinfo.invoiceid IS NULL"
				+ " and "
				+ getWithCondition(printBatchIDs, " or ",
						"tblcdinfo.printbatchid");
		col = getViewCollectionWithCondition(sql);
		return col;
	}

	protected String getViewFirstJoinForBaseSelectSql() {
		return " and ";
	}

	/**
	 * Lists distinct print batch ids of status G, non-dummy, uninvoiced CDs, optionally limited by
	 * prefix; a prefix of PB adds like followed by the quoted PB%. A null or blank prefix adds no
	 * filter. Batch ids that are null, or the text null, are skipped, so the result can hold fewer
	 * entries than rows.
	 */
	public Collection getunInvoicedPrintBatchID(String prefix) {
		Collection currentBatches = new Vector();

		String query = new StringBuffer(
				" select distinct(printbatchid) from tblcdinfo")
				.append(" where   tblcdinfo.status = ").append(
						str('G')).append(
						" and tblcdinfo.dummy = 'N' and tblcdinfo.invoiceid IS NULL ")
						.toString();

		if (prefix != null && prefix.trim().length() > 0) {
			query += " and tblcdinfo.printbatchid like " + str(prefix + "%");
		}
		Vector tmpResVect = fireSqlQuery(query.toString());

		if (tmpResVect == null || tmpResVect.isEmpty()) {
			return currentBatches;
		}

		Enumeration resEnum = tmpResVect.elements();
		while (resEnum.hasMoreElements()) {
			Vector tmpVect = (Vector) resEnum.nextElement();
			Enumeration subEnum = tmpVect.elements();
			while (subEnum.hasMoreElements()) {
				InvoicePrintBatchViewInfo tmpPBView = null;
				String tmpStr = (String) subEnum.nextElement();
				if (tmpStr != null && !(tmpStr.trim().equalsIgnoreCase("null"))) {
					tmpPBView = new InvoicePrintBatchViewInfo(tmpStr);
					currentBatches.add(tmpPBView);
				}
			}
		}
		return currentBatches;
	}

	/**
	 * Fills a CDInfo from one result row, reading the nineteen columns in getBaseSelectParams
	 * order. For active and dummy, Y in any case sets true, any other non-null text sets false,
	 * and null leaves the field as it was. Status and currentactive take the first character of a
	 * non-null value.
	 */
	protected Object makeObject(Object obj, Iterator iterator) {
		CDInfo baseObject = (CDInfo) obj;

		baseObject.setSerialId((String) iterator.next());
		baseObject.setDealerId((String) iterator.next());
		baseObject.setBatchId((String) iterator.next());
		baseObject.setInvoiceId((String) iterator.next());
		baseObject.setRategroupId((String) iterator.next());
		baseObject.setServiceId((String) iterator.next());
		String tmpVal = (String) iterator.next();
		if (tmpVal != null) {
			if ( tmpVal.equalsIgnoreCase("Y"))
				baseObject.setActive(true);
			else
				baseObject.setActive(false);
		}
		tmpVal = (String) iterator.next();
		if (tmpVal != null) {
			baseObject.setStatus(tmpVal.charAt(0));
		}
		baseObject.setInvSerialId((String) iterator.next());
		baseObject.setCreateDate((Date) iterator.next());
		baseObject.setActivateDate((Date) iterator.next());
		tmpVal = (String) iterator.next();
		if (tmpVal != null) {
			baseObject.setCurrentActive(tmpVal.charAt(0));
		}
		baseObject.setAllocatedDate((Date) iterator.next());
		baseObject.setSoldDate((Date) iterator.next());
		baseObject.setCdComment((String) iterator.next());

		tmpVal = (String) iterator.next();
		if (tmpVal != null) {
			if ( tmpVal.equalsIgnoreCase("Y"))
				baseObject.setDummy(true);
			else
				baseObject.setDummy(false);
		}
		baseObject.setPrintBatchID((String) iterator.next());
		baseObject.setPassword((String) iterator.next());
		baseObject.setStockTransferId((String) iterator.next());
		return baseObject;
	}

	/**
	 * Fills a view object from the seven columns of getViewBaseSelectParams; fee and schemeprice
	 * must be non-null numbers, since they are converted through Number.floatValue.
	 */
	protected Object makeViewObject(Object obj, Iterator iterator) {
		CDDetailViewInfo viewObject = (CDDetailViewInfo) obj;
		viewObject.setSerialId((String) iterator.next());
		viewObject.setRategroupId((String) iterator.next());
		viewObject.setPrintBatchID((String) iterator.next());
		viewObject.setBatchID((String) iterator.next());
		viewObject.setRateGroupName((String) iterator.next());
		viewObject.setFee(((Number) iterator.next()).floatValue());
		viewObject.setPrice(((Number) iterator.next()).floatValue());
		
		return viewObject;
	}

	/** Marks the given uninvoiced, inactive CDs with status 'U' as promotional.
	 * 
	 */
	public int makePromotionalCD(Collection CDs, String comment) {
		int result = -1;
		StringBuffer query = new StringBuffer();
		// deAllocatePromotionalCD reverses this for rows still inactive and uninvoiced.
		query.append(" Update tblcdinfo set status='P',solddate=").append(
				str(this.getCurrentDate())).append(",cdcomment=").append(
				str(comment)).append(" where ").append(
				getWithCondition(CDs, " or ", "tblcdinfo.serialid")).append(
				" and invoiceid is NULL and status='U' and active = 'N'");
		result = fireUpdate(query.toString());
		return result;
	}

	/**
	 * Sets the given status on every listed serial id with no guard on the current status. A null
	 * collection returns -1 and an empty one returns 0 without a query; suspendSID builds the same
	 * statement.
	 */
	public int reactivateSID(Collection col, char status) {
		int result = -1;
		if (col != null) {
			if (col.size() > 0) {
				String updateStr = " update tblcdinfo set status = "
						+ str(status) + " where "
						+ getWithCondition(col, "or", "serialid");
				result = fireUpdate(updateStr);
			} else {
				result = 0;
			}
		}
		return result;

	}

	/**
	 * Detaches every CD from the invoice: invoice id, invoice serial and sold date are cleared and
	 * the dealer becomes D000000000, while status is unchanged. Any non-negative count, including
	 * 0, is reported as 1, and a negative count is passed through.
	 */
	public ResultObject resetCDForInvoice(Invoice invoiceobj) {
		String query = null;

		query = " update tblcdinfo set invoiceid = null " + " ,dealerid = "
				+ str("D000000000") + " ,invserialid = null "
				+ " ,solddate = null " + " where " + " invoiceid = "
				+ str(invoiceobj.getInvoiceid());
		int tmpResNo = fireUpdate(query);

		if (tmpResNo < 0) {
			return new ResultObject(tmpResNo, invoiceobj);
		} else {
			return new ResultObject(1, invoiceobj);
		}
	}

	/**
	 * Works like resetCDForInvoice but keeps the sold date as well as the status.
	 */
	public ResultObject resetCDForSalesReturn(String invoiceId) {
		String query = null;

		query = " update tblcdinfo set invoiceid = null " + " ,dealerid = "
				+ str("D000000000") + " ,invserialid = null "
				+ " where " + " invoiceid = " + str(invoiceId);

		int tmpResNo = fireUpdate(query);

		if (tmpResNo < 0) {
			return new ResultObject(tmpResNo, invoiceId);
		} else {
			return new ResultObject(1, invoiceId);
		}

	}

	/**
	 * Sets a CD's password inside a transaction, matching batch id and serial id together. A
	 * serial id under a different batch changes nothing and leaves the flag false. Returns the raw
	 * update count.
	 */
	public int resetPassword(String password, String batchID,
			String	serialID) {
		int tmpResNo = -1;

		boolean tranSuccess = false;
		beginTransaction();
		try {
			StringBuffer query = new StringBuffer();
			query.append("update tblcdinfo set password =").append(
					str(password)).append(" where batchid =").append(
					str(batchID)).append(" and serialid =").append(str(serialID));
					
			trace(" firing query...");
			tmpResNo = fireUpdate(query.toString());
			trace(" result is = " + tmpResNo);

			if (tmpResNo > 0) {
				tranSuccess = true;
			} else {
				trace(" return when query failed...");
			}
		} finally {
			endTransaction(tranSuccess);

		}

		return tmpResNo;
	}

	/**
	 * Returns raw rows for each CD of a batch with its rate group, customer and dealer details.
	 * The inner joins drop CDs without matching customer, rate group or dealer rows. In
	 * distributed mode the login info must be an ExtraLoginInfo, and its filter on tcd.locationid
	 * is added when it is not null.
	 */
	public Vector retrieveCDBatchDetail(String batchID) {
		Vector retVect = null;
		StringBuffer qry = new StringBuffer();
		qry.append(
				"select distinct(tcd.serialid),trg.name,tblcustomer.username, invoiceid " +
				", tcd.status, tcd.serviceid, trg.type, tcd.custid,td.firstname,td.lastname" +
				" from tblcdinfo tcd ,tblcustomer,tblrategroup trg, tbldealer td " +
				"where tcd.batchid = ")
				.append(str(batchID)).append("and trg.rategroupid = tcd.rategroupid ")
				.append("and tblcustomer.custid= tcd.custid ").append("and td.dealerid = tcd.dealerid ");
								
		if(this.isDistributedLoaded())
		{
			String locCond = ((ExtraLoginInfo)this.getLoginInfo()).getDownFilterQueryString ("tcd.locationid");
			
			if( locCond != null ) {
				qry.append( " and " + locCond );
			}
		}
		
		retVect = fireSqlQuery(qry.toString());
		if (retVect != null)
			return retVect;
		return null;
	}

	/**
	 * Sets the given status on the given serial ids.
	 */
	public int suspendSID(Collection col, char status) {
		int result = -1;
		// A null collection returns -1 and an empty one returns 0, and the current status is not
		// checked.
		if (col != null) {
			if (col.size() > 0) {
				String updateStr = " update tblcdinfo set status = "
						+ str(status) + " where "
						+ getWithCondition(col, "or", "serialid");
				result = fireUpdate(updateStr);
			} else {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Does nothing, so every trace call in this class has no effect.
	 */
	private void trace(String msg){}

	/**
	 * Detaches the invoice's CDs and returns them to status U, clearing sold date and invoice
	 * serial and setting dealer D000000000; unlike resetCDForInvoice it also resets status.
	 * Non-negative counts are reported as 1.
	 */
	public ResultObject updateCDForDeleteInvoice(String invoiceID) {
		String query = new StringBuffer(" update tblcdinfo  set invoiceid=null")
					.append( " , dealerid = " ).append ( str("D000000000"))
					.append( " ,").append ( " solddate = null ,")
					.append ( " invserialid = null ,")
					.append (" status = 'U'")
					.append(" where invoiceid= ").append( str(invoiceID)).toString();

		int tmpResNo = fireUpdate(query);

		if (tmpResNo < 0) {
			return new ResultObject(tmpResNo, invoiceID);
		} else {
			return new ResultObject(1, invoiceID);
		}
	}

	public ResultObject updateCDForRenewal(CDInfo info) {
		// clear the current flag on the customer's CDs, then activate this one
		int tmpResNo = fireUpdate("update tblcdinfo Set currentactive='N'  where custid = " + str(info.getCustId()));

		// The activation update runs only when the clearing step changed at least one row. A
		// customer with no CD rows gets 0 back and the serial id is not activated, and the two
		// updates are not wrapped in a transaction.
		if (tmpResNo > 0) {

			// The activation date comes from getdate(). The decode helper is given status, 'U',
			// 'A' and status, the DECODE shape that turns U into A and keeps any other status.
			StringBuffer query = new StringBuffer("update tblcdinfo set activatedate = getdate(), " +
					" active = 'Y',");
		query.append("custid = ")
			.append(str(info.getCustId())).append(", ") ;
		query.append(" status=")
				.append(decode("status", "'U'", "'A'", "status"))
				.append(", currentactive=").append("'Y'")
				.append(" where serialid = ").append(str(info.getSerialId())) ;

			tmpResNo = fireUpdate(query.toString());
		}
		return new ResultObject(tmpResNo, info);

	}

	/**
	 * Sets rate group, allocated date and email count from the base rate group on every listed CD,
	 * with none of the status or invoice guards that getAssignRateGroupSql uses.
	 */
	public int updateCDParameter(Collection cdIds, RateGroupInfo baseRateGroup) 
	{
		String query= " update tblcdinfo set rategroupid = "
				+ str(baseRateGroup.getRateGroupID()) + " , allocateddate = getdate(), email= "
				+ str(baseRateGroup.getEmailCount()) + " where ";

		query += getWithCondition(cdIds, "or", "tblcdinfo.serialid");
		return fireUpdate(query);
	}
	/**
	 * Sets currentactive to str(status) on the listed serial ids.
	 */
	public int updateCurrentActiveStatus(Collection objects, boolean status) {
		int result = -1;
		result = fireUpdate(new StringBuffer(
				"update tblcdinfo set tblcdinfo.currentactive=").append(
				str(status)).append(" where").append(
				getWithCondition(objects, "or", "tblcdinfo.serialid"))
				.toString());

		return result;

	}
	
	/**
	 * Stamps a print batch id on the listed serial ids; a null collection returns -1 and an empty
	 * one returns 0 without a query.
	 */
	public int updatePrintBatchID(Collection CDs, String printBatchID){
		int result = -1;
		if (CDs != null) {
			if (CDs.size() > 0) {
				String updateStr = " update tblcdinfo set printbatchid = " + str(printBatchID) + " where "
						+ getWithCondition(CDs, "or", "serialid");
				result = fireUpdate(updateStr);
			} else {
				result = 0;
			}
		}
		return result;
	}
	
	/**
	 * Moves the listed serial ids from one stock transfer to another, setting stockserialid to str
	 * of null and locationid to the distributed argument. Listed rows not under oldStockTransferId
	 * are left unchanged.
	 */
	public int updateStockTransferStatus(String oldStockTransferId, String newStockTransferId, String distributed, 
			Collection filteredSID) {
		
		StringBuffer qry = new StringBuffer(" update tblcdinfo set stocktransferid = ")
		.append(str(newStockTransferId))
		.append(" ")
		.append(" , stockserialid = ").append(str((String) null))
		.append(" , locationid = ").append(str(distributed))
		.append(" where stocktransferid = ").append(str(oldStockTransferId))
		.append(" and ").append(getWithCondition(filteredSID, "or", "tblcdinfo.serialid"));
		
		return fireUpdate(qry.toString());
	}
}
