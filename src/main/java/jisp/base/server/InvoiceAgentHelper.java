/*
 * Generates flat-charge and usage-based invoices from customer rate records, using the database's
 * current date as the billing end date. A full run (main, makeInvoice, createInvoices) takes every
 * matching customer rate, optionally filtered by service id, through the flat pass and then the
 * batch usage pass, and totals the results. The agent methods split the same work by process type
 * between getList and processList. getInvoiceCustomerWise and getInvoiceRateGroupWise invoice
 * chosen customers through the preview usage pass. All paths share the preview flag, the service
 * filter, the success flag, a customer cache and lazily built helpers, so the flag and filter must
 * be set before the generation they govern, and they stay set for later calls.
 */
package jisp.base.server;

import eleclipse.util.db.AbstractDataObjectHelper;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerInfo;
import jisp.base.CustomerRateGroupRelationInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.GenerateInvoiceStatInfo;
import jisp.base.Invoice;
import jisp.base.RateGroupInfo;

/**
 * The IAgent methods work as a pair: getList(type) loads the customer rates for a process type and
 * processList(type, list) invoices them. The helper fields below are created on first use and
 * reused for the life of the agent.
 */
public class InvoiceAgentHelper extends JISPBLHelper implements IAgent {
  private CustomerRateHelper m_customerRateHelper = null;
  private CustomerHelper m_customerHelper = null;
  private InvoiceGeneratorHelper m_invoiceGeneratorHelper = null;
  private InvoiceDataHelper m_invoiceDataHelper = null;
  private RateGroupHelper m_rateGroupHelper = null;
  /**
   * Cache of CustomerInfo keyed by customer id, filled by getCustomerInfo; only found customers
   * are stored, so a missing id is queried again on every lookup.
   */
  private Hashtable m_hCustomer = null;
  /**
   * Read through isPreview and passed to every generator call; set by setPreview,
   * getInvoiceCustomerWise and getInvoiceRateGroupWise, and it stays set for later calls.
   */
  private boolean m_bPreview = false;
  private CustomerRateGroupHelper m_custRateGroupHelper = null;
  /**
   * When null, the customer queries span all services; createInvoices and makeInvoice(String) set
   * it and nothing clears it, so later getList or makeInvoice calls keep the same filter.
   */
  private String m_serviceId = null;
  /**
   * Matches the two process types that getList and processList handle: 1 for flat charge and 2 for
   * usage.
   */
  private static final int PROCESS_COUNT = 2;
	/**
	 * Overwritten by each invoice attempt, so it reports the outcome of the last attempt rather
	 * than of all of them; getCustomerInvoice resets it to false first.
	 */
	private boolean m_bSuccess = false;

  public InvoiceAgentHelper(IServerContext p_serverContext) {
    super(p_serverContext);
  }

  /** The constructor by which ThreadedAgent and ThreadedAgentRunner make an agent. */
  public InvoiceAgentHelper(IAgentContext p_agentContext) {
    super(p_agentContext);
  }
  
  public void beginProcess() {
	System.out.println("begin process called :: ");
  }
  
  /**
   * Returns true only when the invoice-data query ran and came back empty, which is how the usage
   * paths choose a minimum-usage invoice over usage invoices; the window ends at the rate's
   * next-bill date.
   */
  private boolean checkForInvoiceData(CustomerRateInfo p_rateInfo) {
	boolean bCheck = false;
	Collection collInvoice = null;
	InvoiceDataHelper invoiceHelper = getInvoiceDataHelper();
	Collection collCust = new Vector();
	collCust.add(p_rateInfo.getCustID());
	
	if(invoiceHelper != null) {
		Date dtFrom = p_rateInfo.getLastBilled();		
		Date dtTo = null;
		// A rate with no last-billed date opens its window at the customer's create date instead;
		// if the customer can't be found, the start date stays null.
		if(dtFrom == null) {
			CustomerInfo custInfo = getCustomerInfo(p_rateInfo.getCustID());
			if(custInfo != null) {
				dtFrom = custInfo.getCreateDate();
			}
		}
		
		collInvoice = invoiceHelper.getCollectionByCustomerIDDateWise(collCust,dtFrom,p_rateInfo.getNextBill());	
	}
	
	System.out.println(new StringBuffer(" CInvoiceData ").append(collInvoice.size())
  			.append(" no of invoice ").toString());
	
	if(collInvoice != null && collInvoice.size() == 0) {
		bCheck = true;
	}
	return bCheck;
 }
  
