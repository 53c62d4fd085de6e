/*
 * Drives the staff, security group and customized report managers over RMI, with some setup done
 * through those managers and some by direct inserts into tblreports, tblgroup, tbllocation and the
 * relation tables. Results are checked through the managers' read methods, by SQL on the tables,
 * and often by JISPTestServer.login with the staff's own password, so each password, login name or
 * active change shows up as a login that succeeds or returns null. Ids and names carry uid
 * suffixes, so a test finds only its own staff, groups and reports among the shared rows.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.login;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.CustomizedReportsInfo;
import jisp.base.GroupInfo;
import jisp.base.GroupReportRelationInfo;
import jisp.base.ICustomizedReportsManager;
import jisp.base.ISecurityManager;
import jisp.base.IStaffManager;
import jisp.base.MultipleAddressInfo;
import jisp.base.MultiplePhoneInfo;
import jisp.base.PhoneInfo;
import jisp.base.ReportInfo;
import jisp.base.StaffGroupRelationInfo;
import jisp.base.StaffInfo;
import jisp.base.StaffLocationProfileInfo;
import jisp.base.StaffReportRelationInfo;
import jisp.base.StaffViewInfo;

import org.junit.jupiter.api.Test;

import utils.PasswordEncryption;

/**
 * Staff, security groups and rights, and customized reports, called over RMI
 * by a logged-in administrator.
 */
class StaffTest
{
    private static IStaffManager staffManager() throws Exception
    {
        // A new login on every call, as in the other test classes.
        return JISPTestServer.login().getStaffManager();
    }

    private static ISecurityManager securityManager() throws Exception
    {
        return JISPTestServer.login().getSecurityManager();
    }

    /** An installed report or menu entry (tblreports) of the security level ("RE" or "ME"). */
    private static String report(String securityLevel) throws Exception
    {
        // Name and id are the same string; the security level decides the kind of right, since the
        // group tests show "ME" entries as menu rights and "RE" entries as report rights.
        String id = "RPT" + uid();
        JISPTestServer.update("insert into tblreports (reportid, name, description, listorder, securitylevel, installed)"
                + " values ('" + id + "', '" + id + "', 'test', 1, '" + securityLevel + "', 'Y')");
        return id;
    }

    private static String group(String name) throws Exception
    {
        // A bare group row with no reports or staff, for relations made through the staff manager.
        String id = "GRP" + uid();
        JISPTestServer.update("insert into tblgroup (groupid, name) values ('" + id + "', '" + name + "')");
        return id;
    }

    private static StaffInfo newStaff(String loginName, String password, boolean active)
    {
        // One HOME phone and one HOME address, matching the default type ids, so the read-back
        // checks have exactly one of each.
        StaffInfo info = new StaffInfo();
        info.setLoginName(loginName);
        info.setPassword(password);
        info.setFirstName("Ann");
        info.setLastName("Lee");
        info.setActive(active);
        info.setSecurityLevel("1");
        info.setDefaultPhoneTypeId("HOME");
        info.setDefaultAddressTypeId("HOME");
        info.setPhoneInfo(phones("HOME", "555-0101"));
        AddressInfo address = new AddressInfo();
        address.setAddressType("HOME");
        address.setAddress1("1 Main St");
        address.setCity("Springfield");
        MultipleAddressInfo addresses = new MultipleAddressInfo();
        addresses.setAddressInfo(new Vector(Arrays.asList(address)));
        info.setAddressInfo(addresses);
        return info;
    }

    private static MultiplePhoneInfo phones(String type, String number)
    {
        // The default phone type is set on both the staff and the phone list.
        PhoneInfo phone = new PhoneInfo();
        phone.setPhoneType(type);
        phone.setPhoneNumber(number);
        MultiplePhoneInfo phones = new MultiplePhoneInfo();
        phones.setPhoneInfo(new Vector(Arrays.asList(phone)));
        phones.setDefaultPhoneTypeId(type);
        return phones;
    }

