/*
 * Serializable holder for one status-change record: a numeric log ID, the customer, the time, the
 * previous and new status chars and a reason. Values are stored unchanged, with no check that the
 * new status differs from the previous one.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A change of a customer's status (tblcustomerstatuslog): previous and new
 * status, the reason and when it changed.
 */
public class CustomerStatusLogInfo implements Serializable
{
	private int m_statuslogid;
	private String m_custId;
	private Date m_modifiedDate;
	private char m_newStatus;
	private char m_prevStatus;
	private String m_reason;

	/**
	 * This accessor and the modifiedDate pair use a lower-case letter after get and set, unlike
	 * the other accessors here, so any caller or tool has to match that spelling exactly.
	 */
	public int getstatuslogid()
	{
		return m_statuslogid;
	}

	public void setstatuslogid(int statuslogid)
	{
		m_statuslogid = statuslogid;
	}

	public String getCustId()
	{
		return m_custId;
	}

	public void setCustId(String custId)
	{
		m_custId = custId;
	}

	public Date getmodifiedDate()
	{
		return m_modifiedDate;
	}

	public void setmodifiedDate(Date modifiedDate)
	{
		m_modifiedDate = modifiedDate;
	}

	public char getNewStatus()
	{
		return m_newStatus;
	}

	public void setNewStatus(char newStatus)
	{
		m_newStatus = newStatus;
	}

	public char getPrevStatus()
	{
		return m_prevStatus;
	}

	public void setPrevStatus(char prevStatus)
	{
		m_prevStatus = prevStatus;
	}

	public String getReason()
	{
		return m_reason;
	}

	public void setReason(String reason)
	{
		m_reason = reason;
	}
}
