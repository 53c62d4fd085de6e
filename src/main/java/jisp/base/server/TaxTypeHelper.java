/*
 * Maps rows of table tbltaxtype to TaxTypeInfo objects, following the same helper pattern as the
 * tax table. The select order here is description, taxtypeid, taxtypename, and makeObject reads
 * the values back in exactly that order. Inserts generate the key, updates change only the
 * descriptive columns, and deletes match on taxtypeid.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.TaxTypeInfo;

public class TaxTypeHelper extends JISPTranHelper{

	public TaxTypeHelper(IServerContext context)
	{
		super(context);
	}
	
	protected String getBaseSelectCondition()
	{
				
		return " from "+"tbltaxtype";
	}
	
	protected String getBaseSelectParams()
	{
		StringBuffer sqlSelect = new StringBuffer();
		
		// Description comes first here, not the id; makeObject depends on this order.
		sqlSelect.append(" ").append("tbltaxtype.description");
		sqlSelect.append(",").append("tbltaxtype.taxtypeid");
		sqlSelect.append(",").append("tbltaxtype.taxtypename");				
		
		return sqlSelect.toString();
	}
		
	protected Collection getDeleteSqls(Collection taxs)
	{
		Collection sqls = new Vector();
		String condition = null;		
		
		// Deletes all given types in one statement, combining them with "or" on
		// tbltaxtype.taxtypeid.
		condition = getWithCondition(taxs,"or", getFieldAlias());
		sqls.add(new StringBuffer()			
		.append("delete from ")
		.append("tbltaxtype")
		.append(" where ")
		.append(condition)
		.toString());
		
		return sqls;
	}
	
	
	protected String getFieldAlias()
	{
		return "tbltaxtype.taxtypeid";
	}
	
	protected String getFirstJoinForBaseSelectSql()
	{
		return super.getFirstJoinForBaseSelectSql();
	}
	
	protected Collection getInsertSqls(Object taxsParam)
	{
		Collection sqls = new Vector();
		TaxTypeInfo tax = null;
		
		tax =  (TaxTypeInfo) taxsParam;
			// Key generation uses the prefix "T" and width argument 3, the same arguments the tax
			// table uses, here against tbltaxtype.taxtypeid. The generated key is stored in the
			// caller's object before the SQL is built.
			tax.setTaxTypeID(getNextPrimaryKey("tbltaxtype",
		            "taxtypeid", "T", 3));
			sqls.add(new StringBuffer()
			.append("insert into tbltaxtype (  description,taxtypeid,taxtypename )")
			.append(" values (")
			.append(str(tax.getDescription()))
			.append(", ")
			.append(str(tax.getTaxTypeID()))
			.append(", ")
			.append(str(tax.getTaxTypeName()))
			.append(" )")
			.toString());
		
		return sqls;
	}
	
	protected Object getKey(Object taxParam)
	{
		return ((TaxTypeInfo)taxParam).getTaxTypeID();
	}
	
	protected String getLocationFilter()
	{
		return null;
	}
	
	protected Object getNewObject()
	{
		return new TaxTypeInfo();
	}	
	
	protected Collection getUpdateSqls(Object taxsParam)
	{
		Collection sqls = new Vector();
		TaxTypeInfo tax = null;
				
		tax = (TaxTypeInfo) taxsParam;
		// Only description and taxtypename change; taxtypeid picks the row.
		sqls.add(new StringBuffer()			
			.append("update  tbltaxtype  set   ")
			.append("  description = " + str(tax.getDescription()))
			.append(", ")
			.append("  taxtypename = " + str(tax.getTaxTypeName()))
			
			.append(" WHERE (")
			.append("  taxtypeid = " + str(tax.getTaxTypeID()))
			.append(") ")
			.toString());		
		
		
		return sqls;
	}
	
	protected Object makeObject(Object taxParam,Iterator itrValues)
	{
		TaxTypeInfo tax = null;
		String taxID = null;
		String description = null;
		String taxName = null;
		
		tax = (TaxTypeInfo)taxParam;
		
		// First value is the description, second the id, third the name, matching
		// getBaseSelectParams.
		description = (String)itrValues.next();
		taxID = (String)itrValues.next();
		taxName = (String)itrValues.next();
		
		tax.setDescription(description);
		tax.setTaxTypeID((String)taxID);
		tax.setTaxTypeName((String)taxName);
	
		return tax;
	}

}
