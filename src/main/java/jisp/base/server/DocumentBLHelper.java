/*
 * Groups documents into a batch inside one transaction, looks documents up by reference ID, and
 * changes their print lock, writing an audit entry after each successful lock update. The batch
 * and batch-detail helpers are created on first use and kept for this instance, while the document
 * helper is fetched from the server context on every call. saveBatchAndDetail inserts the batch
 * first so its ID can be set on each detail row, then maps invoice IDs to documents. Updating the
 * lock by reference ID first resolves document IDs, then hands off to the update by document ID.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentBatchDetailInfo;
import jisp.base.DocumentBatchInfo;
import jisp.base.DocumentInfo;
import jisp.base.Invoice;
import jisp.base.JISPStringUtilities;

public class DocumentBLHelper extends JISPBLHelper {
    private DocumentBatchHelper      m_docBatchHelper = null;    	
    private DocumentBatchDetailHelper m_docBatchDetailHelper = null;

    public DocumentBLHelper(IServerContext p_serverContext) {
        super(p_serverContext);
    }
	/**
	 * Enabling logs audit code 14001 and disabling logs 14002, with a comment built from the
	 * grouped ID list; the returned value is ignored by the caller.
	 */
	private int addSystemLogForPrintLockStatus(Collection p_collDocID, boolean p_bPrintLockStatus) {
        Object objParam = null;
        long plCode = 0;
        String strCommentPrefix = null;
        
        if (p_bPrintLockStatus) { //document print lock enabled
            plCode = 14001L;
            strCommentPrefix = "Document Print Lock Enabled for ";
        } else  { //document print lock disabled
            plCode = 14002L;
            strCommentPrefix = "Document Print Lock Disabled for ";
        }
        return addToSystemAudit(plCode, strCommentPrefix + "DocumentIDs " + JISPStringUtilities.getGroupedCommentString(p_collDocID), '1', "-");
	}
    /**
     * Created on the first call and reused afterwards by this instance.
     */
    private DocumentBatchDetailHelper getDocumentBatchDetailHelper() {
        if (m_docBatchDetailHelper == null) {
            m_docBatchDetailHelper = new DocumentBatchDetailHelper(getServerContext());
        }
        return m_docBatchDetailHelper;
    }
	private DocumentBatchHelper getDocumentBatchHelper() {
	    if (m_docBatchHelper == null) {
	        m_docBatchHelper = new DocumentBatchHelper(getServerContext());
	    }
        return m_docBatchHelper;
	}
    public Collection getDocumentByRefDocID(Collection p_collRefDocID) throws RemoteException {
        return getDocumentHelper().getDocumentByRefDocID(p_collRefDocID);
    }
    /**
     * Not cached: it is looked up through the provider "S00" on each call.
     */
    private DocumentHelper getDocumentHelper() {
        return getServerContext().
                getServerObjectProviderByID("S00").
                getDocumentHelper(getServerContext());
    }
    /**
     * On success the returned result carries the inserted batch; on failure it carries error code
     * -1 and the transaction ends without success.
     */
    public ResultObject saveBatchAndDetail(DocumentBatchInfo docBatchToSave, Collection collDocs) {
		ResultObject objResultObject = null;
		DocumentBatchInfo objInsertedDocBatchInfo = null;
		DocumentInfo objDocInfo = null;
		
		
        boolean transactionOK = false;
        
        beginTransaction();        
        try {
        	objResultObject = getDocumentBatchHelper().insert(docBatchToSave);
        	// Returning here still runs the finally block, which sets error code -1 and ends the
        	// transaction with false.
        	if (objResultObject.isError()) {
        		return objResultObject;
        	}
        	
        	objInsertedDocBatchInfo = (DocumentBatchInfo) objResultObject.getObject();
        	String strBatchID = objInsertedDocBatchInfo.getBatchID();
        	Collection collRefDocIDs = new Vector();
        	Iterator iterInvoice = null;
        	if (collDocs != null && !collDocs.isEmpty()) {
	        	Invoice objInvoice = null;
	        	// Each element must be an Invoice, because it is cast without a check; a null or
	        	// empty collection leaves the reference ID list empty.
	        	for (iterInvoice = collDocs.iterator(); iterInvoice.hasNext();) {
	        		objInvoice = (Invoice) iterInvoice.next();
	        		collRefDocIDs.add(objInvoice.getInvoiceid());
	        	}
        	}
        	
			// Invoice IDs serve as the reference document IDs for the lookup.
			Collection collDocInfo = getDocumentHelper().getDocumentByRefDocID(collRefDocIDs);
			
			Collection collDetails = new Vector();
			if (collDocInfo != null && !collDocInfo.isEmpty()) {
				iterInvoice = collDocInfo.iterator();
				for (; iterInvoice.hasNext(); ) {
					objDocInfo = (DocumentInfo) iterInvoice.next();
					// Null entries in the lookup result are skipped rather than producing a detail
					// row.
					if (objDocInfo != null) {
		        		DocumentBatchDetailInfo batchDetail = new DocumentBatchDetailInfo();
		        		batchDetail.setDocID(objDocInfo.getDocID());
		        		batchDetail.setBatchID(strBatchID);
		        		// New detail rows start with print status 'U'.
		        		batchDetail.setPrintStatus('U');
		        		collDetails.add(batchDetail);					
					}
				}
			}
        	
        	// The detail collection can be empty when no documents matched the invoices.
        	objResultObject = getDocumentBatchDetailHelper().insert(collDetails);
        	if (objResultObject.isError()) {
        		return objResultObject;
        	}
        	// Replaces the detail insert's object, so the caller receives the batch info and its
        	// ID.
        	objResultObject.setObject(objInsertedDocBatchInfo);
        	transactionOK = true;
        }
        finally {
        	// The result is null only if the batch insert threw, in which case no error code can
        	// be set.
        	if (!transactionOK && objResultObject != null) {
        		objResultObject.setErrorCode(-1);
        	}
        	endTransaction(transactionOK);
        }
        return objResultObject;
    }
    public int updatePrintLockStatusByDocID(Collection p_collDocID, boolean p_bPrintLockStatus) {
        int intResult = -1;
        intResult = getDocumentHelper().updatePrintLockStatusByDocID(p_collDocID, p_bPrintLockStatus);
        // The audit entry is written only for a non-negative result, so a result of -1 skips it.
        if (intResult >= 0)
            addSystemLogForPrintLockStatus(p_collDocID, p_bPrintLockStatus);
        return intResult;
    }
    public int updatePrintLockStatusByRefDocID(Collection p_collRefDocID, boolean p_bPrintLockStatus) {
        int intResult = -1;
        Collection collDocInfo = getDocumentHelper().getDocumentByRefDocID(p_collRefDocID);
        // When no documents match, no update or audit happens and -1 is returned.
        if (collDocInfo != null && !collDocInfo.isEmpty()) {
            Iterator iterDocument = collDocInfo.iterator();
            Collection collDocID = new Vector();
            DocumentInfo objDocumentInfo;
            while (iterDocument.hasNext()) {
                objDocumentInfo = (DocumentInfo) iterDocument.next();
                collDocID.add(objDocumentInfo.getDocID());
            }
            intResult = updatePrintLockStatusByDocID(collDocID, p_bPrintLockStatus);
        }
        return intResult;
    }
}
