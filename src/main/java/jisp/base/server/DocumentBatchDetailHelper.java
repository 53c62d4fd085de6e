/*
 * Reads and writes rows of tbldocumentbatchdetail, where each row links one document to a batch
 * and carries a print status and a serial number. The base class calls the hook methods for the
 * table, the column list, the key column and the SQL text. makeObject turns each result row back
 * into a DocumentBatchDetailInfo in the same column order. The public methods answer batch-level
 * questions: whether all documents of a batch are printed and which are still unprinted. They also
 * set one document's print status.
 */
package jisp.base.server;

import eleclipse.util.log.LogType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentBatchDetailInfo;

public class DocumentBatchDetailHelper extends JISPTranHelper{
	public DocumentBatchDetailHelper(IServerContext context) {
		super(context);
	}

	protected String getBaseSelectCondition() {
		String factorName = " from tbldocumentbatchdetail";
		return factorName;
	}



	protected String getBaseSelectParams() {
		return " tbldocumentbatchdetail.batchid,tbldocumentbatchdetail.docid,tbldocumentbatchdetail.printstatus,tbldocumentbatchdetail.srno";
	}

	/**
	 * Deletes by batchid rather than by srno, so every detail row of each listed batch goes. The
	 * condition comes from getWithCondition, given the keys and the connector "or".
	 */
	protected Collection getDeleteSqls(Collection primaryKeys) {
		Collection deleteQueries = new Vector();
		String condition = getWithCondition(primaryKeys, "or", getFieldAlias());
		String strDelete = ("delete from tbldocumentbatchdetail where " + condition);
		deleteQueries.add(strDelete);
		return deleteQueries;
	}
	protected String getFieldAlias() {
		return "tbldocumentbatchdetail.batchid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		String firstJoinForBaseSelectSql = super.getFirstJoinForBaseSelectSql();
		return firstJoinForBaseSelectSql;
	}
	protected Collection getInsertSqls(Object obj) {
		Collection insertQueries = new Vector();
		String strInsert = null;
		DocumentBatchDetailInfo info = (DocumentBatchDetailInfo) obj;
		// Assigns the next integer srno before the SQL is built, so both the statement and the
		// caller's info object carry the new serial number.
		info.setSrNo(this.getNextIntPrimaryKey("tbldocumentbatchdetail","srno"));
		strInsert = ("insert into tbldocumentbatchdetail (  batchid,docid,printstatus,srno ) values ("
		+ str(info.getBatchID())
		+ ", "
		+ str(info.getDocID())
		+ ", "
		+ str(info.getPrintStatus())
		+ ", "
		+ str(info.getSrNo())+ " )");
		insertQueries.add(strInsert);
		return insertQueries;
	}

	protected Object getKey(Object arg0) {
		return null;
	}

	public String getLocationFilter(){
				return null;
	}

	protected Object getNewObject() {
		return new DocumentBatchDetailInfo();
	}

	public int getPrintDocument(String batchId){
		return 0;
	}

	/**
	 * Compares two row counts for the batch: all rows, and the rows whose status is 'P'. For
	 * example, 5 rows with 5 printed gives true, and 5 rows with 3 printed gives false. A batch
	 * with no rows gives 0 == 0 and so also returns true.
	 */
	public boolean getPrintStatus(String batchId){
		boolean result = false;
		int totalDocument = getCountWithCondition("*"," tblDocumentBatchDetail.batchid = " + str(batchId));
		int printedDocument = getCountWithCondition("*"," tblDocumentBatchDetail.batchid = " + str(batchId)+ " AND "+ " tbldocumentbatchdetail.PRINTSTATUS = " + str('P'));
		println("TotalDocument = "+totalDocument,LogType.INFO);
		println("PrintedDoc = "+printedDocument,LogType.INFO);
		if(totalDocument == printedDocument){
			result = true;
		}
		return result;
	}

	public Collection getUnPrintedDocument(String batchId){
		Collection unPrintedDocumentList = null;
		// Only rows marked 'U' come back. A row with any status other than 'P' or 'U' appears
		// neither here nor among the printed count.
		unPrintedDocumentList = getCollectionWithCondition(" tblDocumentBatchDetail.batchid = " + str(batchId)+ " AND "+ " tbldocumentbatchdetail.PRINTSTATUS = " + str('U'));
		return unPrintedDocumentList ;
	}

	protected Collection getUpdateSqls(Object obj) {
		Collection updateQueries = new Vector();
		String strUpdate = null;
		return updateQueries;
	}

	/**
	 * Reads values in the exact order of getBaseSelectParams: batchid, docid, printstatus, srno.
	 * Reordering either side shifts every field. Only the first character of printstatus is kept,
	 * and a null status or srno leaves that field of the object as it was.
	 */
	protected Object makeObject(Object obj, Iterator iterator) {
		DocumentBatchDetailInfo info = (DocumentBatchDetailInfo) obj;
		String strTmp = null;
		String[] strArTmp = null;
		Object objTmp = null;
		info.setBatchID((String) iterator.next());
		info.setDocID((String) iterator.next());
		strTmp = (String) iterator.next();
		if (strTmp != null) {
			info.setPrintStatus((strTmp.charAt(0)));
		}
		Number numTmp = (Number) iterator.next();
		if (numTmp != null) {
			info.setSrNo(numTmp.intValue());
		}
		return info;
	}

	public int updateDocumentPrintStatus(String batchId,String docId,char printStatus)
	{
		int result = 0;
		String strUpdate = null;
		// With a batch id, only that batch's row for the document changes. With a null batch id,
		// the document's row in every batch that holds it gets the new status.
		if(batchId != null)
		{
			strUpdate="update  tblDocumentBatchDetail  set     PRINTSTATUS = "+str(printStatus)+" WHERE (" + "  docID = "+str(docId)+ " AND " + "  BatchID = "+str(batchId)+ ") ";
		}
		else
		{
			strUpdate="update  tblDocumentBatchDetail  set     PRINTSTATUS = "+str(printStatus)+" WHERE (" + "  docID = "+str(docId)+ ") ";
		}
		result = fireUpdate(strUpdate);
		return result;
	}
}
