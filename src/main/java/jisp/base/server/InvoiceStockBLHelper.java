package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ConvertString;
import eleclipse.util.PropertyFileUtility;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoginInfo;

import java.text.DecimalFormat;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.AccountTransactionLogInfo;
import jisp.base.AddressInfo;
import jisp.base.CDInfo;
import jisp.base.CustomerInfo;
import jisp.base.DealerInfo;
import jisp.base.DeleteInvoiceException;
import jisp.base.DirectCustomerInfo;
import jisp.base.DocumentInfo;
import jisp.base.GenerateInvoiceStatInfo;
import jisp.base.InvalidInvoiceException;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.PaymentInvoiceRelationInfo;
import jisp.base.RateGroupInfo;
import jisp.base.SalesReturnInfo;
import jisp.base.ValidationException;

/**
 * This class handles the business logic component for the Stock based Invoice.
 */
public class InvoiceStockBLHelper extends JISPBLHelper {
    /**
     * Characters per batch used by getRemarkString, kept as 10 minus the batchchar setting (10 - 6
     * = 4 by default). The field is static and getRemarkString rewrites it from configuration on
     * every call, so all instances share the last value read.
     */
    private static int m_iBatchSize = 10 - 6;

    private static final String NONE_REMARK = "NONE";

    /**
     * Prefix size passed to ConvertString.convertToString as an integer. Like m_iBatchSize it is
     * static and is reloaded from the cdprefixsize setting on every getRemarkString call.
     */
    private static String m_strCDPrefix = "1";

    /**
     * Constructor: InvoiceStockBLHelper
     * 
     * @param context
     */
    public InvoiceStockBLHelper( IServerContext context ) {
        super(context);
    } // end constructor: InvoiceStockBLHelper

    /**
     * Determines whether an invoice can be deleted. For allowing deletion of an
     * invoice the following condition should be satisfied: 1 CD assigned to an
     * invoice should not be registered. 2 No payment has taken place for the
     * invoice. 3 No sales return has been made for the invoice.
     * 
     * @param invoice
     *            Invoice to be checked for deletion.
     * @exception DeleteInvoiceException
     *                If an invoice cannot be deleted.
     * @return boolean
     */
    protected boolean allowDeleteInvoice( Invoice invoice )
            throws DeleteInvoiceException {
        // False is returned only for a null invoice. Every refusal for a real invoice is thrown
        // rather than returned, so callers must handle DeleteInvoiceException as well as the
        // boolean. The checks run in order: paid amount, registered CDs, then sales returns.
        boolean deletionAllowed = true;
        if ( invoice != null ) {
            String invoiceID = invoice.getInvoiceid();

            // check whether payment is made for the invoice
            if ( invoice.getPaid() > 0.0 ) {
                deletionAllowed = false;
                throw new DeleteInvoiceException(
                        "Cannot Delete invoice as payment is already made." );
            }

            // check whether some CDs are registered with the invoice
            Collection registeredCD = getNewCDHelper().getActiveCDWithInvoice(
                    invoiceID );
            // Any registered CD blocks deletion, and a null collection counts as none.
            if ( registeredCD != null && !registeredCD.isEmpty() ) {
                deletionAllowed = false;
                throw new DeleteInvoiceException(
                        "Cannot delete invoice as some CDs are already registered." );
            }

            // check whether any sales return is made for the invoice
            boolean existSR = false;
            Collection invoiceDetails = invoice.getInvoiceDetails();
            if ( invoiceDetails != null && !invoiceDetails.isEmpty() ) {
                Iterator iter = invoiceDetails.iterator();
                // Every detail is visited without stopping; one row with a positive sales-return
                // quantity is enough to refuse.
                while ( iter.hasNext() ) {
                    InvoiceDetail detail = ( InvoiceDetail ) iter.next();
                    if ( detail.getSrqty() > 0 ) {
                        existSR = true;
                    }
                }

            }
            if ( existSR ) {
                deletionAllowed = false;
                throw new DeleteInvoiceException(
                        "Cannot Delete Invoice as salesreturn is already made." );

            }
        } else {
            deletionAllowed = false;
        }
        println(
                "Deletion of invoice check returns ..." + deletionAllowed,
                DEBUG );
        return deletionAllowed;
    } // end allowDeleteInvoice

    /**
     * Apply rate information to the given invoice.
     * 
     * @param invoice
     *            Invoiceto which rate information to be applied.
     * @param rateGroupInfo
     *            RateGroupinfo containing the rate information.
     * @param qty
     *            Quantity
     * @param price
     *            price
     * @param amount
     *            Amount
     * @param remark
     *            String to be set as remark.
     * @return Invoice invoice.
     */
    private Invoice applyRateInformation( Invoice invoice,
            RateGroupInfo rateGroupInfo, float qty, float price, float amount,
            String remark ) {
        // create the invoice for the saleable item id
        InvoiceDetail invoiceDetail = new InvoiceDetail();
        // Builds exactly one detail row from the rate group, with item ID set to the rate group
        // ID, serial ID 0, sales-return quantity 0 and type "N". The amount is stored as given and
        // is not recomputed from qty × price.
        invoiceDetail.setAmount( amount );
        invoiceDetail.setDescription( rateGroupInfo.getDescription() );
        invoiceDetail.setIntegerSerialId( 0 );
        invoiceDetail.setItemid( rateGroupInfo.getRateGroupID() );
        invoiceDetail.setLastmodified( ConstantDate.DB_DATE );
        invoiceDetail.setPrice( price );
        invoiceDetail.setQty( qty );
        invoiceDetail.setRemark( remark );
        invoiceDetail.setServiceID( rateGroupInfo.getServiceID() );
        invoiceDetail.setSrqty( 0f );
        invoiceDetail.setTaxable( " " );
        invoiceDetail.setTaxable2( " " );
        invoiceDetail.setType( "N" );
        invoiceDetail.setUOMDisplayName( "OTH" );
        invoiceDetail.setUomid( "U07" ); // 'Others' unit
        // The row is appended, so details already on the invoice are kept.
        invoice.addInvoiceDetail( invoiceDetail );
        // set the invoice's servive id
        invoice.setServiceID( rateGroupInfo.getServiceID() );
        // If validateInvoice accepts the invoice, it replaces this service ID with "S00", because
        // this row is not a U15 row.
        return invoice;
    } // end applyRateInformation

