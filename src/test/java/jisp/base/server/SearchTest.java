/*
 * Exercises the search manager end to end: a test builds criteria, the manager turns them into
 * SQL, and found runs that SQL against the test database and compares the first column with the
 * ids of customers the test inserted itself. Every customer and module name carries a uid suffix,
 * and each search adds a criterion on that prefix, so rows left by other tests never reach the
 * compared sets. Some tests first write their own module, field and condition rows, because the
 * search reads its settings from those tables.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.DAY;
import static jisp.base.server.JISPTestServer.column;
import static jisp.base.server.JISPTestServer.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.ISearchManager;
import jisp.base.SearchCriteriaInfo;
import jisp.base.SearchFieldInfo;

import org.junit.jupiter.api.Test;

/**
 * The search manager, called over RMI by a logged-in administrator: the search
 * fields of a module and the query that finds the rows meeting the criteria.
 */
class SearchTest
{
    /** The customer module that the schema's search settings define. */
    private static final String CUSTOMERS = "M01";

    private static ISearchManager search() throws Exception
    {
        // Asks JISPTestServer.login for a login on every call instead of keeping one manager
        // between tests.
        return JISPTestServer.login().getSearchManager();
    }

    /** A customer with a user name, VIP flag, create date and (unless null) a rate group; returns its id. */
    private static String customer(String userName, String vip, Date created, String rateGroupId) throws Exception
    {
        // Active is always 'Y' and totalminute always 60, so only the user name, VIP flag, create
        // date and rate group tell the test's customers apart.
        String custId = "C" + uid();
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff text that the TIMESTAMP
        // literal needs.
        JISPTestServer.update("insert into tblcustomer (custid, username, vip, active, createdate, totalminute) values ('"
            + custId + "', '" + userName + "', '" + vip + "', 'Y', TIMESTAMP '" + new Timestamp(created.getTime()) + "', 60)");
        // With no tblcustrate row the customer has no rate group, and a count of its rate groups
        // is zero.
        if (rateGroupId != null)
        {
            JISPTestServer.update("insert into tblcustrate (custid, rategroupid) values ('" + custId + "', '" + rateGroupId + "')");
        }
        return custId;
    }

    /**
     * The second value serves conditions such as between; the one-value overload below passes null
     * for it, and the first criterion of a search gets "" as its join.
     */
    private static SearchCriteriaInfo criterion(String join, String column, String condition, Object value1, Object value2)
    {
        SearchCriteriaInfo criterion = JISPTestServer.criterion(column, condition, value1);
        criterion.setJoinOperator(join);
        criterion.getColumnValue().setValue2(value2);
        return criterion;
    }

    private static SearchCriteriaInfo criterion(String join, String column, String condition, Object value)
    {
        return criterion(join, column, condition, value, null);
    }

    /** Runs the search's query and returns the first column of its rows, sorted. */
    private static Collection found(String module, SearchCriteriaInfo... criteria) throws Exception
    {
        // No service id is passed, and the criteria go over as a Vector in the order given.
        String sql = search().getSearchResult(module, null, new Vector(Arrays.asList(criteria)));
        // The TreeSet makes the comparison ignore row order and folds duplicate ids into one, so a
        // customer reached through several joined rows still counts once.
        return new TreeSet(column(JISPTestServer.query(sql)));
    }

    private static Collection set(Object... values)
    {
        // Sorted like found's result, so the two compare by content.
        return new TreeSet(Arrays.asList(values));
    }

    /** The data type names of the fields, by field name. */
    private static Map typesByField(Collection fields)
    {
        // Hashtable throws on a null key or value; String.valueOf turns a null data type name into
        // "null" so the put still succeeds.
        Map types = new Hashtable();
        for (Iterator it = fields.iterator(); it.hasNext();)
        {
            SearchFieldInfo field = (SearchFieldInfo) it.next();
            types.put(field.getFieldName(), String.valueOf(field.getDataTypeName()));
        }
        return types;
    }

    /** A search field row of a test module (serviceid, aggregate column optional). */
    private static void field(String fieldId, String module, String fieldName, String serviceId, String aggregateOf)
        throws Exception
    {
        // Every field gets data type 'D02'; with aggregateOf, say "tblcustomer.custid", the row
        // ends 'Y', 'tblcustomer.custid', then module and service, and without it 'N', null.
        JISPTestServer.update("insert into tblsearchfield (fieldid, fieldname, displayname, datatypeid, aggregate,"
            + " aggregatefieldname, moduleid, serviceid) values ('" + fieldId + "', '" + fieldName + "', 'Field', 'D02', '"
            + (aggregateOf == null ? "N', null" : "Y', '" + aggregateOf + "'") + ", '" + module + "', '" + serviceId + "')");
    }

    @Test
    void searchColumnsAreTheModulesFieldsWithTheirDataTypeNames() throws Exception
    {
        Map types = typesByField(search().getSearchColumns(CUSTOMERS, null));
        // The shipped schema gives the customer module nine fields; five of them are checked by
        // type name.
        assertEquals(9, types.size());
        assertEquals("String", types.get("tblcustomer.username"));
        assertEquals("Boolean", types.get("tblcustomer.vip"));
        assertEquals("Date", types.get("tblcustomer.createdate"));
        assertEquals("Number", types.get("tblcustomer.totalminute"));
        assertEquals("String", types.get("tblcustrate.rategroupid"));
    }

