// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.util.Date;

/**
 * A date that stands for "now": DB_DATE is written to SQL as the database's
 * current date (sysdate) by the db helpers' str(Date), and in Java it always
 * reads as the current time (compare, format).
 */
public class ConstantDate extends Date {

	/** The database's current date. */
	public static final ConstantDate DB_DATE = new ConstantDate();

	private ConstantDate() {
		super();
	}

	/** The current time, in milliseconds. */
	public long getTime() {
		return System.currentTimeMillis();
	}

	public String toString() {
		return new Date(getTime()).toString();
	}
}
