/*
 * Builds the SQL text for reading, inserting, updating and deleting rows of the customer status
 * log table, and turns result rows into CustomerStatusLogInfo objects. Each write method returns
 * its statements as a collection of strings rather than running them. The column list in
 * getBaseSelectParams and the read order in makeObject must stay in step. Bulk deletes and getKey
 * treat the customer id as the key, while single-row updates and deletes match on statuslogid.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.CustomerStatusLogInfo;

public class CustomerStatusLogHelper extends JISPTranHelper {

public CustomerStatusLogHelper(IServerContext ctx) {
	super(ctx);
}
protected String getBaseSelectCondition() {
	return " from tblcustomerstatuslog";
}
protected String getBaseSelectParams() {
	return " tblcustomerstatuslog.custid,tblcustomerstatuslog.modifieddate,tblcustomerstatuslog.newstatus,tblcustomerstatuslog.prevstatus, tblcustomerstatuslog.reason,tblcustomerstatuslog.statuslogid";
}
/**
 * Deletes all status log entries of the given customer ids.
 */
protected Collection getDeleteSqls(Collection keys) {
	// Only one statement is added, so the choice of collection does not affect order.
	Collection retval = new TreeSet();
	
	retval.add(" delete from tblcustomerstatuslog where "+getWithCondition(keys, "or", "tblcustomerstatuslog.custid"));
	
	return retval;
}
/**
 * Deletes a single status log entry by its statuslogid.
 * @param obj java.lang.Object
 */
protected Collection getDeleteSqls(Object obj) {

  Collection retval = new Vector();
  StringBuffer sb;
  CustomerStatusLogInfo info = null;

  info = (CustomerStatusLogInfo)obj;
  sb = new StringBuffer();
  sb.append("DELETE FROM ");
  sb.append("tblcustomerstatuslog").append(" ");
  sb.append(" WHERE (");
  sb.append("  statuslogid = ").append(str(info.getstatuslogid())).append(") ");

  retval.add(sb.toString());
  return retval;
}
protected String getFieldAlias() {
	return "tblcustomerstatuslog.custid";
}
/**
 * Assigns the next statuslogid and builds the insert statement.
 */
protected Collection getInsertSqls(Object obj) {

	Collection retval = new Vector();
	StringBuffer sb;
	CustomerStatusLogInfo info = null;

    info = (CustomerStatusLogInfo)obj;
    // The new id is written back into the caller's object before the SQL is built, so after this
    // call the object holds the id of the row it inserts.
    info.setstatuslogid(getNextIntPrimaryKey("tblcustomerstatuslog","statuslogid" ));
      sb = new StringBuffer();
      sb.append("insert into tblcustomerstatuslog (  custid,modifieddate,newstatus,prevstatus, reason,statuslogid ) values (")
	  .append(str( info.getCustId())).append(", ")
	  .append(str( info.getmodifiedDate())).append(", ")
	  .append(str( info.getNewStatus())).append(", ")
	  .append(str( info.getPrevStatus())).append(", ")
	  .append(str( info.getReason())).append(", ").append(str(info.getstatuslogid())).append(" )");
	  retval.add(sb.toString());

  return retval;
}
protected Object getKey(Object obj) {
	return ((CustomerStatusLogInfo)obj).getCustId();
}
protected Object getNewObject() {
	return (new CustomerStatusLogInfo());
}
/**
 * Both date bounds are inclusive.
 */
public Collection getStatusLogByCustomerId(Collection customerIds,Date startDate,Date endDate)
{
	String sql=getWithCondition(customerIds, "or", "custid");
	
	// The parentheses keep the or-chain apart from the date bounds. With ids 1 and 2, the result
	// reads (custid = 1 or custid = 2) and modifieddate within the bounds. Without them, and binds
	// tighter than or, so the dates would limit only the last id.
	sql= "("+sql+")"+ " and modifieddate >= "+str(startDate)+" and modifieddate <= "+str(endDate)+" ";

	return (getCollectionWithCondition(sql));

}
/**
 * Updates a single status log entry identified by its statuslogid.
 * @param obj java.lang.Object
 */
protected Collection getUpdateSqls(Object obj) {

  Collection retval = new Vector();
  StringBuffer sb;
  CustomerStatusLogInfo info = null;

  info = (CustomerStatusLogInfo)obj;

    sb = new StringBuffer();
	// Every column except statuslogid is overwritten, and statuslogid picks the row, so the object
	// must already carry its id.
	sb.append("update  ").append("tblcustomerstatuslog").append("  set     custid = ").append(str(info.getCustId())).append(", ")
	      .append("  modifieddate = ").append(str(info.getmodifiedDate())).append(", ")
	      .append("  newstatus = ").append(str(info.getNewStatus())).append(", ")
	      .append("  prevstatus = ").append(str(info.getPrevStatus())).append(", ")
	      .append("  reason = ").append(str(info.getReason()))
	      .append(" WHERE (").append("  statuslogid = ").append(str(info.getstatuslogid())).append(") ");

	retval.add(sb.toString());

  return retval;

}
/**
 * Fills the info object from a result row, in the column order of getBaseSelectParams().
 */
protected Object makeObject(Object obj, Iterator iter) {

	CustomerStatusLogInfo retval = (CustomerStatusLogInfo)obj;
	String sval = null;

	Number nval = null;
	retval.setCustId((String)iter.next());
	retval.setmodifiedDate((Date)iter.next());
	sval = (String)iter.next();
	// A null status leaves the field unchanged, and only the first character of the column is
	// kept.
	if(sval != null)
	retval.setNewStatus(sval.charAt(0));
	sval = (String)iter.next();
	if(sval != null)
	retval.setPrevStatus(sval.charAt(0));
	retval.setReason((String)iter.next());
	nval = (Number)iter.next();
	// A null id leaves statuslogid unchanged, and any numeric type the driver returns is narrowed
	// to int.
	if(nval != null)
	retval.setstatuslogid(nval.intValue());
  return retval;
}
}
