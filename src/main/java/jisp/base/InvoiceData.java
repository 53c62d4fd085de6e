/*
 * Carries one row of settled usage: the customer, service, unit, rate group, quantity and amount,
 * the billing window it covers, and whether and on which invoice it was billed.
 */
package jisp.base;

import java.util.Date;

/**
 * Settled usage of a customer (tblinvoicedata), waiting to be invoiced (invoiceDone false)
 * or invoiced on invoiceID.
 */
public class InvoiceData implements java.io.Serializable {
	private String m_strInvoiceDataID;
	/**
	 * Nothing here ties this id to m_bInvoiceDone; callers set the two together.
	 */
	private String m_strInvoiceID;
	private String m_strCustID;
	private String m_strServiceID;
	private String m_strUomID;
	private String m_strRateGroupID;
	private String m_strRemark;
	/**
	 * Quantity and amount are stored as given; the amount is not derived from the quantity here.
	 */
	private float m_fQty;
	private float m_fAmount;
	/**
	 * A new object starts with this false and every id null.
	 */
	private boolean m_bInvoiceDone;
	/**
	 * The billing window bounds are stored as given, with no check that the start comes before the
	 * stop.
	 */
	private Date m_dtStartBillTime;
	private Date m_dtStopBillTime;

	public String getInvoiceDataID() {
		return m_strInvoiceDataID;
	}

	public void setInvoiceDataID(String invoiceDataID) {
		m_strInvoiceDataID = invoiceDataID;
	}

	public String getInvoiceID() {
		return m_strInvoiceID;
	}

	public void setInvoiceID(String invoiceID) {
		m_strInvoiceID = invoiceID;
	}

	public String getCustID() {
		return m_strCustID;
	}

	public void setCustID(String custID) {
		m_strCustID = custID;
	}

	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String serviceID) {
		m_strServiceID = serviceID;
	}

	public String getUomID() {
		return m_strUomID;
	}

	public void setUomID(String uomID) {
		m_strUomID = uomID;
	}

	public String getRateGroupID() {
		return m_strRateGroupID;
	}

	public void setRateGroupID(String rateGroupID) {
		m_strRateGroupID = rateGroupID;
	}

	public String getRemark() {
		return m_strRemark;
	}

	public void setRemark(String remark) {
		m_strRemark = remark;
	}

	public float getQty() {
		return m_fQty;
	}

	public void setQty(float qty) {
		m_fQty = qty;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}

	public boolean isInvoiceDone() {
		return m_bInvoiceDone;
	}

	public void setInvoiceDone(boolean invoiceDone) {
		m_bInvoiceDone = invoiceDone;
	}

	public Date getStartBillTime() {
		return m_dtStartBillTime;
	}

	public void setStartBillTime(Date startBillTime) {
		m_dtStartBillTime = startBillTime;
	}

	public Date getStopBillTime() {
		return m_dtStopBillTime;
	}

	public void setStopBillTime(Date stopBillTime) {
		m_dtStopBillTime = stopBillTime;
	}
}
