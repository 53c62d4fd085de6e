/*
 * Assigns a rate group and service id to a set of CD serial ids in tblcdinfo, then sets the owning
 * batch in tblcdbatch to allocated or fully allocated, all inside one transaction. setServiceID
 * must be called first, because the update SQL reads m_serviceId when it is built.
 */
package jisp.base.server;

import java.util.Vector;

import jisp.base.CDRateGroupInfo;

public class CDInfoHelper extends JISPTranHelper {
	
	private final static String	ALLOCATED_BATCH			= "A" ;
	
	private final static String	FULLY_ALLOCATED_BATCH	= "F" ;
	
	private String				m_serviceId				= null ;
	
	public CDInfoHelper(IServerContext context) {
		super (context) ;
	}
	
	/**
	 * Returns 0 only when the batch status update reports a count of zero or more, otherwise -1;
	 * endTransaction receives the same success flag, and an exception still reaches the finally
	 * block with the flag false before it propagates.
	 */
	public int allocateRateGroupToCD( CDRateGroupInfo m_rateGroupInfo )
	{
		int retVal = -1 ;
		boolean sucess = false;
		int ret = 0 ;
		beginTransaction() ;
		try {
			Vector serialIds = m_rateGroupInfo.getSerialID() ;
			String sql = getupdateCDInfoSql( m_rateGroupInfo.getRateGroupID(), serialIds ) ;
			fireUpdate( sql ) ;
			if( updateBatchStatus(m_rateGroupInfo.getBatchID()) >= 0 )			
			{
			  sucess = true;
			}  			 
		} //end of try
		finally
		{
			if( !sucess )
			{
				ret = -1;
			}  
			endTransaction(sucess);
		}  
		return ret;
	}
	
	private String getAssignedBatchSql(String batchID)
	{
	     return new StringBuffer(" Update tblcdbatch set status = '").append(ALLOCATED_BATCH).append("'").append(" where batchid = ").append(str(batchID)).toString() ;			 
	}

	private String getFullyAssignedBatchSql(String batchID)
	{
	     return new StringBuffer(" Update tblcdbatch set status = '").append(FULLY_ALLOCATED_BATCH).append("'").append(" where batchid = ").append(str(batchID)).toString() ;			 
	}
	
	/**
	 * Reads the first column of the first row of the count query; a count of zero makes
	 * updateBatchStatus choose the fully allocated status.
	 */
	private int getSerialIDToBatchCount(String batchid)
	{
		String sql = new StringBuffer(" select count(*) from tblcdinfo where batchid= ").append(str(batchid)).
						append(" and rategroupid= '").append("G000").append("'").toString();
		Vector res = (Vector)fireSqlQuery( sql );
		Number n = (Number) ((Vector) res.elementAt(0)).elementAt(0);
		return n.intValue();
	}

	public String getServiceID()
	{
		return m_serviceId;
	}
	
	public String getupdateCDInfoSql(String groupID, Vector vSerialIds) {
		String str = new StringBuffer(" Update tblcdinfo set rategroupid = ").append( str(groupID) ).
			append( " , serviceid = ").append(str(this.getServiceID())).append(" , allocateddate = getdate() ").
			append( " where " ).toString() ;
		
		// The serial id conditions built with "or" are appended straight after the where keyword.
		String serialids = getWithCondition( vSerialIds, "or", "serialid" ) ;
		
		return new StringBuffer(String.valueOf(str)).append(serialids).toString() ;
	}
	
	public void setServiceID(String serviceID)
	{
		m_serviceId = serviceID;
	}
	
	private int updateBatchStatus(String batchid)
	{
		String sql ="";
		// Runs after the tblcdinfo update in the same transaction, so the count already reflects
		// the rows just reassigned.
		if ( getSerialIDToBatchCount(batchid) == 0) 
		{
			sql = getFullyAssignedBatchSql(batchid);
		}  
		else
		{
			sql = getAssignedBatchSql(batchid);
		}
		int ret = fireUpdate( sql ) ;
		return ret;	
	}
	
}
