/*
 * Exercises the master data managers end to end: each test logs in through JISPTestServer.login,
 * calls one manager through its interface, then reads the stored rows back with plain SQL through
 * value, query and update. Every name and id is suffixed with uid(), so repeated runs against the
 * same database do not collide with rows left by earlier runs. That matters because several
 * managers refuse a name that is already taken, and several tests leave rows behind. The static
 * builders fill only the fields each manager needs, and cityNamed and ids pick results out of the
 * untyped collections the managers return.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.DAY;
import static jisp.base.server.JISPTestServer.list;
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

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.BankInfo;
import jisp.base.CityInfo;
import jisp.base.CompanyInfo;
import jisp.base.DealerAreaInfo;
import jisp.base.IBankManager;
import jisp.base.ICityManager;
import jisp.base.ICompanyManager;
import jisp.base.IDealerAreaManager;
import jisp.base.IInvoiceTypeManager;
import jisp.base.IItemManager;
import jisp.base.IMasterDataTypeManager;
import jisp.base.IReferralManager;
import jisp.base.IStateMasterManager;
import jisp.base.IUOMManager;
import jisp.base.IVacationManager;
import jisp.base.InvoiceTypeInfo;
import jisp.base.ItemInfo;
import jisp.base.MasterDataTypeInfo;
import jisp.base.ReferralInfo;
import jisp.base.StateInfo;
import jisp.base.UOMInfo;
import jisp.base.ValidationException;
import jisp.base.VacationInfo;

import org.junit.jupiter.api.Test;

/**
 * The master data managers, called over RMI by a logged-in administrator.
 */
class MasterDataTest
{
    private static CityInfo city(String name)
    {
        CityInfo city = new CityInfo();
        city.setCityName(name);
        return city;
    }

    /**
     * Searches by exact, case-sensitive name and returns null when nothing matches; tests use the
     * null both to detect a failed lookup and, with assertNull, to prove that a city is gone.
     */
    private static CityInfo cityNamed(Collection cities, String name)
    {
        for (Iterator it = cities.iterator(); it.hasNext();)
        {
            CityInfo city = (CityInfo) it.next();
            if (name.equals(city.getCityName()))
            {
                return city;
            }
        }
        return null;
    }

    private static StateInfo state(String name)
    {
        StateInfo state = new StateInfo();
        state.setStateName(name);
        return state;
    }

    private static BankInfo bank(String alias, boolean active)
    {
        // The bank name is derived from the alias, so two banks built with the same alias also
        // share a name; only the alias and the active flag vary between calls.
        BankInfo bank = new BankInfo();
        bank.setBankAlias(alias);
        bank.setBankName("Bank of " + alias);
        bank.setBranchName("Main");
        bank.setCity("Pune");
        bank.setActive(active);
        return bank;
    }

    private static DealerAreaInfo area(String name)
    {
        DealerAreaInfo area = new DealerAreaInfo();
        area.setAreaName(name);
        area.setAreaDescription("Area " + name);
        return area;
    }

    private static ItemInfo item(String id, String name, float price)
    {
        ItemInfo item = new ItemInfo();
        item.setitemid(id);
        item.setname(name);
        item.setprice(price);
        item.setuom("U07");
        return item;
    }

    /** The ids of units of measure or of referrals. */
    private static Collection ids(Collection infos)
    {
        Vector ids = new Vector();
        for (Iterator it = infos.iterator(); it.hasNext();)
        {
            Object info = it.next();
            // Anything that is not a UOMInfo is cast to ReferralInfo, so a collection of any other
            // type throws ClassCastException here.
            ids.add(info instanceof UOMInfo ? ((UOMInfo) info).getUOMId() : ((ReferralInfo) info).getReferralId());
        }
        return ids;
    }

