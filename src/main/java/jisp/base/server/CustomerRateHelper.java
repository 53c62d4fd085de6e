package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerRateInfo;
import jisp.base.RateGroupInfo;

/**
 * Helper of the customer rates (tblcustrate): one row for each rate group of a
 * customer, with its price and bill dates. A row is updated by customer and
 * rate group. The charge pattern of a row is C003 for a flat charge and C002
 * for a usage based one.
 */
public class CustomerRateHelper extends DefaultCustRateHelper {

	private static final String FLAT_CHARGE = "C003";
	private static final String USAGE_CHARGE = "C002";

	public CustomerRateHelper(IServerContext context) {
		super(context);
	}

	public Collection getByCustomerID(Collection custIDs) {
		return getCollectionWithCondition(getWithCondition(custIDs, "or", "tblcustrate.custid"));
	}

	/**
	 * @return the rate of the customer for the rate group, null if there is none
	 */
	public CustomerRateInfo getByCustRateID(String custID, String rateGroupID) {
		StringBuffer condition = new StringBuffer(" tblcustrate.custid = ").append(str(custID))
			.append(" and tblcustrate.rategroupid = ").append(str(rateGroupID));
		Collection coll = getCollectionWithCondition(condition.toString());
		if (coll == null || coll.isEmpty()) {
			return null;
		}
		return (CustomerRateInfo) coll.iterator().next();
	}

	public Collection getByRateGroupID(Collection rateGroupIDs) {
		return getCollectionWithCondition(getWithCondition(rateGroupIDs, "or", "tblcustrate.rategroupid"));
	}

	/**
	 * @return the rates whose next bill date has come by the date given
	 */
	public Collection getCollectionForNextBillDate(Date billDate) {
		return getCollectionWithCondition(" tblcustrate.nextbill <= " + str(billDate));
	}

	public Collection getCustomerForFlatInvoice() {
		return getCollectionWithCondition(getDueCondition(FLAT_CHARGE, null));
	}

	public Collection getCustomerForFlatInvoiceServiceWise(String serviceID) {
		return getCollectionWithCondition(getDueCondition(FLAT_CHARGE, serviceID));
	}

	/**
	 * @return the rates of the rate group that were not settled up to the date given
	 */
	public Collection getCustomerForSettlement(RateGroupInfo rateGroup, Date settlementDate) {
		StringBuffer condition = new StringBuffer(" tblcustrate.rategroupid = ").append(str(rateGroup.getRateGroupID()))
			.append(" and (tblcustrate.lastsettlementdate is null or tblcustrate.lastsettlementdate < ")
			.append(str(settlementDate)).append(")");
		return getCollectionWithCondition(condition.toString());
	}

	public Collection getCustomerForUsageBaseInvoice() {
		return getCollectionWithCondition(getDueCondition(USAGE_CHARGE, null));
	}

	public Collection getCustomerForUsageBaseInvoiceServiceWise(String serviceID) {
		return getCollectionWithCondition(getDueCondition(USAGE_CHARGE, serviceID));
	}

	/**
	 * @param custRateStatus the pending fee status of the rates (tblcustrate.pendfee), null or empty for all
	 * @return the rates of the customers and rate groups given
	 */
	public Collection getCustRateForPostBilling(Collection custIDs, String custRateStatus, Collection rateGroupIDs) {
		StringBuffer condition = new StringBuffer(getPostBillingCondition(custIDs, rateGroupIDs));
		if (custRateStatus != null && custRateStatus.trim().length() > 0) {
			condition.append(" and tblcustrate.pendfee = ").append(str(custRateStatus.trim()));
		}
		return getCollectionWithCondition(condition.toString());
	}

	/**
	 * @return the condition for the rates of the charge pattern (of the service, if given) whose bill date has come
	 */
	private String getDueCondition(String chargePatternID, String serviceID) {
		StringBuffer condition = new StringBuffer(" tblcustrate.chargepatternid = ").append(str(chargePatternID))
			.append(" and tblcustrate.nextbill <= sysdate");
		if (serviceID != null) {
			condition.append(" and tblcustrate.rategroupid in (select tblrategroup.rategroupid from tblrategroup")
				.append(" where tblrategroup.serviceid = ").append(str(serviceID)).append(")");
		}
		return condition.toString();
	}

	private String getPostBillingCondition(Collection custIDs, Collection rateGroupIDs) {
		return new StringBuffer(getWithCondition(custIDs, "or", "tblcustrate.custid")).append(" and ")
			.append(getWithCondition(rateGroupIDs, "or", "tblcustrate.rategroupid")).toString();
	}

	/**
	 * @return the ids of the rate groups of the rates with a usage based charge (of the service, if given)
	 */
	public Collection getRateGroupIdForUsageBaseCustomer(String serviceID) {
		StringBuffer condition = new StringBuffer(" tblcustrate.chargepatternid = ").append(str(USAGE_CHARGE));
		if (serviceID != null) {
			condition.append(" and tblcustrate.rategroupid in (select tblrategroup.rategroupid from tblrategroup")
				.append(" where tblrategroup.serviceid = ").append(str(serviceID)).append(")");
		}
		return getDistinctValuesWithConditionForView("tblcustrate.rategroupid", condition.toString());
	}

	/**
	 * Updates the rate of the customer for its rate group only.
	 */
	protected Collection getUpdateSqls(Object data) {
		Collection sqls = new Vector();
		for (Iterator it = super.getUpdateSqls(data).iterator(); it.hasNext();) {
			sqls.add(it.next() + " and rategroupid = " + str(((CustomerRateInfo) data).getRateGroupID()));
		}
		return sqls;
	}

	/**
	 * Marks the rates of the customers and rate groups given as billed: no fee
	 * pending, last billed now.
	 * @return the number of rates updated (negative on error) and the customer ids
	 */
	public ResultObject updateCustRateForPostBilling(Collection custIDs, Collection rateGroupIDs) {
		StringBuffer sql = new StringBuffer("update tblcustrate set pendfee = ").append(str("N"))
			.append(", lastbilled = sysdate where ").append(getPostBillingCondition(custIDs, rateGroupIDs));
		return new ResultObject(fireUpdate(sql.toString()), custIDs);
	}
}
