// Working replacement of the maker's library (eleclipse.util.logininfo), written from its callers in this project.
package eleclipse.util.logininfo;

/**
 * A login with its locations (tbllocation ids): the location where the staff's
 * changes are recorded (update location), the locations the staff works on
 * (selected), and the locations above them (up) and below them (down) in the
 * location tree. The filters limit a query to the locations a staff may see.
 */
public class ExtraLoginInfo extends LoginInfo {

	private String m_strUpdateLocationId;
	private String[] m_selectedLocationId = new String[0];
	private String[] m_upLocationId = new String[0];
	private String[] m_downLocationId = new String[0];

	public String getUpdateLocationId() {
		return m_strUpdateLocationId;
	}

	public void setUpdateLocationId(String locationId) {
		m_strUpdateLocationId = locationId;
	}

	public String[] getSelectedLocationId() {
		return m_selectedLocationId;
	}

	public void setSelectedLocationId(String[] locationIds) {
		m_selectedLocationId = locationIds;
	}

	public String[] getUpLocationId() {
		return m_upLocationId;
	}

	public void setUpLocationId(String[] locationIds) {
		m_upLocationId = locationIds;
	}

	public String[] getDownLocationId() {
		return m_downLocationId;
	}

	public void setDownLocationId(String[] locationIds) {
		m_downLocationId = locationIds;
	}

	/** The down filter on the column locationid. */
	public String getDownFilterQueryString() {
		return getDownFilterQueryString("locationid");
	}

	/**
	 * "column in ('L1', ...)" for the selected locations and those below them,
	 * or null if the login has no locations.
	 */
	public String getDownFilterQueryString(String column) {
		return getFilter(column, m_downLocationId);
	}

	/**
	 * "column in ('L1', ...)" for the selected locations and those above them,
	 * or null if the login has no locations.
	 */
	public String getUpFilterQueryString(String column) {
		return getFilter(column, m_upLocationId);
	}

	private String getFilter(String column, String[] more) {
		StringBuffer ids = new StringBuffer();
		appendIds(ids, m_selectedLocationId);
		appendIds(ids, more);
		if (ids.length() == 0) {
			return null;
		}
		return new StringBuffer(column).append(" in (").append(ids).append(")").toString();
	}

	private static void appendIds(StringBuffer ids, String[] locationIds) {
		for (int i = 0; locationIds != null && i < locationIds.length; i++) {
			if (ids.length() > 0) {
				ids.append(", ");
			}
			ids.append('\'').append(locationIds[i].replace("'", "''")).append('\'');
		}
	}
}
