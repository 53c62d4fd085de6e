/*
 * Runs a series of inner transactions on the billing reader, each inserting one test audit row
 * through TestDOHelper and then committing or rolling back according to its flag.
 */
package jisp.base.server;

import eleclipse.util.db.BLHelper;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.IReader;

class TestBL1Helper extends BLHelper{
	public TestBL1Helper(IDBContext context)
	{
		super(context);		
	}
	
	public void doTest(boolean commit[])
	{
		TestDOHelper helper = new TestDOHelper((IReader) getBillingReader());
		// Uses every flag except the last, which TestBLHelper keeps for the outer transaction. For
		// {true,false,true}, two inner transactions run: the first commits and the second rolls
		// back.
		for(int i=0;i<(commit.length)-1;i++)
		{
			beginTransaction();
			helper.insert(new Object());
			endTransaction(commit[i]);
		}
	}
}
