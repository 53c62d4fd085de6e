/*
 * Declares the remote operations on stock transfers between dealers. Every method may throw
 * RemoteException. The operations taking a DistributedStockTransferInfo (accept, delete, reject,
 * save, send, view) also declare InvalidOperationException and InvalidTransitionException, and all
 * but delete return a ResultObject. The remaining methods are queries that return a Vector or a
 * Collection by date, status, id or station.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Remote manager of the stock transfers between dealers.
 */
public interface StockTransfer extends IJISPRemoteObject
{
    public ResultObject acceptStock(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;

    /**
     * Returns an int, unlike the other operations on a single transfer, which return a
     * ResultObject.
     */
    public int delete(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;

    public Vector getAllStockTransfer() throws RemoteException;

    public Collection getAllStockTransferForOpen() throws RemoteException;

    public Collection getAllStockTransferForView() throws RemoteException;

    public Vector getAllStockTransferWithDetails() throws RemoteException;

    /**
     * Both accept-date and create-date lookups come as a String overload and a Date overload. The
     * expected string format is not fixed by this interface.
     */
    public Vector getByAcceptDate(String dateString) throws RemoteException;

    public Vector getByAcceptDate(Date date) throws RemoteException;

    public Vector getByCreateDate(String dateString) throws RemoteException;

    public Vector getByCreateDate(Date date) throws RemoteException;

    public Collection getByStockStatus(String statusId) throws RemoteException;

    public Vector getByStockTransferID(String stockId) throws RemoteException;

    /**
     * Takes a station id rather than a transfer and returns a Vector. The element type is not
     * declared here.
     */
    public Vector getNonTransferedCDList(String stationID) throws RemoteException;

    public Collection getReturnableStockTransfer() throws RemoteException;

    public ResultObject rejectStock(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;

    public ResultObject save(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;

    public ResultObject sendStock(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;

    /**
     * Declares the same transition exceptions as accept, reject and send, so callers must handle
     * them here too.
     */
    public ResultObject viewStock(DistributedStockTransferInfo aStockTransfer)
            throws RemoteException, InvalidOperationException, InvalidTransitionException;
}
