/*
 * Forwards search-column and search-result queries to one SearchHelper, built on first use from
 * the server context that the constructor also passes to the parent helper.
 */
package jisp.base.server;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Execute search queries using this class.
 */
public class SearchBLHelper extends JISPBLHelper
{

	private SearchHelper m_objSearch;
	/**
	 * Kept so the deferred SearchHelper can be built with the same context.
	 */
	private IServerContext m_iContext = null;

	public SearchBLHelper(IServerContext p_connection)
	{
		super(p_connection);
		m_iContext = p_connection;
	}

	public Collection getSearchColumns(String searchtypeid, String strQuery) throws RemoteException
	{
		return getSearchHelper().getSearchColumns(searchtypeid, strQuery);
	}

	private SearchHelper getSearchHelper()
	{
		// Built on the first call only; later calls reuse the same instance.
		if (m_objSearch == null)
			m_objSearch = new SearchHelper(m_iContext);
		return m_objSearch;
	}

	public String getSearchResult(String searchColumnId, String strQuery, Collection columns)
	{
		return getSearchHelper().getSearchResult(searchColumnId,strQuery,columns);
	}
}
