/*
 * Describes one batch of documents: its id, comment, document count, generation date, print status
 * code and staff id, all set and read through plain accessors.
 */
package jisp.base;

import java.util.Date;

/**
 * A batch of documents to print (table tbldocumentbatch).
 */
public class DocumentBatchInfo implements java.io.Serializable
{
    private String m_strBatchComment;
    private String m_strBatchID;
    /**
     * A stored count only; nothing here ties it to the number of DocumentBatchDetailInfo rows for
     * the batch.
     */
    private int m_nDocCount;
    private Date m_dtGenerateDate;
    /**
     * Single-character code that holds the null character until set.
     */
    private char m_chPrintStatus;
    private String m_strStaffID;

    public String getBatchComment()
    {
        return m_strBatchComment;
    }

    public void setBatchComment(String batchComment)
    {
        m_strBatchComment = batchComment;
    }

    public String getBatchID()
    {
        return m_strBatchID;
    }

    public void setBatchID(String batchID)
    {
        m_strBatchID = batchID;
    }

    public int getDocCount()
    {
        return m_nDocCount;
    }

    public void setDocCount(int docCount)
    {
        m_nDocCount = docCount;
    }

    public Date getGenerateDate()
    {
        return m_dtGenerateDate;
    }

    public void setGenerateDate(Date generateDate)
    {
        m_dtGenerateDate = generateDate;
    }

    public char getPrintStatus()
    {
        return m_chPrintStatus;
    }

    public void setPrintStatus(char printStatus)
    {
        m_chPrintStatus = printStatus;
    }

    public String getStaffID()
    {
        return m_strStaffID;
    }

    public void setStaffID(String staffID)
    {
        m_strStaffID = staffID;
    }
}
