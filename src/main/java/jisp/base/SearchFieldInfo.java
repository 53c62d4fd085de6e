/*
 * Describes one searchable field: its column name, display name and data type. It also records
 * whether the field is an aggregate and, if so, the name it is computed under, along with the
 * module and service it belongs to. Each value is stored as given by plain accessors, with no
 * logic in the class.
 */
package jisp.base;

/**
 * A field that can be searched in a module (tblsearchfield). aggregate is 'Y' when the field
 * is an aggregate, computed by aggregateFieldName.
 */
public class SearchFieldInfo implements java.io.Serializable {
	private String m_strFieldID;
	private String m_strFieldName;
	private String m_strDisplayName;
	/**
	 * The data type is held both as an id and as a name, set separately, and nothing here keeps
	 * the two in step.
	 */
	private String m_strDataTypeID;
	private String m_strDataTypeName;
	private char m_cAggregate;
	private String m_strAggregateFieldName;
	/**
	 * The accessors getMouduleID and setMouduleID carry the same spelling as this field, so
	 * callers and any bean-property lookup must use that exact name.
	 */
	private String m_strMouduleID;
	private String m_strServiceID;

	public String getFieldID() {
		return m_strFieldID;
	}

	public void setFieldID(String fieldID) {
		m_strFieldID = fieldID;
	}

	public String getFieldName() {
		return m_strFieldName;
	}

	public void setFieldName(String fieldName) {
		m_strFieldName = fieldName;
	}

	public String getDisplayName() {
		return m_strDisplayName;
	}

	public void setDisplayName(String displayName) {
		m_strDisplayName = displayName;
	}

	public String getDataTypeID() {
		return m_strDataTypeID;
	}

	public void setDataTypeID(String dataTypeID) {
		m_strDataTypeID = dataTypeID;
	}

	public String getDataTypeName() {
		return m_strDataTypeName;
	}

	public void setDataTypeName(String dataTypeName) {
		m_strDataTypeName = dataTypeName;
	}

	public char getAggregate() {
		return m_cAggregate;
	}

	public void setAggregate(char aggregate) {
		m_cAggregate = aggregate;
	}

	public String getAggregateFieldName() {
		return m_strAggregateFieldName;
	}

	public void setAggregateFieldName(String aggregateFieldName) {
		m_strAggregateFieldName = aggregateFieldName;
	}

	public String getMouduleID() {
		return m_strMouduleID;
	}

	public void setMouduleID(String mouduleID) {
		m_strMouduleID = mouduleID;
	}

	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String serviceID) {
		m_strServiceID = serviceID;
	}
}
