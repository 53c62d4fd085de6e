package jisp.base.server;

import static jisp.base.server.JISPTestServer.column;
import static jisp.base.server.JISPTestServer.count;
import static jisp.base.server.JISPTestServer.in;
import static jisp.base.server.JISPTestServer.list;
import static jisp.base.server.JISPTestServer.rateGroupIds;
import static jisp.base.server.JISPTestServer.uid;
import static jisp.base.server.JISPTestServer.value;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elitecore.print.DefaultPrintDocumentInfo;

import eleclipse.util.CDSerialid;
import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import jisp.base.CDAlreadyAssignedException;
import jisp.base.CDBatchInfo;
import jisp.base.CDBatchViewInfo;
import jisp.base.CDDetailInfo;
import jisp.base.CDDetailViewInfo;
import jisp.base.CDInfo;
import jisp.base.CDViewInfo;
import jisp.base.CustomerInfo;
import jisp.base.DocumentBatchInfo;
import jisp.base.DocumentInfo;
import jisp.base.ICDStockManager;
import jisp.base.IDocumentManager;
import jisp.base.IPrintManager;
import jisp.base.InvalidCDPasswordException;
import jisp.base.Invoice;
import jisp.base.InvoicePrintBatchViewInfo;
import jisp.base.InvoicePrintInfo;
import jisp.base.RateGroupInfo;
import jisp.base.RegistrationInfo;
import jisp.base.UserInfo;

import org.junit.jupiter.api.Test;

/**
 * The prepaid cards (CD stock), the documents and the printing (the stock transfer: StockTransferTest),
 * called over RMI by logged-in staff. Rate groups, dealers, customers, staff and invoices are
 * other managers' rows: the tests insert them where the cards only read them.
 */
class CardsTest
{
    /**
     * Copies the results into a HashSet so that the tests can compare them without regard to order
     * or duplicates.
     */
    private static Set set(Collection objects)
    {
        return new HashSet(objects);
    }

    private static ICDStockManager cards() throws Exception
    {
        // Taken afresh in each test from the billing session; the card audit rows it writes carry
        // the staff id S000000001.
        return JISPTestServer.billing().getCDStockManager();
    }

    /** An active rate group of price 100 and fee 10. */
    private static String rateGroup() throws Exception
    {
        String id = "G" + uid();
        // Price 100 and fee 10 come back as the price and fee of the print views, and the service
        // S00 matches the service recorded on generated batches.
        JISPTestServer.update("insert into tblrategroup (rategroupid, name, description, serviceid, active, unlimitedday,"
                + " unlimitedhour, expiremonths, expiredays, schemeprice, fee, billoffset, createdate, lastmodified,"
                + " promotional, type, locationid) values ('" + id + "', 'Plan " + id + "', 'cards', 'S00', 'Y', 'Y', 'Y', 1, 0,"
                + " 100, 10, 0, sysdate, sysdate, 'N', 'P', 'L00000')");
        return id;
    }

    private static RateGroupInfo rateGroupInfo(String id)
    {
        // Only the id is set; the lookups that take a RateGroupInfo appear to need nothing else
        // from it.
        RateGroupInfo info = new RateGroupInfo();
        info.setRateGroupID(id);
        return info;
    }

    private static String dealer() throws Exception
    {
        String id = "D" + uid();
        // The first and last names inserted here come back joined by one space as the dealer name
        // in the batch detail.
        JISPTestServer.update("insert into tbldealer (dealerid, firstname, lastname, companyname, active) values ('"
                + id + "', 'Ravi', 'Shah', 'Cards " + id + "', 'Y')");
        return id;
    }

    /** Generates a batch of cards (passwords of 8 characters); @return the batch id */
    private static String generate(ICDStockManager cards, int size) throws Exception
    {
        // Throughout these tests an error code of 1 means success; the result object carries the
        // new batch with its id.
        ResultObject result = cards.generateCDBatch(size, 8);
        assertEquals(1, result.getErrorCode());
        return ((CDBatchInfo) result.getObject()).getBatchId();
    }

