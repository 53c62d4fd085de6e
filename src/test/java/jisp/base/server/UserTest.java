/*
 * Integration tests drive the user manager, the customer manager and the customer audit manager of
 * the test server, then check the effects by reading the database tables directly with SQL. Small
 * helpers build a rate group and a fully populated UserInfo, create the user through the remote
 * interface, and read back single values, rows or the set of audited field names. Every name is a
 * prefix letter plus uid(), and the row counts by user name depend on those names being distinct.
 * The listener test rewrites ClassNames.properties before it fetches a user manager, and the last
 * test runs command-line mains against a separate MainDatabase.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.DAY;
import static jisp.base.server.JISPTestServer.column;
import static jisp.base.server.JISPTestServer.number;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.CDSerialid;
import eleclipse.util.ResultObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.CDAlreadyAssignedException;
import jisp.base.ColumnValueInfo;
import jisp.base.CustomerAuditInfo;
import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.CustomerViewInfo;
import jisp.base.EmailInfo;
import jisp.base.ICustomerManager;
import jisp.base.IUserManager;
import jisp.base.InvalidCDPasswordException;
import jisp.base.NonUniqueUserNameException;
import jisp.base.PasswordInfo;
import jisp.base.PhoneInfo;
import jisp.base.RateGroupInfo;
import jisp.base.RegistrationInfo;
import jisp.base.SearchCriteriaInfo;
import jisp.base.UserDeactivationCause;
import jisp.base.UserException;
import jisp.base.UserInfo;
import jisp.base.ValidationException;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.Test;

import utils.PasswordEncryption;

/**
 * Customers and users: the user manager of the billing service, the customer
 * manager and the customer audit manager, called over RMI by the administrator; the
 * command-line tools run as the README says.
 */
class UserTest
{
    /**
     * Each call asks billing() for the manager again, so tests that make many calls keep one in a
     * local variable.
     */
    private static IUserManager users() throws Exception
    {
        return JISPTestServer.billing().getUserManager();
    }

    private static Object customer(String column, String cid) throws Exception
    {
        // The column and cid are spliced into the SQL text as given, so column must be a bare
        // column name. Callers compare the result with a String, a Date or a number to match the
        // column's type.
        return value("select " + column + " from tblcustomer where custid = '" + cid + "'");
    }

    private static Object rate(String column, String cid) throws Exception
    {
        // Customers made by newUser carry exactly one rate row, so this select names a single row
        // for them.
        return value("select " + column + " from tblcustrate where custid = '" + cid + "'");
    }

    private static Vector row(String sql) throws Exception
    {
        // Takes the first row as a Vector of column values. Because List equality is element by
        // element, tests can compare it directly with Arrays.asList(...).
        return (Vector) JISPTestServer.query(sql).get(0);
    }

    private static Set fieldsAudited(String custID) throws Exception
    {
        // A HashSet collapses repeated field names, so two PRICE records count once here; tests
        // that need the count run their own count(*).
        return new HashSet(column(JISPTestServer.query("select fieldname from tblcustomeraudit where custid = '" + custID + "'")));
    }

    private static Set ids(Collection customers)
    {
        // Accepts either CustomerInfo or CustomerViewInfo elements. Their id getters differ in
        // case (getCustID and getCustId), and any other element type fails on the cast.
        Set ids = new HashSet();
        for (Iterator it = customers.iterator(); it.hasNext();)
        {
            Object customer = it.next();
            ids.add(customer instanceof CustomerInfo ? ((CustomerInfo) customer).getCustID() : ((CustomerViewInfo) customer).getCustId());
        }
        return ids;
    }

    /** A rate group of service 1 made over RMI by the administrator, with the base price and hours limited or not. */
    private static String rateGroup(int price, char unlimitedHour) throws Exception
    {
        RateGroupInfo group = new RateGroupInfo();
        // The name comes from uid(), so each call adds a new group rather than reusing one.
        group.setRateGroupName("G" + uid());
        group.setDescription("test");
        group.setServiceID("1");
        group.setActive(true);
        group.setUnlimitedDay('Y');
        group.setUnlimitedHour(unlimitedHour);
        group.setExpireMonths(1);
        group.setBasePrice(price);
        group.setInstallationFee(100);
        // The returned id is read from the RateGroupInfo inside the ResultObject, because the
        // group passed in carries no id.
        return ((RateGroupInfo) JISPTestServer.billing().getRateGroupManager().createRateGroup(group).getObject())
                .getRateGroupID();
    }

