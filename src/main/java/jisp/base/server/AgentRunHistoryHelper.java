/*
 * Records agent run statistics as rows of tblagentrunhistory and reads them back, filling in the
 * SQL-building hooks of TranHelper. addTPCStatisticsToAgentRunHistory copies a TPCStatisticsInfo
 * snapshot into an AgentRunHistoryInfo, passes it to the inherited insert, and returns that call's
 * error code. getInsertSqls turns an info object into one insert statement. getBaseSelectParams
 * names the columns a select returns, and makeObject consumes them in the same order to rebuild an
 * info object. This helper generates no update statements, and a delete for a whole collection is
 * a single statement whose condition comes from getWithCondition.
 */
package jisp.base.server;

import com.elitecore.server.TPCStatisticsInfo;

import eleclipse.util.ConstantDate;
import eleclipse.util.db.RemoteReader;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AgentRunHistoryInfo;

public class AgentRunHistoryHelper extends TranHelper{
	
    
    public AgentRunHistoryHelper(RemoteReader remoteReader) {
        super(remoteReader);
    }
    public AgentRunHistoryHelper(IServerContext helper) {
        super(helper);
    }
    
    
    /**
     * Returns the insert result's error code, or -1 when building or inserting the row throws; the
     * exception is printed and not rethrown. Leaving the start time null makes getInsertSqls
     * derive it from the stop time and the elapsed seconds. The stop time is set to
     * ConstantDate.DB_DATE.
     */
    public int addTPCStatisticsToAgentRunHistory(String agentName, char agentStatus, TPCStatisticsInfo tpcStatisticsInfo) {
    	int errCode = -1;
        AgentRunHistoryInfo agentRunHistoryInfo;            	
		try {
			agentRunHistoryInfo = new AgentRunHistoryInfo();
	        agentRunHistoryInfo.setAgentName(agentName);
	        agentRunHistoryInfo.setAgentStatus(agentStatus);
	        agentRunHistoryInfo.setElapsedTimeSecs(tpcStatisticsInfo.getElapsedTimeSecs());
	        agentRunHistoryInfo.setAgentStartTime(null);
	        agentRunHistoryInfo.setAgentStopTime(ConstantDate.DB_DATE);
	        // The (int) casts discard any fractional part, so an average CPU of 37.9 is stored as
	        // 37. Transactions per second is passed without a cast and keeps its fraction.
	        agentRunHistoryInfo.setAvgCPUUsage((int) (tpcStatisticsInfo.getAverageCPUPercentage()));
	        agentRunHistoryInfo.setAvgMemUsage((int) (tpcStatisticsInfo.getAverageMemory()));
	        agentRunHistoryInfo.setMaxCPUUsage((int) (tpcStatisticsInfo.getMaximumCPUPercentage()));
	        agentRunHistoryInfo.setMaxMemUsage((int) (tpcStatisticsInfo.getMaximumMemory()));
	        agentRunHistoryInfo.setFailedTransactions((int) (tpcStatisticsInfo.getFailedTransactions()));
	        agentRunHistoryInfo.setSuccessTransactions((int) (tpcStatisticsInfo.getSuccessTransactions()));
	        agentRunHistoryInfo.setTransactionsPerSecond(tpcStatisticsInfo.getTransactionsPerSecond());
			errCode = insert(agentRunHistoryInfo).getErrorCode();
		} catch (Exception e) {
			e.printStackTrace();
		}       	
		return errCode;
    }
    // ***** abstract methods *****
    protected String getBaseSelectCondition() {
        // FROM clause for the base select; it adds no join or where condition of its own.
        return " from tblagentrunhistory";
    }
    
    /**
     * makeObject reads values positionally in exactly this order: name, start time, status, stop
     * time, the four usage figures, failed, successful, then tps. Adding or reordering a column
     * here shifts every later value read there.
     */
    protected String getBaseSelectParams() {
        return " tblagentrunhistory.agentname,tblagentrunhistory.agentstarttime,tblagentrunhistory.agentstatus,tblagentrunhistory.agentstoptime," +
        " tblagentrunhistory.avgcpuusage,tblagentrunhistory.avgmemusage,tblagentrunhistory.maxcpuusage,tblagentrunhistory.maxmemusage," +
        " tblagentrunhistory.failedtransactions,tblagentrunhistory.successtransactions,tblagentrunhistory.tps";
    }
    
    /**
     * Builds one delete for the whole collection, with the where text produced by getWithCondition
     * joining with "or". getFieldAlias returns null for this table.
     */
    protected Collection getDeleteSqls(Collection collection) {
    	Collection deleteSQLCollection = new Vector();
        String Condition = getWithCondition(collection, "or", getFieldAlias());
        deleteSQLCollection.add( 
            new StringBuffer("delete ").append(
                "from tblagentrunhistory").append(
            " where "
            ).append(
            Condition
            ).toString());
        return deleteSQLCollection;
    }
    
    protected String getFieldAlias() {
    	return null;
    }
    
