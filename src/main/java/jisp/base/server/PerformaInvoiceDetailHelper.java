/*
 * Maps proforma invoice line items between PerformaInvoiceDetailInfo objects and the tblpinvdetail
 * table for the DetailTranHelper base. It builds the column list that selects read, and makeObject
 * consumes result values in that same order, so the two must change together. Insert and update
 * SQL is built as text, with each value passed through str. Rows are keyed by the parent invoice
 * id the caller supplies plus the line's serialid. getDetail and setDetailInfo move the line
 * collection into and out of a parent PerformaInvoiceInfo and ignore any other object type.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import jisp.base.PerformaInvoiceDetailInfo;
import jisp.base.PerformaInvoiceInfo;

public class PerformaInvoiceDetailHelper extends DetailTranHelper {
  public  PerformaInvoiceDetailHelper(IServerContext a_sic) { super(a_sic); }
  /**
   * Selects read straight from the table; no join or filter is added here.
   */
  protected String getBaseSelectCondition() {
    String l_tblName = getTableName();
    StringBuffer l_sb = new StringBuffer(" from ");
    l_sb.append(l_tblName);

    return(l_sb.toString());
  }
  /**
   * The list opens with the key alias column from getFieldAlias, then the seventeen detail columns
   * from pinvoiceid to tax2. makeObject reads those seventeen in this exact order, so adding or
   * moving a column means editing both methods.
   */
  protected String getBaseSelectParams() {
    String l_tblName = getTableName();
    StringBuffer l_sb = new StringBuffer();
    l_sb.append(" ").append(getFieldAlias()).append(" , ")
        .append(l_tblName).append(".pinvoiceid, ")
        .append(" ").append(l_tblName).append(".serialid, ")
        .append(l_tblName).append(".description, ")
        .append(" ").append(l_tblName).append(".itemid, ")
        .append(l_tblName).append(".serviceid, ")
        .append(" ").append(l_tblName).append(".qty, ")
        .append(l_tblName).append(".price, ")
        .append(" ").append(l_tblName).append(".uomid, ")
        .append(l_tblName).append(".taxable, ")
        .append(" ").append(l_tblName).append(".amount, ")
        .append(l_tblName).append(".taxable2, ")
        .append(" ").append(l_tblName).append(".lastmodified, ")
        .append(l_tblName).append(".type, ")
        .append(" ").append(l_tblName).append(".remark, ")
        .append(" ").append(l_tblName).append(".fee, ")
        .append(" ").append(l_tblName).append(".tax1, ")
        .append(" ").append(l_tblName).append(".tax2 ");
    return(l_sb.toString());
  }
  /**
   * The condition is built on the parent key alias tblpinvdetail.pinvoiceid with " or " as the
   * joiner, so it matches lines by invoice rather than by serialid.
   */
  protected String getDeleteSql(Collection deleteObjects) {
    StringBuffer l_sb = new StringBuffer("delete from ");
    l_sb.append(getTableName()).append("  where ");
    l_sb.append(getWithCondition(deleteObjects, " or ", getFieldAlias()));
    return l_sb.toString();
  }

  /**
   * Returns null when the argument is not a PerformaInvoiceInfo; otherwise returns the invoice's
   * own line collection.
   */
  public Collection getDetail(Object a_object) {
    Collection coll = null;
    PerformaInvoiceInfo ind = getPerformaInvoiceInfo(a_object);
    if(ind != null)
      coll = ind.getPinvoiceDetails();
    return coll;
  }

  protected String getFieldAlias() {return "tblpinvdetail." + "pinvoiceid";}
  /**
   * keyValue is the parent invoice id and must be a String; it is written in place of whatever
   * pinvoiceid the line object holds. The column list and the value list share the same
   * seventeen-item order, so a column added to one must go at the same position in the other.
   */
  protected String getInsertSql(final Object keyValue, final Object newObject) {
    PerformaInvoiceDetailInfo ind = (PerformaInvoiceDetailInfo)newObject;
    String pinvoiceid = (String)keyValue;
    StringBuffer sb = new StringBuffer("insert into ");
    sb.append(getTableName()).append(" ( ").
     append(" pinvoiceid, ").append("serialid, ").append("description,").
     append("itemid,").append("serviceid,").append("qty, ").
     append("price,").append("uomid,").append("taxable,").
     append("amount, ").append("taxable2,").append("lastmodified,").
     append("type,").append("remark,").append("fee,").
     append("tax1,").append("tax2 ").
     append(" ) values (");
    sb.
    append(str(pinvoiceid)).append(", ").
    append(str(ind.getSerialid())).append(", ").
    append(str(ind.getDescription())).append(", ").
    append(str(ind.getItemid())).append(", ").
    append(str(ind.getServiceID())).append(", ").
    append(str(ind.getQty())).append(", ").
    append(str(ind.getPrice())).append(", ").
    append(str(ind.getUomid())).append(", ").
    append(str(ind.getTaxable())).append(", ").
    append(str(ind.getAmount())).append(", ").
    append(str(ind.getTaxable2())).append(", ").
    append(str(ind.getLastmodified())).append(", ").
    append(str(ind.getType())).append(", ").
    append(str(ind.getRemark())).append(", ").
    append(str(ind.getFee())).append(", ").
    append(str(ind.getTax1())).append(", ").
    append(str(ind.getTax2())).append(" )");
    debugln("\n\n<> Detail Insert Query : " + sb.toString());
    return sb.toString();
  }
  protected String getTableName() {return "tblpinvdetail";}
  /**
   * Rewrites every non-key column of one line, matched by parent invoice id and serialid.
   * pinvoiceid and serialid appear only in the where clause, so this statement cannot move a line
   * to another invoice or renumber it.
   */
  protected String getUpdateSql(final Object keyValue, final Object updateObject) {
    PerformaInvoiceDetailInfo ind = (PerformaInvoiceDetailInfo) updateObject;
    String pinvoiceid = (String)keyValue;
    StringBuffer sb = new StringBuffer("update  ");
    sb.append(getTableName()).append("  set   ").append(
      "  description = ").append(str(ind.getDescription())).append(", ").append(
      "  itemid = ").append(str(ind.getItemid())).append(", ").append(
      "  serviceid = ").append(str(ind.getServiceID())).append(", ").append(
      "  qty = ").append(str(ind.getQty())).append(", ").append(
      "  price = ").append(str(ind.getPrice())).append(", ").append(
      "  uomid = ").append(str(ind.getUomid())).append(", ").append(
      "  taxable = ").append(str(ind.getTaxable())).append(", ").append(
      "  amount = ").append(str(ind.getAmount())).append(", ").append(
      "  taxable2 = ").append(str(ind.getTaxable2())).append(", ").append(
      "  lastmodified = ").append(str(ind.getLastmodified())).append(", ").append(
      "  type = ").append(str(ind.getType())).append(", ").append(
      "  remark = ").append(str(ind.getRemark())).append(", ").append(
      "  fee = ").append(str(ind.getFee())).append(", ").append(
      "  tax1 = ").append(str(ind.getTax1())).append(", ").append(
      "  tax2 = ").append(str(ind.getTax2())).
      append(" where (").append(
      "  pinvoiceid = ").append(str(pinvoiceid)).append(" ").append(
      " and serialid = ").append(str(ind.getSerialid())).append(") ");
    return sb.toString();
  }

  /**
   * Fills the given object from the next seventeen result values. A null numeric value, or a null
   * taxable, taxable2 or type string, is skipped, so the object keeps the value it already had.
   * The other string columns and lastmodified are set even when null. serialid is trimmed, so
   * padding from the column is removed before the value is used as a key in getUpdateSql.
   */
  protected Object makeObject(Object a_object, Iterator a_result){
    PerformaInvoiceDetailInfo ind = (PerformaInvoiceDetailInfo)a_object;
    Number nbr = null;
    Date dt = null;
    String str = null;
    ind.setPinvoiceId((String)a_result.next());
    ind.setSerialid(((String)a_result.next()).trim());
    ind.setDescription((String)a_result.next());
    ind.setItemid((String)a_result.next());
    ind.setServiceID((String)a_result.next());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setQty(nbr.floatValue());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setPrice(nbr.floatValue());
    ind.setUomid((String)a_result.next());
    str = (String)a_result.next();
    if(str != null)
      ind.setTaxable(str);
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setAmount(nbr.floatValue());
    str = (String)a_result.next();
    if(str != null)
      ind.setTaxable2(str);
    dt = (Date)a_result.next();
    ind.setLastmodified(dt);
    str = (String)a_result.next();
    if(str != null)
      ind.setType(str);
    ind.setRemark((String)a_result.next());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setFee(nbr.floatValue());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setTax1(nbr.floatValue());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setTax2(nbr.floatValue());
    return ind;
  }

  protected Object getNewObject() {return new PerformaInvoiceDetailInfo();}

  /**
   * Narrowing cast that yields null instead of throwing for any other type; getDetail and
   * setDetailInfo rely on this.
   */
  protected PerformaInvoiceInfo getPerformaInvoiceInfo(Object a_object) {
    PerformaInvoiceInfo ind = null;
    if(a_object instanceof PerformaInvoiceInfo) {
      ind = (PerformaInvoiceInfo)a_object;
    }
    return ind;
  }

  /**
   * Replaces the invoice's line collection with a_detail; a non-invoice argument is silently
   * ignored.
   */
  public void setDetailInfo(Object a_object, Collection a_detail) {
    PerformaInvoiceInfo ind = getPerformaInvoiceInfo(a_object);
    if(ind != null)
      ind.setPinvoiceDetails(a_detail);
  }
}
