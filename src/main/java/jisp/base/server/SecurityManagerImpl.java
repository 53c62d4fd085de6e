/*
 * A remote security service whose public methods each hand their arguments unchanged to a
 * SecurityBLHelper and return its result as is, adding no logic of their own. The group,
 * menu-right, report-right, report and staff lookups are grouped by security level, security group
 * id or staff id, and the create and update calls return a ResultObject from the helper.
 * getNewHelper supplies a SecurityBLHelper built on a server context. Every call reaches that
 * helper through getHelper() and a cast to SecurityBLHelper.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.GroupInfo;
import jisp.base.ISecurityManager;

public class SecurityManagerImpl extends DefaultJISPRemoteObject implements ISecurityManager {

    /**
     * Constructor for SecurityManagerImpl.
     * 
     * @throws RemoteException
     */
    public SecurityManagerImpl() throws RemoteException {
        // Builds the remote object with no reader or context. It passes straight to the
        // superclass, which may throw RemoteException.
        super();
    }

    /**
     * Constructor for SecurityManagerImpl.
     * 
     * @param reader
     * @throws RemoteException
     */
    public SecurityManagerImpl( final RemoteReader reader ) throws RemoteException {
        // Passes the reader on to the superclass unchanged.
        super( reader );
    }

    /**
     * Constructor for SecurityManagerImpl.
     * 
     * @param context
     * @throws RemoteException
     */
    public SecurityManagerImpl( final IServerContext context ) throws RemoteException {
        // Passes the server context on to the superclass. getNewHelper receives an IServerContext
        // to build its helper.
        super( context );
    }

    /**
     * @see jisp.base.ISecurityManager#createGroup(GroupInfo, Collection)
     */
    public ResultObject createGroup( final GroupInfo groupInfo, final Collection reportsOfGroup ) throws RemoteException {
        ResultObject result;
        // The cast holds only if getHelper() yields a SecurityBLHelper; any other helper type
        // throws ClassCastException here and in every method below. The group info and its report
        // collection are forwarded as given.
        result = ( (SecurityBLHelper) getHelper() ).createGroup( groupInfo, reportsOfGroup );
        return result;
    }

    /**
     * @see jisp.base.ISecurityManager#getGroupBySecurityLevel(String)
     */
    public Collection getGroupBySecurityLevel( final String securityLevel ) throws RemoteException {

        Collection groupCollection = null;
        // The result is whatever the helper returns for the level string, including null. The
        // initial null assignment is always overwritten.
        groupCollection = ( (SecurityBLHelper) getHelper() ).getGroupBySecurityLevel( securityLevel );

        return groupCollection;

    }

    /**
     * @see jisp.base.ISecurityManager#getGroupsForStaff()
     */
    public Collection getGroupsForStaff() throws RemoteException {

        Collection groupsOfStaffCollection = null;
        // Takes no arguments. The staff the groups are for is left to the helper.
        groupsOfStaffCollection = ( (SecurityBLHelper) getHelper() ).getGroupsForStaff();
        return groupsOfStaffCollection;

    }

    /**
     * @see jisp.base.ISecurityManager#getMenuRights(String)
     */
    public Collection getMenuRights( final String securityLevel ) throws RemoteException {
        Collection finalUserRightsForStaff = null;
        // Menu rights are looked up by security level alone.
        finalUserRightsForStaff = ( (SecurityBLHelper) getHelper() ).getMenuRights( securityLevel );
        return finalUserRightsForStaff;
    }

    /**
     * Creates the security business logic helper for the given context.
     */
    protected IJISPHelper getNewHelper( final IServerContext context ) {

        // Returns a new helper on each call, bound to the given context. The casts in this class
        // depend on this type.
        return new SecurityBLHelper( context );
    }

    /**
     * @see jisp.base.ISecurityManager#getReportRights(String)
     */
    public Collection getReportRights( final String securityLevel ) throws RemoteException {
        Collection finalUserRightsForStaff = null;
        // Same shape as getMenuRights, but for report rights.
        finalUserRightsForStaff = ( (SecurityBLHelper) getHelper() ).getReportRights( securityLevel );
        return finalUserRightsForStaff;
    }

    /**
     * @see jisp.base.ISecurityManager#getReportsBySecurityGroup(String, String)
     */
    public Collection getReportsBySecurityGroup( final String strSecurityGroupId, final String securityLevel ) throws RemoteException {
        Collection reportsOfGroupCollection = null;
        // Single-group form: one group id string plus the security level. The overload below takes
        // a collection of group ids instead.
        reportsOfGroupCollection = ( (SecurityBLHelper) getHelper() ).getReportsBySecurityGroup( strSecurityGroupId, securityLevel );

        return reportsOfGroupCollection;
    }

    /**
     * @see jisp.base.ISecurityManager#getReportsBySecurityGroup(java.util.Collection, String)
     */
    public Collection getReportsBySecurityGroup( final Collection securityGroupCollection, final String securityLevel ) throws RemoteException {
        Collection reportsOfGroupCollection = null;
        // Collection form of the same lookup. The element type of the collection is left to the
        // helper.
        reportsOfGroupCollection = ( (SecurityBLHelper) getHelper() ).getReportsBySecurityGroup( securityGroupCollection, securityLevel );
        return reportsOfGroupCollection;
    }

    /**
     * @see jisp.base.ISecurityManager#getReportsBySecurityLevel(String)
     */
    public Collection getReportsBySecurityLevel( final String securityLevel ) throws RemoteException {
        Collection reportsBelongingToSecurityLevel = null;
        // Reports are selected by level only, with no group filter.
        reportsBelongingToSecurityLevel = ( (SecurityBLHelper) getHelper() ).getReportsBySecurityLevel( securityLevel );
        return reportsBelongingToSecurityLevel;
    }

    /**
     * @see jisp.base.ISecurityManager#getReportsByStaffId(String)
     */
    public Collection getReportsByStaffId( final String staffId ) throws RemoteException {

        // Returns the helper's collection directly, with no local variable.
        return ( (SecurityBLHelper) getHelper() ).getReportsByStaffId( staffId );
    }

    /**
     * @see jisp.base.ISecurityManager#getStaffByGroupID(java.util.Collection)
     */
    public Collection getStaffByGroupID( final Collection groupIds ) throws RemoteException {
        // Accepts several group ids at once and forwards the collection unchanged.
        return ( (SecurityBLHelper) getHelper() ).getStaffByGroupID( groupIds );
    }

    /**
     * @see jisp.base.ISecurityManager#updateGroupForMenu(GroupInfo, Collection)
     */
    public ResultObject updateGroupForMenu( final GroupInfo groupInfo, final Collection menuCollection ) throws RemoteException {
        ResultObject result;
        // Menu rights of the group are updated from the given menu collection. Success or failure
        // is reported only through the returned ResultObject or an exception.
        result = ( (SecurityBLHelper) getHelper() ).updateGroupForMenu( groupInfo, menuCollection );
        return result;
    }

    /**
     * @see jisp.base.ISecurityManager#updateGroupForReport(GroupInfo, Collection)
     */
    public ResultObject updateGroupForReport( final GroupInfo groupInfo, final Collection reportsOfGroup ) throws RemoteException {
        ResultObject result;
        // The report counterpart of updateGroupForMenu.
        result = ( (SecurityBLHelper) getHelper() ).updateGroupForReport( groupInfo, reportsOfGroup );
        return result;
    }

}
