package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.ColumnValueInfo;
import jisp.base.SearchCriteriaInfo;

public class JISPTranHelper extends TranHelper implements IJISPHelper{

	private IServerContext m_srvContext = null;
	
	public JISPTranHelper(final RemoteReader inReader){
		super(inReader);
	}
	
	public JISPTranHelper(final IServerContext inServerContext){
		super(inServerContext);
		setServerContext(inServerContext);
	}
	
	/**
	 * This helps in adding the record to the system audit
	 * @param inAuditID - ID of the LoginAudit record
	 * @param inAction - Action performed by the user
	 * @param inAuditStatus - I - Insert, U - Update, D - Delete
	 * @param inDirInfo - Directory Information for which record is added
	 */
	protected int addToSystemAudit(final long inAuditID, final String inAction, final char inAuditStatus,
		final String inDirInfo){
		return SysAuditProvider.addToSystemAudit(this,inAuditID,inAction,inAuditStatus,inDirInfo);
	}
	
	/**
	 * This is used to convert a column value, plain or ranged, to its SQL string
	 */
	private String convertStr(Object inObj){
		String actualValueString = "";
		if ( inObj instanceof ColumnValueInfo )
			actualValueString = getActualColumnValue((ColumnValueInfo)inObj);
		else
			actualValueString = makeString(inObj);
		return actualValueString;
	}
	
	/**
	 * This helps in creating the SQL Search condition for the Filter String
	 */
	protected String createSearchCondition(final Collection inSearchCollection){
		boolean isStarting = true;
		StringBuffer strSearchSql = new StringBuffer();
		
		if ( (inSearchCollection != null) && (!inSearchCollection.isEmpty()) ){
			SearchCriteriaInfo s = null;
			for ( final Iterator searchIter = inSearchCollection.iterator();searchIter.hasNext();){
				s = (SearchCriteriaInfo)searchIter.next();
				
				if ( isStarting ) {
					// the first criterion has no join operator
					strSearchSql = strSearchSql.append(new StringBuffer().append(" ").append(s.getColumnName()).append(" ")
						.append(s.getCondition()).append(" ")
						.append(convertStr(s.getColumnValue())).toString());
					
					isStarting = false;
				} else {
					strSearchSql = strSearchSql.append(new StringBuffer().append(" ")
						.append(s.getJoinOperator()).append(" ")
						.append(s.getColumnName()).append(" ")
						.append(s.getCondition()).append(" ")
						.append(convertStr(s.getColumnValue())).toString());
				}
			}
		}
		return (strSearchSql.toString()).trim();
	}
	
	/**
	 * This is used to build the "value1 and value2" range string, or the single value when only value1 is set
	 */
	private String getActualColumnValue(final ColumnValueInfo inObj){
		String actualColumnValue = null;
		if ( (inObj.getValue1() != null) && (inObj.getValue2() != null) )
			actualColumnValue = new StringBuffer(String.valueOf(convertStr(inObj.getValue1()))).append(" and ").append(convertStr(inObj.getValue2())).toString();
		else if ( (inObj.getValue1() != null) && (inObj.getValue2() == null) )
			actualColumnValue = convertStr(inObj.getValue1());
		else
			actualColumnValue = "";
		
		return actualColumnValue;
	}
	
	/**
	 * This is used to fetch the records from the database based on the search condition sql
	 */
	public Collection getAllData(Collection inSearchCol){
		return getCollectionWithCondition(createSearchCondition(inSearchCol));
	}
	
	/** @return Returns the m_srvContext. */
	public IServerContext getServerContext() {
		return m_srvContext;
	}

	/** @param inServerContext The m_srvContext to set. */
	public void setServerContext(final IServerContext inServerContext) {
		super.setDBContext(inServerContext);
		m_srvContext = inServerContext;
	}
}
