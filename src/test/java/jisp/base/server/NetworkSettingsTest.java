/*
 * Drives the network and system settings managers in the same pattern: log in through
 * JISPTestServer.login, call a manager, then check the rows with value, count and update. Suffixes
 * from uid() keep names and ids apart across runs on a shared database. Each location test first
 * creates its own location under L00000 through root(), so its parent, move and remove checks
 * touch only its own subtree. Two tests step outside the shared logged-in server: one starts and
 * stops its own server twice on a separate MainDatabase to check key generation across a restart,
 * and the other calls SnmpDeviceLocationInfoHelper.main with System.out captured.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.count;
import static jisp.base.server.JISPTestServer.criterion;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import jisp.base.BandwidthInfo;
import jisp.base.ChargePatternInfo;
import jisp.base.DeviceServiceRelationInfo;
import jisp.base.DeviceTypeInfo;
import jisp.base.DuplicateValueException;
import jisp.base.FreeUsageTypeInfo;
import jisp.base.IBandwidthManager;
import jisp.base.IChargingPatternManager;
import jisp.base.IDeviceServiceRelationManager;
import jisp.base.IDeviceTypeManager;
import jisp.base.IFreeUsageTypeManager;
import jisp.base.ILocationManager;
import jisp.base.IOptionsManager;
import jisp.base.IParameterManager;
import jisp.base.ISnmpDeviceLocationManager;
import jisp.base.OptionsInfo;
import jisp.base.ParameterInfo;
import jisp.base.SearchCriteriaInfo;
import jisp.base.SnmpDeviceLocationInfo;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.Test;


/**
 * The network and system settings managers, called over RMI by a
 * logged-in administrator, and SnmpDeviceLocationInfoHelper's main.
 */
class NetworkSettingsTest
{
    private static OptionsInfo option(String name, String value)
    {
        OptionsInfo option = new OptionsInfo();
        option.setName(name);
        option.setValue(value);
        option.setDescription("about " + name);
        return option;
    }

    /**
     * The alias is always "A" plus the name, so two locations with the same name also share an
     * alias; the location rules test changes only the name of a copy in order to hit a duplicate
     * alias alone.
     */
    private static LocationData location(String name)
    {
        LocationData location = new LocationData();
        location.setLocationName(name);
        location.setAlias("A" + name);
        location.setCity("Pune");
        location.setLocationType("B");
        return location;
    }

    /** An option row of a location, inserted directly. */
    private static void addLocationOption(String name, String locationId) throws Exception
    {
        // The row bypasses the manager, so the statement computes its own id as max(id) plus 1, or
        // 1 on an empty table; the value is always x.
        JISPTestServer.update("insert into tbloptions (id, name, value, locationid) select coalesce(max(id), 0) + 1, '"
            + name + "', 'x', '" + locationId + "' from tbloptions");
    }

    /** A location of its own under the root location L00000 of a fresh install, added by the administrator. */
    private static String root() throws Exception
    {
        ResultObject added = JISPTestServer.login().getLocationManager().addLocationInfo("L00000", location("Root" + uid()));
        assertEquals("L00000", ((LocationData) added.getObject()).getParentLocationId());
        // The id of the new location serves as the parent for everything the calling test adds.
        return ((LocationData) added.getObject()).getLocationId();
    }

    @Test
    void bandwidthsAreInsertedUpdatedReadAndDeleted() throws Exception
    {
        IBandwidthManager bandwidths = JISPTestServer.login().getBandwidthManager();
        BandwidthInfo bandwidth = new BandwidthInfo();
        bandwidth.setBandwidthName("64k " + uid());
        bandwidth.setBandwidthRestriction(64.5f);
        ResultObject added = bandwidths.insert(bandwidth);
        assertEquals(1, added.getErrorCode());
        String id = ((BandwidthInfo) added.getObject()).getBandwidthId();
        assertTrue(id.matches("B\\d{5}"));
        // 64.5 is exact in both float and double, so the stored restriction can be compared as a
        // double without rounding tolerance.
        assertEquals(64.5, ((Number) value("select bandwidthrestriction from tblbandwidth where bandwidthid = '" + id + "'")).doubleValue());

        // Only the returned object carries the generated id, so it is copied onto the original
        // before that object is updated.
        bandwidth.setBandwidthId(id);
        bandwidth.setBandwidthName(bandwidth.getBandwidthName() + " up");
        bandwidth.setBandwidthRestriction(128f);
        assertEquals(1, bandwidths.update(bandwidth).getErrorCode());
        BandwidthInfo read = (BandwidthInfo) bandwidths.getById(list(id)).iterator().next();
        assertEquals(bandwidth.getBandwidthName(), read.getBandwidthName());
        assertEquals(128f, read.getBandwidthRestriction());
        assertTrue(bandwidths.getAllData().stream().anyMatch(b -> id.equals(((BandwidthInfo) b).getBandwidthId())));

        assertEquals(1, bandwidths.delete(list(id)));
        assertNull(value("select bandwidthid from tblbandwidth where bandwidthid = '" + id + "'"));
        // After delete returns 1, the id is gone from the table and from getById.
        assertTrue(bandwidths.getById(list(id)).isEmpty());
    }