    /** A user with an address, a phone, the rate group at 500 and a main login with an MD5 password. */
    private static UserInfo newUser(String name, String password, String rateGroup)
    {
        CustomerInfo c = new CustomerInfo();
        c.setUserName(name);
        c.setFirstName("F" + name);
        c.setLastName("Last");
        c.setActive(true);
        c.setGuarantorType('C');
        c.setLocationID("L00000");
        c.setBandwidthID("B001");
        c.setAccessPolicyID("AP01");
        // The tests start from 600 minutes; the hours test expects 660 after adding 60.
        c.setTotalMinutes(600);
        c.setDefaultEmail(name + "@isp.test");
        // Expiry is 30 days away, so getCustomerInfoToExpire(31) includes this customer and
        // getCustomerInfoToExpire(29) does not.
        c.setCustomerExpireDate(new Date(System.currentTimeMillis() + 30 * DAY));
        AddressInfo a = new AddressInfo();
        a.setAddressType("AT01");
        a.setAddress1("1 Road");
        a.setCity("Town");
        // The default address type and the phone type match the single entry given, AT01 and PT01.
        c.getAddressInfo().setAddressInfo(new Vector(Arrays.asList(a)));
        c.getAddressInfo().setDefaultAddressTypeId("AT01");
        PhoneInfo p = new PhoneInfo();
        p.setPhoneType("PT01");
        p.setPhoneNumber("555-1");
        c.getPhoneInfo().setPhoneInfo(new Vector(Arrays.asList(p)));
        c.getPhoneInfo().setDefaultPhoneTypeId("PT01");
        CustomerRateInfo rate = new CustomerRateInfo();
        rate.setRateGroupID(rateGroup);
        // The price is set per customer. It is read back from tblcustrate as the number 500.0.
        rate.setPrice(500f);
        rate.setNextBill(new Date(System.currentTimeMillis() + 10 * DAY));
        CustomerEmailRelationInfo login = new CustomerEmailRelationInfo();
        // The login id equals the user name, so renaming a user is also checked against emailid.
        login.setEmail(name);
        login.setUserIndication("U");
        // Encryption type 2 is the type md5() passes to PasswordEncryption.crypt, so the stored
        // password can be compared with md5(password).
        login.setEncryptionType(2);
        PasswordInfo secret = new PasswordInfo();
        secret.setPassword(password);
        login.setPasswordInfo(secret);
        EmailInfo logins = new EmailInfo();
        logins.setUserEmailRelation(new Vector(Arrays.asList(login)));
        UserInfo user = new UserInfo();
        user.setCustomerInfo(c);
        user.setCustomerEmail(logins);
        user.setCustomerRateGroup(new Vector(Arrays.asList(rate)));
        return user;
    }

    private static String create(IUserManager users, String name, String rateGroup) throws Exception
    {
        // Every test customer gets the password "secret". An error code of 1 counts as success,
        // and any other code fails the calling test at once.
        ResultObject result = users.createUser(newUser(name, "secret", rateGroup));
        assertEquals(1, result.getErrorCode());
        // The customer id is assigned by the server and read from the UserInfo that createUser
        // returns.
        return ((UserInfo) result.getObject()).getCustomerInfo().getCustID();
    }

    private static String create(String name) throws Exception
    {
        // Each call creates a fresh rate group with base price 500 and unlimited hours 'Y'.
        return create(users(), name, rateGroup(500, 'Y'));
    }

    private static String md5(String password) throws Exception
    {
        // Produces the stored form of a password, which the tests compare with the password
        // column.
        return PasswordEncryption.crypt(password, 2);
    }

    @Test
    void createUserWritesTheCustomerWithHisAddressPhoneRateLoginHoursAndService() throws Exception
    {
        String name = "u" + uid();
        String group = rateGroup(500, 'Y');
        String cid = create(users(), name, group);
        // One tblcustomer row holds the given name, the first name "F"+name, active 'Y', and the
        // bandwidth and location from newUser.
        assertEquals(Arrays.asList(name, "F" + name, "Y", "B001", "L00000"),
                row("select username, firstname, active, bandwidthid, locationid from tblcustomer where custid = '" + cid + "'"));
        // The four tables are joined on custid, so a missing address, phone, service or access row
        // leaves no row and row() fails.
        assertEquals(Arrays.asList("1 Road", "555-1", "1", "AP01"), row("select a.addr1, p.phnumber, s.serviceid, x.accesspolicyid"
                + " from tblcustaddress a, tblcustphone p, tblcustomerservicerel s, tblcustomeraccess x where a.custid = '" + cid
                + "' and p.custid = a.custid and s.custid = a.custid and x.custid = a.custid"));
        // The rate row keeps the chosen group and the 500 price given in newUser, not a price
        // taken from the group.
        assertEquals(Arrays.asList(group, 500.0), Arrays.asList(rate("rategroupid", cid),
                number("select price from tblcustrate where custid = '" + cid + "'")));
        // The login is stored with status 'Y', user name equal to the name, and the encrypted
        // "secret" rather than plain text.
        assertEquals(Arrays.asList(name, md5("secret"), "U", "Y", name), row("select emailid, password, userindication, status,"
                + " username from tblcustomeremailrelation where custid = '" + cid + "'"));
        // Exactly one hours row is expected, keyed by user name rather than by customer id.
        assertEquals(1.0, number("select count(*) from tblcusthours where username = '" + name + "'"));

        // insertCustomer is not on the remote interface (the _Stub has no such method): the Impl's own
        CustomerInfo customer = newUser("i" + uid(), "x", group).getCustomerInfo();
        // The Impl is built directly on the BillingServer context, so this part runs in the test's
        // own JVM instead of over RMI.
        UserManagerImpl impl = new UserManagerImpl(new ContextProvider().getServerContext("BillingServer"));
        // insertCustomer writes the id into the CustomerInfo passed in, since the next line reads
        // customer.getCustID() after the call.
        assertTrue(impl.insertCustomer(customer).getErrorCode() > 0);
        assertEquals(customer.getUserName(), customer("username", customer.getCustID()));
        // A second insert under the same user name gives -1 instead of throwing, unlike
        // createUser.
        assertEquals(-1, impl.insertCustomer(newUser(customer.getUserName(), "x", group).getCustomerInfo()).getErrorCode());
    }

