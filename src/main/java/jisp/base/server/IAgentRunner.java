/*
 * Configures an agent run: its context, agent class name and thread count.
 */
package jisp.base.server;

public interface IAgentRunner
{
	public void setContext(IAgentContext context);
	public void setAgent(String agentClassName);
	public void setThreadCount(int threads);
}
