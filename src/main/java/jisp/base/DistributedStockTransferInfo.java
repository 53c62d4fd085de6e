/*
 * Holds one stock transfer between a source and a destination location, with its totals, staff
 * ids, comment, item lines and the dates of its actions. doOperations is the only method with
 * logic: it asks StockTransferStates for the next status from the current status and an action,
 * stores that status, and then stamps the date that belongs to the action. isNew recognizes an
 * unsaved transfer by its missing id. Every other member is a plain accessor.
 */
package jisp.base;

import eleclipse.util.ConstantDate;
import java.util.Date;
import java.util.Vector;

/**
 * A transfer of stock from one location to another (table tblstocktransfer), with its item lines.
 * Its state follows StockTransferStates.
 */
public class DistributedStockTransferInfo implements java.io.Serializable
{
    /** Marks a date as the database's current date. */
    public static final Date DB_DATE = ConstantDate.DB_DATE;

    private String m_strStockTransferID;
    private String m_strSrcLocationID;
    private String m_strDestLocationID;
    /**
     * Normally moved by doOperations. setStockStatus writes any string directly and skips the
     * transition check.
     */
    private String m_strStockStatus;
    /**
     * Declared as Number rather than a fixed numeric class, so any numeric type can be stored; it
     * is null until set.
     */
    private Number m_numTotal;
    private Number m_numSubTotal;
    private String m_strStaffID;
    private String m_strCreatorStaffID;
    /**
     * The total in words is kept as separate text; nothing here keeps it in step with m_numTotal.
     */
    private String m_strWordTotal;
    private String m_strStockComment;
    private Date m_dtAcceptDate;
    private Date m_dtLastDenyDate;
    private Date m_dtLastViewDate;
    private Date m_dtLastSentDate;
    private Date m_dtCreateDate;
    private String m_strServiceId;
    /**
     * The item lines are a raw Vector that is null until set, and the getter returns this same
     * object.
     */
    private Vector m_vStockTransferDetail;

    public String getStockTransferID()
    {
        return m_strStockTransferID;
    }

    public void setStockTransferID(String stockTransferID)
    {
        m_strStockTransferID = stockTransferID;
    }

    public String getSrcLocationID()
    {
        return m_strSrcLocationID;
    }

    public void setSrcLocationID(String srcLocationID)
    {
        m_strSrcLocationID = srcLocationID;
    }

    public String getDestLocationID()
    {
        return m_strDestLocationID;
    }

    public void setDestLocationID(String destLocationID)
    {
        m_strDestLocationID = destLocationID;
    }

    public String getStockStatus()
    {
        return m_strStockStatus;
    }

    public void setStockStatus(String stockStatus)
    {
        m_strStockStatus = stockStatus;
    }

    public Number getTotal()
    {
        return m_numTotal;
    }

    public void setTotal(Number total)
    {
        m_numTotal = total;
    }

    public Number getSubTotal()
    {
        return m_numSubTotal;
    }

    public void setSubTotal(Number subTotal)
    {
        m_numSubTotal = subTotal;
    }

    public String getStaffID()
    {
        return m_strStaffID;
    }

    public void setStaffID(String staffID)
    {
        m_strStaffID = staffID;
    }

    public String getCreatorStaffID()
    {
        return m_strCreatorStaffID;
    }

    public void setCreatorStaffID(String creatorStaffID)
    {
        m_strCreatorStaffID = creatorStaffID;
    }

    public String getWordTotal()
    {
        return m_strWordTotal;
    }

    public void setWordTotal(String wordTotal)
    {
        m_strWordTotal = wordTotal;
    }

    public String getStockComment()
    {
        return m_strStockComment;
    }

    public void setStockComment(String stockComment)
    {
        m_strStockComment = stockComment;
    }

    public Date getAcceptDate()
    {
        return m_dtAcceptDate;
    }

    public void setAcceptDate(Date acceptDate)
    {
        m_dtAcceptDate = acceptDate;
    }

    public Date getLastDenyDate()
    {
        return m_dtLastDenyDate;
    }

    public void setLastDenyDate(Date lastDenyDate)
    {
        m_dtLastDenyDate = lastDenyDate;
    }

    public Date getLastViewDate()
    {
        return m_dtLastViewDate;
    }

    public void setLastViewDate(Date lastViewDate)
    {
        m_dtLastViewDate = lastViewDate;
    }

    public Date getLastSentDate()
    {
        return m_dtLastSentDate;
    }

    public void setLastSentDate(Date lastSentDate)
    {
        m_dtLastSentDate = lastSentDate;
    }

    public Date getCreateDate()
    {
        return m_dtCreateDate;
    }

    public void setCreateDate(Date createDate)
    {
        m_dtCreateDate = createDate;
    }

    public String getServiceId()
    {
        return m_strServiceId;
    }

    public void setServiceId(String serviceId)
    {
        m_strServiceId = serviceId;
    }

    public Vector getStockTransferDetail()
    {
        return m_vStockTransferDetail;
    }

    public void setStockTransferDetail(Vector stockTransferDetail)
    {
        m_vStockTransferDetail = stockTransferDetail;
    }

    /**
     * Tells whether the transfer is not stored yet (it has no id).
     */
    public boolean isNew()
    {
        // Depends on the id staying null until the transfer is stored. An id set to an empty
        // string counts as not new.
        return m_strStockTransferID == null;
    }

    /**
     * Applies an action (StockTransferStates.SEND ... DELETE): moves to the next state
     * and stamps the date of the action.
     * @throws InvalidTransitionException if the action is not allowed in the current state
     */
    public void doOperations(int action) throws InvalidTransitionException
    {
        // The next state is computed before any field changes. If getNextState throws, the status
        // and every date keep their old values.
        m_strStockStatus = StockTransferStates.getNextState(m_strStockStatus, action);
        // A single timestamp from the local clock is used for whichever date the action stamps,
        // not the DB_DATE marker.
        Date now = new Date();
        switch (action)
        {
            case StockTransferStates.SEND:
                m_dtLastSentDate = now;
                break;
            case StockTransferStates.VIEW:
                m_dtLastViewDate = now;
                break;
            case StockTransferStates.DENY:
                m_dtLastDenyDate = now;
                break;
            case StockTransferStates.ACCEPT:
                m_dtAcceptDate = now;
                break;
            // UPDATE stamps the create date only while it is still null, so later updates keep the
            // first creation time.
            case StockTransferStates.UPDATE:
                if (m_dtCreateDate == null)
                {
                    m_dtCreateDate = now;
                }
                break;
            // Any other action, such as DELETE, changes only the status and stamps no date.
            default:
                break;
        }
    }
}
