/*
 * Records outgoing emails as rows through one EmailDataHelper, either as the supplied records or,
 * when the email-to field holds a group label, as one row per customer, dealer or staff recipient.
 * Each group fan-out clones the template record, sets its recipient and inserts it between
 * beginTransaction and endTransaction, passing whether every recipient was inserted or skipped.
 * The returned ResultObject then carries error code 1 on that full success and -1 otherwise.
 * Customer email addresses can also be looked up by customer id.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.IHelper;
import eleclipse.util.db.RemoteReader;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerEmailRelationInfo;
import jisp.base.DealerInfo;
import jisp.base.EmailDataInfo;
import jisp.base.StaffInfo;

public class EmailDataBLHelper extends JISPBLHelper {
  
	private CustomerHelper m_helperCustomer;
	private DealerHelper m_helperDealer;
	private StaffHelper m_helperStaff;
  private CustomerRateHelper m_helperCustomerRate;
  private EmailDataHelper m_helperEmailData;
  /**
   * Holds the collection last handled by addEmailDataInfo for a single-recipient or rate-group
   * request.
   */
  Collection m_colEmailDataInfos = null;
  public EmailDataBLHelper(IServerContext context) {
     super(context);
     // Every insert, update, delete and read in this class goes through this one helper instance.
     m_helperEmailData = new EmailDataHelper( context );
  }
  
  public ResultObject addEmailDataInfo(Collection emailDataInfos){
  	
  	try{
  		// Only the first element picks the route, so the collection must be a non-empty Vector; a
  		// wrong type, an empty collection or a null email-to throws and ends in the catch below.
  		EmailDataInfo emailDataInfo = (EmailDataInfo)((Vector)emailDataInfos).elementAt(0);
  		String strEmailTo = emailDataInfo.getEmailTo();
  		System.out.println("EmailTo : "+strEmailTo);
  		ResultObject resultObject = null;
  	
  		// Labels are matched after trimming and ignoring case, so " all dealers " selects the
  		// dealer fan-out.
  		if(strEmailTo.trim().equalsIgnoreCase("All Customers")){
  			resultObject = getAllCustomer(emailDataInfo);
  		}else if(strEmailTo.trim().equalsIgnoreCase("All Dealers")){
  			resultObject = getAllDealer(emailDataInfo);
  		}else if(strEmailTo.trim().equalsIgnoreCase("All Staffs")){
  			resultObject = getAllStaff(emailDataInfo);
  		}else if(strEmailTo.trim().equalsIgnoreCase("All Rate Groups")){
  			// This branch leaves resultObject null, so null is returned for the rate-group label.
  			m_colEmailDataInfos = getAllRateGroupCustomer(emailDataInfo);
  		}else{
  			m_colEmailDataInfos = emailDataInfos; 	
  			resultObject = getHelper().insert(emailDataInfos);
  			}
  		return resultObject;
  		}catch(Exception ex){
	  		ex.printStackTrace();
	  		System.out.println("Exception in AddEmailInfo: "+ex);
	  		// Failures return error code -1 together with the caller's original collection.
	  		return new ResultObject(-1,emailDataInfos);
	  	}
	  }
   
  	
  
  public int deleteEmailDataInfo(Collection emailDataInfo){
      return getHelper().delete(emailDataInfo);
  }
  
  protected ResultObject getAllCustomer(EmailDataInfo emailDataInfo){
  	Collection customerInfoCol = new Vector();
		ResultObject resultObject = null;
		int noOfSuccess = 0;
		boolean success = false;
		// The transaction opens before the try, so the endTransaction in finally pairs with it on
		// every exit from the try.
		beginTransaction(); 
		try {
			CustomerEmailRelationHelper helper = new CustomerEmailRelationHelper(getServerContext());
			Collection customerEmailRelationInfoCol = helper.getAllActiveMainUser();
			
			if (customerEmailRelationInfoCol==null || customerEmailRelationInfoCol.isEmpty()) {
				System.out.println(" Customer does not exist....");
				// No active main users counts as success, so the empty transaction ends with true
				// and code 1.
				success = true;
			}else {
				try {
					Iterator customerEmailRelationInfoColIter = customerEmailRelationInfoCol.iterator();
					CustomerEmailRelationInfo customerEmailRelationInfo = null;
					int noOfIterations = customerEmailRelationInfoCol.size();
					while (customerEmailRelationInfoColIter.hasNext()) {
						 customerEmailRelationInfo = (CustomerEmailRelationInfo) customerEmailRelationInfoColIter.next();
						 if (customerEmailRelationInfo==null) {
							System.out.println(" Email Id not found. ");
							// Null entries and, below, entries without an email are counted as
							// successes, so they do not block the all-done test.
							noOfSuccess++;
							continue;
						 }
						 String customerID =  customerEmailRelationInfo.getCustID();
						 // Each recipient gets its own clone, so the caller's template keeps its
						 // own email-to.
						 EmailDataInfo clonedEmailDataInfo = (EmailDataInfo) emailDataInfo.clone();													
						 String strEmailID = customerEmailRelationInfo.getEmail();
						 if(strEmailID == null){
						 	System.out.println(" Skipping customer "+customerID+" .Email Id not found. ");
						 	noOfSuccess++;
							continue;
						 }
						 clonedEmailDataInfo.setEmailTo( strEmailID );
						 resultObject = getHelper().insert(clonedEmailDataInfo);
						 if(!resultObject.isError())
							 noOfSuccess++; 
						 else{
							 // The first failed insert stops the loop, leaving noOfSuccess below
							 // the total.
							 break;
						 	}
						}					
						// Example: relations A (null email), B and C; skipping A and inserting B
						// and C gives 3 of 3 and success, while an error inserting B breaks at 1
						// of 3 and fails.
						if (noOfSuccess==noOfIterations) {
							success = true;
						}else {
							System.out.println(" Cannot sent mail to any customer.");
						}
					} catch (Exception ex) {
							// Exceptions are printed and swallowed, leaving success false, so the
							// transaction ends with false.
							ex.printStackTrace();
						}									
			}
		} finally {
			// A fresh ResultObject is made when no insert ran, so the caller gets an object with
			// code 1 or -1.
			if(resultObject==null)
			 resultObject = new ResultObject();
			if(success)
			 resultObject.setErrorCode(1);
			else
			 resultObject.setErrorCode(-1);
			endTransaction(success);
		}		
	 	
	 return resultObject;
 }
	
	protected ResultObject getAllDealer(EmailDataInfo emailDataInfo1){
		Collection customerInfoCol = new Vector();
		ResultObject resultObject = null;
		int noOfSuccess = 0;
		boolean success = false;

		beginTransaction(); 
		if(m_helperDealer == null){
			m_helperDealer = new DealerHelper(getServerContext());
			m_helperDealer.setLoginInfo(getLoginInfo());
		  	}
		// Unlike the customer case, an empty dealer list never sets success, so it ends with code
		// -1.
		Collection<DealerInfo> dealerInfoCol = m_helperDealer.getAllDealers();
		Iterator<DealerInfo> dealerInfoColIter = dealerInfoCol.iterator();
		DealerInfo dealerInfo = null;
		EmailDataInfo emailDataInfo = null;
		int totalDealer = dealerInfoCol.size();
		try {
			while (dealerInfoColIter.hasNext()) {
				 try {
					 dealerInfo = (DealerInfo) dealerInfoColIter.next();
					 emailDataInfo = (EmailDataInfo) emailDataInfo1.clone();													
					 // Dealers without a default email are skipped but counted, as customers
					 // without an email are.
					 if(dealerInfo.getDefaultEmail()!=null){
						 emailDataInfo.setEmailTo( dealerInfo.getDefaultEmail() );
						 resultObject = getHelper().insert(emailDataInfo);
						 if(resultObject.isError()){
							 break;
						 	}
						 noOfSuccess++; 
					 }else{
					 	System.out.println(" Skipping dealer "+dealerInfo.getCompanyName()+". Default EmailId not found. ");
					 	noOfSuccess++;
					 	}
					 // This test runs on every pass, so success turns true only on the last
					 // dealer, once all earlier ones were inserted or skipped; two dealers with
					 // the first skipped print the message once and then succeed at 2 of 2.
					 if (totalDealer==noOfSuccess) {  	
						 success = true;
					 }else {
						 System.out.println("Cannot sent mail to any dealer..");
					 	}						
					} catch (Exception ex) {
							// A dealer that throws is not counted, so the loop goes on but the
							// count can no longer reach the total.
							ex.printStackTrace();
							System.out.println(ex);
						}
			}
		} finally {
				if(resultObject==null)
				resultObject = new ResultObject();
				if(success)
				 resultObject.setErrorCode(1);
				else
				 resultObject.setErrorCode(-1);
				endTransaction(success);
			}		
		return resultObject;
	}
	
  public Collection getAllEmailData(){
  	  return getHelper().getAllDataCollection();
    }
  
  protected Collection getAllRateGroupCustomer(EmailDataInfo emailDataInfo){
  	// Prepares the rate helper with the current login info and returns an empty collection; the
  	// template argument is not read.
  	Collection customerInfoCol = new Vector();

  	
		if(m_helperCustomerRate == null ){
			m_helperCustomerRate = new CustomerRateHelper( getServerContext() );
			m_helperCustomerRate.setLoginInfo(this.getLoginInfo());
		}
	    	
	 return customerInfoCol;
   }
  
  protected ResultObject getAllStaff(EmailDataInfo emailDataInfo1){
  	Collection customerInfoCol = new Vector();
		ResultObject resultObject = null;
		int noOfSuccess = 0;
		boolean success = false;
		if(m_helperStaff == null){
		 	m_helperStaff = new StaffHelper(getServerContext());
		 	m_helperStaff.setLoginInfo(getLoginInfo());
	
		}
		// The staff list is loaded before the transaction opens; the fan-out then works as the
		// dealer version does, including code -1 for an empty list.
		Collection<StaffInfo> staffInfoCol = m_helperStaff.getAllStaff();
		Iterator<StaffInfo> dealerInfoColIter = staffInfoCol.iterator();
		StaffInfo staffInfo = null;
		EmailDataInfo emailDataInfo = null;
		int totalStaff = staffInfoCol.size();
		beginTransaction(); 
		try {
			while (dealerInfoColIter.hasNext()) {
				try {			 
				 staffInfo = (StaffInfo) dealerInfoColIter.next();
				 emailDataInfo = (EmailDataInfo) emailDataInfo1.clone();													
				 if(staffInfo.getDefaultEmail()!=null){
					 emailDataInfo.setEmailTo( staffInfo.getDefaultEmail() );
					 resultObject = getHelper().insert(emailDataInfo);
					 if(resultObject.isError()){
						 break;
					 	}
					 noOfSuccess++;
					 } else{
					 	System.out.println(" Skipping staff "+staffInfo.getLoginName()+". Default EmailId not found. ");
					 	noOfSuccess++;
						}
				 	
						if (totalStaff==noOfSuccess) {  	
							success = true;
						}else {
							System.out.println("Cannot sent mail to any staff...");
					 		}						
				} catch (Exception ex) {
						ex.printStackTrace();
						System.out.println(ex);
					}
			}
		} finally {
			if( resultObject==null)
			 resultObject = new ResultObject();
			if(success)
		 	 resultObject.setErrorCode(1);
			else
			 resultObject.setErrorCode(-1);
			endTransaction(success);
		}		
	 return resultObject;
   }
  

  public Collection getCustomerEmailID(Collection argCustID){
	  CustomerEmailRelationHelper customerEmailRelationhelper = new CustomerEmailRelationHelper(getServerContext() );
	  Collection customerEmailRelationInfoCol = customerEmailRelationhelper.getMainEmailbyCustomerID(argCustID);
	  Vector<String> vecEmailID = new Vector<String>();
	  Iterator mailIDIterator = null;
	
	  // Yields an empty Vector when no relation is found; a relation with a null email adds a null
	  // entry.
	  if( customerEmailRelationInfoCol != null &&  customerEmailRelationInfoCol.size()  > 0 ){ 
	   	mailIDIterator= customerEmailRelationInfoCol.iterator();
	   	CustomerEmailRelationInfo customerEmailRelationInfo = null;
	    	while( mailIDIterator.hasNext() ){    	 	
	    	 	customerEmailRelationInfo =  (CustomerEmailRelationInfo)mailIDIterator.next();
	    	 	vecEmailID.add(customerEmailRelationInfo.getEmail());
	    	} 
	    } 
	   return vecEmailID;
   
    }
  
  protected EmailDataHelper getHelper() {
	 	return m_helperEmailData;
 	}
  protected IHelper getNewHelper(RemoteReader reader)  {
  		// Returns a new EmailDataHelper on the same context, separate from the instance that
  		// getHelper returns.
  		return new EmailDataHelper(getServerContext());
   }
  public ResultObject updateEmailDataInfo(Collection emailDataInfo) {
     return getHelper().update(emailDataInfo);
  }



}
