/*
 * Carries one rate group as a serializable bean: identity, service and location, flags, expiry,
 * prices, billing settings and allowed amounts, plus four collections for its rates, usage rates,
 * access policy details and parameters. Setters store what they are given, collections included,
 * so the bean and the caller share the same objects. The only method that builds a value is
 * toAuditString, which writes a fixed subset of the fields as name=value text for the system
 * audit.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * A rate group (tblrategroup): the plan a customer is billed on, with its
 * prices, expiry, billing settings, its rates (RateGroupDetail), usage rates
 * (UsageRateInfo), parameters (RateGroupParameterInfo) and access policy
 * details. UnlimitedDay and UnlimitedHour hold 'Y' or 'N'; Type is 'R' for a
 * rate group open to registration. MaxAllowedAmount is -1 for no maximum.
 */
public class RateGroupInfo implements Serializable
{
	private String m_rateGroupID;
	private String m_rateGroupName;
	private String m_description;
	private String m_serviceID;
	/**
	 * Defaults to false, so a rate group built without setActive counts as inactive.
	 */
	private boolean m_active;
	/**
	 * Both unlimited flags start as the char value 0, which is neither 'Y' nor 'N', until set.
	 */
	private char m_unlimitedDay;
	private char m_unlimitedHour;
	/**
	 * Expiry is kept as two counts that the bean never combines: 1 month and 15 days stay as 1 and
	 * 15.
	 */
	private int m_expireMonths;
	private int m_expireDays;
	private float m_basePrice;
	private float m_installationFee;
	private int m_billOffSet;
	private Date m_createDate;
	private Date m_lastModifiedDate;
	private boolean m_promotional;
	private String m_locationID;
	/**
	 * rateDetail and rateGroupUsage are Vectors, the other two lists Collections; all four start
	 * null, not empty, unlike the detail list of PerformaInvoiceInfo, so readers must check for
	 * null.
	 */
	private Vector m_rateDetail;
	private Vector m_rateGroupUsage;
	private Collection m_accessPolicyDetails;
	private Collection m_rateGroupParameter;
	private String m_billingCycleID;
	private int m_billingFrequency;
	private boolean m_cd;
	private String m_chargePatternID;
	private int m_emailCount;
	/**
	 * Starts at -1, so a rate group whose maximum was never set reads -1 rather than a limit of 0;
	 * minAllowedAmount has no start value and reads 0.
	 */
	private float m_maxAllowedAmount = -1;
	private float m_minAllowedAmount;
	/**
	 * Starts as the char value 0 until set, so it matches no type letter.
	 */
	private char m_type;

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

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getServiceID()
	{
		return m_serviceID;
	}

	public void setServiceID(String serviceID)
	{
		m_serviceID = serviceID;
	}

	public boolean isActive()
	{
		return m_active;
	}

	public void setActive(boolean active)
	{
		m_active = active;
	}

	public char getUnlimitedDay()
	{
		return m_unlimitedDay;
	}

	public void setUnlimitedDay(char unlimitedDay)
	{
		m_unlimitedDay = unlimitedDay;
	}

	public char getUnlimitedHour()
	{
		return m_unlimitedHour;
	}

	public void setUnlimitedHour(char unlimitedHour)
	{
		m_unlimitedHour = unlimitedHour;
	}

	public int getExpireMonths()
	{
		return m_expireMonths;
	}

	public void setExpireMonths(int expireMonths)
	{
		m_expireMonths = expireMonths;
	}

	public int getExpireDays()
	{
		return m_expireDays;
	}

