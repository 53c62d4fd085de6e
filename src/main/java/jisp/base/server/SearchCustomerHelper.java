/*
 * Builds and runs a customer search from a list of SearchCriteriaInfo, each naming a column, an
 * operator and a value. getSearchedCustomerQuery turns the list into one select statement, and
 * getSearchedCustomer collects the first column of its rows into a sorted set. Columns are
 * resolved through m_htColumnInfo, and tables that need joining bring their join conditions from
 * m_htConditions; the constructor fills both maps before any query runs. Criteria with unknown
 * columns or unlisted operators are skipped, and date values are widened to whole days.
 */
package jisp.base.server;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.ColumnValueInfo;
import jisp.base.SearchCriteriaInfo;

public class SearchCustomerHelper extends TranHelper {

  /**
   * Maps a qualified column name such as tblcustomer.vip to its attributes; criteria on columns
   * missing here are ignored.
   */
  protected Hashtable m_htColumnInfo = null;
  /**
   * Maps a table-name string, exactly as stored in a ColumnAttributeInfo, to the join conditions
   * added whenever a criterion uses that table.
   */
  protected Hashtable m_htConditions = null;

  private static final String[] CONDITION_OPERATORS = {
      "=", "<>", "!=", "<", ">", "<=", ">=", "like", "not like",
      "between", "not between"};
  private static final String[] JOIN_OPERATORS = {
      "", "and", "or"};


  /**
   * Because initTableAndConditions runs inside this constructor, an override runs before the
   * subclass's own field initializers.
   */
  public SearchCustomerHelper(IServerContext serverContext) {
    super(serverContext);

    initTableAndConditions();
  }

  /**
   * Both values give "v1 and v2", the form a between needs; only value1 gives v1; a null value1
   * gives an empty string even if value2 is set. Example: Integers 10 and 20 give "10 and 20".
   */
  protected String getActualColumnValue(ColumnValueInfo columnvaluefinfo) {
    String sValue = "";
    if ((columnvaluefinfo.getValue1() != null) &&
        (columnvaluefinfo.getValue2() != null)) {
      sValue = str(columnvaluefinfo.getValue1()) + " and " +
          str(columnvaluefinfo.getValue2());
    } else if ((columnvaluefinfo.getValue1() != null) &&
               (columnvaluefinfo.getValue2() == null)) {
      sValue = str(columnvaluefinfo.getValue1());
    }

    return sValue;
  }

  public String getLocationFilter() {
    return "";
  }

  public String getLocationFilterAlias() {
    return "tblcustomer.locationid";
  }

  /**
   * A TreeSet sorts and removes duplicates, so the values must be mutually comparable; null or
   * empty input, a null query or null data give an empty set.
   */
  public Collection getSearchedCustomer(Collection colConditions1) {

    TreeSet treeSet = new TreeSet();
    if ( (colConditions1 == null) || colConditions1.isEmpty()) {
      return treeSet;
    }
    String query = getSearchedCustomerQuery(colConditions1);
    if (query == null) {
      return treeSet;
    }
    AbstractList data = super.fireSqlQuery(query);
    if (data != null) {
      Iterator iterator = data.iterator();
      while (iterator.hasNext()) {
        Vector temp = (Vector) iterator.next();
        // Only column 0 is kept: custid for the plain query, the first aggregate column when
        // aggregate criteria are present.
        treeSet.add(temp.elementAt(0));
      }
      return treeSet;
    }
    else {
      return treeSet;
    }

  }

