package jisp.base;

/**
 * A parameter that dealers or merchants are given values of (tblparameter).
 */
public class ParameterInfo extends AbstractInfo {
	/** Type of a dealer parameter. */
	public static final char DEALER_PARAMETER = 'D';
	/** Type of a merchant parameter. */
	public static final char MERCHANT_PARAMETER = 'M';

	private String m_strParameterId;
	private String m_strParameterName;
	private char m_cParameterType;

	public String getParameterId() {
		return m_strParameterId;
	}

	public void setParameterId(String p_strParameterId) {
		m_strParameterId = p_strParameterId;
	}

	public String getParameterName() {
		return m_strParameterName;
	}

	public void setParameterName(String p_strParameterName) {
		m_strParameterName = p_strParameterName;
	}

	public char getParameterType() {
		return m_cParameterType;
	}

	public void setParameterType(char p_cParameterType) {
		m_cParameterType = p_cParameterType;
	}

	public String getId() {
		return m_strParameterId;
	}

	public String toAuditString() {
		return "ParameterId: " + m_strParameterId + ", ParameterName: " + m_strParameterName + ", Type: "
				+ m_cParameterType;
	}
}
