// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.ResultObject;

import java.util.Collection;

/**
 * The data access of a master table, as a master business helper uses it.
 */
public interface IMasterDBHelper
{
    public ResultObject insert(Object data);

    public ResultObject update(Object data);

    public ResultObject update(Collection data);

    public int delete(Collection keys);

    public Collection getAllDataCollection();

    public Collection getAllData(Collection conditions);

    public Collection getCollectionByID(Collection keys);

    /**
     * @return true if a record that clashes with the given one (e.g. same name) exists
     */
    public boolean isEntryExists(Object data);
}
