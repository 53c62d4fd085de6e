package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.BillDataInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.InvoiceData;
import jisp.base.RateGroupInfo;
import jisp.base.SettlementException;

//For adding Remark, over write the method getRemark in sub-class
//Extendable
public class SettlementHelper extends JISPBLHelper implements IAgent  {

	/**
	 * Preview flag. While true, every transaction opened in doSettlement is rolled back and
	 * moveNoInvoiceDataToLog never commits, so settlement runs without keeping anything. It starts
	 * true. doSettlement() and processList clear it, the two getInvoiceData...Wise methods set it,
	 * and setPreview sets it either way.
	 */
	private boolean m_previoue=true;
	private InvoiceDataHelper invDataHelper=null;
	private CustomerHelper m_CustomerHelper=null;
	private CustomerRateHelper m_custRateHelper=null;
	private NewBillingCycleHelper m_billingCycleHelper=null;
	private RateGroupHelper m_rateGroupHelper=null;
	private BillDataHelper m_billDataHelper=null;
	private BillingCycleDataProvider m_billDaysCache=null;
	/**
	 * This is the only process id that getList and processList act on, and getProcessCount reports
	 * it.
	 */
	private static final int PROCESS_COUNT = 1;
	private Boolean m_bIncludePreviousBillingCycleData=null;
	private CustomerHelper m_customerHelper=null;
public SettlementHelper(IServerContext svrContext) {
        super(svrContext);
}
public SettlementHelper(IAgentContext agentContext) {
        super(agentContext);
}
/**
 * Adds calendar days in the default time zone. Negative values go back in time.
 */
protected Date addDays(Date dt, int Days){
        GregorianCalendar date1 = new GregorianCalendar();
        date1.setTime((Date)dt);
        date1.add(Calendar.DATE, Days);
        return date1.getTime();
  }

	/**
	 * Month arithmetic clamps to the length of the target month, so 31 January plus one month
	 * gives the last day of February. The default time zone applies.
	 */
	protected Date addMonths(Date dt, int month){
        GregorianCalendar date1 = new GregorianCalendar();
        date1.setTime((Date)dt);
        date1.add(Calendar.MONTH, month);
        return date1.getTime();
  	}

/**
**	This function is called before starting whole process
**/
	public void beginProcess(){
		System.out.println("begin process called :: ");
	}
	/**
	**	Generate invoice for all those customer whose date
	**  next bill is equal to or before current date.
	**  set request to  generate invoice for all Unbilled days
	**		
	**/
	public void doSettlement(){
  		int i = 0;
  		// Real run, so settlement transactions commit.
  		m_previoue=false;
  		RateGroupInfo rateGroup = null;
  		Collection list = getRateGroupList();
  		if(list != null && ! list.isEmpty()){
  		    for(Iterator it = list.iterator(); it.hasNext();){
  		        rateGroup = (RateGroupInfo)it.next();
  		        Collection invoiceData = getInvoiceDataForRateGroup(rateGroup);
  		        i = i + invoiceData.size();
  		    }
  		    println("Total number of InvoiceData created " + i,INFO);
  		}else{
  		    println("No rate group found for settlement ",INFO);
  		}
	}
	
