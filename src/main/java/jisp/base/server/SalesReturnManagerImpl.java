/*
 * Exposes sales-return operations as a remote object by forwarding each call to a business-logic
 * helper and returning its result unchanged. getNewHelper builds that helper as a
 * SalesReturnStockBLHelper from a server context, and every method casts getHelper() to that type
 * before delegating. Only createSalesReturn translates failures; the other methods let helper
 * exceptions propagate as thrown.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;

import jisp.base.InvalidSalesReturnException;
import jisp.base.SalesReturnInfo;

public class SalesReturnManagerImpl extends jisp.base.server.DefaultJISPRemoteObject implements jisp.base.ISalesReturnManager {

public SalesReturnManagerImpl() throws java.rmi.RemoteException {
}
public SalesReturnManagerImpl(RemoteReader reader) throws java.rmi.RemoteException {
	super(reader);
}
public SalesReturnManagerImpl(jisp.base.server.IServerContext serverContext) throws java.rmi.RemoteException {
	super(serverContext);
}
/**
 * Catches every Throwable and prints its stack trace. InvalidSalesReturnException and
 * RemoteException are rethrown as they are. Anything else, such as a NullPointerException, is
 * wrapped in a RemoteException carrying its message and cause, so callers see only the declared
 * exception types.
 */
public ResultObject createSalesReturn(SalesReturnInfo obj,String mark) throws RemoteException, InvalidSalesReturnException {
	try {
		return ((SalesReturnStockBLHelper)getHelper()).createSalesReturn(obj,mark);
	} catch (Throwable e)  {
		e.printStackTrace();
		if (e instanceof InvalidSalesReturnException)
			throw (InvalidSalesReturnException) e;
		if (e instanceof RemoteException)
			throw (RemoteException) e;
		throw new RemoteException(e.getMessage(), e);
	}
}
public java.util.Collection getActiveCDWithInvoice(String invoiceId) throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getActiveCDWithInvoice(invoiceId);
}
public java.util.Collection getAllSalesReturn() throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getAllSalesReturn();
}
public java.util.Collection getAllSalesReturnViews() throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getAllSalesReturnViews();
}
public java.util.Collection getInactiveCDListForSalesReturn(java.lang.String firstId, java.lang.String secondId) throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getInactiveCDListForSalesReturn(firstId,secondId);
}
public java.util.Collection getInvoiceCDList(java.lang.String firstId, java.lang.String secondId) throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getInvoiceCDList(firstId,secondId);
}
/**
 * Supplies the helper type that every cast in this class expects; returning another helper type
 * would make those casts throw ClassCastException.
 */
protected IJISPHelper getNewHelper(IServerContext context)	{
	return new SalesReturnStockBLHelper(context);
}
public java.util.Collection getSalesReturnByID(java.lang.String srId) throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getSalesReturnByID(srId);
}
public java.util.Collection getSalesReturnByID(java.util.Collection srIds) throws java.rmi.RemoteException {
	return ((SalesReturnStockBLHelper)getHelper()).getSalesReturnByID(srIds);
}
/**
 * Unlike createSalesReturn, this method has no catch, so unchecked errors from the helper reach
 * the caller unwrapped.
 */
public ResultObject updateSalesReturn(jisp.base.SalesReturnInfo info) throws java.rmi.RemoteException, jisp.base.InvalidSalesReturnException{
	    return ((SalesReturnStockBLHelper)getHelper()).updateSalesReturn(info);
	}
}
