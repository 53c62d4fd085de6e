/*
 * Integration tests that drive the invoice, billing, post-billing and proforma code and check the
 * stored rows afterwards. The static helpers build insert statements as strings and send them to
 * an Sql sink. This lets the same fixtures fill either the shared test server (SERVER) or a
 * separate MainDatabase through db::update. Each test inserts rows keyed by ids built from
 * upperCaseUid and calls a manager obtained after login. It then reads the results back with
 * value, number, count and query, filtering by its own ids so rows left by other tests do not
 * interfere. The test server must be started by start before any test runs, and DealerStock and
 * FlatPlan insert their rows as they are constructed.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.count;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.number;
import static jisp.base.server.JISPTestServer.upperCaseUid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import jisp.base.CDInfo;
import jisp.base.DeleteInvoiceException;
import jisp.base.GenerateInvoiceStatInfo;
import jisp.base.IInvoiceManager;
import jisp.base.IPostBillingManager;
import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.InvoiceUnpaidSummaryInfo;
import jisp.base.InvoiceViewInfo;
import jisp.base.PerformaInvoiceDetailInfo;
import jisp.base.PerformaInvoiceInfo;
import jisp.base.PostBillingInfo;
import jisp.base.RateGroupInfo;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Invoices, cards on invoices, invoice generation, the do-invoice run, post billing, proforma
 * invoices and the agents: the managers called over RMI by a logged-in administrator,
 * the mains run as the README says on a database filled first.
 */
class InvoiceTest
{
    /** Numbers for CD serial ids, ten apart for each dealer's stock. */
    private static final AtomicLong CDS = new AtomicLong(1000000000L + System.currentTimeMillis() % 10000000L * 100);

    /** Runs one insert, update or delete on a database. */
    interface Sql
    {
        void run(String sql) throws Exception;
    }

    /**
     * Sends fixture inserts to the shared test server; the main-program tests pass db::update
     * instead, so the same helpers fill their own database.
     */
    private static final Sql SERVER = JISPTestServer::update;

    /**
     * LocalDate.toString gives ISO year-month-day form, so a date written as 2026-03-01 becomes
     * TIMESTAMP '2026-03-01 00:00:00', always at midnight.
     */
    private static String ts(LocalDate date)
    {
        return "TIMESTAMP '" + date + " 00:00:00'";
    }

    // ---- rows --------------------------------------------------------------------------------

    private static double option(String name) throws Exception
    {
        // The value column is cast to String and parsed, so the option must be stored as text
        // holding a decimal number; a non-numeric value throws NumberFormatException.
        return Double.parseDouble((String) value("select value from tbloptions where name = '" + name + "'"));
    }

    private static void service(Sql db, String id) throws Exception
    {
        db.run("insert into tblservice (serviceid, name) values ('" + id + "', 'Service " + id + "')");
    }

    /**
     * The price goes into schemeprice, while fee, bill offset and both expiry counts are zero. The
     * group is active, not promotional, and at location L00000, the same location the invoice
     * headers below use.
     */
    private static void rateGroup(Sql db, String id, String service, double price) throws Exception
    {
        db.run("insert into tblrategroup (rategroupid, name, description, serviceid, active, unlimitedday, expiremonths,"
            + " expiredays, schemeprice, fee, billoffset, createdate, lastmodified, promotional, locationid) values ('" + id
            + "', 'Plan " + id + "', 'Plan " + id + "', '" + service + "', 'Y', 'N', 0, 0, " + price
            + ", 0, 0, sysdate, sysdate, 'N', 'L00000')");
    }

    /** A billing cycle billed on the first day of every month. */
    private static void cycle(Sql db, String id) throws Exception
    {
        // billdays is '1' and billmonths is empty, which is what flatCustomer relies on when it
        // puts every bill date on the 1st.
        db.run("insert into tblbillingcycle (billingcycleid, billingcyclename, billdays, billmonths) values ('" + id
            + "', 'Monthly', '1', '')");
    }

    private static void customer(Sql db, String id) throws Exception
    {
        // The first and last names give the stored ship name "Ann Lee <id>", and the AT1 address
        // supplies the 1 Main Road and Pune values that the customer-invoice test expects the
        // server to copy.
        db.run("insert into tblcustomer (custid, firstname, lastname, username, vip, locationid, createdate,"
            + " allowed_login, active, nodeactivate, totalminute, nightminute, guarantortype) values ('" + id
            + "', 'Ann', 'Lee " + id + "', 'u" + id + "', 'N', 'L00000', sysdate, 1, 'Y', 'N', 0, 0, 'C')");
        db.run("insert into tblcustaddress (custid, addresstypeid, addr1, addr2, zip, city, state, country) values ('"
            + id + "', 'AT1', '1 Main Road', 'Block B', '400001', 'Pune', 'MH', 'India')");
        db.run("insert into tblcustphone (custid, phonetypeid, phnumber) values ('" + id + "', 'PT1', '555-" + id + "')");
    }

    /**
     * lastBilled and nextBill bound the period to bill, pattern is the charge pattern id (C003 for
     * the flat customers here, C002 for usage), and pendFee is the 'Y' or 'N' flag that post
     * billing can filter on.
     */
    private static void custRate(Sql db, String cust, String rateGroup, String cycle, String pattern, double price,
            LocalDate lastBilled, LocalDate nextBill, String pendFee) throws Exception
    {
        db.run("insert into tblcustrate (custid, rategroupid, billingcycleid, lastbilled, nextbill, pendfee, price,"
            + " chargepatternid) values ('" + cust + "', '" + rateGroup + "', '" + cycle + "', " + ts(lastBilled) + ", "
            + ts(nextBill) + ", '" + pendFee + "', " + price + ", '" + pattern + "')");
    }

