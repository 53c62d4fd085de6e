package jisp.base;

/**
 * What a sales return document is printed from: the sales return, its guarantor's name
 * and the company's name and terms.
 */
public class SalesReturnPrintInfo implements java.io.Serializable {
	private SalesReturnInfo m_oSalesReturnInfo;
	private String m_strGuarantorName;
	private String m_strCompanyName;
	private String m_strTerms;

	public SalesReturnPrintInfo(SalesReturnInfo salesReturnInfo) {
		m_oSalesReturnInfo = salesReturnInfo;
	}

	public SalesReturnInfo getSalesReturnInfo() {
		return m_oSalesReturnInfo;
	}

	public String getGuarantorName() {
		return m_strGuarantorName;
	}

	public void setGuarantorName(String guarantorName) {
		m_strGuarantorName = guarantorName;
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
