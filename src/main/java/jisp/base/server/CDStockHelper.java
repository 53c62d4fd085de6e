package jisp.base.server;

import eleclipse.util.CDSerialid;
import eleclipse.util.PropertyFileUtility;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.BLHelper;
import eleclipse.util.logininfo.LoginInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDAuditInfo;
import jisp.base.CDBatchInfo;
import jisp.base.CDDetailInfo;
import jisp.base.CDInfo;
import jisp.base.CDInfoStatus;
import jisp.base.CDPasswordInfo;
import jisp.base.JISPStringUtilities;
import jisp.base.RateGroupInfo;
import jisp.base.util.SerialIDPasswordGenerator;
import jisp.base.util.SerialIdPasswordInfo;

public class CDStockHelper extends JISPBLHelper {
	/**
	 * This prefix is passed to getNextBatchID when batch IDs are generated. setBatchGeneratePrefix
	 * can change it.
	 */
	private String m_strBatchGenerationPrefix = "B";
	private SerialIDPasswordGenerator m_generateSerialId;
	/**
	 * This service ID filters the queries and is stamped on new batches and CDs.
	 */
	protected String m_strServiceId = "S00";
	
	private CDHelper m_hlpCD = null;
	private CDBatchHelper m_hlpCDBatch = null;
	private CDAuditHelper m_hlpCDAudit = null;
	private CDPasswordHelper m_hlpCDPassword = null;
	protected RateGroupHelper m_hlpRateGroup = null;
	
public CDStockHelper(IServerContext ctx)
{
	super(ctx);
	// The generator is built once, with the batch character and number ID read from properties at
	// that moment. Later property changes do not reach this instance.
	m_generateSerialId = getGenerateSerialIdInstance();
}

public int activateSID(String strSID) {
	return getCDHelper().activateSID(strSID);
}

protected ResultObject addToCDAudit(Collection collIDs, String strDescription, String strFieldName, String strNewValue, String strOldValue)
{
	Collection collAudit = getAuditInfo(collIDs,strDescription,strFieldName,strNewValue,strOldValue);

	AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();
	return hlpCDAudit.insert(collAudit);

}

/**
 * Reserve a group of CDs for auto registration.
 * @param collIDs Serial IDs to be reserved
 * @return int
 */
public int allocateAutoRegisterCD(Collection collIDs, String strServiceId)
{
	// Audit rows are prepared before the transaction. getAuditInfo returns null for an empty
	// collection.
	Collection collAudit = getAuditInfo(collIDs,"Allocate CD For auto Registration : "+strServiceId,"Status",String.valueOf('U'),String.valueOf('R'));

	int nResult=-1;
	beginTransaction();
	try
	{
		CDHelper hlpCD = getCDHelper();
		AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();

		//continue to allocate even if the collection is empty
		nResult = hlpCD.allocateAutoRegisterCD(collIDs,strServiceId);

		// The CD audit is written only when some CD changed. Success becomes 1, and an audit error
		// replaces the result with its error code.
		if (nResult > 0)
		{
			ResultObject resObj;
			resObj = hlpCDAudit.insert(collAudit);
			if (resObj.isError())
			{
				nResult = resObj.getErrorCode();
			}
			else
			{
				nResult=1;
			}

		}
		// A helper result of 0 still counts as success. No CD audit is written, but the system
		// audit entry is, and 0 goes to endTransaction.
		if(nResult>=0)
		{
			String strgroupedcomment = JISPStringUtilities.getGroupedCommentString(collIDs);
			addToSystemAudit(11061L, "CD count "+collIDs.size()+" allocated for auto registration.  Serial IDs: "+strgroupedcomment, '2');
		}
	}
	finally
	{
		endTransaction(nResult);
	}
	return nResult;
}