    @Test
    void citiesAreCreatedListedUpdatedAndDeleted() throws Exception
    {
        ICityManager cities = JISPTestServer.login().getCityManager();
        String pune = "Pune" + uid();
        String agra = "Agra" + uid();
        // The test expects the error code to equal the number of cities written: 2 for this pair,
        // and 1 for each single-city update and delete below.
        assertEquals(2, cities.createCityInfo(list(city(pune), city(agra))).getErrorCode());
        Collection all = cities.getAllCities();
        CityInfo first = cityNamed(all, pune);
        assertNotNull(cityNamed(all, agra));
        // City ids are expected to be a 0 followed by four digits.
        assertTrue(first.getCityId().matches("0\\d{4}"));

        first.setCityName(pune + " East");
        assertEquals(1, cities.updateCityInfo(list(first)).getErrorCode());
        assertEquals(pune + " East", value("select cityname from tblcity where cityid = '" + first.getCityId() + "'"));
        // Changing only the case of the city's own name must succeed, so the duplicate check has
        // to leave out the city being updated.
        first.setCityName(pune.toUpperCase() + " EAST");
        assertEquals(1, cities.updateCityInfo(list(first)).getErrorCode());

        // After deleting one city, the row must be gone from the table and from getAllCities,
        // while the other city created with it stays.
        assertEquals(1, cities.deleteCityInfo(list(first)).getErrorCode());
        assertNull(value("select cityname from tblcity where cityid = '" + first.getCityId() + "'"));
        assertNull(cityNamed(cities.getAllCities(), pune + " East"));
        assertNotNull(cityNamed(cities.getAllCities(), agra));
    }

    @Test
    void cityNameTakenIsRefusedWhateverItsCaseAndSpaces() throws Exception
    {
        ICityManager cities = JISPTestServer.login().getCityManager();
        String goa = "Goa" + uid();
        String surat = "Surat" + uid();
        cities.createCityInfo(list(city(goa), city(surat)));

        // Padded with spaces and upper-cased, the name must still count as taken; the exception
        // message quotes it exactly as given, spaces included.
        String again = " " + goa.toUpperCase() + " ";
        ValidationException e = assertThrows(ValidationException.class,
            () -> cities.createCityInfo(list(city("Nagpur" + uid()), city(again))));
        assertEquals(" - " + again + "\n", e.getMessage());
        // No Nagpur city may exist afterwards, so the whole batch is refused: the valid first city
        // is not written when the second one fails.
        assertEquals(0, JISPTestServer.query("select cityid from tblcity where cityname like 'Nagpur%'").size());

        CityInfo renamed = cityNamed(cities.getAllCities(), surat);
        renamed.setCityName(goa);
        // Renaming a city to a name another city holds is refused, and the table must still show
        // the old name.
        assertThrows(ValidationException.class, () -> cities.updateCityInfo(list(renamed)));
        assertEquals(surat, value("select cityname from tblcity where cityid = '" + renamed.getCityId() + "'"));
    }

    @Test
    void statesAreInsertedUpdatedReadAndDeleted() throws Exception
    {
        IStateMasterManager states = JISPTestServer.login().getStateMasterManager();
        String name = "Kerala" + uid();
        // insert returns a ResultObject whose object is the stored StateInfo with its generated
        // id, expected as S plus two digits.
        ResultObject added = states.insert(state(name));
        assertEquals(1, added.getErrorCode());
        StateInfo state = (StateInfo) added.getObject();
        assertTrue(state.getStateID().matches("S\\d\\d"));
        assertEquals(name, value("select statename from tblstate where stateid = '" + state.getStateID() + "'"));

        state.setStateName(name + " North");
        assertEquals(1, states.update(state).getErrorCode());
        // getById takes a list of ids and returns a collection; exactly one state must come back,
        // carrying the updated name.
        Collection byId = states.getById(list(state.getStateID()));
        assertEquals(1, byId.size());
        assertEquals(name + " North", ((StateInfo) byId.iterator().next()).getStateName());
        assertTrue(states.getAllData().stream().anyMatch(s -> state.getStateID().equals(((StateInfo) s).getStateID())));

        // delete returns a plain count of deleted rows rather than a ResultObject.
        assertEquals(1, states.delete(list(state.getStateID())));
        assertNull(value("select statename from tblstate where stateid = '" + state.getStateID() + "'"));
        assertTrue(states.getById(list(state.getStateID())).isEmpty());
    }

