/*
 * Exposes invoice operations as a remote object. Each public business method passes its arguments
 * unchanged to an InvoiceStockBLHelper and returns that helper's result as is, so validation,
 * payment and database work happen in the helper rather than here. The three constructors pass a
 * no-arg, reader or server-context setup straight to the parent class. getNewHelper supplies the
 * helper for a given context, and every delegating method casts getHelper() to
 * InvoiceStockBLHelper, so these methods depend on the helper in use being of that type.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import jisp.base.DeleteInvoiceException;
import jisp.base.GenerateInvoiceStatInfo;
import jisp.base.IInvoiceManager;
import jisp.base.Invoice;
import jisp.base.ValidationException;

public class InvoiceManagerImpl extends DefaultJISPRemoteObject implements IInvoiceManager
{
	public InvoiceManagerImpl() throws RemoteException
	{
		super();
	}

	public InvoiceManagerImpl(RemoteReader reader) throws RemoteException
	{
		super(reader);
	}

	public InvoiceManagerImpl(IServerContext context) throws RemoteException
	{
		super(context);
	}

	/**
	 * The active collection and the deactive Vector go to the helper as separate arguments next to
	 * the invoice. A ValidationException raised by the helper reaches the caller unchanged.
	 */
	public ResultObject createInvoice(Invoice invoice, Collection activeCD, Vector deactiveCD) throws ValidationException, RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).createInvoice(invoice, activeCD, deactiveCD);
	}

	public ResultObject deleteInvoice(Invoice invoice) throws DeleteInvoiceException, RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).deleteInvoice(invoice);
	}

	/**
	 * Unlike most methods here it declares no RemoteException, and the payment amount is a float.
	 * The int result comes straight from the helper and is not interpreted in this class.
	 */
	public int doInvoicePayment(String customerID, String invoiceID, float payment, String remark)
	{
		return ((InvoiceStockBLHelper) getHelper()).doInvoicePayment(customerID, invoiceID, payment, remark);
	}

	/**
	 * Works on a single package ID and returns an int, whereas generateInvoices below takes many
	 * customer IDs and returns one summary object for the batch.
	 */
	public int generateInvoice(String packageID) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).generateInvoice(packageID);
	}

	public GenerateInvoiceStatInfo generateInvoices(Collection custIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).generateInvoices(custIDs);
	}
	
	public Collection getActiveDeactiveCDForInvoice(String customerID, String invoiceID,String type,String subType) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getActiveDeactiveCDForInvoice(customerID, invoiceID,type,subType);
	}
	
	public Collection getAllInvoiceViews() throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getAllInvoiceViews();
	}
    
	public Collection getAllInvoices() throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getAllInvoices();
	}

	public Collection getAllInvoicesOfUpdateLocation() throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getAllInvoicesOfUpdateLocation();
	}
		
	public Collection getCDForInvoice(String customerID, String invoiceID,String type) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getCDForInvoice( customerID, invoiceID, type);
	}
	
	public Collection getCDInfoByID(Collection cdIds) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getCDInfoByID(cdIds);
	}
	
	public Collection getInactiveCDForInvoice(String customerID, String invoiceID,boolean hwUpdateInfo) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInactiveCDForInvoice( customerID, invoiceID, hwUpdateInfo);
	}
	
	public Collection getInvoiceCDList(String customerID, String invoiceID) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoiceCDList(customerID, invoiceID);
	}

	public String getInvoiceKey(String invoiceID) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoiceKey(invoiceID);
	}

	public Collection getInvoiceViewByService(Collection serviceIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoiceViewByService(serviceIDs);
	}

	/**
	 * Declares no RemoteException, unlike the other lookups here.
	 */
	public Collection getInvoiceViewsByType(String invoiceTypeID)
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoiceViewsByType(invoiceTypeID);
	}

	public Collection getInvoicesByCustomerID(Collection customerIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByCustomerID(customerIDs);
	}

	/**
	 * Same lookup as the overload above, with a from and to date passed to the helper to limit the
	 * invoices returned.
	 */
	public Collection getInvoicesByCustomerID(Collection customerIDs, Date fromDate, Date toDate) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByCustomerID(customerIDs, fromDate, toDate);
	}

	public Collection getInvoicesByDealerId(Collection customerIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByDealerId(customerIDs);
	}
	
	/**
	 * This overload takes one String, named as a customer ID, while the next one takes a
	 * collection named as invoice IDs. Java picks between them by the argument's static type, so
	 * passing a Collection variable typed as Object would not compile.
	 */
	public Collection getInvoicesByID(String customerID) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByID(customerID);
	}
	
	public Collection getInvoicesByID(Collection invoiceIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByID(invoiceIDs);
	}
	
	public Collection getInvoicesByType(String invoiceType) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesByType(invoiceType);
	}
	
	public Collection getInvoicesForPayment() throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesForPayment();
	}
	
	public Collection getInvoicesForPaymentForUpdateLocation() throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getInvoicesForPaymentForUpdateLocation();
				
	}
	
	public Vector getItemStatusforInvoiceDetails(Collection colItemIds) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getItemStatusforInvoiceDetails(colItemIds);
	}

	/**
	 * Builds the helper for a given server context. The casts in the other methods only succeed
	 * while getHelper() returns an object of this type, and otherwise they throw
	 * ClassCastException.
	 */
	protected IJISPHelper getNewHelper(IServerContext context)
	{
		return new InvoiceStockBLHelper(context);
	}

	public Collection getRateGroupForInvoice(String customerID) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getRateGroupForInvoice(customerID);
	}

	public Collection getUnpaidInvoicesByCustomerId(Collection customerIDs) throws RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).getUnpaidInvoicesByCustomerId(customerIDs);
	}

	/**
	 * Takes the same three arguments as createInvoice and forwards them in the same order.
	 */
	public ResultObject updateInvoice(Invoice invoice, Collection activeCD, Vector deactiveCD) throws ValidationException, RemoteException
	{
		return ((InvoiceStockBLHelper) getHelper()).updateInvoice(invoice, activeCD, deactiveCD);
	}
}
