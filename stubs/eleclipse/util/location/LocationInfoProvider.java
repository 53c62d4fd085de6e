// Working replacement of the maker's library (eleclipse.util.location), written from its callers in this project.
package eleclipse.util.location;

import eleclipse.util.db.RemoteReader;

import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The location tree of a database (tbllocation), read once and then kept in
 * step by the callers that change the table (add, remove, update in place).
 * A location not in the tree makes it read the table again.
 */
public class LocationInfoProvider {

	private RemoteReader m_reader;
	private Hashtable m_htLocations = null;

	LocationInfoProvider(RemoteReader reader) {
		m_reader = reader;
	}

	/** The location of the id, or null if there is none. */
	public synchronized LocationInfo getLocationInfo(String locationId) {
		if (locationId == null) {
			return null;
		}
		if (m_htLocations == null || !m_htLocations.containsKey(locationId)) {
			load();
		}
		return (LocationInfo) m_htLocations.get(locationId);
	}

	/** Adds the new location under the parent to the tree. */
	public synchronized void addLocationData(String parentLocationId, LocationData data) {
		LocationInfo parent = getLocationInfo(parentLocationId);
		LocationInfo location = (LocationInfo) m_htLocations.get(data.getLocationId());
		if (location == null) {
			location = new LocationInfo(data);
			m_htLocations.put(data.getLocationId(), location);
		} else {
			location.setLocationData(data);
		}
		if (parent != null) {
			location.setParent(parent);
		}
	}

	/**
	 * Takes the location out of the tree, with all below it if removeAll,
	 * else its children move up to its parent.
	 */
	public synchronized void removeLocationInfo(LocationInfo location, boolean removeAll) {
		if (location == null || m_htLocations == null) {
			return;
		}
		LocationInfo parent = location.getParentLocationInfo();
		Vector children = new Vector(location.getChildLocations());
		for (Enumeration e = children.elements(); e.hasMoreElements();) {
			LocationInfo child = (LocationInfo) e.nextElement();
			if (removeAll) {
				removeLocationInfo(child, true);
			} else {
				child.setParent(parent == location ? child : parent);
			}
		}
		location.setParent(location);
		m_htLocations.remove(location.getLocationId());
	}

	private void load() {
		Hashtable locations = new Hashtable();
		Vector rows;
		try {
			rows = m_reader.executeQuery("select locationid, locationname, locationdesc, locationcreatedate,"
					+ " localias, parentlocationid, contactperson, addr1, addr2, city, state, zip, phoneno,"
					+ " locationtype, active from tbllocation");
		} catch (SQLException e) {
			System.out.println("Unable to read the locations: " + e.getMessage());
			rows = new Vector();
		}
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Vector row = (Vector) i.next();
			LocationData data = new LocationData();
			data.setLocationId(text(row.elementAt(0)));
			data.setLocationName(text(row.elementAt(1)));
			data.setDescription(text(row.elementAt(2)));
			data.setCreateDate((Date) row.elementAt(3));
			data.setAlias(text(row.elementAt(4)));
			data.setParentLocationId(text(row.elementAt(5)));
			data.setContactPerson(text(row.elementAt(6)));
			data.setAddress1(text(row.elementAt(7)));
			data.setAddress2(text(row.elementAt(8)));
			data.setCity(text(row.elementAt(9)));
			data.setState(text(row.elementAt(10)));
			data.setZip(text(row.elementAt(11)));
			data.setPhone(text(row.elementAt(12)));
			data.setLocationType(text(row.elementAt(13)));
			data.setActive(!"N".equalsIgnoreCase(text(row.elementAt(14))));
			locations.put(data.getLocationId(), new LocationInfo(data));
		}
		for (Enumeration e = locations.elements(); e.hasMoreElements();) {
			LocationInfo location = (LocationInfo) e.nextElement();
			LocationInfo parent = (LocationInfo) locations.get(String.valueOf(location.getLocationData().getParentLocationId()));
			if (parent != null && parent != location) {
				location.setParent(parent);
			}
		}
		m_htLocations = locations;
	}

	private static String text(Object value) {
		return value == null ? null : value.toString().trim();
	}
}
