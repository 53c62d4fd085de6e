/*
 * Maps rows of table tbltax to TaxInfo objects and back, producing the SQL text that the
 * JISPTranHelper base runs. The column order in getBaseSelectParams is the order makeObject reads
 * values from the iterator, so the two must change together. The insert path assigns a new key
 * through getNextPrimaryKey before building its statement, and it writes that key into the
 * caller's object. isEntryExists checks for tax name clashes through getCollectionWithCondition.
 * When the record already has an id, that check leaves the record's own row out.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.TaxInfo;

public class TaxHelper extends JISPTranHelper{

	public TaxHelper(IServerContext context)
	{
		super(context);
	}
	
	protected String getBaseSelectCondition()
	{
				
		return " from "+"tbltax";
	}
	
	/**
	 * Columns come back in this order: taxid, description, amount, taxtypeid, displayname,
	 * taxname. makeObject calls next() in exactly this sequence, so reordering here means
	 * reordering there.
	 */
	protected String getBaseSelectParams()
	{
		StringBuffer sqlSelect = new StringBuffer();
		sqlSelect.append(" ").append("tbltax.taxid");
		sqlSelect.append(",").append("tbltax.description");
		sqlSelect.append(",").append("tbltax.amount");
		sqlSelect.append(",").append(" tbltax.taxtypeid");
		sqlSelect.append(",").append("tbltax.displayname");
		sqlSelect.append(",").append("tbltax.taxname");
		sqlSelect.append(" ");
		return sqlSelect.toString();
	}
		
	/**
	 * Bulk delete as a single statement. The collection, the joiner "or" and the key column
	 * tbltax.taxid from getFieldAlias go to getWithCondition, and its result becomes the where
	 * clause.
	 */
	protected Collection getDeleteSqls(Collection taxs)
	{
		Collection sqls = new Vector();
		String condition = null;		
		
		condition = getWithCondition(taxs,"or", getFieldAlias());
		sqls.add(new StringBuffer()			
		.append("delete from ")
		.append("tbltax")
		.append(" where ")
		.append(condition)
		.toString());
		
		return sqls;
	}
	
	/**
	 * Single-record overload keyed on taxid. The argument must be a TaxInfo, or the cast throws
	 * ClassCastException.
	 */
	protected Collection getDeleteSqls(Object taxsParam)
	{
		Collection sqls = new Vector();
		TaxInfo tax = null;
		
		tax =  (TaxInfo) taxsParam;
		sqls.add(new StringBuffer()
		.append("DELETE FROM tbltax ")
		.append(" WHERE (")
		.append("  taxid = " + str(tax.getTaxID()))
		
		.append(") ")
		.toString());
		
		return sqls;
	}

	/**
	 * Finds rows with the same name but a different id. For id X and name VAT, this matches every
	 * other VAT row but never row X itself, so a record is not counted as its own duplicate.
	 */
	private Collection getDuplicateTax(String taxID,String name)
	{
		Collection result = null;
		
		result = getCollectionWithCondition(
					" tbltax.taxid != " + str(taxID)
					+
					" and  tbltax.taxname = " + str(name)
															
									);
		
		return result;
	}
	
	protected String getFieldAlias()
	{
		return "tbltax.taxid";
	}
	
	protected String getFirstJoinForBaseSelectSql()
	{
		return super.getFirstJoinForBaseSelectSql();
	}
	
	/**
	 * The new key is set on the passed TaxInfo before the statement is built. The insert uses that
	 * key, and the caller's object carries it afterwards. The column list and the values follow
	 * the same order.
	 */
	protected Collection getInsertSqls(Object taxParam)
	{
		Collection sqls = new Vector();
		TaxInfo tax = null;
		
		tax = (TaxInfo) taxParam;
		tax.setTaxID(getNextPrimaryKey("tbltax",
            "taxid", "T", 3));
		sqls.add(new StringBuffer()
			.append("insert into tbltax (  taxid,description,amount, taxtypeid,displayname,taxname )")				
			.append(" values (")
			.append(str(tax.getTaxID()))
			.append(", ")
			.append(str(tax.getDescription()))
			.append(", ")
			.append(str(tax.getAmount()))
			.append(", ")
			.append(str(tax.getTaxTypeID()))
			.append(", ")
			.append(str(tax.getDisplayName()))
			.append(", ")
			.append(str(tax.getTaxName()))
			.append(" )")
			.toString());
		
		return sqls;
	}
	
	protected Object getKey(Object taxParam)
	{
		// Returns taxid, the same column getFieldAlias names for bulk deletes.
		return ((TaxInfo)taxParam).getTaxID();
	}
	
	protected String getLocationFilter()
	{
		return null;
	}
	
	protected Object getNewObject()
	{
		return new TaxInfo();
	}
	
	/**
	 * Matches any row with this name; used when the record has no id yet.
	 */
	private Collection getTaxByName(String name)
	{
		Collection result = null;
		
		result = getCollectionWithCondition(
					" tbltax.taxname = " + str(name)						
									);
		
		return result;
	}
	
	/**
	 * Sets every column except taxid. taxid only selects the row and is never changed by an
	 * update.
	 */
	protected Collection getUpdateSqls(Object taxsParam)
	{
		Collection sqls = new Vector();
		TaxInfo tax = null;
				
		tax = (TaxInfo) taxsParam;
		sqls.add(new StringBuffer()			
			.append("update  tbltax  set   ")
			.append("  description = " + str(tax.getDescription()))
			.append(", ")
			.append("  amount = " + str(tax.getAmount()))
			.append(", ")
			.append("  taxtypeid = " + str(tax.getTaxTypeID()))
			.append(", ")
			.append("  displayname = " + str(tax.getDisplayName()))
			.append(", ")
			.append("  taxname = " + str(tax.getTaxName()))
			.append(" WHERE (")
			.append("  taxid = " + str(tax.getTaxID()))
			.append(") ")
			.toString());
		
		return sqls;
	}
	
	public boolean isEntryExists(Object taxParam)
	{
		TaxInfo tax = null;
		
		tax = (TaxInfo) taxParam;		
		
		return isEntryExists(tax.getTaxID(),tax.getTaxName());
	}
	
	/**
	 * An id that is present and not "new" leads to a search for other rows with the same name. A
	 * null id, or "new" in any case with surrounding spaces, leads to a search for any row with
	 * that name. So ("new","VAT") is true if any VAT row exists, while ("X","VAT") is true only if
	 * a row other than X is named VAT.
	 */
	public boolean isEntryExists(String taxID,String name)
	{
		boolean isExists = false;
		Collection taxs = null;
		
		if(taxID != null && !taxID.trim().equalsIgnoreCase("new"))
		{
			taxs = getDuplicateTax(taxID,name);
		}
		else
		{
			taxs = getTaxByName(name);
		}
		
				
		// Either a null or an empty result counts as no clash.
		if(taxs != null && !taxs.isEmpty())
			isExists = true;
		
		return isExists;
	}
	
	protected Object makeObject(Object taxParam,Iterator itrValues)
	{
		TaxInfo tax = null;
		String taxID = null;
		String description = null;
		Number amount = null;
		String taxTypeID = null;
		String displayName = null;
		String taxName = null;
		
		tax = (TaxInfo)taxParam;
		// Values are read in select order. A column whose type differs from its cast throws
		// ClassCastException.
		taxID = (String)itrValues.next();
		description = (String)itrValues.next();
		amount = (Number)itrValues.next();
		taxTypeID = (String)itrValues.next();
		displayName = (String)itrValues.next();
		taxName = (String)itrValues.next();
		
		tax.setTaxID(taxID);
		tax.setDescription(description);
		// A null amount leaves the TaxInfo amount at whatever value the object already held.
		if(amount != null)
			tax.setAmount(amount.floatValue());
		tax.setTaxTypeID((String)taxTypeID);
		tax.setDisplayName((String)displayName);
		tax.setTaxName((String)taxName);
	
		return tax;
	}

}
