/*
 * Extends the server context with a finish call for agent runs.
 */
package jisp.base.server;

public interface IAgentContext extends IServerContext
{
	public void finish();
}