	public void setExpireDays(int expireDays)
	{
		m_expireDays = expireDays;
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

	public int getBillOffSet()
	{
		return m_billOffSet;
	}

	public void setBillOffSet(int billOffSet)
	{
		m_billOffSet = billOffSet;
	}

	public Date getCreateDate()
	{
		return m_createDate;
	}

	public void setCreateDate(Date createDate)
	{
		m_createDate = createDate;
	}

	public Date getLastModifiedDate()
	{
		return m_lastModifiedDate;
	}

	public void setLastModifiedDate(Date lastModifiedDate)
	{
		m_lastModifiedDate = lastModifiedDate;
	}

	public boolean isPromotional()
	{
		return m_promotional;
	}

	public void setPromotional(boolean promotional)
	{
		m_promotional = promotional;
	}

	public String getLocationID()
	{
		return m_locationID;
	}

	public void setLocationID(String locationID)
	{
		m_locationID = locationID;
	}

	/**
	 * Returns the held Vector itself, so changes through it change this rate group's rates.
	 */
	public Vector getRateDetail()
	{
		return m_rateDetail;
	}

	public void setRateDetail(Vector rateDetail)
	{
		m_rateDetail = rateDetail;
	}

	public Vector getRateGroupUsage()
	{
		return m_rateGroupUsage;
	}

	public void setRateGroupUsage(Vector rateGroupUsage)
	{
		m_rateGroupUsage = rateGroupUsage;
	}

	public Collection getAccessPolicyDetails()
	{
		return m_accessPolicyDetails;
	}

	public void setAccessPolicyDetails(Collection accessPolicyDetails)
	{
		m_accessPolicyDetails = accessPolicyDetails;
	}

	public Collection getRateGroupParameter()
	{
		return m_rateGroupParameter;
	}

	public void setRateGroupParameter(Collection rateGroupParameter)
	{
		m_rateGroupParameter = rateGroupParameter;
	}

	public String getBillingCycleID()
	{
		return m_billingCycleID;
	}

	public void setBillingCycleID(String billingCycleID)
	{
		m_billingCycleID = billingCycleID;
	}

	public int getBillingFrequency()
	{
		return m_billingFrequency;
	}

	public void setBillingFrequency(int billingFrequency)
	{
		m_billingFrequency = billingFrequency;
	}

	public boolean getCD()
	{
		return m_cd;
	}

	public void setCD(boolean cd)
	{
		m_cd = cd;
	}

	public String getChargePatternID()
	{
		return m_chargePatternID;
	}

	public void setChargePatternID(String chargePatternID)
	{
		m_chargePatternID = chargePatternID;
	}

	public int getEmailCount()
	{
		return m_emailCount;
	}

	public void setEmailCount(int emailCount)
	{
		m_emailCount = emailCount;
	}

	public float getMaxAllowedAmount()
	{
		return m_maxAllowedAmount;
	}

	public void setMaxAllowedAmount(float maxAllowedAmount)
	{
		m_maxAllowedAmount = maxAllowedAmount;
	}

	public float getMinAllowedAmount()
	{
		return m_minAllowedAmount;
	}

	public void setMinAllowedAmount(float minAllowedAmount)
	{
		m_minAllowedAmount = minAllowedAmount;
	}

	public char getType()
	{
		return m_type;
	}

	public void setType(char type)
	{
		m_type = type;
	}

	/**
	 * Returns the values of this rate group as a text for the system audit.
	 */
	public String toAuditString()
	{
		// Appends the fields in a fixed order as name=value pairs joined by a comma and space:
		// with ID G1, name Basic and nothing else set, the text starts "RateGroupID=G1,
		// Name=Basic, Description=null, ServiceID=null, Active=false". Null strings print as null
		// and unset chars as the char value 0. Billing settings, allowed amounts, type, location,
		// dates and the four collections are left out, so a change only there leaves this text the
		// same.
		return new StringBuffer("RateGroupID=").append(m_rateGroupID)
			.append(", Name=").append(m_rateGroupName)
			.append(", Description=").append(m_description)
			.append(", ServiceID=").append(m_serviceID)
			.append(", Active=").append(m_active)
			.append(", UnlimitedDay=").append(m_unlimitedDay)
			.append(", UnlimitedHour=").append(m_unlimitedHour)
			.append(", ExpireMonths=").append(m_expireMonths)
			.append(", ExpireDays=").append(m_expireDays)
			.append(", BasePrice=").append(m_basePrice)
			.append(", InstallationFee=").append(m_installationFee)
			.append(", BillOffSet=").append(m_billOffSet)
			.append(", Promotional=").append(m_promotional)
			.toString();
	}
}
