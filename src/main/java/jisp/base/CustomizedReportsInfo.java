/*
 * Holder for one customized report together with its report entry, extending AbstractInfo. The
 * numeric id is a double, and 0 means there is none. getId turns the id into text, and
 * toAuditString builds a one-line summary from it. There are two setters for the id, one primitive
 * and one boxed; the boxed one maps null to 0, so both follow the same rule. All other members
 * store and return values unchanged.
 */
package jisp.base;

/**
 * A customized report (tblcustomizedreports): its query, title, input and display
 * settings, and the report entry (tblreports) that belongs to it. The id is the
 * numeric key; a report without one is a new entry.
 */
public class CustomizedReportsInfo extends AbstractInfo {
	/**
	 * 0 is the "no id" value, for which getId returns null.
	 */
	private double m_dCustomizedReportId;
	private boolean m_bActive;
	private String m_strHeader;
	private String m_strQuery;
	private String m_strTitle;
	/**
	 * Input flag, false until set; InputName is stored separately and is not cleared when the flag
	 * is false.
	 */
	private boolean m_bInput;
	private String m_strInputName;
	/**
	 * Report id is text while the customized report id is a double; nothing here ties the two
	 * together.
	 */
	private String m_strReportId;
	private String m_strNote;
	private String m_strReportKey;
	private String m_strReportType;
	private String m_strReportURL;
	/**
	 * URL and arguments are stored as given; nothing here builds a URL from them.
	 */
	private String m_strReportArgs;
	private String m_strDisplayDataType;
	private String m_strColumnTotal;
	private char m_cDetailReport;

	/**
	 * @return the customized report id as text, null while it has none
	 */
	public String getId() {
		// An exact comparison with 0 is the "no id" test; the boxed setter also maps null to this
		// value.
		if (m_dCustomizedReportId == 0) {
			return null;
		}
		// Casting to long drops the fraction and the ".0" that String.valueOf(double) would print,
		// so 42.0 gives "42", not "42.0"; values beyond the range of long become Long.MAX_VALUE or
		// Long.MIN_VALUE.
		return String.valueOf((long) m_dCustomizedReportId);
	}

	/**
	 * For a report with no id this gives "Id: null, ReportKey: ..., Title: ...", because getId
	 * returns null and string concatenation prints null as "null"; a null key or title prints the
	 * same way.
	 */
	public String toAuditString() {
		return "Id: " + getId() + ", ReportKey: " + m_strReportKey + ", Title: " + m_strTitle;
	}

	public double getCustomizedReportId() {
		return m_dCustomizedReportId;
	}

	public void setCustomizedReportId(double p_dCustomizedReportId) {
		m_dCustomizedReportId = p_dCustomizedReportId;
	}

	public void setCustomizedReportId(Double p_dCustomizedReportId) {
		// Null becomes 0, the "no id" value, so getId then returns null; unboxing a null Double
		// directly would throw NullPointerException.
		m_dCustomizedReportId = p_dCustomizedReportId == null ? 0 : p_dCustomizedReportId.doubleValue();
	}

	public boolean getActive() {
		return m_bActive;
	}

	public void setActive(boolean p_bActive) {
		m_bActive = p_bActive;
	}

	public String getHeader() {
		return m_strHeader;
	}

	public void setHeader(String p_strHeader) {
		m_strHeader = p_strHeader;
	}

	public String getQuery() {
		return m_strQuery;
	}

	public void setQuery(String p_strQuery) {
		m_strQuery = p_strQuery;
	}

	public String getTitle() {
		return m_strTitle;
	}

	public void setTitle(String p_strTitle) {
		m_strTitle = p_strTitle;
	}

	public boolean getInput() {
		return m_bInput;
	}

	public void setInput(boolean p_bInput) {
		m_bInput = p_bInput;
	}

	public String getInputName() {
		return m_strInputName;
	}

	public void setInputName(String p_strInputName) {
		m_strInputName = p_strInputName;
	}

	public String getReportId() {
		return m_strReportId;
	}

	public void setReportId(String p_strReportId) {
		m_strReportId = p_strReportId;
	}

	public String getNote() {
		return m_strNote;
	}

	public void setNote(String p_strNote) {
		m_strNote = p_strNote;
	}

	public String getReportKey() {
		return m_strReportKey;
	}

	public void setReportKey(String p_strReportKey) {
		m_strReportKey = p_strReportKey;
	}

	public String getReportType() {
		return m_strReportType;
	}

	public void setReportType(String p_strReportType) {
		m_strReportType = p_strReportType;
	}

	public String getReportURL() {
		return m_strReportURL;
	}

	public void setReportURL(String p_strReportURL) {
		m_strReportURL = p_strReportURL;
	}

	public String getReportArgs() {
		return m_strReportArgs;
	}

	public void setReportArgs(String p_strReportArgs) {
		m_strReportArgs = p_strReportArgs;
	}

	public String getDisplayDataType() {
		return m_strDisplayDataType;
	}

	public void setDisplayDataType(String p_strDisplayDataType) {
		m_strDisplayDataType = p_strDisplayDataType;
	}

	public String getColumnTotal() {
		return m_strColumnTotal;
	}

	public void setColumnTotal(String p_strColumnTotal) {
		m_strColumnTotal = p_strColumnTotal;
	}

	public char getDetailReport() {
		return m_cDetailReport;
	}

	public void setDetailReport(char p_cDetailReport) {
		m_cDetailReport = p_cDetailReport;
	}
}
