package jisp.base;

/**
 * A print batch of CDs not invoiced yet, as listed to the user.
 */
public class InvoicePrintBatchViewInfo implements java.io.Serializable {
	private String m_strPrintBatchID;

	public InvoicePrintBatchViewInfo(String printBatchID) {
		m_strPrintBatchID = printBatchID;
	}

	public String getPrintBatchID() {
		return m_strPrintBatchID;
	}

	public void setPrintBatchID(String printBatchID) {
		m_strPrintBatchID = printBatchID;
	}

	public String toString() {
		return m_strPrintBatchID;
	}
}
