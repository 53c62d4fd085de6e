package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.ExtraLoginInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.JISPStringUtilities;
import jisp.base.RateGroupDetail;
import jisp.base.RateGroupInfo;
import jisp.base.RateGroupViewInfo;

/**
 * This class is used as helper class for RateGroup related transaction. All
 * transaction which work with RateGroup information are defined here
 * 
 */
public class RateGroupHelper extends MasterTranHelper
{

    public RateGroupHelper(IServerContext context)
    {
	super(context);

    }

    /**
     * It creates a new price group by calling createRateGroup.
     * 
     * @param rateGroupInfo
     *                (RateGroupInfo) , It should be RateGroupInfo object.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo object depending on the
     *         result of the method.
     */
    public ResultObject addRateGroupData(RateGroupInfo rateGroupInfo)
    {
	return createRateGroup(rateGroupInfo);
    }

    public int changePromotionalStatus(String rateGroupId,
	    boolean promotionalStatus)
    {
	StringBuffer q = new StringBuffer();
	// Changes only the promotional flag, writes no audit entry, and returns the count from
	// fireUpdate.
	q.append("update tblrategroup set promotional = ");
	q.append(str(promotionalStatus));
	q.append(" where rategroupid = ");
	q.append(str(rateGroupId));
	return fireUpdate(q.toString());
    }

    /**
     * It creates new price group in the database. Rate details with a max unit
     * of zero are dropped first. If created successfully it creates an audit
     * log for this action.
     * 
     * @param obj
     *                (Object) , It should be RateGroupInfo object.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo object depending on the
     *         result of the method.
     */
    public ResultObject createRateGroup(Object obj)
    {

	RateGroupInfo rateGroupInfo = (RateGroupInfo) obj;
	Vector rateDetailsVec = rateGroupInfo.getRateDetail();

	// Details with a max unit of zero are removed from the caller's own vector before the insert,
	// so the caller sees the shortened list afterwards.
	if (rateDetailsVec != null && !rateDetailsVec.isEmpty())
	{
	    for (Iterator iterv = rateDetailsVec.iterator(); iterv.hasNext();)
	    {
		RateGroupDetail groupDetailObj = (RateGroupDetail) iterv.next();
		if (groupDetailObj.getMaxUnit() == 0)
		{
		    iterv.remove();
		}
	    }
	}

	ResultObject resultObject;
	resultObject = insert(obj);
	// The audit entry is written only after a successful insert. A null or error result is
	// returned without one.
	if (resultObject != null && !resultObject.isError())
	{
	    RateGroupInfo rateGroup = (RateGroupInfo) resultObject.getObject();
	    addToSystemAudit(
		    13001L,
		    "Rategroup Created with rategroupid "
			    + rateGroup.getRateGroupID() + " and name "
			    + rateGroup.getRateGroupName(), '3',
			    rateGroup.toAuditString());
	}

	return resultObject;
    }

    private String createRateGroupQuery(RateGroupInfo rateGroupInfo)
    {
	// These setters change the caller's object before the SQL is built, so the inserted object
	// carries the new id, location and dates.
	rateGroupInfo.setRateGroupID(getRateGroupPrimaryKey());
	rateGroupInfo.setLocationID(getUpdateLocationId("L00000"));
	Date date = getCurrentDate();
	rateGroupInfo.setCreateDate(date);
	rateGroupInfo.setLastModifiedDate(date);

	StringBuffer query = new StringBuffer();
	query.append("insert into ");
	query.append("TblRateGroup ");
	// The column list and the appended values must stay in the same order, 20 of each. basePrice
	// goes to schemeprice and installationFee to fee.
	query
		.append("(  Rategroupid, Name, Active, Description, serviceid, unlimitedday , unlimitedhour, expiremonths,  expiredays,  schemeprice,  fee, billoffset,  createdate,  lastmodified,  promotional, locationid, chargepatternid, billingcycleid, minallowedamount, maxallowedamount )");

	query.append(" values ");
	query.append(" (");
	query.append(str(rateGroupInfo.getRateGroupID()));
	query.append(", ");
	query.append(str(rateGroupInfo.getRateGroupName()));
	query.append(", ");
	query.append(str(rateGroupInfo.isActive()));
	query.append(", ");
	query.append(str(rateGroupInfo.getDescription()));
	query.append(", ");
	query.append(str(rateGroupInfo.getServiceID()));
	query.append(", ");
	query.append(str(rateGroupInfo.getUnlimitedDay()));
	query.append(", ");
	query.append(str(rateGroupInfo.getUnlimitedHour()));
	query.append(", ");
	query.append(str(rateGroupInfo.getExpireMonths()));
	query.append(", ");
	query.append(str(rateGroupInfo.getExpireDays()));
	query.append(", ");
	query.append(str(rateGroupInfo.getBasePrice()));
	query.append(", ");
	query.append(str(rateGroupInfo.getInstallationFee()));
	query.append(", ");
	query.append(str(rateGroupInfo.getBillOffSet()));
	query.append(",");

	// The row's dates come from ConstantDate.DB_DATE, not from the date set on the object above,
	// so the two are produced separately.
	query.append(str(ConstantDate.DB_DATE));
	query.append(",");
	query.append(str(ConstantDate.DB_DATE));
	query.append(",");
	query.append(str(rateGroupInfo.isPromotional()));
	query.append(",");
	query.append(str(rateGroupInfo.getLocationID()));
	query.append(",");
	query.append(str(rateGroupInfo.getChargePatternID()));
	query.append(",");
	query.append(str(rateGroupInfo.getBillingCycleID()));
	query.append(",");
	query.append(str(rateGroupInfo.getMinAllowedAmount()));
	query.append(",");
	query.append(str(rateGroupInfo.getMaxAllowedAmount()));
	query.append(")");
	return query.toString();
    }

