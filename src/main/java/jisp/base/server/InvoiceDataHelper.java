/*
 * Reads and writes rows of tblinvoicedata and turns each row into an InvoiceData. Inserts get a
 * new key from getNextPrimaryKey and run inside a transaction. Queries build SQL text from a fixed
 * column list and a where clause, run it with fireSqlQuery, and map each row Vector to an
 * InvoiceData by column position, so the select lists and the two mapping methods must stay in the
 * same order. The customer and rate-group filters keep only rows with invdone='N'. Updates set the
 * invoice id and done flag, either for one row or for a list of rows in one transaction.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.InvoiceData;

public class InvoiceDataHelper extends JISPTranHelper
{
	/**
	 * Stays null until includePreviousBillingCycleRecords first reads the option successfully, and
	 * then holds that answer.
	 */
	private Boolean m_bIncludePreviousBillingCycleData = null;
public InvoiceDataHelper (IServerContext sctx)
{
	super (sctx);
}
/**
 * The key is set on iv before the SQL is built, so the insert includes it. The key stays on iv
 * even when the insert fails. endTransaction sits in finally, so it still runs with result -1 if
 * fireUpdate throws.
 */
public InvoiceData addInvoiceData (InvoiceData iv) 
{
	String invDataID = getNextPrimaryKey ("tblinvoicedata", "invoicedataid", "ID", 10);
	iv.setInvoiceDataID (invDataID);
	
	String sql = getInsertSql (iv);
	
	int result = -1;
	beginTransaction ();
	try
	{
		result = fireUpdate (sql);
	}
	finally
	{
		endTransaction (result);
	}
	if ( result >= 0 ) return iv;
	else return null;
}
protected Collection fireQueryAndMakeSumObject(String sql)
{
	fireSqlQuery (sql);
	debugln ( "TODO" );
	return null;
}
/**
 * makeMultipleInvoiceDataObject needs a non-null Vector of row Vectors from fireSqlQuery.
 */
protected Vector fireSqlAndMakeObject( String sql )
{
	Vector result = fireSqlQuery ( sql );
	return makeMultipleInvoiceDataObject ( result );
}
protected String getBaseSelectCondition()
{
	return " from tblinvoicedata ";
}
/**
 * Same column order that makeObject reads: id, customer, service, uom, invoice, qty, amount,
 * invdone, start, stop, rate group, remark.
 */
protected String getBaseSelectParams()
{
	return "invoicedataid,custid,serviceid,uomid,invoiceid,qty,amount,invdone,startbilltime,stopbilltime,rategroupid,remark ";
}
/**
 * getWithCondition gets the ids, "or" and the custid column, and its text follows the invdone
 * filter after "and".
 */
public Collection getCollectionByCustomerID (Collection custIDs)
{
	String condition = "tblinvoicedata.invdone='N' and ";
	condition += getWithCondition ( custIDs, "or", "tblinvoicedata.custid" );
	return getCollectionWithCondition ( condition );
}
/**
 * A row matches by its stop time only. When the option is off, stopbilltime must fall between
 * stTime and eTime. When it is on, the lower bound is dropped, so unbilled rows from earlier
 * cycles up to eTime are also returned. invoiceid must be null as well.
 */
public Collection getCollectionByCustomerIDDateWise (Collection customerIDs, Date stTime, Date eTime)
{
	String condition = "tblinvoicedata.invdone='N' and invoiceid is null and ";

	if ( ! includePreviousBillingCycleRecords() ) condition += "tblinvoicedata.stopbilltime >= " + str ( stTime ) + " and ";
	condition += " tblinvoicedata.stopbilltime <= " + str ( eTime ) + " and ";
	condition += getWithCondition ( customerIDs, "or", "tblinvoicedata.custid" );
	condition += " order by serviceid,startbilltime,stopbilltime,custid,rategroupid,uomid,remark";
	return getCollectionWithCondition ( condition );
}
public Collection getCollectionByRateGroupID (Collection rategroupIDs)
{
	String condition = "tblinvoicedata.invdone='N' and ";
	condition += getWithCondition ( rategroupIDs, "or", "tblinvoicedata.rategroupid" );
	return getCollectionWithCondition ( condition );
}
/**
 * Unlike the customer version, both ends of the row must lie inside the window (start at or after
 * stTime, stop at or before eTime), and invoiceid is not checked.
 */
