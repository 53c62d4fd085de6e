/*
 * Turns pending billing records into saved invoices. It loads the records to bill: either every
 * not-done record for the configured service, or one customer's records over a date range. It then
 * loads the customers, rate groups and services those records mention into hashtable fields, and
 * walks the records in order, grouping them into invoices and detail lines. The make* methods fill
 * those tables and getInvoiceObject and getInvoiceDetailObject read them, so the loading steps
 * must run before processEachInvoiceData. All invoices of one run are added, and their records
 * marked done, inside a single transaction whose commit flag is set only if every step succeeds.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.CustomerInfo;
import jisp.base.Invoice;
import jisp.base.InvoiceData;
import jisp.base.InvoiceDetail;
import jisp.base.PhoneInfo;
import jisp.base.RateGroupInfo;
import jisp.base.ServiceInfo;

public class DoInvoiceServiceHelper extends JISPTranHelper {

    /**
     * Records to bill, in the order the data helper returned them; that order decides how records
     * group into invoices.
     */
    private Collection   m_collInvoiceDataList   = null;
    /**
     * Customers keyed by customer ID; makeCustomerList replaces the whole table.
     */
    private Hashtable m_htCustomerList      = null;
    /**
     * Service info keyed by service ID, used for the invoice comment; makeServiceList replaces the
     * whole table.
     */
    private Hashtable m_htServiceList       = null;
    /**
     * Rate group info keyed by rate group ID. makeRateGroupHashtable adds to it and cleanAll does
     * not reset it, so repeated doInvoice calls keep earlier entries until
     * commonHelperInitialization builds a new table.
     */
    private Hashtable m_htRateGroupList         = null;
    /**
     * Service filter used by doInvoice; doInvoiceForCustomer does not read it.
     */
    private String        m_strServiceID        = null;
    private static final String  INVOICEDETAIL_SERVICETYPE = "S";
    private boolean m_bInvoiceMultiServicePolicy = false;

    public DoInvoiceServiceHelper(IServerContext p_serverContext) {
        super(p_serverContext);
        commonHelperInitialization();
    }

    /**
     * Leaves the data collection and the customer and service tables null, so only the make*
     * methods or commonHelperInitialization make them usable again.
     */
    private void cleanAll() {
        m_collInvoiceDataList   = null;
        m_htCustomerList        = null;
        m_htServiceList         = null;
    }
    /**
     * Gives each shared field an empty container so the tables exist before anything is loaded;
     * called from the constructor and at the start of each per-customer run.
     */
    private void commonHelperInitialization() {
        m_collInvoiceDataList   = new Vector();
        m_htCustomerList        = new Hashtable();
        m_htServiceList         = new Hashtable();
        m_htRateGroupList = new Hashtable();
    }
    /**
     * Bills every not-done record for the service set by setServiceID. Each loading stage returns
     * its size, and a zero stops the run with 0 before any transaction starts. Otherwise the
     * result is processEachInvoiceData's: the number of invoices created, or -1 on failure.
     * Loading customers also loads rate groups, so makeCustomerList must stay ahead of processing.
     */
    public int doInvoice() {

        //Make Data
        if (makeInvoiceDataList() == 0) { //No Invoice for Do Invoice
            debugln("No Invoice Data for making Invoice. " +
                    "Stopping Do Invoice...");
            return 0;
        }
        if (makeCustomerList() == 0) { //No Customer for Do Invoice
            debugln("No Customer for making Invoice. " +
                    "Stopping Do Invoice...");
            return 0;
        }
        if (makeServiceList() == 0) { //No Service for Do Invoice
            debugln("No Service for making Invoice. " +
                    "Stopping Do Invoice...");
            return 0;
        }
        int intProcessedCount = processEachInvoiceData();
        // Reached only after processing, so the early returns of 0 leave the loaded fields in
        // place.
        cleanAll();
        return intProcessedCount;
    }
    /**
     * Passes null for both dates to the date-range overload.
     */
    public ResultObject doInvoiceForCustomer(String p_strCustID) {
        return doInvoiceForCustomer(p_strCustID, null, null);
    }
    /**
     * Resets all four tables first so nothing from an earlier run carries over, then runs the same
     * load-and-process chain as doInvoice on this customer's records. The ResultObject holds the
     * invoice count (0 when a stage finds nothing, -1 when processing fails) and the customer ID.
     */
    public ResultObject doInvoiceForCustomer(String  p_strCustID,
                                             Date    p_dtStartDate,
                                             Date    p_dtEndDate) {
        cleanAll();
        commonHelperInitialization();
        int intProcessedCount = 0;
        if (makeInvoiceDataListForCustomer(
                p_strCustID, p_dtStartDate, p_dtEndDate) > 0) {

            if (makeCustomerList() > 0) {
                if (makeServiceList() > 0) {
                    intProcessedCount = processEachInvoiceData();
                } else {
                    println("Unable to get service list for customer " +
                            p_strCustID);
                }
            } else
                println("No customer with ID " + p_strCustID);
        } else {
            println("No data to generate invoice for customer " +
                    p_strCustID);
        }
        return new ResultObject(intProcessedCount, p_strCustID);
    }
    /**
     * Removes duplicate IDs through a HashSet, so the returned Vector has no guaranteed order.
     * Each element must be a String or the cast throws ClassCastException. For example, R1, R2, R1
     * yields just R1 and R2.
     */
    public Vector getDistinctRateGroup(Vector p_vecRateGroup) {
        Set setRateGroup = new HashSet();
        Enumeration enumRateGroup = p_vecRateGroup.elements();
        while (enumRateGroup.hasMoreElements()) {
            setRateGroup.add((String)enumRateGroup.nextElement());
        }
        return new Vector(setRateGroup);
    }
    /**
     * Builds one detail line from one record. Price is fixed at 0 while quantity and amount come
     * from the record. The item ID is the rate group ID and the description is that rate group's
     * name, so the rate group must already be in m_htRateGroupList. The serial number is stored as
     * text, so serial 2 becomes "2".
     */
    private InvoiceDetail getInvoiceDetailObject(InvoiceData p_invoiceData,
                                                 int      p_intSerialNo) {
        // Pattern gives an abbreviated month, an unpadded day and a four-digit year in the default
        // locale; a new formatter is made per call because SimpleDateFormat keeps internal state.
        DateFormat objDateFormat = new SimpleDateFormat("MMM d, yyyy");

		ServiceInfo objService = (ServiceInfo)
									m_htServiceList.get(p_invoiceData.getServiceID());
        InvoiceDetail objInvoiceDetail = new InvoiceDetail();

        objInvoiceDetail.setQty(p_invoiceData.getQty());
        objInvoiceDetail.setPrice(0);
        objInvoiceDetail.setSerialid(String.valueOf(p_intSerialNo));
        objInvoiceDetail.setItemid(p_invoiceData.getRateGroupID());
        objInvoiceDetail.setDescription(((RateGroupInfo)m_htRateGroupList.
                get(p_invoiceData.getRateGroupID())).getRateGroupName());
        objInvoiceDetail.setType(INVOICEDETAIL_SERVICETYPE); //Service
        // The remark is the record's remark, a space, and the billing start and stop times joined
        // by " - ". A merged line keeps the remark of its first record.
        objInvoiceDetail.setRemark(p_invoiceData.getRemark() + " " +
            objDateFormat.format(p_invoiceData.getStartBillTime()) +
            " - " + objDateFormat.format(p_invoiceData.getStopBillTime()));
        objInvoiceDetail.setSrqty(0);
        objInvoiceDetail.setLastmodified(getCurrentDate());
        objInvoiceDetail.setAmount(p_invoiceData.getAmount());
        objInvoiceDetail.setUomid(p_invoiceData.getUomID());
        objInvoiceDetail.setServiceID(p_invoiceData.getServiceID());
        return objInvoiceDetail;
    }
    /**
     * Builds the invoice header for a customer that must already be in m_htCustomerList, copying
     * the name, default address and default phone into the ship fields. The "Comment" text is
     * replaced by the service name at every call site in this class.
     */
    private Invoice getInvoiceObject(String p_strCustID) {
        Invoice objInvoice = null;

        CustomerInfo objCustomerInfo = (CustomerInfo)m_htCustomerList.get(
                                        p_strCustID);

        //default is the first address
        AddressInfo objAddress =
            objCustomerInfo.getAddressInfo().getDefaultAddressInfo();
        //default is the first contact phone
        PhoneInfo objPhone = objCustomerInfo.getPhoneInfo().
													getDefaultPhoneInfo();

        objInvoice = new Invoice();

        objInvoice.setStaffid("S000000000");
        objInvoice.setCustomertype("C");
        objInvoice.setCustid(p_strCustID);
        objInvoice.setShipname(objCustomerInfo.getFirstName() +
                               " " + objCustomerInfo.getLastName());
        objInvoice.setShipaddr1(objAddress.getAddress1());
        objInvoice.setShipaddr2(objAddress.getAddress2());
        objInvoice.setShipcity(objAddress.getCity());
        objInvoice.setShipstate(objAddress.getState());
        objInvoice.setShipzip(objAddress.getZip());
        objInvoice.setShipcountry(objAddress.getCountry());
        objInvoice.setPhone(objPhone.getPhoneNumber());
        objInvoice.setLocationid(objCustomerInfo.getLocationID());
        objInvoice.setGuarantorid(objCustomerInfo.getGuarantorID());
        objInvoice.setInvdate(getCurrentDate());
        objInvoice.setLastmodified(getCurrentDate());
        objInvoice.setInvcomment("Comment");
        objInvoice.setInvoiceType("I02");
        return objInvoice;
    }
    /**
     * Read by makeInvoiceDataList to choose which service's records to bill.
     */
    public String getServiceID() {
        return m_strServiceID;
    }
    /**
     * Returns a new InvoiceHelper on each call; processEachInvoiceData takes one and uses it for
     * every addInvoice of the run.
     */
    public InvoiceHelper getServiceInvoiceHelper() {
        InvoiceHelper objInvoiceHelper =
            new InvoiceHelper(getServerContext());
        return objInvoiceHelper;
    }
    public boolean isMultiServiceInvoice() {
        return m_bInvoiceMultiServicePolicy;
    }
    /**
     * Adds each customer under its customer ID, replacing any entry with the same ID. It adds to
     * the current table rather than replacing it as makeCustomerList does.
     */
    private void makeCustomerHashtable(Collection p_collCustomers) {
        Iterator iterCustomerInfo = p_collCustomers.iterator();
        while (iterCustomerInfo.hasNext()) {
            CustomerInfo objCustomerInfo =
                (CustomerInfo)iterCustomerInfo.next();
            m_htCustomerList.put(objCustomerInfo.getCustID(),
                                 objCustomerInfo);
        }
    }
    /**
     * Collects the customer and rate group IDs of every loaded record, duplicates included, and
     * replaces the customer table with the CustomerHelper result, which must be a Hashtable for
     * the cast. It also loads the rate groups. The return is the number of customers found, so 0
     * means none of the records' customers exist.
     */
    private int makeCustomerList() {
        Vector vecCustID = new Vector();
        Vector vecRateGroupID   = new Vector();
        Iterator iterInvoiceData = m_collInvoiceDataList.iterator();
        while (iterInvoiceData.hasNext()) {
            InvoiceData objInvoiceData = (InvoiceData)iterInvoiceData.next();
            vecCustID.addElement(objInvoiceData.getCustID());
            vecRateGroupID.addElement(objInvoiceData.getRateGroupID());
        }
        m_htCustomerList = (Hashtable)
            new CustomerHelper(getServerContext()).getMapByID(vecCustID);
        makeRateGroupHashtable(vecRateGroupID);
        return m_htCustomerList.size();
    }
    /**
     * Loads the records whose done status is false for the current service ID and returns how many
     * there are.
     */
    private int makeInvoiceDataList() {
        m_collInvoiceDataList =
            new InvoiceDataHelper(getServerContext()).
                getInvoiceDataByDoneStatusService(false, getServiceID());
        return m_collInvoiceDataList.size();
    }
    /**
     * Wraps the single customer ID in a collection because the data helper takes a list of IDs;
     * the dates are passed through unchanged.
     */
    private int makeInvoiceDataListForCustomer(String p_strCustID,
                                                Date   p_dtStartDate,
                                                Date   p_dtEndDate) {
        InvoiceDataHelper objInvoiceDataHelper =
            new InvoiceDataHelper(getServerContext());
        Collection vecCustID = new ArrayList();
        vecCustID.add(p_strCustID);
        m_collInvoiceDataList =
            objInvoiceDataHelper.getCollectionByCustomerIDDateWise(
                vecCustID, p_dtStartDate, p_dtEndDate);
        return m_collInvoiceDataList.size();
    }
    /**
     * Dedupes the IDs, fetches those rate groups and adds each to m_htRateGroupList under its ID.
     * Existing entries stay, and a rate group with the same ID replaces the earlier one.
     */
    public void makeRateGroupHashtable(Vector p_vecRateGroupID) {
        p_vecRateGroupID = getDistinctRateGroup(p_vecRateGroupID);
        Collection collRateGroup = (Collection) new RateGroupHelper(
                getServerContext()).getCollectionByID(p_vecRateGroupID);
        Iterator iterRateGroup = collRateGroup.iterator();
        while (iterRateGroup.hasNext()) {
            RateGroupInfo objRateGroupInfo =
                                (RateGroupInfo)iterRateGroup.next();
            m_htRateGroupList.put(objRateGroupInfo.getRateGroupID(),
                                  objRateGroupInfo);
        }
    }
    /**
     * Collects the service IDs of all records and replaces the service table with the lookup
     * result, read through getReader rather than the server context; returns the number of
     * services found.
     */
    private int makeServiceList() {
        Vector vecServiceID = new Vector();
        Iterator iterInvoiceData = m_collInvoiceDataList.iterator();
        while (iterInvoiceData.hasNext()) {
            InvoiceData objInvoiceData = (InvoiceData) iterInvoiceData.next();
            vecServiceID.addElement(objInvoiceData.getServiceID());
        }
        m_htServiceList = new ServiceHelper(getReader()).
            getServiceByServiceId(vecServiceID);
        return m_htServiceList.size();
    }
    /**
     * Adds a record's quantity and amount to an existing detail line. The line is changed in place
     * and returned, so the same object already held in the detail vector shows the sum. Serial
     * number, remark and other fields stay those of the first record. For example, a line with qty
     * 2 and amount 10 merged with a record of qty 3 and amount 15 ends at qty 5, amount 25.
     */
    private InvoiceDetail mergeInvoiceDetail(InvoiceDetail p_objInvoiceDetail,
                                             InvoiceData   p_objInvoiceData) {
        InvoiceDetail objInvoiceDetail = p_objInvoiceDetail;
        float fltQuantity = objInvoiceDetail.getQty();
        float fltAmount   = objInvoiceDetail.getAmount();
        String strRemark  = objInvoiceDetail.getRemark();
        objInvoiceDetail.setQty(fltQuantity + p_objInvoiceData.getQty());
        objInvoiceDetail.setAmount(fltAmount + p_objInvoiceData.getAmount());
        return objInvoiceDetail;
    }
    /**
     * Writes invoices for the loaded records in one transaction. It returns the number of invoices
     * created, or -1 if any addInvoice returns null or any status update returns a negative value.
     * The collection must not be empty, because both branches call next() without checking; the
     * callers stop on a zero count before reaching here.
     */
    private int processEachInvoiceData() {
        int intReturnValue = 0;
        int intProcessedCount = 0;
        int intInvoiceDataCount = 0;
        InvoiceHelper objServiceInvoiceHelper = getServiceInvoiceHelper();
        InvoiceDataHelper objInvoiceDataHelper = new InvoiceDataHelper(getServerContext());
        Invoice   objInvoice;
        boolean   isCommitTransaction = false;

        beginTransaction();
        try {
            // Any count other than one takes the grouping path; a single record takes the shorter
            // path below.
            if (m_collInvoiceDataList.size() != 1) {
                InvoiceData objInvoiceData;
                InvoiceDetail objInvoiceDetail;
                Vector vecDetail = new Vector();
                Vector vecInvoiceData = new Vector();
                int intSerialNo = 1;

                String strLastCustID = "";
                String strCurrService = "";
                String strLastService = "";
                String strLastRateGroupID = "";
                String strLastUOMID = "";
                String strLastRemark = "";

                // The first record seeds the current invoice, its first detail line and the
                // last-seen keys that later records are compared against.
                Iterator iterInvoiceData = m_collInvoiceDataList.iterator();
                objInvoiceData = (InvoiceData)iterInvoiceData.next();
                strLastCustID = objInvoiceData.getCustID();
                strLastService = objInvoiceData.getServiceID();
                strLastRateGroupID = objInvoiceData.getRateGroupID();
                strLastUOMID = objInvoiceData.getUomID();
				strLastRemark = objInvoiceData.getRemark();
                objInvoice = getInvoiceObject(strLastCustID);
                objInvoiceDetail = getInvoiceDetailObject(objInvoiceData, intSerialNo);
                vecDetail.addElement(objInvoiceDetail);
                vecInvoiceData.addElement(objInvoiceData.getInvoiceDataID());
				ServiceInfo objService = (ServiceInfo)
									m_htServiceList.get(objInvoiceData.getServiceID());
                objInvoice.setInvcomment("Invoice for " + objService.getName());
                objInvoice.setServiceID(objInvoiceData.getServiceID());

				// data of the same customer and service goes on the same invoice
                while (iterInvoiceData.hasNext()) {
                    objInvoiceData = (InvoiceData)iterInvoiceData.next();
					strCurrService = objInvoiceData.getServiceID();
					String strCurrCustID = objInvoiceData.getCustID();
					String strCurrentRateGroupID = objInvoiceData.getRateGroupID();
                    String strCurrentUOMID =  objInvoiceData.getUomID();
                    String strCurrentRemark =  objInvoiceData.getRemark();

                    // Each record is compared only with the one before it, ignoring case, so
                    // records of one customer and service share an invoice only when adjacent.
                    // Trace: A(c1,s1,r1), B(c1,s1,r1), C(c1,s1,r2), D(c2,s1,r1) gives B merged
                    // into A's line and C a new line with serial 2. D closes the first invoice and
                    // starts a second for c2 with serial 1.
                    if (strCurrService.equalsIgnoreCase(strLastService)
							&& strCurrCustID.equalsIgnoreCase(strLastCustID)) {

						// Same rate group, unit of measure and remark as the previous line adds
						// the record to that line; otherwise a new line with the next serial
						// starts and becomes the comparison point. The data ID is recorded either
						// way, so the record is marked done with the invoice.
						if (
							strCurrentRateGroupID.equalsIgnoreCase(strLastRateGroupID) &&
							strCurrentUOMID.equalsIgnoreCase(strLastUOMID) && strCurrentRemark.equalsIgnoreCase(strLastRemark)
							){


							//merge detail
				   			strCurrService = objInvoiceData.getServiceID();
							ServiceInfo objService1 = (ServiceInfo)
												m_htServiceList.get(strCurrService);
							objInvoiceDetail = mergeInvoiceDetail(objInvoiceDetail, objInvoiceData);
                        	vecInvoiceData.addElement(objInvoiceData.getInvoiceDataID());
						}
						else
						{

                        	intSerialNo = intSerialNo + 1;

                        	objInvoiceDetail = getInvoiceDetailObject(objInvoiceData,
                                                                  intSerialNo);
                        	vecDetail.addElement(objInvoiceDetail);
                        	vecInvoiceData.addElement(objInvoiceData.getInvoiceDataID());
                        	strLastService = objInvoiceData.getServiceID();
                        	strLastCustID = objInvoiceData.getCustID();
	                        strLastRateGroupID = objInvoiceData.getRateGroupID();
							strLastUOMID = objInvoiceData.getUomID();
							strLastRemark = objInvoiceData.getRemark();
							
						}
                    }
                    else {
                        //invoice it
                        objInvoice.setInvoiceDetails(vecDetail);

                        //Generate New Invoice ID and add Invoice to DB
                        objInvoice = objServiceInvoiceHelper.addInvoice(objInvoice);

                        // A null from addInvoice leaves the loop with -1; the final save is then
                        // skipped and the commit flag stays false.
                        if (objInvoice == null) {
                            debugln("ERROR: Inserting into Invoice");
                            intReturnValue = -1;
                            break;
                        }

                        //Update Invoice DataTable
                        intProcessedCount = intProcessedCount + 1;
                        // Marks every record collected for this invoice as done and links it to
                        // the new invoice ID.
                        intReturnValue = objInvoiceDataHelper.
                            updateInvoiceIdAndDoneStatus(vecInvoiceData,
                                                         objInvoice.getInvoiceid(),
                                                         true);
                        if (intReturnValue < 0) { //Invoice DB Error
                            debugln("ERROR: Updateing InvoiceData");
                            intReturnValue = -1;
                            intProcessedCount = -1;
                            break;
                        }

                        //initializing variables
                        vecDetail = new Vector();
                        vecInvoiceData = new Vector();
                        // The record that broke the group becomes the first line, serial 1, of a
                        // new invoice for its own customer and service.
                        strLastService = objInvoiceData.getServiceID();
                        strLastRateGroupID = objInvoiceData.getRateGroupID();
                        strLastUOMID = objInvoiceData.getUomID();
                        strLastRemark = objInvoiceData.getRemark();
                        strLastCustID = objInvoiceData.getCustID();
                        intSerialNo = 1;
                        objInvoice = getInvoiceObject(strLastCustID);
                        objService = (ServiceInfo) m_htServiceList.get(objInvoiceData.getServiceID());
                        objInvoice.setInvcomment("Invoice for " +
                                                 objService.getName());
                        objInvoice.setServiceID(objInvoiceData.getServiceID());
                        objInvoiceDetail = getInvoiceDetailObject(objInvoiceData,
                                intSerialNo);
                        vecDetail.addElement(objInvoiceDetail);
                        vecInvoiceData.addElement(objInvoiceData.getInvoiceDataID());
                    }
                    intInvoiceDataCount = intInvoiceDataCount + 1;
                }
                //last invoice
                if (intReturnValue >= 0) { //no error so far
                    // The loop always leaves the last group unsaved, so it is saved here. Only
                    // success of this final save and update sets the commit flag, so an earlier
                    // error that broke out of the loop leaves the whole run uncommitted.
                    objInvoice.setInvoiceDetails(vecDetail);
                    objInvoice = objServiceInvoiceHelper.addInvoice(objInvoice);
                    if (objInvoice == null) { //Invoice Error
                        intReturnValue = -1;
                        intProcessedCount = -1;
                    } else {
                        intReturnValue = objInvoiceDataHelper.
                            updateInvoiceIdAndDoneStatus(vecInvoiceData,
                                                         objInvoice.getInvoiceid(),
                                                         true);
                        if (intReturnValue >= 0) { //InvoiceData Success
                            isCommitTransaction = true;
                            intInvoiceDataCount = intInvoiceDataCount + 1;
                            intProcessedCount = intProcessedCount + 1;
                        }
                    }
                }
            } else { //single invoice data
                // A single record gives one invoice with one detail line of serial 1, and its data
                // ID is passed alone to the status update.
                InvoiceData objInvoiceData = (InvoiceData)m_collInvoiceDataList.iterator().next();
                //invoice it
                objInvoice = getInvoiceObject(objInvoiceData.getCustID());
                Vector vecDetail = new Vector();
                vecDetail.addElement(getInvoiceDetailObject(objInvoiceData, 1));
                objInvoice.setInvoiceDetails(vecDetail);

                objInvoice.setServiceID(objInvoiceData.getServiceID());
				ServiceInfo objService = (ServiceInfo)
									m_htServiceList.get(objInvoiceData.getServiceID());
                objInvoice.setInvcomment("Invoice For  " + objService.getName());

                //create new invoice id and add to db
                objInvoice = objServiceInvoiceHelper.addInvoice(objInvoice);
                if (objInvoice == null) { //Invoice Error
                    intReturnValue = -1;
                } else {
                    intReturnValue = objInvoiceDataHelper.
                        updateInvoiceIdAndDoneStatus(objInvoiceData.
                                                     getInvoiceDataID(),
                                                     objInvoice.getInvoiceid(),
                                                     true);
                    if (intReturnValue >= 0) {
                        isCommitTransaction = true;
                        intProcessedCount = intProcessedCount + 1;
                    }
                }
            }
        } finally {
            // Also runs when an exception escapes, which then still propagates. Without the commit
            // flag both counters are forced to -1 and endTransaction receives false.
            if (!isCommitTransaction) {
                intReturnValue = -1;
                intProcessedCount = -1;
            }
            endTransaction(isCommitTransaction);
        }
        return intProcessedCount;
    }
    public void setMultiServiceInvoice(boolean p_bMultiServiceInvoicePolicy) {
        m_bInvoiceMultiServicePolicy = p_bMultiServiceInvoicePolicy;
    }
    /**
     * Must be set before doInvoice, which reads it through getServiceID to select records.
     */
    public void setServiceID(String p_strServiceID) {
        m_strServiceID = p_strServiceID;
    }
}
