/*
 * Joins one parameter to one rate group with the value it takes there, as a serializable bean; the
 * value stays a String whatever the parameter, so any parsing falls to the reader.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The value of a parameter of a rate group (tblrategroupparameter).
 */
public class RateGroupParameterInfo implements Serializable
{
	private String m_parameterId;
	private String m_rategroupId;
	private String m_value;

	public String getParameterId()
	{
		return m_parameterId;
	}

	public void setParameterId(String parameterId)
	{
		m_parameterId = parameterId;
	}

	public String getRategroupId()
	{
		return m_rategroupId;
	}

	public void setRategroupId(String rategroupId)
	{
		m_rategroupId = rategroupId;
	}

	public String getValue()
	{
		return m_value;
	}

	public void setValue(String value)
	{
		m_value = value;
	}
}
