// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.MoneyConvertor;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * The currency of a context (e.g. "INR"): how amounts are shown in figures and in words.
 */
public class CurrencyInfo implements Serializable
{
    private String m_strCurrency;

    public CurrencyInfo(String currency)
    {
        m_strCurrency = currency;
    }

    /**
     * @return e.g. "INR 1,234.50"
     */
    public String getFormattedString(double amount)
    {
        return new StringBuffer(m_strCurrency == null ? "" : m_strCurrency + " ")
            .append(new DecimalFormat("#,##0.00").format(amount)).toString();
    }

    /**
     * @return the amount in words
     */
    public String getWordTotal(double amount)
    {
        return MoneyConvertor.convNumber(amount);
    }
}
