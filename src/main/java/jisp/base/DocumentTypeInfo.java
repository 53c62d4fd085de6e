/*
 * Carries one document type as a serializable bean of three strings (an ID, a name and a comment),
 * each set and read through its own getter and setter with no checks, so any of them may be null.
 */
package jisp.base;

/**
 * A document type (table tbldocumenttype).
 */
public class DocumentTypeInfo implements java.io.Serializable
{
    private String m_strDocTypeComment;
    private String m_strDocTypeID;
    private String m_strDocTypeName;

    public String getDocTypeComment()
    {
        return m_strDocTypeComment;
    }

    public void setDocTypeComment(String docTypeComment)
    {
        m_strDocTypeComment = docTypeComment;
    }

    public String getDocTypeID()
    {
        return m_strDocTypeID;
    }

    public void setDocTypeID(String docTypeID)
    {
        m_strDocTypeID = docTypeID;
    }

    public String getDocTypeName()
    {
        return m_strDocTypeName;
    }

    public void setDocTypeName(String docTypeName)
    {
        m_strDocTypeName = docTypeName;
    }
}
