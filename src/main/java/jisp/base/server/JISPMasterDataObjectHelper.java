package jisp.base.server;

import eleclipse.util.db.MasterDataObjectHelper;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.ILogger;

import java.util.Collection;

/**
 * Master data helper of JISP: a master helper that works in a server context.
 * Its subclasses give their SQL as collections (getInsertSqls, getUpdateSqls, getDeleteSqls).
 */
public abstract class JISPMasterDataObjectHelper extends MasterDataObjectHelper implements IJISPHelper
{
    private IServerContext m_srvContext = null;

    public JISPMasterDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public JISPMasterDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public JISPMasterDataObjectHelper(IServerContext context)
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
        setDBContext(context);
        m_srvContext = context;
    }

    protected String getInsertSql(Object data)
    {
        return null;
    }

    protected String getUpdateSql(Object data)
    {
        return null;
    }

    protected String getDeleteSql(Collection keys)
    {
        return null;
    }
}
