/*
 * Holds one time window of an access policy as a plain serializable bean. Each getter and setter
 * returns or stores one field as given, with no check, default or derived value, so any rule on
 * the window lives in the code that fills or reads it.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * One time window of an access policy (tblaccesspolicydetail): day type, week day,
 * start and stop time, and whether access is allowed in it.
 */
public class AccessPolicyDetailInfo implements Serializable {
	/**
	 * Ties this window to its policy through the id that AccessPolicyInfo also holds.
	 */
	private String m_strAccessPolicyId;
	private char m_cAccessDayType;
	private char m_cPolicyAccessFlag;
	/**
	 * Start and stop times are separate Date values, both null until set, and are kept as given.
	 */
	private Date m_dtStartTime;
	private Date m_dtStopTime;
	/**
	 * The char fields hold the zero char and the week day holds 0 until their setters run.
	 */
	private int m_iWeekday;

	public String getAccessPolicyId() {
		return m_strAccessPolicyId;
	}

	public void setAccessPolicyId(String p_strAccessPolicyId) {
		m_strAccessPolicyId = p_strAccessPolicyId;
	}

	public char getAccessDayType() {
		return m_cAccessDayType;
	}

	public void setAccessDayType(char p_cAccessDayType) {
		m_cAccessDayType = p_cAccessDayType;
	}

	public char getPolicyAccessFlag() {
		return m_cPolicyAccessFlag;
	}

	public void setPolicyAccessFlag(char p_cPolicyAccessFlag) {
		m_cPolicyAccessFlag = p_cPolicyAccessFlag;
	}

	public Date getStartTime() {
		return m_dtStartTime;
	}

	public void setStartTime(Date p_dtStartTime) {
		m_dtStartTime = p_dtStartTime;
	}

	public Date getStopTime() {
		return m_dtStopTime;
	}

	public void setStopTime(Date p_dtStopTime) {
		m_dtStopTime = p_dtStopTime;
	}

	public int getWeekday() {
		return m_iWeekday;
	}

	public void setWeekday(int p_iWeekday) {
		m_iWeekday = p_iWeekday;
	}
}
