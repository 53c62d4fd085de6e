/*
 * Exposes CSR operations through ICSRManager, and each method can throw RemoteException. Each
 * implemented call is forwarded to a CSRBLHelper that getNewHelper supplies. Each forwarding
 * method casts getHelper() back to CSRBLHelper, so the cast only holds while the helper in use is
 * the one getNewHelper built.
 */
package jisp.base.server;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.CSREventCause;
import jisp.base.DeleteCSRException;
import jisp.base.ICSRManager;

public class CSRManagerImpl extends DealerManagerImpl implements ICSRManager {

	public CSRManagerImpl(IServerContext context) throws RemoteException
	{
		super(context);
	}

  /**
   * The cause is passed on with the id to the business-logic helper, and its int result is
   * returned unchanged.
   */
  public int deleteCSR(String csrId, CSREventCause cause) throws RemoteException, DeleteCSRException {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.deleteCSR(csrId, cause);
  }

  public Collection getActiveCSRData() throws RemoteException {
    return null;
  }

  public Collection getActiveCSRViews() throws RemoteException {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.getActiveCSRViews();
  }

  public Collection getCSR() throws RemoteException {
    return null;
  }

  public Collection getCSRById(String id) throws RemoteException {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.getCSRById(id);
  }

  /**
   * This overload takes several ids at once, and both forms return the helper's Collection.
   */
  public Collection getCSRById(Collection ids) throws RemoteException {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.getCSRById(ids);
  }

  public Collection getCSRDataForDeallocation(Collection ids) throws RemoteException {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.getCSRDataForDeallocation(ids);
  }

  public Collection getCSRViews() throws RemoteException
  {
    CSRBLHelper helper = (CSRBLHelper)getHelper();
    return helper.getCSRViews();
  }

  protected IJISPHelper getNewHelper(IServerContext context)
  {
    return new CSRBLHelper(context);
  }
  
}