    private static Vector groupRelations(String staffId, String groupId)
    {
        // Either id may be null: insertStaff and updateStaff get a null staff id, and createGroup
        // a null group id.
        StaffGroupRelationInfo relation = new StaffGroupRelationInfo();
        relation.setStaffId(staffId);
        relation.setGroupId(groupId);
        return new Vector(Arrays.asList(relation));
    }

    private static Vector reportRelations(String staffId, String reportId)
    {
        StaffReportRelationInfo relation = new StaffReportRelationInfo();
        relation.setStaffId(staffId);
        relation.setReportId(reportId);
        // Read back and checked as 'Y' after insert.
        relation.setDisplayStatus('Y');
        return new Vector(Arrays.asList(relation));
    }

    /** Inserts the staff with the relations given and returns his new staff id. */
    private static String insertStaff(StaffInfo info, Collection groups, Collection reports) throws Exception
    {
        // Fails the test on an error result, so callers get only a real new staff id.
        ResultObject result = staffManager().insertStaff(info, groups, reports);
        assertFalse(result.isError());
        String staffId = ((StaffInfo) result.getObject()).getStaffId();
        assertNotNull(staffId);
        return staffId;
    }

    private static Vector ids(Collection objects)
    {
        // Turns each element into its id by runtime type; any object that is no StaffInfo,
        // ReportInfo or GroupInfo is cast to StaffGroupRelationInfo and gives its staff id, and
        // any other type makes the cast throw ClassCastException.
        Vector ids = new Vector();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            ids.add(o instanceof StaffInfo ? ((StaffInfo) o).getStaffId()
                    : o instanceof ReportInfo ? ((ReportInfo) o).getReportId()
                    : o instanceof GroupInfo ? ((GroupInfo) o).getGroupId()
                    : ((StaffGroupRelationInfo) o).getStaffId());
        }
        return ids;
    }

    private static GroupInfo newGroup(String groupId, String... reportIds)
    {
        // A null groupId is for createGroup; the uid in the name lets tests find the row by name,
        // and no report ids give an empty list rather than the null used at 740.
        GroupInfo group = new GroupInfo();
        group.setGroupId(groupId);
        group.setName("group " + uid());
        Vector reports = new Vector();
        for (int i = 0; i < reportIds.length; i++)
        {
            GroupReportRelationInfo relation = new GroupReportRelationInfo();
            relation.setGroupId(groupId);
            relation.setReportId(reportIds[i]);
            reports.add(relation);
        }
        group.setAssignedReports(reports);
        return group;
    }

    // ---- staff ----------------------------------------------------------------------

    @Test
    void insertedStaffHasAddressPhonesAndRelationsAndLogsIn() throws Exception
    {
        String loginName = "NJoshi" + uid();
        String groupId = group("operators");
        String reportId = report("RE");
        // Both relations carry a null staff id; the reads below show insertStaff storing them
        // under the new staff.
        String staffId = insertStaff(newStaff(loginName, "pw1", true), groupRelations(null, groupId),
                reportRelations(null, reportId));

        StaffInfo read = (StaffInfo) staffManager().getStaffById(staffId).iterator().next();
        assertEquals(loginName, read.getLoginName());
        assertEquals("555-0101", ((PhoneInfo) read.getPhoneInfo().getPhoneInfo().get(0)).getPhoneNumber());
        assertEquals("Springfield", ((AddressInfo) read.getAddressInfo().getAddressInfo().get(0)).getCity());
        // Staff read back through the manager carries "-----" in place of the password.
        assertEquals("-----", read.getPassword());
        assertEquals(Arrays.asList(groupId), ids(staffManager().getStaffGroupRelationInfo(staffId)));
        StaffReportRelationInfo report = (StaffReportRelationInfo) staffManager().getStaffReportRelationInfo(staffId)
                .iterator().next();
        assertEquals(reportId, report.getReportId());
        assertEquals('Y', report.getDisplayStatus());

        Vector row = (Vector) JISPTestServer.query("select password, encryptiontype, active from tblstaff where staffid = '"
                + staffId + "'").get(0);
        // The stored password equals crypt of the plain one with type 2, the value kept in
        // encryptiontype.
        assertEquals(PasswordEncryption.crypt("pw1", 2), row.get(0));
        assertEquals(2, ((Number) row.get(1)).intValue());
        assertEquals("Y", row.get(2));
        // One tblstaffphone row per phone given.
        assertEquals(1, JISPTestServer.query("select * from tblstaffphone where staffid = '" + staffId + "'").size());

        assertEquals(staffId, login(loginName, "pw1").getLoginInfo().getStaffId());
    }

    @Test
    void staffListsViewsAndExistenceLeaveOutInactiveStaffWhereAsked() throws Exception
    {
        // One active and one inactive staff, both with no relations, to tell the full lists from
        // the active-only ones.
        String active = insertStaff(newStaff("act" + uid(), "pw", true), new Vector(), new Vector());
        String inactiveLogin = "ina" + uid();
        String inactive = insertStaff(newStaff(inactiveLogin, "pw", false), new Vector(), new Vector());
        IStaffManager manager = staffManager();

        // The full lists hold both, and the active lists below only the active one.
        assertTrue(ids(manager.getAllStaff()).containsAll(Arrays.asList(active, inactive)));
        assertTrue(ids(manager.getAllStaffViews()).containsAll(Arrays.asList(active, inactive)));
        assertTrue(ids(manager.getAllActiveStaff()).contains(active));
        assertFalse(ids(manager.getAllActiveStaff()).contains(inactive));
        Collection views = manager.getAllActiveStaffViews();
        assertTrue(views.iterator().next() instanceof StaffViewInfo);
        assertTrue(ids(views).contains(active));
        assertFalse(ids(views).contains(inactive));
        // Fetching by a collection of ids returns inactive staff too.
        assertEquals(2, manager.getStaffById(new Vector(Arrays.asList(active, inactive))).size());

        StaffInfo probe = new StaffInfo();
        // The padded upper-case login name still matches, so the check trims and ignores case, and
        // it finds inactive staff.
        probe.setLoginName(" " + inactiveLogin.toUpperCase() + " ");
        assertTrue(manager.isStaffExist(probe));
        probe.setLoginName("nobody" + uid());
        assertFalse(manager.isStaffExist(probe));
        // an inactive staff cannot log in
        assertNull(login(inactiveLogin, "pw"));
    }

    @Test
    void updateStaffReplacesDetailsAndRelationsAndLoginNameChanges() throws Exception
    {
        String oldGroup = group("old");
        String newGroup = group("new");
        String loginName = "upd" + uid();
        String staffId = insertStaff(newStaff(loginName, "pw", true), groupRelations(null, oldGroup),
                reportRelations(null, report("RE")));
        String newReport = report("RE");

        // The object read back is sent as the update, so it keeps the staff id and the masked
        // password.
        StaffInfo info = (StaffInfo) staffManager().getStaffById(staffId).iterator().next();
        info.setFirstName("Beth");
        info.setPhoneInfo(phones("WORK", "555-0202"));
        // a client gives the relations without the staff id, as at insertStaff
        ResultObject result = staffManager().updateStaff(info, groupRelations(null, newGroup),
                reportRelations(null, newReport));
        assertFalse(result.isError());

        StaffInfo read = (StaffInfo) staffManager().getStaffById(staffId).iterator().next();
        assertEquals("Beth", read.getFirstName());
        assertEquals("555-0202", ((PhoneInfo) read.getPhoneInfo().getPhoneInfo().get(0)).getPhoneNumber());
        // The WORK phone replaces the HOME phone rather than joining it.
        assertEquals(1, read.getPhoneInfo().getPhoneInfo().size());
        assertEquals(Arrays.asList(newGroup), ids(staffManager().getStaffGroupRelationInfo(staffId)));
        assertEquals(newReport, ((StaffReportRelationInfo) staffManager().getStaffReportRelationInfo(staffId).iterator()
                .next()).getReportId());
        // The new report relation replaces the old one.
        assertEquals(1, staffManager().getStaffReportRelationInfo(staffId).size());
        // the update keeps the password
        assertNotNull(login(loginName, "pw"));

        String newLogin = "ren" + uid();
        // Renaming is expected to return 1; afterwards only the new login name works.
        assertEquals(1, staffManager().updateStaffLoginName(staffId, newLogin));
        assertEquals(staffId, login(newLogin, "pw").getLoginInfo().getStaffId());
        assertNull(login(loginName, "pw"));
    }

    @Test
    void staffLocationsAreReadAndLastLocationsSetTheLoginsLocations() throws Exception
    {
        String loginName = "loc" + uid();
        String staffId = insertStaff(newStaff(loginName, "pw", true), new Vector(), new Vector());
        IStaffManager manager = staffManager();
        String office = "LOC" + uid();
        // The location is its own parent.
        JISPTestServer.update("insert into tbllocation (locationid, locationname, parentlocationid, active) values ('"
                + office + "', 'Office " + office + "', '" + office + "', 'Y')");
        JISPTestServer.update("insert into tblstafflocationrelation (staffid, locationid) values ('" + staffId + "', '"
                + office + "')");
        Collection locations = manager.getStaffLocationRelationInfo(staffId);
        assertEquals(1, locations.size());
        assertEquals("Office " + office, ((LocationData) locations.iterator().next()).getLocationName());

        // Each call gives the selected ('S') and update ('U') lists; the second replaces the rows
        // of the first, and a null selected list returns -1.
        assertEquals(1, manager.updateLastLocations(profiles(staffId, 'S', "LA"), profiles(staffId, 'U', "LB")));
        assertEquals(1, manager.updateLastLocations(profiles(staffId, 'S', "LC", "LD"), profiles(staffId, 'U', "LE")));
        assertEquals(-1, manager.updateLastLocations(null, profiles(staffId, 'U', "LE")));

        // The rows of the second call remain: LA and LB are gone, and the refused third call
        // changed nothing.
        assertEquals(Arrays.asList(Arrays.asList("LC", "S"), Arrays.asList("LD", "S"), Arrays.asList("LE", "U")),
                JISPTestServer.query("select locationid, type from tblstafflocationprofile where staffid = '" + staffId
                        + "' order by locationid"));
        LoggedInStaffInfo info = login(loginName, "pw").getLoginInfo();
        // At login the 'U' row becomes the update location and the 'S' rows the selected
        // locations, in this order.
        assertEquals("LE", info.getUpdateLocationId());
        assertEquals(Arrays.asList("LC", "LD"), Arrays.asList(info.getSelectedLocationId()));
    }

    private static Vector profiles(String staffId, char type, String... locationIds)
    {
        // One profile per location id, all of the same staff and type.
        Vector profiles = new Vector();
        for (int i = 0; i < locationIds.length; i++)
        {
            StaffLocationProfileInfo profile = new StaffLocationProfileInfo();
            profile.setStaffId(staffId);
            profile.setType(type);
            profile.setLocationId(locationIds[i]);
            profiles.add(profile);
        }
        return profiles;
    }

    // ---- staff passwords ------------------------------------------------------------

    @Test
    void changePasswordNeedsTheRightOldPassword() throws Exception
    {
        // a login name with capitals, a staff member with no address or phone
        String loginName = "Chg" + uid();
        // No name, phones or addresses, so insertStaff must accept them missing.
        StaffInfo bare = new StaffInfo();
        bare.setLoginName(loginName);
        bare.setPassword("old");
        bare.setActive(true);
        String staffId = insertStaff(bare, new Vector(), new Vector());

        // A wrong old password returns -1, and neither the old nor the new password changes.
        assertEquals(-1, staffManager().changePassword(loginName, "wrong", "new", "S000000001"));
        assertNotNull(login(loginName, "old"));
        assertNull(login(loginName, "new"));

        assertEquals(1, staffManager().changePassword(loginName, "old", "new", "S000000001"));
        assertEquals(staffId, login(loginName, "new").getLoginInfo().getStaffId());
        assertNull(login(loginName, "old"));
        // The changed password is stored with crypt type 2, as at insert.
        assertEquals(PasswordEncryption.crypt("new", 2),
                value("select password from tblstaff where staffid = '" + staffId + "'"));
        // The padded upper-case login name is accepted here too.
        assertEquals(1, staffManager().changePassword(" " + loginName.toUpperCase() + " ", "new", "newer", "S000000001"));
        assertNotNull(login(loginName, "newer"));
    }

    @Test
    void resetPasswordSetsAPasswordThatLogsIn() throws Exception
    {
        String loginName = "rst" + uid();
        String staffId = insertStaff(newStaff(loginName, "old", true), new Vector(), new Vector());

        // Reset needs no old password and returns 1.
        assertEquals(1, staffManager().resetPassword(loginName, "fresh", "S000000001"));
        assertEquals(staffId, login(loginName, "fresh").getLoginInfo().getStaffId());
        assertNull(login(loginName, "old"));
    }

    // ---- security groups and rights -------------------------------------------------

    @Test
    void createdGroupGivesItsStaffMenuAndReportRights() throws Exception
    {
        String menu = report("ME");
        String rep = report("RE");
        // The staff already has rep through a direct report relation before the group exists.
        String staffId = insertStaff(newStaff("sec" + uid(), "pw", true), new Vector(), reportRelations(null, rep));
        ISecurityManager manager = securityManager();

        GroupInfo group = newGroup(null, menu, rep);
        // The staff relation has a null group id, which createGroup fills with the group's new id.
        ResultObject result = manager.createGroup(group, groupRelations(staffId, null));
        assertFalse(result.isError());
        String groupId = ((GroupInfo) result.getObject()).getGroupId();
        assertEquals(group.getName(), value("select name from tblgroup where groupid = '" + groupId + "'"));

        assertTrue(ids(manager.getGroupBySecurityLevel("ME")).contains(groupId));
        assertTrue(ids(manager.getGroupsForStaff()).contains(groupId));
        // Menu rights hold only "ME" entries and report rights only "RE" ones; rep appears once
        // though it reaches the staff both directly and through the group.
        assertEquals(Arrays.asList(menu), ids(manager.getMenuRights(staffId)));
        assertEquals(Arrays.asList(rep), ids(manager.getReportRights(staffId)));
        assertEquals(Arrays.asList(rep), ids(manager.getReportsBySecurityGroup(groupId, "RE")));
        // The overload taking a collection of group ids gives the same kind of result.
        assertEquals(Arrays.asList(menu), ids(manager.getReportsBySecurityGroup(new Vector(Arrays.asList(groupId)), "ME")));
        assertTrue(ids(manager.getReportsBySecurityLevel("ME")).contains(menu));
        assertFalse(ids(manager.getReportsBySecurityLevel("ME")).contains(rep));
        assertEquals(Arrays.asList(rep), ids(manager.getReportsByStaffId(staffId)));
        assertEquals(Arrays.asList(staffId), ids(manager.getStaffByGroupID(new Vector(Arrays.asList(groupId)))));
    }

    @Test
    void updateGroupForMenuOrReportReplacesOnlyThatKindOfRightAndTheGroupsStaff() throws Exception
    {
        String menu1 = report("ME");
        String menu2 = report("ME");
        String rep1 = report("RE");
        String rep2 = report("RE");
        String staff1 = insertStaff(newStaff("gs" + uid(), "pw", true), new Vector(), new Vector());
        String staff2 = insertStaff(newStaff("gs" + uid(), "pw", true), new Vector(), new Vector());
        ISecurityManager manager = securityManager();
        // The group starts with menu1, rep1 and staff1.
        GroupInfo group = (GroupInfo) manager.createGroup(newGroup(null, menu1, rep1), groupRelations(staff1, null))
                .getObject();
        String groupId = group.getGroupId();

        // The update lists only menu2 and, in its staff relations, only staff2.
        GroupInfo update = newGroup(groupId, menu2);
        assertFalse(manager.updateGroupForMenu(update, groupRelations(staff2, groupId)).isError());
        assertEquals(update.getName(), value("select name from tblgroup where groupid = '" + groupId + "'"));
        assertEquals(Arrays.asList(menu2), ids(manager.getMenuRights(staff2)));
        // rep1 stays: a menu update leaves report entries alone.
        assertEquals(Arrays.asList(rep1), ids(manager.getReportRights(staff2)));
        // staff1 has left the group, and with no menu rights the result is null, not an empty
        // list.
        assertNull(manager.getMenuRights(staff1));

        // An empty staff list leaves staff2 in the group, and the menu entry menu2 survives the
        // report update.
        assertFalse(manager.updateGroupForReport(newGroup(groupId, rep2), new Vector()).isError());
        assertEquals(Arrays.asList(rep2), ids(manager.getReportRights(staff2)));
        assertEquals(Arrays.asList(menu2), ids(manager.getMenuRights(staff2)));
    }

    @Test
    void groupWithoutReportListIsNotCreated() throws Exception
    {
        GroupInfo group = newGroup(null);
        // A null report list makes createGroup fail without writing the group row.
        group.setAssignedReports(null);
        assertTrue(securityManager().createGroup(group, new Vector()).isError());
        assertNull(value("select groupid from tblgroup where name = '" + group.getName() + "'"));
    }

    // ---- customized reports ---------------------------------------------------------

    private static CustomizedReportsInfo customizedReport(String key, String title, String type)
    {
        CustomizedReportsInfo info = new CustomizedReportsInfo();
        info.setReportKey(key);
        info.setTitle(title);
        info.setReportType(type);
        // The query is fixed; only key, title and type differ between reports.
        info.setQuery("select loginname from tblstaff");
        info.setActive(true);
        return info;
    }

    @Test
    void customizedReportsAreListedAndTitlesCheckedForDuplicates() throws Exception
    {
        ICustomizedReportsManager manager = JISPTestServer.login().getCustomizedReportsManager();
        String key = "key" + uid();
        String title = "Title " + uid();
        String otherTitle = "Other " + uid();
        // One report of type "C" and one of type "S".
        assertFalse(manager.insert(customizedReport(key, title, "C")).isError());
        assertFalse(manager.insert(customizedReport("key" + uid(), otherTitle, "S")).isError());

        Vector titles = new Vector();
        for (Iterator it = manager.getCustomizedReportData().iterator(); it.hasNext();)
        {
            titles.add(((CustomizedReportsInfo) it.next()).getTitle());
        }
        assertTrue(titles.contains(title));
        // The "S" report is not in the list, while the "C" one is.
        assertFalse(titles.contains(otherTitle));
        // Inserting the "C" report also wrote a tblreports row, named by the title, at level "RE".
        assertEquals("RE", value("select securitylevel from tblreports where name = '" + title + "'"));

        // A title counts as a duplicate only when another key uses it; the report's own key or an
        // unused title gives false.
        assertTrue(manager.checkDuplicateTitle("key" + uid(), title));
        assertFalse(manager.checkDuplicateTitle(key, title));
        assertFalse(manager.checkDuplicateTitle("key" + uid(), "Unused " + uid()));
    }

    @Test
    void customizedReportWithAKeyInUseIsRefusedWithoutItsReportEntry() throws Exception
    {
        ICustomizedReportsManager manager = JISPTestServer.login().getCustomizedReportsManager();
        String key = "key" + uid();
        // The first insert's result is not checked; it only puts the key in use.
        manager.insert(customizedReport(key, "First " + uid(), "C"));
        String title = "Second " + uid();
        assertThrows(DuplicateEntryException.class, () -> manager.insert(customizedReport(key, title, "C")));
        // The refused insert leaves no tblreports row for its title.
        assertNull(value("select reportid from tblreports where name = '" + title + "'"));
    }
}
