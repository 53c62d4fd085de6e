// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import java.io.Serializable;

/**
 * Hands out the readers of one database. The billing, help desk and radius log
 * readers, and those asked for by name, all share the factory's one reader, so that a
 * transaction that a thread begins on any of them spans the helpers that use the others.
 */
public class ReaderFactory implements Serializable
{
    private Reader m_reader;

    public ReaderFactory(String url, String user, String password)
    {
        m_reader = new Reader(url, user, password);
    }

    public Reader getBillingReader()
    {
        return m_reader;
    }

    public Reader getHelpDeskReader()
    {
        return m_reader;
    }

    public Reader getRadiusLogReader()
    {
        return m_reader;
    }

    public Reader getReader(String name)
    {
        return m_reader;
    }

    /**
     * Nothing to free: the reader is shared and gives its connections back after each use.
     */
    public void releaseReader(Reader reader)
    {
    }
}
