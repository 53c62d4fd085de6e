package jisp.base.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jisp.base.ColumnValueInfo;
import jisp.base.IJISPLoginManager;
import jisp.base.IJISPServerManager;
import jisp.base.IServiceManager;
import jisp.base.RateGroupInfo;
import jisp.base.RateGroupViewInfo;
import jisp.base.SearchCriteriaInfo;
import org.h2.tools.Server;
import utils.PasswordEncryption;

/**
 * Starts JISPServer once for the tests, as its main does, on an in-memory
 * database and a free loopback port, and gives the tests a client's view of it
 * and the helpers they share.
 */
public final class JISPTestServer
{
    /** The URL options that make a database of the shipped schema. */
    static final String SCHEMA = ";MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:jisp-schema.sql'";

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open; without it
     * the database would be dropped after each query or update, since each opens and closes its
     * own connection. INIT runs on every new connection, so the schema script has to be safe to
     * run again.
     */
    static final String URL = "jdbc:h2:mem:jisptest;DB_CLOSE_DELAY=-1" + SCHEMA;

    /** A day in milliseconds. */
    public static final long DAY = 24L * 60 * 60 * 1000;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private static int s_port = -1;

    private JISPTestServer()
    {
    }

    /**
     * @return the port of the started server
     */
    public static synchronized int start() throws Exception
    {
        // The server is started once per JVM and never stopped; synchronized so that tests calling
        // at once do not start it twice.
        if (s_port < 0)
        {
            s_port = freePort();
            Path classes = Paths.get(JISPTestServer.class.getResource("/").toURI());
            // Written into the root of the test classes before the server is created, with the
            // same port that is returned and looked up in the registry.
            store(classes.resolve("BillingServer.properties").toFile(), settings(URL, s_port));
            // Set before the server exports its objects, so the stubs it hands out name the
            // loopback address the tests reach it by.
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
        return login("admin", "admin");
    }

    /**
     * @return the login manager of the staff, null if the login is refused
     */
    public static IJISPLoginManager login(String loginName, String password) throws Exception
    {
        // The password always goes out encrypted with type 4, whatever type the staff row stores.
        return serverManager().doLogin(loginName, PasswordEncryption.crypt(password, 4));
    }

    public static IServiceManager billing() throws Exception
    {
        return login().getServiceManager("Billing");
    }

    /**
     * A staff login of its own (staff rows belong to the staff manager), working at the location
     * and seeing it and the other locations.
     */
    public static IJISPLoginManager staffAt(String location, String... otherLocations) throws Exception
    {
        // The login is the lower-cased id with "st" in front, e.g. id "Sabc1" gives login
        // "stsabc1".
        String id = "S" + uid();
        String login = "st" + id.toLowerCase();
        update("insert into tblstaff (staffid, loginname, password, encryptiontype, active, firstname, lastname)"
                + " values ('" + id + "', '" + login + "', '" + PasswordEncryption.crypt("secret", 2)
                + "', 2, 'Y', 'Test', 'Staff')");
        // The working location gets both a 'U' and an 'S' row, the other locations only 'S'. With
        // no other locations, only these two rows are inserted.
        StringBuffer profiles = new StringBuffer("insert into tblstafflocationprofile (staffid, locationid, type) values ('"
                + id + "', '" + location + "', 'U'), ('" + id + "', '" + location + "', 'S')");
        for (int i = 0; i < otherLocations.length; i++)
        {
            profiles.append(", ('" + id + "', '" + otherLocations[i] + "', 'S')");
        }
        update(profiles.toString());
        return login(login, "secret");
    }

    // ---- values for the tests ----------------------------------------------------------------

    /** A lower-case text that no other test row holds. */
    public static String uid()
    {
        // Base 36 gives lower-case digits, e.g. 12345678 with counter 1 gives "7clzi1". The
        // counter keeps values distinct within a run even if the time part repeats. A negative
        // nanoTime gives a leading '-'.
        return Long.toString(System.nanoTime() % 100000000L, 36) + COUNTER.incrementAndGet();
    }

    /** An upper-case text that no other test row holds. */
    public static String upperCaseUid()
    {
        return uid().toUpperCase();
    }

    public static Vector list(Object... objects)
    {
        return new Vector(Arrays.asList(objects));
    }

    /** The ids as an SQL list: ('a', 'b'). */
    public static String in(Collection ids)
    {
        StringBuffer sql = new StringBuffer("(");
        for (Iterator it = ids.iterator(); it.hasNext();)
        {
            // Ids are put in as they are, so they must hold no quote. An empty collection gives
            // just "(", so it must not be empty.
            sql.append('\'').append(it.next()).append(it.hasNext() ? "', " : "')");
        }
        return sql.toString();
    }

    /** The values of the first column of the rows. */
    public static Vector column(Collection rows)
    {
        Vector values = new Vector();
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            // Each row must be a Vector with at least one value.
            values.add(((Vector) it.next()).get(0));
        }
        return values;
    }

