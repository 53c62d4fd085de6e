/*
 * Carries one account transaction log row between layers, where each getter and setter reads or
 * writes one field as given, with no validation.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * One credit ('C') or debit ('D') on an account (tblaccounttransactionlog).
 * The reference type tells what caused it, e.g. 'I' an invoice, 'P' a payment.
 */
public class AccountTransactionLogInfo implements Serializable
{
	private String m_acctID;
	private String m_acctTransactionID;
	/**
	 * The amount is a double, and the credit or debit direction is kept apart from it in
	 * m_transactionType.
	 */
	private double m_amount;
	/**
	 * Points to the transaction that caused this entry; m_refTransactionType says what kind of
	 * transaction that id refers to, so read the two fields together.
	 */
	private String m_refTransactionID;
	private char m_refTransactionType;
	private Date m_transactionDate;
	/**
	 * Both char type fields hold the zero char until a setter runs, which matches neither 'C' nor
	 * 'D'.
	 */
	private char m_transactionType;
	private String m_transComment;

	public String getAcctID()
	{
		return m_acctID;
	}

	public void setAcctID(String acctID)
	{
		m_acctID = acctID;
	}

	public String getAcctTransactionID()
	{
		return m_acctTransactionID;
	}

	public void setAcctTransactionID(String acctTransactionID)
	{
		m_acctTransactionID = acctTransactionID;
	}

	public double getAmount()
	{
		return m_amount;
	}

	public void setAmount(double amount)
	{
		m_amount = amount;
	}

	public String getRefTransactionID()
	{
		return m_refTransactionID;
	}

	public void setRefTransactionID(String refTransactionID)
	{
		m_refTransactionID = refTransactionID;
	}

	public char getRefTransactionType()
	{
		return m_refTransactionType;
	}

	public void setRefTransactionType(char refTransactionType)
	{
		m_refTransactionType = refTransactionType;
	}

	public Date getTransactionDate()
	{
		return m_transactionDate;
	}

	public void setTransactionDate(Date transactionDate)
	{
		m_transactionDate = transactionDate;
	}

	public char getTransactionType()
	{
		return m_transactionType;
	}

	public void setTransactionType(char transactionType)
	{
		m_transactionType = transactionType;
	}

	public String getTransComment()
	{
		return m_transComment;
	}

	public void setTransComment(String transComment)
	{
		m_transComment = transComment;
	}
}
