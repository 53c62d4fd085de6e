/*
 * Declares remote operations on payments: creating them together with a verification-result
 * collection, clearing, reversing, deleting and changing amounts, and reads keyed by invoice ids,
 * customer ids, pay date, a condition collection or one payment id. Further reads cover invoices
 * linked to payments and unpaid invoices for one customer and currency.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Remote manager of the payments.
 */
public interface IPaymentManager extends IJISPRemoteObject
{
    public ResultObject clearPayment(Collection paymentIds) throws RemoteException;

    /**
     * Takes the payments and a separate verifyResult collection in the same call.
     */
    public ResultObject createPayment(Collection payments, Collection verifyResult) throws RemoteException;

    public ResultObject deletePaymentInfo(Collection paras) throws RemoteException;

    /**
     * Takes a list of actions and one actionType string that covers the whole list, and returns an
     * int.
     */
    public int doInvoiceAdjustment(Collection actionList, String actionType) throws RemoteException;

    public Collection getAllPaymentByInvoiceId(Collection invoiceids) throws RemoteException;

    public Collection getAllPayments() throws RemoteException;

    public Collection getCreditPaymentForCustomer(Collection customerList) throws RemoteException;

    public Collection getInvoiceSummaryByInvoicePaymentRelation(String customerId, String currencyCode)
            throws RemoteException;

    public Collection getInvoicesByPayment(Collection paraList) throws RemoteException;

    public Collection getPaymentByCondition(Collection condition) throws RemoteException;

    public Collection getPaymentByPayDate(Date paydate) throws RemoteException;

    public Collection getPaymentInfoByCustomerId(Collection customerIds) throws RemoteException;

    /**
     * This overload limits the customer lookup to the range from startDate to endDate, whereas the
     * overload above has no date bounds.
     */
    public Collection getPaymentInfoByCustomerId(Collection customerIds, Date startDate, Date endDate)
            throws RemoteException;

    public Collection getPaymentInfoByInvoiceId(Collection invoiceids) throws RemoteException;

    public Collection getPaymentInvoiceRelationByPaymentID(String paymentID) throws RemoteException;

    /**
     * Keyed by one customer id and a currency code, as getInvoiceSummaryByInvoicePaymentRelation
     * is.
     */
    public Collection getUnpaidInvoicesWithUnClearPayment(String customerId, String currencyCode)
            throws RemoteException;

    public int reversePayment(Collection paymentIds) throws RemoteException;

    public ResultObject updatePaymentAmount(Collection paras) throws RemoteException;
}
