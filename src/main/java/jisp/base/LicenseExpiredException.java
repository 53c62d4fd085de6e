package jisp.base;

/**
 * Thrown when a licence limit is reached (e.g. the number of users).
 */
public class LicenseExpiredException extends Exception {
	private String m_strLicenseValue;

	public LicenseExpiredException() {
		super();
	}

	public LicenseExpiredException(String message) {
		super(message);
	}

	/**
	 * @param message the reason
	 * @param licenseValue the licensed value that was reached
	 */
	public LicenseExpiredException(String message, String licenseValue) {
		super(message);
		m_strLicenseValue = licenseValue;
	}

	/**
	 * @return the licensed value that was reached
	 */
	public String getLicenseValue() {
		return m_strLicenseValue;
	}
}
