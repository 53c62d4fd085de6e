package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AccountInfo;

/**
 * JISP - Account Handler.
 */
public class AccountHelper extends JISPMasterTranHelper
{

    /**
     * Constructor for AccountHelper.
     */
    public AccountHelper(IServerContext con)
    {
	    super(con);
    }
    
    /**
     * The insert runs in its own transaction. If insert throws, bSuccess is still false and
     * endTransaction rolls back before the exception propagates.
     */
    public ResultObject createAccount(AccountInfo info)
    {
    	beginTransaction();
    	ResultObject ret = null;
    	boolean bSuccess = false;
    	try
	    {
	    	ret = insert(info);
	    	bSuccess = !ret.isError();
	    }
	    finally
	    {
	    	endTransaction(bSuccess);
	    }

    
	    // The returned info carries the acctid generated during the insert.
	    return new ResultObject(ret.getErrorCode(),info);
    	
    }
    
    /**
     * Credits the amount the account passes and also updates the last transaction date for the account.<br>
     * This assumes that pre-validations have been done for the transaction. If any validation checks are done here, the calling methods must take care of them.
     * @param acctid String represneting the account on which the operation is to be performed.
     * @param amount double the amount of the transaction
     * @return a int value representing the status of the operation.
     */
    public int creditBalance(String acctid,double amount){
		int status = -1;
		
		// The balance is changed with a database-side expression, so the stored value at update
		// time is used rather than a value read earlier. The result is whatever fireUpdate
		// reports.
		String sql = new StringBuffer(" update ").append("tblaccount")
						.append(" set ")
						.append(" lasttransactiondate=").append(str(ConstantDate.DB_DATE)).append(",")
		                .append(" balance = balance + ").append(str(amount))
		                .append(" where acctid=").append(str(acctid))
						.toString();
		status = fireUpdate(sql);
		return status;    	
    }

    /**
     * Debits the amount the account passes and also updates the last transaction date for the account.
     * This assumes that pre-validations have been done for the transaction. 
     * If any validation checks are done here, the calling methods must take care of them.
     * @param acctid String represneting the account on which the operation is to be performed.
     * @param amount double the amount of the transaction
     * @return a int value representing the status of the operation.
     */
    public int debitBalance(String acctid,double amount){
		int status = -1;

		// Nothing here prevents the balance from going below zero. Callers must validate the
		// amount beforehand.
		String sql = new StringBuffer(" update ").append("tblaccount")
						.append(" set ")
						.append(" balance = balance - ").append(str(amount))
		                .append(",")
						.append(" lasttransactiondate=").append(str(ConstantDate.DB_DATE))
		                .append(" where acctid=").append(str(acctid))
						.toString();
		status = fireUpdate(sql);
		return status;
    }
    
    
    public Collection getAccountById(String acctId)
    {
    	return getCollectionWithCondition(new StringBuffer(" acctid = ").append(str(acctId)).toString());
    }

	/**
	* This function gets all accounts for settlement whose Next Settlement dates are less than or equal to today.
	*/
    public Collection getAccountForSettlement()
    {
		// today's date with hours and minutes set to zero
		return getCollectionWithCondition(
			" tblaccount.nextsettlementdate <= to_date(to_char(getDAte(),'dd/mm/yyyy')||'00:00:00','dd/mm/yyyy hh24:mi:ss')"); 
    }
  
   /**
    * This function gets all accounts whose last and next settlement dates are null.
    */
    public Collection getAccountWithLastSettlementDateNull()
    {
    	// Matches accounts with neither a last nor a next settlement date, meaning ones never
    	// scheduled.
    	return getCollectionWithCondition(" tblaccount.lastsettlementdate is null and tblaccount.nextsettlementdate is null"); 
    }
    
    public Collection getAllAccount()
    {
    	return getAllDataCollection();
    }
    


