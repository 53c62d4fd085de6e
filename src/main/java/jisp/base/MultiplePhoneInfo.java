package jisp.base;

import java.util.Iterator;
import java.util.Vector;

/**
 * The phone numbers of a customer, dealer or staff and the type of the default one.
 */
public class MultiplePhoneInfo implements java.io.Serializable
{
    private Vector m_vPhoneInfo;
    private String m_strDefaultPhoneTypeId;

    public Vector getPhoneInfo()
    {
        return m_vPhoneInfo;
    }

    public void setPhoneInfo(Vector phoneInfo)
    {
        m_vPhoneInfo = phoneInfo;
    }

    public String getDefaultPhoneTypeId()
    {
        return m_strDefaultPhoneTypeId;
    }

    public void setDefaultPhoneTypeId(String defaultPhoneTypeId)
    {
        m_strDefaultPhoneTypeId = defaultPhoneTypeId;
    }

    /**
     * The phone of the default type, else the first phone; null if there is none.
     */
    public PhoneInfo getDefaultPhoneInfo()
    {
        if (m_vPhoneInfo == null || m_vPhoneInfo.isEmpty())
        {
            return null;
        }
        for (Iterator iter = m_vPhoneInfo.iterator(); iter.hasNext();)
        {
            PhoneInfo phone = (PhoneInfo) iter.next();
            if (phone.getPhoneType() != null && phone.getPhoneType().equals(m_strDefaultPhoneTypeId))
            {
                return phone;
            }
        }
        return (PhoneInfo) m_vPhoneInfo.firstElement();
    }
}
