// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * CD passwords: random series and their CRC form as stored in the database
 * (CRC32, upper-case hex of 8 digits, as PasswordEncryption type 3).
 */
public class CDSerialid {

	private static final String CHARACTERS = "ABCDEFGHIJKLMNPQRSTUVWXYZ123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/** count distinct random passwords of the given length, of upper-case letters and digits (no O or 0). */
	public static Vector genRanSeries(int length, int count) {
		Vector series = new Vector(count);
		while (series.size() < count) {
			StringBuffer password = new StringBuffer(length);
			for (int i = 0; i < length; i++) {
				password.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
			}
			if (!series.contains(password.toString())) {
				series.addElement(password.toString());
			}
		}
		return series;
	}

	/** The CRC form of the password. */
	public static String encryptcrc(String password) {
		CRC32 crc = new CRC32();
		crc.update(password.getBytes(StandardCharsets.UTF_8));
		String hex = Long.toHexString(crc.getValue()).toUpperCase();
		return "00000000".substring(hex.length()) + hex;
	}
}
