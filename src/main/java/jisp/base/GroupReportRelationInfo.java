/*
 * Links one group ID to one report or menu ID; GroupInfo keeps a list of these as a group's
 * assigned reports, and neither ID is checked.
 */
package jisp.base;

import java.io.Serializable;

/**
 * Assigns a report or menu to a group (tblgroupreportrelation).
 */
public class GroupReportRelationInfo implements Serializable {
	private String m_strGroupId;
	private String m_strReportId;

	public String getGroupId() {
		return m_strGroupId;
	}

	public void setGroupId(String p_strGroupId) {
		m_strGroupId = p_strGroupId;
	}

	public String getReportId() {
		return m_strReportId;
	}

	public void setReportId(String p_strReportId) {
		m_strReportId = p_strReportId;
	}
}
