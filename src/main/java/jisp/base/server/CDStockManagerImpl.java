/*
 * Serves the ICDStockManager remote interface by forwarding each call to a CDStockHelper, which
 * does the actual stock work. getNewHelper creates that helper, and every method casts the result
 * of getHelper back to CDStockHelper before delegating. Arguments and results pass through
 * unchanged. The methods differ in error handling: damageBatch, damageCD, both generateCDBatch
 * overloads, getBatchByService, getBatchHeader and retrieveCDBatchDetail catch any Exception,
 * print the stack trace and return null; updateCDParameter does the same but returns 0. All other
 * methods let helper exceptions propagate to the remote caller.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.ICDStockManager;
import jisp.base.RateGroupInfo;

public class CDStockManagerImpl extends DefaultJISPRemoteObject
	implements ICDStockManager
{
 
 public CDStockManagerImpl() throws RemoteException
 {
	 // Like the reader and server-context constructors below, this only passes through to the
	 // DefaultJISPRemoteObject constructor and sets no state of its own.
	 super();
 }
 public CDStockManagerImpl(RemoteReader reader) throws RemoteException
 {
    super(reader);
 }
 
 public CDStockManagerImpl(IServerContext context) throws RemoteException
 {
    super(context);
 } 
 /**
	* Allocates CDs to CSRs from the dealer
	* @param cdInfoList
	*/
   public int allocateCDToCSR(Collection cdInfoList, String dealerId, String userId) throws RemoteException
   {
	// Nothing is caught here, so any runtime exception from the helper reaches the caller.
	return((CDStockHelper)getHelper()).allocateCDToCSR(cdInfoList, dealerId, userId);
   }
		
   /**
	*	  Allocates CDs to a rategroup.
	* @param serialIdList
	*/
   public int allocateCDToRateGroup(Collection serialIdList, String rateGroupId, String userid) throws RemoteException
   {
	return((CDStockHelper)getHelper()).allocateCDToRateGroup(serialIdList,rateGroupId, userid);
   }

	public ResultObject damageBatch(Collection serialIdList) throws RemoteException
	{
		// Any Exception, including a failed cast, is printed and swallowed, so a null result is
		// the only sign of failure.
		try {
			return((CDStockHelper)getHelper()).damageBatch(serialIdList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
 /**
	* Damages the provided collection of CD
	* @param serialIdList
	*/
  public ResultObject damageCD(Collection serialIdList) throws RemoteException
  {
	try {
		// Same swallow-and-return-null pattern as damageBatch, with the return placed inside the
		// catch block.
		return((CDStockHelper)getHelper()).damageCD(serialIdList);
	} catch (Exception e) {
	     e.printStackTrace();
		 return null;
	}
  }

  public int deAllocateCD(String dealerId, Collection serialIds, String userId)throws RemoteException
  {
	// dealerId comes first here, unlike deAllocatePromotionalCD, where the serial ids come first;
	// the helper receives the arguments in the same order.
	return((CDStockHelper)getHelper()).deAllocateCD(dealerId, serialIds , userId);
  }

	public int deAllocatePromotionalCD(Collection serialIds, String rateGroupID)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).deAllocatePromotionalCD(serialIds, rateGroupID);
	}
	
	public int deallocateCDFromCSR(Collection csrIds, String dealerId)throws RemoteException
	{
	   return((CDStockHelper)getHelper()).deallocateCDFromCSR(csrIds, dealerId);
	}

	public ResultObject freeCDByCustomerId(Collection postpaidCustomerId)throws RemoteException
	{
		// Unlike damageCD, this method does not catch exceptions even though it also returns a
		// ResultObject.
		return((CDStockHelper)getHelper()).freeCDByCustomerId(postpaidCustomerId);
	}
	/**
	* Generates a CD in the inventory
	* @param totalCD
	*/
   public ResultObject generateCDBatch(int totalCD,int value)throws RemoteException
   {
	// Logs to standard output before delegating; the name comes from getClass, so this instance
	// prints "jisp.base.server.CDStockManagerImpl: Generating CD Batch..".
	System.out.println(new StringBuffer(String.valueOf(getClass().getName())).append(": Generating CD Batch..").toString());
	try {
		return((CDStockHelper)getHelper()).generateCDBatch(totalCD,value);
	} catch (Exception e) {
	   e.printStackTrace();
		return null;
	}
   }

public ResultObject generateCDBatch(int totalCard, int value, String denomination) throws RemoteException{
	try {
		// This overload adds a denomination, logs nothing, and still turns any exception into
		// null.
		return((CDStockHelper)getHelper()).generateCDBatch(totalCard, value, denomination);
	}
	catch(Exception e) {
		e.printStackTrace();
	}
	return null;
}

	public Collection getAllocatedCD(RateGroupInfo rategroupInfo)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getAllocatedCD(rategroupInfo);
	}
 	/**
	* Method getAllocatedCDForCSR:  Returns a collection of CDInfoViews which are allocated to the selected CSR.
	* @param csrID
	*/
   public Collection getAllocatedCDForCSR(String csrID, String userID, String actionString)throws RemoteException
   {
	 // actionString is passed through as is; this class does not interpret it.
	 return((CDStockHelper)getHelper()).getAllocatedCDForCSR(csrID, userID, actionString);
   }

	public Collection getAllocatedPromotionalCD(RateGroupInfo rateGroup, String batchID)throws RemoteException
	{ 
	   
	   return((CDStockHelper)getHelper()).getAllocatedPromotionalCD(rateGroup,batchID);
	}
	
  /**
	* Returns the batches of the given service
	*/
  public Collection getBatchByService( String SericeID )throws RemoteException
  {
	try {
		// null signals failure, as opposed to whatever the helper returns when no batches match.
		return((CDStockHelper)getHelper()).getBatchByService( SericeID );
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
  }

  /**
	* Returns the batches available for allocation
	*/
  public Collection getBatchForAllocation()throws RemoteException
  {
	// No catch here, unlike getBatchByService, so helper failures propagate.
	return((CDStockHelper)getHelper()).getBatchForAllocation();
  }
	public Collection getBatchForDeAllocation()throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getBatchForDeAllocation();
	}
	
	public Collection getBatchForDeAllocationCD(String dealerID, String userID)throws RemoteException
  {
	return((CDStockHelper)getHelper()).getBatchForDeAllocationCD(dealerID, userID);
  }
	
	public Collection getBatchForDeAllocationPromotionalCD(RateGroupInfo rateGroup)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getBatchForDeAllocationPromotionalCD(rateGroup);
	}
  
  public Collection getBatchForPromotionalCD(RateGroupInfo rateGroup)throws RemoteException
  {
	return((CDStockHelper)getHelper()).getBatchForPromotionalCD(rateGroup);
  }

  /**
	* Returns the batch headers for the given status
	*/
	public Collection getBatchHeader(String activeStatus)throws RemoteException
	{
	  try {
		// A null return means the helper threw and the stack trace was printed.
		return((CDStockHelper)getHelper()).getBatchHeader(activeStatus);
	} catch (Exception e) {
			e.printStackTrace();
	}
	  return null;
	}

	/**
	 * Returns the CDs of the given batch that are available for allocation
	 * @param batchID
	 */
	public Collection getBatchWiseCDForAllocation(String batchID)throws RemoteException
	{
	   // Forwarded without error handling.
	   return((CDStockHelper)getHelper()).getBatchWiseCDForAllocation(batchID);
	}

	public Collection getBatchWiseCDForDeAllocation(String dealerId)throws RemoteException
    {
	  return((CDStockHelper)getHelper()).getBatchWiseCDForDeAllocation(dealerId);
    }
	
	public Collection getBatchWiseCDForPromotional(RateGroupInfo rateGroup, String batchId)throws RemoteException
	{
	   return((CDStockHelper)getHelper()).getBatchWiseCDForPromotional(rateGroup,batchId);
	}

 /**
	* Returns collection of CDInfo object for the Dealer Id
	* @param dealerId
	*/
	public Collection getCDByDealerId(Collection dealerId)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getCDByDealerId(dealerId);
	}
	
	public Collection getCDInfoByID(Collection cdIds)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getCDInfoByID(cdIds);
	}


	/* (non-Javadoc)
	 * @see jisp.base.ICDStockManager#getCDPrefixes()
	 */
	public String[] getCDPrefixes() throws RemoteException
	{
		// The array is returned exactly as the helper returns it.
		return((CDStockHelper)getHelper()).getCDPrefixes();
	}

	public int getInvoiceByDealer(String dealerID)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).getInvoiceByDealer(dealerID);
	}
	
  protected IJISPHelper getNewHelper(IServerContext serverContext)
  {
    // The only place in this class that creates a CDStockHelper. Every delegating cast depends on
    // getHelper yielding this type; any other helper type would make each call fail with
    // ClassCastException.
    return new CDStockHelper(serverContext);
  }
  
	/* (non-Javadoc)
	 * @see jisp.base.ICDStockManager#getPrintingCaschVoucherByBatchID(java.lang.String, int)
	 */
	public Collection getPrintingCaschVoucherByBatchID( String batchid, int serviceid ) throws RemoteException
	{
		// batchid and serviceid are forwarded unchanged; serviceid is an int here, whereas
		// getBatchByService takes a String service id.
		return((CDStockHelper)getHelper()).getPrintingCaschVoucherByBatchID(batchid, serviceid);
	}
		
	/* (non-Javadoc)
	 * @see jisp.base.ICDStockManager#getRateGroupForPromotionalCD()
	 */
	public Collection getRateGroupForPromotionalCD() throws RemoteException
	{
	
	   return((CDStockHelper)getHelper()).getRateGroupForPromotionalCD();
	}
		
	public Collection getRateGroupWithCDViews()throws RemoteException
	{ 
	   return((CDStockHelper)getHelper()).getRateGroupWithCDViews();
	}
	
	public Collection getRateGroupWithPromotionalCD()throws RemoteException
	{
	return((CDStockHelper)getHelper()).getRateGroupWithPromotionalCD();
	}
	
	public Collection getRategroupForStockReturnMemo(String memoId)throws RemoteException
	{
	   return((CDStockHelper)getHelper()).getRategroupForStockReturnMemo(memoId);
	}

	public Collection getViewByPrintBatchID( Collection cdPrintInfo ) throws RemoteException
	{
		return( (CDStockHelper) getHelper() ).getViewByPrintBatchID(cdPrintInfo );
	}

	/* (non-Javadoc)
	 * @see jisp.base.ICDStockManager#getunInvoicedPrintBatchID(java.lang.String)
	 */
	public Collection getunInvoicedPrintBatchID( String batchid ) throws RemoteException
	{
		return( (CDStockHelper) getHelper() ).getunInvoicedPrintBatchID(batchid);
	}
	
	public int makePromotionalCD(Collection serialIds, String rateGroupID)throws RemoteException
	{
	   
	   // Returns the helper's int result unchanged.
	   return((CDStockHelper)getHelper()).makePromotionalCD(serialIds, rateGroupID);
	}
	
	/* (non-Javadoc)
	 * @see jisp.base.ICDStockManager#markSIDUnPrintStatus(java.util.Collection)
	 */
	public int markSIDUnPrintStatus( Collection serialid ) throws RemoteException
	{
		return( (CDStockHelper) getHelper() ).markSIDUnPrintStatus( serialid );
	}
	
	public ResultObject previewBatch(int totalCD,int valuePerCD)throws RemoteException
  {
	// Unlike generateCDBatch, this method has no catch, so helper failures reach the caller as
	// exceptions rather than as null.
	return((CDStockHelper)getHelper()).previewBatch(totalCD,valuePerCD);
  }
	
	
	public int reactivateSID(Collection reactivateSerialID, Collection deactivateReason)throws RemoteException
    {
	  // Both collections are forwarded unchanged.
	  return((CDStockHelper)getHelper()).reactivateSID(reactivateSerialID, deactivateReason);
    }
		
	public int resetCDPassword(String batchID, Collection serialIds)throws RemoteException
	{
	   
	   return((CDStockHelper)getHelper()).resetCDPassword(batchID, serialIds);
	}
	
	/**
	 * Method retrieveCDBatchDetail:  Returns the Serial Id and Password of the CDs in the given Batch Id
	 * @param batchid
	 */
	public Collection retrieveCDBatchDetail(String  batchid)throws RemoteException
	{
		try {
			// Returns null if the helper throws.
			return((CDStockHelper)getHelper()).retrieveCDBatchDetail(batchid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int suspendSID(Collection suspendSerialID, Collection suspendReason)throws RemoteException
	{  
	   // Forwarded without error handling; the int result comes straight from the helper.
	   return((CDStockHelper)getHelper()).suspendSID( suspendSerialID, suspendReason );
	}

	public int updateCDParameter(Collection cdInfos)throws RemoteException
	{
		try {
			// On an exception the caller gets 0, which it cannot tell apart from a helper call
			// that itself returned 0.
			return((CDStockHelper)getHelper()).updateCDParameter(cdInfos );
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

}
