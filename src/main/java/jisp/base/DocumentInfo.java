/*
 * Holds one printable document as a serializable bean: its own ID, a type ID, the ID of the
 * invoice, payment or sales return it refers to, a status character, a print count and a
 * print-lock flag, each behind a plain getter and setter with no checks.
 */
package jisp.base;

/**
 * A printable document (table tbldocument) referring to an invoice, payment or sales return.
 */
public class DocumentInfo implements java.io.Serializable
{
    private String m_strDocID;
    private char m_chDocStatus;
    private String m_strDocTypeID;
    /**
     * IDocumentManager looks documents up by this referred ID and can set their print lock by it.
     */
    private String m_strRefDocID;
    private int m_nPrintCount;
    private boolean m_bPrintLock;

    public String getDocID()
    {
        return m_strDocID;
    }

    public void setDocID(String docID)
    {
        m_strDocID = docID;
    }

    public char getDocStatus()
    {
        return m_chDocStatus;
    }

    public void setDocStatus(char docStatus)
    {
        m_chDocStatus = docStatus;
    }

    public String getDocTypeID()
    {
        return m_strDocTypeID;
    }

    public void setDocTypeID(String docTypeID)
    {
        m_strDocTypeID = docTypeID;
    }

    public String getRefDocID()
    {
        return m_strRefDocID;
    }

    public void setRefDocID(String refDocID)
    {
        m_strRefDocID = refDocID;
    }

    public int getPrintCount()
    {
        return m_nPrintCount;
    }

    public void setPrintCount(int printCount)
    {
        m_nPrintCount = printCount;
    }

    public boolean getPrintLock()
    {
        return m_bPrintLock;
    }

    public void setPrintLock(boolean printLock)
    {
        m_bPrintLock = printLock;
    }
}
