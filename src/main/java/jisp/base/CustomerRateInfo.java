/*
 * Serializable holder for a customer's billing terms on a rate group: the cycle, price and taxes,
 * and the dates of the last bill, the next bill and the last settlement. Fields are stored and
 * returned unchanged. Nothing here works out the next bill date from the cycle or a price from the
 * rate group.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * The rate group a customer is on and how he is billed for it (tblcustrate):
 * price, billing cycle, last and next bill dates. BillGuar (bill to guarantor),
 * PendFee, Tax1 and Tax2 hold 'Y' or 'N', or null when not set.
 */
public class CustomerRateInfo implements Serializable
{
	private String m_billingCycleID;
	/**
	 * Character rather than char, so "not set" is null and can be told apart from any value;
	 * unboxing a null from getBillGuar into a char throws NullPointerException.
	 */
	private Character m_billGuar;
	private String m_custID;
	/**
	 * Billing dates are mutable Dates held by reference, and this class does not keep them in
	 * order, so a next-bill date may come before the last-billed one.
	 */
	private Date m_lastBilled;
	private Date m_nextBill;
	private Character m_pendFee;
	/**
	 * Price and setup taxes are floats, so an amount like 0.1 is not held exactly; both are 0
	 * until set.
	 */
	private float m_price;
	private String m_rateGroupID;
	private float m_setupTaxes;
	private Character m_tax1;
	private Character m_tax2;
	private Date m_lastSettlementDate;
	/**
	 * CustomerInfo also holds a charge pattern ID; this class does not keep the two in step.
	 */
	private String m_chargePatternID;

	public String getBillingCycleID()
	{
		return m_billingCycleID;
	}

	public void setBillingCycleID(String billingCycleID)
	{
		m_billingCycleID = billingCycleID;
	}

	public Character getBillGuar()
	{
		return m_billGuar;
	}

	public void setBillGuar(Character billGuar)
	{
		m_billGuar = billGuar;
	}

	public String getCustID()
	{
		return m_custID;
	}

	public void setCustID(String custID)
	{
		m_custID = custID;
	}

	public Date getLastBilled()
	{
		return m_lastBilled;
	}

	public void setLastBilled(Date lastBilled)
	{
		m_lastBilled = lastBilled;
	}

	public Date getNextBill()
	{
		return m_nextBill;
	}

	public void setNextBill(Date nextBill)
	{
		m_nextBill = nextBill;
	}

	public Character getPendFee()
	{
		return m_pendFee;
	}

	public void setPendFee(Character pendFee)
	{
		m_pendFee = pendFee;
	}

	public float getPrice()
	{
		return m_price;
	}

	public void setPrice(float price)
	{
		m_price = price;
	}

	public String getRateGroupID()
	{
		return m_rateGroupID;
	}

	public void setRateGroupID(String rateGroupID)
	{
		m_rateGroupID = rateGroupID;
	}

	public float getSetupTaxes()
	{
		return m_setupTaxes;
	}

	public void setSetupTaxes(float setupTaxes)
	{
		m_setupTaxes = setupTaxes;
	}

	public Character getTax1()
	{
		return m_tax1;
	}

	public void setTax1(Character tax1)
	{
		m_tax1 = tax1;
	}

	public Character getTax2()
	{
		return m_tax2;
	}

	public void setTax2(Character tax2)
	{
		m_tax2 = tax2;
	}

	public Date getLastSettlementDate()
	{
		return m_lastSettlementDate;
	}

	public void setLastSettlementDate(Date lastSettlementDate)
	{
		m_lastSettlementDate = lastSettlementDate;
	}

	public String getChargePatternID()
	{
		return m_chargePatternID;
	}

	public void setChargePatternID(String chargePatternID)
	{
		m_chargePatternID = chargePatternID;
	}
}
