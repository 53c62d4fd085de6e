/*
 * Holds one staff-to-report assignment as a serializable bean whose getters and setters read and
 * write the fields directly, with no checks.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A report assigned to a staff (tblstaffreportrelation) and its display status.
 */
public class StaffReportRelationInfo implements Serializable {
	private String m_strStaffId;
	private String m_strReportId;
	/**
	 * Any char is accepted; it holds the char value 0 until setDisplayStatus is called.
	 */
	private char m_cDisplayStatus;

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String p_strStaffId) {
		m_strStaffId = p_strStaffId;
	}

	public String getReportId() {
		return m_strReportId;
	}

	public void setReportId(String p_strReportId) {
		m_strReportId = p_strReportId;
	}

	public char getDisplayStatus() {
		return m_cDisplayStatus;
	}

	public void setDisplayStatus(char p_cDisplayStatus) {
		m_cDisplayStatus = p_cDisplayStatus;
	}
}
