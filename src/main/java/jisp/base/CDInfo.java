/*
 * Holds a stock CD row and checks whether its status allows an action by comparing the status char
 * with CDInfoStatus. isCDAssigned and isCDDamaged throw when the action is barred and otherwise
 * return false. isCDForRegistration throws on a suspended status and otherwise returns true, so
 * callers act on the exception, not the return value. The other accessors store and return fields
 * as given.
 */
package jisp.base;

import eleclipse.util.ConstantDate;

import java.util.Date;

/**
 * A CD of the stock (table tblcdinfo); its status is one of the CDInfoStatus values.
 */
public class CDInfo implements java.io.Serializable
{
    private String m_strSerialId;
    /** A new CD has no dealer (D000000000) and no rate group (G000). */
    private String m_strDealerId = "D000000000";
    private String m_strBatchId;
    private String m_strInvoiceId;
    private String m_strRategroupId = "G000";
    private String m_strServiceId;
    /**
     * Two activity flags exist: this boolean, false by default, and m_chCurrentActive, which
     * starts as 'N'. The setters do not keep them in step.
     */
    private boolean m_bActive;
    /**
     * Status starts as the zero char, which matches no CDInfoStatus value. A CD built without
     * setStatus therefore counts as neither damaged, assigned nor suspended, and passes all three
     * checks below.
     */
    private char m_chStatus;
    private String m_strInvSerialId;
    /**
     * The create date starts at ConstantDate.DB_DATE, while the activate, allocated and sold dates
     * start as null.
     */
    private Date m_dtCreateDate = ConstantDate.DB_DATE;
    private Date m_dtActivateDate;
    private char m_chCurrentActive = 'N';
    private Date m_dtAllocatedDate;
    private Date m_dtSoldDate;
    private String m_strCdComment;
    private boolean m_bDummy;
    private String m_strPrintBatchID;
    private String m_strCustId;
    private String m_strPassword;
    private String m_strStockTransferId;

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public void setSerialId(String serialId)
    {
        m_strSerialId = serialId;
    }

    public String getDealerId()
    {
        return m_strDealerId;
    }

    public void setDealerId(String dealerId)
    {
        m_strDealerId = dealerId;
    }

    public String getBatchId()
    {
        return m_strBatchId;
    }

    public void setBatchId(String batchId)
    {
        m_strBatchId = batchId;
    }

    public String getInvoiceId()
    {
        return m_strInvoiceId;
    }

    public void setInvoiceId(String invoiceId)
    {
        m_strInvoiceId = invoiceId;
    }

    public String getRategroupId()
    {
        return m_strRategroupId;
    }

    public void setRategroupId(String rategroupId)
    {
        m_strRategroupId = rategroupId;
    }

    public String getServiceId()
    {
        return m_strServiceId;
    }

    public void setServiceId(String serviceId)
    {
        m_strServiceId = serviceId;
    }

    public boolean isActive()
    {
        return m_bActive;
    }

    public void setActive(boolean active)
    {
        m_bActive = active;
    }

    public char getStatus()
    {
        return m_chStatus;
    }

    public void setStatus(char status)
    {
        m_chStatus = status;
    }

    public String getInvSerialId()
    {
        return m_strInvSerialId;
    }

    public void setInvSerialId(String invSerialId)
    {
        m_strInvSerialId = invSerialId;
    }

    public Date getCreateDate()
    {
        return m_dtCreateDate;
    }

    public void setCreateDate(Date createDate)
    {
        m_dtCreateDate = createDate;
    }

    public Date getActivateDate()
    {
        return m_dtActivateDate;
    }

    public void setActivateDate(Date activateDate)
    {
        m_dtActivateDate = activateDate;
    }

    public char getCurrentActive()
    {
        return m_chCurrentActive;
    }

    public void setCurrentActive(char currentActive)
    {
        m_chCurrentActive = currentActive;
    }

    public Date getAllocatedDate()
    {
        return m_dtAllocatedDate;
    }

    public void setAllocatedDate(Date allocatedDate)
    {
        m_dtAllocatedDate = allocatedDate;
    }

    public Date getSoldDate()
    {
        return m_dtSoldDate;
    }

    public void setSoldDate(Date soldDate)
    {
        m_dtSoldDate = soldDate;
    }

    public String getCdComment()
    {
        return m_strCdComment;
    }

    public void setCdComment(String cdComment)
    {
        m_strCdComment = cdComment;
    }

    public boolean isDummy()
    {
        return m_bDummy;
    }

    public void setDummy(boolean dummy)
    {
        m_bDummy = dummy;
    }

    public String getPrintBatchID()
    {
        return m_strPrintBatchID;
    }

    public void setPrintBatchID(String printBatchID)
    {
        m_strPrintBatchID = printBatchID;
    }

    public String getCustId()
    {
        return m_strCustId;
    }

    public void setCustId(String custId)
    {
        m_strCustId = custId;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(String password)
    {
        m_strPassword = password;
    }

    public String getStockTransferId()
    {
        return m_strStockTransferId;
    }

    public void setStockTransferId(String stockTransferId)
    {
        m_strStockTransferId = stockTransferId;
    }

    /**
     * Tells whether the CD is damaged.
     */
    public boolean isDamaged()
    {
        // Compares only with DAMAGED ('D'), so promotional and suspended states do not count.
        return m_chStatus == CDInfoStatus.DAMAGED;
    }

    /**
     * Tells whether the CD is a promotional (gift) one; it keeps its status when assigned.
     */
    public boolean isCDForGift()
    {
        // Matches only PROMOTIONAL, so its suspended form 'T' returns false.
        return m_chStatus == CDInfoStatus.PROMOTIONAL;
    }

    /**
     * Checks that the CD is not assigned to a customer yet.
     * @return false
     * @throws CDAlreadyAssignedException if it is assigned
     */
    public boolean isCDAssigned() throws CDAlreadyAssignedException
    {
        // Only 'A' throws. The suspended form 'C' passes this check and is caught only by
        // isCDForRegistration.
        if (m_chStatus == CDInfoStatus.ASSIGNED)
        {
            // The serial id becomes the exception message, so the caller can report which CD
            // failed.
            throw new CDAlreadyAssignedException(m_strSerialId);
        }
        return false;
    }

    /**
     * Checks that the CD is not damaged.
     * @return false
     * @throws CDDamagedException if it is damaged
     */
    public boolean isCDDamaged() throws CDDamagedException
    {
        // Reuses isDamaged, so the rule for a damaged CD is kept in one place.
        if (isDamaged())
        {
            throw new CDDamagedException(m_strSerialId);
        }
        return false;
    }

    /**
     * Checks that the status of the CD allows a registration: a suspended CD does not.
     * @return true
     * @throws CDNotForRegistrationException if the CD is suspended
     */
    public boolean isCDForRegistration() throws CDNotForRegistrationException
    {
        // Any of the six suspended codes throws; for example, 'W', the suspended form of NEW,
        // throws. 'N' or 'D' returns true, so a damaged CD is not refused by this check.
        if (CDInfoStatus.isSuspended(m_chStatus))
        {
            throw new CDNotForRegistrationException(m_strSerialId);
        }
        return true;
    }
}