    /** A search criterion: the column, its condition and the value. */
    public static SearchCriteriaInfo criterion(String column, String condition, Object value)
    {
        ColumnValueInfo columnValue = new ColumnValueInfo();
        columnValue.setValue1(value);
        SearchCriteriaInfo criterion = new SearchCriteriaInfo();
        criterion.setColumnName(column);
        criterion.setCondition(condition);
        criterion.setColumnValue(columnValue);
        return criterion;
    }

    /** The ids of the rate groups (RateGroupInfo or RateGroupViewInfo) given. */
    public static Set rateGroupIds(Collection rateGroups)
    {
        Set ids = new HashSet();
        for (Iterator it = rateGroups.iterator(); it.hasNext();)
        {
            Object rateGroup = it.next();
            // Anything that is not a RateGroupInfo is cast to RateGroupViewInfo and throws if it
            // is neither. Duplicate ids collapse in the set.
            ids.add(rateGroup instanceof RateGroupInfo ? ((RateGroupInfo) rateGroup).getRateGroupID()
                    : ((RateGroupViewInfo) rateGroup).getRateGroupID());
        }
        return ids;
    }

    // ---- the server's database ---------------------------------------------------------------

    /**
     * @return the rows of the query on the server's database, each a Vector of its values
     */
    public static Vector query(String sql) throws Exception
    {
        return queryDatabase(URL, sql);
    }

    /**
     * Runs inserts, updates or deletes on the server's database.
     */
    public static void update(String... statements) throws Exception
    {
        updateDatabase(URL, statements);
    }

    /** The first value of the first row, null if there is no row. */
    public static Object value(String sql) throws Exception
    {
        Vector rows = query(sql);
        return rows.isEmpty() ? null : ((Vector) rows.get(0)).get(0);
    }

    public static double number(String sql) throws Exception
    {
        // Throws NullPointerException if there is no row or the value is SQL NULL.
        return ((Number) value(sql)).doubleValue();
    }

    /** The number of rows of "from ... where ...". */
    public static int count(String fromWhere) throws Exception
    {
        return ((Number) value("select count(*) " + fromWhere)).intValue();
    }