  /**
   * Example: tblcustomer.vip = with value1 Boolean true (join null), then tblcustrate.rategroupid
   * = R1 (join and) give "select distinct tblcustomer.custid from tblcustomer, tblcustrate where
   * tblcustomer.vip = 'Y' and tblcustrate.rategroupid = <str of R1> and tblcustomer.custid =
   * tblcustrate.custid".
   */
  public String getSearchedCustomerQuery(Collection colConditions1) {

    if ( (colConditions1 == null) || colConditions1.isEmpty()) {
      return null;
    }
    String query = null;
    String columnName = null;
    String conditionToSearch = null;
    String joinOperator = null;
    String temp1 = null;
    String temps = null;

    HashSet setTableName = new HashSet();
    HashSet setConditions = new HashSet();
    HashSet setHavingConditions = new HashSet();
    HashSet setGroupBy = new HashSet();

    StringBuffer sbSelect = new StringBuffer();
    StringBuffer sbFrom = new StringBuffer();
    StringBuffer sbConditions = new StringBuffer();
    StringBuffer sbQuery = new StringBuffer();
    StringBuffer sbGroupBy = new StringBuffer();
    StringBuffer sbHaving = new StringBuffer();

    boolean firstColumn = true;
    boolean isAggregate = false;
    boolean firstHaving = true;
    boolean fGroupBy = true;
    boolean isFirst = true;

    columnName = "tblcustomer";
    setTableName.add(columnName);

    Iterator iterator1 = colConditions1.iterator();

    while (iterator1.hasNext()) {

      // get info from SearchCriteriaInfo
      SearchCriteriaInfo info = (SearchCriteriaInfo) iterator1.next();
      // Setting the caller's null join operator to "" lets it pass the JOIN_OPERATORS check.
      if (info.getJoinOperator() == null) {
        info.setJoinOperator("");
      }

      columnName = info.getColumnName();
      debugln("sTmpColumnName : >>" + columnName + "<<");

      // get info from ColumnAttribute
      ColumnAttributeInfo attrinfo =
          (ColumnAttributeInfo) m_htColumnInfo.get(columnName);
      debugln("ColumnAttributeInfo : " + attrinfo);

      // If every criterion is skipped, the query still runs with no where clause unless a filter
      // adds one.
      if (attrinfo == null) {
        continue;
      }

      // The operator text is later appended as given, not in normalized form; for example " NOT
      // Like" passes.
      if (!isListedOperator(info.getCondition(), CONDITION_OPERATORS) ||
          !isListedOperator(info.getJoinOperator(), JOIN_OPERATORS)) {
        continue;
      }

      temp1 = attrinfo.getTableName();
      // Each comma-separated table joins the from list, but the join-condition lookup below keys
      // on the whole unsplit string.
      if (temp1.indexOf(",") != -1) {
        StringTokenizer stoken = new StringTokenizer(temp1, ",");
        while (stoken.hasMoreTokens()) {
          setTableName.add(stoken.nextToken());
        }
      }
      else {
        setTableName.add(temp1);
      }

      if (m_htConditions.containsKey(temp1)) {
        Collection colConditions = (Collection) m_htConditions.get(temp1);
        Iterator iterator2 = colConditions.iterator();
        while (iterator2.hasNext()) {
          setConditions.add(iterator2.next());
        }
      }

      if ( (info.getColumnValue() instanceof ColumnValueInfo) &&
          (info.getColumnValue().getValue1() instanceof Date)) {
        setAppropriateDate(info);
      }

      // Aggregate columns feed the select list, a having fragment and group by; the first fragment
      // omits its join operator.
      if (attrinfo.isAggrigateType()) {
        isAggregate = true;
        if (firstColumn) {
          firstColumn = false;
          sbSelect.append(attrinfo.getAggrigateColumn());
          setHavingConditions.add(" " + columnName + " " +
                                  info.getCondition() +
                                  " " + str(info.getColumnValue()));
        }
        else {
          sbSelect.append(", " + attrinfo.getAggrigateColumn());
          setHavingConditions.add(" " + info.getJoinOperator() + " " +
                                  columnName + " " +
                                  info.getCondition() + " " +
                                  str(info.getColumnValue()));
        }

        // Code to add group by condition
        if (attrinfo.getAggrigateColumn() != null) {
          setGroupBy.add(attrinfo.getAggrigateColumn());
        }

      }
      else {
        // firstHaving actually tracks the where text: the first plain condition has no join
        // operator, later ones are prefixed with theirs.
        if (firstHaving) {
          firstHaving = false;
          sbConditions.append(" " + columnName + " " +
                              info.getCondition() +
                              " " + str(info.getColumnValue()));
        }
        else {
          sbConditions.append(" " + info.getJoinOperator() +
                              " " + columnName + " " +
                              info.getCondition() + " " +
                              str(info.getColumnValue()));
        }
      }
    } // end of while loop for getting Select & From part

    // Having text is emitted only after non-empty group by text.
    Iterator iter = setHavingConditions.iterator();
    firstColumn = true;
    while (iter.hasNext()) {
      if (firstColumn) {
        firstColumn = false;
        sbHaving.append(" having " + (String) iter.next());
        continue;
      }
      sbHaving.append( (String) iter.next());
    }

    firstColumn = true;
    iter = setGroupBy.iterator();
    while (iter.hasNext()) {
      if (firstColumn) {
        firstColumn = false;
        sbGroupBy.append(" group by " +
                         (String) iter.next()
            );
        continue;
      }
      sbGroupBy.append(", " + (String) iter.next());
    }

    boolean flag = false;
    // Join conditions are added with " and ", except the first when no plain criterion wrote any
    // where text.
    if (sbConditions.toString().trim().equals("")) {
      flag = true;
    }

    iter = setConditions.iterator();
    while (iter.hasNext()) {
      if (flag) {
        flag = false;
        sbConditions.append( (String) iter.next());
        continue;
      }
      sbConditions.append(" and " + (String) iter.next());
    }

    // Code to add tablename
    boolean firstTable = true;
    Iterator iterator = setTableName.iterator();
    sbFrom.append("from ");
    while (iterator.hasNext()) {
      if (firstTable) {
        sbFrom.append( (String) iterator.next());
        firstTable = false;
      }
      else {
        sbFrom.append(", " + (String) iterator.next());
      }
    }

    // A non-empty service filter adds tblcustomerservicerel to the from list and is ANDed after
    // the criteria, or forms the whole where clause.
    String sFilterCondition = getServiceFilter();
    debugln("serviceFilter >>" + sFilterCondition + "<<");
    if (sFilterCondition != null && !sFilterCondition.trim().equals("")) {
      sbFrom.append(", tblcustomerservicerel");
    }
    else {
      sFilterCondition = "";
    }

    debugln("\nsbConditions :" + sbConditions.toString());
    debugln("\nsbGroupBy :" + sbGroupBy.toString());
    debugln("\nsbHaving :" + sbHaving.toString());
    debugln("\nsbFrom :" + sbFrom.toString());

    // The query builder
    if (isAggregate) {
      // With any aggregate criterion the select list holds only aggregate columns, without
      // distinct.
      sbQuery.append(" select  " + sbSelect.toString() + " " +
                     sbFrom.toString());
    }
    else {
      sbQuery.append(" select distinct tblcustomer.custid " +
                     sbFrom.toString());
    }

    if (! (sbConditions.toString().trim().equals(""))) {
      sbQuery.append(" where " + sbConditions);
      if (!sFilterCondition.equals("")) {
        sbQuery.append(" and " + sFilterCondition);
      }

    }
    else {
      if (!sFilterCondition.equals("")) {
        sbQuery.append(" where " + sFilterCondition);
      }

    }

    // The location filter is appended raw, so override text must carry its own connecting keyword.
    sbQuery.append(" " + getLocationFilter());

    if (! (sbGroupBy.toString().trim().equals(""))) {
      sbQuery.append(sbGroupBy.toString());
      sbQuery.append(sbHaving.toString());
    }

    debugln("SearchCustomerHelper : getSearchedCustomer: Query >>" +
            sbQuery.toString() +
            "<<");
    query = sbQuery.toString();

    return query;
  }

