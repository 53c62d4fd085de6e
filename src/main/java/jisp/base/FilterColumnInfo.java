package jisp.base;

/**
 * A column filter: columnName matched with columnValue, exactly or, when matchingType is 1,
 * as a "like" prefix.
 */
public class FilterColumnInfo implements java.io.Serializable {
	private String m_strColumnName;
	private String m_strColumnValue;
	private int m_iMatchingType;

	public String getColumnName() {
		return m_strColumnName;
	}

	public void setColumnName(String columnName) {
		m_strColumnName = columnName;
	}

	public String getColumnValue() {
		return m_strColumnValue;
	}

	public void setColumnValue(String columnValue) {
		m_strColumnValue = columnValue;
	}

	public int getMatchingType() {
		return m_iMatchingType;
	}

	public void setMatchingType(int matchingType) {
		m_iMatchingType = matchingType;
	}
}
