/*
 * Maps per-user minute counters in tblcusthours to CustomerHourInfo objects and back, keyed by
 * user name. Selected columns are read back by makeObject in the same order. Insert, update and
 * delete statements are built as SQL text through the inherited str helper.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerHourInfo;

public class DefaultCustomerHourHelper extends JISPTranHelper { 
	public DefaultCustomerHourHelper(IServerContext p_iSC) {
		super(p_iSC);
	}

	protected String getBaseSelectCondition() {
		return " from tblcusthours";
	}
	
	
	protected String getBaseSelectParams() {
		// This order (extra-day minutes, night minutes, used minutes, then user name) is the order
		// in which makeObject consumes values.
		return " tblcusthours.extradayusedminute" +
			   ",tblcusthours.nightusedminute" +
			   ",tblcusthours.usedminute" +
			   ",tblcusthours.username";
	}
	
	
	protected Collection getDeleteSqls(Object p_oData) {
	
		Collection sqls = new Vector();
		StringBuffer upd = null;
		CustomerHourInfo r = (CustomerHourInfo)p_oData;					
		
		// Every row for that user name is deleted.
		sqls.add( "DELETE FROM tblcusthours "+
					" WHERE ( "+
					" username = "+str(r.getUserName())+") ");		
	
	
		return sqls;
	}

	protected String getFieldAlias() {
		return "tblcusthours.username";
	}
	
	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql();
	}
	
	protected Collection getInsertSqls(Object p_oData) {
		Collection sqls = new Vector();
		StringBuffer ins = null;
		CustomerHourInfo r = (CustomerHourInfo)p_oData;	

		// The value list follows the column list position by position.
		sqls.add("insert into tblcusthours"+
					" (  extradayusedminute"+
					",nightusedminute"+
					",usedminute"+
					",username"+ 
		" ) values ("+
					str(r.getExtraDayUsedMinute())+
					", "+ str(r.getNightUsedMinute())+
					", "+ str(r.getUsedMinute())+
					", "+ str(r.getUserName())+ 
		" )");
			return sqls;
		}
	
	protected Object getKey(Object p_oData) {
		// The user name is the key used in every WHERE clause.
		return ((CustomerHourInfo)p_oData).getUserName();
	}
	
	protected Object getNewObject() {
		return new CustomerHourInfo();
	}

	protected Collection getUpdateSqls(Object p_oData) {
		Collection sqls = new Vector();
		StringBuffer upd = null;
		CustomerHourInfo r = (CustomerHourInfo)p_oData;					
		
		// Only the three minute counters change; username identifies the row.
		sqls.add("update  tblcusthours "+
					" set "+
						"    extradayusedminute = "+str(r.getExtraDayUsedMinute())+ 
					 	", "+"  nightusedminute = "+str(r.getNightUsedMinute())+
					 	", "+"  usedminute = "+str(r.getUsedMinute())+	
					" WHERE ( "+
					" username = "+str(r.getUserName())+") ");		
					return sqls;
	}
	
	protected Object makeObject(Object p_oObj,Iterator p_oRs) {
		CustomerHourInfo r = (CustomerHourInfo)p_oObj;
		String pwdhash = null;
		String strtmp = null;
		Character ch = null;
		Number n = null;
		// Each count is read as a Number and stored as a float. A null value skips the setter, so
		// the object keeps its prior value.
		n = (Number)p_oRs.next(); 
		if (n!=null) r.setExtraDayUsedMinute(n.floatValue());
		n = (Number)p_oRs.next(); 
		if (n!=null) r.setNightUsedMinute(n.floatValue());
		n = (Number)p_oRs.next(); 
		if (n!=null) r.setUsedMinute(n.floatValue());
		// The user name comes last, matching getBaseSelectParams.
		r.setUserName((String)p_oRs.next());		
		return r;
	}
}
