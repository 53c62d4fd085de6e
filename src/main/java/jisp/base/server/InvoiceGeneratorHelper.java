/*
 * Builds customer invoices from rate-group pricing and billed usage, then stores them through the
 * invoice, customer-rate and invoice-data helpers. The flat-charge, minimum-usage and usage entry
 * points each first pass isValidForInvoice and then follow the same steps: build a header from the
 * customer record, add detail lines, compute totals with the TAX1/TAX2 options, write a period and
 * unpaid-balance comment, move the customer-rate bill dates forward, and insert inside a
 * transaction. The activation and registration entry points instead build a base-price line, which
 * may be prorated, plus an optional installation-fee line, and hand the invoice to
 * InvoiceStockBLHelper. The instance keeps per-call state: m_bPreview, set by each usage-style
 * entry point, and the reused m_collTemp list. It also keeps lazily created helpers and lookup
 * tables, so overlapping calls on one instance would share them.
 */
package jisp.base.server;

import com.elitecore.utils.DateDiffUtility;
import com.elitecore.utils.EliteStringUtilities;

import eleclipse.util.ConstantDate;
import eleclipse.util.MoneyConvertor;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.IHelper;
import eleclipse.util.log.LogType;
import eleclipse.util.logininfo.LoginInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.BillingCycleInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.Invoice;
import jisp.base.InvoiceData;
import jisp.base.InvoiceDetail;
import jisp.base.JISPStringUtilities;
import jisp.base.PhoneInfo;
import jisp.base.RateGroupInfo;
import jisp.base.UserInfo;

public class InvoiceGeneratorHelper extends JISPBLHelper {
	
	/**
	 * Pattern used only by getFormatedDate for the dates shown in prorated base-price remarks:
	 * two-digit day, abbreviated month name, four-digit year.
	 */
	private static final String DATE_FORMAT = "dd MMM yyyy";
		
	/**
	 * Customer lookup table keyed by customer ID, created on first use in getCustomerInfo. Entries
	 * stay for the life of this helper, so a customer changed after its first lookup is still
	 * served from the table.
	 */
	private Hashtable m_hCustomer= null;
	/**
	 * Rate-group lookup table keyed by rate group ID, created on first use and read by
	 * getRateGroupInfo before it queries the rate group helper.
	 */
	private Hashtable m_hRateGroup= null;
	
	/**
	 * Each helper field below starts null and is created by its own getter on first use, then
	 * reused for every later call on this instance.
	 */
	private CustomerRateHelper m_custRateHelper= null;
	private CustomerHelper m_customerHelper= null;
	private RateGroupHelper m_rateGroupHelper= null;
	private InvoiceDataHelper m_invoiceDataHelper= null;
	private InvoiceHelper m_invoiceHelper= null;

	/**
	 * Set by each flat, minimum-usage and usage entry point before any insert. When true, both
	 * insertInvoice methods end their transactions with rollback, so a preview builds and returns
	 * invoices without committing them. The activation path never reads it.
	 */
	private boolean		m_bPreview= false; 

	/**
	 * Date pattern read once from the BillingServer resource bundle by getDateFormat. It is kept
	 * even when the built-in default had to be used, and is applied to the invoice period comment.
	 */
	private String m_dateFormat= null;
	
	/** Invoice Detail Type */
	private static final String INVOICEDETAIL_SERVICETYPE	= "S";
	
	private OptionsHelper m_optionHelper = null;

	/**
	 * Source of next bill dates for a billing cycle, used by calculateCustRateBillDates through
	 * getNextBillDateForCustomer.
	 */
	private BillingCycleDataProvider m_billDaysCache = null;
			
	public InvoiceGeneratorHelper(IServerContext serverContext){
		super(serverContext);
	}

	/**
	 * Fills the header on the activation path, the only caller. Unlike getInvoice(String), the
	 * guarantor is the customer itself and the ship name holds only the first name.
	 */
	private void applyCustomerInformation(Invoice invoice, CustomerInfo customerInfo){
		invoice.setCustid(customerInfo.getCustID());
		invoice.setCustomertype("C");
		invoice.setGuarantorid(customerInfo.getCustID());
		invoice.setLocationid(customerInfo.getLocationID());
		
		invoice.setPhone(customerInfo.getPhoneInfo().getDefaultPhoneInfo().getPhoneNumber());
		
		AddressInfo addressInfo= customerInfo.getAddressInfo().getDefaultAddressInfo();
		invoice.setShipaddr1(addressInfo.getAddress1());
		invoice.setShipaddr2(addressInfo.getAddress2());
		invoice.setShipcity(addressInfo.getCity());
		invoice.setShipcountry(addressInfo.getCountry());
		invoice.setShipstate(addressInfo.getState());
		invoice.setShipzip(addressInfo.getZip());
		invoice.setShipname(customerInfo.getFirstName());//only first name
		// finalizeInvoice subtracts the discount before applying tax, so this zero means the full
		// detail sum is taxed.
		invoice.setDiscount(0);//zero discount to start
	}

	/**
	 * Appends one detail line of type "N" with blank taxable flags and serial 0. It also
	 * overwrites the invoice service ID on every call, so the last rate group applied decides the
	 * header service. It returns the same invoice it was given.
	 */
	private Invoice applyRateInformation(Invoice invoice, RateGroupInfo rateGroupInfo, float qty, float price, float amount, String remark, String uomID){
		InvoiceDetail iDetail= new InvoiceDetail();
		iDetail.setAmount(amount);
		iDetail.setDescription(rateGroupInfo.getDescription());
		iDetail.setIntegerSerialId(0);
		iDetail.setItemid(rateGroupInfo.getRateGroupID());
		iDetail.setLastmodified(ConstantDate.DB_DATE);
		iDetail.setPrice(price);
		iDetail.setQty(qty);
		iDetail.setRemark(remark);
		iDetail.setServiceID(rateGroupInfo.getServiceID());
		iDetail.setSrqty(0);
		iDetail.setTaxable(" ");
		iDetail.setTaxable2(" ");
		iDetail.setType("N");
		iDetail.setUomid(uomID);
		
		invoice.addInvoiceDetail(iDetail);
		invoice.setServiceID(rateGroupInfo.getServiceID());
		return invoice;
	}

	/**
	 * Moves the billing window forward on the passed object: the old next bill date becomes the
	 * last billed date, and a new next bill date is worked out from the billing cycle. Callers
	 * build the period comment before this step, because that comment reads the old dates. The
	 * changed record is saved later by insertInvoice(Invoice, CustomerRateInfo).
	 */
	private CustomerRateInfo calculateCustRateBillDates(CustomerRateInfo custRateInfo){
		//set bill date
		custRateInfo.setLastBilled(custRateInfo.getNextBill());
		//calculate next billing date
		custRateInfo.setNextBill(getNextBillDateForCustomer(custRateInfo.getBillingCycleID(), custRateInfo.getLastBilled()));
		return custRateInfo;
	}
	
