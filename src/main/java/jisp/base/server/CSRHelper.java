/*
 * Builds the SQL for CSR records, which are dealer rows of type 'S' joined to their account.
 * deleteCSR logs, runs and returns the integer result of a delete stored-procedure call.
 * getActiveCSRViews adds an active = 'Y' condition to the inherited view query.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.CSRViewInfo;
import jisp.base.DeleteCSRException;

public class CSRHelper extends DealerHelper {

	//Interface methods

	public int deleteCSR(String csrId) throws DeleteCSRException {
                
		StringBuffer sql = new StringBuffer();

		// Produces a JDBC escape call of the form {CALL procedure (id)}, with the id passed
		// through str before it is put into the text.
		sql.append("{CALL ")
			.append(getDeleteCSRStoredProcedure())
			.append(" (")
			.append(str(csrId))
			.append(")}");

		System.out.println("\n-- CSRHelper : Firing SP " + sql.toString());
                
		int returnValue = fireStoredProcedureInt(sql.toString());
                
		System.out.println("-- CSRHelper : Return value from SP " + 
				returnValue);

		return returnValue;
	}

	public Collection getActiveCSRViews() {
		Collection ret = null;
		StringBuffer buf = new StringBuffer();
                buf.append(" tbldealer.active = ").append(str('Y'));

		// Only dealers flagged 'Y' are returned, and the cast expects the inherited method to
		// yield a Collection.
		ret = (Collection)getViewCollectionWithCondition(buf.toString());
		
		return ret;
	}

	//Protected

	protected String getBaseSelectCondition() {
		StringBuffer buf = new StringBuffer();
		// Leaves out dealer id Z000000000, keeps only rows of this helper's dealer type, and joins
		// each dealer to its account on acctid.
		buf.append(" from tblaccount, tbldealer where tbldealer.dealerid != ")
			.append(str("Z000000000"))
			.append(" and tbldealer.dealertype = ")
			.append(str(getDealerType()))
			.append(" and tblaccount.acctid = tbldealer.acctid");
		return buf.toString();
	}

	protected char getDealerType() {
		return 'S';
	}

	protected String getDeleteCSRStoredProcedure() {
		return "sp_jisp_base_delcsr";
	}

	protected Object getNewViewObject() {
		return new CSRViewInfo();
	}

	protected String getViewBaseSelectParams() {
		return " tbldealer.dealerid,tbldealer.lastname,tbldealer.firstname,tbldealer.active";
	}

	protected Object makeViewObject(Object obj, Iterator i) {

		CSRViewInfo viewObj;

		//Preset the string (columns are read in this order)
		String selectParams = " tbldealer.dealerid,tbldealer.lastname,tbldealer.firstname,tbldealer.active";

		viewObj = (CSRViewInfo)obj;
                
		// Values must be read in the column order of getViewBaseSelectParams: dealerid, lastname,
		// firstname, active.
		viewObj.setCSRId((String)i.next());          //01   tbldealer.dealerid
		viewObj.setLastName((String)i.next());       //02   tbldealer.lastname
		viewObj.setFirstName((String)i.next());      //03   tbldealer.firstname
		// Only the first character of the active value is kept, so "Y" gives 'Y', and an empty
		// string throws StringIndexOutOfBoundsException.
		viewObj.setActive((((String)i.next()).charAt(0))); //04   tbldealer.active

		return viewObj;
	}

	//Constructor

	public CSRHelper(IServerContext context) {
		super(context);
	}

}
