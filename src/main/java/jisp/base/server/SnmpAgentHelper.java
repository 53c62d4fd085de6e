/*
 * Stores SNMP agents as rows of tblsnmpdevice and keeps each agent's device-service links in step
 * with the links carried on the agent object. It feeds the base class table-specific SQL, keys and
 * row mapping through overridden hooks. Adds and updates each write the agent row and then call
 * saveServices, all in one transaction. Deletes remove links before agent rows.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.DeviceServiceRelationInfo;
import jisp.base.SnmpAgentInfo;

public class SnmpAgentHelper extends JISPTranHelper {
	
	/**
	 * Null until getDeviceServiceRelationHelper first runs, so read it only through that method.
	 */
	private DeviceServiceRelationInfoHelper m_dsrHelper; 
	
	public SnmpAgentHelper(IServerContext context) {
		super(context);
	}

	/**
	 * success becomes true only when the insert and the link save both report no error, so any
	 * error or exception ends the transaction with false. A null agent skips the database and
	 * returns code 0.
	 */
	public ResultObject addSnmpAgent(SnmpAgentInfo agent) {
		ResultObject result = new ResultObject(0, agent);
		boolean success = false;
		
		if (agent != null)
			try {
				beginTransaction();
				result = insert(agent);		
				
				if (!result.isError()) {
					result = saveServices(agent);		
					
					if (!result.isError())
						success = true;	
				}

			} finally {
				endTransaction(success);
			}
		
		// The last result may come from saveServices, which starts with a null object, so this
		// puts the agent itself back as the returned object.
		result.setObject(agent);
		return result;
	}
	
	public int deleteByDataID(Collection dataIDCol) {
		debugln("DEPRECATED METHOD CALLED deleteByDatID() in " + getClass());
		return -1;
	}

	/**
	 * Agent rows are deleted only after link deletion reports no error, all in one transaction.
	 * The returned result is the link-deletion result with its error code replaced by fireUpdate's
	 * return value. A null collection returns code 0 without a transaction.
	 */
	public ResultObject deleteByDeviceID(Collection agentIDCol) {
		ResultObject result = new ResultObject(0, agentIDCol);
		boolean success = false;
		
		if (agentIDCol != null)
			try {
				beginTransaction();
				
				result = getDeviceServiceRelationHelper().deleteByDeviceID(agentIDCol);
				
				if (!result.isError()) {
					String sql = getBaseDeleteSql() + " where " + getWithCondition(agentIDCol, " or ", "tblsnmpdevice.deviceid");

					int cErr = fireUpdate(sql);
							
					result.setErrorCode(cErr);
					
					if (!result.isError())
						success = true;
				}
				
			} finally {
				endTransaction(success);
			}
		return result;
	}

	public Collection getAllSnmpAgents() {
		Collection agentCol = getAllDataCollection();
		System.out.println("All Agents: " + agentCol); 
		return agentCol;
	}

	public Map getAllSnmpAgentsMap() {
		return getAllDataMap();
	}

	protected String getBaseDeleteSql() {
		return "delete from tblsnmpdevice ";
	}

	protected String getBaseSelectCondition() {
		return "from tblsnmpdevice ";
	}

	/**
	 * Column order must match the order in which makeObject reads values, so change both together.
	 */
	protected String getBaseSelectParams() {
		return "deviceid,devicename,ipaddress,ReadCommunity,writecommunity,isactive,devicedesc,snmpport,devicehostname,devicelocationid,devicetypeid ";
	}

	public Collection getCollectionByID(Collection agentIDCol) {
		String key = "tblsnmpdevice.deviceid";
		String params = getWithCondition(agentIDCol, " or ", key);
		return getCollectionWithCondition(" " + params);
	}

	protected DeviceServiceRelationInfoHelper getDeviceServiceRelationHelper() {
		if (m_dsrHelper == null)
			m_dsrHelper = new DeviceServiceRelationInfoHelper(getServerContext());
		return m_dsrHelper;
	}

	protected String getFieldAlias() {
		return "tblsnmpdevice.deviceid";
	}

	/**
	 * Changes the passed agent as a side effect: a null location gets the default, and a new
	 * primary key replaces any ID the caller set. The caller's object therefore holds the stored
	 * key afterwards.
	 */
	protected Collection getInsertSqls(Object object) {
		Collection insertSqls = new Vector();
		SnmpAgentInfo agent = (SnmpAgentInfo)object;
		
		if (agent.getLocationID() == null)
			// Default location when none is set
			agent.setLocationID("L000");
		
		agent.setAgentID(getNextSnmpAgentPrimaryKey());
		String insertSql;

		insertSql = "insert into tblsnmpdevice(deviceid,devicename,ipaddress,ReadCommunity,writecommunity,isactive,devicedesc,snmpport,devicehostname,devicelocationid,devicetypeid ) values ("
			+ str(agent.getAgentID()) + "," 
			+ str(agent.getAgentName()) + "," 
			+ str(agent.getIPAddress()) + "," 
			+ str(agent.getReadCommunity()) + "," 
			+ str(agent.getWriteCommunity()) + "," 
			+ str(agent.getIsActive()) + "," 
			+ str(agent.getAgentDesc()) + "," 
			+ str(agent.getPort()) + "," 
			+ str(agent.getHostName()) + "," 
			+ str(agent.getLocationID()) + "," 
			+ str(agent.getAgentType()) +
			")";

		insertSqls.add(insertSql);
		return insertSqls;
	}

	protected Object getKey(Object object) {
		SnmpAgentInfo agent = (SnmpAgentInfo)object;
		return agent.getAgentID();
	}

	protected String getLocationFilter() {
		return null; // NO LOCATION FILTERING
	}

	public Map getMapByID(Collection agentIDCol) {
		return super.getMapByField(agentIDCol, "tblsnmpdevice.deviceid");
	}

	protected Object getNewObject() {
		return new SnmpAgentInfo();
	}

	public String getNextSnmpAgentPrimaryKey() {
		return getNextPrimaryKey("tblsnmpdevice", "deviceid", "S", 4);
	}

	/**
	 * Rewrites every column but deviceid, which selects the row. A null location keeps the stored
	 * value here, whereas getInsertSqls fills in a default. Each piece ends in a comma because
	 * devicetypeid always follows.
	 */
	protected Collection getUpdateSqls(Object object) {
		Collection updateSqls = new Vector();
		SnmpAgentInfo agent = (SnmpAgentInfo)object;
		String updateSql = "update tblsnmpdevice set devicename=" + str(agent.getAgentName()) + "," 
			+ "ipaddress=" + str(agent.getIPAddress()) + "," 
			+ "ReadCommunity=" + str(agent.getReadCommunity()) + "," 
			+ "writecommunity=" + str(agent.getWriteCommunity()) + "," 
			+ "isactive=" + str(agent.getIsActive()) + "," 
			+ "devicedesc=" + str(agent.getAgentDesc()) + ","
			+ "snmpport=" + str(agent.getPort()) + ","
			+ "devicehostname=" + str(agent.getHostName()) + ",";
		
			if (agent.getLocationID() != null)
				updateSql += "devicelocationid=" + str(agent.getLocationID()) + ",";
		
			updateSql += "devicetypeid=" + str(agent.getAgentType()) + 
			" where deviceid=" + str(agent.getAgentID());

		updateSqls.add(updateSql);
		return updateSqls;
	}

	/**
	 * isactive becomes true only for y in either case. A null isactive would throw
	 * NullPointerException, and snmpport must arrive as a Number.
	 */
	protected Object makeObject(Object object, Iterator fieldValuesIt) {
		SnmpAgentInfo agent = (SnmpAgentInfo)object;
		agent.setAgentID((String)fieldValuesIt.next());
		agent.setAgentName((String)fieldValuesIt.next());
		agent.setIPAddress((String)fieldValuesIt.next());
		agent.setReadCommunity((String)fieldValuesIt.next());
		agent.setWriteCommunity((String)fieldValuesIt.next());
		agent.setIsActive(((String)fieldValuesIt.next()).equalsIgnoreCase("y"));
		agent.setAgentDesc((String)fieldValuesIt.next());
		agent.setPort(((Number)fieldValuesIt.next()).intValue());
		agent.setHostName((String)fieldValuesIt.next());
		agent.setLocationID((String)fieldValuesIt.next());
		agent.setAgentType((String)fieldValuesIt.next());
		return agent;
	}

	/**
	 * Makes stored links match the agent's link collection: stored {A, B} with requested {B, C}
	 * keeps B, deletes A and inserts C. A null collection leaves stored links untouched. The first
	 * error stops all further deletes and inserts and is the result returned.
	 */
	private ResultObject saveServices(SnmpAgentInfo agent) {

		Vector agentCol = new Vector();
		agentCol.add(agent.getAgentID());

		Collection params = getDeviceServiceRelationHelper().getCollectionByID(agentCol);
		Collection linkCol = agent.getDeviceServiceRelationInfo();
		ResultObject result = new ResultObject(0, null);
		
		//Add new services, delete old services that are not needed anymore
		if (linkCol != null) {

			ArrayList localParams = new ArrayList();

			//Copy the requested links
			for (Object link : linkCol)  {
				localParams.add(link);
			}

			if (params != null) 
			{
				//Drop links that are both stored and requested, they stay as they are
				for (Iterator newLinkIt = params.iterator(); newLinkIt.hasNext();) {
					
					DeviceServiceRelationInfo newLink = (DeviceServiceRelationInfo)newLinkIt.next();
					
					for (Iterator oldLinkIt = localParams.iterator(); oldLinkIt.hasNext();) {

						Object oldLink = oldLinkIt.next();

						// A compareTo result of 0 means the same link, so it is dropped from both
						// lists and is neither deleted nor reinserted.
						if (newLink.compareTo(oldLink) == 0) {
							oldLinkIt.remove();
							newLinkIt.remove();
						}
					}
				}
				
				//Delete stored links that are no longer requested
				for (Iterator newLinkIt = params.iterator(); newLinkIt.hasNext() && !result.isError();) {

					DeviceServiceRelationInfo newLink = (DeviceServiceRelationInfo)newLinkIt.next();
					result = getDeviceServiceRelationHelper().deleteByRecord(newLink);
				}
			}

			//Finally insert the requested links that are not stored yet
			for (Iterator newLinkIt = localParams.iterator(); newLinkIt.hasNext() && !result.isError();) {

				Object newLink = newLinkIt.next();
				result = getDeviceServiceRelationHelper().insert(newLink);
			}
		}

		return result;
	}

	
	/**
	 * Follows the same transaction pattern as addSnmpAgent. The update SQL targets the row by the
	 * agent's current ID rather than assigning a new one.
	 */
	public ResultObject updateSnmpAgent(SnmpAgentInfo agent) {
		ResultObject result = new ResultObject(0, agent);
		boolean success = false;

		if (agent != null)
			try {
				beginTransaction();
				result = update(agent);

				if (!result.isError())
					result = saveServices(agent);

				if (!result.isError())
					success = true;	

			} finally {
				endTransaction(success);
			}

		result.setObject(agent);
		return result;
	}
}
