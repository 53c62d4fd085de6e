/*
 * Serializable holder for a city's ID and name, each read and written as given with no checks.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A city (tblcity).
 */
public class CityInfo implements Serializable {
	private String m_strCityId;
	private String m_strCityName;

	public String getCityId() {
		return m_strCityId;
	}

	public void setCityId(String p_strCityId) {
		m_strCityId = p_strCityId;
	}

	public String getCityName() {
		return m_strCityName;
	}

	public void setCityName(String p_strCityName) {
		m_strCityName = p_strCityName;
	}
}
