// Working replacement of the maker's library (eleclipse.util), written from its callers in this project.
package eleclipse.util;

/**
 * Reads single values from <file>.properties on the class path.
 */
public class PropertyFileUtility {

	/** The value of the key in the file, or the default if the file or key is missing. */
	public static String getPropertyValue(String file, String key, String defaultValue) {
		return new PropertySupport(file).getResource(key, defaultValue);
	}
}
