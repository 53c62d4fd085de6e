/*
 * Carries the row of a proforma invoice list, id, ship name, invoice date and total, as a
 * serializable bean; its id is named invoiceId while PerformaInvoiceInfo calls its id pinvoiceId,
 * so copying between the two maps that field by hand.
 */
package jisp.base;

import java.util.Date;

/**
 * A proforma invoice as listed to the user.
 */
public class PerformaInvoiceViewInfo implements java.io.Serializable {
	private String m_strInvoiceId;
	private String m_strShipname;
	private Date m_dtInvdate;
	private float m_fTotal;

	public String getInvoiceId() {
		return m_strInvoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		m_strInvoiceId = invoiceId;
	}

	public String getShipname() {
		return m_strShipname;
	}

	public void setShipname(String shipname) {
		m_strShipname = shipname;
	}

	public Date getInvdate() {
		return m_dtInvdate;
	}

	public void setInvdate(Date invdate) {
		m_dtInvdate = invdate;
	}

	public float getTotal() {
		return m_fTotal;
	}

	public void setTotal(float total) {
		m_fTotal = total;
	}
}
