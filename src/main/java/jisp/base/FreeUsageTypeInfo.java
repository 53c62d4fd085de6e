/*
 * Holds one free usage type as a serializable pair of strings, an ID and a description, each set
 * and read through its own getter and setter with no checks.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A type of free usage (tblfreeusagetype).
 */
public class FreeUsageTypeInfo implements Serializable {
	private String m_strFreeUsageTypeID;
	private String m_strDescription;

	public String getFreeUsageTypeID() {
		return m_strFreeUsageTypeID;
	}

	public void setFreeUsageTypeID(String p_strFreeUsageTypeID) {
		m_strFreeUsageTypeID = p_strFreeUsageTypeID;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}
}
