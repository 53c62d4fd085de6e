/*
 * Declares remote management of rate groups: create, update, delete by one id or by a list,
 * promotional-status switches, and reads split by active or deactivated state, view form, limited
 * days or hours, allocation and CD relation. Writes that take a RateGroupInfo return a
 * ResultObject, while the promotional-status calls and the list delete return an int.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the rate groups.
 */
public interface IRateGroupManager extends IJISPRemoteObject
{
    public ResultObject addRateGroupData(RateGroupInfo rateGroupInfo) throws RemoteException;

    /**
     * Beyond what changePromotionalStatus takes, this adds three selection flags for all
     * customers, group-based and zone-based selection. Both calls take a uniqueId string.
     */
    public int applyPromotionalStatus(String rateGroupId, boolean promotionalStatus, boolean includeAllCustomer, boolean groupBasedSelection, boolean zoneBasedSelection, String uniqueId)
            throws RemoteException;

    public int changePromotionalStatus(String rateGroupId, boolean promotionalStatus, String uniqueId)
            throws RemoteException;

    public ResultObject createRateGroup(RateGroupInfo obj) throws RemoteException;

    /**
     * Deleting by one id returns a ResultObject, while deleteRateGroup below takes a collection of
     * ids and returns an int.
     */
    public ResultObject deleteByRateGroupID(String rateGroupid) throws RemoteException;

    public int deleteRateGroup(Collection rateGroupIdList) throws RemoteException;

    public Collection getActiveRateGroup() throws RemoteException;

    public Collection getActiveRateGroupViews() throws RemoteException;

    public Collection getAllActiveLimitedDaysRateGroupViews() throws RemoteException;

    public Collection getAllActiveLimitedHoursRateGroupViews() throws RemoteException;

    public Collection getAllRateGroup() throws RemoteException;

    public Collection getAllRateGroupViews() throws RemoteException;

    /**
     * Overloaded for one id or a Collection of ids, and both forms return a Collection.
     */
    public Collection getByRateGroupID(String rateGroupID) throws RemoteException;

    public Collection getByRateGroupID(Collection iDs) throws RemoteException;

    public Collection getDeActiveRateGroup() throws RemoteException;

    public Collection getRateGroupForAllocation() throws RemoteException;

    public Collection getRategroupWithCD() throws RemoteException;

    public ResultObject updateRateGroup(RateGroupInfo rateGroup) throws RemoteException;

    public ResultObject updateRateGroupData(RateGroupInfo rateGroupInfo) throws RemoteException;
}
