/*
 * Carries one agent run with its timing, resource use and transaction counts. Each accessor stores
 * or returns one field as given, and no value is computed here.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * One run of an agent (tblagentrunhistory) with its statistics. Without a start time
 * the start is derived from the stop time minus the elapsed seconds.
 */
public class AgentRunHistoryInfo implements Serializable {
	private String m_strAgentName;
	/**
	 * Start, stop and elapsed seconds are three independent fields. For example, a stop at
	 * 10:00:30 with 30 elapsed seconds gives a start of 10:00:00, but the caller must do that sum,
	 * because the setters do not keep these fields in step.
	 */
	private Date m_dtAgentStartTime;
	private char m_cAgentStatus;
	private Date m_dtAgentStopTime;
	/**
	 * CPU and memory use are whole numbers, with an average and a maximum kept for each.
	 */
	private int m_iAvgCPUUsage;
	private int m_iAvgMemUsage;
	/**
	 * The elapsed time is a long count of seconds.
	 */
	private long m_lElapsedTimeSecs;
	private int m_iFailedTransactions;
	private int m_iMaxCPUUsage;
	private int m_iMaxMemUsage;
	private int m_iSuccessTransactions;
	/**
	 * The rate is stored, not computed. A value such as 120 transactions over 60 seconds giving
	 * 2.0 is worked out by the caller and passed in.
	 */
	private float m_fTransactionsPerSecond;

	public String getAgentName() {
		return m_strAgentName;
	}

	public void setAgentName(String p_strAgentName) {
		m_strAgentName = p_strAgentName;
	}

	public Date getAgentStartTime() {
		return m_dtAgentStartTime;
	}

	public void setAgentStartTime(Date p_dtAgentStartTime) {
		m_dtAgentStartTime = p_dtAgentStartTime;
	}

	public char getAgentStatus() {
		return m_cAgentStatus;
	}

	public void setAgentStatus(char p_cAgentStatus) {
		m_cAgentStatus = p_cAgentStatus;
	}

	public Date getAgentStopTime() {
		return m_dtAgentStopTime;
	}

	public void setAgentStopTime(Date p_dtAgentStopTime) {
		m_dtAgentStopTime = p_dtAgentStopTime;
	}

	public int getAvgCPUUsage() {
		return m_iAvgCPUUsage;
	}

	public void setAvgCPUUsage(int p_iAvgCPUUsage) {
		m_iAvgCPUUsage = p_iAvgCPUUsage;
	}

	public int getAvgMemUsage() {
		return m_iAvgMemUsage;
	}

	public void setAvgMemUsage(int p_iAvgMemUsage) {
		m_iAvgMemUsage = p_iAvgMemUsage;
	}

	public long getElapsedTimeSecs() {
		return m_lElapsedTimeSecs;
	}

	public void setElapsedTimeSecs(long p_lElapsedTimeSecs) {
		m_lElapsedTimeSecs = p_lElapsedTimeSecs;
	}

	public int getFailedTransactions() {
		return m_iFailedTransactions;
	}

	public void setFailedTransactions(int p_iFailedTransactions) {
		m_iFailedTransactions = p_iFailedTransactions;
	}

	public int getMaxCPUUsage() {
		return m_iMaxCPUUsage;
	}

	public void setMaxCPUUsage(int p_iMaxCPUUsage) {
		m_iMaxCPUUsage = p_iMaxCPUUsage;
	}

	public int getMaxMemUsage() {
		return m_iMaxMemUsage;
	}

	public void setMaxMemUsage(int p_iMaxMemUsage) {
		m_iMaxMemUsage = p_iMaxMemUsage;
	}

	public int getSuccessTransactions() {
		return m_iSuccessTransactions;
	}

	public void setSuccessTransactions(int p_iSuccessTransactions) {
		m_iSuccessTransactions = p_iSuccessTransactions;
	}

	public float getTransactionsPerSecond() {
		return m_fTransactionsPerSecond;
	}

	public void setTransactionsPerSecond(float p_fTransactionsPerSecond) {
		m_fTransactionsPerSecond = p_fTransactionsPerSecond;
	}
}
