/*
 * Builds and runs the SQL for invoice line rows in tblinvdetail, on top of the generic detail
 * helper it extends. The base class appears to call the protected hooks: getTableName,
 * getFieldAlias, the select, insert, update and delete SQL builders, getNewObject and makeObject.
 * It uses them to load, save and remove the lines of an Invoice, which are kept on the Invoice
 * through getDetail and setDetailInfo. The public methods run their own SQL for batch inserts,
 * lookup by invoice id, item usage checks and sales return quantities. All values enter the SQL
 * text through the inherited str and strComment helpers.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.Invoice;
import jisp.base.InvoiceDetail;
import jisp.base.SalesReturnDetailInfo;
import jisp.base.SalesReturnInfo;

public class InvoiceDetailHelper extends JISPDetailTranHelper
{
	public InvoiceDetailHelper(IServerContext context)
	{
		super(context);
	}

	/**
	 * Inserts each line within a single transaction and stops at the first insert that reports
	 * failure, returning -1, or returns 0 when all succeed. An empty vector opens and ends a
	 * transaction with success true and returns 0.
	 */
	public int addInvoiceDetail(Vector invoiceDetails)
	{
		Enumeration dataEnum = invoiceDetails.elements();
		int opResult = 0;
		boolean success = false;
		beginTransaction();
		try
		{
			while (dataEnum.hasMoreElements())
			{
				// The single-row overload returns null exactly when fireUpdate gave a negative
				// count, so that is the failure signal here.
				if (addInvoiceDetail((InvoiceDetail) dataEnum.nextElement()) == null)
				{
					opResult = -1;
					break;
				}
			}     

			// opResult can only be 0 or -1 at this point, so success is true only when no insert
			// failed.
			if(opResult >=0)
			{
				success = true;
			}
			return opResult;
		}

		finally
		{
			// Runs even if a cast or the update throws, ending the transaction with success still
			// false in that case.
			endTransaction(success);
		}
	}

	/**
	 * Opens no transaction of its own; the batch overload supplies one. Returns the same object it
	 * was given on success, so callers can chain on it.
	 */
	public InvoiceDetail addInvoiceDetail(InvoiceDetail invoiceDetail)
	{
		String sqlQuery = makeInvoiceDetailAddQuery(invoiceDetail) ;
		return fireUpdate(sqlQuery) < 0 ? null : invoiceDetail;
	}

	/**
	 * Holds only the FROM part; filtering is left to the caller's appended condition.
	 */
	protected String getBaseSelectCondition()
	{
		String tableName = getTableName();
		return new StringBuffer("")
					 .append(" from ")
					 .append(tableName)
					 .toString();
	}

	/**
	 * Columns from invoiceid through fee are listed in the same order makeObject reads them, so
	 * adding or moving a column here needs the matching change there.
	 */
	protected String getBaseSelectParams()
	{
		String tableName = getTableName();
		return new StringBuffer()
					 .append(" ")
					 .append(getFieldAlias())
					 .append(" , ")
					 .append(tableName)
					 .append(".invoiceid, ")
					 .append(" ")
					 .append(tableName)
					 .append(".serialid, ")
					 .append(tableName)
					 .append(".description, ")
					 .append(" ")
					 .append(tableName)
					 .append(".itemid, ")
					 .append(tableName)
					 .append(".serviceid, ")
					 .append(" ")
					 .append(tableName)
					 .append(".qty, ")
					 .append(tableName)
					 .append(".price, ")
					 .append(" ")
					 .append(tableName)
					 .append(".uomid, ")
					 .append(" ")
					 .append(tableName)
					 .append(".amount, ")
					 .append(" ")
					 .append(tableName)
					 .append(".lastmodified, ")
					 .append(tableName)
					 .append(".type, ")
					 .append(" ")
					 .append(tableName)
					 .append(".remark, ")
					 .append(tableName)
					 .append(".srqty, ")
					 .append(" ")
					 .append(tableName)
					 .append(".fee ")
					 .toString();
	}

	/**
	 * Removes every line belonging to any of the given invoice ids; getWithCondition joins one
	 * test per id on the invoiceid alias with " or ".
	 */
	protected String getDeleteSql(Collection colInVoiceIds)
	{
		String cond = getWithCondition(colInVoiceIds," or ",getFieldAlias());
		return new StringBuffer("")
					 .append("delete from ")
					 .append(getTableName())
					 .append(" where ")
					 .append(cond)
					 .toString();
	}


	/**
	 * Reads the lines already held on the Invoice object and runs no query; any argument that is
	 * not an Invoice gives null.
	 */
	public Collection getDetail(Object invoice)
	{
		Invoice invoiceObj = getInvoiceInfo(invoice);
		return invoiceObj != null ? invoiceObj.getInvoiceDetails() : null;
	}


	protected String getFieldAlias()
	{
		return "tblinvdetail.invoiceid";
	}

	/**
	 * componentKey is the owning invoice id and is cast to String, so it must be one. Values
	 * follow the column list one for one, and remark alone goes through strComment.
	 */
	protected String getInsertSql(Object componentKey, Object object)
	{
		String itemID = (String) componentKey;
		String tableName = getTableName();
		InvoiceDetail invDetail = (InvoiceDetail) object;

		return new StringBuffer("")
					 .append("insert into ")
					 .append(tableName)
					 .append(" ")
					 .append(" ( ")
					 .append(getFieldAlias())
					 .append(", ")
					 .append(" ")
					 .append(tableName)
					 .append(".serialid, ")
					 .append(" ")
					 .append(tableName)
					 .append(".description,")
					 .append(tableName)
					 .append(".itemid, ")
					 .append(" ")
					 .append(tableName)
					 .append(".serviceid, ")
					 .append(tableName)
					 .append(".qty, ")
					 .append(" ")
					 .append(tableName)
					 .append(".price, ")
					 .append(tableName)
					 .append(".uomid, ")
					 .append(tableName)
					 .append(".amount, ")
					 .append(tableName)
					 .append(".lastmodified, ")
					 .append(" ")
					 .append(tableName)
					 .append(".type, ")
					 .append(tableName)
					 .append(".remark, ")
					 .append(" ")
					 .append(tableName)
					 .append(".srqty, ")
					 .append(" ")
					 .append(tableName)
					 .append(".fee ")
					 .append(" ) values (")
					 .append(str(itemID))
					 .append(", ")
					 .append(str(invDetail.getSerialid()))
					 .append(", ")
					 .append(str(invDetail.getDescription()))
					 .append(", ")
					 .append(str(invDetail.getItemid()))
					 .append(", ")
					 .append(str(invDetail.getServiceID()))
					 .append(", ")
					 .append(str(invDetail.getQty()))
					 .append(", ")
					 .append(str(invDetail.getPrice()))
					 .append(", ")
					 .append(str(invDetail.getUomid()))
					 .append(", ")
					 .append(str(invDetail.getAmount()))
					 .append(", ")
					 .append(str(invDetail.getLastmodified()))
					 .append(", ")
					 .append(str(invDetail.getType()))
					 .append(", ")
					 .append(strComment(invDetail.getRemark()))
					 .append(", ")
					 .append(str(invDetail.getSrqty()))
					 .append(", ")
					 .append(str(invDetail.getFee()))
					 .append(" )")
					 .toString();
	}

	/**
	 * Only the first row returned is mapped, so for an invoice with several lines the rest are
	 * ignored. The result is null when there are no rows or the query gives null.
	 */
	public InvoiceDetail getInvoiceDetailsByInvoiceID(String invoiceID)
	{
		String sqlQuery = new StringBuffer()
											.append(makeInvoiceDetailGetQueryBase())
											.append(" where invoiceid=")
											.append(str(invoiceID))
											.toString();
		Vector records = fireSqlQuery(sqlQuery);
		if(records != null && records.size() > 0)
		{
			InvoiceDetail detail = new InvoiceDetail();
			prepareSingleInvoiceDetailObject(detail,(Vector)records.elementAt(0));
			return detail;
		}
		return null;
	}

	/**
	 * Acts as a type guard, so callers can pass any object and just test for null.
	 */
	protected Invoice getInvoiceInfo(Object invoice)
	{
		return (invoice instanceof Invoice) ? (Invoice) invoice : null;
	}

	/**
	 * Returns the subset of the given item ids that occur on at least one invoice line, one row
	 * per item because of the group by. When none occur, it returns null instead of an empty
	 * vector.
	 */
	public Vector getItemStatusforInvoiceDetails(Collection colItemIds)
	{
		String sql = new StringBuffer(" select itemid from tblinvdetail where ").append(getWithCondition(colItemIds," or ","tblinvdetail.itemid "))
								.append(" group by itemid ")
								.append(" having count(*) > 0").toString();
		Vector v =  fireSqlQuery(sql); 
		if(v != null && v.size() > 0)
		{
			return v;
		}
		else
		{
			return null;
		}
	}

	protected Object getNewObject()
	{
		return new InvoiceDetail();
	}

	protected String getTableName()
	{
		return "tblinvdetail";
	}

	/**
	 * Rewrites every non-key column of one line, found by invoice id (componentKey) and serialid.
	 * The serialid itself is never changed, so renumbering a line needs a delete and insert.
	 */
	protected String getUpdateSql(Object componentKey, Object object)
	{
		String itemID = (String) componentKey;
		String tableName = getTableName();
		InvoiceDetail invDetail = (InvoiceDetail) object;

		return new StringBuffer("")
					 .append("update  ")
					 .append(tableName)
					 .append(" set   ")
					 .append("  ")
					 .append(tableName)
					 .append(".description = ")
					 .append(str(invDetail.getDescription()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".itemid = ")
					 .append(str(invDetail.getItemid()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".serviceid = ")
					 .append(str(invDetail.getServiceID()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".qty = ")
					 .append(str(invDetail.getQty()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".price = ")
					 .append(str(invDetail.getPrice()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".uomid = ")
					 .append(str(invDetail.getUomid()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".amount = ")
					 .append(str(invDetail.getAmount()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".lastmodified = ")
					 .append(str(invDetail.getLastmodified()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".type = ")
					 .append(str(invDetail.getType()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".remark = ")
					 .append(strComment(invDetail.getRemark()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".srqty = ")
					 .append(str(invDetail.getSrqty()))
					 .append(", ")
					 .append("  ")
					 .append(tableName)
					 .append(".fee = ")
					 .append(str(invDetail.getFee()))
					 .append(" where (")
					 .append("  invoiceid = ")
					 .append(str(itemID))
					 .append("  and serialid = ")
					 .append(str(invDetail.getSerialid()))
					 .append(") ")
					 .toString();
	}

	/**
	 * Unlike getInsertSql, takes the invoice id from the detail itself and does not write
	 * lastmodified. Its columns come in a different order, matched by the values below.
	 */
	private String makeInvoiceDetailAddQuery(InvoiceDetail invoiceDetail )
	{
		return new StringBuffer()
			.append("insert into tblinvdetail (")
			.append("invoiceid")
			.append(",")       
			.append("serialid")
			.append(",")
			.append("description")
			.append(",")
			.append("itemid")
			.append(",")
			.append("type")
			.append(",")
			.append("remark")
			.append(",")
			.append("srqty")
			.append(",")
			.append("qty")
			.append(",")
			.append("price")
			.append(",")
			.append("amount")
			.append(",")
			.append("uomid")
			.append(",")
			.append("serviceid")
			.append(",")
			.append("fee").
			append(") values (")
			.append(str(invoiceDetail.getInvoiceid()))
			.append(",")
			.append(str(invoiceDetail.getSerialid()))
			.append(",")
			.append(str(invoiceDetail.getDescription()))
			.append(",")
			.append(str(invoiceDetail.getItemid()))
			.append(",")
			.append(str(invoiceDetail.getType()))
			.append(",")
			.append(strComment(invoiceDetail.getRemark()))
			.append(",")
			.append(str(invoiceDetail.getSrqty()))
			.append(",")
			.append(str(invoiceDetail.getQty()))
			.append(",")
			.append(str(invoiceDetail.getPrice()))
			.append(",")
			.append(str(invoiceDetail.getAmount()))
			.append(",")
			.append(str(invoiceDetail.getUomid()))
		    .append(", ")
		    .append(str(invoiceDetail.getServiceID()))
			.append(",")
			.append(str(invoiceDetail.getFee()))
			.append(")")
			.toString();
	}

	/**
	 * The column order fixes the indexes used by prepareSingleInvoiceDetailObject, from 0 for
	 * invoiceid to 13 for fee.
	 */
	private String makeInvoiceDetailGetQueryBase()
	{
		return "select invoiceid,serialid,description,itemid,type,remark,srqty,qty,price,lastmodified,amount,uomid,serviceid,fee from tblinvdetail ";
	}

	/**
	 * Consumes the iterator strictly in sequence, so the position of each call must match the
	 * select list. A null number or type skips its setter and leaves the field at whatever the
	 * fresh InvoiceDetail holds.
	 */
	protected Object makeObject(Object obj, Iterator valuesIter)
	{
		InvoiceDetail invDetails = (InvoiceDetail) obj;

		Number tmpNumber = null;
		String tmpString = null;

		invDetails.setInvoiceid((String) valuesIter.next());
		// serialid is trimmed and therefore must not be null here.
		invDetails.setSerialid((((String) valuesIter.next())).trim());
		invDetails.setDescription((String) valuesIter.next());
		invDetails.setItemid((String) valuesIter.next());
		invDetails.setServiceID((String) valuesIter.next());

		tmpNumber = (Number) valuesIter.next();
		if (tmpNumber != null)
		{
			invDetails.setQty(tmpNumber.floatValue());
		}

		tmpNumber = (Number) valuesIter.next();
		if (tmpNumber != null)
		{
			invDetails.setPrice(tmpNumber.floatValue());
		}

		invDetails.setUomid((String) valuesIter.next());

		tmpNumber = (Number) valuesIter.next();
		if (tmpNumber != null)
		{
			invDetails.setAmount(tmpNumber.floatValue());
		}

		invDetails.setLastmodified((Date) valuesIter.next());

		tmpString = (String) valuesIter.next();
		if (tmpString!= null)
		{
			invDetails.setType(tmpString);
		}

		invDetails.setRemark((String) valuesIter.next());

		tmpNumber = (Number) valuesIter.next();
		if (tmpNumber != null)
		{
			invDetails.setSrqty(tmpNumber.floatValue());
		}

		tmpNumber = (Number) valuesIter.next();
		if (tmpNumber != null)
		{
			invDetails.setFee(tmpNumber.floatValue());
		}

		return invDetails;
	}

	/**
	 * Maps a row from makeInvoiceDetailGetQueryBase by fixed index. Numeric columns are unboxed
	 * without a null check, so a null srqty, qty, price, amount or fee throws
	 * NullPointerException. serialid is not trimmed here, unlike in makeObject.
	 */
	protected InvoiceDetail prepareSingleInvoiceDetailObject(InvoiceDetail detail,Vector recordData)
	{
		detail.setInvoiceid((String) recordData.elementAt(0));
		detail.setSerialid((String) recordData.elementAt(1));
		detail.setDescription((String) recordData.elementAt(2));
		detail.setItemid((String) recordData.elementAt(3));
		detail.setType((String) recordData.elementAt(4));
		detail.setRemark((String) recordData.elementAt(5));
		detail.setSrqty(((Number) recordData.elementAt(6)).floatValue());
		detail.setQty(((Number) recordData.elementAt(7)).floatValue());
		detail.setPrice(((Number) recordData.elementAt(8)).floatValue());
		detail.setLastmodified((Date) recordData.elementAt(9));
		detail.setAmount(((Number) recordData.elementAt(10)).floatValue());
		detail.setUomid((String) recordData.elementAt(11));
		detail.setServiceID((String) recordData.elementAt(12));
		detail.setFee(((Number) recordData.elementAt(13)).floatValue());
		return detail;
	}

	/**
	 * The collection is cast to Vector, so it must be one; an info object that is not an Invoice
	 * is silently ignored.
	 */
	public void setDetailInfo(Object info, Collection detailInfos)
	{
		Invoice invoiceObj = getInvoiceInfo(info);
    if(invoiceObj != null)
    {
    	invoiceObj.setInvoiceDetails((Vector)detailInfos);
    }				     	
	}
	
	/**
	 * Adds each return line's quantity to srqty of the matching invoice line, matched by invoice
	 * id and invoice serial id. With srqty 2 and a return of 3, the row ends with srqty 5. A null
	 * or empty detail list runs no SQL and returns code 1. No transaction is opened here, so on
	 * the first negative count any earlier increments have already been issued, and that count is
	 * returned.
	 */
	public ResultObject updateSalesReturnQuantityForInvoice(SalesReturnInfo salesReturnInfo)
	{
		Vector salesReturnDetail = (Vector)salesReturnInfo.getSalesReturnDetails();
		if(salesReturnDetail != null && salesReturnDetail.size() > 0)
		{
			Iterator itr = salesReturnDetail.iterator();
			int updatedRecords;
			while(itr.hasNext())
			{
				SalesReturnDetailInfo detInfo = (SalesReturnDetailInfo)itr.next();
				// The return quantity is appended as a bare number, not through str, so the
				// database adds it arithmetically to the current srqty.
				String sql = new StringBuffer("  UPDATE tblinvdetail SET srqty = srqty +")
												.append(detInfo.getReturnQty())
												.append(" ")
												.append(		" WHERE invoiceid = ")
												.append(	 str(salesReturnInfo.getInvoiceId()))
												.append(" AND   serialid = ")
												.append(str(detInfo.getInvserialId())).toString();
				if((updatedRecords = fireUpdate(sql)) < 0)
				{
					return new ResultObject(updatedRecords,salesReturnInfo);
				}

			}
		}
		return new ResultObject(1,salesReturnInfo);
		
	}
}
