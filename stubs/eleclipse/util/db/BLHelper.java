// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

/**
 * Business logic helper: works with the data helpers of its context. The data
 * helpers it makes run within the transactions it begins, as they share its reader.
 */
public class BLHelper extends AbstractBaseHelper
{
    public BLHelper()
    {
    }

    public BLHelper(IDBContext context)
    {
        super(context);
    }

    public RemoteReader getBillingReader()
    {
        return getReader();
    }

    public void setBillingReader(RemoteReader reader)
    {
        setReader(reader);
    }
}
