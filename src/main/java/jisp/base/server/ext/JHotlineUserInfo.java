/*
 * A serializable bean for a help desk user. It holds identity, contact numbers, login, password
 * and flag values in private fields, each with a plain getter and setter that stores or returns
 * the value with no checks. VIP and status are ints and every other field is a String, so a new
 * object reads 0 and null until the setters are called.
 */
package jisp.base.server.ext;

import java.io.Serializable;

/**
 * A user of the help desk (JHotline) database (tbluser), as JHotlineUserHelper
 * makes it from a customer: VIP 1 for a VIP customer, Status 1 for an active user.
 */
public class JHotlineUserInfo implements Serializable
{
	private String m_userID;
	private String m_firstName;
	private String m_businessUnitID;
	private String m_titleID;
	private String m_lastName;
	private String m_phoneNumber;
	private String m_phoneExtension;
	private String m_cellPhone;
	private String m_faxNumber;
	private String m_beeper;
	private String m_email;
	private String m_beeperID;
	private String m_type_VL;
	private String m_managerID;
	private String m_oldComment;
	private String m_login;
	/**
	 * Stored exactly as given, and serialized with the rest of the object because the field is not
	 * transient.
	 */
	private String m_password;
	/**
	 * An unset value reads 0, the same as a value set to 0, so the two cannot be told apart.
	 */
	private int m_vip;
	/**
	 * Likewise 0 until set. Callers can't tell a user that was never given a status from one given
	 * status 0.
	 */
	private int m_status;
	private String m_blockUser;
	private String m_userComment;
	private String m_locationId;
	private String m_userType;
	private String m_serviceId;

	public String getUserID()
	{
		return m_userID;
	}

	public void setUserID(String userID)
	{
		m_userID = userID;
	}

	public String getFirstName()
	{
		return m_firstName;
	}

	public void setFirstName(String firstName)
	{
		m_firstName = firstName;
	}

	public String getBusinessUnitID()
	{
		return m_businessUnitID;
	}

	public void setBusinessUnitID(String businessUnitID)
	{
		m_businessUnitID = businessUnitID;
	}

	public String getTitleID()
	{
		return m_titleID;
	}

	public void setTitleID(String titleID)
	{
		m_titleID = titleID;
	}

	public String getLastName()
	{
		return m_lastName;
	}

	public void setLastName(String lastName)
	{
		m_lastName = lastName;
	}

	public String getPhoneNumber()
	{
		return m_phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		m_phoneNumber = phoneNumber;
	}

	public String getPhoneExtension()
	{
		return m_phoneExtension;
	}

	public void setPhoneExtension(String phoneExtension)
	{
		m_phoneExtension = phoneExtension;
	}

	public String getCellPhone()
	{
		return m_cellPhone;
	}

	public void setCellPhone(String cellPhone)
	{
		m_cellPhone = cellPhone;
	}

	public String getFaxNumber()
	{
		return m_faxNumber;
	}

	public void setFaxNumber(String faxNumber)
	{
		m_faxNumber = faxNumber;
	}

	public String getBeeper()
	{
		return m_beeper;
	}

	public void setBeeper(String beeper)
	{
		m_beeper = beeper;
	}

	public String getEmail()
	{
		return m_email;
	}

	public void setEmail(String email)
	{
		m_email = email;
	}

	public String getBeeperID()
	{
		return m_beeperID;
	}

	public void setBeeperID(String beeperID)
	{
		m_beeperID = beeperID;
	}

	public String getType_VL()
	{
		return m_type_VL;
	}

	public void setType_VL(String type_VL)
	{
		m_type_VL = type_VL;
	}

	public String getManagerID()
	{
		return m_managerID;
	}

	public void setManagerID(String managerID)
	{
		m_managerID = managerID;
	}

	/**
	 * This pair, and those of blockUser, locationid, usertype and serviceid, have a lower-case
	 * letter after get or set. JavaBeans introspection therefore names the properties from these
	 * method names, for example locationid rather than locationId.
	 */
	public String getoldComment()
	{
		return m_oldComment;
	}

	public void setoldComment(String oldComment)
	{
		m_oldComment = oldComment;
	}

	public String getLogin()
	{
		return m_login;
	}

	public void setLogin(String login)
	{
		m_login = login;
	}

	public String getPassword()
	{
		return m_password;
	}

	public void setPassword(String password)
	{
		m_password = password;
	}

	/**
	 * Because the first two letters after get and set are capitals, introspection names this
	 * property VIP, not vip.
	 */
	public int getVIP()
	{
		return m_vip;
	}

	public void setVIP(int vip)
	{
		m_vip = vip;
	}

	public int getStatus()
	{
		return m_status;
	}

	public void setStatus(int status)
	{
		m_status = status;
	}

	public String getblockUser()
	{
		return m_blockUser;
	}

	public void setblockUser(String blockUser)
	{
		m_blockUser = blockUser;
	}

	public String getUserComment()
	{
		return m_userComment;
	}

	public void setUserComment(String userComment)
	{
		m_userComment = userComment;
	}

	/**
	 * The field is m_locationId, but the bean property taken from these methods is locationid. The
	 * same applies to usertype and serviceid below.
	 */
	public String getlocationid()
	{
		return m_locationId;
	}

	public void setlocationid(String locationId)
	{
		m_locationId = locationId;
	}

	public String getusertype()
	{
		return m_userType;
	}

	public void setusertype(String userType)
	{
		m_userType = userType;
	}

	public String getserviceid()
	{
		return m_serviceId;
	}

	public void setserviceid(String serviceId)
	{
		m_serviceId = serviceId;
	}
}
