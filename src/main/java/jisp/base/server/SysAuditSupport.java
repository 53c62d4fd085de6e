/*
 * Writes one tblsysaudit row per call with a single SQL insert through the RemoteReader given at
 * construction. The staff overload turns the login into "name (staffId)", or null without a login,
 * and delegates to the string overload. That overload builds the SQL, quotes text with str, and on
 * SQLException logs the activity and returns -1.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.AbstractLoggerSupport;
import eleclipse.util.log.LogType;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Writes the system audit (tblsysaudit): what was done, by whom and from where.
 */
public class SysAuditSupport extends AbstractLoggerSupport implements Serializable
{
    /**
     * Transient, so a deserialized copy has a null reader, and an audit through it throws
     * NullPointerException.
     */
    private transient RemoteReader m_reader;

    public SysAuditSupport(RemoteReader reader)
    {
        m_reader = reader;
    }

    /**
     * Audits an action of the staff logged in.
     */
    public int addToSystemAudit(String clientHost, LoggedInStaffInfo loginInfo, long activityId,
            String activity, char actionType, String changes)
    {
        String auditedBy = loginInfo == null ? null : loginInfo.getLoginName() + " (" + loginInfo.getStaffId() + ")";
        return addToSystemAudit(clientHost, auditedBy, activityId, activity, actionType, changes);
    }

    /**
     * Audits an action done by auditedBy (e.g. "JISP Server").
     */
    public int addToSystemAudit(String clientHost, String auditedBy, long activityId, String activity,
            char actionType, String changes)
    {
        // activityId fills actiontype, actionType fills criticality, and clientHost fills both
        // machinename and machineaddress. auditdate is set by the database's sysdate.
        StringBuffer sql = new StringBuffer("insert into tblsysaudit (actiontype, activity, auditedby,")
            .append(" auditdate, criticality, machinename, machineaddress, sysauditcomment) values (")
            .append(activityId).append(", ").append(str(activity)).append(", ").append(str(auditedBy))
            .append(", sysdate, ").append(str(String.valueOf(actionType))).append(", ").append(str(clientHost))
            .append(", ").append(str(clientHost)).append(", ").append(str(changes)).append(")");
        try
        {
            return m_reader.executeUpdate(sql.toString());
        }
        catch (SQLException e)
        {
            println("System audit not written: " + activity + ": " + e.getMessage(), LogType.ERROR);
            return -1;
        }
    }

    private static String str(String value)
    {
        // Doubles each single quote, so it's becomes 'it''s'. A null value becomes the unquoted
        // SQL keyword null.
        return value == null ? "null" : "'" + value.replaceAll("'", "''") + "'";
    }
}
