/*
 * Holds an invoice type's id and its description, with a getter and setter for each and no other
 * logic.
 */
package jisp.base;

/**
 * An invoice type (tblinvoicetype).
 */
public class InvoiceTypeInfo implements java.io.Serializable {
	private String m_strInvoiceTypeID;
	private String m_strDescription;

	public String getInvoiceTypeID() {
		return m_strInvoiceTypeID;
	}

	public void setInvoiceTypeID(String invoiceTypeID) {
		m_strInvoiceTypeID = invoiceTypeID;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}
}
