/*
 * Runs an agent class loaded by name in parallel. For each process number from 1 to
 * getProcessCount, it calls preProcess and fetches that process's list. It then splits the list
 * into chunks, one per ThreadedAgentRunner thread, and each thread builds its own agent instance.
 * It joins all the threads before calling postProcess, and calls endProcess after the last
 * process. setAgent, setThreadCount and setContext must be called before start.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Agent runner which splits each process list of a given agent across a set of threads.
 * 
 * param: agent 		Class name, full-qualified.
 * param: threadCount	Number of threads per process list.
 */
public class ThreadedAgent implements IAgentRunner {
	private IAgentContext m_agentContext = null;
	private int m_threadCount;
	private String m_className = null;
    
    private IAgentContext getContext() {
        return (this.m_agentContext);
    }    

    public static void main(String[] args) {
    	long startTime = 0;
    	long endTime = 0;
    	ThreadedAgent ctxAgent = new ThreadedAgent();
    	// args[0] is the agent class name and args[1] the thread count. A context failure is only
    	// printed, and start still runs with a null context.
    	ctxAgent.setAgent(args[0]);
    	ctxAgent.setThreadCount(Integer.parseInt(args[1]));
        startTime = System.currentTimeMillis();
        try {
        	ctxAgent.setContext(new ContextProvider().getAgentContext());
        } catch(Exception exp) {
            System.out.println("CRITICAL ERROR: UNABLE TO START AGENT THREAD");
            exp.printStackTrace();
        }
    	ctxAgent.start();
    	endTime = System.currentTimeMillis();
    	System.out.println(new StringBuffer().append("Total Time taken :: ").append((endTime - startTime)).append(" ms").toString());
    	System.exit(0);
    }
	
	/**
	 * Implementation of the runner method.
	 */
	public void start() {	
		try {
			// This instance handles only the per-process hooks; the list items are processed by
			// separate agent instances inside the threads.
			AgentContextWrapper contextWrapper = new AgentContextWrapper(m_agentContext);
			IAgent myAgent = (IAgent)Class.forName(m_className).getConstructor(IAgentContext.class).newInstance(contextWrapper);
			
			int processCount = myAgent.getProcessCount();
			for(int curProcess = 1; curProcess <= processCount; ++curProcess) {
				myAgent.preProcess(curProcess);
				Collection procList = myAgent.getList(curProcess);
				
				if(procList == null || procList.isEmpty()) {
					myAgent.postProcess(curProcess);
					continue;
				}
				int procListsize = procList.size();
				// Example: 10 entries on 3 threads gives a chunk size of 3 and a remainder of 1,
				// so thread 0 gets 4 and threads 1 and 2 get 3 each, 10 in all. m_threadCount must
				// be positive, because 0 divides by zero and the catch block below ends the run.
				int chunkSize = procListsize / m_threadCount;
				int chunkSizeForFirstThread = procListsize % m_threadCount;
				Iterator itrProcList = procList.iterator();
				ThreadedAgentRunner[] threads = new ThreadedAgentRunner[m_threadCount];
				for(int index = 0; index < m_threadCount; ++index) {
					Collection threadList = new Vector();
					int j;
					// the first (size % threadCount) threads take one extra entry
					if ( index < chunkSizeForFirstThread )
					{
						for(j = 0; j <= chunkSize; j++)
							threadList.add(itrProcList.next());
					} else {
						for ( j = 0; j < chunkSize; j++ )
							threadList.add(itrProcList.next());
					}
					
					ThreadedAgentRunner curThread = null;
					// When there are fewer entries than threads, the trailing chunks are empty.
					// For example, 2 entries on 3 threads leaves thread 2 empty. No thread starts
					// for an empty chunk, and its slot stays null.
					if(threadList == null || threadList.isEmpty())
						continue;
					
					threads[index] = curThread = new ThreadedAgentRunner(threadList, m_className, getContext(), curProcess);
					curThread.start();
				}
				// Waiting for every thread makes sure postProcess sees the whole list finished;
				// null slots belong to chunks that were skipped.
				for(int j = 0; j < m_threadCount; ++j) {
					if(threads[j] != null)
						threads[j].join();
				}
				myAgent.postProcess(curProcess);
			}
			myAgent.endProcess();
			return;
		} catch(Exception exp) {
			exp.printStackTrace();
		}
	}

	public void setAgent(String pClassName) {
		m_className = pClassName;
	}

	public void setContext(IAgentContext ctx) {
		this.m_agentContext = ctx;
	}

	public void setThreadCount(int noOfThreads)  {
		this.m_threadCount = noOfThreads;
	}
}
