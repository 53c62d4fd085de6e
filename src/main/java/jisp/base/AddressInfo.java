/*
 * Holds one address as a serializable bean whose setters store strings as given and whose getters
 * return them. It carries no owner id, so which customer, dealer or staff it belongs to is kept by
 * whoever holds the object.
 */
package jisp.base;

/**
 * One address of a customer, dealer or staff.
 */
public class AddressInfo implements java.io.Serializable
{
    /**
     * The address type is a free String and is not checked here against any set of values.
     */
    private String m_strAddressType;
    private String m_strAddress1;
    private String m_strAddress2;
    private String m_strZip;
    private String m_strCity;
    private String m_strState;
    private String m_strCountry;
    /**
     * The area id is kept apart from city, state and country, and every field starts as null.
     */
    private String m_strAreaID;

    public String getAddressType()
    {
        return m_strAddressType;
    }

    public void setAddressType(String addressType)
    {
        m_strAddressType = addressType;
    }

    public String getAddress1()
    {
        return m_strAddress1;
    }

    public void setAddress1(String address1)
    {
        m_strAddress1 = address1;
    }

    public String getAddress2()
    {
        return m_strAddress2;
    }

    public void setAddress2(String address2)
    {
        m_strAddress2 = address2;
    }

    public String getZip()
    {
        return m_strZip;
    }

    public void setZip(String zip)
    {
        m_strZip = zip;
    }

    public String getCity()
    {
        return m_strCity;
    }

    public void setCity(String city)
    {
        m_strCity = city;
    }

    public String getState()
    {
        return m_strState;
    }

    public void setState(String state)
    {
        m_strState = state;
    }

    public String getCountry()
    {
        return m_strCountry;
    }

    public void setCountry(String country)
    {
        m_strCountry = country;
    }

    public String getAreaID()
    {
        return m_strAreaID;
    }

    public void setAreaID(String areaID)
    {
        m_strAreaID = areaID;
    }
}
