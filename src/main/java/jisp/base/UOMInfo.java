/*
 * A serializable bean that holds a unit of measure's id, name and display name. Each field is
 * stored by its setter exactly as given and read back by its getter, and is null until set.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A unit of measure (tbluom).
 */
public class UOMInfo implements Serializable {
	private String m_strUOMId;
	private String m_strName;
	private String m_strDisplayName;

	public String getUOMId() {
		return m_strUOMId;
	}

	public void setUOMId(String p_strUOMId) {
		m_strUOMId = p_strUOMId;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}

	public String getDisplayName() {
		return m_strDisplayName;
	}

	public void setDisplayName(String p_strDisplayName) {
		m_strDisplayName = p_strDisplayName;
	}
}
