/*
 * Serializable holder for one parameter value of one customer: the customer ID, the parameter ID
 * and the value, all text and stored unchanged.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The value of a parameter of a customer (tblcustomerparameter).
 */
public class CustomerParameterInfo implements Serializable
{
	private String m_custId;
	private String m_parameterId;
	/**
	 * The value is always text; no type conversion is done here.
	 */
	private String m_value;

	public String getCustId()
	{
		return m_custId;
	}

	public void setCustId(String custId)
	{
		m_custId = custId;
	}

	public String getParameterId()
	{
		return m_parameterId;
	}

	public void setParameterId(String parameterId)
	{
		m_parameterId = parameterId;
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