    @Test
    void chargingPatternsAndFreeUsageTypesAreKept() throws Exception
    {
        IChargingPatternManager patterns = JISPTestServer.login().getChargingPatternManager();
        ChargePatternInfo pattern = new ChargePatternInfo();
        pattern.setDescription("Per minute " + uid());
        // The returned object replaces the local one, so it carries the generated id, expected as
        // C plus three digits.
        pattern = (ChargePatternInfo) patterns.insert(pattern).getObject();
        String patternId = pattern.getChargePatternID();
        assertTrue(patternId.matches("C\\d{3}"));
        pattern.setDescription("Per second");
        assertEquals(1, patterns.update(pattern).getErrorCode());
        assertEquals("Per second", ((ChargePatternInfo) patterns.getById(list(patternId)).iterator().next()).getDescription());
        assertTrue(patterns.getAllData().stream().anyMatch(p -> patternId.equals(((ChargePatternInfo) p).getChargePatternID())));
        // Charge patterns are deleted by passing the info objects, and the call returns the count.
        assertEquals(1, patterns.delete(list(pattern)));
        assertNull(value("select description from tblchargepattern where chargepatternid = '" + patternId + "'"));

        IFreeUsageTypeManager types = JISPTestServer.login().getFreeUsageTypeManager();
        FreeUsageTypeInfo type = new FreeUsageTypeInfo();
        type.setDescription("Night hours " + uid());
        type = (FreeUsageTypeInfo) types.insert(type).getObject();
        String typeId = type.getFreeUsageTypeID();
        // Any number of digits is allowed after P, because the count passes nine, as the next test
        // shows.
        assertTrue(typeId.matches("P\\d+"));
        type.setDescription("Weekend hours");
        assertEquals(1, types.update(type).getErrorCode());
        assertEquals("Weekend hours", value("select description from tblfreeusagetype where freeusagetypeid = '" + typeId + "'"));
        assertEquals("Weekend hours", ((FreeUsageTypeInfo) types.getById(list(typeId)).iterator().next()).getDescription());
        assertTrue(types.getAllData().stream().anyMatch(t -> typeId.equals(((FreeUsageTypeInfo) t).getFreeUsageTypeID())));
        assertEquals(1, types.delete(list(type)));
        assertTrue(types.getById(list(typeId)).isEmpty());
    }

    @Test
    void freeUsageTypeAfterTheNinthGetsTheNextKeyAlsoAfterARestart() throws Exception
    {
        // A separate database, so the ids start from an empty table: the first run expects P1 to
        // P10, and the second run, after a restart, expects P11.
        MainDatabase db = new MainDatabase();
        for (int run = 0; run < 2; run++)
        {
            Process server = db.startServer();
            try
            {
                IFreeUsageTypeManager types = db.login("admin", "admin").getFreeUsageTypeManager();
                // For run 0, i runs from 1 to 10; for run 1, i runs from 11 to 11, which is a
                // single insert on the restarted server. The tenth insert checks that P10 follows
                // P9 even though "P10" sorts before "P9" as text.
                for (int i = run * 10 + 1; i <= 10 + run; i++)
                {
                    FreeUsageTypeInfo type = new FreeUsageTypeInfo();
                    type.setDescription("Type " + i);
                    assertEquals("P" + i, ((FreeUsageTypeInfo) types.insert(type).getObject()).getFreeUsageTypeID());
                }
            }
            finally
            {
                // Destroying the server and waiting for it ensures the second run talks to a fresh
                // server and not to the old one.
                server.destroy();
                server.waitFor(30, TimeUnit.SECONDS);
            }
        }
        // Read through db.value once both servers have stopped, proving that P11 was written with
        // its own description.
        assertEquals("Type 11", db.value("select description from tblfreeusagetype where freeusagetypeid = 'P11'"));
    }

