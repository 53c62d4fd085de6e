package jisp.base;

/**
 * Listens for a batch of events: the events of a batch are handed one by one
 * between beginEvents() and endEvents(), and dispatched together at the end.
 */
public interface MultipleEventListener
{
	public void beginEvents();

	public void doProcess(Object event);

	public void endEvents();
}
