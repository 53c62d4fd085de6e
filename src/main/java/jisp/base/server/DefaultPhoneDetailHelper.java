package jisp.base.server;

/**
 * Phone detail helper configured with a table name and a field alias.
 * */
public class DefaultPhoneDetailHelper extends AbstractPhoneDetailHelper {
	
	// The name of the table
	private String m_strTableName;
	// The alias of the field
	private String m_strFieldAlias;

	public DefaultPhoneDetailHelper (IServerContext ctx, String strTableName, String strFieldAlias) {
		super (ctx);

		init (strTableName, strFieldAlias);
	}
	
	protected String getFieldAlias () {
		return m_strFieldAlias;
	}
	
	protected String getTableName () {
		return m_strTableName;
	}

	private void init (String strTableName, String strFieldAlias) {
		m_strTableName = strTableName;
		m_strFieldAlias = strFieldAlias;
	}
}
