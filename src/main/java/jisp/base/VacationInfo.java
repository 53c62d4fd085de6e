/*
 * A serializable bean for the vacation settings of one mail box. It holds which mail box, whether
 * the settings are active, the period, a forwarding address and the reply message, all stored
 * unchecked by paired accessors.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * The vacation settings of a mail box (tblvacation): auto-responder message and forwarding.
 */
public class VacationInfo implements Serializable {
	private String m_strEmailId;
	/**
	 * A primitive boolean, so it reads false until setActive(true) is called. Its getter is named
	 * getActive, not isActive.
	 */
	private boolean m_bActive;
	private Date m_dtFromDate;
	/**
	 * The setters keep the Date references they are given and do not check that the end date
	 * follows the start date.
	 */
	private Date m_dtEndDate;
	private String m_strFwdEmail;
	private String m_strVacMessage;

	public String getEmailId() {
		return m_strEmailId;
	}

	public void setEmailId(String p_strEmailId) {
		m_strEmailId = p_strEmailId;
	}

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean p_bActive) {
		m_bActive = p_bActive;
	}

	public Date getFromDate() {
		return m_dtFromDate;
	}

	public void setFromDate(Date p_dtFromDate) {
		m_dtFromDate = p_dtFromDate;
	}

	public Date getEndDate() {
		return m_dtEndDate;
	}

	public void setEndDate(Date p_dtEndDate) {
		m_dtEndDate = p_dtEndDate;
	}

	public String getFwdEmail() {
		return m_strFwdEmail;
	}

	public void setFwdEmail(String p_strFwdEmail) {
		m_strFwdEmail = p_strFwdEmail;
	}

	public String getVacMessage() {
		return m_strVacMessage;
	}

	public void setVacMessage(String p_strVacMessage) {
		m_strVacMessage = p_strVacMessage;
	}
}
