/*
 * A serializable bean that holds a tax type's id, name and description. Each setter stores its
 * argument as given and each getter returns it, so a field that was never set reads as null.
 */
package jisp.base;

import java.io.Serializable;

/**
 * A type of tax (tbltaxtype).
 */
public class TaxTypeInfo implements Serializable {
	private String m_strTaxTypeID;
	private String m_strTaxTypeName;
	private String m_strDescription;

	public String getTaxTypeID() {
		return m_strTaxTypeID;
	}

	public void setTaxTypeID(String p_strTaxTypeID) {
		m_strTaxTypeID = p_strTaxTypeID;
	}

	public String getTaxTypeName() {
		return m_strTaxTypeName;
	}

	public void setTaxTypeName(String p_strTaxTypeName) {
		m_strTaxTypeName = p_strTaxTypeName;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String p_strDescription) {
		m_strDescription = p_strDescription;
	}
}
