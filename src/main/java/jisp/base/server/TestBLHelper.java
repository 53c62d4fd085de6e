/*
 * Opens an outer transaction, runs TestBL1Helper's inner transactions inside it, then ends the
 * outer one with the last commit flag. This lets nested commit and rollback behaviour be observed.
 * commit needs at least one entry, because commit[length-1] is read.
 */
package jisp.base.server;

import eleclipse.util.db.BLHelper;
import eleclipse.util.db.IDBContext;

class TestBLHelper extends BLHelper{
	public TestBLHelper(IDBContext context)
	{
		super(context);		
	}
	
	public void doTest(boolean commit[])
	{
		System.out.println("---Calling TestBL1Helper---");
		TestBL1Helper helper = new TestBL1Helper(getDBContext());
		beginTransaction();
		helper.doTest(commit);
		endTransaction(commit[commit.length-1]);
	}
}
