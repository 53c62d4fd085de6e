// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.util.StringTokenizer;

/**
 * Shortens comma separated CD serial ids for remarks: runs of consecutive ids
 * (same prefix, the rest a number one higher each time) are written as the
 * first id, a dash and the last id's trailing characters, e.g.
 * "S0000100001, S0000100002, S0000100003" with prefix length 1 and 5 trailing
 * characters gives "S0000100001-00003".
 */
public class ConvertString {

	/**
	 * @param ids comma separated serial ids, in order
	 * @param prefixLength length of the non-numeric prefix of each id
	 * @param tailLength characters of the last id shown after the dash (the whole id if out of range)
	 */
	public static String convertToString(String ids, int prefixLength, int tailLength) {
		StringBuffer result = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(ids == null ? "" : ids, ",");
		String first = null;
		String last = null;
		while (tokens.hasMoreTokens()) {
			String id = tokens.nextToken().trim();
			if (id.length() == 0) {
				continue;
			}
			if (last != null && follows(last, id, prefixLength)) {
				last = id;
				continue;
			}
			appendRun(result, first, last, tailLength);
			first = id;
			last = id;
		}
		appendRun(result, first, last, tailLength);
		return result.toString();
	}

	private static boolean follows(String previous, String id, int prefixLength) {
		if (previous.length() != id.length() || id.length() <= prefixLength || prefixLength < 0
				|| !previous.substring(0, prefixLength).equals(id.substring(0, prefixLength))) {
			return false;
		}
		try {
			return Long.parseLong(id.substring(prefixLength)) == Long.parseLong(previous.substring(prefixLength)) + 1;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static void appendRun(StringBuffer result, String first, String last, int tailLength) {
		if (first == null) {
			return;
		}
		if (result.length() > 0) {
			result.append(", ");
		}
		result.append(first);
		if (!last.equals(first)) {
			result.append('-');
			result.append(tailLength > 0 && tailLength < last.length() ? last.substring(last.length() - tailLength) : last);
		}
	}
}
