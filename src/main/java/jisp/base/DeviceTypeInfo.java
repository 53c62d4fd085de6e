/*
 * Pairs a device type id with its name. Both are plain strings with no checks and are null until
 * set.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A type of SNMP device (tbldevicetype).
 */
public class DeviceTypeInfo implements Serializable {
	private String m_strDeviceTypeID;
	private String m_strDeviceTypeName;

	public String getDeviceTypeID() {
		return m_strDeviceTypeID;
	}

	public void setDeviceTypeID(String p_strDeviceTypeID) {
		m_strDeviceTypeID = p_strDeviceTypeID;
	}

	public String getDeviceTypeName() {
		return m_strDeviceTypeName;
	}

	public void setDeviceTypeName(String p_strDeviceTypeName) {
		m_strDeviceTypeName = p_strDeviceTypeName;
	}
}
