// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;

import java.util.Collection;

/**
 * The business operations on a master table.
 */
public interface IMasterBLHelper
{
    public ResultObject create(Object data) throws DuplicateEntryException;

    public ResultObject create(Collection data) throws DuplicateEntryException;

    public ResultObject update(Object data) throws DuplicateEntryException;

    public ResultObject update(Collection data) throws DuplicateEntryException;

    public int remove(Collection keys);

    public Collection getAllData();

    public Collection getAllData(Collection conditions);

    public Object getByID(String key);

    public Collection getCollectionByID(Collection keys);

    public IMasterDBHelper getMasterHelper();
}
