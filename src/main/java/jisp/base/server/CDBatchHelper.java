/*
 * Manages CD batches in tblcdbatch: it builds the insert, update and delete statements for
 * CDBatchInfo objects, rebuilds objects from rows, and answers queries that pick batches by the
 * state of their CDs in tblcdinfo for allocation, de-allocation and promotional work. Those
 * queries return view objects that hold only the batch id. Batch status is kept as a single
 * letter: damageBatch sets 'D', and the two updateBatchStatus methods recount a batch's CDs and
 * set 'A', 'F' or 'U'. When distributed loading is on, subqueries on tblcdinfo are narrowed by the
 * login's down filter string from getLocationFilterForCDInfo.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.ExtraLoginInfo;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDBatchInfo;
import jisp.base.CDBatchViewInfo;
import jisp.base.RateGroupInfo;

public class CDBatchHelper extends JISPTranHelper {	

	public CDBatchHelper(IServerContext context){
		super(context);
	}

	public ResultObject damageBatch(Collection cdBatches){
		// One update covers every batch in the collection, with their ids joined by "or"; batches
		// already in status 'D' are skipped.
		String wcon = getWithCondition(cdBatches,"or",getFieldAlias());
		String sql = new StringBuffer(" update ").append("tblcdbatch").
										append(" set status = 'D' ").
										append(" where ").append(wcon).append(" and status != 'D'").toString();
		int result = -1;
		result = fireUpdate(sql);
		// The ResultObject carries fireUpdate's result together with the same collection that was
		// passed in.
		return new ResultObject(result,cdBatches);
	}

	private int getAllocatedCDsInBatch(String batchId){
		// Counts the batch's CDs whose rategroupid is not "G000", limited by the location filter
		// when one applies.
		String sql = new StringBuffer(" select count(*) from tblcdinfo where batchid= ").
										append(str(batchId)).append(" and ").
										append("rategroupid != ").append(str("G000")).
										append(getLocationFilterForCDInfo()).toString();
		System.out.println(new StringBuffer("\n\n***-----********getAllocatedCDsInBatch****** QUERY").append(sql).toString());
		// The count query yields one row with one numeric column, so element 0 of row 0 is the
		// count.
		Vector row = (Vector)fireSqlQuery( sql).elementAt( 0);
		int numCDs = ((Number)row.elementAt(0)).intValue();
		return numCDs;
	}

	private String getAssignedBatchSql(String batchid){
		// Sets status 'A'; both status updaters fall back to this when their count is non-zero.
		return new StringBuffer(" Update ").
					append("tblcdbatch").
					append(" set status = 'A' where ").
					append( "batchid").append(" = ").
					append(str(batchid)).toString();
	}

	protected String getBaseSelectCondition(){
		return " from tblcdbatch ";
	}

	protected String getBaseSelectParams(){
		// makeObject reads these nine values in this order; generationtype is unqualified and
		// comes last.
		return " tblcdbatch.batchid,tblcdbatch.staffid,tblcdbatch.startcd_id,tblcdbatch.batchcount, tblcdbatch.createdate,tblcdbatch.status,tblcdbatch.batchtypeid,tblcdbatch.serviceid,generationtype ";
	}
	
	public Collection getBatchByService(String serviceID)
	{
		// Selects batches that contain at least one CD of the service, highest batch id first,
		// with the location filter applied inside the subquery.
		String sql = new StringBuffer(" batchid in ( select batchid from tblcdinfo ") 
					.append(" where ")
					.append("tblcdinfo.serviceid = ").append( str(serviceID)) 
					.append(getLocationFilterForCDInfo())
					.append(" ) order by batchid desc ")
					.toString();
		return getCollectionWithCondition(sql);
	}


	public Collection getBatchForAllocation(String serviceid){
		   // A batch qualifies when it belongs to the service, is not in status 'D', is not of
		   // generation type 'A', and holds at least one CD with status 'N' and rategroupid "G000"
		   // within the location filter.
		   String sql =  new StringBuffer(" tblcdbatch.serviceid=").
		   								append( str(serviceid)).
		   								append(" and ").
		   								append("status !=").append(str('D')).
		   								append(" and ").
		   								append("batchid in ").
		   								append( "(").
		   								append(" select distinct (batchid) from ").
		   								append( "tblcdinfo where status = ").append( str('N')).
		   								append(" and ").append(" rategroupid = ").append(str("G000")).
		   								append( getLocationFilterForCDInfo()).append(") and tblcdbatch.generationtype != 'A' order by ").
		   								append( " batchid desc").toString();
		   	// Only batch ids come back, through getViewBaseSelectParams and makeViewObject.
		   	return getViewCollectionWithCondition( sql);
	}
	
	public Collection getBatchForAllocationTypeWise(String serviceid, char Type){
		   // Unlike getBatchForAllocation, the generation type must equal Type, and the CDs looked
		   // for have status 'U'.
		   String sql =  new StringBuffer(" tblcdbatch.generationtype = ").append( str(Type)).append(" and ").
		   								append(" tblcdbatch.serviceid=").append( str(serviceid)).   								
		   								append(" and ").
		   								append("status !=").append(str('D')).
		   								append(" and ").
		   								append("batchid in ").
		   								append( "(").
		   								append(" select distinct (batchid) from ").
		   								append( "tblcdinfo where status ='U' ").
		   								append(" and ").append(" rategroupid = ").append(str("G000")).
		   								append( getLocationFilterForCDInfo()).append(") order by ").
		   								append( " batchid desc").toString();
		   	return getViewCollectionWithCondition( sql);
	}
	
	
	public Collection getBatchForDeAllocation(String serviceid){
		// Matches batches in status 'A' or 'F' that hold a CD with status 'G', no invoice and a
		// rategroupid other than "G000". The subquery is deliberately left open here.
		String sql = new StringBuffer(" tblcdbatch.serviceid=").
							append( str(serviceid)).
							append(" and ").append("(tblcdbatch.status='A' or tblcdbatch.status='F') ").
							append(" and ").append("batchid in").
							append( "(").
							append( "select distinct(batchid ) ").
							append("from tblcdinfo where status = ").append(str('G')).
							append(" and ").append("invoiceid is NULL ").
							append(" and ").append("rategroupid != ").append(str("G000")).toString();

		if(isDistributedLoaded()){
			// In distributed mode, only CDs whose stocktransferid equals the fixed literal are
			// considered.
			sql = new StringBuffer(sql).append(" and tblcdinfo.stocktransferid = ").append(str("ST0000000000000000000000000000")).append(" ").toString();
		}
		// The location filter and the subquery's closing parenthesis are appended last, so any
		// extra CD clause must be added before this line.
		return getViewCollectionWithCondition(  new StringBuffer(sql).append( getLocationFilterForCDInfo()).append( ") and tblcdbatch.generationtype != 'A' order by batchid desc").toString());
	}

	public Collection getBatchForDeAllocationCD(String rategroupid,String dealerid){
		// Matches batches in status 'A' or 'F' that hold an uninvoiced CD in status 'M' for the
		// given rate group and dealer.
		return getViewCollectionWithCondition(
							new StringBuffer(" ")
							.append("(tblcdbatch.status='A' or tblcdbatch.status='F') ")
							.append("and ")
							.append("batchid in( ")
							.append("select distinct(batchid ) ")
			        .append("from tblcdinfo where status = ")
			        .append( str('M'))
			        .append( " and ").append("invoiceid is NULL ")
			        .append( " and ").append("rategroupid = ")
			        .append( str(rategroupid))
			        .append( " and ").append("dealerid = ")
			        .append( str(dealerid))
		 					.append( getLocationFilterForCDInfo())
		 					.append( ") order by batchid desc")
					  .toString());
	}

	public Collection getBatchForDeAllocationPromotional(RateGroupInfo rategroup){
	// Same shape as getBatchForDeAllocationCD, but for uninvoiced CDs in status 'P' of the rate
	// group, with no dealer check.
	return getViewCollectionWithCondition(
						new StringBuffer(" ")
						.append( "(tblcdbatch.status='A' or tblcdbatch.status='F') ")
						.append( "and ").append( "batchid in(")
						.append( "select distinct(batchid ) ")
				        .append( "from tblcdinfo where status ='P' ")
				        .append( "and ").append( "invoiceid is NULL ")
				        .append( "and ").append( "rategroupid = ")
				        .append( str(rategroup.getRateGroupID()))
				                .append( getLocationFilterForCDInfo())
				        		.append( ") order by batchid desc")
	          .toString());

	}

	public Collection getBatchForPromotionalCD(RateGroupInfo rategroup){
		String sql =null;
		// The distributed branch joins tblstocktransfer and only considers CDs whose stock
		// transfer differs from the fixed literal and has stockstatus 'A'. The other branch omits
		// the location filter, which getLocationFilterForCDInfo would return empty in that mode
		// anyway.
		if(isDistributedLoaded()){
		 sql = new StringBuffer(" status !=").append(str('D')).
		 		                  append(" and ").
		 		                  append("batchid in ").
		 		                  append( "(").
		 		                  append(" select distinct (batchid) from ").
		 		                  append( "tblcdinfo, tblstocktransfer where tblcdinfo.status ='U' and tblcdinfo.invoiceid is null and ")
		 		                  .append("tblcdinfo.rategroupid = ").append( str(rategroup.getRateGroupID())).
		 		                  append(" and tblcdinfo.stocktransferid != ").append(str("ST0000000000000000000000000000")).
		 		                  append(" and ").append(" tblcdinfo.stocktransferid = tblstocktransfer.stocktransferid ").
		 		                  append(" and ").append(" tblstocktransfer.stockstatus = ").append(str("A")).
		                  append( getLocationFilterForCDInfo()).append(") order by batchid desc").toString();
			
		}else{
			 sql = new StringBuffer(" status !=").append(str('D')).
		  		                  append(" and ").
		  		                  append("batchid in ").
		  		                  append( "(").
		  		                  append(" select distinct (batchid) from ").
		  		                  append( "tblcdinfo where status ='U' and invoiceid is null and ")
		  		                  .append("rategroupid = ").append( str(rategroup.getRateGroupID())).append(") order by batchid desc").toString();
			
			
		}
		return getViewCollectionWithCondition(sql);
	}
	
	public Collection getBatchHeader(String batchid){
		// The subquery drops batches whose staffid is not in tblstaff, so an existing batch can
		// still yield an empty collection.
		return getCollectionWithCondition(new StringBuffer(" ").append( "batchid").
														append(" = ").append( str(batchid)).append(
														" and staffid in ( select staffid from tblstaff ) ").toString());
	}

	private int getCDsInBatch(String batchId){
		// Counts the batch's CDs still in rategroupid "G000"; unlike getAllocatedCDsInBatch, it
		// applies no location filter.
		String sql = new StringBuffer(" select count(*) from tblcdinfo where batchid= ").append(str(batchId)).append(" and ").
										append("rategroupid= ").
										append( str("G000")).toString();
		Vector row = (Vector)fireSqlQuery( sql).elementAt( 0);
		int numCDs = ((Number)row.elementAt(0)).intValue();
		return numCDs;
	}

	protected java.util.Collection getDeleteSqls(java.lang.Object obj){
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		CDBatchInfo cdbatchinfo = (CDBatchInfo)obj;
		sql =
		new StringBuffer("delete from ")
		.append( "tblcdbatch" ).append("  where ( ")
		.append( " batchid").append(" = ").append( str(cdbatchinfo.getBatchId())).append(") ")
		.toString();
		sqls.add(sql);
		return sqls;
	}

	protected String getFieldAlias(){
		return  "tblcdbatch.batchid";
	}

	protected String getFirstJoinForBaseSelectSql(){	
	  return super.getFirstJoinForBaseSelectSql();
	}


	private String getFullyAssignedBatchSql(String batchid){
		return new StringBuffer(" Update ").
					append("tblcdbatch").
					append(" set status = 'F' where ").
					append( "batchid").append(" = ").
					append(str(batchid)).toString();
	}

	protected java.util.Collection getInsertSqls(java.lang.Object obj){
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		CDBatchInfo cdbatchinfo = (CDBatchInfo)obj;
		// The batch id is written as given and is not generated here, so it must be set
		// beforehand, for example from getNextBatchID.
		sql =
		new StringBuffer("insert into ")
		.append( "tblcdbatch" ).append(" (  ")
		.append( "batchid").append(",")
		.append("staffid").append(",")
		.append("startcd_id").append(",")
		.append("batchcount").append(",")
		.append("createdate").append(", ")
		.append("status").append(",")
		.append("batchtypeid").append(",")
		.append("generationtype").append(",")
		.append("serviceid").append(" ")
		.append(") values (").append( str(cdbatchinfo.getBatchId())).append(", ")
		.append( str(cdbatchinfo.getStaffId())).append(", ")
		.append( str(cdbatchinfo.getStartCdId())).append(", ")
		.append( str(cdbatchinfo.getBatchCount())).append(", ")
		.append( str(cdbatchinfo.getCreateDate())).append(", ")
		.append( str(cdbatchinfo.getStatus())).append(", ")
		.append( str(cdbatchinfo.getBatchTypeId())).append(", ")
		.append( str( cdbatchinfo.getType())).append(", ")
		.append( str( cdbatchinfo.getServiceId())).append(" )")
		.toString();
		sqls.add(sql);
		return sqls;
	}

	protected java.lang.Object getKey(java.lang.Object obj){
		CDBatchInfo cdbatchinfo = (CDBatchInfo)obj;		
		return cdbatchinfo.getBatchId();
	}

	protected String getLocationFilter(){
		return null;
	}

	protected String getLocationFilterForCDInfo(){
		// Starts empty so that callers can append the result unconditionally.
		String locFilter = "";
		if(isDistributedLoaded()){
				if(getLoginInfo() != null){
						// The login info is cast to ExtraLoginInfo; a null down filter string
						// leaves the filter empty.
						ExtraLoginInfo loginInfo = (ExtraLoginInfo)getLoginInfo();
						String downQStr = loginInfo.getDownFilterQueryString();
						if(downQStr != null){
							// The leading " and " lets the result follow an existing condition
							// directly.
							locFilter = new StringBuffer(" and ").append(downQStr).toString();
						}else{
							locFilter = "";
						}
				} 
		}
		return locFilter;
	}

	protected Object getNewObject(){
		return new CDBatchInfo();
	}

	protected Object getNewViewObject(){
		return new CDBatchViewInfo();
	}

	public String getNextBatchID(){
		return getNextBatchID("B");
	}

	public String getNextBatchID(String batchPrefix){
		// Generated from tblcdbatch.batchid with the given prefix; the no-argument form uses "B".
		String batchId = (String)getNextPrimaryKey("tblcdbatch","batchid",batchPrefix,10);
		return batchId;
	}

	private String getUnAssignedBatchSql(String batchid){
		return new StringBuffer(" Update ").
					append("tblcdbatch").
					append(" set status = ").append(str('U')).
					append(" where ").
					append( "batchid").append(" = ").
					append(str(batchid)).toString();
	}

	protected java.util.Collection getUpdateSqls(java.lang.Object obj){
		java.util.Collection sqls = new java.util.Vector();
		java.lang.String sql = null;
		CDBatchInfo cdbatchinfo = (CDBatchInfo)obj;
		sql =
		new StringBuffer("update  ")
		.append( "tblcdbatch" ).append("  set ")
		.append( "  staffid" ).append(" = ").append( str(cdbatchinfo.getStaffId())).append(", ")
		.append( "  startcd_id" ).append(" = ").append( str(cdbatchinfo.getStartCdId())).append(", ")
		.append( "  batchcount" ).append(" = ").append( str(cdbatchinfo.getBatchCount())).append(", ")
		.append( "  createdate" ).append(" = ").append( str(cdbatchinfo.getCreateDate())).append(", ")
		.append( "  status" ).append(" = ").append( str(cdbatchinfo.getStatus())).append(", ")
		.append( "  batchtypeid" ).append(" = ").append( str(cdbatchinfo.getBatchTypeId())).append(", ")
		.append( "  serviceid" ).append(" = ").append( str(cdbatchinfo.getServiceId())).append(", ")
		.append( "  generationtype" ).append(" = ").append(str(cdbatchinfo.getType())).append(" ")
		.append("where (")
		.append( "  batchid").append(" = ").append( str(cdbatchinfo.getBatchId())).append(") ")
		.toString();
		sqls.add(sql);
		
		return sqls;
	}

	protected String getViewBaseSelectParams(){
		return " tblcdbatch.batchid ";
	}

	protected Object makeObject(Object obj, Iterator it){
		
		CDBatchInfo cdbatchinfo = (CDBatchInfo)obj;
		String temp = null ;
		Number tempNum = null;
		Date  tempDate = null ;
		cdbatchinfo.setBatchId( (String)it.next());
		cdbatchinfo.setStaffId( (String)it.next());
		cdbatchinfo.setStartCdId( (String)it.next());
		// batchcount comes back as a Number; a null leaves the current count unchanged.
		tempNum = (Number)it.next();
		if( tempNum != null)
			cdbatchinfo.setBatchCount( tempNum.intValue());
		tempDate = (java.util.Date) it.next();
		cdbatchinfo.setCreateDate( (java.util.Date)tempDate);
		// Single-letter columns are stored as the first character of the string; a null leaves the
		// field as it was.
		temp = (String)it.next();
		if( temp != null)
			cdbatchinfo.setStatus( temp.charAt( 0));
		temp = (String)it.next();
		if( temp != null)
			cdbatchinfo.setBatchTypeId( temp.charAt( 0));
		cdbatchinfo.setServiceId( (String)it.next());
		temp = (String)it.next();
		if( temp != null)
			cdbatchinfo.setType(temp.charAt( 0));
		return obj;
	}

	protected Object makeViewObject(Object obj, Iterator it){
		CDBatchViewInfo cdbatchviewinfo = (CDBatchViewInfo)obj;
		// Reads only the batch id, matching the single column in getViewBaseSelectParams.
		cdbatchviewinfo.setBatchId( (String)it.next());
		return cdbatchviewinfo;
	}

	public int updateBatchStatus(String batchId){
		int result = -1;
		int allAllocated = -1;
		String batchStatus = null;
		// A null batch id skips the update and returns -1.
		if(batchId != null){
				// Zero remaining CDs in rategroupid "G000" marks the batch 'F', and any other
				// count marks it 'A'; for example, a count of 3 gives 'A'.
				allAllocated = getCDsInBatch(batchId);
				if(allAllocated == 0){
					batchStatus = getFullyAssignedBatchSql(batchId);
				}else{
					batchStatus = getAssignedBatchSql(batchId);
				}
				result = fireUpdate(batchStatus);
		}
		return result;
	}


	public int updateBatchStatusForDeAllocation(String batchId){
		int result = -1;
		int allAllocated = -1;
		String batchStatus = null;
		if(batchId != null){
				// Zero CDs outside "G000" marks the batch 'U', while a count of, say, 2 marks it
				// 'A'.
				allAllocated = getAllocatedCDsInBatch(batchId);
				if(allAllocated == 0){
					batchStatus = getUnAssignedBatchSql(batchId);
				}else{
					batchStatus = getAssignedBatchSql(batchId);
				}
				result = fireUpdate(batchStatus);
		}
		return result;
	}
}
