/*
 * Statistics manager type for this package, adding nothing to its parent.
 */
package jisp.base.server;

import com.elitecore.server.ITPCStatisticsManager;

public interface IJISPTPCStatisticsManager extends ITPCStatisticsManager{}