public Collection getCollectionByRateGroupIDDateWise (Collection rategroupIDs, Date stTime, Date eTime)
{
	String condition = "tblinvoicedata.invdone='N' and ";
	condition += "tblinvoicedata.startbilltime >= " + str ( stTime ) + " and ";
	condition += "tblinvoicedata.stopbilltime <= " + str ( eTime ) + " and ";
	condition += getWithCondition ( rategroupIDs, "or", "tblinvoicedata.rategroupid" );
	return getCollectionWithCondition ( condition );
}
/**
 * The bounds arrive as text and are placed between quotes after escaping. For example, a'b becomes
 * 'a''b'. A null bound becomes the text null between the quotes.
 */
public Collection getCollectionDatewise(String stTime, String eTime)
{
	String condition = "tblinvoicedata.invdone='N' and ";
	condition += "tblinvoicedata.startbilltime >= '" + escapeQuotes ( stTime ) + "' and ";
	condition += "tblinvoicedata.stopbilltime <= '" + escapeQuotes ( eTime ) + "' ";
	
	return getCollectionWithCondition ( condition );
}
// Doubles single quotes so the value cannot end the SQL string literal.
private static String escapeQuotes (String value)
{
	if ( value == null ) return null;
	return value.replace ( "'", "''" );
}
protected String getFieldAlias()
{
	return "tblinvoicedata.invoicedataid";
}
/**
 * The values are appended in the insert column order, which differs from the select order. Each
 * value must stay paired with its column when either list changes.
 */
private String getInsertSql (InvoiceData iv)
{
	String invDataID = iv.getInvoiceDataID ();
	String invoiceID = iv.getInvoiceID ();
	String custID = iv.getCustID ();
	Date startBillTime = iv.getStartBillTime ();
	Date stopBillTime = iv.getStopBillTime ();
	String serviceID = iv.getServiceID ();
	String uomID = iv.getUomID ();
	float qty = iv.getQty ();
	float amount = iv.getAmount ();
	boolean invoiceDone = iv.isInvoiceDone ();
	String rategroupID = iv.getRateGroupID ();
	String remark = iv.getRemark ();
	
	StringBuffer sql = new StringBuffer ();
	sql.append ( "insert into tblinvoicedata ( invoicedataid, custid, startbilltime, stopbilltime, serviceid, qty, uomid, amount, invoiceid, invdone,rategroupid,remark ) values ( " );
	sql.append ( str ( invDataID ) ).append ( ", " );
	sql.append ( str ( custID ) ).append ( ", " );
	sql.append ( str ( startBillTime ) ).append ( ", " );
	sql.append ( str ( stopBillTime ) ).append ( ", " );
	sql.append ( str ( serviceID ) ).append ( ", " );
	sql.append ( str ( qty ) ).append ( ", " );
	sql.append ( str ( uomID ) ).append ( ", " );
	sql.append ( str ( amount ) ).append ( ", " );
	sql.append ( str ( invoiceID ) ).append ( ", " );
	sql.append ( str ( invoiceDone ) ).append ( ", " );
	sql.append ( str ( rategroupID ) ).append ( ", " );
	sql.append ( str ( remark ) ).append ( " ) " );
	return sql.toString ();
}
public Vector getInvoiceDataByDoneStatus (boolean doneStatus)
{
	String sql = getInvoiceDataByDoneStatusSql ( doneStatus );
	sql += getOrderByString ();
	return fireSqlAndMakeObject ( sql );
}
public Vector getInvoiceDataByDoneStatusService (boolean doneStatus, String serviceID)
{
	String sql = getInvoiceDataByDoneStatusSql ( doneStatus );
	// The service filter is added only for a non-null serviceID. It extends the where clause, so
	// it has to come before the order by.
	if ( serviceID != null )  sql += " and serviceid = " + str ( serviceID );
	sql += getOrderByString ();
	return fireSqlAndMakeObject ( sql );
}
/**
 * Returns SQL that ends in a where clause, so callers can add " and ..." terms or an order by.
 */
