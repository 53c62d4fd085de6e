/*
 * Maps rows of tblusagerate to UsageRateInfo objects and back, as the detail side of a rate group.
 * getDetail and setDetailInfo move the detail collection in and out of a RateGroupInfo, and
 * makeObject fills one UsageRateInfo from a row. getInsertSqls and getDeleteSql build the write
 * statements keyed by rategroupid. The view methods supply the join to tblrategroup for
 * master-detail queries.
 */
package jisp.base.server;

import eleclipse.util.db.IMasterDetailViewProvider;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.RateGroupInfo;
import jisp.base.UsageRateInfo;

public class UsageRateHelper extends JISPDetailTranHelper implements IMasterDetailViewProvider
{
	public UsageRateHelper(IServerContext context)
	{
		super(context);
	}
    protected java.lang.String getBaseSelectCondition()
	{
		return " from tblusagerate ";

	}

	protected java.lang.String getBaseSelectParams() 
	{
		return " tblusagerate.rategroupid,tblusagerate.weekday,tblusagerate.starttime,tblusagerate.endtime,tblusagerate.price ";

	}

	protected java.lang.String getDeleteSql(java.util.Collection collection) 
	{
		// The WHERE clause comes from getWithCondition, which combines conditions from the
		// collection with or, using rategroupid as the column.
		StringBuffer deleteSql=new StringBuffer( " delete from TblUsageRate where ").append(getWithCondition(collection," or ",getFieldAlias()));
		
		return deleteSql.toString();

	}

	public java.util.Collection getDetail(java.lang.Object master) 
	{
		RateGroupInfo rateGroupInfo = (RateGroupInfo) master;
		return rateGroupInfo.getRateGroupUsage();
	}

	protected java.lang.String getFieldAlias() 
	{

		return "rategroupid";
	}
    protected java.util.Collection getInsertSqls(java.lang.Object master, java.lang.Object currentDetailFromUI) 
	{

		// Here master is the rate group ID as a String, not the RateGroupInfo that getDetail and
		// setDetailInfo expect.
		String rateGroupId=(String)master;
		UsageRateInfo usageRateInfo = (UsageRateInfo)currentDetailFromUI;

		StringBuffer query=new StringBuffer();
		query.append("insert into TblUsageRate (");
		query.append("Rategroupid");
		query.append(","+"Weekday");
		query.append(","+"Starttime");
		query.append(","+"Endtime");
		query.append(","+"price");
		query.append(") values (");
		// Each value goes through str before it is appended, giving a statement shaped like insert
		// into TblUsageRate (Rategroupid,Weekday,Starttime,Endtime,price) values
		// (id,weekday,start,stop,price); getStopTime fills the Endtime column.
		query.append(str(rateGroupId));
		query.append(""+","+"");
		query.append(str(usageRateInfo.getWeekday()));
		query.append(""+","+"");
		query.append(str(usageRateInfo.getStartTime()));
		query.append(","+str(usageRateInfo.getStopTime()));
		query.append(","+str(usageRateInfo.getPrice()));
		query.append(")");


		// Each detail yields exactly one statement, returned in a single-element Vector.
		Collection insertSqls=new Vector();
		insertSqls.add(query.toString());
		return insertSqls;
	}
	protected java.lang.Object getNewObject() 
	{

		return new UsageRateInfo();
	}
	protected java.lang.String getViewBaseSelectCondition() 
	{
		// Joins each usage rate to its rate group on rategroupid.
		return "tblrategroup.rategroupid=tblusagerate.rategroupid";
	}
	protected java.lang.String getViewBaseSelectParams() 
	{
		return "";
	}
	public String getViewDetailBaseSelectCondition() 
	{
		return getViewBaseSelectCondition();
	}

	public String getViewDetailBaseSelectParams() 
	{
		return getViewBaseSelectParams();

	}
	public String getViewDetailTableNames() 
	{
		return getViewTableNames();
	}
	protected java.lang.String getViewTableNames() 
	{
		return "tblusagerate ";			
	}
	protected boolean isBlankDetailAllowed()
	{
		return true;
	}

	protected java.lang.Object makeObject(java.lang.Object dialUpPlanPrice, java.util.Iterator iterator) 
	{
		UsageRateInfo usageRateInfo =((UsageRateInfo)dialUpPlanPrice);

		int weekday=0;
		// Reads four values in a fixed order (weekday, start, end, price), matching the last four
		// columns of getBaseSelectParams; changing either order shifts every field.
		weekday=((Number)iterator.next()).intValue();

		Date startTime=null;
	
//			Times are read as timestamps and converted to java.util.Date.
		startTime=new java.util.Date(((Timestamp)iterator.next()).getTime());

		Date stopTime=null;
		stopTime=new java.util.Date(((Timestamp)iterator.next()).getTime());
		
		Number price=null;
		price=(Number) iterator.next();

		usageRateInfo.setWeekday(weekday);
		usageRateInfo.setStartTime(startTime);
		usageRateInfo.setStopTime(stopTime);
		// A null price leaves whatever price the object already holds; any Number is narrowed to
		// float, so 12.345 becomes 12.345f.
		if( price!=null)
		{
			usageRateInfo.setPrice(price.floatValue());
		}		
		return usageRateInfo;
	}
	private String makePostDialupUsageRateGetQueryBase() 
		{
			StringBuffer query=null;
			query=new StringBuffer();
			query.append(" select rategroupid,weekday,starttime,endtime,price ").append(" from tblusagerate ");
			return query.toString();
		}
	public void setDetailInfo(java.lang.Object master, java.util.Collection detail) 
		{
			RateGroupInfo thisRateGroup = (RateGroupInfo) master;
			// The detail must be a Vector; any other Collection type fails this cast with
			// ClassCastException.
			thisRateGroup.setRateGroupUsage((Vector) detail);


		}
  

	
}
