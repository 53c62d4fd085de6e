/*
 * Points the shared address-detail logic of AbstractAddressDetailHelper at tbldealeraddress, keyed
 * by tbldealeraddress.dealerid.
 */
package jisp.base.server;

public class DirectCustomerAddressHelper extends AbstractAddressDetailHelper {
	public DirectCustomerAddressHelper(IServerContext con) {
		super(con);
	}

	protected String getFieldAlias() {
		return "tbldealeraddress.dealerid";
	}

	protected String getTableName() {
		return "tbldealeraddress";
	}

}
