/*
 * Holds one item line of a stock transfer, with quantities and price as Number values and, for CD
 * lines, a Vector of CD serial ids. Apart from the plain accessors, isCDType decides whether the
 * line carries CDs. It does this by checking that the unit of measure is the CD constant and that
 * serial ids are present.
 */
package jisp.base;

import java.util.Vector;

/**
 * One item line of a stock transfer (table tblstocktransferdetail),
 * with the serial IDs of the CDs it moves.
 */
public class StockTransferDetailInfo implements java.io.Serializable
{
    /** Unit of measure of CDs. */
    private static final String CD_UOM = "U15";

    private String m_strStockTransferID;
    private String m_strStockSerialID;
    private String m_strDescription;
    private String m_strItemID;
    /**
     * Quantities and price are held as Number objects. They may be null, and no particular numeric
     * subclass is required.
     */
    private Number m_numQty;
    private Number m_numPrice;
    private String m_strType;
    private String m_strRemark;
    /**
     * The SR quantity is kept beside qty, and nothing here relates the two or compares either one
     * with the serial id count.
     */
    private Number m_numSrQty;
    private String m_strServiceID;
    private String m_strUOM;
    /**
     * Has no initializer, so getCDSerialID returns null until a Vector is set. The getter returns
     * the live Vector rather than a copy.
     */
    private Vector m_vCDSerialID;

    public String getStockTransferID()
    {
        return m_strStockTransferID;
    }

    public void setStockTransferID(String stockTransferID)
    {
        m_strStockTransferID = stockTransferID;
    }

    public String getStockSerialID()
    {
        return m_strStockSerialID;
    }

    public void setStockSerialID(String stockSerialID)
    {
        m_strStockSerialID = stockSerialID;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDescription(String description)
    {
        m_strDescription = description;
    }

    public String getItemID()
    {
        return m_strItemID;
    }

    public void setItemID(String itemID)
    {
        m_strItemID = itemID;
    }

    public Number getQty()
    {
        return m_numQty;
    }

    public void setQty(Number qty)
    {
        m_numQty = qty;
    }

    public Number getPrice()
    {
        return m_numPrice;
    }

    public void setPrice(Number price)
    {
        m_numPrice = price;
    }

    public String getType()
    {
        return m_strType;
    }

    public void setType(String type)
    {
        m_strType = type;
    }

    public String getRemark()
    {
        return m_strRemark;
    }

    public void setRemark(String remark)
    {
        m_strRemark = remark;
    }

    public Number getSrQty()
    {
        return m_numSrQty;
    }

    public void setSrQty(Number srQty)
    {
        m_numSrQty = srQty;
    }

    public String getServiceID()
    {
        return m_strServiceID;
    }

    public void setServiceID(String serviceID)
    {
        m_strServiceID = serviceID;
    }

    public String getUOM()
    {
        return m_strUOM;
    }

    public void setUOM(String value)
    {
        m_strUOM = value;
    }

    public Vector getCDSerialID()
    {
        return m_vCDSerialID;
    }

    public void setCDSerialID(Vector value)
    {
        m_vCDSerialID = value;
    }

    /**
     * Tells whether the line moves CDs: its unit of measure is U15 and it holds their serial IDs.
     */
    public boolean isCDType()
    {
        // Calling equalsIgnoreCase on the constant means a null UOM gives false instead of
        // throwing, and "u15" also matches. A line with UOM "U15" but a null or empty serial id
        // Vector gives false. The number of serial ids is not compared with qty.
        return CD_UOM.equalsIgnoreCase(m_strUOM) && m_vCDSerialID != null && !m_vCDSerialID.isEmpty();
    }
}