	/**
	**	This method will make InvoiceData for a given customer rate group 
	**	combination. It will make invoice for the period 
	**	last settlement date to next bill date.   
	**  it return the all invoice data made.
	**  If Exception found while making invoice data then it will skip that customer
	**   and  throws a settlement exception.
	** 	After making invoice data settlement date is changed in billing cycle
	** @param custRate for which will run settlement
	** @param rateGroup of given custrate
	** @return 	It returns the colleciton of invoice data made, and move to log all records.
	** @throws SettlementException		 	
	**/
	public Collection doSettlement(CustomerRateInfo custRate, RateGroupInfo rateGroup) throws SettlementException{
        println("Do Settlement for customer " + custRate.getCustID() + " Rate group id :: " + custRate.getRateGroupID(),INFO);
        boolean bTx = false;
        Collection result = null;
        Vector customerIds = new Vector();
        result = new Vector();
        // A customer rate without a next bill date is refused with an exception rather than
        // settled.
        if(custRate.getNextBill() != null){
        	Date currentDate=null;
        	try{
        		currentDate=getBillingReader().getCurrentDBDate();
        	}catch(Exception e){
        		println("Unable to get database date in settlementHelper");
        		throw new SettlementException("Unable to get database date in settlementHelper");
        	}
        	Date nextBill=custRate.getNextBill();
        	CustomerInfo custInfo=getCustomerInfo(custRate.getCustID());
        	Collection collection = null;
        	int i=0;
        	if(custInfo != null){
        		// Each pass settles one period in its own transaction. The loop repeats while the
        		// computed next bill date is before the database date, so a customer several
        		// cycles behind is caught up in one call. The first pass starts from the last
        		// billed date, or from the customer creation date. Later passes start from the
        		// last settlement date that the previous pass stored on custRate.
        		do{
        			//Use last settlement date or last billed date
        			Date lastSttlement=null;
        			if(i==0){
        				lastSttlement=custRate.getLastBilled();
        				if(lastSttlement==null){
        					//Use cusomter creation date
        					lastSttlement=custInfo.getCreateDate();
        				}
        			}else{
        				lastSttlement=custRate.getLastSettlementDate();
        			}
        			// The end of the period is recomputed from the billing cycle and the start of
        			// this pass, so the loop condition always tests the date computed in this
        			// pass.
        			nextBill=getNextBillDateForCustomer(custRate.getBillingCycleID(), lastSttlement);
        			customerIds.removeAllElements();
        			customerIds.addElement(custRate.getCustID());
        			// Reset on every pass. It stays false when a SettlementException is thrown, so
        			// the finally block rolls back that pass. Passes already committed stay
        			// committed, and the invoice data gathered so far is not returned.
        			bTx = false;
        			beginTransaction();
        			try{
        				//getting data
                		collection = getBillDataForCustomer(customerIds, lastSttlement, nextBill);
	               		if(collection != null && ! collection.isEmpty()){
	                		// makeInvoiceData drops the customer from its table when any group
	                		// fails to insert or fails to move all its rows. An empty lookup here
	                		// therefore fails the whole pass, and the rollback also undoes groups
	                		// already inserted.
	                		collection = (Collection) makeInvoiceData(collection, custInfo,rateGroup, custRate).get(custInfo.getCustID());
	                    	if(collection == null || collection.isEmpty()){
	                    		System.out.println(" Unable to create invoice data will " +
	                    						   "skip customer "+ custRate.getCustID() +" RateGroupId " 
	                    						   + custRate.getRateGroupID());
	                    		bTx = false;
	                    		Calendar cal=Calendar.getInstance();
	                    		cal.setTime(currentDate);
	                    		cal.set(Calendar.HOUR_OF_DAY,cal.get(Calendar.HOUR_OF_DAY)+1);
	                    		cal.getTime();
	                    		throw new SettlementException(" Unable to create invoice data will " +
			   						   						  "skip customer "+ custRate.getCustID() +" RateGroupId " 
			   						   						  + custRate.getRateGroupID());
	                    	}else{
	                    		result.addAll(collection);
	                    		//If next bill date is less than today then update only billing cycle
	                    		//else set last historical settlement date to today
	                    		if(nextBill.before(currentDate)){
	                    			bTx = updateBillingCycle(custInfo, custRate, rateGroup, nextBill);
	                    			if(! bTx){
	                        			throw new SettlementException("Not able to update billing cycle for customer " + custInfo.getCustID()); 
	                        		}
	                    		}else{
	                    			custRate.setLastSettlementDate(currentDate);
		                    		if(getCustomerRateHelper().update(custRate).isError())
	    	                			throw new SettlementException("Unable to update Next Bill Date for customer " + custRate.getCustID());
	        	            		else{
	            	    				bTx = true;
	                	        	}    
	                    		} 
	                    	}   
	               		}else{
	               			//customer has no data in bill data
	               			System.out.println("No Bill data found for customer " + custRate.getCustID());
	               			//Otherwise next bill date would be future so do not need update
	               			if(nextBill.before(currentDate)){
	               				bTx = updateBillingCycle(custInfo, custRate, rateGroup, nextBill);
	               				if(! bTx){
	                   				throw new SettlementException("Not able to update billing cycle for customer " + custInfo.getCustID());
	                   			}
	               			}else{
	               				custRate.setLastSettlementDate(currentDate);
	               				if(getCustomerRateHelper().update(custRate).isError()){
	               					bTx = false;
	               					throw new SettlementException("Unable to update Next Bill Date for customer " + custRate.getCustID());
	               				}else{
	               					bTx = true;
	            				}  
	               			}	               			
	               		}
        			}finally{
	                	//for dry run we should not commit the transaction
	        			//so it is always rolled back
	                	if(m_previoue)
	                       	endTransaction(false);
	                    else
	                   		endTransaction(bTx);
        			}
        			i++;
        		}while(nextBill.before(currentDate));
        	}else{
            	System.out.println("Not able to get Customer Info for customer " + custRate.getCustID());
            	throw new SettlementException("Not able to get Customer Info for customer " + custRate.getCustID());
        	}
        }else{
           	System.out.println("Will not make invoiceData nextBill date is null for customer " 
           					   + custRate.getCustID() + " Rate Group :: " + custRate.getRateGroupID());
            throw new SettlementException("Will not make invoiceData nextBill date is null for customer " 
           								  + custRate.getCustID() + " Rate Group :: " + custRate.getRateGroupID());
        }
        return result;
    }
	
/**
**	This function is called after the whole process
**/
	public void endProcess(){
		System.out.println("end process called :: ");
	}
	