    @Test
    void createUserRefusesATakenNameOrLoginAndAnUnknownRateGroupWritingNothing() throws Exception
    {
        String name = "u" + uid();
        String group = rateGroup(500, 'Y');
        create(users(), name, group);
        // A second user with the same name is refused with an exception.
        assertThrows(NonUniqueUserNameException.class, () -> users().createUser(newUser(name, "x", group)));
        UserInfo sameLogin = newUser("o" + uid(), "x", group);
        ((CustomerEmailRelationInfo) sameLogin.getCustomerEmail().getUserEmailRelation().iterator().next()).setEmail(name);
        assertThrows(NonUniqueUserNameException.class, () -> users().createUser(sameLogin));
        String other = "o" + uid();
        // An unknown rate group is refused with a ValidationException whose message names the
        // group.
        assertEquals("Unknown rate group G-none.", assertThrows(ValidationException.class,
                () -> users().createUser(newUser(other, "x", "G-none"))).getMessage());
        // Nothing was written by the refused calls: the first name still has one row and both
        // refused names have none.
        assertEquals(1.0, number("select count(*) from tblcustomer where username = '" + name + "'"));
        assertEquals(0.0, number("select count(*) from tblcustomer where username in ('" + other + "', '"
                + sameLogin.getCustomerInfo().getUserName() + "')"));
    }

    @Test
    void autoRegistrationCreatesTheUserOfACardAndAssignsTheCard() throws Exception
    {
        String group = rateGroup(300, 'Y');
        String serial = "S" + uid();
        // The card row starts inactive ('N') with status 'U' and no custid. Its password is stored
        // through CDSerialid.encryptcrc.
        JISPTestServer.update("insert into tblcdinfo (serialid, rategroupid, serviceid, active, status, password, dummy, createdate)"
                + " values ('" + serial + "', '" + group + "', '1', 'N', 'U', '" + CDSerialid.encryptcrc("PASS1") + "', 'N', sysdate)");
        String name = "r" + uid();
        CustomerInfo customer = newUser(name, "x", group).getCustomerInfo();
        UserInfo user = new UserInfo();
        user.setCustomerInfo(customer);
        RegistrationInfo registration = new RegistrationInfo();
        registration.setUserInfo(user);
        registration.setSerialId(serial);
        // No login info is set here, because the login comes from the registration call itself,
        // with the password given as its second argument.
        registration.setCDPassword("wrong");
        assertThrows(InvalidCDPasswordException.class, () -> users().doAutoRegistration(registration, "pw1", false));

        // The card was stored from "PASS1", and the lower-case "pass1" is accepted.
        registration.setCDPassword("pass1");
        ResultObject result = users().doAutoRegistration(registration, "pw1", true);
        assertEquals(1, result.getErrorCode());
        String cid = ((UserInfo) result.getObject()).getCustomerInfo().getCustID();
        // A successful registration writes the new customer id into the card row.
        assertEquals(cid, value("select custid from tblcdinfo where serialid = '" + serial + "'"));
        assertEquals(group, rate("rategroupid", cid));
        // The login password is md5 of "pw1", the registration argument, not of "x" given to
        // newUser.
        assertEquals(Arrays.asList(name, "U", md5("pw1")), row("select emailid, userindication, password from tblcustomeremailrelation"
                + " where custid = '" + cid + "'"));
        // The user name is changed first so that a duplicate name cannot be the cause; reusing the
        // same serial must fail on the card alone.
        customer.setUserName("r" + uid());
        assertThrows(CDAlreadyAssignedException.class, () -> users().doAutoRegistration(registration, "pw2", false));
    }

    /** A user and POP user listener that remembers what it hears. */
    public static class Recorder extends UserListenerAdapter implements PopUserListener
    {
        /**
         * A static list is shared by every instance the server creates. It is never cleared, so
         * the assertions use contains and containsAll rather than equality.
         */
        static final List EVENTS = new Vector();

        public Recorder(IServerContext context)
        {
            super(context);
        }

        public void userCreated(UserInfo user)
        {
            EVENTS.add("created " + user.getCustomerInfo().getUserName());
        }

        public void userNameChanged(String oldName, String newName)
        {
            EVENTS.add("renamed " + oldName + ">" + newName);
        }

        public void popUserCreated(String userName, String password, UserInfo user)
        {
            EVENTS.add("pop " + userName + "/" + password);
        }

        public void popUserDeleted(String userName, String password, UserInfo user)
        {
        }
    }

