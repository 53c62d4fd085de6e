/*
 * Builds the master-data-type manager by wrapping a MasterDataTypeHelper in a
 * DefaultMasterBLHelper and handing that to DefaultMasterManagerImpl, with the same server context
 * throughout.
 */
package jisp.base.server;

import java.rmi.RemoteException;

import jisp.base.IMasterDataTypeManager;

public class MasterDataTypeManagerImpl extends DefaultMasterManagerImpl implements IMasterDataTypeManager
{
	
    public MasterDataTypeManagerImpl( IServerContext serverCtx )
    		throws RemoteException {

        super( serverCtx, new DefaultMasterBLHelper( serverCtx, new MasterDataTypeHelper( serverCtx ) ) );        
    }

}