	/** 
	**	This method is used to get billdata for a customer to make invoice data 
	** 	for period last settlement date and next bill date.
	***/
	protected Collection getBillDataForCustomer(Collection customerIds, Date 
		lastSettlementDate, Date nextBillDate){
        Collection collection = null;
        BillDataHelper billDataHelper = getBillDataHelper();
        //getting data
        debugln("Going to get data for customer Last SettlementDate " +lastSettlementDate+" Next Bill Date "+nextBillDate);
        collection = billDataHelper.getSettlementDataForCustomerID(customerIds, lastSettlementDate, nextBillDate);
        return collection;
    }

	protected BillDataHelper getBillDataHelper(){
        if (m_billDataHelper == null)
            m_billDataHelper = new BillDataHelper(getServerContext());
        return m_billDataHelper;
    }

	private BillingCycleDataProvider getBillDaysCache(){
        if (m_billDaysCache == null)
            m_billDaysCache = new BillingCycleDataProvider(getServerContext());
        return m_billDaysCache;
    }

	protected NewBillingCycleHelper getBillingCycle(){
        if (m_billingCycleHelper == null)
        	m_billingCycleHelper = new NewBillingCycleHelper(getServerContext());
        return m_billingCycleHelper;
    }

	protected Collection getCustomerForSettlement(RateGroupInfo rateGroup){
        CustomerRateHelper customerRateHelper =  getCustomerRateHelper();
        debug("Going to get Customer for settlement for rate group " + rateGroup.getRateGroupID());
        return customerRateHelper.getCustomerForSettlement(rateGroup, ConstantDate.DB_DATE);
    }

	protected CustomerHelper getCustomerHelper(){
        if (m_customerHelper == null){
            m_customerHelper = new CustomerHelper(getServerContext());
        }
        return m_customerHelper;
    }
	protected CustomerInfo getCustomerInfo(String custID){
        CustomerInfo custInfo = null;
        AbstractDataObjectHelper customerHelper = getCustomerHelper();
        Collection collection = new Vector();
        collection.add(custID);
        debugln("Going to get customer " + custID);
        collection = customerHelper.getCollectionByID(collection);
        if (collection != null && ! collection.isEmpty()){
            // The first customer returned is used. Null means the customer was not found, and
            // doSettlement then throws.
            custInfo = (CustomerInfo)collection.iterator().next();
        }
        return custInfo;
    }

	private CustomerRateHelper getCustomerRateHelper(){
        if (m_custRateHelper == null)
            m_custRateHelper = new CustomerRateHelper(getServerContext());
        return m_custRateHelper;
    }
	protected Collection getCustomerRateInfo(String custID){
        
        CustomerRateHelper customerRateHelper =  getCustomerRateHelper();
        Collection collection = new Vector();
        collection.add(custID);
        debugln("Going to get CustomerRate  for customer " + custID);
        collection = customerRateHelper.getByCustomerID(collection);
        return collection;
    }

	protected InvoiceData getInvoiceData(BillDataInfo billData, CustomerInfo custInfo, 
		RateGroupInfo rateGroup, CustomerRateInfo custRate){
		System.out.println("Getting Invoice Data...");
        InvoiceData invoiceData = new InvoiceData();
        // The id is left null for the insert to fill, and the invoice starts as not done.
        invoiceData.setInvoiceID(null);
        invoiceData.setCustID(billData.getCustID());
        float qty = getQtyAfterFreeDays(billData, custInfo, rateGroup, custRate);
        invoiceData.setQty(qty);
        invoiceData.setAmount(qty * billData.getRate());
        invoiceData.setUomID(billData.getUomID());
        invoiceData.setServiceID(getServiceID());
        invoiceData.setInvoiceDone(false);
        invoiceData.setRateGroupID(billData.getRateGroupID());
        invoiceData.setRemark(getRemark());
        return invoiceData;
    }
	
