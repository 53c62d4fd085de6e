/*
 * Holds one staff-to-location profile row as a serializable bean whose getters and setters read
 * and write the fields directly, with no checks.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A location of a staff profile (tblstafflocationprofile), by type.
 */
public class StaffLocationProfileInfo implements Serializable {
	private String m_strStaffId;
	private String m_strLocationId;
	/**
	 * Any char is accepted; it holds the char value 0 until setType is called.
	 */
	private char m_cType;

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String p_strStaffId) {
		m_strStaffId = p_strStaffId;
	}

	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String p_strLocationId) {
		m_strLocationId = p_strLocationId;
	}

	public char getType() {
		return m_cType;
	}

	public void setType(char p_cType) {
		m_cType = p_cType;
	}
}
