/*
 * Supplies the tblstaffreprel-specific pieces that JISPTranHelper works with: the select column
 * list and from clause, the insert, update and delete statements built as SQL strings, the row
 * key, and the mapping of a result row back into a StaffReportRelationInfo. Staff id serves as the
 * key throughout, so getKey, the single-object delete and the update all pick rows by staffid
 * alone. The column order in getBaseSelectParams must match the order in which makeObject reads
 * values from its iterator.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StaffReportRelationInfo;

public class StaffReportRelationHelper extends JISPTranHelper {

    public StaffReportRelationHelper(IServerContext context) {
        super(context);
    }

    protected String getBaseSelectCondition() {
        return " from tblstaffreprel";
    }

    protected String getBaseSelectParams() {
        return " tblstaffreprel.reportid," +
               "tblstaffreprel.staffid," +
               "tblstaffreprel.displaystatus";
    }

    /**
     * Only staffid is in the where clause, so this removes every report relation of that staff
     * member, whatever reportid the object holds.
     */
    protected Collection getDeleteSqls(Object obj) {
        StaffReportRelationInfo staffReportRelInfo = (StaffReportRelationInfo) obj;

        StringBuffer sqlBuf = new StringBuffer();

        sqlBuf.append("delete from tblstaffreprel ");
        sqlBuf.append(" where ( ");
        sqlBuf.append(" staffid = ").append(str(staffReportRelInfo.getStaffId()));
        sqlBuf.append(") ");

        Collection aStmts = new Vector();
        aStmts.add(sqlBuf.toString());
        return aStmts;
    }

    /**
     * Builds one statement for the whole batch; getWithCondition receives the objects, the " or "
     * joiner and the staffid column and forms the where clause from them.
     */
    protected Collection getDeleteSqls(Collection objects) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" delete from tblstaffreprel ");
        buffer.append(" where ").append(getWithCondition(objects, " or ", "tblstaffreprel.staffid"));
        Collection stmts = new Vector();
        stmts.add(buffer.toString());
        return stmts;
    }

    public Collection getReportsByStaffId(String staffid) {
        String aCondition = " tblstaffreprel.staffid = " + str(staffid);
        return getCollectionWithCondition(aCondition);
    }

    protected String getFieldAlias() {
        return " tblstaffreprel.staffid ";
    }

    /**
     * The values follow the column list order reportid, staffid, displaystatus; changing one list
     * without the other puts values into the wrong columns.
     */
    protected Collection getInsertSqls(Object obj) {
        StaffReportRelationInfo staffReportRelInfo = (StaffReportRelationInfo) obj;
        StringBuffer sqlBuf = new StringBuffer();

        sqlBuf.append("insert into tblstaffreprel (  reportid,staffid,displaystatus ) values (");
        sqlBuf.append(str(staffReportRelInfo.getReportId())).append(", ");
        sqlBuf.append(str(staffReportRelInfo.getStaffId())).append(", ");
        sqlBuf.append(str(staffReportRelInfo.getDisplayStatus())).append(" )");

        Collection stmts = new Vector();
        stmts.add(sqlBuf.toString());
        return stmts;
    }

    protected Object getKey(Object obj) {
        StaffReportRelationInfo staffReportRelInfo = (StaffReportRelationInfo) obj;
        return staffReportRelInfo.getStaffId();
    }
    protected String getLocationFilter() {
        return null;
    }

    protected Object getNewObject()
    {
        return new StaffReportRelationInfo();
    }

    /**
     * The where clause matches staffid only, so if a staff member has several rows they all
     * receive this reportid and displaystatus.
     */
    protected Collection getUpdateSqls(Object obj) {
        StaffReportRelationInfo staffReportRelInfo = (StaffReportRelationInfo) obj;
        StringBuffer sqlBuf = new StringBuffer();

        sqlBuf.append("update  tblstaffreprel  set ");
        sqlBuf.append("   reportid = ").append(str(staffReportRelInfo.getReportId())).append(", ");
        sqlBuf.append(" displaystatus = ").append(str(staffReportRelInfo.getDisplayStatus()));
        sqlBuf.append(" where (");
        sqlBuf.append(" staffid = ").append(str(staffReportRelInfo.getStaffId()));
        sqlBuf.append(") ");

        Collection stmts = new Vector();
        stmts.add(sqlBuf.toString());
        return stmts;
    }

    /**
     * Reads reportid, staffid and displaystatus in that order, matching getBaseSelectParams; only
     * the first character of displaystatus is kept, so a stored "Y" becomes 'Y'.
     */
    protected Object makeObject(Object obj, Iterator iter) {
        StaffReportRelationInfo staffReportRelInfo = (StaffReportRelationInfo) obj;
        Character tmpDisplayStatus = null;
        String tmpStrDisplayStatus = null;
        Double tmpDouble = null;
        staffReportRelInfo.setReportId((String) iter.next());
        staffReportRelInfo.setStaffId((String) iter.next());
        tmpStrDisplayStatus = (String) iter.next();

        // A null column leaves the object's display status untouched; an empty string would make
        // charAt(0) throw.
        if (tmpStrDisplayStatus != null) {
            staffReportRelInfo.setDisplayStatus(tmpStrDisplayStatus.charAt(0));
        }
        return staffReportRelInfo;
    }
}