    @Test
    void masterChangesAreAuditedWithTheirValues() throws Exception
    {
        IStateMasterManager states = JISPTestServer.login().getStateMasterManager();
        String name = "Assam" + uid();
        StateInfo state = (StateInfo) states.insert(state(name)).getObject();
        // update is called with the state unchanged, so its audit entry below carries the same
        // values as the insert.
        states.update(state);
        states.delete(list(state.getStateID()));
        // The audited activity is expected to name the helper by its fully qualified class name,
        // StateHelper.
        String master = "master [jisp.base.server.StateHelper]";
        String values = "StateID: " + state.getStateID() + ", StateName: " + name;
        // Insert, update and delete are expected to log action types 101, 102 and 103; each row is
        // found by its exact activity and comment text.
        assertEquals(101, ((Number) value("select actiontype from tblsysaudit where activity = 'New Entry created for "
            + master + "' and sysauditcomment = 'Values: " + values + "'")).intValue());
        assertEquals(102, ((Number) value("select actiontype from tblsysaudit where activity = 'Entry Updated for "
            + master + "' and sysauditcomment = 'New Values: " + values + "'")).intValue());
        // The delete entry records the number of rows and the deleted ids in brackets, not the
        // full values.
        assertEquals(103, ((Number) value("select actiontype from tblsysaudit where activity = 'Entries deleted for "
            + master + " Count: 1' and sysauditcomment = 'Deleted Values: [" + state.getStateID() + "]'")).intValue());
    }

    @Test
    void companyIsCreatedSavedReadAndDeleted() throws Exception
    {
        ICompanyManager companies = JISPTestServer.login().getCompanyManager();
        String name = "Net Co " + uid();
        CompanyInfo company = new CompanyInfo();
        company.setName(name);
        company.setAddress1("1 Main Road");
        company.setCity("Pune");
        company.setCurrency("INR");
        // The apostrophe in the invoice message must survive being stored and read back unchanged.
        company.setInvoiceMessage("Thank you, it's paid");
        assertEquals(1, companies.createCompanyInfo(list(company)).getErrorCode());
        CompanyInfo stored = null;
        // getCompanyInfo() has no filter, so the new company is picked out by name; the last match
        // wins, and if none matches, stored stays null and the next line fails with
        // NullPointerException.
        for (Iterator it = companies.getCompanyInfo().iterator(); it.hasNext();)
        {
            CompanyInfo c = (CompanyInfo) it.next();
            stored = name.equals(c.getName()) ? c : stored;
        }
        assertEquals("Thank you, it's paid", stored.getInvoiceMessage());

        stored.setEmail("billing@example.com");
        stored.setCurrency("USD");
        assertEquals(1, companies.saveCompanyInfo(list(stored)).getErrorCode());
        // This overload looks companies up by Integer ids, whereas the other managers here take
        // String ids.
        Collection read = companies.getCompanyInfo(list(Integer.valueOf(stored.getCompanyId())));
        assertEquals(1, read.size());
        CompanyInfo back = (CompanyInfo) read.iterator().next();
        assertEquals("billing@example.com", back.getEmail());
        assertEquals("USD", back.getCurrency());
        // Address1 was not touched before the save, yet it must still hold its original value
        // after the save.
        assertEquals("1 Main Road", back.getAddress1());

        assertEquals(1, companies.deleteCompanyInfo(list(back)).getErrorCode());
        assertNull(value("select name from tblcompany where companyid = " + stored.getCompanyId()));
    }