    @Test
    void listenersNamedInClassNamesPropertiesHearCreationAndRenaming() throws Exception
    {
        Properties classNames = new Properties();
        // The existing file is loaded first so its other entries survive the rewrite.
        try (InputStream in = UserTest.class.getResourceAsStream("/ClassNames.properties"))
        {
            classNames.load(in);
        }
        // Listener lists are comma-separated class names; here the Recorder sits beside
        // JHotlineUserHelper.
        classNames.setProperty("USER_LISTENER_CLASSES", Recorder.class.getName() + ", jisp.base.server.ext.JHotlineUserHelper");
        classNames.setProperty("POP_USER_LISTENER_CLASSES", Recorder.class.getName());
        // The file is resolved inside the classpath root directory, next to the resource loaded
        // above.
        File file = Paths.get(JISPTestServer.class.getResource("/").toURI()).resolve("ClassNames.properties").toFile();
        IUserManager users;
        try
        {
            // The manager is fetched while the rewritten file exists. The file is deleted before
            // any user is created, so the listener lists must be read when the manager is
            // obtained.
            JISPTestServer.store(file, classNames);
            users = JISPTestServer.billing().getUserManager();
        }
        finally
        {
            file.delete();
        }
        String name = "l" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        // The POP event carries the plain password "secret" given at creation, not its encrypted
        // form.
        assertTrue(Recorder.EVENTS.containsAll(Arrays.asList("created " + name, "pop " + name + "/secret")), Recorder.EVENTS.toString());
        // Creating the user also leaves a tbluser row whose id is the customer id, with the login
        // and blockuser 'W'.
        assertEquals(Arrays.asList(name, "W"), row("select login, blockuser from tbluser where userid = '" + cid + "'"));
        // The user's location matches its row in tbluserlocationrelation.
        assertEquals(value("select locationid from tbluserlocationrelation where userid = '" + cid + "'"),
                value("select locationid from tbluser where userid = '" + cid + "'"));

        // Renaming both notifies the listener and updates tbluser.login.
        assertEquals(1, users.changeUserName(cid, name, name + "x", "asked", null).getErrorCode());
        assertTrue(Recorder.EVENTS.contains("renamed " + name + ">" + name + "x"), Recorder.EVENTS.toString());
        assertEquals(name + "x", value("select login from tbluser where userid = '" + cid + "'"));
        CustomerInfo renamed = users.getUserInfoByCustomerID(cid).getCustomerInfo();
        renamed.setUserName(name + "y");
        // A rename through updateCustomer also reaches tbluser.
        assertEquals(1, users.updateCustomer(renamed).getErrorCode());
        assertEquals(name + "y", value("select login from tbluser where userid = '" + cid + "'"));
        assertEquals(1, users.doDeactivateUserByIds(new Vector(Arrays.asList(cid))).getErrorCode());
        // Deactivation shows up in tbluser as status 0.
        assertEquals(0.0, number("select status from tbluser where userid = '" + cid + "'"));
        // Removes the tbllocation row named after the user, which this test leaves behind.
        JISPTestServer.update("delete from tbllocation where locationname = '" + name + "'");
    }

    @Test
    void changesOfACustomerAreWrittenAndEachLeavesItsAuditRecord() throws Exception
    {
        IUserManager users = users();
        String name = "c" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        // The current CustomerInfo is fetched so that updateCustomer gets every other field
        // unchanged.
        CustomerInfo customer = users.getUserInfoByCustomerID(cid).getCustomerInfo();
        customer.setFirstName("Changed");
        customer.setNoLateNotice(true);
        assertEquals(1, users.updateCustomer(customer).getErrorCode());
        assertEquals("Changed", customer("firstname", cid));
        // The flag is checked through the manager rather than with SQL.
        assertTrue(users.getUserInfoByCustomerID(cid).getCustomerInfo().getNoLateNotice());

        String newName = name + "n";
        assertEquals(1, users.changeUserName(cid, name, newName, "asked", null).getErrorCode());
        // The join on h.username = c.username shows that the hours row was renamed along with the
        // customer and the login.
        assertEquals(Arrays.asList(newName, newName, newName), row("select c.username, h.username, e.emailid from tblcustomer c,"
                + " tblcusthours h, tblcustomeremailrelation e where c.custid = '" + cid + "' and h.username = c.username and e.custid = c.custid"));

        String gold = rateGroup(900, 'Y');
        String group = (String) rate("rategroupid", cid);
        // The arguments are old group, new group, then customer id. The price follows the new
        // group's base price: 500 becomes 900.
        assertEquals(1, users.changeRateGroup(group, gold, cid, null).getErrorCode());
        assertEquals(Arrays.asList(gold, 900.0), Arrays.asList(rate("rategroupid", cid),
                number("select price from tblcustrate where custid = '" + cid + "'")));

        assertEquals(1, users.changeBandwidth(cid, "B002", null, null).getErrorCode());
        assertEquals("B002", customer("bandwidthid", cid));

        // The rate is fetched twice so that the two objects are separate: changing newRate to 777
        // leaves oldRate at the stored 900.
        CustomerRateInfo oldRate = (CustomerRateInfo) users.getUserInfoByCustomerID(cid).getCustomerRateGroup().iterator().next();
        CustomerRateInfo newRate = (CustomerRateInfo) users.getUserInfoByCustomerID(cid).getCustomerRateGroup().iterator().next();
        newRate.setPrice(777f);
        assertFalse(users.updateCustRate(newRate, oldRate, "discount").isError());
        assertEquals(777.0, number("select price from tblcustrate where custid = '" + cid + "'"));

        // Dividing by DAY and multiplying again drops the time of day. For example, a day count of
        // 20000 gives (20000 + 60) * DAY, so the stored date reads back with exactly the same
        // getTime().
        Date expiry = new Date((System.currentTimeMillis() / DAY + 60) * DAY);
        assertFalse(users.updateExpiryDate(cid, expiry, null).isError());
        assertEquals(expiry.getTime(), ((Date) customer("custexpiredate", cid)).getTime());
        // As the next line shows, this call moves the expiry 3 days later.
        assertEquals(1, users.modifyExpireDate(new Vector(Arrays.asList(cid)), 3, 1, 4).getErrorCode());
        assertEquals(expiry.getTime() + 3 * DAY, ((Date) customer("custexpiredate", cid)).getTime());

        // These two calls take the user name, which after the rename is newName, not the customer
        // id.
        assertFalse(users.setNoDeactivate(newName, true, null).isError());
        assertEquals("Y", customer("nodeactivate", cid));
        assertFalse(users.updateNoDeactivateStatus(newName, false, null).isError());
        assertEquals("N", customer("nodeactivate", cid));

        // Both no-deactivate calls are audited under the one literal field name; updateExpiryDate
        // and modifyExpireDate share EXPIRYDATE.
        assertEquals(new HashSet(Arrays.asList("FIRSTNAME", "USERNAME", "RATEGROUP", "PRICE", "BANDWIDTH", "EXPIRYDATE",
                "Update Auto-Deactivate Status")), fieldsAudited(cid));
        // The price changed twice above, 500 to 900 and then 900 to 777, and two PRICE records are
        // expected.
        assertEquals(2.0, number("select count(*) from tblcustomeraudit where custid = '" + cid + "' and fieldname = 'PRICE'"));
    }