  /**
   * Sets the service filter before running the full batch; the filter stays in place for later
   * calls.
   */
  public GenerateInvoiceStatInfo createInvoices(String p_strServiceId) {
	m_serviceId = p_strServiceId;
	return makeInvoice();
  }
  
  public void endProcess() {
	System.out.println("end process called :: ");
  }
  
  /**
   * Uses the database's clock, not the JVM's, as the billing end date; any failure is printed and
   * null is returned, which callers pass on as the end date.
   */
  private Date getCurrentDate() {
	Date dtDBDate = null;
	try {
		dtDBDate = getBillingReader().getCurrentDBDate();
	}catch(Exception ex) {
			ex.printStackTrace();
	}
	return dtDBDate;
  }
  
  private CustomerHelper getCustomerHelper() {
  	if(m_customerHelper == null) {
  		m_customerHelper = new CustomerHelper(getServerContext());
  	}
  	return m_customerHelper;
  }
  
  /**
   * Returns the cached customer when present, else loads it by id and caches the first result
   * under the id the record itself carries; when nothing is found it logs an error and returns
   * null.
   */
  private CustomerInfo getCustomerInfo(String p_strCustId) {
  	if(m_hCustomer == null) {
  		m_hCustomer = new Hashtable();
  	}
  	CustomerInfo customerInfo = null;
  	customerInfo = (CustomerInfo)m_hCustomer.get(p_strCustId);
  	if(customerInfo == null) {
  		AbstractDataObjectHelper customerHelper = getCustomerHelper();
  		Collection collCust = new Vector();
  		collCust.add(p_strCustId);
		Collection collection =customerHelper.getCollectionByID(collCust);
		if(collection != null && !collection.isEmpty()) {
			Iterator iterator = collection.iterator();
			if(iterator.hasNext()) {
				customerInfo = (CustomerInfo)iterator.next();
				m_hCustomer.put(customerInfo.getCustID(),customerInfo);
			}	
		}else {
			println(new StringBuffer(" Customer with cust id ").append(p_strCustId)
					.append(" not found or is not active").toString(),ERROR);	
		}
  	}
  	return customerInfo;
  }  

  /**
   * Invoices one customer and reports success from m_bSuccess, which starts false, so a null id,
   * or a customer whose charge pattern matches neither routing code, returns false.
   */
  public boolean getCustomerInvoice(String p_strCustId,boolean p_bPreview) {
	m_bSuccess = false;
	if(p_strCustId != null) {
		Collection collInvoice = new Vector();
		collInvoice.add(p_strCustId);
		getInvoiceCustomerWise(collInvoice,p_bPreview);
	}
	return m_bSuccess;
  }
  public CustomerRateGroupHelper getCustomerRateGroupHelper() {
	if(m_custRateGroupHelper == null) {
		m_custRateGroupHelper = new CustomerRateGroupHelper(getServerContext());	
	}
		return m_custRateGroupHelper;
 }  
  private CustomerRateHelper getCustomerRateHelper() {
  	if(m_customerRateHelper == null) {
  		m_customerRateHelper = new CustomerRateHelper(getServerContext());
  	}
  	return m_customerRateHelper;
  }
  
