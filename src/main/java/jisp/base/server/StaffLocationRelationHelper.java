/*
 * Handles tblstafflocationrelation rows as detail records of a StaffInfo master, one row per staff
 * id and location id. getDetail and setDetailInfo take the location relation collection from the
 * StaffInfo and put it back. The insert and update builders take the master staff id as their
 * first argument and a StaffLocationRelationInfo as the second. Rows are selected and deleted by
 * staff id through getFieldAlias.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StaffInfo;
import jisp.base.StaffLocationRelationInfo;

/**
 * Helper class for Staff Location Relation
 */
public class StaffLocationRelationHelper extends JISPDetailTranHelper {

	/**
	 * Creates a new StaffLocationRelationHelper object.
	 * 
	 * @param context
	 *            the IServerContext to use
	 */
	public StaffLocationRelationHelper(IServerContext context) {
		super(context);
	}

	protected String getBaseSelectCondition() {
		StringBuffer baseCondStr = new StringBuffer();
		baseCondStr.append(" from tblstafflocationrelation");
		return baseCondStr.toString();
	}

	protected String getBaseSelectParams() {
		StringBuffer params = new StringBuffer();
		params
				.append(" tblstafflocationrelation.staffid,tblstafflocationrelation.locationid");
		return params.toString();
	}

	protected Collection getDeleteSqls(Collection masterList) {
		// This table's delete comes first in the returned list, followed by any statements from
		// the inherited getDeleteSqls; a null inherited result adds nothing.
		String qString = new StringBuffer(
				"delete from tblstafflocationrelation  where ").append(
				getWithCondition(masterList, " or ", getFieldAlias()))
				.toString();
		Collection aList = new Vector();
		aList.add(qString);
		Collection aList2 = super.getDeleteSqls(masterList);
		if (aList2 != null) {
			aList.addAll(aList2);
		}
		return aList;
	}

	public Collection getDetail(Object obj) {
		StaffInfo master = (StaffInfo) obj;
		Collection detail = null;
		// Returns null for a null master rather than an empty collection.
		if (master != null) {
			detail = master.getStaffLocationRelationInfo();
		}
		return detail;
	}

	protected String getFieldAlias() {
		return "tblstafflocationrelation.staffid";
	}

	protected Collection getInsertSqls(Object obj, Object obj1) {
		// The staff id comes from the master argument; the relation info supplies only the
		// location.
		String masterId2 = (String) obj;
		StaffLocationRelationInfo staffInfo = (StaffLocationRelationInfo) obj1;
		String qString = new StringBuffer(
				"insert into tblstafflocationrelation (  staffid,locationid ) ")
				.append("values (").append(str(masterId2)).append(", ").append(
						str(staffInfo.getLocationId())).append(" )")
				.toString();
		Collection aList = new Vector();
		aList.add(qString);
		return aList;
	}

	/**
	 * To get location by staffid
	 * 
	 * @param staffId
	 * @return locations
	 */
	public Collection getLocationsByStaffId(String staffId) {
		String cond = new StringBuffer(" tblstafflocationrelation.staffid = ")
				.append(str(staffId)).toString();
		return getCollectionWithCondition(cond);
	}

	protected Object getNewObject() {
		return new StaffLocationRelationInfo();
	}

	protected Collection getUpdateSqls(Object obj1, Object obj2) {
		String staffId = (String) obj1;
		StaffLocationRelationInfo staffLocRelInfo = (StaffLocationRelationInfo) obj2;
		String qString = new StringBuffer(" update tblstafflocationrelation ")
				.append(" set locationid = ").append(
						str(staffLocRelInfo.getLocationId())).append(
						" where staffid = ").append(str(staffId)).append(
						" and locationid = ").append(
						str(staffLocRelInfo.getLocationId())).toString();
		Collection aList = new Vector();
		aList.add(qString);
		return aList;
	}

	protected Object makeObject(Object masterObj, Iterator detailItr) {
		StaffLocationRelationInfo staffLocInfo = (StaffLocationRelationInfo) masterObj;
		String locationId = null;
		// Reads exactly one value from the iterator and stores it as the location id; the staff id
		// is not set here.
		staffLocInfo.setLocationId((String)detailItr.next());
		return staffLocInfo;
	}

	public void setDetailInfo(Object master, Collection detail) {
		StaffInfo staffData = (StaffInfo) master;
		// A null master is ignored, and the detail collection is dropped without error.
		if (staffData != null) {
			staffData.setStaffLocationRelationInfo(detail);
		}
	}
}
