/*
 * A serializable bean that holds the start and stop of an interval as Date objects. The setters
 * keep the references they are given and do not check the order of the two times.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A time interval (tbltimeinterval).
 */
public class TimeIntervalInfo implements Serializable {
	private Date m_dtStartTime;
	private Date m_dtStopTime;

	public Date getStartTime() {
		return m_dtStartTime;
	}

	public void setStartTime(Date p_dtStartTime) {
		m_dtStartTime = p_dtStartTime;
	}

	public Date getStopTime() {
		return m_dtStopTime;
	}

	public void setStopTime(Date p_dtStopTime) {
		m_dtStopTime = p_dtStopTime;
	}
}
