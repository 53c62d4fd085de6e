package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Date;

import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.RateGroupInfo;

/**
 * The billing cycle of one customer-rate record (as SettlementHelper runs it
 * when a settlement period has closed): the record is processed and its
 * invoice made as BillingCycleHelper does for each record due, and its bill
 * dates move on by one cycle of its billing cycle.
 */
public class NewBillingCycleHelper extends BillingCycleHelper
{
    private BillingCycleDataProvider m_billDaysCache = null;

    public NewBillingCycleHelper(IServerContext context)
    {
        super(context);
        m_billDaysCache = new BillingCycleDataProvider(context);
    }

    /**
     * Runs the billing cycle for the customer and rate group: processes the
     * customer-rate record, makes its invoice and stores it with its new bill
     * dates.
     * 
     * @return true if the invoice was made and the record stored.
     */
    public boolean runBillingCycle(CustomerInfo cust, CustomerRateInfo custRate,
            RateGroupInfo rg)
    {
        // makeInvoice stores the record with this helper
        getCustomerRateHelper();
        ResultObject result = processBillingRecord(custRate, cust, rg);
        if (!result.isError())
            result = makeInvoice(custRate);
        return !result.isError();
    }

    /**
     * Moves the bill dates on by one cycle: the bill date that has come
     * becomes the last bill date, and the next one follows it in the billing
     * cycle.
     * 
     * @return false if the billing cycle gives no next bill date.
     */
    protected boolean updateBillDates(CustomerRateInfo custRate)
    {
        Date nextBillDate = m_billDaysCache.getNextBillDate(
                custRate.getBillingCycleID(), custRate.getNextBill());
        if (nextBillDate == null)
            return false;
        
        custRate.setLastBilled(custRate.getNextBill());
        custRate.setNextBill(nextBillDate);
        return true;
    }
}
