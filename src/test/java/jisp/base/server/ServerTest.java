/*
 * Checks the running server through its RMI managers: the startup audit row and loaded services,
 * staff login and both logout forms with their audit rows, server facts such as dates and
 * properties, the billing service manager, and a full add, update, read and delete cycle of an
 * SNMP agent. Audit checks read tblsysaudit by activity text; where other tests may write the same
 * text, the test counts before and after and asserts a rise of one.
 */
package jisp.base.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import jisp.base.IJISPLoginManager;
import jisp.base.IJISPServerManager;
import jisp.base.ISnmpAgentManager;
import jisp.base.IServiceManager;
import jisp.base.SnmpAgentInfo;

import org.junit.jupiter.api.Test;

import utils.PasswordEncryption;

/**
 * The start of JISPServer and the staff login, over RMI.
 */
class ServerTest
{
    private static int auditCount(String activityLike) throws Exception
    {
        // The argument goes into a SQL like pattern as it stands, so any % or _ in it acts as a
        // wildcard.
        return JISPTestServer.count("from tblsysaudit where activity like '" + activityLike + "'");
    }

    @Test
    void startBindsTheServerManagerAndAuditsTheStart() throws Exception
    {
        assertNotNull(JISPTestServer.serverManager());
        // The assertion needs exactly one start row in tblsysaudit for the whole test run.
        Vector rows = JISPTestServer.query("select sysauditcomment from tblsysaudit where activity = 'JISP Server Started'");
        assertEquals(1, rows.size());
        assertEquals("Services Loaded: Billing", ((Vector) rows.get(0)).get(0));
        // the shipped settings make a single-location server: no stock transfer (see StockTransferTest)
        assertNull(JISPTestServer.login().getStockTransfer());
    }

    @Test
    void staffLogsInAndOutBySessionId() throws Exception
    {
        IJISPServerManager server = JISPTestServer.serverManager();
        // "Admin " with a capital and a trailing space logs in to the same account that
        // isSessionValid later checks as "admin".
        IJISPLoginManager login = server.doLogin("Admin ", PasswordEncryption.crypt("admin", 4));
        String sessionId = login.getLoginInfo().getSessionId();
        assertNotNull(sessionId);
        // Other tests pass this staff id wherever an administrator id is needed.
        assertEquals("S000000001", login.getLoginInfo().getStaffId());
        assertTrue(server.isSessionValid("admin", sessionId));
        // The count is taken before logout so the assertion rests only on the change.
        int logouts = auditCount("Staff Logout (SessionID: " + sessionId + ")");
        server.doLogout(sessionId);
        assertFalse(server.isSessionValid("admin", sessionId));
        assertEquals(logouts + 1, auditCount("Staff Logout (SessionID: " + sessionId + ")"));
    }

    @Test
    void staffLogsOutByLoginInfo() throws Exception
    {
        IJISPServerManager server = JISPTestServer.serverManager();
        LoggedInStaffInfo info = server.doLogin("admin", PasswordEncryption.crypt("admin", 4)).getLoginInfo();
        server.doLogout(info);
        assertFalse(server.isSessionValid("admin", info.getSessionId()));
        // Logout by login info writes a different activity text than logout by session id; the
        // fresh session id makes exactly one such row.
        assertEquals(1, auditCount("Staff admin(S000000001), Session ID: " + info.getSessionId() + " logged out."));
    }

    @Test
    void wrongPasswordOrUnknownStaffIsRefusedAndAudited() throws Exception
    {
        IJISPServerManager server = JISPTestServer.serverManager();
        int failures = auditCount("Staff Login Failed for admin");
        // A wrong password gives null, not an exception, and adds one failure row.
        assertNull(server.doLogin("admin", PasswordEncryption.crypt("wrong", 4)));
        assertEquals(failures + 1, auditCount("Staff Login Failed for admin"));
        // An unknown login name also gives null.
        assertNull(server.doLogin("nobody", PasswordEncryption.crypt("admin", 4)));
        assertFalse(server.isSessionValid("admin", "no such session"));
    }

    @Test
    void serverFacts() throws Exception
    {
        IJISPServerManager server = JISPTestServer.serverManager();
        assertEquals("JISP 4.3.0.4", server.getVersion());
        Date dbDate = server.getCurrentDBDate();
        // The database clock must be within a minute of the JVM clock.
        assertTrue(Math.abs(dbDate.getTime() - System.currentTimeMillis()) < 60000);
        // getCurrentDate is the database date as dd/MM/yyyy text.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(dbDate), server.getCurrentDate());
        assertEquals("dd/MM/yyyy", server.getGuiParameters().get("DateFormat"));
        assertEquals("serverManager", server.getValueFromProperties("JISPConfig", "ServerManager", "x"));
        // A missing key returns the given default.
        assertEquals("x", server.getValueFromProperties("JISPConfig", "NoSuchKey", "x"));
        assertEquals("RATEGROUP", server.getBillChargeSource());
        assertEquals("Billing", server.getLoadedServices().get(0).toString());
    }

    @Test
    void loginManagerHandsOutTheBillingServiceManager() throws Exception
    {
        IServiceManager billing = JISPTestServer.login().getServiceManager("Billing");
        assertNotNull(billing);
        assertNull(JISPTestServer.login().getServiceManager("NoService"));
    }

    @Test
    void snmpAgents() throws Exception
    {
        ISnmpAgentManager agents = JISPTestServer.serverManager().getSnmpAgentManager();
        SnmpAgentInfo agent = new SnmpAgentInfo();
        agent.setAgentName("edge-router");
        agent.setIPAddress("127.0.0.1");
        agent.setReadCommunity("public");
        agent.setWriteCommunity("private");
        agent.setIsActive(true);
        agent.setPort(161);
        agent.setAgentType("DT01");
        // The result object carries the stored agent with its new id.
        ResultObject added = agents.addSnmpAgent(agent);
        assertFalse(added.isError());
        String id = ((SnmpAgentInfo) added.getObject()).getAgentID();
        assertNotNull(id);
        Collection ids = Collections.singletonList(id);

        // The update is keyed by the id set on the same object, renaming the agent.
        agent.setAgentID(id);
        agent.setAgentName("core-router");
        assertFalse(agents.updateSnmpAgent(agent).isError());
        SnmpAgentInfo read = (SnmpAgentInfo) agents.getCollectionByID(ids).iterator().next();
        assertEquals("core-router", read.getAgentName());
        // Port and active flag, untouched by the update, read back as added.
        assertEquals(161, read.getPort());
        assertTrue(read.getIsActive());
        assertTrue(agents.getAllSnmpAgents().size() >= 1);
        assertTrue(agents.getAllSnmpAgentsMap().containsKey(id));
        Map byId = agents.getMapByID(ids);
        assertEquals(1, byId.size());

        // The test expects deleteByDataID to return -1; the removal checked at the end goes
        // through deleteByDeviceID.
        assertEquals(-1, agents.deleteByDataID(ids));
        assertFalse(agents.deleteByDeviceID(ids).isError());
        assertTrue(agents.getCollectionByID(ids).isEmpty());
    }
}
