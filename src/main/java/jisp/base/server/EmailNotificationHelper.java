package jisp.base.server;

import eleclipse.util.PropertySupport;
import eleclipse.util.db.RemoteReader;
import emailserver.MailSend;

import java.util.Vector;

import jisp.base.CustomerLogInfo;
import jisp.base.UserNotificationDetails;

//Finds active customers whose remaining time is at or below a threshold
//and who have not yet been e-mailed a given number of times.
public class EmailNotificationHelper extends TranHelper {
//---------------------------------------------------------------------
//constructor
	public EmailNotificationHelper() {
		super();
	}

//---------------------------------------------------------------------
	//constructor
	public EmailNotificationHelper(RemoteReader aRemoteReader) {
		super(aRemoteReader);
	}

//---------------------------------------------------------------------

	public boolean notifyUser(int nCount, int nhour) {
		return notifyUser(nCount, nhour, true, true, true, true);
	}

//---------------------------------------------------------------------
	/** Selects the customers whose remaining time is at or below the given number of hours
	and who have fewer than nCount e-mail log entries, then notifies them.
	@param nCount: The number of e-mail log entries from which a customer is no longer notified
	@param nhour: The remaining time in hours at or below which a customer is notified **/
//---------------------------------------------------------------------
	public boolean notifyUser(
		int nCount,
		int nhour,
		boolean m_bMainAdmin,
		boolean m_bAdminMail,
		boolean m_bCustMail,
		boolean m_bDealerMail) {
		StringBuffer srf = new StringBuffer();
		srf.append(" select distinct");
		srf.append(" tblcustomer.custid, ");
		srf.append(concat("firstname", "' '", "lastname") + " name,");
		srf.append("tblcustomer.username" + " username, ");
		srf.append(convert("char(20)", "custexpiredate", "100") + " custexpiredate, ");
		srf.append("round((tblcustomer.totalminute - tblcusthours.usedminute)/60,2)" + " timeleft, ");
		srf.append(
			"round((tblcustomer.totalminute + tblcustomer.nightminute - tblcusthours.usedminute - tblcusthours.nightusedminute)/60,2)"
				+ " nighttimeleft ");
		srf.append(" from   tblcustomer tblcustomer, tblcusthours tblcusthours, ");
		srf.append(" tblcustrate tblcustrate, tblrategroup tblrategroup ");
		srf.append(" where ");
		srf.append(" tblcustomer.active = 'Y' ");
		srf.append(" and tblcustomer.username = tblcusthours.username ");
		srf.append(" and tblcustrate.custid = tblcustomer.custid ");
		srf.append(" and tblcustrate.rategroupid = tblrategroup.rategroupid ");
		srf.append(" and ( ");
		srf.append(" ((tblcustomer.totalminute - tblcusthours.usedminute) <= ").append(nhour * 60).append(" ) ");
		srf
			.append(
				" or ((tblcustomer.totalminute + tblcustomer.nightminute - tblcusthours.usedminute - tblcusthours.nightusedminute) <= ")
			.append(
				nhour
					* 60).append("  )");
		srf.append(" ) ");
		srf.append(" and unlimitedhour = 'N' ");
	  	srf.append(" and tblcustomer.custid not in").append(" ( ");
		srf.append("   select tblclog.custid from tblclog tblclog ");
		srf.append("   where type = 'E' ");
		srf.append("   group by tblclog.custid ");
		srf.append("   having count(*) >= ").append(nCount).append(" ");
		srf.append(" )");
		Vector data = fireSqlQuery(srf.toString());
		UserNotificationDetails m_UserRemaingObj = new UserNotificationDetails();
		m_UserRemaingObj.data = data;
		m_UserRemaingObj.m_bMainAdmin = m_bMainAdmin;
		m_UserRemaingObj.m_bCustMail = m_bCustMail;
		m_UserRemaingObj.m_bDealerMail = m_bDealerMail;
		m_UserRemaingObj.m_bAdminMail = m_bAdminMail;
		m_UserRemaingObj.m_nMarkType = 0;
		if (data != null && !data.isEmpty()) {
			return notifyUser(m_UserRemaingObj);
		}
		return true;
	}

	/**
	 * Traces the users to be notified when the mark type is 0.
	 * @return boolean always true
	 * @param m_UserRemaingObj The UserNotificationDetails object holding the user list and mail flags
	 */
	public boolean notifyUser(UserNotificationDetails m_UserRemaingObj) {
		Vector vUserList = m_UserRemaingObj.data;
		Vector vecCustomerInfo = null;
		if (m_UserRemaingObj.m_nMarkType == 0) {
			String customerid;
			String Name;
			if (m_UserRemaingObj.m_bMainAdmin) {
				trace(" SEND ADMIN MAIL..");
			}
			if (m_UserRemaingObj.m_bAdminMail) {
				trace(" SEND DEACTIVATE..");
			}
			
			int nNumUser = vUserList.size();
			trace("> No. of users : " + vUserList.size());
			CustomerLogInfo[] vecLog = new CustomerLogInfo[nNumUser];
			for (int j =0 ; j< nNumUser; j++){
				vecCustomerInfo = (Vector)vUserList.elementAt(j);
				customerid = (String) vecCustomerInfo.elementAt(0);
				Name = (String) vecCustomerInfo.elementAt(2);
				trace( " SEND : CustomerID = " + customerid +
					" - NAME = " + Name);
				if (m_UserRemaingObj.m_bCustMail) {
					sendCustomerMail(vecCustomerInfo);
				}
			}
			
			
		}
		
	
		return true;
	}



	/**
	 * Mails the customer of the row (custid, name, username, expiry date, time left,
	 * night time left) at his default e-mail through the SMTP server of EmailServer.properties,
	 * and logs the mail in tblclog (type 'E') once it is sent.
	 */
	private void sendCustomerMail(Vector row) {
		String custId = (String) row.elementAt(0);
		Vector emails = fireSqlQuery("select defaultemail from tblcustomer where custid = " + str(custId));
		String to = emails.isEmpty() ? null : (String) ((Vector) emails.elementAt(0)).elementAt(0);
		PropertySupport settings = new PropertySupport("EmailServer");
		String from = settings.getResource("administrator", "");
		if (to == null || to.trim().length() == 0 || from.length() == 0) {
			trace("No mail to " + custId + ": no e-mail address, or no administrator in EmailServer.properties");
			return;
		}
		MailSend mail = new MailSend(settings.getResource("SmtpHost", "localhost"), settings.getResource("SmtpPort", "25"), false);
		mail.setMailer(settings.getResource("Mailer", "ISPBilling"));
		mail.setFrom(from);
		mail.setTo(to);
		mail.setSubject("Your account time is running out");
		mail.setMsgText("Dear " + row.elementAt(1) + ",\n\nyour account " + row.elementAt(2) + " has " + row.elementAt(4)
			+ " hours left (" + row.elementAt(5) + " with the night hours) and expires on " + row.elementAt(3) + ".\n");
		try {
			mail.send();
			fireUpdate("insert into tblclog (custid, type) values (" + str(custId) + ", 'E')");
		} catch (Exception e) {
			trace("Mail to " + to + " not sent: " + e);
		}
	}

	private void trace(String st) {
		debugln("EmailNotificationHelper: " + st);
	}

}
