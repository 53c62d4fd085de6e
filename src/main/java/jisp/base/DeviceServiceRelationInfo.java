package jisp.base;

import java.io.Serializable;

/**
 * Links an SNMP device to a service (tblsnmpdeviceservicerel). Two links compare
 * equal when they have the same device and service.
 */
public class DeviceServiceRelationInfo implements Serializable, Comparable {
	private String m_strDeviceID;
	private String m_strServiceID;

	public String getDeviceID() {
		return m_strDeviceID;
	}

	public void setDeviceID(String p_strDeviceID) {
		m_strDeviceID = p_strDeviceID;
	}

	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String p_strServiceID) {
		m_strServiceID = p_strServiceID;
	}

	/**
	 * Orders by device id, then service id; 0 for the same link.
	 */
	public int compareTo(Object other) {
		DeviceServiceRelationInfo info = (DeviceServiceRelationInfo) other;
		int result = compare(m_strDeviceID, info.getDeviceID());
		if (result == 0) {
			result = compare(m_strServiceID, info.getServiceID());
		}
		return result;
	}

	private static int compare(String s1, String s2) {
		if (s1 == null) {
			return s2 == null ? 0 : -1;
		}
		return s2 == null ? 1 : s1.compareTo(s2);
	}
}
