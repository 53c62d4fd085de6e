/*
 * Remote-facing audit manager that serves customer audit lookups by delegating to a
 * CustomerAuditHelper. getNewHelper supplies that helper type and each query method casts
 * getHelper() to it, so the two must stay consistent.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import jisp.base.ICustomerAuditManager;

public class CustomerAuditManagerImpl extends DefaultJISPRemoteObject
    implements ICustomerAuditManager {

	public CustomerAuditManagerImpl() throws RemoteException {
    }

   
    public CustomerAuditManagerImpl(RemoteReader reader)
        throws RemoteException {
        super(reader);
    }

        
    public CustomerAuditManagerImpl(IServerContext context)
        throws RemoteException {
        super(context);
    }

    public Collection getCollectionByID(Collection custIdsColl)
        throws RemoteException {
        return ((CustomerAuditHelper)getHelper()).getCollectionByID(custIdsColl);
    }

    public Collection getCollectionByID(
        Collection custIds,
        Date startDate,
        Date endDate)
        throws RemoteException {
        // Passes the date bounds through unchanged; the helper applies them as an inclusive range.
        return ((CustomerAuditHelper)getHelper()).getCollectionByID(custIds, startDate, endDate);
    }

    protected IJISPHelper getNewHelper(IServerContext io_context) {
        return new CustomerAuditHelper(io_context);
    }
}
