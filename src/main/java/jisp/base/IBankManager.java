package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote master of the banks.
 */
public interface IBankManager extends IMasterManager
{
    public Collection getAllActiveBanks() throws RemoteException;
}
