/*
 * Maps customer rate rows in tblcustrate to CustomerRateInfo objects and back, using the customer
 * id as the key. The base class is expected to build a select from getBaseSelectParams and
 * getBaseSelectCondition and hand each row to makeObject as an iterator of column values. Insert,
 * update and delete statements are built as SQL text from the object's getters, each wrapped by
 * the inherited str helper.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerRateInfo;

public class DefaultCustRateHelper extends JISPTranHelper {

	public DefaultCustRateHelper (IServerContext p_iSC) {
		super(p_iSC);
	}
	
	protected String getBaseSelectCondition() {
		return " from tblcustrate";
	}

	protected String getBaseSelectParams() {
		// The column order here must match the order in which makeObject reads values. Adding,
		// removing or reordering a column means changing both places.
		return " tblcustrate.billingcycleid"+																						
																			 ",tblcustrate.billguar"+																						
																			 ",tblcustrate.custid"+																						
																			 ",tblcustrate.lastbilled"+																						
																			 ", tblcustrate.nextbill"+																						
																			 ",tblcustrate.pendfee"+																						
																			 ",tblcustrate.price"+																						
																			 ",tblcustrate.rategroupid"+																						
																			 ", tblcustrate.setuptaxes"+																						
																			 ",tblcustrate.tax1"+																						
																			 ",tblcustrate.tax2"+	
			 																			 ",tblcustrate.lastsettlementdate"+
																			 ", tblcustrate.chargepatternid "
		;
	}
			
	
		
	protected Collection getDeleteSqls(Object p_oData) {

		Collection sqls = new Vector();
		StringBuffer upd = null;
		CustomerRateInfo r = (CustomerRateInfo)p_oData;					
		
		// Matches on custid only, so every rate row for that customer is removed.
		sqls.add(	"DELETE FROM tblcustrate "+
							" WHERE ( "+
							" custid = "+str(r.getCustID())+") ");		


		return sqls;
	}


	/**
	 * @param p_vList
	 * @return
	 */
	protected Collection getDeleteSqls(Collection p_vList) {
		Collection v = new Vector();
		// Builds one condition from the list of keys, joined by "or", against tblcustrate.custid.
		// A single delete then removes all listed customers. The cast requires this helper to be a
		// DBHelper.
		String strCond = ((DBHelper)this).getWithCondition(p_vList,"or",getFieldAlias());
		v.add("delete from tblcustrate where "+strCond);
		return v;
	}
	
	protected String getFieldAlias() {
		return "tblcustrate.custid";
	}
	
	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql();
	}
	
	protected Collection getInsertSqls(Object p_oData) {
		Collection sqls = new Vector();
		StringBuffer ins = null;
		CustomerRateInfo r = (CustomerRateInfo)p_oData;

		// Columns and values are matched by position, so the two lists must stay in the same
		// order.
		sqls.add("insert into tblcustrate"+
						 " (  billingcycleid"+
						 ",billguar"+
						 ",custid"+
						 ",lastbilled"+
						 ", nextbill"+
						 ",pendfee"+
						 ",price"+
						 ",rategroupid"+
						 ", setuptaxes"+
						 ",tax1"+
						 ",tax2"+	
						 ",lastsettlementdate"+
						 ", chargepatternid "+	



				" ) values ("+
						 str(r.getBillingCycleID())+
				", "+ str(r.getBillGuar())+
				", "+ str(r.getCustID())+
				", "+ str(r.getLastBilled())+
				", "+ str(r.getNextBill())+
				", "+ str(r.getPendFee())+
				", "+ str(r.getPrice())+
				", "+ str(r.getRateGroupID())+
				", "+ str(r.getSetupTaxes())+
				", "+ str(r.getTax1())+
				", "+ str(r.getTax2())+	
				", "+ str(r.getLastSettlementDate()) + 
				", "+ str(r.getChargePatternID()) + 

				" )");
			 return sqls;
		 }
	 
	 /**
	  * The customer id is the key, matching the WHERE clauses of update and delete.
	  */
	 protected Object getKey(Object p_oData) {
		 return ((CustomerRateInfo)p_oData).getCustID();
	 }
	 
	 protected Object getNewObject() {
		 return new CustomerRateInfo();
	 }
			
	 protected Collection getUpdateSqls(Object p_oData) {
		 Collection sqls = new Vector();
		 StringBuffer upd = null;
		 CustomerRateInfo r = (CustomerRateInfo)p_oData;					
		 
		 // Sets every column except custid, which selects the row to change.
		 sqls.add("update  tblcustrate "+
						 " set "+
							 "    billingcycleid = "+str(r.getBillingCycleID())+
							 ", "+"  billguar = "+str(r.getBillGuar())+
							 ", "+"  lastbilled = "+str(r.getLastBilled())+
							 ", "+"  nextbill = "+str(r.getNextBill())+
							 ", "+"  pendfee = "+str(r.getPendFee())+
							 ", "+"  price = "+str(r.getPrice())+
							 ", "+"  rategroupid = "+str(r.getRateGroupID())+
							 ", "+"  setuptaxes = "+str(r.getSetupTaxes())+
							 ", "+"  tax1 = "+str(r.getTax1())+
							 ", "+"  tax2 = "+str(r.getTax2())+	
							 ", "+"  lastsettlementdate = "+str(r.getLastSettlementDate())+	
							 ", "+"  chargepatternid = "+str(r.getChargePatternID())+	
							" WHERE ( "+
							" custid = "+str(r.getCustID())+") ");		
		 return sqls;
	 }
	 
	 protected Object makeObject(Object p_oObj,Iterator p_oRs) {
		 CustomerRateInfo r = (CustomerRateInfo)p_oObj;
		 String pwdhash = null;
		 String strtmp = null;
		 Character ch = null;
		 Date d = null;
		 Number n = null;
		 r.setBillingCycleID((String)p_oRs.next());		
		 strtmp = (String)p_oRs.next(); 
		 // Only the first character of the column is kept. A null value leaves the object's field
		 // unchanged rather than clearing it.
		 if (strtmp!=null) { ch = new Character(strtmp.charAt(0)); r.setBillGuar(ch); }		
		 r.setCustID((String)p_oRs.next());		
		 d = (Date)p_oRs.next(); 
		 r.setLastBilled(d);		
		 d = (Date)p_oRs.next(); 
		 r.setNextBill(d);		
		 strtmp = (String)p_oRs.next(); 
		 if (strtmp!=null) { ch = new Character(strtmp.charAt(0)); r.setPendFee(ch); }		
		 n = (Number)p_oRs.next(); 
		 // Numeric columns are converted to float, so a stored 12.50 becomes 12.5f. A null value
		 // leaves the default price in place.
		 if (n!=null) r.setPrice(n.floatValue());
		 r.setRateGroupID((String)p_oRs.next());		
		 n = (Number)p_oRs.next(); 
		 if (n!=null) r.setSetupTaxes(n.floatValue());
		 strtmp = (String)p_oRs.next(); 
		 if (strtmp!=null) { ch = new Character(strtmp.charAt(0)); r.setTax1(ch); }		
		 strtmp = (String)p_oRs.next(); 
		 if (strtmp!=null) { ch = new Character(strtmp.charAt(0)); r.setTax2(ch); }		
		 d = (Date)p_oRs.next(); 
		 r.setLastSettlementDate(d);
		 // This is the last value read, matching the last selected column, chargepatternid.
		 r.setChargePatternID((String)p_oRs.next()); 
		 return r;
	 }
}
