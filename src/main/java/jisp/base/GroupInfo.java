package jisp.base;

import java.io.Serializable;
import java.util.AbstractList;

/**
 * A security group of staff (tblgroup) with the reports and menus assigned to it
 * (GroupReportRelationInfo objects).
 */
public class GroupInfo implements Serializable {
	private String m_strGroupId;
	private String m_strName;
	private AbstractList m_listAssignedReports;

	public String getGroupId() {
		return m_strGroupId;
	}

	public void setGroupId(String p_strGroupId) {
		m_strGroupId = p_strGroupId;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}

	public AbstractList getAssignedReports() {
		return m_listAssignedReports;
	}

	public void setAssignedReports(AbstractList p_listAssignedReports) {
		m_listAssignedReports = p_listAssignedReports;
	}
}
