// Working replacement of the maker's library (eleclipse.util.logininfo), written from its callers in this project.
package eleclipse.util.logininfo;

import eleclipse.util.db.RemoteReader;

import java.util.Hashtable;

/**
 * Hands out the staff info provider of a database, one per reader.
 */
public class StaffInfoProviderFactory {

	private static Hashtable m_htProviders = new Hashtable();

	/** The provider of login infos read through the reader. */
	public static synchronized StaffInfoProvider getJISPStaffInfoProvider(RemoteReader reader) {
		StaffInfoProvider provider = (StaffInfoProvider) m_htProviders.get(reader);
		if (provider == null) {
			provider = new StaffInfoProvider(reader);
			m_htProviders.put(reader, provider);
		}
		return provider;
	}
}