    @Test
    void deviceTypesAreAddedUpdatedReadAndDeleted() throws Exception
    {
        IDeviceTypeManager types = JISPTestServer.login().getDeviceTypeManager();
        DeviceTypeInfo type = new DeviceTypeInfo();
        type.setDeviceTypeName("Router " + uid());
        // addData returns the stored type with its id, expected as T plus three digits.
        type = (DeviceTypeInfo) types.addData(type).getObject();
        String id = type.getDeviceTypeID();
        assertTrue(id.matches("T\\d{3}"));
        type.setDeviceTypeName("Switch");
        assertEquals(1, types.updateData(type).getErrorCode());
        assertEquals("Switch", value("select devicetypename from tbldevicetype where devicetypeid = '" + id + "'"));
        assertEquals("Switch", ((DeviceTypeInfo) types.getCollectionByID(list(id)).iterator().next()).getDeviceTypeName());
        Map map = types.getMapByID(list(id));
        // getMapByID keys the returned types by their id.
        assertEquals("Switch", ((DeviceTypeInfo) map.get(id)).getDeviceTypeName());
        assertTrue(types.getAllData().stream().anyMatch(t -> id.equals(((DeviceTypeInfo) t).getDeviceTypeID())));

        assertEquals(1, types.deleteByDataID(list(id)).getErrorCode());
        assertTrue(types.getCollectionByID(list(id)).isEmpty());
        // deleteByDataID(null) returns an error code of 0 rather than throwing.
        assertEquals(0, types.deleteByDataID(null).getErrorCode());
    }

    @Test
    void deviceServiceRelationsAreKeptByDeviceAndService() throws Exception
    {
        IDeviceServiceRelationManager relations = JISPTestServer.login().getDeviceServiceRelationManager();
        String device = "D5" + uid();
        String service = "S5" + uid();
        DeviceServiceRelationInfo relation = new DeviceServiceRelationInfo();
        relation.setDeviceID(device);
        relation.setServiceID(service);
        // The made-up device and service ids are accepted by addData.
        assertEquals(1, relations.addData(relation).getErrorCode());
        relation.setServiceID(service + "b");
        assertEquals(1, relations.updateData(relation).getErrorCode());
        // The row for the device must carry the new service id after updateData.
        assertEquals(service + "b", value("select serviceid from tblsnmpdeviceservicerel where deviceid = '" + device + "'"));

        assertEquals(1, relations.getCollectionByID(list(device)).size());
        assertEquals(device, ((DeviceServiceRelationInfo) relations.getCollectionByServiceID(list(service + "b")).iterator().next()).getDeviceID());
        // The old service id no longer finds the relation.
        assertTrue(relations.getCollectionByServiceID(list(service)).isEmpty());
        // The map holds a collection of relations for each device id.
        assertEquals(1, ((Collection) relations.getMapByID(list(device)).get(device)).size());
        assertTrue(relations.getAllData().stream().anyMatch(r -> device.equals(((DeviceServiceRelationInfo) r).getDeviceID())));

        assertEquals(1, relations.deleteByRecord(relation).getErrorCode());
        assertEquals(0, count("from tblsnmpdeviceservicerel where deviceid = '" + device + "'"));
        // With no relation left, getMapByID returns null rather than an empty map.
        assertNull(relations.getMapByID(list(device)));
        // deleteByRecord(null) returns an error code of 0 rather than throwing.
        assertEquals(0, relations.deleteByRecord(null).getErrorCode());
    }

