// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * Writes an amount in words for invoices, in the Indian way of counting
 * (thousand, lakh, crore): 1234.5 gives
 * "Rupees One Thousand Two Hundred Thirty Four and Paise Fifty Only".
 */
public class MoneyConvertor {

	private static final String[] UNITS = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
			"Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
			"Seventeen", "Eighteen", "Nineteen" };
	private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
			"Seventy", "Eighty", "Ninety" };

	/** The amount (rounded to paise) in words. */
	public static String convNumber(double amount) {
		long paiseTotal = Math.round(Math.abs(amount) * 100);
		long rupees = paiseTotal / 100;
		int paise = (int) (paiseTotal % 100);
		StringBuffer result = new StringBuffer("Rupees ");
		if (amount < 0 && paiseTotal > 0) {
			result.append("Minus ");
		}
		result.append(rupees == 0 ? "Zero" : words(rupees));
		if (paise > 0) {
			result.append(" and Paise ").append(words(paise));
		}
		return result.append(" Only").toString();
	}

	private static String words(long number) {
		StringBuffer result = new StringBuffer();
		if (number >= 10000000) {
			append(result, words(number / 10000000) + " Crore");
			number %= 10000000;
		}
		if (number >= 100000) {
			append(result, belowHundred((int) (number / 100000)) + " Lakh");
			number %= 100000;
		}
		if (number >= 1000) {
			append(result, belowHundred((int) (number / 1000)) + " Thousand");
			number %= 1000;
		}
		if (number >= 100) {
			append(result, UNITS[(int) (number / 100)] + " Hundred");
			number %= 100;
		}
		if (number > 0) {
			append(result, belowHundred((int) number));
		}
		return result.toString();
	}

	private static String belowHundred(int number) {
		if (number < 20) {
			return UNITS[number];
		}
		return number % 10 == 0 ? TENS[number / 10] : TENS[number / 10] + " " + UNITS[number % 10];
	}

	private static void append(StringBuffer buffer, String words) {
		if (buffer.length() > 0) {
			buffer.append(' ');
		}
		buffer.append(words);
	}
}
