/*
 * Base business logic helper that keeps a server context next to the database context held by
 * BLHelper. It writes system audit entries through SysAuditProvider, passing itself as the helper.
 */
package jisp.base.server;

import eleclipse.util.db.BLHelper;

/**
 * Base of the business logic helpers of JISP: a BLHelper working in a server
 * context, which it audits to.
 */
public class JISPBLHelper extends BLHelper implements IJISPHelper
{
    private IServerContext m_serverContext;

    public JISPBLHelper(IServerContext serverContext)
    {
        super(serverContext);
        m_serverContext = serverContext;
    }

    public IServerContext getServerContext()
    {
        return m_serverContext;
    }

    public void setServerContext(IServerContext serverContext)
    {
        m_serverContext = serverContext;
        // The superclass database context is set to the same object, so database work and the
        // server context stay in step.
        setDBContext(serverContext);
    }

    protected int addToSystemAudit(long activityId, String activity, char actionType)
    {
        // When no changes are given, "-" is recorded in their place.
        return addToSystemAudit(activityId, activity, actionType, "-");
    }

    protected int addToSystemAudit(long activityId, String activity, char actionType, String changes)
    {
        return SysAuditProvider.addToSystemAudit(this, activityId, activity, actionType, changes);
    }
}