	/** All customer ids passed in parameter collection whcih have usage base rate group.
	*   This does not check customer should settled by current cycle time.
	*   It runs for all given customer for all their rate groups
	*   It does not keep invoice data
	* @param custIDs  are the collection of the string for which will make invoice data
	* @return Collection of invoiceData made on current time
	**/
	public Collection getInvoiceDataCustomerWise(Collection custIDs){
	    Collection result = null;
	    // Preview mode: results are computed and returned, but every settlement transaction is
	    // rolled back. Unlike the rate-group path, moveNoInvoiceDataToLog is not called here.
	    m_previoue=true;
	    result = new Vector();
	    Collection collection = null;
	    CustomerRateInfo custRate = null;
	    if (custIDs != null && ! custIDs.isEmpty()){
	        for(Iterator it = custIDs.iterator(); it.hasNext();){
	            collection = getCustomerRateInfo((String)it.next());
	            // Reassigning collection inside this loop does not change which rates are visited,
	            // because the loop uses an iterator obtained beforehand.
	            for(Iterator iterator = collection.iterator(); iterator.hasNext();){
	            	custRate = (CustomerRateInfo)iterator.next();
	            	collection = getInvoiceDataForCustomer(custRate);
	            	if(collection != null && !collection.isEmpty())
	                    result.addAll(collection);
	            }
	        }
	    }
	    return result;
	}
	private Collection getInvoiceDataForCustomer(CustomerRateInfo custRate){
	    Collection result = new Vector();
	    Collection collection = null;
	    RateGroupInfo rateGroup = null;
	    if (custRate != null){
	    	rateGroup = getRateGroup(custRate.getRateGroupID());
	        if (rateGroup != null){
	            try{
	                collection = doSettlement(custRate, rateGroup);
	                if (collection != null && ! collection.isEmpty())
	                    result.addAll(collection);
	            }catch(SettlementException e){
	            	System.out.println(e.getMessage());
	            }
	        }
	    }
	    return result;
	}
	private Collection getInvoiceDataForRateGroup(RateGroupInfo rateGroup){
	    this.debugln(" Going to get data Invoice data for rate group " + rateGroup.getRateGroupID());
	    Collection invoiceData = null;
	    CustomerRateInfo custRate = null;
	    Collection listOfCustomer = new Vector();
	    Collection result = new Vector();
	    if (rateGroup != null){
	            listOfCustomer = getCustomerForSettlement(rateGroup);
	            if ((listOfCustomer != null) && (!listOfCustomer.isEmpty())){
	            	for(Iterator it = listOfCustomer.iterator();it.hasNext();){
		                custRate = (CustomerRateInfo)it.next();
		                //all the records which will not be made invoice data for this
		                //customer would be move to log
		                moveNoInvoiceDataToLog(custRate);
		                // A failing customer is reported and skipped, so the rest of the rate
		                // group is still settled.
		                try{
		                    invoiceData = doSettlement(custRate, rateGroup);
		                    if(invoiceData != null && ! invoiceData.isEmpty())
		                        result.addAll(invoiceData);
		                }catch(SettlementException e){
		                    System.out.println(e.getMessage());
		                }
		            }	            
	            }else{
	               	System.out.println(" No customer found for RateGroup " + rateGroup.getRateGroupID());
	            }           
	    }
	    return result;
	}
	/** Collection of string of rate group ids passed for which will make invoice data. 
	* This method should pass all customer associated to those rate groups
	* @param rateGroupIDs collection of rate group id strings
	* @return Collection
	*/
	public Collection getInvoiceDataRateGroupWise(Collection rateGroupIDs){
	    Collection result = null;
	    // Preview mode as well. Ids with no matching rate group are skipped.
	    m_previoue=true;
	    result = new Vector();
		String str="";
		RateGroupInfo rateGroup = null;
	    Collection collection = null;
	    if (rateGroupIDs != null && ! rateGroupIDs.isEmpty()){
	        for(Iterator it = rateGroupIDs.iterator(); it.hasNext();){
	            str = (String)it.next();
	            rateGroup = getRateGroup(str);
	            if (rateGroup != null){
	                collection = getInvoiceDataForRateGroup(rateGroup);
	                if (collection != null && ! collection.isEmpty())
	                    result.addAll(collection);
	            }
	        }
	    }
	    return result;
	}
	public Collection getList(int processID){
		Collection list = null;
		// Only PROCESS_COUNT yields a list. Any other id returns null.
		if(processID == PROCESS_COUNT){
			list = new Vector();
			RateGroupInfo rateGroup = null;
			Collection col = getRateGroupList();
			if(col == null)
				return list;
			Iterator it= col.iterator();
			while(it.hasNext()){
				rateGroup = (RateGroupInfo)it.next();
				// Reusing col is harmless here because the loop already holds its iterator.
				col = getCustomerForSettlement(rateGroup);
				list.addAll(col);
			}	
		}
		return list;
	}
	/***
	 * @param BillingCycleID
	 * @param lastSettlementDate
	 * @return next bill date for a customer
	 */
	public Date getNextBillDateForCustomer(String BillingCycleID, Date lastSettlementDate){
		return getBillDaysCache().getNextBillDate(BillingCycleID, lastSettlementDate);
	}