    private static void invoiceData(Sql db, String id, String cust, String service, String rateGroup, double qty,
            double amount, boolean done) throws Exception
    {
        // done becomes invdone 'Y' or 'N'; every row has uom U01, remark Usage and the same fixed
        // one-month billing window, so only the customer, quantity, amount and flag vary.
        db.run("insert into tblinvoicedata (invoicedataid, custid, serviceid, uomid, qty, amount, invdone, startbilltime,"
            + " stopbilltime, rategroupid, remark) values ('" + id + "', '" + cust + "', '" + service + "', 'U01', " + qty
            + ", " + amount + ", '" + (done ? "Y" : "N") + "', TIMESTAMP '2026-01-01 00:00:00',"
            + " TIMESTAMP '2026-01-31 00:00:00', '" + rateGroup + "', 'Usage')");
    }

    /**
     * The balance starts at zero, so later checks read the net effect directly: a 120 invoice
     * leaves -120, and a 45.5 payment then leaves -74.5.
     */
    private static void account(String id) throws Exception
    {
        JISPTestServer.update("insert into tblaccount (acctid, balance, accounttypeid, active) values ('" + id
            + "', 0, 'A01', 'Y')");
    }

    /**
     * The status and active flag are stored exactly as given; DealerStock passes "M" and "N", and
     * the free-card test passes "G" and "N".
     */
    private static void cd(String serial, String rateGroup, String status, String active) throws Exception
    {
        JISPTestServer.update("insert into tblcdinfo (serialid, rategroupid, status, active, dummy) values ('" + serial
            + "', '" + rateGroup + "', '" + status + "', '" + active + "', 'N')");
    }

    // ---- invoices over RMI -------------------------------------------------------------------

    private static IInvoiceManager invoices() throws Exception
    {
        // Logs in again on each call, so every manager call below goes through a fresh login
        // rather than a cached manager.
        return JISPTestServer.login().getInvoiceManager();
    }

    private static InvoiceDetail line(String serial, String item, String uom, float qty, float price)
    {
        InvoiceDetail detail = new InvoiceDetail();
        detail.setSerialid(serial);
        detail.setItemid(item);
        detail.setDescription("Line " + serial);
        detail.setUomid(uom);
        detail.setQty(qty);
        detail.setPrice(price);
        // The amount is computed here as qty times price in float, so a line of 2 x 50 carries 100
        // and callers never set it separately.
        detail.setAmount(qty * price);
        detail.setType("N");
        detail.setRemark("-");
        detail.setLastmodified(new Date());
        return detail;
    }

    /**
     * Fills every header field except the subtotal and total, which each caller sets to match its
     * lines; customer type D, staff S000000001 and invoice type I01 are the same on every invoice
     * built here.
     */
    private static Invoice invoice(String custId, String account, String service)
    {
        Invoice invoice = new Invoice();
        invoice.setCustid(custId);
        invoice.setAcctID(account);
        invoice.setCustomertype("D");
        invoice.setStaffid("S000000001");
        invoice.setLocationid("L00000");
        invoice.setInvoiceType("I01");
        invoice.setServiceID(service);
        invoice.setInvdate(new Date());
        invoice.setLastmodified(new Date());
        invoice.setShipname("Ship " + custId);
        invoice.setShipaddr1("2 Dock Street");
        invoice.setShipaddr2("Unit 4");
        invoice.setShipcity("Mumbai");
        invoice.setShipstate("MH");
        invoice.setShipzip("400002");
        invoice.setShipcountry("India");
        invoice.setPhone("555-0101");
        return invoice;
    }

    /** A dealer with an account, a rate group of a service and two of its CDs sold to him. */
    private static class DealerStock
    {
        final String dealer = "D" + upperCaseUid();
        final String account = "A" + upperCaseUid();
        final String service = "S" + upperCaseUid();
        final String rateGroup = "G" + upperCaseUid();
        final String cd1;
        final String cd2;

        DealerStock() throws Exception
        {
            // addAndGet(10) hands each DealerStock its own block of ten numbers and uses the first
            // two. If CDS holds N, base is N+10, cd1 is "S"+(N+11) and cd2 is "S"+(N+12), so two
            // stocks in one run never share a CD.
            long base = CDS.addAndGet(10);
            cd1 = "S" + (base + 1);
            cd2 = "S" + (base + 2);
            account(account);
            service(SERVER, service);
            rateGroup(SERVER, rateGroup, service, 50);
            // Both CDs start inactive with status M; after invoicing, the first test expects
            // status I, and after deletion it expects U.
            cd(cd1, rateGroup, "M", "N");
            cd(cd2, rateGroup, "M", "N");
        }

        /** His invoice of the two CDs (line 1, 2 x 50) and an item (line 2, 1 x 20), created over RMI. */
        Invoice createInvoice() throws Exception
        {
            Invoice invoice = invoice(dealer, account, service);
            // The card line's item id is the rate group, and its serial vector names the two CDs
            // that the server binds to the invoice under line serial "1".
            InvoiceDetail cards = line("1", rateGroup, "U15", 2, 50);
            cards.setServiceID(service);
            cards.setSerialIDVector(list(cd1, cd2));
            invoice.addInvoiceDetail(cards);
            invoice.addInvoiceDetail(line("2", "ITEM" + upperCaseUid(), "U07", 1, 20));
            invoice.setSubtotal(120);
            invoice.setTotal(120);
            ResultObject result = invoices().createInvoice(invoice, new Vector(), new Vector());
            // The message carries the server's error code, so a failed creation shows why in the
            // test report.
            assertFalse(result.isError(), "error " + result.getErrorCode());
            return (Invoice) result.getObject();
        }
    }

    private static Invoice read(String invoiceId) throws Exception
    {
        // Asserts that exactly one invoice comes back, so both a missing invoice and a duplicate
        // fail at once instead of the first match being used silently.
        Collection found = invoices().getInvoicesByID(invoiceId);
        assertEquals(1, found.size());
        return (Invoice) found.iterator().next();
    }

