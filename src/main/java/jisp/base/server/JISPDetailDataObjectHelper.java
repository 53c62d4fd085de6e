/*
 * Detail data helper that keeps a server context next to the database context of
 * DetailDataObjectHelper. Its hooks have defaults that subclasses override.
 */
package jisp.base.server;

import eleclipse.util.db.DetailDataObjectHelper;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Iterator;

/**
 * Detail data helper of JISP: a detail helper that works in a server context.
 */
public class JISPDetailDataObjectHelper extends DetailDataObjectHelper implements IJISPHelper
{
    /**
     * Only the context constructor sets this. Both reader constructors leave it null until
     * setServerContext is called.
     */
    private IServerContext m_srvContext = null;

    public JISPDetailDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public JISPDetailDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public JISPDetailDataObjectHelper(IServerContext context)
    {
        super(context);
        m_srvContext = context;
    }

    public IServerContext getServerContext()
    {
        return m_srvContext;
    }

    public void setServerContext(IServerContext context)
    {
        // The database context of the superclass is updated as well, so reads and the server
        // context refer to the same context.
        setDBContext(context);
        m_srvContext = context;
    }

    /**
     * Unless overridden, this writes a debug line naming the concrete class and returns no
     * condition.
     */
    protected String getBaseSelectCondition()
    {
        debugln("PENDING: JISPDetailDataObjectHelper::getBaseSelectCondition() to be implemented in " + getClass().getName());
        return null;
    }

    public Collection getDetail(Object master)
    {
        // The default returns null rather than a collection, so callers of a subclass that keeps
        // it must handle null.
        debugln("PENDING: JISPDetailDataObjectHelper::getDetail() to be implemented in " + getClass().getName());
        return null;
    }

    protected Object getNewObject()
    {
        debugln("PENDING: JISPDetailDataObjectHelper::getNewObject() to be implemented in " + getClass().getName());
        // Unlike the other defaults, this one returns a plain Object rather than null, and
        // makeObject returns the data it is given unchanged.
        return new Object();
    }

    protected Object makeObject(Object data, Iterator values)
    {
        debugln("PENDING: JISPDetailDataObjectHelper::makeObject() to be implemented in " + getClass().getName());
        return data;
    }

    public void setDetailInfo(Object master, Collection detail)
    {
        debugln("PENDING: JISPDetailDataObjectHelper::setDetailInfo() to be implemented in " + getClass().getName());
    }
}