	/** 
	 * Used by moveNoInvoiceDataToLog to get bill data for which invoice data never be made
	 * @param customerIds
	 * @param lastSettlementDate
	 */
protected Collection getNoInvoiceBillDataForCustomer(Collection customerIds, Date lastSettlementDate){
		return getBillDataHelper().getDataForNoInvoiceForCustomer(customerIds, lastSettlementDate);
	}
	/** 
	 * setting processID for these implementation 
	 */
	public int getProcessCount(){
		return PROCESS_COUNT;
	}
	protected float getQtyAfterFreeDays(BillDataInfo billData, CustomerInfo custInfo, 
			RateGroupInfo rateGroup, CustomerRateInfo custRate){
			println("Over right this method getQtyAfterFreeDays " + getClass().getName(),INFO);
        	// The base version yields 0, so every invoice made here has quantity and amount 0
        	// unless a subclass overrides this.
        	return 0;
	}

	protected RateGroupInfo getRateGroup(String rateGroupID){
        RateGroupInfo rateGroup = null;
        RateGroupHelper helper = getRateGroupHelper();
        debugln("Going to get Rategroup " + rateGroupID);
        Collection collection = helper.getByRateGroupID(rateGroupID);
        // The first match wins. Null is returned when there is none, and callers then skip that
        // rate group.
        if(collection != null && ! collection.isEmpty()){
            Iterator it = collection.iterator();
            if(it.hasNext())
                rateGroup = (RateGroupInfo)it.next();
        }else{
        	println("No rate group found for rate group id " +rateGroupID);
        }
        return rateGroup;
    }

