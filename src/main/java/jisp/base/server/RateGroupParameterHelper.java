/*
 * Supplies the table-specific SQL pieces that the JISPTranHelper base class combines for
 * tblrategroupparameter rows. Each row carries a parameter ID, a rate group ID and a value. Select
 * columns, insert values and makeObject all use the same order: parameterid, rategroupid, value.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.RateGroupParameterInfo;

public class RateGroupParameterHelper
extends JISPTranHelper {
    public RateGroupParameterHelper(IServerContext context) {
            super(context);
        }
    
    /**
     * The leading space lets this FROM clause be appended directly after the select column list.
     */
    protected String getBaseSelectCondition() {
            return " from tblrategroupparameter";
        }
    
    protected String getBaseSelectParams() {
            return " tblrategroupparameter.parameterid,tblrategroupparameter.rategroupid,tblrategroupparameter.value";
        }
    
    /**
     * Rows are matched on rategroupid, not parameterid, so every parameter row of each given rate
     * group is deleted in one statement whose ids are joined with "or".
     */
    protected Collection getDeleteSqls(Collection ids) {
            Collection statements = new Vector();
            String ids2 = ((DBHelper) this).getWithCondition(ids,
                                           "or",
                                           getFieldAlias());
            // Prepends the DELETE keyword and table name to the condition built by
            // getWithCondition.
            statements.add(new StringBuffer("delete from tblrategroupparameter where ").append(ids2).toString());
            return statements;
        }
    
    protected String getFieldAlias() {
            return "tblrategroupparameter.rategroupid";
        }
    
    protected String getFirstJoinForBaseSelectSql() {
            return super.getFirstJoinForBaseSelectSql();
        }
    
    protected Collection getInsertSqls(Object detailInfo) {
            Collection statements = new Vector();
            String part1 = null;
            RateGroupParameterInfo info = (RateGroupParameterInfo) detailInfo;
            // Each field is wrapped with str and appended in the same order as the column list;
            // reordering one without the other would put values in the wrong columns.
            part1 = new StringBuffer("insert into tblrategroupparameter (  parameterid,rategroupid,value ) values (").append(((DBHelper) this).str(info.getParameterId()))
                    .append(", ")
                    .append(((DBHelper) this).str(info.getRategroupId()))
                    .append(", ")
                    .append(((DBHelper) this).str(info.getValue()))
                    .append(" )")
                    .toString();
            statements.add(part1);
            return statements;
        }
    
    protected Object getKey(Object keyContainer) {
            return null;
        }
    
    protected Object getNewObject() {
            return new RateGroupParameterInfo();
        }
    
    protected Collection getUpdateSqls(Object detailInfo) {
            Vector statements = new Vector();
            String part1 = null;
            return statements;
        }
    
    protected Object makeObject(Object obj,
                                Iterator keys) {
            RateGroupParameterInfo info = (RateGroupParameterInfo) obj;
            String s;
            s = null;
            s = null;
            s = null;
            // The three values are consumed in the column order of getBaseSelectParams, and each
            // must be a String or the cast fails.
            info.setParameterId((String) keys.next());
            info.setRategroupId((String) keys.next());
            info.setValue((String) keys.next());
            return info;
        }
}
