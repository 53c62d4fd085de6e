/*
 * Exposes the invoice-type records over RMI by forwarding every call to an InvoiceTypeHelper built
 * on the billing reader. Each method gets its own helper through getNewInvoiceTypeHelper, so no
 * helper state carries over from one call to the next. Collections, counts and ResultObjects come
 * back from the helper unchanged.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IInvoiceTypeManager;

public class InvoiceTypeManagerImpl extends DefaultJISPRemoteObject
        implements IInvoiceTypeManager
{

    public InvoiceTypeManagerImpl()
            throws RemoteException
    {
    }

    public InvoiceTypeManagerImpl(RemoteReader reader)
            throws RemoteException
    {
        super(reader);
    }

    public int delete(Collection collection)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.delete(collection);
    }

    public Collection getAllData()
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.getAllDataCollection();
    }

    public Collection getAllData(Collection collection)
            throws RemoteException
    {
        // Unlike the other methods, this overload casts the helper to JISPTranHelper, because
        // getAllData(Collection) is reached through that type. The helper returned by
        // getNewInvoiceTypeHelper must also be a JISPTranHelper, or this cast fails.
        JISPTranHelper helper = (JISPTranHelper)getNewInvoiceTypeHelper();
        return helper.getAllData(collection);
    }

    public Collection getById(Collection collection)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.getCollectionByID(collection);
    }

    /**
     * Every public method calls this once per invocation. A subclass that overrides it therefore
     * changes the helper, and with it the reader, used by all of them at once.
     */
    protected InvoiceTypeHelper getNewInvoiceTypeHelper()
    {
        return new InvoiceTypeHelper(getBillingReader());
    }

    public ResultObject insert(Object object)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.insert(object);
    }

    public ResultObject insert(Collection collection)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.insert(collection);
    }

    public ResultObject update(Object object)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.update(object);
    }

    public ResultObject update(Collection collection)
            throws RemoteException
    {
        AbstractDataObjectHelper helper = (AbstractDataObjectHelper)getNewInvoiceTypeHelper();
        return helper.update(collection);
    }
}