    @Test
    void searchColumnsOfAServiceAreItsOwnAndThoseOfAllServices() throws Exception
    {
        String module = "MT" + uid();
        field("FA" + uid(), module, "tblcustomer.username", "S00", null);
        field("FB" + uid(), module, "tblcustomer.vip", "S01", null);
        field("FC" + uid(), module, "tblcustomer.active", "S02", null);

        // Asking for S01 yields the S00 field username and the S01 field vip, but not the S02
        // field active.
        assertEquals(set("tblcustomer.username", "tblcustomer.vip"),
            set(typesByField(search().getSearchColumns(module, "S01")).keySet().toArray()));
        // No service id yields all three fields, and an unknown module yields none.
        assertEquals(3, search().getSearchColumns(module, null).size());
        assertTrue(search().getSearchColumns("NO" + uid(), null).isEmpty());
    }

    @Test
    void customersAreFoundByOneConditionBySeveralJoinedOnesAndNotWhenNoneMatches() throws Exception
    {
        String name = "srch" + uid();
        String rateGroup = "RG" + uid();
        Date now = new Date();
        // Each joined criterion below is needed to narrow to one row: the like keeps all four, vip
        // = true drops a and d, and the rate group drops c.
        String alone = customer(name + "a", "N", now, null);
        String vip = customer(name + "b", "Y", now, rateGroup);
        customer(name + "c", "Y", now, "RG" + uid());
        customer(name + "d", "N", now, rateGroup);

        assertEquals(set(alone), found(CUSTOMERS, criterion("", "tblcustomer.username", "=", name + "a")));
        assertEquals(set(vip), found(CUSTOMERS,
            criterion("", "tblcustomer.username", "like", name + "%"),
            criterion("and", "tblcustomer.vip", "=", Boolean.TRUE),
            criterion("and", "tblcustrate.rategroupid", "=", rateGroup)));
        assertEquals(set(), found(CUSTOMERS, criterion("", "tblcustomer.username", "=", name + "x")));
    }

    @Test
    void orCriteriaOfAColumnAreGroupedAndColumnsThatAreNoSearchFieldsAreLeftOut() throws Exception
    {
        String name = "or" + uid();
        Date now = new Date();
        String a = customer(name + "a", "Y", now, null);
        String b = customer(name + "b", "Y", now, null);
        customer(name + "c", "Y", now, null);
        customer(name + "b2", "N", now, null);

        // vip = Y grouped with (username = a or username like b%) gives {a, b}: c fails both names
        // and b2 is not VIP. Joined flat, vip = Y alone would let c in; and if the custcomment
        // criterion were applied, no row would match.
        assertEquals(set(a, b), found(CUSTOMERS,
            criterion("", "tblcustomer.vip", "=", "Y"),
            criterion("or", "tblcustomer.username", "=", name + "a"),
            criterion("or", "tblcustomer.username", "like", name + "b%"),
            criterion("and", "tblcustomer.custcomment", "=", "not a search field")));
    }

    @Test
    void datesAreComparedByWholeDays() throws Exception
    {
        String name = "dt" + uid();
        // early and late lie half a DAY less one second before and after noon, so both share
        // noon's day, while nextDay lies one whole DAY later.
        Date noon = new Date(Timestamp.valueOf("2001-03-10 12:00:00").getTime());
        String early = customer(name + "a", "N", new Date(noon.getTime() - DAY / 2 + 1000), null);
        String late = customer(name + "b", "N", new Date(noon.getTime() + DAY / 2 - 1000), null);
        String nextDay = customer(name + "c", "N", new Date(noon.getTime() + DAY), null);

        SearchCriteriaInfo ours = criterion("", "tblcustomer.username", "like", name + "%");
        // Equality to noon matches the whole day, so early and late match although neither time
        // equals noon.
        assertEquals(set(early, late), found(CUSTOMERS, ours, criterion("and", "tblcustomer.createdate", "=", noon)));
        // The between bounds are days, so nextDay is in although its time equals the upper bound.
        assertEquals(set(early, late, nextDay), found(CUSTOMERS, ours,
            criterion("and", "tblcustomer.createdate", "between", noon, new Date(noon.getTime() + DAY))));
        // Greater than noon means a later day, so late is left out though its time is after noon.
        assertEquals(set(nextDay), found(CUSTOMERS, ours, criterion("and", "tblcustomer.createdate", ">", noon)));
    }

    @Test
    void anAggregateFieldGroupsByItsColumnAndTestsTheAggregateInHaving() throws Exception
    {
        String module = "MA" + uid();
        String count = "FN" + uid();
        // The module row names the base table and base field, which the aggregate field also
        // groups by.
        JISPTestServer.update("insert into tblmodule (moduleid, basetable, basefield) values ('" + module
            + "', 'tblcustomer', 'tblcustomer.custid')");
        field("FU" + uid(), module, "tblcustomer.username", "S00", null);
        field(count, module, "count(tblcustrate.rategroupid)", "S00", "tblcustomer.custid");
        // The condition row joins tblcustrate by custid for the count field only.
        JISPTestServer.update("insert into tblsearchcondition (conditionid, condition, fieldid, tablename) values ('"
            + count + "', 'tblcustomer.custid = tblcustrate.custid', '" + count + "', 'tblcustrate')");
        String name = "ag" + uid();
        // two gets two rate groups and the other customer one, so their counts are 2 and 1.
        String two = customer(name + "a", "N", new Date(), "RG1" + uid());
        JISPTestServer.update("insert into tblcustrate (custid, rategroupid) values ('" + two + "', 'RG2" + uid() + "')");
        customer(name + "b", "N", new Date(), "RG1" + uid());

        // A count of 2 passes both > 1 and < 3; a count of 1 fails > 1, leaving only two.
        assertEquals(set(two), found(module,
            criterion("", "tblcustomer.username", "like", name + "%"),
            criterion("and", "count(tblcustrate.rategroupid)", ">", Integer.valueOf(1)),
            criterion("and", "count(tblcustrate.rategroupid)", "<", Integer.valueOf(3))));
    }
}
