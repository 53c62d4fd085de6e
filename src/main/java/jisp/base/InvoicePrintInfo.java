package jisp.base;

/**
 * What an invoice document is printed from: the invoice and the company's name and terms.
 */
public class InvoicePrintInfo implements java.io.Serializable {
	private Invoice m_oInvoice;
	private String m_strCompanyName;
	private String m_strTerms;

	public InvoicePrintInfo(Invoice invoice) {
		m_oInvoice = invoice;
	}

	public Invoice getInvoice() {
		return m_oInvoice;
	}

	public String getCompanyName() {
		return m_strCompanyName;
	}

	public void setCompanyName(String companyName) {
		m_strCompanyName = companyName;
	}

	public String getTerms() {
		return m_strTerms;
	}

	public void setTerms(String terms) {
		m_strTerms = terms;
	}
}