	/**
	 * Allocate a group of CDs to a CSR.
	 */
	public int allocateCDToCSR(Collection collIDs, String strMemoID, String strUserID) {
		Collection collAudit = getAuditInfo(collIDs,"Allocate CD To CSR: "+strMemoID,"Status",String.valueOf('U'),String.valueOf('M'));

		int nResult=-1;
		beginTransaction();
		try
		{
			CDHelper hlpCD = getCDHelper();
			AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();

			nResult = hlpCD.allocateCDToCSR(collIDs,strMemoID,strUserID);

			// Same result rules as allocateAutoRegisterCD: audit only when CDs changed, success
			// becomes 1, and 0 still logs.
			if (nResult > 0)
			{
				ResultObject resObj;
				resObj = hlpCDAudit.insert(collAudit);
				if (resObj.isError())
				{
					nResult = resObj.getErrorCode();
				}
				else
				{
					nResult=1;
				}

			}
			if(nResult>=0)
			{
				String strgroupedcomment = JISPStringUtilities.getGroupedCommentString(collIDs);
				addToSystemAudit(11058L, "CD count "+collIDs.size()+" allocated to CSR "+strUserID+". Serial IDs: "+strgroupedcomment, '2');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		return nResult;
	}

	
	//to update the batch and tblcdinfo tables for RateGroup Allocation
	/**
	 * allocateCDToRateGroup.
	 * @param collIDs Serial IDs to be allocated
	 * @param strRateGroupID Rate Group to allocate the CDs to
	 * @param strBatchID Batch whose status is updated
	 * @return int
	 */
	public int allocateCDToRateGroup(Collection collIDs, String strRateGroupID, String strBatchID)
	{
		// An empty collection returns -1 without starting a transaction.
		int nResult = -1;
		if(!collIDs.isEmpty())
		{
		beginTransaction();
		Collection collAudit = getAuditInfo(collIDs,"Allocate RateGroup","Rategroupid",strRateGroupID,"G000");
		try
		{
		CDHelper hlpCD = getCDHelper();
		// The CD rows are updated first, then the batch status, then the audit. Each step runs
		// only when the previous one returned more than 0. getRateGroupInfo gives null for an
		// unknown ID.
		nResult = hlpCD.allocateCDToRateGroup(collIDs,getRateGroupInfo(strRateGroupID));
		if(nResult > 0)
			{
				CDBatchHelper hlpCDBatch = getCDBatchHelper();
				nResult = hlpCDBatch.updateBatchStatus(strBatchID);
				if(nResult > 0)
				{
					AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();
					//inserting into audit table
					if(collAudit != null && !collAudit.isEmpty())
						{
							ResultObject resultobj = hlpCDAudit.insert(collAudit);
							// Here the result becomes the audit insert's error code rather than 1.
							nResult = resultobj.getErrorCode();
							if(resultobj.isError())
							{
								System.out.println("Error while inserting into audit");
							}
						}
				}
				else
				{
					debugln(this.getClass() + " RateGroup allocation rollback .. Error while updating cdbatch status "+nResult);
				}
			}
			else
			{
				debugln(this.getClass() + " RateGroup allocation rollback .. Error while updating tblcdinfo "+nResult);
			}

			if(nResult >=0 )
			{
				addToSystemAudit(11053L, "CD count "+collIDs.size()+" allocated to rategroup "+strRateGroupID+",SerialIDs:"+JISPStringUtilities.getGroupedCommentString(collIDs), '2');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		}

		debugln(this.getClass() + " RateGroup allocation return  "+nResult);
		return nResult;
	}
	
	public ResultObject damageBatch(Collection collBatchIDs)
	{
		int nResult = -1;
		ResultObject ro = null;
		beginTransaction();
		try
		{
			// Batches are damaged first. The CD rows are then read by batch ID and damaged
			// afterwards, so the audit entries are built from the statuses before damageCDByBatch
			// runs.
			ro = getNewCDBatchHelper().damageBatch(collBatchIDs);
			nResult = ro.getErrorCode();

			if(!ro.isError())
			{
				CDHelper hlpCD = getCDHelper();
				Collection collCDID = hlpCD.getCollectionByBatchID(collBatchIDs);
				Vector vAuditInfoList = new Vector<Object>();
				if(collCDID != null)
				{
					for(Iterator ict = collCDID.iterator();ict.hasNext();)
					{
						CDInfo objCD = (CDInfo)ict.next();
						// CDs already damaged get no audit entry.
						if(!objCD.isDamaged())
						{
							CDAuditInfo objAuditInfo = new CDAuditInfo();
							objAuditInfo.setDescription("Damage Batch ");
							objAuditInfo.setFieldName("Status");
							objAuditInfo.setNewValue(String.valueOf(objCD.getStatus()));
							objAuditInfo.setOldValue("D");

							objAuditInfo.setSerialId(objCD.getSerialId());
							objAuditInfo.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
							objAuditInfo.setStaffName(((LoginInfo)getLoginInfo()).getLoginName());

							vAuditInfoList.addElement(objAuditInfo);
						}
					}	
				}
				ro = hlpCD.damageCDByBatch(collBatchIDs);
				nResult = ro.getErrorCode();
				if(!ro.isError())
				{
					//Inserting into audit table
					AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();
					// Audit rows are inserted one at a time. The first failure stops the loop and
					// its error code becomes the result.
					for(Enumeration e = vAuditInfoList.elements();e.hasMoreElements();)
					{
						ro = hlpCDAudit.insert((CDAuditInfo)e.nextElement());
						nResult = ro.getErrorCode();
						if(ro.isError())
							break;
					}
				}
			}
			if(nResult >=0 )
			{
				addToSystemAudit(11051L, "CD Batch damaged. Batch List: "+JISPStringUtilities.getGroupedCommentString(collBatchIDs), '3');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		// On success the result is the number of batch IDs passed in, not the number of rows
		// changed.
		if(nResult>=0)
		{
			nResult = collBatchIDs.size();
		}

		ro = new ResultObject(nResult,collBatchIDs);

		return ro;
	}
	
	public ResultObject damageCD(Collection collCDIDs)
	{
		// Audit entries are built from the current statuses before the transaction starts and
		// before damageCD changes them. CDs already damaged are left out.
		CDHelper hlpCD = getCDHelper();
		Collection collCDID = hlpCD.getCollectionByID(collCDIDs);
		Vector vAuditInfoList = new Vector<Object>();
		if(collCDID != null)
		{
			for(Iterator ict = collCDID.iterator();ict.hasNext();)
			{
				CDInfo objCD = (CDInfo)ict.next();
				if(!objCD.isDamaged())
				{
					CDAuditInfo objAuditInfo = new CDAuditInfo();
					objAuditInfo.setDescription("Damage CD ");
					objAuditInfo.setFieldName("Status");
					objAuditInfo.setNewValue(String.valueOf(objCD.getStatus()));
					objAuditInfo.setOldValue("D");

					objAuditInfo.setSerialId(objCD.getSerialId());
					objAuditInfo.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
					objAuditInfo.setStaffName(((LoginInfo)getLoginInfo()).getLoginName());

					vAuditInfoList.addElement(objAuditInfo);
				}
			}	
		}

		ResultObject ro = null;
		int nResult = -1;
		beginTransaction();
		try
		{
			ro = hlpCD.damageCD(collCDIDs);
			nResult = ro.getErrorCode();
			if(!ro.isError())
			{
				//Inserting into audit table
				AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();
				// The first failed audit insert stops the loop and its error code decides the
				// transaction.
				for(Enumeration e = vAuditInfoList.elements();e.hasMoreElements();)
				{
					ro = hlpCDAudit.insert((CDAuditInfo)e.nextElement());
					nResult = ro.getErrorCode();
					if(ro.isError())
						break;
				}
			}
			if(nResult >=0 )
			{
				addToSystemAudit(11052L, "CD count "+collCDIDs.size()+" damaged. Serial IDs: "+JISPStringUtilities.getGroupedCommentString(collCDIDs), '3');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		// On success the result is the number of serial IDs passed in.
		if(nResult>=0)
		{
			nResult = collCDIDs.size();
		}

		ro = new ResultObject(nResult,collCDIDs);

		return ro;
	}
	
	protected int deAllocateCD(String strBatchID,Collection collIDs, String strUserID)
	{
		Iterator i=collIDs.iterator();
		Collection collAudit = getAuditInfo(collIDs,"Deallocate RateGroup","Rategroupid","G000",strUserID);

		Collection collCDInfo = new ArrayList<Object>();
	
		int nResult=-1;
		beginTransaction();
		try
		{
			CDHelper hlpCD = getCDHelper();
			AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();
			CDBatchHelper hlpCDBatch = getCDBatchHelper();

			nResult = hlpCD.deAllocateCD(collIDs);
			if(nResult > 0)
			{
				// The batch status is updated only after some CDs were deallocated. The audit is
				// written only after both steps returned more than 0.
				nResult = hlpCDBatch.updateBatchStatusForDeAllocation(strBatchID);
			}
			if(nResult > 0)
			{
				ResultObject resObj;
				resObj = hlpCDAudit.insert(collAudit);
				if (resObj.isError())
				{
					nResult = resObj.getErrorCode();
				}
				else
				{
					nResult=1;
				}

			}
			if(nResult>=0)
			{
				String strgroupedcomment = JISPStringUtilities.getGroupedCommentString(collIDs);
				addToSystemAudit(11054L, "CD count "+collIDs.size()+" from batch "+strBatchID+" deallocated. Serial IDs: "+strgroupedcomment, '2');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		return nResult;
	}

	/**
	 * Deallocate a group of CDs set as Promotional from a Rate Group.
	 * 
	 * @param collIDs A Collection of all Serial IDs.
	 * @param strOldRateGroupID A String of assigned Rate Group before set to promotional of all the Serial IDs to be deallocated.
	 * @return A int successful 1 or otherwise a Negative value of the Error Code.
	 */
	protected int deAllocatePromotionalCD(Collection collIDs, String strOldRateGroupID) {
		Collection collAudit = getAuditInfo(collIDs,"Deallocate Promotional CD: "+strOldRateGroupID,"Status",String.valueOf('P'),String.valueOf('U'));
		int nResult= -1;
	
		beginTransaction();
		try {
			CDHelper hlpCD = getCDHelper();
			AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();

			nResult = hlpCD.deAllocatePromotionalCD(collIDs);

			// Same pattern: the audit is written only when CDs changed, and success becomes 1.
			if (nResult > 0)
			{
				ResultObject ro = hlpCDAudit.insert(collAudit);
				if (ro.isError())
				{
					nResult = ro.getErrorCode();
				}
				else
				{
					nResult = 1;
				}

			}

			if(nResult>=0) {
				String strgroupedcomment = JISPStringUtilities.getGroupedCommentString(collIDs);
				addToSystemAudit(11056L, "CD count " + collIDs.size() + " unassigned from promotional. Serial IDs:" + strgroupedcomment, '2');
			}
		} finally {
			endTransaction(nResult);
		}

		return nResult;
	}

	//Method to deactivate all active CDs by a Customer for a Rate Group.
	public int deactivateCDForCustomer(String strCustID, String strRateGroupID,String strStaffID)
	{
		// This runs without beginTransaction, so a failed audit insert does not undo the status
		// update. Returns 0 when the customer has no active CDs for the rate group.
		int nCDStatusUpdated = 0;
		int nAuditEntryInserted = 0;

		int nResult = 0;

		CDHelper chCD = getCDHelper();
		Collection collCDIDs = chCD.getActiveCDForCustomer(strCustID,strRateGroupID);
		if(collCDIDs != null && !collCDIDs.isEmpty())
		{
			//Building collection of Serial IDs for updating CDs.
			Iterator iter = collCDIDs.iterator();
			Collection collCDSIDs = new ArrayList<Object>();
			while(iter.hasNext())
			{
				CDInfo objCDInfo = (CDInfo)iter.next();
				collCDSIDs.add(objCDInfo.getSerialId());
			}
			
			try
			{
				nCDStatusUpdated = getCDHelper().updateCurrentActiveStatus(collCDSIDs,false);
				if(nCDStatusUpdated >= 0)
				{
					//audit the updated CDs
					Collection collAudit = getAuditInfo(collCDSIDs,strStaffID,"CurrentActive","false","true");
					ResultObject resObj = getCDAuditHelper().insert(collAudit);
					if(!resObj.isError())
					{
						nAuditEntryInserted = 1;
					}
					else
					{
						println("DeactivateCDForCustomer: Error while inserting into audit log for CDs "+collCDSIDs.toString()+" for custid "+strCustID+", RategroupID "+strRateGroupID,ERROR);
					}
				}
				else
				{
					println("DeactivateCDForCustomer: Error while updating current active status of CDs "+collCDSIDs.toString()+" for custid "+strCustID+", RategroupID "+strRateGroupID,ERROR);
				}
			}
			finally
			{
				// The result is the update count when the audit succeeded. It is -1 when the
				// update worked but the audit failed, and otherwise the update's own code.
				if(nAuditEntryInserted == 1)
				{
					nResult = nCDStatusUpdated;
				}
				else if(nCDStatusUpdated >= 0)
				{
					nResult = -1;
				}
				else
				{
					nResult = nCDStatusUpdated;
				}
			}
		}
		else
		{
			println("DeactivateCDForCustomer: No CDs found to deactivate for custid "+strCustID+", RategroupID "+strRateGroupID,LOG);
		}
		return nResult;
	}

	/**
	 * deAllocate a group of CDs from a CSR.
	 */
	public int deallocateCDFromCSR(Collection collIDs, String strUserID) {
		Collection collAudit = getAuditInfo(collIDs,"DeAllocate CD From CSR: "+strUserID,"Status",String.valueOf('M'),String.valueOf('U'));

		int nResult=-1;
		beginTransaction();
		try
		{
			CDHelper hlpCD = getCDHelper();
			AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();

			nResult = hlpCD.deallocateCDFromCSR(collIDs,strUserID);

			// Same result rules as allocateCDToCSR.
			if (nResult > 0)
			{
				ResultObject resObj;
				resObj = hlpCDAudit.insert(collAudit);
				if (resObj.isError())
				{
					nResult = resObj.getErrorCode();
				}
				else
				{
					nResult=1;
				}

			}
			if(nResult>=0)
			{
				String strgroupedcomment = JISPStringUtilities.getGroupedCommentString(collIDs);
				addToSystemAudit(11059L, "CD count "+collIDs.size()+" deallocated from CSR. Serial IDs: "+strgroupedcomment, '2');
			}
		}
		finally
		{
			endTransaction(nResult);
		}
		return nResult;
	}

	public ResultObject freeCDByCustomerId(Collection collCustIDs)
	{
		// collCustIDs holds CDInfo objects, not IDs. Each one supplies the customer to delete and
		// the serial to free.
		int nResult = -1;
		boolean bShouldCommit = false;
		CDHelper hlpCD = getCDHelper();
		UserHelper hlpUser = getNewUserHelper();
		ResultObject ro = null;
		String strSIDCustID = "";
		
		beginTransaction();
		try
		{
			if(collCustIDs != null)
			{
				Iterator iter = collCustIDs.iterator();
				while(iter.hasNext())
				{
					CDInfo objCDInfo = (CDInfo)iter.next();
					String strCustID = objCDInfo.getCustId();
					String strSID = objCDInfo.getSerialId();
					// The audit text lists "(customer/serial)" pairs separated by commas. For
					// example, two CDs give "(C1/S1),(C2/S2)".
					strSIDCustID = strSIDCustID+"("+strCustID+"/"+strSID+")";
					if(iter.hasNext())
						strSIDCustID = strSIDCustID+",";
					
					// The first failed delete or free clears bShouldCommit and stops the loop, so
					// earlier deletions are rolled back with it. A null or empty collection also
					// leaves bShouldCommit false and returns -1.
					nResult = hlpUser.deleteUser(strCustID);
					if(nResult  >= 0)
					{
						ro = hlpCD.freeCDBySerialId(strSID);
						nResult = ro.getErrorCode();
						if(!ro.isError())
						{
							bShouldCommit = true;
							continue;
						}
					}
					bShouldCommit = false;
					break;
				}
			}
			if(bShouldCommit)
			{
				addToSystemAudit(11060L, "CD customer deleted and CD freed for "+collCustIDs.size()+" CDs. CustID/SerialID List:"+strSIDCustID, '3');
			}
		}
		finally
		{
			endTransaction(bShouldCommit);
		}
		ro = new ResultObject(nResult,collCustIDs);
		return ro;
	}

	public ResultObject generateAutoCDBatch(int nBatchSize, int nDigits)
	{
   		return generateCDBatch(nBatchSize,nDigits,null,'A');
	}

	public ResultObject generateCDBatch(int nBatchSize, int nDigits)
	{
   		return generateCDBatch(nBatchSize,nDigits,null);
	} 

	public ResultObject generateCDBatch(int nBatchSize,int nDigits,String strPrefix)
	{
   		return generateCDBatch(nBatchSize,nDigits,strPrefix,'M');
	} 

	/**
	 * Generate CD Batch of specified size & specified CD Password length
	 * @param nBatchSize Number of CDs in the Batch
	 * @param nDigits Number of digits in length of CD Password length
	 * @return ResultObject The CDBatchInfo object created and the Error code
	 */
	public ResultObject generateCDBatch(int nBatchSize,int nDigits,String strPrefix,char chCDType)
	{
		// Either the batch header, every CD row and every password row are stored, or the
		// transaction ends uncommitted and the code is -1.
		debugln("[GenerateCDBatch]Generating CD Batch for "+nBatchSize+"CDs..");

		int nCount = 0;
		boolean bInserted = false;
		Object objError = null;
		int nRetValue = -1;

		CDBatchInfo objBatch = getCDBatchInfo(nBatchSize);
		String strNewBatchID = getNextBatchID();
		objBatch.setBatchId(strNewBatchID);
		objBatch.setType(chCDType);
		// The prefix stays set on the shared generator after this call. The two-argument overload
		// passes null. previewBatch does not set it, so a preview uses whatever prefix the last
		// generation left.
		m_generateSerialId.setCDPrefix(strPrefix);
		Collection collSIDPassword = m_generateSerialId.getSerialIdPassword(strNewBatchID,nBatchSize,nDigits);

		Vector vCDBatchInfoList = new Vector<Object>();
		Vector vCDInfoList = new Vector<Object>();

		objError = new ResultObject(nRetValue,objBatch);
		
		// An empty generator result returns -1 before any transaction begins.
		if(collSIDPassword.isEmpty())
		{
			return (ResultObject)objError;
		}

		Iterator iterSIDPassword = collSIDPassword.iterator();
		AbstractDataObjectHelper hlpCD = getCDHelper();
		AbstractDataObjectHelper hlpCDPassword = getCDPasswordHelper();

		beginTransaction();
		try
		{
			while(iterSIDPassword.hasNext())
			{
				SerialIdPasswordInfo objSIDPassInfo = (SerialIdPasswordInfo)iterSIDPassword.next();
				String strSerID = objSIDPassInfo.getSerialId();
				String strPassword = objSIDPassInfo.getPassword();
				// The batch header is inserted once, on the first serial, so its start CD ID is
				// the first generated serial. A header result code of zero or less stops the loop
				// with nCount still 0.
				if(nCount == 0)
				{
					objBatch.setStartCdId(strSerID);
					AbstractDataObjectHelper hlpBatch = getCDBatchHelper();
					ResultObject retVal = hlpBatch.insert(objBatch);
					if(retVal.getErrorCode() <= 0)
						break;
				}
				// The CD row holds the encryptcrc form of the password (see getCDInfo). The
				// password row holds it as generated.
				ResultObject retVal = hlpCD.insert(getCDInfo(strNewBatchID,strSerID,strPassword));
				if(retVal.isError())
					break;
				retVal = hlpCDPassword.insert(getPasswordInfo(strNewBatchID,strSerID,strPassword));
				if(retVal.isError())
					break;
				nCount ++;
			}

			// Commit only when every generated serial got both rows. Any break leaves nCount short
			// of the collection size.
			if(collSIDPassword.size() == nCount)
			{
				bInserted = true;
				((ResultObject)objError).setErrorCode(1);
			}
			if(bInserted)
				addToSystemAudit(11001L, "CD Batch of size "+nBatchSize+" generated with BatchID "+objBatch.getBatchId()+" and Start SerialID: "+objBatch.getStartCdId(), '2');
		}
		finally
		{
			if(!bInserted)
			{
				((ResultObject)objError).setErrorCode(-1);
			}
			endTransaction(bInserted);
		}
		return (ResultObject)objError;
	}

	/*
	Function to get all CDViews in a RateGroup
	*/
	public Collection getAllocatedCD(RateGroupInfo objRateGroup)
	{
		CDHelper hlpCD = getCDHelper();
		Collection CDViews = null;

		CDViews = hlpCD.getAllocatedCD(objRateGroup);
		return CDViews;
	}

	public Collection getAllocatedCDForCSR(String strSerIDFrom, String strSerIDTo, String strUserID)
	{
		return getCDHelper().getAllocatedCDForCSR(strSerIDFrom,strSerIDTo,strUserID);
	}

	/**
	 * return all of the promotional CDs that are currently assigned to the passed Rate Group.
	 * @param objRateGroup A object of the Rate Group that Promotional CDs are to be retrieved for.
	 * @return A Collection of all the serial IDs that are set to promotional currently.
	 */
	public Collection getAllocatedPromotionalCD(RateGroupInfo objRateGroup, String strServiceID) {
		CDHelper hlpCD = getCDHelper();
		Collection collPromotionalCDViews = null;

		collPromotionalCDViews = hlpCD.getAllocatedPromotionalCD(objRateGroup,strServiceID);
		return collPromotionalCDViews;
	}

	/**
	 * Builds one audit entry per serial ID, all with the same description, field and values.
	 * Returns null, not an empty collection, when collIDs is null or empty. Elements must be
	 * Strings.
	 */
	protected Collection getAuditInfo(Collection collIDs, String strDescription, String strFieldName, String strNewValue, String strOldValue)
	{
		Iterator i=null;

		Collection collAudit = null;

		if(collIDs == null || collIDs.isEmpty())
			return collAudit;
		
		i=collIDs.iterator();

		collAudit = new Vector<Object>();

		while(i.hasNext())
		{
			CDAuditInfo tempAudit = new CDAuditInfo();
			tempAudit.setDescription(strDescription);
			tempAudit.setFieldName(strFieldName);
			tempAudit.setNewValue(strNewValue);
			tempAudit.setOldValue(strOldValue);
			tempAudit.setSerialId((String)i.next());

			// Without login info the entry is attributed to a fixed default staff ID and name.
			if (getLoginInfo() != null) {
				tempAudit.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
				tempAudit.setStaffName(((LoginInfo)getLoginInfo()).getLoginName());
			} else {
				tempAudit.setStaffId("S000000000");
				tempAudit.setStaffName("Default Staff");
			}

			collAudit.add(tempAudit);
		}
		return collAudit;
	}
	
	
	/**
	 * Method to get Batches for the service.
	 */
	public Collection getBatchByService(String serviceID)
	{
		return getNewCDBatchHelper().getBatchByService(serviceID);
	}

	protected String getBatchCharacterFromProperty()
	{
		String strBatchChar = null;
		try
		{
			// The third argument is the default handed to the lookup. Any exception is swallowed
			// and null is returned.
			strBatchChar = PropertyFileUtility.getPropertyValue("JISPConfig","batchchar","6");
		}
		catch(Exception e)
		{

		}
		return strBatchChar;
	}
	
	/**
	 * Gets the Batches available for allocation
	 */
	public Collection getBatchForAllocation()
	{
		return getCDBatchHelper().getBatchForAllocation(getServiceId());
	}

	/**
	 * Get the CD Batches following the batch type
	 */
	public Collection getBatchForAllocationTypeWise(char type)
	{
		return getCDBatchHelper().getBatchForAllocationTypeWise(getServiceId(),type);
	}


	/**
	 * getBatchForDeAllocation.
	 * @return collection
	 */
	public Collection getBatchForDeAllocation()
	{
		return getCDBatchHelper().getBatchForDeAllocation(getServiceId());
	}


	public Collection getBatchForDeAllocationCD(String strRateGroupFrom, String strRateGroupTo)
	{
		return getCDBatchHelper().getBatchForDeAllocationCD(strRateGroupFrom,strRateGroupTo);
	}

	/**
	 * Return Batch IDs that contain promotional CD and are assigned to the passed Rate Group.
	 * @param objRateGroup The Objects of the Rate Group to be investigated.
	 * @return collection A of the Batch IDs assigned to the Rate Groups.
	 */
	public Collection getBatchForDeAllocationPromotionalCD(RateGroupInfo objRateGroup)
	{
		return getCDBatchHelper().getBatchForDeAllocationPromotional(objRateGroup);
	}

	/**
	 * Get the Batch IDs that have Promotional CDs which have been assigned to the Rate Group and the Batch hasn't been made Promotional.
	 * @param objRateGroup The objects of the Rate Group to be check for Promotional CDs.
	 * @return Collection The Batch IDs of the Promotional CDs assigned to the Rate Group.
	 */
	public Collection getBatchForPromotionalCD(RateGroupInfo objRateGroup)
	{
		return getCDBatchHelper().getBatchForPromotionalCD(objRateGroup);
	}

	protected String getBatchGeneratePrefix()
	{
		return m_strBatchGenerationPrefix;
	}

	/**
	 * Get Batch detail using Batch ID
	 * @return Collection containing CDBatch Information which matches the Batch ID
	 */
	public Collection getBatchHeader(String strBatchID)
	{
		return getNewCDBatchHelper().getBatchHeader(strBatchID);
	}


	/**
	 * Method to get CDs of a batch for Batch wise Allocation.
	 */
	public Collection getBatchWiseCDForAllocation(String strBatchID)
	{
		return getCDHelper().getBatchWiseCDForAllocation(strBatchID);
	}

	/**
	 * Get CDs of a Batch for deallocation
	 */
	public Collection getBatchWiseCDForDeAllocation(String strBatchID)
	{
		return getCDHelper().getBatchWiseCDForDeAllocation(strBatchID);
	}

	/**
	 * Gets all of the Serial IDs that are assigned to a Rate Group that belong to a Batch.
	 * @param objRateGroup A object of the Rate Group that Serial IDs are to be retrieved.
	 * @param strBatchID A String of the Batch ID of the Serial IDs should be retrieved.
	 * @return A Collection of all the Serial IDs that are assigned to the Rate Group belonging to the Batch.
	 */
	public Collection getBatchWiseCDForPromotional(RateGroupInfo objRateGroup, String strBatchID) {
		return getCDHelper().getBatchWiseCDForPromotional(objRateGroup,strBatchID);
	}
	
	/**
	 * getCDAuditHelper.
	 * @return CDAuditHelper
	 */
	protected CDAuditHelper getCDAuditHelper()
	{
		// Created lazily and cached for the life of this object.
		if (m_hlpCDAudit == null)
		{
			m_hlpCDAudit = new CDAuditHelper(getServerContext());
		}
		return m_hlpCDAudit;
	}

	/**
	 * getCDBatchHelper.
	 * @return CDBatchHelper
	 */
	protected CDBatchHelper getCDBatchHelper()
	{
		if (m_hlpCDBatch == null)
		{
			m_hlpCDBatch = new CDBatchHelper(getServerContext());
		}
		return m_hlpCDBatch;
	}

	protected CDBatchInfo getCDBatchInfo(int nBatchSize)
	{
		// New batches start with status 'U'. A null login info throws NullPointerException here,
		// unlike in getAuditInfo.
		CDBatchInfo objBatch = getNewCDBatchInfo();
		objBatch.setBatchCount(nBatchSize);
		objBatch.setStatus('U');
		objBatch.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
		
		objBatch.setServiceId(getServiceId());

		return objBatch;
	}
		

	public Collection getCDByDealerId(Collection collDealerIDs)
	{
		return getCDHelper().getCDByDealerId(collDealerIDs,getServiceId());
	}

	/**
	 * getCDHelper.
	 * @return CDHelper
	 */
	protected CDHelper getCDHelper()
	{
		// Created lazily and cached, so every call on this object shares one CDHelper.
		debugln("[GetCDHelper]Getting CD Helper..");
		if (m_hlpCD == null)
		{
			debugln("[GetCDHelper]Creating NEW CD Helper..");
			m_hlpCD = new CDHelper(getServerContext());
		}
		return m_hlpCD;
	}

	protected CDInfo getCDInfo(String strBatchId, String strSerId, String strPassword)
	{
		CDInfo objCD = getNewCDInfo();
		objCD.setBatchId(strBatchId);
		objCD.setSerialId(strSerId);
		// The stored password is the encryptcrc form. New CDs start with status 'N' under this
		// helper's service ID.
		objCD.setPassword(CDSerialid.encryptcrc(strPassword));
		
		objCD.setServiceId(getServiceId());
		objCD.setStatus('N');
		return objCD;
	}

	//Search CD Information 
	public Collection getCDInfoByID(Collection vSelectedCDserial) {
		return getCDHelper().getCDInfoByID(vSelectedCDserial);  
	}
	
	/**
	 * getCDPasswordHelper.
	 * @return CDPasswordHelper
	 */
	protected CDPasswordHelper getCDPasswordHelper()
	{
		if (m_hlpCDPassword == null)
		{
			m_hlpCDPassword = new CDPasswordHelper(getServerContext());
		}
		return m_hlpCDPassword;
	}

	protected String getCDPrefixFromProperty()
	{
		String strCDPrefix = null;
		try
		{
			// Any exception is swallowed and null is returned, which getCDPrefixes passes on.
			strCDPrefix = PropertyFileUtility.getPropertyValue("JISPConfig","cdprefix","S");
		}
		catch(Exception e)
		{

		}
		return strCDPrefix;
	}

	/**
	 * This method will get prefixes from Property File, parse them(delimiter=,) and stores in an array. Returns array.
	 * 
	 * @return array of Serial ID prefixes.
	 */

	public String[] getCDPrefixes(){

		String strResultPrefix = null;

		strResultPrefix = getCDPrefixFromProperty();

		// The property holds a comma-separated list of prefixes.
		String[] astrPrefixArr = JISPStringUtilities.parseCSVtoString(strResultPrefix);

		return astrPrefixArr;
	}

	protected SerialIDPasswordGenerator getGenerateSerialIdInstance()
	{
		SerialIDPasswordGenerator serid = new SerialIDPasswordGenerator(null,getBatchCharacterFromProperty(),getNumberIDFromProperty());
		return serid;
	}

	/**
	 * Get the invoice information of a Dealer
	 */
	public int getInvoiceByDealer(String strDealerID)
	{
		return getCDHelper().getInvoiceByDealer(strDealerID);
	}

	protected CDBatchHelper getNewCDBatchHelper()
	{
		// Despite the name, this returns the cached batch helper, not a new one.
		return getCDBatchHelper();
	}

	protected CDBatchInfo getNewCDBatchInfo()
	{
		return new CDBatchInfo();
	}

	protected CDInfo getNewCDInfo()
	{
		return new CDInfo();
	}

	protected RateGroupHelper getNewRateGroupHelper()
	{
		// A new helper on every call. getRateGroupHelper caches one instead.
		return new RateGroupHelper(getServerContext());
	}

	protected UserHelper getNewUserHelper()
	{
		return new UserHelper(getServerContext());
	}


	protected String getNextBatchID()
	{
		CDBatchHelper hlpBatch = getCDBatchHelper();
		return hlpBatch.getNextBatchID(getBatchGeneratePrefix());
	}

	
	protected String getNumberIDFromProperty()
	{
		String strNumberID = null;
		try
		{
			// Any exception is swallowed and null reaches the generator.
			strNumberID = PropertyFileUtility.getPropertyValue("JISPConfig","numberid","00001");
		}
		catch(Exception e)
		{

		}
		return strNumberID;
	}
	
	protected CDPasswordInfo getPasswordInfo(String strBatchId,String strSerId,String strPassword)
	{
		CDPasswordInfo objPassword = new CDPasswordInfo();
		objPassword.setBatchId(strBatchId);
		objPassword.setSerialId(strSerId);
		objPassword.setPassword(strPassword);
		return objPassword;
	}

	public Collection getPrintingCaschVoucherByBatchID(String strBatchID, int nPrintStatus)
	{
		Collection collCDInfo = new Vector<Object>();

		return collCDInfo;
	}

	/**
	 *Get Promotional Rate Groups for CD Allocation
	 * @return Collection containing all Promotional Rate Groups
	 */
	public Collection getRateGroupForPromotionalCD() {
		CDHelper hlpCD=getCDHelper();
		Collection collRateGroupInfo = hlpCD.getRateGroupForPromotionalCD(getServiceId());
		RateGroupHelper hlpRateGroup = getNewRateGroupHelper();

		// The active-view lookup runs only when IDs were found. Otherwise the null or empty result
		// is returned unchanged.
		if (collRateGroupInfo!=null && !collRateGroupInfo.isEmpty()) {
			collRateGroupInfo = hlpRateGroup.getActiveViewRateGroup(collRateGroupInfo);
		}
		return collRateGroupInfo;
	}

	/**
	 * getRateGroupHelper.
	 * @return RateGroupHelper
	 */
	protected RateGroupHelper getRateGroupHelper()
	{
		debugln("[GetRateGroupHelper]Getting RateGroup Helper..");
		if (m_hlpRateGroup == null)
		{
			debugln("[GetRateGroupHelper]Creating NEW RateGroup Helper..");
			m_hlpRateGroup = getNewRateGroupHelper();
		}
		return m_hlpRateGroup;
	}

	protected RateGroupInfo getRateGroupInfo(String strRateGroupId)
	{
		Collection collInfo = null;
		// This also fills the cached rate group helper. The first matching rate group is returned,
		// or null when none matches.
		m_hlpRateGroup = getRateGroupHelper();

		collInfo = m_hlpRateGroup.getByRateGroupID(strRateGroupId);
		RateGroupInfo objRateGroupInfo = null;

		if(collInfo != null && !collInfo.isEmpty())
		{
			objRateGroupInfo = (RateGroupInfo)collInfo.iterator().next();
		}
		return objRateGroupInfo;
	}

	/**
	 * Get the Rate Groups which have CD Views
	 * @return Collection of Rate Groups that contain CD Views
	 */
	public Collection getRateGroupWithCDViews()
	{
		String strWhereClause = "tblrategroup.active='Y' and tblrategroup.";
		CDHelper hlpCD = getCDHelper();
		Collection vAllocatedViews = null;
		Collection collRateGroup		= hlpCD.getRateGroupWithCDViews();
		RateGroupHelper	hlpRateGroup = getNewRateGroupHelper();
		
		// Returns null, not an empty collection, when no rate group has CD views.
		if (collRateGroup!=null && !collRateGroup.isEmpty()) {
			vAllocatedViews = hlpRateGroup.getRategroupWithCDViews(collRateGroup);
		}

		return vAllocatedViews;
	}

	/**
	 * Returns a Collection of Rate Group IDs that have Promotional CDs assigned to them and 
	 * the Batch hasn't been set to Promotional.
	 * @return Collection of Rate Group IDs.
	 */
	public Collection getRateGroupWithPromotionalCD() {
		Collection vRateGroups = getCDHelper().getRateGroupWithPromotionalCD(getServiceId());
		AbstractDataObjectHelper hlpRateGroup = getNewRateGroupHelper();

		if (vRateGroups!=null && !vRateGroups.isEmpty()) {
			vRateGroups = hlpRateGroup.getViewCollectionByID(vRateGroups);
		}
		return vRateGroups;
	}

	/**
	 * Get the Rate Group views for a stock return memo
	 * @param strMemoID String Memo ID
	 * @return Collection of Rate Group views
	 */
	public Collection getRategroupForStockReturnMemo(String strMemoID)
	{
		Collection collCDView = getCDHelper().getRategroupForStockReturnMemo(getServiceId(), strMemoID);
		AbstractDataObjectHelper hlpRateGroup = getNewRateGroupHelper();

		if (collCDView!=null && !collCDView.isEmpty()) {
			collCDView = hlpRateGroup.getViewCollectionByID(collCDView);
		}
		System.out.println("View Collection for stock return========" + collCDView);
		return collCDView;
	}

	public String getServiceId()
	{	return m_strServiceId;	}

	public Collection getViewByPrintBatchID(Collection collCDBatchIDs)
	{
		return getCDHelper().getViewByPrintBatchID(collCDBatchIDs);
	}

	public Collection getunInvoicedPrintBatchID(String strBatchID)
	{
		return getCDHelper().getunInvoicedPrintBatchID(strBatchID);
	}

	/**
	 * Method to make an collection of SIDs belonging to a Rate Group Promotional.
	 * @param collIDs Collection of SIDs to be set Promotional.
	 * @param strNewRateGroupID String of a Rate Group set the CDs.
	 * @return int Success/Failure of the process.
	 */
	public int makePromotionalCD(Collection collIDs, String strNewRateGroupID) {
		Collection collAudit = getAuditInfo(collIDs,"Allocate Promotional CD: "+strNewRateGroupID,"Status",String.valueOf('U'),String.valueOf('P'));
		int nResult= -1;

		beginTransaction();
		
		try {
			CDHelper hlpCD = getCDHelper();
			AbstractDataObjectHelper hlpCDAudit = getCDAuditHelper();

			nResult = hlpCD.makePromotionalCD(collIDs, strNewRateGroupID);

			// Same result rules as deAllocatePromotionalCD: audit only when CDs changed, and
			// success becomes 1.
			if (nResult>0) {
				ResultObject ro = hlpCDAudit.insert(collAudit);
				if (ro.isError()) {
					nResult = ro.getErrorCode();
				}	else { 
					nResult = 1;
				}
			}

			if(nResult>=0) {
				String strGroupedComment= JISPStringUtilities.getGroupedCommentString(collIDs);
				addToSystemAudit(11055L, "CD count " + collIDs.size() + " made promotional. SerialIDs: "+strGroupedComment, '2');
			}
		} finally {
			endTransaction(nResult);
		}

		return nResult;
	}

	public int  markSIDUnPrintStatus(Collection collSid)
	{
		return 1;
	}

	/**
	 * Method that returns a preview of the Batch that is to be generated for the 
	 * parameters passed.
	 */
	public ResultObject previewBatch(int nBatchSize,int nDigits)
	{
		// Computes the next batch ID and generates serials as generateCDBatch does, but stores
		// nothing. The code is 1 only when at least one serial came back.
		CDBatchInfo objBatch = getCDBatchInfo(nBatchSize);
		String strNewBatchID = getNextBatchID();
		objBatch.setBatchId(strNewBatchID);
		Collection collSIDPassword = m_generateSerialId.getSerialIdPassword(strNewBatchID,nBatchSize,nDigits);

		String strFirstSID = null;
		int nResult = -1;

		if(!collSIDPassword.isEmpty())
		{
			Iterator iter = collSIDPassword.iterator();
			if(iter.hasNext())
			{
				SerialIdPasswordInfo objSIDInfo = (SerialIdPasswordInfo)iter.next();
				strFirstSID =  objSIDInfo.getSerialId();
			}
		}
		objBatch.setStartCdId(strFirstSID);
		if(strFirstSID != null)
			nResult = 1;

		ResultObject ro = new ResultObject(nResult,objBatch);
		return ro;
	}

	/**Function to Reactivate SIDs
	 * @param colSerialId list of SerialIds to be reactivated
	 * @param colStatus to indicate the original status of every serial id
	 * @return int 
	 */
	public int reactivateSID(Collection colSerialId,Collection colStatus)
	{
		int nResult = -1;
		boolean bStatus = false;
		if(colSerialId !=null)
		{
			//  arrays of SIDs with same original status.
			Collection colWaitingSID = new Vector<Object>();
			Collection colIssuedSID = new Vector<Object>();
			Collection colValidSID = new Vector<Object>();
			Collection colUsedSID = new Vector<Object>();
			Collection colCancelledSID = new Vector<Object>();
			Collection colExpiredSID = new Vector<Object>();
			//  temporary status values.
			char chN = 'N';
			char chG = 'G';
			char chI = 'I';
			char chP = 'P';
			char chA = 'A';
			char chR = 'R';
			
			Vector vAuditInfoList = new Vector();
			Iterator iterSid = colSerialId.iterator();
			Iterator iterStatus = colStatus.iterator();
			while(iterSid.hasNext())
			{
				String strSid = (String)iterSid.next();
				// colStatus is read in step with colSerialId. It must hold one status string per
				// serial ID, in the same order. A shorter status collection makes next() throw
				// NoSuchElementException.
				String strStatus = (String)iterStatus.next();
				//  Create Audit info for each SerialID and add it to the collection
				CDAuditInfo objAuditInfo = new CDAuditInfo();
				objAuditInfo.setDescription("Reactivate SID ");
				objAuditInfo.setFieldName("Status");
				objAuditInfo.setNewValue(String.valueOf(CDInfoStatus.getOriginalStatusFromSuspendedStatus(strStatus)));
				objAuditInfo.setOldValue(strStatus);
				objAuditInfo.setSerialId(strSid);
				objAuditInfo.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
				objAuditInfo.setStaffName(((LoginInfo)getLoginInfo()).getLoginName());
				vAuditInfoList.add(objAuditInfo);
				
				// Only the first character of the status picks the group. A status outside W, L,
				// V, T, C and E joins no group, so the total below falls short of the ID count and
				// the whole call returns -1.
				char chStatus = strStatus.charAt(0);
				if(chStatus  == 'W')
				{
					colWaitingSID.add(strSid);
				}
				else if(chStatus == 'L')
				{
					colIssuedSID.add(strSid);
				}
				else if(chStatus == 'V')
				{
					colValidSID.add(strSid);
				}
				else if(chStatus == 'T')
				{
					colUsedSID.add(strSid);
				}
				else if(chStatus == 'C')
				{
					colCancelledSID.add(strSid);
				}
				else if(chStatus == 'E')
				{
					colExpiredSID.add(strSid);
				}
			}
			CDHelper itemCdHelper = getCDHelper();
			
			beginTransaction();
			try
			{
				// Each group moves back: W to N, L to G, V to I, T to P, C to A and E to R. Each
				// guard tests the running total, not the last call's return, so the equality check
				// below decides whether to commit.
				int nSuspend = itemCdHelper.reactivateSID(colWaitingSID,chN);
				if(nSuspend  >= 0)
				{
					nSuspend += itemCdHelper.reactivateSID(colIssuedSID,chG);
					if(nSuspend  >= 0)
					{
						nSuspend += itemCdHelper.reactivateSID(colValidSID,chI);
						if(nSuspend  >= 0)
						{
							nSuspend += itemCdHelper.reactivateSID(colUsedSID,chP);
							if(nSuspend  >= 0)
							{
								nSuspend += itemCdHelper.reactivateSID(colCancelledSID,chA);
								if(nSuspend  >= 0)
								{
									nSuspend += itemCdHelper.reactivateSID(colExpiredSID,chR);
								}
							}
						}
					}
				}
				// Success needs every ID updated exactly once. For example, three IDs with
				// statuses W, W and V succeed only if the calls return 2 and 1, a total of 3.
				if(nSuspend == colSerialId.size())
				{
					AbstractDataObjectHelper itemAuditObject = getCDAuditHelper();
					ResultObject resObj;
					resObj = itemAuditObject.insert(vAuditInfoList);
					if (!resObj.isError())
					{
						nResult = nSuspend;
						bStatus = true;
					}
					else
					{
						nResult = -1;
					}
				}
				else
				{
					nResult = -1;
				}
			}
			finally
			{
				// The system audit entry is written after endTransaction, and only when the
				// transaction committed.
				endTransaction(bStatus);
				if(bStatus)
					addToSystemAudit(11063L, "Reactivate SID", '3', "SID count "+colSerialId.size()+" reactivated. Serial IDs: "+JISPStringUtilities.getGroupedCommentString(colSerialId));
			}
		}
		return nResult;
	}


	//This function is used to reset the password for a group of cds
	public int resetCDPassword(String strBatchID,Collection collSerialId)
	{
		// Passwords are replaced in both the password table and the CD rows, all or nothing.
		// Returns the count on success and -1 otherwise. An empty collection also returns -1 and
		// starts no transaction.
		boolean bInserted = false;
		int nCount = 0;
		int nResult = -1;
		int nPasswordLength = 10;	//default password length
		CDHelper itemCdHelper = getCDHelper();
		AbstractDataObjectHelper itemPasswordObject = getCDPasswordHelper();
	
		Collection collPasswordInfo = null;
		Iterator colIterator = collSerialId.iterator();
		// Only the first serial is looked at, because the loop always breaks after one pass. Its
		// stored password length, trimmed, is used for every new password. Without a password row
		// the default of 10 stays.
		while(colIterator.hasNext())
		{
			String strSid = (String)colIterator.next();
			Collection collsid = new ArrayList<Object>();
			collsid.add(strSid);
			collPasswordInfo = itemPasswordObject.getCollectionByID(collsid);
			CDPasswordInfo itemInfo = null;
			Iterator colPassIterator = collPasswordInfo.iterator();
			if(colPassIterator.hasNext())
			{
				itemInfo = (CDPasswordInfo)colPassIterator.next();
				nPasswordLength = itemInfo.getPassword().trim().length();
			}
			break;	//the first CD's password length is used for all
		}
		
		Collection collSIDPassword = new ArrayList<Object>();
		// vpassword and vpasswordenc follow the iteration order of collSerialId. The plain and
		// encrypted values at one index belong to the same serial.
		Vector vpassword = CDSerialid.genRanSeries(nPasswordLength,collSerialId.size());
		Vector vpasswordenc = new Vector();
		Iterator it = collSerialId.iterator();
		int nCount1 = 0;
		while(it.hasNext())
		{

			SerialIdPasswordInfo objInfo = new SerialIdPasswordInfo((String)it.next(),(String)vpassword.elementAt(nCount1));
			collSIDPassword.add(objInfo);
			vpasswordenc.addElement(CDSerialid.encryptcrc(objInfo.getPassword()));
			nCount1 ++;
		}
		
		Vector vCDAuditList = new Vector();
		
		if(!collSIDPassword.isEmpty())
		{
			Iterator iterSIDPassword = collSIDPassword.iterator();
			beginTransaction();
			try
			{
				while(iterSIDPassword.hasNext())
				{
					SerialIdPasswordInfo objSIDPassInfo = (SerialIdPasswordInfo)iterSIDPassword.next();
					String strSerID = objSIDPassInfo.getSerialId();
					String strPassword = objSIDPassInfo.getPassword();
					ResultObject retVal = itemPasswordObject.update(getPasswordInfo(strBatchID,strSerID,strPassword));
										
					if(retVal.isError())
						break;
					// nCount advances only after both updates for a serial succeed, so it is also
					// the index of that serial's encrypted password. A resetPassword return of
					// zero or less counts as failure.
					if(itemCdHelper.resetPassword(String.valueOf(vpasswordenc.elementAt(nCount)),strBatchID,strSerID) <= 0)
						break;
					nCount ++;
				}
				if(collSIDPassword.size() == nCount)
				{
					bInserted = true;
					nResult = nCount;
				}
				if(bInserted)
					addToSystemAudit(11057L, "Pasword reset for "+collSerialId.size()+" CD(s) from batch "+strBatchID+" and serialIDs "+JISPStringUtilities.getGroupedCommentString(collSerialId), '1');
			}
			finally
			{
				endTransaction(bInserted);
			}
		}
		return nResult;
	}
	
/**
 * Function which retrievs details of a CDBatch
 * @param strBatchId
 * @return Collection of CDs with batch details
 */
	public Collection retrieveCDBatchDetail(String strBatchId)
	{
		CDHelper cdhCDHelper = getCDHelper();
		Vector vResultSet= cdhCDHelper.retrieveCDBatchDetail(strBatchId);
		
		Collection colCDDetailInfo = null;
		
		// A null result from the helper gives null here too.
		if(vResultSet != null) {
			colCDDetailInfo = getCollectionFromVector(vResultSet);
		}
		return colCDDetailInfo;
	}

	/**
	 * Converts the result rows into CDDetailInfo objects.
	 * @param vResultsetList rows of the batch detail
	 * @return Collection
	 */
	private Collection getCollectionFromVector(Vector vResultsetList) {
		// Each row is a Vector of at least ten columns in fixed order: serial, rate group name,
		// user name, invoice, status, service, type, customer, then two name parts.
		Collection colCDDetails= null;
		if(vResultsetList!=null) {
			colCDDetails= new Vector();
			for(int i=0;i<vResultsetList.size();i++) {
				CDDetailInfo objCDDetailInfo= new CDDetailInfo();
				Vector vResultset=(Vector)vResultsetList.elementAt(i);
				objCDDetailInfo.setSerialId((String)vResultset.elementAt(0));
				objCDDetailInfo.setRateGroupName((String)vResultset.elementAt(1));
				objCDDetailInfo.setUserName((String)vResultset.elementAt(2));
				objCDDetailInfo.setInvoiceId((String)vResultset.elementAt(3));
				objCDDetailInfo.setStatus((String)vResultset.elementAt(4));
				objCDDetailInfo.setServiceId((String)vResultset.elementAt(5));
				objCDDetailInfo.setType((String)vResultset.elementAt(6));
				objCDDetailInfo.setCustomerId((String)vResultset.elementAt(7));
				// The dealer name joins columns 8 and 9 with a space. A null part appears as the
				// text "null", e.g. "Ann null".
				String strTempName = (String)vResultset.elementAt(8);
				strTempName += " ";
				strTempName += (String)vResultset.elementAt(9);
				objCDDetailInfo.setDealerName(strTempName);
				colCDDetails.add(objCDDetailInfo);
			}
		}	
		return colCDDetails;
	}		

	protected void setBatchGeneratePrefix(String strPrefix)
	{
		m_strBatchGenerationPrefix = strPrefix;
	}

	public void setServiceId(String strServiceId)
	{	m_strServiceId = strServiceId;	}
	
	/**
	 * Suspend the serial IDs from respective current status
	 * @param colSerialId list of SerialIds to be suspended
	 * @param colStatus current status of every serial id
	 * @return integer nResult - successful/or not
	 */
	public int suspendSID(Collection colSerialId,Collection colStatus)
	{
		int nResult = -1;
		boolean bStatus = false;
		if(colSerialId != null)
		{
		//  arrays of SIDs with same original status.
			Collection colWaitingSID = new Vector<Object>();
			Collection colIssuedSID = new Vector<Object>();
			Collection colValidSID = new Vector<Object>();
			Collection colUsedSID = new Vector<Object>();
			Collection colCancelledSID = new Vector<Object>();
			Collection colExpiredSID = new Vector<Object>();
			//  temporary status values.
			char chW = 'W';
			char chL = 'L';
			char chV = 'V';
			char chT = 'T';
			char chC = 'C';
			char chE = 'E';
			
			Vector vAuditInfoList = new Vector();
			Iterator iterSid = colSerialId.iterator();
			Iterator iterStatus = colStatus.iterator();
			while(iterSid.hasNext())
			{
				String strSid = (String)iterSid.next();
				// colStatus must hold one current status per serial ID, in the same order as
				// colSerialId. A shorter collection makes next() throw NoSuchElementException.
				String strStatus = (String)iterStatus.next();
				//  Create Audit info for each SerialID and add it to the collection
				CDAuditInfo objAuditInfo = new CDAuditInfo();
				objAuditInfo.setDescription("Suspend SID ");
				objAuditInfo.setFieldName("Status");
				objAuditInfo.setNewValue(String.valueOf(CDInfoStatus.getSuspendedStatusFromPreviousStatus(strStatus)));
				objAuditInfo.setOldValue(strStatus);
				objAuditInfo.setSerialId(strSid);
				objAuditInfo.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
				objAuditInfo.setStaffName(((LoginInfo)getLoginInfo()).getLoginName());
				vAuditInfoList.add(objAuditInfo);
				
				// Only the first character counts. A status outside N, G, I, P, A and R joins no
				// group, so the call ends with -1 and nothing is committed.
				char chStatus = strStatus.charAt(0);
				if(chStatus  == 'N')
				{
					colWaitingSID.add(strSid);
				}
				else if(chStatus == 'G')
				{
					colIssuedSID.add(strSid);
				}
				else if(chStatus == 'I')
				{
					colValidSID.add(strSid);
				}
				else if(chStatus == 'P')
				{
					colUsedSID.add(strSid);
				}
				else if(chStatus == 'A')
				{
					colCancelledSID.add(strSid);
				}
				else if(chStatus == 'R')
				{
					colExpiredSID.add(strSid);
				}
			}
			CDHelper itemCdHelper = getCDHelper();
			
			beginTransaction();
			try
			{
				int nSuspend = itemCdHelper.suspendSID(colWaitingSID,chW);
				if(nSuspend  >= 0)
				{
					nSuspend += itemCdHelper.suspendSID(colIssuedSID,chL);
					if(nSuspend  >= 0)
					{
						nSuspend += itemCdHelper.suspendSID(colValidSID,chV);
						if(nSuspend  >= 0)
						{
							nSuspend += itemCdHelper.suspendSID(colUsedSID,chT);
							if(nSuspend  >= 0)
							{
								nSuspend += itemCdHelper.suspendSID(colCancelledSID,chC);
								if(nSuspend  >= 0)
								{
									nSuspend += itemCdHelper.suspendSID(colExpiredSID,chE);
								}
							}
						}
					}
				}
				// Commit only when the summed counts equal the number of IDs passed in. For
				// example, 4 IDs need the calls to add up to exactly 4.
				if(nSuspend == colSerialId.size())
				{
					AbstractDataObjectHelper itemAuditObject = getCDAuditHelper();
					ResultObject resObj;
					resObj = itemAuditObject.insert(vAuditInfoList);
					if (!resObj.isError())
					{
						nResult = nSuspend;
						bStatus = true;
					}
					else
					{
						nResult = -1;
					}
				}
				else
				{
					nResult = -1;
				}
			}
			finally
			{
				// The system audit entry is written after the transaction ends, and only when it
				// committed.
				endTransaction(bStatus);
				if(bStatus)
					addToSystemAudit(11062L, "Suspend SID", '3', "SID count "+colSerialId.size()+" suspended. Serial IDs: "+JISPStringUtilities.getGroupedCommentString(colSerialId));
			}
		}
		return nResult;
	}

	/**
	 * Updating Assigned  CDs for the Parameters
	 * @param colCDItems contains the parsed lines(as Vectors)
	 * @return integer nResult result of the last update
	 */
	public int updateCDParameter(Collection colCDItems)
	{
		int nResult = -1;
		boolean bStatus = false;
		Collection colCDs = new ArrayList<Object>();		//rows holding the first two elements and the new rate group object
		
		Iterator itCDItems = colCDItems.iterator();
		RateGroupHelper objRateGroupHelper = new RateGroupHelper(getServerContext());

		int nRowCount = 0;
		while(itCDItems.hasNext())
		{
			// Each item is a Vector: element 0 is the collection passed to the update and element
			// 2 is the rate group ID. Element 1 is copied along but not used by the update. Items
			// whose ID finds no rate group are dropped.
			Vector vCDElement = (Vector)itCDItems.next();
			Vector vCDData = new Vector();
			vCDData.addElement(vCDElement.elementAt(0));
			vCDData.addElement(vCDElement.elementAt(1));
			Collection colRateGroup = objRateGroupHelper.getByRateGroupID((String)vCDElement.elementAt(2));
			Iterator it = colRateGroup.iterator();
			RateGroupInfo objRateGroup = null;
			if(it.hasNext())
			{
				objRateGroup = (RateGroupInfo)it.next();
			}
			//rows without a valid rategroup are skipped
			if(objRateGroup != null)
			{
				vCDData.addElement(objRateGroup);
				colCDs.add(vCDData);
			}
		}
		
		// If every item was dropped, no transaction starts and -1 is returned.
		if((colCDs !=null) && (!colCDs.isEmpty()))
		{
			Iterator	itCDs = null;
			Vector vAuditInfoList = new Vector();
			itCDs = colCDs.iterator();
			Vector vCD = null;
			beginTransaction();
			try
			{
				CDHelper itemCdHelper = getCDHelper();
				while(itCDs.hasNext())
				{
					vCD = (Vector)itCDs.next();
					
					nResult = itemCdHelper.updateCDParameter((Collection)vCD.elementAt(0),(RateGroupInfo)vCD.elementAt(2));
					// bStatus turns true once any item updates, so the transaction commits even if
					// a later item returns an error. nResult keeps only the last item's return.
					if(nResult > 0)
					{
						bStatus = true;
					}
				}	
			}
			finally
			{
				endTransaction(bStatus);
			}
		}
		debugln(this.getClass() + " updateCDParameter: allocation return  "+nResult);
		return nResult;
	}
}