    /**
     * Creates an instance of Invoice.
     * 
     * @return ResultObject
     */
    public ResultObject createInvoice( Invoice invoice ) {
        // Validation, storage, the document row, CD allocation, the account debit and the log row
        // all run in one transaction. auditStatus becomes true only when every step succeeds, and
        // the finally block hands that flag to endTransaction.
        beginTransaction();
        boolean auditStatus = false;
        int errorCode = 0;
        ResultObject result = null;
        try {
            // get the invoice htlper instance
            InvoiceHelper invoiceHelper = getNewInvoiceHelper();
            if ( invoiceHelper != null ) {

                // validate the invoice that is supplied to create the invoice
                Object lock = null;
                Invoice inv = null;
                try {
                    // A rethrown validation failure is still caught by the outer catch (Exception)
                    // below. It does not reach the caller.
                    inv = validateInvoice( invoice );
                } catch ( InvalidInvoiceException _invalidInvoiceExc ) {
                    throw _invalidInvoiceExc;
                }

                // check if shiptoID/shiptoaddress and guarantor is blank then
                // set default shiptoinformation i.e. information of crated
                // person(dealer)
                if ( inv.getShipaddr1() == null
                        || inv.getShipaddr1().trim().length() <= 0
                        || inv.getShipaddr2() == null
                        || inv.getShipaddr2().trim().length() <= 0
                        || inv.getShipcity() == null
                        || inv.getShipcity().trim().length() <= 0
                        || inv.getShipcountry() == null
                        || inv.getShipcountry().trim().length() <= 0 )
                    setInvoiceToInformation( inv );
                // The ship-to block above runs when any one of address 1, address 2, city or
                // country is blank. It then overwrites every ship field, the phone and the
                // location from the customer's record. A blank guarantor falls back to the
                // customer ID.
                if ( inv.getGuarantorid() == null
                        || inv.getGuarantorid().trim().length() <= 0 )
                    inv.setGuarantorid( inv.getCustid() );

                // get the word totl for the supplied invoice
                inv.setWordtotal( getWordTotal( inv.getTotal() ) );

                // create the invoice
                result = invoiceHelper.createInvoice( inv );
                // The word total was taken from the total as passed in, so totals must be final
                // before this method is called. Every later failure leaves auditStatus false, so
                // the transaction ends with false even though the invoice row was already written.
                if ( result.isError() == false ) {
                    
                    // get the created invoice
                    Invoice createdInvoice = ( Invoice ) result.getObject();
                    AbstractDataObjectHelper documentHelper = getNewDocumentHelper();

                    // The document starts with status 'A', zero prints and no print lock.
                    // deleteInvoice later sets documents referring to this invoice ID to 'D'.
                    DocumentInfo docInfo = new DocumentInfo();
                    docInfo.setDocStatus( 'A' );
                    docInfo.setDocTypeID( "D001" );
                    docInfo.setRefDocID( createdInvoice.getInvoiceid() );
                    docInfo.setPrintCount( 0 );
                    docInfo.setPrintLock( false );

                    // add a document for the invoice
                    result = documentHelper.insert( docInfo );
                    if ( result.isError() == false ) {
                        
                        // allocate cd for th einvoice
                        Iterator iter = createdInvoice.getInvoiceDetails().iterator();
                        InvoiceDetail invoiceDetail = null;
                        String customerID = createdInvoice.getCustid();
                        Date currDate = createdInvoice.getInvdate();
                        // CDs are allocated only for rows with unit U15. result is checked after
                        // every row, so on other rows it still holds the document insert outcome.
                        // The first failed allocation stops the loop.
                        while ( iter.hasNext() ) {
                            invoiceDetail = ( InvoiceDetail ) iter.next();
                            if ( invoiceDetail.getUomid().equalsIgnoreCase(
                                    "U15" ) ) {
                                result = getNewCDHelper().allocateCDToInvoice(
                                        invoiceDetail, customerID, currDate );
                            }
                            if ( result.isError() ) {
                                break;
                            }
                        }
                        if ( result.isError() == false ) {

                            // now debit the account
                            int count = getNewAccountHelper().debitBalance(
                                    createdInvoice.getAcctID(),
                                    createdInvoice.getTotal() );
                            // The account is debited by the invoice total. Any count other than
                            // exactly one updated row leaves auditStatus false and writes no log
                            // row.
                            if ( count == 1 ) {

                                // now insert the account transaction log
                                AbstractDataObjectHelper helper = getNewAccountTransactionLogHelper();
                                AccountTransactionLogInfo accTransInfo = new AccountTransactionLogInfo();
                                accTransInfo.setAcctID( createdInvoice.getAcctID() );
                                accTransInfo.setAmount( createdInvoice.getTotal() );
                                accTransInfo.setRefTransactionID( createdInvoice.getInvoiceid() );
                                // Creation is logged as a debit ('D') referring to an invoice
                                // ('I'). doInvoicePayment writes the matching credit ('C')
                                // referring to a payment ('P').
                                accTransInfo.setRefTransactionType( 'I' );
                                accTransInfo.setTransactionDate( ConstantDate.DB_DATE );
                                accTransInfo.setTransactionType( 'D' );
                                accTransInfo.setTransComment( "Invoice amount" );

                                // insert the above transaction record for
                                // customer
                                result = helper.insert( accTransInfo );
                                if ( result.isError() == false ) {
                                    auditStatus = true;
                                    errorCode = result.getErrorCode();
                                } else {
                                    println(
                                            "createInvoice: Error while inserting into account "
                                                    + createdInvoice.getAcctID(),
                                            ERROR );
                                }
                            }
                        }
                    } else {
                        println(
                                "Document is not saved successfully ..."
                                        + result,
                                ERROR );
                    }
                } else {
                    println(
                            "Invoice is not saved successfully ..." + result,
                            ERROR );
                }
            }
        } catch ( Exception e ) {
            // Any exception is printed and swallowed here, including the InvalidInvoiceException
            // rethrown after validation. The caller then gets a -1 code instead of the exception.
            e.printStackTrace();
        } finally {

            // get the number of items from the input invoice information
            int itemCount = 0;
            // The item count and the audit text come from the invoice passed in, not from the
            // stored copy.
            if ( invoice.getInvoiceDetails() != null ) {
                itemCount = invoice.getInvoiceDetails().size();
            }
            // The audit row is written only on full success, so a failed creation leaves no audit
            // entry.
            if ( auditStatus ) {
                addToSystemAudit(
                        10001L,
                        new StringBuffer( "Invoice created with InvoiceID " ).append(
                                invoice.getInvoiceid() ).append( " for CustID: " ).append(
                                invoice.getCustid() ).toString(),
                        '1', new StringBuffer(
                                "Invoice Total Amount:" ).append(
                                invoice.getTotal() ).append( ", Item Count:" ).append(
                                itemCount ).toString() );
            }
            endTransaction( auditStatus );
        }
        // On success the code is the one from the transaction log insert. When a helper reported
        // an error, it is that helper's code. It is -1 when nothing reported an error, which
        // covers an exception, a debit count other than 1 and a missing invoice helper. The
        // returned object is always the invoice passed in, not the stored copy.
        return ( new ResultObject( ( auditStatus || ( result != null && result.isError() ) ) ? result.getErrorCode() : -1, invoice ) );
    } // end createInvoice

    /**
     * The extra arguments are ignored, and this overload behaves exactly like
     * createInvoice(Invoice).
     */
    public ResultObject createInvoice( Invoice invoice, Collection deletedList,
            Vector globalItemList ) throws ValidationException {
        return createInvoice( invoice );
    }

    /**
     * Deletes the given invoice if deletion is allowed and releases the CDs
     * assigned to it.
     * 
     * @param invoice
     * @return ResultObject
     */
    public ResultObject deleteInvoice( Invoice invoice )
            throws DeleteInvoiceException {
        // update status for invoice

        boolean success = false;
        // The code starts at -1 and becomes 1 only when CDs, invoice and document status were all
        // handled. The object is always the invoice passed in.
        ResultObject result = new ResultObject( -1, invoice );
        beginTransaction();
        try {
            InvoiceHelper invoiceHelper = getNewInvoiceHelper();
            if ( invoiceHelper != null ) {
                try {
                    // check for validity of Invoice deletion
                    if ( allowDeleteInvoice( invoice ) ) {
                        // Reached only when allowDeleteInvoice returns true. Its refusals are
                        // thrown and leave through the finally block after the transaction ends
                        // with false.
                        String invoiceID = invoice.getInvoiceid();
                        Collection invidcoll = new Vector();
                        invidcoll.add( invoiceID );
                        // get the invoice details of the given invoice
                        Collection invoiceDetails = invoice.getInvoiceDetails();
                        InvoiceDetail invoiceDetail = null;
                        // boolean flag to determine if CD is associated
                        boolean cdAssociated = false;
                        if ( invoiceDetails != null
                                && !invoiceDetails.isEmpty() ) {
                            Iterator iter = invoiceDetails.iterator();
                            while ( iter.hasNext() ) {
                                invoiceDetail = ( InvoiceDetail ) iter.next();
                                debugln( "Invoice detail is ...."
                                        + invoiceDetail );

                                // Only rows with unit U15 carry CDs. One such row is enough to
                                // release all of the invoice's CDs by invoice ID.
                                if ( invoiceDetail.getUomid().equalsIgnoreCase(
                                        "U15" ) ) {
                                    cdAssociated = true;
                                }
                            }
                        }

                        // default failure status for invoice CD
                        int cdDeleteStatus = -1;

                        // if cdAssociated is set to true then do the folowing
                        if ( cdAssociated == true ) {

                            // delete the CD
                            ResultObject resultObject = getNewCDHelper().updateCDForDeleteInvoice(
                                    invoiceID );
                            if ( !resultObject.isError() ) {
                                cdDeleteStatus = 1;
                            }
                        } else {
                            // With no U15 row there is nothing to release, so the CD step counts
                            // as done.
                            cdDeleteStatus = 1;
                        }
                        // CDs are released before the invoice rows are removed. Both steps share
                        // one transaction, so a later failure ends it with success still false.
                        if ( cdDeleteStatus > 0 ) {
                            // now delete the invoiceview and teh associated
                            // invoice detials also gets deleted from this

                            int invObjectsUpdated = invoiceHelper.delete(
                                    invidcoll );
                            if ( invObjectsUpdated > 0 ) {
                                int updated = getNewDocumentHelper().updateDocumentStatusByRefDocID(
                                        invidcoll, 'D' );
                                // Zero updated document rows still counts as success; only a
                                // negative count fails the deletion.
                                if ( updated >= 0 ) {
                                    success = true;
                                }
                            }
                        }
                    }

                } catch ( DeleteInvoiceException _deleteInvoiceExc ) {
                    throw _deleteInvoiceExc;
                }
            }
        } finally {

            // get the number of items from the input invoice information
            int itemCount = 0;
            if ( invoice.getInvoiceDetails() != null ) {
                itemCount = invoice.getInvoiceDetails().size();
            }

            if ( success ) {
                addToSystemAudit(
                        10003L,
                        new StringBuffer( "Invoice deleted with InvoiceID " ).append(
                                invoice.getInvoiceid() ).append( " for CustID: " ).append(
                                invoice.getCustid() ).toString(),
                        '3', new StringBuffer(
                                "Invoice Total Amount:" ).append(
                                invoice.getTotal() ).append( ", Item Count:" ).append(
                                itemCount ).toString() );
            }
            if ( success ) {
                result.setErrorCode( 1 );
            }
            endTransaction( success );
        }
        return result;
    } // end deleteInvoice

