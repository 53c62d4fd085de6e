package jisp.base;

import java.util.Date;

/**
 * One usage record (bill data) of a customer: the rate group and unit it is rated by,
 * its rate and the period it covers. Settlement sums these into invoice data.
 */
public class BillDataInfo implements java.io.Serializable {
	private String m_strCustID;
	private String m_strRateGroupID;
	private String m_strUomID;
	private float m_fRate;
	private Date m_dtStartTime;
	private Date m_dtStopTime;

	public String getCustID() {
		return m_strCustID;
	}

	public void setCustID(String custID) {
		m_strCustID = custID;
	}

	public String getRateGroupID() {
		return m_strRateGroupID;
	}

	public void setRateGroupID(String rateGroupID) {
		m_strRateGroupID = rateGroupID;
	}

	public String getUomID() {
		return m_strUomID;
	}

	public void setUomID(String uomID) {
		m_strUomID = uomID;
	}

	public float getRate() {
		return m_fRate;
	}

	public void setRate(float rate) {
		m_fRate = rate;
	}

	public Date getStartTime() {
		return m_dtStartTime;
	}

	public void setStartTime(Date startTime) {
		m_dtStartTime = startTime;
	}

	public Date getStopTime() {
		return m_dtStopTime;
	}

	public void setStopTime(Date stopTime) {
		m_dtStopTime = stopTime;
	}
}
