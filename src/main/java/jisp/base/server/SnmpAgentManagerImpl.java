/*
 * Server-side remote object for SNMP agent management that adds no logic of its own. Each
 * ISnmpAgentManager method casts getHelper() to SnmpAgentHelper and forwards its arguments and
 * result unchanged, with the helper supplied by getNewHelper.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import jisp.base.ISnmpAgentManager;
import jisp.base.SnmpAgentInfo;

public class SnmpAgentManagerImpl extends DefaultJISPRemoteObject implements ISnmpAgentManager {

	public SnmpAgentManagerImpl() throws java.rmi.RemoteException {
		super();
	}
	
	public SnmpAgentManagerImpl(RemoteReader remoteReader) throws RemoteException {
		super(remoteReader);
	}

	public SnmpAgentManagerImpl(IServerContext context) throws RemoteException {
		super(context);
	}

	public ResultObject addSnmpAgent(SnmpAgentInfo agent) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).addSnmpAgent(agent);
	}

	/**
	 * Reaches the helper's deprecated method, which returns -1 without touching the database.
	 */
	public int deleteByDataID(Collection dataIDCol) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).deleteByDataID(dataIDCol);
	}

	public ResultObject deleteByDeviceID(Collection agentIDCol) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).deleteByDeviceID(agentIDCol);
	}

	/**
	 * Returns the same data as getAllSnmpAgentsMap, since the helper's version of that method just
	 * calls getAllDataMap.
	 */
	public Map getAllDataMap() throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).getAllDataMap();
	}

	public Collection getAllSnmpAgents() throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).getAllSnmpAgents();
	}

	public Map getAllSnmpAgentsMap() throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).getAllSnmpAgentsMap();
	}

	public Collection getCollectionByID(Collection agentIDCol) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).getCollectionByID(agentIDCol);
	}

	public Map getMapByID(Collection agentIDCol) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).getMapByID(agentIDCol);
	}

	/**
	 * Supplies the helper type that the forwarding methods cast getHelper() to. Returning another
	 * type here would break those casts if getHelper hands it back.
	 */
	protected IJISPHelper getNewHelper(IServerContext context) {
		return new SnmpAgentHelper(context);
	}
	
	public ResultObject updateSnmpAgent(SnmpAgentInfo agent) throws java.rmi.RemoteException {
		return ((SnmpAgentHelper)getHelper()).updateSnmpAgent(agent);
	}
}
