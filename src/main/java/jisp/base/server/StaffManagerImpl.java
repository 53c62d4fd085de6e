/*
 * Exposes staff operations as a remote object: active and full staff lists and their views,
 * lookups by id, group, location and report relations, inserting and updating staff, login names,
 * passwords and last locations. Every public staff method casts the shared helper from getHelper
 * to StaffBLHelper, forwards its arguments unchanged and returns the helper's result as is.
 * getNewHelper builds that StaffBLHelper from a server context, so the casts hold only while
 * getHelper returns a helper of that type. Only getAllStaff converts failures; the other methods
 * let the helper's exceptions pass straight through.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IStaffManager;
import jisp.base.StaffInfo;

public class StaffManagerImpl extends DefaultJISPRemoteObject implements IStaffManager
{
    /**
     * Takes no arguments and leaves all setup to the superclass's no-argument constructor.
     */
    public StaffManagerImpl() throws RemoteException
    {
        super();
    }

    /**
     * Passes the RemoteReader to the superclass unchanged; nothing here stores it.
     */
    public StaffManagerImpl(RemoteReader reader) throws RemoteException
    {
        super(reader);
    }

    /**
     * Passes the server context to the superclass unchanged.
     */
    public StaffManagerImpl(IServerContext context) throws RemoteException
    {
        super(context);
    }

    /**
     * @see IStaffManager#changePassword(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public int changePassword(String loginName, String oldPassword, String newPassword, String encryptionType)
    {
        // changePassword and resetPassword declare no RemoteException, so only unchecked
        // exceptions from the helper can leave them. The int status code comes straight from the
        // helper.
        return ((StaffBLHelper) getHelper()).changePassword(loginName, oldPassword, newPassword, encryptionType);
    }

    /**
     * @see IStaffManager#getAllActiveStaff()
     */
    public Collection getAllActiveStaff() throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getAllActiveStaff();
    }

    public Collection getAllActiveStaffOfUpdateLocation()
            throws RemoteException
    {
        // Same delegation pattern as getAllActiveStaff, but through the helper's update-location
        // query; the collection is returned without filtering or copying here.
        return ((StaffBLHelper) getHelper())
                .getAllActiveStaffOfUpdateLocation();

    }

    /**
     * @see IStaffManager#getAllActiveStaffViews()
     */
    public Collection getAllActiveStaffViews() throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getAllActiveStaffViews();
    }

    /**
     * @see IStaffManager#getAllStaff()
     */
    public Collection getAllStaff() throws RemoteException
    {

        // This is the only method that catches anything. Any Exception from the helper, checked or
        // unchecked, is printed and rethrown as a RemoteException. The new exception carries only
        // the message text, not the original exception, so its type and stack stay on the server's
        // output.
        try
        {
            return ((StaffBLHelper) getHelper()).getAllStaff();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * @see IStaffManager#getAllStaffViews()
     */
    public Collection getAllStaffViews() throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getAllStaffViews();
    }

    /**
     * Creates the helper used by this remote object.
     */
    protected IJISPHelper getNewHelper(IServerContext context)
    {
        // Each call builds a new StaffBLHelper from the given context, and every cast in this
        // class relies on the stored helper being of this type.
        return new StaffBLHelper(context);
    }

    /**
     * @see IStaffManager#getStaffById(java.lang.String)
     */
    public Collection getStaffById(String staffId) throws RemoteException
    {
        // The single-id overload; the collection-of-ids overload below forwards to the helper's
        // matching overload. Both return a Collection.
        return ((StaffBLHelper) getHelper()).getStaffById(staffId);
    }

    /**
     * @see IStaffManager#getStaffById(java.util.Collection)
     */
    public Collection getStaffById(Collection staffIds) throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getStaffById(staffIds);
    }

    /**
     * @see IStaffManager#getStaffGroupRelationInfo(java.lang.String)
     */
    public Collection getStaffGroupRelationInfo(String staffId)
            throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getStaffGroupRelationInfo(staffId);
    }

    /**
     * @see IStaffManager#getStaffLocationRelationInfo(java.lang.String)
     */
    public Collection getStaffLocationRelationInfo(String staffId)
            throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getStaffLocationRelationInfo(staffId);
    }

    /**
     * @see IStaffManager#getStaffReportRelationInfo(java.lang.String)
     */
    public Collection getStaffReportRelationInfo(String staffId)
            throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).getStaffReportRelationInfo(staffId);
    }

    /**
     * @see IStaffManager#insertStaff(jisp.base.StaffInfo, java.util.Collection, java.util.Collection)
     */
    public ResultObject insertStaff(StaffInfo staffInfo, Collection groupRelations,
            Collection locationRelations) throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).insertStaff(staffInfo, groupRelations, locationRelations);
    }

    /**
     * @see IStaffManager#isStaffExist(jisp.base.StaffInfo)
     */
    public boolean isStaffExist(StaffInfo cust) throws RemoteException
    {

        // The existence test is decided entirely by the helper from the StaffInfo passed in.
        return ((StaffBLHelper) getHelper()).isStaffExist(cust);
    }

    /**
     * @see IStaffManager#resetPassword(java.lang.String, java.lang.String, java.lang.String)
     */
    public int resetPassword(String loginName, String newPassword, String encryptionType)
    {
        return ((StaffBLHelper) getHelper()).resetPassword(loginName, newPassword, encryptionType);
    }

    /**
     * @see IStaffManager#updateLastLocations(java.util.Collection, java.util.Collection)
     */
    public int updateLastLocations(Collection staffList, Collection locationList)
            throws RemoteException
    {
        // The staff and location collections go over as two separate arguments; any pairing
        // between them is left to the helper.
        return ((StaffBLHelper) getHelper()).updateLastLocations(staffList, locationList);
    }

    /**
     * @see IStaffManager#updateStaff(jisp.base.StaffInfo, java.util.Collection, java.util.Collection)
     */
    public ResultObject updateStaff(StaffInfo staffInfo, Collection groupRelations,
            Collection locationRelations) throws RemoteException
    {
        return ((StaffBLHelper) getHelper()).updateStaff(staffInfo, groupRelations, locationRelations);
    }
    
	public int updateStaffLoginName(String staffId, String loginName) throws RemoteException {
		// Returns the helper's int result and throws whatever the helper throws.
		return ((StaffBLHelper) getHelper()).updateStaffLoginName(staffId, loginName);
	}
}