    /** The serial ids of the batch, in order. */
    private static Vector serials(String batchId) throws Exception
    {
        // The tests pick cards by index, so the order matters; because every serial of a batch
        // shares its prefix and has a fixed-width number, sorting by serial id gives the running
        // numbers in order.
        return column(JISPTestServer.query("select serialid from tblcdinfo where batchid = '" + batchId + "' order by serialid"));
    }

    /** Cards of a rate group, back in stock unassigned ('U', as when their invoice was deleted). */
    private static Vector unassigned(ICDStockManager cards, String rateGroup, int size) throws Exception
    {
        // The cards are first allocated (status G) and then forced to U by SQL, because only
        // unassigned cards can go to a CSR or become promotional.
        String batch = generate(cards, size);
        Vector serials = serials(batch);
        assertEquals(size, cards.allocateCDToRateGroup(serials, rateGroup, batch));
        JISPTestServer.update("update tblcdinfo set status = 'U' where serialid in " + in(serials));
        return serials;
    }

    private static Object card(String serial, String column) throws Exception
    {
        // The column name is pasted into the SQL as it stands, so it must be a real column of
        // tblcdinfo.
        return value("select " + column + " from tblcdinfo where serialid = '" + serial + "'");
    }

    /** The card audit rows of the serial ids with the description. */
    private static int audits(Collection serials, String description) throws Exception
    {
        // Descriptions are compared exactly, and some of them end in a space (such as "Damage CD
        // "); a row also needs the staff id and a time of change to be counted.
        return count("from tblcdaudit where serialid in " + in(serials) + " and description = '"
                + description + "' and staffid = 'S000000001' and timeofchange is not null");
    }

    private static Set batchIds(Collection views)
    {
        // Different manager calls give back either CDBatchInfo or CDBatchViewInfo; any other
        // element type would fail with a ClassCastException.
        Set ids = new HashSet();
        for (Iterator it = views.iterator(); it.hasNext();)
        {
            Object view = it.next();
            ids.add(view instanceof CDBatchInfo ? ((CDBatchInfo) view).getBatchId() : ((CDBatchViewInfo) view).getBatchId());
        }
        return ids;
    }

    private static Set viewSerials(Collection views)
    {
        // Accepts both CDInfo and CDViewInfo elements in the same way, for the same reason.
        Set ids = new HashSet();
        for (Iterator it = views.iterator(); it.hasNext();)
        {
            Object view = it.next();
            ids.add(view instanceof CDInfo ? ((CDInfo) view).getSerialId() : ((CDViewInfo) view).getSerialId());
        }
        return ids;
    }

