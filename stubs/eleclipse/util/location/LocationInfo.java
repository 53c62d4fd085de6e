// Working replacement of the maker's library (eleclipse.util.location), written from its callers in this project.
package eleclipse.util.location;

import java.io.Serializable;
import java.util.Vector;

/**
 * A location in the location tree: its data, its parent and its children.
 * The root location (L00000) is its own parent.
 */
public class LocationInfo implements Serializable {

	/** Id of the root location. */
	static final String ROOT_ID = "L00000";

	private LocationData m_locationData;
	private LocationInfo m_parent;
	private Vector m_vChildren = new Vector();

	/** The root location, standing alone. */
	public LocationInfo() {
		m_locationData = new LocationData();
		m_locationData.setLocationId(ROOT_ID);
		m_locationData.setParentLocationId(ROOT_ID);
		m_parent = this;
	}

	LocationInfo(LocationData data) {
		m_locationData = data;
		m_parent = this;
	}

	public String getLocationId() {
		return m_locationData.getLocationId();
	}

	public LocationData getLocationData() {
		return m_locationData;
	}

	public void setLocationData(LocationData data) {
		m_locationData = data;
	}

	/** The parent location; the root's is the root itself. */
	public LocationInfo getParentLocationInfo() {
		return m_parent;
	}

	/** The child locations (LocationInfo). */
	public Vector getChildLocations() {
		return m_vChildren;
	}

	/** Hangs this location under the parent (the root under itself). */
	void setParent(LocationInfo parent) {
		if (m_parent != this) {
			m_parent.m_vChildren.removeElement(this);
		}
		m_parent = parent;
		if (parent != this) {
			parent.m_vChildren.addElement(this);
		}
	}
}
