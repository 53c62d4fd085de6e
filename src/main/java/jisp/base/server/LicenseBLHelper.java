/*
 * Verifies the stored license records against keys from LicenseGenerator, enforces the customer
 * limit, and reports a failed check by mail. checkJISPLicenseValidity must run first. It loads the
 * license rows through LicenseHelper into m_mapLicenseInfo and m_colLicenseTampered, and
 * checkIntLicenseValidity then fills m_hLicenseInfo, which getLicenseData exposes and the mail
 * body lists. When a check fails, an HTML mail is assembled from the license table, the company
 * table from CompanyHelper and the table of checked names, sent through MailSend, and the JVM then
 * stops. isUserLicenseValid works on its own, comparing the customer count from CustomerHelper
 * with the MAX_USERS value held by the server context.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;
import eleclipse.util.db.AbstractBaseHelper;

import emailserver.MailSend;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jisp.base.CompanyInfo;
import jisp.base.LicenseExpiredException;
import jisp.base.LicenseInfo;

public class LicenseBLHelper extends JISPBLHelper {

	/**
	 * Maps each checked license object name to its value parsed as an int and turned back into a
	 * String, so a value of "abc" is stored as "0". Empty until checkJISPLicenseValidity runs.
	 */
	private Hashtable m_hLicenseInfo = new Hashtable();
	/**
	 * Replaced on each check by the collection from LicenseHelper.getAllDataCollection, and sent
	 * as the current license table in the mail.
	 */
	private Collection m_colLicenseTampered = new Vector();
	/**
	 * License rows keyed by object name. It is null until checkJISPLicenseValidity loads it, so
	 * checkIntLicenseValidity must not be reached before that.
	 */
	private Map m_mapLicenseInfo = null;
	
	public LicenseBLHelper(IServerContext inServerContext) {
		super(inServerContext);
	}

	/**
	 * Looks up the row for the name, parses its value (0 when it is not numeric) and asks
	 * LicenseGenerator whether the stored key matches that number. Returns false for a missing row
	 * or a mismatch. The parsed value is recorded in m_hLicenseInfo whether or not the key
	 * matched, so every checked name appears in the mail's "License Tampered For" table.
	 */
	private boolean checkIntLicenseValidity(final String inObjectName){
		final LicenseInfo licenseInfo = (LicenseInfo)m_mapLicenseInfo.get(inObjectName);
		boolean isValid = false;
		if ( licenseInfo != null ){
			String strCrcString = licenseInfo.getLicensesKey();
			LicenseGenerator genObj = new LicenseGenerator();
			
			String strLicenseInfo = licenseInfo.getLicenseValue();
			int actualLicenseNo = 0;
			try {
				actualLicenseNo = Integer.parseInt(strLicenseInfo);
			} catch (NumberFormatException e) {
				actualLicenseNo = 0;
			}
			if ( !genObj.checkLicenseValidity(actualLicenseNo,strCrcString) ){
				println("User License is tampered ...", AbstractBaseHelper.ERROR);
			} else
				isValid = true;
			m_hLicenseInfo.put(licenseInfo.getLicenseobjectName(), String.valueOf(actualLicenseNo));
		}
		return isValid;
	}
	
	/**
	 * Reloads both views of the license table, using two fresh LicenseHelper instances, and checks
	 * each name in licenseNames. A null or empty map skips the checks and counts as valid. On any
	 * failure it mails the vendor and calls System.exit(0), so nothing after a failed call runs.
	 */
	public void checkJISPLicenseValidity(){
		/** Used to check all the Licenses are valid */
		
		Collection lic = new Vector(); 
		boolean isLicenseValidity = true;
		
		/* Collection of m_mapLicenseInfo object we have objName as a key & value as license info object */		
		m_mapLicenseInfo = getNewLicenseHelper().getAllDataMap();
		
		/* Collection of m_colLicenseTampered object we have only licnse info objects */
		m_colLicenseTampered = getNewLicenseHelper().getAllDataCollection();
		
		if ( (m_mapLicenseInfo != null) && (!m_mapLicenseInfo.isEmpty()) ){
			// Only MAX_USERS is verified. A name added here is checked and also recorded in
			// m_hLicenseInfo.
			final String licenseNames[] = {LicenseInfo.MAX_USERS};
			for ( int currentIndex = 0 ; currentIndex < licenseNames.length ; currentIndex++){
				if ( !checkIntLicenseValidity(licenseNames[currentIndex]) )
					isLicenseValidity = false;
			}
		}
		
		if ( !isLicenseValidity ) {
			sendMailToVendor("JISP License Tampered", "JISP License Tampered",getHTMLLicense(m_colLicenseTampered));
			System.exit(0);
		}
	}
	
	/**
	 * Builds a two-column HTML table headed Company Information, with one row for each non-blank
	 * field of each company record from CompanyHelper. A field is skipped when it is null or holds
	 * only whitespace. With no records, the table holds only its header. For example, a city of
	 * "Paris" adds <tr><td>City: </td><td>Paris</td></tr>.
	 */
	private String getCompanyInformation(){
		String strCompanyInfo = 
			new StringBuffer(
					"<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\" style=\"font-family: Verdana\">")
					.toString();
		
		strCompanyInfo = new StringBuffer(strCompanyInfo)
			.append("<tbody><tr><th colspan=\"2\">Company Information</th></tr>").toString();
		
		final CompanyHelper companyHelper = new CompanyHelper(getServerContext());
		final Collection coll = companyHelper.getCompanyInfo();
		
		if ( (coll != null) && (!coll.isEmpty()) ){
			CompanyInfo companyInfo = null;
			
			String companyMember = null;
			for ( final Iterator iter = coll.iterator();iter.hasNext();){
				companyInfo = (CompanyInfo)iter.next();
				companyMember = companyInfo.getName();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
						.append(getHTMLTableRow("Company Name: ",companyMember)).toString();
				
				companyMember = companyInfo.getAddress1();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Address1: ",companyMember)).toString();
				
				companyMember = companyInfo.getAddress2();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Address2: ",companyMember)).toString();
				
				companyMember = companyInfo.getCity();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("City: ",companyMember)).toString();
				
				companyMember = companyInfo.getState();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("State: ",companyMember)).toString();
				
				companyMember = companyInfo.getCountry();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Country: ",companyMember)).toString();
				
				companyMember = companyInfo.getZip();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Zip: ",companyMember)).toString();
				
				companyMember = companyInfo.getPhone1();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Phone1: ",companyMember)).toString();
				
				companyMember = companyInfo.getPhone2();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Phone2: ",companyMember)).toString();
				
				// The Fax1 field is shown under the label "Fax: ".
				companyMember = companyInfo.getFax1();
				if ( (companyMember != null) && (companyMember.trim().length() > 0) )
					strCompanyInfo = new StringBuffer(strCompanyInfo)
					.append(getHTMLTableRow("Fax: ",companyMember)).toString();
			}
		}
		
		strCompanyInfo = new StringBuffer(strCompanyInfo).append("</tbody>").toString();
		strCompanyInfo = new StringBuffer(strCompanyInfo).append("</table>").toString();
		
		return strCompanyInfo;
	}
	
	/**
	 * Returns an empty string for a null or empty collection, so the mail then carries no current
	 * license table. Each non-null LicenseInfo adds a row of name, value and key. String.valueOf
	 * turns a null name or value into the text null.
	 */
	private String getHTMLLicense(Collection colLicenseInfo){
		/** Used to get license details in HTML format to add in the body of the MAIL */
		String strLicenseMailContent = "";
		
		if ( (colLicenseInfo != null) && (!colLicenseInfo.isEmpty()) ){
			LicenseInfo info = null;
			strLicenseMailContent =
				new StringBuffer("<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\" style=\"font-family: Verdana\">")
					.toString();
			strLicenseMailContent = new StringBuffer(strLicenseMailContent)
				.append("<tbody><tr><th colspan=\"3\">Current License Information</th></tr>").toString();
			for ( final Iterator iter = colLicenseInfo.iterator();iter.hasNext();){
				info = (LicenseInfo)iter.next();
				strLicenseMailContent = new StringBuffer(strLicenseMailContent)
					.append(getHTMLTableRow("Name", "Max Value", "Key")).toString();
				if ( info != null )
					strLicenseMailContent = new StringBuffer(strLicenseMailContent)
						.append(getHTMLTableRow(String.valueOf(info.getLicenseobjectName()), 
								String.valueOf(info.getLicenseValue()), info.getLicensesKey())).toString();
			}
			
			strLicenseMailContent = new StringBuffer(strLicenseMailContent).append("</tbody>").toString();
			strLicenseMailContent = new StringBuffer(strLicenseMailContent).append("</table>").toString();
		}
		return strLicenseMailContent;
	}
	
	/**
	 * Builds a single-cell row, used for the list of checked license names in the mail.
	 */
	private String getHTMLTableRow(final String inValue)
	{
		String htmlTableRow = new StringBuffer("<tr><td>").append(inValue).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("</tr>").toString();
		return htmlTableRow;
	}
	
	/**
	 * Builds a label/value row, for example ("Zip: ", "12345") gives <tr><td>Zip:
	 * </td><td>12345</td></tr>.
	 */
	private String getHTMLTableRow(final String inValue1,
			final String inValue2)
	{
		String htmlTableRow = new StringBuffer("<tr><td>").append(inValue1).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("<td>").append(inValue2).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("</tr>").toString();
		return htmlTableRow;
	}

	/**
	 * Builds a three-cell row, used for both the Name/Max Value/Key header and the data rows of
	 * the license table.
	 */
	private String getHTMLTableRow(final String inValue1,
			final String inValue2,
			final String inValue3)
	{
		String htmlTableRow = new StringBuffer("<tr><td>").append(inValue1).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("<td>").append(inValue2).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("<td>").append(inValue3).append("</td>").toString();
		htmlTableRow = new StringBuffer(htmlTableRow).append("</tr>").toString();
		return htmlTableRow;
	}
	
	/**
	 * Returns the field itself, not a copy. It is empty until checkJISPLicenseValidity has run,
	 * and afterwards holds name-to-parsed-value entries.
	 */
	public Hashtable getLicenseData(){
		return m_hLicenseInfo;
	}
	
	/**
	 * Creates a new helper on every call, so each load in checkJISPLicenseValidity uses its own
	 * instance.
	 */
	private LicenseHelper getNewLicenseHelper(){
		return new LicenseHelper(getServerContext());
	}
	
	/**
	 * Passes only while the customer count is below the MAX_USERS limit, or when the limit is -1.
	 * With 5 customers and a limit of 10 it returns true. With 10 customers and a limit of 10 it
	 * throws. With a limit of -1 it always returns true. Otherwise it throws
	 * LicenseExpiredException carrying the limit, so it never returns false.
	 */
	public boolean isUserLicenseValid() throws LicenseExpiredException
	{
		boolean result = false;
		final CustomerHelper customerHelper = new CustomerHelper(getServerContext());
		final int customerCount = customerHelper.getAllCustomerCount();
		final String maxUserString = (String)getServerContext().getLicenseValue(LicenseInfo.MAX_USERS);
		
		// Fallback for a missing or non-numeric limit, since Integer.parseInt(null) also throws
		// NumberFormatException. count-1 makes count >= limit hold, so the call throws, except
		// with zero customers, where the fallback is -1 and the check passes.
		int maxUserCount = customerCount - 1;
		try {
			maxUserCount = Integer.parseInt(maxUserString);
		} catch (NumberFormatException e) {
			maxUserCount = customerCount - 1;
		}
		// -1 means no user limit
		if ( (customerCount >= maxUserCount) && (maxUserCount != -1) ) {
			throw new LicenseExpiredException(" User Licence has been expired. ",String.valueOf(maxUserCount));
		} else if ( maxUserCount == 0 ){
			throw new LicenseExpiredException(" User Licence has been expired. ",String.valueOf(maxUserCount));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Reads the SMTP host, port, mailer and sender from the EmailServer properties. With a blank
	 * host or sender it only logs and sends nothing. A blank subject or message falls back to a
	 * fixed text. The body is the message, a table of the names in m_hLicenseInfo, the company
	 * table and inLicenseInfo, in that order.
	 */
	private void sendMailToVendor(final String inSubject,
			final String inMessage,
			final String inLicenseInfo){
		final PropertySupport propSupport = new PropertySupport("EmailServer");
		String smtpHost = propSupport.getResource("SmtpHost", "");
		String smtpPort = propSupport.getResource("SmtpPort", "25");
		String mailer = propSupport.getResource("Mailer", "ISPBilling");
		String from = propSupport.getResource("administrator", "");
		if ( (smtpHost == null) || (smtpHost.trim().length() <= 0) ||
				(from == null) || (from.trim().length() <= 0) ){
			debugln("Either SMTP Host or From Value not found from EmailServer");
		} else {
			final MailSend emailSender = new MailSend(smtpHost,smtpPort,false);
			// Set to HTML so the tables built below render in the mail.
			emailSender.setContentType("text/html");
			try {
				String to = "admin@vendor.example";
				String cc = "";
				String bcc = "";
				String subject = "";
				if ( (inSubject == null) || (inSubject.trim().length() <= 0) )
					subject = " JISP License tampered";
				else
					subject = inSubject;
				
				String message = "";
				if ( (inMessage == null) || (inMessage.trim().length() <= 0) )
					message = "JISP License is tampered.";
				else
					message = inMessage;
								
				String strLicenseInfo =
					new StringBuffer("<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\" style=\"font-family: Verdana\">")
						.toString();
				strLicenseInfo = new StringBuffer(strLicenseInfo)
					.append("<tbody><tr><th colspan=\"2\">License Tampered For </th></tr>").toString();
				
				// Names come from the hashtable's keys, so their order in the table is not fixed.
				if ( (m_hLicenseInfo != null) && (!m_hLicenseInfo.isEmpty()) ) {
					final Enumeration iter = m_hLicenseInfo.keys();
					String licenseInfoName = "";
					while ( iter.hasMoreElements() ){
						licenseInfoName = (String)iter.nextElement();
						strLicenseInfo = new StringBuffer(strLicenseInfo)
							.append(getHTMLTableRow(licenseInfoName)).toString();
					}
				}
				
				strLicenseInfo = new StringBuffer(strLicenseInfo).append("</tbody>").toString();
				strLicenseInfo = new StringBuffer(strLicenseInfo).append("</table>").toString();
				
				message = new StringBuffer(message).append("<p>").append(strLicenseInfo).append("<p>").toString();
				message = new StringBuffer(message).append("<p>&nbsp;</p>").append(getCompanyInformation()).append("<p>&nbsp;</p>").append(inLicenseInfo).toString();
				emailSender.setMailer(mailer);
				emailSender.setFrom(from);
				emailSender.setTo(to);
				emailSender.setCc(cc);
				emailSender.setBcc(bcc);
				emailSender.setSubject(subject);
				emailSender.setMsgText(message);
				emailSender.send();
			} catch (final Exception exp){
			}
		}
	}
}
