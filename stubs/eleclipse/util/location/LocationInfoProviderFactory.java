// Working replacement of the maker's library (eleclipse.util.location), written from its callers in this project.
package eleclipse.util.location;

import eleclipse.util.db.RemoteReader;

import java.util.Hashtable;

/**
 * Hands out the location tree of a database: one LocationInfoProvider per
 * reader, shared by all its users so that their changes stay in one tree.
 */
public class LocationInfoProviderFactory {

	private static Hashtable m_htProviders = new Hashtable();

	/** The location tree read through the reader. */
	public static synchronized LocationInfoProvider getJISPLocationInfoProvider(RemoteReader reader) {
		LocationInfoProvider provider = (LocationInfoProvider) m_htProviders.get(reader);
		if (provider == null) {
			provider = new LocationInfoProvider(reader);
			m_htProviders.put(reader, provider);
		}
		return provider;
	}
}
