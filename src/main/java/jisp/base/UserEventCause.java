package jisp.base;

import java.io.Serializable;

/**
 * The cause of an event on a user's account (a change of VIP status, of the
 * auto-deactivate status, of the expiry date, ...), given by its id. Gives the
 * message that describes a cause, e.g. for the customer audit.
 */
public class UserEventCause implements Serializable
{
	private int m_causeId;

	public UserEventCause(int causeId)
	{
		m_causeId = causeId;
	}

	public int getCauseId()
	{
		return m_causeId;
	}

	/**
	 * Returns the message that describes the cause with the given id.
	 */
	public String getMessageForCauseId(int causeId)
	{
		switch (causeId)
		{
			case 1004:
				return "User name changed";
			case 1005:
				return "User activated";
			case 1006:
				return "User deactivated";
			case 1007:
				return "Rate group changed";
			case 1008:
				return "VIP status changed";
			case 1009:
				return "Auto-deactivate status changed";
			case 1010:
				return "Expiry date changed";
			case 1020:
				return "User deactivated: expiry date passed or hours used up";
		}
		return "User event " + causeId;
	}
}
