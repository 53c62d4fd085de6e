// Working replacement of the maker's library (com.elitecore.utils), written from its callers in this project.
package com.elitecore.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formatting of numbers for display.
 */
public class EliteStringUtilities {

	/**
	 * The number with between minFraction and maxFraction decimals (rounded half up),
	 * with thousands separators if grouping, e.g. (1234.5, 2, 2, true) gives "1,234.50".
	 */
	public static String getFormattedNumber(double value, int minFraction, int maxFraction, boolean grouping) {
		NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
		format.setMinimumFractionDigits(minFraction);
		format.setMaximumFractionDigits(maxFraction);
		format.setGroupingUsed(grouping);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}
}
