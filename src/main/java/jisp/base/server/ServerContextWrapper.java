/*
 * Wraps a server context and answers most queries by casting getContext() to IServerContext and
 * delegating to it. It keeps some state of its own: a cache of readers by name, a client host
 * override, the server login info, and the current service's object provider. It also holds a TPC
 * statistics manager and an agent run history helper, each created on first use. getReader fills
 * the cache the first time a name is requested and reports the lookup to PropertyChangeListeners
 * under the property "Reader". addTPCStatisticsToAgentRunHistory ties these together: it reads
 * statistics from the manager and hands them to the history helper, which is built on the billing
 * reader.
 */
package jisp.base.server;

import com.elitecore.server.ITPCStatisticsManager;
import com.elitecore.server.TPCStatisticsInfo;
import com.elitecore.utils.CacheManagerWithTime;

import eleclipse.util.db.RemoteReader;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jisp.base.JISPContextWrapper;

public class ServerContextWrapper extends JISPContextWrapper implements IServerContext
{
    private static final String BILLING = "BILLING";

    private static final String HELPDESK = "HELPDESK";

    private static final String RADIUSLOG = "RADIUSLOG";
    
    /**
     * Set only through setServerLoginInfo and returned by getServerLoginInfo; null until then.
     */
    private LoggedInStaffInfo m_loginInfo;

    /**
     * Maps a reader name to the RemoteReader obtained from the wrapped context, so each name is
     * fetched from the context once. getAvailableReaders exposes this same map.
     */
    private Map m_mapReaders = new HashMap();
    /**
     * Client host override; while null, getClientHost falls back to the local host address.
     */
    private String m_strClientHost;
    private PropertyChangeSupport m_propertySupport;	
    
    
	/**
	 * Created lazily by getAgentRunHistoryHelper and kept for the wrapper's lifetime.
	 */
	private AgentRunHistoryHelper m_hlpAgentHistory;
    private JISPTPCStatisticsManager m_tpcManager;
    /**
     * Held only here, never taken from the wrapped context; null until
     * setServerObjectProviderForCurrentService is called.
     */
    private IServerObjectProvider m_currentServerObjectProvider;

    public ServerContextWrapper( IServerContext context )
    {
        super( context );

        // Listeners receive this wrapper as the event source.
        m_propertySupport = new PropertyChangeSupport( this );
    }

    
    /**
     * Registers a listener for all property changes.
     */
    public void addPropertyChangeListener( PropertyChangeListener l )
    {
        m_propertySupport.addPropertyChangeListener( l );
    }
    /**
     * Registers a listener for changes of the named property.
     */
    public void addPropertyChangeListener( String propertyName, PropertyChangeListener l )
    {
        m_propertySupport.addPropertyChangeListener( propertyName, l );
    }
    
    
    /**
     * @see jisp.base.server.IServerContext#addTPCStatisticsToAgentRunHistory(java.lang.String, char)
     */
    public int addTPCStatisticsToAgentRunHistory( String aliasAgentName, char action ) 
    {
    	int returnValue = 0;
    	
    	// The cast requires the object from getTPCStatisticsManager to also implement
    	// ITPCStatisticsManager, otherwise ClassCastException. Calling through the getter creates
    	// the manager if it does not exist yet.
    	TPCStatisticsInfo tpcStatisticsInfo =  ( (ITPCStatisticsManager) getTPCStatisticsManager() ).getTPCStatisticsInfo();
    	
    	// The helper's int result is returned unchanged.
    	returnValue = getAgentRunHistoryHelper().addTPCStatisticsToAgentRunHistory( aliasAgentName, action, tpcStatisticsInfo ); 
    	
    	return returnValue;
    }
    
    
    
    /**
     * @see jisp.base.server.IServerContext#addToSystemAudit(long, java.lang.String, char, java.lang.String)
     */
    public int addToSystemAudit( long timestamp, String strUserID, char action, String activityDescription ) {
       
    	// Adds this wrapper's client host and login info to the caller's values. The result is
    	// always 0, whatever the audit support does.
    	getSysAuditSupport().addToSystemAudit( getClientHost() , getLoginInfo() , timestamp, strUserID , action , activityDescription );
    	return 0;
    	
    }
    
    
    
    /**
     * Notifies the registered listeners of a property change.
     */
    protected void firePropertyChange( String propertyName, Object oldValue, Object newValue )
    {
        // PropertyChangeSupport sends nothing when old and new values are equal and non-null, so a
        // repeated reader lookup fires no event.
        m_propertySupport.firePropertyChange( propertyName, oldValue, newValue );
    }
    
    
    
    
    /**
     * @return the agent run history helper, created on first use with the billing reader
     */
    protected AgentRunHistoryHelper getAgentRunHistoryHelper() {
    	// Built only on the first call, using the billing reader at that moment. A later
    	// setReaderName does not rebind an existing helper.
    	if ( m_hlpAgentHistory == null )
    		m_hlpAgentHistory = new AgentRunHistoryHelper( getBillingReader());
       
    	return m_hlpAgentHistory;
    		
	}

