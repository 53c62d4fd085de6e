// Working replacement of the maker's library (emailserver), written from its callers in this project.
package emailserver;

import eleclipse.util.PropertySupport;
import eleclipse.util.db.RemoteReader;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.AddressException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Sends the mails queued in tblemaildata. Every PollInterval seconds it sends
 * those not yet sent (status neither 'S' nor 'F') whose send date has come,
 * and marks them 'S' (sent) or 'F' (an address is wrong); when the SMTP server
 * cannot be reached the mails stay queued for the next round. Settings from
 * EmailServer.properties: SmtpHost (localhost), SmtpPort (25), Mailer,
 * administrator (the sender when a mail names none), PollInterval (60).
 */
public class EmailServer implements Runnable {

	private RemoteReader m_reader;
	private String m_strLogFile;

	/**
	 * @param reader the database of the queue
	 * @param logFile the file the server logs to
	 */
	public EmailServer(RemoteReader reader, String logFile) {
		m_reader = reader;
		m_strLogFile = logFile;
	}

	public void run() {
		PropertySupport settings = new PropertySupport("EmailServer");
		int pollSeconds = settings.getIntResource("PollInterval", 60);
		log("EmailServer started");
		while (!Thread.currentThread().isInterrupted()) {
			sendQueuedMails(settings);
			try {
				Thread.sleep(pollSeconds * 1000L);
			} catch (InterruptedException e) {
				break;
			}
		}
		log("EmailServer stopped");
	}

	private void sendQueuedMails(PropertySupport settings) {
		Vector rows;
		try {
			rows = m_reader.executeQuery("select emailid, emailfrom, displayname, emailto, emailcc, emailbcc,"
					+ " subject, message, contenttype from tblemaildata"
					+ " where (status is null or status not in ('S', 'F'))"
					+ " and (senddate is null or senddate <= sysdate) order by emailid");
		} catch (SQLException e) {
			log("Unable to read the mail queue: " + e.getMessage());
			return;
		}
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Vector row = (Vector) i.next();
			Object emailId = row.elementAt(0);
			String from = (String) row.elementAt(1);
			if (from == null || from.trim().length() == 0) {
				from = settings.getResource("administrator", "");
			}
			String displayName = (String) row.elementAt(2);
			if (displayName != null && displayName.trim().length() > 0) {
				from = "\"" + displayName.replace("\"", "") + "\" <" + from.trim() + ">";
			}
			MailSend mail = new MailSend(settings.getResource("SmtpHost", "localhost"),
					settings.getResource("SmtpPort", "25"), false);
			mail.setMailer(settings.getResource("Mailer", "ISPBilling"));
			mail.setFrom(from);
			mail.setTo((String) row.elementAt(3));
			mail.setCc((String) row.elementAt(4));
			mail.setBcc((String) row.elementAt(5));
			mail.setSubject((String) row.elementAt(6));
			mail.setMsgText((String) row.elementAt(7));
			mail.setContentType("H".equalsIgnoreCase((String) row.elementAt(8)) ? "text/html" : "text/plain");
			String status;
			try {
				mail.send();
				status = "S";
				log("Mail " + emailId + " sent to " + row.elementAt(3));
			} catch (AddressException e) {
				status = "F";
				log("Mail " + emailId + " not sent, wrong address: " + e.getMessage());
			} catch (MessagingException e) {
				log("Mail " + emailId + " not sent, will try again: " + e.getMessage());
				return;
			}
			try {
				m_reader.executeUpdate("update tblemaildata set status = '" + status + "' where emailid = " + emailId);
			} catch (SQLException e) {
				log("Unable to mark mail " + emailId + ": " + e.getMessage());
			}
		}
	}

	private synchronized void log(String message) {
		PrintWriter out = null;
		try {
			out = new PrintWriter(new FileWriter(m_strLogFile, true));
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
		} catch (IOException e) {
			System.out.println(message);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
