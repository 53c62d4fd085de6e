package jisp.base;

import java.io.Serializable;

/**
 * A password together with the encryption type it is held in.
 */
public class PasswordInfo implements Serializable
{
	private String m_password;
	private int m_encryptionType;

	public String getPassword()
	{
		return m_password;
	}

	public void setPassword(String password)
	{
		m_password = password;
	}

	public int getEncryptionType()
	{
		return m_encryptionType;
	}

	public void setEncryptionType(int encryptionType)
	{
		m_encryptionType = encryptionType;
	}

	/**
	 * Parses an encryption type given as a number (e.g. from the settings).
	 * @return the type, 0 when the text is missing or not a number
	 */
	public static int parseEncryptionType(String encryptionType)
	{
		if (encryptionType == null)
			return 0;
		try
		{
			return Integer.parseInt(encryptionType.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
