/*
 * Adjusts a customer's accumulated rate for a rate group by adding or subtracting that group's
 * base price. Both public methods look up the group through RateGroupHelper and use only the first
 * record returned. They then read the customer-rate row through CustomerRateHelper. If no row
 * exists, they insert one whose next bill date is the billing frequency in months after the
 * current date; otherwise they update the price in place. An unknown rate group yields a
 * ResultObject with code 0 and no data, and nothing is written.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import jisp.base.CustomerRateInfo;
import jisp.base.RateGroupInfo;

public class CustRatePriceHelper extends JISPTranHelper {

    private CustomerRateHelper m_hlpCustRate;
    private RateGroupHelper m_hlpRateGroup;

    public CustRatePriceHelper(IServerContext context) {
        super(context);
        m_hlpCustRate = new CustomerRateHelper(context);
        m_hlpRateGroup = new RateGroupHelper(context);
    }

    /**
     * Unlike the subtract path, exceptions from the helpers are not caught here and propagate to
     * the caller.
     */
    public ResultObject addRateGroupBasePrice(String custID, String srvGrpID) {
        ResultObject robj = null;
        Collection coll = m_hlpRateGroup.getByRateGroupID(srvGrpID);
        if (coll == null || coll.isEmpty()) {
            return new ResultObject(0, null);
        }
        RateGroupInfo srvGrp = (RateGroupInfo) coll.iterator().next();
        CustomerRateInfo cr = m_hlpCustRate.getByCustRateID(custID, srvGrpID);
        if (cr == null) {
            cr = new CustomerRateInfo();
            cr.setCustID(custID);
            cr.setRateGroupID(srvGrpID);
            cr.setPrice(srvGrp.getBasePrice());
            cr.setNextBill(getNextDateByMonth(srvGrp.getBillingFrequency()));
            debugln("Inserting new cr data while add : " + cr);
            robj = m_hlpCustRate.insert(cr);
        } else {
            // Repeated adds accumulate: a row at 10.0 with a base price of 4.0 becomes 14.0.
            cr.setPrice(cr.getPrice() + srvGrp.getBasePrice());
            debugln("Updating cr data while Add : " + cr);
            robj = m_hlpCustRate.update(cr);
        }
        return robj;
    }

    /**
     * Adds billingFrequency months to getCurrentDate(): a frequency of 3 from 15 January gives 15
     * April. GregorianCalendar clamps to the month end, so 31 January plus 1 gives the last day of
     * February.
     */
    private Date getNextDateByMonth(int billingFrequency) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(getCurrentDate());

        calendar.add(GregorianCalendar.MONTH, billingFrequency);
        return calendar.getTime();
    }

    public ResultObject subtractRateGroupBasePrice(String custID, String srvGrpID) {
        Collection coll = m_hlpRateGroup.getByRateGroupID(srvGrpID);
        ResultObject robj = new ResultObject(0, null);
        if (coll == null || coll.isEmpty()) {
            return robj;
        }
        try {
            RateGroupInfo srvGrp = (RateGroupInfo) coll.iterator().next();
            if (srvGrp != null) {
                CustomerRateInfo cr = m_hlpCustRate.getByCustRateID(custID, srvGrpID);
                if (cr == null) {
                    cr = new CustomerRateInfo();
                    cr.setCustID(custID);
                    cr.setRateGroupID(srvGrpID);
                    // Subtracting for a customer with no row still creates one, with the price
                    // starting at zero rather than going negative.
                    cr.setPrice(0.0f);
                    cr.setNextBill(getNextDateByMonth(srvGrp.getBillingFrequency()));
                    debugln("Inserting new cr data while subtract : " + cr);
                    robj = m_hlpCustRate.insert(cr);
                } else {
                    cr.setPrice(cr.getPrice() - srvGrp.getBasePrice());
                    // Clamps at zero: a price of 3.0 minus a base price of 5.0 gives -2.0, which
                    // is stored as 0.0 with a warning.
                    if (cr.getPrice() < 0.0f) {
                        cr.setPrice(0.0f);
                        debugln("WARNING : Base Price in cust-rate information for custid " +
                                custID + " and rategroupid " +
                                srvGrpID + " is negative. Setting it to 0.");
                    }
                    debugln("Updatint cr data while subtract : " + cr);
                    robj = m_hlpCustRate.update(cr);
                    debugln("Update over." );
                }
            }
        } catch(Exception exp) {
            // Any exception from the lookups or the write is swallowed and reported as error code
            // -1 on the ResultObject that is returned.
            robj.setErrorCode(-1);
        }
        return robj;
    }

}
