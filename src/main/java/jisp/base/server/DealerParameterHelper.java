/*
 * Reads and writes the parameter values of dealers as DealerParameterInfo beans, one row per
 * dealer and parameter. Lookups by dealer go through getCollectionByID on the dealerid field
 * alias. A second finder narrows one dealer's rows to a set of parameter ids. Deletes take dealer
 * ids and remove all of a dealer's values at once, while inserts add one row per bean.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DealerParameterInfo;

/**
 * Helper of the parameter values of the dealers (tbldealerparameter), kept by dealer id.
 */
public class DealerParameterHelper extends JISPTranHelper {

	public DealerParameterHelper(IServerContext context) {
		super(context);
	}

	/**
	 * @return the parameter values of the dealers
	 */
	public Collection getCollectionByDealerId(Collection dealerIds) {
		// Depends on getFieldAlias returning the dealerid column, so changing that alias changes
		// what these ids are matched against.
		return getCollectionByID(dealerIds);
	}

	/**
	 * @return the values of the dealer for the parameters given
	 */
	public Collection getCollectionByDealerParameterID(String dealerId, Collection parameterIds) {
		// The dealer match and the parameter-id match must both hold, joined by "and". The
		// parameter ids are passed to getWithCondition with "or".
		return getCollectionWithCondition(" tbldealerparameter.dealerid = " + str(dealerId) + " and "
				+ getWithCondition(parameterIds, "or", "tbldealerparameter.parameterid"));
	}

	protected String getBaseSelectCondition() {
		return " from tbldealerparameter";
	}

	protected String getBaseSelectParams() {
		return " tbldealerparameter.dealerid,tbldealerparameter.parameterid,tbldealerparameter.value";
	}

	/**
	 * Deletes all parameter values of the dealers.
	 */
	protected Collection getDeleteSqls(Collection dealerIds) {
		Collection sqls = new Vector();
		// Takes a collection of dealer ids, not beans, and removes every parameter row of each
		// listed dealer in one statement.
		sqls.add("delete from tbldealerparameter where " + getWithCondition(dealerIds, "or", getFieldAlias()));
		return sqls;
	}

	protected String getFieldAlias() {
		return "tbldealerparameter.dealerid";
	}

	protected Collection getInsertSqls(Object data) {
		Collection sqls = new Vector();
		DealerParameterInfo info = (DealerParameterInfo) data;
		sqls.add(new StringBuffer("insert into tbldealerparameter ( dealerid,parameterid,value ) values (")
				.append(str(info.getDealerId())).append(", ")
				.append(str(info.getParameterId())).append(", ")
				.append(str(info.getValue())).append(" )").toString());
		return sqls;
	}

	protected Object getNewObject() {
		return new DealerParameterInfo();
	}

	protected Object makeObject(Object data, Iterator values) {
		DealerParameterInfo info = (DealerParameterInfo) data;
		// Reads dealerid, parameterid and value in the order getBaseSelectParams lists them.
		info.setDealerId((String) values.next());
		info.setParameterId((String) values.next());
		info.setValue((String) values.next());
		return info;
	}
}
