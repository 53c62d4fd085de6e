/*
 * Remote StockTransfer endpoint that holds no logic of its own: every operation casts the
 * inherited helper to StockTransferHelper and forwards its argument and result unchanged.
 * getNewHelper supplies that helper, and the casts succeed only while the helper returned by
 * getHelper is the one it creates. Checks on state transitions, results and errors all come from
 * the helper, as the declared InvalidTransitionException and InvalidOperationException show.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import jisp.base.DistributedStockTransferInfo;
import jisp.base.InvalidOperationException;
import jisp.base.InvalidTransitionException;
import jisp.base.StockTransfer;

public class StockTransferImpl extends DefaultJISPRemoteObject implements StockTransfer {

    /**
     * The constructor
     *
     * @param serverContext the context in which the operation takes place
     * @throws java.rmi.RemoteException
     */
    public StockTransferImpl(IServerContext serverContext) throws java.rmi.RemoteException {
        super(serverContext);
    }


    /**
     * Whether the transfer may be accepted, and the ResultObject describing the outcome, are
     * decided by the helper; this layer adds no validation.
     */
    public ResultObject acceptStock(DistributedStockTransferInfo aStockTransfer)
            throws InvalidTransitionException,
            InvalidOperationException,
            RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.acceptStock(aStockTransfer);
    }


    /**
     * Unlike the other state-changing operations, this returns an int from the helper rather than
     * a ResultObject.
     */
    public int delete(DistributedStockTransferInfo aStockTransfer)
    throws
    RemoteException,
    InvalidOperationException,
    InvalidTransitionException
    {
        StockTransferHelper helper = (StockTransferHelper) this.getHelper();

        return helper.delete(aStockTransfer);
    }

    /**
     * Returns the helper's Vector as is; the ForOpen and ForView variants below return a
     * Collection instead.
     */
    public Vector getAllStockTransfer() throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.getAllStockTransfer();
    }

    public Collection getAllStockTransferForOpen() throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getAllStockTransferForOpen();
    }


    public Collection getAllStockTransferForView() throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getAllStockTransferForView();
    }


    public Vector getAllStockTransferWithDetails() throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) this.getHelper();

        return helper.getAllStockTransferWithDetails();
    }

    /**
     * The String and Date overloads of getByAcceptDate and getByCreateDate map to matching helper
     * overloads, so any parsing of dateString happens there.
     */
    public Vector getByAcceptDate(String dateString) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByAcceptDate(dateString);
    }

    public Vector getByAcceptDate(Date date) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByAcceptDate(date);
    }

    public Vector getByCreateDate(String dateString) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByCreateDate(dateString);
    }

    public Vector getByCreateDate(Date date) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByCreateDate(date);
    }

    /**
     * The status id is passed through unchecked; an empty result and error handling are left to
     * the helper.
     */
    public Collection getByStockStatus(String statusId) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByStockStatus(statusId);
    }

    public Vector getByStockTransferID(String stockId) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getByStockTransferID(stockId);
    }


    /**
     * Creates the new Helper we want to associate with this remote object.
     *
     * @param serverContext the server context in which we are operating
     * @return the new Helper
     */
    protected IJISPHelper getNewHelper(IServerContext serverContext) {
        // The casts elsewhere in this class assume the helper is a StockTransferHelper, so the
        // type created here must stay in step with them.
        return new StockTransferHelper(serverContext);
    }

    public Vector getNonTransferedCDList(String stationID) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        return helper.getNonTransferedCDList(stationID);
    }

    public Collection getReturnableStockTransfer() throws RemoteException {
        return (((StockTransferHelper) getHelper()).getReturnableStockTransfer());
    }


    public ResultObject rejectStock(DistributedStockTransferInfo aStockTransfer) throws InvalidTransitionException, InvalidOperationException, RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.rejectStock(aStockTransfer);
    }

    /**
     * save, sendStock, acceptStock, rejectStock and viewStock share one signature and return the
     * helper's ResultObject directly.
     */
    public ResultObject save(DistributedStockTransferInfo aStockTransfer)
            throws InvalidTransitionException, InvalidOperationException, RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.save(aStockTransfer);
    }


    public ResultObject sendStock(DistributedStockTransferInfo aStockTransfer)
            throws InvalidTransitionException, InvalidOperationException, RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.sendStock(aStockTransfer);
    }


    /**
     * Login info is handed to the helper rather than kept here, so it reaches later calls only as
     * far as the helper holds it.
     */
    public void setLoginInfo(LoggedInStaffInfo loginInfo) throws RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();
        helper.setLoginInfo(loginInfo);
    }


    /**
     * viewStock declares the same transition exceptions as the state-changing calls, so callers
     * must handle them even for viewing.
     */
    public ResultObject viewStock(DistributedStockTransferInfo aStockTransfer) throws InvalidTransitionException, InvalidOperationException, RemoteException {
        StockTransferHelper helper = (StockTransferHelper) getHelper();

        return helper.viewStock(aStockTransfer);
    }

}
