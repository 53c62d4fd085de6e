package jisp.base;

import java.io.Serializable;

/**
 * A location a staff belongs to (tblstafflocationrelation).
 */
public class StaffLocationRelationInfo implements Serializable {
	private String m_strLocationId;

	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String p_strLocationId) {
		m_strLocationId = p_strLocationId;
	}
}