    /**
     * @see jisp.base.server.IServerContext#getAvailableReaders()
     */
    public Map getAvailableReaders()
    {
        // Returns the live cache, not a copy, so changes a caller makes to the map change what
        // getReader finds.
        return m_mapReaders;
    }

    /**
     * @see jisp.base.server.IServerContext#getBillingReader()
     */
    public RemoteReader getBillingReader()
    {
        // Uses the wrapped context's current reader name as the cache key, so the billing reader
        // follows setReaderName. For example, after setReaderName("X") this returns
        // getReader("X").
        return getReader( ((IServerContext)getContext()).getReaderName() );
    }

    /**
     * @see jisp.base.server.IServerContext#getCacheManager(java.lang.String)
     */
    public CacheManagerWithTime getCacheManager( String strCacheManagerName )
    {
        return ((IServerContext)getContext()).getCacheManager(strCacheManagerName);
    }

    /**
     * @see jisp.base.server.IServerContext#getClientHost()
     */
    public String getClientHost()
    {
        // The resolved local address is returned but not stored, so the lookup repeats on every
        // call until setClientHost supplies a value.
        if(m_strClientHost == null)
	{
            String strHost = null;
            try
	    {
		strHost = InetAddress.getLocalHost().getHostAddress();		
		
	    }
	    catch ( UnknownHostException e )
	    {
		// Falls back to the loopback address when the local host name cannot be resolved.
		strHost = "127.0.0.1";
	    }
	        return strHost;
	}
	else
        {
        	return m_strClientHost;
        }
    }

    

    /**
     * Method getDBDateTime.
     * @return Date
     */
    public Date getDBDateTime()
    {
        return ((IServerContext)getContext()).getDBDateTime();
    }

    /**
     * @see jisp.base.server.IServerContext#getDisplayDateFormat()
     */
    public String getDisplayDateFormat()
    {
        return ((IServerContext)getContext()).getDisplayDateFormat();
    }

    /**
     * @see jisp.base.server.IServerContext#getHelpDeskReader()
     */
    public RemoteReader getHelpDeskReader()
    {
        // Fixed cache key, independent of the context's reader name.
        return getReader( HELPDESK );
    }

    /**
     * @see jisp.base.server.IServerContext#getInitServerPropertyName()
     */
    public String getInitServerPropertyName()
    {
        return ((IServerContext)getContext()).getInitServerPropertyName();
    }

    /**
     * @see jisp.base.server.IServerContext#getLicenseValue(Object)
     */
    public Object getLicenseValue( Object paramterName )
    {
        return ((IServerContext)getContext()).getLicenseValue( paramterName );
    }
    
    /**
     * @see jisp.base.server.IServerContext#getLocationParameter(String, String)
     */
    public String getLocationParameter( String location, String property )
    {
        return ((IServerContext)getContext()).getLocationParameter(location,property);
    }
    
    /**
     * @see jisp.base.server.IServerContext#getLocationParameter(String, String, String)
     */
    public String getLocationParameter( String location, String property, String defaultValue )
    {
        return ((IServerContext)getContext()).getLocationParameter(location,property,defaultValue);
    }

    /**
     * @see jisp.base.server.IServerContext#getPort()
     */
    public int getPort()
    {
        return ((IServerContext)getContext()).getPort();
    }

    /**
     * @see jisp.base.server.IServerContext#getRadiusLogReader()
     */
    public RemoteReader getRadiusLogReader()
    {
        // Fixed cache key, like the help desk reader.
        return getReader( RADIUSLOG );
    }

    /**
     * @see jisp.base.server.IServerContext#getReader(String)
     */
    public RemoteReader getReader( String readerName )
    {
        // The old cached value is kept so the event below can carry it.
        RemoteReader prev =  (RemoteReader)m_mapReaders.get( readerName );
        RemoteReader reader = prev;
        if( reader == null )
        {
            // On a cache miss the reader comes from the wrapped context and is stored. If the
            // context returns null, null is stored, map.get still yields null, and the next call
            // asks the context again.
            reader = ((IServerContext)getContext()).getReader( readerName );
            m_mapReaders.put( readerName, reader );
        }
        // Fired on every call. On a hit, prev and reader are the same object, so listeners hear
        // nothing; on a miss they get null as the old value and the fetched reader as the new one.
        firePropertyChange("Reader", prev, reader);
        return reader;
    }

    /**
     * @see jisp.base.server.IServerContext#getReaderName()
     */
    public String getReaderName()
    {
        return ((IServerContext)getContext()).getReaderName();
    }

    /**
     * @see jisp.base.server.IServerContext#getResponseCodeMessage(int)
     */
    public String getResponseCodeMessage( int responseCode )
    {
        return ((IServerContext)getContext()).getResponseCodeMessage( responseCode );
    }

