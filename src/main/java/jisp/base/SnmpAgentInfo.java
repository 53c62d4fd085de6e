/*
 * Describes one SNMP agent: its identity, network endpoint, community strings, active flag and
 * location. It also holds a collection of its service links. The accessors store and return values
 * as given. toString builds a short label from the id, name and endpoint.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Collection;

/**
 * An SNMP agent (device) watched by the server (tblsnmpdevice) and the services
 * linked to it (DeviceServiceRelationInfo objects).
 */
public class SnmpAgentInfo implements Serializable {
	private String m_strAgentID;
	private String m_strAgentName;
	private String m_strAgentDesc;
	private String m_strAgentType;
	private String m_strIPAddress;
	private String m_strHostName;
	/**
	 * Holds 0 until it is set, and toString then prints ":0".
	 */
	private int m_iPort;
	/**
	 * The community strings are stored as plain text. toString leaves them out of its output.
	 */
	private String m_strReadCommunity;
	private String m_strWriteCommunity;
	/**
	 * Because the accessors are named getIsActive and setIsActive, bean introspection sees the
	 * property as "isActive", not "active".
	 */
	private boolean m_bIsActive;
	private String m_strLocationID;
	/**
	 * Has no initializer, so getDeviceServiceRelationInfo returns null until a collection is set.
	 */
	private Collection m_colDeviceServiceRelationInfo;

	public String getAgentID() {
		return m_strAgentID;
	}

	public void setAgentID(String p_strAgentID) {
		m_strAgentID = p_strAgentID;
	}

	public String getAgentName() {
		return m_strAgentName;
	}

	public void setAgentName(String p_strAgentName) {
		m_strAgentName = p_strAgentName;
	}

	public String getAgentDesc() {
		return m_strAgentDesc;
	}

	public void setAgentDesc(String p_strAgentDesc) {
		m_strAgentDesc = p_strAgentDesc;
	}

	public String getAgentType() {
		return m_strAgentType;
	}

	public void setAgentType(String p_strAgentType) {
		m_strAgentType = p_strAgentType;
	}

	public String getIPAddress() {
		return m_strIPAddress;
	}

	public void setIPAddress(String p_strIPAddress) {
		m_strIPAddress = p_strIPAddress;
	}

	public String getHostName() {
		return m_strHostName;
	}

	public void setHostName(String p_strHostName) {
		m_strHostName = p_strHostName;
	}

	public int getPort() {
		return m_iPort;
	}

	public void setPort(int p_iPort) {
		m_iPort = p_iPort;
	}

	public String getReadCommunity() {
		return m_strReadCommunity;
	}

	public void setReadCommunity(String p_strReadCommunity) {
		m_strReadCommunity = p_strReadCommunity;
	}

	public String getWriteCommunity() {
		return m_strWriteCommunity;
	}

	public void setWriteCommunity(String p_strWriteCommunity) {
		m_strWriteCommunity = p_strWriteCommunity;
	}

	public boolean getIsActive() {
		return m_bIsActive;
	}

	public void setIsActive(boolean p_bIsActive) {
		m_bIsActive = p_bIsActive;
	}

	public String getLocationID() {
		return m_strLocationID;
	}

	public void setLocationID(String p_strLocationID) {
		m_strLocationID = p_strLocationID;
	}

	public Collection getDeviceServiceRelationInfo() {
		return m_colDeviceServiceRelationInfo;
	}

	public void setDeviceServiceRelationInfo(Collection p_colDeviceServiceRelationInfo) {
		m_colDeviceServiceRelationInfo = p_colDeviceServiceRelationInfo;
	}

	public String toString() {
		return m_strAgentID + " " + m_strAgentName + " (" + m_strIPAddress + ":" + m_iPort + ")";
	}
}
