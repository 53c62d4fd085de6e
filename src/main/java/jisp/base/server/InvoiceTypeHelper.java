/*
 * Maps invoice types onto tblinvoicetype for the transaction-helper parent. It supplies the select
 * column list and FROM clause, the SQL strings for insert, update and delete, and the code that
 * turns one result row into an InvoiceTypeInfo. Each write method casts its argument to
 * InvoiceTypeInfo and returns a one-element collection of SQL, passing every value through str()
 * before appending it. Rows are read back in the same column order as the select list: ID first,
 * then description.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.InvoiceTypeInfo;

public class InvoiceTypeHelper extends JISPTranHelper
{
	public InvoiceTypeHelper(RemoteReader accessor)
	{
		super(accessor);
	}

	public InvoiceTypeHelper(IServerContext context)
	{
		super(context);
	}
	protected String getBaseSelectCondition()
	{
		return new StringBuffer()
					 .append(" from tblinvoicetype")
					 .toString();
	}
	protected String getBaseSelectParams()
	{
		return new StringBuffer()
					 .append(" tblinvoicetype.invoicetypeid,tblinvoicetype.invoicetypedescription")
					 .toString();
	}
	/**
	 * Builds one DELETE matched on the invoice type ID alone; the description plays no part.
	 */
	protected Collection getDeleteSqls(Object obj)
	{
		Collection sqlQuery = new Vector();
		Object invoiceTypeID = null;
		InvoiceTypeInfo invoiceTypeInfo = (InvoiceTypeInfo) obj;
		sqlQuery.add(new StringBuffer()
					 .append("DELETE FROM tblinvoicetype ")
					 .append(" WHERE (")
					 .append("  invoicetypeid = ")
					 .append(str(invoiceTypeInfo.getInvoiceTypeID()))
					 .append(") ")
					 .toString());
		return sqlQuery;
	}
	protected String getFieldAlias()
	{
		return "tblinvoicetype.invoicetypeid";
	}

	protected String getFirstJoinForBaseSelectSql()
	{
		return super.getFirstJoinForBaseSelectSql();
	}

	protected Collection getInsertSqls(Object obj)
	{
		Collection sqlQuery = new Vector();
		Object invoiceTypeID = null;
		InvoiceTypeInfo invoiceTypeInfo = (InvoiceTypeInfo) obj;
		// The new key is written into the passed object before the SQL is built. The INSERT
		// therefore uses that ID, and the caller's object holds it afterwards.
		invoiceTypeInfo.setInvoiceTypeID(getNextPrimaryKey("tblinvoicetype","invoicetypeid","I",3));
		sqlQuery.add(
			new StringBuffer()
				.append("insert into tblinvoicetype (")
				.append("  invoicetypeid")
				.append(",invoicetypedescription")
				.append(" ) values (")
				.append(str(invoiceTypeInfo.getInvoiceTypeID()))
				.append(", ")
				.append(str(invoiceTypeInfo.getDescription()))
				.append(" )")
				.toString());

		return sqlQuery;
	}
	protected Object getKey(Object obj)
	{
		return ((InvoiceTypeInfo) obj).getInvoiceTypeID();
	}
	protected Object getNewObject()
	{
		return new InvoiceTypeInfo();
	}
	/**
	 * Only the description is set, and the ID serves solely as the WHERE match, so this statement
	 * cannot change an existing ID.
	 */
	protected Collection getUpdateSqls(Object obj)
	{
		Collection sqlQuery = new Vector();
		Object invoiceTypeID = null;
		InvoiceTypeInfo invoiceTypeInfo = (InvoiceTypeInfo) obj;
		sqlQuery.add(
			new StringBuffer()
				.append("update  tblinvoicetype ")
				.append(" set  ")
				.append(" ")
				.append("  invoicetypedescription = ")
				.append(str(invoiceTypeInfo.getDescription()))
				.append(" WHERE (")
				.append("  invoicetypeid = ")
				.append(str(invoiceTypeInfo.getInvoiceTypeID()))
				.append(") ")
				.toString());
		return sqlQuery;
	}
	protected Object makeObject(Object obj, Iterator iter)
	{
		InvoiceTypeInfo invoiceTypeInfo = (InvoiceTypeInfo) obj;
		Number number = null;
		Date date = null;
		String str = null;
		// These two reads must follow the column order in getBaseSelectParams. Reordering that
		// list without changing these lines would swap the ID and the description.
		invoiceTypeInfo.setInvoiceTypeID((String) iter.next());
		invoiceTypeInfo.setDescription((String) iter.next());
		return invoiceTypeInfo;
	}
}
