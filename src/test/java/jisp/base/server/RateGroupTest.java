/*
 * Exercises rate group handling end to end against the test server: rate groups are created, read,
 * updated, listed, deleted and marked promotional through the rate group manager, and each outcome
 * is checked both through the manager's getters and by querying the tables directly. Each test
 * makes its names and ids unique with uid(), so tests share one database without clashing, and
 * absent groups are built as "G9" plus uid(). The small builders fill value objects with fixed
 * figures, base price 100 and two rates among them, that later assertions depend on. The last
 * tests drive the billing cycle helpers and the customer rate price helper through an agent
 * context.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.count;
import static jisp.base.server.JISPTestServer.in;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.rateGroupIds;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jisp.base.BillingCycleInfo;
import jisp.base.IJISPLoginManager;
import jisp.base.IRateGroupManager;
import jisp.base.RateGroupDetail;
import jisp.base.RateGroupInfo;
import jisp.base.RateGroupParameterInfo;

import org.junit.jupiter.api.Test;

/**
 * Rate groups, customer rates and billing cycles: the rate group manager
 * called over RMI by a logged-in administrator, and the billing cycle and customer
 * rate helpers through their public calls.
 */
class RateGroupTest
{
    /** The rows of the query, each a list of its values. */
    private static Vector rows(String sql) throws Exception
    {
        return JISPTestServer.query(sql);
    }

    private static IRateGroupManager rateGroups() throws Exception
    {
        // The manager is fetched afresh on every call from the billing service of the session
        // JISPTestServer holds.
        return JISPTestServer.billing().getRateGroupManager();
    }

    private static RateGroupDetail detail(String id, String unit, float maxUnit, float price, String type)
    {
        // The description is derived from the unit, so the unit "email" gives "email rate".
        RateGroupDetail detail = new RateGroupDetail();
        detail.setDetailId(id);
        detail.setDescription(unit + " rate");
        detail.setUnitName(unit);
        detail.setMaxUnit(maxUnit);
        detail.setPrice(price);
        detail.setRateType(type);
        return detail;
    }

    private static RateGroupParameterInfo parameter(String id, String value)
    {
        RateGroupParameterInfo parameter = new RateGroupParameterInfo();
        parameter.setParameterId(id);
        parameter.setValue(value);
        return parameter;
    }

    private static RateGroupInfo rateGroup(String name, boolean active, char unlimitedDay)
    {
        // The unlimitedDay argument sets both the unlimited day and the unlimited hour flag, so a
        // group passed 'Y' is expected to be absent from both limited-days and limited-hours
        // lists. The price test relies on the base price of 100, and the create test relies on
        // there being two rates and one parameter.
        RateGroupInfo info = new RateGroupInfo();
        info.setRateGroupName(name);
        info.setDescription(name + " plan");
        info.setServiceID("SV01");
        info.setActive(active);
        info.setUnlimitedDay(unlimitedDay);
        info.setUnlimitedHour(unlimitedDay);
        info.setExpireMonths(1);
        info.setBasePrice(100f);
        info.setInstallationFee(50f);
        info.setBillOffSet(2);
        info.setRateDetail(list(detail("R1", "email", 5, 0f, "F"), detail("R2", "Hour", 20, 10.5f, "V")));
        info.setRateGroupParameter(list(parameter("P1", "10")));
        return info;
    }

    /** Creates the rate group over RMI and returns its new id. */
    private static String create(IRateGroupManager manager, RateGroupInfo info) throws Exception
    {
        ResultObject created = manager.createRateGroup(info);
        // An error code of 1 is what every successful manager call in these tests reports; the
        // returned object carries the generated id.
        assertEquals(1, created.getErrorCode());
        return ((RateGroupInfo) created.getObject()).getRateGroupID();
    }

