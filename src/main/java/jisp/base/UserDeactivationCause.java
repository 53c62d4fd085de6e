package jisp.base;

/**
 * The cause of the deactivation of a user's account.
 */
public class UserDeactivationCause extends UserEventCause
{
	public UserDeactivationCause(int causeId)
	{
		super(causeId);
	}
}
