package jisp.base;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Hashtable that gathers the values put under one key: each key maps to a
 * Collection (Vector) of all values put under it, in the order they were put.
 */
public class CollectionHashtable extends Hashtable {

	/**
	 * Adds the value to the collection kept under the key.
	 *
	 * @return the collection of the key's values
	 */
	public synchronized Object put(Object key, Object value) {
		Collection values = (Collection) super.get(key);
		if (values == null) {
			values = new Vector();
			super.put(key, values);
		}
		values.add(value);
		return values;
	}
}