    private String createUpdateRateGroupQuery(RateGroupInfo rateGroupInfo)
    {
	StringBuffer query = new StringBuffer();
	// serviceid, createdate and locationid are not set here, so an update keeps their inserted
	// values.
	query.append("UPDATE tblRateGroup set ");
	query.append(" name=");
	query.append(str(rateGroupInfo.getRateGroupName()));
	query.append(", ");
	query.append(" active=");
	query.append(str(rateGroupInfo.isActive()));
	query.append(", ");
	query.append(" fee = ");
	query.append(str(rateGroupInfo.getInstallationFee()));
	query.append(", ");
	query.append(" schemeprice = ");
	query.append(str(rateGroupInfo.getBasePrice()));
	query.append(", ");
	query.append(" billoffset = ");
	query.append(str(rateGroupInfo.getBillOffSet()));
	query.append(", ");
	query.append(" Description=");
	query.append(str(rateGroupInfo.getDescription()));
	query.append(", ");
	query.append(" unlimitedday=");
	query.append(str(rateGroupInfo.getUnlimitedDay()));
	query.append(", ");
	query.append(" unlimitedhour=");
	query.append(str(rateGroupInfo.getUnlimitedHour()));
	query.append(", ");
	query.append(" expiremonths=");
	query.append(str(rateGroupInfo.getExpireMonths()));
	query.append(", ");
	query.append(" expiredays =");
	query.append(str(rateGroupInfo.getExpireDays()));
	query.append(", ");
	query.append(" lastmodified =");
	query.append(str(ConstantDate.DB_DATE));
	query.append(", ");
	query.append(" promotional = ");
	query.append(str(rateGroupInfo.isPromotional()));
	query.append(", ");
	query.append(" chargepatternid = ");
	query.append(str(rateGroupInfo.getChargePatternID()));
	query.append(", ");
	query.append(" billingcycleid = ");
	query.append(str(rateGroupInfo.getBillingCycleID()));
	query.append(", ");
	query.append(" minallowedamount = ");
	query.append(str(rateGroupInfo.getMinAllowedAmount()));
	query.append(", ");
	query.append(" maxallowedamount = ");
	query.append(str(rateGroupInfo.getMaxAllowedAmount()));
	query.append(" where rategroupid=");
	query.append(str(rateGroupInfo.getRateGroupID()));
	return query.toString();
    }

    /**
     * It call deleteRateGroup method to delete group from database where rate
     * group id is rateGroupid and return error or result status.
     * 
     * @param rateGroupid
     *                (String) , It should be rate group id.
     * @return ResultObject, it return ResultObject contains the delete result
     *         and the rategroup id.
     */
    public ResultObject deleteByRateGroupID(String rateGroupid)
    {
	Collection rateGroupIds = new ArrayList();
	rateGroupIds.add(rateGroupid);
	// The int delete result is paired with the id, so callers get both back.
	return new ResultObject(deleteRateGroup(rateGroupIds), rateGroupid);
    }

