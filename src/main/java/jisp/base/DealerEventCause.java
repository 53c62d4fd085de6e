package jisp.base;

/**
 * Why a dealer is deleted; its message goes to the system audit.
 */
public class DealerEventCause implements java.io.Serializable
{
    private String m_strMessage;

    public DealerEventCause(String message)
    {
        m_strMessage = message;
    }

    public String getMessage()
    {
        return m_strMessage;
    }
}
