/*
 * Holds a bank master entry. As an AbstractInfo it gives its bank id as the key through getId and
 * a shorter audit text through toAuditString, while the other accessors just store and return
 * fields.
 */
package jisp.base;

import java.util.Date;

/**
 * A bank (tblbank). An id of null or "new" marks a new entry.
 */
public class BankInfo extends AbstractInfo {
	/**
	 * Defaults to false, so a bank built without setActive(true) reads as inactive.
	 */
	private boolean m_bActive;
	private String m_strBankId;
	private String m_strBankName;
	private String m_strBankAlias;
	private String m_strBranchName;
	private String m_strAddress1;
	private String m_strAddress2;
	private String m_strCity;
	private String m_strState;
	private Date m_dtCreateDate;

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean p_bActive) {
		m_bActive = p_bActive;
	}

	public String getBankId() {
		return m_strBankId;
	}

	public void setBankId(String p_strBankId) {
		m_strBankId = p_strBankId;
	}

	public String getBankName() {
		return m_strBankName;
	}

	public void setBankName(String p_strBankName) {
		m_strBankName = p_strBankName;
	}

	public String getBankAlias() {
		return m_strBankAlias;
	}

	public void setBankAlias(String p_strBankAlias) {
		m_strBankAlias = p_strBankAlias;
	}

	public String getBranchName() {
		return m_strBranchName;
	}

	public void setBranchName(String p_strBranchName) {
		m_strBranchName = p_strBranchName;
	}

	public String getAddress1() {
		return m_strAddress1;
	}

	public void setAddress1(String p_strAddress1) {
		m_strAddress1 = p_strAddress1;
	}

	public String getAddress2() {
		return m_strAddress2;
	}

	public void setAddress2(String p_strAddress2) {
		m_strAddress2 = p_strAddress2;
	}

	public String getCity() {
		return m_strCity;
	}

	public void setCity(String p_strCity) {
		m_strCity = p_strCity;
	}

	public String getState() {
		return m_strState;
	}

	public void setState(String p_strState) {
		m_strState = p_strState;
	}

	public Date getCreateDate() {
		return m_dtCreateDate;
	}

	public void setCreateDate(Date p_dtCreateDate) {
		m_dtCreateDate = p_dtCreateDate;
	}

	/**
	 * Returns the same field as getBankId, so setting the bank id is what changes the key that the
	 * base class works with.
	 */
	public String getId() {
		return m_strBankId;
	}

	/**
	 * The audit text covers only id, name and alias, so changes to branch, address, city, state,
	 * the active flag or the create date show no new values in the audit. For example, id B1, name
	 * X and alias Y give "BankId: B1, BankName: X, BankAlias: Y", and a null field prints as
	 * "null".
	 */
	public String toAuditString() {
		return "BankId: " + m_strBankId + ", BankName: " + m_strBankName + ", BankAlias: " + m_strBankAlias;
	}
}
