/*
 * Serializable holder linking a customer ID to a service ID. Both are free text stored unchanged,
 * and nothing here checks that they exist or that the pair is unique.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The service a customer belongs to (tblcustomerservicerel).
 */
public class CustomerServiceRelationInfo implements Serializable
{
	private String m_custID;
	private String m_serviceID;

	public String getCustID()
	{
		return m_custID;
	}

	public void setCustID(String custID)
	{
		m_custID = custID;
	}

	public String getServiceID()
	{
		return m_serviceID;
	}

	public void setServiceID(String serviceID)
	{
		m_serviceID = serviceID;
	}
}
