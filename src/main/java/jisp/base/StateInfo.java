package jisp.base;

/**
 * A state (tblstate). An id of null or "new" marks a new entry.
 */
public class StateInfo extends AbstractInfo {
	private String m_strStateID;
	private String m_strStateName;

	public String getStateID() {
		return m_strStateID;
	}

	public void setStateID(String p_strStateID) {
		m_strStateID = p_strStateID;
	}

	public String getStateName() {
		return m_strStateName;
	}

	public void setStateName(String p_strStateName) {
		m_strStateName = p_strStateName;
	}

	public String getId() {
		return m_strStateID;
	}

	public String toAuditString() {
		return "StateID: " + m_strStateID + ", StateName: " + m_strStateName;
	}
}
