/*
 * Links one payment to one invoice with the amount of that payment set against it, as a
 * serializable bean whose setters store values unchecked.
 */
package jisp.base;

/**
 * The part of a payment set against an invoice (tblpaymentinvoicerelation).
 */
public class PaymentInvoiceRelationInfo implements java.io.Serializable {
	private String m_strPaymentId;
	private String m_strInvoiceId;
	private float m_fAmount;

	public String getPaymentId() {
		return m_strPaymentId;
	}

	public void setPaymentId(String paymentId) {
		m_strPaymentId = paymentId;
	}

	public String getInvoiceId() {
		return m_strInvoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		m_strInvoiceId = invoiceId;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}

	/**
	 * Narrows the double to float, so fractional digits a float cannot hold are rounded away.
	 */
	public void setAmount(double amount) {
		m_fAmount = (float) amount;
	}
}
