/*
 * Server-side remote object for vacation records: each of the three operations casts the inherited
 * helper to VacationHelper and hands the call to it unchanged, so return values and failures are
 * the helper's own.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IVacationManager;
import jisp.base.VacationInfo;

public class VacationManagerImpl
	extends DefaultJISPRemoteObject
	implements IVacationManager
{
	private transient VacationHelper m_helper;
	
	public VacationManagerImpl() throws RemoteException
	{ }

	public VacationManagerImpl(RemoteReader remoteReader)
		throws RemoteException
	{
		super(remoteReader);
	}

	public VacationManagerImpl(IServerContext context)
		throws RemoteException
	{
		super(context);
	}

	public ResultObject createVacation( VacationInfo aVacation )
		throws RemoteException
	{
		return ((VacationHelper)getHelper()).createVacation(aVacation);
	}

	public int deleteVacation( Collection aDeleteList )
		throws RemoteException
	{
		return ((VacationHelper)getHelper()).deleteVacation(aDeleteList);
	}

	/**
	 * Makes the VacationHelper that the casts in the three operations depend on.
	 */
	public IJISPHelper getNewHelper( IServerContext aContext )
	{
		return new VacationHelper( aContext );
	}

	public ResultObject updateVacation( VacationInfo aVacation )
		throws RemoteException
	{
		return ((VacationHelper)getHelper()).updateVacation(aVacation);
	}
}
