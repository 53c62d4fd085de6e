package jisp.base;

/**
 * A module that can be searched: the table a search starts from and the field it selects.
 */
public class ModuleInfo implements java.io.Serializable {
	private String m_strModuleID;
	private String m_strBaseTable;
	private String m_strBaseField;

	public String getModuleID() {
		return m_strModuleID;
	}

	public void setModuleID(String moduleID) {
		m_strModuleID = moduleID;
	}

	public String getBaseTable() {
		return m_strBaseTable;
	}

	public void setBaseTable(String baseTable) {
		m_strBaseTable = baseTable;
	}

	public String getBaseField() {
		return m_strBaseField;
	}

	public void setBaseField(String baseField) {
		m_strBaseField = baseField;
	}
}
