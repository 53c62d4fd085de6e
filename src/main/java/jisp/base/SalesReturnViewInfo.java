/*
 * Carries the four values that a sales-return listing shows: id, ship name, date and total. It is
 * a plain serializable bean with no logic.
 */
package jisp.base;

import java.util.Date;

/**
 * A sales return as listed to the user.
 */
public class SalesReturnViewInfo implements java.io.Serializable {
	private String m_strSalesReturnId;
	private String m_strShipName;
	private Date m_dtSrDate;
	/**
	 * The total is stored as given and is not recomputed from any lines.
	 */
	private float m_fTotal;

	public String getSalesReturnId() {
		return m_strSalesReturnId;
	}

	public void setSalesReturnId(String salesReturnId) {
		m_strSalesReturnId = salesReturnId;
	}

	public String getShipName() {
		return m_strShipName;
	}

	public void setShipName(String shipName) {
		m_strShipName = shipName;
	}

	public Date getSrDate() {
		return m_dtSrDate;
	}

	public void setSrDate(Date srDate) {
		m_dtSrDate = srDate;
	}

	public float getTotal() {
		return m_fTotal;
	}

	public void setTotal(float total) {
		m_fTotal = total;
	}
}
