/*
 * Carries the result of post billing for one customer back to its caller as a serializable bean;
 * customer id and name, invoice id, amount and item count are each set separately, and nothing
 * here checks the amount against the items.
 */
package jisp.base;

/**
 * The result of post billing for one customer: the invoice made, its amount and number of lines.
 */
public class PostBillingInfo implements java.io.Serializable {
	private String m_strCustomerId;
	private String m_strCustomerName;
	private String m_strInvoiceId;
	private float m_fAmount;
	/**
	 * An int count, so it reads 0 when never set.
	 */
	private int m_iItemCount;

	public String getCustomerId() {
		return m_strCustomerId;
	}

	public void setCustomerId(String customerId) {
		m_strCustomerId = customerId;
	}

	public String getCustomerName() {
		return m_strCustomerName;
	}

	public void setCustomerName(String customerName) {
		m_strCustomerName = customerName;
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

	public int getItemCount() {
		return m_iItemCount;
	}

	public void setItemCount(int itemCount) {
		m_iItemCount = itemCount;
	}
}
