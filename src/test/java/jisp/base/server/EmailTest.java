/*
 * Tests the mail side of the system: queued mails in tblemaildata, customers' extra mailboxes, the
 * out-of-time notification mails, the deactivation run, EmailDataHelper's main, and the server's
 * mail sender. A GreenMail SMTP server is started once for the class on a free port. An
 * EmailServer.properties, copied from the shipped file but pointed at that port, is written to the
 * test classpath root and removed after all tests. customer inserts a full customer by SQL, so the
 * tests control minutes left, expiry, location and rate group. mailsTo then picks GreenMail's
 * received mails by recipient. The last three tests run mains, or a whole server process, through
 * MainDatabase.
 */
package jisp.base.server;

import static jisp.base.server.JISPTestServer.column;
import static jisp.base.server.JISPTestServer.uid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import eleclipse.util.ResultObject;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import jisp.base.CustomerEmailRelationInfo;
import jisp.base.EmailDataInfo;
import jisp.base.IEmailDataManager;
import jisp.base.IServiceManager;
import jisp.base.IUserManager;
import jisp.base.NonUniqueUserNameException;
import jisp.base.PasswordInfo;
import jisp.base.RateGroupInfo;
import jisp.base.UserException;
import jisp.base.UserNotificationDetails;
import jisp.base.ValidationException;
import jisp.base.server.JISPTestServer.MainDatabase;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utils.PasswordEncryption;

/**
 * The e-mail data, the customers' e-mail users, the notification mails, the
 * deactivation run, EmailDataHelper's main and the e-mail server. Mail goes to GreenMail on
 * loopback, whose port the tests' EmailServer.properties names.
 */
class EmailTest
{
    /**
     * One SMTP server serves every test, so received mails pile up across tests. Tests therefore
     * look mails up by recipient address.
     */
    private static GreenMail s_smtp;
    private static File s_settings;

    /**
     * A fresh directory per test, used by the tests that build a MainDatabase in it.
     */
    @TempDir
    Path m_dir;

    @BeforeAll
    static void startSmtp() throws Exception
    {
        // Port 0 lets a free port be chosen; emailSettings reads the real port back.
        s_smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        s_smtp.start();
        // Resolves the classpath root to a directory and writes the settings there with
        // EmailServer set to false.
        s_settings = Paths.get(EmailTest.class.getResource("/").toURI()).resolve("EmailServer.properties").toFile();
        JISPTestServer.store(s_settings, emailSettings(false));
    }

    @AfterAll
    static void stopSmtp()
    {
        s_smtp.stop();
        // Deleting the written settings file leaves the classpath root as it was before the tests.
        s_settings.delete();
    }

    /** The shipped EmailServer.properties (its sender), on the test's SMTP server. */
    private static Properties emailSettings(boolean server) throws Exception
    {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/resources/EmailServer.properties"))
        {
            // Loading the shipped file first keeps its other keys, such as the sender. Only the
            // four keys below are overridden.
            settings.load(in);
        }
        settings.setProperty("EmailServer", String.valueOf(server));
        settings.setProperty("SmtpHost", "127.0.0.1");
        settings.setProperty("SmtpPort", String.valueOf(s_smtp.getSmtp().getPort()));
        settings.setProperty("PollInterval", "1");
        return settings;
    }

    /**
     * An active customer of the billing service (location, minutes left of 600, expiry as SQL) with
     * his default e-mail (user@home.example), main login (user@isp.example), hours and the
     * limited-hours rate group given.
     */
    private static String customer(String url, String location, int minutesLeft, String expiry, char noDeactivate,
        String rateGroup) throws Exception
    {
        String id = "C" + uid();
        String user = id.toLowerCase();
        JISPTestServer.updateDatabase(url,
            "insert into tblcustomer (custid, firstname, lastname, username, active, nodeactivate, vip, guarantortype,"
            + " allowed_login, totalminute, nightminute, defaultemail, locationid, custexpiredate, createdate) values ('"
            + id + "', 'Asha', 'Rao', '" + user + "', 'Y', '" + noDeactivate + "', 'N', 'S', 1, 600, 0, '" + user
            + "@home.example', '" + location + "', " + expiry + ", sysdate)",
            "insert into tblcustomerservicerel (custid, serviceid) values ('" + id + "', '1')",
            "insert into tblcusthours (username, usedminute, nightusedminute) values ('" + user + "', "
                + (600 - minutesLeft) + ", 0)",
            "insert into tblcustrate (custid, rategroupid) values ('" + id + "', '" + rateGroup + "')",
            "insert into tblcustomeremailrelation (custid, emailid, password, userindication, status, encryptiontype,"
                + " username) values ('" + id + "', '" + user + "@isp.example', 'secret', 'U', 'Y', 1, '" + user + "')");
        return id;
    }

