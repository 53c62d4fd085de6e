/*
 * Turns customer-rate records chosen for post billing into one invoice per customer, and saves
 * those invoices unless the caller only wants summaries. generateStatements first fills in
 * whichever of the customer IDs or rate group IDs is empty, using active customers, active rate
 * groups or the customer-rate links. It then fetches the matching rates and groups them by
 * customer. For each group, getInvoiceInfo builds the header from the first rate, getInvoiceDetail
 * adds one line per rate, and the summed price becomes the total. Each customer gives a
 * PostBillingInfo summary in the returned list, and every helper used comes fresh from a getNew...
 * factory.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.MoneyConvertor;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.ExtraLoginInfo;
import eleclipse.util.logininfo.LoggedInStaffInfo;
import eleclipse.util.logininfo.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.CustomerServiceRelationInfo;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.PhoneInfo;
import jisp.base.PostBillingInfo;
import jisp.base.RateGroupInfo;
import jisp.base.ValidationException;

public class PostBillingBLHelper extends JISPBLHelper 
{
	public PostBillingBLHelper(IServerContext serverContext)
	{
		super(serverContext);
	}
	/**
	 * A totalOrServiceWise of 1 only builds the summaries, while any other value also creates
	 * invoices and updates rates in the database. The returned ResultObject carries errCode, which
	 * stays -1 unless a rate update succeeds, together with the summary list. customerType is not
	 * read by this method.
	 */
	public ResultObject generateStatements(Vector customerIDs,String custRateStatus,int totalOrServiceWise,Vector rateGroupIDs,String customerType)
	{
		// With no customers given, customers come from the keys of the active-customer map or from
		// the rates of the selected rate groups. If that lookup returns null, customerIDs stays
		// null or empty.
		if(customerIDs == null || customerIDs.isEmpty())
		{
			if(rateGroupIDs == null || rateGroupIDs.isEmpty())
			{
				trace(" all customers all rategroups...");
				Map allCustomers = getNewCustomerHelper().getActiveCustomers();
				
				if(allCustomers!=null)
				{
					Set allCustomerIDs = allCustomers.keySet();
					Collection customerIDsColl = new Vector();
					customerIDsColl.addAll(allCustomerIDs);
					// The cast holds because the collection was created as a Vector.
					customerIDs = (Vector)customerIDsColl;
				}
			}
			else
			{
				trace(" all customer of selected rategroup...");
				Collection allCustomers = new Vector();			
				Collection customerRates = getNewCustomerRateHelper().getByRateGroupID(rateGroupIDs);
				
				if(customerRates != null)
				{
					Iterator itr = customerRates.iterator();
					while(itr.hasNext())
					{
						CustomerRateInfo cri = (CustomerRateInfo) itr.next();
						allCustomers.add(cri.getCustID());
					}
					customerIDs = (Vector)allCustomers;
				}
			}			
		}
		
		// This runs after the customer block. So when both inputs were empty and active customers
		// were found, the rate groups become the ones linked to those customers, not all active
		// rate groups. The all-rate-groups branch runs only when customers are still empty here.
		if(rateGroupIDs == null || rateGroupIDs.isEmpty())
		{
			if(customerIDs == null || customerIDs.isEmpty())
			{
				trace("all rategroups and all customers...");
				
				Collection allRateGroups = getNewRateGroupHelper().getActiveRateGroup();
				
				Collection allRateGroupIDs = new Vector();
				
				if(allRateGroups != null)
				{
					Iterator itr = allRateGroups.iterator();
					
					RateGroupInfo rgi = null;
					while(itr.hasNext())
					{
						rgi = (RateGroupInfo) itr.next();
						
						allRateGroupIDs.add(rgi.getRateGroupID());
					}
					rateGroupIDs = (Vector)allRateGroupIDs;
				}
			}
			else
			{
				trace("all rategroups of specific customer...");
				
				Collection allCustomerRate = getNewCustomerRateHelper().getByCustomerID(customerIDs);
				
				if(allCustomerRate !=null)
				{
					Iterator itr = allCustomerRate.iterator();
					Collection allRateGroupIDs = new Vector();
					
					while(itr.hasNext())
					{
						allRateGroupIDs.add(((CustomerRateInfo)itr.next()).getRateGroupID());
					}
					
					rateGroupIDs = (Vector) allRateGroupIDs;
				}
			}
		}
		
		// A null vector becomes an empty collection here, so the post-billing query never gets a
		// null list.
		Collection listCustIDsColl = getCollectionFromVector(customerIDs);
		Collection rateGrpIDsColl = getCollectionFromVector(rateGroupIDs);
		
		Collection customerRate = getNewCustomerRateHelper().getCustRateForPostBilling(listCustIDsColl,custRateStatus,rateGrpIDsColl);
		
		boolean flag = false;
		int errCode = -1;
		String errDescription = null;		
		
		Collection postBillingList = new Vector();
		
		// customer id -> rates of that customer
		Hashtable htInvoices = new Hashtable();
		
		// The grouping key is the trimmed customer ID, so IDs that differ only by padding share
		// one invoice. For example, rates for "C1", "C1 " and "C2" give two groups.
		if(customerRate!=null)
		{
			Iterator iterate = customerRate.iterator();
			CustomerRateInfo crInfo;
			
			Vector invoiceListInfo = null;
			
			while(iterate.hasNext())
			{
				crInfo = (CustomerRateInfo) iterate.next();
								
				String hashKey = crInfo.getCustID().trim();
								
				if(htInvoices.containsKey(hashKey))
				{
					invoiceListInfo = (Vector)htInvoices.get(hashKey);
					invoiceListInfo.addElement(crInfo);
				}
				else
				{
					invoiceListInfo = new Vector();
					invoiceListInfo.addElement(crInfo);
					htInvoices.put(hashKey,invoiceListInfo);
				}					
			}			
			
			// totalAmt, iterator (the line serial) and invoiceDetailsInfo hold per-customer state
			// and are reset at the end of each group. Hashtable enumeration has no fixed order, so
			// customers are processed in no set sequence.
			float totalAmt = 0f;
			int iterator = 1;
			
			Invoice invoice = null;
			PostBillingInfo postBillingInfo = null;
			
			Vector invoiceDetailsInfo = new Vector();
			CustomerRateInfo cri;
			Enumeration invoiceElement = htInvoices.elements();
			// count marks the first rate of a group. It goes back to 0 after each group, so each
			// customer's header comes from that customer's own first rate.
			int count = 0;
			while(invoiceElement.hasMoreElements())
			{
				postBillingInfo =  new PostBillingInfo();
				count++;
				iterate = ((Vector)invoiceElement.nextElement()).iterator();
		
				while(iterate.hasNext())
				{
					cri = (CustomerRateInfo) iterate.next();
					
					if(cri !=null)
					{
						// The price is added before the customer lookup, so a rate whose customer
						// is not found still counts in the total but gets no line. Example: prices
						// 100 and 250 give a total of 350, with lines serialled 1 and 2.
						totalAmt = totalAmt + cri.getPrice();
						
						CustomerInfo customerInfo = getCustomerInfoFromId(cri.getCustID());
						
						if(customerInfo !=null)
						{
							postBillingInfo.setCustomerId(customerInfo.getCustID());						
							postBillingInfo.setCustomerName(customerInfo.getFullName());
									
							// The header is built only when the first rate's customer is found,
							// because count is already past 1 for the later rates of the group.
							if(count == 1)
							{
								trace("creating invoice info object...");
								invoice = getInvoiceInfo(cri,customerInfo);							
							}
							
							invoiceDetailsInfo.addElement(getInvoiceDetail(iterator,cri,customerInfo));
						}
					}
					// The serial advances for every rate, including null rates and rates whose
					// customer lookup failed, so serial numbers can skip.
					iterator++;
				}
				count = 0;
				postBillingInfo.setAmount(totalAmt);
				postBillingInfo.setItemCount(invoiceDetailsInfo.size());
				trace(" Invoice Total = " + totalAmt);
				// Total and subtotal are the same sum, because the header sets taxes and discount
				// to zero.
				invoice.setTotal(totalAmt);
				invoice.setSubtotal(totalAmt);
				invoice.setWordtotal(getWordTotal(totalAmt));
								
				invoice.setInvoiceDetails(invoiceDetailsInfo);
				
				// The invoice creation and the rate update share one transaction.
				if(totalOrServiceWise != 1)
				{
					beginTransaction();
					try
					{
						ResultObject invoiceResult = getNewInvoiceHelper().createInvoice(invoice,new Vector(),new Vector());
						
						// The invoice ID is read from the result before its error flag is checked.
						postBillingInfo.setInvoiceId(((Invoice)invoiceResult.getObject()).getInvoiceid());
	
						if(!invoiceResult.isError())
						{
							// The rate update gets the full customer and rate-group lists, not
							// only the current customer's.
							ResultObject ro = getNewCustomerRateHelper().updateCustRateForPostBilling(listCustIDsColl,rateGrpIDsColl);
							
							if(!ro.isError())
							{
								flag=true;
								errCode = ro.getErrorCode();
							}
						}
					} 
					catch (ValidationException e) 
					{
						e.printStackTrace();
					}
					finally
					{
						// endTransaction receives flag. flag starts false and is only set to true
						// here once both the invoice creation and the rate update succeed, and
						// nothing sets it back to false.
						endTransaction(flag);
					}
				}
				// A new vector is needed because the previous one now belongs to the invoice just
				// built.
				invoiceDetailsInfo = new Vector();
				totalAmt = 0f;
				iterator = 1;
				
				postBillingList.add(postBillingInfo);
				trace(" Invoice = " + invoice);
			}			
		}
		return new ResultObject(errCode,postBillingList);
	}					
	
	/**
	 * Copies the elements into a new Vector in the same order. A null argument gives an empty
	 * collection.
	 */
	private Collection getCollectionFromVector(Vector vect)
	{
		Collection collectionObj = new Vector();
						
		Iterator itr = null;
		
		if(vect !=null)
		{
			itr = vect.iterator();
			while(itr.hasNext())
			{
				collectionObj.add(itr.next());
			}
			return collectionObj;
		}
		else
		return collectionObj;
	}
	
	/**
	 * Looks up one customer by ID and returns the last element of the result, or null when the
	 * result is null or empty.
	 */
	private CustomerInfo getCustomerInfoFromId(String custId)
	{
		CustomerInfo custInfo = null;
		Collection custIDsColl = new Vector();
		
		custIDsColl.add(custId);
				
		Collection customerInfo = getNewCustomerHelper().getCustomerInfoByID(custIDsColl);
		
		if(customerInfo !=null)
		{
			Iterator itr = customerInfo.iterator();
			while(itr.hasNext())
			{
				custInfo = (CustomerInfo) itr.next();
			}
			return custInfo;
		}
		else
		return custInfo;
	}
	
	/**
	 * Builds one invoice line for a rate, taking its description and service ID from the last rate
	 * group matching the rate's group ID. Quantity is 1, so the amount equals the price; a price
	 * of 499.0 gives an amount of 499.0. The unit is "CD" when the group's CD flag is set and
	 * "Other" otherwise. iy becomes the serial as text.
	 */
	private InvoiceDetail getInvoiceDetail(int iy,CustomerRateInfo cri,CustomerInfo cInfo)
	{
		RateGroupInfo rgi = null;
		String rateGroupId = cri.getRateGroupID();
		Collection colRateID = getNewRateGroupHelper().getByRateGroupID(rateGroupId);
		
		if(colRateID !=null)
		{	
			Iterator itrRateID = colRateID.iterator();
			while(itrRateID.hasNext())
			{
				rgi = (RateGroupInfo) itrRateID.next();
			}
		}
		Vector tempVect = new Vector();
		InvoiceDetail iDetail = new InvoiceDetail();
		iDetail.setInvoiceid("New");
		String strIndex = String.valueOf(iy);
		iDetail.setSerialid(strIndex);
		iDetail.setDescription(rgi.getRateGroupName());
		iDetail.setItemid(rateGroupId);
		
		trace(" invoice detail service id = " + rgi.getServiceID());
		
		iDetail.setServiceID(rgi.getServiceID());
		iDetail.setQty((float)1.0);
		iDetail.setPrice(cri.getPrice());
		trace(" setting UOM with CD = " + rgi.getCD());
		
		if(rgi.getCD())								
			iDetail.setUomid("CD");
		else
			iDetail.setUomid("Other");
		
		iDetail.setTaxable(" ");
		iDetail.setAmount(iDetail.getQty() * iDetail.getPrice());
		iDetail.setTaxable2(" ");
		iDetail.setLastmodified(ConstantDate.DB_DATE);		
		iDetail.setType("N");
		iDetail.setRemark("None");
		iDetail.setSrqty((float)0.0);								
		return iDetail;
	}
	
	/**
	 * Builds the invoice header for a customer. Ship address and phone come from the customer's
	 * default records when present. The service ID comes from the last customer-service relation
	 * returned, and tax, discount and paid are set to zero.
	 */
	private Invoice getInvoiceInfo(CustomerRateInfo cri,CustomerInfo cInfo)
	{	
		Invoice invoice = new Invoice();
		
		ConstantDate currentdate = ConstantDate.DB_DATE;
		
		// ConstantDate.DB_DATE is formatted as day/month/year, and the resulting text is stored in
		// the ship-state field.
		SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy");		
		String dateString = formatter.format(currentdate);
		
		AddressInfo ai = cInfo.getAddressInfo().getDefaultAddressInfo();
		PhoneInfo pi = cInfo.getPhoneInfo().getDefaultPhoneInfo();
		
		CustomerServiceHelper customerServiceHelper = new CustomerServiceHelper(getServerContext());
		
		Vector custids = new Vector();
		custids.add(cInfo.getCustID());
		
		Collection customerServiceRelations = customerServiceHelper.getCollectionByCustId(custids);
		String srid = null;
		
		if(customerServiceRelations != null)
		{
			Iterator itr = customerServiceRelations.iterator();
					
			CustomerServiceRelationInfo customerServiceRelationInfo = null;
			while(itr.hasNext())
			{
				customerServiceRelationInfo = (CustomerServiceRelationInfo) itr.next();
				srid = customerServiceRelationInfo.getServiceID();
			}
		}
			
		invoice.setInvoiceid("New");
			
		invoice.setCustid(cri.getCustID());
			
		invoice.setShipname(cInfo.getFullName());
		
		if(ai !=null)
		{					
			invoice.setShipaddr1(ai.getAddress1());
									
			invoice.setShipaddr2(ai.getAddress2());
			
			invoice.setShipcity(ai.getCity());
			
			invoice.setShipzip(ai.getZip());
			
			invoice.setShipcountry(ai.getCountry());
		}
		
		invoice.setShipstate(dateString);
		
		if(pi !=null)
			invoice.setPhone(pi.getPhoneNumber());
		
		invoice.setInvdate(ConstantDate.DB_DATE);
			
		invoice.setTaxtype(null);
		
		invoice.setTaxrate((double)0.0);
		
		invoice.setTaxrate2((double)0.0);
		
		invoice.setTaxes((double)0.0);
		
		invoice.setTaxes2((double)0.0);
		
		invoice.setGuarantorid(cInfo.getGuarantorID());
		
		invoice.setDiscount((double)0.0);
		
		invoice.setPaid((double)0.0);
		
		invoice.setLastmodified(ConstantDate.DB_DATE);
		
		// Without login info, the fixed staff and location IDs below are kept. Otherwise the same
		// object is cast to both LoginInfo and ExtraLoginInfo to read them.
		LoggedInStaffInfo loggedInStaffInfo = (LoggedInStaffInfo)getLoginInfo();

		String staffid = "S000000000";

		String updatelocationid = "L00000";

		if(loggedInStaffInfo != null)
		{
			LoginInfo loginInfo = (LoginInfo)loggedInStaffInfo;
			staffid=loginInfo.getStaffId();

			ExtraLoginInfo extraLoginInfo = (ExtraLoginInfo)loggedInStaffInfo;
			updatelocationid = extraLoginInfo.getUpdateLocationId();
		}

		invoice.setStaffid(staffid);

		invoice.setLocationid(updatelocationid);
		
		invoice.setBatchid(null);
			
		invoice.setCustomertype("D");
		
		invoice.setInvcomment("Automatic Invoice Generation");
		
		invoice.setPrintcount(0);
		
		invoice.setPrintlock("N");
		
		trace("setting service id = " + srid);
		invoice.setServiceID(srid);
		
		return invoice;
	}
	
	/**
	 * These factories create a new helper on every call, and they are protected so subclasses can
	 * supply other helpers.
	 */
	protected CustomerHelper getNewCustomerHelper()
	{
		return new CustomerHelper(getServerContext());
	}
	
	protected CustomerRateHelper getNewCustomerRateHelper()
	{
		return new CustomerRateHelper(getServerContext());
	}
	
	
	protected InvoiceStockBLHelper getNewInvoiceHelper()
	{
		return new InvoiceStockBLHelper(getServerContext());
	}
	
	protected RateGroupHelper getNewRateGroupHelper()
	{
		return new RateGroupHelper(getServerContext());
	}

	/**
	 * An exact zero gets fixed wording. Any other amount, including a negative one, is converted
	 * by MoneyConvertor.convNumber.
	 */
	private String getWordTotal(float fTotal)
	{
		String strFloatDatawithoutDot = null;

		String strWordTotal = null;

		if(fTotal == 0.0F)
		{
			strWordTotal = "Rupees Zero Only";
		}
		else
		{
			strWordTotal = MoneyConvertor.convNumber(fTotal);
		}

		return strWordTotal;
	}
	/**
	 * Always writes to standard output; no flag switches it off.
	 */
	private void trace(String traceMsg)
	{
		System.out.println("\n<> PostBillingHelper : " + traceMsg);
	}	
}
