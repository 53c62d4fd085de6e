/*
 * Runs the stock transfer and location option checks against a separate server process, started
 * once for the class on a fresh database in a temporary directory. That server runs on a copy of
 * the classpath configuration with the distributed service provider added. Helpers create
 * locations, staff whose location profiles decide what each login sees, card batches allocated to
 * a rate group, and one-line transfers. The tests then drive a transfer through its states using
 * the logins of its two ends, and read the rows back with SQL on the same database. The server
 * must be up before any helper runs, and it is stopped after all tests.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.column;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import jisp.base.CDBatchInfo;
import jisp.base.CDBatchViewInfo;
import jisp.base.DistributedStockTransferInfo;
import jisp.base.ICDStockManager;
import jisp.base.IJISPLoginManager;
import jisp.base.IOptionsManager;
import jisp.base.MultipleAddressInfo;
import jisp.base.MultiplePhoneInfo;
import jisp.base.InvalidOperationException;
import jisp.base.InvalidTransitionException;
import jisp.base.OptionsInfo;
import jisp.base.RateGroupInfo;
import jisp.base.StaffInfo;
import jisp.base.StaffLocationProfileInfo;
import jisp.base.StockTransfer;
import jisp.base.StockTransferDetailInfo;
import jisp.base.StockTransferViewInfo;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/**
 * The stock transfer and the distributed (multi-location) branches of the jobs, over RMI on a
 * JISPServer of its own (a process, as its main is started) whose JISPConfig loads
 * StockTransferServiceProvider, as the README says; the other tests run on the shipped settings.
 */
class StockTransferTest
{
    @TempDir
    static Path s_dir;

    /**
     * Shared by every helper: it runs the SQL checks and opens the logins against the server
     * process below.
     */
    private static MainDatabase s_db;
    private static Process s_server;

    @BeforeAll
    static void startDistributedServer() throws Exception
    {
        // Both this JVM and the server process use this database: the server for the remote calls,
        // this class for its SQL checks. That is why it is opened with the AUTO_SERVER option.
        s_db = new MainDatabase(s_dir, ";AUTO_SERVER=TRUE");
        Properties config = new Properties();
        // Starts from the classpath configuration so that only DistributedServiceProviders
        // differs. It has to be stored before startServer, which reads it when the process starts.
        config.load(StockTransferTest.class.getResourceAsStream("/JISPConfig.properties"));
        config.setProperty("DistributedServiceProviders", StockTransferServiceProvider.class.getName());
        s_db.store("JISPConfig.properties", config);
        s_server = s_db.startServer();
        // Fails at once, with the whole server output as the message, if the provider did not
        // report itself loaded; every later call would otherwise fail with a less clear error.
        assertTrue(s_db.serverOutput().contains("Distributed is Loaded."), s_db.serverOutput());
    }

    @AfterAll
    static void stopDistributedServer() throws Exception
    {
        // Waiting up to 30 seconds after destroy lets the process exit before JUnit deletes the
        // temporary directory that holds its database.
        s_server.destroy();
        s_server.waitFor(30, TimeUnit.SECONDS);
    }

    private static IJISPLoginManager login(String loginName, String password) throws Exception
    {
        // Each call opens a new session, so helpers call this freely instead of keeping logins
        // around.
        return s_db.login(loginName, password);
    }

    private static IJISPLoginManager admin() throws Exception
    {
        return login("admin", "admin");
    }

    /** A new location under the parent, made by the administrator. */
    private static String location(String parent) throws Exception
    {
        LocationData location = new LocationData();
        location.setLocationName("Branch" + uid());
        location.setAlias("B" + uid());
        location.setCity("Pune");
        location.setLocationType("B");
        // The location is created through the administrator's location manager, and the id read
        // back from the result is what staffAt, rateGroup and the transfers refer to.
        return ((LocationData) admin().getLocationManager().addLocationInfo(parent, location).getObject()).getLocationId();
    }

