/*
 * Serializable holder for one user's used minutes, split into plain, night and extra-day totals,
 * and keyed by user name rather than by customer ID.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The minutes a user has used (tblcusthours), by user name.
 */
public class CustomerHourInfo implements Serializable
{
	private String m_userName;
	/**
	 * Minutes are floats, so fractions of a minute are kept. Each total starts at 0 and is set on
	 * its own, with no sum or check across the three.
	 */
	private float m_usedMinute;
	private float m_nightUsedMinute;
	private float m_extraDayUsedMinute;

	public String getUserName()
	{
		return m_userName;
	}

	public void setUserName(String userName)
	{
		m_userName = userName;
	}

	public float getUsedMinute()
	{
		return m_usedMinute;
	}

	public void setUsedMinute(float usedMinute)
	{
		m_usedMinute = usedMinute;
	}

	public float getNightUsedMinute()
	{
		return m_nightUsedMinute;
	}

	public void setNightUsedMinute(float nightUsedMinute)
	{
		m_nightUsedMinute = nightUsedMinute;
	}

	public float getExtraDayUsedMinute()
	{
		return m_extraDayUsedMinute;
	}

	public void setExtraDayUsedMinute(float extraDayUsedMinute)
	{
		m_extraDayUsedMinute = extraDayUsedMinute;
	}
}
