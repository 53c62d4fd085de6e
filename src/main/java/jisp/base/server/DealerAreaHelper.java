/*
 * Handles the dealer area table tbldealerarea: it builds select, insert, update and delete
 * statements and maps result rows to DealerAreaInfo objects. The base select condition excludes
 * the area with id A000. Columns are selected as description, id, name, which is the order
 * makeObject reads them. Inserts use a newly generated area id, and isEntryExists checks for
 * another area with the same name.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DealerAreaInfo;

public class DealerAreaHelper extends JISPTranHelper {

    public DealerAreaHelper(IServerContext context) {
        super(context);
    }

    protected String getBaseSelectCondition() {
        return new StringBuffer(" from tbldealerarea where tbldealerarea.areaid!=").append(str("A000")).toString();
    }

    protected String getBaseSelectParams() {

        return " tbldealerarea.areadescription,tbldealerarea.areaid,tbldealerarea.areaname";
    }

    private Collection getDataCollectionByName(String areaName) {
        String condition = new StringBuffer("tbldealerarea.areaname = ").append(str(areaName)).toString();
        return getCollectionWithCondition(condition);
    }

    /**
     * Produces one delete statement whose where clause comes from getWithCondition, with the given
     * ids joined by "or" on areaid.
     */
    protected Collection getDeleteSqls(Collection deleteIds) {
        Collection sqls = new Vector();
        String whereStr = getWithCondition(deleteIds, "or", getFieldAlias());
        String sql = new StringBuffer("delete from tbldealerarea where ").append(whereStr).toString();
        sqls.add(sql);
        return sqls;
    }

    /**
     * Finds areas with the same name but a different id, so an existing area that keeps its own
     * name does not count as its own duplicate.
     */
    private Collection getDuplicateInfo(DealerAreaInfo info) {

        String condition = new StringBuffer(" tbldealerarea.areaid != ").append(str(info.getId())).append(
                " and tbldealerarea.areaname = ").append(str(info.getAreaName())).toString();
        return getCollectionWithCondition(condition);
    }

    protected String getFieldAlias() {
        return "tbldealerarea.areaid";
    }

    /**
     * Returns " and " because getBaseSelectCondition already contains a where clause.
     */
    protected String getFirstJoinForBaseSelectSql() {
        return " and ";
    }

    /**
     * Assigns the generated key to the passed object before building the statement, so the
     * caller's DealerAreaInfo carries the id that was inserted.
     */
    protected Collection getInsertSqls(Object object) {
        Collection sqls = new Vector();
        String sql = null;
        DealerAreaInfo info = (DealerAreaInfo) object;
        info.setAreaID(getNextPrimaryKey("tbldealerarea", "areaid", "A", 4));
        sql = new StringBuffer("insert into tbldealerarea (  areadescription,areaid,areaname ) values (").append(
                str(info.getAreaDescription())).append(", ").append(str(info.getAreaID())).append(", ").append(
                str(info.getAreaName())).append(" )").toString();
        sqls.add(sql);
        return sqls;
    }

    protected Object getKey(Object object) {
        return (((DealerAreaInfo) object).getAreaID());
    }

    protected String getLocationFilter() {
        return null;
    }

    protected Object getNewObject() {
        DealerAreaInfo dealerAreaInfo = new DealerAreaInfo();
        return dealerAreaInfo;
    }

    /**
     * Rewrites only the description and the name; the area id is the match key and is not changed
     * here.
     */
    protected Collection getUpdateSqls(Object object) {
        Collection sqls = new Vector();
        String sql = null;
        DealerAreaInfo info = (DealerAreaInfo) object;
        sql = new StringBuffer("update  tbldealerarea  set     areadescription = ").append(
                str(info.getAreaDescription())).append(", ").append("  areaname = ").append(str(info.getAreaName()))
                .append(" WHERE (").append("  areaid = ").append(str(info.getAreaID())).append(") ").toString();
        sqls.add(sql);
        return sqls;
    }

    /**
     * An id that is null, or that reads "new" in any case after trimming, marks an unsaved area,
     * and then any row with the same name counts. Otherwise only rows with other ids and that name
     * count. For example, id "New " with name "North" is a duplicate if any area is named North.
     */
    public boolean isEntryExists(Object object) {

        DealerAreaInfo dealerAreaInfo = (DealerAreaInfo) object;

        String areaID = dealerAreaInfo.getId();

        Collection resultCollection = null;

        if (areaID == null || areaID.trim().equalsIgnoreCase("new")) {
            resultCollection = getDataCollectionByName(dealerAreaInfo.getAreaName());
        } else {
            resultCollection = getDuplicateInfo(dealerAreaInfo);
        }
        if (resultCollection == null || resultCollection.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads three values in select-list order (description, id, name) and sets them on the given
     * object in place.
     */
    protected Object makeObject(Object masterObject, Iterator rsIterator) {
        DealerAreaInfo dealerAreaInfo = (DealerAreaInfo) masterObject;
        String areaDescription = null;
        String areaID = null;
        String areaName = null;
        areaDescription = (String) rsIterator.next();
        areaID = (String) rsIterator.next();
        areaName = (String) rsIterator.next();
        dealerAreaInfo.setAreaDescription(areaDescription);
        dealerAreaInfo.setAreaID(areaID);
        dealerAreaInfo.setAreaName(areaName);
        return dealerAreaInfo;
    }
}
