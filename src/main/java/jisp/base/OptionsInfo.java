/*
 * Holds one option record as a plain serializable bean of id, name, value, description and
 * location id; no method checks or converts anything, so each getter returns just what its setter
 * last stored.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A named option value (tbloptions).
 */
public class OptionsInfo implements Serializable {
	/**
	 * An int, so a record whose id was never set reads 0 rather than null.
	 */
	private int m_iID;
	private String m_strName;
	private String m_strValue;
	private String m_strDescription;
	private String m_strLocationId;

	public int getID() {
		return m_iID;
	}

	public void setID(int p_iID) {
		m_iID = p_iID;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}

	public String getValue() {
		return m_strValue;
	}

	public void setValue(String p_strValue) {
		m_strValue = p_strValue;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}

	/** @return the location (tbllocation id) whose value this is */
	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String p_strLocationId) {
		m_strLocationId = p_strLocationId;
	}
}
