/*
 * Builds the SQL for table tbldevicetype and maps its rows to DeviceTypeInfo objects. It supplies
 * the table-specific pieces that the inherited JISPTranHelper methods, such as insert, update,
 * getAllDataCollection, getMapByField and getCollectionWithCondition, turn into statements. Each
 * insert takes a fresh key from getNextPrimaryKey before its SQL is built.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jisp.base.DeviceTypeInfo;

public class DeviceTypeInfoHelper extends JISPTranHelper {
	public DeviceTypeInfoHelper(IServerContext con) {
		super(con);
	}

	public ResultObject addData(DeviceTypeInfo dinfo) {
		return insert(dinfo);
	}

	public ResultObject deleteByDataID(Collection ids) {
		// A null id collection deletes nothing and returns a count of 0 with the null ids, without
		// touching the database.
		if (ids == null)
			return new ResultObject(0, ids);
		// Each id becomes a devicetypeid condition joined with " or ", so one statement removes
		// every listed type. The row count from fireUpdate becomes the result.
		String sql = getBaseDeletDataSql() + " where "
				+ getWithCondition(ids, " or ", "tbldevicetype.devicetypeid");
		return new ResultObject(fireUpdate(sql), ids);
	}

	public Collection getAllData() {
		return getAllDataCollection();
	}

	private String getBaseDeletDataSql() {
		return "delete from tbldevicetype ";
	}

	protected String getBaseSelectCondition() {
		return " from tbldevicetype";
	}

	protected String getBaseSelectParams() {
		return " devicetypeid,devicetypename ";
	}

	protected String getFieldAlias() {
		return "tbldevicetype.devicetypeid";
	}

	protected Collection getInsertSqls(Object info) {
		DeviceTypeInfo insertedinfo = (DeviceTypeInfo) info;

		// The new key is written into the caller's object before the SQL is built, so after insert
		// that same object carries its assigned id.
		insertedinfo.setDeviceTypeID(getNextDeviceTypeID());

		StringBuffer buffer = new StringBuffer(
				"insert into tbldevicetype (devicetypeid,devicetypename ) values (");
		buffer.append(str(insertedinfo.getDeviceTypeID())).append(",").append(
				str(insertedinfo.getDeviceTypeName())).append(")");

		Collection output = new ArrayList();
		output.add(buffer.toString());

		return output;
	}

	protected Object getKey(Object obj) {
		return ((DeviceTypeInfo) obj).getDeviceTypeID();
	}

	protected String getLocationFilter() {
		return null;
	}

	public Map getMapByID(Collection ids) {
		return getMapByField(ids, "tbldevicetype.devicetypeid");
	}

	protected Object getNewObject() {
		return new DeviceTypeInfo();
	}

	protected String getNextDeviceTypeID() {
		return getNextPrimaryKey("tbldevicetype", "devicetypeid", "T", 4);
	}

	public DeviceTypeInfo getTypeByID(String typeID) {
		StringBuffer buffer = new StringBuffer(" devicetypeid=");
		buffer.append(str(typeID));

		Collection collection = getCollectionWithCondition(buffer.toString());
		// When no row matches, the result is null. When several match, only the first is returned.
		if (collection == null || collection.isEmpty())
			return null;
		return (DeviceTypeInfo) collection.iterator().next();
	}

	protected Collection getUpdateSqls(Object info) {
		DeviceTypeInfo updateinfo = (DeviceTypeInfo) info;
		StringBuffer buffer = new StringBuffer(
				"update tbldevicetype set devicetypename=").append(
				str(updateinfo.getDeviceTypeName())).append(
				" where devicetypeid=").append(
				str(updateinfo.getDeviceTypeID()));

		Collection list = new ArrayList();
		list.add(buffer.toString());

		return list;
	}

	protected Object makeObject(Object info, Iterator result) {
		DeviceTypeInfo typeinfo = (DeviceTypeInfo) info;
		// Values are read in the column order of getBaseSelectParams, id first and then name.
		// Reordering either one without the other swaps the two fields.
		typeinfo.setDeviceTypeID((String) result.next());
		typeinfo.setDeviceTypeName((String) result.next());
		return typeinfo;
	}

	public ResultObject updateData(DeviceTypeInfo dinfo) {
		return update(dinfo);
	}
}