    @Test
    void banksAreKeptAndOnlyActiveOnesListedAsActive() throws Exception
    {
        IBankManager banks = JISPTestServer.login().getBankManager();
        BankInfo open = (BankInfo) banks.insert(bank("OB" + uid(), true)).getObject();
        BankInfo closed = (BankInfo) banks.insert(bank("CB" + uid(), false)).getObject();
        assertTrue(open.getBankId().matches("B\\d{3}"));
        // Active is expected to be stored as Y, and createdate must be filled by insert, because
        // bank() never sets it.
        assertEquals("Y", value("select active from tblbank where bankid = '" + open.getBankId() + "'"));
        assertNotNull(value("select createdate from tblbank where bankid = '" + open.getBankId() + "'"));

        Vector active = new Vector();
        for (Iterator it = banks.getAllActiveBanks().iterator(); it.hasNext();)
        {
            active.add(((BankInfo) it.next()).getBankId());
        }
        assertTrue(active.contains(open.getBankId()));
        assertFalse(active.contains(closed.getBankId()));
        // getAllData also lists inactive banks, so it must hold at least one entry more than the
        // active list: the closed bank.
        assertTrue(banks.getAllData().size() >= active.size() + 1);

        closed.setActive(true);
        closed.setBranchName("Camp");
        assertEquals(1, banks.update(closed).getErrorCode());
        // After the update sets active, the same bank must come back active with the new branch
        // name.
        BankInfo read = (BankInfo) banks.getById(list(closed.getBankId())).iterator().next();
        assertTrue(read.getActive());
        assertEquals("Camp", read.getBranchName());

        // Deleting two ids in one call returns 2, and neither row may remain.
        assertEquals(2, banks.delete(list(open.getBankId(), closed.getBankId())));
        assertEquals(0, JISPTestServer.query("select bankid from tblbank where bankid in ('" + open.getBankId()
            + "', '" + closed.getBankId() + "')").size());
    }

    @Test
    void dealerAreasAreInsertedUpdatedReadAndDeleted() throws Exception
    {
        IDealerAreaManager areas = JISPTestServer.login().getDealerAreaManager();
        String name = "North" + uid();
        DealerAreaInfo area = (DealerAreaInfo) areas.insert(area(name)).getObject();
        assertTrue(area.getAreaID().matches("A\\d{3}"));

        area.setAreaDescription("Hills");
        assertEquals(1, areas.update(area).getErrorCode());
        DealerAreaInfo read = (DealerAreaInfo) areas.getById(list(area.getAreaID())).iterator().next();
        assertEquals(name, read.getAreaName());
        assertEquals("Hills", read.getAreaDescription());
        assertTrue(areas.getAllData().stream().anyMatch(a -> area.getAreaID().equals(((DealerAreaInfo) a).getAreaID())));

        assertEquals(1, areas.delete(list(area.getAreaID())));
        assertNull(value("select areaname from tbldealerarea where areaid = '" + area.getAreaID() + "'"));
    }

    @Test
    void masterEntriesRefuseANameOrAliasThatAnotherEntryHolds() throws Exception
    {
        IStateMasterManager states = JISPTestServer.login().getStateMasterManager();
        String stateName = "Goa" + uid();
        states.insert(state(stateName));
        // A state name that differs only in case counts as taken.
        assertThrows(DuplicateEntryException.class, () -> states.insert(state(stateName.toUpperCase())));
        StateInfo other = (StateInfo) states.insert(state("Bihar" + uid())).getObject();
        other.setStateName(stateName);
        // Renaming another state to the taken name is refused too.
        assertThrows(DuplicateEntryException.class, () -> states.update(other));

        IBankManager banks = JISPTestServer.login().getBankManager();
        String alias = "AB" + uid();
        BankInfo first = (BankInfo) banks.insert(bank(alias, true)).getObject();
        // A repeated bank alias is refused with the message Name.
        assertEquals("Name", assertThrows(DuplicateEntryException.class, () -> banks.insert(bank(alias, true))).getMessage());
        BankInfo second = (BankInfo) banks.insert(bank("XB" + uid(), true)).getObject();
        second.setBankAlias(alias);
        // Taking another bank's alias on update is refused, while updating the first bank with its
        // own unchanged alias succeeds, so the check leaves out the entry being updated.
        assertThrows(DuplicateEntryException.class, () -> banks.update(second));
        assertEquals(1, banks.update(first).getErrorCode());

        IDealerAreaManager areas = JISPTestServer.login().getDealerAreaManager();
        String areaName = "South" + uid();
        areas.insert(area(areaName));
        assertThrows(DuplicateEntryException.class, () -> areas.insert(area(areaName)));
        DealerAreaInfo otherArea = (DealerAreaInfo) areas.insert(area("West" + uid())).getObject();
        otherArea.setAreaName(areaName);
        assertThrows(DuplicateEntryException.class, () -> areas.update(otherArea));
        // Exactly one area may hold the name after both refused attempts, so neither the duplicate
        // insert nor the rename was written.
        assertEquals(1, JISPTestServer.query("select areaid from tbldealerarea where areaname = '" + areaName + "'").size());
    }

