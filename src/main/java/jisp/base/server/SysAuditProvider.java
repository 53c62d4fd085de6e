/*
 * Forwards an audit record to the server context of the given helper and returns that context's
 * result.
 */
package jisp.base.server;

/**
 * Adds records to the system audit through a helper's server context.
 */
public class SysAuditProvider
{
    public static int addToSystemAudit(IJISPHelper helper, long activityId, String activity, char actionType,
            String changes)
    {
        IServerContext context = helper.getServerContext();
        // A helper without a server context fails at once, with a message that names the helper's
        // class.
        if (context == null)
        {
            throw new NullPointerException("Cannot add to SysLog as ServerContext NULL in "
                    + helper.getClass().getName() + ".");
        }
        return context.addToSystemAudit(activityId, activity, actionType, changes);
    }
}
