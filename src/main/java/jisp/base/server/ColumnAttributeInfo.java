package jisp.base.server;

public class ColumnAttributeInfo {

	private boolean m_bAggrigateType 									= false;
	private String  m_sTableName 											= null;
	private String  m_sAggrigateColumn	 							= null;
	/**
	 * Returns the aggrigateColumn.
	 * @return String
	 */
	public String getAggrigateColumn() {
		return m_sAggrigateColumn;
	}

	/**
	 * Returns the tableName.
	 * @return String
	 */
	public String getTableName() {
		return m_sTableName;
	}

	/**
	 * Returns the aggrigateType.
	 * @return boolean
	 */
	public boolean isAggrigateType() {
		return m_bAggrigateType;
	}

	/**
	 * Sets the aggrigateColumn.
	 * @param aggrigateColumn The aggrigateColumn to set
	 */
	public void setAggrigateColumn(String aggrigateColumn) {
		m_sAggrigateColumn = aggrigateColumn;
	}

	/**
	 * Sets the aggrigateType.
	 * @param aggrigateType The aggrigateType to set
	 */
	public void setAggrigateType(boolean aggrigateType) {
		m_bAggrigateType = aggrigateType;
	}

	/**
	 * Sets the tableName.
	 * @param tableName The tableName to set
	 */
	public void setTableName(String tableName) {
		m_sTableName = tableName;
	}
	
	/**
	 * Returns a string representation of the object.
	 *
	 * @return a string representation of the object
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("Table Name : ");
		sb.append(getTableName());
		sb.append(", is Aggrigate Column : ");
		sb.append(isAggrigateType());
		sb.append(", Aggrigate Column : ");
		sb.append(isAggrigateType()?getAggrigateColumn():"NULL");
		
		return sb.toString();
	}

}