    /**
     * @return the rows of the query on the database of the URL, each a Vector of its values
     */
    public static Vector queryDatabase(String url, String sql) throws Exception
    {
        Vector rows = new Vector();
        // The same user and empty password that settings() gives the server.
        try (Connection con = DriverManager.getConnection(url, "sa", ""); Statement st = con.createStatement();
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
     * Runs inserts, updates or deletes on the database of the URL, in one connection.
     */
    public static void updateDatabase(String url, String... statements) throws Exception
    {
        try (Connection con = DriverManager.getConnection(url, "sa", ""); Statement st = con.createStatement())
        {
            for (int i = 0; i < statements.length; i++)
            {
                // Statements run in order. JDBC connections auto-commit by default, so earlier
                // statements stay in force if a later one throws.
                st.executeUpdate(statements[i]);
            }
        }
    }

    // ---- settings ----------------------------------------------------------------------------

    public static int freePort() throws Exception
    {
        try (ServerSocket socket = new ServerSocket(0))
        {
            return socket.getLocalPort();
        }
    }

    /** The BillingServer.properties of a server on the port and the database of the URL. */
    static Properties settings(String url, int port)
    {
        Properties settings = new Properties();
        // The port goes under both keys.
        settings.setProperty("Connection.Server.Port", String.valueOf(port));
        settings.setProperty("BILLING_SERVER_PORT", String.valueOf(port));
        settings.setProperty("Connection.Database.URL", url);
        settings.setProperty("Connection.Database.User", "sa");
        settings.setProperty("Connection.Database.Password", "");
        settings.setProperty("dateformat", "dd/MM/yyyy");
        return settings;
    }

    public static void store(File file, Properties settings) throws Exception
    {
        try (OutputStream out = new FileOutputStream(file))
        {
            settings.store(out, "written by the tests");
        }
    }

    /**
     * A file database of its own for a main, in a folder with the
     * BillingServer.properties that point to it (and a free port). The main is run as the README
     * says (java -cp ... class args), the folder first on its class path and its working folder;
     * its output goes to out.txt there.
     */
    public static final class MainDatabase
    {
        final Path dir;
        /**
         * The field initialiser runs before the constructor body, so the port is already set when
         * the settings are stored.
         */
        final int port = freePort();
        String url;

        /** In a new temporary folder. */
        public MainDatabase() throws Exception
        {
            this(Files.createTempDirectory("jispmain"), "");
        }

        /** In the folder, the URL options (e.g. ";AUTO_SERVER=TRUE") added to the database's URL. */
        public MainDatabase(Path dir, String options) throws Exception
        {
            this.dir = dir;
            // The options must start with ';'. For example, ";AUTO_SERVER=TRUE" gives
            // "jdbc:h2:<dir>/jispdb;AUTO_SERVER=TRUE;MODE=Oracle;...".
            url = "jdbc:h2:" + dir.resolve("jispdb").toAbsolutePath() + options + SCHEMA;
            store("BillingServer.properties", settings(url, port));
        }

        /**
         * In a new temporary folder, served by an H2 TCP server on loopback as the README starts it,
         * so that a started JISPServer and the mains share it.
         */
        public static MainDatabase served() throws Exception
        {
            MainDatabase db = new MainDatabase();
            // -baseDir makes "./jispdb" the same file as the first URL; -ifNotExists lets a client
            // create it; -tcpDaemon keeps the server from holding the JVM open.
            Server tcp = Server.createTcpServer("-tcpPort", String.valueOf(freePort()), "-tcpDaemon", "-ifNotExists",
                    "-baseDir", db.dir.toString()).start();
            // The URL is replaced and the settings rewritten, so that the tests, the mains and a
            // started JISPServer all go through the TCP server instead of opening the file
            // themselves.
            db.url = "jdbc:h2:tcp://localhost:" + tcp.getPort() + "/./jispdb" + SCHEMA;
            db.store("BillingServer.properties", settings(db.url, db.port));
            return db;
        }

        /** Starts JISPServer on the database (its output in server.txt) and waits until it is ready. */
        public Process startServer() throws Exception
        {
            Process server = start("server.txt", JISPServer.class);
            // Polls every 100 ms, at most 600 times (60 seconds), and fails at once if the process
            // has ended.
            for (int i = 0; !serverOutput().contains("JISPServer is now ready"); i++)
            {
                assertTrue(i < 600 && server.isAlive(), "JISPServer did not start");
                Thread.sleep(100);
            }
            return server;
        }

        /** @return the login manager of the staff on the JISPServer started on the database, null if refused */
        public IJISPLoginManager login(String loginName, String password) throws Exception
        {
            // The registry on this database's port, not the one start() returns.
            IJISPServerManager server = (IJISPServerManager) LocateRegistry.getRegistry("127.0.0.1", port).lookup("serverManager");
            return server.doLogin(loginName, PasswordEncryption.crypt(password, 4));
        }

        /** Writes a settings file of the name into the folder. */
        public void store(String fileName, Properties settings) throws Exception
        {
            JISPTestServer.store(dir.resolve(fileName).toFile(), settings);
        }

        public void update(String... statements) throws Exception
        {
            updateDatabase(url, statements);
        }

        public Vector query(String sql) throws Exception
        {
            return queryDatabase(url, sql);
        }

        /** The first value of the first row, null if there is no row. */
        public Object value(String sql) throws Exception
        {
            Vector rows = query(sql);
            return rows.isEmpty() ? null : ((Vector) rows.get(0)).get(0);
        }

        /** Starts the main with the arguments and leaves it running. */
        public Process start(Class main, String... args) throws Exception
        {
            return start("out.txt", main, args);
        }

        private Process start(String output, Class main, String... args) throws Exception
        {
            // The folder comes first on the class path, so its BillingServer.properties is found
            // before any other.
            List command = list(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                    "-Djava.rmi.server.hostname=127.0.0.1", "-cp",
                    dir.toAbsolutePath() + File.pathSeparator + System.getProperty("java.class.path"), main.getName());
            command.addAll(Arrays.asList(args));
            // Errors go into the same file. Each start truncates the file, so output() holds only
            // the last main's output.
            return new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                    .redirectOutput(dir.resolve(output).toFile()).start();
        }

        /** Runs the main to its end, in two minutes at most; @return its exit code */
        public int runForExitCode(Class main, String... args) throws Exception
        {
            Process process = start(main, args);
            // On timeout the assertion fails and the process is left running.
            assertTrue(process.waitFor(120, TimeUnit.SECONDS), main.getName() + " did not end");
            return process.exitValue();
        }

        /** Runs the main, which must end with exit code 0; @return its output */
        public String run(Class main, String... args) throws Exception
        {
            int exitCode = runForExitCode(main, args);
            // The output is the failure message when the exit code is not 0.
            assertEquals(0, exitCode, output());
            return output();
        }

        /** @return the output of the main started last, so far */
        public String output() throws Exception
        {
            return new String(Files.readAllBytes(dir.resolve("out.txt")), StandardCharsets.UTF_8);
        }

        /** @return the output of the JISPServer started last, so far */
        public String serverOutput() throws Exception
        {
            return new String(Files.readAllBytes(dir.resolve("server.txt")), StandardCharsets.UTF_8);
        }
    }
}
