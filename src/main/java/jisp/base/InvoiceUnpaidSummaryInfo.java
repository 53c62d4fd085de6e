/*
 * Holds one invoice's summary row for unpaid-invoice listings as a plain serializable bean. Each
 * setter stores only its own value. Nothing here computes the unpaid amount from the total and
 * paid amounts, so whatever fills the row decides whether they agree.
 */
package jisp.base;

import java.util.Date;

/**
 * An invoice with what is paid and unpaid on it. paidAmount counts the payments not reversed,
 * invoicePaidAmount is the paid amount the invoice itself holds.
 */
public class InvoiceUnpaidSummaryInfo implements java.io.Serializable {
	private String m_strInvoiceID;
	/**
	 * The getter hands back this same Date object, so a caller that mutates it changes the
	 * summary.
	 */
	private Date m_dtInvoiceDate;
	private String m_strCustomerID;
	private String m_strShipName;
	private String m_strInvoiceType;
	/**
	 * All four amounts are float, which keeps about seven significant digits; for example
	 * 12345678.9 is stored as 12345679.0, so large totals can lose cents.
	 */
	private float m_fTotalAmount;
	private float m_fPaidAmount;
	private float m_fInvoicePaidAmount;
	private float m_fUnpaidAmount;

	public String getInvoiceID() {
		return m_strInvoiceID;
	}

	public void setInvoiceID(String invoiceID) {
		m_strInvoiceID = invoiceID;
	}

	public Date getInvoiceDate() {
		return m_dtInvoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		m_dtInvoiceDate = invoiceDate;
	}

	public String getCustomerID() {
		return m_strCustomerID;
	}

	public void setCustomerID(String customerID) {
		m_strCustomerID = customerID;
	}

	public String getShipName() {
		return m_strShipName;
	}

	public void setShipName(String shipName) {
		m_strShipName = shipName;
	}

	public String getInvoiceType() {
		return m_strInvoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		m_strInvoiceType = invoiceType;
	}

	public float getTotalAmount() {
		return m_fTotalAmount;
	}

	public void setTotalAmount(float totalAmount) {
		m_fTotalAmount = totalAmount;
	}

	public float getPaidAmount() {
		return m_fPaidAmount;
	}

	public void setPaidAmount(float paidAmount) {
		m_fPaidAmount = paidAmount;
	}

	public float getInvoicePaidAmount() {
		return m_fInvoicePaidAmount;
	}

	public void setInvoicePaidAmount(float invoicePaidAmount) {
		m_fInvoicePaidAmount = invoicePaidAmount;
	}

	public float getUnpaidAmount() {
		return m_fUnpaidAmount;
	}

	public void setUnpaidAmount(float unpaidAmount) {
		m_fUnpaidAmount = unpaidAmount;
	}
}