    private static Set ids(Collection objects)
    {
        // Reduces the mixed result types of the manager calls to plain ids so that results can be
        // compared as sets. Objects of any other type add nothing, so an unexpected type appears
        // as a missing id rather than as an error.
        Set ids = new HashSet();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (o instanceof Invoice)
            {
                ids.add(((Invoice) o).getInvoiceid());
            }
            else if (o instanceof InvoiceViewInfo)
            {
                ids.add(((InvoiceViewInfo) o).getInvoiceId());
            }
            else if (o instanceof InvoiceUnpaidSummaryInfo)
            {
                ids.add(((InvoiceUnpaidSummaryInfo) o).getInvoiceID());
            }
            else if (o instanceof CDInfo)
            {
                ids.add(((CDInfo) o).getSerialId());
            }
            else if (o instanceof Vector)
            {
                // Row results arrive as Vectors whose first column is taken as the id.
                ids.add(((Vector) o).get(0));
            }
        }
        return ids;
    }

    @BeforeAll
    static void start() throws Exception
    {
        // Runs once before all tests, because every helper that uses SERVER or invoices needs the
        // server up.
        JISPTestServer.start();
    }

    // ---- invoices -------------------------------------------------------------------------

    @Test
    void createsADealersInvoiceOfCardsAndItemsAndReadsItBack() throws Exception
    {
        DealerStock stock = new DealerStock();
        Invoice created = stock.createInvoice();
        String id = created.getInvoiceid();

        // The new invoice id begins with the INVOICE_KEY option value; the id itself is the
        // assertion message.
        assertTrue(id.startsWith((String) value("select value from tbloptions where name = 'INVOICE_KEY'")), id);
        assertEquals(stock.dealer, value("select custid from tblinvoice where invoiceid = '" + id + "'"));
        assertEquals(120, number("select total from tblinvoice where invoiceid = '" + id + "'"), 0.001);
        assertEquals(2, count("from tblinvdetail where invoiceid = '" + id + "'"));
        // the CDs of line 1 go on the invoice, the account is debited and the debit logged, a document made
        assertEquals(2, count("from tblcdinfo where invoiceid = '" + id + "' and invserialid = '1' and status = 'I'"
            + " and dealerid = '" + stock.dealer + "'"));
        // The account opened at zero, so the full 120 total has been debited.
        assertEquals(-120, number("select balance from tblaccount where acctid = '" + stock.account + "'"), 0.001);
        assertEquals("D", value("select transactiontype from tblaccounttransactionlog where reftransactionid = '" + id + "'"));
        assertEquals("A", value("select docstatus from tbldocument where refdocid = '" + id + "'"));
        // the remark of the CD line names its CDs as a range
        assertEquals(stock.cd1 + "-" + stock.cd2.substring(stock.cd2.length() - 4),
            value("select remark from tblinvdetail where invoiceid = '" + id + "' and serialid = '1'"));

        // Reads the invoice back over RMI to check that the details and the CD list survive the
        // round trip, not just the stored rows.
        Invoice read = read(id);
        assertEquals(stock.dealer, read.getCustid());
        assertEquals(2, read.getInvoiceDetails().size());
        for (Iterator it = read.getInvoiceDetails().iterator(); it.hasNext();)
        {
            InvoiceDetail detail = (InvoiceDetail) it.next();
            // Details are matched by their line serial "1", not by a CD serial, to find the card
            // line.
            if (detail.getSerialid().equals("1"))
            {
                // Compared as sets, because the order of the returned serial vector is not fixed
                // by anything here.
                assertEquals(new HashSet(list(stock.cd1, stock.cd2)), new HashSet(detail.getSerialIDVector()));
            }
        }
        assertEquals(value("select value from tbloptions where name = 'INVOICE_KEY'"), invoices().getInvoiceKey(id));
    }

    @Test
    void customersInvoiceShipsToTheCustomerAndMayNotCarryCards() throws Exception
    {
        String cust = "C" + upperCaseUid();
        String account = "A" + upperCaseUid();
        customer(SERVER, cust);
        account(account);

        Invoice invoice = invoice(cust, account, "S00");
        // The ship address is cleared, and although the ship name was set to "Ship <id>", the
        // stored row is expected to carry the customer's own name and address.
        invoice.setShipaddr1(null);
        invoice.addInvoiceDetail(line("1", "ITEM" + upperCaseUid(), "U07", 2, 15));
        invoice.setTotal(30);
        // The result is not checked for an error here; a failed creation would surface as a
        // failure when getObject or getInvoiceid is used.
        Invoice created = (Invoice) invoices().createInvoice(invoice, new Vector(), new Vector()).getObject();
        Vector row = (Vector) JISPTestServer.query("select shipname, shipaddr1, shipcity from tblinvoice"
            + " where invoiceid = '" + created.getInvoiceid() + "'").get(0);
        assertEquals("Ann Lee " + cust, row.get(0));
        assertEquals("1 Main Road", row.get(1));
        assertEquals("Pune", row.get(2));

        // A customer invoice whose line carries a CD serial must be refused; the rate group and
        // serial are made-up ids.
        Invoice withCards = invoice(cust, account, "S00");
        InvoiceDetail cards = line("1", "G" + upperCaseUid(), "U15", 1, 50);
        cards.setSerialIDVector(list("S" + upperCaseUid()));
        withCards.addInvoiceDetail(cards);
        assertTrue(invoices().createInvoice(withCards, new Vector(), new Vector()).isError());
        // The account id is never inserted, so the creation must fail.
        Invoice noAccount = invoice(cust, "A" + upperCaseUid(), "S00");
        noAccount.addInvoiceDetail(line("1", "ITEM" + upperCaseUid(), "U07", 1, 20));
        noAccount.setTotal(20);
        assertTrue(invoices().createInvoice(noAccount, new Vector(), new Vector()).isError());
        // Only the first invoice was stored, so neither refused invoice left a row.
        assertEquals(1, count("from tblinvoice where custid = '" + cust + "'"));
    }

    @Test
    void updatesAnInvoiceAndMovesItsCards() throws Exception
    {
        DealerStock stock = new DealerStock();
        // Reads the invoice back so that its detail objects hold the ids the server stored, which
        // updateInvoice needs to match lines.
        Invoice invoice = read(stock.createInvoice().getInvoiceid());
        for (Iterator it = invoice.getInvoiceDetails().iterator(); it.hasNext();)
        {
            InvoiceDetail detail = (InvoiceDetail) it.next();
            if (detail.getSerialid().equals("1"))
            {
                detail.setQty(1);
                detail.setAmount(50);
                detail.setSerialIDVector(list(stock.cd1));
            }
        }
        invoice.setTotal(70);
        assertFalse(invoices().updateInvoice(invoice, new Vector(), new Vector()).isError());

        String id = invoice.getInvoiceid();
        assertEquals(70, number("select total from tblinvoice where invoiceid = '" + id + "'"), 0.001);
        assertEquals(50, number("select amount from tblinvdetail where invoiceid = '" + id + "' and serialid = '1'"), 0.001);
        // cd1 stays on the invoice while cd2, dropped from the serial vector, loses its invoice
        // id.
        assertEquals(id, value("select invoiceid from tblcdinfo where serialid = '" + stock.cd1 + "'"));
        assertNull(value("select invoiceid from tblcdinfo where serialid = '" + stock.cd2 + "'"));
    }

    @Test
    void deletesAnUnpaidInvoiceAndReleasesItsCards() throws Exception
    {
        DealerStock stock = new DealerStock();
        Invoice invoice = read(stock.createInvoice().getInvoiceid());
        String id = invoice.getInvoiceid();

        // The manager returns error code 1 on a successful delete, as the assertion expects.
        assertEquals(1, invoices().deleteInvoice(invoice).getErrorCode());
        assertEquals(0, count("from tblinvoice where invoiceid = '" + id + "'"));
        assertEquals(0, count("from tblinvdetail where invoiceid = '" + id + "'"));
        // Both CDs are released: they have no invoice id and status U.
        assertEquals(2, count("from tblcdinfo where (serialid = '" + stock.cd1 + "' or serialid = '" + stock.cd2
            + "') and invoiceid is null and status = 'U'"));
        // The document row is kept but marked D instead of being removed.
        assertEquals("D", value("select docstatus from tbldocument where refdocid = '" + id + "'"));
    }

    @Test
    void refusesToDeleteAPaidInvoiceOrOneWithRegisteredCardsOrReturnedGoods() throws Exception
    {
        DealerStock stock = new DealerStock();
        Invoice created = stock.createInvoice();
        String id = created.getInvoiceid();

        // Making cd1 active with status A is what makes the delete report "registered".
        JISPTestServer.update("update tblcdinfo set active = 'Y', status = 'A' where serialid = '" + stock.cd1 + "'");
        DeleteInvoiceException registered = assertThrows(DeleteInvoiceException.class,
            () -> invoices().deleteInvoice(read(id)));
        assertTrue(registered.getMessage().contains("registered"), registered.getMessage());

        // A sales-return quantity is put on the item line, and cd1 is put back to its invoiced
        // state, so that only the return blocks the next delete.
        JISPTestServer.update("update tblinvdetail set srqty = 1 where invoiceid = '" + id + "' and serialid = '2'");
        JISPTestServer.update("update tblcdinfo set active = 'N', status = 'I' where serialid = '" + stock.cd1 + "'");
        DeleteInvoiceException returned = assertThrows(DeleteInvoiceException.class,
            () -> invoices().deleteInvoice(read(id)));
        assertTrue(returned.getMessage().contains("salesreturn"), returned.getMessage());

        // After a payment of 10, srqty is still 1, yet the refusal message is expected to name the
        // payment.
        assertEquals(1, invoices().doInvoicePayment(id, stock.account, 10f, "cash"));
        DeleteInvoiceException paid = assertThrows(DeleteInvoiceException.class,
            () -> invoices().deleteInvoice(read(id)));
        assertTrue(paid.getMessage().contains("payment"), paid.getMessage());
        // After all three refusals the invoice is still stored.
        assertEquals(1, count("from tblinvoice where invoiceid = '" + id + "'"));
    }

    @Test
    void findsInvoicesByIdCustomerDealerTypeServiceAndPayment() throws Exception
    {
        DealerStock stock = new DealerStock();
        Invoice created = stock.createInvoice();
        String id = created.getInvoiceid();
        IInvoiceManager manager = invoices();

        assertTrue(ids(manager.getAllInvoices()).contains(id));
        assertTrue(ids(manager.getAllInvoiceViews()).contains(id));
        assertTrue(ids(manager.getAllInvoicesOfUpdateLocation()).contains(id));
        assertEquals(Set.of(id), ids(manager.getInvoicesByID(list(id))));
        assertEquals(Set.of(id), ids(manager.getInvoicesByCustomerID(list(stock.dealer))));
        // A window from now to now still returns the invoice, while one at the epoch (Date(0))
        // returns none.
        assertEquals(Set.of(id), ids(manager.getInvoicesByCustomerID(list(stock.dealer), new Date(), new Date())));
        assertEquals(Set.of(), ids(manager.getInvoicesByCustomerID(list(stock.dealer), new Date(0), new Date(0))));
        assertEquals(Set.of(id), ids(manager.getInvoicesByDealerId(list(stock.dealer))));
        assertTrue(ids(manager.getInvoicesByType("I01")).contains(id));
        assertTrue(ids(manager.getInvoiceViewsByType("I01")).contains(id));
        // Filtering by the type I04 excludes this I01 invoice.
        assertFalse(ids(manager.getInvoiceViewsByType("I04")).contains(id));
        assertTrue(ids(manager.getInvoiceViewByService(list(stock.service))).contains(id));
        // Only the rate group that exists comes back; the made-up "X" id yields nothing.
        assertEquals(Set.of(stock.rateGroup), ids(manager.getItemStatusforInvoiceDetails(list(stock.rateGroup, "X" + upperCaseUid()))));

        // unpaid until paid in full
        assertTrue(ids(manager.getInvoicesForPayment()).contains(id));
        assertTrue(ids(manager.getInvoicesForPaymentForUpdateLocation()).contains(id));
        assertEquals(Set.of(id), ids(manager.getUnpaidInvoicesByCustomerId(list(stock.dealer))));
        // Paying 120, the full total, takes the invoice off both unpaid lists checked below.
        assertEquals(1, manager.doInvoicePayment(id, stock.account, 120f, "paid in full"));
        assertFalse(ids(manager.getInvoicesForPayment()).contains(id));
        assertEquals(Set.of(), ids(manager.getUnpaidInvoicesByCustomerId(list(stock.dealer))));
    }

    @Test
    void recordsAPaymentAgainstAnInvoice() throws Exception
    {
        DealerStock stock = new DealerStock();
        String id = stock.createInvoice().getInvoiceid();

        // Returns 1 on success; paid becomes 45.5 and the balance becomes -120 + 45.5 = -74.5.
        assertEquals(1, invoices().doInvoicePayment(id, stock.account, 45.5f, "cheque 12"));
        assertEquals(45.5, number("select paid from tblinvoice where invoiceid = '" + id + "'"), 0.001);
        assertEquals(-74.5, number("select balance from tblaccount where acctid = '" + stock.account + "'"), 0.001);
        // The payment is logged as a C transaction referencing the invoice with reference type P,
        // carrying the amount and the comment given.
        Vector log = (Vector) JISPTestServer.query("select amount, transcomment from tblaccounttransactionlog"
            + " where reftransactionid = '" + id + "' and transactiontype = 'C' and reftransactiontype = 'P'").get(0);
        assertEquals(45.5, ((Number) log.get(0)).doubleValue(), 0.001);
        assertEquals("cheque 12", log.get(1));
    }

    // ---- cards on invoices ----------------------------------------------------------------

    @Test
    void listsTheCardsOfAnInvoiceAndTheCardsFreeForOne() throws Exception
    {
        DealerStock stock = new DealerStock();
        String id = stock.createInvoice().getInvoiceid();
        String free = "F" + upperCaseUid();
        // A CD of the same rate group with status G, inactive and on no invoice.
        cd(free, stock.rateGroup, "G", "N");
        IInvoiceManager manager = invoices();

        assertEquals(Set.of(stock.cd1, stock.cd2), ids(manager.getInvoiceCDList(id, "1")));
        assertEquals(Set.of(stock.cd1, stock.cd2), ids(manager.getCDForInvoice(stock.rateGroup, id, "1")));
        // With the active flag "N" both inactive invoiced CDs match; with "Y" none do.
        assertEquals(Set.of(stock.cd1, stock.cd2), ids(manager.getActiveDeactiveCDForInvoice(id, "1", stock.rateGroup, "N")));
        assertEquals(Set.of(), ids(manager.getActiveDeactiveCDForInvoice(id, "1", stock.rateGroup, "Y")));
        // Only the free CD is returned; the two already on the invoice are left out.
        assertEquals(Set.of(free), ids(manager.getInactiveCDForInvoice(stock.rateGroup, null, false)));
        CDInfo cd = (CDInfo) manager.getCDInfoByID(list(stock.cd1)).iterator().next();
        assertEquals(id, cd.getInvoiceId());
        // The status is read as a char, and the invoiced CD carries 'I'.
        assertEquals('I', cd.getStatus());
        Collection rateGroups = manager.getRateGroupForInvoice(stock.rateGroup);
        assertEquals(stock.service, ((RateGroupInfo) rateGroups.iterator().next()).getServiceID());
    }

    // ---- invoice generation ---------------------------------------------------------------

    /** The options, a service, its rate group at 200 and a billing cycle, for flat charge customers. */
    private static class FlatPlan
    {
        final Sql db;
        final String service = "S" + upperCaseUid();
        final String rateGroup = "G" + upperCaseUid();
        final String cycle = "B" + upperCaseUid();

        FlatPlan(Sql db) throws Exception
        {
            this.db = db;
            service(db, service);
            rateGroup(db, rateGroup, service, 200);
            cycle(db, cycle);
        }

        /** A flat charge customer of the rate group whose bill (on the 1st of each month) is due, or not yet. */
        String flatCustomer(boolean due) throws Exception
        {
            String cust = "C" + upperCaseUid();
            customer(db, cust);
            // If today is the 17th, the due customer has lastbilled on the 1st of last month and
            // nextbill on the 1st of this month. The other customer's nextbill is the 1st of next
            // month, so it is not yet reached.
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            LocalDate next = due ? first : first.plusMonths(1);
            custRate(db, cust, rateGroup, cycle, "C003", 200, next.minusMonths(1), next, "Y");
            return cust;
        }
    }

    @Test
    void generatesTheFlatChargeInvoicesOfTheDueCustomersOfAService() throws Exception
    {
        FlatPlan plan = new FlatPlan(SERVER);
        String due = plan.flatCustomer(true);
        String notDue = plan.flatCustomer(false);

        // Returns the number of invoices made: 1, because only the due customer is billed.
        assertEquals(1, invoices().generateInvoice(plan.service));

        // The taxes are percentages of the 200 subtotal; if TAX1 were 10, the taxes column would
        // hold 200 * 10 / 100 = 20, added to the total with TAX2's share.
        double tax1 = option("TAX1");
        double tax2 = option("TAX2");
        Vector row = (Vector) JISPTestServer.query("select invoiceid, subtotal, taxes, taxes2, total, invoicetypeid,"
            + " invcomment from tblinvoice where custid = '" + due + "'").get(0);
        assertEquals(200, ((Number) row.get(1)).doubleValue(), 0.01);
        assertEquals(200 * tax1 / 100, ((Number) row.get(2)).doubleValue(), 0.01);
        assertEquals(200 * tax2 / 100, ((Number) row.get(3)).doubleValue(), 0.01);
        assertEquals(200 + 200 * (tax1 + tax2) / 100, ((Number) row.get(4)).doubleValue(), 0.01);
        // Generated invoices are of type I02, unlike the I01 invoices created over RMI.
        assertEquals("I02", row.get(5));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The comment names the billed period, from the 1st of last month to the 1st of this month
        // in dd/MM/yyyy form, and then the previous unpaid amount after a "|" separator.
        assertTrue(((String) row.get(6)).startsWith("Invoice from " + first.minusMonths(1).format(format) + " to "
            + first.format(format) + "|Previous unpaid amount: "), (String) row.get(6));
        Vector line = (Vector) JISPTestServer.query("select amount, qty, uomid, itemid from tblinvdetail where invoiceid = '"
            + row.get(0) + "'").get(0);
        assertEquals(200, ((Number) line.get(0)).doubleValue(), 0.01);
        // A flat-charge line uses uom U07 and the rate group as its item.
        assertEquals("U07", line.get(2));
        assertEquals(plan.rateGroup, line.get(3));
        // the rate is billed up to its bill date, and next billed a cycle on
        assertEquals(java.sql.Timestamp.valueOf(first.atStartOfDay()),
            value("select lastbilled from tblcustrate where custid = '" + due + "'"));
        assertEquals(java.sql.Timestamp.valueOf(first.plusMonths(1).atStartOfDay()),
            value("select nextbill from tblcustrate where custid = '" + due + "'"));
        // The customer whose bill is not due gets no invoice.
        assertEquals(0, count("from tblinvoice where custid = '" + notDue + "'"));

        // once billed, the customer is not due again
        assertEquals(0, invoices().generateInvoice(plan.service));
    }

    @Test
    void generatesInvoicesForServicesAndCountsThem() throws Exception
    {
        FlatPlan plan = new FlatPlan(SERVER);
        String first = plan.flatCustomer(true);
        String second = plan.flatCustomer(true);
        // a usage rate group made over RMI (100 to 900), and its customers of 30 and 50 hours at 20 due
        RateGroupInfo usage = new RateGroupInfo();
        usage.setRateGroupName("Usage" + upperCaseUid());
        usage.setServiceID(plan.service);
        usage.setActive(true);
        usage.setChargePatternID("C002");
        usage.setBillingCycleID(plan.cycle);
        usage.setMinAllowedAmount(100);
        usage.setMaxAllowedAmount(900);
        // The rate group is created through the rate group manager so its id comes from the
        // server; min 100 and max 900 bound the usage amounts.
        String group = ((RateGroupInfo) JISPTestServer.billing().getRateGroupManager().createRateGroup(usage)
            .getObject()).getRateGroupID();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        String[] users = {"C" + upperCaseUid(), "C" + upperCaseUid()};
        for (int i = 0; i < 2; i++)
        {
            customer(SERVER, users[i]);
            // Usage customers have price 0, pattern C002 and pending fee N, and are due on this
            // month's 1st like the flat ones.
            custRate(SERVER, users[i], group, plan.cycle, "C002", 0, month.minusMonths(1), month, "N");
            // The first customer's row has qty 30.5 and amount 600, the second's qty 50 and amount
            // 1000. Both cover a window from nine to two days before the month's 1st.
            SERVER.run("insert into tblinvoicedata (invoicedataid, custid, serviceid, uomid, qty, amount, invdone,"
                + " startbilltime, stopbilltime, rategroupid, remark) values ('I" + users[i] + "', '" + users[i] + "', '"
                + plan.service + "', 'U01', " + (i == 0 ? "30.5" : "50") + ", " + (600 + 400 * i) + ", 'N', " + ts(month.minusDays(9))
                + ", " + ts(month.minusDays(2)) + ", '" + group + "', 'Usage')");
        }

        GenerateInvoiceStatInfo stat = invoices().generateInvoices(list(plan.service));

        // 4 = the two due flat customers plus the two usage customers.
        assertEquals(4, stat.getInvoiceCount());
        // 600 lies within 100 to 900 and is kept, whereas the 1000 of usage is expected to be
        // billed as 900, the group's maximum.
        assertEquals(600, number("select subtotal from tblinvoice where custid = '" + users[0] + "'"), 0.01);
        assertEquals(900, number("select subtotal from tblinvoice where custid = '" + users[1] + "'"), 0.01);
        // The fractional quantity 30.5 is kept on the invoice line, not rounded.
        assertEquals(30.5, number("select max(d.qty) from tblinvdetail d, tblinvoice i where d.invoiceid = i.invoiceid"
            + " and i.custid = '" + users[0] + "'"), 0.001);
        // The usage row is marked done once invoiced.
        assertEquals(1, count("from tblinvoicedata where custid = '" + users[0] + "' and invdone = 'Y'"));
        // The reported amount equals the sum of the totals of all four invoices, taxes included.
        assertEquals(number("select sum(total) from tblinvoice where custid in ('" + first + "', '" + second + "', '"
            + users[0] + "', '" + users[1] + "')"), stat.getInvoiceAmount(), 0.01);
        // An empty service list generates nothing.
        assertEquals(0, invoices().generateInvoices(new Vector()).getInvoiceCount());
    }

    // ---- the do-invoice run ---------------------------------------------------------------

    /** Two customers with usage not yet invoiced (the first's in two rows), a third whose usage was invoiced. */
    private static String[] usage(Sql db) throws Exception
    {
        String service = "S" + upperCaseUid();
        String rateGroup = "G" + upperCaseUid();
        service(db, service);
        rateGroup(db, rateGroup, service, 0);
        String[] custs = {"C" + upperCaseUid(), "C" + upperCaseUid(), "C" + upperCaseUid()};
        for (int i = 0; i < custs.length; i++)
        {
            customer(db, custs[i]);
        }
        invoiceData(db, "I" + upperCaseUid(), custs[0], service, rateGroup, 2, 20, false);
        invoiceData(db, "I" + upperCaseUid(), custs[0], service, rateGroup, 3, 30, false);
        invoiceData(db, "I" + upperCaseUid(), custs[1], service, rateGroup, 1, 15, false);
        invoiceData(db, "I" + upperCaseUid(), custs[2], service, rateGroup, 1, 99, true);
        return custs;
    }

    @Test
    void doInvoiceInvoicesTheUsageNotYetInvoicedAndOnlyThat() throws Exception
    {
        String[] custs = usage(SERVER);

        // Returns 2: one invoice each for the first two customers, none for the third, whose only
        // row is already done.
        assertEquals(2, JISPTestServer.billing().getDoInvoiceManager().doInvoice());

        Vector row = (Vector) JISPTestServer.query("select tblinvoice.invoiceid, tblinvoice.total, tblinvdetail.qty,"
            + " tblinvdetail.amount, invoicetypeid, datediff('DAY', invdate, duedate) from tblinvoice, tblinvdetail"
            + " where tblinvoice.invoiceid = tblinvdetail.invoiceid and tblinvoice.custid = '" + custs[0] + "'").get(0);
        // The first customer's two rows (2 for 20 and 3 for 30) are expected on one line of qty 5
        // and amount 50.
        assertEquals(50, ((Number) row.get(1)).doubleValue(), 0.01);
        assertEquals(5, ((Number) row.get(2)).doubleValue(), 0.01);
        assertEquals(50, ((Number) row.get(3)).doubleValue(), 0.01);
        // Both are compared as one list: the type must be I02, and the days from invoice date to
        // due date must equal the DUE_DAYS_AUTO_GENERATED option.
        assertEquals(list("I02", option("DUE_DAYS_AUTO_GENERATED")), list(row.get(4), ((Number) row.get(5)).doubleValue()));
        assertTrue(ids(invoices().getAllInvoices()).contains(row.get(0)) && ids(invoices().getAllInvoiceViews()).contains(row.get(0)));
        // Both usage rows are marked done and point to the new invoice.
        assertEquals(2, count("from tblinvoicedata where custid = '" + custs[0] + "' and invdone = 'Y' and invoiceid = '"
            + row.get(0) + "'"));
        assertEquals(1, count("from tblinvoice where custid = '" + custs[1] + "'"));
        assertEquals(0, count("from tblinvoice where custid = '" + custs[2] + "'"));
        // No undone usage remains for the two invoiced customers.
        assertEquals(0, count("from tblinvoicedata where invdone = 'N' and (custid = '" + custs[0] + "' or custid = '"
            + custs[1] + "')"));
        // one row of usage: one invoice
        JISPTestServer.update("insert into tblinvoicedata (invoicedataid, custid, serviceid, uomid, qty, amount, invdone,"
            + " startbilltime, stopbilltime, rategroupid, remark) select 'N' || invoicedataid, custid, serviceid, uomid, qty,"
            + " amount, 'N', startbilltime, stopbilltime, rategroupid, remark from tblinvoicedata where custid = '" + custs[1] + "'");
        // The insert above copied the second customer's done rows as new undone rows, their ids
        // prefixed with "N". That single customer's usage yields exactly one invoice.
        assertEquals(1, JISPTestServer.billing().getDoInvoiceManager().doInvoice());
    }

    // ---- post billing ---------------------------------------------------------------------

    @Test
    void postBillingBuildsAStatementOfTheRatesOfACustomer() throws Exception
    {
        String service = "S" + upperCaseUid();
        String cheap = "G" + upperCaseUid();
        String dear = "G" + upperCaseUid();
        String cust = "C" + upperCaseUid();
        service(SERVER, service);
        rateGroup(SERVER, cheap, service, 30);
        rateGroup(SERVER, dear, service, 70);
        customer(SERVER, cust);
        LocalDate today = LocalDate.now();
        // The cheap rate has pending fee Y and the dear one N; both are dated today.
        custRate(SERVER, cust, cheap, "B0", "C003", 30, today, today, "Y");
        custRate(SERVER, cust, dear, "B0", "C003", 70, today, today, "N");
        IPostBillingManager manager = JISPTestServer.login().getPostBillingManager();

        // With no pending fee filter, the statement covers both rates: 30 + 70 = 100 over two
        // items.
        Collection all = (Collection) manager.generateStatements(list(cust), null, 1, null, null).getObject();
        assertEquals(1, all.size());
        PostBillingInfo statement = (PostBillingInfo) all.iterator().next();
        assertEquals(cust, statement.getCustomerId());
        assertEquals(100, statement.getAmount(), 0.01);
        assertEquals(2, statement.getItemCount());

        // only the rates with the pending fee status asked for
        statement = (PostBillingInfo) ((Collection) manager.generateStatements(list(cust), "Y", 1, null, null).getObject())
            .iterator().next();
        // Filtering on "Y" keeps only the cheap rate: 30 over one item.
        assertEquals(30, statement.getAmount(), 0.01);
        assertEquals(1, statement.getItemCount());
        // Building statements stores no invoice.
        assertEquals(0, count("from tblinvoice where custid = '" + cust + "'"));
    }

    // ---- proforma invoices ----------------------------------------------------------------

    @Test
    void storesAndReadsAProformaInvoiceWithItsLines() throws Exception
    {
        // The helper is used directly with an agent context, not through a manager over RMI.
        PerformaInvoiceHelper helper = new PerformaInvoiceHelper(new ContextProvider().getAgentContext());
        PerformaInvoiceInfo proforma = new PerformaInvoiceInfo();
        String cust = "C" + upperCaseUid();
        proforma.setCustid(cust);
        proforma.setShipname("Ann");
        proforma.setLocationid("L00000");
        proforma.setInvdate(new Date());
        proforma.setTotal(66f);
        PerformaInvoiceDetailInfo line = new PerformaInvoiceDetailInfo();
        line.setSerialid("1");
        line.setItemid("ITEM1");
        line.setQty(3);
        line.setPrice(22);
        line.setAmount(66);
        proforma.setPinvoiceDetails(list(line));

        assertFalse(helper.insert(proforma).isError());

        // insert sets the new id on the object passed in, and that id begins with INVOICE_KEY
        // followed by "P".
        String id = proforma.getPinvoiceId();
        assertTrue(id.startsWith(value("select value from tbloptions where name = 'INVOICE_KEY'") + "P"), id);
        PerformaInvoiceInfo read = (PerformaInvoiceInfo) helper.getPerformaInvoiceByID(id).iterator().next();
        assertEquals(cust, read.getCustid());
        assertEquals(66, read.getTotal(), 0.01);
        PerformaInvoiceDetailInfo readLine = (PerformaInvoiceDetailInfo) read.getPinvoiceDetails().iterator().next();
        assertEquals("ITEM1", readLine.getItemid());
        assertEquals(3, readLine.getQty(), 0.01);
        // Exactly one detail row is stored for the single line.
        assertEquals(1, count("from tblpinvdetail where pinvoiceid = '" + id + "'"));
    }

    // ---- mains -------------------------------------------------------------------------------

    @Test
    void doInvoiceServiceMainBesideTheServerInvoicesTheUsageNotYetInvoiced() throws Exception
    {
        MainDatabase db = MainDatabase.served();
        // The fixtures go into the main program's own database through its update method.
        String[] custs = usage(db::update);

        // The server process runs only while the main does, and it is destroyed once the output is
        // collected.
        Process server = db.startServer();
        String out = db.run(DoInvoiceService.class);
        server.destroy();

        assertTrue(out.contains("Stopped Do Invoice Service Successfully..."), out);
        assertEquals(50, ((Number) db.value("select total from tblinvoice where custid = '" + custs[0] + "'")).doubleValue(), 0.01);
        assertEquals(15, ((Number) db.value("select total from tblinvoice where custid = '" + custs[1] + "'")).doubleValue(), 0.01);
        assertNull(db.value("select invoiceid from tblinvoice where custid = '" + custs[2] + "'"));
        // No undone usage is left in that database, so the third customer's row, already done, is
        // untouched.
        assertEquals(0, ((Number) db.value("select count(*) from tblinvoicedata where invdone = 'N'")).intValue());
    }

    @Test
    void threadedAgentRunsTheInvoiceAgentInThreads() throws Exception
    {
        MainDatabase db = new MainDatabase();
        String[] custs = new String[4];
        FlatPlan plan = new FlatPlan(db::update);
        // Three due flat customers and one whose bill falls next month.
        for (int i = 0; i < 3; i++)
        {
            custs[i] = plan.flatCustomer(true);
        }
        custs[3] = plan.flatCustomer(false);

        // Passes the helper's class name and the argument "2" to the main, which returns its
        // output.
        String out = db.run(ThreadedAgent.class, InvoiceAgentHelper.class.getName(), "2");

        assertTrue(out.contains("Total Time taken"), out);
        for (int i = 0; i < 3; i++)
        {
            // Each due customer gets exactly one invoice; the output is the message, so a failure
            // shows what the run printed.
            assertEquals(1, ((Number) db.value("select count(*) from tblinvoice where custid = '" + custs[i] + "'")).intValue(), out);
        }
        // The customer who is not due gets no invoice.
        assertEquals(0, ((Number) db.value("select count(*) from tblinvoice where custid = '" + custs[3] + "'")).intValue());
    }

    @Test
    void threadedAgentRecordsTheRunOfTheDefaultAgent() throws Exception
    {
        MainDatabase db = new MainDatabase();

        String out = db.run(ThreadedAgent.class, DefaultAgentHelper.class.getName(), "1");

        assertTrue(out.contains("Agent Process Elapsed Time"), out);
        // Exactly one history row must end with status Y and a stop time set.
        assertEquals(1, ((Number) db.value("select count(*) from tblagentrunhistory where agentstatus = 'Y'"
            + " and agentstoptime is not null")).intValue(), out);
    }

    @Test
    void invoiceHelperMainPrintsTheUnpaidAmountsOfItsCustomers() throws Exception
    {
        MainDatabase db = new MainDatabase();
        // C000000007 owes 60 on INV1 and 10 on INV2, 70 in all. C000000009 paid its 50 in full,
        // and C000000011 owes 80 on INV4.
        db.update("insert into tblinvoice (invoiceid, custid, total, paid) values ('INV1', 'C000000007', 100, 40)",
            "insert into tblinvoice (invoiceid, custid, total, paid) values ('INV2', 'C000000007', 10, 0)",
            "insert into tblinvoice (invoiceid, custid, total, paid) values ('INV3', 'C000000009', 50, 50)",
            "insert into tblinvoice (invoiceid, custid, total, paid) values ('INV4', 'C000000011', 80, 0)");

        String out = db.run(InvoiceHelper.class);

        assertTrue(out.contains("Main method called"), out);
        // The output must show 70 and 0 for the first two customers, and must not mention
        // C000000011 at all.
        assertTrue(out.contains("C000000007=70"), out);
        assertTrue(out.contains("C000000009=0"), out);
        assertFalse(out.contains("C000000011"), out);
        assertTrue(out.contains("Exiting from InvoiceHelper Main Method."), out);
    }
}
