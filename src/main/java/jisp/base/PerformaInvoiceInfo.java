/*
 * Carries one proforma invoice as a serializable bean: customer and shipping fields, totals and
 * taxes as floats, staff, location and service references, and a collection of detail lines. No
 * method computes anything, so total, subtotal, taxes, taxes2 and discount are stored exactly as
 * set and nothing keeps them consistent with each other or with the lines. Every setter keeps the
 * reference it is given.
 */
package jisp.base;

import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * A proforma invoice (tblpinvoice) with its lines (PerformaInvoiceDetailInfo).
 */
public class PerformaInvoiceInfo implements java.io.Serializable {
	private String m_strPinvoiceId;
	private String m_strCustid;
	private String m_strShipname;
	private String m_strShipaddr1;
	private String m_strShipaddr2;
	private String m_strShipcity;
	private String m_strShipstate;
	private String m_strShipzip;
	private String m_strPhone;
	private String m_strShipcountry;
	/**
	 * Float like the other money fields, so about seven significant digits survive: 1234567.89 set
	 * here is stored as 1234567.875.
	 */
	private float m_fTotal;
	private Date m_dtInvdate;
	private String m_strTaxtype;
	private float m_fTaxes;
	/**
	 * A second tax amount stored apart from taxes; the bean never adds either into total or
	 * subtotal.
	 */
	private float m_fTaxes2;
	private float m_fSubtotal;
	private String m_strGuarantorid;
	/**
	 * Stored as set; nothing here applies the discount to subtotal or total.
	 */
	private float m_fDiscount;
	private String m_strStaffid;
	private Date m_dtLastmodified;
	/**
	 * A String here, while PaymentInfo keeps customer type as a char, so values passed between
	 * them need converting.
	 */
	private String m_strCustomertype;
	/**
	 * The total as text, set on its own, so it is not rewritten when setTotal changes the number.
	 */
	private String m_strWordtotal;
	private String m_strLocationid;
	private String m_strInvcomment;
	private String m_strServiceID;
	/**
	 * Starts as an empty Vector, so a new invoice reports no lines instead of null; only
	 * setPinvoiceDetails(null) makes the getter return null.
	 */
	private Collection m_colPinvoiceDetails = new Vector();

	public String getPinvoiceId() {
		return m_strPinvoiceId;
	}

	public void setPinvoiceId(String pinvoiceId) {
		m_strPinvoiceId = pinvoiceId;
	}

	public String getCustid() {
		return m_strCustid;
	}

	public void setCustid(String custid) {
		m_strCustid = custid;
	}

	public String getShipname() {
		return m_strShipname;
	}

	public void setShipname(String shipname) {
		m_strShipname = shipname;
	}

	public String getShipaddr1() {
		return m_strShipaddr1;
	}

	public void setShipaddr1(String shipaddr1) {
		m_strShipaddr1 = shipaddr1;
	}

	public String getShipaddr2() {
		return m_strShipaddr2;
	}

	public void setShipaddr2(String shipaddr2) {
		m_strShipaddr2 = shipaddr2;
	}

	public String getShipcity() {
		return m_strShipcity;
	}

	public void setShipcity(String shipcity) {
		m_strShipcity = shipcity;
	}

	public String getShipstate() {
		return m_strShipstate;
	}

	public void setShipstate(String shipstate) {
		m_strShipstate = shipstate;
	}

	public String getShipzip() {
		return m_strShipzip;
	}

	public void setShipzip(String shipzip) {
		m_strShipzip = shipzip;
	}

	public String getPhone() {
		return m_strPhone;
	}

	public void setPhone(String phone) {
		m_strPhone = phone;
	}

	public String getShipcountry() {
		return m_strShipcountry;
	}

	public void setShipcountry(String shipcountry) {
		m_strShipcountry = shipcountry;
	}

	public float getTotal() {
		return m_fTotal;
	}

	public void setTotal(float total) {
		m_fTotal = total;
	}

	public Date getInvdate() {
		return m_dtInvdate;
	}

	public void setInvdate(Date invdate) {
		m_dtInvdate = invdate;
	}

	public String getTaxtype() {
		return m_strTaxtype;
	}

	public void setTaxtype(String taxtype) {
		m_strTaxtype = taxtype;
	}

	public float getTaxes() {
		return m_fTaxes;
	}

	public void setTaxes(float taxes) {
		m_fTaxes = taxes;
	}

	public float getTaxes2() {
		return m_fTaxes2;
	}

	public void setTaxes2(float taxes2) {
		m_fTaxes2 = taxes2;
	}

	public float getSubtotal() {
		return m_fSubtotal;
	}

	public void setSubtotal(float subtotal) {
		m_fSubtotal = subtotal;
	}

	public String getGuarantorid() {
		return m_strGuarantorid;
	}

	public void setGuarantorid(String guarantorid) {
		m_strGuarantorid = guarantorid;
	}

	public float getDiscount() {
		return m_fDiscount;
	}

	public void setDiscount(float discount) {
		m_fDiscount = discount;
	}

	public String getStaffid() {
		return m_strStaffid;
	}

	public void setStaffid(String staffid) {
		m_strStaffid = staffid;
	}

	public Date getLastmodified() {
		return m_dtLastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		m_dtLastmodified = lastmodified;
	}

	public String getCustomertype() {
		return m_strCustomertype;
	}

	public void setCustomertype(String customertype) {
		m_strCustomertype = customertype;
	}

	public String getWordtotal() {
		return m_strWordtotal;
	}

	public void setWordtotal(String wordtotal) {
		m_strWordtotal = wordtotal;
	}

	public String getLocationid() {
		return m_strLocationid;
	}

	public void setLocationid(String locationid) {
		m_strLocationid = locationid;
	}

	public String getInvcomment() {
		return m_strInvcomment;
	}

	public void setInvcomment(String invcomment) {
		m_strInvcomment = invcomment;
	}

	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String serviceID) {
		m_strServiceID = serviceID;
	}

	/**
	 * Returns the held collection itself, so adding to it adds lines to this invoice and the
	 * caller shares it.
	 */
	public Collection getPinvoiceDetails() {
		return m_colPinvoiceDetails;
	}

	public void setPinvoiceDetails(Collection pinvoiceDetails) {
		m_colPinvoiceDetails = pinvoiceDetails;
	}
}
