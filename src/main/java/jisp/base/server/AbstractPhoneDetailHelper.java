package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.IPhoneInfo;
import jisp.base.MultiplePhoneInfo;
import jisp.base.PhoneInfo;

public abstract class AbstractPhoneDetailHelper extends JISPDetailTranHelper
{
	/**
	 * Constructor for AbstractPhoneDetailHelper.
	 * @param context
	 */
	public AbstractPhoneDetailHelper(IServerContext context)
	{
		super(context);
	}

	/**
	 * Method getBaseSelectCondition.
	 * @return String
	 * @see eleclipse.util.db.AbstractDetailDataObjectHelper#getBaseSelectCondition()
	 */
	protected String getBaseSelectCondition()
	{
	
		StringBuffer selectCondition = new StringBuffer(" from ").append(getTableName());
		return selectCondition.toString();
	}

	/**
	 * This method returns the Params to be selected while
	 * getting All the data related to the entered table.
	 * @return String   The string which will have the columns which are to
	 *                  be selected for this table.
	 * @see eleclipse.util.db.AbstractDetailDataObjectHelper#getBaseSelectParams()
	 */
	protected String getBaseSelectParams()
	{
		StringBuffer selectParam = new StringBuffer(" ");
		selectParam.append(getFieldAlias()).append(", phonetypeid, ")
			.append(" phnumber ");
		return selectParam.toString();
	}

	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#getDeleteSqls(Collection)
	 */
	protected Collection getDeleteSqls(Collection ids)
	{
		String tableName = getTableName();

		StringBuffer deleteSql = new StringBuffer(" delete from ").append(tableName).append(" where ");

		deleteSql.append(getWithCondition(ids, " or ", getFieldAlias()));

		Vector sqls = new Vector();
		sqls.add(deleteSql.toString());

		Collection tmpColl = super.getDeleteSqls(ids);
		if (tmpColl != null)
		{
			sqls.addAll(tmpColl);
		}
		return sqls;
	}

	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#getDetail(Object)
	 */
	public Collection getDetail(Object object)
	{
		Vector detail = null;
		IPhoneInfo phoneInfo = getPhoneInfo(object);
		if (phoneInfo != null)
		{
			detail = phoneInfo.getPhoneInfo().getPhoneInfo();
		}
		return detail;
	}

	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#getInsertSqls(Object, Object)
	 */
	protected Collection getInsertSqls(Object primaryId, Object detailItem)
	{
		Collection insertSqls = new Vector();

		String id = (String) primaryId;

		PhoneInfo phoneInfo = (PhoneInfo) detailItem;
		StringBuffer insertSql =
			new StringBuffer("insert into ")
				.append(getTableName())
				.append("( ")
				.append(getFieldAlias())
				.append(" ,phonetypeid,phnumber ) values (")
				.append(str(id))
				.append(",")
				.append(str(phoneInfo.getPhoneType()))
				.append(", ")
				.append(str(phoneInfo.getPhoneNumber()))
				.append(" ) ");

		insertSqls.add(insertSql.toString());

		return insertSqls;
	}

	/**
	 * Method getNewObject.
	 * @return Object
	 */
	protected Object getNewObject()
	{
		return new PhoneInfo();
	}

	/**
	 * Method getPhoneInfo.
	 * @param object
	 * @return IPhoneInfo
	 */
	protected IPhoneInfo getPhoneInfo(Object object)
	{
		IPhoneInfo phoneInfo = null;
		if (object instanceof IPhoneInfo)
		{
			phoneInfo = (IPhoneInfo) object;
		}
		return phoneInfo;
	}

	/**
	 * Method getTableName.
	 * @return String
	 */
	protected abstract String getTableName();

	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#makeObject(Object, Iterator)
	 */
	protected Object makeObject(Object object, Iterator resultSetIterator)
	{
		PhoneInfo phoneInfo = (PhoneInfo) object;
		phoneInfo.setPhoneType((String) resultSetIterator.next());
		phoneInfo.setPhoneNumber((String) resultSetIterator.next());

		return object;
	}

	/**
	 * @see eleclipse.util.db.DetailDataObjectHelper#setDetailInfo(Object, Collection)
	 */
	public void setDetailInfo(Object object, Collection detail)
	{
		IPhoneInfo phoneInfo = getPhoneInfo(object);
		if (phoneInfo != null)
		{
			MultiplePhoneInfo mphoneInfo = new MultiplePhoneInfo();
			mphoneInfo.setPhoneInfo((Vector) detail);
			mphoneInfo.setDefaultPhoneTypeId(phoneInfo.getDefaultPhoneTypeId());

			phoneInfo.setPhoneInfo(mphoneInfo);
		}
	}
}