    /**
     * It delete every rate group information in database where rate group ids
     * are available in rateGroupids collection and return the result status.
     * 
     * @param rateGroupids
     *                (Collection) , It should be collection of rate group id's.
     * @return int, the result of the delete; an audit log is added when it is
     *         not negative.
     */
    public int deleteRateGroup(Collection rateGroupids)
    {
	int retVal = 0;
	retVal = delete(rateGroupids);
	// Zero rows deleted still counts as success and is audited. Only a negative result skips the
	// audit.
	if (retVal >= 0)
	{
	    addToSystemAudit(13003L,
		    "Rategroup with rategroupid "
			    + JISPStringUtilities
				    .getGroupedCommentString(rateGroupids)
			    + " deleted. ", '3');
	}
	return retVal;
    }

    /**
     * It finds out all active rate group information from database and return it as a collection
     * 
     * @return Collection, it return Collection contains active RateGroupInfo
     *         object.
     */
    public Collection getActiveRateGroup()
    {
	return getCollectionWithCondition(" tblrategroup.active = 'Y' ");
    }

    /**
     * It finds out all active rate group information view from database and return it as a collection
     * 
     * @return Collection, it return Collection contains RateGroupViewInfo
     *         objects.
     */
    public Collection getActiveRateGroupView()
    {
	return getViewCollectionWithCondition(" tblrategroup.active = 'Y' ");
    }

    /**
     * It finds out all active rate group view information which id's are in viewCol from
     * database and return it as a collection. A null or empty viewCol is
     * returned as it is.
     * 
     * @param viewCol
     *                (Collection) , It should be collection of rate group id.
     * @return Collection, it return Collection contains active RateGroupViewInfo
     *         object.
     */
    public Collection getActiveViewRateGroup(Collection viewCol)
    {
	Collection retColl = viewCol;
	// A null or empty input is handed back unchanged, not replaced by a fresh empty collection.
	if (viewCol != null && viewCol.size() > 0)
	{
	    String whereClause = getWithCondition(viewCol, " or ",
		    "tblrategroup.rategroupid");

	    retColl = getViewCollectionWithCondition(whereClause
		    + " and tblrategroup.active = 'Y' ");
	}
	return retColl;
    }

    /**
     * It finds out all active rate group view information for 'limited days' which
     * satisfy condition string and return it as a collection.
     * 
     * @return Collection, it return Collection contains active rate group views
     *         depending on the specified conditions.
     */
    protected Collection getAllActiveLimitedDaysRateGroupViews()
    {
	// A limited days group is an active one whose unlimitedday flag is false.
	String condition = " tblrategroup.active=" + str(true)
		+ " and tblrategroup.unlimitedday=" + str(false);
	Collection list = getViewCollectionWithCondition(condition);
	return list;
    }

    /**
     * It finds out all active rate group view information for 'limited hours' which
     * satisfy condition string and return it as a collection.
     * 
     * @return Collection, it return Collection contains active rate group views
     *         depending on the specified conditions.
     */
    protected Collection getAllActiveLimitedHoursRateGroupViews()
    {
	// A limited hours group is an active one whose unlimitedhour flag is false.
	String condition = " tblrategroup.active=" + str(true)
		+ " and tblrategroup.unlimitedhour=" + str(false);
	Collection list = getViewCollectionWithCondition(condition);
	return list;
    }

