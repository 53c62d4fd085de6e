// Working replacement of the maker's library (eleclipse.util.location), written from its callers in this project.
package eleclipse.util.location;

import java.io.Serializable;
import java.util.Date;

/**
 * The data of one location (a row of tbllocation).
 */
public class LocationData implements Serializable {

	private String m_strLocationId;
	private String m_strLocationName;
	private String m_strDescription;
	private Date m_dtCreateDate;
	private String m_strAlias;
	private String m_strParentLocationId;
	private String m_strContactPerson;
	private String m_strAddress1;
	private String m_strAddress2;
	private String m_strCity;
	private String m_strState;
	private String m_strZip;
	private String m_strPhone;
	private String m_strLocationType;
	private boolean m_bActive = true;

	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String locationId) {
		m_strLocationId = locationId;
	}

	public String getLocationName() {
		return m_strLocationName;
	}

	public void setLocationName(String locationName) {
		m_strLocationName = locationName;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public Date getCreateDate() {
		return m_dtCreateDate;
	}

	public void setCreateDate(Date createDate) {
		m_dtCreateDate = createDate;
	}

	public String getAlias() {
		return m_strAlias;
	}

	public void setAlias(String alias) {
		m_strAlias = alias;
	}

	public String getParentLocationId() {
		return m_strParentLocationId;
	}

	public void setParentLocationId(String parentLocationId) {
		m_strParentLocationId = parentLocationId;
	}

	public String getContactPerson() {
		return m_strContactPerson;
	}

	public void setContactPerson(String contactPerson) {
		m_strContactPerson = contactPerson;
	}

	public String getAddress1() {
		return m_strAddress1;
	}

	public void setAddress1(String address1) {
		m_strAddress1 = address1;
	}

	public String getAddress2() {
		return m_strAddress2;
	}

	public void setAddress2(String address2) {
		m_strAddress2 = address2;
	}

	public String getCity() {
		return m_strCity;
	}

	public void setCity(String city) {
		m_strCity = city;
	}

	public String getState() {
		return m_strState;
	}

	public void setState(String state) {
		m_strState = state;
	}

	public String getZip() {
		return m_strZip;
	}

	public void setZip(String zip) {
		m_strZip = zip;
	}

	public String getPhone() {
		return m_strPhone;
	}

	public void setPhone(String phone) {
		m_strPhone = phone;
	}

	/** The phone number (same as getPhone()). */
	public String getPhoneno() {
		return m_strPhone;
	}

	public String getLocationType() {
		return m_strLocationType;
	}

	public void setLocationType(String locationType) {
		m_strLocationType = locationType;
	}

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean active) {
		m_bActive = active;
	}
}
