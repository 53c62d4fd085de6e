// Working replacement of the maker's library (com.elitecore.server), written from its callers in this project.
package com.elitecore.server;

import java.io.Serializable;

/**
 * The statistics of a processing run: elapsed time, transactions and their
 * rate, CPU use of the process (percent) and used heap (kilobytes).
 */
public class TPCStatisticsInfo implements Serializable {

	private long m_lElapsedTime;
	private long m_lSuccessTransactions;
	private long m_lFailedTransactions;
	private double m_dAverageCPUPercentage;
	private double m_dMaximumCPUPercentage;
	private long m_lAverageMemory;
	private long m_lMaximumMemory;

	TPCStatisticsInfo(long elapsedTime, long successTransactions, long failedTransactions,
			double averageCPUPercentage, double maximumCPUPercentage, long averageMemory, long maximumMemory) {
		m_lElapsedTime = elapsedTime;
		m_lSuccessTransactions = successTransactions;
		m_lFailedTransactions = failedTransactions;
		m_dAverageCPUPercentage = averageCPUPercentage;
		m_dMaximumCPUPercentage = maximumCPUPercentage;
		m_lAverageMemory = averageMemory;
		m_lMaximumMemory = maximumMemory;
	}

	/** Elapsed time in milliseconds. */
	public long getElapsedTime() {
		return m_lElapsedTime;
	}

	/** Elapsed time in whole seconds. */
	public long getElapsedTimeSecs() {
		return m_lElapsedTime / 1000;
	}

	public long getSuccessTransactions() {
		return m_lSuccessTransactions;
	}

	public long getFailedTransactions() {
		return m_lFailedTransactions;
	}

	/** Transactions (succeeded and failed) per second of elapsed time. */
	public float getTransactionsPerSecond() {
		if (m_lElapsedTime <= 0) {
			return 0;
		}
		return (float) ((m_lSuccessTransactions + m_lFailedTransactions) * 1000.0 / m_lElapsedTime);
	}

	/** Transactions (succeeded and failed) per hour of elapsed time. */
	public float getTransactionsPerHour() {
		return getTransactionsPerSecond() * 3600;
	}

	public double getAverageCPUPercentage() {
		return m_dAverageCPUPercentage;
	}

	public double getMaximumCPUPercentage() {
		return m_dMaximumCPUPercentage;
	}

	/** Average used heap, in kilobytes. */
	public long getAverageMemory() {
		return m_lAverageMemory;
	}

	/** Largest used heap, in kilobytes. */
	public long getMaximumMemory() {
		return m_lMaximumMemory;
	}
}
