package jisp.base;

/**
 * An area a dealer address belongs to (table tbldealerarea).
 */
public class DealerAreaInfo extends AbstractInfo
{
    private String m_strAreaDescription;
    private String m_strAreaID;
    private String m_strAreaName;

    public String getAreaDescription()
    {
        return m_strAreaDescription;
    }

    public void setAreaDescription(String areaDescription)
    {
        m_strAreaDescription = areaDescription;
    }

    public String getAreaID()
    {
        return m_strAreaID;
    }

    public void setAreaID(String areaID)
    {
        m_strAreaID = areaID;
    }

    public String getAreaName()
    {
        return m_strAreaName;
    }

    public void setAreaName(String areaName)
    {
        m_strAreaName = areaName;
    }

    /**
     * The area id, the key of the entry.
     */
    public String getId()
    {
        return m_strAreaID;
    }
}
