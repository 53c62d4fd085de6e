/*
 * Maps tblstafflocationprofile rows, each holding a location id, a staff id and a one-character
 * type, with the by-type methods addressing a row by staff id together with type. Those methods
 * build and run their own statements and print the SQL to standard output first. The protected
 * overrides supply the column list, from clause and statement text for inherited reads and writes.
 * makeObject reads values in the order getBaseSelectParams lists them.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StaffLocationProfileInfo;

public class StaffLocationProfileHelper extends JISPTranHelper {

	/**
	 * Creates a new StaffLocationProfileHelper.
	 * 
	 * @param context
	 *            IServerContext
	 */
	public StaffLocationProfileHelper(IServerContext context) {
		super(context);
	}

	/**
	 * Deletes the staff's location profile of the given type.
	 * 
	 * @param staffId
	 * @param type
	 * @return the delete result
	 */
	public int deleteStaffProfileByType(String staffId, String type) {
		// Limits the delete to one type, so the same staff's profiles of other types remain.
		StringBuffer queryCondition = new StringBuffer();
		queryCondition.append("delete tblstafflocationprofile");
		queryCondition.append(" where staffid= ").append(str(staffId));
		queryCondition.append("and type = ").append(str(type));

		System.out.println(" deleteStaffProfileByType SQL :>>"
				+ queryCondition.toString() + "<<");
		int result = fireUpdate(queryCondition.toString());
		return result;
	}

	protected String getBaseSelectCondition() {
		StringBuffer baseCondStr = new StringBuffer();
		baseCondStr.append(" from tblstafflocationprofile").toString();
		return baseCondStr.toString();
	}

	protected String getBaseSelectParams() {
		StringBuffer paramStr = new StringBuffer();
		paramStr
				.append(" tblstafflocationprofile.locationid,tblstafflocationprofile.staffid,tblstafflocationprofile.type");
		return paramStr.toString();
	}

	protected Collection getDeleteSqls(Collection staffIds) {
		Collection aList = new Vector();
		String qString = null;
		// Removes every profile row of each listed staff, of every type.
		qString = new StringBuffer("DELETE FROM tblstafflocationprofile ")
				.append(" WHERE ").append(
						getWithCondition(staffIds, " or ",
								"tblstafflocationprofile.staffid")).toString();
		aList.add(qString);
		return aList;
	}

	protected String getFieldAlias() {
		return "tblstafflocationprofile.staffid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		StringBuffer joinSql = new StringBuffer();
		// Adds nothing to the inherited join.
		joinSql.append(super.getFirstJoinForBaseSelectSql());
		return joinSql.toString();
	}

	protected Collection getInsertSqls(Object obj) {
		Collection aList = new Vector();
		String qString = null;
		StaffLocationProfileInfo staffLocationProfileInfo = (StaffLocationProfileInfo) obj;
		qString = new StringBuffer(
				"insert into tblstafflocationprofile (  locationid,staffid,type ) values (")
				.append(str(staffLocationProfileInfo.getLocationId())).append(
						", ").append(
						str(staffLocationProfileInfo.getStaffId()))
				.append(", ").append(str(staffLocationProfileInfo.getType()))
				.append(" )").toString();
		aList.add(qString);
		return aList;
	}

	protected Object getNewObject() {
		return new StaffLocationProfileInfo();
	}

	protected Collection getUpdateSqls(Object obj) {
		Collection aList = new Vector();
		String qString = null;
		StaffLocationProfileInfo staffLocationProfileInfo = (StaffLocationProfileInfo) obj;
		// The set clause and the where clause use the same type, so the row keeps its type and
		// only its location changes: staff S1 with type 'H' gets the new location on its 'H' row
		// only.
		qString = new StringBuffer(
				"update  tblstafflocationprofile  set     ").append(
				"locationid = ").append(
				str(staffLocationProfileInfo.getLocationId())).append(", ")
				.append("  type = ").append(
						str(staffLocationProfileInfo.getType())).append(
						" WHERE (").append("  staffid = ").append(
						str(staffLocationProfileInfo.getStaffId())).append(
						") and type = ").append(
						str(staffLocationProfileInfo.getType())).toString();
		aList.add(qString);
		return aList;
	}

	protected Object makeObject(Object obj, Iterator values) {
		StaffLocationProfileInfo info = (StaffLocationProfileInfo) obj;
		String locationId = null;
		// Values are read as locationid, then staffid, then type.
		info.setLocationId((String)values.next());
		info.setStaffId((String)values.next());
		String type = (String)values.next();
		// A null type leaves the value set by the new StaffLocationProfileInfo. Otherwise only the
		// first character is kept, and an empty string makes charAt throw.
		if(type!=null) {
			info.setType(type.charAt(0));
		}
		return info;
	}
	
	public int updateStaffProfileByType(StaffLocationProfileInfo staffLocationProfileInfo){
		StringBuffer queryCondition = new StringBuffer();
		queryCondition.append(" update tblstafflocationprofile set ");
		// Only locationid changes; staffid and type select the row.
		queryCondition.append("locationid = ").append(str(staffLocationProfileInfo.getLocationId()));
		queryCondition.append(" where ").append("staffid = ").append(str(staffLocationProfileInfo.getStaffId()));
		queryCondition.append(" and ").append("type = ").append(str(staffLocationProfileInfo.getType()));
		System.out.println(" updateStaffProfileByType SQL :>>"
				+ queryCondition.toString() + "<<");
		int result = fireUpdate(queryCondition.toString());
		return result;

	}
	
}
