/*
 * Maps sales-return header rows in tblsrheader to SalesReturnInfo, and a four-column summary to
 * SalesReturnViewInfo, as the master side of a master/detail transaction helper. getDetailHelper
 * pairs it with a SalesReturnDetailHelper for the detail lines. Inserting first draws a new key
 * from getNextPrimaryKey and writes it onto the object, so the id is known before any statement is
 * returned; updates and deletes address the row by that id. Reads rely on getBaseSelectParams and
 * getViewBaseSelectParams listing columns in exactly the order makeObject and makeViewObject
 * consume them. The two lookup methods pass a single equality condition to
 * getCollectionWithCondition and return its collection.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.SalesReturnInfo;
import jisp.base.SalesReturnViewInfo;

public class SalesReturnHelper extends JISPMasterTranHelper {
	/**
	 * Ten, the same width that getInsertSqls passes as a literal to getNextPrimaryKey.
	 */
	private static final int KEY_LENGTH=10;
	public SalesReturnHelper(IServerContext context) {
		super(context);
	}
	protected String getBaseSelectCondition() {
		return " from tblsrheader ";
	}
	/**
	 * Column order here is the read order in makeObject, starting with salesreturnid; any change
	 * must be mirrored there.
	 */
	protected String getBaseSelectParams() {
		return " tblsrheader.salesreturnid"+
		",tblsrheader.custid"+
		",tblsrheader.shipname"+
		",tblsrheader.invoiceid"+
		", tblsrheader.shipaddr1"+
		",tblsrheader.shipaddr2"+
		",tblsrheader.shipcity"+
		",tblsrheader.shipstate"+
		", tblsrheader.shipzip"+
		",tblsrheader.phone"+
		",tblsrheader.shipcountry"+
		",tblsrheader.total"+
		", tblsrheader.srdate"+
		",tblsrheader.taxtype"+
		",tblsrheader.taxes"+
		",tblsrheader.taxes2"+
		", tblsrheader.subtotal"+
		",tblsrheader.guarantorid"+
		",tblsrheader.discount"+
		",tblsrheader.lastmodified"+
		", tblsrheader.customertype"+
		",tblsrheader.staffid"+
		",tblsrheader.wordtotal"+
		",tblsrheader.srcomment"+
		", tblsrheader.serviceid";
	}
	/**
	 * Deletes only the header row; the detail rows in tblsrdetail are handled through the detail
	 * helper's own delete statement.
	 */
	protected String getDeleteSql(Object obj)	{
		SalesReturnInfo info = (SalesReturnInfo)obj;
		return new StringBuffer("delete from tblsrheader ").append(" where (  salesreturnid = ").append(this.str(info.getSalesreturnId())).append(") ").toString();
	}
	/**
	 * Returns one detail helper. dbContext is cast to IServerContext, so passing any other
	 * IDBContext implementation throws ClassCastException here.
	 */
	protected Collection getDetailHelper(IDBContext dbContext)	{
		Vector v = new Vector();
		v.addElement(new SalesReturnDetailHelper((IServerContext)dbContext));
		return v;
	}
	protected String getFieldAlias()	{
		return "tblsrheader.salesreturnid";
	}
	/**
	 * getBaseSelectCondition stops at the table name with no where clause, so the first condition
	 * appended after it must begin with " where ".
	 */
	protected String getFirstJoinForBaseSelectSql() {
		return " where ";
	}
	protected Collection getInsertSqls(Object obj)	{
		SalesReturnInfo info = (SalesReturnInfo)obj;
		// The generated key is set on the object before the statement is built, so callers see the
		// new id on the same SalesReturnInfo and it also goes into the values list below.
		String key=this.getNextPrimaryKey("tblsrheader","salesreturnid","S",10);
		info.setSalesreturnId(key);
		String sql = "";
		String columns= " (  salesreturnid, custid,shipname,invoiceid,shipaddr1, shipaddr2,shipcity,shipstate,shipzip, phone" +
		",shipcountry,total,srdate, taxtype,taxes,taxes2,subtotal, guarantorid" +
		",discount,lastmodified,customertype, staffid,wordtotal,srcomment, serviceid )";
		sql = new StringBuffer("insert into tblsrheader").append(columns).append(" values (")
		.append(this.str(key)).append(", ").append(this.str(info.getCustId())).append(", ")
		.append(this.str(info.getShipName())).append(", ").append(this.str(info.getInvoiceId())).append(", ")
		.append(this.strComment(info.getShipAddr1())).append(", ").append(this.strComment(info.getShipAddr2())).append(", ")
		.append(this.str(info.getShipCity())).append(", ").append(this.str(info.getShipState())).append(", ")
		.append(this.str(info.getShipZip())).append(", ").append(this.str(info.getPhone())).append(", ")
		.append(this.str(info.getShipCountry())).append(", ").append(this.str(info.getTotal())).append(", ")
		.append(this.str(info.getSrDate())).append(", ").append(this.str(info.getTaxType())).append(", ")
		.append(this.str(info.getTaxes())).append(", ").append(this.str(info.getTaxes2())).append(", ")
		.append(this.str(info.getSubtotal())).append(", ")
		.append(this.str(info.getGuarantorId())).append(", ").append(this.str(info.getDiscount())).append(", ")
		.append(this.str(info.getLastmodified())).append(", ").append(this.str(info.getCustomerType())).append(", ")
		.append(this.str(info.getStaffId())).append(", ").append(this.str(info.getWordTotal())).append(", ")
		.append(this.strComment(info.getSrComment())).append(", ").append(this.str(info.getServiceId())).append(" )")
		.toString();
		// A collection is returned even though it holds one statement, so the caller can run all
		// of a master's statements uniformly.
		Collection sqls = new Vector();
		sqls.add(sql);
		return sqls;
	}
	protected Object getKey(Object obj)	{
		return ((SalesReturnInfo)obj).getSalesreturnId();
	}
	protected Object getNewObject()	{
		return new SalesReturnInfo();
	}
	protected Object getNewViewObject() {
		return new SalesReturnViewInfo();
	}
	/**
	 * The condition uses the unqualified column name; the result is a collection, empty or holding
	 * the matching header.
	 */
	public Collection getSalesReturnByID(String srId){
		String condition= " salesreturnid = " +this.str(srId);
		Collection searchRes = this.getCollectionWithCondition(condition);
		return searchRes;
	}
	/**
	 * Several returns may share one invoice, so this can yield more than one SalesReturnInfo.
	 */
	public Collection getSalesReturnForInvoice(String invoiceId){
		String condition= " invoiceid = " +this.str(invoiceId);
		Collection searchRes = this.getCollectionWithCondition(condition);
		return searchRes;
	}
	/**
	 * Every column except salesreturnid is overwritten from the object, including nulls and float
	 * defaults, so a partly filled object will blank out stored values.
	 */
	protected Collection getUpdateSqls(Object obj)	{
		SalesReturnInfo info = (SalesReturnInfo)obj;
		String sql = null;
		String condition= " (  salesreturnid = " +
			this.str(info.getSalesreturnId())+") ";
		sql = new StringBuffer("update ").append(" tblsrheader  set " ).append("    custid = ").
			append(this.str(info.getCustId())).append(", ").
			append("  shipname = ").append(this.str(info.getShipName())).append(", ").
			append("  invoiceid = ").append(this.str(info.getInvoiceId())).append(", ").
			append("  shipaddr1 = ").append(this.strComment(info.getShipAddr1())).append(", ").
			append("  shipaddr2 = ").append(this.strComment(info.getShipAddr2())).append(", ").
			append("  shipcity = ").append(this.str(info.getShipCity())).append(", ").
			append("  shipstate = ").append(this.str(info.getShipState())).append(", ").
			append("  shipzip = ").append(this.str(info.getShipZip())).append(", ").
			append("  phone = ").append(this.str(info.getPhone())).append(", ").
			append("  shipcountry = ").append(this.str(info.getShipCountry())).append(", ").
			append("  total = ").append(this.str(info.getTotal())).append(", ").
			append("  srdate = ").append(this.str(info.getSrDate())).append(", ").
			append("  taxtype = ").append(this.str(info.getTaxType())).append(", ").
			append("  taxes = ").append(this.str(info.getTaxes())).append(", ").
			append("  taxes2 = ").append(this.str(info.getTaxes2())).append(", ").

			append("  subtotal = ").append(this.str(info.getSubtotal())).append(", ").
			append("  guarantorid = ").append(this.str(info.getGuarantorId())).append(", ").
			append("  discount = ").append(this.str(info.getDiscount())).append(", ").
			append("  lastmodified = ").append(this.str(info.getLastmodified())).append(", ").
			append("  customertype = ").append(this.str(info.getCustomerType())).append(", ").
			append("  staffid = ").append(this.str(info.getStaffId())).append(", ").
			append("  wordtotal = ").append(this.str(info.getWordTotal())).append(", ").
			append("  srcomment = ").append(this.strComment(info.getSrComment())).append(", ").
			append("  serviceid = ").append(this.str(info.getServiceId())).
			append(" where").append(condition).toString();
		Collection sqls = new Vector();
		sqls.add(sql);

		return sqls;
	}
	/**
	 * Must stay in step with makeViewObject, which reads id, ship name, date and total in this
	 * order.
	 */
	protected String getViewBaseSelectParams() {
		return " tblsrheader.salesreturnid" +
				", tblsrheader.shipname" +
				", tblsrheader.srdate" +
				", tblsrheader.total";
	}
	/**
	 * Fills the given object in select order. Numeric columns are narrowed to float and set only
	 * when non-null, leaving the object's existing value otherwise; string and date fields are
	 * assigned at the end regardless of null.
	 */
	protected Object makeObject(Object obj, Iterator iter)	{
		SalesReturnInfo info = (SalesReturnInfo)obj;

		String srId=null;
		String custId=null;
		String shipName=null;
		String invoiceId=null;
		String shipAddr1=null;
		String shipAddr2=null;
		String shipCity=null;
		String shipState=null;
		String shipZip=null;
		String phone=null;
		String shipCountry=null;
		Number total=null;
		Date crDate=null;
		String taxType=null;
		Number taxes=null;
		Number taxes2=null;
		Number subtotal=null;
		String guarantorId=null;
		Number discount=null;
		Date lmd=null;
		String customerType=null;
		String staffId=null;
		String wordTotal=null;
		String srComment=null;
		String serviceId=null;

		srId=(String)iter.next();
		custId=(String)iter.next();
		shipName=(String)iter.next();
		invoiceId=(String)iter.next();
		shipAddr1=(String)iter.next();
		shipAddr2=(String)iter.next();
		shipCity=(String)iter.next();
		shipState=(String)iter.next();
		shipZip=(String)iter.next();
		phone=(String)iter.next();
		shipCountry=(String)iter.next();
		total=(Number)iter.next();
		if (total != null)
		{
			info.setTotal(total.floatValue());
		}
		// The srdate column is read into crDate and stored with setSrDate further down.
		crDate=(Date)iter.next();
		taxType=(String)iter.next();
		taxes=(Number)iter.next();
		if (taxes != null)
		{
			info.setTaxes(taxes.floatValue());
		}
		taxes2=(Number)iter.next();
		if (taxes2 != null)
		{
			info.setTaxes2(taxes2.floatValue());
		}
		subtotal=(Number)iter.next();
		if (subtotal != null)
		{
			info.setSubtotal(subtotal.floatValue());
		}
		guarantorId=(String)iter.next();
		discount=(Number)iter.next();
		if (discount != null)
		{
			info.setDiscount(discount.floatValue());
		}
		lmd=(Date)iter.next();
		customerType=(String)iter.next();
		if (customerType != null)
		{
			// Keeps only the first character; a value "R" stores 'R', while an empty string would
			// make charAt(0) throw.
			info.setCustomerType(customerType.charAt(0));
		}
		staffId=(String)iter.next();
		wordTotal=(String)iter.next();
		srComment=(String)iter.next();
		serviceId=(String)iter.next();
		info.setSalesreturnId(srId);
		info.setCustId(custId);
		info.setShipName(shipName);
		info.setInvoiceId(invoiceId);
		info.setShipAddr1(shipAddr1);
		info.setShipAddr2(shipAddr2);
		info.setShipCity(shipCity);
		info.setShipState(shipState);
		info.setShipZip(shipZip);
		info.setPhone(phone);
		info.setShipCountry(shipCountry);
		info.setSrDate(crDate);
		info.setTaxType(taxType);
		info.setGuarantorId(guarantorId);
		info.setLastmodified(lmd);
		info.setStaffId(staffId);
		info.setWordTotal(wordTotal);
		info.setSrComment(srComment);
		info.setServiceId(serviceId);
		return info;
	}
	/**
	 * A null total leaves the view object's total unchanged, while id, ship name and date are
	 * always assigned, even when null.
	 */
	protected Object makeViewObject(Object obj, Iterator iter) {
		SalesReturnViewInfo info = (SalesReturnViewInfo) obj;
		String srId = (String)iter.next();
		String shipName = (String)iter.next();
		Date itsSrDate = (Date)iter.next();
		Number itsSrTotal = (Number)iter.next();

		info.setSalesReturnId(srId);
		info.setShipName(shipName);
		info.setSrDate(itsSrDate);
		if (itsSrTotal != null)
		{
			info.setTotal(itsSrTotal.floatValue());
		}
		return info;
	}
}
