/*
 * Maps the tblstate table to StateInfo objects for JISPTranHelper, building select, insert, update
 * and delete SQL as strings and reading rows back in stateid, statename order. The base select
 * excludes the row whose stateid is 'X00', and inserts draw a fresh id from getNextPrimaryKey.
 * isEntryExists guards against duplicate state names by comparing names in lower case, choosing
 * between a plain name lookup for new entries and a lookup that skips the entry's own row for
 * updates.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StateInfo;

public class StateHelper extends JISPTranHelper {

    public StateHelper(IServerContext context) {
        super(context);
    }

    /**
     * This from clause already opens a where, which is why getFirstJoinForBaseSelectSql returns "
     * and " for attaching further conditions.
     */
    protected String getBaseSelectCondition() {
        String baseSelectCondition =
                new StringBuffer(" from tblstate where stateid!=")
                .append(str("X00")).append("").toString();
        return baseSelectCondition;
    }

    protected String getBaseSelectParams() {
        return " tblstate.stateid,tblstate.statename";
    }

    /**
     * The column is lowered but the argument is not, so callers must pass a lower-case name, as
     * isEntryExists does.
     */
    public Collection getDataCollectionByName(String aName) {
        String condition =
                new StringBuffer("lower(tblstate.statename) = ").append(str(aName)).append("").toString();
        return getCollectionWithCondition(condition);
    }

    protected Collection getDeleteSqls(Collection objects) {

        Collection statements = new Vector();
        String with = getWithCondition(objects, "or", getFieldAlias());

        String stmt = new StringBuffer("delete from tblstate where ").append(with).append("").toString();
        statements.add(stmt);

        return statements;
    }

    /**
     * Finds rows with the same lower-cased name but a different id, so an entry being updated does
     * not count as its own duplicate.
     */
    private Collection getDuplicateInfo(StateInfo stateInfo) {
        StringBuffer condition = new StringBuffer();
        condition.append(" tblstate.stateid != ").append(str(stateInfo.getId()));
        condition.append(" and");
        condition.append(" lower(tblstate.statename) = ").append(str(stateInfo.getStateName().toLowerCase()));
        return getCollectionWithCondition(condition.toString());
    }

    protected String getFieldAlias() {
        return "tblstate.stateid";
    }

    protected String getFirstJoinForBaseSelectSql() {
        return " and ";
    }

    /**
     * The generated id is written into the passed StateInfo before the statement is built, so the
     * caller's object carries the new key after this call.
     */
    protected Collection getInsertSqls(Object obj) {

        Collection insertSqls = new Vector();
        String sql = null;
        StateInfo stateInfo = (StateInfo) obj;

        //get the next primary Key
        stateInfo.setStateID(getNextPrimaryKey("tblstate",
                "stateid",
                "S",
                3));
        sql = new StringBuffer("insert into tblstate (  stateid,statename ) values (").append(str(stateInfo.getStateID())).append(", ").append(str(stateInfo.getStateName())).append(" )").toString();
        insertSqls.add(sql);

        return insertSqls;
    }

    protected Object getKey(Object obj) {

        StateInfo stInfo = (StateInfo) obj;
        return stInfo.getStateID();
    }

    protected Object getNewObject() {
        return new StateInfo();

    }

    protected Collection getUpdateSqls(Object obj) {

        Collection updateSqls = new Vector();
        String sql = null;
        StateInfo stateInfo = (StateInfo) obj;

        sql = new StringBuffer("update  tblstate  set ").append("    statename = ").append(str(stateInfo.getStateName())).append(" WHERE (").append("  stateid = ").append(str(stateInfo.getStateID())).append(") ").toString();
        updateSqls.add(sql);

        return updateSqls;
    }

    /**
     * An id that is null or "new" in any case, ignoring surrounding spaces, is treated as a
     * creation and matches any row with the name; otherwise the entry's own row is excluded. For
     * example, updating S01 to "north" while S02 is named "North" returns true. A null state name
     * throws on toLowerCase in either branch.
     */
    public boolean isEntryExists(Object obj) {
        StateInfo stateInfo = (StateInfo) obj;
        Collection coll = null;
        String strID = stateInfo.getId();

        if (strID == null || strID.trim().equalsIgnoreCase("new")) {
            //create state
            coll = getDataCollectionByName(stateInfo.getStateName().toLowerCase());
        } else {
            //update
            coll = getDuplicateInfo(stateInfo);
        }
        if (coll == null || coll.isEmpty()) {
            return false;
        }
        return true;
    }

    protected Object makeObject(Object obj, Iterator iter) {
        StateInfo stateInfo = (StateInfo) obj;
        String stateId = null;
        String stateName = null;

        stateId = (String) iter.next();
        stateName = (String) iter.next();

        stateInfo.setStateID(stateId);
        stateInfo.setStateName(stateName);
        return stateInfo;
    }
}
