// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Vector;

/**
 * Detail helper whose rows are written through its master: a detail row is
 * inserted with getInsertSql(masterKey, detail) and deleted by master key.
 */
public abstract class DetailDataObjectHelper extends AbstractDetailDataObjectHelper
{
    public DetailDataObjectHelper(RemoteReader reader)
    {
        super(reader);
    }

    public DetailDataObjectHelper(RemoteReader reader, ILogger logger)
    {
        super(reader, logger);
    }

    public DetailDataObjectHelper(IDBContext context)
    {
        super(context);
    }

    protected Collection getInsertSqls(Object masterKey, Object detail)
    {
        Vector sqls = new Vector();
        String sql = getInsertSql(masterKey, detail);
        if (sql != null)
        {
            sqls.addElement(sql);
        }
        return sqls;
    }

    protected String getInsertSql(Object masterKey, Object detail)
    {
        return null;
    }

    protected String getInsertSql(Object data)
    {
        return null;
    }

    protected String getUpdateSql(Object data)
    {
        return null;
    }

    protected String getDeleteSql(Collection masterKeys)
    {
        return null;
    }
}
