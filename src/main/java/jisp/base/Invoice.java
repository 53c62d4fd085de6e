/*
 * Holds one invoice's header fields and its lines, kept in a Vector of InvoiceDetail, and works
 * out the subtotal and total from those lines. setInvoiceid copies the id onto every line held at
 * that moment, so the header and its lines share one invoice id. Lines added afterwards through
 * addInvoiceDetail or setInvoiceDetails keep whatever id they carry until setInvoiceid runs again.
 * calculateTotal reads the discount and both tax amounts, so they must be set before it is called
 * for the total to include them.
 */
package jisp.base;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * An invoice (tblinvoice) with its lines (InvoiceDetail, tblinvdetail).
 * invoiceType is the invoice type id (I01 manual, I02 auto generated, I03 registration, I04 debit note).
 */
public class Invoice implements java.io.Serializable {
	/** columns of tblinvoice an invoice is read from */
	private static final int ELEMENT_COUNT = 29;

	/**
	 * Copied onto every held line by setInvoiceid; null until set.
	 */
	private String m_strInvoiceid;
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
	 * The money fields are float, so a double passed to one of the overloaded setters is narrowed
	 * and may lose precision.
	 */
	private float m_fTotal;
	private Date m_dtInvdate;
	private float m_fTaxes;
	private float m_fTaxes2;
	private float m_fSubtotal;
	private float m_fDiscount;
	private float m_fPaid;
	private Date m_dtLastmodified;
	private String m_strStaffid;
	private String m_strCustomertype;
	private String m_strWordtotal;
	private String m_strInvcomment;
	private String m_strServiceID;
	private String m_strInvoiceType;
	private Date m_dtDueDate;
	private float m_fPreviousUnpaidAmount;
	private float m_fTotalDueAmount;
	private String m_strAcctID;
	private String m_strAreaID;
	private String m_strLocationid;
	private String m_strGuarantorid;
	/**
	 * A char, so an unset guarantor type is the zero char rather than null.
	 */
	private char m_cGuarantorType;
	/**
	 * Both tax rates are kept as double and are not read by calculateTotal, which uses only the
	 * tax amounts m_fTaxes and m_fTaxes2.
	 */
	private double m_dTaxrate;
	private double m_dTaxrate2;
	private String m_strTaxtype;
	private String m_strBatchid;
	private int m_iPrintcount;
	private String m_strPrintlock;
	/**
	 * Created up front so that addInvoiceDetail and calculateTotal work on a new invoice;
	 * setInvoiceDetails can still replace it with null.
	 */
	private Vector m_vInvoiceDetails = new Vector();

	public String getInvoiceid() {
		return m_strInvoiceid;
	}