    /**
     * It finds out all rate group information from database.
     * 
     * @return Collection, it return Collection contains RateGroupInfo object
     *         depending on the specified conditions.
     */
    public Collection getAllRateGroup()
    {
	Collection objectCollection = new Vector();
	// Any failure is printed and swallowed, so callers get an empty collection and cannot tell an
	// error from no rows.
	try
	{
	    objectCollection = getAllDataCollection();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
	debugln(getClass() + " Returned collection is ....."
		+ objectCollection);
	return objectCollection;
    }

    protected String getBaseSelectCondition()
    {
	// Rate group G000 is excluded from every base select.
	StringBuffer selectQuery = new StringBuffer(
		" from tblrategroup where tblrategroup.rategroupid !=");
	selectQuery.append(str("G000"));
	return selectQuery.toString();
    }

    protected String getBaseSelectParams()
    {
	return "tblrategroup.rategroupid, tblrategroup.name, tblrategroup.description, tblrategroup.serviceid,"
		+ " tblrategroup.active, tblrategroup .unlimitedday, tblrategroup.expiremonths,"
		+ "tblrategroup.expiredays,tblrategroup.schemeprice,tblrategroup.fee,"
		+ "tblrategroup.billoffset,tblrategroup.createdate, tblrategroup.lastmodified,"
		+ "tblrategroup.promotional, tblrategroup.unlimitedhour, tblrategroup.chargepatternid,"
		+ " tblrategroup.billingcycleid, tblrategroup.minallowedamount, tblrategroup.maxallowedamount";
    }

    private String getBaseUpdateRateGroupQuery()
    {
	return "update tblrategroup ";
    }

    /**
     * It finds out rate group information from database where id's are in iDs collection
     * and return it as a collection
     * 
     * @param iDs
     *                (Collection) , It should be collection of rate group id's.
     * @return Collection, it return Collection contains RateGroupInfo object
     *         depending on the specified conditions.
     */
    public Collection getByRateGroupID(Collection iDs)
    {
	return getCollectionByID(iDs);
    }

    /**
     * It finds out rate group information from database where id is iD
     * and return it as a collection
     * 
     * @param iD
     *                (string) , It should be  rate group id.
     * @return Collection, it return Collection contains RateGroupInfo object
     *         depending on the specified conditions.
     */
    public Collection getByRateGroupID(String iD)
    {
	return getByRateGroupID(new String[]
	{ iD });
    }

    /**
     * It finds out rate group information from database where id's are in passed
     * array and return it as a collection
     * 
     * @param iDs
     *                (String[]) , It should be array of rate group id's.
     * @return Collection, it return Collection contains RateGroupInfo
     *         objects depending on the specified conditions.
     */
    public Collection getByRateGroupID(String[] iDs)
    {
	return getByRateGroupID(Arrays.asList(iDs));
    }

    /**
     * It finds out all deactive rate group information from database.
     * 
     * @return Collection, it return Collection contains RateGroupInfo object
     *         depending on the specified conditions.
     */
    public Collection getDeActiveRateGroup()
    {
	return getCollectionWithCondition(" tblrategroup.active = 'N' ");
    }

    protected Collection getDeleteSqls(Collection rateGroupids)
    {
	Vector deleteSqls = new Vector();
	deleteSqls.addElement("delete from tblrategroup where "
		+ getWithCondition(rateGroupids, " or ", getFieldAlias()));
	return deleteSqls;
    }

    protected Collection getDetailHelper(IDBContext context)
    {
	return new Vector();
    }

    protected String getFieldAlias()
    {
	return "tblrategroup.rategroupid";
    }

    /**
     * The base select already ends in a where clause, so further conditions are joined with " and
     * ".
     */
    protected String getFirstJoinForBaseSelectSql()
    {
	return " and ";
    }

    public String getInsertLocationID()
    {
	// Falls back to "L00000" when there is no login info or it has no update location. The login
	// info must be an ExtraLoginInfo for the cast to hold.
	return ((getLoginInfo() != null && ((ExtraLoginInfo) getLoginInfo())
		.getUpdateLocationId() != null) ? ((ExtraLoginInfo) getLoginInfo())
		.getUpdateLocationId()
		: "L00000");
    }

    protected Collection getInsertSqls(Object object)
    {

	Vector insertSqls = new Vector();
	insertSqls.addElement(createRateGroupQuery((RateGroupInfo) object));
	return insertSqls;
    }

    protected Object getKey(Object object)
    {
	return ((RateGroupInfo) object).getRateGroupID();
    }

    protected String getLocationFilter()
    {
	// Null means no location filter applies.
	return (getLoginInfo() != null && ((ExtraLoginInfo) getLoginInfo())
		.getUpFilterQueryString("tblrategroup.locationid") != null) ? ((ExtraLoginInfo) getLoginInfo())
		.getUpFilterQueryString("tblrategroup.locationid")
		: null;
    }

    protected Object getNewObject()
    {

	return new RateGroupInfo();
    }

    protected Object getNewViewObject()
    {
	return new RateGroupViewInfo();
    }

    public Collection getRateGroupCollectionOrderByName()
    {
	// The order by sits at the end of the condition, so nothing can be appended after it.
	return getCollectionWithCondition(" tblrategroup.active = 'Y' order by lower(tblrategroup.name) ");
    }

    protected DetailTranHelper getRateGroupDetailHelper(IServerContext context)
    {

	return new RateGroupDetailHelper(context);
    }

    public Collection getRateGroupForAllocation()
    {
	StringBuffer whereQuery = new StringBuffer(
		" tblrategroup.active = ");
	whereQuery.append(str('Y'));
	return getViewCollectionWithCondition(whereQuery.toString());
    }

    public Collection getRateGroupForCustomerPromotion()
    {
	return getCollectionWithCondition(getRateGroupForCustomerPromotionalQuery());
    }

    protected String getRateGroupForCustomerPromotionalQuery()
    {
	// Customer promotion uses active groups that are not unlimited by hour.
	return " tblrategroup.active = 'Y' and tblrategroup.unlimitedhour = 'N' ";
    }

    public String getRateGroupPrimaryKey()
    {
	// Keys are drawn from tblrategroup.Rategroupid with the prefix "G".
	return getNextPrimaryKey("tblrategroup", "Rategroupid", "G", 4);
    }

    public Collection getRateGroupWithFlatCharge()
    {
	StringBuffer condition = new StringBuffer(
		" tblrategroup.chargepatternid=");
	condition.append(str("C003"));

	return getCollectionWithCondition(condition.toString());
    }

    /**
     * Always returns null.
     * 
     * @return Collection, null.
     */
    public Collection getRategroupWithCD()
    {
	return null;
    }

    /**
     * It finds out all active rate group information whose ids are in viewCol
     * from database and return it as a collection.
     * 
     * @param viewCol
     *                (Collection ) , It should be a collection of rate group id.
     * @return Collection, it return Collection contains RateGroupInfo
     *         object.
     */
    public Collection getRategroupWithCDViews(Collection viewCol)
    {
	// Only active groups whose id is in viewCol are selected.
	StringBuffer query = new StringBuffer();
	query.append("tblrategroup.active = 'Y'");
	query.append(" and " + getWithCondition(viewCol, "or",
	"tblrategroup.rategroupid"));
	return getCollectionWithCondition(query.toString());
    }

    protected Collection getUpdateSqls(Object object)
    {
	Vector updateSqls = new Vector();
	updateSqls.addElement(createUpdateRateGroupQuery((RateGroupInfo) object));
	return updateSqls;
    }

    public Collection getUsageBasedRateGroup()
    {
	StringBuffer query = new StringBuffer();
	query.append("tblrategroup.chargepatternid=");
	query.append(str("C002"));

	return getCollectionWithCondition(query.toString());
    }

    protected String getViewBaseSelectCondition()
    {
	StringBuffer sbViewBaseSelectCondition = new StringBuffer(
		"tblrategroup.rategroupid !=");
	sbViewBaseSelectCondition.append(str("G000"));
	return sbViewBaseSelectCondition.toString();
    }

    protected String getViewBaseSelectParams()
    {
	return " tblrategroup.rategroupid, tblrategroup.name,  tblrategroup.schemeprice,"
		+ " tblrategroup.fee,  tblrategroup.active";
    }

    protected String getViewTableNames()
    {
	return "tblrategroup";
    }

    protected Object makeObject(Object object, Iterator iterator)
    {

	RateGroupInfo rateGroupInfo = (RateGroupInfo) object;
	// Values are read in the exact column order of getBaseSelectParams. Adding, removing or
	// reordering a column there needs the same change here, or every later field shifts and the
	// casts fail.
	String rateGroupId = (String) iterator.next();// 1
	String rateGroupName = (String) iterator.next();// 2
	String description = (String) iterator.next();// 3
	String serviceId = (String) iterator.next();// 4
	String active = (String) iterator.next();// 5
	String unlimitedDay = (String) iterator.next();// 6
	// Numeric columns are taken as Number, so any numeric type the driver returns converts the
	// same way.
	int expireMonths = ((Number) iterator.next()).intValue();// 7
	int expireDays = ((Number) iterator.next()).intValue();// 8
	float schemePrice = ((Number) iterator.next()).floatValue();// 9
	float fee = ((Number) iterator.next()).floatValue();// 10
	rateGroupInfo.setRateGroupID(rateGroupId);
	rateGroupInfo.setRateGroupName(rateGroupName);
	rateGroupInfo.setDescription(description);
	rateGroupInfo.setServiceID(serviceId);

	// Only "y", in either case, counts as active. Any other value maps to inactive.
	if (active.equalsIgnoreCase("y"))
	{
	    rateGroupInfo.setActive(true);
	}
	else
	{
	    rateGroupInfo.setActive(false);
	}

	// A null flag defaults to 'Y'. Otherwise only the first character of the stored value is kept.
	if (unlimitedDay != null)
	{
	    rateGroupInfo.setUnlimitedDay(unlimitedDay.charAt(0));
	}
	else
	{
	    rateGroupInfo.setUnlimitedDay('Y');
	}

	rateGroupInfo.setExpireMonths(expireMonths);
	rateGroupInfo.setExpireDays(expireDays);
	rateGroupInfo.setBasePrice(schemePrice);
	rateGroupInfo.setInstallationFee(fee);
	rateGroupInfo.setBillOffSet(((Number) iterator.next()).intValue());
	rateGroupInfo.setCreateDate((Date) iterator.next());
	rateGroupInfo.setLastModifiedDate((Date) iterator.next());
	String promotionStatus = (String) iterator.next();
	boolean promotional = false;
	// Null or anything but "Y"/"y" leaves the group non-promotional.
	if (promotionStatus != null
		&& promotionStatus.equalsIgnoreCase("Y"))
	{
	    promotional = true;
	}
	rateGroupInfo.setPromotional(promotional);
	String unlimitedHour = (String) iterator.next();
	// Same rule as unlimitedday: null gives 'Y', otherwise only the first character is kept.
	if (unlimitedHour != null)
	{
	    rateGroupInfo.setUnlimitedHour(unlimitedHour.charAt(0));
	}
	else
	{
	    rateGroupInfo.setUnlimitedHour('Y');
	}
	rateGroupInfo.setChargePatternID((String) iterator.next());
	rateGroupInfo.setBillingCycleID((String) iterator.next());
	rateGroupInfo.setMinAllowedAmount(((Number) iterator.next()).floatValue());
	rateGroupInfo.setMaxAllowedAmount(((Number) iterator.next()).floatValue());

	return rateGroupInfo;
    }

    protected Object makeViewObject(Object object, Iterator itr)
    {
	Object obj = null;
	RateGroupViewInfo rateGroupInfo = (RateGroupViewInfo) object;
	// Reads follow getViewBaseSelectParams in order: id, name, scheme price, fee, active.
	rateGroupInfo.setRateGroupID((String) itr.next());
	rateGroupInfo.setRateGroupName((String) itr.next());
	Number schemePrice = (Number) itr.next();
	// A null price or fee leaves the value the new view object already holds.
	if (schemePrice != null)
	{
	    rateGroupInfo.setBasePrice(schemePrice.floatValue());
	}

	Number fee = (Number) itr.next();
	if (fee != null)
	{
	    rateGroupInfo.setInstallationFee(fee.floatValue());
	}
	String activeStatus = (String) itr.next();

	if (activeStatus.equalsIgnoreCase("y"))
	{
	    rateGroupInfo.setActive(true);
	}
	else
	{
	    rateGroupInfo.setActive(false);
	}

	return rateGroupInfo;
    }

    /**
     * It updates the price group information in database. Rate details with a
     * max unit of zero are dropped first. If updated successfully it creates
     * an audit log for this action.
     * 
     * @param obj
     *                (Object) , It should be RateGroupInfo object.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo object depending on the
     *         result of the method.
     */
    public ResultObject updateRateGroup(Object obj)
    {
	RateGroupInfo rateGroupInfo = (RateGroupInfo) obj;
	Vector rateDetailsVec = rateGroupInfo.getRateDetail();

	// Same pruning as on create: zero max unit details are removed from the caller's vector before
	// the update.
	if (rateDetailsVec != null && !rateDetailsVec.isEmpty())
	{
	    for (Iterator iterv = rateDetailsVec.iterator(); iterv.hasNext();)
	    {
		RateGroupDetail groupDetailObj = (RateGroupDetail) iterv.next();
		if (groupDetailObj.getMaxUnit() == 0)
		{
		    iterv.remove();
		}
	    }
	}

	ResultObject resultObject;
	resultObject = update(obj);
	// The audit entry is written only when the update result is present and not an error.
	if (resultObject != null && !resultObject.isError())
	{
	    RateGroupInfo rateGroup = (RateGroupInfo) resultObject.getObject();
	    addToSystemAudit(
		    13002L,
		    "Rategroup with rategroupid "
			    + rateGroup.getRateGroupID()
			    + " and name "
			    + rateGroup.getRateGroupName()
			    + " updated.",
			    '3',
			    rateGroup.toAuditString());
	}

	return resultObject;
    }

    /**
     * It updates the price group information by calling updateRateGroup.
     * 
     * @param rateGroupInfo
     *                (RateGroupInfo) , It should be RateGroupInfo object.
     * @return ResultObject, It returns ResultObject object contains either
     *         exception details or RateGroupInfo object depending on the
     *         result of the method.
     */
    public ResultObject updateRateGroupData(RateGroupInfo rateGroupInfo)
    {
	return updateRateGroup(rateGroupInfo);
    }
}
