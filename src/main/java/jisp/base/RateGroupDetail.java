/*
 * Holds one rate of a rate group as a serializable bean with unit name, maximum units, price, rate
 * type and creditPer; RateGroupInfo holds such rates in its untyped rateDetail Vector, and values
 * here are stored as given with no range checks.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A rate of a rate group (tblrate): unit, maximum units, price, type and
 * credit percentage.
 */
public class RateGroupDetail implements Serializable
{
	private String m_detailId;
	private String m_description;
	private String m_unitName;
	/**
	 * A float, so fractional unit limits such as 0.5 are kept.
	 */
	private float m_maxUnit;
	private float m_price;
	private String m_rateType;
	/**
	 * No range is kept on creditPer, so negative values or values above 100 are stored as well.
	 */
	private float m_creditPer;

	public String getDetailId()
	{
		return m_detailId;
	}

	public void setDetailId(String detailId)
	{
		m_detailId = detailId;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getUnitName()
	{
		return m_unitName;
	}

	public void setUnitName(String unitName)
	{
		m_unitName = unitName;
	}

	public float getMaxUnit()
	{
		return m_maxUnit;
	}

	public void setMaxUnit(float maxUnit)
	{
		m_maxUnit = maxUnit;
	}

	public float getPrice()
	{
		return m_price;
	}

	public void setPrice(float price)
	{
		m_price = price;
	}

	public String getRateType()
	{
		return m_rateType;
	}

	public void setRateType(String rateType)
	{
		m_rateType = rateType;
	}

	public float getCreditPer()
	{
		return m_creditPer;
	}

	public void setCreditPer(float creditPer)
	{
		m_creditPer = creditPer;
	}
}
