/*
 * Exposes search over RMI by forwarding each call to a SearchBLHelper: getNewHelper builds it from
 * the server context, and both search methods fetch it through getHelper and cast it before
 * delegating.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.ISearchManager;

public class SearchManagerImpl extends DefaultJISPRemoteObject implements ISearchManager {
	
	public SearchManagerImpl() throws RemoteException {
	}
	
	public SearchManagerImpl(RemoteReader rr) throws RemoteException {
		super(rr);
	}
    
    public SearchManagerImpl(IServerContext serverContext) throws RemoteException {
        super(serverContext);
    }
    
	/**
	 * Builds the helper from getServerContext() rather than from the serverContext argument.
	 */
	protected IJISPHelper getNewHelper(IServerContext serverContext) {
    	return new SearchBLHelper(getServerContext());
    }
    
	/**
	 * @see ISearchManager#getSearchColumns(String,String)
	 */
    public Collection getSearchColumns(String moduleID,String locationID) throws  RemoteException   {
        // The cast succeeds only if getHelper returns a SearchBLHelper; any other helper type
        // throws ClassCastException.
        return((SearchBLHelper)getHelper()).getSearchColumns(moduleID,locationID);
    }

    /**
     * @see ISearchManager#getSearchResult(String,String,Collection)
     */
    public String getSearchResult(String moduleID,String locationID,Collection criteriaColl)
    throws  RemoteException   {
        // Arguments pass through unchanged, and the helper's String result is returned as is.
        return((SearchBLHelper)getHelper()).getSearchResult(moduleID,locationID,criteriaColl);
    }
}
