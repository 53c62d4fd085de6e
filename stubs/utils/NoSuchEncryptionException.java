// Working replacement of the maker's library (utils), written from its callers in this project.
package utils;

/**
 * Thrown when a password is to be encrypted, decrypted or compared with an
 * encryption type that PasswordEncryption does not know (or cannot reverse).
 */
public class NoSuchEncryptionException extends Exception {

	public NoSuchEncryptionException(String message) {
		super(message);
	}
}
