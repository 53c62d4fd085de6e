/*
 * Maps tblerrorlog rows to ErrorLogInfo objects for the JISPTranHelper machinery. The select
 * column list and makeObject must agree on column order. Inserts assign a fresh integer key before
 * building the statement. Deletes combine the given keys with "or", and updates produce no
 * statements.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ErrorLogInfo;

public class ErrorLogHelper extends JISPTranHelper
{
    public ErrorLogHelper(IServerContext server)
    {
        super(server);
    }

    protected String getBaseSelectCondition()
    {
        return " from tblerrorlog";
    }

    protected String getBaseSelectParams()
    {
        return " tblerrorlog.errordesc,tblerrorlog.errorlogdate,tblerrorlog.errorlogid,tblerrorlog.programname";
    }

    protected Collection getDeleteSqls(Collection keys)
    {
        Collection coll = new Vector();
        // Keys are joined with "or", so one statement removes every listed row; the alias passed
        // is whatever getFieldAlias returns, here null.
        String condition = this.getWithCondition(keys,"or",this.getFieldAlias());
        coll.add(new StringBuffer("delete from tblerrorlog where ").append(condition).toString());
        return coll;
    }

    protected String getFieldAlias()
    {
        return null;
    }

    protected String getFirstJoinForBaseSelectSql()
    {
        return super.getFirstJoinForBaseSelectSql();
    }

    protected Collection getInsertSqls(Object data)
    {
        Collection coll = new Vector();
        String sqlTamp = null;
        ErrorLogInfo dataObj = (ErrorLogInfo)data;
        //insert single table
        dataObj.setErrorLogID(this.getNextIntPrimaryKey("tblerrorlog","errorlogid"));

        // The date column gets ConstantDate.DB_DATE rather than the object's own errorlogdate; the
        // values follow the order of the insert column list.
        sqlTamp = new StringBuffer("insert into tblerrorlog (  errordesc,errorlogdate,errorlogid,programname ) values (").append(this.str(dataObj.getErrorDescription())).append(", ").append(this.str(ConstantDate.DB_DATE)).append(", ").append(this.str(dataObj.getErrorLogID())).append(", ").append(this.str(dataObj.getProgrameName())).append(" )").toString();
        coll.add(sqlTamp);
        return coll;
    }

    protected Object getKey(Object obj)
    {
        return null;
    }

    protected Object getNewObject()
    {
        return new ErrorLogInfo();
    }

    protected Collection getUpdateSqls(Object data)
    {
        // An empty collection means that updating an error-log entry issues no SQL.
        Vector coll = new Vector();
        return coll;
    }

    protected Object makeObject(Object obj,Iterator data)
    {
        ErrorLogInfo dataObj = (ErrorLogInfo)obj;
        String tempStr = null;
        Number tempNum = null;
        // Values are read in the order of getBaseSelectParams: description, date, id, program
        // name. Reordering either side breaks these casts.
        tempStr = (String)data.next();
        dataObj.setErrorDescription(tempStr);
        Date tempDate = (Date)data.next();
        dataObj.setErrorLogDate(tempDate);
        tempNum = (Number)data.next();
        // A null id leaves the object's id as it was; otherwise the number is stored as a double,
        // so 42 becomes 42.0.
        if (tempNum != null)
        {
            dataObj.setErrorLogID(tempNum.doubleValue());
        }
        tempStr = null;
        tempStr = (String)data.next();
        dataObj.setProgrameName(tempStr);
        return dataObj;
    }
}
