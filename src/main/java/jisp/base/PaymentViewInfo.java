/*
 * Carries the four fields a payment list row shows, id, name, pay date and amount, as a
 * serializable bean; unlike PaymentInfo it has only a float setAmount, so a double needs an
 * explicit cast.
 */
package jisp.base;

import java.util.Date;

/**
 * A payment as listed to the user.
 */
public class PaymentViewInfo implements java.io.Serializable {
	private String m_strPaymentId;
	private String m_strName;
	private Date m_dtPayDate;
	private float m_fAmount;

	public String getPaymentId() {
		return m_strPaymentId;
	}

	public void setPaymentId(String paymentId) {
		m_strPaymentId = paymentId;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String name) {
		m_strName = name;
	}

	public Date getPayDate() {
		return m_dtPayDate;
	}

	public void setPayDate(Date payDate) {
		m_dtPayDate = payDate;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}
}
