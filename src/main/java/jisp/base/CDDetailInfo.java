/*
 * Carries one row for listing a CD: its serial, rate group name, user name, invoice, status,
 * service, type, customer and dealer name, all as Strings. The rate group and dealer appear by
 * name, not by id, so the row cannot be matched back to those records through these fields alone.
 */
package jisp.base;

/**
 * Detail of one CD of a batch, with its rate group, customer and dealer names.
 */
public class CDDetailInfo implements java.io.Serializable
{
    private String m_strSerialId;
    private String m_strRateGroupName;
    private String m_strUserName;
    private String m_strInvoiceId;
    /**
     * Status and type are Strings here, while CDInfo keeps status as a char, so a CDInfoStatus
     * char must be turned into text to fill this field.
     */
    private String m_strStatus;
    private String m_strServiceId;
    private String m_strType;
    /**
     * The customer is kept by id, while the dealer is kept by name.
     */
    private String m_strCustomerId;
    private String m_strDealerName;

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public void setSerialId(String serialId)
    {
        m_strSerialId = serialId;
    }

    public String getRateGroupName()
    {
        return m_strRateGroupName;
    }

    public void setRateGroupName(String rateGroupName)
    {
        m_strRateGroupName = rateGroupName;
    }

    public String getUserName()
    {
        return m_strUserName;
    }

    public void setUserName(String userName)
    {
        m_strUserName = userName;
    }

    public String getInvoiceId()
    {
        return m_strInvoiceId;
    }

    public void setInvoiceId(String invoiceId)
    {
        m_strInvoiceId = invoiceId;
    }

    public String getStatus()
    {
        return m_strStatus;
    }

    public void setStatus(String status)
    {
        m_strStatus = status;
    }

    public String getServiceId()
    {
        return m_strServiceId;
    }

    public void setServiceId(String serviceId)
    {
        m_strServiceId = serviceId;
    }

    public String getType()
    {
        return m_strType;
    }

    public void setType(String type)
    {
        m_strType = type;
    }

    public String getCustomerId()
    {
        return m_strCustomerId;
    }

    public void setCustomerId(String customerId)
    {
        m_strCustomerId = customerId;
    }

    public String getDealerName()
    {
        return m_strDealerName;
    }

    public void setDealerName(String dealerName)
    {
        m_strDealerName = dealerName;
    }
}
