/*
 * Builds SQL update statements for the tblcusthours table, keyed by username, and runs them
 * through the inherited fireUpdate. Each method wraps fireUpdate's result in a ResultObject
 * together with the name or collection it was given. The single-user methods overwrite a minute
 * column outright. The collection overloads choose a set, add or percentage expression and apply
 * it to every username matched by an "or" condition.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;

import jisp.base.CustomerHourInfo;

public class CustomerHourHelper extends DefaultCustomerHourHelper {
	private CustomerAuditHelper m_hlpAudit;
	private CustomerHelper m_hlpCustomer;
	public CustomerHourHelper(IServerContext context) {
		super(context);
	}
	/**
	 * Moves every hour row of oldName to newName; both names pass through str before being spliced
	 * into the statement.
	 */
	public ResultObject changeUserName(String oldName,String newName) 
	{
		StringBuffer sb=new StringBuffer();
		sb.append("update tblcusthours set username=");
		sb.append(str(newName)).append(" where username=").append(str(oldName));
		return new ResultObject(fireUpdate(sb.toString()),newName);
	}
	public Collection getCollectionByUserName(Collection userNames)
	{
		return super.getCollectionWithCondition(getWithCondition(userNames, "or", "tblcusthours.username"));
	}
	protected String getFieldAlias() {
		return "tblcusthours.username";
	}
	/**
	 * Rows are keyed by user name, the same column that getFieldAlias returns for lookups.
	 */
	protected Object getKey(Object arg0) {
		return ((CustomerHourInfo)arg0).getUserName();
	}
	protected String getLocationFilterAlias() {
		return null;
	}
	private void initHelpers()
	{
	}
	public ResultObject updateNightUsedMinutes(String userName,float minutes){
		StringBuffer sb=new StringBuffer();
		sb.append("update tblcusthours");
		sb.append(" set nightusedminute=").append(str(minutes));
		sb.append(" where username=").append(str(userName));
		return new ResultObject(fireUpdate(sb.toString()),userName); 

	}
	/**
	 * An updateType outside 0 to 2 leaves usedValue null, so no statement runs and the preset
	 * result of 0 with the untouched collection is returned.
	 */
	public ResultObject updateNightUsedMinutes(Collection info,float minutes,int updateType) {
		ResultObject result=new ResultObject(0,info);
		String usedValue=null;
		// 0 sets the value, 1 adds to it, 2 raises it by a percentage
		switch (updateType)
		{
			case 1:
				usedValue = new StringBuffer("nightusedminute").append(" + ").append(str(minutes)).toString(); 
				break;
			// Percentage form: with a stored 200 and minutes 10, the column becomes 200 +
			// 200/100*10 = 220.
			case 2:
				usedValue = new StringBuffer("nightusedminute").append("+").append("nightusedminute").append("/100*").append(str(minutes)).toString();
				break;
			case 0:
				usedValue = str(minutes);
			default:
		}
		if (usedValue != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("update tblcusthours");
			sb.append(" set nightusedminute=").append(usedValue);
			// getWithCondition joins one username test per entry of info with "or", so a single
			// statement updates all listed users.
			sb.append(" where ").append(getWithCondition(info, "or", "username"));
			result = new ResultObject(fireUpdate(sb.toString()), info);
		}
		return result;
	}
	public ResultObject updateUsedMinutes(String userName,float minutes)
	{
		StringBuffer sb=new StringBuffer();
		sb.append("update tblcusthours");
		sb.append(" set usedminute=").append(str(minutes));
		sb.append(" where username=").append(str(userName));
		return new ResultObject(fireUpdate(sb.toString()),userName);
	}
	/**
	 * Same three modes as updateNightUsedMinutes, applied to usedminute; an unknown updateType
	 * again skips the update and returns 0 with info.
	 */
	public ResultObject updateUsedMinutes(Collection info, float minutes, int updateType) {
		ResultObject result = new ResultObject(0, info);
		String usedValue = null;
		// 0 sets the value, 1 adds to it, 2 raises it by a percentage
		switch (updateType) {
			case 1:
				usedValue = new StringBuffer("usedminute").append(" + ").append(str(minutes)).toString();
				break;
			// With a stored 50 and minutes 20, this yields 50 + 50/100*20 = 60.
			case 2:
				usedValue = new StringBuffer("usedminute").append("+").append("usedminute")
						.append("/100*").append(str(minutes)).toString();
				break;
			case 0:
				usedValue = str(minutes);
		}
		if (usedValue != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("update tblcusthours");
			sb.append(" set usedminute=").append(usedValue);
			sb.append(" where ").append(getWithCondition(info, "or", "username"));
			result = new ResultObject(fireUpdate(sb.toString()), info);
		}
		return result;
	}
}
