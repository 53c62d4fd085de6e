package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DealerLoginInfo;

/**
 * Database access for the dealer login records.
 *
 */
public class DealerLoginHelper extends JISPTranHelper {

	/**
	 * Constructor.
	 */
	public DealerLoginHelper(IServerContext aDBContext) {
		super(aDBContext);
	}

	/**
	 * This method is responsible to check Duplicate Login Name
	 * @param loginName the login name to check
	 * @return true if the login name is already in use
	 */
	public boolean checkDuplicateLoginName(String loginName) {
		boolean result = false;
		// A null login name returns false without querying.
		if (loginName != null) {
			int count = 0;
			StringBuffer buf = new StringBuffer();
			buf.append("tbldealerloginrel.loginname").append("=");
			buf.append(str(loginName));
			String condition = buf.toString();
			buf = new StringBuffer();
			buf.append(" select count(*) from ").append("tbldealerloginrel");
			buf.append(" where ").append(condition);
			Vector accountVector = fireSqlQuery(buf.toString());
			// An empty result or empty row counts as zero, so the name is treated as unused.
			if (accountVector != null && !accountVector.isEmpty()) {
				Vector rec = (Vector) accountVector.elementAt(0);
				if (rec != null && !rec.isEmpty()) {
					count = ((Number)rec.elementAt(0)).intValue();
				}
			}
			if (count > 0) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * This method is responsible to delete the dealer login
	 */
	public int deleteDealerLogin(Collection loginNames) {
		// The given login names are joined with "or". The rows deleted are returned as counted by
		// fireUpdate.
		String sqlCondition = getWithCondition(loginNames, " or ", "tbldealerloginrel.loginname");
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbldealerloginrel");
		sql.append(" where ").append(sqlCondition);
		int intNumRow = fireUpdate(sql.toString());
		return intNumRow;
	}

	/**
	 * This method is responsible to obtain from Base Select Condition
	 */
	protected String getBaseSelectCondition() {
		StringBuffer sql = new StringBuffer();
		sql.append(" from ").append("tbldealerloginrel");
		return sql.toString();
	}

	/**
	 * This method is responsible to obtain from Base Select Param
	 */
	protected String getBaseSelectParams() {
		StringBuffer sql = new StringBuffer();
		// The column order must match the reads in makeObject: dealerid, encryptiontype,
		// loginname, password, logintype.
		sql.append(" ").append("tbldealerloginrel").append(".").append("dealerid").append(",");
		sql.append("tbldealerloginrel").append(".").append("encryptiontype").append(",");
		sql.append("tbldealerloginrel").append(".").append("loginname").append(",");
		sql.append("tbldealerloginrel").append(".").append("password").append(",");
		sql.append("tbldealerloginrel").append(".").append("logintype").append("");
		return sql.toString();

	}

	/**
	 * This method is responsible to get the login records with the given login name
	 */
	public Collection getCollectionByLoginName(String loginName) {
		StringBuffer sql = new StringBuffer();
		sql.append(" tbldealerloginrel").append(".").append("loginname").append("=");
		sql.append(str(loginName));
		String condition = sql.toString();
		return getCollectionWithCondition(condition);
	}

	/**
	 * This method is responsible to get delete from dealer all (could be one) login info selected.
	 */
	protected Collection getDeleteSqls(Collection userSelectedLoginNames) {
		Collection results = new Vector();
		String sqlCondition = getWithCondition(userSelectedLoginNames, "or", "tbldealerloginrel.loginname");
		StringBuffer buf = new StringBuffer();
		buf.append("delete from ").append("tbldealerloginrel").append(" where ").append(sqlCondition);
		results.add(buf.toString());
		return results;
	}

	/**
	 * This method is responsible to obtain from field alias
	 */
	protected String getFieldAlias() {
		// This names the dealerid column, while getKey and the delete methods use loginname.
		return "tbldealerloginrel" + "."+ "dealerid";
	}

	/**
	 * This method is responsible to get first join for base select
	 */
	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql();
	}

	/**
	 * This method is responsible for getting array of insert sqls
	 */
	protected Collection getInsertSqls(Object obj) {
		Collection results = new Vector();
		StringBuffer buf = null;

		DealerLoginInfo info = (DealerLoginInfo) obj;

		buf = new StringBuffer();
		buf.append("insert into ").append("tbldealerloginrel").append(" (");
		buf.append("  ").append("dealerid").append(",");
		buf.append("encryptiontype").append(",");
		buf.append("loginname").append(",");
		buf.append("password").append(",");
		buf.append("logintype");
		buf.append(" ) values (");
		// The values must stay in the same order as the column list above.
		buf.append(str(info.getDealerID())).append(", ");
		buf.append(str(info.getEncryptionType())).append(", ");
		buf.append(str(info.getLoginName())).append(", " );
		buf.append(str(info.getPassword())).append(" , ");
		buf.append(str(info.getLoginType()));
		buf.append(" )");
		results.add(buf.toString());
		return results;
	}

	/**
	 * Rows are keyed by login name, the same column that the delete methods match on.
	 */
	protected Object getKey(Object obj) {
		DealerLoginInfo info = (DealerLoginInfo) obj;
		return info.getLoginName();
	}

	protected Object getNewObject() {
		return new DealerLoginInfo();
	}

	/**
	 * This method is responsible for getting array of update sqls
	 */
	protected Collection getUpdateSqls(Object obj) {
		Vector results = new Vector();
		StringBuffer buf = null;
		return results;
	}

	/**
	 * This method is responsible to build the dealer login info from a result row
	 */
	protected Object makeObject(Object obj, Iterator rs) {
		String str = null;
		Number num = null;
		DealerLoginInfo info = (DealerLoginInfo) obj;
		info.setDealerID((String) rs.next());
		// The encryption type is read as a number, and null leaves the default.
		num = ((Number)rs.next());
		if (num != null) {
			info.setEncryptionType(num.intValue());
		}
		info.setLoginName((String) rs.next());
		info.setPassword((String) rs.next());
		info.setLoginType((String) rs.next());
		return info;
	}

	/**
	 * This method is responsible to update the dealer login info
	 */
	public int updateDealerLogin(String loginname, String dealerId, String password) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" update ").append("tbldealerloginrel");
		buffer.append(" set ").append("password").append(" = ").append(str(password));
		buffer.append(" where ").append("loginname").append("=").append(str(loginname));
		// The password changes only where both the login name and the dealer id match. The number
		// of rows changed is returned.
		buffer.append(" and ").append("dealerid").append("=").append(str(dealerId));
		return fireUpdate(buffer.toString());
	}
}