    /**
     * This method is responsible for making the payment of invoice.
     * 
     * @param invoiceId
     *            Invoice ID of the invoice
     * @param accountId
     *            account ID
     * @param invoicePayment
     *            invoice amount.
     * @param comment
     *            comments
     * @return int result of crediting the account, -1 if the invoice payment
     *         could not be updated.
     */
    public int doInvoicePayment( String invoiceId, String accountId,
            float invoicePayment, String comment ) {
        // Records the payment on the invoice, credits the account and writes a credit log row in
        // one transaction. Returns 1 when all three succeed, the creditBalance result when that
        // result is not 1, and -1 when the payment update or the log insert fails.
        boolean auditStatus = false;
        int errorCode = -1;
        beginTransaction();
        // There is no catch here, so a runtime exception from a helper reaches the caller after
        // the finally block ends the transaction with false.
        try {

            // get the invoice helper
            InvoiceHelper invoiceHelper = getNewInvoiceHelper();

            // initialize the payment information
            PaymentInvoiceRelationInfo paymentInfo = new PaymentInvoiceRelationInfo();
            paymentInfo.setInvoiceId( invoiceId );
            paymentInfo.setAmount( invoicePayment );
            Collection invIDList = new Vector();
            invIDList.add( paymentInfo );

            // update the invoice payment
            ResultObject result = invoiceHelper.updatePaymentForInvoice( invIDList );
            // The account is credited only after the invoice payment update has succeeded.
            if ( result.isError() == false ) {
                // now credit the account
                errorCode = getNewAccountHelper().creditBalance( accountId,
                        invoicePayment );
                if ( errorCode == 1 ) {

                    // now insert the account transaction log
                    AbstractDataObjectHelper helper = getNewAccountTransactionLogHelper();
                    AccountTransactionLogInfo accTransInfo = new AccountTransactionLogInfo();
                    accTransInfo.setAcctID( accountId );
                    accTransInfo.setAmount( invoicePayment );
                    accTransInfo.setRefTransactionID( invoiceId );
                    accTransInfo.setRefTransactionType( 'P' );
                    accTransInfo.setTransactionDate( ConstantDate.DB_DATE );
                    accTransInfo.setTransactionType( 'C' );
                    accTransInfo.setTransComment( comment );

                    // insert the above transaction record for customer
                    result = helper.insert( accTransInfo );
                    if ( result.isError() == false ) {
                        // On success two audit rows are written: this account credit entry and the
                        // invoice payment entry in the finally block.
                        addToSystemAudit(
                                14051L,
                                new StringBuffer( "Account  " ).append(
                                        accountId ).append( " creadited " ).toString(),
                                '1', new StringBuffer(
                                        "Credit amount: " ).append(
                                        invoicePayment ).toString() );
                        auditStatus = true;
                    } else {
                        // Crediting already returned 1, so the code is reset to -1 to report the
                        // failed log insert. auditStatus stays false and the transaction ends with
                        // false.
                        errorCode = -1;
                    }
                }
            }
        } finally {
            if ( auditStatus ) {
                addToSystemAudit(
                        10001L,
                        new StringBuffer( "Payment for invoice " ).append(
                                invoiceId ).toString(), '1',
                        new StringBuffer( "Payment amount: " ).append(
                                invoicePayment ).toString() );
            }

            endTransaction( auditStatus );
        }
        return errorCode;
    } // end doInvoicePayment

