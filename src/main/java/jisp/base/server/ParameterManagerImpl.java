/*
 * Remote master of the parameters, built on DefaultMasterManagerImpl with a DefaultMasterBLHelper
 * wrapping a ParameterHelper. The two list methods cast getMasterHelper to ParameterHelper, so
 * they throw ClassCastException if it returns any other helper.
 */
package jisp.base.server;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IParameterManager;

/**
 * Remote master of the dealer and merchant parameters (ParameterHelper).
 */
public class ParameterManagerImpl extends DefaultMasterManagerImpl implements IParameterManager {

	public ParameterManagerImpl(IServerContext serverContext) throws RemoteException {
		super(serverContext, new DefaultMasterBLHelper(serverContext, new ParameterHelper(serverContext)));
	}

	public Collection getAllDealerParameters() throws RemoteException {
		return ((ParameterHelper) getMasterHelper()).getAllDealerParameters();
	}

	public Collection getAllMerchantParameters() throws RemoteException {
		return ((ParameterHelper) getMasterHelper()).getAllMerchantParameters();
	}
}
