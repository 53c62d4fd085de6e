/*
 * Maps rows of tblsearchcondition to SearchConditionInfo objects for the inherited JISPTranHelper
 * machinery. It supplies the select column list, the from clause and the key column conditionid,
 * and builds insert, update and delete statements as strings from each object's fields. Reads go
 * through makeObject, which takes one row's values in the exact order of getBaseSelectParams, so
 * the column list and the setter sequence must change together.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.SearchConditionInfo;

public class SearchConditionHelper extends JISPTranHelper
{

  public SearchConditionHelper(IServerContext serverContext)
  {
    super(serverContext);
  }

  protected String getBaseSelectCondition()
  {
    return " from tblsearchcondition";
  }

  protected String getBaseSelectParams()
  {
    return " tblsearchcondition.condition,tblsearchcondition.conditionid,tblsearchcondition.fieldid,tblsearchcondition.tablename";
  }

  /**
   * Builds one delete statement whose where text comes from the inherited getWithCondition, given
   * the keys, the joiner "or" and the conditionid column; the returned list always holds just this
   * statement.
   */
  protected Collection getDeleteSqls(Collection collection)
  {
    Collection collection1 = new Vector();
    String s = getWithCondition(collection, "or", getFieldAlias());
    collection1.add((new StringBuffer("delete from tblsearchcondition where ")).append(s).toString());

    return collection1;
  }

  protected String getFieldAlias()
  {
    return "tblsearchcondition.conditionid";
  }

  protected String getFirstJoinForBaseSelectSql()
  {
    return super.getFirstJoinForBaseSelectSql();
  }

  protected Collection getInsertSqls(Object obj)
  {
    Collection collection = new Vector();
    String s = null;
    SearchConditionInfo searchconditioninfo = (SearchConditionInfo)obj;

    collection.add((new StringBuffer("insert into tblsearchcondition (  condition,conditionid,fieldid,tablename ) values (")).append(str(searchconditioninfo.getCondition())).append(", ").append(str(searchconditioninfo.getConditionID())).append(", ").append(str(searchconditioninfo.getFieldID())).append(", ").append(str(searchconditioninfo.getTableName())).append(" )").toString());

    return collection;
  }

  /**
   * conditionid is the key: getUpdateSqls matches rows on it, and getFieldAlias names the same
   * column for deletes.
   */
  protected Object getKey(Object obj)
  {
    return ((SearchConditionInfo)obj).getConditionID();
  }

  public String getLocationFilter()
  {
    return null;
  }

  protected Object getNewObject()
  {
    return new SearchConditionInfo();
  }

  /**
   * Filters on FieldID through the inherited getCollectionWithCondition, with the value passed
   * through str first.
   */
  public Collection getSearchConditionByFieldID(String fieldId)
  {
    return  getCollectionWithCondition((new StringBuffer(" FieldID = ")).append(str(fieldId)).toString());
  }

  /**
   * Rewrites condition, fieldid and tablename of the row whose conditionid matches; the key itself
   * is never changed here.
   */
  protected Collection getUpdateSqls(Object obj)
  {
    Collection collection = new Vector();
    String s = null;
        SearchConditionInfo searchconditioninfo = (SearchConditionInfo)obj;

        collection.add((new StringBuffer("update  tblsearchcondition  set     condition = ")).append(str(searchconditioninfo.getCondition())).append(", ").append("  fieldid = ").append(str(searchconditioninfo.getFieldID())).append(", ").append("  tablename = ").append(str(searchconditioninfo.getTableName())).append(" WHERE (").append("  conditionid = ").append(str(searchconditioninfo.getConditionID())).append(") ").toString());

        return collection;
  }

  /**
   * Values are read in select-list order: condition, conditionid, fieldid, tablename; each is cast
   * to String, so a non-String value throws ClassCastException.
   */
  protected Object makeObject(Object obj, Iterator iterator)
  {
    SearchConditionInfo searchconditioninfo = (SearchConditionInfo)obj;
    String s = null;
        String s1 = null;
        String s2 = null;
        searchconditioninfo.setCondition((String)iterator.next());
        searchconditioninfo.setConditionID((String)iterator.next());
        searchconditioninfo.setFieldID((String)iterator.next());
        searchconditioninfo.setTableName((String)iterator.next());

        return searchconditioninfo;
  }
}
