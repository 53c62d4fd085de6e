/*
 * Holds a bandwidth's id, name and restriction in a serializable bean whose accessors store and
 * return values unchanged.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A bandwidth (tblbandwidth): name and restriction.
 */
public class BandwidthInfo implements Serializable {
	private String m_strBandwidthId;
	private String m_strBandwidthName;
	/**
	 * The restriction is a float with no unit stated here, and it is 0.0 until set.
	 */
	private float m_fBandwidthRestriction;

	public String getBandwidthId() {
		return m_strBandwidthId;
	}

	public void setBandwidthId(String p_strBandwidthId) {
		m_strBandwidthId = p_strBandwidthId;
	}

	public String getBandwidthName() {
		return m_strBandwidthName;
	}

	public void setBandwidthName(String p_strBandwidthName) {
		m_strBandwidthName = p_strBandwidthName;
	}

	public float getBandwidthRestriction() {
		return m_fBandwidthRestriction;
	}

	public void setBandwidthRestriction(float p_fBandwidthRestriction) {
		m_fBandwidthRestriction = p_fBandwidthRestriction;
	}
}
