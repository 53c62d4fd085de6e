package jisp.base;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String helpers: lists of ids for audit comments, comma separated values, display
 * forms of keys, and the dates of day-of-month/month schedules (billing cycles,
 * settlements).
 */
public class JISPStringUtilities {

	/** How far a schedule is searched for its next or previous date (four years). */
	private static final int MAX_SEARCH_DAYS = 4 * 366;

	private JISPStringUtilities() {
	}

	/**
	 * Joins the values with ", ".
	 *
	 * @param values the values to join
	 * @param quoted whether each value is put in single quotes
	 * @return the joined values, "" for none
	 */
	public static String getCommaSeparatedString(Collection values, boolean quoted) {
		StringBuffer result = new StringBuffer();
		if (values != null) {
			for (Iterator iter = values.iterator(); iter.hasNext();) {
				if (result.length() > 0) {
					result.append(", ");
				}
				if (quoted) {
					result.append('\'').append(iter.next()).append('\'');
				} else {
					result.append(iter.next());
				}
			}
		}
		return result.toString();
	}

	/**
	 * Lists ids for an audit comment, sorted, with runs of consecutive ids (same
	 * prefix, same number of digits) shown as "first-last", e.g. "S0001-S0004, S0007".
	 *
	 * @param ids the ids
	 * @return the grouped list, "" for none
	 */
	public static String getGroupedCommentString(Collection ids) {
		StringBuffer result = new StringBuffer();
		if (ids == null || ids.isEmpty()) {
			return "";
		}
		Vector keys = new Vector();
		for (Iterator iter = ids.iterator(); iter.hasNext();) {
			keys.add(new IdKey(String.valueOf(iter.next())));
		}
		Collections.sort(keys, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((IdKey) o1).compareTo((IdKey) o2);
			}
		});
		IdKey first = null;
		IdKey last = null;
		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			IdKey key = (IdKey) iter.next();
			if (last != null && key.follows(last)) {
				last = key;
				continue;
			}
			appendRange(result, first, last);
			first = key;
			last = key;
		}
		appendRange(result, first, last);
		return result.toString();
	}

	private static void appendRange(StringBuffer result, IdKey first, IdKey last) {
		if (first == null) {
			return;
		}
		if (result.length() > 0) {
			result.append(", ");
		}
		result.append(first.m_strId);
		if (last != first) {
			result.append('-').append(last.m_strId);
		}
	}

	/**
	 * Shows a generated key without the zeros that pad its number,
	 * e.g. "INV000000123" as "INV123".
	 *
	 * @param key the key
	 * @return the key as shown to a user
	 */
	public static String getDisplayKey(String key) {
		if (key == null) {
			return null;
		}
		int digits = key.length();
		while (digits > 0 && Character.isDigit(key.charAt(digits - 1))) {
			digits--;
		}
		int start = digits;
		while (start < key.length() - 1 && key.charAt(start) == '0') {
			start++;
		}
		return key.substring(0, digits) + key.substring(start);
	}

	/**
	 * The first date after the given one whose day of month is one of the days and
	 * whose month is one of the months.
	 *
	 * @param days days of month, comma separated, e.g. "1,15"
	 * @param months months 1 to 12, comma separated; null or empty for every month
	 * @param from the date to start after
	 * @return the next date (same time of day as from), null if none within four years
	 */
	public static Date getNextDate(String days, String months, Date from) {
		return findDate(days, months, from, 1);
	}

	/**
	 * The last date before the given one whose day of month is one of the days and
	 * whose month is one of the months.
	 *
	 * @see #getNextDate(String, String, Date)
	 */
	public static Date getPreviousDate(String days, String months, Date from) {
		return findDate(days, months, from, -1);
	}

	private static Date findDate(String days, String months, Date from, int step) {
		Vector dayList = parseNumbers(days);
		Vector monthList = parseNumbers(months);
		if (from == null || dayList.isEmpty()) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(from);
		for (int count = 0; count < MAX_SEARCH_DAYS; count++) {
			calendar.add(Calendar.DATE, step);
			if (dayList.contains(Integer.valueOf(calendar.get(Calendar.DATE)))
					&& (monthList.isEmpty() || monthList.contains(Integer.valueOf(calendar.get(Calendar.MONTH) + 1)))) {
				return calendar.getTime();
			}
		}
		return null;
	}

	private static Vector parseNumbers(String csv) {
		Vector numbers = new Vector();
		String[] values = parseCSVtoString(csv);
		for (int i = 0; i < values.length; i++) {
			try {
				numbers.add(Integer.valueOf(values[i]));
			} catch (NumberFormatException e) {
				// not a number: ignored
			}
		}
		return numbers;
	}

	/**
	 * Splits comma separated values.
	 *
	 * @param csv the values, e.g. "S, T"
	 * @return the trimmed, non-empty values; none for null
	 */
	public static String[] parseCSVtoString(String csv) {
		Vector values = new Vector();
		if (csv != null) {
			StringTokenizer tokens = new StringTokenizer(csv, ",");
			while (tokens.hasMoreTokens()) {
				String value = tokens.nextToken().trim();
				if (value.length() > 0) {
					values.add(value);
				}
			}
		}
		return (String[]) values.toArray(new String[values.size()]);
	}

	/**
	 * An id split into its prefix and the number that ends it.
	 */
	private static class IdKey {
		private String m_strId;
		private String m_strPrefix;
		private String m_strDigits;
		private BigInteger m_number;

		IdKey(String id) {
			m_strId = id;
			int digits = id.length();
			while (digits > 0 && Character.isDigit(id.charAt(digits - 1))) {
				digits--;
			}
			m_strPrefix = id.substring(0, digits);
			m_strDigits = id.substring(digits);
			m_number = m_strDigits.length() > 0 ? new BigInteger(m_strDigits) : null;
		}

		/**
		 * @return whether this id is the one right after the other one
		 */
		boolean follows(IdKey other) {
			return m_number != null && other.m_number != null
					&& m_strPrefix.equals(other.m_strPrefix)
					&& m_strDigits.length() == other.m_strDigits.length()
					&& m_number.equals(other.m_number.add(BigInteger.ONE));
		}

		int compareTo(IdKey other) {
			int result = m_strPrefix.compareTo(other.m_strPrefix);
			if (result == 0) {
				result = m_strDigits.length() - other.m_strDigits.length();
			}
			if (result == 0 && m_number != null) {
				result = m_number.compareTo(other.m_number);
			}
			if (result == 0) {
				result = m_strId.compareTo(other.m_strId);
			}
			return result;
		}
	}
}
