package jisp.base.server;

import static jisp.base.server.JISPTestServer.criterion;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.number;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eleclipse.util.ResultObject;

import java.nio.file.Path;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jisp.base.AccountTransactionLogInfo;
import jisp.base.IPaymentManager;
import jisp.base.ISalesReturnManager;
import jisp.base.InvalidSalesReturnException;
import jisp.base.InvoiceUnpaidSummaryInfo;
import jisp.base.PaymentInfo;
import jisp.base.PaymentInvoiceRelationInfo;
import jisp.base.SalesReturnDetailInfo;
import jisp.base.SalesReturnInfo;
import jisp.base.SearchCriteriaInfo;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Payments, sales returns, settlement and account transactions. Invoices, CDs, customers
 * and rate groups are other managers' rows: the tests insert them where these jobs only read them.
 */
class PaymentTest
{
    private static double paid(String invoice) throws Exception
    {
        return number("select paid from tblinvoice where invoiceid = '" + invoice + "'");
    }

    /** The values of a getter of each object. */
    private static Set ids(Collection objects, String getter) throws Exception
    {
        // A set, so duplicates collapse and order does not matter; the getter must be a public
        // no-argument method, or reflection throws.
        Set ids = new HashSet();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            ids.add(o.getClass().getMethod(getter).invoke(o));
        }
        return ids;
    }

    /**
     * The invoice row is written directly with nothing paid; the uid keeps tests apart in a shared
     * database.
     */
    private static String invoice(String customer, double total) throws Exception
    {
        String id = "I" + uid();
        JISPTestServer.update("insert into tblinvoice (invoiceid, custid, shipname, total, paid, invdate, invoicetypeid)"
            + " values ('" + id + "', '" + customer + "', 'Ship " + customer + "', " + total + ", 0, sysdate, 'I01')");
        return id;
    }

    /**
     * The credit argument is the credit amount; status 'F' is cleared and 'U' uncleared, as the
     * cheque test shows.
     */
    private static PaymentInfo payment(String customer, String type, double paid, double credit, char status)
    {
        PaymentInfo p = new PaymentInfo();
        p.setCustId(customer);
        p.setName("Payer " + customer);
        p.setPaymentType(type);
        p.setTransactionType("PY");
        p.setPaid((float) paid);
        p.setAmount(credit);
        p.setPayStatus(status);
        p.setPayDate(new Date());
        p.setCreateDate(new Date());
        p.setBankId("B000");
        return p;
    }

    private static PaymentInvoiceRelationInfo relation(String invoice, double amount)
    {
        PaymentInvoiceRelationInfo r = new PaymentInvoiceRelationInfo();
        r.setInvoiceId(invoice);
        r.setAmount(amount);
        return r;
    }

    /** Creates the payment over RMI and returns it with its new id. */
    private static PaymentInfo create(IPaymentManager payments, PaymentInfo p, PaymentInvoiceRelationInfo... relations)
        throws Exception
    {
        // The cast makes the array itself the argument list, so each relation becomes one element;
        // with no relations the list is empty.
        ResultObject result = payments.createPayment(list(p), list((Object[]) relations));
        // In these tests an error code of 1 means success, and -1 means refused.
        assertEquals(1, result.getErrorCode());
        return (PaymentInfo) result.getObject();
    }

    @Test
    void paymentsPayOneOrSeveralInvoicesAndAreFoundByEachQuery() throws Exception
    {
        IPaymentManager payments = JISPTestServer.login().getPaymentManager();
        String customer = "C" + uid();
        String one = invoice(customer, 100);
        String two = invoice(customer, 50);
        String three = invoice(customer, 80);
        String unpaid = invoice(customer, 70);

        PaymentInfo first = payment(customer, "Cash", 100, 0, 'F');
        // A fixed day in the past lets getPaymentByPayDate find this payment on that day while the
        // last-24-hours query below excludes it.
        first.setPayDate(Timestamp.valueOf("2003-04-05 10:00:00"));
        first.setReferenceInvoices(one);
        // The count is read before and after, so audit rows from other tests or earlier runs do
        // not matter; the activity text carries the amount as a double, "100.0".
        String audit = "select count(*) from tblsysaudit where activity = 'Payment of amount 100.0 and type Cash created.'";
        double audits = number(audit);
        first = create(payments, first, relation(one, 100));
        assertEquals(audits + 1, number(audit));
        // Of the 150 paid, 50 + 60 = 110 goes to invoices and 40 stays as credit, which is why
        // this payment alone is found by getCreditPaymentForCustomer.
        PaymentInfo second = create(payments, payment(customer, "Cash", 150, 40, 'F'), relation(two, 50), relation(three, 60));
        assertTrue(first.getPaymentId().startsWith((String) value("select value from tbloptions where name = 'PAYMENT_KEY'")));
        assertEquals(100, paid(one));
        assertEquals(50, paid(two));
        assertEquals(60, paid(three));
        assertEquals(list(list("A", "D003")), JISPTestServer.query("select docstatus, doctypeid from tbldocument where refdocid = '"
            + second.getPaymentId() + "'"));
        assertEquals("admin", value("select s.loginname from tblpayment p, tblstaff s where p.staffid = s.staffid and p.paymentid = '"
            + second.getPaymentId() + "'"));

        Set both = new HashSet(list(first.getPaymentId(), second.getPaymentId()));
        // getAllPayments also holds other tests' payments, hence containsAll rather than equality.
        assertTrue(ids(payments.getAllPayments(), "getPaymentId").containsAll(both));
        SearchCriteriaInfo byCustomer = criterion("tblpayment.custid", "=", customer);
        assertEquals(both, ids(payments.getPaymentByCondition(list(byCustomer)), "getPaymentId"));
        assertEquals(both, ids(payments.getPaymentInfoByCustomerId(list(customer)), "getPaymentId"));
        // The range covers the last 86400000 ms, which is 24 hours.
        assertEquals(Set.of(second.getPaymentId()), ids(payments.getPaymentInfoByCustomerId(list(customer),
            new Date(System.currentTimeMillis() - 86400000L), new Date()), "getPaymentId"));
        Collection onDay = payments.getPaymentByPayDate(Timestamp.valueOf("2003-04-05 00:00:00"));
        assertTrue(ids(onDay, "getPaymentId").contains(first.getPaymentId()));
        assertTrue(!ids(onDay, "getPaymentId").contains(second.getPaymentId()));
        assertEquals(Set.of(first.getPaymentId()), ids(payments.getPaymentInfoByInvoiceId(list(one)), "getPaymentId"));
        assertEquals(Set.of(second.getPaymentId()), ids(payments.getAllPaymentByInvoiceId(list(three)), "getPaymentId"));

        assertEquals(Set.of(two, three), ids(payments.getInvoicesByPayment(list(second)), "getInvoiceid"));
        assertEquals(Set.of(two, three), ids(payments.getPaymentInvoiceRelationByPaymentID(second.getPaymentId()), "getInvoiceId"));
        Collection summary = payments.getInvoiceSummaryByInvoicePaymentRelation(second.getPaymentId(), three);
        InvoiceUnpaidSummaryInfo s = (InvoiceUnpaidSummaryInfo) summary.iterator().next();
        // Values come back as floats; the unpaid part is 80 - 60 = 20.
        assertEquals(list(three, 80f, 60f, 20f), list(s.getInvoiceID(), s.getTotalAmount(), s.getPaidAmount(), s.getUnpaidAmount()));
        assertEquals(Set.of(second.getPaymentId()), ids(payments.getCreditPaymentForCustomer(list(customer)), "getPaymentId"));

        // invoices still to pay: the one paid in part (by what its payments give) and the one without payment
        Collection open = payments.getUnpaidInvoicesWithUnClearPayment(customer, null);
        // Invoices one and two are fully paid and so are not open.
        assertEquals(Set.of(three, unpaid), ids(open, "getInvoiceID"));
    }

    @Test
    void chequePaysItsInvoiceWhenClearedAndIsReversedUpdatedAndDeleted() throws Exception
    {
        IPaymentManager payments = JISPTestServer.login().getPaymentManager();
        String customer = "C" + uid();
        String invoice = invoice(customer, 90);
        // A payment with no payment info is refused.
        assertEquals(-1, payments.createPayment(new Vector(), new Vector()).getErrorCode());
        // Status 'U' is uncleared: the invoice stays unpaid until clearPayment.
        PaymentInfo cheque = create(payments, payment(customer, "Cheque", 90, 0, 'U'), relation(invoice, 90));
        assertEquals(0, paid(invoice));
        assertEquals(1, payments.clearPayment(list(cheque)).getErrorCode());
        assertEquals(90, paid(invoice));
        String row = "select paymentstatus, receiptdate is not null, reverseddate is not null from tblpayment"
            + " where paymentid = '";
        assertEquals(list(list("F", true, false)), JISPTestServer.query(row + cheque.getPaymentId() + "'"));
        // A cheque with no relations is pure credit, and it can be cleared too.
        PaymentInfo advance = create(payments, payment(customer, "Cheque", 90, 90, 'U'));
        assertEquals(1, payments.clearPayment(list(advance)).getErrorCode());
        assertEquals("F", value("select paymentstatus from tblpayment where paymentid = '" + advance.getPaymentId() + "'"));

        // a cleared payment is taken back from its invoice; one not cleared had not paid it
        assertEquals(1, payments.reversePayment(list(cheque.getPaymentId())));
        assertEquals(0, paid(invoice));
        assertEquals(list(list("R", true, true)), JISPTestServer.query(row + cheque.getPaymentId() + "'"));
        // This uncleared payment never reached the invoice, so reversing it leaves paid at 0 but
        // still marks it 'R'.
        PaymentInfo open = create(payments, payment(customer, "Cheque", 40, 0, 'U'), relation(invoice, 40));
        assertEquals(1, payments.reversePayment(list(open.getPaymentId())));
        assertEquals(0, paid(invoice));
        assertEquals("R", value("select paymentstatus from tblpayment where paymentid = '" + open.getPaymentId() + "'"));

        // updatePaymentAmount stores the previous credit as the credit amount, and the audit text
        // shows it as "25.0".
        open.setPreviousCredit(25);
        assertEquals(1, payments.updatePaymentAmount(list(open)).getErrorCode());
        assertEquals(25, number("select creditamount from tblpayment where paymentid = '" + open.getPaymentId() + "'"));
        assertEquals(1, number("select count(*) from tblsysaudit where activity = 'Payment amount updated for paymentid "
            + open.getPaymentId() + " to 25.0'"));
        // Deleting removes the payment and its relations only; the reversed cheque keeps its
        // relation.
        assertTrue(payments.deletePaymentInfo(list(open)).getErrorCode() > 0);
        assertEquals(0, number("select count(*) from tblpayment where paymentid = '" + open.getPaymentId() + "'"));
        assertEquals(0, number("select count(*) from tblpaymentinvoicerelation where paymentid = '" + open.getPaymentId() + "'"));
        assertEquals(1, number("select count(*) from tblpaymentinvoicerelation where paymentid = '" + cheque.getPaymentId() + "'"));
    }

    /** The unpaid summary of the invoice, as the server gives it for the customer. */
    private static InvoiceUnpaidSummaryInfo summary(IPaymentManager payments, String customer, String invoice) throws Exception
    {
        // Returns null when the customer has no open summary for the invoice, for instance once it
        // is fully paid.
        for (Iterator it = payments.getUnpaidInvoicesWithUnClearPayment(customer, null).iterator(); it.hasNext();)
        {
            InvoiceUnpaidSummaryInfo s = (InvoiceUnpaidSummaryInfo) it.next();
            if (s.getInvoiceID().equals(invoice))
            {
                return s;
            }
        }
        return null;
    }

    @Test
    void adjustmentPaysUnpaidInvoicesFromCreditInTurn() throws Exception
    {
        IPaymentManager payments = JISPTestServer.login().getPaymentManager();
        String customer = "C" + uid();
        String a = invoice(customer, 60);
        String b = invoice(customer, 70);
        // The summaries are read while both invoices are wholly unpaid, before any credit exists.
        Vector unpaid = list(summary(payments, customer, a), summary(payments, customer, b));
        // without credit nothing is paid
        assertEquals(-1, payments.doInvoiceAdjustment(unpaid, customer));
        assertEquals(0, paid(a));

        PaymentInfo credit = create(payments, payment(customer, "Cash", 100, 100, 'F'));
        // Credit is spent in the order of the summaries: 60 clears a, and the remaining 100 - 60 =
        // 40 goes to b, leaving no credit.
        assertEquals(1, payments.doInvoiceAdjustment(unpaid, customer));
        assertEquals(60, paid(a));
        assertEquals(40, paid(b));
        assertEquals(0, number("select creditamount from tblpayment where paymentid = '" + credit.getPaymentId() + "'"));
        assertEquals(Set.of(list(a, 60.0), list(b, 40.0)), amounts(credit.getPaymentId()));

        // a summary that would pay more than the invoice's total is refused and changes nothing
        String c = invoice(customer, 50);
        PaymentInfo more = create(payments, payment(customer, "Cash", 50, 50, 'F'));
        InvoiceUnpaidSummaryInfo wrong = summary(payments, customer, c);
        // Only the paid figure on the client copy is changed; the invoice row still shows nothing
        // paid.
        wrong.setPaidAmount(40);
        assertEquals(-1, payments.doInvoiceAdjustment(list(wrong), customer));
        assertEquals(0, paid(c));
        // The refusal leaves the credit whole and adds no relation rows.
        assertEquals(50, number("select creditamount from tblpayment where paymentid = '" + more.getPaymentId() + "'"));
        assertEquals(Set.of(), amounts(more.getPaymentId()));

        // what was paid at the counter is not open: the rest is adjusted
        String d = invoice(customer, 450);
        String account = "A" + uid();
        JISPTestServer.update("insert into tblaccount (acctid, balance, active) values ('" + account + "', 0, 'Y')");
        // The counter payment goes through the invoice manager, not a payment row; it still counts
        // as paid, so the summary is left with 450 - 150 = 300.
        assertEquals(1, JISPTestServer.login().getInvoiceManager().doInvoicePayment(d, account, 150f, "counter"));
        InvoiceUnpaidSummaryInfo rest = summary(payments, customer, d);
        assertEquals(300f, rest.getUnpaidAmount());
        // With the 50 of credit still left on the payment from the refused adjustment, there are
        // 250 + 50 = 300 of credit, exactly the 300 unpaid, so paid reaches 150 + 300 = 450.
        create(payments, payment(customer, "Cash", 250, 250, 'F'));
        assertEquals(1, payments.doInvoiceAdjustment(list(rest), customer));
        assertEquals(450, paid(d));
    }

    /** The (invoice, amount) pairs of the payment's relations. */
    private static Set amounts(String payment) throws Exception
    {
        return new HashSet(rows("select invoiceid, amount from tblpaymentinvoicerelation where paymentid = '" + payment + "'"));
    }

    /**
     * The return amount is quantity times price, 2 * 10 = 20 in the test; the unit given here is
     * not what is stored, since the stored row takes 'U15' from the invoice line.
     */
    private static SalesReturnDetailInfo detail(String line, int qty, float price)
    {
        SalesReturnDetailInfo d = new SalesReturnDetailInfo();
        d.setSerialId(line);
        d.setInvserialId(line);
        d.setDescription("Cards");
        d.setItemId("IT1");
        d.setServiceId("S00");
        d.setUomId("CD");
        d.setPrice(price);
        d.setQty(qty);
        d.setReturnQty(qty);
        d.setReturnAmount(qty * price);
        d.setType('Y');
        return d;
    }

    private static SalesReturnInfo salesReturn(String customer, String invoice, SalesReturnDetailInfo... details)
    {
        SalesReturnInfo r = new SalesReturnInfo();
        r.setCustId(customer);
        r.setInvoiceId(invoice);
        r.setShipName("Dealer " + customer);
        r.setCustomerType('D');
        r.setSrDate(new Date());
        r.setSalesReturnDetails(list((Object[]) details));
        return r;
    }

    @Test
    void salesReturnOfCardsCreditsTheDealerAndFreesTheCards() throws Exception
    {
        ISalesReturnManager returns = JISPTestServer.login().getSalesReturnManager();
        String dealer = "D" + uid();
        String invoice = invoice(dealer, 30);
        JISPTestServer.update("insert into tblinvdetail (invoiceid, serialid, description, itemid, serviceid, qty, price, uomid,"
            + " amount, srqty, fee) values ('" + invoice + "', '1', 'Cards', 'IT1', 'S00', 3, 10, 'U15', 30, 0, 0)");
        String cd = "S" + uid();
        // The first two cards are inactive ('N', 'U') and the third is active ('Y', 'A'), which
        // the three CD queries below tell apart.
        String[] states = {"'N', 'U'", "'N', 'U'", "'Y', 'A'"};
        for (int i = 0; i < 3; i++)
        {
            JISPTestServer.update("insert into tblcdinfo (serialid, dealerid, batchid, invoiceid, invserialid, active, status)"
                + " values ('" + cd + i + "', '" + dealer + "', 'B1', '" + invoice + "', '1', " + states[i] + ")");
        }
        assertEquals(Set.of(cd + 2), ids(returns.getActiveCDWithInvoice(invoice), "getSerialId"));
        assertEquals(Set.of(cd + 0, cd + 1), ids(returns.getInactiveCDListForSalesReturn(invoice, "1"), "getSerialId"));
        assertEquals(Set.of(cd + 0, cd + 1, cd + 2), ids(returns.getInvoiceCDList(invoice, "1"), "getSerialId"));

        // The second argument lists the returned card serials, separated by commas.
        ResultObject created = returns.createSalesReturn(salesReturn(dealer, invoice, detail("1", 2, 10)), cd + "0," + cd + "1");
        assertEquals(1, created.getErrorCode());
        SalesReturnInfo stored = (SalesReturnInfo) created.getObject();
        String id = stored.getSalesreturnId();
        // The header total is 2 * 10 = 20, and the invoice line's returned quantity becomes 2.
        assertEquals(list(list(dealer, invoice, 20.0, "S00")), rows("select custid, invoiceid, total, serviceid from tblsrheader"
            + " where salesreturnid = '" + id + "'"));
        assertEquals(list(list("1", "U15", 2.0, 20.0)), rows("select invserialid, uomid, qty, amount from tblsrdetail"
            + " where salesreturnid = '" + id + "'"));
        assertEquals(2, number("select srqty from tblinvdetail where invoiceid = '" + invoice + "'"));
        // The dealer is credited through a cleared cash payment of type CR that has credit 20 and
        // pays nothing.
        assertEquals(list(list("CR", "Cash", "F", 20.0, 0.0)), rows("select transactiontype, type, paymentstatus, creditamount,"
            + " paymentamount from tblpayment where custid = '" + dealer + "'"));
        assertEquals("D002", value("select doctypeid from tbldocument where refdocid = '" + id + "'"));
        // Returned cards leave the dealer and the invoice for dealer D000000000 with status 'G';
        // the card not returned keeps both.
        assertEquals(list(list(cd + 0, "D000000000", null, "G"), list(cd + 1, "D000000000", null, "G"),
            list(cd + 2, dealer, invoice, "A")), rows("select serialid, dealerid, invoiceid, status from tblcdinfo where serialid like '"
            + cd + "%' order by serialid"));

        assertEquals(Set.of(id), ids(returns.getSalesReturnByID(id), "getSalesreturnId"));
        SalesReturnInfo read = (SalesReturnInfo) returns.getSalesReturnByID(list(id)).iterator().next();
        assertEquals(1, read.getSalesReturnDetails().size());
        assertEquals("U15", ((SalesReturnDetailInfo) read.getSalesReturnDetails().iterator().next()).getUomId());
        assertTrue(ids(returns.getAllSalesReturn(), "getSalesreturnId").contains(id));
        assertTrue(ids(returns.getAllSalesReturnViews(), "getSalesReturnId").contains(id));

        // an update takes the cards left off the invoice
        read.setSrComment("checked");
        assertTrue(returns.updateSalesReturn(read).getErrorCode() > 0);
        assertEquals("U15", value("select uomid from tblsrdetail where salesreturnid = '" + id + "'"));
        assertEquals("checked", value("select srcomment from tblsrheader where salesreturnid = '" + id + "'"));
        assertNull(value("select invoiceid from tblcdinfo where serialid = '" + cd + "2'"));
        // The update rewrites the details rather than adding to them.
        assertEquals(1, number("select count(*) from tblsrdetail where salesreturnid = '" + id + "'"));
    }

    @Test
    void salesReturnWithoutOrWithRepeatedLinesIsRefused() throws Exception
    {
        ISalesReturnManager returns = JISPTestServer.login().getSalesReturnManager();
        String dealer = "D" + uid();
        String invoice = invoice(dealer, 30);
        // A return without details is refused before any header row is written.
        assertThrows(InvalidSalesReturnException.class, () -> returns.createSalesReturn(salesReturn(dealer, invoice), ""));
        assertEquals(0, number("select count(*) from tblsrheader where invoiceid = '" + invoice + "'"));
        // Two details on the same invoice line make the return invalid.
        InvalidSalesReturnException e = assertThrows(InvalidSalesReturnException.class, () -> returns.updateSalesReturn(
            salesReturn(dealer, invoice, detail("1", 1, 10), detail("1", 1, 10))));
        assertTrue(e.getMessage().contains("Already Exists"), e.getMessage());
        assertThrows(InvalidSalesReturnException.class, () -> returns.updateSalesReturn(salesReturn("", invoice, detail("1", 1, 10))));
        assertEquals(0, number("select count(*) from tblsrheader where invoiceid = '" + invoice + "'"));
    }

    /** The rows of the query, numbers as doubles. */
    private static Vector rows(String sql) throws Exception
    {
        // JDBC gives numbers in column-dependent types; each one is replaced in place with a
        // Double so that rows compare equal to literals such as 20.0.
        Vector rows = JISPTestServer.query(sql);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            Vector row = (Vector) it.next();
            for (int i = 0; i < row.size(); i++)
            {
                if (row.get(i) instanceof Number)
                {
                    row.set(i, ((Number) row.get(i)).doubleValue());
                }
            }
        }
        return rows;
    }

    /**
     * The reference id carries the type, so the log rows read "RC" and "RD".
     */
    private static AccountTransactionLogInfo transaction(String account, char type, double amount)
    {
        AccountTransactionLogInfo t = new AccountTransactionLogInfo();
        t.setAcctID(account);
        t.setTransactionType(type);
        t.setAmount(amount);
        t.setRefTransactionID("R" + type);
        t.setRefTransactionType('P');
        t.setTransComment("test " + type);
        return t;
    }

    @Test
    void accountTransactionsMoveTheBalanceAndAreLoggedAllOrNone() throws Exception
    {
        JISPTestServer.start();
        AccountTransactionBLHelper helper = new AccountTransactionBLHelper(new ContextProvider().getAgentContext());
        String account = "A" + uid();
        JISPTestServer.update("insert into tblaccount (acctid, balance, active, createdate) values ('" + account + "', 100, 'Y', sysdate)");
        String log = "select transactiontype, amount, reftransactionid, transactiondate is not null from tblaccounttransactionlog"
            + " where acctid = '" + account + "' order by transactiontype";
        // 100 + 50 - 30 = 120; the error code is the number of transactions done.
        ResultObject done = helper.doAccountTransaction(list(transaction(account, 'C', 50), transaction(account, 'D', 30)));
        assertEquals(2, done.getErrorCode());
        assertEquals(120, number("select balance from tblaccount where acctid = '" + account + "'"));
        assertEquals(list(list("C", 50.0, "RC", true), list("D", 30.0, "RD", true)), rows(log));

        // a transaction on an unknown account undoes the whole batch
        assertEquals(-1, helper.doAccountTransaction(list(transaction(account, 'C', 5), transaction("A9" + uid(), 'D', 5)))
            .getErrorCode());
        // Neither the balance nor the log keeps the credit made before the failing debit.
        assertEquals(120, number("select balance from tblaccount where acctid = '" + account + "'"));
        assertEquals(2, rows(log).size());
        // Only the types shown, 'C' and 'D', are accepted, and negative amounts are refused.
        assertThrows(IllegalArgumentException.class, () -> helper.doAccountTransaction(transaction(account, 'X', 5)));
        assertThrows(IllegalArgumentException.class, () -> helper.doAccountTransaction(transaction(account, 'C', -5)));
        assertThrows(NullPointerException.class, () -> helper.doAccountTransaction(transaction(null, 'C', 5)));
        // An empty batch does nothing and returns 0.
        assertEquals(0, helper.doAccountTransaction(new Vector()).getErrorCode());
    }

    @Test
    void accountTransactionLogMainRunsOnTheDatabaseOfItsSettings(@TempDir Path dir) throws Exception
    {
        MainDatabase db = new MainDatabase(dir, "");
        db.update("insert into tblaccount (acctid, balance, active) values ('A1', 10, 'Y')",
            "insert into tblaccounttransactionlog (accttransactionid, acctid, amount, transactiontype) values ('T1', 'A1', 10, 'C')");
        String out = db.run(AccountTransactionLogHelper.class);
        assertTrue(!out.contains("ERROR") && !out.contains("Exception"), out);
        assertEquals(list(list("T1", "A1")), db.query("select accttransactionid, acctid from tblaccounttransactionlog"));
    }

    @Test
    void settlementAgentSettlesTheUsageRatesOfItsRateGroups(@TempDir Path dir) throws Exception
    {
        MainDatabase db = new MainDatabase(dir, "");
        // a fresh install has no usage rate group
        String out = db.run(ThreadedAgent.class, SettlementHelper.class.getName(), "2");
        assertTrue(!out.contains("Exception"), out);
        String customer = "insert into tblcustomer (custid, firstname, createdate, vip, allowed_login, active, nodeactivate,"
            + " totalminute, nightminute, guarantortype) values ('";
        String rate = "insert into tblcustrate (custid, rategroupid, billingcycleid, chargepatternid, price, lastbilled, nextbill)"
            + " values ('";
        db.update("insert into tblrategroup (rategroupid, name, description, serviceid, active, unlimitedday, unlimitedhour,"
            + " expiremonths, expiredays, schemeprice, fee, billoffset, createdate, lastmodified, promotional, type) values"
            + " ('G1', 'Usage', 'usage', 'S00', 'Y', 'N', 'N', 1, 0, 10, 0, 0, sysdate, sysdate, 'N', 'P')",
            "insert into tblbillingcycle (billingcycleid, billingcyclename, billdays, billmonths) values ('B1', 'Monthly', '1', '')",
            customer + "C1', 'One', sysdate - 80, 'N', 1, 'Y', 'N', 0, 0, 'D')",
            customer + "C2', 'Two', sysdate - 80, 'N', 1, 'Y', 'N', 0, 0, 'D')",
            customer + "C3', 'Three', sysdate - 80, 'N', 1, 'Y', 'N', 0, 0, 'D')",
            // billed a minute ago: the period is open
            rate + "C1', 'G1', 'B1', 'C002', 10, sysdate - 1/1440, sysdate + 20)",
            // billed 45 days ago, due 14 days ago: closed periods whose billing cycle is run
            rate + "C2', 'G1', 'B1', 'C002', 10, sysdate - 45, sysdate - 14)",
            // no next bill: not settled
            rate + "C3', 'G1', 'B1', 'C002', 10, sysdate - 1/1440, null)");
        // One second of slack, in case the stored settlement time falls before this reading.
        Date before = new Date(System.currentTimeMillis() - 1000);
        db.run(ThreadedAgent.class, SettlementHelper.class.getName(), "2");
        Vector settled = db.query("select lastsettlementdate, lastbilled, nextbill from tblcustrate order by custid");
        Date after = new Date();
        // C1 and C2 are settled during this run; C3, with no next bill, stays unsettled.
        for (int i = 0; i < 2; i++)
        {
            Vector row = (Vector) settled.get(i);
            assertTrue(row.get(0) != null && !((Date) row.get(0)).before(before) && !((Date) row.get(0)).after(after), row.toString());
        }
        Vector closed = (Vector) settled.get(1);
        Calendar next = Calendar.getInstance();
        next.setTime((Date) closed.get(2));
        // C2's next bill moves past now, onto the first day of a month.
        assertTrue(next.getTime().after(after) && next.get(Calendar.DATE) == 1, closed.toString());
        // C2's last billing moves from 45 days ago to within the last 15 days.
        assertTrue(((Date) closed.get(1)).after(new Date(System.currentTimeMillis() - 15 * 86400000L)), closed.toString());
        assertNull(((Vector) settled.get(2)).get(0));
    }
}
