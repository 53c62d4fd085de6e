package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.RateGroupInfo;

/**
 * This is the main helper class to implement the billing cycle functionality. 
 * It processes the customer-rate records that are due for billing and makes 
 * invoices for them.
 *
 */
public class BillingCycleHelper extends JISPBLHelper
{
    private CustomerHelper m_hlpCustomer = null;
    private CustomerRateHelper m_hlpCustRate = null;
    private RateGroupHelper m_hlpRateGroup = null;
    private OptionsHelper m_hlpOptions = null;
    private DoInvoiceServiceHelper m_hlpInvoice = null;
    private RateGroupCache m_rgCache = null;
    private CustomerCache m_custCache = null;
    private BillingCycleDataProvider m_billDaysCache = null;
    
    /**
     * Basic contructor to prepare the helper with an IServerContext object.
     * 
     * @param context IServerContext object to be used for preparing the helper.
     */
    public BillingCycleHelper(IServerContext context)
    {
        super(context);
        // Created eagerly, unlike the other helpers, which are built on first use.
        m_billDaysCache = new BillingCycleDataProvider(context);
    }
    
    /**
     * Utility method to add specified number of months to the specified date
     * and return the modified value.
     * 
     * @param currentDate Date object to which months are to be added.
     * @param monthsToBeAdded the number of months by which input date is to be
     * modified.
     * @return Modified date adding the specified number of months.
     */
    private Date addMonths(Date currentDate, int monthsToBeAdded)
    {
        // GregorianCalendar clamps the day to the target month's length, so Jan 31 plus 1 month
        // gives Feb 28, or Feb 29 in a leap year. The default time zone is used.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(currentDate);
        cal.add(Calendar.MONTH, monthsToBeAdded);
        return cal.getTime();
    }

    /**
     * Create and retrieve a CustomerHelper for information retrieval purpose.
     * 
     * @return a CustomerHelper object for the caller.
     */
    protected CustomerHelper getCustomerHelper()
    {
        // Lazily creates one instance per BillingCycleHelper through the overridable
        // getNewCustomerHelper factory.
        if(m_hlpCustomer == null)
            m_hlpCustomer = getNewCustomerHelper();
        
        return m_hlpCustomer;
    }
    
    /**
     * Create and retrieve a CustomerRateHelper for information retrieval 
     * purpose.
     * 
     * @return a CustomerRateHelper object for the caller.
     */
    protected CustomerRateHelper getCustomerRateHelper()
    {
        if(m_hlpCustRate == null)
            m_hlpCustRate = getNewCustomerRateHelper();
        
        return m_hlpCustRate;
    }

    /**
     * Create and retrieve a DoInvoiceServiceHelper for information retrieval 
     * purpose.
     * 
     * @return a DoInvoiceServiceHelper object for the caller.
     */
    protected DoInvoiceServiceHelper getDoInvoiceServiceHelper ()
    {
        if(m_hlpInvoice == null)
            m_hlpInvoice = new DoInvoiceServiceHelper(getServerContext());
        
        return m_hlpInvoice;
    }
    
    /**
     * Create and retrieve a CustomerHelper for information retrieval purpose.
     * This method always returns a new instance of the CustomerHelper.
     * 
     * @return a new CustomerHelper object for the caller.
     */
    protected CustomerHelper getNewCustomerHelper()
    {
        // Subclasses can override this to supply a different helper. The caching getter calls it
        // at most once.
        return new CustomerHelper(getServerContext());
    }

    /**
     * Create and retrieve a CustomerRateHelper for information retrieval 
     * purpose. This method always returns a new instance of the 
     * CustomerRateHelper.
     * 
     * @return a new CustomerRateHelper object for the caller.
     */
    protected CustomerRateHelper getNewCustomerRateHelper()
    {
        return new CustomerRateHelper(getServerContext());
    }
    
    /**
     * Create and retrieve a OptionsHelper for information retrieval 
     * purpose. This method always returns a new instance of the 
     * OptionsHelper.
     * 
     * @return a new OptionsHelper object for the caller.
     */
    protected OptionsHelper getNewOptionsHelper()
    {
        return new OptionsHelper(getServerContext());
    }
    
