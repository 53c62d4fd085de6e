/*
 * Carries the few rate group fields a list shows, id, name, base price, installation fee and
 * active flag, as a serializable bean; the same names appear in RateGroupInfo, but nothing here
 * copies between them, so a row is only as current as whoever filled it.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The short view of a rate group shown in lists.
 */
public class RateGroupViewInfo implements Serializable
{
	private String m_rateGroupID;
	private String m_rateGroupName;
	private float m_basePrice;
	private float m_installationFee;
	private boolean m_active;

	public String getRateGroupID()
	{
		return m_rateGroupID;
	}

	public void setRateGroupID(String rateGroupID)
	{
		m_rateGroupID = rateGroupID;
	}

	public String getRateGroupName()
	{
		return m_rateGroupName;
	}

	public void setRateGroupName(String rateGroupName)
	{
		m_rateGroupName = rateGroupName;
	}

	public float getBasePrice()
	{
		return m_basePrice;
	}

	public void setBasePrice(float basePrice)
	{
		m_basePrice = basePrice;
	}

	public float getInstallationFee()
	{
		return m_installationFee;
	}

	public void setInstallationFee(float installationFee)
	{
		m_installationFee = installationFee;
	}

	public boolean isActive()
	{
		return m_active;
	}

	public void setActive(boolean active)
	{
		m_active = active;
	}
}
