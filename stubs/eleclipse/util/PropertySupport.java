// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Settings of one property file, <name>.properties on the class path, read
 * once when created. A missing file or key gives the caller's default.
 */
public class PropertySupport {

	private Properties m_properties = new Properties();

	public PropertySupport(String name) {
		InputStream in = null;
		try {
			in = PropertySupport.class.getClassLoader().getResourceAsStream(name + ".properties");
			if (in != null) {
				m_properties.load(in);
			}
		} catch (IOException e) {
			System.out.println("Unable to read " + name + ".properties: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The value (trimmed) of the key, or the default if absent. */
	public String getResource(String key, String defaultValue) {
		String value = m_properties.getProperty(key);
		return value == null ? defaultValue : value.trim();
	}

	/**
	 * The value of the key as an int, or the default if absent.
	 * @throws NumberFormatException if the value is not a number
	 */
	public int getIntResource(String key, int defaultValue) {
		String value = getResource(key, null);
		return (value == null || value.length() == 0) ? defaultValue : Integer.parseInt(value);
	}

	/** The value of the key as a boolean ("true"/"yes"/"on"), or the default if absent. */
	public boolean getBooleanResource(String key, boolean defaultValue) {
		String value = getResource(key, null);
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
	}

	/** The comma separated values of the key (or of the default), trimmed. */
	public String[] getStringArrayResource(String key, String defaultValue) {
		String value = getResource(key, defaultValue);
		if (value == null) {
			return new String[0];
		}
		StringTokenizer tokens = new StringTokenizer(value, ",");
		String[] result = new String[tokens.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = tokens.nextToken().trim();
		}
		return result;
	}
}
