package jisp.base.server;

import java.util.Iterator;
import java.util.Map;

import jisp.base.CollectionHashtable;
import jisp.base.MultipleEventListener;

/**
 * @see jisp.base.MultipleEventListener
 * 
 * This listeners listens for the multiple event, and
 * creates a hash table of key and various records and then
 * fires the doKeyedEvent().
 * <br>
 * The use of this listeners is when we want to listen on 
 * multiple events and all the related object is clubbed 
 * together on a key.
 */

public abstract class AbstractMultipleEventListener implements MultipleEventListener 
{
    private IServerContext 		m_srvContext = null;
    private CollectionHashtable m_hashtableKey;
    
	/**
	 * @param srvContext
	 */
	public AbstractMultipleEventListener(IServerContext srvContext) 
	{
		setServerContext(srvContext);
	}
	
	public void beginEvents() 
	{
		m_hashtableKey = new CollectionHashtable();
		start();
	}

	protected abstract void doKeyedEvent(Object key,Object eventSrc);
	
	/**
	 * Adds the current object to the hashtable under its key.
	 * 
	 * @param transobject
	 */
	public void doProcess(Object transobject)
	{
		Object keyObject = getKey(transobject);
		m_hashtableKey.put(keyObject,transobject);
	}
	
	
	public void endEvents() 
	{
		finish(m_hashtableKey);
		m_hashtableKey.clear();
	}
	
	/**
	 * When all the events are over for a particular transaction,
	 * then this method is invoked to dispatch the events to the various entities. 
	 */
	protected void finish(CollectionHashtable hashTable) 
	{
		Map map = getKeyMap();
		Iterator iter = map.keySet().iterator();
		while(iter.hasNext())
		{
			Object key = iter.next();
			doKeyedEvent(key,map.get(key));
		}
	}
	
	/**
	 * @see AbstractMultipleEventListener#getKeyMap()
	 */
	protected abstract Object getKey(Object object);

	/**
	 * getKeyMap(): returns the Map object, which comprises of the key as an 
	 * Object and Values is also an Object.
	 * @return Map
	 */
	protected Map getKeyMap()
	{
		return m_hashtableKey;
	}
	
	public IServerContext getServerContext() 
	{
		return m_srvContext;
	}
	
	public void setServerContext(IServerContext nServerContext) 
	{
		m_srvContext = nServerContext;
	}
	/**
	 * @see AbstractMultipleEventListener#beginEvents()
	 */
	protected void start() 
	{
	
	}
}
