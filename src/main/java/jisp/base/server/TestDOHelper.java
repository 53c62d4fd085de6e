package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.IReader;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

class TestDOHelper extends AbstractDataObjectHelper{
	public TestDOHelper(IReader reader)
	{
		super(reader);		
	}
	
	protected String getBaseSelectCondition()
	{
		return null;		
	}
	
	protected String getDeleteSql(Collection keys)
	{
		return null;
	}
	
	protected String getInsertSql(Object record)
	{
		return null;
	}
	
	/**
	 * The argument is ignored; every call produces the same fixed audit row. The values are listed
	 * in the same order as the column list.
	 */
	public Collection getInsertSqls(Object objParam)
	{
		Collection sqls = new Vector();
		
		sqls.add(new StringBuffer()
			.append("insert into tblsysaudit (  actiontype,ACTIVITY,AUDITEDBY,AUDITdate,CRITICALITY, machinename,machineaddress,sysauditcomment ) values (")
			.append(str(-111))
			.append(", ")
			.append(str("BLHelper Test"))
			.append(", ")
			.append(str("BLHelper Test Program"))
			.append(", ")
			.append(str(ConstantDate.DB_DATE))
			.append(", ")
			.append(str('L'))
			.append(", ")
			.append(str("blhelper"))
			.append(", ")
			.append(str("1.1.1.1"))
			.append(", ")
			.append(str("This is for testing transaction in BLHelper."))
			.append(" )")			
			.toString());
		
		return sqls;
	}
	
	protected Object getNewObject()
	{
		return null;
	}
	
	/**
	 * The query result is a Vector of row Vectors, and the count is the first cell of the first
	 * row. It stays 0 when no row or no cell comes back.
	 */
	public int getSysAuditCount()
	{
		int auditCount = 0; 
		Vector records = null;
		
		records = fireSqlQuery(" select count(*) from tblsysaudit where machineaddress = '1.1.1.1'");
		if(records != null && !records.isEmpty())
		{
			Vector values = ((Vector)records.elementAt(0));
			if(values != null && !values.isEmpty())
			{
				auditCount = ((Number)values.elementAt(0)).intValue();
			}
		}
			
		return auditCount;
	}
		
	protected String getUpdateSql(Object record)
	{
		return null;
	}
	
	public Collection getUpdateSqls(Object objParam)
	{
		Collection sqls = new Vector();
		
		sqls.add("update tblsysaudit asdasdas asdas ");
		
		return sqls;
	}
	
	protected Object makeObject(Object objParam,Iterator itrValues)
	{
		return null;
	}
}
