package jisp.base;

/**
 * The value a search criterion compares a column with: value1 alone, or the range
 * value1 to value2 (for "between").
 */
public class ColumnValueInfo implements java.io.Serializable {
	private Object m_oValue1;
	private Object m_oValue2;

	public Object getValue1() {
		return m_oValue1;
	}

	public void setValue1(Object value1) {
		m_oValue1 = value1;
	}

	public Object getValue2() {
		return m_oValue2;
	}

	public void setValue2(Object value2) {
		m_oValue2 = value2;
	}
}
