/*
 * Builds SQL-style conditions on billed call records for a set of customers and hands them to the
 * inherited getCollectionWithCondition. The table name and call start and end column names come
 * from protected getters that return null in this class, so a subclass provides them. One option,
 * read through OptionsHelper and cached, decides whether settlement queries keep records ending
 * before the cycle start.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;

public class BillDataHelper extends JISPTranHelper
{
	private String m_strPrimaryKey = null;
	private int m_iCurrentKey = -1;
	private Boolean m_bIncludePreviousBillingCycleData = null;
	
	/**
	 * Constructor method for create new object of a DBHelper
	 * @param context IServerContext interface of server
	 */
	public BillDataHelper(IServerContext context) {
		super(context);
	}
	
	protected String getBillDataTable()
	{
	    return null;
	}
	
	protected String getCallEndField()
	{
	    return null;
	}
	
	protected String getCallStartField()
	{
	    return null;
	}
	
	public Collection getDataForNoInvoiceForCustomer(Collection custIDs, Date billDate)
	{
	    String condition = getWithCondition(custIDs, " or ", 
	            getBillDataTable()+".custid");
	    
	    // Strict less-than: a call ending exactly at billDate is left out.
	    condition += " and "+getCallEndField()+ " < "+str(billDate);
	    return this.getCollectionWithCondition(condition);
	}
	
	public Collection getSettlementDataForCustomerID(Collection custIDs, Date callStartDate, Date callEndDate)
	{
	    String condition = getWithCondition(custIDs, " or ", 
	                                        getBillDataTable()+".custid")+" and ";
	    
	    // When the option is on, the lower bound is dropped, so the condition becomes the custid
	    // match plus call end before callEndDate, pulling in earlier cycles' records.
	    if(!includePreviousBillingCycleRecords())
	        condition += getCallEndField()+" > "+str(callStartDate)+" and ";
	    
	    condition += getCallEndField()+" < "+str(callEndDate);
	    
	    return this.getCollectionWithCondition(condition);
	}

	protected boolean includePreviousBillingCycleRecords()
	{
	    boolean include = false;
	    try
	    {
	        // The option is read once and kept in a Boolean; null means it has not been read yet.
	        if(m_bIncludePreviousBillingCycleData == null)
	        {
	            OptionsHelper helper = new OptionsHelper(getServerContext());
	            String value = helper.
	                getValueForKey("INCLUDE_PREVIOUS_BILL_CYCLE_DATA");
	            
	            // Only the text true, in any case and with surrounding spaces, turns the option
	            // on; a missing key or any other value means false.
	            if((value != null) && (value.trim().equalsIgnoreCase("true")))
	                include = true;
	            
	            m_bIncludePreviousBillingCycleData = new Boolean(include);
	        }
	        else
	            include = m_bIncludePreviousBillingCycleData.booleanValue();
	    }
	    catch(Exception e)
	    {
	        // On failure the method returns false and the cached value stays null, so the next
	        // call reads the option again.
	        printStackTrace(e, ERROR);
	    }
	    
	    return include;
	}
}
