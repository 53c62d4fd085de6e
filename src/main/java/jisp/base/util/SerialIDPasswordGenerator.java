package jisp.base.util;

import eleclipse.util.CDSerialid;
import eleclipse.util.PropertyFileUtility;

import java.util.Collection;
import java.util.Vector;

import jisp.base.JISPStringUtilities;

/**
 * Makes the serial ids and passwords of the CDs of a batch. A serial id is
 * the CD prefix, the last (10 - batch characters) characters of the batch id
 * and the CD's running number in the batch, counted from the number id
 * (e.g. "00001") with its width: with prefix "S", 6 batch characters and
 * number id "00001", batch "B000000012" gives S001200001, S001200002, ...
 * Without a prefix of its own, it takes the first of the CD prefixes of
 * JISPConfig (cdprefix), whose length the readers of serial ids expect (cdprefixsize).
 */
public class SerialIDPasswordGenerator
{
    private String m_strCDPrefix;
    private int m_nBatchChars;
    private String m_strNumberID;

    public SerialIDPasswordGenerator(String cdPrefix, String batchChars, String numberID)
    {
        m_strCDPrefix = cdPrefix;
        m_nBatchChars = 10 - Integer.parseInt(batchChars.trim());
        m_strNumberID = numberID.trim();
    }

    public void setCDPrefix(String cdPrefix)
    {
        m_strCDPrefix = cdPrefix;
    }

    /**
     * @return Collection of SerialIdPasswordInfo, one for each of the nBatchSize CDs,
     *         with random passwords of nDigits characters
     */
    public Collection getSerialIdPassword(String batchID, int nBatchSize, int nDigits)
    {
        Vector result = new Vector();
        String batchPart = batchID.length() > m_nBatchChars ? batchID.substring(batchID.length() - m_nBatchChars)
                : batchID;
        String cdPrefix = m_strCDPrefix;
        if (cdPrefix == null)
        {
            String[] prefixes = JISPStringUtilities.parseCSVtoString(
                    PropertyFileUtility.getPropertyValue("JISPConfig", "cdprefix", "S"));
            cdPrefix = prefixes.length > 0 ? prefixes[0] : "";
        }
        String prefix = cdPrefix + batchPart;
        int width = m_strNumberID.length();
        long first = Long.parseLong(m_strNumberID);
        Vector passwords = CDSerialid.genRanSeries(nDigits, nBatchSize);
        for (int i = 0; i < nBatchSize; i++)
        {
            StringBuffer number = new StringBuffer(String.valueOf(first + i));
            while (number.length() < width)
            {
                number.insert(0, '0');
            }
            result.add(new SerialIdPasswordInfo(prefix + number, (String) passwords.elementAt(i)));
        }
        return result;
    }
}
