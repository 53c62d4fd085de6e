// Working replacement of the maker's library (com.elitecore.server), written from its callers in this project.
package com.elitecore.server;

/**
 * Counts the transactions of a processing run (an agent's) and measures its
 * time, CPU and memory use.
 */
public interface ITPCStatisticsManager {

	/** Starts a run: resets the counters and starts the clock. */
	void startTPCProcessing();

	/** Ends the run: stops the clock. */
	void stopTPCProcessing();

	/** Adds count transactions of the type: 1 succeeded, 2 failed. */
	void incrementTransactionCount(int type, int count);

	/** The statistics of the run so far (or of the ended run). */
	TPCStatisticsInfo getTPCStatisticsInfo();
}
