/*
 * Declares remote creation, update and reads of sales returns and of the CD lists linked to
 * invoices. Create and update both take a SalesReturnInfo and declare InvalidSalesReturnException
 * as a checked failure.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the sales returns.
 */
public interface ISalesReturnManager extends IJISPRemoteObject
{
    /**
     * createSalesReturn also takes a mark string, which updateSalesReturn does not take.
     */
    public ResultObject createSalesReturn(SalesReturnInfo obj, String mark)
            throws RemoteException, InvalidSalesReturnException;

    public Collection getActiveCDWithInvoice(String invoiceId) throws RemoteException;

    public Collection getAllSalesReturn() throws RemoteException;

    public Collection getAllSalesReturnViews() throws RemoteException;

    /**
     * Both CD list reads take two id strings, firstId and secondId.
     */
    public Collection getInactiveCDListForSalesReturn(String firstId, String secondId) throws RemoteException;

    public Collection getInvoiceCDList(String firstId, String secondId) throws RemoteException;

    public Collection getSalesReturnByID(String srId) throws RemoteException;

    public Collection getSalesReturnByID(Collection srIds) throws RemoteException;

    public ResultObject updateSalesReturn(SalesReturnInfo info) throws RemoteException, InvalidSalesReturnException;
}
