package jisp.base;

import java.io.Serializable;

/**
 * An e-mail account of a customer (tblcustomeremailrelation).
 * UserIndication is 'U' for the customer's main user, 'E' for an extra e-mail;
 * Status is 'Y' (active) or 'N'. EncryptionType is the encryption the password
 * is stored with (1 unless set).
 */
public class CustomerEmailRelationInfo implements Serializable
{
	private String m_custID;
	private String m_email;
	private PasswordInfo m_passwordInfo;
	private String m_userIndication;
	private String m_status;
	private int m_encryptionType = 1;
	private String m_username;
	private String m_domainSuffix;

	public String getCustID()
	{
		return m_custID;
	}

	public void setCustID(String custID)
	{
		m_custID = custID;
	}

	public String getEmail()
	{
		return m_email;
	}

	public void setEmail(String email)
	{
		m_email = email;
	}

	public PasswordInfo getPasswordInfo()
	{
		return m_passwordInfo;
	}

	public void setPasswordInfo(PasswordInfo passwordInfo)
	{
		m_passwordInfo = passwordInfo;
	}

	public String getUserIndication()
	{
		return m_userIndication;
	}

	public void setUserIndication(String userIndication)
	{
		m_userIndication = userIndication;
	}

	public String getStatus()
	{
		return m_status;
	}

	public void setStatus(String status)
	{
		m_status = status;
	}

	public int getEncryptionType()
	{
		return m_encryptionType;
	}

	public void setEncryptionType(int encryptionType)
	{
		m_encryptionType = encryptionType;
	}

	public String getUsername()
	{
		return m_username;
	}

	public void setUsername(String username)
	{
		m_username = username;
	}

	public String getDomainSuffix()
	{
		return m_domainSuffix;
	}

	public void setDomainSuffix(String domainSuffix)
	{
		m_domainSuffix = domainSuffix;
	}

	/**
	 * Returns the alias (user name) part of an e-mail address: what comes before
	 * the '@', or the whole address when it has none.
	 */
	public static String getAlias(String email)
	{
		if (email == null)
			return null;
		int at = email.indexOf('@');
		return at < 0 ? email : email.substring(0, at);
	}
}
