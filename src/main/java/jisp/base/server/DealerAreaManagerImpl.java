/*
 * Serves dealer areas remotely by giving the superclass a DefaultMasterBLHelper that wraps a
 * DealerAreaHelper for the same context.
 */
package jisp.base.server;

import java.rmi.RemoteException;

import jisp.base.IDealerAreaManager;

public class DealerAreaManagerImpl extends DefaultMasterManagerImpl implements IDealerAreaManager {

  public DealerAreaManagerImpl(IServerContext context) throws RemoteException {
        super(context, new DefaultMasterBLHelper(context, new DealerAreaHelper(context)));
    }
}//end of DealerAreaManagerImpl
