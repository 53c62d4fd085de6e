/*
 * Holds one parameter value for a dealer, keyed by the dealer id and the parameter id. All three
 * parts are strings and stay null until set.
 */
package jisp.base;

/**
 * A parameter value of a dealer.
 */
public class DealerParameterInfo implements java.io.Serializable
{
    private String m_strDealerId;
    private String m_strParameterId;
    /**
     * Kept as text whatever kind of value the parameter holds.
     */
    private String m_strValue;

    public String getDealerId()
    {
        return m_strDealerId;
    }

    public void setDealerId(String dealerId)
    {
        m_strDealerId = dealerId;
    }

    public String getParameterId()
    {
        return m_strParameterId;
    }

    public void setParameterId(String parameterId)
    {
        m_strParameterId = parameterId;
    }

    public String getValue()
    {
        return m_strValue;
    }

    public void setValue(String value)
    {
        m_strValue = value;
    }
}
