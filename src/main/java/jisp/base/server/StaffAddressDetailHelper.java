/*
 * Points the shared address-detail logic of AbstractAddressDetailHelper at the tblstaffaddress
 * table, keyed on its staffid column.
 */
package jisp.base.server;

public class StaffAddressDetailHelper extends AbstractAddressDetailHelper {

	public StaffAddressDetailHelper(IServerContext poServerContext) {
		super(poServerContext);
	}

	protected String getFieldAlias() {
		return "tblstaffaddress.staffid";
	}

	protected String getTableName() {
		return "tblstaffaddress";
	}

}