  public String getServiceFilter() {
    return "";
  }

  /**
   * All entries here are non-aggregate, so with only these the query takes the distinct custid
   * form; keys must match criterion column names exactly.
   */
  protected void initTableAndConditions() {

    m_htConditions = new Hashtable();
    m_htColumnInfo = new Hashtable();

    ColumnAttributeInfo cInfo = null;
    String temp = "tblcustomer";
    // Handling the columns from tblcustomer table
    temp = "tblcustomer";
    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.username", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.vip", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.custexpiredate", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.totalminute", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.active", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.createdate", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.nodeactivate", cInfo);

    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    cInfo.setTableName("tblcustomer");
    m_htColumnInfo.put("tblcustomer.deactivatedate", cInfo);

    // The join condition is keyed by the same string set as this attribute's table name, so the
    // builder's lookup finds it.
    cInfo = new ColumnAttributeInfo();
    cInfo.setAggrigateType(false);
    temp = "tblcustrate";
    cInfo.setTableName(temp);
    m_htColumnInfo.put("tblcustrate.rategroupid", cInfo);

    String condition = "tblcustomer.custid = tblcustrate.custid";
    Collection col = new Vector();
    col.add(condition);
    m_htConditions.put(temp, col);
  }

  /**
   * Moves times to midnight with GregorianCalendar in the default time zone. Example: = on a day
   * at 14:30 becomes between that day's 00:00:00 and the next day's, and the operator becomes "
   * between " so str prints "v1 and v2". For between, value2 must also be a non-null Date.
   */
  private void setAppropriateDate(SearchCriteriaInfo searchinfo) {
    // Operators other than between, =, <, >=, > and <= leave the values unchanged.
    String comparator = searchinfo.getCondition().trim();
    ColumnValueInfo colvalinfo = searchinfo.getColumnValue();
    GregorianCalendar gcal = new GregorianCalendar();
    Date date1 = (Date) colvalinfo.getValue1();
    Date date2 = (Date) colvalinfo.getValue2();

    if (comparator.equalsIgnoreCase("between")) {
      gcal.setTime(date1);
      gcal.set(gcal.HOUR_OF_DAY, 0);
      gcal.set(gcal.MINUTE, 0);
      gcal.set(gcal.SECOND, 0);
      colvalinfo.setValue1(gcal.getTime());
      gcal.setTime(date2);
      gcal.add(gcal.DATE, 1);
      gcal.set(gcal.HOUR_OF_DAY, 0);
      gcal.set(gcal.MINUTE, 0);
      gcal.set(gcal.SECOND, 0);
      colvalinfo.setValue2(gcal.getTime());
    }
    else if (comparator.equalsIgnoreCase("=")) {
      gcal.setTime(date1);
      gcal.set(gcal.HOUR_OF_DAY, 0);
      gcal.set(gcal.MINUTE, 0);
      gcal.set(gcal.SECOND, 0);
      colvalinfo.setValue1(gcal.getTime());
      gcal.add(gcal.DATE, 1);
      colvalinfo.setValue2(gcal.getTime());
      searchinfo.setCondition(" between ");
    }
    else if (comparator.equalsIgnoreCase("<") ||
             comparator.equalsIgnoreCase(">=")) {
      // For < and >=, the bound becomes the start of value1's day, so < excludes that day and >=
      // includes it.
      gcal.setTime(date1);
      gcal.set(gcal.HOUR_OF_DAY, 0);
      gcal.set(gcal.MINUTE, 0);
      gcal.set(gcal.SECOND, 0);
      colvalinfo.setValue1(gcal.getTime());
    }
    else if (comparator.equalsIgnoreCase(">") ||
             comparator.equalsIgnoreCase("<=")) {
      // For > and <=, the bound becomes the start of the next day, so <= covers all of value1's
      // day.
      gcal.setTime(date1);
      gcal.add(gcal.DATE, 1);
      gcal.set(gcal.HOUR_OF_DAY, 0);
      gcal.set(gcal.MINUTE, 0);
      gcal.set(gcal.SECOND, 0);
      colvalinfo.setValue1(gcal.getTime());
    }
  }

