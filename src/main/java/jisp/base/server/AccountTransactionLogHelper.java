/*
 * Builds the SQL that maps account transaction log entries to and from the
 * tblaccounttransactionlog table for the inherited data object machinery. Select columns are
 * listed in a fixed order that makeObject reads back one value at a time. Insert obtains a fresh
 * primary key and writes it into the info before building the statement. Update rewrites the data
 * columns and matches on the key, and delete matches rows by the transaction ID column.
 */
package jisp.base.server;

import eleclipse.util.PrimaryKeyInfo;
import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AccountTransactionLogInfo;

/**
 * JISP.
 */
public class AccountTransactionLogHelper extends JISPTranHelper
{

    /**
     * Constructor for AccountTransactionLogHelper.
     */
    public AccountTransactionLogHelper(IServerContext con)
    {
        super(con);
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectCondition()
     */
    protected String getBaseSelectCondition()
    {
		return " from tblaccounttransactionlog";
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectParams()
     */
    protected String getBaseSelectParams()
    {
		// These eight columns must stay in this order because makeObject reads the row iterator by
		// position: acctid, accttransactionid, amount, reftransactionid, reftransactiontype,
		// transactiondate, transactiontype, transcomment.
		return " tblaccounttransactionlog.acctid,tblaccounttransactionlog.accttransactionid,tblaccounttransactionlog.amount,tblaccounttransactionlog.reftransactionid,"+
			" tblaccounttransactionlog.reftransactiontype,tblaccounttransactionlog.transactiondate,"+
			"tblaccounttransactionlog.transactiontype,tblaccounttransactionlog.transcomment";
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getDeleteSqls(java.util.Collection)
     */
    protected Collection getDeleteSqls(Collection objs)
    {
		Collection deleteSqls = new Vector();
		// Passes the objects, the word or and the key column from getFieldAlias to
		// getWithCondition. Its result becomes the whole where clause of a single delete
		// statement.
		String usrSql = getWithCondition(objs,"or",getFieldAlias());
		StringBuffer deleteSQl = new StringBuffer("delete from tblaccounttransactionlog where ").append(usrSql); 
		deleteSqls.add(deleteSQl.toString());
		return deleteSqls;

    }

	/**
	 * Key column, used as the match column for deletes.
	 */
	protected String getFieldAlias()
	{
	return "tblaccounttransactionlog.accttransactionid";
	}
/* (non-Javadoc)
 * @see eleclipse.util.db.AbstractDataObjectHelper#getFirstJoinForBaseSelectSql()
 */
protected String getFirstJoinForBaseSelectSql()
{
	return super.getFirstJoinForBaseSelectSql();
}
	
    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getInsertSqls(java.lang.Object)
     */
    protected Collection getInsertSqls(Object obj)
    {
        Collection sqls = new Vector();

        String sql = null;
        AccountTransactionLogInfo info = (AccountTransactionLogInfo)obj;
        
        ((IDBContext)getServerContext()).getUniqueAgentAlias();
        // Requests the next key for accttransactionid with the argument 15. When no key object
        // comes back, the returned collection is empty and no insert is issued.
        PrimaryKeyInfo newID = getNextPrimaryKeyObject("tblaccounttransactionlog","accttransactionid",15);
        if(newID != null){
	        // Stored on the passed info itself, so whoever holds that object also sees the new
	        // key.
	        info.setAcctTransactionID(newID.getPrimaryKey());
	        // Values are appended in column order through str, except pknumber, which is appended
	        // as is. The pksource and pknumber values come from the key object rather than the
	        // info.
	        sql =
	                new StringBuffer("insert into tblaccounttransactionlog (" )
	                        .append( "  acctid,accttransactionid,amount,reftransactionid, reftransactiontype,"+
	                        		"transactiondate,transactiontype,transcomment,pksource,pknumber" )
	                        .append(" ) values (" )
						    .append(str(info.getAcctID())).append(", ")
						    .append(str(info.getAcctTransactionID())).append(", ")
						    .append(str(info.getAmount())).append(", ")
						    .append(str(info.getRefTransactionID())).append(", ")
						    .append(str(info.getRefTransactionType())).append(", ")
						    .append(str(info.getTransactionDate())).append(", ")
						    .append(str(info.getTransactionType())).append(", ")
						    .append(str(info.getTransComment()))
						    .append(",")
						    .append(str(newID.getPKPrefix()))
						    .append(",")
						    .append(newID.getPKNumber())
						    .append(" )")
	                        .toString();
	        sqls.add(sql);
        }
        return sqls;
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getKey(java.lang.Object)
     */
    protected Object getKey(Object obj)
    {
           return ((AccountTransactionLogInfo)obj).getAcctTransactionID();
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getNewObject()
     */
    protected Object getNewObject()
    {
       return new AccountTransactionLogInfo();
    }

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#getUpdateSqls(java.lang.Object)
     */
    protected Collection getUpdateSqls(Object obj)
    {
		Collection sqls = new Vector();
		String sql = null;
		AccountTransactionLogInfo info = (AccountTransactionLogInfo)obj;
    // Rewrites every data column except pksource and pknumber. The accttransactionid appears only
    // in the WHERE clause, so an update never changes the key.
    sql =
            new StringBuffer("update ")
            		.append(" tblaccounttransactionlog")
            		.append("  set ").append("   ")
            		.append(" acctid = ").append(str(info.getAcctID())).append(", ")
					.append("  amount = ").append(str(info.getAmount())).append(", ")
					.append("  reftransactionid = ").append(str(info.getRefTransactionID())).append(", ")
					.append("  reftransactiontype = ").append(str(info.getRefTransactionType())).append(", ")
					.append("  transactiondate = ").append(str(info.getTransactionDate())).append(", ")
					.append("  transactiontype = ").append(str(info.getTransactionType())).append(", ")
					.append("  transcomment = ").append(str(info.getTransComment()))
                    .append(" WHERE (").append("  accttransactionid = ")
                    .append(str(info.getAcctTransactionID())).append(") ")
                    .toString();
		sqls.add(sql);
		return sqls;

    }
    public static void main(String[] args) {
		IAgentContext con = null;
		
		// Gets an agent context named BillingServer, builds one helper with it, then exits the
		// process.
		con = new ContextProvider().getAgentContext("BillingServer");
		new AccountTransactionLogHelper(con);
		
		System.exit(0);
		
	}

    /* (non-Javadoc)
     * @see eleclipse.util.db.AbstractDataObjectHelper#makeObject(java.lang.Object, java.util.Iterator)
     */
    protected Object makeObject(Object obj, Iterator iter)
    {
	    AccountTransactionLogInfo info = (AccountTransactionLogInfo)obj;
		Object tmp = null;
		Number num = null;
		tmp = iter.next();
		info.setAcctID((String)tmp);// acctid
		tmp = iter.next();
		info.setAcctTransactionID((String)tmp);// accttransactionid
		// A null amount leaves the info's existing amount untouched rather than setting zero.
		num = ((Number)iter.next());// amount
		if(num != null)
		{
			info.setAmount(num.doubleValue());
		}
		tmp = iter.next();
		info.setRefTransactionID((String)tmp);// reftransactionid

		tmp = iter.next(); // Reference Transaction Type
		// Type codes arrive as strings and only their first character is kept. A null column
		// leaves the field unchanged.
		if(tmp != null)
			info.setRefTransactionType(((String)tmp).charAt(0));

		tmp = iter.next(); // Transaction Date	
		info.setTransactionDate((java.util.Date)tmp);

		tmp = iter.next(); // Transaction Type (Debit/Credit)
		if(tmp != null)
			info.setTransactionType(((String)tmp).charAt(0));

		tmp = iter.next(); // Transaction Comment
		info.setTransComment((String)tmp);
		return info;
}
}
