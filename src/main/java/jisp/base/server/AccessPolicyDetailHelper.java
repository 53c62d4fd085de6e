/*
 * Reads and writes the access-policy detail rows of a rate group, whose collection is held on
 * RateGroupInfo through getDetail and setDetailInfo. The select, delete, insert and update
 * statements are built by string concatenation, with each value passed through str(). makeObject
 * fills an AccessPolicyDetailInfo from one result row, in the column order that
 * getBaseSelectParams lists. The master-detail view methods return an empty condition and empty
 * params, and set only the table name.
 */
package jisp.base.server;

import eleclipse.util.db.IMasterDetailViewProvider;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AccessPolicyDetailInfo;
import jisp.base.RateGroupInfo;

/**
 * AccessPolicyDetailHelper
 * Reads and writes the rows of tblaccesspolicydetail.
 */

public class AccessPolicyDetailHelper extends JISPDetailTranHelper implements IMasterDetailViewProvider
{

	/**
	 * Constructor for AccessPolicyDetailHelper
	 * @param serverContext
	 */
	public AccessPolicyDetailHelper(IServerContext serverContext)
	{
		super(serverContext);
	}

	protected String getBaseSelectCondition()
	{
		return " from tblaccesspolicydetail";
	}

	protected String getBaseSelectParams()
	{
		// The five columns after accesspolicyid are read by makeObject in exactly this order, so
		// the two lists must change together.
		return " tblaccesspolicydetail.accesspolicyid," +
		"tblaccesspolicydetail.accessdaytype," +
		"tblaccesspolicydetail.policyaccessflag," +
		"tblaccesspolicydetail.starttime, "+
		"tblaccesspolicydetail.stoptime," +
		"tblaccesspolicydetail.weekday";			
		
	}
	
    protected String getDeleteSql(Collection identifierSet)
    {
    	
    	// One condition per id on the field alias, joined with " or ", so a single statement
    	// removes the rows of every given policy.
    	String deleteSql = "delete from tblaccesspolicydetail  where " + getWithCondition(identifierSet," or ",getFieldAlias());
    	        		
        return deleteSql;
    }
    
	public Collection getDetail(Object detailInfo)
	{
		return ((RateGroupInfo) detailInfo).getAccessPolicyDetails();
	}
	
	protected String getFieldAlias()
	{
		return "tblaccesspolicydetail.accesspolicyid";
	}

	protected String getFirstJoinForBaseSelectSql()
	{
		return super.getFirstJoinForBaseSelectSql();
	}
	
	protected Collection getInsertSqls(Object key, Object detailInfo) 
	{
		Collection insertSqlColl = new Vector();
		String rgId = (String)key;
		
		String tempStr = null;
		AccessPolicyDetailInfo apdi = (AccessPolicyDetailInfo)detailInfo;
		
		// Values follow the column list written here, which is not the select order; the policy id
		// comes from the detail item itself.
		tempStr="insert into tblaccesspolicydetail (  " + 
		"accessdaytype,accesspolicyid,policyaccessflag,starttime, stoptime,weekday"+
		" ) values ("+
		str(apdi.getAccessDayType()) + ", "+
		str(apdi.getAccessPolicyId()) + ", "+
		str(apdi.getPolicyAccessFlag())+ ", "+
		str(apdi.getStartTime()) + ", "+
		str(apdi.getStopTime()) + ", "+
		str(apdi.getWeekday()) +
		" )";
		
		insertSqlColl.add(tempStr);
		return insertSqlColl;
	}	
	
	protected Object getKey(Object detailInfo)
	{
		return ((AccessPolicyDetailInfo)detailInfo).getAccessPolicyId();
	}

	/**
	 * Method getNewObject.
	 * @return Object
	 */
	protected Object getNewObject()
	{
		return new AccessPolicyDetailInfo();
	}
	
