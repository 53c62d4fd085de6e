/*
 * Maps tblreports rows to ReportInfo objects, builds their insert, update and delete SQL, and
 * answers report lookups by id, staff member, staff group and security level. makeObject reads
 * values positionally in getBaseSelectParams order, so the two must change together. Staff rights
 * go through StaffGroupRelationHelper: a staff member's group ids select reports linked in
 * tblgrpreprel at a given security level. "ME" is used for menu rights and "RE" for report rights.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ReportInfo;
import jisp.base.StaffGroupRelationInfo;

public class ReportHelper extends JISPTranHelper{

	/**
	* Constructor for ReportHelper.
	*/
	public ReportHelper(IServerContext serverContext){
		super(serverContext);
	}

	protected Object getNewObject(){
		return new ReportInfo();
}

	protected String getLocationFilter(){
		return null;
	}

	protected String getFieldAlias(){
		return "tblreports.reportid";
	}

	protected String getBaseSelectParams(){
		return " tblreports.reportid,tblreports.name,tblreports.description, tblreports.listorder,tblreports.securitylevel,tblreports.installed";
	}



	protected String getBaseSelectCondition(){
		return " from tblreports";
	}

	protected Object getKey(Object obj){
		return ((ReportInfo)obj).getReportId();
	}


	/**
	 * listorder arrives as a Number; a null leaves the ReportInfo's list order at whatever value
	 * it already had.
	 */
	protected Object makeObject(Object obj, Iterator itr){
		ReportInfo aReportInfo = (ReportInfo)obj;
		Number temp = null;


		aReportInfo.setReportId((String)itr.next());

		aReportInfo.setName((String)itr.next());

		aReportInfo.setDescription((String)itr.next());

		temp = (Number)itr.next();

		if(temp!=null)
			aReportInfo.setListOrder(temp.intValue());

		aReportInfo.setSecurityLevel((String)itr.next());
		aReportInfo.setInstalled((String)itr.next());
		return aReportInfo;
	}

		 // Data access methods for the sql update

	protected Collection getUpdateSqls(Object param){
		// Sets name, description, listorder and securitylevel for the matching reportid; neither
		// installed nor the id is written by this statement.
		Collection result = new Vector();
		ReportInfo info = (ReportInfo)param;
		String statement =  "update  tblreports  set  ";
		String values = "";
		values += "  name = "+str(info.getName())+", ";
		values += "  description = "+str(info.getDescription())+", ";
		values += "  listorder = "+str(info.getListOrder())+", ";
		values += "  securitylevel = "+str(info.getSecurityLevel())+" ";
		String where = "where ( ";
		where += "  reportid = "+str(info.getReportId())+") ";
		statement += values+where;
		result.add(statement);
		return result;
}


	protected Collection getDeleteSqls(Object param )
	{
		Collection result = new Vector();
		ReportInfo info = (ReportInfo)param;
		String statement = "delete from tblreports ";
		String where = " where ( ";
		where += "  reportid = "+str(info.getReportId())+") ";
		statement += where;
		result.add(statement);
		return result;
}

	protected Collection getInsertSqls(Object param ){

		ReportInfo info = (ReportInfo)param;
		String baseSql = "insert into "+"tblreports"+" ( ";
		String params = " reportid,name,description, listorder,securitylevel,installed";

		String values = " ) values (";

		String stringValue = getInstalledString(info);

		// A new id is drawn from getNextPrimaryKey and stored back on the info before use, so the
		// caller's object carries the id that was inserted.
		info.setReportId(getNextPrimaryKey("tblreports","reportid","R",5));
		values += str(info.getReportId()) +", ";
		values += str(info.getName()) +", ";
		values += str(info.getDescription()) +", ";
		values += str(info.getListOrder()) +", ";
		values += str(info.getSecurityLevel()) +", ";
		values += str(stringValue) + " )";
		String statement = baseSql + params + values;
		Collection result = new Vector();
		result.add(statement);

		return result;
}

	/**
	 * Converts the installed flag to the "Y"/"N" text written to the installed column; false gives
	 * "N".
	 */
	private String getInstalledString(ReportInfo info) {
		String result = "N";
		if(info.isInstalled()){
			result = "Y";
		}
		return result;
	}