    @Test
    void batchOfCardsIsGeneratedAndReadBack() throws Exception
    {
        ICDStockManager cards = cards();
        // A preview writes no batch row, yet it gives the same batch id and start card as the
        // generate call that follows, so no other batch may be generated in between.
        ResultObject preview = cards.previewBatch(3, 8);
        assertEquals(1, preview.getErrorCode());
        String previewed = ((CDBatchInfo) preview.getObject()).getBatchId();
        assertEquals(0, count("from tblcdbatch where batchid = '" + previewed + "'"));

        ResultObject result = cards.generateCDBatch(3, 8);
        assertEquals(1, result.getErrorCode());
        CDBatchInfo batch = (CDBatchInfo) result.getObject();
        String id = batch.getBatchId();
        assertEquals(previewed, id);
        assertEquals(((CDBatchInfo) preview.getObject()).getStartCdId(), batch.getStartCdId());
        // the configured prefix S, the batch's last 4 characters, the running number from 00001
        String start = "S" + id.substring(6);
        Vector serials = serials(id);
        // For example, batch id B000000012 gives start S0012 and the serials S001200001,
        // S001200002 and S001200003.
        assertEquals(list(start + "00001", start + "00002", start + "00003"), serials);
        assertEquals(start + "00001", batch.getStartCdId());
        // The batch count comes back from JDBC as a BigDecimal, not an Integer; a new batch is U,
        // made by this staff member, with generation type M.
        assertEquals(list(list(new java.math.BigDecimal(3), "U", "S000000001", start + "00001", "S00", "M")),
                JISPTestServer.query("select batchcount, status, staffid, startcd_id, serviceid, generationtype"
                        + " from tblcdbatch where batchid = '" + id + "'"));
        for (Iterator it = serials.iterator(); it.hasNext();)
        {
            String serial = (String) it.next();
            // tblpasswords keeps the plain password, while tblcdinfo keeps only its CRC from
            // CDSerialid.encryptcrc.
            String password = (String) value("select password from tblpasswords where serialid = '" + serial + "'");
            assertEquals(8, password.length());
            // a new card: no rate group, dealer, customer or stock transfer; the CRC of its password
            assertEquals(list(list("N", "G000", "D000000000", "C000000000", "ST0000000000000000000000000000", "N",
                    CDSerialid.encryptcrc(password))), JISPTestServer.query("select status, rategroupid, dealerid, custid,"
                    + " stocktransferid, active, password from tblcdinfo where serialid = '" + serial + "'"));
        }

        // The header is the first element returned; its status is the char 'U', the same letter as
        // the batch row.
        CDBatchInfo header = (CDBatchInfo) cards.getBatchHeader(id).iterator().next();
        assertEquals(3, header.getBatchCount());
        assertEquals('U', header.getStatus());
        assertNotNull(header.getCreateDate());
        assertTrue(batchIds(cards.getBatchByService("S00")).contains(id));
        Collection infos = cards.getCDInfoByID(serials);
        assertEquals(set(serials), viewSerials(infos));
        assertEquals('N', ((CDInfo) infos.iterator().next()).getStatus());
        assertNotNull(((CDInfo) infos.iterator().next()).getCreateDate());
        // Only the configured prefix S is reported, which matches the prefix of the serials
        // checked above.
        assertArrayEquals(new String[] {"S"}, cards.getCDPrefixes());

        // a prefix of the client's choice and another password length
        String other = ((CDBatchInfo) cards.generateCDBatch(1, 6, "T").getObject()).getBatchId();
        // The prefix given by the caller replaces the configured S, and the password length
        // follows the second argument, 6.
        String serial = (String) serials(other).get(0);
        assertEquals("T" + other.substring(6) + "00001", serial);
        assertEquals(6, ((String) value("select password from tblpasswords where serialid = '" + serial + "'")).length());
    }

    @Test
    void cardsAreAllocatedToARateGroupAndBack() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        String batch = generate(cards, 3);
        Vector serials = serials(batch);
        Vector two = list(serials.get(0), serials.get(1));
        // A freshly generated batch is offered for allocation with all of its cards.
        assertTrue(batchIds(cards.getBatchForAllocation()).contains(batch));
        assertEquals(set(serials), viewSerials(cards.getBatchWiseCDForAllocation(batch)));

        // The return value counts the cards changed: two of the three. The third stays N with the
        // default rate group G000.
        assertEquals(2, cards.allocateCDToRateGroup(two, rateGroup, batch));
        assertEquals(list(list("G", rateGroup), list("G", rateGroup), list("N", "G000")), JISPTestServer.query(
                "select status, rategroupid from tblcdinfo where batchid = '" + batch + "' order by serialid"));
        assertNotNull(card((String) serials.get(0), "allocateddate"));
        // A batch with only some of its cards allocated has status A, and one with all of them has
        // F.
        assertEquals("A", value("select status from tblcdbatch where batchid = '" + batch + "'"));
        assertEquals(2, audits(two, "Allocate RateGroup"));
        // Only the two allocated cards are offered for deallocation.
        assertTrue(batchIds(cards.getBatchForDeAllocation()).contains(batch));
        assertEquals(set(two), viewSerials(cards.getBatchWiseCDForDeAllocation(batch)));
        assertTrue(rateGroupIds(cards.getRateGroupWithCDViews()).contains(rateGroup));

        // the last card makes the batch fully allocated
        assertEquals(1, cards.allocateCDToRateGroup(list(serials.get(2)), rateGroup, batch));
        assertEquals("F", value("select status from tblcdbatch where batchid = '" + batch + "'"));

