/*
 * Declares remote add, update and delete of SNMP agents, with reads returned as either a
 * Collection or a Map.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * Remote manager of the SNMP agents.
 */
public interface ISnmpAgentManager extends IJISPRemoteObject
{
    public ResultObject addSnmpAgent(SnmpAgentInfo agent) throws RemoteException;

    /**
     * deleteByDataID returns an int, while deleteByDeviceID below returns a ResultObject. Both
     * take a collection of ids.
     */
    public int deleteByDataID(Collection dataIDCol) throws RemoteException;

    public ResultObject deleteByDeviceID(Collection agentIDCol) throws RemoteException;

    public Map getAllDataMap() throws RemoteException;

    public Collection getAllSnmpAgents() throws RemoteException;

    public Map getAllSnmpAgentsMap() throws RemoteException;

    /**
     * The same agent id collection can be read as a Collection here or as a Map through
     * getMapByID.
     */
    public Collection getCollectionByID(Collection agentIDCol) throws RemoteException;

    public Map getMapByID(Collection agentIDCol) throws RemoteException;

    public ResultObject updateSnmpAgent(SnmpAgentInfo agent) throws RemoteException;
}
