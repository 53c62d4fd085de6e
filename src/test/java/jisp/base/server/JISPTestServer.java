package jisp.base.server;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import jisp.base.IJISPLoginManager;
import jisp.base.IJISPServerManager;
import jisp.base.IServiceManager;
import utils.PasswordEncryption;

/**
 * Starts JISPServer once for the tests, as its main does, on an in-memory
 * database and a free loopback port, and gives the tests a client's view of it.
 */
public final class JISPTestServer
{
    static final String URL = "jdbc:h2:mem:jisptest;DB_CLOSE_DELAY=-1;MODE=Oracle;"
            + "INIT=RUNSCRIPT FROM 'classpath:jisp-schema.sql'";

    private static int s_port = -1;

    private JISPTestServer()
    {
    }

    /**
     * @return the port of the started server
     */
    public static synchronized int start() throws Exception
    {
        if (s_port < 0)
        {
            try (ServerSocket socket = new ServerSocket(0))
            {
                s_port = socket.getLocalPort();
            }
            Properties settings = new Properties();
            settings.setProperty("Connection.Server.Port", String.valueOf(s_port));
            settings.setProperty("BILLING_SERVER_PORT", String.valueOf(s_port));
            settings.setProperty("Connection.Database.URL", URL);
            settings.setProperty("Connection.Database.User", "sa");
            settings.setProperty("Connection.Database.Password", "");
            settings.setProperty("dateformat", "dd/MM/yyyy");
            Path classes = Paths.get(JISPTestServer.class.getResource("/").toURI());
            try (OutputStream out = new FileOutputStream(classes.resolve("BillingServer.properties").toFile()))
            {
                settings.store(out, "written by JISPTestServer");
            }
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
            new JISPServer();
        }
        return s_port;
    }

    public static IJISPServerManager serverManager() throws Exception
    {
        return (IJISPServerManager) LocateRegistry.getRegistry("127.0.0.1", start()).lookup("serverManager");
    }

    /**
     * @return the login manager of the administrator
     */
    public static IJISPLoginManager login() throws Exception
    {
        return serverManager().doLogin("admin", PasswordEncryption.crypt("admin", 4));
    }

    public static IServiceManager billing() throws Exception
    {
        return login().getServiceManager("Billing");
    }

    /**
     * @return the rows of the query on the server's database, each a Vector of its values
     */
    public static Vector query(String sql) throws Exception
    {
        Vector rows = new Vector();
        try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement();
                ResultSet rs = st.executeQuery(sql))
        {
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next())
            {
                Vector row = new Vector();
                for (int i = 1; i <= columns; i++)
                {
                    row.add(rs.getObject(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Runs an insert, update or delete on the server's database.
     */
    public static int update(String sql) throws Exception
    {
        try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement())
        {
            return st.executeUpdate(sql);
        }
    }
}
