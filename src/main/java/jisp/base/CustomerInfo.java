/*
 * Serializable holder for one customer's full record, which also serves as an address and phone
 * source through IAddressInfo and IPhoneInfo. Almost every member is a plain field whose getter
 * and setter store and return values unchanged, with no validation. The address and phone
 * collections are created with the object, so they are non-null unless a setter replaces them with
 * null. getFullName is the only method that derives a value, joining the three name parts.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A customer (tblcustomer): his personal data, user name, dealer and location,
 * status and expiry, minutes, access policy, charge pattern and bandwidth, with
 * his addresses and phones (the detail rows). VIP, Active, NoDeactivate and
 * NoLateNotice are held as 'Y'/'N' in the table; CreationType is held in the
 * blockuser column.
 */
public class CustomerInfo implements Serializable, IAddressInfo, IPhoneInfo
{
	private String m_custID;
	private String m_lastName;
	private String m_firstName;
	private String m_middleName;
	private String m_guarantorID;
	private char m_guarantorType;
	private String m_contactPerson;
	private String m_userName;
	private String m_stmtMethod;
	/**
	 * Held as a String, not a boolean like VIP and Active; no value is checked.
	 */
	private String m_noStatement;
	private String m_referralID;
	private String m_custComment;
	/**
	 * Card type, number and date are stored as given; no format or expiry check is done here.
	 */
	private String m_ccType;
	private String m_ccNumber;
	private Date m_ccDate;
	/**
	 * Default address and phone type IDs are free text; nothing here checks them against the
	 * entries in m_addressInfo or m_phoneInfo.
	 */
	private String m_defaultAddressTypeId;
	private String m_defaultPhoneTypeId;
	private String m_defaultEmail;
	private String m_fax;
	private String m_ftpAddress;
	private String m_webSite;
	/**
	 * false until set, so an unfilled customer reads as not VIP.
	 */
	private boolean m_vip;
	/**
	 * Dealer, location, sales and staff IDs are separate free-text references with no cross-checks
	 * in this class.
	 */
	private String m_dealerID;
	private String m_locationID;
	private String m_salesID;
	private String m_staffID;
	/**
	 * Dates are mutable java.util.Date objects held by reference, so changing a passed Date later
	 * also changes this customer; all are null until set.
	 */
	private Date m_createDate;
	private Date m_deactivateDate;
	private Date m_lastModified;
	private Date m_birthDate;
	/**
	 * Allowed logins as an int, 0 until set; no range is enforced, so a negative value is kept as
	 * is.
	 */
	private int m_allowedLogin;
	/**
	 * false until set, so a new object reads as inactive.
	 */
	private boolean m_active;
	/**
	 * Nothing here compares the expiry date with the Active flag or derives a status from it.
	 */
	private Date m_customerExpireDate;
	/**
	 * Both switches are false until set.
	 */
	private boolean m_noDeactivate;
	private boolean m_noLateNotice;
	/**
	 * Creation type as free text, stored unchanged.
	 */
	private String m_creationType;
	/**
	 * Minute totals as floats, 0 until set; they are set directly and not summed from hour records
	 * in this class.
	 */
	private float m_totalMinutes;
	private float m_totalNightMinutes;
	private String m_genderTypeID;
	/**
	 * Question ID and answer are stored as given, with no checks.
	 */
	private String m_questionID;
	private String m_answer;
	private String m_accessPolicyID;
	private String m_chargePatternID;
	/**
	 * Web space as a float, 0 until set; this code states no unit for it.
	 */
	private float m_webSpace;
	private String m_bandwidthID;
	/**
	 * Getters return the live collection objects, and setters replace them whole, so a caller that
	 * changes a returned collection changes this customer.
	 */
	private MultipleAddressInfo m_addressInfo = new MultipleAddressInfo();
	private MultiplePhoneInfo m_phoneInfo = new MultiplePhoneInfo();

	public String getCustID()
	{
		return m_custID;
	}

	public void setCustID(String custID)
	{
		m_custID = custID;
	}

	public String getLastName()
	{
		return m_lastName;
	}

	public void setLastName(String lastName)
	{
		m_lastName = lastName;
	}

	public String getFirstName()
	{
		return m_firstName;
	}

	public void setFirstName(String firstName)
	{
		m_firstName = firstName;
	}

