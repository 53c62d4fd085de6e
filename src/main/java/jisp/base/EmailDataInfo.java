/*
 * Holds one queued mail as a serializable bean: sender and display name, to, cc and bcc addresses,
 * subject, message, send date, attachment count, an ID and one-character codes for content type,
 * priority and status. Each field has a plain getter and setter. clone lets one mail be copied for
 * each recipient of a group.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A mail queued for sending (tblemaildata). A copy is made for each
 * recipient when a mail goes to a whole group.
 */
public class EmailDataInfo implements Serializable, Cloneable
{
	private int m_attachCount;
	private char m_contentType;
	private String m_displayName;
	private String m_emailBcc;
	private String m_emailCc;
	private String m_emailFrom;
	private int m_emailID;
	private String m_emailTo;
	private String m_message;
	private char m_priority;
	private Date m_sendDate;
	private char m_status;
	private String m_subject;

	public int getAttachCount()
	{
		return m_attachCount;
	}

	public void setAttachCount(int attachCount)
	{
		m_attachCount = attachCount;
	}

	public char getContentType()
	{
		return m_contentType;
	}

	public void setContentType(char contentType)
	{
		m_contentType = contentType;
	}

	public String getDisplayName()
	{
		return m_displayName;
	}

	public void setDisplayName(String displayName)
	{
		m_displayName = displayName;
	}

	public String getEmailBcc()
	{
		return m_emailBcc;
	}

	public void setEmailBcc(String emailBcc)
	{
		m_emailBcc = emailBcc;
	}

	public String getEmailCc()
	{
		return m_emailCc;
	}

	public void setEmailCc(String emailCc)
	{
		m_emailCc = emailCc;
	}

	public String getEmailFrom()
	{
		return m_emailFrom;
	}

	public void setEmailFrom(String emailFrom)
	{
		m_emailFrom = emailFrom;
	}

	public int getEmailID()
	{
		return m_emailID;
	}

	public void setEmailID(int emailID)
	{
		m_emailID = emailID;
	}

	public String getEmailTo()
	{
		return m_emailTo;
	}

	public void setEmailTo(String emailTo)
	{
		m_emailTo = emailTo;
	}

	public String getMessage()
	{
		return m_message;
	}

	public void setMessage(String message)
	{
		m_message = message;
	}

	public char getPriority()
	{
		return m_priority;
	}

	public void setPriority(char priority)
	{
		m_priority = priority;
	}

	public Date getSendDate()
	{
		return m_sendDate;
	}

	public void setSendDate(Date sendDate)
	{
		m_sendDate = sendDate;
	}

	public char getStatus()
	{
		return m_status;
	}

	public void setStatus(char status)
	{
		m_status = status;
	}

	public String getSubject()
	{
		return m_subject;
	}

	public void setSubject(String subject)
	{
		m_subject = subject;
	}

	/**
	 * Returns a copy of this mail.
	 */
	public Object clone()
	{
		try
		{
			// Object.clone copies every field as is, so a copy shares the original's Date object;
			// give a copy its own send date through setSendDate with a new Date rather than by
			// changing the returned one, or every copy sees the change.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Because the class implements Cloneable, super.clone does not throw here; the checked
			// exception is turned into an InternalError so callers of clone need not catch
			// anything.
			throw new InternalError(e.toString());
		}
	}
}
