/*
 * Exposes email data operations to RMI clients by forwarding each call to the business helper from
 * getHelper, cast to EmailDataBLHelper.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IEmailDataManager;
import jisp.base.ValidationException;

public class EmailDataManagerImpl extends DefaultJISPRemoteObject implements IEmailDataManager{

    /**
     * Each constructor passes its argument unchanged to DefaultJISPRemoteObject.
     */
    public EmailDataManagerImpl() 
    	throws java.rmi.RemoteException {
        super();        
    }

    public EmailDataManagerImpl(RemoteReader reader) 
        throws java.rmi.RemoteException {
       super(reader);       
    }

    public EmailDataManagerImpl(IServerContext context) 
		throws java.rmi.RemoteException {
      super(context);   
    }
 

    public ResultObject addEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException {
      // Each method casts getHelper() to EmailDataBLHelper, the type getNewHelper returns; any
      // other helper type fails the cast with ClassCastException.
      return ((EmailDataBLHelper)getHelper()).addEmailDataInfo(emailDataInfo);
    }
    public int deleteEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException {
          return ((EmailDataBLHelper)getHelper()).deleteEmailDataInfo(emailDataInfo);
    }

    public Collection getAllEmailData() throws RemoteException {
          return ((EmailDataBLHelper)getHelper()).getAllEmailData();
    }

    public Collection getCustomerEmailID(Collection argCustID) throws RemoteException, ValidationException {
          return ((EmailDataBLHelper)getHelper()).getCustomerEmailID(argCustID);
    }
    
    protected IJISPHelper getNewHelper(IServerContext serverContext) {   	
   		// Builds the business helper for a server context; the forwarding methods above depend on
   		// this type.
   		return new EmailDataBLHelper(serverContext);
	}
    
    public ResultObject updateEmailDataInfo(Collection emailDataInfo) throws RemoteException, ValidationException {
     return ((EmailDataBLHelper)getHelper()).updateEmailDataInfo(emailDataInfo);
    }


  }
