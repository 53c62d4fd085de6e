package jisp.base.server;

/**
 * UserAccountHelper that initialises its helpers on construction.
 */

public class AbstractUserAccountHelper extends UserAccountHelper 
{
	public AbstractUserAccountHelper(IServerContext nServerContext)
	{
		super(nServerContext);
		initHelpers();
	}
}
