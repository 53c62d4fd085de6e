package jisp.base;

import java.util.Iterator;
import java.util.Vector;

/**
 * The addresses of a customer, dealer or staff and the type of the default one.
 */
public class MultipleAddressInfo implements java.io.Serializable
{
    private Vector m_vAddressInfo;
    private String m_strDefaultAddressTypeId;

    public Vector getAddressInfo()
    {
        return m_vAddressInfo;
    }

    public void setAddressInfo(Vector addressInfo)
    {
        m_vAddressInfo = addressInfo;
    }

    public String getDefaultAddressTypeId()
    {
        return m_strDefaultAddressTypeId;
    }

    public void setDefaultAddressTypeId(String defaultAddressTypeId)
    {
        m_strDefaultAddressTypeId = defaultAddressTypeId;
    }

    /**
     * The address of the default type, else the first address; null if there is none.
     */
    public AddressInfo getDefaultAddressInfo()
    {
        if (m_vAddressInfo == null || m_vAddressInfo.isEmpty())
        {
            return null;
        }
        for (Iterator iter = m_vAddressInfo.iterator(); iter.hasNext();)
        {
            AddressInfo address = (AddressInfo) iter.next();
            if (address.getAddressType() != null && address.getAddressType().equals(m_strDefaultAddressTypeId))
            {
                return address;
            }
        }
        return (AddressInfo) m_vAddressInfo.firstElement();
    }
}
