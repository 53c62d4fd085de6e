/*
 * Stores start and stop time pairs in table tbltimeinterval as TimeIntervalInfo objects. The table
 * has no key here: getFieldAlias and getKey return null, and updates produce no SQL. Intervals are
 * therefore added by insert and cleared as a whole with deleteAll.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.TimeIntervalInfo;

/**
 * Record manager class for TimeIntervalInfo
 * @see: TimeIntervalInfo 
 */
public class TimeIntervalHelper extends JISPTranHelper{

	public TimeIntervalHelper(IServerContext context)
	{
		super(context);
	}
	
	/**
	 * removes all configured time-intervals, invoke with caution!
	 * @return int - number of intervals deleted
	 */
	public int deleteAll() {
		return fireUpdate("delete from "	+"tbltimeinterval");
	}
	
	protected String getBaseSelectCondition()
	{
				
		return " from "+"tbltimeinterval";
	}
	
	protected String getBaseSelectParams()
	{
		StringBuffer sqlSelect = new StringBuffer();
		// makeObject reads starttime first and stoptime second, matching this order.
		sqlSelect.append(" ").append("tbltimeinterval.starttime");
		sqlSelect.append(",").append("tbltimeinterval.stoptime");		
		
		return sqlSelect.toString();
	}
		
	protected Collection getDeleteSqls(Collection timeIntervals)
	{
		Collection sqls = new Vector();
		String condition = null;		
		
		condition = getWithCondition(timeIntervals,"or", getFieldAlias());
		sqls.add(new StringBuffer()			
		.append("delete from ")
		.append("tbltimeinterval")
		.append(" where ")
		.append(condition)
		.toString());
		
		return sqls;
	}
		
	
	protected String getFieldAlias()
	{
		return null;
	}
	
	protected String getFirstJoinForBaseSelectSql()
	{
		return super.getFirstJoinForBaseSelectSql();
	}
	
	protected Collection getInsertSqls(Object timeParam)
	{
		Collection sqls = new Vector();
		TimeIntervalInfo timeInterval = null;
		
		timeInterval = (TimeIntervalInfo) timeParam;		
			sqls.add(new StringBuffer()
			.append("insert into tbltimeinterval (  starttime,stoptime )")
			.append(" values (")
			.append(str(timeInterval.getStartTime()))
			.append(", ")
			.append(str(timeInterval.getStopTime()))			
			.append(" )")
			.toString());
		
		return sqls;
	}
	
	protected Object getKey(Object timeParam)
	{
		return null;
	}		
	
	protected Object getNewObject()
	{
		return new TimeIntervalInfo();
	}
		
	protected Collection getUpdateSqls(Object timeIntervalsParam)
	{
		Collection sqls = new Vector();
				
		return sqls;
	}
	
	protected Object makeObject(Object timeParam,Iterator itrValues)
	{
		TimeIntervalInfo timeInterval = null;
		Date startTime = null;
		Date stopTime = null;		
		
		timeInterval = (TimeIntervalInfo)timeParam;		
		
		// Both values must be java.util.Date instances, or a subclass, or the cast throws
		// ClassCastException.
		startTime = (Date)itrValues.next();
		stopTime = (Date)itrValues.next();		
		
		timeInterval.setStartTime(startTime);
		timeInterval.setStopTime(stopTime);		
	
		return timeInterval;
	}

}
