/*
 * Records that one customer referred another, with the refer date and two minute counts, as a
 * serializable bean with no logic; both customer ids are plain Strings, and the bean neither stops
 * them being equal nor checks that either exists.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A referral of a customer by another one (tblreferral) with the minutes it earns.
 */
public class ReferralInfo implements Serializable {
	private String m_strReferralId;
	private String m_strCustId;
	private String m_strReferralCustId;
	private Date m_dtReferDate;
	/**
	 * referralMinute and actualMinute are set separately; nothing here caps the actual count at
	 * the referral count or derives one from the other.
	 */
	private float m_fReferralMinute;
	private float m_fActualMinute;

	public String getReferralId() {
		return m_strReferralId;
	}

	public void setReferralId(String p_strReferralId) {
		m_strReferralId = p_strReferralId;
	}

	public String getCustId() {
		return m_strCustId;
	}

	public void setCustId(String p_strCustId) {
		m_strCustId = p_strCustId;
	}

	public String getReferralCustId() {
		return m_strReferralCustId;
	}

	public void setReferralCustId(String p_strReferralCustId) {
		m_strReferralCustId = p_strReferralCustId;
	}

	public Date getReferDate() {
		return m_dtReferDate;
	}

	public void setReferDate(Date p_dtReferDate) {
		m_dtReferDate = p_dtReferDate;
	}

	public float getReferralMinute() {
		return m_fReferralMinute;
	}

	public void setReferralMinute(float p_fReferralMinute) {
		m_fReferralMinute = p_fReferralMinute;
	}

	public float getActualMinute() {
		return m_fActualMinute;
	}

	public void setActualMinute(float p_fActualMinute) {
		m_fActualMinute = p_fActualMinute;
	}
}
