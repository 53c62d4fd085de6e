/*
 * Maps rows of the customer-to-service relation table to CustomerServiceRelationInfo beans. The
 * protected overrides hand JISPTranHelper the pieces it needs: the selected columns, the from
 * clause, the word placed before the first condition, a fresh bean, the row-to-bean mapping and
 * the insert statement. The two public finders select relations either by a collection of customer
 * ids or by a collection of service ids.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomerServiceRelationInfo;

/**
 * Reads the relations of customers to services (tblcustomerservicerel).
 */
public class CustomerServiceHelper extends JISPTranHelper
{
    public CustomerServiceHelper(IServerContext serverContext)
    {
        super(serverContext);
    }

    /**
     * @param custIDs Collection of customer ids
     * @return Collection of CustomerServiceRelationInfo
     */
    public Collection getCollectionByCustId(Collection custIDs)
    {
        // Passes the ids, the joiner "or" and the custid column to getWithCondition. A customer
        // tied to several services therefore comes back as several beans, one per relation row.
        return getCollectionWithCondition(getWithCondition(custIDs, "or", "tblcustomerservicerel.custid"));
    }

    /**
     * @param serviceIDs Collection of service ids
     * @return Collection of CustomerServiceRelationInfo
     */
    public Collection getCollectionByServiceId(Collection serviceIDs)
    {
        return getCollectionWithCondition(getWithCondition(serviceIDs, "or", "tblcustomerservicerel.serviceid"));
    }

    protected String getBaseSelectParams()
    {
        return " tblcustomerservicerel.custid, tblcustomerservicerel.serviceid ";
    }

    protected String getBaseSelectCondition()
    {
        return " from tblcustomerservicerel ";
    }

    protected String getFirstJoinForBaseSelectSql()
    {
        return " where ";
    }

    /**
     * @return the insert of the relation of a customer to a service
     */
    protected Collection getInsertSqls(Object data)
    {
        CustomerServiceRelationInfo relation = (CustomerServiceRelationInfo) data;
        Collection sqls = new Vector();
        // Builds a single insert with both ids passed through str. Nothing here checks whether the
        // same relation already exists.
        sqls.add(new StringBuffer("insert into tblcustomerservicerel (custid, serviceid) values (")
            .append(str(relation.getCustID())).append(", ").append(str(relation.getServiceID())).append(")").toString());
        return sqls;
    }

    protected Object getNewObject()
    {
        return new CustomerServiceRelationInfo();
    }

    protected Object makeObject(Object data, Iterator values)
    {
        CustomerServiceRelationInfo relation = (CustomerServiceRelationInfo) data;
        // Reads custid and then serviceid, the order of the columns in getBaseSelectParams.
        // Reordering either side would swap the two ids in every bean.
        relation.setCustID((String) values.next());
        relation.setServiceID((String) values.next());
        return relation;
    }
}
