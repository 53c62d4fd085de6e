/*
 * Holds one line of a sales return as a mutable serializable bean. Each field has a plain getter
 * and setter. Beside them, isValid decides from the returned quantity alone whether the line takes
 * part in the return.
 */
package jisp.base;

import java.util.Date;

/**
 * One line of a sales return (tblsrdetail). invserialId is the serial id of the invoice line
 * returned; returnQty and returnAmount what is returned of it.
 */
public class SalesReturnDetailInfo implements java.io.Serializable {
	/**
	 * Serial id of this return line itself. It is kept apart from m_strInvserialId, which points
	 * back at the invoice line being returned.
	 */
	private String m_strSerialId;
	private String m_strInvserialId;
	private String m_strDescription;
	private String m_strItemId;
	private String m_strServiceId;
	private String m_strUomId;
	private String m_strRemark;
	/**
	 * Setters store values exactly as given. Nothing in this class computes or checks how qty
	 * relates to returnQty, or how price, amount and returnAmount relate, so whoever fills the
	 * bean must keep them consistent.
	 */
	private float m_fQty;
	private float m_fReturnQty;
	private float m_fPrice;
	private float m_fAmount;
	private float m_fReturnAmount;
	private float m_fFee;
	private float m_fTax1;
	private float m_fTax2;
	private char m_cTaxable;
	private char m_cTaxable2;
	private char m_cType;
	/**
	 * The Date is held and returned by reference, so a caller that changes the returned object
	 * changes this bean.
	 */
	private Date m_dtLastmodified;

	public String getSerialId() {
		return m_strSerialId;
	}

	public void setSerialId(String serialId) {
		m_strSerialId = serialId;
	}

	public String getInvserialId() {
		return m_strInvserialId;
	}

	public void setInvserialId(String invserialId) {
		m_strInvserialId = invserialId;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public String getItemId() {
		return m_strItemId;
	}

	public void setItemId(String itemId) {
		m_strItemId = itemId;
	}

	public String getServiceId() {
		return m_strServiceId;
	}

	public void setServiceId(String serviceId) {
		m_strServiceId = serviceId;
	}

	public String getUomId() {
		return m_strUomId;
	}

	public void setUomId(String uomId) {
		m_strUomId = uomId;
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

	public float getReturnQty() {
		return m_fReturnQty;
	}

	public void setReturnQty(float returnQty) {
		m_fReturnQty = returnQty;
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

	public float getReturnAmount() {
		return m_fReturnAmount;
	}

	public void setReturnAmount(float returnAmount) {
		m_fReturnAmount = returnAmount;
	}

	public float getFee() {
		return m_fFee;
	}

	public void setFee(float fee) {
		m_fFee = fee;
	}

	public float getTax1() {
		return m_fTax1;
	}

	public void setTax1(float tax1) {
		m_fTax1 = tax1;
	}

	public float getTax2() {
		return m_fTax2;
	}

	public void setTax2(float tax2) {
		m_fTax2 = tax2;
	}

	public char getTaxable() {
		return m_cTaxable;
	}

	public void setTaxable(char taxable) {
		m_cTaxable = taxable;
	}

	public char getTaxable2() {
		return m_cTaxable2;
	}

	public void setTaxable2(char taxable2) {
		m_cTaxable2 = taxable2;
	}

	public char getType() {
		return m_cType;
	}

	public void setType(char type) {
		m_cType = type;
	}

	public Date getLastmodified() {
		return m_dtLastmodified;
	}

	public void setLastmodified(Date lastmodified) {
		m_dtLastmodified = lastmodified;
	}

	/** A line is valid, i.e. taken into the sales return, when something of it is returned. */
	public boolean isValid() {
		// The comparison is strict. A returnQty of 0 or below gives false, while 0.5 or any other
		// positive float gives true. returnAmount and all other fields play no part in the result.
		return m_fReturnQty > 0;
	}
}