    private static String customer(int minutesLeft) throws Exception
    {
        // The short form makes a customer at L00000 who expires in 30 days, may be deactivated
        // ('N'), and is placed on a new limited-hours group on each call.
        return customer(JISPTestServer.URL, "L00000", minutesLeft, "sysdate + 30", 'N', hoursGroup(JISPTestServer.billing()));
    }

    /** @return the id of a new rate group of limited hours, made through the billing service */
    private static String hoursGroup(IServiceManager billing) throws Exception
    {
        RateGroupInfo hours = new RateGroupInfo();
        hours.setRateGroupName("Hours" + uid());
        hours.setActive(true);
        // 'N' marks the group as limited hours, which the notification and deactivation tests rely
        // on.
        hours.setUnlimitedHour('N');
        return ((RateGroupInfo) billing.getRateGroupManager().createRateGroup(hours).getObject()).getRateGroupID();
    }

    /**
     * @return the mails GreenMail holds for the address
     */
    private static List<MimeMessage> mailsTo(String address) throws Exception
    {
        List<MimeMessage> mails = new ArrayList<>();
        for (MimeMessage mail : s_smtp.getReceivedMessages())
        {
            // The match is a substring test on the printed TO list. mailsTo(to) would therefore
            // also count a mail to 'later' + to.
            if (Arrays.toString(mail.getRecipients(Message.RecipientType.TO)).contains(address))
            {
                mails.add(mail);
            }
        }
        return mails;
    }

    private static EmailDataInfo mail(String to, String subject)
    {
        EmailDataInfo mail = new EmailDataInfo();
        mail.setEmailFrom("billing@isp.example");
        mail.setEmailTo(to);
        mail.setSubject(subject);
        mail.setMessage("Our office is closed on Friday.");
        return mail;
    }

