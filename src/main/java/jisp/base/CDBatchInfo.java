/*
 * Holds one generated batch of CDs: its id, the staff who made it, the first CD id and the count,
 * its status, its type codes and its service. Each accessor stores or returns one field as given.
 */
package jisp.base;

import eleclipse.util.ConstantDate;

import java.util.Date;

/**
 * A generated batch of CDs (table tblcdbatch).
 */
public class CDBatchInfo implements java.io.Serializable
{
    private String m_strBatchId;
    private String m_strStaffId;
    /**
     * The first CD id is a String kept alongside the count below, and no range of ids is derived
     * from the two here.
     */
    private String m_strStartCdId;
    private int m_nBatchCount;
    /**
     * Defaults to ConstantDate.DB_DATE rather than null, as the create date in CDInfo and the time
     * of change in CDAuditInfo also do.
     */
    private Date m_dtCreateDate = ConstantDate.DB_DATE;
    /**
     * Status, batch type id and type are three separate char codes, each the zero char until set,
     * and none of them is checked here.
     */
    private char m_chStatus;
    private char m_chBatchTypeId;
    private String m_strServiceId;
    private char m_chType;

    public String getBatchId()
    {
        return m_strBatchId;
    }

    public void setBatchId(String batchId)
    {
        m_strBatchId = batchId;
    }

    public String getStaffId()
    {
        return m_strStaffId;
    }

    public void setStaffId(String staffId)
    {
        m_strStaffId = staffId;
    }

    public String getStartCdId()
    {
        return m_strStartCdId;
    }

    public void setStartCdId(String startCdId)
    {
        m_strStartCdId = startCdId;
    }

    public int getBatchCount()
    {
        return m_nBatchCount;
    }

    public void setBatchCount(int batchCount)
    {
        m_nBatchCount = batchCount;
    }

    public Date getCreateDate()
    {
        return m_dtCreateDate;
    }

    public void setCreateDate(Date createDate)
    {
        m_dtCreateDate = createDate;
    }

    public char getStatus()
    {
        return m_chStatus;
    }

    public void setStatus(char status)
    {
        m_chStatus = status;
    }

    public char getBatchTypeId()
    {
        return m_chBatchTypeId;
    }

    public void setBatchTypeId(char batchTypeId)
    {
        m_chBatchTypeId = batchTypeId;
    }

    public String getServiceId()
    {
        return m_strServiceId;
    }

    public void setServiceId(String serviceId)
    {
        m_strServiceId = serviceId;
    }

    public char getType()
    {
        return m_chType;
    }

    public void setType(char type)
    {
        m_chType = type;
    }
}
