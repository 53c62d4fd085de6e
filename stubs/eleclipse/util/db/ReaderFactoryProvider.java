// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Makes the reader factory of a server from its property file
 * ("<name>.properties" on the class path), one factory per name.
 */
public class ReaderFactoryProvider
{
    private static final String DEFAULT_URL =
        "jdbc:h2:./jispdb;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:jisp-schema.sql'";

    private static Hashtable m_htFactories = new Hashtable();

    public static synchronized ReaderFactory getReaderFactoryFromProperty(String name)
    {
        ReaderFactory factory = (ReaderFactory) m_htFactories.get(name);
        if (factory == null)
        {
            Properties props = new Properties();
            InputStream in = ReaderFactoryProvider.class.getClassLoader().getResourceAsStream(name + ".properties");
            if (in != null)
            {
                try
                {
                    props.load(in);
                    in.close();
                }
                catch (IOException e)
                {
                    System.err.println("Cannot read " + name + ".properties: " + e.getMessage());
                }
            }
            factory = new ReaderFactory(props.getProperty("Connection.Database.URL", DEFAULT_URL).trim(),
                props.getProperty("Connection.Database.User", "sa").trim(),
                props.getProperty("Connection.Database.Password", "").trim());
            m_htFactories.put(name, factory);
        }
        return factory;
    }
}