  /**
   * With no service filter every flat-charge customer rate is returned, else only those for
   * m_serviceId; getCustomerWithUsage below follows the same rule for usage-based rates.
   */
  private Collection getCustomerWithFlatCharge() {
  	Collection collection = null;
  	CustomerRateHelper customerRateHelper = getCustomerRateHelper();
  	if(m_serviceId == null) {
			collection = customerRateHelper.getCustomerForFlatInvoice();  		
  	}else {
			collection = customerRateHelper.getCustomerForFlatInvoiceServiceWise(m_serviceId);  		
  	}
  	return collection;
  }
  
  private Collection getCustomerWithUsage() {
  	Collection collection = null;
  	CustomerRateHelper customerRateHelper = getCustomerRateHelper();
		if(m_serviceId == null) {
  		collection =  customerRateHelper.getCustomerForUsageBaseInvoice();
		}else {
			collection = customerRateHelper.getCustomerForUsageBaseInvoiceServiceWise(m_serviceId);				
		}
  	return collection;
  } 
  
  /**
   * For each customer rate, generates flat invoices until the next-bill date is null or no longer
   * before p_endDate. The date is checked only after a successful generation, so every rate gets
   * at least one attempt even when already up to date. The loop ends only through those checks or
   * a null invoice, so it relies on the generator moving the rate's next-bill date forward.
   * Example: if each invoice moves next bill on one month and it starts two months before the end
   * date, the first invoice leaves it one month behind and the second lands on the end date,
   * giving two invoices.
   */
  private Collection getFlatChargeInvoice(Collection p_colCustomer,Date p_endDate) {
  	Collection colInvoice = new Vector();
  	Invoice invoice = null;
  	
  	if(p_colCustomer != null && !p_colCustomer.isEmpty()) {
  		InvoiceGeneratorHelper invoiceGeneratorHelper = getInvoiceGeneratorHelper();
  		Iterator iteitrator = p_colCustomer.iterator();
  		while(iteitrator.hasNext()) {
  			CustomerRateInfo customerRateInfo = (CustomerRateInfo)iteitrator.next();
  			if(customerRateInfo != null) {
  				while(true) {
 				 	invoice = invoiceGeneratorHelper.generateFlatChargeInvoice(customerRateInfo,isPreview());
  						if(invoice != null) {
  							colInvoice.add(invoice);
							m_bSuccess = true;
  							if(customerRateInfo.getNextBill() == null || !customerRateInfo.getNextBill().before(p_endDate)) {	
  								break;
  							}
  						}else {
  							println(new StringBuffer("Unable to create invoice so will skip customer ")
  							.append(customerRateInfo.getCustID()).append(" RateGroup ")
  							.append(customerRateInfo.getRateGroupID()).toString(),ERROR);
							m_bSuccess = false;					
  							break;
  						}						
  				}	
  			}else {
  				// A null entry is only logged, and it counts as success.
  				println("Customer Info not found ",INFO);
				m_bSuccess = true;
  			}
  		}
  	}else {
  		println("No customer for flat charge ",INFO);
  	}
  	println(new StringBuffer("No. of Flat invoice created ")
  			.append(colInvoice.size()).toString(),INFO);
  	return colInvoice;		
  }
  
  
  /**
   * Customer-wise invoicing with preview mode switched on.
   */
  public Collection getInvoiceCustomerWise(Collection p_colCust) {
  	return getInvoiceCustomerWise(p_colCust,true);
  }
  
