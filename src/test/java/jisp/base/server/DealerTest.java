/*
 * Exercises the dealer, CSR, merchant, merchant-account and direct-customer managers that
 * JISPTestServer.login() hands out, and checks each result two ways: through the manager's own
 * read calls and by querying the tables directly with value, count and query. The builders fill,
 * create, phone, parameter and login make the DealerInfo and DealerLoginInfo objects the tests
 * send, while ids and holds turn the returned collections into id lists for membership checks.
 * Each test makes its own rows, with names suffixed by uid(), and asserts only on those ids rather
 * than on whole-table sizes.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.count;
import static jisp.base.server.JISPTestServer.criterion;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AddressInfo;
import jisp.base.CSREventCause;
import jisp.base.CSRViewInfo;
import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerLoginInfo;
import jisp.base.DealerParameterInfo;
import jisp.base.DealerValidationException;
import jisp.base.DealerViewInfo;
import jisp.base.DeleteDealerException;
import jisp.base.DirectCustomerInfo;
import jisp.base.DirectCustomerViewInfo;
import jisp.base.ICSRManager;
import jisp.base.IDealerManager;
import jisp.base.IDirectCustomerManager;
import jisp.base.IMasterManager;
import jisp.base.IMerchantManager;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.MultipleAddressInfo;
import jisp.base.MultiplePhoneInfo;
import jisp.base.PaymentInfo;
import jisp.base.PaymentInvoiceRelationInfo;
import jisp.base.PhoneInfo;
import jisp.base.SearchCriteriaInfo;

import org.junit.jupiter.api.Test;

/**
 * Dealers, dealer logins, CSRs, merchants, merchant accounts and direct customers,
 * called over RMI by a logged-in administrator.
 */
class DealerTest
{
    /**
     * It reads one column of the dealer's tbldealer row and casts it to String, so it suits text
     * columns only. The tests read the "dealerid" column as an existence check, and after a delete
     * they expect null from it.
     */
    private static String dealerColumn(String dealerId, String column) throws Exception
    {
        return (String) value("select " + column + " from tbldealer where dealerid = '" + dealerId + "'");
    }

    /**
     * It counts tblsysaudit rows of one action type whose activity matches a LIKE pattern. A
     * pattern may start with % to skip a leading part of the text, as the create check does; most
     * tests expect exactly 1, so each audited action must write a single matching row.
     */
    private static int audits(long actionType, String activityLike) throws Exception
    {
        return count("from tblsysaudit where actiontype = " + actionType + " and activity like '" + activityLike + "'");
    }

    private static PhoneInfo phone(String number)
    {
        PhoneInfo phone = new PhoneInfo();
        // PT01 is also the default phone type that fill sets, so this phone is the dealer's
        // default one.
        phone.setPhoneType("PT01");
        phone.setPhoneNumber(number);
        return phone;
    }

    private static DealerParameterInfo parameter(String value)
    {
        DealerParameterInfo parameter = new DealerParameterInfo();
        // Every parameter uses id P0010, and the tests read its value back by dealerid and
        // parameterid.
        parameter.setParameterId("P0010");
        parameter.setValue(value);
        return parameter;
    }

    /** Gives the dealer (or direct customer) its names, one address and one phone. */
    private static DealerInfo fill(DealerInfo dealer, String company, char active)
    {
        // It sets fields on the object passed in and returns that same object, so a
        // DirectCustomerInfo can be filled too and then cast back by the caller. The default
        // address and phone types AT01 and PT01 match the single address and phone added below.
        dealer.setCompanyName(company);
        dealer.setFirstName("Anil");
        dealer.setLastName("Shah");
        dealer.setActive(active);
        dealer.setCreateDate(new Date());
        dealer.setDefaultAddressTypeId("AT01");
        dealer.setDefaultPhoneTypeId("PT01");
        AddressInfo address = new AddressInfo();
        address.setAddressType("AT01");
        address.setAddress1("1 Main Road");
        address.setCity("Pune");
        // Area AR01 is read back after the dealer is reloaded, to show that the address
        // round-trips.
        address.setAreaID("AR01");
        MultipleAddressInfo addresses = new MultipleAddressInfo();
        addresses.setAddressInfo(list(address));
        dealer.setAddressInfo(addresses);
        MultiplePhoneInfo phones = new MultiplePhoneInfo();
        phones.setPhoneInfo(list(phone("020-111")));
        dealer.setPhoneInfo(phones);
        return dealer;
    }