    /**
     * MasterDataTypeHelper gives the types no key and no update statement: updates and
     * deletes write nothing, and types are not found by id.
     */
    @Test
    void masterDataTypesAreInsertedAndListedButNotChangedByKey() throws Exception
    {
        IMasterDataTypeManager types = JISPTestServer.login().getMasterDataTypeManager();
        MasterDataTypeInfo type = new MasterDataTypeInfo();
        type.setDataTypeID("D" + uid());
        type.setMasterName("Bank");
        assertEquals(1, types.insert(type).getErrorCode());
        String row = "select mastername from tblmasterdatatype where datatypeid = '" + type.getDataTypeID() + "'";
        assertEquals("Bank", value(row));
        assertTrue(types.getAllData().stream().anyMatch(t -> type.getDataTypeID().equals(((MasterDataTypeInfo) t).getDataTypeID())
            && "Bank".equals(((MasterDataTypeInfo) t).getMasterName())));

        type.setMasterName("City");
        // An error code of 0 here, and a count of 0 from delete below, show that nothing was
        // written; the row keeps Bank throughout.
        assertEquals(0, types.update(type).getErrorCode());
        assertEquals("Bank", value(row));
        // getById returns nothing even for an id that was just inserted.
        assertTrue(types.getById(list(type.getDataTypeID())).isEmpty());
        assertEquals(0, types.delete(list(type.getDataTypeID())));
        assertEquals("Bank", value(row));
    }

    @Test
    void itemsAreCreatedUpdatedReadAndDeleted() throws Exception
    {
        IItemManager items = JISPTestServer.login().getItemManager();
        String name = "Modem" + uid();
        assertEquals(1, items.createItem(list(item("new", name, 12.5f))).getErrorCode());
        ItemInfo stored = null;
        for (Iterator it = items.getAllItems().iterator(); it.hasNext();)
        {
            ItemInfo i = (ItemInfo) it.next();
            // Keeps the last item with the name, or null when there is none.
            stored = name.equals(i.getname()) ? i : stored;
        }
        assertTrue(stored.getitemid().matches("I\\d{5}"));

        stored.setprice(20f);
        assertEquals(1, items.updateItem(list(stored)).getErrorCode());
        Collection read = items.getItemById(stored.getitemid());
        assertEquals(1, read.size());
        // 20 is exactly representable as a float, so the read-back price can be compared exactly.
        assertEquals(20f, ((ItemInfo) read.iterator().next()).getprice());
        assertEquals("U07", ((ItemInfo) read.iterator().next()).getuom());

        assertEquals(1, items.deleteItem(list(stored)).getErrorCode());
        assertTrue(items.getItemById(stored.getitemid()).isEmpty());
    }