	public String getMiddleName()
	{
		return m_middleName;
	}

	public void setMiddleName(String middleName)
	{
		m_middleName = middleName;
	}

	public String getGuarantorID()
	{
		return m_guarantorID;
	}

	public void setGuarantorID(String guarantorID)
	{
		m_guarantorID = guarantorID;
	}

	public char getGuarantorType()
	{
		return m_guarantorType;
	}

	public void setGuarantorType(char guarantorType)
	{
		m_guarantorType = guarantorType;
	}

	public String getContactPerson()
	{
		return m_contactPerson;
	}

	public void setContactPerson(String contactPerson)
	{
		m_contactPerson = contactPerson;
	}

	public String getUserName()
	{
		return m_userName;
	}

	public void setUserName(String userName)
	{
		m_userName = userName;
	}

	public String getStmtMethod()
	{
		return m_stmtMethod;
	}

	public void setStmtMethod(String stmtMethod)
	{
		m_stmtMethod = stmtMethod;
	}

	public String getNoStatement()
	{
		return m_noStatement;
	}

	public void setNoStatement(String noStatement)
	{
		m_noStatement = noStatement;
	}

	public String getReferralID()
	{
		return m_referralID;
	}

	public void setReferralID(String referralID)
	{
		m_referralID = referralID;
	}

	public String getCustComment()
	{
		return m_custComment;
	}

	public void setCustComment(String custComment)
	{
		m_custComment = custComment;
	}

	public String getCCType()
	{
		return m_ccType;
	}

	public void setCCType(String ccType)
	{
		m_ccType = ccType;
	}

	public String getCCNumber()
	{
		return m_ccNumber;
	}

	public void setCCNumber(String ccNumber)
	{
		m_ccNumber = ccNumber;
	}

	public Date getCCDate()
	{
		return m_ccDate;
	}

	public void setCCDate(Date ccDate)
	{
		m_ccDate = ccDate;
	}

	public String getDefaultAddressTypeId()
	{
		return m_defaultAddressTypeId;
	}

	public void setDefaultAddressTypeId(String defaultAddressTypeId)
	{
		m_defaultAddressTypeId = defaultAddressTypeId;
	}

	public String getDefaultPhoneTypeId()
	{
		return m_defaultPhoneTypeId;
	}

	public void setDefaultPhoneTypeId(String defaultPhoneTypeId)
	{
		m_defaultPhoneTypeId = defaultPhoneTypeId;
	}

	public String getDefaultEmail()
	{
		return m_defaultEmail;
	}

	public void setDefaultEmail(String defaultEmail)
	{
		m_defaultEmail = defaultEmail;
	}

	public String getFax()
	{
		return m_fax;
	}

	public void setFax(String fax)
	{
		m_fax = fax;
	}

	public String getFTPAddress()
	{
		return m_ftpAddress;
	}

	public void setFTPAddress(String ftpAddress)
	{
		m_ftpAddress = ftpAddress;
	}

	public String getWebSite()
	{
		return m_webSite;
	}

	public void setWebSite(String webSite)
	{
		m_webSite = webSite;
	}

	public boolean getVIP()
	{
		return m_vip;
	}

	public void setVIP(boolean vip)
	{
		m_vip = vip;
	}

	public String getDealerID()
	{
		return m_dealerID;
	}

	public void setDealerID(String dealerID)
	{
		m_dealerID = dealerID;
	}

	public String getLocationID()
	{
		return m_locationID;
	}

	public void setLocationID(String locationID)
	{
		m_locationID = locationID;
	}

	public String getSalesID()
	{
		return m_salesID;
	}

	public void setSalesID(String salesID)
	{
		m_salesID = salesID;
	}

	public String getStaffID()
	{
		return m_staffID;
	}

	public void setStaffID(String staffID)
	{
		m_staffID = staffID;
	}

	public Date getCreateDate()
	{
		return m_createDate;
	}

	public void setCreateDate(Date createDate)
	{
		m_createDate = createDate;
	}

	public Date getDeactivateDate()
	{
		return m_deactivateDate;
	}

	public void setDeactivateDate(Date deactivateDate)
	{
		m_deactivateDate = deactivateDate;
	}

	public Date getLastModified()
	{
		return m_lastModified;
	}

	public void setLastModified(Date lastModified)
	{
		m_lastModified = lastModified;
	}

