package jisp.base;

/**
 * How many invoices a generation run made and their total amount.
 */
public class GenerateInvoiceStatInfo implements java.io.Serializable {
	private int m_iInvoiceCount;
	private double m_dInvoiceAmount;

	public int getInvoiceCount() {
		return m_iInvoiceCount;
	}

	public void setInvoiceCount(int invoiceCount) {
		m_iInvoiceCount = invoiceCount;
	}

	public double getInvoiceAmount() {
		return m_dInvoiceAmount;
	}

	public void setInvoiceAmount(double invoiceAmount) {
		m_dInvoiceAmount = invoiceAmount;
	}
}
