/*
 * Serializable holder pairing a CD serial ID with a rate group ID. Ordering, equality and hash
 * code all use the serial ID alone, so the rate group plays no part in sorting or in set and map
 * membership.
 */
package jisp.base;

/**
 * View of a CD: its serial ID and rate group. Views are ordered by serial ID.
 */
public class CDViewInfo implements java.io.Serializable, Comparable
{
    private String m_strSerialId;
    private String m_strRategroupId;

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

    /**
     * Throws ClassCastException if obj is not a CDViewInfo, and NullPointerException if this
     * serial ID is null.
     */
    public int compareTo(Object obj)
    {
        return m_strSerialId.compareTo(((CDViewInfo) obj).getSerialId());
    }

    public boolean equals(Object obj)
    {
        // Two views with the same serial ID but different rate groups count as equal.
        return (obj instanceof CDViewInfo) && m_strSerialId.equals(((CDViewInfo) obj).getSerialId());
    }

    public int hashCode()
    {
        return m_strSerialId.hashCode();
    }
}
