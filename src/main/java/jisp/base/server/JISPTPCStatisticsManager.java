/*
 * Adds nothing to the inherited TPCStatisticsManager; only binds it to IJISPTPCStatisticsManager.
 */
package jisp.base.server;

import com.elitecore.server.TPCStatisticsManager;

public class JISPTPCStatisticsManager extends TPCStatisticsManager implements IJISPTPCStatisticsManager {

}
