/*
 * Console driver for transaction tests run through CheckBLHLPER, chosen by the first command-line
 * argument. The actions bltran and helpertran run a single test with the caller's arguments. The
 * actions testbltran and testhelpertran first read the system audit count, then run seven fixed
 * flag sets and read the count again, and pass only if it grew by exactly five. Each helper method
 * builds its own ContextProvider and CheckBLHLPER, so no state is shared between runs except what
 * the database keeps.
 */
package jisp.base.server;

public class BLHelperTest {

	/**
	 * Passes the whole argument array, action word at index 0 included, to doTest; exceptions are
	 * printed and swallowed, so one failed run does not stop the batch in main.
	 */
	protected void chkBLHelper(String[] args)
	{
		System.out.println();
		System.out.println("-------------------------------------------------");
		System.out.println(" Checking BLHelper Transaction with Sub BLHelper ");
		System.out.println("-------------------------------------------------");
		System.out.println();
		try
		{
			ContextProvider contextProvider = new ContextProvider();
			System.out.println("---Calling CheckBLHLPER---");
			CheckBLHLPER checkBLHLPER = new CheckBLHLPER(contextProvider.getTestAgentContext());
			checkBLHLPER.doTest(args);	
		}
		catch(Exception ex){
		    ex.printStackTrace();
		}
	}


	/**
	 * Same flow as chkBLHelper but calls doTestHelper, and it also catches and prints every
	 * exception instead of rethrowing it.
	 */
	protected void chkHelperTran(String[] args) {

		System.out.println();
		System.out.println("-------------------------------------------------");
		System.out.println("  Checking BLHelper Transaction with Sub Helper  ");
		System.out.println("-------------------------------------------------");
		System.out.println();

		try{
			ContextProvider contextProvider = new ContextProvider();
			CheckBLHLPER checkBLHLPER = new CheckBLHLPER(contextProvider.getTestAgentContext());
			checkBLHLPER.doTestHelper(args);	
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Yields the audit count reported by CheckBLHLPER, or -1 when creating the context or reading
	 * the count throws.
	 */
	protected int getSysAuditCount() {
		int count = -1;
		try
		{
			ContextProvider contextProvider = new ContextProvider();
			CheckBLHLPER checkBLHLPER = new CheckBLHLPER(contextProvider.getTestAgentContext());
			count = checkBLHLPER.getSysAuditCount();	
		}
		catch(Exception ex){
		    ex.printStackTrace();
		}
		return count;
	}

	public static void main(String[] args) {
		BLHelperTest blHelperTest = new BLHelperTest();
		// With no arguments, prints usage and exits with status 0.
		if (args.length < 1) {
			System.out.println(
				"Usage: BLHelperTest bltran/helpertran/testbltran/testhelpertran"
			);
			System.out.println("Example: BLHelperTest bltran/helpertran true true false ");
			System.out.println("Example: BLHelperTest testbltran/testhelpertran true");
			System.exit(0);
		} else {
			String action = args[0];

			if (action.equalsIgnoreCase("bltran")) {
				blHelperTest.chkBLHelper(args);
			} else if (action.equalsIgnoreCase("helpertran")) {
				blHelperTest.chkHelperTran(args);	
			} else if (action.equalsIgnoreCase("testbltran")) {

				// Seven runs follow, each with a fixed set of boolean flags after the action word,
				// bracketed by two audit-count reads.
				String[] argArray = {"testbltran", "true", "false"};

				int previous = blHelperTest.getSysAuditCount();
				System.out.println();
				blHelperTest.chkBLHelper(argArray);
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "true", "true"});
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "false", "true"});
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "false", "true", "true" , "true"});
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "true", "true", "true" , "true", "true" , "false"});
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "true", "false", "true" , "true"});
				System.out.println();
				blHelperTest.chkBLHelper(new String[] {"testbltran", "true", "true", "true" , "true", "true"});
				System.out.println();
				int temp = blHelperTest.getSysAuditCount();
				// Exactly five new audit rows are expected across the seven runs: for example,
				// previous 12 must become 17, and any other value reports failure.
				if (temp == previous+5) {
					System.out.println();
					System.out.println("Testing of BLHelper with SubBLHelper Transaction success");
					System.out.println();
				} else {
					System.out.println(" ** Testing of BLHelper with SubBLHelper Transaction failed ** ");
				}
			} else if (action.equalsIgnoreCase("testhelpertran")) {
				// Mirrors the testbltran batch through chkHelperTran, but on failure it also
				// prints the previous, actual and expected counts.
				String[] argArray = {"testhelpertran", "true", "false"};

				int previous = blHelperTest.getSysAuditCount();
				System.out.println();
				blHelperTest.chkHelperTran(argArray);
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testhelpertran", "true", "true"});
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testhelpertran", "false", "true"});
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testhelpertran", "false", "true", "true" , "true"});
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testhelpertran", "true", "true", "true" , "true", "true" , "false"});
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testhelpertran", "true", "false", "true" , "true"});
				System.out.println();
				blHelperTest.chkHelperTran(new String[] {"testbltran", "true", "true", "true" , "true", "true"});
				System.out.println();
				int temp = blHelperTest.getSysAuditCount();
				int expected = previous + 5;
				if (temp == expected) {
					System.out.println();
					System.out.println("Testing of BLHelper with SubHelper Transaction success");
					System.out.println();
				} else {
					System.out.println();
					System.out.println(" ** Testing of BLHelper with SubHelper Transaction failed ** ");
					System.out.println();
					System.out.println(new StringBuffer(" Previous Data: ").append(previous));
					System.out.println(new StringBuffer(" Actual Data: ").append(temp));
					System.out.println(new StringBuffer(" Expected Data: ").append(expected));
				}
			} else {
				System.out.println(
					"Usage: BLHelperTest bltran/helpertran {boolean value of transaction state} "
				);
				System.out.println("Example: BLHelperTest bltran/helpertran true true false ");
				System.out.println("Example: BLHelperTest testbltran/testhelpertran true");
			}
			// The exit status is 0 for every action, so a test's outcome shows only in the console
			// text.
			System.exit(0);			
		}
	}
}