    @Test
    void itemNameTakenByAnotherItemIsRefused() throws Exception
    {
        IItemManager items = JISPTestServer.login().getItemManager();
        String name = "Cable" + uid();
        items.createItem(list(item("new", name, 1f)));
        ValidationException e = assertThrows(ValidationException.class,
            () -> items.createItem(list(item("new", name.toUpperCase(), 2f))));
        // The message must contain the refused name as it was given, in upper case.
        assertTrue(e.getMessage().contains(name.toUpperCase()));
        // Compared in lower case, exactly one item holds the name, so the refused create wrote
        // nothing.
        assertEquals(1, JISPTestServer.query("select itemid from tblitem where lower(name) = '" + name.toLowerCase() + "'").size());

        String hubName = "Hub" + uid();
        items.createItem(list(item("new", hubName, 3f)));
        ItemInfo hub = (ItemInfo) items.getAllItems().stream().filter(i -> hubName.equals(((ItemInfo) i).getname()))
            .findFirst().get();
        hub.setname(name);
        // Renaming another item to the taken name is refused on update as well.
        assertThrows(ValidationException.class, () -> items.updateItem(list(hub)));
    }

    @Test
    void unitsOfMeasureAreListedWithoutTheReservedOnes() throws Exception
    {
        String piece = "U" + uid();
        String[] units = {"U15", piece};
        for (int i = 0; i < units.length; i++)
        {
            // The insert is guarded by not exists, so it adds a unit only when its id is missing;
            // this lets the test run repeatedly against the same database without a key violation.
            JISPTestServer.update("insert into tbluom (uomid, name, displayname) select '" + units[i] + "', 'Piece', 'Pcs'"
                + " from dual where not exists (select 1 from tbluom where uomid = '" + units[i] + "')");
        }
        IUOMManager uoms = JISPTestServer.login().getUOMManager();
        Collection all = ids(uoms.getAllUOM());
        assertTrue(all.contains(piece) && all.contains("U15"));
        // U00 must not appear in either list; U15 must appear in getAllUOM but not in
        // getUOMForItemMaster, while the new unit appears in both.
        assertFalse(all.contains("U00"));
        Collection forItems = ids(uoms.getUOMForItemMaster());
        assertTrue(forItems.contains(piece));
        assertFalse(forItems.contains("U15") || forItems.contains("U00"));
        Collection byId = uoms.getUOMByID(list(piece));
        assertEquals(1, byId.size());
        // getUOMByID must return the single unit with the display name it was inserted with.
        assertEquals("Pcs", ((UOMInfo) byId.iterator().next()).getDisplayName());
    }

    @Test
    void invoiceTypesAreInsertedUpdatedReadAndDeleted() throws Exception
    {
        IInvoiceTypeManager types = JISPTestServer.login().getInvoiceTypeManager();
        InvoiceTypeInfo type = new InvoiceTypeInfo();
        type.setDescription("Cash " + uid());
        // The returned object replaces the local one, so it carries the generated id into the
        // update and delete below.
        type = (InvoiceTypeInfo) types.insert(type).getObject();
        assertTrue(type.getInvoiceTypeID().matches("I\\d\\d"));
        String row = "select invoicetypedescription from tblinvoicetype where invoicetypeid = '" + type.getInvoiceTypeID() + "'";

        type.setDescription("Credit");
        assertEquals(1, types.update(type).getErrorCode());
        assertEquals("Credit", value(row));
        Collection read = types.getById(list(type.getInvoiceTypeID()));
        assertEquals("Credit", ((InvoiceTypeInfo) read.iterator().next()).getDescription());
        String id = type.getInvoiceTypeID();
        assertTrue(types.getAllData().stream().anyMatch(t -> id.equals(((InvoiceTypeInfo) t).getInvoiceTypeID())));

        // Invoice types are deleted by passing the info objects rather than their ids, and the
        // call returns the count.
        assertEquals(1, types.delete(list(type)));
        assertNull(value(row));
    }