    /**
     * A staff member made by the administrator with his location profiles, logged in: he works at the
     * location and sees it and the other locations.
     */
    private static IJISPLoginManager staffAt(String location, String... others) throws Exception
    {
        StaffInfo staff = new StaffInfo();
        staff.setLoginName("st" + uid());
        staff.setPassword("secret");
        staff.setFirstName("Test");
        staff.setLastName("Staff");
        staff.setActive(true);
        staff.setAddressInfo(new MultipleAddressInfo());
        staff.getAddressInfo().setAddressInfo(new Vector());
        staff.setPhoneInfo(new MultiplePhoneInfo());
        staff.getPhoneInfo().setPhoneInfo(new Vector());
        // Runs from -1 to others.length inclusive. At i = -1 the location becomes the 'U' profile,
        // each i inside others adds that location as 'S', and the last pass adds the location
        // itself as 'S'. For staffAt(from, to) that gives (from, U), (to, S), (from, S).
        for (int i = -1; i <= others.length; i++)
        {
            StaffLocationProfileInfo profile = new StaffLocationProfileInfo();
            profile.setLocationId(i >= 0 && i < others.length ? others[i] : location);
            profile.setType(i < 0 ? 'U' : 'S');
            staff.getStaffLocationProfileInfo().add(profile);
        }
        // The staff must be saved without error before he can log in below with the password set
        // above.
        assertFalse(admin().getStaffManager().insertStaff(staff, new Vector(), new Vector()).isError());
        IJISPLoginManager login = login(staff.getLoginName(), "secret");
        // The 'U' profile is expected to become the login's update location; this guards that the
        // helper really places the staff where the caller asked.
        assertEquals(location, login.getLoginInfo().getUpdateLocationId());
        return login;
    }

    private static ICDStockManager cards(IJISPLoginManager login) throws Exception
    {
        // Card stock is reached through the login's Billing service, so the batches and cards it
        // lists depend on that login's locations, as the sender and receiver checks below show.
        return login.getServiceManager("Billing").getCDStockManager();
    }

    /** An active rate group of the location (the rate group manager writes them). */
    private static String rateGroup(String location) throws Exception
    {
        String id = "G" + uid();
        // Inserted directly with the location column filled, so the group belongs to the given
        // location. Its service S00 is the same service the transfer line and the saved transfer
        // carry.
        s_db.update("insert into tblrategroup (rategroupid, name, serviceid, active, unlimitedday, unlimitedhour, expiremonths,"
                + " expiredays, schemeprice, fee, billoffset, createdate, lastmodified, promotional, locationid) values ('" + id
                + "', 'Plan', 'S00', 'Y', 'Y', 'Y', 1, 0, 100, 10, 0, sysdate, sysdate, 'N', '" + location + "')");
        return id;
    }

    private static String generate(ICDStockManager cards, int size) throws Exception
    {
        // Only the batch id is returned; the cards are found later by this id in tblcdinfo.
        return ((CDBatchInfo) cards.generateCDBatch(size, 8).getObject()).getBatchId();
    }

    /** The cards of the batch, given the rate group and back in stock unassigned ('U', as when their invoice was deleted). */
    private static Vector unassigned(ICDStockManager cards, String rateGroup, String batch) throws Exception
    {
        // Sorted by serial so the list order is stable. Allocation must report every serial, e.g.
        // 2 for a batch of two.
        Vector serials = column(s_db.query("select serialid from tblcdinfo where batchid = '" + batch + "' order by serialid"));
        assertEquals(serials.size(), cards.allocateCDToRateGroup(serials, rateGroup, batch));
        // Runs after the allocation, so the cards end in status 'U' whatever status allocation
        // wrote, while keeping the rate group it set.
        s_db.update("update tblcdinfo set status = 'U' where batchid = '" + batch + "'");
        return serials;
    }

    private static int count(String fromWhere) throws Exception
    {
        // count(*) can come back as more than one numeric class, so it is read through Number.
        return ((Number) s_db.value("select count(*) " + fromWhere)).intValue();
    }

