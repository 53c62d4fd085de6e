package jisp.base;

import java.io.Serializable;

/**
 * Base of the master entries kept through DefaultMasterBLHelper. The id is the
 * entry's key; null or "new" marks an entry that is not stored yet.
 */
public abstract class AbstractInfo implements Serializable {

	/**
	 * @return the key of this entry
	 */
	public abstract String getId();

	/**
	 * @return the values written to the system audit when the entry is created or updated
	 */
	public String toAuditString() {
		return "Id: " + getId();
	}
}