public String getInvoiceDataByDoneStatusSql (boolean doneStatus)
{
	StringBuffer sb = new StringBuffer ( makeInvoiceDataGetQueryBase () );
	sb.append ( " where invdone = " ).append ( str ( doneStatus ) );
	return sb.toString ();
}
public InvoiceData getInvoiceDataByInvDataID (String invoiceDataID)
{
	StringBuffer query = new StringBuffer ( makeInvoiceDataGetQueryBase () );
	query.append ( " where invoicedataid = " ).append ( str ( invoiceDataID ) );
	Vector result = fireSqlQuery ( query.toString () );
	// Only the first row is used. Null is returned when no row matches.
	if ( result != null && result.size () > 0 )
	{
		Vector v = (Vector) result.get ( 0 );
		return makeSingleInvoiceDataObject ( new InvoiceData (), v );
	}
	return null;
}
protected InvoiceData getInvoiceDataObject ()
{
	return new InvoiceData ();
}
protected Object getKey(Object obj)
{
	return ((InvoiceData)obj).getInvoiceDataID();
}
protected String getLocationFilter()
{
	return null;
}
protected Object getNewObject()
{
	return new InvoiceData ();
}
private String getOrderByString()
{
	return " order by serviceid,custid,rategroupid,uomid,remark ";
}
protected Collection getSumGroupByColumnAndCondition (Collection params, String colName, String condition)
{
	// The id-list condition and the extra condition are joined with " and " through addOperator.
	// The result becomes the where clause of the grouped sum query.
	String sql = getSumSelectSql ( colName, addOperator ( getWithCondition ( params, "or", colName ), condition, " and " ) );
	return fireQueryAndMakeSumObject ( sql );
}
public Collection getSumGroupByCustomer (Collection custIDs)
{
	return getSumGroupByColumnAndCondition ( custIDs, "custid", null );
}
protected String getSumSelectSql(String field)
{
	return getSumSelectSql ( field, null );
}
/**
 * For example, field custid with condition invdone = 'N' gives: select custid, sum(qty),
 * sum(amount) from tblinvoicedata where invdone = 'N' group by custid. A null condition leaves out
 * the where clause.
 */
