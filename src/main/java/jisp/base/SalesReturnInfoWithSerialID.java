package jisp.base;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Sales returns made up from a list of CD serial ids: one SalesReturnInfo per invoice, and
 * the serial ids returned, keyed by invoice id.
 */
public class SalesReturnInfoWithSerialID implements java.io.Serializable {
	private Collection m_colSalesReturnInfos;
	private Hashtable m_htSalesReturnSerialID;

	public Collection getSalesReturnInfos() {
		return m_colSalesReturnInfos;
	}

	public void setSalesReturnInfos(Collection salesReturnInfos) {
		m_colSalesReturnInfos = salesReturnInfos;
	}

	public Hashtable getSalesReturnSerialID() {
		return m_htSalesReturnSerialID;
	}

	public void setSalesReturnSerialID(Hashtable salesReturnSerialID) {
		m_htSalesReturnSerialID = salesReturnSerialID;
	}
}
