// Working replacement of the maker's library (com.elitecore.utils), written from its callers in this project.
package com.elitecore.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Differences between dates.
 */
public class DateDiffUtility {

	/** Calendar days from the first date to the second (negative if the second is earlier); times of day are ignored. */
	public static int getDateDifferenceDays(Date from, Date to) {
		return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
	}

	private static long startOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
