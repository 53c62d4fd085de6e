/*
 * Holds one phone as a type and a number, both Strings stored as given;
 * MultiplePhoneInfo.getDefaultPhoneInfo matches the type against the default type id and skips a
 * phone whose type is null.
 */
package jisp.base;

/**
 * One phone number of a customer, dealer or staff.
 */
public class PhoneInfo implements java.io.Serializable
{
    private String m_strPhoneType;
    private String m_strPhoneNumber;

    public String getPhoneType()
    {
        return m_strPhoneType;
    }

    public void setPhoneType(String phoneType)
    {
        m_strPhoneType = phoneType;
    }

    public String getPhoneNumber()
    {
        return m_strPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        m_strPhoneNumber = phoneNumber;
    }
}
