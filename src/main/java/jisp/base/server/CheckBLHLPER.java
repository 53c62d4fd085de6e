/*
 * Test harness that runs nested database transactions driven by string arguments. parseArgs turns
 * every argument after the first into a boolean flag. doTest opens a transaction, runs
 * TestBLHelper with the flags and ends with the last flag, while doTestHelper nests one insert per
 * flag inside an outer transaction. beginTransaction and endTransaction wrap the base versions
 * with printTransactionLevel calls before and after. On an exception both test methods end with
 * false, and both stop the logger last.
 */
package jisp.base.server;

import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.BLHelper;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.IReader;
import eleclipse.util.db.ReaderFactoryProvider;

class CheckBLHLPER extends BLHelper
{

    private boolean bEndTrans = true;

    /**
     * constructor
     */
    public CheckBLHLPER()
    {
        super();
        // Takes the billing reader from the factory named by the "BillingServer" property; the
        // IDBContext constructor sets none, yet doTestHelper and getSysAuditCount use
        // getBillingReader().
        setBillingReader(ReaderFactoryProvider.getReaderFactoryFromProperty("BillingServer").getBillingReader());
    }

    /* constructor
     */
    public CheckBLHLPER(IDBContext dbContext)
    {
        super(dbContext);
    }

    /* beginTransaction
     *
     *@return void
     */
    public void beginTransaction()
    {
        printTransactionLevel("PRE BEGIN");
        super.beginTransaction();
        printTransactionLevel("POSTBEGIN");
    }

    /* doTest
     *
     *@param String[] printlns
     *@return void
     */
    public void doTest(String[] printlns)
    {

        // The first argument is skipped, so {"x","true","false"} gives the flags {true,false}.
        boolean[] flags = parseArgs(printlns, 1);

        try
        {

            // With no flags nothing runs and only the logger is stopped.
            if (flags.length > 0)
            {
                beginTransaction();

                System.out.println("---Calling TestBLHelper---");
                TestBLHelper tblh = new TestBLHelper(getDBContext());
                tblh.doTest(flags);

                // The last flag decides how the outer transaction ends.
                endTransaction(flags[flags.length - 1]);
                System.out.println("Transaction ended with " + flags[flags.length - 1]);
            }
        } catch (Exception e)
        {
            System.out.println("EXCEPTION (Transaction will be rolled back): ");
            e.printStackTrace();
            // Ends with false after an exception, whatever the flags were.
            endTransaction(false);
        }

        getLogger().stopLogging();
    }

    /* doTestHelper
     *
     *@param String[] values
     *@return void
     */
    public void doTestHelper(String[] values)
    {

        boolean[] flags = parseArgs(values, 1);

        try
        {
            if (flags.length > 0)
            {
                AbstractDataObjectHelper ih = new TestDOHelper((IReader) getBillingReader());

                beginTransaction();
                // Each flag except the last gets its own inner transaction around one insert, so
                // flags {true,false,true} run two inserts ended with true and false, then the
                // outer transaction ends with true.
                for (int i = 0; i < flags.length - 1; i++)
                {
                    beginTransaction();
                    ih.insert(new Object());
                    endTransaction(flags[i]);
                }
                endTransaction(flags[flags.length - 1]);

                System.out.println("Transaction ended with " + flags[flags.length - 1]);
            }
        } catch (Exception e)
        {
            System.out.println("EXCEPTION (Transaction will be rolled back): ");
            e.printStackTrace();
            endTransaction(false);

        }

        getLogger().stopLogging();
    }

    /* endTransaction
     *
     *@param boolean bool
     *@return void
     */
    public void endTransaction(boolean bool)
    {
        printTransactionLevel("PRE END  ");
        super.endTransaction(bool);
        printTransactionLevel("POSTEND  ");
    }

    /* getSysAuditCount
     *
     *@return int
     */
    public int getSysAuditCount()
    {
        // Builds a new TestDOHelper on the billing reader only to read the count.
        TestDOHelper ih = new TestDOHelper((IReader) getBillingReader());

        return ih.getSysAuditCount();
    }

    /* parseArgs
     *
     *@param String[] args
     *@param int idx
     *@return boolean[]
     */
    private boolean[] parseArgs(String[] args, int idx)
    {
        boolean[] retStrArray = new boolean[0];

        if (args != null)
        {
            int len = args.length - idx;
            retStrArray = new boolean[len];

            // With idx 1, len is args.length - 1 and i runs from 1 to len inclusive, so j fills
            // every slot of the result.
            for (int i = idx, j = 0; i <= len; i++, j++)
            {
                // Boolean.valueOf returns true only for "true" in any letter case; any other
                // string becomes false.
                retStrArray[j] = Boolean.valueOf(args[i]).booleanValue();
                System.out.println("ARGUMENT : " + i + ": " + retStrArray[j] + " for string '" + args[i] + "'");
            }

            return retStrArray;
        } else
        {
            return retStrArray;
        }
    }

    private void printTransactionLevel(String prompt)
    {
    }
}
