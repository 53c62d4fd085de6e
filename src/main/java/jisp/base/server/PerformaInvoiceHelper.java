/*
 * Reads and writes proforma invoice headers in tblpinvoice for the JISPMasterTranHelper base, with
 * PerformaInvoiceDetailHelper attached as the handler for each invoice's lines. Full reads map the
 * 25 columns of getBaseSelectParams through makeObject, and view reads map four columns through
 * makeViewObject. Inserts draw a new key from the location's invoice prefix with P appended, and
 * write that key back onto the object before the SQL is built. A per-instance Hashtable caches
 * prefix lookups from OptionsHelper and is shared by getInvoicePrefix and getPInvoicePrefix.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.PerformaInvoiceInfo;
import jisp.base.PerformaInvoiceViewInfo;

public class PerformaInvoiceHelper extends JISPMasterTranHelper {
  public	PerformaInvoiceHelper(IServerContext a_sic) { super(a_sic); }

  // === Data Methods ===
  public Collection	getAllPerformaInvoices() {
    // Any exception from the base fetch is printed and replaced by an empty Vector, so callers get
    // no rows rather than an error.
    Collection l_result = null;
    try {
      l_result =  getAllDataCollection();
    } catch (Exception a_ex) {
      a_ex.printStackTrace();
      l_result =  new Vector();
    }
    return l_result;
  }

  protected String getBaseSelectCondition() {
	return " from tblpinvoice ";
  }

  /**
   * makeObject reads values in this order; the 25 columns must stay aligned with its next() calls.
   */
  protected String getBaseSelectParams() {
    return " tblpinvoice.pinvoiceid,"+
           "tblpinvoice.custid,"+
           "tblpinvoice.shipname,"+
           "tblpinvoice.shipaddr1, "+
           "tblpinvoice.shipaddr2,"+
           "tblpinvoice.shipcity,"+
           "tblpinvoice.shipstate,"+
           "tblpinvoice.shipzip, "+
           "tblpinvoice.phone,"+
           "tblpinvoice.shipcountry,"+
           "tblpinvoice.total,"+
           "tblpinvoice.pinvdate, "+
           "tblpinvoice.taxtype,"+
           "tblpinvoice.taxes,"+
           "tblpinvoice.taxes2,"+
           "tblpinvoice.subtotal, "+
           "tblpinvoice.guarantorid,"+
           "tblpinvoice.discount,"+
           "tblpinvoice.staffid,"+
           "tblpinvoice.lastmodified, "+
           "tblpinvoice.customertype,"+
           "tblpinvoice.wordtotal,"+
           "tblpinvoice.locationid,"+
           "tblpinvoice.pinvcomment, "+
           "tblpinvoice.serviceid";
  }

  /**
   * The cast alone decides the result. A Date or null is returned as is, while any other type
   * raises ClassCastException, which is logged and leaves a_default. Example: a String value with
   * default null yields null.
   */
  private Date getDateVal(Object a_object, Date a_default) {
    Date val = a_default;
    try	{
      val = (Date)a_object;
    } catch(Exception ex) {
      debugln("Object not Date: " + ex);
    }
    return val;
  }
  /**
   * Deletes only header rows, matched on tblpinvoice.pinvoiceid, and returns that one statement
   * wrapped in a collection.
   */
  protected Collection getDeleteSqls(Collection deleteObjects) {
    Collection coll = new Vector();
    StringBuffer sb = new StringBuffer();
    sb.append(" delete from tblpinvoice");
    sb.append(" where ").append(getWithCondition(deleteObjects, "or", getFieldAlias()));
    coll.add(sb.toString());
    return coll;
  }


  /**
   * Supplies the single detail helper, which handles invoice lines. The context passed in must
   * actually be an IServerContext, or the cast fails.
   */
  protected Collection getDetailHelper(IDBContext a_sic) {
    Vector vctHelpers = new Vector();
    vctHelpers.addElement(new PerformaInvoiceDetailHelper((IServerContext)a_sic));
    return vctHelpers;
  }

  protected String getFieldAlias() {return "tblpinvoice."+"pinvoiceid";}

  protected String getFirstJoinForBaseSelectSql() {
    return  " where ";
  }

  /**
   * A null value keeps a_default, and a Number is converted with floatValue. Any other type throws
   * ClassCastException, which is logged and also keeps a_default. Example: null with default 0.0f
   * gives 0.0f, and Integer 5 gives 5.0f.
   */
  private float getFloatVal(Object a_object, float a_default) {
    float val = a_default;
    try	{
      if(a_object != null)
        val = ((Number)a_object).floatValue();
    } catch(Exception ex) {
       debugln("Object not Number or is null: " + ex);
    }
    return val;
  }
  /**
   * The key is generated first and stored on the object through setPinvoiceId, so getKey returns
   * the new id afterwards and the same value goes into the values list. The column list and the
   * value list are in matching 25-item order.
   */
  protected Collection getInsertSqls(Object a_object) {
    PerformaInvoiceInfo ind = (PerformaInvoiceInfo)a_object;
    String tempKey = getNextPrimaryKey(getPInvoicePrefix(ind.getLocationid()));
    ind.setPinvoiceId(tempKey);
    StringBuffer sb = new StringBuffer();
    sb.append("insert into tblpinvoice").append(" ( ").append(
    " pinvoiceid, ").append(
    "custid,").append(
    "shipname,").append(
    "shipaddr1,").append(
    "shipaddr2, ").
    append("shipcity,").append(
    "shipstate,").append(
    "shipzip,").append(
    "phone, ").append(
    "shipcountry,").append(
    "total,").append(
    "pinvdate,").append(
    "taxtype, ").
    append("taxes,").append(
    "taxes2,").append(
    "subtotal,").append(
    "guarantorid, ").append(
    "discount,").append(
    "staffid,").
    append("lastmodified,").append(
    "customertype, ").append(
    "wordtotal,").append(
    "locationid,").append(
    "pinvcomment,").
    append("serviceid").append(
    " ) values (");
   
	sb.
     append(str(tempKey)).append(", ").append(
     str(ind.getCustid())).append(", ").append(
     str(ind.getShipname())).append(", ").append(
     str(ind.getShipaddr1())).append(", ").
     append(str(ind.getShipaddr2())).append(", ").append(
     str(ind.getShipcity())).append(", ").append(
     str(ind.getShipstate())).append(", ").append(
     str(ind.getShipzip())).append(", ").
     append(str(ind.getPhone())).append(", ").append(
     str(ind.getShipcountry())).append(", ").append(
     str(ind.getTotal())).append(", ").append(
     str(ind.getInvdate())).append(", ").
     append(str(ind.getTaxtype())).append(", ").append(
     str(ind.getTaxes())).append(", ").append(
     str(ind.getTaxes2())).append(", ").append(
     str(ind.getSubtotal())).append(", ").
     append(str(ind.getGuarantorid())).append(", ").append(
     str(ind.getDiscount())).append(", ").append(
     str(ind.getStaffid())).append(", ").append(
     str(ind.getLastmodified())).append(", ").
     append(str(ind.getCustomertype())).append(", ").append(
     str(ind.getWordtotal())).append(", ").append(
     str(ind.getLocationid())).append(", ").append(
     str(ind.getInvcomment())).append(", ").
     append(str(ind.getServiceID())).append(" )");
    Collection coll = new Vector();
    coll.add(sb.toString());
    return coll;
  }

   /**
    * Looks up a location's invoice prefix from the INVOICE_KEY option and caches results per key.
    * On the first call the map is only created, so that lookup always goes to OptionsHelper. A
    * null key reads the L00000 entry and is never cached, so every null call queries again.
    * Example: key L1 misses, reads INVOICE_KEY for L1 and stores it; the next L1 call returns the
    * stored value.
    */
   public String getInvoicePrefix(final String a_key) {
    String l_retStr = null;
            if(m_hInvoiceKey == null) {
                    m_hInvoiceKey = new Hashtable();
            } else if(a_key != null) {
                    l_retStr = (String) m_hInvoiceKey.get(a_key);
            }
            if(l_retStr == null) {
                    OptionsHelper helper = new OptionsHelper(getServerContext());
                    if(a_key != null) {
                            l_retStr = helper.getValueForKey("INVOICE_KEY", a_key);
                    } else {
                            l_retStr = helper.getValueForKey("INVOICE_KEY", "L00000");
                    }
                    if(a_key != null) {
					m_hInvoiceKey.put(a_key, l_retStr);
                 }
                }
                return l_retStr;
        }


  /**
   * Meaningful only once insert or load has set the id, since getInsertSqls generates the key.
   */
  protected Object getKey(Object a_object) {return ((PerformaInvoiceInfo)a_object).getPinvoiceId();}
  protected Object getNewObject() {return new PerformaInvoiceInfo();}
  protected Object getNewViewObject() {return new PerformaInvoiceViewInfo();}

		/**
		 * Passed with the table and column names to the base key generator for every new proforma
		 * id.
		 */
		private static final int
  KEY_LENGTH = 30;

  protected String getNextPrimaryKey(final String prefix) {
    return getNextPrimaryKey("tblpinvoice", "pinvoiceid", prefix, KEY_LENGTH);
  }
   // Invoice prefix of the location with "P" appended for proforma invoices
   protected String getPInvoicePrefix(final String a_key) {
    String l_retStr = null;
            if(m_hInvoiceKey == null) {
                    m_hInvoiceKey = new Hashtable();
            } else if(a_key != null) {
                    l_retStr = (String) m_hInvoiceKey.get(a_key);
            }
            if(l_retStr == null) {
                    OptionsHelper helper = new OptionsHelper(getServerContext());
                    if(a_key != null) {
                            l_retStr = helper.getValueForKey("INVOICE_KEY", a_key);
                    } else {
                            l_retStr = helper.getValueForKey("INVOICE_KEY", "L00000");
                    }
                    if(a_key != null) {
					m_hInvoiceKey.put(a_key, l_retStr);
                 }
                }
                l_retStr += "P";
                return l_retStr;
        }
        /**
         * Keyed by location id and holding raw INVOICE_KEY option values; created lazily by
         * whichever prefix method runs first and kept for the helper's lifetime.
         */
        private Hashtable m_hInvoiceKey =null;
  // === Data Methods ===
    public Collection getPerformaInvoiceByID(String pinvoiceid) {
           // Matches on the id as quoted by str and returns whatever collection the base query
           // yields for that condition.
           return getCollectionWithCondition(" pinvoiceid = " + str(pinvoiceid));
        }
  /**
   * Sets every header column except pinvoiceid, which is used only to pick the row, so this
   * statement cannot change an invoice's key.
   */
  protected Collection getUpdateSqls(Object a_object) {
    PerformaInvoiceInfo ind = (PerformaInvoiceInfo) a_object;
    StringBuffer sb = new StringBuffer("update  ");
    sb.append("tblpinvoice").append("  set   ").append(
      "  custid = ").append(str(ind.getCustid())).append(", ").append(
      "  shipname = ").append(str(ind.getShipname())).append(", ").append(
      "  shipaddr1 = ").append(str(ind.getShipaddr1())).append(", ").append(
      "  shipaddr2 = ").append(str(ind.getShipaddr2())).append(", ").append(
      "  shipcity = ").append(str(ind.getShipcity())).append(", ").append(
      "  shipstate = ").append(str(ind.getShipstate())).append(", ").append(
      "  shipzip = ").append(str(ind.getShipzip())).append(", ").append(
      "  phone = ").append(str(ind.getPhone())).append(", ").append(
      "  shipcountry = ").append(str(ind.getShipcountry())).append(", ").append(
      "  total = ").append(str(ind.getTotal())).append(", ").append(
      "  pinvdate = ").append(str(ind.getInvdate())).append(", ").append(
      "  taxtype = ").append(str(ind.getTaxtype())).append(", ").append(
      "  taxes = ").append(str(ind.getTaxes())).append(", ").append(
      "  taxes2 = ").append(str(ind.getTaxes2())).append(", ").append(
      "  subtotal = ").append(str(ind.getSubtotal())).append(", ").append(
      "  guarantorid = ").append(str(ind.getGuarantorid())).append(", ").append(
      "  discount = ").append(str(ind.getDiscount())).append(", ").append(
      "  staffid = ").append(str(ind.getStaffid())).append(", ").append(
      "  lastmodified = ").append(str(ind.getLastmodified())).append(", ").append(
      "  customertype = ").append(str(ind.getCustomertype())).append(", ").append(
      "  wordtotal = ").append(str(ind.getWordtotal())).append(", ").append(
      "  locationid = ").append(str(ind.getLocationid())).append(", ").append(
      "  pinvcomment = ").append(str(ind.getInvcomment())).append(", ").append(
      "  serviceid = ").append(str(ind.getServiceID())).
      append(" where (").append(
        "  pinvoiceid = ").append(str(ind.getPinvoiceId())).append(") ");

    Collection coll = new Vector();
    coll.add(sb.toString());
    return coll;
  }

  /**
   * makeViewObject reads these four columns in order: id, ship name, date and total.
   */
  protected String getViewBaseSelectParams() {
    return "tblpinvoice.pinvoiceid, " +
           "tblpinvoice.shipname, " +
           "tblpinvoice.pinvdate, " +
           "tblpinvoice.total";

  }

  /**
   * Reads the 25 select values in order. A null total, taxes, taxes2, subtotal, discount or
   * customertype is skipped, keeping the object's existing value. The other columns, including
   * both dates, are set even when null.
   */
  protected Object makeObject(Object a_object, Iterator a_result) {
    PerformaInvoiceInfo ind = (PerformaInvoiceInfo)a_object;
    Date dt = null;
    String str = null;
    Number nbr = null;

    ind.setPinvoiceId((String)a_result.next());
    ind.setCustid((String)a_result.next());
    ind.setShipname((String)a_result.next());
    ind.setShipaddr1((String)a_result.next());

    ind.setShipaddr2((String)a_result.next());
    ind.setShipcity((String)a_result.next());
    ind.setShipstate((String)a_result.next());
    ind.setShipzip((String)a_result.next());

    ind.setPhone((String)a_result.next());
    ind.setShipcountry((String)a_result.next());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setTotal(nbr.floatValue());
    ind.setInvdate((Date)a_result.next());
    ind.setTaxtype((String)a_result.next());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setTaxes(nbr.floatValue());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setTaxes2(nbr.floatValue());

    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setSubtotal(nbr.floatValue());
    ind.setGuarantorid((String)a_result.next());
    nbr = (Number)a_result.next();
    if(nbr != null)
      ind.setDiscount(nbr.floatValue());
    ind.setStaffid((String)a_result.next());
    ind.setLastmodified((Date)a_result.next());
    str = (String)a_result.next();
    if(str != null)
      ind.setCustomertype(str);
    ind.setWordtotal((String)a_result.next());
    ind.setLocationid((String)a_result.next());
    ind.setInvcomment((String)a_result.next());
    ind.setServiceID((String)a_result.next());
    return ind;
  }

  /**
   * Unlike makeObject, date and total go through tolerant converters rather than throwing: a
   * non-Date date becomes null, and a null or non-numeric total becomes 0.0f.
   */
  protected Object makeViewObject(Object a_object, Iterator a_result) {
    PerformaInvoiceViewInfo ind = (PerformaInvoiceViewInfo)a_object;
    ind.setInvoiceId((String)a_result.next());
    ind.setShipname((String)a_result.next());
    ind.setInvdate(getDateVal(a_result.next(), null));
    ind.setTotal(getFloatVal(a_result.next(), 0.0f));
    return ind;
  }

}
