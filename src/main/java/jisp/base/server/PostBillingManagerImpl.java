/*
 * Remote manager that exposes post-billing statement generation by delegating to
 * PostBillingBLHelper, which getNewHelper hands to the base class.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Vector;

import jisp.base.IPostBillingManager;

public class PostBillingManagerImpl extends DefaultJISPRemoteObject implements IPostBillingManager
{
	public PostBillingManagerImpl()
		throws RemoteException
	{}

	public PostBillingManagerImpl(RemoteReader reader)
		throws RemoteException
	{
		super(reader);
	}

	public PostBillingManagerImpl(IServerContext serverContext)
		throws RemoteException
	{
		super(serverContext);
	}
	protected IJISPHelper getNewHelper(IServerContext serverContext)
	{
		return new PostBillingBLHelper(serverContext);
	}
	/**
	 * modes is passed on as the helper's totalOrServiceWise. Any exception is printed and null is
	 * returned, so callers must check for null as well as for a ResultObject error.
	 */
	public ResultObject generateStatements(Vector customerIDs,String custRateStatus,int modes,Vector rateGroupIDs,String customerType) throws RemoteException 
	{
		try
		{
			return ((PostBillingBLHelper)getHelper()).generateStatements(customerIDs,custRateStatus,modes,rateGroupIDs,customerType);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
		}
		return null;
	}
}
