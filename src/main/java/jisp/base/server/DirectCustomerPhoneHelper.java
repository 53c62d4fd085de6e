/*
 * Points the shared phone-detail logic of AbstractPhoneDetailHelper at the tbldealerphone table,
 * keyed by tbldealerphone.dealerid.
 */
package jisp.base.server;

public class DirectCustomerPhoneHelper extends AbstractPhoneDetailHelper {

	public DirectCustomerPhoneHelper(IServerContext context) {
		super(context);
	}

	protected String getFieldAlias() {
		return "tbldealerphone.dealerid";
	}

	protected String getTableName() {
		return "tbldealerphone";
	}
}
