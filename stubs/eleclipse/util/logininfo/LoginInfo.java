// Working replacement of the maker's library (eleclipse.util.logininfo), written from its callers in this project.
package eleclipse.util.logininfo;

import java.io.Serializable;

/**
 * Who is logged in: the staff (tblstaff) and the session id the server gave the login.
 */
public class LoginInfo implements Serializable {

	private String m_strSessionId;
	private String m_strStaffId;
	private String m_strLoginName;
	private String m_strFirstName;
	private String m_strLastName;

	public String getSessionId() {
		return m_strSessionId;
	}

	public void setSessionId(String sessionId) {
		m_strSessionId = sessionId;
	}

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String staffId) {
		m_strStaffId = staffId;
	}

	public String getLoginName() {
		return m_strLoginName;
	}

	public void setLoginName(String loginName) {
		m_strLoginName = loginName;
	}

	public String getFirstName() {
		return m_strFirstName;
	}

	public void setFirstName(String firstName) {
		m_strFirstName = firstName;
	}

	public String getLastName() {
		return m_strLastName;
	}

	public void setLastName(String lastName) {
		m_strLastName = lastName;
	}
}