    @Test
    void snmpDeviceLocationsAreReadWithEachColumnInItsPlace() throws Exception
    {
        ISnmpDeviceLocationManager locations = JISPTestServer.login().getSnmpDeviceLocationManager();
        String id = "M5" + uid();
        // Every column gets a distinct value, so a column read into the wrong field fails one of
        // the checks below.
        JISPTestServer.update("insert into tblsnmpdevicelocation (devicelocationid, locationname, addr1, cityid, phone,"
            + " emailid, contactpersion, locationcomment) values ('" + id + "', 'Rack room', '1 Main Road', 'C01',"
            + " '020-555', 'noc@example.com', 'Ravi', 'second floor')");
        SnmpDeviceLocationInfo read = (SnmpDeviceLocationInfo) locations.getCollectionByID(list(id)).iterator().next();
        assertEquals("Rack room", read.getLocationName());
        assertEquals("C01", read.getCityID());
        assertEquals("noc@example.com", read.getEmailID());
        assertEquals("Ravi", read.getContactPerson());
        assertEquals("second floor", read.getLocationComment());
        assertEquals("020-555", ((SnmpDeviceLocationInfo) locations.getMapByID(list(id)).get(id)).getPhone());
        assertTrue(locations.getAllData().stream().anyMatch(l -> id.equals(((SnmpDeviceLocationInfo) l).getDeviceLocationID())));
        // An unknown id returns an empty collection.
        assertTrue(locations.getCollectionByID(list(id + "x")).isEmpty());
    }

    @Test
    void snmpDeviceLocationMainPrintsTheLocationS001() throws Exception
    {
        // There is no login here, so the server is started explicitly before main is called.
        JISPTestServer.start();
        // merge with key inserts or updates S001, so repeated runs never hit a duplicate key.
        JISPTestServer.update("merge into tblsnmpdevicelocation (devicelocationid, locationname) key (devicelocationid)"
            + " values ('S001', 'Head office')");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // System.out is swapped for a buffer only while main runs and is restored in finally, even
        // if main throws, so later output goes to the console again.
        System.setOut(new PrintStream(out, true));
        try
        {
            SnmpDeviceLocationInfoHelper.main(new String[0]);
        }
        finally
        {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("[S001 Head office]"), out.toString());
        assertTrue(out.toString().contains("Size: 1"));
    }

    @Test
    void optionsAreSetReadAndDeleted() throws Exception
    {
        IOptionsManager options = JISPTestServer.login().getOptionsManager();
        String name = "TAX" + uid();
        // The ResultObject holds a collection of the stored options, each with an id already
        // assigned.
        ResultObject added = options.addSystemParameters(list(option(name, "12.5")));
        assertEquals(1, added.getErrorCode());
        OptionsInfo stored = (OptionsInfo) ((Collection) added.getObject()).iterator().next();
        assertTrue(stored.getID() > 0);
        assertEquals("12.5", options.getValueForKey(name));
        assertEquals("12.5", options.getValueForKey(name, null));
        // The array overload, given one name and location L00000, must return one entry.
        assertEquals(1, options.getValueForKey(new String[] {name}, "L00000").size());
        assertTrue(options.getAllDataCollection().stream().anyMatch(o -> name.equals(((OptionsInfo) o).getName())));

        stored.setValue("14");
        assertEquals(1, options.update(list(stored)).getErrorCode());
        // The agent context is obtained here through ContextProvider rather than over RMI; it must
        // see the updated value 14 and fall back to the given default for an unknown name.
        DefaultServerContext context = (DefaultServerContext) new ContextProvider().getAgentContext();
        assertEquals("14", context.getLocationParameter(name, "none"));
        assertEquals("none", context.getLocationParameter(name + "x", "none"));

        String location = "L5" + uid();
        addLocationOption(name + "L", location);
        // deleteParameters removes by location id: the row added for that location goes, while the
        // option without a location stays.
        assertEquals(1, options.deleteParameters(list(location)));
        assertEquals(0, count("from tbloptions where locationid = '" + location + "'"));
        assertEquals(1, count("from tbloptions where name = '" + name + "'"));
    }

