// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * A C printf-like formatter: the format string is given once, the values on
 * each sprintf (conversions as in String.format: %s, %d, %f, %-20s, %.2f, ...).
 */
public class PrintfFormat {

	private String m_strFormat;

	public PrintfFormat(String format) {
		m_strFormat = format;
	}

	/** Formats the values with the format string. */
	public String sprintf(Object[] values) {
		return String.format(m_strFormat, values);
	}
}
