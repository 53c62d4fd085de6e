/*
 * Maps tblparameter rows to ParameterInfo and builds the insert, update and delete SQL for the
 * JISPTranHelper base, with values written into the SQL text through str. Dealer and merchant
 * parameters share the table and differ only by the one-character parametertype. Both getAll
 * methods filter on that column, and isEntryExists uses it to keep names unique within a type. New
 * ids come from getNextPrimaryKey.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ParameterInfo;

/**
 * Helper of the parameters (tblparameter) that dealers and merchants are given values of.
 */
public class ParameterHelper extends JISPTranHelper {

	public ParameterHelper(IServerContext context) {
		super(context);
	}

	/**
	 * @return the parameters of the dealers
	 */
	public Collection getAllDealerParameters() {
		return getParametersOfType(ParameterInfo.DEALER_PARAMETER);
	}

	/**
	 * @return the parameters of the merchants
	 */
	public Collection getAllMerchantParameters() {
		return getParametersOfType(ParameterInfo.MERCHANT_PARAMETER);
	}

	private Collection getParametersOfType(char parameterType) {
		return getCollectionWithCondition(" tblparameter.parametertype = " + str(parameterType));
	}

	protected String getBaseSelectCondition() {
		return " from tblparameter";
	}

	protected String getBaseSelectParams() {
		return " tblparameter.parameterid,tblparameter.parametername,tblparameter.parametertype";
	}

	protected Collection getDeleteSqls(Collection parameterIds) {
		Collection sqls = new Vector();
		// One statement deletes all the given ids, joined with "or" on parameterid by
		// getWithCondition.
		sqls.add("delete from tblparameter where " + getWithCondition(parameterIds, "or", getFieldAlias()));
		return sqls;
	}

	protected String getFieldAlias() {
		return "tblparameter.parameterid";
	}

	protected Collection getInsertSqls(Object data) {
		Collection sqls = new Vector();
		ParameterInfo info = (ParameterInfo) data;
		// The generated id is written back into the caller's ParameterInfo before the SQL is
		// built, so after the insert the object carries its new key.
		info.setParameterId(getNextPrimaryKey("tblparameter", "parameterid", "P", 5));
		sqls.add(new StringBuffer("insert into tblparameter ( parameterid,parametername,parametertype ) values (")
				.append(str(info.getParameterId())).append(", ")
				.append(str(info.getParameterName())).append(", ")
				.append(str(info.getParameterType())).append(" )").toString());
		return sqls;
	}

	protected Object getKey(Object data) {
		return ((ParameterInfo) data).getParameterId();
	}

	protected Object getNewObject() {
		return new ParameterInfo();
	}

	protected Collection getUpdateSqls(Object data) {
		Collection sqls = new Vector();
		ParameterInfo info = (ParameterInfo) data;
		sqls.add(new StringBuffer("update tblparameter set parametername = ").append(str(info.getParameterName()))
				.append(", parametertype = ").append(str(info.getParameterType()))
				.append(" where parameterid = ").append(str(info.getParameterId())).toString());
		return sqls;
	}

	/**
	 * @return true if another parameter of the same type has the name
	 */
	public boolean isEntryExists(Object data) {
		ParameterInfo info = (ParameterInfo) data;
		StringBuffer condition = new StringBuffer(" tblparameter.parametername = ").append(str(info.getParameterName()))
				.append(" and tblparameter.parametertype = ").append(str(info.getParameterType()));
		// A null id means a new parameter, so any row with that name and type counts as a
		// duplicate. With an id, the parameter's own row is excluded, so saving it with its name
		// unchanged is not reported as a duplicate.
		if (info.getParameterId() != null) {
			condition.append(" and tblparameter.parameterid != ").append(str(info.getParameterId()));
		}
		return !getCollectionWithCondition(condition.toString()).isEmpty();
	}

	protected Object makeObject(Object data, Iterator values) {
		ParameterInfo info = (ParameterInfo) data;
		info.setParameterId((String) values.next());
		info.setParameterName((String) values.next());
		String parameterType = (String) values.next();
		// Only the first character of the stored type is kept. A null or empty value leaves the
		// type that the new ParameterInfo already had.
		if (parameterType != null && parameterType.length() > 0) {
			info.setParameterType(parameterType.charAt(0));
		}
		return info;
	}
}