  /**
   * Trims, collapses whitespace runs to one space and lowercases, then needs an exact match; null
   * is rejected.
   */
  private boolean isListedOperator(String operator, String[] allowed) {
    if (operator == null) {
      return false;
    }
    String normalized = operator.trim().replaceAll("\\s+", " ").toLowerCase();
    for (int i = 0; i < allowed.length; i++) {
      if (allowed[i].equals(normalized)) {
        return true;
      }
    }
    return false;
  }

  /**
   * ColumnValueInfo gives its value pair; Integer, Float and Double go through String.valueOf;
   * Strings, Dates and other Numbers go through the inherited str; Boolean gives 'Y' or 'N'; null
   * or any other type gives "".
   */
  public String str(Object obj) {
    String sRet = "";
    if (obj instanceof ColumnValueInfo) {
      sRet = getActualColumnValue( (ColumnValueInfo) obj);
    }
    if (obj instanceof String) {
      sRet = super.str( (String) obj);
    }
    else if (obj instanceof Integer) {
      sRet = String.valueOf( ( (Integer) obj).intValue());
    }
    else if (obj instanceof Float) {
      sRet = String.valueOf( ( (Float) obj).floatValue());
    }
    else if (obj instanceof Double) {
      sRet = String.valueOf( ( (Double) obj).doubleValue());
    }
    else if (obj instanceof Date) {
      sRet = super.str( (Date) obj);
    }
    else if (obj instanceof Number) {
      sRet = super.str( (Number) obj);
    }
    else if (obj instanceof Boolean) {
      if ( ( (Boolean) obj).booleanValue() == true) {
        sRet = "'Y'";
      }
      else {
        sRet = "'N'";
      }
    }
    return sRet;
  }


}
