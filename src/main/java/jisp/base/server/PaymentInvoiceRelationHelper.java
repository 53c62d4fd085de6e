/*
 * Builds the SQL text for the tblpaymentinvoicerelation table and turns its result rows into
 * PaymentInvoiceRelationInfo objects, supplying the table-specific hooks that the inherited
 * JISPTranHelper code calls. The public lookups build an "or" condition over paymentid or
 * invoiceid with getWithCondition and pass it to getCollectionWithCondition. Deletion gathers
 * payment ids and hands them to the inherited delete. The column order in getBaseSelectParams must
 * match the order in which makeObject reads values, and paymentid serves as the key for deletes
 * and updates.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.PaymentInvoiceRelationInfo;

public class PaymentInvoiceRelationHelper extends JISPTranHelper
{
	public PaymentInvoiceRelationHelper(IServerContext server)
	{
		super(server);
	}

	// 按PaymentId删除对应的PaymentInvoiceRelation
	public ResultObject deletePaymentInvoiceRelationInfo(Collection paras)
	{
		// The count stays -1 when paras is null, so no delete is attempted.
		int deletecount = -1;
		if (paras != null)
		{
			Iterator iter = paras.iterator();
			PaymentInvoiceRelationInfo obj;
			Collection condition = new Vector();
			while ( iter.hasNext() )
			{
				// Every element must be a PaymentInvoiceRelationInfo, or the cast throws
				// ClassCastException. A payment id that repeats is added to the condition again.
				obj = (PaymentInvoiceRelationInfo)iter.next();
				condition.add(obj.getPaymentId());
			}
			deletecount = delete(condition);
		}
		return new ResultObject(deletecount, paras);
	}

	// 根据InvoiceId获取它对应的所有PaymentInfoId
	public Collection getAllPaymentIdByInvoiceId(Collection invoiceids)
	{
		Collection result = new Vector();
		PaymentInvoiceRelationInfo info;
		// Null or empty input returns the empty Vector without running a query.
		if(invoiceids != null && !invoiceids.isEmpty())
		{
			String cdt = getWithCondition(invoiceids, "or", "tblpaymentinvoicerelation.invoiceid");
			Collection infoDB = getCollectionWithCondition(cdt);
			
			if(infoDB != null && ! infoDB.isEmpty())
			{
				Iterator iter = infoDB.iterator();
			
				while ( iter.hasNext() )
				{
					info = (PaymentInvoiceRelationInfo)iter.next();
					// Only paymentid is kept, so two relation rows for the same payment give a
					// duplicate id in the result.
					result.add(info.getPaymentId());
				}
			}
		}
		return result;	
	}

	protected String getBaseSelectCondition()
	{
		StringBuffer sql = new StringBuffer(" from ");
    	sql.append("tblpaymentinvoicerelation");

    	return sql.toString();		
	}
	
	protected String getBaseSelectParams()
	{
		StringBuffer sql = new StringBuffer(" ");
    	
    	// The order paymentid, invoiceid, amount is the order in which makeObject reads each row.
    	sql.append("tblpaymentinvoicerelation").append(".")
  		.append("paymentid").append(",");
    	
	    sql.append("tblpaymentinvoicerelation").append(".")
		.append("invoiceid").append(",");
	    
	    sql.append("tblpaymentinvoicerelation").append(".")
		.append("amount").append(" ");
	    
    	return sql.toString();
	}	
	
	protected Collection getDeleteSqls(Collection paras)
	{
		StringBuffer sSql = null;
	    Collection sqls = new Vector();

	    sSql = new StringBuffer ("delete from ");
	    sSql.append("tblpaymentinvoicerelation")
		.append("  where ").append(getWithCondition(paras, "or", getFieldAlias()));
	    sqls.add(sSql.toString());

	    return sqls;
	}
	protected String getFieldAlias()
	{
		return "tblpaymentinvoicerelation" + "." + "paymentid";
	}
	
	protected Collection getInsertSqls(Object para)
	{
		PaymentInvoiceRelationInfo info = (PaymentInvoiceRelationInfo) para; 
	    StringBuffer sSql = new StringBuffer("insert into ");
	    sSql.append("tblpaymentinvoicerelation")
	      .append(" ( ")
	      .append(" ").append("paymentid").append(", ")
	      .append("invoiceid").append(",")
	      .append("amount").append(" ")
	      .append(") values (")
	      .append(str(info.getPaymentId())).append(", ")
	      .append(str(info.getInvoiceId())).append(", ")
	      .append(str(info.getAmount())).append(" ")
	      .append(")");
	    Collection sqls = new Vector();
	    sqls.add(sSql.toString());
	    return sqls;
	}
	protected Object getKey(Object para)
	{
		return ((PaymentInvoiceRelationInfo)para).getPaymentId();
	}
	
	protected String getLocationFilter()
	{
		return null;
	}
	protected Object getNewObject()
	{
		return new PaymentInvoiceRelationInfo();
	}
	public Collection getPaymentInvoiceRelationInfoByPaymentId(Collection paymentids)
	{
		// Unlike getAllPaymentIdByInvoiceId, this has no guard for a null or empty collection.
		String cdt = getWithCondition(paymentids, "or", "tblpaymentinvoicerelation.paymentid");
		return this.getCollectionWithCondition(cdt);
	}
	protected Collection getUpdateSqls(Object para)
	{
		PaymentInvoiceRelationInfo info = (PaymentInvoiceRelationInfo)para;
	    StringBuffer sSql = new StringBuffer("update ");

	    // The where clause matches on paymentid alone, so every row of that payment gets the same
	    // invoiceid and amount.
	    sSql.append(" ").append("tblpaymentinvoicerelation")
	    	.append(" ")
	    	.append( " set ")
	    
	      .append("    ")
	      .append("invoiceid")
	      .append(" = ")
	      .append(str(info.getInvoiceId()))
	      .append(", ")
	      
	      .append("  ")
	      .append("amount")
	      .append(" = ")
	      .append(str(info.getAmount()))
	      .append(" ")

	      
	      .append("where (")
	      
	      
	      .append("  ")
	      .append("paymentid")
	      .append(" = ")
	      .append(str(info.getPaymentId()))
	      .append(") ");

	    Collection sqls = new Vector();
	    sqls.add(sSql.toString());
	    return sqls;
	}
	protected Object makeObject(Object obj, Iterator iter)
	{
		PaymentInvoiceRelationInfo info = (PaymentInvoiceRelationInfo)obj;
	    Object tmp = null;
		
		//paymentid
		tmp = (Object)iter.next();
		// Each next() call must follow the select column order; a value that is not a String makes
		// the cast fail.
		info.setPaymentId((String)tmp);
		
		//invoiceid
		tmp = (Object)iter.next();
		info.setInvoiceId((String)tmp);
		
		//amount
		tmp = (Object)iter.next();
		
		// A null amount leaves the field at whatever the object already holds. Any Number is
		// accepted and narrowed to float.
		if ((tmp!=null) )
	    {
	      info.setAmount(((Number)tmp).floatValue());
	    }
		
		return info;
	}	
}
