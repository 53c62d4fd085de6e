/*
 * Holds a billing cycle's id, name, description and span in a serializable bean with plain
 * accessors.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A billing cycle (tblbillingcycle): the days and months a bill spans.
 */
public class BillingCycleInfo implements Serializable
{
	private String m_billingCycleID;
	private String m_description;
	private String m_billingCycleName;
	/**
	 * Bill days and bill months are Strings, not numbers, so any parsing into a count happens
	 * where they are read. This class does not check their format.
	 */
	private String m_billDays;
	private String m_billMonths;

	public String getBillingCycleID()
	{
		return m_billingCycleID;
	}

	public void setBillingCycleID(String billingCycleID)
	{
		m_billingCycleID = billingCycleID;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getBillingCycleName()
	{
		return m_billingCycleName;
	}

	public void setBillingCycleName(String billingCycleName)
	{
		m_billingCycleName = billingCycleName;
	}

	public String getBillDays()
	{
		return m_billDays;
	}

	public void setBillDays(String billDays)
	{
		m_billDays = billDays;
	}

	public String getBillMonths()
	{
		return m_billMonths;
	}

	public void setBillMonths(String billMonths)
	{
		m_billMonths = billMonths;
	}
}