    /**
     * @see jisp.base.server.IServerContext#getServerLoginInfo()
     */
    public LoggedInStaffInfo getServerLoginInfo()
    {
        // Reads the local field, not the wrapped context.
        return m_loginInfo;
    }

    /**
     * Method getServerObjectProvider.
     * @param providerName
     * @return IServerObjectProvider
     */
    public IServerObjectProvider getServerObjectProvider( String providerName )
    {
        return ((IServerContext)getContext()).getServerObjectProvider( providerName );
    }

    /**
     * Method getServerObjectProviderByID.
     * @param providerId
     * @return IServerObjectProvider
     */
    public IServerObjectProvider getServerObjectProviderByID( String providerId )
    {
        return ((IServerContext)getContext()).getServerObjectProviderByID( providerId );
    }

    /**
     * @see jisp.base.server.IServerContext#getServerObjectProviderForCurrentService()
     */
    public IServerObjectProvider getServerObjectProviderForCurrentService()
    {
        // Answered locally; the wrapped context is not consulted.
        return m_currentServerObjectProvider;
    }

    /**
     * @see jisp.base.server.IServerContext#getSysAuditSupport()
     * */
    public SysAuditSupport getSysAuditSupport() {
        return ((IServerContext)getContext()).getSysAuditSupport();
    }

    /**
     * @see jisp.base.server.IServerContext#getTPCStatisticsManager()
     */
    public IJISPTPCStatisticsManager getTPCStatisticsManager()
    {
        // Created on first request and reused afterwards.
        if ( m_tpcManager == null )
            m_tpcManager = new JISPTPCStatisticsManager();
        return m_tpcManager;
    }

    /**
     * @see jisp.base.server.IServerContext#getUniqueAgentAlias()
     */
    public String getUniqueAgentAlias()
    {
        return ((IServerContext)getContext()).getUniqueAgentAlias();
    }

    /**
     * @see eleclipse.util.db.IDBContext#isDistributedLoaded()
     */
    public boolean isDistributedLoaded()
    {
        return ((IServerContext)getContext()).isDistributedLoaded();
    }

    /**
     * Method popUpdateLocations.
     */
    public void popUpdateLocations()
    {
        ((IServerContext)getContext()).popUpdateLocations();
    }

    /**
     * Method popWorkingLocations.
     */
    public void popWorkingLocations()
    {
        ((IServerContext)getContext()).popWorkingLocations();
    }

    /**
     * Method pushUpdateLocations.
     */
    public void pushUpdateLocations()
    {
        ((IServerContext)getContext()).pushUpdateLocations();
    }

    /**
     * Method pushUpdateLocations.
     * @param bClearLocations
     */
    public void pushUpdateLocations( boolean bClearLocations )
    {
        ((IServerContext)getContext()).pushUpdateLocations( bClearLocations );
    }

    /**
     * Method pushWorkingLocations.
     * @param locations
     * @param flag
     */
    public void pushWorkingLocations( String[] locations, boolean flag )
    {
        ((IServerContext)getContext()).pushWorkingLocations( locations, flag );
    }

    /**
     * Unregisters a listener for all property changes.
     */
    public void removePropertyChangeListener( PropertyChangeListener l )
    {
        m_propertySupport.removePropertyChangeListener( l );
    }
    /**
     * Unregisters a listener for changes of the named property.
     */
    public void removePropertyChangeListener( String propertyName, PropertyChangeListener l )
    {
        m_propertySupport.removePropertyChangeListener( propertyName, l );
    }

    /**
     * @see jisp.base.server.IServerContext#setClientHost(java.lang.String)
     */
    public void setClientHost( String newClientHost )
    {
        // Passing null restores the local host lookup in getClientHost.
        m_strClientHost = newClientHost;
    }

    /**
     * @see jisp.base.server.IServerContext#setReaderName(String)
     */
    public void setReaderName( String newReader )
    {
        ((IServerContext)getContext()).setReaderName( newReader );
    }

    /**
     * @see jisp.base.server.IServerContext#setServerLoginInfo(LoggedInStaffInfo)
     */
    public void setServerLoginInfo( LoggedInStaffInfo loginInfo )
    {
        // Stored here for getServerLoginInfo and also passed to the base class's setLoginInfo, so
        // both keep the same object.
        m_loginInfo = loginInfo; 
        super.setLoginInfo( loginInfo );
    }

    /**
     * Method setServerObjectProviderForCurrentService.
     * @param provider the server object provider of the current service
     */
    public void setServerObjectProviderForCurrentService( IServerObjectProvider provider )
    {
        // Only records the reference, which getServerObjectProviderForCurrentService returns.
        m_currentServerObjectProvider = provider;
    }

    /**
     * @see jisp.base.server.IServerContext#setUniqueAgentAlias(java.lang.String)
     */
    public void setUniqueAgentAlias( String uniqueAgentName ) 
    {
    	 ((IServerContext)getContext()).setUniqueAgentAlias(uniqueAgentName);        
    }

}
