package jisp.base.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The stored procedures that delete a dealer (DealerHelper.deleteDealer, also for merchants,
 * calls sp_jisp_base_deldealer) and a CSR (CSRHelper.deleteCSR calls sp_jisp_base_delcsr);
 * the schema script declares them as aliases of deleteDealer and deleteCSR. They work on the
 * caller's connection, so within the caller's transaction.
 */
public class DeleteDealerProcedure
{
    /** The tables whose rows name a dealer that is in use. */
    private static final String[] USES = {
        "select count(*) from tblcustomer where dealerid = ?",
        "select count(*) from tblcdinfo where dealerid = ?"
    };

    /** The deletes of the dealer's data, each with the dealer id as its one parameter; the dealer last. */
    private static final String[] DELETES = {
        "delete from tblaccount where acctid in (select acctid from tbldealer where dealerid = ?)",
        "delete from tbldealeraddress where dealerid = ?",
        "delete from tbldealerphone where dealerid = ?",
        "delete from tbldealerparameter where dealerid = ?",
        "delete from tbldealerloginrel where dealerid = ?",
        "delete from tbldealer where dealerid = ?"
    };

    /**
     * Deletes the dealer with its account, addresses, phones, parameters and logins, unless
     * a customer or a CD names it.
     *
     * @return the number of dealers deleted (0 if there was none with the id), -1 if the dealer is in use
     */
    public static int deleteDealer(Connection connection, String dealerID) throws SQLException
    {
        for (int i = 0; i < USES.length; i++)
        {
            if (count(connection, USES[i], dealerID) > 0)
            {
                return -1;
            }
        }
        return DeleteCustomerProcedure.deleteRows(connection, DELETES, dealerID);
    }

    /**
     * Deletes the CSR (a dealer of type S) as deleteDealer does.
     *
     * @return the number of CSRs deleted (0 if there was no CSR with the id), -1 if the CSR is in use
     */
    public static int deleteCSR(Connection connection, String csrID) throws SQLException
    {
        if (count(connection, "select count(*) from tbldealer where dealerid = ? and dealertype = 'S'", csrID) == 0)
        {
            return 0;
        }
        return deleteDealer(connection, csrID);
    }

    private static int count(Connection connection, String sql, String id) throws SQLException
    {
        PreparedStatement stmt = connection.prepareStatement(sql);
        try
        {
            stmt.setString(1, id);
            ResultSet rs = stmt.executeQuery();
            rs.next();
            return rs.getInt(1);
        }
        finally
        {
            stmt.close();
        }
    }
}
