/*
 * Holds a staff member's login, personal data and contact data, with address and phone holders
 * created together with the object. It also keeps collections of location relations and location
 * profiles. The static getDefaultLoginInfo builds a fresh LoginInfo for the built-in administrator
 * from the two constants. Everything else is plain accessors, with no checks or derived values.
 */
package jisp.base;

import eleclipse.util.logininfo.LoginInfo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * A staff member (tblstaff) with his addresses, phones, locations and location
 * profiles. Staff S000000000 is the built-in administrator that the server acts as
 * when no staff is logged in.
 */
public class StaffInfo implements Serializable, IAddressInfo, IPhoneInfo {
	/** Id of the built-in administrator staff. */
	private static final String DEFAULT_STAFF_ID = "S000000000";
	/** Login name of the built-in administrator staff. */
	private static final String DEFAULT_LOGIN_NAME = "admin";

	private String m_strStaffId;
	private String m_strLoginName;
	private String m_strPassword;
	/**
	 * Holds 0 until it is set. The password is stored in whatever form the caller passes, and
	 * nothing here reads this type to interpret it.
	 */
	private int m_iEncryptionType;
	private String m_strFirstName;
	private String m_strLastName;
	/**
	 * Because the accessors are named getActive and setActive, the bean property is "active". It
	 * holds false until it is set.
	 */
	private boolean m_bActive;
	private Date m_dtBirthDate;
	private Date m_dtHireDate;
	private Date m_dtLastModified;
	private String m_strDefaultEmail;
	private String m_strFax;
	private String m_strSecurityLevel;
	/**
	 * The default address and phone type ids are stored apart from the holders below. Nothing here
	 * checks that they name an entry present in those holders.
	 */
	private String m_strDefaultAddressTypeId;
	private String m_strDefaultPhoneTypeId;
	/**
	 * The address and phone holders are created eagerly, so a new StaffInfo never returns null
	 * from their getters. A setter can still replace either one with null.
	 */
	private MultipleAddressInfo m_addrAddressInfo = new MultipleAddressInfo();
	private MultiplePhoneInfo m_phonePhoneInfo = new MultiplePhoneInfo();
	/**
	 * Has no initializer, so getStaffLocationRelationInfo returns null until it is set, whereas
	 * the profile collection below starts as an empty Vector. Callers iterating the relations must
	 * allow for null.
	 */
	private Collection m_colStaffLocationRelationInfo;
	private Collection m_colStaffLocationProfileInfo = new Vector();

	/**
	 * @return the login of the built-in administrator staff
	 */
	public static LoginInfo getDefaultLoginInfo() {
		// A new LoginInfo is built on every call, so a caller may change the result without
		// affecting later calls. Only the staff id and login name are set; every other field keeps
		// its LoginInfo default.
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setStaffId(DEFAULT_STAFF_ID);
		loginInfo.setLoginName(DEFAULT_LOGIN_NAME);
		return loginInfo;
	}

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String p_strStaffId) {
		m_strStaffId = p_strStaffId;
	}

	public String getLoginName() {
		return m_strLoginName;
	}

	public void setLoginName(String p_strLoginName) {
		m_strLoginName = p_strLoginName;
	}

	public String getPassword() {
		return m_strPassword;
	}

	public void setPassword(String p_strPassword) {
		m_strPassword = p_strPassword;
	}

	public int getEncryptionType() {
		return m_iEncryptionType;
	}

	public void setEncryptionType(int p_iEncryptionType) {
		m_iEncryptionType = p_iEncryptionType;
	}

	public String getFirstName() {
		return m_strFirstName;
	}

	public void setFirstName(String p_strFirstName) {
		m_strFirstName = p_strFirstName;
	}

	public String getLastName() {
		return m_strLastName;
	}

	public void setLastName(String p_strLastName) {
		m_strLastName = p_strLastName;
	}

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean p_bActive) {
		m_bActive = p_bActive;
	}

	public Date getBirthDate() {
		return m_dtBirthDate;
	}

	public void setBirthDate(Date p_dtBirthDate) {
		m_dtBirthDate = p_dtBirthDate;
	}

	public Date getHireDate() {
		return m_dtHireDate;
	}

	public void setHireDate(Date p_dtHireDate) {
		m_dtHireDate = p_dtHireDate;
	}

	public Date getLastModified() {
		return m_dtLastModified;
	}

	public void setLastModified(Date p_dtLastModified) {
		m_dtLastModified = p_dtLastModified;
	}

	public String getDefaultEmail() {
		return m_strDefaultEmail;
	}

	public void setDefaultEmail(String p_strDefaultEmail) {
		m_strDefaultEmail = p_strDefaultEmail;
	}

	public String getFax() {
		return m_strFax;
	}

	public void setFax(String p_strFax) {
		m_strFax = p_strFax;
	}

	public String getSecurityLevel() {
		return m_strSecurityLevel;
	}

	public void setSecurityLevel(String p_strSecurityLevel) {
		m_strSecurityLevel = p_strSecurityLevel;
	}

	public String getDefaultAddressTypeId() {
		return m_strDefaultAddressTypeId;
	}

	public void setDefaultAddressTypeId(String p_strDefaultAddressTypeId) {
		m_strDefaultAddressTypeId = p_strDefaultAddressTypeId;
	}

	public String getDefaultPhoneTypeId() {
		return m_strDefaultPhoneTypeId;
	}

	public void setDefaultPhoneTypeId(String p_strDefaultPhoneTypeId) {
		m_strDefaultPhoneTypeId = p_strDefaultPhoneTypeId;
	}

	public MultipleAddressInfo getAddressInfo() {
		return m_addrAddressInfo;
	}

	public void setAddressInfo(MultipleAddressInfo p_addrAddressInfo) {
		m_addrAddressInfo = p_addrAddressInfo;
	}

	public MultiplePhoneInfo getPhoneInfo() {
		return m_phonePhoneInfo;
	}

	public void setPhoneInfo(MultiplePhoneInfo p_phonePhoneInfo) {
		m_phonePhoneInfo = p_phonePhoneInfo;
	}

	/**
	 * @return the StaffLocationRelationInfo objects of this staff
	 */
	public Collection getStaffLocationRelationInfo() {
		return m_colStaffLocationRelationInfo;
	}

	public void setStaffLocationRelationInfo(Collection p_colStaffLocationRelationInfo) {
		m_colStaffLocationRelationInfo = p_colStaffLocationRelationInfo;
	}

	/**
	 * @return the StaffLocationProfileInfo objects of this staff
	 */
	public Collection getStaffLocationProfileInfo() {
		return m_colStaffLocationProfileInfo;
	}

	public void setStaffLocationProfileInfo(Collection p_colStaffLocationProfileInfo) {
		m_colStaffLocationProfileInfo = p_colStaffLocationProfileInfo;
	}
}
