package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote search: the search columns of a module and the search results.
 */
public interface ISearchManager extends IJISPRemoteObject
{
    public Collection getSearchColumns(String moduleID, String locationID) throws RemoteException;

    public String getSearchResult(String moduleID, String locationID, Collection criteriaColl) throws RemoteException;
}
