/*
 * Serializable holder for the company's details: a numeric ID plus free-text fields for the postal
 * address, contact numbers, e-mail, web address, currency and invoice message. Every field is set
 * and read back unchanged, with no validation or formatting. Unset text fields are null and the ID
 * is 0 until it is set.
 */
package jisp.base;

import java.io.Serializable;

/**
 * The company that runs the ISP (tblcompany): address, contact details, currency and
 * the message printed on invoices.
 */
public class CompanyInfo implements Serializable {
	/**
	 * Held as an int, so it stays 0 until setCompanyId is called; nothing here checks that it is
	 * positive or unique.
	 */
	private int m_iCompanyId;
	private String m_strName;
	private String m_strAddress1;
	private String m_strAddress2;
	private String m_strCity;
	private String m_strState;
	private String m_strCountry;
	private String m_strZip;
	/**
	 * Up to three phone numbers and two fax numbers, each a separate free-text field with no
	 * format check; an unused slot is simply left null.
	 */
	private String m_strPhone1;
	private String m_strPhone2;
	private String m_strPhone3;
	private String m_strFax1;
	private String m_strFax2;
	private String m_strEmail;
	private String m_strUrl;
	/**
	 * Currency as free text; no code format is enforced here, and nothing in this class applies it
	 * to any amount.
	 */
	private String m_strCurrency;
	/**
	 * Invoice text stored exactly as given, with no length limit or trimming in this class.
	 */
	private String m_strInvoiceMessage;

	public int getCompanyId() {
		return m_iCompanyId;
	}

	public void setCompanyId(int p_iCompanyId) {
		m_iCompanyId = p_iCompanyId;
	}

	public String getName() {
		return m_strName;
	}

	public void setName(String p_strName) {
		m_strName = p_strName;
	}

	public String getAddress1() {
		return m_strAddress1;
	}

	public void setAddress1(String p_strAddress1) {
		m_strAddress1 = p_strAddress1;
	}

	public String getAddress2() {
		return m_strAddress2;
	}

	public void setAddress2(String p_strAddress2) {
		m_strAddress2 = p_strAddress2;
	}

	public String getCity() {
		return m_strCity;
	}

	public void setCity(String p_strCity) {
		m_strCity = p_strCity;
	}

	public String getState() {
		return m_strState;
	}

	public void setState(String p_strState) {
		m_strState = p_strState;
	}

	public String getCountry() {
		return m_strCountry;
	}

	public void setCountry(String p_strCountry) {
		m_strCountry = p_strCountry;
	}

	public String getZip() {
		return m_strZip;
	}

	public void setZip(String p_strZip) {
		m_strZip = p_strZip;
	}

	public String getPhone1() {
		return m_strPhone1;
	}

	public void setPhone1(String p_strPhone1) {
		m_strPhone1 = p_strPhone1;
	}

	public String getPhone2() {
		return m_strPhone2;
	}

	public void setPhone2(String p_strPhone2) {
		m_strPhone2 = p_strPhone2;
	}

	public String getPhone3() {
		return m_strPhone3;
	}

	public void setPhone3(String p_strPhone3) {
		m_strPhone3 = p_strPhone3;
	}

	public String getFax1() {
		return m_strFax1;
	}

	public void setFax1(String p_strFax1) {
		m_strFax1 = p_strFax1;
	}

	public String getFax2() {
		return m_strFax2;
	}

	public void setFax2(String p_strFax2) {
		m_strFax2 = p_strFax2;
	}

	public String getEmail() {
		return m_strEmail;
	}

	public void setEmail(String p_strEmail) {
		m_strEmail = p_strEmail;
	}

	public String getUrl() {
		return m_strUrl;
	}

	public void setUrl(String p_strUrl) {
		m_strUrl = p_strUrl;
	}

	public String getCurrency() {
		return m_strCurrency;
	}

	public void setCurrency(String p_strCurrency) {
		m_strCurrency = p_strCurrency;
	}

	public String getInvoiceMessage() {
		return m_strInvoiceMessage;
	}

	public void setInvoiceMessage(String p_strInvoiceMessage) {
		m_strInvoiceMessage = p_strInvoiceMessage;
	}
}
