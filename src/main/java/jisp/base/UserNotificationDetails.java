package jisp.base;

import java.io.Serializable;
import java.util.Vector;

/**
 * The users to be notified (one row each: customer id, name, user name, expiry
 * date, time left, night time left) and to whom the notification mails go.
 * Mark type 0 notifies users whose time is running out.
 */
public class UserNotificationDetails implements Serializable
{
	public Vector data;
	public boolean m_bMainAdmin;
	public boolean m_bAdminMail;
	public boolean m_bCustMail;
	public boolean m_bDealerMail;
	public int m_nMarkType;
}
