// Working replacement of the maker's library (base64), written from its callers in this project.
package base64;

/**
 * Base64 (RFC 4648, with padding) on java.util.Base64.
 */
public class Base64 {

	/** Encodes the bytes to Base64 text. */
	public static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
