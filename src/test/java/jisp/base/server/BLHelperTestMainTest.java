package jisp.base.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.Test;

/**
 * BLHelperTest's main, run as the README says: the nested transactions of a
 * BLHelper with a sub BLHelper and with a sub helper, each check writing system
 * audit rows only where every level of its transaction ends with true.
 */
class BLHelperTestMainTest
{
    @Test
    void nestedTransactionChecksSucceed() throws Exception
    {
        MainDatabase db = new MainDatabase();
        String out = db.run(BLHelperTest.class, "testbltran");
        assertTrue(out.contains("Testing of BLHelper with SubBLHelper Transaction success"), out);
        out = db.run(BLHelperTest.class, "testhelpertran");
        assertTrue(out.contains("Testing of BLHelper with SubHelper Transaction success"), out);
        // The two checked runs together leave exactly 10 audit rows for this machine address.
        assertEquals(10, ((Number) db.value("select count(*) from tblsysaudit where machineaddress = '1.1.1.1'")).intValue());
        // Each of these runs ends one level with false, so neither adds audit rows and the count
        // must stay 10.
        db.run(BLHelperTest.class, "bltran", "true", "false");
        db.run(BLHelperTest.class, "helpertran", "false", "true");
        assertEquals(10, ((Number) db.value("select count(*) from tblsysaudit where machineaddress = '1.1.1.1'")).intValue());
    }
}