	/**
	 * Sets the invoice id, which its lines take too (InvoiceHelper.addInvoice and
	 * CDHelper.allocateCDToInvoice write a line with the line's own invoice id).
	 */
	public void setInvoiceid(String invoiceid) {
		m_strInvoiceid = invoiceid;
		// The list can be null after setInvoiceDetails(null), so it is checked before the loop.
		if (m_vInvoiceDetails != null) {
			for (Iterator it = m_vInvoiceDetails.iterator(); it.hasNext();) {
				InvoiceDetail detail = (InvoiceDetail) it.next();
				// Null entries are skipped, so one empty slot does not stop the other lines from
				// getting the id.
				if (detail != null) {
					detail.setInvoiceid(invoiceid);
				}
			}
		}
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

	/**
	 * Narrowing cast: for example, the double 0.1 becomes the nearest float, about 0.100000001.
	 */
	public void setTotal(double total) {
		m_fTotal = (float) total;
	}

	public Date getInvdate() {
		return m_dtInvdate;
	}

	public void setInvdate(Date invdate) {
		m_dtInvdate = invdate;
	}

	public float getTaxes() {
		return m_fTaxes;
	}

	public void setTaxes(float taxes) {
		m_fTaxes = taxes;
	}

	public void setTaxes(double taxes) {
		m_fTaxes = (float) taxes;
	}

	public float getTaxes2() {
		return m_fTaxes2;
	}

	public void setTaxes2(float taxes2) {
		m_fTaxes2 = taxes2;
	}

	public void setTaxes2(double taxes2) {
		m_fTaxes2 = (float) taxes2;
	}

	public float getSubtotal() {
		return m_fSubtotal;
	}

	public void setSubtotal(float subtotal) {
		m_fSubtotal = subtotal;
	}

	public void setSubtotal(double subtotal) {
		m_fSubtotal = (float) subtotal;
	}

	public float getDiscount() {
		return m_fDiscount;
	}

	public void setDiscount(float discount) {
		m_fDiscount = discount;
	}

	public void setDiscount(double discount) {
		m_fDiscount = (float) discount;
	}

	public float getPaid() {
		return m_fPaid;
	}

	public void setPaid(float paid) {
		m_fPaid = paid;
	}

	public void setPaid(double paid) {
		m_fPaid = (float) paid;
	}

	public Date getLastmodified() {
		return m_dtLastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		m_dtLastmodified = lastmodified;
	}

	public String getStaffid() {
		return m_strStaffid;
	}

	public void setStaffid(String staffid) {
		m_strStaffid = staffid;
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

	public String getInvoiceType() {
		return m_strInvoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		m_strInvoiceType = invoiceType;
	}

	public Date getDueDate() {
		return m_dtDueDate;
	}

	public void setDueDate(Date dueDate) {
		m_dtDueDate = dueDate;
	}

	public float getPreviousUnpaidAmount() {
		return m_fPreviousUnpaidAmount;
	}

	public void setPreviousUnpaidAmount(float previousUnpaidAmount) {
		m_fPreviousUnpaidAmount = previousUnpaidAmount;
	}

	public float getTotalDueAmount() {
		return m_fTotalDueAmount;
	}

	public void setTotalDueAmount(float totalDueAmount) {
		m_fTotalDueAmount = totalDueAmount;
	}

	public String getAcctID() {
		return m_strAcctID;
	}

	public void setAcctID(String acctID) {
		m_strAcctID = acctID;
	}

	public String getAreaID() {
		return m_strAreaID;
	}

	public void setAreaID(String areaID) {
		m_strAreaID = areaID;
	}

	public String getLocationid() {
		return m_strLocationid;
	}

	public void setLocationid(String locationid) {
		m_strLocationid = locationid;
	}

	public String getGuarantorid() {
		return m_strGuarantorid;
	}

	public void setGuarantorid(String guarantorid) {
		m_strGuarantorid = guarantorid;
	}

	public char getGuarantorType() {
		return m_cGuarantorType;
	}

	public void setGuarantorType(char guarantorType) {
		m_cGuarantorType = guarantorType;
	}

	public double getTaxrate() {
		return m_dTaxrate;
	}

	public void setTaxrate(double taxrate) {
		m_dTaxrate = taxrate;
	}

	public double getTaxrate2() {
		return m_dTaxrate2;
	}

	public void setTaxrate2(double taxrate2) {
		m_dTaxrate2 = taxrate2;
	}

	public String getTaxtype() {
		return m_strTaxtype;
	}

	public void setTaxtype(String taxtype) {
		m_strTaxtype = taxtype;
	}

	public String getBatchid() {
		return m_strBatchid;
	}

	public void setBatchid(String batchid) {
		m_strBatchid = batchid;
	}

	public int getPrintcount() {
		return m_iPrintcount;
	}

	public void setPrintcount(int printcount) {
		m_iPrintcount = printcount;
	}

	public String getPrintlock() {
		return m_strPrintlock;
	}

	public void setPrintlock(String printlock) {
		m_strPrintlock = printlock;
	}

	/**
	 * Returns the held Vector itself, so changes made through it change this invoice's lines
	 * directly.
	 */
	public Vector getInvoiceDetails() {
		return m_vInvoiceDetails;
	}

	/**
	 * Stores the given Vector as it is; its lines keep their own invoice ids until setInvoiceid is
	 * called again.
	 */
	public void setInvoiceDetails(Vector invoiceDetails) {
		m_vInvoiceDetails = invoiceDetails;
	}

	/** Adds a line to the invoice. */
	public void addInvoiceDetail(InvoiceDetail invoiceDetail) {
		// Rebuilds the list if setInvoiceDetails(null) cleared it, so adding never fails on a null
		// list.
		if (m_vInvoiceDetails == null) {
			m_vInvoiceDetails = new Vector();
		}
		// The line's invoice id is left unchanged; call setInvoiceid afterwards to match it to the
		// header.
		m_vInvoiceDetails.addElement(invoiceDetail);
	}

	/**
	 * Works out the subtotal (the amounts of the lines less the discount) and the total
	 * (subtotal plus both taxes). An invoice without lines keeps its amounts.
	 */
	public void calculateTotal() {
		if (m_vInvoiceDetails == null || m_vInvoiceDetails.isEmpty()) {
			return;
		}
		// The sum is kept as a float; for example, line amounts 100 and 50.5 give 150.5.
		float amount = 0f;
		for (Iterator it = m_vInvoiceDetails.iterator(); it.hasNext();) {
			InvoiceDetail detail = (InvoiceDetail) it.next();
			// Null lines add nothing, so a list holding only nulls gives a subtotal equal to minus
			// the discount.
			if (detail != null) {
				amount += detail.getAmount();
			}
		}
		// The discount comes off before taxes are added: lines of 100 and 50 with a discount of 10
		// give a subtotal of 140.
		m_fSubtotal = amount - m_fDiscount;
		// Taxes of 14 and 0 on that subtotal give a total of 154; the tax amounts are used as set
		// and are not worked out from the rates.
		m_fTotal = m_fSubtotal + m_fTaxes + m_fTaxes2;
	}

	/** An invoice is valid when it names its customer and has at least one line. */
	public boolean isValid() {
		// Because of trim, a customer id of only spaces fails; null entries in the line list still
		// count as lines.
		return m_strCustid != null && m_strCustid.trim().length() > 0
			&& m_vInvoiceDetails != null && !m_vInvoiceDetails.isEmpty();
	}

	/** @return the number of tblinvoice columns an invoice is read from */
	public int totalElementNos() {
		// Returns the constant 29 whatever the invoice holds.
		return ELEMENT_COUNT;
	}
}
