/*
 * Supplies the access policy table's SQL pieces and row mapping through the JISPMasterTranHelper
 * hooks it overrides. Selects read two columns, id and description. Insert, update and delete each
 * build a single SQL statement keyed on accesspolicyid, and makeObject fills an AccessPolicyInfo
 * from a result row.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AccessPolicyInfo;

/**
 * JISP.
 */
public class AccessPolicyHelper extends JISPMasterTranHelper
{
	/**
	 * Constructor for AccessPolicyHelper.
	 */
	public AccessPolicyHelper(IServerContext context)
	{
		super(context);
	}

	protected String getBaseSelectCondition()
	{
		return " from tblaccesspolicy";
	}

	protected String getBaseSelectParams()
	{
		// The column order here must match the order makeObject reads values from the row
		// iterator: id first, then description.
		return " tblaccesspolicy.accesspolicyid,tblaccesspolicy.description";
	}

	protected Collection getDeleteSqls(Object obj)
	{
		Collection sqls = new Vector();
		String sql = null;
		AccessPolicyInfo info = (AccessPolicyInfo)obj;
		sql = new StringBuffer("DELETE FROM tblaccesspolicy ")
		.append(" WHERE (").append("  accesspolicyid = ")
		.append(str(info.getAccessPolicyId())).append(") ").toString();
		sqls.add(sql);
		return sqls;
	}

	protected String getFieldAlias()
	{
		return "tblaccesspolicy.accesspolicyid";
	}

	protected String getFirstJoinForBaseSelectSql()
	{
		// Simply delegates to the parent, so it behaves exactly as if it were not overridden.
		return super.getFirstJoinForBaseSelectSql();
	}

	protected Collection getInsertSqls(Object obj)
	{
		Collection sqls = new Vector();
		String sql = null;
		AccessPolicyInfo info = (AccessPolicyInfo)obj;
		sql = new StringBuffer("insert into tblaccesspolicy (")
		.append("  accesspolicyid,description")
		.append(" ) values (")
		.append(str(info.getAccessPolicyId())).append(", ")
		.append(str(info.getDescription()))
		.append(" )").toString();
		sqls.add(sql);
		return sqls;
	}

	protected Object getKey(Object obj)
	{
		// The access policy id serves as this record's key.
		return ((AccessPolicyInfo)obj).getAccessPolicyId();
	}

	protected Object getNewObject()
	{
		return new AccessPolicyInfo();
	}

	protected Collection getUpdateSqls(Object obj)
	{
		Collection sqls = new Vector();
		String sql = null;
		AccessPolicyInfo info = (AccessPolicyInfo)obj;
		// Only description is set. The id appears only in the WHERE clause, so an update cannot
		// change a policy's key.
		sql = new StringBuffer("update ")
		.append(" tblaccesspolicy")
		.append("  set ").append("   ")
		.append(" description = ")
			.append(str(info.getDescription()))
			.append(" WHERE (").append("  accesspolicyid = ")
			.append(str(info.getAccessPolicyId())).append(") ").toString()
			;
		sqls.add(sql);
		return sqls;
	}

	protected Object makeObject(Object obj, Iterator iter)
	{
		AccessPolicyInfo info = (AccessPolicyInfo)obj;
		Object obj2 = null;
		// Both values are cast to String, so a column value of another type would throw a
		// ClassCastException.
		obj2 = iter.next();
		info.setAccessPolicyId((String)obj2);
		obj2 = iter.next();
		info.setDescription((String)obj2);
		return info;
	}

}
