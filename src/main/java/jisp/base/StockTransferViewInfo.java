/*
 * A serializable bean that holds one stock transfer's id, total and status string. Its setters
 * store whatever they are given, null included, without checks, and its getters return the stored
 * value.
 */
package jisp.base;

/**
 * View of a stock transfer: id, total and state.
 */
public class StockTransferViewInfo implements java.io.Serializable
{
    private String m_strStockTransferID;
    /**
     * This field is null until setTotal is called, because it is an object field.
     */
    private Number m_numTotal;
    private String m_strStockStatus;

    public String getStockTransferID()
    {
        return m_strStockTransferID;
    }

    public void setStockTransferID(String stockTransferID)
    {
        m_strStockTransferID = stockTransferID;
    }

    public Number getTotal()
    {
        return m_numTotal;
    }

    public void setTotal(Number total)
    {
        m_numTotal = total;
    }

    public String getStockStatus()
    {
        return m_strStockStatus;
    }

    public void setStockStatus(String stockStatus)
    {
        m_strStockStatus = stockStatus;
    }
}
