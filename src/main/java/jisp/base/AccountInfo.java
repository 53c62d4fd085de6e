/*
 * Holds one account as a serializable bean that the AbstractInfo master-entry handling keys by
 * account id. getId and getAcctID both return m_acctID, so setAcctID also changes the entry's key,
 * and a null id marks the account as not yet stored. The inherited toAuditString writes only "Id:
 * " and that id, so the balance, type and dates never reach the audit text. All setters store
 * their argument as given, with no checks.
 */
package jisp.base;

import java.util.Date;

/**
 * An account (tblaccount): its balance and the dates of its last transaction
 * and settlements. Active holds 'Y' or 'N'.
 */
public class AccountInfo extends AbstractInfo
{
	private String m_acctID;
	private Date m_createDate;
	private double m_balance;
	private String m_accountType;
	/**
	 * The Date getters return the stored objects themselves, so a caller that mutates a returned
	 * Date changes this account.
	 */
	private Date m_lastModified;
	private Date m_lastTransactionDate;
	private char m_active;
	private Date m_lastSettlementDate;
	private Date m_nextSettlementDate;

	public String getAcctID()
	{
		return m_acctID;
	}

	/**
	 * @return the account id, the key of an account kept as a master entry
	 */
	public String getId()
	{
		return m_acctID;
	}

	public void setAcctID(String acctID)
	{
		m_acctID = acctID;
	}

	public Date getCreateDate()
	{
		return m_createDate;
	}

	public void setCreateDate(Date createDate)
	{
		m_createDate = createDate;
	}

	public double getBalance()
	{
		return m_balance;
	}

	public void setBalance(double balance)
	{
		m_balance = balance;
	}

	public String getAccountType()
	{
		return m_accountType;
	}

	public void setAccountType(String accountType)
	{
		m_accountType = accountType;
	}

	public Date getLastModified()
	{
		return m_lastModified;
	}

	public void setLastModified(Date lastModified)
	{
		m_lastModified = lastModified;
	}

	public Date getLastTransactionDate()
	{
		return m_lastTransactionDate;
	}

	public void setLastTransactionDate(Date lastTransactionDate)
	{
		m_lastTransactionDate = lastTransactionDate;
	}

	public char getActive()
	{
		return m_active;
	}

	public void setActive(char active)
	{
		m_active = active;
	}

	public Date getLastSettlementDate()
	{
		return m_lastSettlementDate;
	}

	public void setLastSettlementDate(Date lastSettlementDate)
	{
		m_lastSettlementDate = lastSettlementDate;
	}

	public Date getNextSettlementDate()
	{
		return m_nextSettlementDate;
	}

	public void setNextSettlementDate(Date nextSettlementDate)
	{
		m_nextSettlementDate = nextSettlementDate;
	}
}
