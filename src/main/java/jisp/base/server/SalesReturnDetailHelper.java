/*
 * Maps sales-return detail rows in tblsrdetail to SalesReturnDetailInfo objects and back, as the
 * detail side of a master/detail transaction helper. Reads select the columns listed in
 * getBaseSelectParams, and makeObject pulls values off an iterator in that same order from
 * serialid onward, so the two lists must change together. Writes build literal insert and update
 * statements with each value passed through str, and a row is addressed by the parent's
 * sales-return id plus serialid. getDetail and setDetailInfo move the detail collection on and off
 * the parent SalesReturnInfo, and updateSerialIdforInvoice patches invserialid for one item of a
 * return.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import jisp.base.SalesReturnDetailInfo;
import jisp.base.SalesReturnInfo;

public class SalesReturnDetailHelper extends JISPDetailTranHelper {
	public SalesReturnDetailHelper(IServerContext context) {
		super(context);
	}
	protected String getBaseSelectCondition() {
		return " from tblsrdetail ";
	}
	/**
	 * The order of these columns is the order makeObject reads them in; adding or moving a column
	 * here without the matching iter.next() shifts every later value and breaks the casts there.
	 */
	protected String getBaseSelectParams() {
		return " tblsrdetail.salesreturnid" +
			",tblsrdetail.serialid" +
			",tblsrdetail.description" +
			",tblsrdetail.itemid" +
			", tblsrdetail.serviceid" +
			",tblsrdetail.qty" +
			",tblsrdetail.price" +
			",tblsrdetail.uomid" +
			", tblsrdetail.taxable" +
			",tblsrdetail.amount" +
			",tblsrdetail.taxable2" +
			",tblsrdetail.lastmodified" +
			", tblsrdetail.type" +
			",tblsrdetail.remark" +
			",tblsrdetail.invserialid" +
			",tblsrdetail.fee" +
			", tblsrdetail.tax1" +
			",tblsrdetail.tax2";		
	}
	/**
	 * The where clause is built by getWithCondition from the given keys, joined with " or ",
	 * against the column named by getFieldAlias, so one statement removes the detail rows of every
	 * listed return.
	 */
	protected String getDeleteSql(Collection keys)	{
		return new StringBuffer("delete from tblsrdetail ").append(" where ")
			.append(this.getWithCondition(keys," or ",this.getFieldAlias())).toString();		
	}
	/**
	 * Returns null when parent is not a SalesReturnInfo (null included, since instanceof is false
	 * for null), otherwise whatever detail collection the parent holds.
	 */
	public Collection getDetail(Object parent)	{
		SalesReturnInfo info = this.getSalesReturnInfo(parent);
		Collection detail=null;
		if(info!=null)	{
			detail = info.getSalesReturnDetails();
		}
		return detail;
	}
	protected String getFieldAlias() {
		return "tblsrdetail.salesreturnid";
	}
	/**
	 * masterKey must be a String return id; the caller supplies it instead of reading it from the
	 * detail object. The values follow the column list position by position, with qty taken from
	 * getReturnQty and amount from getReturnAmount.
	 */
	protected String getInsertSql(Object masterKey, Object obj)	{
		StringBuffer buf=null;
		SalesReturnDetailInfo info=(SalesReturnDetailInfo) obj;
		String srId = (String)masterKey;
		String columns= " (  salesreturnid, serialid, description," +
		"itemid,serviceid,qty, price," +
		"uomid,taxable,amount, taxable2," +
		"lastmodified,type,remark, invserialid," +
		"fee,tax1,tax2  )";
		buf = new StringBuffer("insert into tblsrdetail").append(columns)
			.append(" values (")
			.append(this.str(srId)).append(", ")
			.append(this.str(info.getSerialId())).append(", ")
			.append(this.str(info.getDescription())).append(", ").append(this.str(info.getItemId())).append(", ")
			.append(this.str(info.getServiceId())).append(", ").append(this.str(info.getReturnQty())).append(", ")
			.append(this.str(info.getPrice())).append(", ").append(this.str(info.getUomId())).append(", ")
			.append(this.str(info.getTaxable())).append(", ").append(this.str(info.getReturnAmount())).append(", ")
			.append(this.str(info.getTaxable2())).append(", ").append(this.str(info.getLastmodified())).append(", ")
			.append(this.str(info.getType())).append(", ").append(this.str(info.getRemark())).append(", ")
		.append(this.str(info.getInvserialId())).append(", ").append(this.str(info.getFee())).append(", ")
			.append(this.str(info.getTax1())).append(", ").append(this.str(info.getTax2())).append(" )");
		return buf.toString();
	}
	protected Object getNewObject()	{
		return new SalesReturnDetailInfo();
	}
	protected SalesReturnInfo getSalesReturnInfo(Object masterObject) {	
		SalesReturnInfo info = null;
		if(masterObject instanceof SalesReturnInfo)	{
			info = (SalesReturnInfo) masterObject;
		}
		return info;
	}
	/**
	 * Only the row matching both the return id and this object's serialid is changed; neither key
	 * column is in the set list, so a detail row cannot be moved to another return or serial
	 * through this statement.
	 */
	protected String getUpdateSql(Object masterKey, Object obj)	{
		StringBuffer buf=null;
		SalesReturnDetailInfo info=(SalesReturnDetailInfo) obj;
		String condition= " (  salesreturnid = " +
		this.str((String)masterKey)+"  and serialid = " +
		this.str(info.getSerialId())+") ";
	buf = new StringBuffer("update ").append(" tblsrdetail  set " ).append("    description = ").
		append(this.str(info.getDescription())).append(", ").
		append("  itemid = ").append(this.str(info.getItemId())).append(", ").append("  serviceid = ")
		.append(this.str(info.getServiceId())).append(", ").append("  qty = ").append(this.str(info.getReturnQty())).append(", ").
		append("  price = ").append(this.str(info.getPrice())).append(", ").append("  uomid = ")
		.append(this.str(info.getUomId())).append(", ").append("  taxable = ").append(this.str(info.getTaxable())).append(", ").
		append("  amount = ").append(this.str(info.getReturnAmount())).append(", ").append("  taxable2 = ")
		.append(this.str(info.getTaxable2())).append(", ").append("  lastmodified = ").append(this.str(info.getLastmodified())).append(", ").
		append("  type = ").append(this.str(info.getType())).append(", ").append("  remark = ").append(this.str(info.getRemark())).append(", ").
		append("  invserialid = ").append(this.str(info.getInvserialId())).append(", ").append("  fee = ").append(this.str(info.getFee())).append(", ").
		append("  tax1 = ").append(this.str(info.getTax1())).append(", ").append("  tax2 = ").append(this.str(info.getTax2()))
		.append(" where").append(condition);
		return buf.toString();
	}
	/**
	 * Fills the passed object rather than creating one. A null numeric column leaves that field at
	 * whatever the object already held, and non-null numbers are narrowed to float, so a stored
	 * 12.345678901 arrives as roughly 12.345679.
	 */
	protected Object makeObject(Object obj, Iterator iter)	{
		SalesReturnDetailInfo info = (SalesReturnDetailInfo) obj;
		String serialId=null;
		String description=null;
		String itemId=null;
		String serviceId=null;
		Number qty=null;
		Number price=null;
		String uomId =null;
		String taxable =null;
		Number amount=null;
		String taxable2=null;
		Date lmd=null;
		String type =null;
		String remark =null;
		String invSerialId =null;
		Number fee=null;
		Number tax1=null;
		Number tax2=null;
		
		serialId=(String)iter.next();
		description=(String)iter.next();
		itemId=(String)iter.next();
		serviceId=(String)iter.next();
		qty=(Number)iter.next();
		if (qty != null)
		{
			info.setReturnQty(qty.floatValue());
		}
		price=(Number)iter.next();
		if (price != null)
		{
			info.setPrice(price.floatValue());
		}

		uomId=(String)iter.next();
		info.setUomId(uomId);
		taxable=(String)iter.next();
		if (taxable != null)
		{
			// Only the first character is kept, so a value "YES" stores 'Y'; an empty string would
			// make charAt(0) throw.
			info.setTaxable(taxable.charAt(0));
		}
		amount=(Number)iter.next();
		if (amount != null)
		{
			info.setReturnAmount(amount.floatValue());
		}
		taxable2=(String)iter.next();
		if (taxable2 != null)
		{
			info.setTaxable2(taxable2.charAt(0));
		}
		lmd=(Date)iter.next();
		type=(String)iter.next();
		if (type != null)
		{
			info.setType(type.charAt(0));
		}
		remark=(String)iter.next();
		invSerialId=(String)iter.next();
		fee=(Number)iter.next();
		if (fee != null)
		{
			info.setFee(fee.floatValue());
		}
		tax1=(Number)iter.next();
		if (tax1 != null)
		{
			info.setTax1(tax1.floatValue());
		}
		tax2=(Number)iter.next();
		if (tax2 != null)
		{
			info.setTax2(tax2.floatValue());
		}
		// The string and date fields are assigned after all reads, unconditionally, so nulls from
		// the row do overwrite these fields, unlike the numeric and char fields above.
		info.setSerialId(serialId);
		info.setDescription(description);
		info.setItemId(itemId);
		info.setServiceId(serviceId);
		info.setLastmodified(lmd);
		info.setRemark(remark);
		info.setInvserialId(invSerialId);
		return info;
	}
	/**
	 * A parent that is not a SalesReturnInfo is silently ignored and the collection is dropped.
	 */
	public void setDetailInfo(Object parent, Collection detail)	{
		SalesReturnInfo info = this.getSalesReturnInfo(parent);
		if(info!=null)	{
			info.setSalesReturnDetails(detail);
		}
	}
/**
 * 更新相應S單中的invserialId信息
 */
	public int updateSerialIdforInvoice(String srId, String itemId, String invSerialId){
			// The match is on return id and item id, not serialid, so when one item appears on
			// several lines of the same return every such line gets the same invserialid; the int
			// returned is whatever fireUpdate reports for the statement.
			StringBuffer buf = new StringBuffer("update ").append(" tblsrdetail  set " ).
					append("    invserialid = ").append(this.str(invSerialId)).append(" where (  salesreturnid = ")
				.append(this.str(srId)).append("  and itemid = ").append(this.str(itemId)).append(") "); 
			int i=this.fireUpdate(buf.toString());
			return i;
		}

	
}
