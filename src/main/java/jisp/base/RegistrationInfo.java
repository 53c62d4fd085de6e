package jisp.base;

import java.io.Serializable;

/**
 * The data of a customer's registration (auto registration with a CD): the user
 * to create, and the serial id and password of the CD he registers with.
 */
public class RegistrationInfo implements Serializable
{
	private UserInfo m_userInfo;
	private String m_serialId;
	private String m_cdPassword;

	public UserInfo getUserInfo()
	{
		return m_userInfo;
	}

	public void setUserInfo(UserInfo userInfo)
	{
		m_userInfo = userInfo;
	}

	public String getSerialId()
	{
		return m_serialId;
	}

	public void setSerialId(String serialId)
	{
		m_serialId = serialId;
	}

	public String getCDPassword()
	{
		return m_cdPassword;
	}

	public void setCDPassword(String cdPassword)
	{
		m_cdPassword = cdPassword;
	}
}
