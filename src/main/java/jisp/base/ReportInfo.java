/*
 * Holds one report or menu entry, id, name, description, list position, security level and an
 * installed flag, as a serializable bean.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A report or menu entry (tblreports).
 */
public class ReportInfo implements Serializable {
	private boolean m_bInstalled;
	private String m_strReportId;
	private String m_strName;
	private String m_strDescription;
	/**
	 * An int sort key; the bean does not sort, and two entries may share the same value.
	 */
	private int m_iListOrder;
	private String m_strSecurityLevel;

	public String getReportId() {
		return m_strReportId;
	}

	public void setReportId(String p_strReportId) {
		m_strReportId = p_strReportId;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}

	public int getListOrder() {
		return m_iListOrder;
	}

	public void setListOrder(int p_iListOrder) {
		m_iListOrder = p_iListOrder;
	}

	public String getSecurityLevel() {
		return m_strSecurityLevel;
	}

	public void setSecurityLevel(String p_strSecurityLevel) {
		m_strSecurityLevel = p_strSecurityLevel;
	}

	public boolean isInstalled() {
		return m_bInstalled;
	}

	/**
	 * @param p_strInstalled "Y" when the report is installed
	 */
	public void setInstalled(String p_strInstalled) {
		// Calling equalsIgnoreCase on the literal means "Y" or "y" gives true, while null, "N",
		// "Yes" or any other text gives false without throwing.
		m_bInstalled = "Y".equalsIgnoreCase(p_strInstalled);
	}
}
