// Working replacement of the maker's library (emailserver), written from its callers in this project.
package emailserver;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Date;
import java.util.Properties;

/**
 * Sends one mail through an SMTP server with Jakarta Mail. Addresses are
 * comma separated; empty ones are left out.
 */
public class MailSend {

	private String m_strHost;
	private String m_strPort;
	private boolean m_bDebug;
	private String m_strContentType = "text/plain";
	private String m_strMailer;
	private String m_strFrom;
	private String m_strTo;
	private String m_strCc;
	private String m_strBcc;
	private String m_strSubject;
	private String m_strMsgText;

	/**
	 * @param host the SMTP host
	 * @param port the SMTP port
	 * @param debug whether Jakarta Mail traces the SMTP dialogue
	 */
	public MailSend(String host, String port, boolean debug) {
		m_strHost = host;
		m_strPort = port;
		m_bDebug = debug;
	}

	/** The MIME type of the text, e.g. text/html (default text/plain). */
	public void setContentType(String contentType) {
		m_strContentType = contentType;
	}

	/** The X-Mailer header. */
	public void setMailer(String mailer) {
		m_strMailer = mailer;
	}

	public void setFrom(String from) {
		m_strFrom = from;
	}

	public void setTo(String to) {
		m_strTo = to;
	}

	public void setCc(String cc) {
		m_strCc = cc;
	}

	public void setBcc(String bcc) {
		m_strBcc = bcc;
	}

	public void setSubject(String subject) {
		m_strSubject = subject;
	}

	public void setMsgText(String msgText) {
		m_strMsgText = msgText;
	}

	/** Sends the mail. */
	public void send() throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", m_strHost);
		props.put("mail.smtp.port", m_strPort == null || m_strPort.trim().length() == 0 ? "25" : m_strPort.trim());
		Session session = Session.getInstance(props);
		session.setDebug(m_bDebug);
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(m_strFrom));
		addRecipients(message, Message.RecipientType.TO, m_strTo);
		addRecipients(message, Message.RecipientType.CC, m_strCc);
		addRecipients(message, Message.RecipientType.BCC, m_strBcc);
		message.setSubject(m_strSubject == null ? "" : m_strSubject, "UTF-8");
		message.setContent(m_strMsgText == null ? "" : m_strMsgText, m_strContentType + "; charset=UTF-8");
		if (m_strMailer != null) {
			message.setHeader("X-Mailer", m_strMailer);
		}
		message.setSentDate(new Date());
		Transport.send(message);
	}

	private static void addRecipients(MimeMessage message, Message.RecipientType type, String addresses)
			throws MessagingException {
		if (addresses != null && addresses.trim().length() > 0) {
			message.addRecipients(type, InternetAddress.parse(addresses));
		}
	}
}
