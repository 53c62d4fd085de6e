package jisp.base;

import java.io.Serializable;

/**
 * A licence entry (tbllicense): the licensed object, its value and the key that
 * proves the value.
 */
public class LicenseInfo implements Serializable {
	/** Name of the licence that limits the number of users. */
	public static final String MAX_USERS = "MAX_USERS";

	private int m_iLicenseobjectId;
	private String m_strLicenseobjectName;
	private String m_strLicenseValue;
	private String m_strLicensesKey;

	public int getLicenseobjectId() {
		return m_iLicenseobjectId;
	}

	public void setLicenseobjectId(int p_iLicenseobjectId) {
		m_iLicenseobjectId = p_iLicenseobjectId;
	}

	public String getLicenseobjectName() {
		return m_strLicenseobjectName;
	}

	public void setLicenseobjectName(String p_strLicenseobjectName) {
		m_strLicenseobjectName = p_strLicenseobjectName;
	}

	public String getLicenseValue() {
		return m_strLicenseValue;
	}

	public void setLicenseValue(String p_strLicenseValue) {
		m_strLicenseValue = p_strLicenseValue;
	}

	public String getLicensesKey() {
		return m_strLicensesKey;
	}

	public void setLicensesKey(String p_strLicensesKey) {
		m_strLicensesKey = p_strLicensesKey;
	}
}
