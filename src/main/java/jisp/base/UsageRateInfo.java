package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A usage rate of a rate group (tblusagerate): the price per unit on a weekday
 * between a start and a stop time.
 */
public class UsageRateInfo implements Serializable
{
	private int m_weekday;
	private Date m_startTime;
	private Date m_stopTime;
	private float m_price;

	public int getWeekday()
	{
		return m_weekday;
	}

	public void setWeekday(int weekday)
	{
		m_weekday = weekday;
	}

	public Date getStartTime()
	{
		return m_startTime;
	}

	public void setStartTime(Date startTime)
	{
		m_startTime = startTime;
	}

	public Date getStopTime()
	{
		return m_stopTime;
	}

	public void setStopTime(Date stopTime)
	{
		m_stopTime = stopTime;
	}

	public float getPrice()
	{
		return m_price;
	}

	public void setPrice(float price)
	{
		m_price = price;
	}
}
