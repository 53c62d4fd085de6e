/*
 * Carries one error log entry as a serializable bean: a numeric ID, when it happened, the name of
 * the reporting program and a description, each behind a getter and setter.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the error log (tblerrorlog).
 */
public class ErrorLogInfo implements Serializable {
	private double m_dErrorLogID;
	/**
	 * The setter keeps the caller's Date reference, so changing that Date later also changes this
	 * entry's log date.
	 */
	private Date m_dtErrorLogDate;
	private String m_strProgrameName;
	private String m_strErrorDescription;

	public double getErrorLogID() {
		return m_dErrorLogID;
	}

	public void setErrorLogID(double p_dErrorLogID) {
		m_dErrorLogID = p_dErrorLogID;
	}

	public Date getErrorLogDate() {
		return m_dtErrorLogDate;
	}

	public void setErrorLogDate(Date p_dtErrorLogDate) {
		m_dtErrorLogDate = p_dtErrorLogDate;
	}

	public String getProgrameName() {
		return m_strProgrameName;
	}

	public void setProgrameName(String p_strProgrameName) {
		m_strProgrameName = p_strProgrameName;
	}

	public String getErrorDescription() {
		return m_strErrorDescription;
	}

	public void setErrorDescription(String p_strErrorDescription) {
		m_strErrorDescription = p_strErrorDescription;
	}
}