    private static Object transferRow(String id, String column) throws Exception
    {
        return s_db.value("select " + column + " from tblstocktransfer where stocktransferid = '" + id + "'");
    }

    /** A new transfer of the cards, as one line of quantity of cards at 100 each. */
    private static DistributedStockTransferInfo transfer(String from, String to, Vector serials)
    {
        StockTransferDetailInfo line = new StockTransferDetailInfo();
        line.setStockSerialID("1");
        line.setDescription("Cards");
        line.setItemID("I0001");
        line.setQty(Integer.valueOf(serials.size()));
        line.setUOM("U15");
        line.setPrice(Integer.valueOf(100));
        line.setType("C");
        line.setSrQty(Integer.valueOf(0));
        line.setServiceID("S00");
        // The serials on the line are what tie the cards to the transfer: saving tags each of
        // these card rows with the new transfer id.
        line.setCDSerialID(serials);
        DistributedStockTransferInfo transfer = new DistributedStockTransferInfo();
        transfer.setSrcLocationID(from);
        transfer.setDestLocationID(to);
        // Quantity times the price of 100 gives both totals, e.g. two cards make a total and
        // subtotal of 200.
        transfer.setTotal(Integer.valueOf(100 * serials.size()));
        transfer.setSubTotal(Integer.valueOf(100 * serials.size()));
        transfer.setStaffID("S000000001");
        transfer.setCreatorStaffID("S000000001");
        transfer.setStockComment("To the branch");
        transfer.setStockTransferDetail(list(line));
        return transfer;
    }

