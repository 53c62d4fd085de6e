package jisp.base;

/**
 * The cause of the activation of a user's account.
 */
public class UserActivationCause extends UserEventCause
{
	public UserActivationCause(int causeId)
	{
		super(causeId);
	}
}
