/*
 * Maps the tblcustomeraccess table, which pairs a customer id with an access policy id, onto
 * CustomerAccessInfo for the JISPTranHelper base class. The base class joins the select params and
 * condition into queries and hands each row to makeObject. The insert, update and delete builders
 * each return a collection holding one SQL string. getKey and getFieldAlias both identify rows by
 * custid, and update and delete select their rows by that column alone.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.CustomerAccessInfo;

public class CustomerAccessHelper extends JISPTranHelper {

    public CustomerAccessHelper(IServerContext aContext) {
        super(aContext);
    }


    protected String getBaseSelectCondition() {
        String querystring  =  " from tblcustomeraccess";
        return querystring;
    }

    /**
     * Method to get the fields to be selected for getting data by where clause
     */
    protected String getBaseSelectParams() {
        // Column order here must match the order in which makeObject reads values: access policy
        // id first, then customer id.
        String querystring = " tblcustomeraccess.accesspolicyid," +
                               "tblcustomeraccess.custid".replace(',', ' ');
        return querystring;
    }

    protected java.util.Collection getDeleteSqls(Object aDataObject) {
        Collection coll = new java.util.Vector();
        CustomerAccessInfo customeraccess = (CustomerAccessInfo) aDataObject;
        String              querystring = null;

        // Deletes by customer id only, so every access row for that customer is removed by this
        // one statement.
        querystring  =  "DELETE FROM "
                    + "tblcustomeraccess " + " WHERE ( "
                    + " custid" + " = " + str(customeraccess.getCustId()) + ") ";
        coll.add(querystring);

        return coll;
    }

    protected String getFieldAlias() {
        return "tblcustomeraccess.custid";
    }


    protected String getFirstJoinForBaseSelectSql() {
        return super.getFirstJoinForBaseSelectSql();
    }


    protected java.util.Collection getInsertSqls(Object aDataObject) {
        Collection coll = new java.util.Vector();
        CustomerAccessInfo customeraccess = (CustomerAccessInfo) aDataObject;
        String              querystring = null;


            // The column list and the values list must stay in the same order: policy id, then
            // customer id.
            querystring = "insert into tblcustomeraccess (  "
            + "accesspolicyid" + ","
            + "custid" + " "
            + ") values ("
                + str(customeraccess.getAccessPolicyId()) + ", "
                + str(customeraccess.getCustId()) + " )";
            coll.add(querystring);

        return coll;
    }


    protected Object getKey(Object aDataObject) {
        CustomerAccessInfo t1 = (CustomerAccessInfo) aDataObject;
        return t1.getCustId();
    }


    protected Object getNewObject() {
        return new CustomerAccessInfo();
    }


    protected java.util.Collection getUpdateSqls(Object aDataObject) {
        Collection coll = new java.util.Vector();
        CustomerAccessInfo _customeraccess= (CustomerAccessInfo) aDataObject;
        String              querystring = null;


            // Only the policy id is changed; custid serves as the row selector and is not
            // rewritten.
            querystring  =  "update  tblcustomeraccess "
                    + " set     "

                + "accesspolicyid" + " = " + str(_customeraccess.getAccessPolicyId()) + " "
                + " WHERE ("
                + "  custid" + " = " + str(_customeraccess.getCustId()) + ") ";

            coll.add(querystring);
        return coll;
    }

    protected Object makeObject(Object aObject, Iterator aResultSet) {
        CustomerAccessInfo co = (CustomerAccessInfo) aObject;

         // The iterator yields one row's columns in select order, so these two next() calls must
         // follow getBaseSelectParams exactly.
         co.setAccessPolicyId((String) aResultSet.next());
         co.setCustId((String) aResultSet.next());
        return co;
    }
}
