/*
 * Serves merchant accounts through the generic master manager, built on a DefaultMasterBLHelper
 * that wraps a MerchantHelper together with 3000 and the name Merchant. Login details go to that
 * MerchantHelper. Lookups by id go to a separate MerchantBLHelper that is created on first use.
 */
package jisp.base.server;

import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IMasterManager;

public class MerchantAccountManagerImpl extends DefaultMasterManagerImpl implements IMasterManager {
   
   private MerchantBLHelper m_hlpMerchant;
   
   public MerchantAccountManagerImpl(IServerContext context) throws RemoteException {
      // 3000L is the dealer base value
      super(context, new DefaultMasterBLHelper(context, new MerchantHelper(context), 3000L, "Merchant"));
      System.out.println("TODO: Replace DEALER_BASE with MERCHANT_BASE in " + this.getClass().getName());
   }
   
   /**
    * Hands the login on to the merchant helper, which records the staff.
    */
   public void setLoginInfo(LoggedInStaffInfo loginInfo) throws RemoteException {
      ((MerchantHelper) getMasterHelper()).setLoginInfo(loginInfo);
   }

   /**
    * @see jisp.base.IMasterManager#getById(Collection)
    */
   public Collection getById(Collection data) throws RemoteException {
      // The helper is created on the first getById call and kept for later calls on this manager.
      if ( m_hlpMerchant == null ) {
         m_hlpMerchant = new MerchantBLHelper(getServerContext());
      }
      // The incoming collection is read as account IDs, not as the generic id collection the
      // parent class handles.
      return m_hlpMerchant.getCollectionByAccountID(data);
   }
}
