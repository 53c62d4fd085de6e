package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.ColumnValueInfo;
import jisp.base.SearchCriteriaInfo;

/**
 * Master helper of JISP that works in a server context.
 */
public class JISPMasterTranHelper extends MasterTranHelper
{
    public JISPMasterTranHelper(IServerContext context)
    {
        super(context);
    }

    /**
     * @return the SQL condition of the search criteria (SearchCriteriaInfo), joined by their operators
     */
    protected String createSearchCondition(Collection searchCriteria)
    {
        StringBuffer sql = new StringBuffer();
        if (searchCriteria != null)
        {
            for (Iterator it = searchCriteria.iterator(); it.hasNext();)
            {
                SearchCriteriaInfo s = (SearchCriteriaInfo) it.next();
                if (sql.length() > 0)
                {
                    sql.append(" ").append(s.getJoinOperator());
                }
                sql.append(" ").append(s.getColumnName()).append(" ").append(s.getCondition())
                    .append(" ").append(toSql(s.getColumnValue()));
            }
        }
        return sql.toString().trim();
    }

    /**
     * @return the SQL of a plain value, or of a range "value1 and value2"
     */
    private String toSql(Object value)
    {
        if (value instanceof ColumnValueInfo)
        {
            ColumnValueInfo range = (ColumnValueInfo) value;
            if (range.getValue1() == null)
            {
                return "";
            }
            if (range.getValue2() == null)
            {
                return toSql(range.getValue1());
            }
            return toSql(range.getValue1()) + " and " + toSql(range.getValue2());
        }
        return makeString(value);
    }
}
