package jisp.base;

import java.io.Serializable;

/**
 * The access policy of a customer (customer id, access policy id).
 */
public class CustomerAccessInfo implements Serializable
{
	private String m_accessPolicyId;
	private String m_custId;

	public String getAccessPolicyId()
	{
		return m_accessPolicyId;
	}

	public void setAccessPolicyId(String accessPolicyId)
	{
		m_accessPolicyId = accessPolicyId;
	}

	public String getCustId()
	{
		return m_custId;
	}

	public void setCustId(String custId)
	{
		m_custId = custId;
	}
}
