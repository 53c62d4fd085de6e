/*
 * Gates an agent run on binding its configured port, counts successful and failed transactions in
 * a statistics manager, and at the end stores a run-history record and logs throughput.
 * getProcessCount must be called first, because it binds the port, creates the statistics manager
 * and starts timing. The add*History methods and endProcess use that manager. The list hooks here
 * do nothing, and getList returns an empty set.
 */
package jisp.base.server;

import com.elitecore.server.ITPCStatisticsManager;
import com.elitecore.server.TPCStatisticsInfo;
import com.elitecore.server.TPCStatisticsManager;

import eleclipse.util.ConstantDate;
import eleclipse.util.log.ILogger;

import java.net.ServerSocket;
import java.util.Collection;
import java.util.TreeSet;

import jisp.base.AgentRunHistoryInfo;

public class DefaultAgentHelper extends JISPBLHelper implements IAgent {
	/**
	 * Static, so one manager and one server socket are shared by every instance. It stays null
	 * until getProcessCount runs, so earlier calls to the history methods or endProcess would
	 * fail.
	 */
	private static ITPCStatisticsManager m_mgrTPC = null;
	private String m_strAgentName = null;
	private static ServerSocket m_sockServer = null;
	
	public DefaultAgentHelper(IAgentContext p_iSC) {
		super(p_iSC);
	}

	protected void addToFailHistory() { 
		addToFailHistory(1);  
	}
	protected void addToFailHistory(int p_iCount) {
		m_mgrTPC.incrementTransactionCount(2,p_iCount); 
	}
	protected void addToSuccessHistory() {
		addToSuccessHistory(1); 
	}
	protected void addToSuccessHistory(int p_iCount) {
		m_mgrTPC.incrementTransactionCount(1,p_iCount); 
	}
	public void beginProcess() { }
	// Binding the agent's port fails if another instance already holds it
	private void checkServer() {
		int iPort = -1;
		try {
			if (this.getServerContext()!=null) {
				iPort = ((IServerContext)this.getServerContext()).getPort();		
				// The socket is kept in a static field and not closed here, so the port stays
				// held; a second instance on the same port throws at this point.
				m_sockServer = new ServerSocket(iPort);
			} else {
				this.println("Context set to null ",ILogger.ERROR);
			}	
		}
		catch(Exception ex) {
			// iPort is still -1 if getPort itself threw, so no port message is logged then, but
			// the process exits either way.
			if (iPort>0) {
				this.println("Agent Already Running On Port: "+iPort,ILogger.ERROR);
			}
			stopLogging();
			System.exit(-1);
		}
	}
	public void endProcess() { 
		// Processing is stopped before the statistics are read so the elapsed time and averages
		// are final.
		m_mgrTPC.stopTPCProcessing();
		TPCStatisticsInfo si = m_mgrTPC.getTPCStatisticsInfo();
		AgentRunHistoryHelper h = new AgentRunHistoryHelper((IServerContext)this.getServerContext());
		AgentRunHistoryInfo i = new AgentRunHistoryInfo();
		i.setAgentName(this.getAgentName());
		i.setAgentStartTime(null);
		i.setElapsedTimeSecs(si.getElapsedTimeSecs());
		i.setAgentStatus('Y');
		i.setAgentStopTime(ConstantDate.DB_DATE);
		i.setAvgCPUUsage((int)si.getAverageCPUPercentage());
		i.setAvgMemUsage((int)si.getAverageMemory());
		i.setMaxCPUUsage((int)si.getMaximumCPUPercentage());
		i.setMaxMemUsage((int)si.getMaximumMemory());
		i.setFailedTransactions((int)si.getFailedTransactions());
		i.setSuccessTransactions((int)si.getSuccessTransactions());
		i.setTransactionsPerSecond(si.getTransactionsPerSecond());
		h.insert(i);		
		this.println("Agent Process Elapsed Time: "+si.getElapsedTimeSecs()+" seconds ( "+si.getElapsedTime()+" ms.)",ILogger.LOG);
		this.println("Agent Transaction Statistics: "+ si.getTransactionsPerHour()+" Transactions/Hour",ILogger.LOG);
		System.out.println("Agent Process Elapsed Time: "+si.getElapsedTimeSecs()+" seconds ( "+si.getElapsedTime()+" ms.)");
		System.out.println("Agent Transaction Statistics: "+ si.getTransactionsPerHour()+" Transactions/Hour");
		stopLogging();
	}
	public String getAgentName() { return m_strAgentName; }
	public Collection getList(int p_iLimit) { return new TreeSet(); }
	public int getProcessCount() { 
		checkServer();
		// Each call creates a new manager, discarding any counts gathered before.
		m_mgrTPC = new TPCStatisticsManager();	
		m_mgrTPC.startTPCProcessing();
		return 1; 
	}
	public void postProcess(int p_iCount) { }
	public void preProcess(int p_iCount) { }
	public void processList(int p_iCount,Collection p_vList) { }
	public void setAgentName(String p_strAgentName) { m_strAgentName = p_strAgentName; }	
	private void stopLogging() { this.getLogger().stopLogging(); }
}