    @Test
    void locationParametersAreUpdatedByNameOrAddedAndOldOnesDeleted() throws Exception
    {
        IOptionsManager options = JISPTestServer.login().getOptionsManager();
        String name = "OPT" + uid();
        options.addSystemParameters(list(option(name + "a", "1"), option(name + "old", "0")));
        int oldId = ((Number) value("select id from tbloptions where name = '" + name + "old'")).intValue();

        // Option a already exists and is updated in place, while option b is new and is added;
        // afterwards there is still exactly one row named a.
        ResultObject set = options.updateLocationParameters(list(option(name + "a", "2"), option(name + "b", "3")));
        assertEquals(1, set.getErrorCode());
        assertEquals("2", value("select value from tbloptions where name = '" + name + "a'"));
        assertEquals("3", value("select value from tbloptions where name = '" + name + "b'"));
        assertEquals(1, count("from tbloptions where name = '" + name + "a'"));
        // An empty list returns an error code of 0.
        assertEquals(0, options.updateLocationParameters(new Vector()).getErrorCode());

        // Audit rows with action type 4002 are counted before and after the call, so rows left by
        // earlier runs do not affect the check.
        String audited = "from tblsysaudit where actiontype = 4002 and activity = 'system parameter updated.'";
        int audits = count(audited);
        LocationData data = location("Unchanged" + uid());
        // The location data is returned unchanged, option a is set to 4, the option with oldId is
        // removed, and exactly one audit row is added.
        ResultObject updated = options.updateLocationWithParameters(data, list(option(name + "a", "4")), list(Integer.valueOf(oldId)));
        assertEquals(data.getLocationName(), ((LocationData) updated.getObject()).getLocationName());
        assertFalse(updated.isError());
        assertEquals("4", options.getValueForKey(name + "a"));
        assertNull(options.getValueForKey(name + "old"));
        assertEquals(audits + 1, count(audited));
    }

    @Test
    void parametersAreKeptAsDealerOrMerchantParameters() throws Exception
    {
        IParameterManager parameters = JISPTestServer.login().getParameterManager();
        String name = "Settlement day " + uid();
        ParameterInfo dealer = new ParameterInfo();
        dealer.setParameterName(name);
        dealer.setParameterType(ParameterInfo.DEALER_PARAMETER);
        ParameterInfo merchant = new ParameterInfo();
        merchant.setParameterName(name);
        merchant.setParameterType(ParameterInfo.MERCHANT_PARAMETER);
        // Both parameters go into one insert call, and the returned vector keeps their order,
        // dealer first.
        Vector both = (Vector) parameters.insert(list(dealer, merchant)).getObject();
        dealer = (ParameterInfo) both.get(0);
        String dealerId = dealer.getParameterId();
        assertTrue(dealerId.matches("P\\d{4}"));
        String merchantId = ((ParameterInfo) both.get(1)).getParameterId();

        assertTrue(parameters.getAllDealerParameters().stream().anyMatch(p -> dealerId.equals(((ParameterInfo) p).getParameterId())));
        assertFalse(parameters.getAllDealerParameters().stream().anyMatch(p -> merchantId.equals(((ParameterInfo) p).getParameterId())));
        assertTrue(parameters.getAllMerchantParameters().stream().anyMatch(p -> merchantId.equals(((ParameterInfo) p).getParameterId())));
        // Both rows share one name, so a name may repeat across the dealer and merchant types.
        assertEquals(2, parameters.getAllData().stream().filter(p -> name.equals(((ParameterInfo) p).getParameterName())).count());

        dealer.setParameterName(name + " (dealer)");
        assertEquals(1, parameters.update(dealer).getErrorCode());
        // update accepts a single parameter or a list, and both calls return 1.
        assertEquals(1, parameters.update(list(dealer)).getErrorCode());
        assertEquals(name + " (dealer)", ((ParameterInfo) parameters.getById(list(dealerId)).iterator().next()).getParameterName());
        // The criterion filters on the qualified column name tblparameter.parametername, and
        // exactly one row must match.
        SearchCriteriaInfo byName = criterion("tblparameter.parametername", "=", name + " (dealer)");
        assertEquals(1, parameters.getAllData(list(byName)).size());

        assertEquals(2, parameters.delete(list(dealerId, merchantId)));
        assertEquals(0, count("from tblparameter where parametername like '" + name + "%'"));
    }

    @Test
    void parameterNameTakenInItsTypeIsRefused() throws Exception
    {
        IParameterManager parameters = JISPTestServer.login().getParameterManager();
        String name = "Credit limit " + uid();
        ParameterInfo first = new ParameterInfo();
        first.setParameterName(name);
        first.setParameterType(ParameterInfo.DEALER_PARAMETER);
        parameters.insert(first);
        ParameterInfo second = new ParameterInfo();
        second.setParameterName(name);
        second.setParameterType(ParameterInfo.DEALER_PARAMETER);
        // A second parameter with the same name and type is refused, yet the same object is
        // accepted once it has a new name.
        assertThrows(DuplicateEntryException.class, () -> parameters.insert(second));
        second.setParameterName(name + "2");
        ParameterInfo stored = (ParameterInfo) parameters.insert(second).getObject();
        stored.setParameterName(name);
        // Renaming that parameter back onto the taken name is refused, leaving one row with that
        // name.
        assertThrows(DuplicateEntryException.class, () -> parameters.update(stored));
        assertEquals(1, count("from tblparameter where parametername = '" + name + "'"));
    }

