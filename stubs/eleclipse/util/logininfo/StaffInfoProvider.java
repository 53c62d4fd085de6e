// Working replacement of the maker's library (eleclipse.util.logininfo), written from its callers in this project.
package eleclipse.util.logininfo;

import eleclipse.util.db.RemoteReader;
import eleclipse.util.location.LocationInfo;
import eleclipse.util.location.LocationInfoProvider;
import eleclipse.util.location.LocationInfoProviderFactory;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Makes the login info of a staff from the database: the staff (tblstaff) and
 * his locations. The selected locations are his location profile rows of type
 * 'S' (tblstafflocationprofile), else his locations (tblstafflocationrelation),
 * else the root L00000; the update location is his profile row of another type,
 * else the first selected one. Up and down locations come from the location tree.
 */
public class StaffInfoProvider {

	private RemoteReader m_reader;

	StaffInfoProvider(RemoteReader reader) {
		m_reader = reader;
	}

	/** The login info of the staff with the login name, or null if there is none. */
	public LoggedInStaffInfo getLoginInfo(String loginName) {
		Vector rows = query("select staffid, loginname, firstname, lastname from tblstaff where loginname = "
				+ quote(loginName));
		if (rows.isEmpty()) {
			return null;
		}
		Vector staff = (Vector) rows.elementAt(0);
		LoggedInStaffInfo info = new LoggedInStaffInfo();
		info.setStaffId((String) staff.elementAt(0));
		info.setLoginName((String) staff.elementAt(1));
		info.setFirstName((String) staff.elementAt(2));
		info.setLastName((String) staff.elementAt(3));

		Vector selected = new Vector();
		String updateLocationId = null;
		rows = query("select locationid, type from tblstafflocationprofile where staffid = " + quote(info.getStaffId()));
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Vector row = (Vector) i.next();
			if ("S".equals(row.elementAt(1))) {
				addNew(selected, (String) row.elementAt(0));
			} else {
				updateLocationId = (String) row.elementAt(0);
			}
		}
		if (selected.isEmpty()) {
			rows = query("select locationid from tblstafflocationrelation where staffid = " + quote(info.getStaffId()));
			for (Iterator i = rows.iterator(); i.hasNext();) {
				addNew(selected, (String) ((Vector) i.next()).elementAt(0));
			}
		}
		if (selected.isEmpty()) {
			selected.addElement("L00000");
		}
		info.setUpdateLocationId(updateLocationId != null ? updateLocationId : (String) selected.elementAt(0));

		LocationInfoProvider locations = LocationInfoProviderFactory.getJISPLocationInfoProvider(m_reader);
		Vector up = new Vector();
		Vector down = new Vector();
		for (Iterator i = selected.iterator(); i.hasNext();) {
			LocationInfo location = locations.getLocationInfo((String) i.next());
			if (location != null) {
				LocationInfo child = location;
				for (LocationInfo parent = child.getParentLocationInfo(); parent != child && !up.contains(parent.getLocationId());
						child = parent, parent = parent.getParentLocationInfo()) {
					addNew(up, parent.getLocationId());
				}
				addChildren(down, location.getChildLocations());
			}
		}
		up.removeAll(selected);
		down.removeAll(selected);
		info.setSelectedLocationId((String[]) selected.toArray(new String[0]));
		info.setUpLocationId((String[]) up.toArray(new String[0]));
		info.setDownLocationId((String[]) down.toArray(new String[0]));
		return info;
	}

	private void addChildren(Vector ids, Vector children) {
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			LocationInfo child = (LocationInfo) e.nextElement();
			if (!ids.contains(child.getLocationId())) {
				ids.addElement(child.getLocationId());
				addChildren(ids, child.getChildLocations());
			}
		}
	}

	private static void addNew(Vector ids, String id) {
		if (id != null && !ids.contains(id)) {
			ids.addElement(id);
		}
	}

	private Vector query(String sql) {
		try {
			return m_reader.executeQuery(sql);
		} catch (SQLException e) {
			System.out.println("Unable to read the staff's login info: " + e.getMessage());
			return new Vector();
		}
	}

	private static String quote(String value) {
		return value == null ? "null" : "'" + value.replace("'", "''") + "'";
	}
}