    /** A dealer with an address, a phone and a parameter, created through the manager. */
    private static DealerInfo create(IDealerManager manager, String company, char active) throws Exception
    {
        // It works with any manager that compiles as an IDealerManager; the CSR and merchant tests
        // pass their own managers here. The parameter value "5" is what the tests later find in
        // tbldealerparameter.
        DealerInfo dealer = fill(new DealerInfo(), company, active);
        dealer.setDealerParameter(list(parameter("5")));
        ResultObject result = manager.createDealer(dealer);
        // Any error while creating fails the calling test at once. The returned object carries the
        // new dealer id and account id that the tests go on to use.
        assertFalse(result.isError());
        return (DealerInfo) result.getObject();
    }

    private static DealerLoginInfo login(String dealerId, String loginName, String password)
    {
        DealerLoginInfo login = new DealerLoginInfo();
        login.setDealerID(dealerId);
        login.setLoginName(loginName);
        login.setPassword(password);
        // Login type "M" is the same for every login these tests add.
        login.setLoginType("M");
        return login;
    }

    private static Object single(Collection objects)
    {
        // It checks the size before calling next(), so an empty result fails as an assertion
        // rather than with NoSuchElementException.
        assertEquals(1, objects.size());
        return objects.iterator().next();
    }

    /** The ids of the dealers, direct customers and views in the collection. */
    private static Vector ids(Collection objects)
    {
        Vector ids = new Vector();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            // The type checks run in order. A DirectCustomerInfo is accepted by fill's DealerInfo
            // parameter, so it takes the first branch. Any object that matches none of the checks
            // falls to the DirectCustomerViewInfo cast and throws ClassCastException.
            ids.add(o instanceof DealerInfo ? ((DealerInfo) o).getDealerId()
                    : o instanceof DealerViewInfo ? ((DealerViewInfo) o).getDealerId()
                    : o instanceof CSRViewInfo ? ((CSRViewInfo) o).getCSRId()
                    : ((DirectCustomerViewInfo) o).getDealerId());
        }
        return ids;
    }

    /** Asserts which of the two ids the collection holds. */
    private static void holds(Collection objects, String id1, boolean has1, String id2, boolean has2)
    {
        Vector ids = ids(objects);
        // Each id is the assertion message, so a failure names the id that was wrongly present or
        // missing.
        assertEquals(has1, ids.contains(id1), id1);
        assertEquals(has2, ids.contains(id2), id2);
    }

    private static SearchCriteriaInfo companyIs(String company)
    {
        // The column is qualified with its table, tbldealer.companyname, because the criterion is
        // applied to the view queries.
        return criterion("tbldealer.companyname", "=", company);
    }

    @Test
    void dealerIsCreatedReadUpdatedAndDeleted() throws Exception
    {
        IDealerManager dealers = JISPTestServer.login().getDealerManager();
        String company = "Dealer " + uid();
        DealerInfo created = create(dealers, company, 'Y');
        String id = created.getDealerId();
        // A dealer made through the dealer manager gets type D. The CSR and merchant tests expect
        // S and M for the same row shape.
        assertEquals("D", dealerColumn(id, "dealertype"));
        // No login was set, so the login falls back to the new dealer id, both on the returned
        // object and in the row.
        assertEquals(id, created.getLogin());
        assertEquals(id, dealerColumn(id, "login"));
        assertEquals("S000000001", dealerColumn(id, "staffid"));
        // Dealers get account type A01, while merchants get A04.
        assertEquals("A01", value("select accounttypeid from tblaccount where acctid = '" + created.getAcctID() + "'"));
        assertEquals("1 Main Road", value("select addr1 from tbldealeraddress where dealerid = '" + id + "'"));
        assertEquals("020-111", value("select phnumber from tbldealerphone where dealerid = '" + id + "'"));
        assertEquals("5", value("select value from tbldealerparameter where dealerid = '" + id + "' and parameterid = 'P0010'"));
        // The leading % skips the start of the activity text. The expected tail ends with a space,
        // so the match depends on that exact spacing.
        assertEquals(1, audits(3001, "% created with dealerid " + id + " successfully. "));

        DealerInfo read = (DealerInfo) single(dealers.getDealerById(id));
        assertEquals(company, read.getCompanyName());
        assertEquals('Y', read.getActive());
        assertEquals("AR01", ((AddressInfo) single(read.getAddressInfo().getAddressInfo())).getAreaID());
        assertEquals("020-111", ((PhoneInfo) single(read.getPhoneInfo().getPhoneInfo())).getPhoneNumber());
        assertEquals("5", ((DealerParameterInfo) single(read.getDealerParameter())).getValue());
        // A new dealer has no logins, and the reloaded dealer gives an empty collection for them
        // rather than null.
        assertTrue(read.getDealerLogin().isEmpty());

        read.setCompanyName(company + " Ltd");
        // The update sends two new phones and a new parameter list in place of the old ones.
        read.getPhoneInfo().setPhoneInfo(list(phone("020-222"), phone("020-333")));
        read.setDealerParameter(list(parameter("20")));
        assertFalse(dealers.updateDealer(read).isError());
        assertEquals(company + " Ltd", dealerColumn(id, "companyname"));
        assertEquals(2, count("from tbldealerphone where dealerid = '" + id + "' and phnumber in ('020-222', '020-333')"));
        // Only the two new numbers are left, so the update replaces the phone rows: the original
        // 020-111 row is gone rather than kept next to them.
        assertEquals(2, count("from tbldealerphone where dealerid = '" + id + "'"));
        // The value query expects one parameter row, so the old value 5 was replaced by 20.
        assertEquals("20", value("select value from tbldealerparameter where dealerid = '" + id + "'"));
        // The expected activity has two spaces before "successfully", so the audit text must keep
        // that spacing.
        assertEquals(1, audits(3002, "% and dealerid " + id + " update  successfully. "));

        // A successful delete returns a positive count.
        assertTrue(dealers.deleteDealer(id, new DealerEventCause("Dealer closed")) > 0);
        assertNull(dealerColumn(id, "dealerid"));
        // The four counts add up to 0 only when the addresses, phones, parameters and the account
        // row all went with the dealer.
        assertEquals(0, count("from tbldealeraddress where dealerid = '" + id + "'")
                + count("from tbldealerphone where dealerid = '" + id + "'")
                + count("from tbldealerparameter where dealerid = '" + id + "'")
                + count("from tblaccount where acctid = '" + created.getAcctID() + "'"));
        // The activity is the event cause text followed by the dealer id in parentheses.
        assertEquals(1, audits(3003, "Dealer closed ( " + id + " ) "));
    }

    @Test
    void dealerListsViewsAndUpdateLocationListsTellActiveFromInactive() throws Exception
    {
        IDealerManager dealers = JISPTestServer.login().getDealerManager();
        String company = "Active " + uid();
        String active = create(dealers, company, 'Y').getDealerId();
        String inactive = create(dealers, "Inactive " + uid(), 'N').getDealerId();

        // Both full lists include inactive dealers; the lists checked next filter them out.
        holds(dealers.getAllDealers(), active, true, inactive, true);
        holds(dealers.getDealers(), active, true, inactive, true);
        holds(dealers.getAllActiveDealers(), active, true, inactive, false);
        assertEquals(2, dealers.getDealerById(list(active, inactive)).size());
        holds(dealers.getDealerViews(), active, true, inactive, true);
        holds(dealers.getAllActiveDealerViews(), active, true, inactive, false);
        // An empty criteria vector applies no filter, so both dealers come back.
        holds(dealers.getAllDealerViews(new Vector()), active, true, inactive, true);
        // The company name carries a uid() suffix, so the criterion matches only the active dealer
        // made above.
        DealerViewInfo view = (DealerViewInfo) single(dealers.getAllDealerViews(list(companyIs(company))));
        assertEquals(active, view.getDealerId());

        // a dealer is at the location given, else at the staff's update location (the administrator's: L00000)
        holds(dealers.getDealersOfUpdateLocation(), active, true, inactive, true);
        // This list keeps only active dealers at the update location.
        holds(dealers.getActiveDealersOfUpdateLocation(), active, true, inactive, false);
        DealerInfo away = fill(new DealerInfo(), "Away " + uid(), 'Y');
        // A location id made with uid() differs from L00000, so this dealer must not appear in the
        // update-location list.
        away.setLocationId("L" + uid());
        away.setLogin("away" + uid());
        away.setPassword("secret9");
        String awayId = ((DealerInfo) dealers.createDealer(away).getObject()).getDealerId();
        holds(dealers.getDealersOfUpdateLocation(), active, true, awayId, false);
        assertEquals(away.getLocationId(), ((DealerInfo) single(dealers.getDealerById(awayId))).getLocationId());
        // A login and password that are set explicitly are stored as given, instead of the
        // dealer-id login default.
        assertEquals(away.getLogin(), dealerColumn(awayId, "login"));
        assertEquals("secret9", dealerColumn(awayId, "password"));

        // a dealer without address or phone rows
        DealerInfo bare = new DealerInfo();
        // A dealer with only a company name has no address or phone info. Create and update must
        // both still succeed without them.
        bare.setCompanyName("Bare " + uid());
        ResultObject made = dealers.createDealer(bare);
        assertFalse(made.isError());
        assertFalse(dealers.updateDealer((DealerInfo) made.getObject()).isError());

        // his invoice without ship-to details ships to his default address, at his location
        InvoiceDetail line = new InvoiceDetail();
        line.setItemid("ITEM" + uid());
        line.setUomid("U07");
        line.setQty(1);
        line.setPrice(20);
        line.setAmount(20);
        Invoice invoice = new Invoice();
        invoice.setCustid(active);
        // The account id is read from the stored dealer, so the invoice is tied to the dealer's
        // own account.
        invoice.setAcctID(((DealerInfo) single(dealers.getDealerById(active))).getAcctID());
        invoice.setInvoiceType("I01");
        invoice.setInvdate(new Date());
        invoice.addInvoiceDetail(line);
        invoice.setTotal(20);
        // The two empty vectors are the further arguments createInvoice takes; the invoice has
        // just the one detail line.
        assertFalse(JISPTestServer.login().getInvoiceManager().createInvoice(invoice, new Vector(), new Vector()).isError());
        assertEquals(list("1 Main Road", "L00000"),
                JISPTestServer.query("select shipaddr1, locationid from tblinvoice where custid = '" + active + "'").get(0));

        // and is paid with createPayment, numbered by the shipped PAYMENT_KEY
        String invoiceId = (String) value("select invoiceid from tblinvoice where custid = '" + active + "'");
        PaymentInfo payment = new PaymentInfo();
        payment.setCustId(active);
        payment.setPaymentType("Cash");
        payment.setTransactionType("PY");
        payment.setPaid(20);
        payment.setPayStatus('F');
        payment.setPayDate(new Date());
        PaymentInvoiceRelationInfo paid = new PaymentInvoiceRelationInfo();
        paid.setInvoiceId(invoiceId);
        paid.setAmount(20);
        ResultObject result = JISPTestServer.login().getPaymentManager().createPayment(list(payment), list(paid));
        // This payment call reports success with error code 1, not 0.
        assertEquals(1, result.getErrorCode());
        assertTrue(((PaymentInfo) result.getObject()).getPaymentId().startsWith("PAY"));
        // The invoice's paid amount reaches 20. The 0.01 tolerance allows for a floating-point
        // read.
        assertEquals(20, JISPTestServer.number("select paid from tblinvoice where invoiceid = '" + invoiceId + "'"), 0.01);
    }

    @Test
    void dealerStillInUseIsNotDeleted() throws Exception
    {
        IDealerManager dealers = JISPTestServer.login().getDealerManager();
        String byCustomer = create(dealers, "Used " + uid(), 'Y').getDealerId();
        String byCD = create(dealers, "Used " + uid(), 'Y').getDealerId();
        // Rows inserted by raw SQL reference the dealers, one from tblcustomer and one from
        // tblcdinfo. Either reference is enough to block the delete.
        JISPTestServer.update("insert into tblcustomer (custid, dealerid) values ('C" + uid() + "', '" + byCustomer + "')");
        JISPTestServer.update("insert into tblcdinfo (serialid, dealerid) values ('CD" + uid() + "', '" + byCD + "')");

        // A dealer still in use makes deleteDealer throw DeleteDealerException instead of
        // returning a count.
        assertThrows(DeleteDealerException.class, () -> dealers.deleteDealer(byCustomer, new DealerEventCause("Closed")));
        assertThrows(DeleteDealerException.class, () -> dealers.deleteDealer(byCD, new DealerEventCause("Closed")));
        // The refused delete leaves the dealer row, its phone row, and no 3003 audit. So nothing
        // was removed before the refusal.
        assertEquals(byCustomer, dealerColumn(byCustomer, "dealerid"));
        assertEquals(1, count("from tbldealerphone where dealerid = '" + byCD + "'"));
        assertEquals(0, audits(3003, "Closed ( " + byCustomer + " ) "));
    }

    @Test
    void dealerLoginsAreAddedRenamedResetAndDeleted() throws Exception
    {
        IDealerManager dealers = JISPTestServer.login().getDealerManager();
        DealerInfo dealer = create(dealers, "Logins " + uid(), 'Y');
        String id = dealer.getDealerId();
        String loginName = "dl" + uid();

        // Logins are added as a list. The password is stored in tbldealerloginrel exactly as sent.
        assertFalse(dealers.addDealerLogin(list(login(id, loginName, "secret1"))).isError());
        assertEquals("secret1", value("select password from tbldealerloginrel where loginname = '" + loginName + "' and dealerid = '" + id + "'"));
        // Reloading the dealer brings its logins along; here it has the one just added.
        assertEquals(loginName, ((DealerLoginInfo) single(((DealerInfo) single(dealers.getDealerById(id))).getDealerLogin())).getLoginName());

        String newLogin = "login" + uid();
        dealer.setLogin(newLogin);
        // updateLoginInfoDealer reports success with error code 1, and it writes one 3052 audit
        // naming the new login.
        assertEquals(1, dealers.updateLoginInfoDealer(dealer).getErrorCode());
        assertEquals(newLogin, dealerColumn(id, "login"));
        assertEquals(1, audits(3052, "Dealer login info for " + id + " updated to " + newLogin + "."));

        String password = dealer.getPassword();
        // The login defaults to the dealer id, but the generated password does not.
        assertNotEquals(id, password);
        // A wrong old password gives 0 and leaves the stored password as it was. The right one
        // gives 1 and sets the new password.
        assertEquals(0, dealers.resetPassword(id, "wrong", "newpass"));
        assertEquals(password, dealerColumn(id, "password"));
        assertEquals(1, dealers.resetPassword(id, password, "newpass"));
        assertEquals("newpass", dealerColumn(id, "password"));
        // The password-reset audit stores S000000001 as its comment, the same staff id the dealer
        // rows get.
        assertEquals("S000000001", value("select sysauditcomment from tblsysaudit where actiontype = 3051"
                + " and activity = 'Dealer password reset for dealerID " + id + "'"));

        // Deleting by login name returns 1 for the one login removed. An empty list returns -1.
        assertEquals(1, dealers.deleteDealerLogin(list(loginName)));
        assertEquals(0, count("from tbldealerloginrel where loginname = '" + loginName + "'"));
        assertEquals(-1, dealers.deleteDealerLogin(new Vector()));
    }

    @Test
    void invalidOrTakenLoginsAreRefused() throws Exception
    {
        IDealerManager dealers = JISPTestServer.login().getDealerManager();
        DealerInfo dealer = create(dealers, "Refused " + uid(), 'Y');
        String id = dealer.getDealerId();
        String taken = "dl" + uid();
        // This add is setup only, and its result is not checked; it makes the name taken for the
        // last refusal below.
        dealers.addDealerLogin(list(login(id, taken, "secret1")));

        // A login name with a space is refused with DealerValidationException.
        assertThrows(DealerValidationException.class, () -> dealers.addDealerLogin(list(login(id, "bad name", "secret1"))));
        // A one-character password is refused in the same way.
        assertThrows(DealerValidationException.class, () -> dealers.addDealerLogin(list(login(id, "dl" + uid(), "x"))));
        String fresh = "dl" + uid();
        // The batch is refused because its second login is taken. The fresh first login is not
        // inserted either, as the next count shows.
        assertThrows(DealerValidationException.class,
                () -> dealers.addDealerLogin(list(login(id, fresh, "secret1"), login(id, taken, "secret2"))));
        assertEquals(0, count("from tbldealerloginrel where loginname = '" + fresh + "'"));
        assertEquals(1, count("from tbldealerloginrel where loginname = '" + taken + "'"));

        // a dealer login (tbldealer.login) that another dealer has is not taken over
        DealerInfo other = fill(new DealerInfo(), "Other " + uid(), 'Y');
        // Another dealer is given an explicit tbldealer login, which the first dealer then tries
        // to take over.
        other.setLogin("login" + uid());
        assertFalse(dealers.createDealer(other).isError());
        dealer.setLogin(other.getLogin());
        // Taking that login gives an error result, and the dealer keeps its id-based login.
        assertTrue(dealers.updateLoginInfoDealer(dealer).isError());
        assertEquals(id, dealerColumn(id, "login"));
    }

    @Test
    void csrsAreReadListedAndDeleted() throws Exception
    {
        ICSRManager csrs = JISPTestServer.login().getCSRManager();
        // The CSR manager goes through create as an IDealerManager, so CSRs are built with the
        // same fields as dealers.
        String active = create(csrs, "CSR " + uid(), 'Y').getDealerId();
        String inactive = create(csrs, "CSR " + uid(), 'N').getDealerId();
        String service = "SV" + uid();
        // A raw CD row with status M and a service id is assigned to the active CSR. This lets the
        // deallocation lookup find it and blocks that CSR's delete below.
        JISPTestServer.update("insert into tblcdinfo (serialid, dealerid, serviceid, status) values ('CD" + uid() + "', '"
                + active + "', '" + service + "', 'M')");

        DealerInfo csr = (DealerInfo) single(csrs.getCSRById(active));
        // CSRs are stored with dealer type S, and an update keeps that type.
        assertEquals('S', csr.getDealerType());
        assertEquals("Shah", csr.getLastName());
        csr.setFax("020-999");
        assertFalse(csrs.updateDealer(csr).isError());
        assertEquals("S", dealerColumn(active, "dealertype"));
        assertEquals("020-999", dealerColumn(active, "fax"));
        assertEquals(2, csrs.getCSRById(list(active, inactive)).size());
        holds(csrs.getCSRViews(), active, true, inactive, true);
        holds(csrs.getActiveCSRViews(), active, true, inactive, false);
        // The deallocation lookup finds CSRs by the service ids of the CDs they hold.
        assertEquals(active, ((CSRViewInfo) single(csrs.getCSRDataForDeallocation(list(service)))).getCSRId());
        // Both of these calls return null in this code.
        assertNull(csrs.getCSR());
        assertNull(csrs.getActiveCSRData());

        // The inactive CSR holds no CDs, so it is deleted with a positive count and a 5003 audit.
        assertTrue(csrs.deleteCSR(inactive, new CSREventCause("CSR left")) > 0);
        assertNull(dealerColumn(inactive, "dealerid"));
        assertEquals(1, audits(5003, "CSR left ( " + inactive + " ) "));
        // a CSR that holds CDs stays; the code reports it with -1
        assertEquals(-1, csrs.deleteCSR(active, new CSREventCause("CSR left")));
        assertEquals(active, dealerColumn(active, "dealerid"));
        // deleteCSR deletes CSRs only
        String dealer = create(JISPTestServer.login().getDealerManager(), "Dealer " + uid(), 'Y').getDealerId();
        // A dealer of type D is not deleted by deleteCSR, which returns 0 and leaves the row.
        assertEquals(0, csrs.deleteCSR(dealer, new CSREventCause("CSR left")));
        assertEquals(dealer, dealerColumn(dealer, "dealerid"));
    }

    @Test
    void merchantsAreDealersOfTheirOwnType() throws Exception
    {
        IMerchantManager merchants = JISPTestServer.login().getMerchantManager();
        DealerInfo merchant = create(merchants, "Merchant " + uid(), 'Y');
        String id = merchant.getDealerId();
        // The merchant manager stores type M with account type A04, and it stores dealer
        // parameters just as the dealer manager does.
        assertEquals("M", dealerColumn(id, "dealertype"));
        assertEquals("A04", value("select accounttypeid from tblaccount where acctid = '" + merchant.getAcctID() + "'"));
        assertEquals("5", value("select value from tbldealerparameter where dealerid = '" + id + "'"));

        String dealer = create(JISPTestServer.login().getDealerManager(), "Dealer " + uid(), 'Y').getDealerId();
        // The merchant manager's lists and reads cover only merchants. A type D dealer is absent
        // from them and reads back empty.
        holds(merchants.getAllDealers(), id, true, dealer, false);
        holds(merchants.getDealers(), id, true, dealer, false);
        assertTrue(merchants.getDealerById(dealer).isEmpty());

        DealerInfo read = (DealerInfo) single(merchants.getDealerById(id));
        read.setFax("020-999");
        assertFalse(merchants.updateDealer(read).isError());
        assertEquals("020-999", dealerColumn(id, "fax"));
        assertTrue(merchants.deleteDealer(id, new DealerEventCause("Merchant closed")) > 0);
        assertNull(dealerColumn(id, "dealerid"));
    }

    @Test
    void merchantAccountsAreKeptAsMasterEntries() throws Exception
    {
        IMasterManager accounts = JISPTestServer.login().getMerchantAccountManager();
        // insert takes either one DealerInfo or a list of them. For a list, the result object is a
        // collection of the created dealers.
        ResultObject result = accounts.insert(fill(new DealerInfo(), "Account " + uid(), 'Y'));
        assertFalse(result.isError());
        DealerInfo merchant = (DealerInfo) result.getObject();
        String id = merchant.getDealerId();
        String acctId = merchant.getAcctID();
        assertEquals("M", dealerColumn(id, "dealertype"));
        assertEquals("S000000001", dealerColumn(id, "staffid"));
        assertEquals("A04", value("select accounttypeid from tblaccount where acctid = '" + acctId + "'"));
        ResultObject two = accounts.insert(list(fill(new DealerInfo(), "Account " + uid(), 'Y'),
                fill(new DealerInfo(), "Account " + uid(), 'Y')));
        assertFalse(two.isError());
        // The in() helper turns the returned ids into a SQL IN list. Both rows must be type M.
        assertEquals(2, count("from tbldealer where dealertype = 'M' and dealerid in " + JISPTestServer.in(ids((Collection) two.getObject()))));
        assertEquals(1, count("from tbldealeraddress where dealerid = '" + id + "'"));
        // The creation audit has a fixed activity text, and the new account id goes in its
        // comment.
        assertEquals(1, count("from tblsysaudit where actiontype = 3001 and activity = 'New Entry created for master Merchant'"
                + " and sysauditcomment = 'Values: Id: " + acctId + "'"));

        // getById looks merchants up by account id, not dealer id, and returns the full dealer.
        DealerInfo read = (DealerInfo) single(accounts.getById(list(acctId)));
        assertEquals(id, read.getDealerId());
        // The id "-" does not exist; it fills holds' second slot and is expected to be absent.
        holds(accounts.getAllData(), id, true, "-", false);

        read.setCompanyName("Renamed " + uid());
        assertFalse(accounts.update(read).isError());
        assertEquals(read.getCompanyName(), dealerColumn(id, "companyname"));
        // The update audit names the account id in its comment, after "New Values".
        assertEquals(1, count("from tblsysaudit where actiontype = 3002 and sysauditcomment = 'New Values: Id: " + acctId + "'"));

        // The call is given one dealer id and is expected to return 3.
        assertEquals(3, accounts.delete(list(id)));
        assertNull(dealerColumn(id, "dealerid"));
        assertEquals(0, count("from tbldealerphone where dealerid = '" + id + "'"));
        // The deletion audit records the deleted ids inside square brackets.
        assertEquals(1, count("from tblsysaudit where actiontype = 3003 and sysauditcomment = 'Deleted Values: [" + id + "]'"));
    }

    @Test
    void directCustomerIsCreatedReadAndUpdated() throws Exception
    {
        IDirectCustomerManager customers = JISPTestServer.login().getDirectCustomerManager();
        // fill returns the same DirectCustomerInfo it was given, so the cast back is safe.
        DirectCustomerInfo customer = (DirectCustomerInfo) fill(new DirectCustomerInfo(), "Direct " + uid(), 'Y');
        customer.setTaxRate1(12.5f);
        customer.setSalesId("S000000000");
        ResultObject result = customers.createDirectCustomer(customer);
        assertFalse(result.isError());
        String id = ((DirectCustomerInfo) result.getObject()).getDirectCustomerId();
        // Direct customers are stored with type C and login equal to their id, like a dealer's
        // default login. Their generated password differs from that id.
        assertEquals("C", dealerColumn(id, "dealertype"));
        assertEquals(id, dealerColumn(id, "login"));
        String password = dealerColumn(id, "password");
        assertNotEquals(id, password);
        // The guarantor of a direct customer is the customer itself.
        assertEquals(id, dealerColumn(id, "guarantorid"));
        assertEquals("S000000001", dealerColumn(id, "staffid"));
        // The sales id is stored as set, apart from the staff id S000000001.
        assertEquals("S000000000", dealerColumn(id, "salesid"));
        assertEquals("Pune", value("select city from tbldealeraddress where dealerid = '" + id + "'"));

        DirectCustomerInfo read = (DirectCustomerInfo) single(customers.getDirectCustomerById(id));
        // 12.5 is exactly representable as a float, so the exact comparison holds after the round
        // trip.
        assertEquals(12.5f, read.getTaxRate1());
        assertEquals("020-111", ((PhoneInfo) single(read.getPhoneInfo().getPhoneInfo())).getPhoneNumber());
        assertEquals(id, ((DirectCustomerInfo) single(customers.getDirectCustomerById(list(id)))).getDirectCustomerId());

        read.setCompanyName("Renamed " + uid());
        // The phone list is replaced with one new number, which value then reads as the only phone
        // row.
        read.getPhoneInfo().setPhoneInfo(list(phone("020-444")));
        assertFalse(customers.updateDirectCustomer(read).isError());
        assertEquals(read.getCompanyName(), dealerColumn(id, "companyname"));
        assertEquals("020-444", value("select phnumber from tbldealerphone where dealerid = '" + id + "'"));
        // Updating does not change the password that was generated at creation.
        assertEquals(password, dealerColumn(id, "password"));
    }

    @Test
    void directCustomerListsViewsAndUpdateLocationListsTellActiveFromInactive() throws Exception
    {
        IDirectCustomerManager customers = JISPTestServer.login().getDirectCustomerManager();
        String company = "Direct " + uid();
        DirectCustomerInfo one = (DirectCustomerInfo) fill(new DirectCustomerInfo(), company, 'Y');
        // Both customers are put at L00000, so they appear in the update-location lists checked at
        // the end.
        one.setLocationId("L00000");
        String active = ((DirectCustomerInfo) customers.createDirectCustomer(one).getObject()).getDirectCustomerId();
        DirectCustomerInfo two = (DirectCustomerInfo) fill(new DirectCustomerInfo(), "Direct " + uid(), 'N');
        two.setLocationId("L00000");
        String inactive = ((DirectCustomerInfo) customers.createDirectCustomer(two).getObject()).getDirectCustomerId();
        String dealer = create(JISPTestServer.login().getDealerManager(), "Dealer " + uid(), 'Y').getDealerId();

        holds(customers.getAllDirectCustomers(), active, true, inactive, true);
        // These lists hold only type C rows, so the type D dealer made above is left out.
        holds(customers.getDirectCustomers(), active, true, dealer, false);
        holds(customers.getAllActiveDirectCustomer(), active, true, inactive, false);
        holds(customers.getDirectCustomerViews(), active, true, inactive, true);
        holds(customers.getAllDirectCustomerViews(), active, true, dealer, false);
        holds(customers.getAllActiveDirectCustomerViews(), active, true, inactive, false);
        assertEquals(active, ((DirectCustomerViewInfo) single(customers.getAllDirectCustomerViews(list(companyIs(company))))).getDealerId());
        holds(customers.getAllDirectCustomersOfUpdateLocation(), active, true, inactive, true);
        holds(customers.getAllActiveDirectCustomersOfUpdateLocation(), active, true, inactive, false);
    }
}
