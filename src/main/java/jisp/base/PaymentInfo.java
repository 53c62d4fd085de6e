/*
 * Carries one payment or credit note between layers as a serializable bean with no logic of its
 * own: who paid, how, how much, when, who took and authorised it, which bank and which invoices it
 * refers to. Every setter stores its argument unchecked, so related fields such as payStatus and
 * reversedDate are never kept in step by this class.
 */
package jisp.base;

import java.util.Date;

/**
 * A payment or credit note (tblpayment). transactionType is "CR" for a credit note;
 * payStatus 'R' marks a reversed payment. amount is the credit amount still to be set against invoices,
 * paid the amount of the payment; authorize is the name of the staff who authorised a cash payment.
 */
public class PaymentInfo implements java.io.Serializable {
	private String m_strPaymentId;
	private String m_strCustId;
	/**
	 * A char, so an unset customer type is the char value 0 rather than null.
	 */
	private char m_cCustomerType;
	private String m_strName;
	private String m_strDescription;
	private String m_strPaymentType;
	private String m_strTransactionType;
	private String m_strPaymentComment;
	/**
	 * Money is held in float, which keeps about seven significant digits: 123456.78 set here is
	 * stored as 123456.78125.
	 */
	private float m_fAmount;
	private float m_fPaid;
	/**
	 * previousCredit is its own field, set separately; nothing here derives it from amount or
	 * paid.
	 */
	private float m_fPreviousCredit;
	/**
	 * Dates are kept by reference, so a caller that changes a Date after setting it also changes
	 * this payment.
	 */
	private Date m_dtPayDate;
	private Date m_dtReceiptDate;
	private Date m_dtCreateDate;
	private Date m_dtReversedDate;
	private char m_cPayStatus;
	private String m_strCcName;
	/**
	 * Kept as a String, so leading zeros and any separators in the number stay as given.
	 */
	private String m_strCcNumber;
	private Date m_dtCcExpiredate;
	private String m_strStaffId;
	/**
	 * The id beside authorize's name; the two are set separately and the bean does not look one up
	 * from the other.
	 */
	private String m_strAuthorisedStaffID;
	private String m_strAuthorize;
	private String m_strBankId;
	/**
	 * A single String for all referenced invoices; the bean neither splits nor checks it, while
	 * the part set against each invoice is held per invoice in PaymentInvoiceRelationInfo.
	 */
	private String m_strReferenceInvoices;
	private String m_strReceiptNo;
	private String m_strLocationId;

	public String getPaymentId() {
		return m_strPaymentId;
	}

	public void setPaymentId(String paymentId) {
		m_strPaymentId = paymentId;
	}

	public String getCustId() {
		return m_strCustId;
	}

	public void setCustId(String custId) {
		m_strCustId = custId;
	}

	public char getCustomerType() {
		return m_cCustomerType;
	}

	public void setCustomerType(char customerType) {
		m_cCustomerType = customerType;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String name) {
		m_strName = name;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public String getPaymentType() {
		return m_strPaymentType;
	}

	public void setPaymentType(String paymentType) {
		m_strPaymentType = paymentType;
	}

	public String getTransactionType() {
		return m_strTransactionType;
	}

	public void setTransactionType(String transactionType) {
		m_strTransactionType = transactionType;
	}

	public String getPaymentComment() {
		return m_strPaymentComment;
	}

	public void setPaymentComment(String paymentComment) {
		m_strPaymentComment = paymentComment;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}

	/**
	 * Narrows the double to float: 0.1 is stored as 0.1f, which read back as a double is
	 * 0.10000000149011612, and a double beyond float range becomes infinity.
	 */
	public void setAmount(double amount) {
		m_fAmount = (float) amount;
	}

	public float getPaid() {
		return m_fPaid;
	}

	public void setPaid(float paid) {
		m_fPaid = paid;
	}

	public float getPreviousCredit() {
		return m_fPreviousCredit;
	}

	public void setPreviousCredit(float previousCredit) {
		m_fPreviousCredit = previousCredit;
	}

	public Date getPayDate() {
		return m_dtPayDate;
	}

	public void setPayDate(Date payDate) {
		m_dtPayDate = payDate;
	}

	public Date getReceiptDate() {
		return m_dtReceiptDate;
	}

	public void setReceiptDate(Date receiptDate) {
		m_dtReceiptDate = receiptDate;
	}

	public Date getCreateDate() {
		return m_dtCreateDate;
	}

	public void setCreateDate(Date createDate) {
		m_dtCreateDate = createDate;
	}

	public Date getReversedDate() {
		return m_dtReversedDate;
	}

	public void setReversedDate(Date reversedDate) {
		m_dtReversedDate = reversedDate;
	}

	public char getPayStatus() {
		return m_cPayStatus;
	}

	public void setPayStatus(char payStatus) {
		m_cPayStatus = payStatus;
	}

	public String getCcName() {
		return m_strCcName;
	}

	public void setCcName(String ccName) {
		m_strCcName = ccName;
	}

	public String getCcNumber() {
		return m_strCcNumber;
	}

	public void setCcNumber(String ccNumber) {
		m_strCcNumber = ccNumber;
	}

	public Date getCcExpiredate() {
		return m_dtCcExpiredate;
	}

	public void setCcExpiredate(Date ccExpiredate) {
		m_dtCcExpiredate = ccExpiredate;
	}

	public String getStaffId() {
		return m_strStaffId;
	}

	public void setStaffId(String staffId) {
		m_strStaffId = staffId;
	}

	public String getAuthorisedStaffID() {
		return m_strAuthorisedStaffID;
	}

	public void setAuthorisedStaffID(String authorisedStaffID) {
		m_strAuthorisedStaffID = authorisedStaffID;
	}

	public String getAuthorize() {
		return m_strAuthorize;
	}

	public void setAuthorize(String authorize) {
		m_strAuthorize = authorize;
	}

	public String getBankId() {
		return m_strBankId;
	}

	public void setBankId(String bankId) {
		m_strBankId = bankId;
	}

	public String getReferenceInvoices() {
		return m_strReferenceInvoices;
	}

	public void setReferenceInvoices(String referenceInvoices) {
		m_strReferenceInvoices = referenceInvoices;
	}

	public String getReceiptNo() {
		return m_strReceiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		m_strReceiptNo = receiptNo;
	}

	public String getLocationId() {
		return m_strLocationId;
	}

	public void setLocationId(String locationId) {
		m_strLocationId = locationId;
	}
}