    @Test
    void locationsAreAddedReadUpdatedMovedAndRemoved() throws Exception
    {
        ILocationManager locations = JISPTestServer.login().getLocationManager();
        String root = root();
        String name = "Pune" + uid();
        ResultObject added = locations.addLocationInfo(root, location(name));
        assertEquals(1, added.getErrorCode());
        LocationData pune = (LocationData) added.getObject();
        // Location ids are L plus five digits, and the new row records root as its parent.
        assertTrue(pune.getLocationId().matches("L\\d{5}"));
        assertEquals(root, value("select parentlocationid from tbllocation where locationid = '" + pune.getLocationId() + "'"));
        LocationData kothrud = (LocationData) locations.addLocationInfo(pune.getLocationId(), location("Kothrud" + uid())).getObject();
        LocationData other = (LocationData) locations.addLocationInfo(root, location("Mumbai" + uid())).getObject();

        LocationInfo read = locations.getLocationInfo(pune.getLocationId());
        assertEquals(name, read.getLocationData().getLocationName());
        assertEquals(root, read.getParentLocationInfo().getLocationId());
        // Only kothrud sits under pune; other is a sibling under root.
        assertEquals(1, read.getChildLocations().size());

        pune.setContactPerson("Asha");
        assertEquals(1, locations.updateLocationInfo(pune).getErrorCode());
        assertEquals("Asha", value("select contactperson from tbllocation where locationid = '" + pune.getLocationId() + "'"));
        pune.setDescription("West");
        other.setDescription("Coast");
        // The array overload updates both locations and returns 1 for the whole call, not 2.
        assertEquals(1, locations.updateLocationInfo(new LocationData[] {pune, other}).getErrorCode());
        assertEquals("West", locations.getLocationInfo(pune.getLocationId()).getLocationData().getDescription());
        assertEquals("Coast", locations.getLocationInfo(other.getLocationId()).getLocationData().getDescription());

        // pune moves under other and the call returns 1; the new parent shows both in the table
        // and in getLocationInfo.
        assertEquals(1, locations.moveLocationInfo(pune.getLocationId(), other.getLocationId()));
        assertEquals(other.getLocationId(), value("select parentlocationid from tbllocation where locationid = '" + pune.getLocationId() + "'"));
        assertEquals(other.getLocationId(), locations.getLocationInfo(pune.getLocationId()).getParentLocationInfo().getLocationId());

        // Removing with true also deletes the child kothrud, so neither id remains and kothrud can
        // no longer be looked up.
        assertEquals(1, locations.removeLocationInfo(pune.getLocationId(), true));
        assertEquals(0, count("from tbllocation where locationid in ('" + pune.getLocationId() + "', '"
            + kothrud.getLocationId() + "')"));
        assertNull(locations.getLocationInfo(kothrud.getLocationId()));
    }

    @Test
    void locationRulesRefuseDuplicatesParentChangesAndMovesBelowItself() throws Exception
    {
        ILocationManager locations = JISPTestServer.login().getLocationManager();
        String root = root();
        String name = "Nashik" + uid();
        LocationData nashik = (LocationData) locations.addLocationInfo(root, location(name)).getObject();
        LocationData child = (LocationData) locations.addLocationInfo(nashik.getLocationId(), location("Satpur" + uid())).getObject();

        // A name already taken under the same parent is refused with the message Location Name,
        // and no second row is written.
        DuplicateValueException e = assertThrows(DuplicateValueException.class, () -> locations.addLocationInfo(root, location(name)));
        assertEquals("Location Name", e.getMessage());
        assertEquals(1, count("from tbllocation where locationname = '" + name + "'"));
        String fresh = "Fresh" + uid();
        // In a batch with a fresh name first and the taken name second, the fresh location is not
        // kept either.
        assertThrows(DuplicateValueException.class, () -> locations.addLocationInfo(root, new LocationData[] {location(fresh), location(name)}));
        assertEquals(0, count("from tbllocation where locationname = '" + fresh + "'"));
        LocationData renamed = location(name);
        renamed.setLocationName("Other" + uid());
        // The copy has a new name but the alias of the first Nashik, and it is still refused.
        assertThrows(DuplicateValueException.class, () -> locations.addLocationInfo(root, renamed));
        // An unknown parent makes addLocationInfo return null rather than throw.
        assertNull(locations.addLocationInfo("NO" + uid(), location("Lost" + uid())));

        child.setParentLocationId(root);
        // update refuses a changed parent with error code -999, and the row keeps its parent, so
        // moving goes through moveLocationInfo.
        assertEquals(-999, locations.updateLocationInfo(child).getErrorCode());
        assertEquals(nashik.getLocationId(), value("select parentlocationid from tbllocation where locationid = '" + child.getLocationId() + "'"));

        // Moving a location under its own child, under itself or under an unknown id each returns
        // -1, and the parent stays root.
        assertEquals(-1, locations.moveLocationInfo(nashik.getLocationId(), child.getLocationId()));
        assertEquals(-1, locations.moveLocationInfo(nashik.getLocationId(), nashik.getLocationId()));
        assertEquals(-1, locations.moveLocationInfo(nashik.getLocationId(), "NO" + uid()));
        assertEquals(root, value("select parentlocationid from tbllocation where locationid = '" + nashik.getLocationId() + "'"));
        assertEquals(-1, locations.removeLocationInfo("NO" + uid(), true));
    }

