/*
 * A merchant remote manager that inherits all its behaviour from DealerManagerImpl. Its three
 * constructors pass straight to the superclass, and only getNewHelper differs.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;

import jisp.base.IMerchantManager;

public class MerchantManagerImpl
    extends DealerManagerImpl
    implements IMerchantManager
{

    public MerchantManagerImpl() throws RemoteException
    {
        super();
    }

    public MerchantManagerImpl(RemoteReader reader) throws RemoteException
    {
        super(reader);
    }

    public MerchantManagerImpl(IServerContext serverContext)
        throws RemoteException
    {
        super(serverContext);
    }

    /**
     * The superclass calls this to obtain its helper. It returns a MerchantBLHelper bound to the
     * given server context.
     */
    protected IJISPHelper getNewHelper(IServerContext serverContext)
    {
        return new MerchantBLHelper(serverContext);
    }
}
