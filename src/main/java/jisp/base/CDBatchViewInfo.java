package jisp.base;

/**
 * View of a CD batch: its id only.
 */
public class CDBatchViewInfo implements java.io.Serializable
{
    private String m_strBatchId;

    public String getBatchId()
    {
        return m_strBatchId;
    }

    public void setBatchId(String batchId)
    {
        m_strBatchId = batchId;
    }
}