    @Test
    void locationsWithParametersAreCreatedUpdatedAndDeletedWithAudit() throws Exception
    {
        ILocationManager locations = JISPTestServer.login().getLocationManager();
        String root = root();
        String option = "LOCOPT" + uid();
        // Creates the location, its option and its audit comment in one call; the comment list is
        // stored in bracketed form.
        ResultObject created = locations.createLocationWithParameters(root, location("Goa" + uid()),
            list(option(option, "on")), list("opened by test"));
        assertEquals(1, created.getErrorCode());
        LocationData goa = (LocationData) created.getObject();
        String id = goa.getLocationId();
        assertEquals("on", value("select value from tbloptions where name = '" + option + "'"));
        assertEquals("[opened by test]", value("select sysauditcomment from tblsysaudit where actiontype = 4001"
            + " and activity = 'Location " + id + " created.'"));

        goa.setDescription("Beach office");
        ResultObject updated = locations.updateLocationWithParameters(goa, list(option(option, "off")), list("closed"));
        assertEquals(1, updated.getErrorCode());
        assertEquals("Beach office", value("select locationdesc from tbllocation where locationid = '" + id + "'"));
        assertEquals("off", value("select value from tbloptions where name = '" + option + "'"));
        // The update writes the description and the option value and adds one audit row with
        // action type 4002.
        assertEquals(1, count("from tblsysaudit where actiontype = 4002 and activity = 'Location " + id + " updated.'"));

        // The option row carries the new location's id, and deleting the location with true must
        // remove that option too.
        assertEquals(id, value("select locationid from tbloptions where name = '" + option + "'"));
        assertEquals(1, locations.deleteLocationWithParameters(id, true, list("moved out")).getErrorCode());
        assertEquals(0, count("from tbllocation where locationid = '" + id + "'"));
        assertEquals(0, count("from tbloptions where name = '" + option + "'"));
        // Create, update and delete are audited with action types 4001, 4002 and 4003.
        assertEquals(1, count("from tblsysaudit where actiontype = 4003 and activity = 'Location " + id + " deleted.'"));
    }

    @Test
    void locationWithParametersIsNotKeptWhenItCannotBeCreated() throws Exception
    {
        ILocationManager locations = JISPTestServer.login().getLocationManager();
        String root = root();
        String name = "Agra" + uid();
        locations.addLocationInfo(root, location(name));
        String option = "DUPOPT" + uid();
        // A taken name throws DuplicateValueException and an unknown parent returns -1; in neither
        // case is the option written.
        assertThrows(DuplicateValueException.class,
            () -> locations.createLocationWithParameters(root, location(name), list(option(option, "1")), list("x")));
        assertEquals(-1, locations.createLocationWithParameters("NO" + uid(), location("Lost" + uid()),
            list(option(option, "1")), list("x")).getErrorCode());
        assertEquals(0, count("from tbloptions where name = '" + option + "'"));
        // Deleting an unknown location returns -1.
        assertEquals(-1, locations.deleteLocationWithParameters("NO" + uid(), true, list("x")).getErrorCode());
    }
}
