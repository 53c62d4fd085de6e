/*
 * Carries one login of a dealer: the owning dealer id, the login name and password, a login type
 * string and an int encryption type. They are set and read through plain accessors with no checks.
 */
package jisp.base;

/**
 * A login of a dealer (table tbldealerloginrel).
 */
public class DealerLoginInfo implements java.io.Serializable
{
    private String m_strDealerID;
    /**
     * Plain int that is 0 until set. No method here checks its range or interprets it.
     */
    private int m_nEncryptionType;
    private String m_strLoginName;
    private String m_strPassword;
    private String m_strLoginType;

    public String getDealerID()
    {
        return m_strDealerID;
    }

    public void setDealerID(String dealerID)
    {
        m_strDealerID = dealerID;
    }

    public int getEncryptionType()
    {
        return m_nEncryptionType;
    }

    public void setEncryptionType(int encryptionType)
    {
        m_nEncryptionType = encryptionType;
    }

    public String getLoginName()
    {
        return m_strLoginName;
    }

    public void setLoginName(String loginName)
    {
        m_strLoginName = loginName;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(String password)
    {
        m_strPassword = password;
    }

    public String getLoginType()
    {
        return m_strLoginType;
    }

    public void setLoginType(String loginType)
    {
        m_strLoginType = loginType;
    }
}