    /**
     * Create and retrieve a RateGroupHelper for information retrieval 
     * purpose. This method always returns a new instance of the 
     * RateGroupHelper.
     * 
     * @return a new RateGroupHelper object for the caller.
     */
    protected RateGroupHelper getNewRateGroupHelper()
    {
        return new RateGroupHelper(getServerContext());
    }
    
    /**
     * This method returns the next date to be considered as the bill date for 
     * the a billing cycle id. The method calculates the next bill date based 
     * on the cycle id and lastBilled parameters.
     * 
     * @param billingCycleID Id of the billing cycle for which bill date is to 
     * be extracted.
     * @param lastBilled Last bill date for the customer/billing cycle.
     * @return Date on which the next bill would be generated.
     */
    private Date getNextBillDate(String billingCycleID, Date lastBilled)
    {
        return m_billDaysCache.getNextBillDate(billingCycleID, lastBilled);
    }    

    /**
     * Create and retrieve a OptionsHelper for information retrieval 
     * purpose.
     * 
     * @return a OptionsHelper object for the caller.
     */
    protected OptionsHelper getOptionsHelper()
    {
        if(m_hlpOptions == null)
            m_hlpOptions = getNewOptionsHelper();
        
        return m_hlpOptions;
    }

    /**
     * Create and retrieve a RateGroupHelper for information retrieval 
     * purpose.
     * 
     * @return a RateGroupHelper object for the caller.
     */
    protected RateGroupHelper getRateGroupHelper()
    {
        if(m_hlpRateGroup == null)
            m_hlpRateGroup = getNewRateGroupHelper();
        
        return m_hlpRateGroup;
    }

    /**
     * Method to start the billing process for a CustomerRateInfo object.
     * 
     * @param custRate CustomerRateInfo object for which the invoice/bill is to 
     * be made.
     * @return ResultObject to denote the error condition, if any.
     */
    protected ResultObject makeInvoice(CustomerRateInfo custRate)
    {
        String customerID = custRate.getCustID(); 
        // -10 is overwritten on every path. It becomes -4 when no next bill date could be found.
        ResultObject retval = new ResultObject(-10,null);
        
        // The order matters. updateBillDates moves lastBilled to DB_DATE and nextBill to the
        // following cycle date before the invoice is made, so the invoice period is the new
        // lastBilled through the new nextBill.
        if(updateBillDates(custRate))
        {
            //do invoice for this customer
            retval = getDoInvoiceServiceHelper().
                doInvoiceForCustomer(customerID, custRate.getLastBilled(), 
                                     custRate.getNextBill());
                
            // The updated dates are persisted only after a successful invoice. m_hlpCustRate is
            // used directly, so getCustomerRateHelper must already have been called, as
            // runBillingCycle does.
            if (!retval.isError())
                retval = m_hlpCustRate.update(custRate);
        }
        else
            retval.setErrorCode(-4);            

        println("DoInvoice executed for customer "+customerID+
                " with result "+retval.getErrorCode());
        return retval;
    }

    /**
     * This method processes each Customer-RateGroup combination before the 
     * invoice is made. 
     * This method is to be over ridden by clients to customize the logic.
     * 
     * @param custRate CustomerRateInfo object for which the billing processing
     * is to be done.
     * @param cust CustomerInfo object for which the billing processing
     * is to be done.
     * @param rg RateGroupInfo object for which the billing processing
     * is to be done.
     * @return ResultObject to indicate error condition, if any.
     */
    protected ResultObject processBillingRecord(CustomerRateInfo custRate, 
            						CustomerInfo cust, RateGroupInfo rg)
    {
        // The default accepts every record. Returning an error here skips makeInvoice and rolls
        // the cycle back.
        return new ResultObject(0,custRate);
    }
    