    private static RateGroupInfo read(IRateGroupManager manager, String id) throws Exception
    {
        Collection found = manager.getByRateGroupID(id);
        // Only the first match is used; an empty result gives null rather than an exception.
        return found.isEmpty() ? null : (RateGroupInfo) found.iterator().next();
    }

    private static Date date(String text) throws Exception
    {
        // Minute precision in the default time zone, matching the times the billing cycle
        // assertions compare.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    @Test
    void rateGroupIsCreatedWithItsRatesAndParametersAndReadBack() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String name = "Gold" + uid();
        RateGroupInfo usage = rateGroup(name, true, 'N');
        usage.setChargePatternID("C002");
        usage.setBillingCycleID("B001");
        usage.setMinAllowedAmount(100f);
        usage.setMaxAllowedAmount(900f);
        String id = create(manager, usage);

        // A generated id is a G followed by at least three digits.
        assertTrue(id.matches("G\\d{3,}"), id);
        // Booleans are stored as Y or N, promotional starts as N, and the location is L00000 for
        // this session, while staff of another location get their own location.
        assertEquals(list(list(name, "Y", "N", "SV01", "L00000", "N")), rows("select name, active, unlimitedday,"
                + " serviceid, locationid, promotional from tblrategroup where rategroupid = '" + id + "'"));
        assertEquals(2, count("from tblrate where rategroupid = '" + id + "'"));
        assertEquals(list(list("P1", "10")), rows("select parameterid, value from tblrategroupparameter"
                + " where rategroupid = '" + id + "'"));
        // Creating the group is expected to write exactly one audit row of type 13001 that
        // mentions the id.
        assertEquals(1, count("from tblsysaudit where actiontype = 13001 and activity like '%" + id + "%'"));

        RateGroupInfo read = read(manager, id);
        assertEquals(name, read.getRateGroupName());
        assertEquals(100f, read.getBasePrice());
        assertEquals(50f, read.getInstallationFee());
        assertEquals(2, read.getBillOffSet());
        assertEquals('N', read.getUnlimitedDay());
        // The char flag is turned into a String so it can be compared in one list with the other
        // fields; the floats are autoboxed.
        assertEquals(list("N", "C002", "B001", 100f, 900f), list(String.valueOf(read.getUnlimitedHour()),
                read.getChargePatternID(), read.getBillingCycleID(), read.getMinAllowedAmount(), read.getMaxAllowedAmount()));
        Set rates = new HashSet();
        for (Iterator it = read.getRateDetail().iterator(); it.hasNext();)
        {
            RateGroupDetail rate = (RateGroupDetail) it.next();
            // Rates are gathered into a set of strings so the order they come back in does not
            // matter; a float price of 0 prints as 0.0.
            rates.add(rate.getDetailId() + " " + rate.getUnitName() + " " + rate.getPrice());
        }
        assertEquals(Set.of("R1 email 0.0", "R2 Hour 10.5"), rates);
        assertEquals("10", ((RateGroupParameterInfo) read.getRateGroupParameter().iterator().next()).getValue());
        // The collection overload of getByRateGroupID is expected to return this group alone.
        assertEquals(Set.of(id), rateGroupIds(manager.getByRateGroupID(list(id))));
    }

    @Test
    void updateReplacesRatesAndParametersAndDropsEmptyRates() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String id = create(manager, rateGroup("Silver" + uid(), true, 'N'));
        RateGroupInfo changed = read(manager, id);
        // A maximum allowed amount that was never set reads back as -1.
        assertEquals(-1f, changed.getMaxAllowedAmount());
        changed.setBasePrice(150f);
        changed.setUnlimitedHour('Y');
        changed.setChargePatternID("C003");
        changed.setMaxAllowedAmount(500f);
        // R4 has a maximum unit of 0, and the update is expected to drop it, leaving R3 as the
        // only stored rate.
        changed.setRateDetail(list(detail("R3", "Hour", 30, 9f, "V"), detail("R4", "email", 0, 1f, "F")));
        changed.setRateGroupParameter(list(parameter("P2", "20")));

