package jisp.base;

/**
 * The join condition a search adds when it uses the table of a search field (tblsearchcondition).
 */
public class SearchConditionInfo implements java.io.Serializable {
	private String m_strConditionID;
	private String m_strFieldID;
	private String m_strTableName;
	private String m_strCondition;

	public String getConditionID() {
		return m_strConditionID;
	}

	public void setConditionID(String conditionID) {
		m_strConditionID = conditionID;
	}

	public String getFieldID() {
		return m_strFieldID;
	}

	public void setFieldID(String fieldID) {
		m_strFieldID = fieldID;
	}

	public String getTableName() {
		return m_strTableName;
	}

	public void setTableName(String tableName) {
		m_strTableName = tableName;
	}

	public String getCondition() {
		return m_strCondition;
	}

	public void setCondition(String condition) {
		m_strCondition = condition;
	}
}
