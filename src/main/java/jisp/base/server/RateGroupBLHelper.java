package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.RateGroupInfo;
import jisp.base.RateGroupParameterInfo;

/**
 * Business logic of the rate groups (IRateGroupManager). A rate group is
 * written with its rates (tblrate, RateGroupDetailHelper) and its parameters
 * (tblrategroupparameter, RateGroupParameterHelper) in one transaction.
 */
public class RateGroupBLHelper extends JISPBLHelper
{
    public RateGroupBLHelper(IServerContext context)
    {
	super(context);
    }

    /**
     * It creates a new price group by calling createRateGroup.
     */
    public ResultObject addRateGroupData(RateGroupInfo rateGroupInfo)
    {
	return createRateGroup(rateGroupInfo);
    }

    /**
     * It sets the promotional status of the rate group and audits it with
     * the selection chosen (all customers, group based or zone based).
     * 
     * @return int, the result of the update.
     */
    public int applyPromotionalStatus(String rateGroupId,
	    boolean promotionalStatus, boolean includeAllCustomer,
	    boolean groupBasedSelection, boolean zoneBasedSelection,
	    String uniqueId)
    {
	int retVal = getNewRateGroupHelper().changePromotionalStatus(
		rateGroupId, promotionalStatus);
	if (retVal >= 0)
	{
	    addToSystemAudit(13005L, new StringBuffer("Promotional status ")
		    .append(promotionalStatus).append(" applied to rategroupid ")
		    .append(rateGroupId).append(" for ")
		    .append(includeAllCustomer ? "all customers" : "selected customers")
		    .append(groupBasedSelection ? ", group based" : "")
		    .append(zoneBasedSelection ? ", zone based" : "")
		    .append(" (").append(uniqueId).append(")").toString(), '2');
	}
	return retVal;
    }

    /**
     * It changes the promotional status of the rate group and audits it.
     * 
     * @return int, the result of the update.
     */
    public int changePromotionalStatus(String rateGroupId,
	    boolean promotionalStatus, String uniqueId)
    {
	int retVal = getNewRateGroupHelper().changePromotionalStatus(
		rateGroupId, promotionalStatus);
	if (retVal >= 0)
	{
	    addToSystemAudit(13004L, "Promotional status of rategroupid "
		    + rateGroupId + " changed to " + promotionalStatus + " ("
		    + uniqueId + ")", '2');
	}
	return retVal;
    }

    /**
     * It creates the rate group with its rates and parameters.
     * 
     * @return ResultObject, it contains the RateGroupInfo with its new id, or
     *         the error.
     */
    public ResultObject createRateGroup(RateGroupInfo rateGroupInfo)
    {
	boolean success = false;
	ResultObject result = null;
	beginTransaction();
	try
	{
	    result = getNewRateGroupHelper().createRateGroup(rateGroupInfo);
	    if (result != null && !result.isError())
	    {
		String rateGroupId = rateGroupInfo.getRateGroupID();
		int status = getNewRateGroupDetailHelper().addRateGroupDetail(
			rateGroupInfo.getRateDetail(), rateGroupId);
		if (status >= 0)
		{
		    status = insertParameters(rateGroupInfo);
		}
		if (status < 0)
		{
		    result.setErrorCode(status);
		}
		success = status >= 0;
	    }
	}
	finally
	{
	    endTransaction(success);
	}
	return result;
    }

    /**
     * It deletes the rate group with the id given, with its rates and
     * parameters.
     * 
     * @return ResultObject, it contains the delete result and the rategroup id.
     */
    public ResultObject deleteByRateGroupID(String rateGroupid)
    {
	Collection rateGroupIds = new ArrayList();
	rateGroupIds.add(rateGroupid);
	return new ResultObject(deleteRateGroup(rateGroupIds), rateGroupid);
    }

    /**
     * It deletes the rate groups with the ids given, with their rates and
     * parameters.
     * 
     * @return int, the number of rate groups deleted, negative on error.
     */
    public int deleteRateGroup(Collection rateGroupIdList)
    {
	int retVal = -1;
	beginTransaction();
	try
	{
	    retVal = getNewRateGroupDetailHelper().delete(rateGroupIdList);
	    if (retVal >= 0)
	    {
		retVal = getNewRateGroupParameterHelper().delete(rateGroupIdList);
	    }
	    if (retVal >= 0)
	    {
		retVal = getNewRateGroupHelper().deleteRateGroup(rateGroupIdList);
	    }
	}
	finally
	{
	    endTransaction(retVal >= 0);
	}
	return retVal;
    }

    public Collection getActiveRateGroup()
    {
	return getNewRateGroupHelper().getActiveRateGroup();
    }

    public Collection getActiveRateGroupViews()
    {
	return getNewRateGroupHelper().getActiveRateGroupView();
    }

    public Collection getAllActiveLimitedDaysRateGroupViews()
    {
	return getNewRateGroupHelper().getAllActiveLimitedDaysRateGroupViews();
    }

    public Collection getAllActiveLimitedHoursRateGroupViews()
    {
	return getNewRateGroupHelper().getAllActiveLimitedHoursRateGroupViews();
    }

    public Collection getAllRateGroup()
    {
	return getNewRateGroupHelper().getAllRateGroup();
    }

