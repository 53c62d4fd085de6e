/*
 * A serializable bean that bundles a user's account for transfer: the CustomerInfo, one EmailInfo
 * and two raw collections. Each is stored and returned by reference, with no checks on any of
 * them.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Collection;

/**
 * A user's account: the customer, his e-mail accounts, the services he belongs to
 * (CustomerServiceRelationInfo) and his rate groups (CustomerRateInfo).
 */
public class UserInfo implements Serializable
{
	private CustomerInfo m_customerInfo;
	private EmailInfo m_customerEmail;
	/**
	 * A raw Collection: its elements are neither typed nor checked here, so callers must cast
	 * them.
	 */
	private Collection m_services;
	/**
	 * Also raw. The setter keeps the caller's collection itself rather than a copy, so later
	 * changes to it show through this getter.
	 */
	private Collection m_customerRateGroup;

	public CustomerInfo getCustomerInfo()
	{
		return m_customerInfo;
	}

	public void setCustomerInfo(CustomerInfo customerInfo)
	{
		m_customerInfo = customerInfo;
	}

	public EmailInfo getCustomerEmail()
	{
		return m_customerEmail;
	}

	public void setCustomerEmail(EmailInfo customerEmail)
	{
		m_customerEmail = customerEmail;
	}

	public Collection getServices()
	{
		return m_services;
	}

	public void setServices(Collection services)
	{
		m_services = services;
	}

	public Collection getCustomerRateGroup()
	{
		return m_customerRateGroup;
	}

	public void setCustomerRateGroup(Collection customerRateGroup)
	{
		m_customerRateGroup = customerRateGroup;
	}
}
