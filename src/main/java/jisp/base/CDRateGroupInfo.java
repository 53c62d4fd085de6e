package jisp.base;

import java.util.Vector;

/**
 * Serial IDs of a batch to be allocated to a rate group.
 */
public class CDRateGroupInfo implements java.io.Serializable
{
    private Vector m_vSerialID;
    private String m_strRateGroupID;
    private String m_strBatchID;

    public Vector getSerialID()
    {
        return m_vSerialID;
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
