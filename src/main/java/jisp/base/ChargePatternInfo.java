/*
 * Serializable holder for a charge pattern's ID and description; both are plain fields with no
 * validation, so either can be null.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A charge pattern (tblchargepattern).
 */
public class ChargePatternInfo implements Serializable {
	/**
	 * Key held as text, not as a number.
	 */
	private String m_strChargePatternID;
	private String m_strDescription;

	public String getChargePatternID() {
		return m_strChargePatternID;
	}

	public void setChargePatternID(String p_strChargePatternID) {
		m_strChargePatternID = p_strChargePatternID;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}
}
