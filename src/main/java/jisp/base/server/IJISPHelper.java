/*
 * Database helper that also stores and exposes its server context.
 */
package jisp.base.server;

import eleclipse.util.db.IHelper;

public interface IJISPHelper extends IHelper
{
    public void setServerContext( IServerContext aServerContext );
    public IServerContext getServerContext();
}
