package jisp.base;

/**
 * A data type that a search field can have (tbldatatype).
 */
public class DataTypeInfo implements java.io.Serializable {
	private String m_strDataTypeID;
	private String m_strDataTypeName;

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
}
