/*
 * Maps rows of tblSearchfield to SearchFieldInfo objects for the inherited JISPTranHelper
 * machinery, supplying the select column list, the from clause and the key column fieldid. Insert,
 * update and delete statements are built as strings from an object's fields. makeObject reads one
 * row's values in the order of getBaseSelectParams, and getSearchColumns narrows reads by module
 * and, optionally, service.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.SearchFieldInfo;

public class SearchFieldHelper extends JISPTranHelper
{

  public SearchFieldHelper(IServerContext serverContext)
  {
    super(serverContext);
  }

  protected String getBaseSelectCondition()
  {
    return " from tblSearchfield";
  }

  protected String getBaseSelectParams()
  {
    return " tblSearchfield.aggregate,tblSearchfield.aggregatefieldname,tblSearchfield.datatypeid,tblSearchfield.displayname, tblSearchfield.fieldid,tblSearchfield.fieldname,tblSearchfield.moduleid,tblSearchfield.serviceid";
  }

  /**
   * Builds one delete statement whose where text comes from the inherited getWithCondition with
   * the keys, the joiner "or" and the fieldid column.
   */
  protected Collection getDeleteSqls(Collection collection)
  {
    Collection collection1 = new Vector();
    String s = getWithCondition(collection, "or", getFieldAlias());
    collection1.add((new StringBuffer("delete from tblSearchfield where ")).append(s).toString());

    return collection1;
  }

  protected String getFieldAlias()
  {
    return "tblSearchfield.fieldid";
  }

  protected String getFirstJoinForBaseSelectSql()
  {
    return super.getFirstJoinForBaseSelectSql();
  }

  protected Collection getInsertSqls(Object obj)
  {
    Collection collection = new Vector();
    String s = null;
    SearchFieldInfo searchfieldinfo = (SearchFieldInfo)obj;

    collection.add((new StringBuffer("insert into tblSearchfield (  aggregate,aggregatefieldname,datatypeid,displayname, fieldid,fieldname,moduleid,serviceid ) values (")).append(str(searchfieldinfo.getAggregate())).append(", ").append(str(searchfieldinfo.getAggregateFieldName())).append(", ").append(str(searchfieldinfo.getDataTypeID())).append(", ").append(str(searchfieldinfo.getDisplayName())).append(", ").append(str(searchfieldinfo.getFieldID())).append(", ").append(str(searchfieldinfo.getFieldName())).append(", ").append(str(searchfieldinfo.getMouduleID())).append(", ").append(str(searchfieldinfo.getServiceID())).append(" )").toString());

    return collection;
  }

  /**
   * fieldid is the key: the update matches on it and getFieldAlias names it for deletes.
   */
  protected Object getKey(Object obj)
  {
    return ((SearchFieldInfo)obj).getFieldID();
  }

  public String getLocationFilter()
  {
    return null;
  }

  protected Object getNewObject()
  {
    return new SearchFieldInfo();
  }

  /**
   * Always filters on MODULEID; a non-null serviceID also restricts SERVICEID to that value or
   * S00. Example: moduleID M1 and serviceID S05 give " MODULEID = <str of M1> AND SERVICEID IN (
   * <str of S05>,<str of S00> ) ". A null serviceID leaves the service unrestricted.
   */
  public Collection getSearchColumns(String moduleID, String serviceID)
  {
    String conditions = (new StringBuffer(" MODULEID = ")).append(str(moduleID)).toString();

    if(serviceID != null) {
      conditions = (new StringBuffer(String.valueOf(conditions))).append(" AND SERVICEID IN ( ").append(str(serviceID)).append(",").append(str("S00")).append(" ) ").toString();
    }
    return  getCollectionWithCondition(conditions);
  }

  /**
   * Rewrites every column except fieldid, which selects the row to change.
   */
  protected Collection getUpdateSqls(Object obj)
  {
    Collection collection = new Vector();
    String s = null;
        SearchFieldInfo searchfieldinfo = (SearchFieldInfo)obj;

        collection.add((new StringBuffer("update  tblSearchfield  set     aggregate = ")).append(str(searchfieldinfo.getAggregate())).append(", ").append("  aggregatefieldname = ").append(str(searchfieldinfo.getAggregateFieldName())).append(", ").append("  datatypeid = ").append(str(searchfieldinfo.getDataTypeID())).append(", ").append("  displayname = ").append(str(searchfieldinfo.getDisplayName())).append(", ").append("  fieldname = ").append(str(searchfieldinfo.getFieldName())).append(", ").append("  moduleid = ").append(str(searchfieldinfo.getMouduleID())).append(", ").append("  serviceid = ").append(str(searchfieldinfo.getServiceID())).append(" WHERE (").append("  fieldid = ").append(str(searchfieldinfo.getFieldID())).append(") ").toString());

        return collection;
  }

  /**
   * Values follow the select-list order. A null aggregate value leaves the aggregate field unset;
   * otherwise only its first character is kept, and an empty string makes charAt(0) throw.
   */
  protected Object makeObject(Object obj, Iterator iterator)
  {
    SearchFieldInfo searchfieldinfo = (SearchFieldInfo)obj;
    String s = null;
        String s1 = null;
        String s2 = null;
        String s3 = (String)iterator.next();
        if(s3 != null)
        {
            searchfieldinfo.setAggregate(s3.charAt(0));
        }
        searchfieldinfo.setAggregateFieldName((String)iterator.next());
        searchfieldinfo.setDataTypeID((String)iterator.next());
        searchfieldinfo.setDisplayName((String)iterator.next());
        searchfieldinfo.setFieldID((String)iterator.next());
        searchfieldinfo.setFieldName((String)iterator.next());
        searchfieldinfo.setMouduleID((String)iterator.next());
        searchfieldinfo.setServiceID((String)iterator.next());

        return searchfieldinfo;
  }
}
