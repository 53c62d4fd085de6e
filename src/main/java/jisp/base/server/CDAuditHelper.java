/*
 * Writes audit rows for changes to CD records into tblcdaudit and reads them back as CDAuditInfo
 * objects through the JISPTranHelper base. Each insert takes the next integer cdid from the table
 * and stores it on the object. The update and delete builders return empty collections and getKey
 * returns null, so this helper only adds and reads rows.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDAuditInfo;

public class CDAuditHelper  extends jisp.base.server.JISPTranHelper
{


	public CDAuditHelper(IServerContext context)
	{
		super(context);
	}

	protected String getBaseSelectCondition()
	{
		return " from tblcdaudit";
	}
	protected String getBaseSelectParams()
	{
		// makeObject reads these nine columns back in exactly this order, ending with the
		// timeofchange date.
		return " tblcdaudit.cdid,tblcdaudit.description,tblcdaudit.fieldname,tblcdaudit.newvalue, tblcdaudit.oldvalue,tblcdaudit.serialid,tblcdaudit.staffid,tblcdaudit.staffname, tblcdaudit.timeofchange";
	}

	protected java.util.Collection getDeleteSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		// No statement is produced for a delete request.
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

	protected java.util.Collection getInsertSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		// The key is fetched and set before the SQL is built because the values clause reads it
		// back through getCdId.
		int cdId = getPrimaryKey();
		CDAuditInfo cdauditinfo = (CDAuditInfo)obj;
		cdauditinfo.setCdId(cdId);
		sql =
		new StringBuffer("insert into ")
		.append( "tblcdaudit" ).append(" (  ")
		.append(" cdid").append(",")
		.append("description").append(",")
		.append("fieldname").append(",")
		.append("newvalue").append(", ")
		.append("oldvalue").append(",")
		.append("serialid").append(",")
		.append("staffid").append(",")
		.append("staffname").append(", ")
		.append("timeofchange").append(" ")
		.append(") values (").append( str(cdauditinfo.getCdId())).append(", ")
		.append( str(cdauditinfo.getDescription())).append(", ")
		.append( str(cdauditinfo.getFieldName())).append(", ")
		.append( str(cdauditinfo.getNewValue())).append(", ")
		.append( str(cdauditinfo.getOldValue())).append(", ")
		.append( str(cdauditinfo.getSerialId())).append(", ")
		.append( str(cdauditinfo.getStaffId())).append(", ")
		.append( str(cdauditinfo.getStaffName())).append(", ")
		.append( str(cdauditinfo.getTimeOfChange())).append(" )")
		.toString();
		sqls.add(sql);

		return sqls;
	}

	protected java.lang.Object getKey(java.lang.Object obj)
	{
		return null;
	}

	protected java.lang.Object getNewObject()
	{
		return new CDAuditInfo();
	}

	private int getPrimaryKey()
	{
		return getNextIntPrimaryKey("tblcdaudit","cdid");
	}

	protected java.util.Collection getUpdateSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		// As with deletes, an update request produces no statement.
		return sqls;
	}
	
	protected Object makeObject(Object obj, Iterator it)
	{
		
		CDAuditInfo cdauditinfo = (CDAuditInfo)obj;
		String temp = null ;
		Number tempNum = null;
		Date  tempDate = null ;
		// cdid arrives as a Number; a null leaves the object's current id in place instead of
		// failing on unboxing.
		tempNum = (Number)it.next();
		if( tempNum != null)
			cdauditinfo.setCdId( tempNum.intValue());
		cdauditinfo.setDescription( (String)it.next());
		cdauditinfo.setFieldName( (String)it.next());
		cdauditinfo.setNewValue( (String)it.next());
		cdauditinfo.setOldValue( (String)it.next());
		cdauditinfo.setSerialId( (String)it.next());
		cdauditinfo.setStaffId( (String)it.next());
		cdauditinfo.setStaffName( (String)it.next());
		// The last column is cast to java.util.Date and stored as it is, including null.
		tempDate = (java.util.Date) it.next();
		cdauditinfo.setTimeOfChange( (java.util.Date)tempDate);
		return obj;
	}
}
