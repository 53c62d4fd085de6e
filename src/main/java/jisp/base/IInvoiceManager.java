/*
 * Declares remote operations on invoices: creating, updating and deleting an Invoice, recording a
 * payment against one, generating invoices for a package or a set of customers, and reading
 * invoices, invoice views and the cards tied to an invoice by ID, customer, dealer, type, service
 * or date range. Every method throws RemoteException; create and update may also throw
 * ValidationException, and delete may throw DeleteInvoiceException.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Remote manager of the invoices.
 */
public interface IInvoiceManager extends IJISPRemoteObject
{
    /**
     * Create and update take the Invoice together with a Collection of active cards and a Vector
     * of deactivated cards, so the two card lists are passed as different types.
     */
    public ResultObject createInvoice(Invoice invoice, Collection activeCD, Vector deactiveCD)
            throws ValidationException, RemoteException;

    public ResultObject deleteInvoice(Invoice invoice) throws DeleteInvoiceException, RemoteException;

    /**
     * The payment is a float, so amounts keep only about seven significant digits.
     */
    public int doInvoicePayment(String customerID, String invoiceID, float payment, String remark)
            throws RemoteException;

    public int generateInvoice(String packageID) throws RemoteException;

    /**
     * Returns a GenerateInvoiceStatInfo with the count and total amount of the invoices made for
     * the given customers, whereas generateInvoice for a package returns only an int.
     */
    public GenerateInvoiceStatInfo generateInvoices(Collection custIDs) throws RemoteException;

    public Collection getActiveDeactiveCDForInvoice(String customerID, String invoiceID, String type, String subType)
            throws RemoteException;

    public Collection getAllInvoiceViews() throws RemoteException;

    public Collection getAllInvoices() throws RemoteException;

    public Collection getAllInvoicesOfUpdateLocation() throws RemoteException;

    public Collection getCDForInvoice(String customerID, String invoiceID, String type) throws RemoteException;

    public Collection getCDInfoByID(Collection cdIds) throws RemoteException;

    public Collection getInactiveCDForInvoice(String customerID, String invoiceID, boolean hwUpdateInfo)
            throws RemoteException;

    public Collection getInvoiceCDList(String customerID, String invoiceID) throws RemoteException;

    public String getInvoiceKey(String invoiceID) throws RemoteException;

    public Collection getInvoiceViewByService(Collection serviceIDs) throws RemoteException;

    public Collection getInvoiceViewsByType(String invoiceTypeID) throws RemoteException;

    public Collection getInvoicesByCustomerID(Collection customerIDs) throws RemoteException;

    /**
     * This overload limits the result to a from and to date.
     */
    public Collection getInvoicesByCustomerID(Collection customerIDs, Date fromDate, Date toDate)
            throws RemoteException;

    public Collection getInvoicesByDealerId(Collection customerIDs) throws RemoteException;

    public Collection getInvoicesByID(String customerID) throws RemoteException;

    public Collection getInvoicesByID(Collection invoiceIDs) throws RemoteException;

    public Collection getInvoicesByType(String invoiceType) throws RemoteException;

    public Collection getInvoicesForPayment() throws RemoteException;

    public Collection getInvoicesForPaymentForUpdateLocation() throws RemoteException;

    public Vector getItemStatusforInvoiceDetails(Collection colItemIds) throws RemoteException;

    public Collection getRateGroupForInvoice(String customerID) throws RemoteException;

    public Collection getUnpaidInvoicesByCustomerId(Collection customerIDs) throws RemoteException;

    public ResultObject updateInvoice(Invoice invoice, Collection activeCD, Vector deactiveCD)
            throws ValidationException, RemoteException;
}