    @Test
    void renameAndRateGroupChangeRefuseTakenNamesWrongPasswordsAndUnknownGroups() throws Exception
    {
        IUserManager users = users();
        String name = "c" + uid();
        String taken = "t" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        create(users, taken, rateGroup(500, 'Y'));
        // Renaming to a name another customer holds is refused.
        assertThrows(NonUniqueUserNameException.class, () -> users.changeUserName(cid, name, taken, "x", null));
        // The old name given must be the customer's current name; taken belongs to someone else.
        assertThrows(UserException.class, () -> users.changeUserName(cid, taken, name + "n", "x", null));
        // The overload without a customer id checks the password instead: name, new name,
        // password.
        assertEquals("Incorrect password.", assertThrows(ValidationException.class,
                () -> users.changeUserName(name, name + "n", "wrong", null)).getMessage());
        CustomerInfo customer = users.getUserInfoByCustomerID(cid).getCustomerInfo();
        customer.setUserName(taken);
        // updateCustomer reports a taken name as -1 and writes nothing, as the next line checks.
        assertEquals(-1, users.updateCustomer(customer).getErrorCode());
        assertEquals(name, customer("username", cid));
        // With the right password the same rename succeeds.
        assertEquals(1, users.changeUserName(name, name + "n", "secret", null).getErrorCode());
        assertEquals(name + "n", customer("username", cid));

        String group = (String) rate("rategroupid", cid);
        // A wrong old group fails with UserException; an unknown new group fails with a
        // ValidationException and a message.
        assertThrows(UserException.class, () -> users.changeRateGroup("G-none", group, cid, null));
        assertEquals("Unknown rate group G-none.", assertThrows(ValidationException.class,
                () -> users.changeRateGroup(group, "G-none", cid, null)).getMessage());
        // An expiry date in the past is refused with code -10.
        assertEquals(-10, users.updateExpiryDate(cid, new Date(System.currentTimeMillis() - 10 * DAY), null).getErrorCode());
        assertEquals(group, rate("rategroupid", cid));
        // Only the one successful rename was audited; none of the refused calls left a record.
        assertEquals(new HashSet(Arrays.asList("USERNAME")), fieldsAudited(cid));
    }

    @Test
    void changePasswordNeedsTheOldPasswordAndResetPasswordDoesNot() throws Exception
    {
        IUserManager users = users();
        String name = "p" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        // The same select is reused to read the stored password after each step.
        String password = "select password from tblcustomeremailrelation where custid = '" + cid + "'";
        assertEquals("Incorrect old password.", assertThrows(ValidationException.class,
                () -> users.changePassword(name, "wrong", "new1")).getMessage());
        // The failed change left the stored password as it was.
        assertEquals(md5("secret"), value(password));
        assertEquals(1, users.changePassword(name, "secret", "new1").getErrorCode());
        assertEquals(md5("new1"), value(password));
        // A reset needs no old password.
        assertEquals(1, users.resetPassword(name, "new2").getErrorCode());
        assertEquals(md5("new2"), value(password));
        // A user name that does not exist raises UserException.
        assertThrows(UserException.class, () -> users.resetPassword("nobody" + uid(), "x"));
        // One PASSWORD record is written for each successful change or reset.
        assertEquals(2.0, number("select count(*) from tblcustomeraudit where custid = '" + cid + "' and fieldname = 'PASSWORD'"));
    }

    @Test
    void activationAndDeactivationChangeTheStatusAndLogEachChange() throws Exception
    {
        IUserManager users = users();
        String a = create("a" + uid());
        String b = create("b" + uid());
        assertEquals(1, users.doDeactivateUserByIds(new Vector(Arrays.asList(a)), new UserDeactivationCause(1006)).getErrorCode());
        assertEquals("N", customer("active", a));
        // The batch holds an inactive customer, an active one and an unknown id.
        ResultObject all = users.activateUsers(new Vector(Arrays.asList(a, b, "C-none")));
        // The overall code is -1 when any id fails. The per-id results in the list follow the
        // input order.
        assertEquals(-1, all.getErrorCode());
        int[] each = new int[3];
        for (int i = 0; i < 3; i++)
        {
            each[i] = ((ResultObject) ((List) all.getObject()).get(i)).getErrorCode();
        }
        // a was inactive and gives 1, b was already active and gives 0, and the unknown id gives
        // -1.
        assertEquals("[1, 0, -1]", Arrays.toString(each));
        assertEquals("Y", customer("active", a));
        assertEquals(1, users.deactivateUsers(new Vector(Arrays.asList(b))).getErrorCode());
        assertEquals(1, users.doActivateUserByIds(new Vector(Arrays.asList(b))).getErrorCode());
        assertEquals(1, users.doDeactivateUserByIds(new Vector(Arrays.asList(b))).getErrorCode());
        assertEquals("N", customer("active", b));
        // Each change of a writes one status log row with its previous and new status and a
        // reason, read here in statuslogid order.
        assertEquals(Arrays.asList(Arrays.asList("Y", "N", "User deactivated"), Arrays.asList("N", "Y", "User activated")),
                JISPTestServer.query("select prevstatus, newstatus, reason from tblcustomerstatuslog where custid = '" + a + "' order by statuslogid"));
        // b was deactivated, activated and deactivated again, giving three log rows.
        assertEquals(3.0, number("select count(*) from tblcustomerstatuslog where custid = '" + b + "'"));
        String nameOfA = (String) customer("username", a);
        // These overloads take user names and return a plain int instead of a ResultObject.
        assertEquals(1, users.doDeactivation(new Vector(Arrays.asList(nameOfA))));
        assertEquals(1, users.doActivation(new Vector(Arrays.asList(nameOfA))));
        assertEquals("Y", customer("active", a));
    }

