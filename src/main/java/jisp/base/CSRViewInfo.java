/*
 * Serializable holder for one CSR: its ID, last and first name and an active flag, each set and
 * read back unchanged.
 */
package jisp.base;

/**
 * View of a CSR (a dealer of type S).
 */
public class CSRViewInfo implements java.io.Serializable
{
    private String m_strCSRId;
    private String m_strLastName;
    private String m_strFirstName;
    private char m_chActive;

    public String getCSRId()
    {
        return m_strCSRId;
    }

    public void setCSRId(String value)
    {
        m_strCSRId = value;
    }

    public String getLastName()
    {
        return m_strLastName;
    }

    public void setLastName(String lastName)
    {
        m_strLastName = lastName;
    }

    public String getFirstName()
    {
        return m_strFirstName;
    }

    public void setFirstName(String firstName)
    {
        m_strFirstName = firstName;
    }

    public char getActive()
    {
        return m_chActive;
    }

    public void setActive(char active)
    {
        m_chActive = active;
    }
}
