/*
 * Pairs a customer ID with that customer's collection of e-mail account relations; the setter
 * stores the given collection and the getter returns that same reference, so changes to it show
 * through.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Collection;

/**
 * The e-mail accounts (CustomerEmailRelationInfo) of a customer.
 */
public class EmailInfo implements Serializable
{
	private String m_customerId;
	private Collection m_userEmailRelation;

	public String getCustomerId()
	{
		return m_customerId;
	}

	public void setCustomerId(String customerId)
	{
		m_customerId = customerId;
	}

	public Collection getUserEmailRelation()
	{
		return m_userEmailRelation;
	}

	public void setUserEmailRelation(Collection userEmailRelation)
	{
		m_userEmailRelation = userEmailRelation;
	}
}
