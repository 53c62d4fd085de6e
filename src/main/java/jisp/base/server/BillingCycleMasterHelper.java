/*
 * Maps billing cycle records to rows of tblBillingCycle for the JISPTranHelper base. It supplies
 * the select column list, the per-object insert, update and delete statements, and makeObject,
 * which turns a result row back into a BillingCycleInfo. Name lookups and the duplicate-name check
 * build WHERE conditions and pass them to getCollectionWithCondition. Inserts assign a fresh
 * billingcycleid to the object before the statement is built, so the caller can see the new id
 * afterwards.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.BillingCycleInfo;

public class BillingCycleMasterHelper extends JISPTranHelper
{
	
	public BillingCycleMasterHelper(IServerContext context)
	{
		super(context);
	}

	protected String getBaseSelectCondition()
	{
		return " from tblBillingCycle";
	}

	protected String getBaseSelectParams()
	{
		// makeObject reads values from its iterator in this column order, so adding or moving a
		// column means changing both.
		return " tblBillingCycle.billingcycleid,tblBillingCycle.description,tblBillingCycle.billingcyclename, tblBillingCycle.billdays,tblBillingCycle.billmonths ";
	}

	public Collection getBillingCycleByName(String rgName)
	{
		// Builds an equality condition on billingcyclename and returns every row with that name,
		// which may be none.
		String sql = new StringBuffer(" tblBillingCycle.billingcyclename = ").append( str(rgName)).toString();
		return getCollectionWithCondition(sql);
	}

	protected java.util.Collection getDeleteSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		BillingCycleInfo billingCycleinfo = (BillingCycleInfo)obj;
		sql =
		new StringBuffer("DELETE FROM ")
		.append("tblBillingCycle  WHERE ( ")
		.append(" billingcycleid ").append(" = ").append( str(billingCycleinfo.getBillingCycleID())).append(") ")
		.toString();
		sqls.add(sql);
		return sqls;
	}

	protected Collection getDeleteSqls(Collection objs)
	{
		Collection sqls = new Vector();
		// A single statement deletes all the given objects, with a condition that getWithCondition
		// joins with "or" over the billingcycleid alias.
		String condition = getWithCondition(objs,"or",getFieldAlias());
		sqls.add( new StringBuffer("delete from tblBillingCycle where ").append(condition).toString());
		return sqls;		
	}
	
	private Collection getDuplicateBillingCycle(String rgID, String rgName )
	{
		// Excludes the row with the given id, so a cycle being edited without a name change is not
		// found as its own duplicate.
		String sql = new StringBuffer(" tblBillingCycle.billingcycleid != ").append(str(rgID)).append(" and  tblBillingCycle.billingcyclename = ").append(str(rgName)).toString();
		return getCollectionWithCondition(sql);
	}


	protected String getFieldAlias()
	{
		return "tblBillingCycle.billingcycleid";
	}
	
	protected String getFirstJoinForBaseSelectSql()
	{	
	  return super.getFirstJoinForBaseSelectSql();
	}

	protected java.util.Collection getInsertSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		BillingCycleInfo billinginfo = (BillingCycleInfo)obj;
		// The new key is stored on the object before the SQL is built, so both the values clause
		// and the caller see it.
		billinginfo.setBillingCycleID( getNextPrimaryKey("tblBillingCycle", "billingcycleid", "B", 4));
		sql =
		new StringBuffer("insert into ")
		.append( "tblBillingCycle" ).append(" (  ")
		.append(" billingcycleid").append(",")
		.append("description").append(",")
		.append("billingcyclename").append(",")
		.append("billdays").append(",")
		.append("billmonths").append(" ")
		.append(") values (").append( str(billinginfo.getBillingCycleID())).append(", ")
		.append( str(billinginfo.getDescription())).append(", ")
		.append( str(billinginfo.getBillingCycleName())).append(", ")
		.append( str(billinginfo.getBillDays())).append(", ")
		.append( str(billinginfo.getBillMonths())).append(" )")
		.toString();
		sqls.add(sql);
		
		return sqls;
	}

	protected java.lang.Object getKey(java.lang.Object obj)
	{
		BillingCycleInfo billingcycleinfo  = (BillingCycleInfo)obj;
		return billingcycleinfo.getBillingCycleID();
	}

	protected String getLocationFilter()
	{
		return null;
	}

	protected java.lang.Object getNewObject()
	{
		return new BillingCycleInfo();
	}

	protected java.util.Collection getUpdateSqls(java.lang.Object obj)
	{
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		BillingCycleInfo billingcycleinfo = (BillingCycleInfo)obj;
		// Every descriptive column is overwritten, while the id is used only in the WHERE clause
		// and is never changed.
		sql =
		new StringBuffer("update  ")
		.append( "tblBillingCycle" ).append("  set ")
		.append( "    description" ).append(" = ").append( str(billingcycleinfo.getDescription())).append(", ")
		.append( "  billingcyclename" ).append(" = ").append( str(billingcycleinfo.getBillingCycleName())).append(", ")
		.append( "  billdays" ).append(" = ").append( str(billingcycleinfo.getBillDays())).append(", ")
		.append( "  billmonths" ).append(" = ").append( str(billingcycleinfo.getBillMonths())).append(" ")
		.append("WHERE (")
		.append( "  billingcycleid" ).append(" = ").append( str(billingcycleinfo.getBillingCycleID())).append(") ")
		.toString();
		sqls.add(sql);
		
		return sqls;
	}


	public boolean isEntryExists(Object obj)
	{
		BillingCycleInfo Key = (BillingCycleInfo) obj;
		return isEntryExists(Key.getBillingCycleID(), Key.getBillingCycleName());
	}

	public boolean isEntryExists(String rgID, String rgName)
	{
		boolean exists = false;
		Collection dup=null ;
		// A null id, or the literal "new" in any case with surrounding spaces ignored, marks an
		// unsaved record, so any row with the name counts. Otherwise only rows with other ids
		// count. For example, id "B0001" with name "Monthly" is a duplicate only if another id
		// already uses "Monthly".
		if( rgID != null && !rgID.trim().equalsIgnoreCase("new"))
		{
			dup = getDuplicateBillingCycle(rgID, rgName);
		}
		else
		{
			dup = getBillingCycleByName(rgName);
		}
		// A null or empty result means there is no duplicate.
		if( dup != null && !dup.isEmpty())
			exists = true;
		return exists;
	}


	protected Object makeObject(Object obj, Iterator it)
	{
		
		BillingCycleInfo billingcycleinfo = (BillingCycleInfo)obj;
		String temp = null ;
		Number tempNum = null;
		java.util.Date  tempDate = null ;
		// Values are consumed in select-list order (id, description, name, days, months), and all
		// five are read as strings.
		billingcycleinfo.setBillingCycleID( (String)it.next());
		billingcycleinfo.setDescription( (String)it.next());
		billingcycleinfo.setBillingCycleName( (String)it.next());
		billingcycleinfo.setBillDays( (String)it.next());
		billingcycleinfo.setBillMonths( (String)it.next());
		return obj;
	}
}
