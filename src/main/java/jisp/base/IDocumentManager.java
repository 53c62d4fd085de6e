/*
 * Declares remote document operations: saving a batch together with its documents in one call,
 * finding documents by referred document ID, and setting the print lock either by document IDs or
 * by referred document IDs, both returning an int.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the documents and document batches.
 */
public interface IDocumentManager extends IJISPRemoteObject
{
    public Collection getDocumentByRefDocID(Collection refDocIds) throws RemoteException;

    public ResultObject saveBatchAndDetail(DocumentBatchInfo objDocumentBatchInfo, Collection docs)
            throws RemoteException;

    public int updatePrintLockStatusByDocID(Collection docids, boolean printLock) throws RemoteException;

    public int updatePrintLockStatusByRefDocID(Collection refDocIds, boolean printLock) throws RemoteException;
}
