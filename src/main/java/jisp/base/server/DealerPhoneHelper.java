package jisp.base.server;

/**
 * Phone numbers of the dealers (tbldealerphone), kept as details of the dealer.
 */
public class DealerPhoneHelper extends AbstractPhoneDetailHelper {

	public DealerPhoneHelper(IServerContext context) {
		super(context);
	}

	protected String getFieldAlias() {
		return "tbldealerphone.dealerid";
	}

	protected String getTableName() {
		return "tbldealerphone";
	}
}
