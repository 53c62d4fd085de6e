/*
 * Points the inherited phone-detail logic at table tblstaffphone, keyed by its staffid column.
 */
package jisp.base.server;

public class StaffPhoneDetailHelper extends AbstractPhoneDetailHelper {
	
	public StaffPhoneDetailHelper(IServerContext context) {
		super(context);
	}

	@Override
	protected String getTableName() {
		return "tblstaffphone";
	}
	
	@Override
	protected String getFieldAlias(){
		return "tblstaffphone.staffid"; 
	}

}
