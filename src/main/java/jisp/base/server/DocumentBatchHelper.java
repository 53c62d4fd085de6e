/*
 * Maps DocumentBatchInfo objects to rows of tbldocumentbatch. Each row holds one batch's comment,
 * document count, generation date, print status and staff id. The base class drives the insert,
 * update and delete SQL through the get*Sqls hooks. makeObject rebuilds objects from query results
 * in the column order of getBaseSelectParams. updateBatchPrintStatus changes only the status of a
 * single batch.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentBatchInfo;

public class DocumentBatchHelper extends JISPTranHelper{
	public DocumentBatchHelper(IServerContext context) {
		super(context);
	}

	protected String getBaseSelectCondition() {
		String factorName = " from tbldocumentbatch";
		return factorName;
	}



	protected String getBaseSelectParams() {
		return " tbldocumentbatch.batchcomment,tbldocumentbatch.batchid,tbldocumentbatch.doccount,tbldocumentbatch.generatedate, tbldocumentbatch.printstatus,tbldocumentbatch.staffid";
	}

	protected Collection getDeleteSqls(Collection primaryKeys) {
		Collection deleteQueries = new Vector();
		String condition = getWithCondition(primaryKeys, "or", getFieldAlias());
		String strDelete = ("delete from tbldocumentbatch where " + condition);
		deleteQueries.add(strDelete);
		return deleteQueries;
	}
	protected String getFieldAlias() {
		return "tbldocumentbatch.batchid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		String firstJoinForBaseSelectSql = super.getFirstJoinForBaseSelectSql();
		return firstJoinForBaseSelectSql;
	}
	protected Collection getInsertSqls(Object obj) {
		Collection insertQueries = new Vector();
		String strInsert = null;
		DocumentBatchInfo info = (DocumentBatchInfo) obj;
		// Generates the batch id with getNextPrimaryKey and stores it on info first, so the insert
		// and the caller both see the same new key.
		info.setBatchID(this.getNextPrimaryKey("tbldocumentbatch","batchid","B",10));
		strInsert = ("insert into tbldocumentbatch (  batchcomment,batchid,doccount,generatedate, printstatus,staffid ) values ("
		+ str(info.getBatchComment())
		+ ", "
		+ str(info.getBatchID())
		+ ", "
		+ str(info.getDocCount())
		+ ", "
		+ str(info.getGenerateDate())
		+ ", "
		+ str(info.getPrintStatus())
		+ ", "
		+ str(info.getStaffID())+ " )");
		insertQueries.add(strInsert);
		return insertQueries;
	}

	/**
	 * The batch id is the key, matching getFieldAlias and the WHERE clause of the update.
	 */
	protected Object getKey(Object obj) {
	DocumentBatchInfo objInfo = ((DocumentBatchInfo) obj);
	return objInfo.getBatchID();
	}

	public String getLocationFilter(){
				return null;
	}

	protected Object getNewObject() {
		return new DocumentBatchInfo();
	}

	protected Collection getUpdateSqls(Object obj) {
		Collection updateQueries = new Vector();
		String strUpdate = null;
		DocumentBatchInfo info = (DocumentBatchInfo) obj;
		// Rewrites every non-key column from info, so a field left unset on the object overwrites
		// the stored value. batchid only selects the row.
		strUpdate="update  tbldocumentbatch  set     batchcomment = "+str(info.getBatchComment())+ ", " + "  doccount = "+str(info.getDocCount())+ ", " + "  generatedate = "+str(info.getGenerateDate())+ ", " + "  printstatus = "+str(info.getPrintStatus())+ ", " + "  staffid = "+str(info.getStaffID())+ " WHERE (" + "  batchid = "+str(info.getBatchID())+ ") ";
		updateQueries.add(strUpdate);
		return updateQueries;
	}

	/**
	 * Consumes values in select-list order: comment, id, count, date, status, staff. A null count
	 * or null status leaves that field unchanged, and the status keeps only its first character.
	 */
	protected Object makeObject(Object obj, Iterator iterator) {
		DocumentBatchInfo info = (DocumentBatchInfo) obj;
		String strTmp = null;
		String[] strArTmp = null;
		Object objTmp = null;
		info.setBatchComment((String) iterator.next());
		info.setBatchID((String) iterator.next());
		Number numTmp = (Number) iterator.next();
		if (numTmp != null) {
			info.setDocCount(numTmp.intValue());
		}
		info.setGenerateDate((Date) iterator.next());
		strTmp = (String) iterator.next();
		if (strTmp != null) {
			info.setPrintStatus((strTmp.charAt(0)));
		}
		info.setStaffID((String) iterator.next());
		return info;
	}

	public int updateBatchPrintStatus(String batchId,char printStatus) {
    String strUpdate =null;
		// Touches only PRINTSTATUS and leaves the other columns as stored, unlike getUpdateSqls,
		// which rewrites them all.
		strUpdate="update  tblDocumentBatch  set     PRINTSTATUS = "+str(printStatus)+" WHERE (" + "  BatchID = "+str(batchId)+ ") ";
		return fireUpdate(strUpdate);
	}
}
