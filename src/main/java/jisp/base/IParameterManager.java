package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote master of the dealer and merchant parameters.
 */
public interface IParameterManager extends IMasterManager
{
    public Collection getAllDealerParameters() throws RemoteException;

    public Collection getAllMerchantParameters() throws RemoteException;
}
