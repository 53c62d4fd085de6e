package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDInfo;
import jisp.base.CSREventCause;
import jisp.base.DeleteCSRException;

/**
 * Performs CSR specific functions
 * 
 *
 */
public class CSRBLHelper extends DealerBLHelper {
	
	public CSRBLHelper(IServerContext serverContext){
		super(serverContext);
	}
		
	/**
	 * Deletes the CSR and records it in the system audit
	 * @param csrId
	 * @param reason
	 * @return
	 * @throws DeleteCSRException
	 */
	public int deleteCSR(String csrId, CSREventCause reason) throws DeleteCSRException{
		
		int retVal = getNewCSRHelper().deleteCSR( csrId );
		if( retVal >= 0 ) {			
			addToSystemAudit(
				5003L,
				new StringBuffer(String.valueOf(reason.getMessage())).append(" ( ").append(csrId).append(" ) ").toString(), '1'
			);
		}			
		return retVal;		
	}
	
	/**
	 * Returns the active CSRs
	 */
	public Collection getActiveCSRViews(){		
		return getNewCSRHelper().getActiveCSRViews();
	}
	
	
	/**
	 * Retrieves a CSR by id
	 * @param csrId
	 * @return
	 */
	public Collection getCSRById(String csrId){
		Collection idList = new Vector();
		idList.add( csrId );
		return getCSRById( idList );
	}
	
	
	/**
	 * Retrieves a collection of CSRs by id
	 * @param idList
	 * @return
	 */
	public Collection getCSRById( Collection idList ){		
		return getNewCSRHelper().getCollectionByID( idList );
	}
	
	
	/**
	 * Method to be called when a CSR has to be de-allocated from a Dealer.
	 * @param csrIds Collection of CSR Ids.
	 * @return Collection of CSRViews.
	 */
	public Collection getCSRDataForDeallocation( Collection csrIds ) {
		
		Collection values = new Vector();
		Collection dealers = ((DealerBLHelper)this).getNewCDHelper().getAllocatedCDToCSR( csrIds );
		Collection serialIds = new Vector();
		if( dealers != null && !dealers.isEmpty() ) {
			
			for( Iterator itr = dealers.iterator(); itr.hasNext(); ) {				
				CDInfo cdInfo = (CDInfo)itr.next();
				if( !serialIds.contains( cdInfo.getDealerId() ) ) {
					serialIds.add( cdInfo.getDealerId() );
				}				
			}			
			values = getNewCSRHelper().getViewCollectionByID( serialIds );			
		}		
		return values; 
	}
	
	
	/**
	 * Returns all the CSRs
	 * @return
	 */
	public Collection getCSRViews(){		
		return getNewCSRHelper().getAllViewCollection();
	}	
	
	
	/**
	 * Returns the CSR helper, so that CSRs are created and updated as CSRs
	 */
	protected DealerHelper getNewDealerHelper(){
		return getNewCSRHelper();
	}
	
	
	/**
	 * Returns an instance of CSRHelper
	 * @return
	 */
	protected CSRHelper getNewCSRHelper(){
		
		CSRHelper helper = new CSRHelper( getServerContext() );
		helper.setLoginInfo( getLoginInfo() );
		return helper;
	}	
}
