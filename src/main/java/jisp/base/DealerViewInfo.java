/*
 * Carries a reduced set of dealer fields: id, names, company, discount, default email and create
 * date, filled and read through plain accessors. Unlike DealerInfo, it holds no account, address,
 * phone or login data, and it has a create date field of its own.
 */
package jisp.base;

import java.util.Date;

/**
 * View of a dealer.
 */
public class DealerViewInfo implements java.io.Serializable
{
    private String m_strDealerId;
    private String m_strLastName;
    private String m_strFirstName;
    private String m_strCompanyName;
    /**
     * Primitive float, so an unset discount reads as 0 rather than null.
     */
    private float m_fDiscountAmount;
    private String m_strDefaultEmail;
    /**
     * The Date passed to setCreateDate is stored and returned as the same object, not a copy.
     */
    private Date m_dtCreateDate;

    public String getDealerId()
    {
        return m_strDealerId;
    }

    public void setDealerId(String dealerId)
    {
        m_strDealerId = dealerId;
    }

    public String getLastName()
    {
        return m_strLastName;
    }

    public void setLastName(String lastName)
    {
        m_strLastName = lastName;
    }

    public String getFirstName()
    {
        return m_strFirstName;
    }

    public void setFirstName(String firstName)
    {
        m_strFirstName = firstName;
    }

    public String getCompanyName()
    {
        return m_strCompanyName;
    }

    public void setCompanyName(String companyName)
    {
        m_strCompanyName = companyName;
    }

    public float getDiscountAmount()
    {
        return m_fDiscountAmount;
    }

    public void setDiscountAmount(float discountAmount)
    {
        m_fDiscountAmount = discountAmount;
    }

    public String getDefaultEmail()
    {
        return m_strDefaultEmail;
    }

    public void setDefaultEmail(String defaultEmail)
    {
        m_strDefaultEmail = defaultEmail;
    }

    public Date getCreateDate()
    {
        return m_dtCreateDate;
    }

    public void setCreateDate(Date createDate)
    {
        m_dtCreateDate = createDate;
    }
}