        ResultObject updated = manager.updateRateGroup(changed);
        assertEquals(1, updated.getErrorCode());
        // The base price is stored in the schemeprice column.
        assertEquals(150, ((Number) value("select schemeprice from tblrategroup where rategroupid = '" + id + "'"))
                .intValue());
        RateGroupInfo flat = read(manager, id);
        assertEquals(list("Y", "C003", 500f), list(String.valueOf(flat.getUnlimitedHour()), flat.getChargePatternID(),
                flat.getMaxAllowedAmount()));
        assertEquals(list(list("R3")), rows("select rateid from tblrate where rategroupid = '" + id + "'"));
        assertEquals(list(list("P2", "20")), rows("select parameterid, value from tblrategroupparameter"
                + " where rategroupid = '" + id + "'"));

        // updateRateGroupData does the same; a rate group that does not exist is not updated, nor are rates added for it
        changed.setRateGroupID("G9" + uid());
        // An error code of 0 marks a group that was not found.
        assertEquals(0, manager.updateRateGroupData(changed).getErrorCode());
        assertEquals(0, count("from tblrate where rategroupid = '" + changed.getRateGroupID() + "'"));
    }

    @Test
    void gettersListRateGroupsByStatusAndLimits() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String limited = create(manager, rateGroup("Lim" + uid(), true, 'N'));
        String unlimited = create(manager, rateGroup("Unl" + uid(), true, 'Y'));
        // addRateGroupData is expected to create the group the same way createRateGroup does,
        // returning the new group with its id.
        ResultObject added = manager.addRateGroupData(rateGroup("Off" + uid(), false, 'N'));
        assertEquals(1, added.getErrorCode());
        String inactive = ((RateGroupInfo) added.getObject()).getRateGroupID();

        Set all = Set.of(limited, unlimited, inactive);
        assertTrue(rateGroupIds(manager.getAllRateGroup()).containsAll(all));
        assertTrue(rateGroupIds(manager.getAllRateGroupViews()).containsAll(all));
        // Each of these three getters must include both active groups and leave out the inactive
        // one.
        for (Collection active : Arrays.asList(manager.getActiveRateGroup(), manager.getActiveRateGroupViews(),
                manager.getRateGroupForAllocation()))
        {
            Set ids = rateGroupIds(active);
            assertTrue(ids.contains(limited) && ids.contains(unlimited) && !ids.contains(inactive));
        }
        Set deactive = rateGroupIds(manager.getDeActiveRateGroup());
        assertTrue(deactive.contains(inactive) && !deactive.contains(limited));
        // The limited lists leave out a group whose unlimited flag is Y as well as any inactive
        // group.
        Set days = rateGroupIds(manager.getAllActiveLimitedDaysRateGroupViews());
        assertTrue(days.contains(limited) && !days.contains(unlimited) && !days.contains(inactive));
        Set hours = rateGroupIds(manager.getAllActiveLimitedHoursRateGroupViews());
        assertTrue(hours.contains(limited) && !hours.contains(unlimited));
        // The test expects this getter to return null.
        assertNull(manager.getRategroupWithCD());
    }

    @Test
    void failingRateRollsBackTheCreate() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String name = "Bad" + uid();
        RateGroupInfo info = rateGroup(name, true, 'N');
        // A third rate is added whose 56-character id makes its insert fail, so the whole create
        // must report a negative code.
        info.getRateDetail().add(detail("R".repeat(56), "Hour", 1, 1f, "V"));

        assertTrue(manager.createRateGroup(info).getErrorCode() < 0);
        // Nothing of the failed create may remain: no group row under the name, and no rate or
        // parameter row anywhere in those tables without a group.
        assertEquals(0, count("from tblrategroup where name = '" + name + "'"));
        assertEquals(0, count("from tblrate where rategroupid not in (select rategroupid from tblrategroup)"));
        assertEquals(0, count("from tblrategroupparameter where rategroupid not in (select rategroupid from tblrategroup)"));
    }

    @Test
    void deletesRemoveRateGroupsWithTheirRatesAndParameters() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String a = create(manager, rateGroup("DelA" + uid(), true, 'N'));
        String b = create(manager, rateGroup("DelB" + uid(), true, 'N'));
        String c = create(manager, rateGroup("DelC" + uid(), true, 'N'));

        // deleteRateGroup returns how many of the listed ids it deleted.
        assertEquals(2, manager.deleteRateGroup(list(a, b)));
        ResultObject deleted = manager.deleteByRateGroupID(c);
        assertEquals(1, deleted.getErrorCode());
        // deleteByRateGroupID reports success with 1 and returns the deleted id as its object,
        // while an unknown id gives 0.
        assertEquals(c, deleted.getObject());
        assertEquals(0, manager.deleteByRateGroupID("G9" + uid()).getErrorCode());
        for (String table : new String[] {"tblrategroup", "tblrate", "tblrategroupparameter"})
        {
            // in() builds the SQL value list; each table name is passed as the message so a
            // failure names the table that still holds rows.
            assertEquals(0, count("from " + table + " where rategroupid in " + in(list(a, b, c))), table);
        }
        assertTrue(manager.getByRateGroupID(a).isEmpty());
    }

    @Test
    void promotionalStatusChangesWhatTheGettersReport() throws Exception
    {
        IRateGroupManager manager = rateGroups();
        String id = create(manager, rateGroup("Promo" + uid(), true, 'N'));

        // The call returns the number of groups changed and stores the flag as Y.
        assertEquals(1, manager.changePromotionalStatus(id, true, "u1"));
        assertTrue(read(manager, id).isPromotional());
        assertEquals("Y", value("select promotional from tblrategroup where rategroupid = '" + id + "'"));
        // The second argument false clears the flag; the two calls are expected to write one audit
        // row each, of types 13005 and 13004.
        assertEquals(1, manager.applyPromotionalStatus(id, false, true, false, false, "u2"));
        assertFalse(read(manager, id).isPromotional());
        assertEquals(1, count("from tblsysaudit where actiontype = 13004 and activity like '%" + id + "%'"));
        assertEquals(1, count("from tblsysaudit where actiontype = 13005 and activity like '%" + id + "%'"));

        // An unknown group id changes nothing and returns 0.
        assertEquals(0, manager.changePromotionalStatus("G9" + uid(), true, "u3"));
    }

    @Test
    void staffOfAnotherLocationSeesOnlyItsLocationsRateGroups() throws Exception
    {
        String adminsGroup = create(rateGroups(), rateGroup("Here" + uid(), true, 'N'));
        String location = "L7" + uid();
        // Staff logged in at a fresh location reach the rate group manager through the Billing
        // service manager.
        IJISPLoginManager other = JISPTestServer.staffAt(location);
        IRateGroupManager manager = other.getServiceManager("Billing").getRateGroupManager();

        // The location is new, so every list seen by this staff member starts empty, and the
        // administrator's group cannot even be read by id.
        assertTrue(manager.getAllRateGroup().isEmpty());
        assertTrue(manager.getActiveRateGroupViews().isEmpty());
        assertTrue(manager.getByRateGroupID(adminsGroup).isEmpty());

        String own = create(manager, rateGroup("There" + uid(), true, 'N'));
        // A group created by staff is stored under the staff member's location and is then the
        // only one they see.
        assertEquals(location, value("select locationid from tblrategroup where rategroupid = '" + own + "'"));
        assertEquals(Set.of(own), rateGroupIds(manager.getAllRateGroup()));
    }

    @Test
    void billingCycleGivesTheNextBillDateOfItsDaysAndMonths() throws Exception
    {
        // No manager call runs before the agent context is made here, so the server is started
        // first.
        JISPTestServer.start();
        IServerContext context = new ContextProvider().getAgentContext();
        BillingCycleMasterHelper cycles = new BillingCycleMasterHelper(context);
        // Bill day "1" with no months bills on the first of every month; "15" with months 1,4,7,10
        // bills on the 15th of those four months.
        String monthly = insert(cycles, cycle("Monthly" + uid(), "1", ""));
        String quarterly = insert(cycles, cycle("Quarterly" + uid(), "15", "1,4,7,10"));
        assertTrue(monthly.matches("B\\d{3,}"), monthly);
        assertEquals(list(list("1", "1,4,7,10")), rows("select b1.billdays, b2.billmonths from tblbillingcycle b1,"
                + " tblbillingcycle b2 where b1.billingcycleid = '" + monthly + "' and b2.billingcycleid = '"
                + quarterly + "'"));

        BillingCycleDataProvider provider = new BillingCycleDataProvider(context);
        // The next bill date keeps the time of day and is strictly later than the given date:
        // mid-January at 10:00 gives 1 February at 10:00, and 1 February itself gives 1 March. For
        // the quarterly cycle, 20 February gives 15 April.
        assertEquals(date("2024-02-01 10:00"), provider.getNextBillDate(monthly, date("2024-01-15 10:00")));
        assertEquals(date("2024-03-01 10:00"), provider.getNextBillDate(monthly, date("2024-02-01 10:00")));
        assertEquals(date("2024-04-15 00:00"), provider.getNextBillDate(quarterly, date("2024-02-20 00:00")));
        // An unknown cycle id or a null date gives null.
        assertNull(provider.getNextBillDate("B9" + uid(), date("2024-01-15 10:00")));
        assertNull(provider.getNextBillDate(monthly, null));
    }

    private static BillingCycleInfo cycle(String name, String days, String months)
    {
        BillingCycleInfo cycle = new BillingCycleInfo();
        cycle.setBillingCycleName(name);
        cycle.setDescription(name);
        cycle.setBillDays(days);
        cycle.setBillMonths(months);
        return cycle;
    }

    /** Stores the billing cycle and returns its new id. */
    private static String insert(BillingCycleMasterHelper cycles, BillingCycleInfo cycle)
    {
        // insert stores the generated id in the cycle object it is passed, which is why the id is
        // read back from that object.
        assertEquals(1, cycles.insert(cycle).getErrorCode());
        return cycle.getBillingCycleID();
    }

    /** A customer row, inserted directly. */
    private static String customer() throws Exception
    {
        // The customer row is inserted with SQL, filling the columns the insert names, so these
        // tests need no customer manager.
        String id = "C" + uid();
        JISPTestServer.update("insert into tblcustomer (custid, firstname, lastname, username, vip, active, nodeactivate,"
                + " guarantortype, allowed_login, totalminute, nightminute, locationid, createdate) values ('" + id
                + "', 'Ravi', 'Rao', '" + id.toLowerCase() + "', 'N', 'Y', 'N', 'S', 1, 0, 0, 'L00000', sysdate)");
        return id;
    }

    @Test
    void billingCycleRunMovesDueRatesToTheirNextBillDate() throws Exception
    {
        String rateGroup = create(rateGroups(), rateGroup("Cycle" + uid(), true, 'N'));
        IServerContext context = new ContextProvider().getAgentContext();
        BillingCycleMasterHelper cycles = new BillingCycleMasterHelper(context);
        String monthly = insert(cycles, cycle("Run" + uid(), "1", ""));
        Calendar due = Calendar.getInstance();
        // The due date falls on the first of the month two months back and keeps the current time
        // of day, so at least two bill dates have passed by the run.
        due.add(Calendar.MONTH, -2);
        due.set(Calendar.DATE, 1);
        Timestamp dueAt = new Timestamp(due.getTimeInMillis());
        String billed = customer();
        String unknownGroup = customer();
        String insert = "insert into tblcustrate (custid, rategroupid, billingcycleid, nextbill, price) values ('";
        JISPTestServer.update(insert + billed + "', '" + rateGroup + "', '" + monthly + "', TIMESTAMP '" + dueAt + "', 100)");
        // The second customer's rate points to a group that does not exist, to check that the run
        // leaves such a rate alone.
        JISPTestServer.update(insert + unknownGroup + "', 'G9" + uid() + "', '" + monthly + "', TIMESTAMP '" + dueAt
                + "', 100)");

        Date before = new Date();
        // The run must report an error code of at least 3.
        assertTrue(new BillingCycleHelper(context).runBillingCycle().getErrorCode() >= 3);

        // one cycle for each first of a month that has come: the next bill is the first one still to come
        Calendar next = Calendar.getInstance();
        next.setTime(before);
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DATE, 1);
        // The expected next bill is the first of the month after the run, with the due date's time
        // of day carried over from the earlier rate.
        next.set(Calendar.HOUR_OF_DAY, due.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, due.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, due.get(Calendar.SECOND));
        next.set(Calendar.MILLISECOND, due.get(Calendar.MILLISECOND));
        Vector row = (Vector) rows("select nextbill, lastbilled from tblcustrate where custid = '" + billed + "'").get(0);
        assertEquals(next.getTime(), new Date(((Timestamp) row.get(0)).getTime()));
        // The last billed time must be no earlier than the start of the run, less one second of
        // tolerance.
        assertFalse(((Timestamp) row.get(1)).before(new Timestamp(before.getTime() - 1000)));
        // a rate whose rate group is not found is left as it is
        assertEquals(list(list(dueAt, null)), rows("select nextbill, lastbilled from tblcustrate where custid = '"
                + unknownGroup + "'"));
    }

    @Test
    void custRatePriceAddsAndSubtractsTheBasePriceDownToZero() throws Exception
    {
        String rateGroup = create(rateGroups(), rateGroup("Price" + uid(), true, 'N'));
        CustRatePriceHelper prices = new CustRatePriceHelper(new ContextProvider().getAgentContext());
        String customer = "C" + uid();
        // Price of this customer's rate for this group; the customer id is never inserted into the
        // customer table.
        String price = "select price from tblcustrate where custid = '" + customer + "' and rategroupid = '" + rateGroup + "'";

        // The first add creates the rate at the group's base price of 100, and the second add
        // raises it to 200 on the same row.
        assertEquals(1, prices.addRateGroupBasePrice(customer, rateGroup).getErrorCode());
        assertEquals(100, ((Number) value(price)).intValue());
        assertEquals(1, prices.addRateGroupBasePrice(customer, rateGroup).getErrorCode());
        assertEquals(200, ((Number) value(price)).intValue());
        prices.subtractRateGroupBasePrice(customer, rateGroup);
        assertEquals(100, ((Number) value(price)).intValue());
        prices.subtractRateGroupBasePrice(customer, rateGroup);
        // Subtracting from 100 twice leaves 0, not -100, and the rate row stays in place.
        prices.subtractRateGroupBasePrice(customer, rateGroup);
        assertEquals(0, ((Number) value(price)).intValue());
        assertEquals(1, count("from tblcustrate where custid = '" + customer + "'"));

        // a customer without a rate gets one at price 0; an unknown rate group changes nothing
        String other = "C" + uid();
        // Subtracting for a customer with no rate creates one at price 0 and reports 1.
        assertEquals(1, prices.subtractRateGroupBasePrice(other, rateGroup).getErrorCode());
        assertEquals(0, ((Number) value("select price from tblcustrate where custid = '" + other + "'")).intValue());
        // Adding a group that does not exist reports 0 and adds no second row.
        assertEquals(0, prices.addRateGroupBasePrice(other, "G9" + uid()).getErrorCode());
        assertEquals(1, count("from tblcustrate where custid = '" + other + "'"));
    }
}
