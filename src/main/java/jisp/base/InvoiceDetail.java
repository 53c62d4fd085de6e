/*
 * Holds one invoice line's item or service, quantity, price, amount, unit, tax flags and, for CD
 * lines, the serial ids it sells. Invoice.setInvoiceid writes this line's invoice id, and
 * Invoice.calculateTotal sums getAmount across lines. No amount is computed here, so a line counts
 * toward the invoice subtotal only through the amount it was given.
 */
package jisp.base;

import java.util.Date;
import java.util.Vector;

/**
 * One line of an invoice (tblinvdetail). For CD lines (uom U15) serialIDVector holds the serial ids
 * of the CDs the line sells.
 */
public class InvoiceDetail implements java.io.Serializable {
	/**
	 * Overwritten by Invoice.setInvoiceid for each line the invoice holds at that moment.
	 */
	private String m_strInvoiceid;
	/**
	 * Stored as text; setIntegerSerialId fills it from a number.
	 */
	private String m_strSerialid;
	private String m_strDescription;
	private String m_strItemid;
	private String m_strServiceID;
	private String m_strType;
	private String m_strRemark;
	private float m_fQty;
	/**
	 * Kept apart from m_fQty and never compared with it here.
	 */
	private float m_fSrqty;
	private float m_fPrice;
	/**
	 * Set independently of quantity and price; for example, qty 2 at price 5 leaves the amount at
	 * 0 unless setAmount is called.
	 */
	private float m_fAmount;
	private float m_fFee;
	private String m_strUomid;
	private String m_strUOMDisplayName;
	private Date m_dtLastmodified;
	/**
	 * The two taxable flags are free text; nothing here checks their values.
	 */
	private String m_strTaxable;
	private String m_strTaxable2;
	/**
	 * Unlike the invoice's own line list, this starts as null, so callers must check before
	 * iterating.
	 */
	private Vector m_vSerialIDVector;

	public String getInvoiceid() {
		return m_strInvoiceid;
	}

	public void setInvoiceid(String invoiceid) {
		m_strInvoiceid = invoiceid;
	}

	public String getSerialid() {
		return m_strSerialid;
	}

	public void setSerialid(String serialid) {
		m_strSerialid = serialid;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public String getItemid() {
		return m_strItemid;
	}

	public void setItemid(String itemid) {
		m_strItemid = itemid;
	}

	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String serviceID) {
		m_strServiceID = serviceID;
	}

	public String getType() {
		return m_strType;
	}

	public void setType(String type) {
		m_strType = type;
	}

	public String getRemark() {
		return m_strRemark;
	}

	public void setRemark(String remark) {
		m_strRemark = remark;
	}

	public float getQty() {
		return m_fQty;
	}

	public void setQty(float qty) {
		m_fQty = qty;
	}

	public float getSrqty() {
		return m_fSrqty;
	}

	public void setSrqty(float srqty) {
		m_fSrqty = srqty;
	}

	public float getPrice() {
		return m_fPrice;
	}

	public void setPrice(float price) {
		m_fPrice = price;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}

	public float getFee() {
		return m_fFee;
	}

	public void setFee(float fee) {
		m_fFee = fee;
	}

	public String getUomid() {
		return m_strUomid;
	}

	public void setUomid(String uomid) {
		m_strUomid = uomid;
	}

	public String getUOMDisplayName() {
		return m_strUOMDisplayName;
	}

	public void setUOMDisplayName(String UOMDisplayName) {
		m_strUOMDisplayName = UOMDisplayName;
	}

	public Date getLastmodified() {
		return m_dtLastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		m_dtLastmodified = lastmodified;
	}

	public String getTaxable() {
		return m_strTaxable;
	}

	public void setTaxable(String taxable) {
		m_strTaxable = taxable;
	}

	public String getTaxable2() {
		return m_strTaxable2;
	}

	public void setTaxable2(String taxable2) {
		m_strTaxable2 = taxable2;
	}

	public Vector getSerialIDVector() {
		return m_vSerialIDVector;
	}

	public void setSerialIDVector(Vector serialIDVector) {
		m_vSerialIDVector = serialIDVector;
	}

	/** Sets the serial id (line number) from a number. */
	public void setIntegerSerialId(int serialId) {
		// For example, 7 is stored as "7"; a negative number keeps its sign, as in "-3".
		m_strSerialid = String.valueOf(serialId);
	}
}
