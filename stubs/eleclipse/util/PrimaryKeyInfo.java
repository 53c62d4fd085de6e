// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.io.Serializable;

/**
 * A key made of a prefix and a number, zero padded to the key's width.
 */
public class PrimaryKeyInfo implements Serializable
{
    private String m_strPrefix;
    private long m_lNumber;
    private int m_nWidth;

    public PrimaryKeyInfo(String prefix, long number, int width)
    {
        m_strPrefix = prefix;
        m_lNumber = number;
        m_nWidth = width;
    }

    public String getPKPrefix()
    {
        return m_strPrefix;
    }

    public long getPKNumber()
    {
        return m_lNumber;
    }

    /**
     * @return the prefix and the number, zero padded so that the key is as wide as asked
     */
    public String getPrimaryKey()
    {
        StringBuffer key = new StringBuffer(m_strPrefix);
        String number = String.valueOf(m_lNumber);
        for (int i = m_strPrefix.length() + number.length(); i < m_nWidth; i++)
        {
            key.append('0');
        }
        return key.append(number).toString();
    }
}
