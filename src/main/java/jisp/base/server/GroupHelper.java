/*
 * Supplies the SQL text, key and row mapping for the tblgroup table, which has columns groupid and
 * name, to the inherited JISPTranHelper. It also wraps group creation and update in transactions.
 * The protected overrides return single-statement collections for insert, update and delete, the
 * select column list and from clause, and a mapper that fills a GroupInfo from a row in column
 * order. createGroup and updateGroup open a transaction, delegate to the inherited insert or
 * update, and close the transaction with the outcome.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.GroupInfo;

public class GroupHelper extends JISPTranHelper {

    public GroupHelper(IServerContext serverContext) {
        super(serverContext);
    }

    /**
     * Create new group based on the information supplied
     *
     * @param info GroupInfo
     * @return  ResultObject
     */
    public ResultObject createGroup(GroupInfo info) {

        // success stays false unless the insert reports no error. The finally block therefore
        // closes the transaction with false if insert throws or returns an error.
        boolean success = false;
        trace(" inserting new row...");
        GroupInfo info_created = null;
        int error = -1;
        ResultObject result;

        beginTransaction();

        try {
            result = insert(info);
            info_created = (GroupInfo) result.getObject();
            trace(" inserted group = " + info_created);

            // On error, error stays -1 while info_created keeps whatever object the result
            // carried. On success, the insert's own error code is copied.
            if(!result.isError()) {
                success = true;
                error = result.getErrorCode();
            }

        } finally {
            endTransaction(success);
        }

        // A new ResultObject is built instead of returning the insert's, so the returned code is
        // -1 whenever the insert reported an error.
        result = new ResultObject(error, info_created);
        return result;
    }

    private void trace(String msg) {
    }

    protected String getBaseSelectCondition() {
        return " from tblgroup ";
    }

    protected String getBaseSelectParams() {
        // The column order here, groupid then name, is the order makeObject reads values from the
        // row iterator.
        return " tblgroup.groupid,tblgroup.name";
    }

    protected java.util.Collection getDeleteSqls(Object inputData) {
        GroupInfo info = (GroupInfo) inputData;
        StringBuffer query = new StringBuffer();

        // Deletes only the row whose groupid equals the bean's id as rendered through str. An id
        // that matches no row leaves the table unchanged.
        query.append("delete from tblgroup ")
                .append(" where ( ")
                .append(" groupid = ").append(str(info.getGroupId()))
                .append(") ");

        Collection sqls = new Vector();
        sqls.add(query.toString());
        return sqls;
    }

    protected String getFieldAlias() {
        return " tblgroup.groupid ";
    }

    /**
     * Returns Collection of <code>GroupInfo</code> objects
     *
     * @param groupids Collection of String
     * @return Collection
     */
    public Collection getGroupsById(Collection groupids) {
        // The id collection, the joining word or, and the column name go to getWithCondition. Its
        // result is used unchanged as the where condition.
        String whereClause = getWithCondition(groupids,"or","tblgroup.groupid");
        return getCollectionWithCondition(whereClause);
    }

    /**
     * Returns Collection of <code>GroupInfo</code> objects on the basis of securitylevel of the reports
     *
     * @param securityLevel String
     * @return Collection
     */
    public Collection getGroupsBySecurityLevel(String securityLevel) {
        StringBuffer buf = new StringBuffer();
        // Selects groups linked through tblgrpreprel to any report in tblreports with the given
        // security level. Because the outer query filters tblgroup with IN, a group linked to
        // several matching reports still comes back as one row.
        buf.append(" tblgroup.")
            .append("groupid").append(" in(")
            .append(" select ").append("groupid")
            .append(" from ").append("tblgrpreprel")
            .append(" where ")
            .append(" reportid").append(" in(")
            .append(" select ").append("reportid")
            .append(" from ").append("tblreports").append(" where ")
            .append(" securitylevel").append(" = ").append(str(securityLevel))
            .append(" )")
            .append(" ) ");
        return getCollectionWithCondition(buf.toString());
    }

    protected java.util.Collection getInsertSqls(Object inputData) {
        GroupInfo info = (GroupInfo) inputData;
        // A fresh groupid is obtained before the SQL is built and written back into the passed
        // GroupInfo. The caller's object therefore carries the new id, and any id already set on
        // it is overwritten.
        String groupID = getNextPrimaryKey("tblgroup", "groupid", "G", 3);
        info.setGroupId(groupID);

        StringBuffer query = new StringBuffer();
        query.append("insert into tblgroup ( ")
            .append(" groupid,name")
            .append(" ) values (")
            .append(str(groupID))
            .append(", ").append(str(info.getName()))
            .append(" )");

        Collection sqls = new Vector();
        sqls.add(query.toString());
        return sqls;
    }

    protected Object getKey(Object bean) {
        return ((GroupInfo) bean).getGroupId();
    }

    protected String getLocationFilter() {
        return null;
    }


    protected Object getNewObject() {
        return new GroupInfo();
    }

    protected java.util.Collection getUpdateSqls(Object inputData) {
        GroupInfo info = (GroupInfo) inputData;
        StringBuffer query = new StringBuffer();

        // Only name is changed; groupid acts as the row selector, so a group's id cannot be
        // altered through this statement.
        query.append("update  tblgroup ")
            .append(" set  ")
            .append("  name = ").append(str(info.getName()))
            .append(" where (")
            .append(" groupid = ").append(str(info.getGroupId()))
            .append(") ");

        Collection sqls = new Vector();
        sqls.add(query.toString());
        return sqls;
    }

    protected Object makeObject(Object bean, Iterator rsIterator) {
        GroupInfo info = (GroupInfo) bean;
        String groupid = null, name = null;
        // Reads exactly two values, groupid then name, matching getBaseSelectParams. For example,
        // a row (A1, Sales) leaves the bean with groupId A1 and name Sales. Both values are cast
        // to String.
        groupid = (String) rsIterator.next();
        info.setGroupId(groupid);
        name = (String) rsIterator.next();
        info.setName(name);
        return info;
    }

    /**
     *Update the Group information  in Db
     *
     * @param info GroupInfo
     * @return <CODE>ResultObject</CODE> consisting Object
     *         and call status
     */

    public ResultObject updateGroup(GroupInfo info) {

        // Same pattern as createGroup: success is true only for an update that reports no error,
        // and the finally block passes it to endTransaction even if update throws.
        boolean success = false;
        GroupInfo info_updated = null;
        int error = -1;
        ResultObject result;

        beginTransaction();

        try {
            result = update(info);
            info_updated = (GroupInfo) result.getObject();

            if(!result.isError()) {
                success = true;
                error = result.getErrorCode();
            }

        } finally {
            endTransaction(success);
        }

        // The returned code is -1 whenever the update reported an error, together with whatever
        // object that result held.
        result = new ResultObject(error, info_updated);
        return result;
    }

}
