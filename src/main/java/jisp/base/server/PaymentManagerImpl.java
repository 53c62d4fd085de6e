/*
 * Exposes payment operations as a remote object: creating, clearing, reversing and deleting
 * payments, adjusting invoices, and looking payments up by customer, invoice, date or condition.
 * Each public method casts the object from getHelper to PaymentStockBLHelper, forwards its
 * arguments unchanged and returns the helper's result as is. getNewHelper builds that helper from
 * a server context, so the casts hold only while the helper in use is one it made. Only
 * getPaymentByPayDate adds handling of its own, turning any exception into a RemoteException.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import jisp.base.IPaymentManager;

/**
 * Keeps no state of its own; every operation reaches the helper through the inherited getHelper.
 */
public class PaymentManagerImpl extends DefaultJISPRemoteObject implements IPaymentManager
{	
	public PaymentManagerImpl() throws RemoteException
	{
	}
	
	/**
	 * Hands the reader to the parent constructor, which does all setup for this form.
	 */
	public PaymentManagerImpl(RemoteReader hand) throws RemoteException
	{
		super(hand);
	}
	
	/**
	 * Passes the server context to the parent; getNewHelper takes a context of the same type when
	 * it builds the helper.
	 */
	public PaymentManagerImpl(IServerContext ctx) throws RemoteException
	{
		super(ctx);
	}
	
    public ResultObject clearPayment(Collection paymentIds) throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) this.getHelper() ).clearPayment(paymentIds);
    }
    
    public ResultObject createPayment(Collection payments,Collection verifyResult) throws RemoteException
    {
    	return ((PaymentStockBLHelper)this.getHelper()).createPayment(payments, verifyResult);
    }   
    
    public ResultObject deletePaymentInfo(Collection paras) throws RemoteException
    {
    	return (  (PaymentStockBLHelper)this.getHelper()).deletePaymentInfo(paras);
    }  
	
	/**
	 * actionType travels with the list untouched, so the values it may take are settled by the
	 * helper, not here.
	 */
	public int doInvoiceAdjustment( Collection actionList, String actionType ) throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) this.getHelper() ).doInvoiceAdjustment( actionList, actionType );
	}    

    public Collection getAllPaymentByInvoiceId(Collection invoiceids)
    {
    	return ((PaymentStockBLHelper)this.getHelper()).getAllPaymentByInvoiceId(invoiceids);
    }
	public Collection getAllPayments() throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) this.getHelper() ).getAllPayments();
	}
	
	public Collection getCreditPaymentForCustomer( Collection customerList ) throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) this.getHelper() ).getCreditPaymentForCustomer( customerList );
	}    
    
	public Collection getInvoiceSummaryByInvoicePaymentRelation( String customerId, String currencyCode ) throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) getHelper() ).getInvoiceSummaryByInvoicePaymentRelation( customerId, currencyCode );
	}    
    
    public Collection getInvoicesByPayment(Collection paraList) throws RemoteException
    {
    	return ((PaymentStockBLHelper)this.getHelper()).getInvoicesByPayment(paraList);
    }  
	/**
	 * Supplies the helper that every cast in this class relies on; a different IJISPHelper type
	 * returned here would make those casts throw ClassCastException once getHelper yields it.
	 */
	protected IJISPHelper getNewHelper( IServerContext ctx )
	{
		return new PaymentStockBLHelper( ctx );
	}
	
	
	public Collection getPaymentByCondition(Collection condition) throws RemoteException
	{
		return ( ( PaymentStockBLHelper ) this.getHelper() ).getPaymentByCondition(condition);
	}   
	
	/**
	 * Catches every Exception from the helper, unchecked ones included, prints its stack trace and
	 * rethrows it as a RemoteException that keeps the original as its cause, so remote callers see
	 * one checked type.
	 */
	public Collection getPaymentByPayDate(Date paydate) throws RemoteException
	{
		Collection paylist = new Vector();
		
		try {
			paylist = ( ( PaymentStockBLHelper ) this.getHelper() ).getPaymentByPayDate(paydate);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RemoteException(e.toString(), e);
		}
   
		return paylist;
	}

    
    /**
     * The one-argument form forwards to the helper's getPaymentInfoCustomerId; the overload below
     * runs the same kind of lookup bounded by a start and end date.
     */
    public Collection getPaymentInfoByCustomerId(Collection customerIds) throws RemoteException
    {
    	return ( ( PaymentStockBLHelper ) getHelper() ).getPaymentInfoCustomerId(customerIds);    
    }    
    
    public Collection getPaymentInfoByCustomerId(Collection customerIds,
			Date startDate, Date endDate) throws RemoteException {
		return ((PaymentStockBLHelper) getHelper())
				.getPaymentInfoByCustomerId(customerIds, startDate, endDate);
	}
    
    public Collection getPaymentInfoByInvoiceId(Collection invoiceids) throws RemoteException
    {
    	return ( ( PaymentStockBLHelper ) getHelper() ).getPaymentInfoByInvoiceId(invoiceids);
    }
    
    public Collection getPaymentInvoiceRelationByPaymentID( String paymentID ) throws RemoteException
    {
    	return ( ( PaymentStockBLHelper ) getHelper() ).getPaymentInvoiceRelationByPaymentID( paymentID );
    }    
    
    /**
     * Method getUnpaidInvoicesWithUnClearPayment
     * 获取客户未付invoice中，有未清payment的invoice。
     * @param customerId
     * @param currencyCode
     */
    public Collection getUnpaidInvoicesWithUnClearPayment(String customerId, String currencyCode)
    throws RemoteException
    {
    	return ( ( PaymentStockBLHelper ) getHelper() ).getUnpaidInvoicesWithUnClearPayment( customerId, currencyCode );
    }    
    
    /**
     * Like doInvoiceAdjustment, hands back the helper's int result without checking it.
     */
    public int reversePayment( Collection paymentIds ) throws RemoteException
    {
    	return ( ( PaymentStockBLHelper ) this.getHelper() ).reversePayment(paymentIds);
    }       
      
    
    public ResultObject updatePaymentAmount(Collection paras) throws RemoteException
    {
    	return ( (PaymentStockBLHelper)this.getHelper()).updatePaymentAmount(paras);
    }  
    
}
