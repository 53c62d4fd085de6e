/*
 * Holds a device location's id and name together with its postal address and contact details, such
 * as phone, fax, email and contact person. All values are stored as given through plain accessors.
 * toString labels the location by id and name only.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The location of an SNMP device (tblsnmpdevicelocation) and its address.
 */
public class SnmpDeviceLocationInfo implements Serializable {
	private String m_strDeviceLocationID;
	private String m_strLocationName;
	private String m_strAddr1;
	private String m_strAddr2;
	/**
	 * City and state are held as ids, while country is held as text. No lookup or check of these
	 * ids is done here.
	 */
	private String m_strCityID;
	private String m_strStateID;
	private String m_strCountry;
	/**
	 * Held as a String, so leading zeros in the code are kept.
	 */
	private String m_strPincode;
	private String m_strPhone;
	private String m_strFax;
	private String m_strEmailID;
	private String m_strContactPerson;
	private String m_strLocationComment;

	public String getDeviceLocationID() {
		return m_strDeviceLocationID;
	}

	public void setDeviceLocationID(String p_strDeviceLocationID) {
		m_strDeviceLocationID = p_strDeviceLocationID;
	}

	public String getLocationName() {
		return m_strLocationName;
	}

	public void setLocationName(String p_strLocationName) {
		m_strLocationName = p_strLocationName;
	}

	public String getAddr1() {
		return m_strAddr1;
	}

	public void setAddr1(String p_strAddr1) {
		m_strAddr1 = p_strAddr1;
	}

	public String getAddr2() {
		return m_strAddr2;
	}

	public void setAddr2(String p_strAddr2) {
		m_strAddr2 = p_strAddr2;
	}

	public String getCityID() {
		return m_strCityID;
	}

	public void setCityID(String p_strCityID) {
		m_strCityID = p_strCityID;
	}

	public String getStateID() {
		return m_strStateID;
	}

	public void setStateID(String p_strStateID) {
		m_strStateID = p_strStateID;
	}

	public String getCountry() {
		return m_strCountry;
	}

	public void setCountry(String p_strCountry) {
		m_strCountry = p_strCountry;
	}

	public String getPincode() {
		return m_strPincode;
	}

	public void setPincode(String p_strPincode) {
		m_strPincode = p_strPincode;
	}

	public String getPhone() {
		return m_strPhone;
	}

	public void setPhone(String p_strPhone) {
		m_strPhone = p_strPhone;
	}

	public String getFax() {
		return m_strFax;
	}

	public void setFax(String p_strFax) {
		m_strFax = p_strFax;
	}

	public String getEmailID() {
		return m_strEmailID;
	}

	public void setEmailID(String p_strEmailID) {
		m_strEmailID = p_strEmailID;
	}

	public String getContactPerson() {
		return m_strContactPerson;
	}

	public void setContactPerson(String p_strContactPerson) {
		m_strContactPerson = p_strContactPerson;
	}

	public String getLocationComment() {
		return m_strLocationComment;
	}

	public void setLocationComment(String p_strLocationComment) {
		m_strLocationComment = p_strLocationComment;
	}

	public String toString() {
		// A location "L01" named "Main" gives "L01 Main". Unset fields print as "null", and none
		// of the address fields appear.
		return m_strDeviceLocationID + " " + m_strLocationName;
	}
}