  /**
   * Looks up each customer id and sorts the ids by charge pattern ID: "C003" goes to the
   * flat-charge list and "C002" to the usage list, while unknown ids or any other code are
   * dropped. Each list is turned into customer rates and invoiced. The usage side always runs
   * getUsageBaseInvoiceForPreview, whatever p_bPreview is, and the end date is read from the
   * database once per list.
   */
  public Collection getInvoiceCustomerWise(Collection p_colCust,boolean p_bPreview){
  	debugln("inside getInvoiceCustomerWise");
  	Collection collInvoiceAll = new Vector();
  	Collection collFlatCustomer = new Vector();
  	Collection collUsageCustomer = new Vector();
  	// The preview mode set here persists in m_bPreview after the call returns.
  	setPreview(p_bPreview);
  	if(p_colCust != null) {
 		Iterator iterator = p_colCust.iterator();
  		while(iterator.hasNext()) {
  			String strCustId = (String)iterator.next();	
  			CustomerInfo customerInfo = getCustomerInfo(strCustId);
  			
  			if(customerInfo != null) {
	  			 if(customerInfo.getChargePatternID().equalsIgnoreCase("C003")) {
	  					collFlatCustomer.add(customerInfo.getCustID());
	  		 	} else if(customerInfo.getChargePatternID().equalsIgnoreCase("C002")) {
				 	collUsageCustomer.add(customerInfo.getCustID());
		  		}	
  			}
  		}
  	}
  		
  		CustomerRateHelper rateHelper = getCustomerRateHelper();
  		
  		if(collFlatCustomer != null && !collFlatCustomer.isEmpty()) {
			Collection rateCollection = rateHelper.getByCustomerID(collFlatCustomer);  			
			collInvoiceAll.addAll(getFlatChargeInvoice(rateCollection,getCurrentDate()));
  		}
  		
  		if(collUsageCustomer != null && !collUsageCustomer.isEmpty()) {
			Collection rateCollection = rateHelper.getByCustomerID(collUsageCustomer);  			
			collInvoiceAll.addAll(getUsageBaseInvoiceForPreview(rateCollection,getCurrentDate()));
  		}
  	return collInvoiceAll;
  }  
  
  private InvoiceDataHelper getInvoiceDataHelper() {
  	if(m_invoiceDataHelper == null) {
  		m_invoiceDataHelper = new InvoiceDataHelper(getServerContext());
  	}
  	return m_invoiceDataHelper;
  }
  
  private InvoiceGeneratorHelper getInvoiceGeneratorHelper() {
  	if(m_invoiceGeneratorHelper == null) {
  		m_invoiceGeneratorHelper = new InvoiceGeneratorHelper(getServerContext());
  	}
  	return m_invoiceGeneratorHelper;
  }

  /**
   * Collects the customer ids related to the given rate groups and invoices them customer-wise in
   * preview mode. A customer in more than one of the groups appears more than once in the id list,
   * and a null argument returns null.
   */
  public Collection getInvoiceRateGroupWise(Collection p_RateGroupIDs) {
  	Collection colInvoice = null;
  	setPreview(true);
		if(p_RateGroupIDs != null) {
  		CustomerRateGroupHelper rateGroupRelHelper = getCustomerRateGroupHelper();
  		Collection colRateGroupRel = rateGroupRelHelper.getCollectionByRateGroupID(p_RateGroupIDs);
  		Iterator iterator = colRateGroupRel.iterator();
  		Collection colCustID = new Vector();
  		while(iterator.hasNext()) {
  			CustomerRateGroupRelationInfo rateGroup = (CustomerRateGroupRelationInfo)iterator.next();
  			colCustID.add(rateGroup.getCustID());
  		}
  		return getInvoiceCustomerWise(colCustID);
  	}
  	return colInvoice;
  }

  /**
   * Type 1 loads flat-charge customer rates and type 2 usage-based ones, both filtered by
   * m_serviceId when it is set; any other type returns null.
   */
  public Collection getList(int p_processType) {
  	Collection collection = null;  
    if(p_processType == 1) {
    	collection = new Vector();
  		Collection lstDbInvoice = getCustomerWithFlatCharge();
  		collection.addAll(lstDbInvoice);
    }else if(p_processType == 2) {
    	collection = new Vector();
  		Collection lstDbUsageInvoice = getCustomerWithUsage();
  		collection.addAll(lstDbUsageInvoice);
    }
    return collection;
  }
  private boolean getPreview() {
  	return m_bPreview;	
  }

