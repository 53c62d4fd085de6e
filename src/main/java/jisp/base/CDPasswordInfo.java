/*
 * Serializable holder for one CD's password data: a serial ID, a batch ID and the password, each
 * stored and returned as given with no checks, so any of them may be null.
 */
package jisp.base;

/**
 * Password of a CD (table tblpasswords).
 */
public class CDPasswordInfo implements java.io.Serializable
{
    /**
     * Serial ID of the CD; not validated or normalised here.
     */
    private String m_strSerialId;
    private String m_strBatchId;
    private String m_strPassword;

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public void setSerialId(String serialId)
    {
        m_strSerialId = serialId;
    }

    public String getBatchId()
    {
        return m_strBatchId;
    }

    public void setBatchId(String batchId)
    {
        m_strBatchId = batchId;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(String password)
    {
        m_strPassword = password;
    }
}