	/**
	* It returns a Collection of Active Accounts.
	* @return Collection of Active Accounts. 
	*/
    public Collection getAllActiveAccount()
    {
		// The active flag is stored as the single character Y.
		String condition = new StringBuffer(" active = ").append(str('Y')).toString();
		return getCollectionWithCondition(condition);
    }
    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectCondition()
     */
    protected String getBaseSelectCondition()
    {
		return " from tblaccount ";
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectParams()
     */
    protected String getBaseSelectParams()
    {
        // Column order must stay in step with makeObject, which reads values positionally in
        // exactly this order.
        return "tblaccount.acctid, tblaccount.createdate,tblaccount.balance,tblaccount.accounttypeid,"+
	    "tblaccount.lastmodifieddate,tblaccount.lasttransactiondate,tblaccount.active,tblaccount.lastsettlementdate,tblaccount.nextsettlementdate";

    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getDeleteSqls(java.util.Collection)
     */
    protected Collection getDeleteSqls(Collection objs)
    {
    // All given accounts are removed by one statement whose condition joins their acctid matches
    // with OR.
    String str = "delete from tblaccount ";
    
			String condition = getWithCondition(objs,
										  "OR",
										  getFieldAlias());

			StringBuffer sql = new StringBuffer(str).append(" where ").append(condition);

			String deleteSql = sql.toString();

    Vector tmp = new Vector();
			tmp.add(deleteSql);
			return tmp;
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getDetailHelper(eleclipse.util.db.IDBContext)
     */
    protected Collection getDetailHelper(IDBContext context)
    {
	    return new Vector();
    }

/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#getFieldAlias()
 */
protected String getFieldAlias()
{
	return "tblaccount.acctid";
}
/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#getFirstJoinForBaseSelectSql()
 */
protected String getFirstJoinForBaseSelectSql()
{
	return " and ";
}

/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#getInsertSqls(java.lang.Object)
 */
protected Collection getInsertSqls(Object obj)
{
    AccountInfo info = (AccountInfo)obj;
    // The generated key is written onto info before the SQL is built, so the inserted row and the
    // caller's object share the same acctid. createAccount returns that object.
    String pkSource = getNextPrimaryKey("tblaccount","acctid","A",10);
    info.setAcctID(pkSource);
	String sql =
		new StringBuffer ("insert into tblaccount (")
						.append(" acctid,createdate,balance,accounttypeid,lastmodifieddate,lasttransactiondate,active,lastsettlementdate,nextsettlementdate")
						.append(" ) values (")
						.append(str(info.getAcctID())).append(", ")
						.append(str(info.getCreateDate())).append(", ")
						.append(str(info.getBalance())).append(", ")
						.append(str(info.getAccountType())).append(", ")
						.append(str(info.getLastModified())).append(", ")
						.append(str(info.getLastTransactionDate())).append(", ")
						.append(str(info.getActive())).append(",")
						.append(str(info.getLastSettlementDate())).append(",")
						.append(str(info.getNextSettlementDate()))
						.append(" )")
						.toString();
	Collection list = new Vector();
	list.add(sql);
	return list;
}

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getKey(java.lang.Object)
     */
    protected Object getKey(Object obj)
    {
	    return ((AccountInfo)obj).getAcctID();
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getNewObject()
     */
    protected Object getNewObject()
    {
	    return new AccountInfo();
    }

/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#getUpdateSqls(java.lang.Object)
 */
protected Collection getUpdateSqls(Object obj)
{
    AccountInfo info = (AccountInfo)obj;
	// Every column is rewritten from info except createdate and accounttypeid, which keep their
	// inserted values.
	String sql =
		new StringBuffer (" update ")
						.append(" tblaccount  set   ")
						.append(" balance =").append(str(info.getBalance())).append(",")
						.append(" active = ").append(str(info.getActive())).append(", ")
						.append(" lastTransactiondate = ").append(str(info.getLastTransactionDate())).append(", ")
						.append(" lastmodifieddate = ").append(str(info.getLastModified())).append(",")
						.append(" lastsettlementdate = ").append(str(info.getLastSettlementDate())).append(",")
						.append(" nextsettlementdate = ").append(str(info.getNextSettlementDate()))
						.append(" where (").append(" acctid = ").append(str(info.getAcctID())).append(") ")
						.toString();
	Collection sqls = new Vector();
	sqls.add(sql);
	return sqls;
}

/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#makeObject(java.lang.Object, java.util.Iterator)
 */
protected Object makeObject(Object obj, Iterator iter)
{
    // Each iter.next() consumes one column from getBaseSelectParams. Adding or reordering a column
    // means changing both places together.
    AccountInfo info = (AccountInfo)obj;
		Object tmp = null;
		tmp = iter.next();
		info.setAcctID((String)tmp);// acctid
		tmp = iter.next();
		info.setCreateDate((java.util.Date)tmp);// createdate
		tmp = iter.next();
		// Balance arrives as any Number and is converted to double, so the balance column must not
		// be null for this row.
		info.setBalance(((Number)tmp).doubleValue());// balance
		tmp = iter.next();
		info.setAccountType((String)tmp);// accounttypeid
		tmp = iter.next();
		info.setLastModified((java.util.Date)tmp);// lastmodifieddate
		tmp = iter.next();
		info.setLastTransactionDate((java.util.Date)tmp);// lasttransactiondate
		
		// A null active flag leaves the object's existing value. Otherwise only the first
		// character of the stored string is kept.
		tmp = iter.next();// Active YN
		if(tmp != null)
			info.setActive(((String)tmp).charAt(0));
		
		tmp = iter.next();// lastsettlementdate
		info.setLastSettlementDate((java.util.Date)tmp);
		
		tmp = iter.next();// nextsettlementdate
		info.setNextSettlementDate((java.util.Date)tmp);
		return info;
}

/**
 * Follows the same transaction pattern as createAccount: it commits only when update reports no
 * error.
 */
public ResultObject updateAccount(AccountInfo info)
{
	beginTransaction();
	boolean bSuccess = false;
	ResultObject ret = null;
	try
	{
		ret = update(info);
		bSuccess = !ret.isError();
	}
	finally
	{
		endTransaction(bSuccess);
	}
	return new ResultObject(ret.getErrorCode(),info);
}

/**
 * This function updates the Next Settlement Date.
 * @param newDate java.util.Date the new next settlement date.
 * @param AcctId String the Acount Id
 * @return int negative number in case of failure
 */
public int updateSettlementDate(Date newDate,String AcctId)
{
	// The last settlement date is set to today at midnight from the database clock, not from
	// newDate. newDate only sets the next settlement date.
	String sql = new StringBuffer("update tblaccount set").
										append(" lastsettlementdate=to_date(to_char(getDAte(),'dd/mm/yyyy')||'00:00:00','dd/mm/yyyy hh24:mi:ss'),")
										.append("nextsettlementdate=").append(str(newDate)).
										append(" where acctid=").append(str(AcctId)). 
										toString();
	return fireUpdate(sql);
} 

}