  public int getProcessCount() {
    return PROCESS_COUNT;
  }
  
  private RateGroupHelper getRateGroupHelper() {
  	if(m_rateGroupHelper == null) {
  		m_rateGroupHelper = new RateGroupHelper(getServerContext());
  	}
  	return m_rateGroupHelper;
  }
  /**
   * Maps RateGroupInfo objects to their ids, keeping order and duplicates.
   */
  private Collection getRateGroupID(Collection p_rateGroup) {
  	Iterator iterator = p_rateGroup.iterator();
  	Collection colRateGroup = new Vector();
  	while(iterator.hasNext()) {
  		RateGroupInfo rateGroup = (RateGroupInfo)iterator.next();
  		colRateGroup.add(rateGroup.getRateGroupID());
  	}
  	return colRateGroup;
  }
  
  private Collection getRateGroupWithFlatCharge() {
  	RateGroupHelper rHelper = getRateGroupHelper();
  	return rHelper.getRateGroupWithFlatCharge();
  }
  private Collection getRateGroupWithUsageCharge() {
  	RateGroupHelper rateGroupHelper = getRateGroupHelper();
  	return rateGroupHelper.getUsageBasedRateGroup();
  }
  private String getServiceId() {
  	return m_serviceId;
  }
  
  /**
   * Batch usage invoicing. For each rate with a next-bill date, an empty invoice-data window
   * yields one minimum-usage invoice; otherwise the generator's usage invoices are added. The loop
   * repeats while the next-bill date is before both p_dtEndDate and the last settlement date, so
   * it relies on the generator moving that date. Rates without a next-bill date are logged and
   * skipped.
   */
  private Collection getUsageBaseInvoice(Collection p_colCustomer,Date p_dtEndDate) {
  	Collection colInvoice = new Vector();
  	Invoice invoice = null;
	int intMinUsageCount = 0;
	int intUsageCount = 0;
  	
  	if(p_colCustomer != null && !p_colCustomer.isEmpty()) {
  		Iterator iteIterator = p_colCustomer.iterator();
  		InvoiceGeneratorHelper invoiceGeneratorHelper = getInvoiceGeneratorHelper();
  		while(iteIterator.hasNext()) {
  			CustomerRateInfo rateInfo = (CustomerRateInfo)iteIterator.next();
  			if(rateInfo != null && rateInfo.getNextBill() != null) {
  				while(true) {
  					//minimum usage invoice
  					boolean bCheck = checkForInvoiceData(rateInfo);
  					if(bCheck) { 
 					 	invoice = invoiceGeneratorHelper.generateMinUsageInvoice(rateInfo,isPreview());
	  						if(invoice != null) {
								intMinUsageCount ++;
  								colInvoice.add(invoice);
								m_bSuccess = true;
  						}else {
  							println(new StringBuffer("Unable to create invoice will skip customer ")
  									.append(rateInfo.getCustID()).append(" RateGroup ")
  									.append(rateInfo.getRateGroupID()).toString(),ERROR);
							m_bSuccess = false;						
  						}	
  					}else {
							Collection collUsage = 
								invoiceGeneratorHelper.generateUsageInvoice(rateInfo,isPreview());
							colInvoice.addAll(collUsage);  											
							intUsageCount += collUsage.size();	
  					}//end usage invoice
  					
  						// The empty then-branch means continue. For example, a next bill before
  						// the end date but on or after the last settlement date stops the loop.
  						if(rateInfo.getNextBill().before(p_dtEndDate) 
  										&& rateInfo.getNextBill().before(rateInfo.getLastSettlementDate())){	
  						}else {
  							break;
  						}						
  				}	
  			}else {
  				println(new StringBuffer("Next bill date null for customer ")
  						.append(rateInfo.getCustID()).append(" RateGroup ID ")
  						.append(rateInfo.getRateGroupID()).toString(),ERROR);
  			}
  		}
  	}
	println(new StringBuffer("No. of Min. Usage invoice ")
			  .append(intMinUsageCount).append(" and No. of Usage invoice ")
                .append(intUsageCount).toString(),INFO);
  	return colInvoice;
  }
  /**
   * Runs the same loop as getUsageBaseInvoice with three differences. It stops only on p_dtEndDate
   * and ignores the last settlement date. A null usage collection is skipped rather than added. A
   * failed minimum-usage invoice is not logged and leaves m_bSuccess unchanged, while a rate
   * without a next-bill date sets the flag to false.
   */
  private Collection getUsageBaseInvoiceForPreview(Collection p_colCustomer,Date p_dtEndDate) {
 	Collection colInvoice = new Vector();
  	Invoice invoice = null;
	int intMinUsageCount = 0;
	int intUsageCount = 0;
  	
  	if(p_colCustomer != null && !p_colCustomer.isEmpty()) {
  		Iterator iteIterator = p_colCustomer.iterator();
  		InvoiceGeneratorHelper invoiceGeneratorHelper = getInvoiceGeneratorHelper();
  		while(iteIterator.hasNext()) {
  			CustomerRateInfo rateInfo = (CustomerRateInfo)iteIterator.next();
  			println(new StringBuffer("Going to check for customer :: ").append(rateInfo.getCustID())
  			.append(" Rate group :: ").append(rateInfo.getRateGroupID()).toString());
  			
  			if(rateInfo != null && rateInfo.getNextBill() != null) {
  				while(true) {
  					//minimum usage invoice
  					boolean bCheck = checkForInvoiceData(rateInfo);
  					if(bCheck) { 
 					 	invoice = invoiceGeneratorHelper.generateMinUsageInvoice(rateInfo,isPreview());
	  						if(invoice != null) {
  								colInvoice.add(invoice);
								intMinUsageCount ++;
								m_bSuccess = true;
  						}
  					}else {
							Collection collUsage = 
								invoiceGeneratorHelper.generateUsageInvoice(rateInfo,isPreview());
							if(collUsage != null) {
								colInvoice.addAll(collUsage);		
								intUsageCount += collUsage.size();
								m_bSuccess = true;	
							}
  					}//end usage invoice
  					
  						// Repeats while the next bill is still before the end date.
  						if(rateInfo.getNextBill().before(p_dtEndDate)){	
  						}else {
  							break;
  						}						
  				}	
  			}else {
  				println(new StringBuffer("Next bill date null for customer ")
  						.append(rateInfo.getCustID()).append(" RateGroup ID ")
  						.append(rateInfo.getRateGroupID()).toString(),ERROR);
				m_bSuccess = false;
  			}
  		}
  	}
	println(new StringBuffer("No. of Min. Usage invoice ")
			  .append(intMinUsageCount).append(" and No. of Usage invoice ")
                .append(intUsageCount).toString(),INFO);
  	return colInvoice;
  }
  