	/**
	 * Totals for the flat, minimum and usage paths. The subtotal is the sum of the detail amounts,
	 * and TAX1 and TAX2 are each a percentage of that same subtotal, not compounded. For example,
	 * subtotal 100 with TAX1 10 and TAX2 5 gives taxes 10, taxes2 5 and total 115. No rounding is
	 * applied. With no details the invoice is left untouched and 0 is returned.
	 */
	private float calculateInvoiceTotal(Invoice invoice){
		
		float invoiceTotal= 0;

		Collection invoiceDetailColl= invoice.getInvoiceDetails();
		float invoiceAmount = 0f;
		
		if(invoiceDetailColl != null && !invoiceDetailColl.isEmpty()){
			//get invoice amount
			Iterator iterator = invoiceDetailColl.iterator();
			InvoiceDetail invoiceDetail= null;
			while(iterator.hasNext()){
				invoiceDetail = (InvoiceDetail)iterator.next();
				invoiceAmount += invoiceDetail.getAmount();
			}
			
			invoice.setSubtotal(invoiceAmount);
			
			//Calculate Total If tax1 and tax2 are there
			OptionsHelper optionHelper = getOptionHelper();
			String tax1 = "";
			float fTax1= 0f;
			float fTax2= 0f;
			if(optionHelper != null){
				//tax 1
				tax1= optionHelper.getValueForKey("TAX1", invoice.getLocationid());
				// A tax option that is missing or not a number counts as 0 percent, so that tax is
				// simply left out of the total; only a log line records the problem.
				if(tax1 != null){
					try{
						fTax1= Float.parseFloat(tax1);
					}catch(NumberFormatException nfe){
						fTax1=0;
						println("Unable to convert to Float in "+getClass().getName()+"   "+tax1, ERROR);
					}
				}else{
					println("Unable to find tax1 for Location "+invoice.getLocationid()+" in "+getClass().getName()+"   "+tax1, ERROR);
				}
				
				//tax 2
				String tax2= optionHelper.getValueForKey("TAX2", invoice.getLocationid());
				if(tax2!= null){
					try{
						fTax2= Float.parseFloat(tax2);
					}catch(NumberFormatException nfe){
						fTax2= 0;
						println("Unable to convert to Float in "+getClass().getName()+"   "+tax2, ERROR);
					}
				}else{
					println("Unable to find tax2 for Location "+invoice.getLocationid()+" in "+getClass().getName()+"   "+tax2, ERROR);
				}
			}				

			//now set the total amount converted it to word and set it to object
			invoice.setTaxes(invoiceAmount * (fTax1/ 100.0f));
			invoice.setTaxes2(invoiceAmount * (fTax2/100.0f));
			// The total is worked out again from the rates rather than read back from the setters,
			// so the total and the two tax fields come from identical arithmetic.
			invoiceTotal= invoiceAmount + (invoiceAmount * (fTax1/ 100f))+ (invoiceAmount * (fTax2/100f));
			invoice.setTotal(invoiceTotal);
			println("[CalculateInvoiceTotal]Invoice Total: "+ invoiceTotal, LOG);
			invoice.setWordtotal(MoneyConvertor.convNumber(invoiceTotal));
		}
		return invoiceTotal;
	}
	
	/**
	 * Totals for the activation path, which differ from calculateInvoiceTotal. The discount is
	 * subtracted first, TAX1 applies to the discounted subtotal, and TAX2 applies to subtotal plus
	 * TAX1. For example, 100 with TAX1 10 and TAX2 5 gives tax1 10, tax2 5.5 and grand total
	 * 115.5. Every figure is rounded to two decimals, the tax rate fields are set to zero and the
	 * tax type to null.
	 */
	private Invoice finalizeInvoice(Invoice invoice, String locationID) {
		float total = 0;
		Enumeration e = invoice.getInvoiceDetails().elements();		
		
		while(e.hasMoreElements())
			total += ((InvoiceDetail)e.nextElement()).getAmount();
		
		// A new OptionsBLHelper is built on each call here, while calculateInvoiceTotal uses the
		// cached OptionsHelper.
		OptionsBLHelper oBLHelper = new OptionsBLHelper((IServerContext)getServerContext());
		float tax1 = 0f;
		float tax2 = 0f;
		
		try {			
			String option_tax1 = oBLHelper.getValueForKey("TAX1", locationID);
			String option_tax2 = oBLHelper.getValueForKey("TAX2", locationID);
			
			if(option_tax1 != null)
				tax1 = Float.parseFloat(option_tax1);
			
			if(option_tax2 != null)
				tax2 = Float.parseFloat(option_tax2);
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		double subtotal = total - invoice.getDiscount();
		double tax1Amount = subtotal * (tax1/100f);
		
		double taxedAmount = subtotal + tax1Amount;
		
		double tax2Amount = taxedAmount * (tax2/100f);
		double grandTotal = taxedAmount + tax2Amount;
		
		// Rounding happens only after the grand total is computed from unrounded parts, so the
		// rounded grand total can differ by a cent from the sum of the rounded subtotal and taxes.
		subtotal = formatDoubleValue(subtotal);
		tax1Amount = formatDoubleValue(tax1Amount);
		tax2Amount = formatDoubleValue(tax2Amount);
		grandTotal = formatDoubleValue(grandTotal);
		
		invoice.setTaxes(tax1Amount);
		invoice.setTaxes2(tax2Amount);
		invoice.setTaxrate(0);
		invoice.setTaxrate2(0);
		invoice.setTaxtype(null);
		invoice.setSubtotal(subtotal);
		invoice.setTotal(grandTotal);
		invoice.setWordtotal(MoneyConvertor.convNumber(grandTotal));
		
		// A blank or null comment gets no separator; otherwise "|" is added so the payment status
		// becomes a separate part of the comment.
		String comment = invoice.getInvcomment();
		if(comment == null || comment.trim().equals(""))
			comment = "";
		else
			comment+="|";
		
		// The payment status comment reads the invoice total and customer ID, so it must run after
		// setTotal above and after the caller has applied the customer information.
		invoice.setInvcomment(comment+getPaymentStatusComment(invoice));
		
		return invoice;
	}
	
	/**
	 * Rounds to two decimals by formatting with DecimalFormat, which uses half-even rounding and
	 * the default locale, and then parsing the text back with the same formatter. Grouping is off
	 * so the text parses back cleanly. For example, 10.126 becomes "10.13" and then 10.13. If
	 * parsing fails, the input is returned unchanged.
	 */
	private double formatDoubleValue(double value) {
		DecimalFormat formatter = new DecimalFormat();
		formatter.setGroupingUsed(false);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);
		
		double result = 0;
		try{
			String str= formatter.format(value).trim();
			Number tempNum= formatter.parse(str);
			result= tempNum.doubleValue();
		}catch(ParseException pe){
			result= value;
		}catch(NumberFormatException nfe){
			result= value; 
		}		
		return result;
	}
	
	/**
	 * Float version of formatDoubleValue, with the same two-decimal round trip and the same
	 * fallback to the input value.
	 */
	private float formatFloatValue(float value) {
		DecimalFormat formatter = new DecimalFormat();
		formatter.setGroupingUsed(false);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);
		
