/*
 * Declares remote create, update and delete of vacations. Create and update take a VacationInfo
 * and return a ResultObject, while delete takes a collection and returns an int.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the vacations.
 */
public interface IVacationManager extends IJISPRemoteObject
{
    public ResultObject createVacation(VacationInfo aVacation) throws RemoteException;

    public int deleteVacation(Collection aDeleteList) throws RemoteException;

    public ResultObject updateVacation(VacationInfo aVacation) throws RemoteException;
}
