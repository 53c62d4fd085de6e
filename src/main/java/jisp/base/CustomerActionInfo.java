package jisp.base;

import java.io.Serializable;

/**
 * An action done on a customer's account (activation, deactivation), handed
 * to the user listeners. Carries the account it was done on.
 */
public class CustomerActionInfo implements Serializable
{
	private UserInfo m_customerAccountInfo;

	public UserInfo getCustomerAccountInfo()
	{
		return m_customerAccountInfo;
	}

	public void setCustomerAccountInfo(UserInfo customerAccountInfo)
	{
		m_customerAccountInfo = customerAccountInfo;
	}
}
