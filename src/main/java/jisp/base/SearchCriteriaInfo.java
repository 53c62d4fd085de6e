/*
 * Holds the four parts of one search criterion as separate values. It stores them as given,
 * without building the clause text or checking the operator or condition.
 */
package jisp.base;

/**
 * One criterion of a search: "[joinOperator] columnName condition columnValue".
 */
public class SearchCriteriaInfo implements java.io.Serializable {
	/**
	 * The class comment shows this part in brackets, marking it optional. Leaving it null is then
	 * a case the code that assembles the clause has to handle.
	 */
	private String m_strJoinOperator;
	private String m_strColumnName;
	private String m_strCondition;
	private ColumnValueInfo m_oColumnValue;

	public String getJoinOperator() {
		return m_strJoinOperator;
	}

	public void setJoinOperator(String joinOperator) {
		m_strJoinOperator = joinOperator;
	}

	public String getColumnName() {
		return m_strColumnName;
	}

	public void setColumnName(String columnName) {
		m_strColumnName = columnName;
	}

	public String getCondition() {
		return m_strCondition;
	}

	public void setCondition(String condition) {
		m_strCondition = condition;
	}

	public ColumnValueInfo getColumnValue() {
		return m_oColumnValue;
	}

	public void setColumnValue(ColumnValueInfo columnValue) {
		m_oColumnValue = columnValue;
	}
}