    /**
     * This method runs the billing process for all the customer-Rate Groups 
     * that are due for billing on the given date as specified by the bill date.
     * 
     * @return ResultObject object to indicate the condition of execution of the
     * billing process.
     */
    public ResultObject runBillingCycle()
    {
        println("Starting billing cycle at local time "+(new Date()));
        
        Collection collCustRates = 
            getCustomerRateHelper().
                getCollectionForNextBillDate(ConstantDate.DB_DATE);
        
        int retval = 0;
        
        if((collCustRates != null) && (!collCustRates.isEmpty()))
        {
            println("Total cust-rate records to process : "+
                    collCustRates.size());
            
            // The caches are built only when there are records to process. updateBillDates reads
            // them, so it relies on being called from within this loop.
            m_rgCache = new RateGroupCache(getRateGroupHelper());
            m_custCache = new CustomerCache(getCustomerHelper());
            
            Iterator it = collCustRates.iterator();
            while(it.hasNext())
            {
                CustomerRateInfo custRate = (CustomerRateInfo) it.next();
                
                CustomerInfo cust = 
                    m_custCache.getCustomerInfo(custRate.getCustID());
                
                RateGroupInfo rg = 
                    m_rgCache.getRategroupInfo(custRate.getRateGroupID());
                
                // A record with no matching customer or rate group is skipped without opening a
                // transaction and is not counted.
                if((cust != null) && (rg != null))
                {
                    boolean bCommit = false;
                    ResultObject results = new ResultObject(0, null);
                    
                    Date nextBilledDateTemp = custRate.getNextBill();
                    // compare with the current date and if the bill date is less than current
                    // it means that we have to create the bills for this many cycles
                    Date currentDate = ConstantDate.DB_DATE;
                    // Catches up on missed cycles. If nextBill lags DB_DATE by three cycles, up to
                    // three invoices are made, each in its own transaction. The first error stops
                    // this record's loop only; the outer loop carries on with the next record.
                    while((nextBilledDateTemp.compareTo(currentDate) < 0) && !results.isError() )
                    {
                        // Reset on each pass, so only a pass that ends without error commits. An
                        // exception or error result rolls back just that cycle.
                        bCommit = false;
                        beginTransaction();
                        
                        try
                        {
                            
                            println("Processing billing record for "+custRate);
                            
                            results = processBillingRecord(custRate, cust, rg);
                            
                            if(!results.isError())
                                results = makeInvoice(custRate);
                            
                            // The loop must end even when nextBill does not move forward. This
                            // happens when processBillingRecord fails, or when makeInvoice fails
                            // before advancing nextBill. In that case the temp date is set to
                            // currentDate so the loop condition becomes false.
                            if(nextBilledDateTemp.compareTo(custRate.getNextBill()) < 0)
                            {
                                // get the date for next iteration
                                nextBilledDateTemp = custRate.getNextBill();
                            }
                            else
                            {
                                nextBilledDateTemp = currentDate;
                            }
                            
                            if(!results.isError())
                            {
                            	
                                // Counts committed billing cycles, not records, so one record that
                                // is several cycles behind adds several.
                                retval++;
                                bCommit = true;
                            }
                            
                        }
                        catch(Exception e)
                        {
                            printStackTrace(e);
                            // Sets the error on whatever result was last assigned, possibly
                            // makeInvoice's, so the while condition stops retrying this record.
                            results.setErrorCode(-1);
                        }
                        finally
                        {
                            endTransaction(bCommit);
                        }
                    }
                    
                        
                }
                else
                {
                    println("Error: Custinfo or rategroupinfo null for " +
                            "CustRate info : "+custRate);
                }
            }
        }
        else
            println("No records obtained from cust-rate table for processing.");
        
        // The committed-cycle count goes into the same slot that makeInvoice uses for error codes.
        return new ResultObject(retval, null);
    }
    
    /**
     * This protected method updates the CustomerRateInfo's bill date values 
     * from its billing cycle.
     *
     */
    protected boolean updateBillDates(CustomerRateInfo custRate)
    {
        boolean retval = false;
        
        try
        {
            RateGroupInfo rg = 
                m_rgCache.getRategroupInfo(custRate.getRateGroupID());
            
            CustomerInfo cust = 
                m_custCache.getCustomerInfo(custRate.getCustID());
            
            String settlementCycle = custRate.getBillingCycleID();
            
            // A null result means no next bill date for this cycle, and the method returns false.
            // Any exception, including one from unset caches, also gives false.
            Date nextBillDate = 
                getNextBillDate(settlementCycle, custRate.getNextBill());
            
            if(nextBillDate != null)
                retval = true;
            
            // The record's dates are changed in memory even when false is returned.
            custRate.setLastBilled(ConstantDate.DB_DATE);
            custRate.setNextBill(nextBillDate);
        }
        catch (Exception e)
        {
            printStackTrace(e);
            retval = false;
        }
        
        return retval;
    }
}
