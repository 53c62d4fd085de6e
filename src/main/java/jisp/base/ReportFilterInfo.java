package jisp.base;

/**
 * A report filter (tblreportfilter). id is the filter id the record was read with;
 * null or "new" for a filter not saved yet.
 */
public class ReportFilterInfo implements java.io.Serializable {
	private String m_strId;
	private String m_strFilterId;
	private String m_strDescription;
	private String m_strFilterAttribute;
	private String m_strFilterString;

	public String getId() {
		return m_strId;
	}

	public void setId(String id) {
		m_strId = id;
	}

	public String getFilterId() {
		return m_strFilterId;
	}

	public void setFilterId(String filterId) {
		m_strFilterId = filterId;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public String getFilterAttribute() {
		return m_strFilterAttribute;
	}

	public void setFilterAttribute(String filterAttribute) {
		m_strFilterAttribute = filterAttribute;
	}

	public String getFilterString() {
		return m_strFilterString;
	}

	public void setFilterString(String filterString) {
		m_strFilterString = filterString;
	}
}