    @Test
    void automaticDeactivationTakesExpiredAndUsedUpCustomersButNotThoseToBeKept() throws Exception
    {
        IUserManager users = users();
        String expired = create("e" + uid());
        String kept = create("k" + uid());
        String valid = create("v" + uid());
        String usedUpName = "h" + uid();
        // This customer's group has limited hours ('N'), so the minutes it uses count toward
        // deactivation.
        String usedUp = create(users, usedUpName, rateGroup(500, 'N'));
        // Other customers in the database may already be due, so the counts are checked relative
        // to this starting value.
        int before = users.getDeactivationCount();
        // Both customers are one day past expiry, but kept is then marked not to deactivate.
        JISPTestServer.update("update tblcustomer set custexpiredate = sysdate - 1 where custid in ('" + expired + "', '" + kept + "')");
        assertFalse(users.setNoDeactivate(kept, true, null).isError());
        // 100000 used minutes far exceed the 600 total, so only this customer is used up.
        JISPTestServer.update("update tblcusthours set usedminute = 100000 where username = '" + usedUpName + "'");
        // Only expired and usedUp are added: kept is excluded by its flag, and valid has neither
        // cause.
        assertEquals(before + 2, users.getDeactivationCount());
        assertTrue(ids(users.getDeactivationData(null)).containsAll(Arrays.asList(expired, usedUp)));
        // doDeactivation returns how many customers it switched off, the same number the count
        // gave.
        assertEquals(before + 2, users.doDeactivation());
        assertEquals(Arrays.asList("N", "Y", "Y", "N"), Arrays.asList(customer("active", expired),
                customer("active", kept), customer("active", valid), customer("active", usedUp)));
        // The status log records why the automatic run switched the customer off.
        assertEquals("User deactivated: expiry date passed or hours used up",
                value("select reason from tblcustomerstatuslog where custid = '" + expired + "'"));

        // Moving the expiry 30 days ahead makes expired eligible again, while usedUp still has its
        // hours used up.
        JISPTestServer.update("update tblcustomer set custexpiredate = sysdate + 30 where custid = '" + expired + "'");
        // a customer switched off by hand stays off
        assertEquals(1, users.doDeactivateUserByIds(new Vector(Arrays.asList(valid))).getErrorCode());
        Set toActivate = ids(users.getActivationData());
        assertTrue(toActivate.contains(expired));
        assertFalse(toActivate.contains(usedUp));
        assertFalse(toActivate.contains(valid));
        // The overloads with no argument and with null return the same customers.
        assertEquals(ids(users.getActivationData(null)), toActivate);
        // At least one customer is expected, since others in the database may also qualify.
        assertTrue(users.doActivation() >= 1);
        assertEquals(Arrays.asList("Y", "N", "N"), Arrays.asList(customer("active", expired), customer("active", usedUp),
                customer("active", valid)));
    }

    @Test
    void usageTimeOfCustomersIsSetAddedAndAudited() throws Exception
    {
        IUserManager users = users();
        String name = "m" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        String customer = "from tblcustomer where custid = '" + cid + "'";
        String hours = "from tblcusthours where username = '" + name + "'";
        // Adds 60 minutes to the listed customer: 600 becomes 660.
        assertFalse(users.addCustomerHours(new Vector(Arrays.asList(cid)), 60f, 0, 1).isError());
        assertEquals(660.0, number("select totalminute " + customer));
        // nvl turns a missing night total into 0 so the sum below can be checked.
        double night = number("select nvl(nightminute, 0) " + customer);
        // This overload takes no customer list; the test only checks that this customer's night
        // minutes rose by 5.
        assertFalse(users.addCustomerHours(5f, 2, 1).isError());
        assertEquals(night + 5, number("select nightminute " + customer));
        // Writes 15 night used minutes to the customer's hours row.
        assertFalse(users.updateCustomerHours(cid, 3, 15f, 0, "night used").isError());
        assertEquals(15.0, number("select nightusedminute " + hours));

        CustomerInfo info = users.getUserInfoByCustomerID(cid).getCustomerInfo();
        // These calls set absolute values rather than add to them, so totalminute becomes 700, not
        // 660 + 700.
        assertFalse(users.updateUsedMinutes(info, 20f, "used").isError());
        assertFalse(users.updateNightUsedMinutes(info, 25f, "night used").isError());
        assertFalse(users.updateTotalMinutes(info, 700f, "total").isError());
        assertFalse(users.updateTotalNightMinutes(info, 90f, "night total").isError());
        assertEquals(Arrays.asList(20.0, 25.0, 700.0, 90.0), Arrays.asList(number("select usedminute " + hours),
                number("select nightusedminute " + hours), number("select totalminute " + customer), number("select nightminute " + customer)));
        // containsAll allows the other fields already audited above. The actual set is shown when
        // the check fails.
        assertTrue(fieldsAudited(cid).containsAll(Arrays.asList("USEDMINUTES", "NIGHTUSEDMINUTES", "TOTALMINUTES", "NIGHTMINUTES")),
                fieldsAudited(cid).toString());
    }

