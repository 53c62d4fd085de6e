/*
 * Records one field-level change to a CD: which CD, which field, its old and new values as text,
 * and which staff member changed it and when. Each accessor stores or returns one field as given.
 */
package jisp.base;

import eleclipse.util.ConstantDate;

import java.util.Date;

/**
 * One audit entry of a change made to a CD (table tblcdaudit).
 */
public class CDAuditInfo implements java.io.Serializable
{
    /**
     * The CD is known both by this int id and by m_strSerialId, and the setters do not keep the
     * two in step.
     */
    private int m_nCdId;
    private String m_strDescription;
    private String m_strFieldName;
    /**
     * Old and new values are Strings whatever the field's type, so a number or date must be turned
     * into text before it is set.
     */
    private String m_strNewValue;
    private String m_strOldValue;
    private String m_strSerialId;
    private String m_strStaffId;
    private String m_strStaffName;
    /**
     * Starts as ConstantDate.DB_DATE rather than null, so an entry whose time is never set still
     * carries a date.
     */
    private Date m_dtTimeOfChange = ConstantDate.DB_DATE;

    public int getCdId()
    {
        return m_nCdId;
    }

    public void setCdId(int cdId)
    {
        m_nCdId = cdId;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDescription(String description)
    {
        m_strDescription = description;
    }

    public String getFieldName()
    {
        return m_strFieldName;
    }

    public void setFieldName(String fieldName)
    {
        m_strFieldName = fieldName;
    }

    public String getNewValue()
    {
        return m_strNewValue;
    }

    public void setNewValue(String newValue)
    {
        m_strNewValue = newValue;
    }

    public String getOldValue()
    {
        return m_strOldValue;
    }

    public void setOldValue(String oldValue)
    {
        m_strOldValue = oldValue;
    }

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public void setSerialId(String serialId)
    {
        m_strSerialId = serialId;
    }

    public String getStaffId()
    {
        return m_strStaffId;
    }

    public void setStaffId(String staffId)
    {
        m_strStaffId = staffId;
    }

    public String getStaffName()
    {
        return m_strStaffName;
    }

    public void setStaffName(String staffName)
    {
        m_strStaffName = staffName;
    }

    public Date getTimeOfChange()
    {
        return m_dtTimeOfChange;
    }

    public void setTimeOfChange(Date timeOfChange)
    {
        m_dtTimeOfChange = timeOfChange;
    }
}
