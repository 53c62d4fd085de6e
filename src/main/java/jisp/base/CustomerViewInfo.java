/*
 * Serializable holder for a short customer row, with a subset of the fields of CustomerInfo of the
 * same types. It is filled one field at a time through its setters. Nothing here copies from a
 * CustomerInfo, so the two objects are not linked and can differ.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * The short view of a customer shown in lists: id, name, user name, expiry
 * date, status, default e-mail and VIP flag.
 */
public class CustomerViewInfo implements Serializable
{
	private String m_custId;
	private String m_firstName;
	private String m_lastName;
	private String m_userName;
	/**
	 * Expiry date held by reference; a later change to the passed Date shows up here.
	 */
	private Date m_customerExpireDate;
	/**
	 * Active and VIP are booleans, false until set, so an unfilled row reads as inactive and not
	 * VIP.
	 */
	private boolean m_active;
	private String m_defaultEmail;
	private boolean m_vip;

	public String getCustId()
	{
		return m_custId;
	}

	public void setCustId(String custId)
	{
		m_custId = custId;
	}

	public String getFirstName()
	{
		return m_firstName;
	}

	public void setFirstName(String firstName)
	{
		m_firstName = firstName;
	}

	public String getLastName()
	{
		return m_lastName;
	}

	public void setLastName(String lastName)
	{
		m_lastName = lastName;
	}

	public String getUserName()
	{
		return m_userName;
	}

	public void setUserName(String userName)
	{
		m_userName = userName;
	}

	public Date getCustomerExpireDate()
	{
		return m_customerExpireDate;
	}

	public void setCustomerExpireDate(Date customerExpireDate)
	{
		m_customerExpireDate = customerExpireDate;
	}

	public boolean isActive()
	{
		return m_active;
	}

	public void setActive(boolean active)
	{
		m_active = active;
	}

	public String getDefaultEmail()
	{
		return m_defaultEmail;
	}

	public void setDefaultEmail(String defaultEmail)
	{
		m_defaultEmail = defaultEmail;
	}

	public boolean getVIP()
	{
		return m_vip;
	}

	public void setVIP(boolean vip)
	{
		m_vip = vip;
	}
}
