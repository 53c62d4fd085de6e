/*
 * Links one staff id to one group id, so a staff member in several groups needs one object per
 * group.
 */
package jisp.base;

import java.io.Serializable;

/**
 * Membership of a staff in a group (tblstaffgrouprelation).
 */
public class StaffGroupRelationInfo implements Serializable {
	private String m_strStaffId;
	private String m_strGroupId;

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String p_strStaffId) {
		m_strStaffId = p_strStaffId;
	}

	public String getGroupId() {
		return m_strGroupId;
	}

	public void setGroupId(String p_strGroupId) {
		m_strGroupId = p_strGroupId;
	}
}
