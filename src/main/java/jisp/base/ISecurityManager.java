/*
 * Declares remote management of security groups and reads of menu and report rights. A group is
 * written as a GroupInfo with a collection: reports on create and report update, menus on menu
 * update. Most reads are keyed by a security level string.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the security groups and their menu and report rights.
 */
public interface ISecurityManager extends IJISPRemoteObject
{
    public ResultObject createGroup(GroupInfo groupInfo, Collection reportsOfGroup) throws RemoteException;

    public Collection getGroupBySecurityLevel(String securityLevel) throws RemoteException;

    public Collection getGroupsForStaff() throws RemoteException;

    public Collection getMenuRights(String securityLevel) throws RemoteException;

    public Collection getReportRights(String securityLevel) throws RemoteException;

    /**
     * Overloaded for one security group id or a collection of groups, both narrowed by the same
     * security level.
     */
    public Collection getReportsBySecurityGroup(String strSecurityGroupId, String securityLevel) throws RemoteException;

    public Collection getReportsBySecurityGroup(Collection securityGroupCollection, String securityLevel)
            throws RemoteException;

    public Collection getReportsBySecurityLevel(String securityLevel) throws RemoteException;

    public Collection getReportsByStaffId(String staffId) throws RemoteException;

    public Collection getStaffByGroupID(Collection groupIds) throws RemoteException;

    /**
     * A group's menu rights and report rights are updated by separate calls, each taking the
     * GroupInfo and its own collection.
     */
    public ResultObject updateGroupForMenu(GroupInfo groupInfo, Collection menuCollection) throws RemoteException;

    public ResultObject updateGroupForReport(GroupInfo groupInfo, Collection reportsOfGroup) throws RemoteException;
}
