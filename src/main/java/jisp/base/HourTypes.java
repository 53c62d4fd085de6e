package jisp.base;

/**
 * The kinds of a customer's minutes that can be changed: 0 total minutes,
 * 1 used minutes, 2 night minutes, 3 used night minutes.
 */
public class HourTypes
{
	private static final String[] NAMES = {"TOTALMINUTES", "USEDMINUTES", "NIGHTMINUTES", "NIGHTUSEDMINUTES"};

	/**
	 * Returns the name of the given hour type, as written to the customer audit.
	 */
	public static String getString(int hourType)
	{
		if (hourType < 0 || hourType >= NAMES.length)
			return "N/A";
		return NAMES[hourType];
	}
}
