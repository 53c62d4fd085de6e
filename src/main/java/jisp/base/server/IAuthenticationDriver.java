/*
 * Authenticates credentials within a server context, returning an int result, with hooks before
 * and after.
 */
package jisp.base.server;

import jisp.base.AuthenticationInfo;

public interface IAuthenticationDriver
{
	public int authenticate(AuthenticationInfo authInfo, IServerContext serverContext);
	public void preAuthentication(IServerContext context);
	public void postAuthentication(IServerContext context);
}