    /**
     * Finalize an invoice. It sets the subtotal, total by performing required
     * calculation.
     * 
     * @param invoice
     *            Invoice which is to be finalized.
     * @param locationID
     *            String location for the invoice.
     * @return Invoice.
     */
    private Invoice finalizeInvoice( Invoice invoice, String locationID ) {
        // accumulate the total amount
        Enumeration invoiceDetails = invoice.getInvoiceDetails().elements();
        // elements() is called directly on the details, so the invoice must already hold a
        // non-null details vector. Amounts are summed as floats.
        float total = 0f;
        while ( invoiceDetails.hasMoreElements() ) {
            total += ( ( InvoiceDetail ) invoiceDetails.nextElement() ).getAmount();
        }
        // get the parameters
        OptionsBLHelper optionsHelper = new OptionsBLHelper(
                getServerContext() );
        float taxValue = 0f;
        float tax2Value = 0f;
        // Both tax settings are read for the invoice's location, and a missing setting means 0%.
        // If TAX1 fails to parse, the exception also skips TAX2, so both stay 0. If only TAX2
        // fails, TAX1 keeps its value.
        try {

            String taxVal = optionsHelper.getValueForKey( "TAX1", locationID );
            String tax2Val = optionsHelper.getValueForKey( "TAX2", locationID );
            if ( taxVal != null )
                taxValue = Float.parseFloat( taxVal );
            if ( tax2Val != null )
                tax2Value = Float.parseFloat( tax2Val );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        // calculate total
        double subTotal = total;
        // apply the discount to sub total
        subTotal = subTotal - invoice.getDiscount();

        // set the subtotal
        invoice.setSubtotal( subTotal );

        // The discount has already been subtracted at this point, so both taxes apply to the
        // discounted amount. A discount larger than the sum of the detail amounts gives a negative
        // subtotal and negative taxes.
        double tempAmount = subTotal;
        double tax1 = tempAmount * ( taxValue / 100 );

        // now add tax1 amount to tempamount and
        tempAmount += tax1;
        // Tax 2 compounds on tax 1, because it is taken from subtotal plus tax1 rather than from
        // the subtotal alone. Example: subtotal 100 with TAX1 10 and TAX2 5 gives tax1 10, tax2
        // 110 × 5% = 5.5, and a total of 115.5.
        double tax2 = tempAmount * ( tax2Value / 100 );
        double totalAmount = subTotal + tax1 + tax2;
        invoice.setTaxes( tax1 );
        invoice.setTaxes2( tax2 );
        // Rates are cleared and the tax type set to null, so only the computed tax amounts are
        // kept.
        invoice.setTaxrate( 0.0 );
        invoice.setTaxrate2( 0.0 );
        invoice.setTaxtype( null );
        invoice.setSubtotal( subTotal );
        invoice.setTotal( totalAmount );

        // The payment status text reads getTotal, so it has to be built after setTotal above.
        // Building it also sets the previous unpaid and total due amounts on the invoice.
        String invoiceComment = invoice.getInvcomment();
        String commentString = "";
        if ( invoiceComment != null && !invoiceComment.trim().equals( "" ) ) {

            commentString = new StringBuffer( invoiceComment ).append( "|" ).toString();
        }

        // now attach the staus comment with invoice comment
        String paymentComment = getPaymentStatusComment( invoice );
        // The result is the existing comment, a '|', then the status text; a blank existing
        // comment adds no separator. Example: "Monthly" becomes "Monthly|Previous unpaid amount:
        // 20.00|Total due amount: 135.50".
        invoiceComment = new StringBuffer( commentString ).append(
                paymentComment ).toString();
        invoice.setInvcomment( invoiceComment );

        return invoice;
    } // end finalizeInvoice

    /**
     * This method generates the invoices for the given service ID through the
     * invoice agent.
     * 
     * @param serviceID
     *            Service ID for which invoice to be generated.
     * @return int result of the invoice agent.
     */
    public int generateInvoice( String serviceID ) {
        // now create the invoice
        return getNewInvoiceAgent().makeInvoice( serviceID );
    } // end generateInvoice

    /**
     * This method generates the invoice for the servcies again this is based on
     * the new invoice generation agent class.
     * 
     * @param customerIDs
     *            Collection containing the customer IDs for which invoice to
     *            be generated.
     * @return GenerateInvoiceStatInfo specifies how many invoices generated.
     */
    public GenerateInvoiceStatInfo generateInvoices( Collection customerIDs ) {
        // Totals are summed over customers, skipping null IDs and customers for which the agent
        // returns null. A null or empty collection returns a new GenerateInvoiceStatInfo with
        // nothing set.
        GenerateInvoiceStatInfo invStatInfo = new GenerateInvoiceStatInfo();
        double amount = 0;
        int count = 0;
        if ( customerIDs != null && !customerIDs.isEmpty() ) {

            Iterator iter = null;
            String serviceID = null;

            InvoiceAgentHelper agentHelper = getNewInvoiceAgent();
            GenerateInvoiceStatInfo statInfo = null;
            iter = customerIDs.iterator();
            while ( iter.hasNext() ) {
                Object item = iter.next();
                if ( item != null ) {
                    // Each ID is cast to String, so the collection may hold only strings or nulls.
                    statInfo = agentHelper.createInvoices( ( String ) item );
                    if ( statInfo != null ) {
                        amount += statInfo.getInvoiceAmount();
                        count += statInfo.getInvoiceCount();
                    }
                }
            }
            invStatInfo.setInvoiceAmount( amount );
            invStatInfo.setInvoiceCount( count );
            return invStatInfo;
        } else {
            // return blank invoice stat info
            return invStatInfo;
        }

    } // end generateInvoices

    /**
     * For a given invoice ID and itemid and serial ID it will give list of cds
     * which are active and also after a specified serialid if specified
     * 
     * @param invoiceID
     *            invoice id
     * @param itemId
     *            item id
     * @param serialId
     *            serail id after which we want the CDs
     * @return Collection list of CDs
     */
    public Collection getActiveDeactiveCDForInvoice( String invoiceID,
            String itemId, String serialId, String fromToSerialId ) {
        return getNewCDHelper().getActiveDeactiveCDForInvoice( invoiceID,
                itemId, serialId, fromToSerialId );

    } // end getActiveDeactiveCDForInvoice

    /**
     * Method to get the invoice views for all the customers.
     * 
     * @return Collection
     */
    public Collection getAllInvoiceViews() {
        return ( getNewInvoiceHelper().getAllInvoiceViews() );
    } // end getAllInvoiceViews

    /**
     * This method returns set of all invoice objects.
     * 
     * @return Collection
     */
    public Collection getAllInvoices() {
        return ( getNewInvoiceHelper().getAllInvoices() );
    } // end getAllInvoices

    /**
     * This method returns all the invoices of the update location.
     * 
     * @return Collection
     */
    public Collection getAllInvoicesOfUpdateLocation() {
        return ( getNewInvoiceHelper().getAllInvoicesOfUpdateLocation() );
    } // end getAllInvoicesOfUpdateLocation

    /**
     * for a given invoice id and itemid it finds list of CDInfo oobjects
     * belonging to inactive CDs.
     * 
     * @param invoiceID
     *            invoice id
     * @param itemID
     *            item id
     * @param serailId
     *            serial id
     * @return Collection list of CDs
     */
    public Collection getCDForInvoice( String invoiceID, String itemID,
            String serialId ) {
        return getNewCDHelper().getCDForInvoice( invoiceID, itemID, serialId );
    } // end getCDForInvoice

    /**
     * returns list of CDInfo objects
     * 
     * @param cdCollection
     *            Collection of serialids
     * @return Collection of CDInfo objects
     */
    public Collection getCDInfoByID( Collection cdCollection ) {
        return getNewCDHelper().getCDInfoByID( cdCollection );
    } // end getCDInfoByID

    /**
     * This method returns list of CD Information which are inactive for an
     * invoice.
     * 
     * @param invoiceID
     *            invoiceID / invoiceID -subinvoiceID
     * @param itemID
     *            itemID
     * @param includerange
     *            whether the number range is to be included
     * @return Collection
     */
    public Collection getInactiveCDForInvoice( String invoiceID,
            String itemID, boolean includerange ) {
        return getNewCDHelper().getInactiveCDForInvoice( invoiceID, itemID,
                includerange );
    } // end getInactiveCDForInvoice

    /**
     * This method returns list of CD Information for an invoice after a serial
     * id.
     * 
     * @param invoiceID
     *            invoiceID / invoiceID -subinvoiceID
     * @param serialID
     *            serialId
     * @return Collection
     */
    public Collection getInvoiceCDList( String invoiceID, String serialID ) {
        return getNewCDHelper().getInvoiceCDList( invoiceID, serialID );
    } // end getInvoiceCDList

    /**
     * This method returns the invoice prefix for the given customer.
     * 
     * @param customerID
     *            customer ID
     * @return String
     */
    public String getInvoiceKey( String customerID ) {
        return ( getNewInvoiceHelper().getInvoicePrefix( customerID ) );
    } // end getInvoiceKey

    /**
     * Method to get the invoice views for the given service id for all the
     * customers.
     * 
     * @param serviceIDs
     *            Collection of service ids
     * @return Collection if at least one of the given services matches it will
     *         be returned
     */
    public Collection getInvoiceViewByService( Collection serviceIDs ) {
        return ( getNewInvoiceHelper().getInvoiceViewByService( serviceIDs ) );
    } // end getInvoiceViewByService

    /**
     * This method returns set of invoice views for a given type from DB.
     * 
     * @param type
     *            Type of invoice.
     * @return Collection invoice views.
     */
    public Collection getInvoiceViewsByType( String type ) {
        return ( getNewInvoiceHelper().getInvoiceViewsByType( type ) );
    } // end getInvoiceViewsByType

    /**
     * This method returns set of invoice for a given customerID.
     * 
     * @param customerID
     *            Collection of customer IDs
     * @return Collection containing the InvoiceInfo objects. <LI>If more that
     *         one customer ID is passed as parameter then each object of the
     *         Collection is Collection of InvoiceInfo itself. <LI>Each
     *         Collection ( within Collection of Collection ) will be distinct
     *         for each customer id.
     */
    public Collection getInvoicesByCustomerID( Collection customerID ) {
        return ( getNewInvoiceHelper().getCollectionByCustomerID( customerID ) );
    } // end getInvoicesByCustomerID

    /**
     * This method returns set of invoice for a given customerID between given
     * date range.
     * 
     * @param customerIDs
     *            Collection of customer IDs
     * @param fromDate
     *            fromDate of date range
     * @param toDate
     *            toDate of date range
     * @return Collection containing the InvoiceInfo objects. <LI>If more that
     *         one customer ID is passed as parameter then each object of the
     *         Collection is Collection of InvoiceInfo itself. <LI>Each
     *         Collection ( within Collection of Collection ) will be distinct
     *         for each customer id.
     */
    public Collection getInvoicesByCustomerID( Collection customerIDs,
            Date fromDate, Date toDate ) {
        return ( getNewInvoiceHelper().getCollectionByCustomerIDDateWise(
                customerIDs, fromDate, toDate ) );
    } // end getInvoicesByCustomerID

    /**
     * Method to get the dealers' invoices.
     * 
     * @param dealerIDs
     *            Collection of dealer IDs for which the invoices be retrieved.
     * @return Collection
     */
    public Collection getInvoicesByDealerId( Collection dealerIDs ) {
        return getNewInvoiceHelper().getInvoicesByDealerId( dealerIDs );
    } // end getInvoicesByDealerId

    /**
     * This method returns invoice collection based on InvoiceID. This returns
     * the invoice info for the invoice passed.
     * 
     * @param invoiceid
     *            invoiceID
     * @return The invoice info whose id is passed
     */
    public Collection getInvoicesByID( String invoiceid ) {
        // Each U15 row gets its serial ID vector from the CDs that getInvoiceCDList returns for
        // this invoice ID and the row's serial ID. Rows with no CDs keep their previous vector. A
        // failure on one row is printed and the remaining rows are still processed.
        Collection invoiceCollection = getNewInvoiceHelper().getInvoicesByID(
                invoiceid );

        Collection serialIdCollection = new Vector();
        if ( invoiceCollection == null || invoiceCollection.isEmpty() ) {
            return ( invoiceCollection );

        } else {
            Iterator invIter = invoiceCollection.iterator();
            while ( invIter.hasNext() ) {
                Invoice invoice = ( Invoice ) invIter.next();
                String invoiceId = invoice.getInvoiceid();
                Vector invoiceDetailList = invoice.getInvoiceDetails();
                if ( invoiceDetailList == null ) {
                } else {
                    Iterator invoiceDetailIterator = invoiceDetailList.iterator();
                    while ( invoiceDetailIterator.hasNext() ) {
                        InvoiceDetail invDetail = ( InvoiceDetail ) invoiceDetailIterator.next();
                        if ( invDetail.getUomid().equalsIgnoreCase( "U15" ) ) {
                            String itemid = invDetail.getSerialid();
                            try {
                                serialIdCollection = new Vector();
                                // The result is cast to Vector, so any other collection type
                                // throws and is caught below.
                                serialIdCollection = ( Vector ) getInvoiceCDList(
                                        invoiceId, itemid );
                                Vector serialidVector = new Vector();

                                if ( serialIdCollection == null
                                        || serialIdCollection.isEmpty() ) {
                                } else {
                                    Iterator serialIterator = serialIdCollection.iterator();
                                    while ( serialIterator.hasNext() ) {
                                        CDInfo cdInfo = ( CDInfo ) serialIterator.next();
                                        serialidVector.addElement( cdInfo.getSerialId() );
                                    }
                                    invDetail.setSerialIDVector( serialidVector );
                                }
                            } catch ( Exception ex ) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return ( invoiceCollection );
    } // end getInvoicesByID

    /**
     * This method returns set of invoice for a given collection of invoice ids.
     * 
     * @param invoiceids
     *            collection of invoiceids.
     * @return Collection
     */
    public Collection getInvoicesByID( Collection invoiceids ) {
        return ( ( AbstractDataObjectHelper ) getNewInvoiceHelper() ).getCollectionByID( invoiceids );
    } // end getInvoicesByID

    /**
     * This method returns set of invoice objects for a given type.
     * 
     * @param type
     *            Type of invoice.
     * @return Collection invoices.
     */
    public Collection getInvoicesByType( String type ) {
        return ( getNewInvoiceHelper().getInvoicesByType( type ) );
    } // end getInvoicesByType

    /**
     * This method returns all the invoices which are ready for payment.
     * 
     * @return Collection
     */
    public Collection getInvoicesForPayment() {
        return ( getNewInvoiceHelper().getInvoicesForPayment() );
    } // end getInvoicesForPayment

    /**
     * This method returns all the invoices which are ready for payment WRT
     * to a location.
     * 
     * @return Collection
     */
    public Collection getInvoicesForPaymentForUpdateLocation() {
        return ( getNewInvoiceHelper().getInvoicesForPaymentForUpdateLocation() );
    } // end getInvoicesForPaymentForUpdateLocation

    public Vector getItemStatusforInvoiceDetails( Collection inviodeIDs ) {
        return ( getNewInvoiceHelper().getItemStatusforInvoiceDetails( inviodeIDs ) );
    }

    /**
     * Returns an instance of AccountHelper.
     * 
     * @return AccountHelper
     */
    protected AccountHelper getNewAccountHelper() {
        return ( new AccountHelper( getServerContext() ) );
    }// end getNewAccountHelper

    /**
     * Returns an instance of AccountTransactionLogHelper.
     * 
     * @return AccountTransactionLogHelper
     */
    protected AccountTransactionLogHelper getNewAccountTransactionLogHelper() {
        return ( new AccountTransactionLogHelper( getServerContext() ) );
    } // end getNewAccountTransactionLogHelper

    /**
     * This method returns the instance of class CDHelper.
     * 
     * @return CDHelper
     */
    protected CDHelper getNewCDHelper() {
        return new CDHelper( getServerContext() );
    } // end getNewCDHelper

    protected DocumentHelper getNewDocumentHelper() {
        return new DocumentHelper( getServerContext() );
    } // end getNewDocumentHelper

    private InvoiceAgentHelper getNewInvoiceAgent() {
        return ( new InvoiceAgentHelper( getServerContext() ) );
    } // end getNewInvoiceAgent

    /**
     * Returns an instance of InvoiceHelper.
     * 
     * @return InvoiceHelper
     */
    protected InvoiceHelper getNewInvoiceHelper() {
        return ( new InvoiceHelper( getServerContext() ) );
    } // end getNewInvoiceHelper

    /**
     * This method returns the instance of class SalesReturnDetailHelper.
     * 
     * @return SalesReturnDetailHelper
     */
    protected SalesReturnDetailHelper getNewSalesReturnDetailHelper() {
        return new SalesReturnDetailHelper( getServerContext() );
    }

    /**
     * This method returns the instance of class SalesReturnHelper.
     * 
     * @return SalesReturnHelper
     */
    protected SalesReturnHelper getNewSalesReturnHelper() {
        return new SalesReturnHelper( getServerContext() );
    }

    /**
     * Method to get the Payment Status comments for the customer of the given
     * invoice.
     * 
     * @param invoice
     *            invoice whose customer's status comments to be retrieved.
     * @return String
     */
    private String getPaymentStatusComment( Invoice invoice ) {
        // Reads the customer's unpaid amount and stores it, together with the total due, on the
        // invoice. Returns "Previous unpaid amount: X|Total due amount: Y". finalizeInvoice calls
        // this before createInvoice, so this invoice is not yet stored when the amount is read.
        String customerID = invoice.getCustid();
        // Two fixed decimals and no grouping, so 1234.5 is written as "1234.50", not "1,234.50".
        // Rounding follows DecimalFormat's default, HALF_EVEN.
        DecimalFormat decFormat = new DecimalFormat();
        decFormat.setGroupingUsed( false );
        decFormat.setMinimumFractionDigits( 2 );
        decFormat.setMaximumFractionDigits( 2 );

        Collection customerIDs = new Vector();
        customerIDs.add( customerID );

        Map custUnpaidInvMap = getNewInvoiceHelper().getUnpaidInvoiceAmountForCustomer(
                customerIDs );
        // get the unpaid amount
        double uniqueCustomerUnpaidAmt = 0.0;

        // A null map, or a customer missing from it, counts as 0.0 unpaid.
        if ( custUnpaidInvMap != null
                && custUnpaidInvMap.containsKey( customerID ) ) {

            uniqueCustomerUnpaidAmt = ( ( Number ) custUnpaidInvMap.get( customerID ) ).doubleValue();
            println(
                    "[GetPaymentStatusCommentForCustomer]Unpaid Amount for "
                            + customerID + " is " + uniqueCustomerUnpaidAmt,
                    DEBUG );
        } else {
            println(
                    "[GetPaymentStatusCommentForCustomer]No Unpaid Amount for "
                            + customerID + ", Using " + uniqueCustomerUnpaidAmt,
                    DEBUG );
        }

        String unpaidAmtStr = decFormat.format( uniqueCustomerUnpaidAmt );
        String unpaidAmts = new StringBuffer( "Previous unpaid amount: " ).append(
                unpaidAmtStr ).toString();

        // set the previous unpaid amount to invoice info
        invoice.setPreviousUnpaidAmount( ( float ) uniqueCustomerUnpaidAmt );
        // calculate the total due amount
        double dueAmount = invoice.getTotal() + uniqueCustomerUnpaidAmt;
        // Due amount is this invoice's total plus the previous unpaid amount. For example 115.5 +
        // 20 = 135.5, shown as "135.50".
        invoice.setTotalDueAmount( ( float ) dueAmount );
        String totalAmt = decFormat.format( dueAmount );
        StringBuffer comments = new StringBuffer( unpaidAmts ).append( '|' ).append(
                "Total due amount: " ).append( totalAmt );
        return comments.toString();
    } // end getPaymentStatusComment

    public Collection getRateGroupForInvoice( String rateGroupId ) {
        return new RateGroupHelper( getServerContext() ).getByRateGroupID( rateGroupId );
    }

    /**
     * This method creates Remark string for the CDs assigned to the given
     * invoice.
     * 
     * @param vector
     *            Vector containing of CD numbers.
     * @return String.
     */
    protected String getRemarkString( Vector vector ) {

        // Prefix size and batch size are reloaded from JISPConfig on every call. A non-numeric
        // batchchar throws NumberFormatException here, outside the try below.
        m_strCDPrefix = PropertyFileUtility.getPropertyValue( "JISPConfig",
                "cdprefixsize", "1" );
        m_iBatchSize = 10 - Integer.parseInt( PropertyFileUtility.getPropertyValue(
                "JISPConfig", "batchchar", "6" ) );

        // The CD numbers are joined with a leading space and ", " between them, so ["A1", "A2"]
        // becomes " A1, A2" before conversion.
        int vSize = vector.size();
        String serialID = "";
        String ser = "";
        for ( int i = 0; i < vSize; i++ ) {
            String cdSerial = ( String ) vector.elementAt( i );
            if ( i == 0 ) {
                ser = ser + " " + cdSerial;
            } else {
                ser = ser + ", " + cdSerial;
            }

        }
        // An empty vector gives an empty remark. A conversion failure, including a non-numeric
        // cdprefixsize, is printed and also leaves the remark empty.
        if ( !ser.equals( "" ) ) {

            try {
                serialID = ConvertString.convertToString( ser,
                        Integer.parseInt( m_strCDPrefix ), m_iBatchSize );

            } catch ( Exception e ) {
                e.printStackTrace();
            }
        } else {
            serialID = "";
        }

        debugln( "\n==> SerialID : " + serialID );

        return serialID;
    }

    public Collection getUnpaidInvoicesByCustomerId( Collection customerIDs ) {
        return getNewInvoiceHelper().getUnpaidInvoicesByCustomerId(
                customerIDs );
    }

    /**
     * This method returns words for the amount passed
     * 
     * @return String
     */
    protected String getWordTotal( double amount ) {
        // Without a server context the text falls back to " Zero ", spaces included, whatever the
        // amount.
        String wordAmt = " Zero ";
        // get currency handler
        IDBContext context = getServerContext();
        if ( context != null ) {
            wordAmt = context.getCurrencyInfo().getWordTotal( amount );
        }
        return wordAmt;
    } // end getWordTotal

    private void init() {
    }

    /**
     * This method will initialize the common information for the invoice.
     * 
     * @param invoice
     *            Invoice of which information is to be initialized.
     * @return Invoice
     */
    private Invoice initializeInvoice( Invoice invoice ) {
        LoginInfo info = getLoginInfo();
        // Fallback staff ID used when no login info is available. With login info, its staff ID is
        // used even if it is null.
        String staffID = "W000000001";

        if ( info != null ) {
            staffID = info.getStaffId();

        }
        invoice.setStaffid( staffID );
        // Date and last-modified take ConstantDate.DB_DATE. Discount, paid, subtotal and total
        // start at zero, and finalizeInvoice fills the totals later.
        invoice.setInvdate( ConstantDate.DB_DATE );
        invoice.setLastmodified( ConstantDate.DB_DATE );
        invoice.setDiscount( 0.0 );
        invoice.setPaid( 0.0 );
        invoice.setSubtotal( 0.0 );
        invoice.setTotal( 0.0 );
        return invoice;
    } // end initializeInvoice

    /**
     * This method makes a stock invoice for the given customer using the given
     * rate group information.
     * 
     * @param customerInfo
     *            customer info
     * @param rateGroupInfo
     *            rate group info
     * @param qty
     *            quantiy .
     * @param price
     *            price
     * @param amount
     *            amount
     * @param remark
     *            remark
     * @param comment
     *            comment
     * @return ResultObject
     */
    public ResultObject makeCustomerInvoice( CustomerInfo customerInfo,
            RateGroupInfo rateGroupInfo, float qty, float price, float amount,
            String remark, String comment ) {
        // Uses "I01" as the invoice type.
        return makeCustomerInvoice( customerInfo, rateGroupInfo, qty, price,
                amount, remark, comment, "I01" );
    }

    /**
     * This method makes an invoice for the given customer using the given rate
     * group information. The ship to information is taken from the customer
     * info.
     * 
     * @param customerInfo
     *            customer info
     * @param rateGroupInfo
     *            rate group info
     * @param qty
     *            quantiy .
     * @param price
     *            price
     * @param amount
     *            amount
     * @param remark
     *            remark
     * @param comment
     *            comment
     * @param reason
     *            invoice type
     * @return ResultObject
     */
    public ResultObject makeCustomerInvoice( CustomerInfo customerInfo,
            RateGroupInfo rateGroupInfo, float qty, float price, float amount,
            String remark, String comment, String reason ) {

        // Order matters here. The rate row must exist before finalizeInvoice sums the detail
        // amounts, and finalizeInvoice must run before createInvoice, which writes the word total
        // from the final total.
        Invoice invoice = new Invoice();
        // create the instance of the new invoice instance for the customer.
        initializeInvoice( invoice );
        applyRateInformation( invoice, rateGroupInfo, qty, price, amount, remark );

        // Customer type is "C" and the guarantor is the customer itself. validateInvoice refuses
        // U15 rows for IDs starting with "C", but the single row added here uses U07.
        invoice.setCustid( customerInfo.getCustID() );
        invoice.setCustomertype( "C" );
        invoice.setGuarantorid( customerInfo.getCustID() );
        invoice.setLocationid( customerInfo.getLocationID() );

        // set the shipto information

        invoice.setPhone( customerInfo.getPhoneInfo().getDefaultPhoneInfo().getPhoneNumber() );

        AddressInfo addrInfo = customerInfo.getAddressInfo().getDefaultAddressInfo();

        invoice.setShipaddr1( addrInfo.getAddress1() );
        invoice.setShipaddr2( addrInfo.getAddress2() );
        invoice.setShipcity( addrInfo.getCity() );
        invoice.setShipcountry( addrInfo.getCountry() );
        invoice.setShipstate( addrInfo.getState() );
        invoice.setShipzip( addrInfo.getZip() );
        invoice.setShipname( customerInfo.getFirstName() );
        invoice.setDiscount( 0.0 );
        invoice.setInvcomment( comment );
        invoice.setInvoiceType( reason );

        // now finalize the invoice
        finalizeInvoice( invoice, customerInfo.getLocationID() );

        // now create the invoice
        return createInvoice( invoice );
    } // end makeCustomerInvoice

    /**
     * method to set the ship to information of the invoice's customer (dealer,
     * direct customer or customer) as the default ship to information.
     * 
     * @param invoice
     *            invoice.
     * @throws InvalidInvoiceException
     *             if no dealer, direct customer or customer exists for the ID
     */
    protected void setInvoiceToInformation( Invoice invoice )
            throws InvalidInvoiceException {
        // dealer ID as cust ID
        String customerID = invoice.getCustid();
        // first check if the ID exists in dealer
        AbstractDataObjectHelper helper = new DealerHelper( getServerContext() );
        // Lookup order is dealer, then direct customer, then customer. The first that holds the ID
        // wins, and only its first record is used.
        Collection custIDs = new Vector();
        custIDs.add( customerID );
        Collection customers = helper.getCollectionByID( custIDs );

        if ( customers != null && !customers.isEmpty() ) {
            Iterator iter = customers.iterator();
            if ( iter.hasNext() ) {
                DealerInfo dealerInfo = ( DealerInfo ) iter.next();
                // now set this information to invoice
                invoice.setShipname( dealerInfo.getCompanyName() );
                AddressInfo addressInfo = dealerInfo.getAddressInfo().getDefaultAddressInfo();
                invoice.setShipaddr1( addressInfo.getAddress1() );
                invoice.setShipaddr2( addressInfo.getAddress2() );
                invoice.setShipzip( addressInfo.getZip() );
                invoice.setShipcity( addressInfo.getCity() );
                invoice.setShipstate( addressInfo.getState() );
                invoice.setShipcountry( addressInfo.getCountry() );
                invoice.setPhone( dealerInfo.getPhoneInfo().getDefaultPhoneInfo().getPhoneNumber() );
                // Dealers and direct customers get guarantor type 'D'; plain customers get 'C'.
                invoice.setGuarantorType( 'D' );
                invoice.setLocationid( dealerInfo.getLocationId() );
            }
        }
        // check for customer ID
        else {
            // first check if the ID exists in directcustomer
            DirectCustomerHelper dcstHelper = new DirectCustomerHelper(
                    getServerContext() );
            Collection dcstCollection = dcstHelper.getDirectCustomerById( customerID );

            if ( dcstCollection != null && !dcstCollection.isEmpty() ) {
                Iterator iter = dcstCollection.iterator();
                if ( iter.hasNext() ) {
                    // Direct customer records are read through the DealerInfo type, so the same
                    // fields are copied as for a dealer.
                    DealerInfo dcstInfo = ( DirectCustomerInfo ) iter.next();
                    // now set this information to invoice
                    invoice.setShipname( dcstInfo.getCompanyName() );
                    AddressInfo addressInfo = dcstInfo.getAddressInfo().getDefaultAddressInfo();
                    invoice.setShipaddr1( addressInfo.getAddress1() );
                    invoice.setShipaddr2( addressInfo.getAddress2() );
                    invoice.setShipzip( addressInfo.getZip() );
                    invoice.setShipcity( addressInfo.getCity() );
                    invoice.setShipstate( addressInfo.getState() );
                    invoice.setShipcountry( addressInfo.getCountry() );
                    invoice.setPhone( dcstInfo.getPhoneInfo().getDefaultPhoneInfo().getPhoneNumber() );
                    invoice.setGuarantorType( 'D' );
                    invoice.setLocationid( dcstInfo.getLocationId() );
                }
            } else {
                // then check if the ID exists in customerinfo
                AbstractDataObjectHelper chelper = new CustomerHelper(
                        getServerContext() );
                Collection ccollection = chelper.getCollectionByID( custIDs );
                // The ID is in none of the three, so the invoice is refused.
                if ( ccollection == null || ccollection.isEmpty() ) {
                    // guarantor id is invalid
                    throw new InvalidInvoiceException( " Invalid invoice to person " );
                } else {
                    Iterator iter = ccollection.iterator();
                    if ( iter.hasNext() ) {
                        CustomerInfo customerInfo = ( CustomerInfo ) iter.next();
                        // now set this information to invoice
                        invoice.setShipname( customerInfo.getFullName() );
                        AddressInfo addressInfo = customerInfo.getAddressInfo().getDefaultAddressInfo();
                        invoice.setShipaddr1( addressInfo.getAddress1() );
                        invoice.setShipaddr2( addressInfo.getAddress2() );
                        invoice.setShipzip( addressInfo.getZip() );
                        invoice.setShipcity( addressInfo.getCity() );
                        invoice.setShipstate( addressInfo.getState() );
                        invoice.setShipcountry( addressInfo.getCountry() );
                        invoice.setPhone( customerInfo.getPhoneInfo().getDefaultPhoneInfo().getPhoneNumber() );
                        invoice.setLocationid( customerInfo.getLocationID() );
                        invoice.setGuarantorType( 'C' );
                    }
                }
            }
        }
    }

    /**
     * This method updates the invoice which is being supplied.
     * 
     * @param invoice
     *            Invoice which is to be updated.
     */
    public ResultObject updateInvoice( Invoice invoice )
            throws ValidationException {
        // Updates the invoice, resets the CDs of the stored version, allocates CDs for the new
        // version, then rewrites serial IDs in the invoice's first sales return, all in one
        // transaction. success is set only when every step passed.
        beginTransaction();
        boolean success = false;
        ResultObject result = null;
        ResultObject cdResult = null;
        ResultObject newAllocateResult = null;

        try {
            // get the invoiceid
            String invoiceIDKey = invoice.getInvoiceid();
            // create a collection of keys
            Collection invoiceIDKeys = new Vector();
            invoiceIDKeys.add( invoiceIDKey );
            InvoiceHelper invoiceHelper = getNewInvoiceHelper();
            // The stored invoice is read before the update, so its details still describe the CDs
            // as they were. If no stored invoice matches, existingInvoice stays null and the
            // dereference after the update lands in the catch, so the transaction ends with false.
            Collection collection = invoiceHelper.getInvoiceByInvoiceId( invoiceIDKeys );
            Invoice existingInvoice = null;
            if ( collection != null && !collection.isEmpty() ) {
                // take the existing invoice
                existingInvoice = ( Invoice ) collection.iterator().next();
            }

            if ( invoiceHelper != null ) {
                // validate the invoice that is supplied to update the invoice
                Object lock = null;
                Invoice inv = null;
                try {
                    // A rejected validation is printed before the rethrow, but the outer catch
                    // still takes it, so the caller gets -1.
                    inv = validateInvoice( invoice );
                } catch ( InvalidInvoiceException _invalidInvoiceExc ) {
                    _invalidInvoiceExc.printStackTrace();
                    throw _invalidInvoiceExc;
                }
                CDHelper cdHelper = getNewCDHelper();
                result = invoiceHelper.update( inv );
                if ( result.isError() == false ) {
                    AbstractList invoiceDetails = existingInvoice.getInvoiceDetails();
                    if ( invoiceDetails != null ) {
                        Iterator iter = invoiceDetails.iterator();
                        InvoiceDetail invoiceDetail = null;
                        boolean toupdateCd = false;
                        boolean unableToResetCd = false;
                        while ( iter.hasNext() ) {
                            invoiceDetail = ( InvoiceDetail ) iter.next();
                            if ( invoiceDetail.getUomid().equals( "U15" ) ) {
                                // CDs are reset at most once, for the whole stored invoice, at the
                                // first U15 row with a positive quantity. U15 rows with zero
                                // quantity before that row trigger nothing.
                                if ( toupdateCd == false ) {
                                    if ( invoiceDetail.getQty() > 0 ) {
                                        cdResult = cdHelper.resetCDForInvoice( existingInvoice );
                                        result.setErrorCode( cdResult.getErrorCode() );
                                        toupdateCd = true;
                                    }
                                }
                                // cdResult stays null until a reset happens, so only a failed
                                // reset sets unableToResetCd.
                                if ( cdResult != null && cdResult.isError() ) {
                                    unableToResetCd = true;
                                    break;
                                }
                            }
                        }
                        if ( unableToResetCd == false ) {

                            Invoice newInvoice = ( Invoice ) result.getObject();
                            AbstractList newInvoiceDetails = newInvoice.getInvoiceDetails();
                            if ( newInvoiceDetails != null ) {
                                Iterator newiter = newInvoiceDetails.iterator();
                                String custID = inv.getCustid();
                                Date date = inv.getInvdate();
                                InvoiceDetail newInvoiceDetail = null;
                                // The same flag is reused to report allocation failures on the new
                                // details.
                                unableToResetCd = false;
                                while ( newiter.hasNext() ) {
                                    newInvoiceDetail = ( InvoiceDetail ) newiter.next();
                                    if ( newInvoiceDetail.getUomid().equals( "U15" ) ) {
                                        Vector serialIDVector = newInvoiceDetail.getSerialIDVector();

                                        // Only U15 rows that carry serial IDs are allocated.
                                        // newAllocateResult keeps its last value across rows.
                                        if ( serialIDVector != null
                                                && serialIDVector.size() > 0 ) {
                                            newAllocateResult = cdHelper.allocateCDToInvoice(
                                                    newInvoiceDetail, custID,
                                                    date );
                                            // Each step overwrites result's error code, so the
                                            // code returned on success is the one from the last
                                            // step that set it.
                                            result.setErrorCode( newAllocateResult.getErrorCode() );
                                        }
                                        if ( newAllocateResult != null
                                                && newAllocateResult.isError() ) {
                                            unableToResetCd = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // now modify sales return information
                            if ( unableToResetCd == false ) {
                                // get the invoice that is updated
                                newInvoice = ( Invoice ) result.getObject();
                                // now get the salesreturn ID wrt this
                                // invoice
                                Collection sreturnCollection = getNewSalesReturnHelper().getSalesReturnForInvoice(
                                        newInvoice.getInvoiceid() );
                                boolean replaceDone = false;
                                // size() is called directly, so the sales return helper must
                                // return a collection, possibly empty.
                                if ( sreturnCollection.size() > 0 ) {
                                    // only the first sales return of the
                                    // invoice is used
                                    SalesReturnInfo salesReturnInfo = ( SalesReturnInfo ) sreturnCollection.iterator().next();
                                    String sReturnKey = salesReturnInfo.getSalesreturnId();
                                    // now get the invoice detail info and make
                                    // entries accordingly.
                                    SalesReturnDetailHelper srdHelper = getNewSalesReturnDetailHelper();
                                    AbstractList totalInvDetails = newInvoice.getInvoiceDetails();
                                    if ( totalInvDetails != null ) {
                                        Iterator srIter = totalInvDetails.iterator();
                                        InvoiceDetail invDetail = null;
                                        replaceDone = false;
                                        while ( srIter.hasNext() ) {
                                            invDetail = ( InvoiceDetail ) srIter.next();
                                            String itemID = invDetail.getItemid();
                                            String serialID = invDetail.getSerialid();
                                            // Only rows with a positive sales-return quantity have
                                            // their serial ID rewritten. replaceDone marks a
                                            // negative update count, that is, a failure.
                                            if ( invDetail.getSrqty() > 0 ) {
                                                int records = srdHelper.updateSerialIdforInvoice(
                                                        sReturnKey, itemID,
                                                        serialID );
                                                // now check if updation
                                                // is successful
                                                result.setErrorCode( records );
                                                if ( records < 0 ) {
                                                    // failed
                                                    replaceDone = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if ( replaceDone == false ) {
                                    success = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        } finally {

            // get the number of items from the input invoice information
            int itemCount = 0;
            if ( invoice.getInvoiceDetails() != null ) {
                itemCount = invoice.getInvoiceDetails().size();
            }
            if ( success ) {
                addToSystemAudit(
                        10002L,
                        new StringBuffer( "Invoice updated with InvoiceID " ).append(
                                invoice.getInvoiceid() ).append( " for CustID: " ).append(
                                invoice.getCustid() ).toString(),
                        '1', new StringBuffer(
                                "Invoice Total Amount:" ).append(
                                invoice.getTotal() ).append( ", Item Count:" ).append(
                                itemCount ).toString() );
            }
            endTransaction( success );
        }
        // Same rule as createInvoice: on success, the last error code set; on a reported helper
        // error, that code; otherwise -1. The returned object is the invoice passed in.
        return new ResultObject( ( success || ( result != null && result.isError() ) ) ? result.getErrorCode() : -1, invoice );
    }

    /**
     * The extra arguments are ignored, and this overload behaves exactly like
     * updateInvoice(Invoice).
     */
    public ResultObject updateInvoice( Invoice invoice, Collection deletedList,
            Vector globalItemList ) throws ValidationException {
        return updateInvoice( invoice );
    }

    /**
     * Validate the inputed invoice. CD items are not allowed for customers;
     * for CD items the remark string is built from the assigned serial ids.
     * 
     * @param invoice
     *            Invoice to be validated.
     * @throws ValidationException
     *             if the invoice is invalid.
     * @return Invoice updated invoice, null if the invoice is not valid
     */
    protected Invoice validateInvoice( Invoice invoice )
            throws ValidationException {
        // Returns null when isValid() is false. Otherwise returns the same invoice object after
        // setting remarks on CD rows, setting its service ID and installing a new details Vector
        // holding the same rows.
        Object lock = null;
        // if valid return the supplied invoice
        if ( invoice.isValid() == true ) {
            // CHeck if the invoice details has CD assocoated in customer ID
            // format.
            // if invalid throw an exception.
            Collection invoiceDetails = invoice.getInvoiceDetails();
            // startsWith is called on the customer ID for every U15 row, so a U15 row needs a
            // non-null customer ID. Every non-null row also needs a non-null unit ID.
            String customerID = invoice.getCustid();
            Iterator iter = invoiceDetails.iterator();
            // sub total
            float subTotal = 0;
            Vector invalidItemIDs = new Vector();
            Vector cdItemIDs = new Vector();
            Collection filteredItems = new Vector();
            InvoiceDetail invoiceDetail = null;

            // null service id
            String serviceID = null;
            // boolean flag to define service id equal
            boolean serviceIdEqual = false;
            // boolean falg to determine if saleable is present
            boolean saleablePresent = false;
            while ( iter.hasNext() ) {
                invoiceDetail = ( InvoiceDetail ) iter.next();
                // Null entries skip every check but are still copied into filteredItems.
                if ( invoiceDetail != null ) {

                    // an invoice for a customer cannot contain CDs
                    if ( invoiceDetail.getUomid().equalsIgnoreCase( "U15" )
                            && customerID.startsWith( "C" ) ) {
                        throw new InvalidInvoiceException(
                                "Invoice With CDs Cannot be Created For Customers" );
                    } else {
                        if ( invoiceDetail.getUomid().equalsIgnoreCase( "U15" ) ) {
                            // set the remark string for the cd assigned to the
                            // invoiceid.
                            Vector cdNumberVector = invoiceDetail.getSerialIDVector();
                            String remarkString = null;
                            if ( cdNumberVector != null
                                    && !cdNumberVector.isEmpty() ) {
                                // A CD row's remark is replaced only when it has serial IDs;
                                // otherwise the incoming remark is kept.
                                remarkString = getRemarkString( cdNumberVector );
                                // set this remark string
                                invoiceDetail.setRemark( remarkString );
                            }

                            // check the service Id
                            String serviceID1 = invoiceDetail.getServiceID();
                            // The first U15 row fixes the candidate service ID. Any later U15 row
                            // with a different service ID clears serviceIdEqual, and nothing sets
                            // it back to true afterwards.
                            if ( serviceID == null ) {
                                serviceID = serviceID1;
                                serviceIdEqual = true;
                            } else if ( serviceID.equalsIgnoreCase( serviceID1 ) == false ) {
                                serviceIdEqual = false;
                            } else {
                                serviceID = serviceID1;
                            }
                        } else {
                            // this is other than CD item so we need to set the
                            // service appropriately
                            saleablePresent = true;
                        }
                    }
                }
                // add item to new collection as no modification required.
                filteredItems.add( invoiceDetail );
            }
            // now fix the service id
            if ( serviceIdEqual == false || saleablePresent == true ) {
                // "S00" is used when the CD rows disagree on service, when any non-U15 row is
                // present, or when there are no U15 rows at all. Example: two U15 rows of one
                // service keep that service, but adding one U07 row turns the result into "S00".
                invoice.setServiceID( "S00" );
            } else {
                invoice.setServiceID( serviceID );
            }
            // The cast holds because filteredItems is created as a Vector above.
            invoice.setInvoiceDetails( ( Vector ) filteredItems );

        } else {
            invoice = null;
        }
        return invoice;
    } // end validateInvoice

} // end InvoiceStockBLHelper
