/*
 * Links one document to a batch by batch id and document id, with its own print status code and a
 * serial number. All four are set and read through plain accessors with no checks.
 */
package jisp.base;

/**
 * One document of a document batch (table tbldocumentbatchdetail).
 */
public class DocumentBatchDetailInfo implements java.io.Serializable
{
    private String m_strBatchID;
    private String m_strDocID;
    private char m_chPrintStatus;
    /**
     * Plain int that is 0 until set; nothing here keeps the numbers unique within a batch.
     */
    private int m_nSrNo;

    public String getBatchID()
    {
        return m_strBatchID;
    }

    public void setBatchID(String batchID)
    {
        m_strBatchID = batchID;
    }

    public String getDocID()
    {
        return m_strDocID;
    }

    public void setDocID(String docID)
    {
        m_strDocID = docID;
    }

    public char getPrintStatus()
    {
        return m_chPrintStatus;
    }

    public void setPrintStatus(char printStatus)
    {
        m_chPrintStatus = printStatus;
    }

    public int getSrNo()
    {
        return m_nSrNo;
    }

    public void setSrNo(int srNo)
    {
        m_nSrNo = srNo;
    }
}