	protected RateGroupHelper getRateGroupHelper(){
        if (m_rateGroupHelper == null)
        	m_rateGroupHelper = new RateGroupHelper(getServerContext());
        return m_rateGroupHelper;
    }
	/***
	 * @return Collection of RateGroupInfo
	 * return list of all rate group for which we will run settlement
	 * 
	 */
	protected Collection getRateGroupList(){
        Collection collection = null;
        Collection result = null;
        CustomerRateHelper customerRateHelper =  getCustomerRateHelper();
        debugln(" Going to get RateGroup Id for usage base Customer for "+getServiceID());
        collection = customerRateHelper.getRateGroupIdForUsageBaseCustomer(getServiceID());
        // Returns null when the service has no usage-based rate group ids. doSettlement() reports
        // that case instead of iterating.
        if (collection != null && ! collection.isEmpty()){
	           result = getRateGroupHelper().getByRateGroupID(collection);
	           debugln("No. of rategroup found "+result.size());    
        }else {
        	println("No  RateGroup id found for customer of service "+getServiceID(),INFO);
        }
        return result;
    }
	protected String getRemark(){
		return "Usage base";
	}
	protected String getServiceID(){
		// The base version returns null. Subclasses give their service here. It selects the rate
		// groups and is stamped on each invoice.
		return null;
	}
	protected boolean includePreviousBillingCycleRecords(){
        boolean result = false;
        
        String val;
        try{
        	 // The option is read once and cached. Only "true", after trimming and in any case,
        	 // enables it. A failed read returns false and leaves the cache empty, so the option
        	 // is read again on the next call.
        	 if(m_bIncludePreviousBillingCycleData == null){
        		 val =new OptionsHelper(getServerContext()).getValueForKey("INCLUDE_PREVIOUS_BILL_CYCLE_DATA");
        		 if(val != null && val.trim().equalsIgnoreCase("true")){
        			 result = true;
                 }
        		 m_bIncludePreviousBillingCycleData=new Boolean(result);
       		}else{
       			result = m_bIncludePreviousBillingCycleData;
       		}
        }catch(Exception e){
        	printStackTrace(e,ERROR);
        	
        }
        
        return result;
    }	
	/**
**	This fucation is called when we want to make invoice Data.
**	To make invoice data make object of billdata and Rate Group info.
** 	This function will not check for customer status.
** 	For a given colleciton of billing data it will return a table of the invoice data made
** 	for the usage of a customer on that interval, keyed by customer id.
*/
protected Hashtable makeInvoiceData(Collection billData, CustomerInfo custInfo, 
	RateGroupInfo rateGroup, CustomerRateInfo custRate){

    // Rows are merged into one invoice while customer id, rate group id and unit id match the head
    // row of the current group. The last two are compared ignoring case. Any change closes the
    // group. Rows with the same key merge only when they are adjacent, so the bill data must
    // arrive ordered by these keys.
    BillDataInfo billDataInfo;
    //bill data the current invoice data was started from
    BillDataInfo headBillData;
    InvoiceData invoiceData = null;
    Hashtable table = null;
    Collection collection = null;
    Collection coll = null;
    System.out.println(" In make invoice Data " + billData.size());
    Iterator it = null;
    table = new Hashtable();
    // Empty input gives null rather than an empty table. doSettlement only calls this with
    // non-empty data.
    if (billData.size() == 0)
        return null;
    else if (billData.size() == 1){
        it = billData.iterator();
        billDataInfo = (BillDataInfo)it.next();
        invoiceData = getInvoiceData(billDataInfo, custInfo, rateGroup, custRate);
        updateDatesInInvoiceData(invoiceData,billDataInfo);
        collection = new Vector();
        collection.add(billDataInfo);
        coll = new Vector();
        coll.add(invoiceData);
        if(updateInvoiceData(invoiceData, collection, custRate, custInfo, rateGroup) == collection.size())
            table.put(invoiceData.getCustID(), coll);
        else 
            table.remove(custRate.getCustID());
        
    }else{
        it = billData.iterator();
        headBillData = (BillDataInfo)it.next();
        invoiceData = getInvoiceData(headBillData, custInfo, rateGroup, custRate);
        updateDatesInInvoiceData(invoiceData,headBillData);
        collection = new Vector();
        collection.add(headBillData);
        coll = new Vector();
        while(it.hasNext()){
            billDataInfo = (BillDataInfo)it.next();
            println("Stop Time in nextbilldata: "+billDataInfo.getStopTime());
            if (headBillData.getCustID().equals(billDataInfo.getCustID())){
                if (headBillData.getRateGroupID().equalsIgnoreCase(billDataInfo.getRateGroupID())){
                    if (headBillData.getUomID().equalsIgnoreCase(billDataInfo.getUomID())){
                        
                        // Quantities add up, and each row adds its own quantity times its own
                        // rate. Rows of qty 2 at rate 1.5 and qty 3 at rate 2 give qty 5 and
                        // amount 9, not 5 times a single rate.
                        float qty = invoiceData.getQty();
                        float amt = invoiceData.getAmount();
                        float newQty = getQtyAfterFreeDays(billDataInfo, custInfo, rateGroup, custRate); 
                        invoiceData.setQty(qty + newQty);
                        invoiceData.setAmount(amt + (newQty * billDataInfo.getRate()));
                        //updating invoice data time period
                        updateDatesInInvoiceData(invoiceData,billDataInfo);
                        collection.add(billDataInfo);
                    }else{
                        /* adding dates in invoice data*/
                        updateDatesInInvoiceData(invoiceData,headBillData);
                        // A group counts as done only when every one of its rows was moved to the
                        // log. On any shortfall the customer's entry is removed and the table is
                        // returned at once, leaving later rows unprocessed.
                        if(updateInvoiceData(invoiceData, collection, custRate, custInfo, rateGroup) == collection.size()){
                            coll  = (Vector)(((Hashtable)table).get(invoiceData.getCustID()));
                            if (coll == null)
                                coll = new Vector();
                            coll.add(invoiceData);
                            ((Hashtable)table).put(invoiceData.getCustID(), coll);
                        }else{
                            ((Hashtable)table).remove(custRate.getCustID());
                            return table;
                        }
                        collection.clear();
                        headBillData = billDataInfo;
                        collection.add(billDataInfo);
                        invoiceData = getInvoiceData(headBillData, custInfo, rateGroup, custRate);
                        updateDatesInInvoiceData(invoiceData,headBillData);
                    }
                }else{
                    updateDatesInInvoiceData(invoiceData,headBillData);
                    if(updateInvoiceData(invoiceData, collection, custRate, custInfo, rateGroup) == collection.size()){
                        coll  = (Vector)(((Hashtable)table).get(invoiceData.getCustID()));
                        if (coll == null)
                            coll = new Vector();
                        coll.add(invoiceData);
                        ((Hashtable)table).put(invoiceData.getCustID(), coll);
                    }else{
                        ((Hashtable)table).remove(custRate.getCustID());
                        return table;
                    }
                    collection.clear();
                    headBillData = billDataInfo;
                    collection.add(billDataInfo);
                    invoiceData = getInvoiceData(headBillData, custInfo, rateGroup, custRate);
                    updateDatesInInvoiceData(invoiceData,headBillData);
                }
            }else{
                updateDatesInInvoiceData(invoiceData,headBillData);
                if(updateInvoiceData(invoiceData, collection, custRate, custInfo, rateGroup) == collection.size()){
                    coll  = (Vector)(((Hashtable)table).get(invoiceData.getCustID()));
                    if (coll == null)
                        coll = new Vector();
                    coll.add(invoiceData);
                    ((Hashtable)table).put(invoiceData.getCustID(), coll);
                    
                }else{
                    ((Hashtable)table).remove(custRate.getCustID());
                    return table;
                }
                collection.clear();
                headBillData = billDataInfo;
                collection.add(billDataInfo);
                invoiceData = getInvoiceData(headBillData, custInfo, rateGroup, custRate);
                updateDatesInInvoiceData(invoiceData,headBillData);
            }
        }
        if(updateInvoiceData(invoiceData, collection, custRate, custInfo, rateGroup) == collection.size()){
            coll  = (Vector)(((Hashtable)table).get(invoiceData.getCustID()));
            if (coll == null)
                coll = new Vector();
            coll.add(invoiceData);
            ((Hashtable)table).put(invoiceData.getCustID(), coll);
        }else{
            ((Hashtable)table).remove(custRate.getCustID());
        }
    }
    return table;

}
	/** 
	** In over ride method move all data for which data is made to bill data log.
	** return the number of records moved to bill data Log.
	*
	**/
protected int moveBillDataToLog(Collection billData, String invoiceDataID){
        println("Over right this method moveBillDataToLog " + getClass().getName(),INFO);
        // The base version moves nothing and returns 0, which never equals a group size of at
        // least 1. Without an override, updateInvoiceData always reports failure and no invoice
        // data is kept. moveNoInvoiceDataToLog also never commits when it finds rows.
        return 0;
    }
	/**
** Check if there is bill days data for which invoice data would not be made
** for a customer then move those days to bill data log and do not touch
** next bill date for neither rate group nor for customer
**/
protected void moveNoInvoiceDataToLog(CustomerRateInfo customerRate){
        long dataMoved = 0;
        boolean bTx = false;
        // When previous-cycle data is included, nothing is moved and no transaction is opened.
        if (!includePreviousBillingCycleRecords()){
            beginTransaction();
            try{
                Collection collection = new Vector();
                collection.add(customerRate.getCustID());
                Collection result = null;
                Date lastBilled = null;
                // Rows found for the last billed date, or for the creation date when the customer
                // was never billed, are moved to the log in a transaction of their own. It commits
                // only when every row moved, or none were found, and preview is off.
                if (customerRate.getLastBilled() == null){
                    CustomerInfo customerInfo = getCustomerInfo(customerRate.getCustID());
                    if(customerInfo != null)
                        lastBilled = customerInfo.getCreateDate();
                }else{
                    lastBilled = customerRate.getLastBilled();
                }
                //get data from bill data
                result = getNoInvoiceBillDataForCustomer(collection, lastBilled);
                if (result != null && ! result.isEmpty()){
                    debugln("Got data in bill data for which invoicedata will no be created for customer : "+customerRate.getCustID()
                    		+" and Last Bill Date "+customerRate.getLastBilled());
                    dataMoved = moveBillDataToLog(result, null);
                    if (dataMoved == result.size())
                        bTx = true;
                    else
                        println("Unable to move billdata to bill data log for customer " + customerRate.getCustID() 
                        		+" how's last bill date is " + customerRate.getLastBilled(),INFO);
                }else
                    bTx = true;
            }finally{
                endTransaction(bTx && !m_previoue);
            }
        }
    }
	/**
	**	This function is called after the whole process
	**/
	public void postProcess(int processID){
		System.out.println("post process called :: ");
	}
	/**
	**	This function is called prior to staring whole process
	**/
	public void preProcess(int processID){
		System.out.println("pre process called :: ");
	}
	/**
	**	This function is proide all data whcih agent thinks that required to 
	**	process further.
	**/
	public void processList(int processID, Collection collection){
        CustomerRateInfo custRate = null;
        RateGroupInfo rateGroup = null;
        Collection result = null;
		if(processID == PROCESS_COUNT){
			debugln("Going to get data Invoice data");
        	result = new Vector();
        	// Real run, so settlement transactions commit. Other process ids are only reported.
        	m_previoue=false;
	        if (collection != null && ! collection.isEmpty()){
	            for(Iterator it = collection.iterator(); it.hasNext();){
	                custRate = (CustomerRateInfo)it.next();
	                rateGroup = getRateGroup(custRate.getRateGroupID());
	                moveNoInvoiceDataToLog(custRate);
	                try{
	                	// collection is reassigned, but the loop keeps its own iterator over the
	                	// list passed in.
	                	collection = doSettlement(custRate, rateGroup);
	                	if(collection != null && ! collection.isEmpty())
	                		result.addAll(collection);
	               	}catch(SettlementException e){
	                   	System.out.println(e.getMessage());
	               	}
	            }
	        }else
	           	System.out.println("No customer found");
        }else{
        	System.out.println("no process found");
        }
    }
	public void setPreview(boolean preview){
		if(preview)
			m_previoue=true;
		else
			m_previoue=false;
	}
	/*
	 * Runs the billing cycle for the customer and rate group and, if it succeeds,
	 * stores the given date as last settlement date of the customer rate.
	 * 
	 * @param custInfo
	 * @param custRate
	 * @param rateGroup
	 * @param lastSettlementDate
	 * @return true if billing cycle and update both succeed
	 */
	private boolean updateBillingCycle(CustomerInfo custInfo, CustomerRateInfo custRate,
            RateGroupInfo rateGroup, Date lastSettlementDate){
        ResultObject resultObject = null;
        NewBillingCycleHelper billingCycleHelper = null;
        boolean bTx = false;
        billingCycleHelper = getBillingCycle();
        debugln("Going to run Billing Cycle for customer " + custInfo.getCustID() + " RateGroup " +
        	rateGroup.getRateGroupID() );
        bTx = billingCycleHelper.runBillingCycle(custInfo, custRate, rateGroup);
        // The customer rate is updated only after the billing cycle succeeds. The method returns
        // true only when both succeed.
        if(bTx){
            // The date is set on custRate before the update is tried. The object keeps it even
            // when the update fails or the transaction is rolled back, and doSettlement reads it
            // back as the start of the next pass.
            custRate.setLastSettlementDate(lastSettlementDate);
            debugln("Going to update CustRate for customer " + custRate.getCustID() +  " rate group " +custRate.getRateGroupID() );
            resultObject = getCustomerRateHelper().update(custRate);
	        if (resultObject.isError())
	            bTx =  false;
	        else
	            bTx = true;
        }
        return bTx;
    }
	private void updateDatesInInvoiceData(InvoiceData invoiceData,BillDataInfo billDataInfo){
    	// Widens the invoice period to cover the row, so the earliest start and the latest stop
    	// win. An invoice spanning the 1st to the 10th and a row from the 5th to the 12th give the
    	// 1st to the 12th.
    	Date temp1=invoiceData.getStartBillTime();
    	Date temp2=invoiceData.getStopBillTime();
    	Date temp3=null;
    	Date temp4=null;
    	if(temp1==null)temp3=billDataInfo.getStartTime();
    	else {
    		if(temp1.after(billDataInfo.getStartTime()))
    			temp3=billDataInfo.getStartTime();
    		else
    			temp3=temp1;
    	}

    	println("Invoice Data Stop Time: "+temp2+", Bill Data Stop Time: "+billDataInfo.getStopTime(),LOG);
    	if(temp2==null)temp4=billDataInfo.getStopTime();
    	else
    	{
    		if(temp2.before(billDataInfo.getStopTime()))
    			temp4=billDataInfo.getStopTime();
    		else temp4=temp2;
    	}
    	
    	invoiceData.setStartBillTime(temp3);
    	invoiceData.setStopBillTime(temp4);
    }
	private int updateInvoiceData(InvoiceData invoiceData, Collection collection,
            CustomerRateInfo custRate, CustomerInfo custInfo, RateGroupInfo rateGroup){
		if(invDataHelper == null){
			invDataHelper=new InvoiceDataHelper(getServerContext());
		}
        // Returns -1 when the insert fails, otherwise the number of rows moved to the log. Callers
        // compare the result with the group size. The moved rows are tied to the id of the
        // inserted record.
        int i = -1;
        Date stopDate = null ;
        Date startDate = custRate.getLastSettlementDate();
        ResultObject resultObject = null;
        stopDate = custRate.getNextBill();
        if(startDate == null){
        	startDate = custInfo.getCreateDate();
        }
        stopDate = getNextBillDateForCustomer(custRate.getBillingCycleID(), startDate);
       	resultObject = invDataHelper.insert(invoiceData);
       	if(!resultObject.isError()){
           i = moveBillDataToLog(collection, ((InvoiceData)resultObject.getObject()).getInvoiceDataID());	
        }
        return i;
    }
}