  private boolean isPreview() {
  	return m_bPreview;
  }
  
  /**
   * Runs the full batch outside an agent runner with preview off and no service filter, so every
   * flat and usage customer rate is invoiced. An exception reports -1 invoices; the audit entry
   * and System.exit(0) run either way.
   */
  public static final void main(String[] args) {
	int intInvoiceCount = 0;
	IServerContext context = new ContextProvider().getAgentContext();
    InvoiceAgentHelper agent = new InvoiceAgentHelper(context);
    agent.setPreview(false);
    
    System.out.println("\n");
    System.out.println("************************************************************");  	
    System.out.println(new StringBuffer(" Starting Invoice agent at ")
    					.append(Calendar.getInstance().getTime()).append(" local time. ").toString());    	
        
    try {
       GenerateInvoiceStatInfo GenerateInvoiceStatInfo 
       								= agent.makeInvoice();
       intInvoiceCount = GenerateInvoiceStatInfo.getInvoiceCount();
       // Logging stops only when the batch completes without an exception.
       agent.stopLogging();
    }catch(Exception ex) {
	    intInvoiceCount = -1;
    	ex.printStackTrace();
    }
 
    System.out.println("\n"); 
    System.out.println(new StringBuffer("Invoice agent stopped at ")
    					.append(Calendar.getInstance().getTime()).append(" local time and created ")
    					.append(intInvoiceCount).append(" invoices. ").toString());
    System.out.println("************************************************************");  	
    
    context.addToSystemAudit(26L
    							, new StringBuffer("JISP Invoice Agent completed generating ")
    								.append(intInvoiceCount).append(" invoices.").toString(),
    							'1',"-");
    	
    System.exit(0);
  }
  