		float result = 0;
		try{
			String str= formatter.format(value).trim();
			Number tempNum= formatter.parse(str);
			result= tempNum.floatValue();
		}catch(ParseException pe){
			result= value;
		}catch(NumberFormatException nfe){
			result= value; 
		}		
		return result;
	}
	
	/**
	 * Returns null when the rate record is not due for billing, the customer cannot be found, or
	 * the insert fails. The preview flag is stored first because insertInvoice reads it.
	 */
	public Invoice generateFlatChargeInvoice(CustomerRateInfo custRateInfo, boolean bPreview){
		
		m_bPreview= bPreview;
		Invoice invoice= null;
		if(isValidForInvoice(custRateInfo)){
			invoice= makeFlatInvoice(custRateInfo);
		}
		return invoice;
	}

	/**
	 * Activation invoice: a base-price line only, with no installation fee.
	 */
	public ResultObject generateInvoiceOnActivation(UserInfo userInfo, RateGroupInfo rateGroupInfo,
			String invoiceComment, String invoiceTipe) {
		
		return generateInvoiceOnUserActivation(userInfo, rateGroupInfo, invoiceComment, invoiceTipe, false);
	}
	
	/**
	 * Registration invoice: the same as activation plus an installation-fee line when that fee is
	 * positive.
	 */
	public ResultObject generateInvoiceOnRegistration(UserInfo userInfo, RateGroupInfo rateGroupInfo,
			String invoiceComment, String invoiceTipe) {
		
		return generateInvoiceOnUserActivation(userInfo, rateGroupInfo, invoiceComment, invoiceTipe, true);
	}
	
	/**
	 * Looks for the first of the user's customer rate groups that matches the given rate group. If
	 * none matches, no detail is added and a zero-total invoice is still built and created. The
	 * creation date comes from the database clock, or ConstantDate.DB_DATE when that read fails.
	 * Charge patterns C002, C003 and C004 are prorated when proration is enabled for the
	 * customer's location.
	 */
	private ResultObject generateInvoiceOnUserActivation(UserInfo userInfo, RateGroupInfo rateGroupInfo,
			String invoiceComment, String invoiceTipe, boolean isRegistration) {
		
		// This formatter only produces the two-decimal amounts shown inside remarks; the charged
		// amounts are rounded separately.
		DecimalFormat formatter = new DecimalFormat();
		formatter.setGroupingUsed(false);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);
		
		Invoice invoice = new Invoice(); 
		initializeInvoice(invoice);
		
		Collection customerRateGroups = userInfo.getCustomerRateGroup();
		
		float qty= 1f;
		float price= 0f;
		float amount= 0f;
		
		String rateGroupID = rateGroupInfo.getRateGroupID();
		String remark = null;
		String uomid = null;
		
		Date creationDate = null;
		try {
			creationDate = getBillingReader().getCurrentDBDate();			
		} catch (Exception e) {
			creationDate = ConstantDate.DB_DATE;			
		}
		
		if(customerRateGroups != null && !customerRateGroups.isEmpty()) {			
			Iterator iterator = customerRateGroups.iterator();
			while(iterator.hasNext()) {
				CustomerRateInfo customerRateInfo = (CustomerRateInfo)iterator.next();
				if(rateGroupID.equals(customerRateInfo.getRateGroupID())) {
					
					BillingCycleInfo billingCycleInfo = getBillingCycleInfo(rateGroupInfo.getBillingCycleID());
					
					String billMonths= billingCycleInfo.getBillMonths();
					
					String billDays = billingCycleInfo.getBillDays();
					
					boolean isProrated = false;
					
					println("Bill Days ["+billDays+"] from Billing Cycle: "+billingCycleInfo.getBillingCycleName());
					println("Bill Months ["+billMonths+"] from Billing Cycle: "+billingCycleInfo.getBillingCycleName());
					
					String chargePatternID = rateGroupInfo.getChargePatternID();
					
					Date nextBillDate = customerRateInfo.getNextBill();
					// The full base price is charged unless the proration branch below replaces
					// it.
					price = rateGroupInfo.getBasePrice();
										
					if(chargePatternID.equals("C002") || chargePatternID.equals("C004") || chargePatternID.equals("C003") ) {
						
						if(isProrationOn(userInfo.getCustomerInfo().getLocationID())) {
							isProrated = true;			
							// For example, base 30 with 10 chargeable days in a 30-day cycle gives
							// 10.00.
							price = getProRatedBasePrice(rateGroupInfo.getBasePrice(), creationDate, nextBillDate, billDays, billMonths);
						}
					}
										
					float installationFee = rateGroupInfo.getInstallationFee();					
					
					String strBasePrice = formatter.format(rateGroupInfo.getBasePrice());
					String strProratedPrice = formatter.format(price);
					String strInstallationFee = formatter.format(installationFee);					
					
					// Holds the installation fee rounded to two decimals; it is charged only on
					// the registration path.
					amount = formatFloatValue(installationFee);
					
					if(isProrated) {
						
						String strCreationDate = getFormatedDate(creationDate);						
						Date fromBillingCycleDate = getBillingCycleFromDate(billDays, billMonths, creationDate);
						// The full cycle length and iDays below are the same two day counts
						// getProRatedBasePrice used, so the remark shows the ratio actually
						// charged.
						int days = DateDiffUtility.getDateDifferenceDays(fromBillingCycleDate, nextBillDate);
						
						println("Billing Cycle: From = "+fromBillingCycleDate +" - To = "+ nextBillDate + " - Days = "+days);
						
						// The period end shown in the remark is the day before the next bill date,
						// making it an inclusive end date.
						Date yEndDate = getNextBillDate(nextBillDate);
						int iDays = DateDiffUtility.getDateDifferenceDays(creationDate, nextBillDate);
						
						String strNextBillDate = getFormatedDate(yEndDate);
						
						remark = "Base Price ( "+strBasePrice+" ), Prorated Price ( "+strProratedPrice+" ) - "+
								strCreationDate+" to "+strNextBillDate +", Days( "+iDays+"/"+days+" )";						
					}
					else
						remark = "Base Price ( "+strBasePrice+" )";				
					
					//Apply Base Price Rate
					uomid = "U00"; 
					// The base-price line carries the (possibly prorated) price as both unit price
					// and amount, with quantity 1.
					applyRateInformation(invoice, rateGroupInfo, qty, price, price, remark, uomid);
					
					if(isRegistration) {
						if(amount > 0) {
							remark = "Installation Fee ( "+strInstallationFee+" ) ";
							uomid = "U07";
							
							//Apply Installation Fee Rate												
							applyRateInformation(invoice, rateGroupInfo, qty, amount, amount, remark, uomid);
						}						
					}	
					// Only the first matching rate group is billed; any later match is ignored.
					break;
				}
			}			
		}
		
		//Apply Customer Information
		applyCustomerInformation(invoice, userInfo.getCustomerInfo());
		// Customer information must be applied before finalizeInvoice, because it resets the
		// discount that finalizeInvoice subtracts and sets the customer ID that the payment status
		// comment reads.
		invoice.setInvcomment(invoiceComment);
		invoice.setInvoiceType(invoiceTipe);
		
		//Set Invoice Totals
		finalizeInvoice(invoice, userInfo.getCustomerInfo().getLocationID());
		
		//Create Invoice
		return getNewInvoiceStockBLHelper().createInvoice(invoice);
	}
	
	/**
	 * Minimum-charge invoice for one rate record. Like the flat charge, it returns null when the
	 * record is not due, the customer is missing, or the insert fails.
	 */
	public Invoice generateMinUsageInvoice(CustomerRateInfo custRateInfo, boolean bPreview){
		m_bPreview= bPreview;
		Invoice invoice= null;
		if(isValidForInvoice(custRateInfo)){
			invoice= makeMinUsageInvoice(custRateInfo);
		}
		return invoice;
	}

	/**
	 * Returns null when the record is not due for billing. Otherwise it returns the invoices that
	 * were inserted, which may be an empty collection.
	 */
	public Collection generateUsageInvoice(CustomerRateInfo custRateInfo, boolean bPreview){
		
		m_bPreview= bPreview;
		Collection invoiceColl= null;
		
		if(isValidForInvoice(custRateInfo)){
			invoiceColl= makeUsageInvoice(custRateInfo);
		}
		return invoiceColl;
	}
	
	/**
	 * Pattern C004 bills the base price on top of the usage or minimum amount. For example, usage
	 * 40 with base 20 gives 60. Other patterns return the amount unchanged.
	 */
	private float getAmountForFixedPlusUsageBase(RateGroupInfo rateGroupInfo, float amount ){
		//if it is Fixed + Usage Base then one has to add base amount as well
		if("C004".equalsIgnoreCase(rateGroupInfo.getChargePatternID()))
			amount+= rateGroupInfo.getBasePrice();
				
		return amount;
	}
	
	/**
	 * Keeps a usage amount within the rate group's minimum and maximum, where a maximum of -1
	 * means there is no upper limit. With min 10 and max 50: 5 becomes 10, 30 stays 30, and 60
	 * becomes 50. With max -1, 60 stays 60. The base price is then added for C004.
	 */
	private float getAmountToCharge(RateGroupInfo rateGroupInfo, float amount){
		float chargeAmount= 0;
		if(rateGroupInfo.getMaxAllowedAmount() == -1){
			if(amount > rateGroupInfo.getMinAllowedAmount())
				chargeAmount= amount;
			else
				chargeAmount= rateGroupInfo.getMinAllowedAmount();
		}else{
			if(amount >= rateGroupInfo.getMaxAllowedAmount()){
				chargeAmount= rateGroupInfo.getMaxAllowedAmount();
			}else{
				if(amount > rateGroupInfo.getMinAllowedAmount())
					chargeAmount= amount;
				else
					chargeAmount= rateGroupInfo.getMinAllowedAmount();
			}
		}
		return getAmountForFixedPlusUsageBase(rateGroupInfo, chargeAmount);
	}
	
	private BillingCycleDataProvider getBillDaysCache(){
		
		if(m_billDaysCache == null)
			m_billDaysCache = new BillingCycleDataProvider((IServerContext)getServerContext());
		
		return m_billDaysCache;
	}
	
	/**
	 * Finds the start of the billing cycle that contains dueDate. If dueDate's day of the month is
	 * one of the comma-separated bill days, dueDate itself is the start; otherwise
	 * JISPStringUtilities.getPreviousDate works it out. Days are matched as text, so with bill
	 * days "1, 15" the 15th matches, but a token written as "01" does not match day 1.
	 */
	private Date getBillingCycleFromDate(String billDays, String billMonths, Date dueDate) {
		
		Date fromDate = dueDate;
		StringTokenizer tokens = new StringTokenizer(billDays, ",");
		
		Vector billDaysVector = new Vector();
		String tokenStr;
		
		while(tokens.hasMoreTokens()) {
			tokenStr = tokens.nextToken();
			if(tokenStr != null)
				tokenStr = tokenStr.trim();
			
			billDaysVector.addElement(tokenStr);
		}
		
		Calendar due = Calendar.getInstance();
		due.setTime(dueDate);
		
		int day = due.get(java.util.Calendar.DATE);
		String billDay = String.valueOf(day);
		
		boolean isAvailableBillDay = billDaysVector.contains(billDay);
		
		if(!isAvailableBillDay)
			fromDate = JISPStringUtilities.getPreviousDate(billDays, billMonths, dueDate);
		
		return fromDate;
	}
	
	private BillingCycleInfo getBillingCycleInfo(String billingCycleID) {
		Collection billingCycleIDVector= new ArrayList();
		billingCycleIDVector.add(billingCycleID);
		return getBillingCycleInfo(billingCycleIDVector);
	}
	
	/**
	 * Loads the cycles for the given IDs and returns the last one in the result, or null when
	 * nothing is found.
	 */
	private BillingCycleInfo getBillingCycleInfo(Collection billingCycleIDVector) {
		
		BillingCycleInfo billingCycleInfo = null;
		
		BillingCycleMasterHelper billingCycleHelper = new BillingCycleMasterHelper((IServerContext)getServerContext());
		
		Collection billingCycle = billingCycleHelper.getCollectionByID(billingCycleIDVector);
		
		if(billingCycle != null && !billingCycle.isEmpty()) {
			
			Iterator iterator = billingCycle.iterator();
			
			while(iterator.hasNext()) {
				billingCycleInfo = (BillingCycleInfo)iterator.next();				
			}
		}
		
		return billingCycleInfo;
	}
	
	/**
	 * Returns the database date, or null after printing the stack trace if the read fails.
	 */
	private Date getCurrentDate(){
		Date currentDate= null;
		try{
			currentDate= getBillingReader().getCurrentDBDate();
		}catch(Exception excp){
			excp.printStackTrace();
		}
		return currentDate;
	}
	
	private CustomerHelper getCustomerHelper(){
		if(m_customerHelper == null){
			m_customerHelper= new CustomerHelper((IServerContext)getServerContext());
		}
		return m_customerHelper;
	}
	
	/**
	 * Returns the customer from the lookup table, or loads it by ID and stores the first result
	 * under its own customer ID. A customer that is not found gives null and is not stored, so the
	 * next call queries again.
	 */
	private CustomerInfo getCustomerInfo(String custID){
		
		if(m_hCustomer == null) {
			m_hCustomer = new Hashtable();
		}
		Object object= null;
		CustomerInfo customerInfo= (CustomerInfo)m_hCustomer.get(custID);
		
		if(customerInfo == null){
			AbstractDataObjectHelper abstractDataObjectHelper= getCustomerHelper();
			Collection collection= null;
			Collection custIDColl= new Vector();
			custIDColl.add(custID);
			collection= abstractDataObjectHelper.getCollectionByID(custIDColl);
			if(collection != null && !collection.isEmpty()){
				Iterator iterator= collection.iterator();
				if(iterator.hasNext()){
					object= iterator.next();
					customerInfo= (CustomerInfo)object;
					m_hCustomer.put(customerInfo.getCustID(), customerInfo);
				}
			}else{
				System.out.println(" Customer with cust id "+custID+" not found ");
			}
		}
		return customerInfo;
	}

	private CustomerRateHelper getCustomerRateHelper(){
		if(m_custRateHelper == null){
			m_custRateHelper= new CustomerRateHelper((IServerContext)getServerContext());
			initHelper(m_custRateHelper);
		}
		return m_custRateHelper;
	}
	
	/**
	 * Reads "dateformat" from the BillingServer bundle only once. When the key is missing, the
	 * default pattern is used and kept, where '' stands for a literal apostrophe before the
	 * two-digit year.
	 */
	private String getDateFormat() {
		if (m_dateFormat == null) {
			try {
				m_dateFormat = ResourceBundle.getBundle("BillingServer").getString("dateformat");
			} catch (MissingResourceException mr) {
				m_dateFormat = "d MMM, ''yy";
				System.out.println("Unable to find key DateFormat in property file will take default ");
			}
		}
		return m_dateFormat;
	}
	
	private String getFormatedDate(Date date) {
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
		String strDate = simpleDateFormat.format(date);
		
		return strDate;
	}
		
	/**
	 * Formats the amounts shown in the payment status comment.
	 */
	private String getFormattedNumber(double value){
		return EliteStringUtilities.getFormattedNumber(value,2,2,true);
	}
	
	/**
	 * Builds a fresh usage-style header from the customer record, or returns null when the
	 * customer is not found. It uses a fixed staff ID, invoice type I02, the customer's full name
	 * and its own guarantor ID. The "Comment" text is a placeholder that callers later replace
	 * through getInvoiceComment.
	 */
	private Invoice getInvoice(String custID){

		CustomerInfo customerInfo= getCustomerInfo(custID);
		Invoice invoice= null;
		if(customerInfo != null){
			invoice= new Invoice();
			AddressInfo addressInfo= customerInfo.getAddressInfo().getDefaultAddressInfo();
			PhoneInfo phoneInfo= customerInfo.getPhoneInfo().getDefaultPhoneInfo();
		
			invoice.setStaffid("S000000000");
			invoice.setCustomertype("C");
			invoice.setCustid(custID);
			invoice.setShipname(customerInfo.getFirstName()+" "+customerInfo.getLastName());
			invoice.setShipaddr1(addressInfo.getAddress1());
			invoice.setShipaddr2(addressInfo.getAddress2());
			invoice.setShipcity(addressInfo.getCity());
			invoice.setShipstate(addressInfo.getState());
			invoice.setShipzip(addressInfo.getZip());
			invoice.setShipcountry(addressInfo.getCountry());
			invoice.setPhone(phoneInfo.getPhoneNumber());
			invoice.setLocationid(customerInfo.getLocationID());
			invoice.setGuarantorid(customerInfo.getGuarantorID());
			invoice.setInvdate(ConstantDate.DB_DATE);
			invoice.setLastmodified(ConstantDate.DB_DATE);
			invoice.setInvcomment("Comment");
			invoice.setInvoiceType("I02");
		}
		return invoice;
	}
	
	/**
	 * Turns invoice data rows into invoices and depends on the order of the rows. Consecutive rows
	 * with the same service that stop on or before the next bill date belong to one invoice.
	 * Within that, consecutive rows with the same rate group, unit and remark are merged into one
	 * detail line, and a change in any of these three starts a new line with the next serial
	 * number. Any other row closes the current invoice (charge, total, comment, advance dates,
	 * insert) and starts a new one. An empty input gives an empty collection.
	 */
	private Collection getInvoice(Collection collInvoiceData, CustomerRateInfo custRate){
		Collection collInvoice= new Vector();
		// Two or more rows go through the grouping loop; a single row is handled by the branch
		// further below.
		if(collInvoiceData.size() > 1){
			Iterator iterator= collInvoiceData.iterator();
			InvoiceData invoiceData= (InvoiceData)iterator.next();
		
			Invoice invoice= getInvoice(invoiceData.getCustID());
			int serialNo= 1;
			invoice.setServiceID(invoiceData.getServiceID());
			Vector invoiceDetailColl= new Vector();
			Vector invoiceDataIDColl= new Vector();	//this used for inserting the invoiceID in used jsp_invoicedata
			RateGroupInfo rateGroupInfo= getRateGroupInfo(invoiceData.getRateGroupID());
			InvoiceDetail iDetail= getInvoiceDetail(rateGroupInfo, invoiceData, 1);//First one with serial no 1
			iDetail.setAmount(invoiceData.getAmount());
			invoiceDetailColl.add(iDetail);
			// The row IDs collected for each invoice are marked done and linked to the new invoice
			// ID once the insert succeeds.
			invoiceDataIDColl.add(invoiceData.getInvoiceDataID());
			
			while(iterator.hasNext()){
				InvoiceData compareInvoice= (InvoiceData)iterator.next();
				String serviceID= compareInvoice.getServiceID();
				String custID= compareInvoice.getCustID();
				String rateGroupID= compareInvoice.getRateGroupID();
				String uomID= compareInvoice.getUomID();
				String remark= compareInvoice.getRemark();
				Date startDate= compareInvoice.getStartBillTime();
				Date stopDate= compareInvoice.getStopBillTime();				
				// A row joins the current invoice only when it has the same service and its stop
				// time is not after the customer's next bill date.
				if(invoiceData.getServiceID().equalsIgnoreCase(serviceID) &&
						 ((stopDate.equals(custRate.getNextBill())) || (stopDate.before(custRate.getNextBill()))) ){
					//Same Service
					//Check Rates for grouping
					if(rateGroupID.equalsIgnoreCase(invoiceData.getRateGroupID()) &&
							uomID.equalsIgnoreCase(invoiceData.getUomID()) &&
							remark.equalsIgnoreCase(invoiceData.getRemark())){
						// Same rate group, unit and remark: quantity and amount are added into the
						// open detail line.
						iDetail= mergeInvoiceDetail(iDetail, compareInvoice);
						invoiceDataIDColl.addElement(compareInvoice.getInvoiceDataID());
					}else{
						//Different Rate in same Service, Create New Invoice Detail under this Invoice
						serialNo++;

						//Charge
						float amount= iDetail.getAmount();
						// Before the next line is opened, the finished line is kept within the
						// rate limits and its remark is set.
						amount= getAmountToCharge(rateGroupInfo, amount);
						iDetail.setAmount(amount);
						setInvoiceDetailRemark(iDetail, rateGroupInfo);
					
						iDetail= getInvoiceDetail(rateGroupInfo, compareInvoice, serialNo);
						invoiceDetailColl.addElement(iDetail);
						invoiceDataIDColl.addElement(compareInvoice.getInvoiceDataID());
						// Later rows are now compared with the row that opened the new line.
						invoiceData= compareInvoice;
					}
				}else{
					//Charge the previous group detail
					float amount= invoiceData.getAmount();
					amount= getAmountToCharge(rateGroupInfo, amount);
					iDetail.setAmount(amount);
					setInvoiceDetailRemark(iDetail, rateGroupInfo);

					//Save previous Invoice Detail List
					invoice.setInvoiceDetails(invoiceDetailColl);
					
					//Now save the invoice
					calculateInvoiceTotal(invoice);
					invoice.setInvcomment(getInvoiceComment(custRate, invoice));
					calculateCustRateBillDates(custRate);
					//Commit to data base and if success then add to collection 
					boolean bResult= insertInvoice(invoice, invoiceDataIDColl, custRate);
					if(bResult){
						collInvoice.add(invoice);					
					} else {
						
						System.out.println("Invoice not inserted ");
					}
					
					//Initialize
					invoiceDetailColl= new Vector();
					invoiceDataIDColl= new Vector();	
					serialNo= 1;
					invoiceData= compareInvoice;
					invoice= getInvoice(invoiceData.getCustID());
					
					//Now to start with new invoice
					if(invoice != null){
						invoice.setServiceID(invoiceData.getServiceID());
						rateGroupInfo= getRateGroupInfo(invoiceData.getRateGroupID());
						iDetail= getInvoiceDetail(rateGroupInfo, compareInvoice, serialNo);
						invoiceDetailColl.addElement(iDetail);
						invoiceDataIDColl.addElement(invoiceData.getInvoiceDataID());
					}
				}//END OF SAME SERVICE ELSE
			}//END OF WHILE
			
			//Save the cumulative for previous group detail
			//Charge
			float amount= iDetail.getAmount();
			// The last open line and invoice are closed here because the loop only closes an
			// invoice when a row of a different group arrives.
			amount= getAmountToCharge(rateGroupInfo, amount);
			iDetail.setAmount(amount);
			setInvoiceDetailRemark(iDetail, rateGroupInfo);
			
			//Save previous Invoice Detail List
			invoice.setInvoiceDetails(invoiceDetailColl);
			
			//Now save the invoice
			calculateInvoiceTotal(invoice);
			invoice.setInvcomment(getInvoiceComment(custRate, invoice));
			calculateCustRateBillDates(custRate);
			//Commit to data base and if success then add to collection 
			boolean bResult= insertInvoice(invoice, invoiceDataIDColl, custRate);
			if(bResult){
				collInvoice.add(invoice);					
			}else{
				System.out.println("Unable to insert into invoice table");
				return collInvoice;
			}
		}else if(collInvoiceData != null && !collInvoiceData.isEmpty()){
			Iterator iterator= collInvoiceData.iterator();
			InvoiceData invoiceData= (InvoiceData)iterator.next();
			Invoice invoice= getInvoice(invoiceData.getCustID());
			if(invoice != null){
				RateGroupInfo rateGroupInfo= getRateGroupInfo(invoiceData.getRateGroupID());
				InvoiceDetail iDetail= getInvoiceDetail(rateGroupInfo, invoiceData, 1);
				iDetail.setAmount(invoiceData.getAmount());
				Vector invoiceDetailColl= new Vector();
				invoiceDetailColl.addElement(iDetail);
				invoice.setInvoiceDetails(invoiceDetailColl);
				invoice.setServiceID(invoiceData.getServiceID());
				//Charge
				float amount= invoiceData.getAmount();
				amount= getAmountToCharge(rateGroupInfo, amount);
				iDetail.setAmount(amount);
				setInvoiceDetailRemark(iDetail, rateGroupInfo);
			
				Vector invoiceDataIDColl= new Vector();//this used for inserting the invoiceID in used jsp_invoicedata
				invoiceDataIDColl.addElement(invoiceData.getInvoiceDataID());
				calculateInvoiceTotal(invoice);
				invoice.setInvcomment(getInvoiceComment(custRate, invoice));
				calculateCustRateBillDates(custRate);
				//Commit to data base and if success then add to collection 
				boolean bResult= insertInvoice(invoice, invoiceDataIDColl, custRate);
				if(bResult){
					collInvoice.add(invoice);					
				}
			}
		}
		return collInvoice;
	}
	
	/**
	 * Produces "period|previous unpaid|total due", or an empty string when there is no rate
	 * record. It must be called before calculateCustRateBillDates, since the period part reads the
	 * current dates.
	 */
	protected String getInvoiceComment(CustomerRateInfo info, Invoice invoice)
	{
		String invoiceComment= "";
		if(info != null){
			invoiceComment= getInvoicePeriodComment(info)+ "|" + getPaymentStatusComment(invoice);
		}
		return invoiceComment;
	}
	
	private InvoiceData getInvoiceData(){
		return new InvoiceData();
	}
	
	/**
	 * Loads this customer's invoice data rows between the last billed date and the next bill date.
	 */
	private Collection getInvoiceData(CustomerRateInfo custRateInfo){
		
		InvoiceDataHelper abstractDataObjectHelper= getInvoiceDataHelper();
		
		Collection custIdColl= new Vector();
		custIdColl.add(custRateInfo.getCustID());
				
		return abstractDataObjectHelper.getCollectionByCustomerIDDateWise(custIdColl, custRateInfo.getLastBilled(), custRateInfo.getNextBill());
	}
	
	private InvoiceDataHelper getInvoiceDataHelper(){
		if(m_invoiceDataHelper == null){
			m_invoiceDataHelper= new InvoiceDataHelper((IServerContext)getServerContext());
			initHelper(m_invoiceDataHelper);
		}
		return m_invoiceDataHelper;
	}
	
	/**
	 * The flag becomes the detail's serial ID as text. The price is 0 and the amount is left for
	 * the caller to set.
	 */
	private InvoiceDetail getInvoiceDetail(RateGroupInfo rateGroupInfo, InvoiceData invoiceData, int flag) {
		
		InvoiceDetail iDetail = new InvoiceDetail();
		
		iDetail.setQty(invoiceData.getQty());
		iDetail.setPrice(0);
		iDetail.setSerialid(String.valueOf(flag));
		iDetail.setItemid(rateGroupInfo.getRateGroupID());
		iDetail.setDescription(rateGroupInfo.getRateGroupName());
		iDetail.setType(INVOICEDETAIL_SERVICETYPE);
		iDetail.setRemark(invoiceData.getRemark());
		iDetail.setSrqty(0);
		iDetail.setLastmodified(ConstantDate.DB_DATE);
		iDetail.setUomid(invoiceData.getUomID());
		iDetail.setServiceID(rateGroupInfo.getServiceID());
		
		return iDetail;
	}
	
	private InvoiceHelper getInvoiceHelper(){
		if(m_invoiceHelper == null){
			m_invoiceHelper= new InvoiceHelper((IServerContext)getServerContext());
			initHelper(m_invoiceHelper);
		}
		return m_invoiceHelper;
	}
	
	/**
	 * Both dates use the pattern from getDateFormat.
	 */
	protected String getInvoicePeriodComment(CustomerRateInfo custRateInfo)
	{
		return "Invoice from "+ getStringDate(custRateInfo.getLastBilled()) +" to "+getStringDate(custRateInfo.getNextBill());
	}
	
	/**
	 * A new helper is built on every call; none is cached.
	 */
	private InvoiceStockBLHelper getNewInvoiceStockBLHelper()	{
		return new InvoiceStockBLHelper((IServerContext)getServerContext());
	}
	
	/**
	 * Returns the day before the given date, or null unchanged. For example, a next bill on the
	 * 1st gives the last day of the previous month.
	 */
	private Date getNextBillDate(Date endDate) {
		
		Calendar calendar = Calendar.getInstance();
		
		Date newNextDate = endDate;
		
		if(newNextDate != null) {
			calendar.setTime(endDate);
			calendar.add(java.util.Calendar.DATE, -1);
			
			newNextDate = calendar.getTime();		
		}
		
		return newNextDate;
	}	
	
	private Date getNextBillDateForCustomer(String billingCycleID, Date lastBillTime){
		return getBillDaysCache().getNextBillDate(billingCycleID, lastBillTime);		
	}
	
	private OptionsHelper getOptionHelper(){
		if(m_optionHelper == null){
			m_optionHelper= new OptionsHelper((IServerContext)getServerContext());
			initHelper(m_optionHelper);
		}
		return m_optionHelper;
	}		

	/** Reused to pass the customer ID to the unpaid amount lookup */
	private Collection m_collTemp= new ArrayList();
	/**
	 * Looks up the customer's unpaid amount, which counts as 0 when the returned map has no entry
	 * for the customer. Total due adds this invoice's total, so it must be called after the total
	 * is set. For example, unpaid 20 with total 115.5 reports a total due of 135.5.
	 */
	protected String getPaymentStatusComment(Invoice invoice)
	{
		String custID= invoice.getCustid();
		// The shared list is cleared and refilled so that it holds exactly this customer ID for
		// the lookup.
		m_collTemp.clear();
		m_collTemp.add(custID);
		
		Map map= getInvoiceHelper().getUnpaidInvoiceAmountForCustomer(m_collTemp);
		double unpaidAmt= 0;
		if(map != null && map.containsKey(custID))
		{
			unpaidAmt= ((Number)map.get(custID)).doubleValue();
			println("[GetPaymentStatusCommentForCustomer]Unpaid Amount for "+custID+" is "+unpaidAmt, DEBUG);
		}
		else
		{
			println("[GetPaymentStatusCommentForCustomer]No Unpaid Amount for "+custID+", Using "+unpaidAmt, DEBUG);
		}
		
		String previousUnpaid= "Previous unpaid amount: "+ getFormattedNumber(unpaidAmt);
		double totalDue= unpaidAmt+ invoice.getTotal();
		String totalUnpaid= "Total due amount: "+ getFormattedNumber(totalDue);
		
		return (previousUnpaid + "|" + totalUnpaid);
	}
	
	/**
	 * Charges the base price in proportion to the days from creation to the next bill date, out of
	 * the days from the cycle start to the next bill date, then rounds to two decimals. For
	 * example, base 30, 10 chargeable days and a 30-day cycle gives 10.00.
	 */
	private float getProRatedBasePrice(float basePrice, Date creationDate, Date nextBillDate, String billDays, String billMonths) {
		
		println("\nBase Price : "+basePrice+"  billDays: "+billDays+" billMonths : "+billMonths);
		
		float proRatedPrice = 0;
		Date fromDate = getBillingCycleFromDate(billDays, billMonths, creationDate);		
		
		int chargableDays = DateDiffUtility.getDateDifferenceDays(creationDate, nextBillDate);
		int totalDays = DateDiffUtility.getDateDifferenceDays(fromDate, nextBillDate);
		
		// The numerator is a float, so this is float division. A zero-day cycle gives Infinity or
		// NaN here instead of throwing.
		proRatedPrice = (chargableDays * basePrice)/totalDays;
		
		println("\nChargable Days  : "+chargableDays+"  Total Days "+totalDays, INFO);
		
		proRatedPrice = formatFloatValue(proRatedPrice);
		
		println("\nInvoice Amount  : "+proRatedPrice, INFO);
		
		return proRatedPrice;
	}
	
	private RateGroupHelper getRateGroupHelper(){
		if(m_rateGroupHelper == null)
			m_rateGroupHelper= new RateGroupHelper((IServerContext)getServerContext());
		return m_rateGroupHelper;
	}
	
	/**
	 * Checks the lookup table, then queries by rate group ID and takes the first result; it
	 * returns null when no rate group matches.
	 */
	private RateGroupInfo getRateGroupInfo(String rateGroupID){
		
		if(m_hRateGroup == null) {
			m_hRateGroup = new Hashtable();
		}
		Object object= null;
		RateGroupInfo rateGroupInfo= (RateGroupInfo)m_hRateGroup.get(rateGroupID);
		
		if(rateGroupInfo == null){
			RateGroupHelper rateGroupHelper= getRateGroupHelper();
			Collection collection= rateGroupHelper.getByRateGroupID(rateGroupID);
			if(collection != null && !collection.isEmpty()) {
				Iterator iterator= collection.iterator();
				if(iterator.hasNext()){
					object= iterator.next();
					rateGroupInfo= (RateGroupInfo)object;
				}
			}else{
				System.out.println(" No rate Group with rategroupo id "+rateGroupID);
			}
		}
		return rateGroupInfo;
	}
	
	/**
	 * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
	 * calls.
	 */
	private String getStringDate(Date date){
		SimpleDateFormat dateFormat= null;
		dateFormat= new SimpleDateFormat(getDateFormat());
		String str= dateFormat.format(date);
		return str;
	}

	private void initHelper(IHelper helper){
	}

	/**
	 * Resets an activation invoice to a fresh state: the logged-in staff ID (or W000000001 without
	 * a login), zero print count, unlocked, default dates, and zero discount, paid, subtotal and
	 * total.
	 */
	private Invoice initializeInvoice(Invoice invoice) 
	{
		LoginInfo loginInfo= getLoginInfo();
		String staffID="W000000001";
		if(loginInfo!=null){
			staffID= loginInfo.getStaffId();
		}
		
		invoice.setStaffid(staffID);
		invoice.setPrintcount(0);
		invoice.setPrintlock("N");
		invoice.setInvdate(ConstantDate.DB_DATE);
		invoice.setLastmodified(ConstantDate.DB_DATE);
		invoice.setDiscount(0.0f);
		invoice.setPaid(0);
		invoice.setSubtotal(0);
		invoice.setTotal(0);
		invoice.setWordtotal(MoneyConvertor.convNumber(0f));
		return invoice;
	}
	
	/**
	 * Outer transaction for the usage path. It inserts the invoice and saves the customer rate
	 * through the two-argument insertInvoice, then links the collected invoice data rows to the
	 * new invoice ID and marks them done. It succeeds when the update returns a count of zero or
	 * more.
	 */
	private boolean insertInvoice(Invoice finalInv,  Vector invoiceDataIDColl, CustomerRateInfo custRateInfo)
	{
		boolean bResult= false;
		//Now start transaction
		beginTransaction();
		
		try
		{
			ResultObject result= insertInvoice(finalInv, custRateInfo);
			if(!result.isError())
			{
				//Now update invoice ID and done flag
				finalInv= (Invoice)result.getObject();
				InvoiceDataHelper invoiceDataHelper= getInvoiceDataHelper();
				int nResult= invoiceDataHelper.updateInvoiceIdAndDoneStatus(invoiceDataIDColl, finalInv.getInvoiceid(), true);
				if(nResult >= 0)
					bResult= true;
				else
					bResult= false;
			}
			else
			{
				bResult= false;
			}
		}
		finally
		{
			//If Preview is set then rollback the transaction
			if(m_bPreview)
				endTransaction(false);
			else
				endTransaction(bResult);
		}
		return bResult;
	}
	
	/**
	 * Inserts the invoice, then saves the customer rate record with its advanced bill dates. The
	 * returned object is the inserted invoice; it is null when the rate update fails and the
	 * original invoice when the insert itself fails. Preview rolls back, and otherwise the
	 * transaction commits only when the last step succeeded.
	 */
	private ResultObject insertInvoice(Invoice invoice, CustomerRateInfo custRateInfo)
	{
		//Start a Transaction for Commit or Rollback
		beginTransaction();
		
		ResultObject result= new ResultObject(-1, invoice);
		
		try
		{
			InvoiceHelper invoiceHelper= getInvoiceHelper();
			result= ((MasterTranHelper)invoiceHelper).insert(invoice);
			
			println("[InsertInvoice]Insert Invoice operation returned "+result.getErrorCode());
			
			if(!result.isError())
			{
				invoice= (Invoice)result.getObject();
				CustomerRateHelper custRateHelper= getCustomerRateHelper();
				result= ((AbstractDataObjectHelper)custRateHelper).update(custRateInfo);
			
				//if customer rate update operation is not sucessfull than set the objct to null
				if(result.isError())
					invoice= null;
			}
		}
		finally
		{
			//If Preview is set then rollback the transaction
			if(m_bPreview)
				endTransaction(false);
			else
				endTransaction(!result.isError());
		}
		
		result.setObject(invoice);
		return result;
	}	
	
	/**
	 * Proration is on when the location's ENABLE_PRORATION option reads TRUE or YES, in any letter
	 * case. Without a location, the INVOICE_KEY option of location L00000 is read instead.
	 */
	private boolean isProrationOn(String locationID) {
		
		boolean isEnabled= false;
		
		String billingDay = "";
		
		if(locationID != null)
			billingDay = getOptionHelper().getValueForKey("ENABLE_PRORATION", locationID);
		else
			billingDay = getOptionHelper().getValueForKey("INVOICE_KEY", "L00000");
		
		if(billingDay.equalsIgnoreCase("TRUE") || billingDay.equalsIgnoreCase("YES"))
			isEnabled = true;
		else
			isEnabled = false;
		
		return isEnabled;
	}
	
	/**
	 * A missing last billed date is filled in from the customer's creation date, which changes the
	 * passed record. The record is then due only when the next bill date is set, the last billed
	 * date is before it, the database date can be read, and the next bill date is strictly before
	 * that database date. A next bill date equal to today is therefore not yet due.
	 */
	private boolean isValidForInvoice(CustomerRateInfo custRateInfo){
		boolean isValidForInvoice=true;
		Date nextBillDate= null;
		Date currentDate= null;
		Date lastBillDate=null;
		CustomerInfo customerInfo=null;
		
		if(custRateInfo.getLastBilled()==null){
			System.out.println("Last Billed is null in Cust Rate will take create date of customer");
			customerInfo= getCustomerInfo(custRateInfo.getCustID());
			if(customerInfo!=null){
				custRateInfo.setLastBilled(customerInfo.getCreateDate());
				
			}else{
				System.out.println("Unable to find Customer with custid :: "+custRateInfo.getCustID());
				isValidForInvoice=false;
			}
		}
		if(isValidForInvoice){
			nextBillDate= custRateInfo.getNextBill();
			 if ( nextBillDate!=null) {
				lastBillDate= custRateInfo.getLastBilled();
				if ( lastBillDate.before(nextBillDate)) {
					try {
						currentDate= getBillingReader().getCurrentDBDate();
					} catch (Exception ex) {
						System.out.println(" Unable to get DataBase date");
					}
					if ( currentDate!=null) {
					
					if ( custRateInfo.getNextBill().before(currentDate) ) {
						isValidForInvoice=true;
					} 
					else {
						isValidForInvoice=false;
					}
				}else{
					isValidForInvoice=false;
					System.out.println("Current date is null so will return false from isValidForInvoice "+custRateInfo.getCustID());
				}
				}else{
					isValidForInvoice=false;
					System.out.println("Last Bill Date is greater then next bill date of customer "+custRateInfo.getCustID());
				}
			}else {
				isValidForInvoice=false;
				System.out.println("next bill date is null so will return false from isValidForInvoice "+custRateInfo.getCustID());
			}
		}
		
		return isValidForInvoice;
	}
	
	/**
	 * Flat charge: one line with quantity 1, unit U07, remark "Flat charge" and an amount equal to
	 * the base price. Totals, comment, date advance and insert then run in that order. No invoice
	 * data rows are marked, and null is returned when the customer is missing or the insert fails.
	 */
	private Invoice makeFlatInvoice(CustomerRateInfo custRateInfo)
	{
		Invoice invoice= getInvoice(custRateInfo.getCustID());
		if(invoice != null)
		{
			RateGroupInfo rateGroupInfo= getRateGroupInfo(custRateInfo.getRateGroupID());
			invoice.setServiceID(rateGroupInfo.getServiceID());
			InvoiceData invoiceData= getInvoiceData();
			invoiceData.setQty(1f);
			invoiceData.setUomID("U07");
			invoiceData.setRemark("Flat charge");
			InvoiceDetail iDetail= getInvoiceDetail(rateGroupInfo, invoiceData, 1);
			iDetail.setAmount(rateGroupInfo.getBasePrice());
			Vector invoiceDetailColl= new Vector();
			invoiceDetailColl.addElement(iDetail);
			invoice.setInvoiceDetails(invoiceDetailColl);
			calculateInvoiceTotal(invoice);
			invoice.setInvcomment(getInvoiceComment(custRateInfo, invoice));
			calculateCustRateBillDates(custRateInfo);
			//Now insert to the data base
			ResultObject result= insertInvoice(invoice, custRateInfo);
			if(!result.isError())
			{
				invoice= (Invoice)result.getObject();
			}
			else
			{
				invoice= null;
			}
		}
		return invoice;
	}
	
	/**
	 * Minimum charge: one line at the rate group's minimum allowed amount, plus the base price for
	 * C004. The rest of the steps match makeFlatInvoice.
	 */
	private Invoice makeMinUsageInvoice(CustomerRateInfo custRateInfo){
		Invoice invoice= getInvoice(custRateInfo.getCustID());
		if(invoice != null){
			RateGroupInfo rateGroupInfo= getRateGroupInfo(custRateInfo.getRateGroupID());
			invoice.setServiceID(rateGroupInfo.getServiceID());
			InvoiceData invoiceData= getInvoiceData();
			invoiceData.setQty(1f);
			invoiceData.setUomID("U07");
			invoiceData.setRemark("Minimum Charge");
			InvoiceDetail iDetail= getInvoiceDetail(rateGroupInfo, invoiceData, 1);
			//add the base amount if it is Fixed + Usage Base
			float amount= rateGroupInfo.getMinAllowedAmount();
			amount= getAmountForFixedPlusUsageBase(rateGroupInfo, amount);
			iDetail.setAmount(amount);
			Vector invoiceDetailColl= new Vector();
			invoiceDetailColl.addElement(iDetail);
			invoice.setInvoiceDetails(invoiceDetailColl);
			calculateInvoiceTotal(invoice);
			invoice.setInvcomment(getInvoiceComment(custRateInfo, invoice));
			//intialize all date
			calculateCustRateBillDates(custRateInfo);
			//Now insert to the data base
			ResultObject result= insertInvoice(invoice, custRateInfo);
			if(!result.isError())
			{
				invoice= (Invoice)result.getObject();
			}
			else
			{
				invoice= null;
			}
		}
		return invoice;
	}
	
	private Collection makeUsageInvoice(CustomerRateInfo custRateInfo){
		Collection collInvoiceData= getInvoiceData(custRateInfo);
		Collection collInvoice= getInvoice(collInvoiceData, custRateInfo);
		return collInvoice;
	}

	/**
	 * Adds the data row's quantity and amount into the given detail in place and returns that same
	 * object; the remark is left unchanged.
	 */
	private InvoiceDetail mergeInvoiceDetail(InvoiceDetail iDetail1, InvoiceData invoicedata2){
		InvoiceDetail iDetail= iDetail1;
		float qty= iDetail.getQty();
		float amount= iDetail.getAmount();
		String remark= iDetail.getRemark();
		iDetail.setQty(qty + invoicedata2.getQty());
		iDetail.setAmount(amount + invoicedata2.getAmount());
		return iDetail;
	}
	
	/**
	 * Every log line from this helper is prefixed with the class name.
	 */
	public void println(String message, LogType level){
		super.println("[InvoiceGeneratorHelper]"+message, level);
	}
	
	/**
	 * After the amount has been kept within the rate limits, the remark is replaced when the
	 * amount exactly equals the minimum or the maximum; otherwise the row's remark stays. For C004
	 * the base price has already been added, so with min 10 and base 20 a clamped 10 becomes 30
	 * and keeps its original remark.
	 */
	private void setInvoiceDetailRemark(InvoiceDetail iDetail, RateGroupInfo rateGroupInfo)
	{
		float sellTotal= iDetail.getAmount();
		if(sellTotal == rateGroupInfo.getMinAllowedAmount())
			iDetail.setRemark(" Usage below Minimum Charge");
		else if(sellTotal == rateGroupInfo.getMaxAllowedAmount())
			iDetail.setRemark(" Usage above Maximum Charge");
	}
}
