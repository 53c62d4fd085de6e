/*
 * A serializable bean for one tax row. It holds the tax id, its tax type id, two names, a
 * description and an amount, each stored unchecked by its setter and returned by its getter.
 */
package jisp.base;

/**
 * A tax (tbltax).
 */
public class TaxInfo implements java.io.Serializable {
	private String m_strTaxID;
	private String m_strTaxName;
	private String m_strDisplayName;
	private String m_strDescription;
	private String m_strTaxTypeID;
	/**
	 * The amount is a primitive float, so an unset amount reads as 0 rather than null, and
	 * fractional amounts keep only float precision.
	 */
	private float m_fAmount;

	public String getTaxID() {
		return m_strTaxID;
	}

	public void setTaxID(String taxID) {
		m_strTaxID = taxID;
	}

	public String getTaxName() {
		return m_strTaxName;
	}

	public void setTaxName(String taxName) {
		m_strTaxName = taxName;
	}

	public String getDisplayName() {
		return m_strDisplayName;
	}

	public void setDisplayName(String displayName) {
		m_strDisplayName = displayName;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String description) {
		m_strDescription = description;
	}

	public String getTaxTypeID() {
		return m_strTaxTypeID;
	}

	public void setTaxTypeID(String taxTypeID) {
		m_strTaxTypeID = taxTypeID;
	}

	public float getAmount() {
		return m_fAmount;
	}

	public void setAmount(float amount) {
		m_fAmount = amount;
	}
}
