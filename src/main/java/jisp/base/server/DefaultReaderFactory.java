/*
 * Static front to a single ReaderFactory chosen through the "BillingServer" property when the
 * class loads. Every getter delegates to that factory, and releaseReader hands a reader back to
 * the same factory.
 */
package jisp.base.server;

import eleclipse.util.db.Reader;
import eleclipse.util.db.ReaderFactory;
import eleclipse.util.db.ReaderFactoryProvider;

public class DefaultReaderFactory {

	/**
	 * Assigned once, by init in the static initializer.
	 */
	private static ReaderFactory m_readerFactory;
	
	static {
		init ();
	}
	
	public static Reader getBillingReader() {
		// Prints a banner to standard output on every call.
		System.out.println("********************DefaultReaderFactory: NEW READER INSTANCE CREATED ******************");
		return m_readerFactory.getBillingReader();
	}
	public static Reader getHelpDeskReader() {
		return m_readerFactory.getHelpDeskReader();
	}
	public static Reader getRadiusLogReader() {
		return m_readerFactory.getRadiusLogReader();
	}
	/**
	 * Unlike the other methods, this one is an instance method, so callers need an instance even
	 * though it uses the shared static factory.
	 */
	public Reader getReader(String userID) {
		return m_readerFactory.getReader(userID);			
	}
	private static void init() {
		m_readerFactory = ReaderFactoryProvider.getReaderFactoryFromProperty ("BillingServer");
	}
	public static void releaseReader(Reader reader) {
		m_readerFactory.releaseReader(reader);
	}
}