    @Test
    void vacationsAreCreatedUpdatedAndDeleted() throws Exception
    {
        IVacationManager vacations = JISPTestServer.login().getVacationManager();
        String email = "user" + uid() + "@example.com";
        VacationInfo vacation = new VacationInfo();
        vacation.setEmailId(email);
        vacation.setActive(true);
        // DAY is subtracted from and added to currentTimeMillis, so it is used as milliseconds;
        // the vacation runs from one day ago to seven days ahead.
        vacation.setFromDate(new Date(System.currentTimeMillis() - DAY));
        vacation.setEndDate(new Date(System.currentTimeMillis() + 7 * DAY));
        vacation.setVacMessage("Away until Monday");
        assertEquals(1, vacations.createVacation(vacation).getErrorCode());
        String row = "select active, vacmessage, fwdemail, enddate from tblvacation where emailid = '" + email + "'";
        Vector values = (Vector) JISPTestServer.query(row).get(0);
        // The active flag is stored as Y, and as N after the update below.
        assertEquals("Y", values.get(0));
        assertEquals("Away until Monday", values.get(1));
        // The end date must come back from the timestamp column with the same millisecond value.
        assertEquals(vacation.getEndDate().getTime(), ((Timestamp) values.get(3)).getTime());

        vacation.setActive(false);
        vacation.setFwdEmail("desk@example.com");
        assertEquals(1, vacations.updateVacation(vacation).getErrorCode());
        values = (Vector) JISPTestServer.query(row).get(0);
        assertEquals("N", values.get(0));
        assertEquals("desk@example.com", values.get(2));

        // Vacations are deleted by email id, and the call returns the count.
        assertEquals(1, vacations.deleteVacation(list(email)));
        assertTrue(JISPTestServer.query(row).isEmpty());
    }

    /**
     * Inserts a referral row directly, dated daysAgo days before now through a TIMESTAMP literal
     * built from Timestamp.toString; the actual and referral minutes are fixed at 30 and 60, which
     * the listing test reads back.
     */
    private static void referral(String id, String custId, String referrerId, long daysAgo) throws Exception
    {
        JISPTestServer.update("insert into tblreferral (referralid, custid, referralcustid, referdate, actualminute,"
            + " referralminute) values ('" + id + "', '" + custId + "', '" + referrerId + "', TIMESTAMP '"
            + new Timestamp(System.currentTimeMillis() - daysAgo * DAY) + "', 30, 60)");
    }

    @Test
    void referralsOfACustomerAreListed() throws Exception
    {
        String referrer = "C" + uid();
        String r1 = "R" + uid();
        String r2 = "R" + uid();
        referral(r1, "C" + uid(), referrer, 10);
        referral(r2, "C" + uid(), referrer, 100);
        // A third referral by another referrer must not be returned for this referrer.
        referral("R" + uid(), "C" + uid(), "C" + uid(), 10);
        IReferralManager referrals = JISPTestServer.login().getReferralManager();
        Collection found = referrals.getCollectionByReferralCustID(list(referrer));
        assertEquals(2, found.size());
        assertTrue(ids(found).containsAll(list(r1, r2)));
        ReferralInfo one = (ReferralInfo) found.iterator().next();
        assertEquals(referrer, one.getReferralCustId());
        // The minute columns come back as floats: 60 for referral and 30 for actual.
        assertEquals(60f, one.getReferralMinute());
        assertEquals(30f, one.getActualMinute());
        assertNotNull(one.getReferDate());
    }

    @Test
    void referralsAreLimitedToThePeriodGiven() throws Exception
    {
        String referrer = "C" + uid();
        String recent = "R" + uid();
        String old = "R" + uid();
        referral(recent, "C" + uid(), referrer, 10);
        referral(old, "C" + uid(), referrer, 100);
        IReferralManager referrals = JISPTestServer.login().getReferralManager();
        Date monthAgo = new Date(System.currentTimeMillis() - 30 * DAY);
        // With monthAgo as the start, only the referral from 10 days ago is returned; with
        // monthAgo as the end, only the one from 100 days ago is returned; with null for both, no
        // date limit applies and both come back.
        assertEquals(list(recent), ids(referrals.getCollectionByReferralCustID(list(referrer), monthAgo, null)));
        assertEquals(list(old), ids(referrals.getCollectionByReferralCustID(list(referrer), null, monthAgo)));
        assertEquals(2, referrals.getCollectionByReferralCustID(list(referrer), null, null).size());
    }
}
