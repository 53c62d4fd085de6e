package jisp.base.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The stored procedure that deletes a customer (CustomerHelper.deleteCustomer calls
 * it as sp_jisp_base_delcust; the schema script declares it as an alias of
 * deleteCustomer): the customer's row and every row that holds his data, on the
 * caller's connection, so within the caller's transaction.
 */
public class DeleteCustomerProcedure
{
    /** The deletes of the customer's data, each with the customer id as its one parameter; the customer last. */
    private static final String[] DELETES = {
        "delete from tblvacation where emailid in (select emailid from tblcustomeremailrelation where custid = ?)",
        "delete from tblcusthours where username in (select username from tblcustomer where custid = ?)",
        "delete from tblcustaddress where custid = ?",
        "delete from tblcustphone where custid = ?",
        "delete from tblcustomerservicerel where custid = ?",
        "delete from tblcustomeraccess where custid = ?",
        "delete from tblcustomerparameter where custid = ?",
        "delete from tblcustomerstatuslog where custid = ?",
        "delete from tblcustomeraudit where custid = ?",
        "delete from tblcustomeremailrelation where custid = ?",
        "delete from tblcustrate where custid = ?",
        "delete from tblclog where custid = ?",
        "delete from tblcustomer where custid = ?"
    };

    /**
     * Deletes the customer with all his data.
     *
     * @return the number of customers deleted (0 if there was none with the id)
     */
    public static int deleteCustomer(Connection connection, String custID) throws SQLException
    {
        return deleteRows(connection, DELETES, custID);
    }

    /**
     * Runs the deletes, each with the id as its one parameter.
     *
     * @return the number of rows the last delete removed
     */
    static int deleteRows(Connection connection, String[] deletes, String id) throws SQLException
    {
        int deleted = 0;
        for (int i = 0; i < deletes.length; i++)
        {
            PreparedStatement stmt = connection.prepareStatement(deletes[i]);
            try
            {
                stmt.setString(1, id);
                deleted = stmt.executeUpdate();
            }
            finally
            {
                stmt.close();
            }
        }
        return deleted;
    }
}
