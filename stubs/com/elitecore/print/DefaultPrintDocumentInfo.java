// Working replacement of the maker's library (com.elitecore.print), written from its callers in this project.
package com.elitecore.print;

import java.io.Serializable;

/**
 * A document to be printed: its type, its id and the information printed
 * (an invoice or sales return print info).
 */
public class DefaultPrintDocumentInfo implements Serializable {

	private String m_strDocumentType;
	private String m_strDocID;
	private Object m_documentInfo;

	public String getDocumentType() {
		return m_strDocumentType;
	}

	public void setDocumentType(String documentType) {
		m_strDocumentType = documentType;
	}

	public String getDocID() {
		return m_strDocID;
	}

	public void setDocID(String docID) {
		m_strDocID = docID;
	}

	public Object getDocumentInfo() {
		return m_documentInfo;
	}

	public void setDocumentInfo(Object documentInfo) {
		m_documentInfo = documentInfo;
	}
}