	public Date getBirthDate()
	{
		return m_birthDate;
	}

	public void setBirthDate(Date birthDate)
	{
		m_birthDate = birthDate;
	}

	public int getAllowedLogin()
	{
		return m_allowedLogin;
	}

	public void setAllowedLogin(int allowedLogin)
	{
		m_allowedLogin = allowedLogin;
	}

	public boolean isActive()
	{
		return m_active;
	}

	public void setActive(boolean active)
	{
		m_active = active;
	}

	public Date getCustomerExpireDate()
	{
		return m_customerExpireDate;
	}

	public void setCustomerExpireDate(Date customerExpireDate)
	{
		m_customerExpireDate = customerExpireDate;
	}

	public boolean getNoDeactivate()
	{
		return m_noDeactivate;
	}

	public void setNoDeactivate(boolean noDeactivate)
	{
		m_noDeactivate = noDeactivate;
	}

	public boolean getNoLateNotice()
	{
		return m_noLateNotice;
	}

	public void setNoLateNotice(boolean noLateNotice)
	{
		m_noLateNotice = noLateNotice;
	}

	public String getCreationType()
	{
		return m_creationType;
	}

	public void setCreationType(String creationType)
	{
		m_creationType = creationType;
	}

	public float getTotalMinutes()
	{
		return m_totalMinutes;
	}

	public void setTotalMinutes(float totalMinutes)
	{
		m_totalMinutes = totalMinutes;
	}

	public float getTotalNightMinutes()
	{
		return m_totalNightMinutes;
	}

	public void setTotalNightMinutes(float totalNightMinutes)
	{
		m_totalNightMinutes = totalNightMinutes;
	}

	public String getGenderTypeID()
	{
		return m_genderTypeID;
	}

	public void setGenderTypeID(String genderTypeID)
	{
		m_genderTypeID = genderTypeID;
	}

	public String getQuestionID()
	{
		return m_questionID;
	}

	public void setQuestionID(String questionID)
	{
		m_questionID = questionID;
	}

	public String getAnswer()
	{
		return m_answer;
	}

	public void setAnswer(String answer)
	{
		m_answer = answer;
	}

	public String getAccessPolicyID()
	{
		return m_accessPolicyID;
	}

	public void setAccessPolicyID(String accessPolicyID)
	{
		m_accessPolicyID = accessPolicyID;
	}

	public String getChargePatternID()
	{
		return m_chargePatternID;
	}

	public void setChargePatternID(String chargePatternID)
	{
		m_chargePatternID = chargePatternID;
	}

	public float getWebSpace()
	{
		return m_webSpace;
	}

	public void setWebSpace(float webSpace)
	{
		m_webSpace = webSpace;
	}

	public String getBandwidthID()
	{
		return m_bandwidthID;
	}

	public void setBandwidthID(String bandwidthID)
	{
		m_bandwidthID = bandwidthID;
	}

	public MultipleAddressInfo getAddressInfo()
	{
		return m_addressInfo;
	}

	public void setAddressInfo(MultipleAddressInfo addressInfo)
	{
		m_addressInfo = addressInfo;
	}

	public MultiplePhoneInfo getPhoneInfo()
	{
		return m_phoneInfo;
	}

	public void setPhoneInfo(MultiplePhoneInfo phoneInfo)
	{
		m_phoneInfo = phoneInfo;
	}

	/**
	 * Returns the first, middle and last name joined by blanks (missing parts left out).
	 */
	public String getFullName()
	{
		// The array order fixes the output order: first, middle, last.
		String[] parts = {m_firstName, m_middleName, m_lastName};
		StringBuffer name = new StringBuffer();
		for (int i = 0; i < parts.length; i++)
		{
			// A part counts only if it still has text after trimming, so "  " is skipped just like
			// null.
			if (parts[i] != null && parts[i].trim().length() > 0)
			{
				// A blank is added only between two kept parts, so there is never a leading,
				// trailing or doubled blank: first " Ann ", middle null and last "Lee" give "Ann
				// Lee".
				if (name.length() > 0)
					name.append(' ');
				// Only the ends of each part are trimmed; spaces inside a part are kept.
				name.append(parts[i].trim());
			}
		}
		// Returns "", never null, when all three parts are missing or blank.
		return name.toString();
	}
}