	protected Collection getUpdateSqls(Object detailInfo) 
	{
		Collection updateSqls = new Vector();
		String tempStr=null;
		
		AccessPolicyDetailInfo apdi = (AccessPolicyDetailInfo)detailInfo;
		
		// A row is matched by policy id and weekday together, so a policy holds at most one row
		// per weekday that this update can reach; setting weekday again writes back the same
		// value.
		tempStr = "update  tblaccesspolicydetail  set "+
		"    accessdaytype = "+ str(apdi.getAccessDayType()) + ", "+
		"  policyaccessflag = " + str(apdi.getPolicyAccessFlag())+ ", "+
		"  starttime = " + str(apdi.getStartTime()) + ", "+
		"  stoptime = "+ str(apdi.getStopTime()) + ", "+
		"  weekday = "+ str(apdi.getWeekday()) + " "+
		"WHERE (" +
		"  accesspolicyid = "+ str(apdi.getAccessPolicyId()) +" and weekday = "+ str(apdi.getWeekday()) +") ";	
			
		updateSqls.add(tempStr);
		return updateSqls;
	}	
	
	/**
	 * Method getViewBaseSelectCondition.
	 * @return String
	 */
	protected String getViewBaseSelectCondition() 
	{
		// The view condition and params stay empty; only the view table name is given.
		return "";
	}
	
	/**
	 * Method getViewBaseSelectParams.
	 * @return String
	 */
	protected String getViewBaseSelectParams() 
	{
		return "";
	}
	
	/**
	 * @see eleclipse.util.db.IMasterDetailViewProvider#getViewDetailBaseSelectCondition()
	 */
    public String getViewDetailBaseSelectCondition() 
    {
        return getViewBaseSelectCondition();
    }
    
    /**
     * @see eleclipse.util.db.IMasterDetailViewProvider#getViewDetailBaseSelectParams()
     */
    public String getViewDetailBaseSelectParams() 
    {
        return getViewBaseSelectParams();
    }
    
    /**
     * @see eleclipse.util.db.IMasterDetailViewProvider#getViewDetailTableNames()
     */
    public String getViewDetailTableNames() 
    {
        return getViewTableNames();
    }
	
	/**
	 * Method getViewTableNames.
	 * @return String
	 */
	protected String getViewTableNames() 
	{
		return "tblaccesspolicydetail ";
	}

	/**
	 * boolean isBlankDetailAllowed() Returns whether blank detail is allowed or not;
	 * an access policy may have no detail rows.
	 */
	protected boolean isBlankDetailAllowed()
	{
		return true;
	}
	
	/**
	 * Method makeObject.
	 * @param object
	 * @param resultSetIterator
	 * @return Object
	 * @see eleclipse.util.db.DetailDataObjectHelper#makeObject(Object, Iterator)
	 */
	protected Object makeObject(Object object, Iterator resultSetIterator) 
	{			
		AccessPolicyDetailInfo apdi = (AccessPolicyDetailInfo)object;
		String accessDayType = null;
		String policyAccessFlag = null;
		int weekday = 0;
		
		// The day type and access flag arrive as strings, and only their first character is kept;
		// a null column leaves the object's field as it was.
		accessDayType = (String)resultSetIterator.next();
		if(accessDayType != null)
			apdi.setAccessDayType(accessDayType.charAt(0));
		
		policyAccessFlag = (String)resultSetIterator.next();
		if(policyAccessFlag != null)
			apdi.setPolicyAccessFlag(policyAccessFlag.charAt(0));
		
		// The start and stop times are cast to Date straight from the row, so a column of any
		// other type fails here with a ClassCastException.
		apdi.setStartTime((Date)resultSetIterator.next());
		apdi.setStopTime((Date)resultSetIterator.next());
		
		// Weekday is read as a Number so that any numeric type the driver returns converts to int;
		// a null keeps the existing value.
		Number weekday1 = (Number)resultSetIterator.next();
		if(weekday1 != null)
			apdi.setWeekday(weekday1.intValue());
		
		return apdi;
	}
	
	public void setDetailInfo(Object detailInfo, Collection nDetailInfo)
	{
		((RateGroupInfo) detailInfo).setAccessPolicyDetails(nDetailInfo);
	}
}