    @Test
    void findersReturnTheCustomersOfTheServiceAndDeleteUserRemovesOne() throws Exception
    {
        IUserManager users = users();
        String name = "f" + uid();
        String active = create(users, name, rateGroup(500, 'Y'));
        String inactive = create("g" + uid());
        // One inactive customer is made to tell active-only finders apart from finders that return
        // all customers.
        users.deactivateUsers(new Vector(Arrays.asList(inactive)));
        // A bandwidth id from uid() makes the bandwidth finder match this customer alone.
        String bandwidth = "BW" + uid();
        users.changeBandwidth(active, bandwidth, null, null);
        Set both = new HashSet(Arrays.asList(active, inactive));

        assertTrue(ids(users.getAllCustomers()).containsAll(both));
        assertTrue(ids(users.getAllCustomerViews()).containsAll(both));
        assertTrue(ids(users.getAllCustomersOfUpdateLocation()).containsAll(both));
        for (Collection activeOnly : new Collection[] {users.getAllActiveCustomers(), users.getAllActiveCustomerViews(),
                users.getActiveCustomersOfUpdateLocation()})
        {
            assertTrue(ids(activeOnly).contains(active) && !ids(activeOnly).contains(inactive));
        }
        assertEquals(both, ids(users.getCustomerById(both)));
        assertEquals(both, ((Map) users.getCustomerMapByCustID(both)).keySet());
        assertEquals(new HashSet(Arrays.asList(active)), ids(users.getCustomersByBandwidth(Arrays.asList(bandwidth))));
        SearchCriteriaInfo byName = new SearchCriteriaInfo();
        byName.setColumnName("tblcustomer.username");
        byName.setCondition("like");
        ColumnValueInfo like = new ColumnValueInfo();
        like.setValue1(name + "%");
        byName.setColumnValue(like);
        Collection criteria = new Vector(Arrays.asList(byName));
        // The like pattern name% matches only this customer, because every other name is built
        // from a different uid().
        assertEquals(new HashSet(Arrays.asList(active)), ids(users.getSearchedCustomerCustInfo(criteria)));
        assertEquals(new HashSet(Arrays.asList(active)), ids(users.getSearchedCustomerViewInfo(criteria)));
        assertEquals(new HashSet(Arrays.asList(active)), ids(users.getAllCustomerViews(criteria)));
        UserInfo user = users.getUserInfoByCustomerID(active);
        // The user comes back with its name, its login id equal to that name, and one rate row.
        assertEquals(Arrays.asList(name, name, 1), Arrays.asList(user.getCustomerInfo().getUserName(),
                ((CustomerEmailRelationInfo) user.getCustomerEmail().getUserEmailRelation().iterator().next()).getEmail(),
                user.getCustomerRateGroup().size()));

        // Deleting removes the customer's rows from every custid table listed, its audit records
        // included, and its hours row by user name.
        assertEquals(1, users.deleteUser(active));
        for (String table : new String[] {"tblcustomer", "tblcustaddress", "tblcustphone", "tblcustrate", "tblcustomeremailrelation",
                "tblcustomerservicerel", "tblcustomeraccess", "tblcustomeraudit"})
        {
            assertEquals(0.0, number("select count(*) from " + table + " where custid = '" + active + "'"), table);
        }
        assertEquals(0.0, number("select count(*) from tblcusthours where username = '" + name + "'"));
        assertNull(users.getUserInfoByCustomerID(active));
        // Deleting a customer that no longer exists returns 0.
        assertEquals(0, users.deleteUser(active));
    }

    @Test
    void customerManagerFindsActivatesAndDeactivatesCustomers() throws Exception
    {
        // This manager comes from login() rather than billing().
        ICustomerManager customers = JISPTestServer.login().getCustomerManager();
        String name = "d" + uid();
        String cid = create(users(), name, rateGroup(500, 'Y'));
        String bandwidth = "BW" + uid();
        users().changeBandwidth(cid, bandwidth, null, null);
        Collection mine = Arrays.asList(cid);
        assertEquals(new HashSet(mine), ids(customers.getCustomerInfoByID(mine)));
        assertTrue(customers.getActiveCustomers().containsKey(cid));
        assertEquals(new HashSet(mine), ids(customers.getActiveCustomersByUser(Arrays.asList(name))));
        assertEquals(new HashSet(mine), customers.getActiveCustomersByUserName(Arrays.asList(name)).keySet());
        assertTrue(ids(customers.getAllActiveCustomers()).contains(cid));
        assertTrue(ids(customers.getActiveCustomersOfUpdateLocation()).contains(cid));
        assertEquals(new HashSet(mine), ids(customers.getCustomersByBandwidth(Arrays.asList(bandwidth))));
        // Expiry is 30 days out, so it falls inside a 31-day window and outside a 29-day one.
        assertTrue(ids(customers.getCustomerInfoToExpire(31)).contains(cid));
        assertFalse(ids(customers.getCustomerInfoToExpire(29)).contains(cid));
        assertTrue(ids(customers.getCustomerInfoToBeActivated(31)).contains(cid));

        // These calls return a plain int, 1 on success, for one id or for a collection of ids.
        assertEquals(1, customers.deactivate(cid));
        assertEquals("N", customer("active", cid));
        assertFalse(customers.getActiveCustomers().containsKey(cid));
        assertEquals(1, customers.activate(cid));
        assertEquals(1, customers.deactivate(mine));
        assertEquals(1, customers.activate(mine));
        assertEquals("Y", customer("active", cid));
    }

