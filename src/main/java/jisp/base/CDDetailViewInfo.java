/*
 * Puts a CD's serial, rate group id and batch ids together with its rate group's name, fee and
 * price in one serializable bean of plain accessors.
 */
package jisp.base;

/**
 * View of a CD with the name, fee and price of its rate group.
 */
public class CDDetailViewInfo implements java.io.Serializable
{
    private String m_strSerialId;
    private String m_strRategroupId;
    /**
     * A CD has both a print batch id and a batch id, and the two are kept apart.
     */
    private String m_strPrintBatchID;
    private String m_strBatchID;
    private String m_strRateGroupName;
    /**
     * Fee and price are floats, 0.0 until set, and are stored rather than computed here. Float
     * rounding applies; for example, 0.1f is not exactly one tenth.
     */
    private float m_fFee;
    private float m_fPrice;

    public String getSerialId()
    {
        return m_strSerialId;
    }

    public void setSerialId(String serialId)
    {
        m_strSerialId = serialId;
    }

    public String getRategroupId()
    {
        return m_strRategroupId;
    }

    public void setRategroupId(String rategroupId)
    {
        m_strRategroupId = rategroupId;
    }

    public String getPrintBatchID()
    {
        return m_strPrintBatchID;
    }

    public void setPrintBatchID(String printBatchID)
    {
        m_strPrintBatchID = printBatchID;
    }

    public String getBatchID()
    {
        return m_strBatchID;
    }

    public void setBatchID(String batchID)
    {
        m_strBatchID = batchID;
    }

    public String getRateGroupName()
    {
        return m_strRateGroupName;
    }

    public void setRateGroupName(String rateGroupName)
    {
        m_strRateGroupName = rateGroupName;
    }

    public float getFee()
    {
        return m_fFee;
    }

    public void setFee(float fee)
    {
        m_fFee = fee;
    }

    public float getPrice()
    {
        return m_fPrice;
    }

    public void setPrice(float price)
    {
        m_fPrice = price;
    }
}
