/*
 * Maps rows of tbllocation to LocationData for the JISPTranHelper base. It supplies the column
 * list, the from clause, the key column and a fresh LocationData, and makeObject fills that object
 * from an iterator of column values. getLocationsById hands its ids straight to the inherited
 * getCollectionByID and returns what that gives back.
 */
package jisp.base.server;

import eleclipse.util.location.LocationData;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Reads the locations (tbllocation) as LocationData.
 */
public class LocationHelper extends JISPTranHelper {

	public LocationHelper(IServerContext context) {
		super(context);
	}

	/**
	 * @param locationIds
	 *            the location ids
	 * @return the LocationData of the locations with these ids
	 */
	public Collection getLocationsById(Collection locationIds) {
		return getCollectionByID(locationIds);
	}

	protected String getBaseSelectCondition() {
		return " from tbllocation";
	}

	/**
	 * makeObject takes values in exactly this column order, from locationid to active. A column
	 * added, removed or moved here needs the same change there, or a cast fails or a field gets
	 * another column's value.
	 */
	protected String getBaseSelectParams() {
		return " tbllocation.locationid,tbllocation.locationname,tbllocation.locationdesc,tbllocation.locationcreatedate,"
				+ "tbllocation.localias,tbllocation.parentlocationid,tbllocation.contactperson,tbllocation.addr1,"
				+ "tbllocation.addr2,tbllocation.city,tbllocation.state,tbllocation.zip,tbllocation.phoneno,"
				+ "tbllocation.locationtype,tbllocation.active";
	}

	protected String getFieldAlias() {
		return "tbllocation.locationid";
	}

	protected Object getNewObject() {
		return new LocationData();
	}

	protected Object makeObject(Object data, Iterator values) {
		LocationData location = (LocationData) data;
		location.setLocationId((String) values.next());
		location.setLocationName((String) values.next());
		location.setDescription((String) values.next());
		location.setCreateDate((Date) values.next());
		location.setAlias((String) values.next());
		location.setParentLocationId((String) values.next());
		location.setContactPerson((String) values.next());
		location.setAddress1((String) values.next());
		location.setAddress2((String) values.next());
		location.setCity((String) values.next());
		location.setState((String) values.next());
		location.setZip((String) values.next());
		location.setPhone((String) values.next());
		location.setLocationType((String) values.next());
		// Only the exact value "N" marks a location inactive. "Y", "n" and null all give true.
		location.setActive(!"N".equals(values.next()));
		return location;
	}
}