    @Test
    void customerAuditManagerReturnsTheRecordsOfTheChanges() throws Exception
    {
        IUserManager users = users();
        String name = "w" + uid();
        String cid = create(users, name, rateGroup(500, 'Y'));
        // Four changes follow: a rename, a group change, a password change under the new name, and
        // a deactivation.
        users.changeUserName(cid, name, name + "w", "asked", null);
        String group = (String) rate("rategroupid", cid);
        // The new group also costs 500, so the price stays the same and no PRICE record is
        // expected.
        String next = rateGroup(500, 'Y');
        users.changeRateGroup(group, next, cid, null);
        users.changePassword(name + "w", "secret", "new1");
        users.doDeactivateUserByIds(new Vector(Arrays.asList(cid)));
        Collection audits = JISPTestServer.login().getCustomerAuditManager().getCollectionByID(Arrays.asList(cid));
        Set fields = new HashSet();
        for (Iterator it = audits.iterator(); it.hasNext();)
        {
            CustomerAuditInfo audit = (CustomerAuditInfo) it.next();
            assertEquals(cid, audit.getCustId());
            fields.add(audit.getFieldName() + " " + audit.getOldValue() + ">" + audit.getNewValue());
        }
        // Passwords show as asterisks for both the old and the new value, and the deactivation is
        // audited as ACTIVE Y>N.
        assertEquals(new HashSet(Arrays.asList("USERNAME " + name + ">" + name + "w", "PASSWORD ********>********", "ACTIVE Y>N",
                "RATEGROUP " + group + ">" + next)), fields);
        Date now = new Date();
        // A window from one day before now to one day after contains all four records; a window
        // ending two days ago contains none.
        assertEquals(4, JISPTestServer.login().getCustomerAuditManager().getCollectionByID(Arrays.asList(cid),
                new Date(now.getTime() - DAY), new Date(now.getTime() + DAY)).size());
        assertEquals(0, JISPTestServer.login().getCustomerAuditManager().getCollectionByID(Arrays.asList(cid),
                new Date(now.getTime() - 3 * DAY), new Date(now.getTime() - 2 * DAY)).size());
    }

    /** Runs the main on the database; returns the exit code and the output. */
    private static String runMain(MainDatabase db, Class main, String... args) throws Exception
    {
        // The result joins the exit code and the output with a space, e.g. "0 ..." or "255 ...".
        // The patterns use (?s) so that . also matches line breaks in the output.
        int exitCode = db.runForExitCode(main, args);
        return exitCode + " " + db.output();
    }

    @Test
    void commandLineToolsAuthenticateChangeAndResetTheUsersPassword() throws Exception
    {
        MainDatabase db = new MainDatabase();
        // One customer, tom, is inserted directly with password "secret", stored the same way the
        // user manager stores it.
        db.update("insert into tblcustomer (custid, username, firstname, lastname, vip, active, nodeactivate, guarantortype,"
                + " allowed_login, totalminute, nightminute, locationid, createdate) values ('C0001', 'tom', 'Tom', 'T', 'N', 'Y', 'N',"
                + " 'C', 1, 0, 0, 'L00000', sysdate)",
                "insert into tblcustomerservicerel (custid, serviceid) values ('C0001', '1')",
                "insert into tblcustomeremailrelation (custid, emailid, password, userindication, status, encryptiontype,"
                + " username) values ('C0001', 'tom', '" + md5("secret") + "', 'U', 'Y', 2, 'tom')");
        assertTrue(runMain(db, AuthenticateUserTest.class, "tom", "secret").matches("(?s)0 .*User is authenticated successfully.*"));
        // A failed authentication exits with 255.
        assertTrue(runMain(db, AuthenticateUserTest.class, "tom", "wrong").matches("(?s)255 .*Can not authenticate user tom.*"));
        // A change with the wrong old password fails and leaves "secret" valid for the next step.
        assertTrue(runMain(db, ChangePasswordTest.class, "tom", "wrong", "new1").matches("(?s)255 .*Error While Changing Password.*"));
        assertTrue(runMain(db, ChangePasswordTest.class, "tom", "secret", "new1").matches("(?s)0 .*Password has been changed for username tom.*"));
        assertTrue(runMain(db, AuthenticateUserTest.class, "tom", "new1").startsWith("0 "));
        // As the next check and the final select show, a reset sets the password to the user name,
        // "tom".
        assertTrue(runMain(db, ResetPasswordTest.class, "tom").matches("(?s)0 .*Password has been reset for username tom.*"));
        assertTrue(runMain(db, AuthenticateUserTest.class, "tom", "tom").startsWith("0 "));
        assertTrue(runMain(db, ResetPasswordTest.class, "nobody").startsWith("255 "));
        // Every customer in this database becomes inactive, so authentication now fails even with
        // the right password.
        db.update("update tblcustomer set active = 'N'");
        assertTrue(runMain(db, AuthenticateUserTest.class, "tom", "tom").startsWith("255 "), "an inactive customer");
        // The failed authentication left the stored password as md5("tom").
        assertEquals(md5("tom"), db.value("select password from tblcustomeremailrelation where custid = 'C0001'"));
    }
}
