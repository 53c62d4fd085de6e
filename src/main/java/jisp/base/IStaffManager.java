/*
 * Declares remote management of staff: insert and update with group and location relation
 * collections, password change and reset, a login name change, and reads of all, active, view-form
 * or update-location staff and of each staff member's group, location and report relations.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the staff.
 */
public interface IStaffManager extends IJISPRemoteObject
{
    /**
     * changePassword needs the old password, while resetPassword below does not. Both take an
     * encryptionType string and return an int.
     */
    public int changePassword(String loginName, String oldPassword, String newPassword, String encryptionType)
            throws RemoteException;

    public Collection getAllActiveStaff() throws RemoteException;

    public Collection getAllActiveStaffOfUpdateLocation() throws RemoteException;

    public Collection getAllActiveStaffViews() throws RemoteException;

    public Collection getAllStaff() throws RemoteException;

    public Collection getAllStaffViews() throws RemoteException;

    public Collection getStaffById(String staffId) throws RemoteException;

    public Collection getStaffById(Collection staffIds) throws RemoteException;

    public Collection getStaffGroupRelationInfo(String staffId) throws RemoteException;

    public Collection getStaffLocationRelationInfo(String staffId) throws RemoteException;

    public Collection getStaffReportRelationInfo(String staffId) throws RemoteException;

    /**
     * Insert and update take the same three arguments, so the staff record and its group and
     * location relations are sent in one call.
     */
    public ResultObject insertStaff(StaffInfo staffInfo, Collection groupRelations, Collection locationRelations)
            throws RemoteException;

    public boolean isStaffExist(StaffInfo cust) throws RemoteException;

    public int resetPassword(String loginName, String newPassword, String encryptionType) throws RemoteException;

    /**
     * Takes a collection of staff and a collection of locations in the same call, and returns an
     * int.
     */
    public int updateLastLocations(Collection staffList, Collection locationList) throws RemoteException;

    public ResultObject updateStaff(StaffInfo staffInfo, Collection groupRelations, Collection locationRelations)
            throws RemoteException;

    /**
     * Takes one staff id and the new login name, and returns an int.
     */
    public int updateStaffLoginName(String staffId, String loginName) throws RemoteException;
}
