/*
 * Maps tblreportfilter rows to ReportFilterInfo objects and builds the SQL text to insert, update
 * and delete them, keyed on filterid. The select column list and makeObject must stay in the same
 * order, since row values are read positionally through an iterator. isEntryExists looks for a
 * clashing filter id, choosing its query by whether the object is new.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ReportFilterInfo;

public class ReportFilterHelper extends JISPTranHelper{

	/**
	* Constructor for ReportFilterHelper.
	*/
	public ReportFilterHelper(IServerContext serverContext){
		super(serverContext);
	}

	protected Object getNewObject(){
		return new ReportFilterInfo();
	}

	protected String getLocationFilter(){
		return null;
	}

	protected String getFieldAlias(){
			return "tblreportfilter.filterid";
	}

	protected String getBaseSelectParams(){
		String str = " tblreportfilter.description,tblreportfilter.filterattribute,tblreportfilter.filterid,tblreportfilter.filterstring";
		return str;
	}

	protected String getBaseSelectCondition(){
		String str = " from tblreportfilter";
			return str;
	}

	protected String getFirstJoinForBaseSelectSql(){
		String str = super.getFirstJoinForBaseSelectSql();
		return str;
	}

	protected Object getKey(Object obj){
		return ((ReportFilterInfo)obj).getFilterId();
	}

	/**
	 * Reads the four values in getBaseSelectParams order: description, filterattribute, filterid,
	 * filterstring. Adding or reordering a column there must be mirrored here, or the wrong field
	 * is set.
	 */
	protected Object makeObject(Object obj,Iterator itr) {
		ReportFilterInfo aReportFilterInfo = (ReportFilterInfo)obj;


		aReportFilterInfo.setDescription((String)itr.next());

		aReportFilterInfo.setFilterAttribute((String)itr.next());

		aReportFilterInfo.setFilterId((String)itr.next());

		aReportFilterInfo.setFilterString((String)itr.next());
		return aReportFilterInfo;
	  }


	// Data access methods

	protected Collection getUpdateSqls( Object obj )
	{
		// Builds one statement changing description, filterattribute and filterstring for the row
		// whose filterid matches; filterid itself is not changed by it.
		Collection result = new Vector();
		ReportFilterInfo info = (ReportFilterInfo)obj;

		String statement =  "update  tblreportfilter ";
		String selectString = "set ";
		String values = "";
		values += " description = "+str(info.getDescription())+", ";
		values += " filterattribute = "+str(info.getFilterAttribute())+", ";
		values += " filterstring = "+str(info.getFilterString())+" ";
		String where = "WHERE (";
		values +=" ";
		where += " filterid = "+str(info.getFilterId())+")";
		statement += selectString + values + where;
		result.add(statement);
		return result;
	}

	protected Collection getDeleteSqls(Collection items )
	{
		Collection result = new Vector();
		String statement = "delete from tblreportfilter where ";
    	// getWithCondition receives the items, the "or" joiner and the filterid alias to form the
    	// where clause, giving a single delete statement.
    	String withCondition = getWithCondition(items,"or",getFieldAlias());
		statement += withCondition;
		result.add(statement);
		return result;
	}

	protected Collection getInsertSqls( Object obj )
	{
		Collection result = new Vector();
		ReportFilterInfo info = (ReportFilterInfo)obj;
		String baseSql = "insert into "+"tblreportfilter"+" ( ";
		String params = " description,filterattribute,filterid,filterstring";
		String values = " ) values (";
		values += str(info.getDescription()) +", ";
		values += str(info.getFilterAttribute()) +", ";
		values += str(info.getFilterId()) +", ";
		values += str(info.getFilterString()) +" )";
		String statement = baseSql+params+values;
		result.add(statement);
		return result;
	}

	private Collection getDataCollectionByName(String name){
		String condition = this.getFieldAlias()+" = "+this.str(name);
		return getCollectionWithCondition(condition);
	}

	/**
	 * For an existing entry, matches rows whose filterid equals the info's filter id but differs
	 * from its id, so the entry is not counted against itself.
	 */
	private Collection getDuplicateInfo(ReportFilterInfo info) {
		String condition = getFieldAlias()+" != "+str(info.getId())
						+" and "+getFieldAlias()+" = "+str(info.getFilterId());
		return getCollectionWithCondition(condition);
	}


	public boolean isEntryExists(Object obj){
	        ReportFilterInfo aReportFilterInfo = (ReportFilterInfo)obj;
	        String id = aReportFilterInfo.getId();
			Collection s = null;
	        // An id that is null, or reads "new" after trimming in any case (e.g. " New "), marks
	        // an unsaved entry, so any row with the same filter id counts as a clash. A null or
	        // empty result means no clash.
	        if((id==null)||(id.trim().equalsIgnoreCase("new"))){
	            s = getDataCollectionByName(aReportFilterInfo.getFilterId());
	        }else{
	            s = getDuplicateInfo(aReportFilterInfo);
	        }
	        if(s==null ||s.isEmpty()){
	            return false;
	        }else{
	            return true;
	        }
		}

}
