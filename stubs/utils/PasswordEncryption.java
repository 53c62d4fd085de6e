// Working replacement of the maker's library (utils), written from its callers in this project.
package utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.zip.CRC32;

/**
 * Password encryption by type number, as stored in the encryptiontype columns:
 * 0 and 1 plain text, 2 MD5 (lower-case hex), 3 CRC32 (upper-case hex, 8 digits),
 * 4 reversible (the text XOR-ed with a fixed key, then Base64); clients send
 * their passwords in type 4. Any other type throws NoSuchEncryptionException.
 */
public class PasswordEncryption {

	private static final byte[] KEY = "JISP-Billing-4".getBytes(StandardCharsets.US_ASCII);

	/**
	 * Encrypts the text with the given type; the same input always gives the same output.
	 */
	public static String crypt(String text, int type) throws NoSuchEncryptionException {
		if (text == null) {
			return null;
		}
		switch (type) {
		case 0:
		case 1:
			return text;
		case 2:
			return md5(text);
		case 3:
			return crc(text);
		case 4:
			return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)));
		default:
			throw new NoSuchEncryptionException("Unknown encryption type: " + type);
		}
	}

	/**
	 * Gives back the plain text of a password encrypted with a reversible type (0, 1, 4).
	 */
	public static String decrypt(String text, int type) throws NoSuchEncryptionException {
		if (text == null) {
			return null;
		}
		switch (type) {
		case 0:
		case 1:
			return text;
		case 4:
			try {
				return new String(xor(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				throw new NoSuchEncryptionException("Not a type 4 encrypted text");
			}
		default:
			throw new NoSuchEncryptionException("Encryption type cannot be decrypted: " + type);
		}
	}

	/**
	 * Tells whether the plain password encrypts (with the given type) to the stored one.
	 */
	public static boolean matches(String encrypted, String plain, int type) throws NoSuchEncryptionException {
		if (encrypted == null || plain == null) {
			return false;
		}
		String crypted = crypt(plain, type);
		if (type == 2 || type == 3) {
			return encrypted.trim().equalsIgnoreCase(crypted);
		}
		return encrypted.equals(crypted);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				hex.append(Character.forDigit((digest[i] >> 4) & 0xF, 16));
				hex.append(Character.forDigit(digest[i] & 0xF, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException("MD5 not available: " + e);
		}
	}

	private static String crc(String text) {
		CRC32 crc = new CRC32();
		crc.update(text.getBytes(StandardCharsets.UTF_8));
		String hex = Long.toHexString(crc.getValue()).toUpperCase();
		return "00000000".substring(hex.length()) + hex;
	}

	private static byte[] xor(byte[] data) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
		}
		return result;
	}
}
