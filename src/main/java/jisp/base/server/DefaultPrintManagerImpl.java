/*
 * Remote print service that answers each IPrintManager call by building a new PrintBatchBLHelper
 * from the server context and delegating the call to it. Each helper's result is returned
 * unchanged. The class keeps no helper between calls.
 */
package jisp.base.server;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IPrintManager;

public class DefaultPrintManagerImpl extends DefaultJISPRemoteObject implements IPrintManager  {

	/**
	 * Constructor for DefaultPrintManagerImpl.
	 */
	public DefaultPrintManagerImpl() throws RemoteException {
		super();
	}

	/**
	 * DefaultRemoteServiceProvider looks up this context-taking constructor by reflection when it
	 * creates service objects.
	 */
	public DefaultPrintManagerImpl (IServerContext ctx) throws RemoteException {
		super (ctx);
	}

	/*
	 * @see jisp.base.IPrintManager#getDocumentsByBatchID(java.lang.String)
	 */
	public Collection getDocumentsByBatchID(String strBatchID)
		throws RemoteException {
			
			return getNewPrintBatchBLHelper().getDocumentsByBatchID (strBatchID);
			
	}

	/*
	 * @see jisp.base.IPrintManager#getDocumentsByDocID(java.util.Collection)
	 */
	public Collection getDocumentsByDocID(Collection colDocIDs)
		throws RemoteException {
			return getNewPrintBatchBLHelper().getDocumentsByDocID (colDocIDs);
	}

	// Creates a new instance of PrintBatchBLHelper and returns it to service requests
	private PrintBatchBLHelper getNewPrintBatchBLHelper () throws RemoteException {
		
		return new PrintBatchBLHelper (getServerContext ());
	}

	/*
	 * @see jisp.base.IPrintManager#updateBatchPrintStatus(java.lang.String)
	 */
	public int updateBatchPrintStatus(String strBatchID)
		throws RemoteException {
		return getNewPrintBatchBLHelper().updateBatchPrintStatus (strBatchID);
	}

	/*
	 * @see jisp.base.IPrintManager#updateDocumentPrintStatus(java.lang.String, java.lang.String, char, boolean)
	 */
	public int updateDocumentPrintStatus(
		String strBatchID,
		String strDocumentID,
		char cPrintStatus,
		boolean bUpdateDocumentCount)
		throws RemoteException {
			// All four arguments, including the flag for updating the document count, are passed
			// to the helper unchanged.
			return getNewPrintBatchBLHelper().updateDocumentPrintStatus (strBatchID, strDocumentID, cPrintStatus, bUpdateDocumentCount);
	}

}