protected String getSumSelectSql (String field, String condition)
{
	StringBuffer query = new StringBuffer ();
	query.append ( "select " ).append ( field ).append ( ", sum(qty), sum(amount) " );
	query.append ( " from tblinvoicedata " );
	if ( condition != null ) query.append ( " where " ).append ( condition );
	query.append ( " group by " ).append ( field );
	return query.toString ();
}
public Collection getUninvoicedSumGroupByCustomer(Collection custIDs)
{
	return getSumGroupByColumnAndCondition(custIDs,"custid","invdone = 'N'");
}
// The option is read once and cached for the lifetime of this helper.
protected boolean includePreviousBillingCycleRecords()
{
	// Only the value true, ignoring case and surrounding spaces, turns the option on. " TRUE "
	// gives true, and "yes" gives false. If reading the option throws, false is returned and
	// nothing is cached, so the next call reads it again.
	boolean bReturn = false;
	try
	{
		if ( m_bIncludePreviousBillingCycleData == null )
		{	
			OptionsHelper oHelper = new OptionsHelper(getServerContext());
			String sReturn = oHelper.getValueForKey( "INCLUDE_PREVIOUS_BILL_CYCLE_DATA" );
			if ( sReturn != null && sReturn.trim().equalsIgnoreCase("true"))
				bReturn = true;
				
			m_bIncludePreviousBillingCycleData = new Boolean ( bReturn );
		}
		else
			bReturn = m_bIncludePreviousBillingCycleData.booleanValue();
	}
	catch ( Exception e )
	{
		printStackTrace( e, AbstractBaseHelper.ERROR );
	}
	return bReturn;
}
	/**
	 * Code 1 carries the stored object with its new key. Code -1 carries the object that was
	 * passed in.
	 */
	public ResultObject insert (Object pObj)
	{
		InvoiceData iv = addInvoiceData((InvoiceData)pObj);

		if (iv != null)
		{
			return new ResultObject(1,iv);
		}
		else
		{
			return new ResultObject(-1,pObj);
		}

	}
	/**
	 * Columns 0 to 11 here are the indexes that makeSingleInvoiceDataObject reads.
	 */
	private String makeInvoiceDataGetQueryBase()
	{
		return "select invoicedataid,custid,serviceid,uomid,invoiceid,qty,amount,invdone,startbilltime,stopbilltime,rategroupid,remark  from tblinvoicedata ";
	}
	protected Vector makeMultipleInvoiceDataObject (Vector v)
	{
		Enumeration vEnum = v.elements ();
		Vector result = new Vector ();
		while ( vEnum.hasMoreElements () )
		{
			Vector v1 = (Vector) vEnum.nextElement ();
			// Each row fills a fresh object from getInvoiceDataObject, so a subclass that
			// overrides it controls the element type.
			result.addElement ( makeSingleInvoiceDataObject (getInvoiceDataObject(), v1 ) );
		}
		return result;
	}
	/**
	 * Consumes exactly twelve values from the iterator, in getBaseSelectParams order. Numeric
	 * columns may be any Number and are narrowed to float.
	 */
	protected Object makeObject(Object param,Iterator paramValues)
	{
		InvoiceData	obj	=	(InvoiceData) param;
		obj.setInvoiceDataID((String)paramValues.next());
		obj.setCustID((String)paramValues.next());
		obj.setServiceID((String)paramValues.next());
		obj.setUomID((String)paramValues.next());
		obj.setInvoiceID((String)paramValues.next());
		obj.setQty(((Number)paramValues.next()).floatValue());
		obj.setAmount(((Number)paramValues.next()).floatValue());
		obj.setInvoiceDone((paramValues.next().toString().equalsIgnoreCase("y")));
		obj.setStartBillTime((Date)paramValues.next());
		obj.setStopBillTime((Date)paramValues.next());
		obj.setRateGroupID((String)paramValues.next());
		obj.setRemark((String)paramValues.next());
		return obj;
  }
	protected InvoiceData makeSingleInvoiceDataObject(InvoiceData iv, Vector v )
	{
		iv.setInvoiceDataID ( (String)v.get ( 0 ) );
		iv.setCustID ( (String)v.get ( 1 ) );
		iv.setServiceID ( (String)v.get ( 2 ) );
		iv.setUomID ( (String)v.get ( 3 ) );
		iv.setInvoiceID ( (String)v.get ( 4 ) );
		iv.setQty ( ((Number)v.get ( 5 )).floatValue() );
		iv.setAmount ( ((Number)v.get ( 6 )).floatValue() );
		// Only "y" or "Y" marks the row as invoiced. Any other value counts as not done.
		iv.setInvoiceDone ( ( v.get ( 7 ).toString ().equalsIgnoreCase ( "y" ) ? true : false ) );
		iv.setStartBillTime ( (Date)v.get ( 8 ) );
		iv.setStopBillTime ( (Date)v.get ( 9 ) );
		iv.setRateGroupID ( (String)v.get ( 10 ) );
		iv.setRemark ( (String)v.get ( 11 ) );
		return iv;
	}
	/**
	 * Has no transaction of its own and returns fireUpdate's result unchanged. The list version
	 * calls it inside one transaction.
	 */
	public int updateInvoiceIdAndDoneStatus (String invDataID, String invoiceID, boolean doneStatus )
	{
		StringBuffer query = new StringBuffer ();
		query.append ( "update tblinvoicedata set invdone= " ).append ( str ( doneStatus ) );
		query.append ( ", invoiceid= " ).append ( str ( invoiceID ) );
		query.append ( " where invoicedataid = " ).append ( str ( invDataID ) );
		int result = -1;
		result = fireUpdate ( query.toString () );
		return result;
	}
	/**
	 * Stops at the first negative result and passes true to endTransaction only if every update
	 * returned a non-negative result. For example, with ids A, B, C where B returns -1, C is never
	 * updated, false is passed, and -1 is returned. An empty list returns 0 and passes true.
	 */
	public int updateInvoiceIdAndDoneStatus ( Vector invoiceDataIDs, String invoiceID,boolean doneStatus )
	{
		Enumeration IDEnum = invoiceDataIDs.elements ();
		int result = 0;
		boolean finalResult = false;
		beginTransaction();
		try
		{
			while ( IDEnum.hasMoreElements() && result >= 0 )
			{
				String invID = (String)IDEnum.nextElement ();
				result = updateInvoiceIdAndDoneStatus( invID, invoiceID, doneStatus );
				if ( result < 0 )
				{
					break;
				}
			}
			if ( result >= 0 )
				finalResult = true;
		}
		finally
		{
			endTransaction(finalResult);
		}
		debugln("Update invoice id done status is ....."+result);
		return result;
	} 

}