        // Deallocation returns the card to N and G000 and moves the batch from F back to A, with
        // one audit row.
        assertEquals(1, cards.deAllocateCD(batch, list(serials.get(2)), "S000000001"));
        assertEquals(list(list("N", "G000")), JISPTestServer.query(
                "select status, rategroupid from tblcdinfo where serialid = '" + serials.get(2) + "'"));
        assertEquals("A", value("select status from tblcdbatch where batchid = '" + batch + "'"));
        assertEquals(1, audits(list(serials.get(2)), "Deallocate RateGroup"));
    }

    @Test
    void cardsAreAllocatedToACSRAndBack() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        String dealer = dealer();
        Vector serials = unassigned(cards, rateGroup, 2);
        String batch = (String) card((String) serials.get(0), "batchid");

        // Two cards are allocated, yet the result is 1, so unlike allocateCDToRateGroup this call
        // does not return a count of cards.
        assertEquals(1, cards.allocateCDToCSR(serials, "Memo " + dealer, dealer));
        // The query keeps only rows with a sold date, so this assert also proves that both cards
        // were given one.
        assertEquals(list(list("M", dealer, "Memo " + dealer), list("M", dealer, "Memo " + dealer)), JISPTestServer.query(
                "select status, dealerid, cdcomment from tblcdinfo where batchid = '" + batch + "' and solddate is not null"));
        assertEquals(2, audits(serials, "Allocate CD To CSR: Memo " + dealer));
        assertEquals(set(serials), viewSerials(cards.getAllocatedCDForCSR(rateGroup, batch, dealer)));
        assertEquals(set(serials), viewSerials(cards.getCDByDealerId(list(dealer))));
        assertTrue(batchIds(cards.getBatchForDeAllocationCD(rateGroup, dealer)).contains(batch));

        // A returned card goes back to U with the default dealer, and the given comment replaces
        // the memo.
        assertEquals(1, cards.deallocateCDFromCSR(list(serials.get(1)), "Returned"));
        assertEquals(list(list("U", "D000000000", "Returned")), JISPTestServer.query(
                "select status, dealerid, cdcomment from tblcdinfo where serialid = '" + serials.get(1) + "'"));
        assertEquals(set(list(serials.get(0))), viewSerials(cards.getAllocatedCDForCSR(rateGroup, batch, dealer)));
        // Only the returned card is listed for the rate group; the card still with the CSR is not.
        assertEquals(set(list(serials.get(1))), viewSerials(cards.getAllocatedCD(rateGroupInfo(rateGroup))));
    }

    @Test
    void cardsThatAreNotFreeAreNotAllocated() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        String batch = generate(cards, 2);
        Vector serials = serials(batch);
        Vector first = list(serials.get(0));
        assertEquals(1, cards.allocateCDToRateGroup(first, rateGroup, batch));

        // a card allocated already keeps its rate group
        String other = rateGroup();
        // A card that is G already gives 0, keeps its first rate group, and leaves no audit row
        // that names the other group.
        assertEquals(0, cards.allocateCDToRateGroup(first, other, batch));
        assertEquals(rateGroup, card((String) serials.get(0), "rategroupid"));
        assertEquals(0, count("from tblcdaudit where newvalue = '" + other + "'"));
        // only unassigned cards go to a CSR or become promotional, only allocated ones are deallocated
        assertEquals(0, cards.allocateCDToCSR(first, "Memo", dealer()));
        assertEquals(0, cards.makePromotionalCD(first, rateGroup));
        assertEquals(0, cards.deAllocateCD(batch, list(serials.get(1)), "S000000001"));
        assertEquals(list(list("G", "D000000000"), list("N", "D000000000")), JISPTestServer.query(
                "select status, dealerid from tblcdinfo where batchid = '" + batch + "' order by serialid"));
        // a damaged card is not damaged again, nor suspended
        assertEquals(1, cards.damageCD(first).getErrorCode());
        // Damaging a card a second time still reports success but writes no second audit row;
        // suspending a damaged card returns -1 and leaves it D.
        assertEquals(1, cards.damageCD(first).getErrorCode());
        assertEquals(1, audits(first, "Damage CD "));
        assertEquals(-1, cards.suspendSID(first, list("D")));
        assertEquals("D", card((String) serials.get(0), "status"));
    }

    @Test
    void cardIsRegisteredOnlyWithItsPasswordAndOnlyOnce() throws Exception
    {
        ICDStockManager cards = cards();
        String batch = generate(cards, 1);
        String serial = (String) serials(batch).get(0);
        String password = (String) value("select password from tblpasswords where serialid = '" + serial + "'");
        // Sets the card to A with a customer by SQL, as a registration would, so that the second
        // attempt below meets an assigned card.
        JISPTestServer.update("update tblcdinfo set status = 'A', custid = 'C" + uid() + "' where serialid = '" + serial + "'");
        UserInfo user = new UserInfo();
        user.setCustomerInfo(new CustomerInfo());
        final RegistrationInfo registration = new RegistrationInfo();
        registration.setUserInfo(user);
        registration.setSerialId(serial);
        // A wrong password raises InvalidCDPasswordException even though the card is assigned, so
        // the password is checked before the assignment.
        registration.setCDPassword(password.toLowerCase() + "X");
        assertThrows(InvalidCDPasswordException.class,
                () -> JISPTestServer.billing().getUserManager().doAutoRegistration(registration, "secret", false));
        // the password is not case sensitive; the card is assigned already
        registration.setCDPassword(password.toLowerCase());
        // The lowercase password passes the check, so the failure now comes from the card being
        // assigned already.
        assertThrows(CDAlreadyAssignedException.class,
                () -> JISPTestServer.billing().getUserManager().doAutoRegistration(registration, "secret", false));
    }

    @Test
    void promotionalCardsAreMadeAndTakenBack() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        RateGroupInfo info = rateGroupInfo(rateGroup);
        Vector serials = unassigned(cards, rateGroup, 3);
        String batch = (String) card((String) serials.get(0), "batchid");
        Vector two = list(serials.get(0), serials.get(1));
        // The rate group and the batch are offered for promotional cards because their cards are
        // U.
        assertTrue(rateGroupIds(cards.getRateGroupForPromotionalCD()).contains(rateGroup));
        assertTrue(batchIds(cards.getBatchForPromotionalCD(info)).contains(batch));
        assertEquals(set(serials), viewSerials(cards.getBatchWiseCDForPromotional(info, batch)));

        // Two cards again give 1, not 2; promotional cards become P with the rate group id as
        // their comment, and the third stays U with no comment.
        assertEquals(1, cards.makePromotionalCD(two, rateGroup));
        assertEquals(list(list("P", rateGroup), list("P", rateGroup), list("U", null)), JISPTestServer.query(
                "select status, cdcomment from tblcdinfo where batchid = '" + batch + "' order by serialid"));
        assertEquals(2, audits(two, "Allocate Promotional CD: " + rateGroup));
        assertTrue(rateGroupIds(cards.getRateGroupWithPromotionalCD()).contains(rateGroup));
        assertEquals(set(two), viewSerials(cards.getAllocatedPromotionalCD(info, batch)));
        assertTrue(batchIds(cards.getBatchForDeAllocationPromotionalCD(info)).contains(batch));

        // Taking a promotional card back clears both its sold date and its comment.
        assertEquals(1, cards.deAllocatePromotionalCD(list(serials.get(1)), rateGroup));
        assertEquals(list(list("U", null, null)), JISPTestServer.query(
                "select status, solddate, cdcomment from tblcdinfo where serialid = '" + serials.get(1) + "'"));
        assertEquals(set(list(serials.get(0))), viewSerials(cards.getAllocatedPromotionalCD(info, batch)));
    }

    @Test
    void cardStatusChangesLeaveTheirAudit() throws Exception
    {
        ICDStockManager cards = cards();
        String batch = generate(cards, 4);
        Vector serials = serials(batch);
        Vector two = list(serials.get(0), serials.get(1));

        // The second list gives the old status of each card, in the same order as the serials;
        // each change N to W is audited with both its old and its new value.
        assertEquals(2, cards.suspendSID(two, list("N", "N")));
        assertEquals("W", card((String) serials.get(0), "status"));
        assertEquals(2, count("from tblcdaudit where serialid in " + in(two)
                + " and description = 'Suspend SID ' and newvalue = 'W' and oldvalue = 'N'"));
        assertEquals(2, cards.reactivateSID(two, list("W", "W")));
        assertEquals("N", card((String) serials.get(1), "status"));
        assertEquals(2, count("from tblcdaudit where serialid in " + in(two)
                + " and description = 'Reactivate SID ' and newvalue = 'N' and oldvalue = 'W'"));

        String serial = (String) serials.get(0);
        String old = (String) value("select password from tblpasswords where serialid = '" + serial + "'");
        // The reset writes a new 8-character password and puts its CRC into tblcdinfo, so the two
        // tables stay in step.
        assertEquals(1, cards.resetCDPassword(batch, list(serial)));
        String password = (String) value("select password from tblpasswords where serialid = '" + serial + "'");
        assertEquals(8, password.length());
        assertFalse(password.equals(old));
        assertEquals(CDSerialid.encryptcrc(password), card(serial, "password"));

        String rateGroup = rateGroup();
        // Each entry is a list of the serials, an empty string and a rate group id; here it moves
        // the fourth card into the new rate group.
        assertEquals(1, cards.updateCDParameter(list(list(list(serials.get(3)), "", rateGroup))));
        assertEquals(rateGroup, card((String) serials.get(3), "rategroupid"));
        assertEquals(1, cards.markSIDUnPrintStatus(list(serial)));

        assertEquals(1, cards.damageCD(list(serials.get(2))).getErrorCode());
        assertEquals("D", card((String) serials.get(2), "status"));
        assertEquals(1, audits(list(serials.get(2)), "Damage CD "));
        // Damaging the whole batch marks all four cards and the batch itself D, but writes audit
        // rows only for the three cards that were not D already.
        assertEquals(1, cards.damageBatch(list(batch)).getErrorCode());
        assertEquals("D", value("select status from tblcdbatch where batchid = '" + batch + "'"));
        assertEquals(4, count("from tblcdinfo where batchid = '" + batch + "' and status = 'D'"));
        // the card damaged before is not audited again
        assertEquals(3, audits(serials, "Damage Batch "));
    }

    @Test
    void cardOfADeletedCustomerIsFreed() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        String dealer = dealer();
        String batch = generate(cards, 2);
        Vector serials = serials(batch);
        // Both cards are allocated, so the detail below can show a rate group name for each of
        // them.
        assertEquals(2, cards.allocateCDToRateGroup(serials, rateGroup, batch));
        // the first card was sold by the dealer and registered by a customer (the user manager does that)
        String customer = "C" + uid();
        JISPTestServer.update("insert into tblcustomer (custid, username, firstname, lastname) values ('" + customer
                + "', 'u" + customer.toLowerCase() + "', 'Asha', 'Rao')");
        String serial = (String) serials.get(0);
        JISPTestServer.update("update tblcdinfo set custid = '" + customer + "', dealerid = '" + dealer
                + "', status = 'A', active = 'Y' where serialid = '" + serial + "'");

        // the batch detail lists the cards with their customer, dealer and rate group (the unsold card too)
        Collection details = cards.retrieveCDBatchDetail(batch);
        assertEquals(2, details.size());
        // The order of the details is not fixed; with exactly two details, when the first is not
        // the sold card the second one is.
        CDDetailInfo detail = (CDDetailInfo) details.iterator().next();
        if (!serial.equals(detail.getSerialId()))
        {
            detail = (CDDetailInfo) new Vector(details).get(1);
        }
        assertEquals(serial, detail.getSerialId());
        // The user name comes from the customer row, which is lowercase "u" followed by the
        // lowercased customer id.
        assertEquals("u" + customer.toLowerCase(), detail.getUserName());
        assertEquals("Plan " + rateGroup, detail.getRateGroupName());
        assertEquals("Ravi Shah", detail.getDealerName());
        assertEquals("A", detail.getStatus());

        // Only the customer id and the serial are set; they are what the call below uses to find
        // the card.
        CDInfo card = new CDInfo();
        card.setCustId(customer);
        card.setSerialId(serial);
        // Freeing deletes the customer row and resets the card to U, inactive, with the default
        // customer and dealer; the batch still lists both cards.
        assertEquals(1, cards.freeCDByCustomerId(list(card)).getErrorCode());
        assertEquals(0, count("from tblcustomer where custid = '" + customer + "'"));
        assertEquals(list(list("U", "N", "C000000000", "D000000000")), JISPTestServer.query(
                "select status, active, custid, dealerid from tblcdinfo where serialid = '" + serial + "'"));
        assertEquals(2, cards.retrieveCDBatchDetail(batch).size());
    }

    @Test
    void cardsAreListedForPrintingAndInvoicing() throws Exception
    {
        ICDStockManager cards = cards();
        String rateGroup = rateGroup();
        String batch = generate(cards, 3);
        Vector serials = serials(batch);
        assertEquals(3, cards.allocateCDToRateGroup(serials, rateGroup, batch));
        // no manager sets print batches: two cards are put in one here
        String printBatch = "P" + uid();
        JISPTestServer.update("update tblcdinfo set printbatchid = '" + printBatch + "' where serialid in "
                + in(list(serials.get(0), serials.get(1))));

        // Nothing of this batch is listed for printing by this call with 0 as its second argument.
        assertTrue(cards.getPrintingCaschVoucherByBatchID(batch, 0).isEmpty());
        Collection views = cards.getViewByPrintBatchID(list(printBatch));
        // Only the two cards put into the print batch are listed; the view joins in the name, fee
        // and price of their rate group.
        assertEquals(2, views.size());
        CDDetailViewInfo view = (CDDetailViewInfo) views.iterator().next();
        assertEquals(list(rateGroup, "Plan " + rateGroup, batch, printBatch), list(view.getRategroupId(),
                view.getRateGroupName(), view.getBatchID(), view.getPrintBatchID()));
        assertEquals(10f, view.getFee());
        assertEquals(100f, view.getPrice());
        // The print batch is reported once, not once for each of its cards.
        Collection printBatches = cards.getunInvoicedPrintBatchID(printBatch);
        assertEquals(1, printBatches.size());
        assertEquals(printBatch, ((InvoicePrintBatchViewInfo) printBatches.iterator().next()).getPrintBatchID());
        // an invoiced card (an invoice sets it) is no longer listed
        JISPTestServer.update("update tblcdinfo set invoiceid = 'I" + uid() + "', status = 'I' where serialid = '"
                + serials.get(1) + "'");
        // After one card is invoiced, only the other card of the print batch is still listed.
        assertEquals(1, cards.getViewByPrintBatchID(list(printBatch)).size());

        // the cards of a dealer and the rate groups of his stock return memo
        String dealer = dealer();
        // The third card is set to U first, since only unassigned cards go to a CSR.
        JISPTestServer.update("update tblcdinfo set status = 'U' where serialid = '" + serials.get(2) + "'");
        assertEquals(1, cards.allocateCDToCSR(list(serials.get(2)), "Memo", dealer));
        // The dealer now holds one card, and the stock return memo offers just that card's rate
        // group.
        assertEquals(1, cards.getInvoiceByDealer(dealer));
        assertEquals(set(list(rateGroup)), rateGroupIds(cards.getRategroupForStockReturnMemo(dealer)));
    }

    /** A document of an invoice (the invoice manager writes both) with its company to print it. */
    private static String invoiceDocument(String invoice) throws Exception
    {
        JISPTestServer.update("insert into tblinvoice (invoiceid, custid, shipname, total, invdate, serviceid) values ('"
                + invoice + "', 'C000000000', 'Asha Rao', 110, sysdate, 'S00')");
        String doc = "DOC" + uid();
        // The document is active, unprinted and unlocked; its reference id is the invoice id,
        // which is how the batch detail below finds it.
        JISPTestServer.update("insert into tbldocument (docid, docstatus, doctypeid, refdocid, printcount, printlock)"
                + " values ('" + doc + "', 'A', 'D001', '" + invoice + "', 0, 'N')");
        return doc;
    }

    private static String documentBatch(IDocumentManager documents, String invoice) throws Exception
    {
        // A batch of one document, still unprinted (U), made by the staff member whose audit rows
        // the tests count.
        DocumentBatchInfo batch = new DocumentBatchInfo();
        batch.setBatchComment("Invoices " + invoice);
        batch.setDocCount(1);
        batch.setGenerateDate(new Date());
        batch.setPrintStatus('U');
        batch.setStaffID("S000000001");
        Invoice ref = new Invoice();
        ref.setInvoiceid(invoice);
        ResultObject result = documents.saveBatchAndDetail(batch, list(ref));
        assertEquals(1, result.getErrorCode());
        return ((DocumentBatchInfo) result.getObject()).getBatchID();
    }

    @Test
    void documentsAreBatchedAndLockedForPrinting() throws Exception
    {
        // The document and print managers come from login(), not from the billing session used for
        // the cards.
        IDocumentManager documents = JISPTestServer.login().getDocumentManager();
        String invoice = "I" + uid();
        String doc = invoiceDocument(invoice);
        String batch = documentBatch(documents, invoice);
        assertEquals(list(list("Invoices " + invoice, "U", "S000000001")), JISPTestServer.query("select batchcomment,"
                + " printstatus, staffid from tbldocumentbatch where batchid = '" + batch + "'"));
        assertEquals(list(list(doc, "U")), JISPTestServer.query(
                "select docid, printstatus from tbldocumentbatchdetail where batchid = '" + batch + "'"));

        Collection read = documents.getDocumentByRefDocID(list(invoice));
        assertEquals(1, read.size());
        DocumentInfo document = (DocumentInfo) read.iterator().next();
        assertEquals(list(doc, "D001", invoice), list(document.getDocID(), document.getDocTypeID(), document.getRefDocID()));
        // The stored printlock N reads back as false.
        assertFalse(document.getPrintLock());

        // Locking by document id sets Y and writes one system audit row of action type 14001 that
        // names the document.
        assertEquals(1, documents.updatePrintLockStatusByDocID(list(doc), true));
        assertEquals("Y", value("select printlock from tbldocument where docid = '" + doc + "'"));
        assertEquals(1, count("from tblsysaudit where actiontype = 14001 and activity like '%" + doc + "%'"));
        // Unlocking is done through the invoice id, the document's reference id.
        assertEquals(1, documents.updatePrintLockStatusByRefDocID(list(invoice), false));
        assertEquals("N", value("select printlock from tbldocument where docid = '" + doc + "'"));
        // An invoice that has no document gives -1.
        assertEquals(-1, documents.updatePrintLockStatusByRefDocID(list("I" + uid()), true));
    }

    @Test
    void documentsOfABatchArePrinted() throws Exception
    {
        // The new company id is one above the largest one, or 1 on an empty table, so the print
        // info below can carry a company name.
        JISPTestServer.update("insert into tblcompany (companyid, name, invmsg) select coalesce(max(companyid), 0) + 1,"
                + " 'Cards Company', 'Pay in 30 days' from tblcompany");
        String invoice = "I" + uid();
        String doc = invoiceDocument(invoice);
        String batch = documentBatch(JISPTestServer.login().getDocumentManager(), invoice);
        IPrintManager printer = JISPTestServer.login().getPrintManager();

        // The batch lists its one document while that document is still unprinted.
        assertEquals(list(doc), printer.getDocumentsByBatchID(batch));
        Collection printed = printer.getDocumentsByDocID(list(doc));
        assertEquals(1, printed.size());
        DefaultPrintDocumentInfo document = (DefaultPrintDocumentInfo) printed.iterator().next();
        assertEquals(list(doc, "D001"), list(document.getDocID(), document.getDocumentType()));
        InvoicePrintInfo print = (InvoicePrintInfo) document.getDocumentInfo();
        assertEquals(invoice, print.getInvoice().getInvoiceid());
        assertEquals("Asha Rao", print.getInvoice().getShipname());
        assertNotNull(print.getCompanyName());

        // the batch is printed when all its documents are
        assertEquals(-1, printer.updateBatchPrintStatus(batch));
        // Printing the document sets its batch row to P, raises its print count from 0 to 1, and
        // writes an audit row of type 14003.
        assertEquals(1, printer.updateDocumentPrintStatus(batch, doc, 'P', true));
        assertEquals(list(list("P", new java.math.BigDecimal(1))), JISPTestServer.query("select d.printstatus, t.printcount"
                + " from tbldocumentbatchdetail d, tbldocument t where d.docid = t.docid and d.batchid = '" + batch + "'"));
        assertEquals(1, count("from tblsysaudit where actiontype = 14003 and activity like '%" + doc + "%'"));
        assertTrue(printer.getDocumentsByBatchID(batch).isEmpty());
        // With no unprinted documents left, the batch can now be marked printed, and its status
        // becomes F.
        assertEquals(1, printer.updateBatchPrintStatus(batch));
        assertEquals("F", value("select printstatus from tbldocumentbatch where batchid = '" + batch + "'"));
    }
}
