/*
 * Holds an access policy's id and description in a serializable bean with plain getters and
 * setters. The time windows are not kept here; each AccessPolicyDetailInfo carries the same id.
 */
package jisp.base;

import java.io.Serializable;

/**
 * An access policy (tblaccesspolicy); its time windows are AccessPolicyDetailInfo rows.
 */
public class AccessPolicyInfo implements Serializable {
	private String m_strAccessPolicyId;
	private String m_strDescription;

	public String getAccessPolicyId() {
		return m_strAccessPolicyId;
	}

	public void setAccessPolicyId(String p_strAccessPolicyId) {
		m_strAccessPolicyId = p_strAccessPolicyId;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}
}
