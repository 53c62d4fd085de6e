/*
 * Validates credit and debit postings, applies them to account balances and records each one in
 * the transaction log, inside transactions opened with the inherited beginTransaction and ended
 * with endTransaction. The collection overload wraps one transaction around a loop of single
 * postings and stops at the first error. Each single posting updates the balance through
 * AccountHelper, then inserts the log row, and commits only if both steps worked. Both helpers are
 * created lazily and kept for the life of this object.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.AccountTransactionLogInfo;

/**
 * This class is used to perform account transactions and log them.
 */
public class AccountTransactionBLHelper extends JISPBLHelper
{
	private AccountTransactionLogHelper m_hlpAcctTrans = null;		
	private AccountHelper m_hlpAcct = null;		

	/**
	 * Constructor for AccountTransactionBLHelper
	 */
	public AccountTransactionBLHelper(IServerContext context)
	{
		super(context);
	}

	/**
	 * Returns 0 when the posting is valid and throws otherwise, so callers see either success or
	 * an exception.
	 */
	public int checkAccountTransactionPossible(AccountTransactionLogInfo info)
	{
		int ret = -1;
		
		if(info.getAcctID() == null)
			throw new NullPointerException("Account ID null in transaction info");
		
		// The negated comparison rejects a NaN amount as well as a negative one.
		if(!(info.getAmount() >= 0))
			throw new IllegalArgumentException("Transaction amount cannot be negative.");
		
		if(info.getTransactionType() != 'C' && 
			info.getTransactionType() != 'D')
			throw new IllegalArgumentException("Invalid transaction type (" + info.getTransactionType() + ")");
		
		ret = 0;
		
		return ret;
	}
	
	/**
	 * On success the error code holds the number of postings done, for example 3 for three infos.
	 * A null or empty collection yields 0 without opening a transaction.
	 */
	public ResultObject doAccountTransaction(Collection infos)
	{
		ResultObject ret = new ResultObject(-1,null);
		if(infos != null && !infos.isEmpty())
		{
			boolean bSuccess = false;
			beginTransaction();
			try
			{
				Iterator iter = infos.iterator();
				int cnt = 0;
				while(iter.hasNext())
				{
					AccountTransactionLogInfo info = (AccountTransactionLogInfo)iter.next();
					ret = doAccountTransaction(info);
					if(ret.isError())
					{
						println("Error while performing account transaction, errro code " + ret.getErrorCode());
						break;
					}
					cnt ++;
					// Success is marked only after the last element. A break on an earlier error
					// therefore ends the outer transaction without commit.
					if(!iter.hasNext())// last one
					{
						bSuccess = true;
						ret.setErrorCode(cnt);
					}
				}
				
			
			}
			finally
			{
				endTransaction(bSuccess);
				// Keeps the result from reporting success when the transaction was not committed.
				if(bSuccess == false && ret.isError() == false)
				{
					ret.setErrorCode(-1);
					println("Incosistent transaction and result object error status in doAccountTransaciton. Error will be returned.",ERROR);
				}
			}
		}
		else
		{
			println("Account transactions collection empty, nothing to do." ,LOG);
			ret.setErrorCode(0);
		}
		
		return ret;
	}
	
	public ResultObject doAccountTransaction(AccountTransactionLogInfo info)
	{
		println("Doing account transaction of amount " + info.getAmount() + " and type " + info.getTransactionType() + " for AcctID " + info.getAcctID() );
		ResultObject ret = new ResultObject(-1,null);
		// Validation throws before beginTransaction, so a rejected posting never opens a
		// transaction.
		if(checkAccountTransactionPossible(info) >= 0)
		{
			beginTransaction();
			boolean bTransCommitSuccess = false;
			int accUpdated = -1;
			try
			{
				if(info.getTransactionType() == 'C')
				{
					accUpdated = getAccountHelper().creditBalance(info.getAcctID(),info.getAmount());
				}
				else if(info.getTransactionType() == 'D')
				{
					accUpdated = getAccountHelper().debitBalance(info.getAcctID(),info.getAmount());
				}

				// Only a positive return from the balance helper leads to the log insert. A return
				// of 0 or a negative value leaves ret at its initial -1 result.
				if(accUpdated > 0)
				{
					info.setTransactionDate(ConstantDate.DB_DATE);
					ret = getAccountTransactionLogHelper().insert(info);			
					if(ret.isError() == false)
					{
						bTransCommitSuccess = true;
					}
					else
					{
						println("Unable to update the account transaction log, error code " + ret.getErrorCode());
					}
				}
				else
				{
					println("Unable to perform the transaction on AcctID " + info.getAcctID() + " with Error Code " + accUpdated,ERROR);
					if(accUpdated == 0)
					{
						int errCode = -1;
					}
				}
			}
			finally
			{
				println("Account transaction committed with " + bTransCommitSuccess + " for AcctID " + info.getAcctID() ,LOG);
				// Runs even when a helper throws, so the transaction is always ended. It commits
				// only when both the balance update and the log insert succeeded.
				endTransaction(bTransCommitSuccess);
				if(bTransCommitSuccess == false && ret.isError() == false)
					ret.setErrorCode(-1);
			}
			
		}
		
		return ret;
	}
	
	/**
	 * Creates the helper on first use and reuses it afterwards.
	 */
	protected AccountHelper getAccountHelper()
	{
		if(m_hlpAcct == null)
			m_hlpAcct = getNewAccountHelper();
		
		return m_hlpAcct;
	}
	
	protected AccountTransactionLogHelper getAccountTransactionLogHelper()
	{
		if(m_hlpAcctTrans == null)
			m_hlpAcctTrans = getNewAccountTransactionLogHelper();
		
		return m_hlpAcctTrans;
	}
	
	/**
	 * Protected factory, so a subclass can supply its own helper to the lazy getters.
	 */
	protected AccountHelper getNewAccountHelper()
	{
		return new AccountHelper(getServerContext());
	}	
	protected AccountTransactionLogHelper getNewAccountTransactionLogHelper()
	{
		return new AccountTransactionLogHelper(getServerContext());
	}	
}