/**
 * Passes the ids, the "or" joiner and the reportid column to getWithCondition to form the filter.
 */
protected Collection getReportsById(Collection reportIds){
		return getCollectionWithCondition(getWithCondition(reportIds,"or","tblreports.reportid"));
}


			/**
			 * Direct staff grants: reports whose id appears in tblstaffreprel for this staff id,
			 * with no security-level filter.
			 */
			public Collection getReportsByStaffId(String staffId){
				String condition = " ";
				condition += " tblreports.reportid in ";
				condition += " ( select reportid from tblstaffreprel where";
				condition += "   staffid = "+str(staffId);
				condition += " ) ";
				return getCollectionWithCondition(condition);
}

	/**
	 * Collects group ids from the staff member's group relations, then selects reports at secLevel
	 * linked to any of those groups. Returns null, not an empty collection, when no group ids are
	 * found.
	 */
	private Collection getReportsByStaffId(String staffId, String secLevel){
		StaffGroupRelationHelper groupStaffRelHelper = new StaffGroupRelationHelper(getServerContext());
		Collection staffGroupRelationCollection = groupStaffRelHelper.getGroupsByStaffId(staffId);
		Collection groupIdCollection = new java.util.Vector();
		if(staffGroupRelationCollection != null){
			for(Iterator iterator = staffGroupRelationCollection.iterator();iterator.hasNext();){
				StaffGroupRelationInfo staffGroupRelationInfo = (StaffGroupRelationInfo)iterator.next();
				groupIdCollection.add(staffGroupRelationInfo.getGroupId());
			}
		}
		Collection result = null;
		if(groupIdCollection!=null && !groupIdCollection.isEmpty()){
			String condition1 = getWithCondition(groupIdCollection,"or","tblgrpreprel.groupid");
			String condition = " tblreports.securitylevel = "+str(secLevel);
			condition += " and tblreports.reportid in ";
			condition += " ( select reportid from tblgrpreprel where "+condition1+" ) ";
			result = getCollectionWithCondition(condition);
		}
		return result;
}
		/**
		 * Menu entries are reports with security level "ME"; getReportRights below uses "RE" the
		 * same way.
		 */
		public Collection getMenuRights(String staffId){
			return getReportsByStaffId(staffId,"ME");
}
			public Collection getReportRights(String staffId){
				return getReportsByStaffId(staffId,"RE");
			}

	/**
	 * Returns an empty Vector for a null group id. Otherwise it returns reports whose tblgrpreprel
	 * link has this group and security level, sorted by name.
	 */
	public Collection getReportsBySecurityGroup(String groupId,String securityLevel){
		Collection result = new Vector();
		if(groupId != null){
			String condition = " ";
			condition += "  tblreports.reportid in ";
			condition += "  ( select reportid from tblgrpreprel where ";
			condition += "   groupid = "+str(groupId);
			condition += " and securitylevel = "+str(securityLevel);
			condition += " ) order by name";
			result = getCollectionWithCondition(condition);
		}

		return result;
	}

	/**
	 * Multi-group form: a null or empty collection yields an empty Vector without running a query.
	 */
	public Collection getReportsBySecurityGroup(Collection groupIdCollection,String securityLevel){
		Collection result = new Vector();
		if(groupIdCollection != null && !groupIdCollection.isEmpty()){
			String condition1 = getWithCondition(groupIdCollection,"or","tblgrpreprel.groupid");
			String condition = " ";
			condition += "  tblreports.reportid in ";
			condition += "  ( select reportid from tblgrpreprel where ";
			condition += condition1;
			condition += " and securitylevel = "+str(securityLevel);
			condition += " ) order by name";
			result = getCollectionWithCondition(condition);
		}
		return result;
	}

	/**
	 * Every report whose own securitylevel column matches, ordered by name, with no group or staff
	 * restriction.
	 */
	public Collection getReportsBySecurityLevel(String securityLevel){

		String condition = " ";
		condition += " tblreports.securitylevel = "+str(securityLevel);
		condition += " order by name ";
		Collection result = getCollectionWithCondition(condition);
		return result;
	}

}
