/*
 * Adds to the master manager it extends a remote duplicate-title check for a key and title, and a
 * read of the customized report data.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote master of the customized reports.
 */
public interface ICustomizedReportsManager extends IMasterManager
{
    public boolean checkDuplicateTitle(String key, String title) throws RemoteException;

    public Collection getCustomizedReportData() throws RemoteException;
}
