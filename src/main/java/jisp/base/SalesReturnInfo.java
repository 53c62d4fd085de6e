/*
 * Holds a sales return header together with its collection of detail lines. Monetary totals are
 * stored as floats, and most of them also have double overloads that narrow the value on
 * assignment. The detail collection starts as an empty Vector, so lines can be added to a new bean
 * without a set call; setSalesReturnDetails replaces the whole collection. isValid checks only
 * that the customer id and the invoice id are present and not blank.
 */
package jisp.base;

import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * A sales return (tblsrheader) against an invoice, with its lines (SalesReturnDetailInfo).
 * customerType is 'D' for a dealer, 'C' for a customer.
 */
public class SalesReturnInfo implements java.io.Serializable {
	private String m_strSalesreturnId;
	private String m_strInvoiceId;
	private String m_strCustId;
	private String m_strShipName;
	private String m_strShipAddr1;
	private String m_strShipAddr2;
	private String m_strShipCity;
	private String m_strShipState;
	private String m_strShipZip;
	private String m_strPhone;
	private String m_strShipCountry;
	private Date m_dtSrDate;
	/**
	 * The total, taxes, subtotal and discount are stored as given and are never derived from the
	 * detail lines here.
	 */
	private float m_fTotal;
	private String m_strTaxType;
	private float m_fTaxes;
	private float m_fTaxes2;
	private float m_fSubtotal;
	private float m_fDiscount;
	private String m_strGuarantorId;
	private Date m_dtLastmodified;
	private char m_cCustomerType;
	private String m_strStaffId;
	private String m_strWordTotal;
	private String m_strSrComment;
	private String m_strServiceId;
	private String m_strLocationId;
	/**
	 * The invoice total and paid amount have float setters only, with no double overloads like the
	 * ones the other totals have.
	 */
	private float m_fInvoiceTotal;
	private float m_fPaidAmount;
	/**
	 * Starts as an empty Vector, so getSalesReturnDetails returns non-null unless a caller sets
	 * null. The raw Collection type does not enforce that its elements are SalesReturnDetailInfo.
	 */
	private Collection m_colSalesReturnDetails = new Vector();

	public String getSalesreturnId() {
		return m_strSalesreturnId;
	}

	public void setSalesreturnId(String salesreturnId) {
		m_strSalesreturnId = salesreturnId;
	}

	public String getInvoiceId() {
		return m_strInvoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		m_strInvoiceId = invoiceId;
	}

	public String getCustId() {
		return m_strCustId;
	}

	public void setCustId(String custId) {
		m_strCustId = custId;
	}

	public String getShipName() {
		return m_strShipName;
	}

	public void setShipName(String shipName) {
		m_strShipName = shipName;
	}

	public String getShipAddr1() {
		return m_strShipAddr1;
	}

	public void setShipAddr1(String shipAddr1) {
		m_strShipAddr1 = shipAddr1;
	}

	public String getShipAddr2() {
		return m_strShipAddr2;
	}

	public void setShipAddr2(String shipAddr2) {
		m_strShipAddr2 = shipAddr2;
	}

	public String getShipCity() {
		return m_strShipCity;
	}

	public void setShipCity(String shipCity) {
		m_strShipCity = shipCity;
	}

	public String getShipState() {
		return m_strShipState;
	}

	public void setShipState(String shipState) {
		m_strShipState = shipState;
	}

	public String getShipZip() {
		return m_strShipZip;
	}

	public void setShipZip(String shipZip) {
		m_strShipZip = shipZip;
	}

	public String getPhone() {
		return m_strPhone;
	}

	public void setPhone(String phone) {
		m_strPhone = phone;
	}

	public String getShipCountry() {
		return m_strShipCountry;
	}

	public void setShipCountry(String shipCountry) {
		m_strShipCountry = shipCountry;
	}

	public Date getSrDate() {
		return m_dtSrDate;
	}

	public void setSrDate(Date srDate) {
		m_dtSrDate = srDate;
	}

	public float getTotal() {
		return m_fTotal;
	}

	public void setTotal(float total) {
		m_fTotal = total;
	}

	/**
	 * The cast narrows the value to float precision. Floats hold whole numbers exactly only up to
	 * 2^24, so 16777217.0 is stored as 16777216.0.
	 */
	public void setTotal(double total) {
		m_fTotal = (float) total;
	}

	public String getTaxType() {
		return m_strTaxType;
	}

	public void setTaxType(String taxType) {
		m_strTaxType = taxType;
	}

	public float getTaxes() {
		return m_fTaxes;
	}

	public void setTaxes(float taxes) {
		m_fTaxes = taxes;
	}

	/**
	 * The same double-to-float narrowing as in setTotal applies to taxes, taxes2, subtotal and
	 * discount.
	 */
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

	public String getGuarantorId() {
		return m_strGuarantorId;
	}

	public void setGuarantorId(String guarantorId) {
		m_strGuarantorId = guarantorId;
	}

	public Date getLastmodified() {
		return m_dtLastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		m_dtLastmodified = lastmodified;
	}

	public char getCustomerType() {
		return m_cCustomerType;
	}

	public void setCustomerType(char customerType) {
		m_cCustomerType = customerType;
	}

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String staffId) {
		m_strStaffId = staffId;
	}

	public String getWordTotal() {
		return m_strWordTotal;
	}

	public void setWordTotal(String wordTotal) {
		m_strWordTotal = wordTotal;
	}

	public String getSrComment() {
		return m_strSrComment;
	}

	public void setSrComment(String srComment) {
		m_strSrComment = srComment;
	}

	public String getServiceId() {
		return m_strServiceId;
	}

	public void setServiceId(String serviceId) {
		m_strServiceId = serviceId;
	}

	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String locationId) {
		m_strLocationId = locationId;
	}

	public float getInvoiceTotal() {
		return m_fInvoiceTotal;
	}

	public void setInvoiceTotal(float invoiceTotal) {
		m_fInvoiceTotal = invoiceTotal;
	}

	public float getPaidAmount() {
		return m_fPaidAmount;
	}

	public void setPaidAmount(float paidAmount) {
		m_fPaidAmount = paidAmount;
	}

	/**
	 * Returns the live collection rather than a copy, so adding or removing elements through it
	 * changes this bean.
	 */
	public Collection getSalesReturnDetails() {
		return m_colSalesReturnDetails;
	}

	public void setSalesReturnDetails(Collection salesReturnDetails) {
		m_colSalesReturnDetails = salesReturnDetails;
	}

	/** A sales return is valid when it names its customer and its invoice. */
	public boolean isValid() {
		// The null test comes before trim, and && short-circuits, so trim is never called on null.
		// Blank text counts as missing: custId "C1" with invoiceId " " gives false. The detail
		// lines are not checked, so a return with no lines can still be valid.
		return m_strCustId != null && m_strCustId.trim().length() > 0
			&& m_strInvoiceId != null && m_strInvoiceId.trim().length() > 0;
	}
}