    protected String getFirstJoinForBaseSelectSql() {
    	return super.getFirstJoinForBaseSelectSql();
    }
    
    /**
     * Produces a single insert statement; the eleven values must follow the same order as the
     * column list.
     */
    protected Collection getInsertSqls(Object object) {
        Collection collection = new Vector();
		String agentStartTimeOrStopTime = null;
        AgentRunHistoryInfo agentRunHistoryInfo = (AgentRunHistoryInfo)object; 
		// without a start time, derive it from the stop time minus the elapsed seconds (in days)
		if (agentRunHistoryInfo.getAgentStartTime() == null) {
			// The fragment is appended without another str() call because it already contains the
			// formatted stop time. With 3600 elapsed seconds it reads as the stop time followed by
			// " - (3600/86400)", one twenty-fourth of a day.
			agentStartTimeOrStopTime = str(agentRunHistoryInfo.getAgentStopTime()) + " - (" + 
								agentRunHistoryInfo.getElapsedTimeSecs() + "/86400)";
		}
		else {
			agentStartTimeOrStopTime = str(agentRunHistoryInfo.getAgentStartTime());
		}
        collection.add(		
            new StringBuffer(
            "insert into ").append(
            "tblagentrunhistory").append(
            " (")
            .append("  agentname") .append("," )
            .append("agentstarttime") .append("," )
            .append("agentstatus") .append("," )
            .append("agentstoptime")
            .append(", " )
            .append("avgcpuusage") .append("," )
			.append("avgmemusage") .append("," )
			.append("maxcpuusage") .append("," )
			.append("maxmemusage")
			.append(", " )
			.append("failedtransactions") .append("," )
			.append("successtransactions") .append("," )
			.append("tps")
			.append(" )" )
            .append(" values (")  
            .append(str(agentRunHistoryInfo.getAgentName()) ) .append(", ") 
            .append(agentStartTimeOrStopTime) .append(", ") 
			.append(str(agentRunHistoryInfo.getAgentStatus())) .append(", ") 
			.append(str(agentRunHistoryInfo.getAgentStopTime())) .append(", ") 
            .append(str(agentRunHistoryInfo.getAvgCPUUsage())) .append(", ") 
			.append(str(agentRunHistoryInfo.getAvgMemUsage())) .append(", ") 
			.append(str(agentRunHistoryInfo.getMaxCPUUsage())) .append(", ") 
			.append(str(agentRunHistoryInfo.getMaxMemUsage())) .append(", ") 
            .append(str(agentRunHistoryInfo.getFailedTransactions())) .append(", ") 
			.append(str(agentRunHistoryInfo.getSuccessTransactions())) .append(", ") 
			.append(str(agentRunHistoryInfo.getTransactionsPerSecond())) 
            .append(" )" )
            .toString()
            );
        return collection;
    }
    
    protected Object getKey(Object object) {
        return null;
    }
    
    protected Object getNewObject() {
        return new AgentRunHistoryInfo();
    }
    
    protected Collection getUpdateSqls(Object object) {
        // Returns an empty collection, so this helper never produces update statements.
        Collection sqlCollection = new Vector();return sqlCollection;
    }
    
    /**
     * Reads columns in getBaseSelectParams order. A null status or null number leaves that field
     * of the passed object unchanged. Status keeps only the first character of the stored string.
     * Tps is read with floatValue, and the other numbers with intValue.
     */
    protected Object makeObject(Object object, Iterator iterator) {
        AgentRunHistoryInfo agentRunHistoryInfo = (AgentRunHistoryInfo)object;
        String str = null;
        Number number = null;
        agentRunHistoryInfo.setAgentName((String)iterator.next());
        agentRunHistoryInfo.setAgentStartTime((Date)iterator.next());
        str = (String)iterator.next();
        if(str != null) {
            agentRunHistoryInfo.setAgentStatus(str.charAt(0));
        }
        agentRunHistoryInfo.setAgentStopTime((Date)iterator.next());
        number = (Number)iterator.next();
        if(number != null) {
            agentRunHistoryInfo.setAvgCPUUsage(number.intValue());
        }
        number = (Number)iterator.next();
		if(number != null) {
			agentRunHistoryInfo.setAvgMemUsage(number.intValue());
		}
        number = (Number)iterator.next();
        if(number != null) {
            agentRunHistoryInfo.setMaxCPUUsage(number.intValue());
        }
        number = (Number)iterator.next();
		if(number != null) {
			agentRunHistoryInfo.setMaxMemUsage(number.intValue());
		}
        number = (Number)iterator.next();
        if(number != null) {
            agentRunHistoryInfo.setFailedTransactions(number.intValue());
        }
        number = (Number)iterator.next();
        if(number != null) {
            agentRunHistoryInfo.setSuccessTransactions(number.intValue());
        }
        number = (Number)iterator.next();
        if(number != null) {
            agentRunHistoryInfo.setTransactionsPerSecond(number.floatValue());
        }
        return agentRunHistoryInfo;
    }
     
}
