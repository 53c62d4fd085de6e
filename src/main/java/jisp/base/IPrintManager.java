/*
 * Declares remote reads of documents, by batch id or by a collection of document ids, and
 * print-status updates for a whole batch or one document.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the document printing.
 */
public interface IPrintManager extends IJISPRemoteObject
{
    public Collection getDocumentsByBatchID(String strBatchID) throws RemoteException;

    public Collection getDocumentsByDocID(Collection colDocIDs) throws RemoteException;

    public int updateBatchPrintStatus(String strBatchID) throws RemoteException;

    /**
     * Takes the print status as one char, plus a flag named for updating the document count.
     */
    public int updateDocumentPrintStatus(String strBatchID, String strDocumentID, char cPrintStatus, boolean bUpdateDocumentCount)
            throws RemoteException;
}
