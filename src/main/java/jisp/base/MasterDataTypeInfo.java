/*
 * Holds a master data type's id and name, and exposes the id again through getId and both fields
 * as one audit line.
 */
package jisp.base;

/**
 * A master data type (tblmasterdatatype).
 */
public class MasterDataTypeInfo extends AbstractInfo {
	private String m_strDataTypeID;
	private String m_strMasterName;

	public String getDataTypeID() {
		return m_strDataTypeID;
	}

	public void setDataTypeID(String p_strDataTypeID) {
		m_strDataTypeID = p_strDataTypeID;
	}

	public String getMasterName() {
		return m_strMasterName;
	}

	public void setMasterName(String p_strMasterName) {
		m_strMasterName = p_strMasterName;
	}

	/**
	 * Same value as getDataTypeID, so the data type id serves as this record's identity.
	 */
	public String getId() {
		return m_strDataTypeID;
	}

	/**
	 * A null field prints as "null", for example "DataTypeID: D01, MasterName: null".
	 */
	public String toAuditString() {
		return "DataTypeID: " + m_strDataTypeID + ", MasterName: " + m_strMasterName;
	}
}
