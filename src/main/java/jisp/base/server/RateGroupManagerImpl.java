package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IRateGroupManager;
import jisp.base.RateGroupInfo;

/**
 * This class is Server implementation of RateGroup Interface.
 * 
 */
public class RateGroupManagerImpl extends DefaultJISPRemoteObject implements
	IRateGroupManager
{
    public RateGroupManagerImpl() throws java.rmi.RemoteException
    {
	super();
    }

    public RateGroupManagerImpl(RemoteReader reader) throws RemoteException
    {
	super(reader);
    }

    public RateGroupManagerImpl(IServerContext context)
	    throws java.rmi.RemoteException
    {
	super(context);
    }

    /**
     * It calls addRateGroupData method and return result of the
     * method which contains exception details or inserted RateGroupInfo depending on the result.
     * 
     * @param rateGroupInfo
     *                (RateGroupInfo) , It should be RateGroupInfo object.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo depending on the result.
     */
    public ResultObject addRateGroupData(RateGroupInfo rateGroupInfo)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.addRateGroupData(rateGroupInfo);
    }

    public int applyPromotionalStatus(String rateGroupId,
	    boolean promotionalStatus, boolean includeAllCustomer,
	    boolean groupBasedSelection, boolean zoneBasedSelection,
	    String uniqueId) throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).applyPromotionalStatus(
		rateGroupId, promotionalStatus, includeAllCustomer,
		groupBasedSelection, zoneBasedSelection, uniqueId);
    }

    public int changePromotionalStatus(String rateGroupId,
	    boolean promotionalStatus, String uniqueId) throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).changePromotionalStatus(
		rateGroupId, promotionalStatus, uniqueId);
    }

    /**
     * It calls createRateGroup method and return result of the method
     * which contains exception details or inserted RateGroupInfo depending on
     * the result.
     * 
     * @param obj
     *                (RateGroupInfo) , It should be RateGroupInfo.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo depending on the result of
     *         the method.
     */
    public ResultObject createRateGroup(RateGroupInfo obj)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).createRateGroup(obj);
    }

    /**
     * It calls deleteByRateGroupID method to delete group from database
     * where rate group id is rateGroupid and return error or result status.
     * 
     * @param rateGroupid
     *                (String) , It should be rate group id.
     * @return ResultObject, it return ResultObject contains the delete result
     *         and the rategroup id.
     */
    public ResultObject deleteByRateGroupID(String rateGroupid)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.deleteByRateGroupID(rateGroupid);
    }

    /**
     * It call deleteRateGroup method to delete groups from database
     * where rate group ids are in rateGroupIdList and return the result status.
     * 
     * @param rateGroupIdList
     *                (Collection) , It should be collection of rate group id's.
     * @return int, the result of the delete.
     */
    public int deleteRateGroup(Collection rateGroupIdList)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.deleteRateGroup(rateGroupIdList);
    }

    /**
     * It finds out all active rategroup from database and return
     * it as a collection. It call getActiveRateGroup method of the helper.
     * 
     * @return Collection, it return Collection contains active RateGroupInfo
     *         object.
     */
    public Collection getActiveRateGroup() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getActiveRateGroup();
    }

    /**
     * It finds out all active rategroup from database and return
     * it as a collection of RateGroup.
     * 
     * @return Collection, it return Collection contains active rategroup.
     */
    public Collection getActiveRateGroupViews() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getActiveRateGroupViews();
    }

    /**
     * It finds out all active limited days rategroup info
     * from database and return it as a collection.
     * 
     * @return Collection, it return Collection contains active rategroup.
     */
    public Collection getAllActiveLimitedDaysRateGroupViews()
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.getAllActiveLimitedDaysRateGroupViews();
    }

    /**
     * It finds out all active limited hours rategroup info from database
     * and return it as a collection.
     * 
     * @return Collection, it return Collection contains active rategroup.
     */
    public Collection getAllActiveLimitedHoursRateGroupViews()
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.getAllActiveLimitedHoursRateGroupViews();
    }

    /**
     * It finds out all rate group information from database and
     * return it as a collection of rategroup.
     * 
     * @return Collection, it return Collection contains all rategroup.
     */
    public Collection getAllRateGroup() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getAllRateGroup();
    }

    /**
     * It finds out all rate group information view from database and return it as
     * a collection of rategroup views.
     * 
     * @return Collection, it return Collection contains all rategroup.
     */
    public Collection getAllRateGroupViews() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getAllRateGroupViews();
    }

    /**
     * It finds out rate group information where id is rateGroupID
     * and return it as a collection.
     * 
     * @param rateGroupID
     *                (string) , It should be  rate group id.
     * @return Collection, it return Collection contains the RateGroupInfo.
     */
    public Collection getByRateGroupID(String rateGroupID)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getByRateGroupID(rateGroupID);
    }

    /**
     * It finds out rate group information where id's are in iDs collection
     * and return it as a collection of RateGroupInfo objects.
     * 
     * @param iDs
     *                (Collection) , It should be collection of rate group id's.
     * @return Collection, it return Collection contains the RateGroupInfo.
     */
    public Collection getByRateGroupID(Collection iDs) throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getByRateGroupID(iDs);
    }

    /**
     * It finds out all deactive rate group from database and return
     * it as a collection of RateGroupInfo.
     * 
     * @return Collection, it return Collection contains all deactive rate
     *         groups.
     */
    public Collection getDeActiveRateGroup() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getDeActiveRateGroup();
    }

    protected IJISPHelper getNewHelper(IServerContext context)
    {
	return new RateGroupBLHelper(context);
    }

    /**
     * It finds out rate group information view from database and return
     * it as a collection. It call getRateGroupForAllocation method of the
     * helper.
     * 
     * @return Collection, it return Collection contains RateGroupViewInfo
     *         object.
     */
    public Collection getRateGroupForAllocation() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getRateGroupForAllocation();
    }

    /**
     * It returns the result of the helper's getRategroupWithCD method.
     * 
     * @return Collection, the helper's result.
     */
    public Collection getRategroupWithCD() throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).getRategroupWithCD();
    }

    /*
     * It updates the price group information in database by calling the
     * helper's updateRateGroup method.
     */
    public ResultObject updateRateGroup(RateGroupInfo rateGroup)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper()).updateRateGroup(rateGroup);
    }

    /**
     * It updates the price group information in database. It call
     * updateRateGroupData helper method.
     * 
     * @param rateGroupInfo
     *                (RateGroupInfo) , It should be RateGroupInfo.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo object depending on the
     *         result of the method.
     */
    public ResultObject updateRateGroupData(RateGroupInfo rateGroupInfo)
	    throws RemoteException
    {
	return ((RateGroupBLHelper) getHelper())
		.updateRateGroupData(rateGroupInfo);
    }
}
