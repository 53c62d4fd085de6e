/*
 * Remote service object for document batches and print locks. Each IDocumentManager method fetches
 * the helper from the base class, casts it to DocumentBLHelper and passes its arguments straight
 * through, returning the helper's result. getNewHelper supplies that DocumentBLHelper for a given
 * server context.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.DocumentBatchInfo;
import jisp.base.IDocumentManager;

public class DocumentManagerImpl extends DefaultJISPRemoteObject implements IDocumentManager{
	public DocumentManagerImpl()
	throws RemoteException {
		super();
	}
	public DocumentManagerImpl(RemoteReader r) throws RemoteException
	{
		super(r);
	}
	public DocumentManagerImpl(IServerContext r) throws RemoteException
	{
		super(r);
	}
	/**
	 * The casts in every method below depend on this. A helper of any other type would make them
	 * throw ClassCastException.
	 */
	protected IJISPHelper getNewHelper(IServerContext context) {
		return new DocumentBLHelper(context);
	}
	public ResultObject saveBatchAndDetail(DocumentBatchInfo objDocumentBatchInfo, Collection docs)
			throws RemoteException {
			DocumentBLHelper helper = ((DocumentBLHelper) getHelper());
		return helper.saveBatchAndDetail(objDocumentBatchInfo, docs);
	}
	public Collection getDocumentByRefDocID(Collection refDocIds) throws RemoteException {
			DocumentBLHelper helper = ((DocumentBLHelper) getHelper());
		return helper.getDocumentByRefDocID(refDocIds);
	}
	public int updatePrintLockStatusByDocID(Collection docids,boolean printLock) throws RemoteException {
		DocumentBLHelper helper = ((DocumentBLHelper) getHelper());
		return helper.updatePrintLockStatusByDocID(docids,printLock);
	}

	/**
	 * Matches documents by reference id, whereas updatePrintLockStatusByDocID above matches them
	 * by their own docid.
	 */
	public int updatePrintLockStatusByRefDocID(Collection refDocIds,boolean printLock) throws RemoteException {

		DocumentBLHelper helper = ((DocumentBLHelper) getHelper());
		return helper.updatePrintLockStatusByRefDocID(refDocIds,printLock);
	}

}
