/*
 * Pairs a service id with its name in a serializable bean that has plain accessors and no logic.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A service (tblservice).
 */
public class ServiceInfo implements Serializable {
	private String m_strServiceid;
	private String m_strName;

	public String getServiceid() {
		return m_strServiceid;
	}

	public void setServiceid(String p_strServiceid) {
		m_strServiceid = p_strServiceid;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}
}
