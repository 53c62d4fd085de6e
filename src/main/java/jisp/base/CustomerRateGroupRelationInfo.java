/*
 * Serializable holder linking one customer ID to one rate group ID; both are free text stored
 * unchanged, with no check that either exists.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The rate group a customer is on.
 */
public class CustomerRateGroupRelationInfo implements Serializable
{
	private String m_custID;
	private String m_rateGroupID;

	public String getCustID()
	{
		return m_custID;
	}

	public void setCustID(String custID)
	{
		m_custID = custID;
	}

	public String getRateGroupID()
	{
		return m_rateGroupID;
	}

	public void setRateGroupID(String rateGroupID)
	{
		m_rateGroupID = rateGroupID;
	}
}