    private static EmailDataInfo find(Collection mails, String to)
    {
        for (Iterator it = mails.iterator(); it.hasNext();)
        {
            // Returns the first mail addressed exactly to the given address, or null if none is.
            EmailDataInfo mail = (EmailDataInfo) it.next();
            if (to.equals(mail.getEmailTo()))
            {
                return mail;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ e-mail data

    @Test
    void emailDataIsAddedUpdatedListedAndDeleted() throws Exception
    {
        IEmailDataManager manager = JISPTestServer.login().getEmailDataManager();
        String to = "reader" + uid() + "@home.example";
        Vector mails = new Vector();
        mails.add(mail(to, "Closed on Friday"));

        // Error code 1 means the add succeeded. The returned vector's copy carries the generated
        // emailID used in the where clause below.
        ResultObject added = manager.addEmailDataInfo(mails);
        assertEquals(1, added.getErrorCode());
        EmailDataInfo stored = (EmailDataInfo) ((Vector) added.getObject()).elementAt(0);
        String where = " from tblemaildata where emailid = " + stored.getEmailID();
        // query returns a vector of row vectors, so one row prints as [[...]].
        assertEquals("[[billing@isp.example, Closed on Friday, Our office is closed on Friday.]]",
            JISPTestServer.query("select emailfrom, subject, message" + where).toString());

        EmailDataInfo listed = find(manager.getAllEmailData(), to);
        assertEquals(stored.getEmailID(), listed.getEmailID());
        assertEquals("Closed on Friday", listed.getSubject());

        listed.setSubject("Closed on Saturday");
        listed.setStatus('S');
        Vector changes = new Vector();
        changes.add(listed);
        // The update writes both the new subject and the status 'S'. Deleting the same vector
        // afterwards returns 1 and leaves no row.
        assertEquals(1, manager.updateEmailDataInfo(changes).getErrorCode());
        assertEquals("[[Closed on Saturday, S]]", JISPTestServer.query("select subject, status" + where).toString());

        assertEquals(1, manager.deleteEmailDataInfo(changes));
        assertTrue(JISPTestServer.query("select *" + where).isEmpty());
    }

    @Test
    void mailToAllCustomersGoesToEachActiveMainLoginAndCustomerEmailIdsAreTheMainLogins() throws Exception
    {
        IEmailDataManager manager = JISPTestServer.login().getEmailDataManager();
        String active = customer(300);
        String inactive = customer(300);
        // Of the two customers, one has its main login switched off. The active one also gets an
        // extra box ('E') that must not be mailed.
        JISPTestServer.update("update tblcustomeremailrelation set status = 'N' where custid = '" + inactive + "'");
        JISPTestServer.update("insert into tblcustomeremailrelation (custid, emailid, userindication, status) values ('"
            + active + "', 'extra" + uid() + "@isp.example', 'E', 'Y')");
        String subject = "News " + uid();
        Vector mails = new Vector();
        // 'All Customers' as the recipient is expanded into one tblemaildata row per active main
        // login.
        mails.add(mail("All Customers", subject));

        assertEquals(1, manager.addEmailDataInfo(mails).getErrorCode());
        Vector sent = JISPTestServer.query("select emailto from tblemaildata where subject = '" + subject + "'");
        assertTrue(sent.contains(new Vector(List.of(active.toLowerCase() + "@isp.example"))), sent.toString());
        assertFalse(sent.toString().contains(inactive.toLowerCase()), sent.toString());
        assertFalse(sent.toString().contains("extra"), sent.toString());
        // The number of rows sent equals the count of every active main login in the database,
        // apart from the two ids the query excludes. So the expansion covers all customers, not
        // just this test's.
        assertEquals(JISPTestServer.query("select count(*) from tblcustomeremailrelation where userindication = 'U'"
            + " and status = 'Y' and custid not in ('C000000000', 'D000000000')").toString(), "[[" + sent.size() + "]]");

        // Lookup by customer id returns main logins regardless of status, so the inactive one is
        // included too.
        assertEquals(Set.of(active.toLowerCase() + "@isp.example", inactive.toLowerCase() + "@isp.example"),
            new HashSet<>(manager.getCustomerEmailID(new Vector(List.of(active, inactive)))));
    }

    // ------------------------------------------------------------------ e-mail users

    @Test
    void emailUserIsCreatedRenamedAndDeleted() throws Exception
    {
        IUserManager users = JISPTestServer.billing().getUserManager();
        String custId = customer(300);
        String email = "box" + uid() + "@isp.example";
        CustomerEmailRelationInfo box = new CustomerEmailRelationInfo();
        box.setCustID(custId);
        box.setEmail(email);
        PasswordInfo password = new PasswordInfo();
        password.setPassword("mailpass");
        box.setPasswordInfo(password);

        // The new box is stored with userindication E, status Y, the password as given, and a user
        // name derived by getAlias.
        assertEquals(1, users.createEmailUser(box).getErrorCode());
        String where = " from tblcustomeremailrelation where custid = '" + custId + "' and userindication = 'E'";
        assertEquals("[[" + email + ", mailpass, Y, " + CustomerEmailRelationInfo.getAlias(email) + "]]",
            JISPTestServer.query("select emailid, password, status, username" + where).toString());

        String renamed = "mail" + uid() + "@isp.example";
        // Renaming also changes the derived user name. The new password is stored encrypted, and
        // decrypting it with the stored encryption type gives 'newpass' back.
        assertEquals(1, users.changeEmail(email, renamed, "newpass").getErrorCode());
        assertEquals("[[" + renamed + ", " + CustomerEmailRelationInfo.getAlias(renamed) + "]]",
            JISPTestServer.query("select emailid, username" + where).toString());
        Vector stored = JISPTestServer.query("select password, encryptiontype" + where);
        Vector row = (Vector) stored.elementAt(0);
        assertEquals("newpass", PasswordEncryption.decrypt((String) row.elementAt(0), ((Number) row.elementAt(1)).intValue()));

        box.setEmail(renamed);
        // Deleting the box removes only the E row; the customer's main login row remains.
        assertEquals(1, users.deleteEmailUser(box).getErrorCode());
        assertTrue(JISPTestServer.query("select *" + where).isEmpty());
        assertEquals(1, JISPTestServer.query("select * from tblcustomeremailrelation where custid = '" + custId + "'").size());
    }

    @Test
    void emailUsersRefuseTakenNamesUnknownBoxesAndTheMainLogin() throws Exception
    {
        IUserManager users = JISPTestServer.billing().getUserManager();
        String custId = customer(300);
        String main = custId.toLowerCase() + "@isp.example";
        CustomerEmailRelationInfo box = new CustomerEmailRelationInfo();
        box.setCustID(custId);
        box.setEmail(main);

        // The main login cannot be created again or deleted as a box, and renaming an unknown box
        // throws UserException. A box for an unknown customer is refused as well. None of these
        // calls adds a row.
        assertThrows(NonUniqueUserNameException.class, () -> users.createEmailUser(box));
        assertThrows(ValidationException.class, () -> users.deleteEmailUser(box));
        assertThrows(UserException.class, () -> users.changeEmail("none" + uid() + "@isp.example", "x@isp.example", null));
        box.setCustID("C" + uid());
        box.setEmail("orphan" + uid() + "@isp.example");
        assertThrows(UserException.class, () -> users.createEmailUser(box));
        assertEquals(1, JISPTestServer.query("select * from tblcustomeremailrelation where custid = '" + custId + "'").size());
    }

    // ------------------------------------------------------------------ notification

    @Test
    void customersRunningOutOfTimeAreMailedUntilTheCountIsReached() throws Exception
    {
        IUserManager users = JISPTestServer.billing().getUserManager();
        String low = customer(30);
        String plenty = customer(300);
        String lowMail = low.toLowerCase() + "@home.example";

        // Only the customer with 30 minutes left is mailed. 30 minutes shows as 0.5 hours in the
        // body, and the sender comes from the shipped settings. A tblclog row of type E is written
        // for that customer.
        assertTrue(users.notifyUser(1, 1));
        List<MimeMessage> mails = mailsTo(lowMail);
        assertEquals(1, mails.size());
        assertEquals("Your account time is running out", mails.get(0).getSubject());
        String text = GreenMailUtil.getBody(mails.get(0));
        assertTrue(text.contains("Dear Asha Rao,") && text.contains("your account " + low.toLowerCase() + " has 0.5"), text);
        assertEquals("[jisp@localhost]", Arrays.toString(mails.get(0).getFrom()));
        assertTrue(mailsTo(plenty.toLowerCase() + "@home.example").isEmpty());
        assertEquals("[[E]]", JISPTestServer.query("select type from tblclog where custid = '" + low + "'").toString());

        // With the same first argument of 1, no second mail is sent. Raising it to 2 sends one
        // more, so mails already sent count against that number.
        assertTrue(users.notifyUser(1, 1));
        assertEquals(1, mailsTo(lowMail).size());
        assertTrue(users.notifyUser(2, 1));
        assertEquals(2, mailsTo(lowMail).size());
    }

    @Test
    void onlyTheCustomerMailFlagMailsAndGivenDetailsAreMailedAsTheyAre() throws Exception
    {
        IUserManager users = JISPTestServer.billing().getUserManager();
        String low = customer(30);
        String lowMail = low.toLowerCase() + "@home.example";

        // Of these two flag combinations, only the second one mails the customer.
        assertTrue(users.notifyUser(5, 1, true, true, false, true));
        assertTrue(mailsTo(lowMail).isEmpty());
        assertTrue(users.notifyUser(5, 1, false, false, true, false));
        assertEquals(1, mailsTo(lowMail).size());

        UserNotificationDetails details = new UserNotificationDetails();
        // The data row gives id, display name, login, expiry, hours and hours with night time. The
        // body is built from these strings as they are.
        details.data = new Vector(List.of(new Vector(List.of(low, "Asha R", "asha", "31-12-2030", "1.5", "2.5"))));
        details.m_bCustMail = true;
        details.m_nMarkType = 1;
        // Mark type 1 sends nothing here, while mark type 0 sends the mail checked below.
        assertTrue(users.notifyUser(details));
        assertEquals(1, mailsTo(lowMail).size());
        details.m_nMarkType = 0;
        assertTrue(users.notifyUser(details));
        assertEquals(2, mailsTo(lowMail).size());
        assertEquals("Dear Asha R,\r\n\r\nyour account asha has 1.5 hours left (2.5 with the night hours) and expires on"
            + " 31-12-2030.", GreenMailUtil.getBody(mailsTo(lowMail).get(1)).trim());
    }

    // ------------------------------------------------------------------ mains and the e-mail server

    @Test
    void deactivationRunBesideTheServerDeactivatesTheCustomersWhoseTimeIsOverAndMailsEachLocationOnce() throws Exception
    {
        // The served database starts a server process. The deactivation run is then made beside
        // that running server.
        MainDatabase db = MainDatabase.served();
        Process server = db.startServer();
        String hours = hoursGroup(db.login("admin", "admin").getServiceManager("Billing"));
        // Four customers: L1 expired, L1 with no minutes left, L2 still current, and L2 both
        // expired and out of minutes but flagged with nodeactivate Y.
        String expired = customer(db.url, "L1", 300, "sysdate - 1", 'N', hours);
        String usedUp = customer(db.url, "L1", 0, "sysdate + 30", 'N', hours);
        String current = customer(db.url, "L2", 300, "sysdate + 30", 'N', hours);
        String kept = customer(db.url, "L2", 0, "sysdate - 1", 'Y', hours);

        String out = db.run(UserDeactivation.class);
        // The server is stopped before the checks. The single 'JISP Server Stopped' audit shows it
        // went through its shutdown.
        server.destroy();
        assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        assertEquals(1, column(db.query("select activity from tblsysaudit where activity = 'JISP Server Stopped'")).size());
        // Only the expired and used-up customers become 'N' and get status-log rows. The flagged
        // one is kept active.
        assertEquals(Set.of(expired + " N", usedUp + " N", current + " Y", kept + " Y"),
            new HashSet<>(column(db.query("select custid || ' ' || active from tblcustomer where custid != 'C000000000'"))));
        assertEquals(Set.of(expired, usedUp), new HashSet<>(column(db.query("select custid from tblcustomerstatuslog"))));
        // Splitting with limit -1 gives one more part than there are matches, so this asserts
        // exactly one admin mail for L1 and none for L2.
        assertEquals(1, out.split("Sending mail to admin: L1", -1).length - 1, out);
        assertFalse(out.contains("Sending mail to admin: L2") || out.contains("Exception"), out);
    }

    @Test
    void emailDataHelperMainQueuesItsTestMail() throws Exception
    {
        MainDatabase db = new MainDatabase(m_dir, "");
        // The main queues one fixed test mail into tblemaildata and prints its result object.
        String out = db.run(EmailDataHelper.class);
        assertTrue(out.contains("Result Object : "), out);
        assertEquals(List.of("test.user@mail.example|test.user@mail.example|Test User|For Testing"), column(db.query(
            "select emailfrom || '|' || emailto || '|' || displayname || '|' || message from tblemaildata")));
    }

    @Test
    void emailServerOfTheStartedServerSendsTheQueuedMailsAndMarksThem() throws Exception
    {
        MainDatabase db = new MainDatabase(m_dir, ";AUTO_SERVER=TRUE");
        // EmailServer set to true makes the started server run its mail sender against GreenMail.
        db.store("EmailServer.properties", emailSettings(true));
        String to = "queued" + uid() + "@home.example";
        String insert = "insert into tblemaildata (emailid, emailfrom, displayname, emailto, subject, message, contenttype,"
            + " senddate, status) values (";
        // Row 1 has an invalid address and no send date. Row 2 is an HTML mail due yesterday with
        // status N. Row 3 is due tomorrow.
        db.update(insert + "1, '', '', 'not an address@@', 'Bad', 'x', 'T', null, null)",
            insert + "2, 'office@isp.example', 'ISP Office', '" + to + "', 'Invoice', '<b>Paid</b>', 'H', sysdate - 1, 'N')",
            insert + "3, '', '', 'later" + to + "', 'Later', 'x', 'T', sysdate + 1, null)");

        Process server = db.start(JISPServer.class);
        try
        {
            // Waits up to 600 × 100 ms = 60 s for the ready message before checking it.
            for (int i = 0; i < 600 && !db.output().contains("EmailServer is now ready."); i++)
            {
                Thread.sleep(100);
            }
            assertTrue(db.output().contains("EmailServer is now ready."), db.output());
            // Waits up to 60 s for row 2 to leave status N, the sign that the poll has run.
            for (int i = 0; i < 600 && column(db.query("select status from tblemaildata where emailid = 2")).contains("N"); i++)
            {
                Thread.sleep(100);
            }
            // The bad address ends as F and the sent mail as S. The mail due tomorrow keeps its
            // null status.
            assertEquals(Arrays.asList("F", "S", null), column(db.query("select status from tblemaildata order by emailid")));
        }
        finally
        {
            // The server process is destroyed even when an assertion fails, so it does not outlive
            // the test.
            server.destroy();
            server.waitFor(30, TimeUnit.SECONDS);
        }
        List<MimeMessage> mails = mailsTo(to);
        assertEquals(1, mails.size());
        assertEquals("Invoice", mails.get(0).getSubject());
        // The display name and sender come from row 2. Content type H makes the mail text/html
        // with its markup kept.
        assertEquals("ISP Office <office@isp.example>", mails.get(0).getFrom()[0].toString());
        assertTrue(mails.get(0).getContentType().startsWith("text/html"), mails.get(0).getContentType());
        assertEquals("<b>Paid</b>", GreenMailUtil.getBody(mails.get(0)).trim());
        // The mail due tomorrow was never sent.
        assertTrue(mailsTo("later" + to).isEmpty());
    }
}
