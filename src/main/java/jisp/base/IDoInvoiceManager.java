package jisp.base;

import java.rmi.RemoteException;

/**
 * Remote manager that runs the invoicing.
 */
public interface IDoInvoiceManager extends IJISPRemoteObject
{
    public int doInvoice() throws RemoteException;
}
