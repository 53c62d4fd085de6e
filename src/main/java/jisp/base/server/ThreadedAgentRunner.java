/*
 * Runs one chunk of an agent's process list on its own thread. It instantiates the agent class by
 * reflection, which needs a public constructor taking IAgentContext, wraps the shared context, and
 * hands the chunk to processList. Every Throwable is caught and printed. The thread therefore ends
 * normally, ThreadedAgent's join returns, and the caller gets no sign of the failure.
 */
package jisp.base.server;

import java.util.Collection;

/**
 * Thread that runs one chunk of an agent's process list.
 */
class ThreadedAgentRunner extends Thread {
	private Collection m_collection = null;
	private String m_className = null;
	private IAgentContext m_agentContext = null;
	private int m_processNo;

    public ThreadedAgentRunner (Collection list, String className, IAgentContext agentCtx, int processNo) {
    	m_collection = list;
    	m_className	 = className;
    	m_agentContext = agentCtx;
    	m_processNo	   = processNo;
    }

    /** 
     * Thread run() implementation
     */    
	public void run() {
		try {
			AgentContextWrapper contextWrapper = new AgentContextWrapper(m_agentContext);
			IAgent myAgent = (IAgent)Class.forName(m_className).getConstructor(IAgentContext.class).newInstance(contextWrapper);
			myAgent.processList(m_processNo, m_collection);
		}	
		catch( Throwable exc) {
			System.out.println();
			System.out.println( "*** Error while running thread ***" );
			System.out.println();
			exc.printStackTrace();
		}
	}	
}
