package jisp.base;

import java.util.Date;
import java.util.Vector;

/**
 * Reads typed values out of a result row (a Vector of column values), with a
 * default for a missing or null value.
 */
public class JISPNumberUtilities {

	private JISPNumberUtilities() {
	}

	/**
	 * @return the value at index as an int, or the default when it is not a number
	 */
	public static int getIntVal(Vector row, int index, int defaultValue) {
		Object value = getValue(row, index);
		return value instanceof Number ? ((Number) value).intValue() : defaultValue;
	}

	/**
	 * @return the value at index as a float, or the default when it is not a number
	 */
	public static float getFloatVal(Vector row, int index, float defaultValue) {
		Object value = getValue(row, index);
		return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
	}

	/**
	 * @return the value at index as a Date, or the default when it is not a date
	 */
	public static Date getDateVal(Vector row, int index, Date defaultValue) {
		Object value = getValue(row, index);
		return value instanceof Date ? (Date) value : defaultValue;
	}

	private static Object getValue(Vector row, int index) {
		if (row == null || index < 0 || index >= row.size()) {
			return null;
		}
		return row.elementAt(index);
	}
}
