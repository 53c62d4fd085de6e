/*
 * Maintains the tblgrpreprel table, which links group ids to report ids, by building SQL strings
 * for the inherited transaction helper. The public methods read a GroupInfo's assigned reports and
 * open a transaction. They then either insert the relations directly, or first delete the listed
 * groups' rows for reports of one security level and then insert. endTransaction runs in a finally
 * block with a flag that is true only when the insert reported no error. The hook methods supply
 * per-row insert, update, delete and select SQL, and makeObject reads columns in the order
 * getBaseSelectParams lists them.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.GroupInfo;
import jisp.base.GroupReportRelationInfo;

public class GroupReportRelationHelper extends JISPTranHelper
{
    
    
    /**
     * Constructor for GroupReportRelationHelper.
     */
    public GroupReportRelationHelper(IServerContext aServerContext)
    {
        super(aServerContext);        
    }
    /**
     * Value compared against tblreports.securitylevel when updateGroupReportRelationForReport
     * clears existing relations.
     */
    public static final String REPORT = "RE";
    /**
     * Value compared against tblreports.securitylevel when updateGroupReportRelationForMenu clears
     * existing relations.
     */
    public static final String MENU = "ME";
    /**
     * Builds one new relation per assigned report, taking only the report id from each item and
     * the group id from aGroupInfo, and inserts them all in one transaction without deleting old
     * rows. With a null list, ret stays -1. On an insert error ret also stays -1, because the
     * error code is copied only on success. The insert's ResultObject is replaced by one carrying
     * ret and aGroupInfo.
     */
    public ResultObject createGroupReportRelation(GroupInfo aGroupInfo) 
    {
        AbstractList aList = aGroupInfo.getAssignedReports();
        boolean pass = false;
        int ret = -1;
        ResultObject retResult = null;
        Collection assignReports = new Vector();
        beginTransaction();
        try
        {
            if (aList != null)
            {
                Iterator iterator = aList.iterator();
                GroupReportRelationInfo reletionInfo = null;
                String reportId;
                while (iterator.hasNext())
                {
                	reletionInfo = (GroupReportRelationInfo) iterator.next();
                    reportId = reletionInfo.getReportId();
                    // A fresh object is filled, so the caller's item is left unchanged and only
                    // groupId and reportId are carried into the insert.
                    reletionInfo = new GroupReportRelationInfo();
                    reletionInfo.setGroupId(aGroupInfo.getGroupId());
                    reletionInfo.setReportId(reportId);
                    assignReports.add(reletionInfo);
                }
                retResult = insert(assignReports);
                if (!retResult.isError())
                {
                    ret = retResult.getErrorCode();
                    pass = true;
                }
            }
        }
        finally
        {
            endTransaction(pass);
        }
        retResult = new ResultObject(ret, aGroupInfo);
        return retResult;
    }
    
    // Deletes the groups' relations to reports of the given security level.
    private int deleteGroupReportRelation(Collection menuList, String deleteRelationFor)
    {
        // Stays -1 for a null or empty list, which both update methods treat as failure and so
        // skip the insert.
        int ret = -1;
        if (menuList != null && !menuList.isEmpty())
        {
            StringBuffer sb;
            Iterator itr = menuList.iterator();
            Collection groupIds = new Vector();
            while (itr.hasNext())
                groupIds.add(((GroupReportRelationInfo)itr.next()).getGroupId());
            // The group ids of every item, not just one group, are combined with or on
            // tblgrpreprel.groupid; the appended subquery restricts deletion to reports whose
            // securitylevel equals deleteRelationFor.
            sb = new StringBuffer("delete from tblgrpreprel " +
                          " where " + getWithCondition(groupIds, " or ", getFieldAlias()));
            
            sb.append(" and reportid in ( select reportid from tblreports where " +
                    " securitylevel =  " + str(deleteRelationFor) + " ) ");
            // The caller treats any result of 0 or more as success before inserting.
            ret = fireUpdate(sb.toString());
        }
        return ret;
    }
    
    protected java.lang.String getBaseSelectCondition() 
    {
        return " from tblgrpreprel";
    }

    /**
     * Column order must match makeObject, which reads groupid first and then reportid.
     */
    protected java.lang.String getBaseSelectParams() 
    {
        return " tblgrpreprel.groupid,"+
            "tblgrpreprel.reportid";
    }
    
    /**
     * Removes every row of the item's group, whatever its report id.
     */
    protected java.util.Collection getDeleteSqls(Object obj) 
    {
        Collection sqls = new Vector();
        StringBuffer sb = null;

        GroupReportRelationInfo data = (GroupReportRelationInfo) obj;

        sb = new StringBuffer();
        sb.append("DELETE FROM tblgrpreprel ");
        sb.append(" WHERE (");
        sb.append("  groupid = ").append( str(data.getGroupId()) );
        sb.append(") ");
        sqls.add(sb.toString());
     
        return sqls;
    }
    
    protected java.lang.String getFieldAlias() 
    {
        return "tblgrpreprel.groupid";
    }
    
    protected java.lang.String getFirstJoinForBaseSelectSql() 
    {
        return super.getFirstJoinForBaseSelectSql();
    }
    
    protected java.util.Collection getInsertSqls(Object obj) 
    {
        Collection sqls = new Vector();
        StringBuffer sql = null;

        GroupReportRelationInfo data = (GroupReportRelationInfo) obj;

        sql = new StringBuffer("insert into tblgrpreprel (  groupid,reportid ) values (");
        sql.append( str(data.getGroupId()) ).append(", ");
        sql.append( str(data.getReportId()) );
        sql.append(" )");
           
        sqls.add(sql.toString());
     
        return sqls;
    }
    
    /**
     * The key is the group id alone, so all relations of one group share a key.
     */
    protected java.lang.Object getKey(Object obj) 
    {
        return ((GroupReportRelationInfo)obj).getGroupId();
    }
    
    protected java.lang.Object getNewObject() 
    {
        return new GroupReportRelationInfo();
    }
    
    /**
     * Sets the report id on every row of the group, not on a single relation.
     */
    protected java.util.Collection getUpdateSqls(Object obj) 
    {
        Collection sqls = new Vector();
        StringBuffer sb = null;

        GroupReportRelationInfo data = (GroupReportRelationInfo) obj;

        sb = new StringBuffer();
        sb.append("update  tblgrpreprel");
        sb.append("  set     reportid = ").append( str(data.getReportId()) );
        sb.append(" WHERE (");
        sb.append("  groupid = ").append( str(data.getGroupId()) );
        sb.append(") ");
        sqls.add(sb.toString());
     
        return sqls;
    }
    
    /**
     * Consumes exactly two values from iterator and casts both to String; obj is filled in place
     * and returned.
     */
    protected java.lang.Object makeObject(Object obj, Iterator iterator) {
        GroupReportRelationInfo data = (GroupReportRelationInfo) obj;

    	String groupId = null;
        String reportId = null;
     
        groupId = (String) iterator.next();
        data.setGroupId( groupId );
        reportId = (String) iterator.next();
        data.setReportId( reportId );
     
        return data;
    }
    
    private void trace(String objTrace) 
    {
    }
    
    /**
     * Deletes the listed groups' rows for reports with securitylevel MENU, then inserts the items.
     * An empty list makes the delete return -1, so nothing is inserted and -1 is returned. After
     * an insert, ret carries the insert's error code whether it failed or not.
     */
    public ResultObject updateGroupReportRelationForMenu(GroupInfo groupInfoToBeUpdated)
    {
        AbstractList aList = groupInfoToBeUpdated.getAssignedReports();
        boolean pass = false;
        int ret = -1;
        ResultObject retResult = null;
        beginTransaction();
        try
        {
            if (aList != null)
            {
                Iterator iterator = aList.iterator();
                Collection reports = new Vector();
                while (iterator.hasNext())
                    reports.add((GroupReportRelationInfo) iterator.next()) ;
                ret = deleteGroupReportRelation(reports, MENU);
                if(ret >= 0)
                {
                	// Unlike createGroupReportRelation, the items are inserted unchanged, so each
                	// keeps its own group id.
                	retResult = insert(reports);
	                ret = retResult.getErrorCode();
	                if (!retResult.isError())
	                    pass = true;
                }
            }
        }
        finally
        {
            endTransaction(pass);
        }
        retResult = new ResultObject(ret, groupInfoToBeUpdated);
        return retResult;
    }
    
    /**
     * Follows the same steps as the menu variant, but the delete targets reports with
     * securitylevel REPORT.
     */
    public ResultObject updateGroupReportRelationForReport(GroupInfo groupInfoToBeUpdated)
    {
        AbstractList aList = groupInfoToBeUpdated.getAssignedReports();
        boolean pass = false;
        int ret = -1;
        ResultObject retResult = null;
        beginTransaction();
        try
        {
            if (aList != null)
            {
                Iterator iterator = aList.iterator();
                Collection reports = new Vector();
                while (iterator.hasNext())
                    reports.add((GroupReportRelationInfo) iterator.next()) ;
                ret = deleteGroupReportRelation(reports, REPORT);
                if(ret >= 0)
                {
                	retResult = insert(reports);
	                ret = retResult.getErrorCode();
	                if (!retResult.isError())
	                    pass = true;
                }
            }
        }
        finally
        {
            endTransaction(pass);
        }
        retResult = new ResultObject(ret, groupInfoToBeUpdated);
        return retResult;
    }
    
}
