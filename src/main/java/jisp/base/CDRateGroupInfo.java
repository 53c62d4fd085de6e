/*
 * Carries one allocation request: a batch id, a target rate group id and the serial IDs to
 * allocate. It is filled and read through plain accessors with no validation.
 */
package jisp.base;

import java.util.Vector;

/**
 * Serial IDs of a batch to be allocated to a rate group.
 */
public class CDRateGroupInfo implements java.io.Serializable
{
    /**
     * A raw Vector whose element type the class does not fix; the getter returns this same Vector,
     * so a caller's changes show here.
     */
    private Vector m_vSerialID;
    private String m_strRateGroupID;
    private String m_strBatchID;

    public Vector getSerialID()
    {
        return m_vSerialID;
    }

    public void setSerialID(Vector vSerialID)
    {
        m_vSerialID = vSerialID;
    }

    public void setRateGroupID(String strRateGroupID)
    {
        m_strRateGroupID = strRateGroupID;
    }

    public void setBatchID(String strBatchID)
    {
        m_strBatchID = strBatchID;
    }

    public String getRateGroupID()
    {
        return m_strRateGroupID;
    }

    public String getBatchID()
    {
        return m_strBatchID;
    }
}
