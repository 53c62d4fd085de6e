/*
 * Carries the direct-customer fields that make up a view: dealer id, first and last name, contact
 * person, company and create date, through plain accessors. It does not extend DealerInfo, so it
 * holds no dealer type, billing or address data.
 */
package jisp.base;

import java.util.Date;

/**
 * View of a direct customer.
 */
public class DirectCustomerViewInfo implements java.io.Serializable
{
    private String m_strDealerId;
    private String m_strFirstName;
    private String m_strLastName;
    private String m_strContactPerson;
    /**
     * The Date reference passed in is kept as given, not copied.
     */
    private Date m_dtCreateDate;
    private String m_strCompanyName;

    public String getDealerId()
    {
        return m_strDealerId;
    }

    public void setDealerId(String dealerId)
    {
        m_strDealerId = dealerId;
    }

    public String getFirstName()
    {
        return m_strFirstName;
    }

    public void setFirstName(String firstName)
    {
        m_strFirstName = firstName;
    }

    public String getLastName()
    {
        return m_strLastName;
    }

    public void setLastName(String lastName)
    {
        m_strLastName = lastName;
    }

    public String getContactPerson()
    {
        return m_strContactPerson;
    }

    public void setContactPerson(String contactPerson)
    {
        m_strContactPerson = contactPerson;
    }

    public Date getCreateDate()
    {
        return m_dtCreateDate;
    }

    public void setCreateDate(Date createDate)
    {
        m_dtCreateDate = createDate;
    }

    public String getCompanyName()
    {
        return m_strCompanyName;
    }

    public void setCompanyName(String companyName)
    {
        m_strCompanyName = companyName;
    }
}
