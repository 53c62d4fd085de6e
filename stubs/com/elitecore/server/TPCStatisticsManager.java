// Working replacement of the maker's library (com.elitecore.server), written from its callers in this project.
package com.elitecore.server;

import java.lang.management.ManagementFactory;

/**
 * Counts transactions and takes a sample of the process's CPU load and used
 * heap at the start, on each count and at the end of a run.
 */
public class TPCStatisticsManager implements ITPCStatisticsManager {

	private long m_lStartTime;
	private long m_lStopTime;
	private long m_lSuccess;
	private long m_lFailed;
	private int m_iSamples;
	private double m_dCPUTotal;
	private double m_dCPUMax;
	private long m_lMemoryTotal;
	private long m_lMemoryMax;

	public synchronized void startTPCProcessing() {
		m_lStartTime = System.currentTimeMillis();
		m_lStopTime = 0;
		m_lSuccess = 0;
		m_lFailed = 0;
		m_iSamples = 0;
		m_dCPUTotal = 0;
		m_dCPUMax = 0;
		m_lMemoryTotal = 0;
		m_lMemoryMax = 0;
		sample();
	}

	public synchronized void stopTPCProcessing() {
		sample();
		m_lStopTime = System.currentTimeMillis();
	}

	public synchronized void incrementTransactionCount(int type, int count) {
		if (type == 1) {
			m_lSuccess += count;
		} else if (type == 2) {
			m_lFailed += count;
		}
		sample();
	}

	public synchronized TPCStatisticsInfo getTPCStatisticsInfo() {
		long end = m_lStopTime > 0 ? m_lStopTime : System.currentTimeMillis();
		long elapsed = m_lStartTime > 0 ? end - m_lStartTime : 0;
		double cpuAverage = m_iSamples > 0 ? m_dCPUTotal / m_iSamples : 0;
		long memoryAverage = m_iSamples > 0 ? m_lMemoryTotal / m_iSamples : 0;
		return new TPCStatisticsInfo(elapsed, m_lSuccess, m_lFailed, cpuAverage, m_dCPUMax, memoryAverage, m_lMemoryMax);
	}

	private void sample() {
		double cpu = 0;
		if (ManagementFactory.getOperatingSystemMXBean() instanceof com.sun.management.OperatingSystemMXBean) {
			cpu = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
					.getProcessCpuLoad() * 100;
		}
		if (cpu < 0) {
			cpu = 0;
		}
		Runtime runtime = Runtime.getRuntime();
		long memory = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
		m_iSamples++;
		m_dCPUTotal += cpu;
		m_dCPUMax = Math.max(m_dCPUMax, cpu);
		m_lMemoryTotal += memory;
		m_lMemoryMax = Math.max(m_lMemoryMax, memory);
	}
}
