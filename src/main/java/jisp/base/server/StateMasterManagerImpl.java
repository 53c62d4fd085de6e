/*
 * Serves state master data through DefaultMasterManagerImpl, wiring a DefaultMasterBLHelper around
 * a StateHelper that share one server context.
 */
package jisp.base.server;

import java.rmi.RemoteException;

import jisp.base.IStateMasterManager;

public class StateMasterManagerImpl extends DefaultMasterManagerImpl implements IStateMasterManager {

  public StateMasterManagerImpl(IServerContext context) throws RemoteException {
    super(context,new DefaultMasterBLHelper(context, new StateHelper(context)));
  }

}
