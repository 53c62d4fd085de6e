/*
 * Persists DocumentInfo objects in tbldocument. Each row is a document with a status, a type, a
 * reference document id, a print count and a print lock flag. The hook methods give the base class
 * its select list, table, key column and SQL, and makeObject decodes result rows in select-list
 * order. The public methods change whole sets of rows at once, matched by docid or by refdocid.
 * One of them also raises a single document's print count in place.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentInfo;

public class DocumentHelper extends JISPTranHelper{
	public DocumentHelper(IServerContext context) {
		super(context);
	}

	protected String getBaseSelectCondition() {
		String factorName = " from tbldocument";
		return factorName;
	}



	protected String getBaseSelectParams() {
		return " tbldocument.docid,tbldocument.docstatus,tbldocument.doctypeid,tbldocument.refdocid,tbldocument.printcount,tbldocument.printlock";
	}

	protected Collection getDeleteSqls(Collection primaryKeys) {
		Collection deleteQueries = new Vector();
		String condition = getWithCondition(primaryKeys, "or", getFieldAlias());
		String strDelete = ("delete from tbldocument where " + condition);
		deleteQueries.add(strDelete);
		return deleteQueries;
	}
	/**
	 * Selects every document whose refdocid matches any of the given ids. The condition comes from
	 * getWithCondition, given the ids and "or".
	 */
	public Collection getDocumentByRefDocID(Collection refDocIds) {
		Collection documentColl = null;
		documentColl = getCollectionWithCondition(getWithCondition(refDocIds,"or","tblDocument.refdocid"));
		return documentColl;
	}
	protected String getFieldAlias() {
		return "tbldocument.docid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		String firstJoinForBaseSelectSql = super.getFirstJoinForBaseSelectSql();
		return firstJoinForBaseSelectSql;
	}
	protected Collection getInsertSqls(Object obj) {
		Collection insertQueries = new Vector();
		String strInsert = null;
		DocumentInfo info = (DocumentInfo) obj;
		// The new docid is set on info before the insert text is built, so the caller's object
		// ends up holding the generated key.
		info.setDocID(this.getNextPrimaryKey("tbldocument","docid","D",10));
		strInsert = ("insert into tbldocument (  docid,docstatus,doctypeid,refdocid,printcount,printlock ) values ("
		+ str(info.getDocID())
		+ ", "
		+ str(info.getDocStatus())
		+ ", "
		+ str(info.getDocTypeID())
		+ ", "
		+ str(info.getRefDocID())
		+ ", "
		+ str(info.getPrintCount())
		+ ", "
		+ str(info.getPrintLock())+ " )");
		insertQueries.add(strInsert);
		return insertQueries;
	}

	protected Object getKey(Object obj) {
	DocumentInfo objInfo = ((DocumentInfo) obj);
	return objInfo.getDocID();
	}

	public String getLocationFilter(){
				return null;
	}

	protected Object getNewObject() {
		return new DocumentInfo();
	}

	protected Collection getUpdateSqls(Object obj) {
		Collection updateQueries = new Vector();
		String strUpdate = null;
		DocumentInfo info = (DocumentInfo) obj;
		// Overwrites all columns except docid from info, and docid alone picks the row in the
		// WHERE clause.
		strUpdate="update  tbldocument  set     docstatus = "+str(info.getDocStatus())+ ", " + "  doctypeid = "+str(info.getDocTypeID())+ ", " + "  refdocid = "+str(info.getRefDocID())+ ", " + "  printcount = "+str(info.getPrintCount())+ ", " + "  printlock = "+str(info.getPrintLock())+ " WHERE (" + "  docid = "+str(info.getDocID())+ ") ";
		updateQueries.add(strUpdate);
		return updateQueries;
	}

	/**
	 * Values arrive in getBaseSelectParams order: docid, docstatus, doctypeid, refdocid,
	 * printcount, printlock. docstatus keeps only its first character. printlock becomes true for
	 * "y" or "Y" and false for any other text.
	 */
	protected Object makeObject(Object obj, Iterator iterator) {
		DocumentInfo info = (DocumentInfo) obj;
		String strTmp = null;
		String[] strArTmp = null;
		Object objTmp = null;
		info.setDocID((String) iterator.next());
		strTmp = (String) iterator.next();
		if (strTmp != null) {
			info.setDocStatus((strTmp.charAt(0)));
		}
		info.setDocTypeID((String) iterator.next());
		info.setRefDocID((String) iterator.next());
		Number numTmp = (Number) iterator.next();
		if (numTmp != null) {
			info.setPrintCount(numTmp.intValue());
		}
		info.setPrintLock(((String) iterator.next()).equalsIgnoreCase("y"));
		return info;
	}

	public int updateDocumentCount(String docID) {
    String strUpdate =null;
		// Increments inside the SQL, so a document at count 2 goes to 3 in one statement without
		// the Java side reading the count first.
		strUpdate="update  tblDocument  set     printcount = printcount + 1"+" WHERE (" + "  docID = "+str(docID)+ ") ";
		return fireUpdate(strUpdate);
	}

	public int updateDocumentStatusByRefDocID(Collection refDocIdsList,char docStatus){
		String strUpdate =null;
		// A single statement sets the same status on every document whose refdocid is in the list.
		strUpdate=" update tbldocument set tbldocument.docstatus = "+str(docStatus) +" where "+getWithCondition(refDocIdsList,"or","tbldocument.refdocid");
		return fireUpdate(strUpdate);
	}

	public int updatePrintLockStatusByDocID(Collection docIdsList,boolean printLock){
		String strUpdate =null;
		// The boolean is formatted through str like the other values, and every listed docid gets
		// the same lock value.
		strUpdate=" update tbldocument set tbldocument.printlock = "+str(printLock) +" where "+getWithCondition(docIdsList,"or","tbldocument.docid");
		return fireUpdate(strUpdate);
	}
}