  /**
   * Runs the flat pass, then the usage pass, against one database end date read up front, and
   * totals the count and amount of all returned invoices in a float.
   */
  private GenerateInvoiceStatInfo makeInvoice() {
  	int intInvoiceCount =0;
  	Date dtEndDate = getCurrentDate();
  	Collection colFlatInvoice = getFlatChargeInvoice(getCustomerWithFlatCharge(),dtEndDate);
  	Collection colUsageInvoice = getUsageBaseInvoice(getCustomerWithUsage(),dtEndDate);
  	float flInvoiceAmount =0.0f;
  	Iterator iterator = colFlatInvoice.iterator();
  	while(iterator.hasNext()) {
  		Invoice invoice = (Invoice)iterator.next();
  		flInvoiceAmount +=invoice.getTotal();
  		intInvoiceCount++;
  	}
  	iterator = colUsageInvoice.iterator();
  	while(iterator.hasNext()) {
  		Invoice invoice = (Invoice)iterator.next();
  		flInvoiceAmount +=invoice.getTotal();
  		intInvoiceCount++;
  	}
  	GenerateInvoiceStatInfo GenerateInvoiceStatInfo = new GenerateInvoiceStatInfo();
  	GenerateInvoiceStatInfo.setInvoiceAmount(flInvoiceAmount);
	GenerateInvoiceStatInfo.setInvoiceCount(intInvoiceCount);
		
	return GenerateInvoiceStatInfo;
  }
  
  /**
   * Returns only the invoice count; the service filter stays set afterwards.
   */
  public int makeInvoice(String p_strServiceId) {
	m_serviceId = p_strServiceId;
	return makeInvoice().getInvoiceCount();	
  }
  /**
   * @see jisp.base.server.IAgent#postProcess(int)
   */
  public void postProcess(int p_invoiceType) {
	System.out.println("post process called :: ");
  }
  /**
   * @see jisp.base.server.IAgent#preProcess(int)
   */
  public void preProcess(int p_invoiceType) {
	System.out.println("pre process called :: ");
  }
  
  /**
   * @see jisp.base.server.IAgent#processList(int, Collection)
   */
  public void processList(int p_invoiceType,Collection p_list) {
  	// Reads the end date on each call, so each list is invoiced up to the database date at that
  	// moment; only the number of invoices is printed.
  	Date dtEndDate = getCurrentDate();
  	if(p_invoiceType == 1) {
  		Collection colFlatInvoice = getFlatChargeInvoice(p_list,dtEndDate);
  		System.out.println(new StringBuffer("FLATINVOICE :: ").append(colFlatInvoice.size()).toString());
  	}else if(p_invoiceType == 2) {
  		Collection colUsageInvoice = getUsageBaseInvoice(p_list,dtEndDate);
  		System.out.println(new StringBuffer("USAGEINVOICE :: ").append(colUsageInvoice.size()).toString());
  	}else {
  		System.out.println("no process found");
  	}
  }
  
  public void setPreview(boolean p_bPreview) {
  	m_bPreview = p_bPreview;
  }
  
  /**
   * The check is there because getLogger may return null.
   */
  public void stopLogging() {
  	if(getLogger() != null) {
		getLogger().stopLogging();
  	}
  }
}
