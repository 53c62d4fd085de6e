/*
 * Declares agent callbacks: begin and end hooks, per-list-type fetching with pre, main and post
 * processing, and a count.
 */
package jisp.base.server;

import java.util.Collection;

public interface IAgent
{
	public void beginProcess();
	public Collection getList(int listType);
	public void preProcess(int listType);
	public void processList(int listType, Collection list);
	public void postProcess(int listType);
	public int getProcessCount();
	public void endProcess();
}