    public Collection getAllRateGroupViews()
    {
	return getNewRateGroupHelper().getAllViewCollection();
    }

    /**
     * It finds out the rate group with the id given, with its rates and
     * parameters.
     */
    public Collection getByRateGroupID(String rateGroupID)
    {
	Collection rateGroupIds = new ArrayList();
	rateGroupIds.add(rateGroupID);
	return getByRateGroupID(rateGroupIds);
    }

    /**
     * It finds out the rate groups with the ids given, with their rates and
     * parameters.
     */
    public Collection getByRateGroupID(Collection iDs)
    {
	Collection rateGroups = getNewRateGroupHelper().getByRateGroupID(iDs);
	if (rateGroups != null && !rateGroups.isEmpty())
	{
	    setDetails(rateGroups);
	}
	return rateGroups;
    }

    public Collection getDeActiveRateGroup()
    {
	return getNewRateGroupHelper().getDeActiveRateGroup();
    }

    protected RateGroupDetailHelper getNewRateGroupDetailHelper()
    {
	return (RateGroupDetailHelper) getNewRateGroupHelper()
		.getRateGroupDetailHelper(getServerContext());
    }

    protected RateGroupHelper getNewRateGroupHelper()
    {
	RateGroupHelper helper = new RateGroupHelper(getServerContext());
	helper.setLoginInfo(getLoginInfo());
	return helper;
    }

    protected RateGroupParameterHelper getNewRateGroupParameterHelper()
    {
	return new RateGroupParameterHelper(getServerContext());
    }

    public Collection getRateGroupForAllocation()
    {
	return getNewRateGroupHelper().getRateGroupForAllocation();
    }

    public Collection getRategroupWithCD()
    {
	return getNewRateGroupHelper().getRategroupWithCD();
    }

    /**
     * It inserts the parameters of the rate group, each with its rate group
     * id.
     * 
     * @return int, the number of parameters inserted, negative on error.
     */
    private int insertParameters(RateGroupInfo rateGroupInfo)
    {
	Collection parameters = rateGroupInfo.getRateGroupParameter();
	if (parameters == null || parameters.isEmpty())
	{
	    return 0;
	}
	for (Iterator it = parameters.iterator(); it.hasNext();)
	{
	    ((RateGroupParameterInfo) it.next()).setRategroupId(rateGroupInfo
		    .getRateGroupID());
	}
	return getNewRateGroupParameterHelper().insert(parameters)
		.getErrorCode();
    }

    /**
     * It reads the rates and parameters of the rate groups into them.
     */
    private void setDetails(Collection rateGroups)
    {
	Collection ids = new Vector();
	for (Iterator it = rateGroups.iterator(); it.hasNext();)
	{
	    ids.add(((RateGroupInfo) it.next()).getRateGroupID());
	}
	RateGroupDetailHelper detailHelper = getNewRateGroupDetailHelper();
	Map details = detailHelper.getMapWithCondition(detailHelper
		.getWithCondition(ids, "or", "rategroupid"));
	Collection parameters = getNewRateGroupParameterHelper()
		.getCollectionByID(ids);
	for (Iterator it = rateGroups.iterator(); it.hasNext();)
	{
	    RateGroupInfo rateGroup = (RateGroupInfo) it.next();
	    Vector detail = (Vector) details.get(rateGroup.getRateGroupID());
	    rateGroup.setRateDetail(detail != null ? detail : new Vector());
	    Vector parameter = new Vector();
	    for (Iterator itp = parameters.iterator(); itp.hasNext();)
	    {
		RateGroupParameterInfo info = (RateGroupParameterInfo) itp.next();
		if (rateGroup.getRateGroupID().equals(info.getRategroupId()))
		{
		    parameter.add(info);
		}
	    }
	    rateGroup.setRateGroupParameter(parameter);
	}
    }

    /**
     * It updates the rate group; when its row is updated, its rates and (if
     * it holds them) its parameters are replaced with those it holds.
     * 
     * @return ResultObject, it contains the RateGroupInfo, or the error.
     */
    public ResultObject updateRateGroup(RateGroupInfo rateGroup)
    {
	boolean success = false;
	ResultObject result = null;
	beginTransaction();
	try
	{
	    result = getNewRateGroupHelper().updateRateGroup(rateGroup);
	    if (result != null && result.getErrorCode() > 0)
	    {
		String rateGroupId = rateGroup.getRateGroupID();
		int status = getNewRateGroupDetailHelper().updateRateGroupDetail(
			rateGroup.getRateDetail(), rateGroupId);
		if (status >= 0 && rateGroup.getRateGroupParameter() != null)
		{
		    Collection ids = new ArrayList();
		    ids.add(rateGroupId);
		    status = getNewRateGroupParameterHelper().delete(ids);
		    if (status >= 0)
		    {
			status = insertParameters(rateGroup);
		    }
		}
		if (status < 0)
		{
		    result.setErrorCode(status);
		}
	    }
	    success = result != null && !result.isError();
	}
	finally
	{
	    endTransaction(success);
	}
	return result;
    }

    /**
     * It updates the price group information by calling updateRateGroup.
     */
    public ResultObject updateRateGroupData(RateGroupInfo rateGroupInfo)
    {
	return updateRateGroup(rateGroupInfo);
    }
}
