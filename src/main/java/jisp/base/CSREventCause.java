package jisp.base;

/**
 * Why a CSR is deleted; its message goes to the system audit.
 */
public class CSREventCause implements java.io.Serializable
{
    private String m_strMessage;

    public CSREventCause(String message)
    {
        m_strMessage = message;
    }

    public String getMessage()
    {
        return m_strMessage;
    }
}