    /** The ids of the transfers, batches or options' values listed. */
    private static Set ids(Collection objects)
    {
        Set ids = new HashSet();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            // Picks the id by the object's type. Anything that is none of these types is taken as
            // a Vector row whose first column is the id, as the non-transferred card list returns.
            // Any other element fails with ClassCastException.
            ids.add(o instanceof StockTransferViewInfo ? ((StockTransferViewInfo) o).getStockTransferID()
                    : o instanceof DistributedStockTransferInfo ? ((DistributedStockTransferInfo) o).getStockTransferID()
                    : o instanceof CDBatchViewInfo ? ((CDBatchViewInfo) o).getBatchId()
                    : o instanceof CDBatchInfo ? ((CDBatchInfo) o).getBatchId()
                    : o instanceof OptionsInfo ? ((OptionsInfo) o).getValue() : ((Vector) o).get(0));
        }
        return ids;
    }

    @Test
    void cardsAreSeenAtTheReceivingLocationOnceTheirTransferIsAccepted() throws Exception
    {
        // Both ends are fresh children of the same parent, so no cards or transfers from other
        // tests are at either of them.
        String from = location("L00000");
        String to = location("L00000");
        IJISPLoginManager sender = staffAt(from);
        IJISPLoginManager receiver = staffAt(to);
        StockTransfer out = sender.getStockTransfer();
        StockTransfer in = receiver.getStockTransfer();
        String batch = generate(cards(sender), 2);
        // A generated batch lands at the sender's location and is offered for allocation there,
        // but not at the receiver.
        assertEquals(2, count("from tblcdinfo where batchid = '" + batch + "' and locationid = '" + from + "'"));
        assertTrue(ids(cards(sender).getBatchForAllocation()).contains(batch));
        assertFalse(ids(cards(receiver).getBatchForAllocation()).contains(batch));
        String rateGroup = rateGroup(from);
        Vector serials = unassigned(cards(sender), rateGroup, batch);
        // Before saving, every card of the batch is listed as not yet transferred for the rate
        // group.
        assertEquals(new HashSet(serials), ids(out.getNonTransferedCDList(rateGroup)));

        ResultObject saved = out.save(transfer(from, to, serials));
        // A new transfer saves with code 2 and status 'I'. Its cards are tagged with its id but
        // stay at the source, and they drop out of the non-transferred list.
        assertEquals(2, saved.getErrorCode());
        DistributedStockTransferInfo transfer = (DistributedStockTransferInfo) saved.getObject();
        String id = transfer.getStockTransferID();
        assertEquals(list(list(from, to, "I", "To the branch")), s_db.query("select srclocationid, destlocationid,"
                + " stockstatus, stockcomment from tblstocktransfer where stocktransferid = '" + id + "'"));
        assertEquals(1, count("from tblstocktransferdetail where stocktransferid = '" + id + "' and qty = 2"));
        assertEquals("S00", transferRow(id, "serviceid"));
        assertEquals(2, count("from tblcdinfo where stocktransferid = '" + id + "' and locationid = '" + from + "'"));
        assertTrue(out.getNonTransferedCDList(rateGroup).isEmpty());

        // Sending moves the status to 'S', stamps lastsentdate and makes the transfer visible to
        // the receiver, while the cards are still not offered at the destination.
        transfer = (DistributedStockTransferInfo) out.sendStock(transfer).getObject();
        assertEquals("S", transferRow(id, "stockstatus"));
        assertNotNull(transferRow(id, "lastsentdate"));
        assertTrue(ids(in.getAllStockTransferForView()).contains(id));
        // sent, not yet accepted: not at the receiving location, not offered for promotion
        RateGroupInfo plan = new RateGroupInfo();
        plan.setRateGroupID(rateGroup);
        assertFalse(ids(cards(receiver).getBatchForPromotionalCD(plan)).contains(batch));
        assertTrue(cards(receiver).getBatchWiseCDForPromotional(plan, batch).isEmpty());
        // Viewing by the receiver is a step of its own, status 'V', between sending and accepting.
        transfer = (DistributedStockTransferInfo) in.viewStock(transfer).getObject();
        assertEquals("V", transferRow(id, "stockstatus"));
        // Accepting answers 2, sets 'A' and acceptdate, and only now moves the cards' locationid
        // to the destination. This flips every card list between the two logins.
        assertEquals(2, in.acceptStock(transfer).getErrorCode());
        assertEquals("A", transferRow(id, "stockstatus"));
        assertNotNull(transferRow(id, "acceptdate"));
        assertEquals(2, count("from tblcdinfo where stocktransferid = '" + id + "' and locationid = '" + to + "'"));
        assertTrue(ids(cards(receiver).getBatchForPromotionalCD(plan)).contains(batch));
        assertFalse(ids(cards(sender).getBatchForPromotionalCD(plan)).contains(batch));
        assertEquals(2, cards(receiver).getBatchWiseCDForPromotional(plan, batch).size());
        assertEquals(2, cards(receiver).retrieveCDBatchDetail(batch).size());
        assertTrue(cards(sender).retrieveCDBatchDetail(batch).isEmpty());

        // the transfer lists of a staff who sees both ends
        StockTransfer both = staffAt(from, to).getStockTransfer();
        // This staff has profiles at both ends, so every list query is expected to include the
        // transfer.
        Vector read = both.getByStockTransferID(id);
        assertEquals(1, read.size());
        DistributedStockTransferInfo back = (DistributedStockTransferInfo) read.get(0);
        assertEquals("A", back.getStockStatus());
        StockTransferDetailInfo line = (StockTransferDetailInfo) back.getStockTransferDetail().get(0);
        // Read back, the single line carries the same serials that were sent; they are compared as
        // sets so their order does not matter.
        assertEquals(new HashSet(serials), new HashSet(line.getCDSerialID()));
        assertTrue(ids(both.getAllStockTransfer()).contains(id));
        assertTrue(ids(both.getAllStockTransferWithDetails()).contains(id));
        assertTrue(ids(both.getAllStockTransferForOpen()).contains(id));
        assertTrue(ids(both.getByStockStatus("A")).contains(id));
        assertTrue(ids(both.getReturnableStockTransfer()).contains(id));
        // the helper answers no transfers by date
        assertNull(both.getByCreateDate(new Date()));
        assertNull(both.getByAcceptDate("01/01/2024"));
    }

    @Test
    void stockTransferMovesOnlyAsItsStateAndLocationAllow() throws Exception
    {
        String from = location("L00000");
        String to = location("L00000");
        IJISPLoginManager sender = staffAt(from);
        StockTransfer out = sender.getStockTransfer();
        StockTransfer in = staffAt(to).getStockTransfer();
        // One card is enough to follow the states.
        Vector serials = unassigned(cards(sender), rateGroup(from), generate(cards(sender), 1));
        final DistributedStockTransferInfo saved = (DistributedStockTransferInfo) out.save(transfer(from, to, serials))
                .getObject();
        String id = saved.getStockTransferID();

        // only the destination accepts, and only what was sent
        assertThrows(InvalidTransitionException.class, () -> in.acceptStock(saved));
        final DistributedStockTransferInfo sent = (DistributedStockTransferInfo) out.sendStock(saved).getObject();
        // Before sending, accepting is a wrong transition. After sending, calls by the wrong end
        // are refused as invalid operations, and a repeated send or delete by the source as
        // invalid transitions. None of them changes the stored status.
        assertThrows(InvalidOperationException.class, () -> out.acceptStock(sent));
        assertThrows(InvalidOperationException.class, () -> in.sendStock(sent));
        assertThrows(InvalidTransitionException.class, () -> out.sendStock(sent));
        assertThrows(InvalidTransitionException.class, () -> out.delete(sent));
        assertEquals("S", transferRow(id, "stockstatus"));

        // a denied transfer goes back to its source, which may delete it
        DistributedStockTransferInfo denied = (DistributedStockTransferInfo) in.rejectStock(sent).getObject();
        assertEquals("E", transferRow(id, "stockstatus"));
        assertNotNull(transferRow(id, "lastdenydate"));
        assertEquals(0, out.delete(denied));
        assertNull(transferRow(id, "stockstatus"));
        assertEquals(0, count("from tblstocktransferdetail where stocktransferid = '" + id + "'"));
        // Deleting also rewrites the card row's stocktransferid to the fixed value checked here,
        // instead of leaving it pointing at the deleted transfer.
        assertEquals("ST0000000000000000000000000000",
                s_db.value("select stocktransferid from tblcdinfo where serialid = '" + serials.get(0) + "'"));

        // a transfer of cards that do not exist is not saved
        assertEquals(-1, out.save(transfer(from, to, list("X" + uid()))).getErrorCode());
    }

    /** The SMS_SENDER option of the location. */
    private static OptionsInfo sender(String location, String value)
    {
        // Only name, value and location are set; the option is stored per location under its name.
        OptionsInfo option = new OptionsInfo();
        option.setName("SMS_SENDER");
        option.setValue(value);
        option.setLocationId(location);
        return option;
    }

    @Test
    void optionsAnswerPerLocation() throws Exception
    {
        // kothrud is a child of pune, while mumbai sits beside pune under the root and gets no
        // value of its own.
        String pune = location("L00000");
        String kothrud = location(pune);
        String mumbai = location("L00000");
        IOptionsManager options = admin().getOptionsManager();
        assertFalse(options.updateLocationParameters(list(sender("L00000", "JISP"), sender(pune, "PUNEJISP"))).isError());
        // The lookup falls back to a parent location. mumbai has no value, and its parent L00000
        // answers JISP; kothrud has none, and its parent pune answers PUNEJISP.
        assertEquals(Set.of("JISP"), ids(options.getValueForKey(new String[] {"SMS_SENDER"}, mumbai)));
        assertEquals(Set.of("PUNEJISP"), ids(options.getValueForKey(new String[] {"SMS_SENDER"}, kothrud)));

        // a location's own value changes, the others' stay
        assertFalse(options.updateLocationParameters(list(sender(pune, "PUNE2"))).isError());
        // The String overload returns the value itself, while the array form returns OptionsInfo
        // objects, which ids turns into values. After the change only pune's descendants see
        // PUNE2.
        assertEquals("PUNE2", options.getValueForKey("SMS_SENDER", kothrud));
        assertEquals("JISP", options.getValueForKey("SMS_SENDER", mumbai));
    }
}
