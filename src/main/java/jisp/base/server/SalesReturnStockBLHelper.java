/*
 * Builds, validates and stores sales returns of serial-numbered items sold on invoices, along with
 * their side effects. getSalesReturnInfoCollection groups the returned serial ids into one draft
 * return per invoice, copies customer data from the dealer record and prorates the invoice's
 * discount and both taxes onto the returned lines. createSalesReturn validates and renumbers the
 * lines, then in one transaction inserts the return and a document record, updates returned
 * quantities on the invoice, saves a credit payment and frees the CD. The transaction ends flagged
 * as successful only when every step reports no error. Each database step uses a helper built
 * fresh from the shared server context.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ConvertString;
import eleclipse.util.MoneyConvertor;
import eleclipse.util.PropertySupport;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.MasterDataObjectHelper;
import eleclipse.util.log.ILogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.DealerInfo;
import jisp.base.DocumentInfo;
import jisp.base.InvalidSalesReturnException;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.JISPStringUtilities;
import jisp.base.PaymentInfo;
import jisp.base.PhoneInfo;
import jisp.base.SalesReturnDetailInfo;
import jisp.base.SalesReturnInfo;
import jisp.base.SalesReturnInfoWithSerialID;
import jisp.base.util.ConvertUOM;

public class SalesReturnStockBLHelper extends JISPBLHelper
{
	private static final String NONE_REMARK = "NONE";

	public SalesReturnStockBLHelper(IServerContext context) {
		super(context);
	}

	/**
	 * Delegates to a new InvoiceHelper and passes back its int result unchanged.
	 */
	protected int addPaidAmountForInvoice(String invoiceID, float paidamt)
	{
		InvoiceHelper objInvHelper = new InvoiceHelper(getServerContext());
		return objInvHelper.addPaidAmountForInvoice(invoiceID, paidamt);
	}
 

	/**
	 * Prorates the invoice's discount, taxes and second taxes onto the returned lines using the
	 * invoice's own ratios, then fills subtotal, discount, taxes, taxes2, total and word total on
	 * the return. Example: one invoice line of qty 10, price 100, fee 0, with discount 100, taxes
	 * 90 and taxes2 99, gives ratios 0.1, 0.1 and 0.1. Returning 2 of them gives subtotal 200,
	 * discount 20, tax (200-20)*0.1=18, tax2 (180+18)*0.1=19.8 and total 217.8.
	 */
	private SalesReturnInfo calculateSalesReturnAmount(SalesReturnInfo p_salesReturnObject, Invoice invoice)
	{
	  double invtotal = 0.0;
	  double totalTaxWithoutTaxes = 0.0;
	  double subtotal = 0.0;
	  double totalWithoutTaxes = 0.0;

	  Collection invoiceDetail = invoice.getInvoiceDetails();

	  if (invoiceDetail != null && !invoiceDetail.isEmpty())
	  {
		for (Iterator iter = invoiceDetail.iterator(); iter.hasNext();)
		{
		  InvoiceDetail element = (InvoiceDetail) iter.next();
		  // Invoice total including fees; the discount ratio is taken against this sum.
		  invtotal += (element.getQty() * (element.getPrice() + element.getFee()));
		  // Fee-free total; together with the discount, it gives the base that the first tax was
		  // charged on.
		  totalWithoutTaxes += (element.getQty() * (element.getPrice()));
		}
	  }

	  // Each rate is the invoice amount divided by the base it was charged on, so the return is
	  // charged at the same rates. The second tax is compounded on top of the first tax.
	  double forPerDisc = invoice.getDiscount() / invtotal;
	  double forPerTaxes = invoice.getTaxes() / (totalWithoutTaxes - invoice.getDiscount());
	double forPerTaxes1= invoice.getTaxes2()/(totalWithoutTaxes-invoice.getDiscount()+invoice.getTaxes());

	  Collection salesReturnDetail = p_salesReturnObject.getSalesReturnDetails();

	  // When the return has no lines, none of the amounts are set and the object comes back
	  // unchanged.
	  if (salesReturnDetail != null && !salesReturnDetail.isEmpty())
	  {
		for (Iterator iter = salesReturnDetail.iterator(); iter.hasNext();)
		{
		  SalesReturnDetailInfo element = (SalesReturnDetailInfo) iter.next();
		  subtotal += (double)(element.getQty() * (element.getPrice() + element.getFee()));
		  totalTaxWithoutTaxes += (element.getQty() * (element.getPrice()));
		}
		p_salesReturnObject.setSubtotal(subtotal);
		double subtrctDiscont = subtotal * forPerDisc;
		double taxNotTax = (totalTaxWithoutTaxes - subtrctDiscont) * forPerTaxes;
		double taxNotTax1 = (totalTaxWithoutTaxes - subtrctDiscont+taxNotTax)* forPerTaxes1;
		p_salesReturnObject.setDiscount((double) subtrctDiscont);

		p_salesReturnObject.setTaxes((double) taxNotTax);
		p_salesReturnObject.setTaxes2((double) taxNotTax1);

		p_salesReturnObject.setTotal(subtotal - subtrctDiscont + taxNotTax+taxNotTax1);
		p_salesReturnObject.setWordTotal(
			getWordTotal(p_salesReturnObject.getTotal()));
	  }

	  return p_salesReturnObject;
	}

	/**
	 * Adds both taxes to the selected line total and subtracts the discount, in float. Example:
	 * lines summing to 150 with taxes 15, taxes2 0 and discount 10 give 155.
	 */
	protected float calculateTotal(SalesReturnInfo p_salesReturnObject , float totalItemSelected)
	{
	  return new Float(totalItemSelected + p_salesReturnObject.getTaxes() + p_salesReturnObject.getTaxes2() - p_salesReturnObject.getDiscount());
	}

	/**
	 * Runs the whole save in one transaction. The steps are: validate, insert the return, insert a
	 * document for it, update the invoice's returned quantities, save a credit payment for the
	 * return total, and free the given CD. Each step runs only if the one before it reported no
	 * error. dataExist becomes true only after the last step succeeds. The result wraps the
	 * caller's object, not the inserted one, together with the error code of the last step that
	 * ran.
	 */
	public ResultObject createSalesReturn(
		SalesReturnInfo p_objSalesReturnInfo, String cd) throws InvalidSalesReturnException
	{
	  beginTransaction();

	  boolean dataExist = false;

	  int count = 0;
	  ResultObject returnObject = null;


	  try
	  {

		SalesReturnHelper salesReturnHelper = getNewSalesReturnHelper();

		if (salesReturnHelper != null)
		{
		  SalesReturnInfo wrapSalesReturnObject = null;
		  try
		  {
			// Validation renumbers the lines, drops invalid ones and recomputes the totals before
			// the insert. It throws InvalidSalesReturnException before anything is written.
			wrapSalesReturnObject = validateSalesReturn(p_objSalesReturnInfo);
		  }
		  catch (InvalidSalesReturnException e)
		  {
			throw e;
		  }

		  returnObject = ((MasterTranHelper)salesReturnHelper).insert(wrapSalesReturnObject);

		  if (!returnObject.isError())
		  {
			// Continues with the object returned by the insert, because that is what carries the
			// generated sales return id used as the document's reference.
			SalesReturnInfo salesReturnObject = (SalesReturnInfo) returnObject.
				getObject();

			DocumentHelper documentHelper = getNewDocumentHelper();

			DocumentInfo docObj = new DocumentInfo();
			docObj.setDocStatus('A');
			docObj.setDocTypeID("D002");
			docObj.setRefDocID(salesReturnObject.getSalesreturnId());
			docObj.setPrintCount(0);
			docObj.setPrintLock(false);

			returnObject = documentHelper.insert(docObj);

			if (!returnObject.isError())
			{

			  InvoiceDetailHelper invoiceDetailRSBH = getNewInvoiceDetailHelper();
			  returnObject = invoiceDetailRSBH.updateSalesReturnQuantityForInvoice(salesReturnObject);
			  if (!returnObject.isError())
			  {
				// The invoice detail update returns the return object that is used for the
				// payment. The credit amount is that object's total.
				SalesReturnInfo salesObject = (SalesReturnInfo)returnObject.
					getObject();
					double balAmt = (double)salesObject.getInvoiceTotal()-salesObject.getPaidAmount();
				// savePayment opens and ends its own transaction, nested inside the one opened
				// here.
				returnObject = savePayment(getPaymentObject(salesObject, salesObject.getTotal()));
				if(!returnObject.isError())
				{
				   // freeCD's int result is stored as the error code, so the isError check that
				   // follows tests the freeing of the CD.
				   returnObject.setErrorCode(freeCD(cd));
					if(!returnObject.isError())
					{
						dataExist = true;
					}
				}

			  }
		  }
		  }

		} //if salesReturnHelper !=null
	  }
	  finally
	  {
		// Runs on both success and exception, so the transaction opened above is always ended.
		// dataExist is false unless every step succeeded.
		endTransaction(dataExist);
	  }
	  return new ResultObject(returnObject.getErrorCode(), p_objSalesReturnInfo);
	}

	/**
	 * Returns the CD helper's int status for the given CD.
	 */
	public int freeCD(String customerDN)
	{
	  return getNewCDHelper().freeCD(customerDN);
	}

	public Collection getActiveCDWithInvoice(String invoiceID)
	{
	  return getNewCDHelper().getActiveCDWithInvoice(invoiceID);
	}

	public Collection getAllSalesReturn()
	{
	  SalesReturnHelper salesReturnHelper = getNewSalesReturnHelper();
	  return ((MasterDataObjectHelper)salesReturnHelper).getAllDataCollection();
	}

	public Collection getAllSalesReturnViews()
	{
	  SalesReturnHelper salesReturnHelper = getNewSalesReturnHelper();
	  return salesReturnHelper.getAllViewCollection();
	}

	  public Collection getCDForInvoice(String invoiceID, String brandId, String uomId)
	  {
		 return getNewCDHelper().getCDForInvoice(invoiceID, brandId, uomId);
	  }

	public Collection getInactiveCDListForSalesReturn(String salesReturnId, String invoiceID)
	{
	  return getNewCDHelper().getInactiveCDListForSalesReturn(salesReturnId, invoiceID);
	}

	public Collection getInvoiceCDList(String SalesReturnID, String brandid)
	{
	  return getNewCDHelper().getInvoiceCDList(SalesReturnID, brandid);
	}

	/**
	 * Each call makes a new CDHelper carrying the current login info, so CD operations run under
	 * the caller's login.
	 */
	private CDHelper getNewCDHelper()
	{
	  CDHelper cdHelper = new CDHelper(getServerContext());
	  cdHelper.setLoginInfo(getLoginInfo());
	  return (cdHelper);
	}

	/**
	 * Unlike the other factories here, this one does not set login info on the helper.
	 */
	protected DocumentHelper getNewDocumentHelper()
	{
	  return new DocumentHelper(getServerContext());
	}

	private InvoiceDetailHelper getNewInvoiceDetailHelper()
	{
	  InvoiceDetailHelper invoiceDetailRSBH = new InvoiceDetailHelper(getServerContext());
	  invoiceDetailRSBH.setLoginInfo(getLoginInfo());
	  return (invoiceDetailRSBH);
	}

	private SalesReturnHelper getNewSalesReturnHelper()
	{
	  SalesReturnHelper salesReturnHelper = new SalesReturnHelper(getServerContext());
	  salesReturnHelper.setLoginInfo(getLoginInfo());
	  return (salesReturnHelper);
	}

	/**
	 * Builds a fully settled cash credit payment of the given amount for the return's customer,
	 * dated with the return date. The description reads "<formatted amount> has been credited to
	 * <ship name> for invoice No ( <display key> )".
	 */
	private PaymentInfo getPaymentObject(SalesReturnInfo p_salesReturnObject,
		double totalitemselected)
	{
	  PaymentInfo p_paymentObject = new PaymentInfo();

	  p_paymentObject.setAmount(totalitemselected);
	  p_paymentObject.setPaid(0);
	  p_paymentObject.setReceiptDate(p_salesReturnObject.getSrDate());
	  p_paymentObject.setCustomerType(p_salesReturnObject.getCustomerType());
	  p_paymentObject.setCustId(p_salesReturnObject.getCustId());
	  p_paymentObject.setStaffId(p_salesReturnObject.getStaffId());
	  p_paymentObject.setPaymentType("Cash");
	  p_paymentObject.setTransactionType("CR");
	  p_paymentObject.setPayStatus('F');
	  p_paymentObject.setName(p_salesReturnObject.getShipName());
	  p_paymentObject.setBankId("B000");
	  p_paymentObject.setReferenceInvoices("");
	  p_paymentObject.setLocationId(p_salesReturnObject.getLocationId());

	  if(getServerContext() == null)
	  {
		// The server context is cast to IDBContext below to format the amount in its currency, so
		// a missing context is reported with an explicit message here.
		throw new NullPointerException("Server context is null");
	  }

	  IDBContext context = (IDBContext)getServerContext();
	  String currencyToShow = context.getCurrencyInfo().getFormattedString(totalitemselected) ;
	  p_paymentObject.setDescription(currencyToShow + " has been" +
		" credited to " + p_salesReturnObject.getShipName() + " for invoice" + " No ( " +
		JISPStringUtilities.getDisplayKey(p_salesReturnObject.getInvoiceId()) +
		" ) ");

	  return p_paymentObject;
	}

	/**
	 * Joins the ids as " A, B, C", with a leading space and ", " between ids. It then passes the
	 * result to ConvertString.convertToString with key 1 and length 4. An empty vector gives "". A
	 * conversion failure prints the stack trace and also returns "".
	 */
	protected String getRemarkString(Vector InvoiceIdVector)
	{
	  int count = 0;

	  String displayKey = "1";
	  int pLength=4;
	  int arrSize = InvoiceIdVector.size();

	  String delim = "";
	  String displayWord = "";

	  for (count = 0; count < arrSize; count++)
	  {
		String display = (String) InvoiceIdVector.elementAt(count);

		if ( count == 0)
		   displayWord = displayWord + " " + display;
		else
		   displayWord = displayWord + ", " + display;
	  }

	  if (!displayWord.equals(""))
	  {
		try
		{
		  delim =
			  ConvertString.convertToString(displayWord, Integer.parseInt(displayKey), pLength);
		}
		catch (Exception e)
		{
		  e.printStackTrace();
		}
	  }
	  else
		delim = "";
	  return delim;
	}

	public Collection getSalesReturnByID(String p_salesReturnID)
	{
	  return getNewSalesReturnHelper().getSalesReturnByID(p_salesReturnID);
	}

	  public Collection getSalesReturnByID(Collection p_salesReturnIDs)
	  {
		SalesReturnHelper salesReturnHelper = getNewSalesReturnHelper();
		return salesReturnHelper.getCollectionByID(p_salesReturnIDs);
	  }

	/**
	 * Finds the first invoice line whose serial id matches brandid after trimming, and builds a
	 * return line from it for the given serial ids. With no matching line, a null line is passed
	 * on and the result is null. With no invoice lines at all, the result is also null.
	 */
	private SalesReturnDetailInfo getSalesReturnDetail(Invoice invoice, Collection serialIdCollection, String brandid)
	{
	  Collection invoiceDetail = invoice.getInvoiceDetails();

	  SalesReturnDetailInfo salesReturnDetailInfo = null;
	  InvoiceDetail invDetail = null;

	  if (invoiceDetail != null && !invoiceDetail.isEmpty())
	  {
		for (Iterator iter = invoiceDetail.iterator(); iter.hasNext(); )
		{
		  InvoiceDetail element = (InvoiceDetail) iter.next();
		  if ( element.getSerialid().trim().equals(brandid.trim()))
		  {
			invDetail = element;
			break;
		  }
		  invDetail = null;
		}

		salesReturnDetailInfo =
			getSalesReturnDetailFromInvoiceDetail(invDetail, serialIdCollection);
	  }
	  return salesReturnDetailInfo;
	}

	/**
	 * Makes a return line for a whole invoice line. Quantity, return quantity, amount and return
	 * amount all come from the number of serial ids. Example: 3 ids at price 50 give qty 3 and
	 * amount 150. The fee is copied, but it is left out of the amounts, and both line taxes are
	 * zero.
	 */
	private SalesReturnDetailInfo getSalesReturnDetailFromInvoiceDetail(
		InvoiceDetail invDetail, Collection serialidCollection)
	{
	  SalesReturnDetailInfo salesReturnDetailInfo = null;

	  if ( invDetail != null )
	  {
		salesReturnDetailInfo = new SalesReturnDetailInfo();
		salesReturnDetailInfo.setSerialId(invDetail.getSerialid());
		salesReturnDetailInfo.setDescription(invDetail.getDescription());
		salesReturnDetailInfo.setItemId(invDetail.getItemid());
		salesReturnDetailInfo.setServiceId(invDetail.getServiceID());
		salesReturnDetailInfo.setQty((float)serialidCollection.size());
		salesReturnDetailInfo.setReturnQty((float)serialidCollection.size());
		salesReturnDetailInfo.setPrice(invDetail.getPrice());
		salesReturnDetailInfo.setUomId(ConvertUOM.getUOMName(invDetail.getUomid()));
		salesReturnDetailInfo.setAmount(invDetail.getPrice() *
										(float)serialidCollection.size());
		salesReturnDetailInfo.setLastmodified(invDetail.getLastmodified());
		salesReturnDetailInfo.setType('Y');
		// The prefix size and batch length come from configuration, defaulting to 1. They control
		// how the comma-separated serial id list is shortened into the remark.
		PropertySupport prop = new JISPConfigProperties();
		int prefixlen= prop.getIntResource("cdprefixsize",1);
		int pLength = prop.getIntResource("batchchar",1);

		salesReturnDetailInfo.setRemark(ConvertString.convertToString(
			JISPStringUtilities.getCommaSeparatedString(serialidCollection,false)
			, prefixlen,pLength));
		salesReturnDetailInfo.setInvserialId(invDetail.getSerialid());
		salesReturnDetailInfo.setFee(invDetail.getFee());
		salesReturnDetailInfo.setTax1(0);
		salesReturnDetailInfo.setTax2(0);
		salesReturnDetailInfo.setReturnAmount(
			 invDetail.getPrice() * (float)serialidCollection.size());
	  }
	  return salesReturnDetailInfo;
	}

	/**
	 * Copies the ids into an array in iteration order. A null or empty collection gives a null
	 * array, which the array overload logs as having nothing to return.
	 */
	public  SalesReturnInfoWithSerialID getSalesReturnInfoCollection(Collection serialid)
	{
		String[] serialidArr = null ;
		if(serialid != null && serialid.size() > 0)
		{
			serialidArr = new String[serialid.size()];
			Iterator itr = serialid.iterator();
			int index = 0;
			while(itr.hasNext())
			{
				serialidArr[index]=(String)itr.next();
				index++;
			}
		}
		return getSalesReturnInfoCollection(serialidArr);
	}
	/**
	 * Returns the draft returns and, keyed by invoice id, the CDs grouped under each. Rows are
	 * compared only with the previous row, so they must arrive grouped by invoice and line.
	 * Example rows (c1,I1,L1), (c2,I1,L1), (c3,I1,L2), (c4,I2,L5). First c1 and c2 collect under
	 * L1. Then c3 closes the L1 line with qty 2. Then c4 closes L2 and finishes I1's return,
	 * mapping I1 to [c1,c2,c3]. After the loop, L5 and I2's return are finished and I2 maps to
	 * [c4].
	 */
	public SalesReturnInfoWithSerialID getSalesReturnInfoCollection(String[] serialid)
	{
	  Collection responseObj = null;


	  String previousBrandId = null;

	  SalesReturnInfoWithSerialID result = new SalesReturnInfoWithSerialID();

	  if(serialid !=null && serialid.length > 0)
	  {
		  Collection invoiceidCollection = (Collection)getNewCDHelper().getInvoiceIDCollection(serialid);
		if(invoiceidCollection != null && invoiceidCollection.size() > 0){
		 Iterator invoiceIds =  invoiceidCollection.iterator();
		  // The first row starts the first group; the loop below reads the remaining rows.
		  Iterator itr=((Collection)invoiceIds.next()).iterator();
		  String cdtemp = (String)itr.next();
		  String previousInvoiceId =(String)itr.next();
		  String invserialid =  (String)itr.next();
		  String invoiceid = previousInvoiceId;
		  previousBrandId = invserialid;
		  responseObj = new Vector();
		  String replasedCDID = null;
		   InvoiceHelper invoiceHelper = new InvoiceHelper(getServerContext()) ;

		   Collection invCollectionList = invoiceHelper.getCollectionByID(previousInvoiceId);
		   Invoice temp = null;
		   SalesReturnInfo salesReturnInfo = null;
		   if(invCollectionList != null && !invCollectionList.isEmpty())
		  {
			temp = (Invoice)invCollectionList.iterator().next();
			salesReturnInfo = getSalesReturnInfoFromInvoice(temp);
		  }

		  Collection cdCollectionToShow = new Vector();

		  Collection brandWiseCKResponse = new Vector();

		  brandWiseCKResponse.add(cdtemp);

		  Hashtable salesReturnSerialIDTable = new Hashtable();

		  // rows are (cd, invoice id, invoice serial id); group cds per invoice and per invoice line
		  while(invoiceIds.hasNext())
		  {
			itr=((Collection)invoiceIds.next()).iterator();
			replasedCDID = (String)itr.next();

			invoiceid = (String)itr.next();

			invserialid = (String)itr.next();

			// Same invoice and same line: the CD joins the current line's group.
			if(previousInvoiceId.trim().equals(invoiceid.trim()) && previousBrandId.trim().equals(invserialid.trim()))
			{
			  brandWiseCKResponse.add(replasedCDID);
			}
			else if(previousInvoiceId.trim().equals(invoiceid.trim()) && !previousBrandId.trim().equals(invserialid.trim()))
			{
			   // Same invoice, new line: closes the current line into a return line and starts a
			   // new group for this line.
			   SalesReturnDetailInfo salesReturnDetailInfo = getSalesReturnDetail(temp,brandWiseCKResponse,previousBrandId);
			  Collection collectionFromParent = salesReturnInfo.getSalesReturnDetails();
			  if(collectionFromParent != null)
			  collectionFromParent.add(salesReturnDetailInfo);
			  else
			  (new Vector()).add(salesReturnDetailInfo);

			  cdCollectionToShow.addAll(brandWiseCKResponse);

			  brandWiseCKResponse = new Vector();

			  brandWiseCKResponse.add(replasedCDID);

			  previousBrandId = invserialid;
			}
			else
			{
			  // New invoice: closes the last line and stores the invoice's CDs under its id. The
			  // finished return is prorated and added to the results before the next invoice is
			  // loaded.
			  SalesReturnDetailInfo salesReturnDetailInfo = getSalesReturnDetail(temp,brandWiseCKResponse,previousBrandId);
			  Collection collectionFromParent = salesReturnInfo.getSalesReturnDetails();
			  if(collectionFromParent != null)
				  collectionFromParent.add(salesReturnDetailInfo);
			  else
				(new Vector()).add(salesReturnDetailInfo);

			  cdCollectionToShow.addAll(brandWiseCKResponse);

			  salesReturnSerialIDTable.put(previousInvoiceId,cdCollectionToShow);

			  brandWiseCKResponse = new Vector();

			  cdCollectionToShow = new Vector();

			  brandWiseCKResponse.add(replasedCDID);

			  responseObj.add(calculateSalesReturnAmount(salesReturnInfo, temp));

			  Collection invCollection = invoiceHelper.getCollectionByID(invoiceid);
			  temp = null;
			   salesReturnInfo = null;

			  if(invCollection != null && !invCollection.isEmpty())
			  {
				temp = (Invoice)invCollection.iterator().next();
				salesReturnInfo = getSalesReturnInfoFromInvoice(temp);
			  }

			  previousInvoiceId = invoiceid;
			  previousBrandId = invserialid;
			}
		  }
		  // The last group is never closed inside the loop, so it is closed here the same way.
		  SalesReturnDetailInfo salesReturnDetailInfo = getSalesReturnDetail(temp,brandWiseCKResponse,previousBrandId);
		  Collection collectionFromParent = salesReturnInfo.getSalesReturnDetails();
		  if(collectionFromParent != null)
			  collectionFromParent.add(salesReturnDetailInfo);
		  else
		   (new Vector()).add(salesReturnDetailInfo);

		  responseObj.add(calculateSalesReturnAmount(salesReturnInfo, temp));
		  cdCollectionToShow.addAll(brandWiseCKResponse);
		  salesReturnSerialIDTable.put(previousInvoiceId,cdCollectionToShow);
		  result.setSalesReturnSerialID(salesReturnSerialIDTable);
		}
		else
		{
			println("No invoice found for serialids " + Arrays.toString(serialid),ILogger.ERROR);
		}
	  }
	  else
	   println("No Serialid to make sales return " ,ILogger.ERROR);

		// Stays null when no ids were given or no invoice was found, and in those cases the CD
		// table is not set.
		result.setSalesReturnInfos(responseObj);
		return result;

	}

	/**
	 * Starts a new return ("New") for the invoice's customer, using the first dealer found for the
	 * invoice's customer id. Ship address and phone come from the dealer's default address and
	 * phone. Dates are set to ConstantDate.DB_DATE. Returns null when no dealer is found.
	 */
	private SalesReturnInfo getSalesReturnInfoFromInvoice(Invoice invoice)
	{
	  DealerInfo dealerInfo = null;
	  AddressInfo addr = null;
	  PhoneInfo phInfo = null;
	  DealerBLHelper customerBLHelper = new DealerBLHelper(getServerContext());
	  Collection col = customerBLHelper.getDealerById(invoice.getCustid());

	  SalesReturnInfo salesReturnInfo = null;

	  if (col != null && !col.isEmpty())
	  {
		dealerInfo = (DealerInfo) col.iterator().next();

		salesReturnInfo = new SalesReturnInfo();
		salesReturnInfo.setSalesreturnId("New");
		salesReturnInfo.setCustId(invoice.getCustid());
		salesReturnInfo.setShipName(dealerInfo.getCompanyName());
		salesReturnInfo.setInvoiceId(invoice.getInvoiceid());
		addr = dealerInfo.getAddressInfo().getDefaultAddressInfo();
		phInfo = dealerInfo.getPhoneInfo().getDefaultPhoneInfo();
		salesReturnInfo.setShipAddr1(addr.getAddress1());
		salesReturnInfo.setShipAddr2(addr.getAddress2());
		salesReturnInfo.setShipCity(addr.getCity());
		salesReturnInfo.setShipState(addr.getState());
		salesReturnInfo.setShipZip(addr.getZip());
		salesReturnInfo.setPhone(phInfo.getPhoneNumber());
		salesReturnInfo.setShipCountry(addr.getCountry());
		salesReturnInfo.setSrDate(ConstantDate.DB_DATE);

		salesReturnInfo.setGuarantorId(dealerInfo.getDealerId());
		salesReturnInfo.setLastmodified(ConstantDate.DB_DATE);
		salesReturnInfo.setCustomerType(dealerInfo.getDealerType());
		salesReturnInfo.setStaffId("W000000001");
		salesReturnInfo.setLocationId(invoice.getLocationid());

                salesReturnInfo.setServiceId(invoice.getServiceID());
	  }

	  return salesReturnInfo;
	}

	/**
	 * An exact zero gets a fixed phrase; any other amount is spelled out by MoneyConvertor.
	 */
	protected String getWordTotal(double total)
	{
	  String wordtotal = null;

	  if (total == 0.0)
	  {
		wordtotal = "Rupees Zero Only";
	  }
	  else
	  {
		wordtotal = MoneyConvertor.convNumber(total);
	  }

	  return wordtotal;
	}

	/**
	 * Inserts the payment in its own transaction. The transaction is flagged as successful only
	 * when the insert reports no error. The result carries the insert's error code and the same
	 * payment object.
	 */
	protected ResultObject savePayment(PaymentInfo paymentObject)
	{
	  PaymentHelper paymentHelper = new PaymentHelper(getServerContext());

	  beginTransaction();
	  boolean dataExist = false;
	  int count = 0;
	  ResultObject returnObject = null;

	  try
	  {

		if (paymentHelper != null)
		{

		  returnObject = paymentHelper.insert(paymentObject);

		  if (!returnObject.isError())
			dataExist = !returnObject.isError();
		}
	  }
	  finally
	  {
		endTransaction(dataExist);
	  }
	  return new ResultObject(returnObject.getErrorCode(), paymentObject);
	}

	/**
	 * Validates the return, resets the CDs for its invoice, then updates the stored return only if
	 * the reset succeeded. All of this runs in one transaction that is flagged as successful only
	 * when the update succeeds. Validation failures are thrown before the transaction is flagged.
	 */
	public ResultObject updateSalesReturn(SalesReturnInfo p_objSalesReturnInfo) throws InvalidSalesReturnException
	{
	  beginTransaction();

	  boolean dataExist = false;

	  int count = 0;
	  ResultObject returnObject = null;

	  try
	  {
		SalesReturnHelper salesReturnHelper = getNewSalesReturnHelper();

		if (salesReturnHelper != null)
		{
		  SalesReturnInfo wrapSalesReturnObject = null;
		  try
		  {
		   wrapSalesReturnObject = validateSalesReturn(p_objSalesReturnInfo);
		  }
		  catch (InvalidSalesReturnException e)
		  {
			throw e;
		  }
		   returnObject =
			getNewCDHelper().resetCDForSalesReturn(wrapSalesReturnObject.getInvoiceId());
			if(!returnObject.isError())
			returnObject = ((MasterDataObjectHelper)salesReturnHelper).update(wrapSalesReturnObject);

		  if (!returnObject.isError())
		  {
			dataExist = !returnObject.isError();
		  }
		} //if salesReturnHelper!=null
	  }
	  finally
	  {
		endTransaction(dataExist);
	  }
	  return new ResultObject(returnObject.getErrorCode(), p_objSalesReturnInfo);
	}

	/**
	 * Rejects a return that is itself invalid or has no lines. Valid lines are kept in order and
	 * invalid ones are dropped. A line whose serial id repeats one already kept throws. Kept lines
	 * are then renumbered 1..n, have their UOM name turned into an id, and their return amounts
	 * are summed into the total.
	 */
	protected SalesReturnInfo validateSalesReturn(SalesReturnInfo p_objSalesReturnInfo) throws InvalidSalesReturnException
	{

	  if (p_objSalesReturnInfo.isValid())
	  {

		int count = 0;

		float totalItemSelected = 0;

		Vector previousItem = new Vector();
                Vector serviceids = new Vector();
                Collection selectedItem = new Vector();
                String  serviceid = null;
                int  flag=1;
		Collection salesReturnDetailCollection = p_objSalesReturnInfo.getSalesReturnDetails();
		if(salesReturnDetailCollection !=null && salesReturnDetailCollection.size() !=0)
		{

		Iterator salesReturnDetailIterator = salesReturnDetailCollection.iterator();
		SalesReturnDetailInfo salesReturnDetailObject = null;

		while (salesReturnDetailIterator.hasNext())
		{

		  salesReturnDetailObject =
			  (SalesReturnDetailInfo) salesReturnDetailIterator.next();

		  if (salesReturnDetailObject.isValid())
		  {
			// Checked against the original serial ids, before the line's id is replaced by its
			// sequence number below.
			if (previousItem.contains(salesReturnDetailObject.getSerialId()))
			{
			  throw new InvalidSalesReturnException("Item for ID " +
				  salesReturnDetailObject.getSerialId() + " Already Exists " +
				  "in Invoice Detail");
			}
			else
			{
			  previousItem.addElement(salesReturnDetailObject.getSerialId());

                      serviceid=salesReturnDetailObject.getServiceId();
                      // flag 0 means the service id is set on the sales return itself
                      if(salesReturnDetailCollection.size()==1){
                          serviceids.addElement(serviceid.trim());
                          flag=0;
                      }else{
                          if(serviceids.contains(serviceid)){
                              flag=0;
                          }else serviceids.addElement(serviceid.trim());
                      }

			}
			salesReturnDetailObject.setUomId(ConvertUOM.getUOMID(salesReturnDetailObject.getUomId()));
			++count;
			// From here on the line's serial id is its position among the kept lines, not its
			// original value.
			salesReturnDetailObject.setSerialId(String.valueOf(count));
			totalItemSelected += salesReturnDetailObject.getReturnAmount();
			selectedItem.add(salesReturnDetailObject);
		  }
		}
                if(flag==0){
                    p_objSalesReturnInfo.setServiceId(serviceid);
                }else p_objSalesReturnInfo.setServiceId(null);

		p_objSalesReturnInfo.setTotal(calculateTotal(p_objSalesReturnInfo,
		  (float) totalItemSelected));

		p_objSalesReturnInfo.setWordTotal(getWordTotal(p_objSalesReturnInfo.getTotal()));

		// Replaces the caller's lines with only the valid, renumbered ones.
		p_objSalesReturnInfo.setSalesReturnDetails(selectedItem);
		}
		else
		{
		  throw new InvalidSalesReturnException("Sales Return Must Contain " +
			  "Atleast One Detail Item");
		}
	  }
	  else
		throw new InvalidSalesReturnException("Invalid Sales Return");
	  return p_objSalesReturnInfo;
	}
}
