/*
 * Pairs one CD's serial id with its password as a serializable value; the batch generator creates
 * one per CD, and callers read both through the getters only.
 */
package jisp.base.util;

import java.io.Serializable;

/**
 * A CD serial id with its password.
 */
public class SerialIdPasswordInfo implements Serializable
{
    private String m_strSerialId;
    private String m_strPassword;

    public SerialIdPasswordInfo(String serialId, String password)
    {
        m_strSerialId = serialId;
        m_strPassword = password;
    }

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public String getPassword()
    {
        return m_strPassword;
    }
}
