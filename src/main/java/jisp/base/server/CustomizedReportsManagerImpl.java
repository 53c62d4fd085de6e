/*
 * Exposes customized report operations remotely. The constructor wires a CustomizedReportsBLHelper
 * around a CustomizedReportsHelper, and the two extra queries cast getMasterHelper() to
 * CustomizedReportsHelper and call it directly.
 */
package jisp.base.server;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.ICustomizedReportsManager;

public class CustomizedReportsManagerImpl
	extends DefaultMasterManagerImpl
	implements ICustomizedReportsManager
{

public CustomizedReportsManagerImpl(IServerContext ctx)
	throws RemoteException
{
	super(ctx, new CustomizedReportsBLHelper(ctx, new CustomizedReportsHelper(ctx)));
}

public boolean checkDuplicateTitle(String key, String title) throws RemoteException
{
	return ((CustomizedReportsHelper)getMasterHelper()).checkDuplicateTitle(key, title);
}

public Collection getCustomizedReportData() throws RemoteException
{
	return ((CustomizedReportsHelper)getMasterHelper()).getCustomizedReportData();
}
}
