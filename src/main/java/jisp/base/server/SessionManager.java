/*
 * Maps string session ids to login records in a Hashtable and issues numeric ids from a counter
 * that starts at 1. Generated ids come from a synchronized read-and-increment, and ids registered
 * from outside move the counter past them, so later generated ids do not repeat them.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;
import eleclipse.util.logininfo.LoginInfo;

import java.util.Hashtable;

public class SessionManager
{
    private Hashtable m_hashTableSessions;
    private int m_nNextSessionId;

    public SessionManager()
    {
    	m_hashTableSessions = new Hashtable();
    	m_nNextSessionId = 1;    	
    }
    
    public void addSession( String sessionId, LoginInfo loginInfo )
    {
        // The id must be a decimal integer string, or parseInt throws NumberFormatException before
        // anything is stored.
        int id = Integer.parseInt( sessionId );
        // keep the next generated id above every registered one
    	synchronized( this )
    	{
    	// With id 5 and the counter at 3, the counter becomes 6; a counter already at 7 stays 7.
    	if( m_nNextSessionId <= id )
	{
	    setNextSessionId( id +1 );
	}
    	}

    	m_hashTableSessions.put( sessionId, loginInfo );	
    }

    public LoginInfo getLoginInfo( String sessionId )
    {
    	return (LoginInfo) m_hashTableSessions.get( sessionId );    	
    }
    
    public String getNextSessionId( LoggedInStaffInfo loginInfo )
    {
    	String sessionId = getNextSessionId( (LoginInfo)loginInfo );

	// The id is also written into the record, so removeSession(LoginInfo) can find it later.
	loginInfo.setSessionId( sessionId );
	
	return sessionId;
    }
    public String getNextSessionId( LoginInfo loginInfo )
    {
        String sessionId = getNextSessionIdStr();

    	m_hashTableSessions.put( sessionId, loginInfo );

	return sessionId;
    }

    private synchronized String getNextSessionIdStr()
    {
    	// Reading and incrementing under one lock gives each caller a distinct id.
    	String sessionId = String.valueOf( m_nNextSessionId );
	
    	incrementNextSessionId();

	return sessionId;
    }
    
    private synchronized void incrementNextSessionId()
    {
        m_nNextSessionId += 1;
    }
    
    public void removeSession( LoginInfo loginInfo )
    {
    	removeSession( loginInfo.getSessionId() );
    }

    public void removeSession( String sessionId )
    {	
    	m_hashTableSessions.remove( sessionId );
    }
    
    private synchronized void setNextSessionId( int sessionId )
    {
    	m_nNextSessionId = sessionId;
    }
}
