/*
 * Maps the tblsnmpdevicelocation table to SnmpDeviceLocationInfo objects for the JISPTranHelper
 * base. It supplies the table's select list, FROM clause, key column and a fresh info object, and
 * makeObject fills each object from one row. The column order in getBaseSelectParams and the order
 * of next() calls in makeObject must stay in step. Deletes build their own SQL on the key column,
 * and main runs a sample lookup by ID.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.SnmpDeviceLocationInfo;

public class SnmpDeviceLocationInfoHelper extends JISPTranHelper {

	public SnmpDeviceLocationInfoHelper(IServerContext poServerContext) {
		super(poServerContext);
	}

	/**
	 * Builds "delete from tblsnmpdevicelocation where ..." from one devicelocationid condition per
	 * entry in poInfo, joined with " or ", and wraps the fireUpdate result together with the IDs.
	 * A null collection skips the database and returns -1.
	 */
	public ResultObject deleteByDataID(Collection poInfo) {
		if (poInfo != null) {
			String lsSql = new StringBuffer(getBaseDeletDataSql())
					.append(" where ").append(
							getWithCondition(poInfo, " or ",
									"tblsnmpdevicelocation.devicelocationid"))
					.toString();

			return new ResultObject(fireUpdate(lsSql), poInfo);
		}
		return new ResultObject(-1, poInfo);
	}

	public Collection getAllData() {
		return getAllDataCollection();
	}

	private String getBaseDeletDataSql() {
		return "delete from tblsnmpdevicelocation ";
	}

	protected String getBaseSelectCondition() {
		return " FROM tblsnmpdevicelocation";
	}

	protected String getBaseSelectParams() {
		return " devicelocationid,locationname,addr1, addr2,cityid, stateid,country, pincode,phone, fax,emailid, contactpersion,locationcomment ";
	}

	protected String getFieldAlias() {
		return "tblsnmpdevicelocation.devicelocationid";
	}

	protected Object getKey(Object poObj) {
		return ((SnmpDeviceLocationInfo) poObj).getDeviceLocationID();
	}

	protected String getLocationFilter() {
		return null;
	}

	public Map getMapByID(Collection poInfo) {
		return super.getMapByField(poInfo, "tblsnmpdevicelocation.devicelocationid");
	}

	protected Object getNewObject() {
		return new SnmpDeviceLocationInfo();
	}

	/**
	 * Sample run: looks up the single ID "S001" through the agent context, then prints the rows
	 * and their count.
	 */
	public static void main(String args[]) {
		System.out.println("Getting Data...");
		ContextProvider p = new ContextProvider();
		SnmpDeviceLocationInfoHelper helper = new SnmpDeviceLocationInfoHelper(
				p.getAgentContext());
		Vector ids = new Vector();
		ids.add("S001");
		Collection loCol = helper.getCollectionByID(ids);
		System.out.println(loCol);

		System.out.println(new StringBuffer("Size: ").append(loCol.size())
				.toString());

	}

	/**
	 * Reads exactly thirteen values, one per column of getBaseSelectParams and in the same order,
	 * casting each to String. Adding or reordering a column needs the same change here, or later
	 * fields get shifted values.
	 */
	protected Object makeObject(Object poMakeInfo, Iterator poItr) {
		SnmpDeviceLocationInfo loInfo = (SnmpDeviceLocationInfo) poMakeInfo;
		loInfo.setDeviceLocationID((String) poItr.next());
		loInfo.setLocationName((String) poItr.next());
		loInfo.setAddr1((String) poItr.next());
		loInfo.setAddr2((String) poItr.next());
		loInfo.setCityID((String) poItr.next());
		loInfo.setStateID((String) poItr.next());
		loInfo.setCountry((String) poItr.next());
		loInfo.setPincode((String) poItr.next());
		loInfo.setPhone((String) poItr.next());
		loInfo.setFax((String) poItr.next());
		loInfo.setEmailID((String) poItr.next());
		loInfo.setContactPerson((String) poItr.next());
		loInfo.setLocationComment((String) poItr.next());
		return loInfo;
	}
}
