/*
 * Builds an SQL select string from a module's configured search fields and a caller's list of
 * search criteria. getSearchResult first calls initTableAndConditions, which loads the module's
 * search fields (with data type names filled in by getSearchColumns) into one table keyed by field
 * name and their join conditions into another keyed by table name. Each criterion is then looked
 * up by its column name to choose the tables and join conditions it needs, and whether it goes
 * into the where clause, an OR group or a having clause. Values become SQL literals through str,
 * which hands strings, dates and other numbers to the parent class. The module, field, condition
 * and data type helpers are each created on first use and kept for the life of the instance.
 */
package jisp.base.server;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.StringTokenizer;
import java.util.Vector;

import jisp.base.ColumnValueInfo;
import jisp.base.DataTypeInfo;
import jisp.base.ModuleInfo;
import jisp.base.SearchConditionInfo;
import jisp.base.SearchCriteriaInfo;
import jisp.base.SearchFieldInfo;

/**
 *
 * This is helper class for search Manager
 */
public class SearchHelper extends  TranHelper{

	private  ModuleHelper m_objModuleHelper;
	private  SearchFieldHelper m_objSearchField;
	private  SearchConditionHelper   m_objSearchCondition;
	private  InvoiceHelper            m_objInvoice;
	private  DataTypeHelper           m_objDataType;
    /**
     * Maps a search field name to its ColumnAttributeInfo; rebuilt by initTableAndConditions on
     * every search, so getSearchResult can only read it after that call.
     */
    private Hashtable m_htColumnInfo=null;
    /**
     * Maps a table name, exactly as stored on SearchConditionInfo, to a Vector of join condition
     * strings for that table; rebuilt on every search.
     */
    private Hashtable m_htConditions=null;

	private IServerContext m_iContext;
    public SearchHelper(IServerContext con) {
        super(con);
        m_iContext=con;
    }

    /**
     * This method gives the combined column value as a String
     * @param ColumnValueInfo columnValue It contains values
     * @return String combined Column value
     */
    protected String getActualColumnValue(ColumnValueInfo columnValue) {

        // Stays empty when value1 is null, even if value2 is set.
        String strVal="";
		if(columnValue.getValue1() !=null && columnValue.getValue2() !=null)
		{
        // Both values go back through str so each is formatted by type; for example value1 = 1 and
        // value2 = 5 give "1 and 5", the right side of a between condition.
        strVal = new StringBuffer().append(str((Object)(columnValue.getValue1())))
            .append(" and ")
            .append(str((Object)(columnValue.getValue2()))).toString();

	    }
	    else if(columnValue.getValue1() !=null && columnValue.getValue2() ==null)
	    {
			strVal=str((Object)(columnValue.getValue1()));
	    }
        return strVal;
    }


	/**
	 * gives access to DataTypeHelper to find elements
	 */
	private DataTypeHelper getDataTypeHelper() {
		if(m_objDataType == null) {
			m_objDataType = new DataTypeHelper(m_iContext);
		}
        return m_objDataType;
    }

    /**
     * gives access to InvoiceHelper to find elements
     */
    private InvoiceHelper getInvoiceHelper() {
        if(m_objInvoice == null) {
            m_objInvoice = new InvoiceHelper(m_iContext);
        }
        return m_objInvoice;
    }

	public String getLocationFilter() {
		return "";
	}

    /**
     * gives access to ModuleHelper to find elements
     */
    private ModuleHelper getModulerHelper() {
        if(m_objModuleHelper == null) {
            m_objModuleHelper = new ModuleHelper(m_iContext);
        }
        return m_objModuleHelper;
    }

    /**
     * This method returns search columns to search manager
     * @param String moduleID in which search is performed
     * @param String location id in which search is performed
     * @return Collection it contains SearchFieldInfo objects
     */
	public Collection getSearchColumns(String moduleID,String locationID) {
        Collection coll=null;
        // The returned collection is the one from SearchFieldHelper, with each SearchFieldInfo
        // changed in place to carry its data type name.
        coll=getSearchFieldHelper().getSearchColumns(moduleID,locationID);
        SearchFieldInfo searchFldInfo=null;
        DataTypeInfo dataTypeInfo=null;
        if(coll!=null && !coll.isEmpty()){

            for(Iterator itr=coll.iterator();itr.hasNext();) {
                searchFldInfo=(SearchFieldInfo)itr.next();
                Collection coll1=new Vector();
                coll1.add(searchFldInfo.getDataTypeID());

                // The data type is looked up one field at a time; if several DataTypeInfo objects
                // come back, the last one's name is the one kept.
                Collection collDataType=((DataTypeHelper)(getDataTypeHelper())).getCollectionByID(coll1);
                if(collDataType!=null && !collDataType.isEmpty()){

                    for(Iterator itr1=collDataType.iterator();itr1.hasNext();) {
                        dataTypeInfo=(DataTypeInfo)itr1.next();
                        searchFldInfo.setDataTypeName(dataTypeInfo.getDataTypeName());
                    }
                }
            }
        }
        return coll;
	}

    /**
     * gives access to SearchConditionHelper to find elements
     */
    private SearchConditionHelper getSearchConditionHelper() {
        if(m_objSearchCondition == null) {
            m_objSearchCondition = new SearchConditionHelper(m_iContext);
        }
        return m_objSearchCondition;
    }

    /**
     * gives access to SearchFieldHelper to find elements
     */
    private SearchFieldHelper getSearchFieldHelper() {
        if(m_objSearchField == null) {
            m_objSearchField = new SearchFieldHelper(m_iContext);
        }
        return m_objSearchField;
    }

    /**
     * This method returns search result
     * @param String moduleID of the field
     * @param String location Id of application
     * @param Collection it contains SearchCriteraInfo objects
     * @return String search result
     */
	public String getSearchResult(String moduleID,String locationID,Collection criteriaColl) {
        SearchCriteriaInfo criteriaInfo=null;
        // Must run before the criteria loop, which reads m_htColumnInfo and m_htConditions.
        initTableAndConditions(moduleID,locationID);
		// OR criteria grouped per column name
		Hashtable  htForOr =new Hashtable();


        ColumnAttributeInfo columnAttribInfo=null;

		// HashSets drop duplicate tables and join conditions shared by several fields, but give no
		// fixed order in FROM or WHERE.
		HashSet set_Tables=new HashSet();
		HashSet set_Conditions=new HashSet();
		// Insertion order is kept here because the first having fragment has no join operator and
		// must stay first.
		HashSet set_Having=new LinkedHashSet();
		HashSet set_GroupBy=new HashSet();

		StringBuffer havingClause =  new StringBuffer();
		StringBuffer fromClause =  new StringBuffer();
		StringBuffer whereClause =  new StringBuffer();
		StringBuffer query =  new StringBuffer();
		StringBuffer selectHavingClause =  new StringBuffer();
		StringBuffer groupByClause =  new StringBuffer();

        // Each flag is 1 until the first fragment of its kind is written, so that fragment gets no
        // leading join operator or comma.
        int firstWhereRecord=1;
        int firstHavingRecord=1;
        int firstGroupByRecord=1;
        Collection coll1=new Vector();
        coll1.add(moduleID);


        // Only the first ModuleInfo is used; modInfo stays null if none is found, and the
        // non-aggregate select needs its base field.
        Collection collModInfo=((ModuleHelper)(getModulerHelper())).getCollectionByID(coll1);
        boolean isAggregate=false;
        ModuleInfo modInfo=null;
        if(collModInfo!=null && !collModInfo.isEmpty()){

            Iterator itr1=collModInfo.iterator();
            if(itr1.hasNext()) {
                modInfo=(ModuleInfo)itr1.next();
                set_Tables.add(modInfo.getBaseTable());
            }
        }



        for(Iterator itr=criteriaColl.iterator();itr.hasNext();){
            criteriaInfo=(SearchCriteriaInfo)itr.next();
            // A null join operator becomes empty so the later trim and equalsIgnoreCase calls have
            // a string to work on.
            if(criteriaInfo.getJoinOperator()==null)
             criteriaInfo.setJoinOperator("");

            String criteriaFieldDataName=criteriaInfo.getColumnName();
            // Criteria whose column name is not a configured search field for this module are
            // skipped entirely.
            columnAttribInfo=(ColumnAttributeInfo)m_htColumnInfo.get(criteriaFieldDataName);

            if(columnAttribInfo!=null){

                String strTableName=columnAttribInfo.getTableName();
                // A comma-separated table name is split into separate FROM entries, for example
                // "a,b" adds a and b; the join condition lookup below still uses the whole unsplit
                // string, which is how initTableAndConditions keyed it.
                if(strTableName.indexOf(",")!=-1){

                    StringTokenizer tokens=new StringTokenizer(strTableName,",");
                    for(;tokens.hasMoreTokens();){
                        set_Tables.add(tokens.nextToken());
                    }
                }else
                set_Tables.add(strTableName);
                if(m_htConditions.containsKey(strTableName)){
                Collection coll=(Collection)m_htConditions.get(strTableName);
                    for(Iterator itr4=coll.iterator();itr4.hasNext();){
                        String string=(String)itr4.next();
                        set_Conditions.add(string);
                    }
                }

                // Date values are moved to day boundaries before they are rendered, so comparisons
                // cover whole days.
                if(criteriaInfo.getColumnValue() instanceof ColumnValueInfo) {
                    if(criteriaInfo.getColumnValue().getValue1() instanceof Date) {
                        setAppropriateDate(criteriaInfo);
                    }
                }


                // An aggregate criterion puts its aggregate column into the select list and the
                // group by set, and the criterion itself into the having clause.
                if(columnAttribInfo.isAggrigateType()){

                    isAggregate=true;

                    if(firstGroupByRecord==1){
                        firstGroupByRecord=0;
                        selectHavingClause.append(columnAttribInfo.getAggrigateColumn());

                        String str=new StringBuffer().append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();

                        set_Having.add(str);
                    }else{
                        // Later aggregate criteria add ", " before their column and their join
                        // operator before the having fragment.
                        selectHavingClause.append(new StringBuffer().append(", ").append(columnAttribInfo.getAggrigateColumn()).toString());

                        String str=new StringBuffer().append(" ").append(criteriaInfo.getJoinOperator()).append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();

                        set_Having.add(str);
                    }

                    if(columnAttribInfo.getAggrigateColumn()!=null){
                        set_GroupBy.add(columnAttribInfo.getAggrigateColumn());
                    }

                }else{
                    // The first non-aggregate criterion goes either into an OR group or into the
                    // where clause with no operator in front.
                    if(firstWhereRecord==1) {
                        firstWhereRecord=0;
                        if(criteriaInfo.getJoinOperator().trim().equalsIgnoreCase("OR")) {
                            // OR criteria on the same column chain into one string; for example
                            // status = 'A' OR then status = 'B' OR give " status = 'A' OR status =
                            // 'B'", which is later put in brackets.
                            if(htForOr.containsKey(criteriaFieldDataName)){
                                String str=(String)htForOr.get(criteriaFieldDataName);
                                str=new StringBuffer().append(str).append(" ").append(criteriaInfo.getJoinOperator()).append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();
                                htForOr.put(criteriaFieldDataName,str);
                            }
                            else {
                                String str=new StringBuffer().append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();
                                htForOr.put(criteriaFieldDataName,str);
                            }
                        }
                        else{
                            whereClause.append(new StringBuffer().append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString());
                        }
                    }
                    else{
                        if(criteriaInfo.getJoinOperator().trim().equalsIgnoreCase("OR")) {
                            if(htForOr.containsKey(criteriaFieldDataName)){
                                String str=(String)htForOr.get(criteriaFieldDataName);
                                str=new StringBuffer().append(str).append(" ").append(criteriaInfo.getJoinOperator()).append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();
                                htForOr.put(criteriaFieldDataName,str);
                            }
                            else {
                                String str=new StringBuffer().append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString();
                                htForOr.put(criteriaFieldDataName,str);
                            }
                        }
                        else{
                            // Plain criteria after the first keep their own join operator, such as
                            // AND, in front.
                            whereClause.append(new StringBuffer().append(" ").append(criteriaInfo.getJoinOperator()).append(" ").append(criteriaFieldDataName).append(" ").append(criteriaInfo.getCondition()).append(" ").append(str(criteriaInfo.getColumnValue())).toString());
                        }
                    }
                }
            }
        }


        //////////////////for having clause
        Iterator itr=null;
        // The first having fragment gets " having " in front; later ones already start with their
        // join operator.
        for(firstHavingRecord=1,itr=set_Having.iterator();itr.hasNext();) {

            if(firstHavingRecord==1) {
                firstHavingRecord=0;
                havingClause.append(new StringBuffer().append(" having ").append((String)itr.next()).toString());
            }
            else{
                havingClause.append((String)itr.next());
            }
        }

        //////////////for group by clause
        for(firstGroupByRecord=1,itr=set_GroupBy.iterator();itr.hasNext();) {
            // Group by columns are joined with ", " in whatever order the HashSet gives.
            if(firstGroupByRecord==1){
                    firstGroupByRecord=0;
                    groupByClause.append(new StringBuffer().append(" group by ").append((String)itr.next()).toString());
            }
            else{
                    groupByClause.append(new StringBuffer().append(", ").append((String)itr.next()).toString());
            }
        }
        // Join conditions are joined with " and "; when no plain criteria were written, the first
        // condition goes in bare.
        boolean firstWhere=false;
        if(whereClause.toString().trim().equals(""))
            firstWhere=true;
        for(itr=set_Conditions.iterator();itr.hasNext();)
        {
            if(firstWhere){
                firstWhere=false;
                whereClause.append((String)itr.next());
            }
            else
                whereClause.append(new StringBuffer().append(" and ").append((String)itr.next()).toString());
        }

        // Empty table names, which initTableAndConditions gives to fields with no conditions, are
        // skipped, and firstRecord stays true until a real name is written so no comma comes
        // first.
        boolean firstRecord=true;
        itr=set_Tables.iterator();
        fromClause.append("from ");

        for(;itr.hasNext();) {

            if(firstRecord==true) {
                String str=(String)itr.next();
                if(!(str.trim().equalsIgnoreCase(""))) {
                    fromClause.append(str);
                    firstRecord=false;
                }
            }
            else{
                String str=(String)itr.next();
                if(!(str.trim().equalsIgnoreCase(""))) {
                    fromClause.append(new StringBuffer().append(", ").append(str).toString());
                }
            }
        }

        // Aggregate searches select only the aggregate columns; others select the module's base
        // field.
        if(isAggregate)
            query.append(new StringBuffer().append(" select "+" ").append(selectHavingClause.toString()).append(" ").append(fromClause.toString()).toString());
        else
            query.append(new StringBuffer().append(" select ").append(modInfo.getBaseField()).append(" ").append(fromClause.toString()).toString());


        String str="";
        if(!whereClause.toString().trim().equals(""))
            str=new StringBuffer().append(str).append(whereClause).toString();


        String addStr="";

        // Each OR group is wrapped as " AND ( ... ) " and the groups are joined in Hashtable
        // order.
        for(Enumeration en=htForOr.elements();en.hasMoreElements();) {
            String str1=(String)en.nextElement();
            addStr=new StringBuffer().append(addStr).append(" AND ( ").append(str1).append(" ) ").toString();
        }

        // With no plain where text, addStr starts with " AND ( ", and substring(4) drops " AND",
        // for example " AND ( x ) " becomes " ( x ) ".
        if(!((str.trim()).equalsIgnoreCase("")) || !((addStr.trim()).equalsIgnoreCase(""))){
            if(!((str.trim()).equalsIgnoreCase("")))
                query.append(new StringBuffer().append(" where ").append(str).append(" ").append(addStr).toString());
            else
                query.append(new StringBuffer().append(" where ").append(addStr.substring(4,addStr.length())).toString());
        }
        // Group by and having are added together, and only when the group by text is not empty.
        if(!(groupByClause.toString().trim().equals(""))){
            query.append(groupByClause.toString());
            query.append(havingClause.toString());
        }

        return query.toString();
    }

	public String getServiceFilter() {
		return "";
	}

	/**
	 * Works in two passes over the module's search fields: the first fetches each field's
	 * conditions and files each condition under its table name, the second builds one
	 * ColumnAttributeInfo per field.
	 */
	private void initTableAndConditions(String moduleID,String locationID){

        m_htConditions=new Hashtable();
        m_htColumnInfo=new Hashtable();

        SearchConditionInfo objSeConInfo=null;
		Hashtable             htForConditions=new Hashtable();
		Hashtable             htforFieldInfo=new Hashtable();


		Collection coll=null;
		SearchFieldInfo searchInfo=null;
		coll=getSearchColumns(moduleID,locationID);
		if(coll!=null && !coll.isEmpty()){
			for(Iterator itr=coll.iterator();itr.hasNext();) {
				searchInfo=(SearchFieldInfo)itr.next();
				if(searchInfo!=null) {
        			htforFieldInfo.put(searchInfo.getFieldID(),searchInfo);
                    Collection collConditions=getSearchConditionHelper().getSearchConditionByFieldID(searchInfo.getFieldID());
                    for(Iterator itr1=collConditions.iterator();itr1.hasNext();) {
                        objSeConInfo=(SearchConditionInfo)itr1.next();
                        // Keyed by field ID, so when a field has several conditions the last one's
                        // table name is what the second pass uses.
                        htForConditions.put(objSeConInfo.getFieldID(),objSeConInfo);
                        Collection coll1=(Collection)m_htConditions.get(objSeConInfo.getTableName());
                        if(coll1==null){
                            coll1=new Vector();
                            m_htConditions.put(objSeConInfo.getTableName(),coll1);
                        }
                        coll1.add(objSeConInfo.getCondition());
                    }
				}

			}
		}

        ColumnAttributeInfo columnAttribInfo=null;
		if(coll!=null && !coll.isEmpty()){
			for(Iterator itr=coll.iterator();itr.hasNext();) {
				searchInfo=(SearchFieldInfo)itr.next();
				if(searchInfo!=null) {

                    columnAttribInfo=new ColumnAttributeInfo();
					// 'Y' marks a field whose criteria go to the having clause, using its
					// aggregate field name as the selected and grouped column.
					if(searchInfo.getAggregate()=='Y'){

                     columnAttribInfo.setAggrigateType(true);
                     columnAttribInfo.setAggrigateColumn(searchInfo.getAggregateFieldName());
					}
                    else
                     columnAttribInfo.setAggrigateType(false);

					// Fields with no condition get an empty table name, which getSearchResult
					// leaves out of FROM.
					if(htForConditions.containsKey(searchInfo.getFieldID())){
                        String strTableName=((SearchConditionInfo)htForConditions.get(searchInfo.getFieldID())).getTableName();
                        columnAttribInfo.setTableName(strTableName);

                    }
					else
                      columnAttribInfo.setTableName("");
                    // Keyed by field name, the same name that criteria carry as their column name;
                    // a later field with the same name replaces an earlier one.
                    m_htColumnInfo.put(searchInfo.getFieldName(),columnAttribInfo);
				}
			}
		}
	}

	/**
	 * Rewrites a date criterion in place so it matches whole days, and may change its condition
	 * from "=" to between.
	 */
	private void setAppropriateDate(SearchCriteriaInfo criteriaInfo){

        String strCondition=criteriaInfo.getCondition().trim();
        ColumnValueInfo columnInfo=criteriaInfo.getColumnValue();
        GregorianCalendar curCalendar=new GregorianCalendar();
        Date date1=(Date)columnInfo.getValue1();
        Date date2=(Date)columnInfo.getValue2();
		// The range runs from midnight of value1's day to midnight of the day after value2, for
		// example the 3rd to the 5th becomes the 3rd 00:00 to the 6th 00:00.
		if(strCondition.equalsIgnoreCase("between")){
			curCalendar.setTime(date1);
			curCalendar.set(Calendar.HOUR_OF_DAY, 0);
			curCalendar.set(Calendar.MINUTE, 0);
			curCalendar.set(Calendar.SECOND, 0);
			columnInfo.setValue1(curCalendar.getTime());

            curCalendar.setTime(date2);
			curCalendar.add(Calendar.DAY_OF_YEAR, 1);
			curCalendar.set(Calendar.HOUR_OF_DAY, 0);
			curCalendar.set(Calendar.MINUTE, 0);
			curCalendar.set(Calendar.SECOND, 0);
			columnInfo.setValue2(curCalendar.getTime());
		}
		else if(strCondition.equalsIgnoreCase("=")){
			curCalendar.setTime(date1);
			curCalendar.set(Calendar.HOUR_OF_DAY, 0);
			curCalendar.set(Calendar.MINUTE, 0);
			curCalendar.set(Calendar.SECOND, 0);
			columnInfo.setValue1(curCalendar.getTime());

            curCalendar.add(Calendar.DAY_OF_YEAR, 1);
			columnInfo.setValue2(curCalendar.getTime());
			criteriaInfo.setCondition(" between ");

		}
		else if(strCondition.equalsIgnoreCase("<") || strCondition.equalsIgnoreCase(">=")){

            curCalendar.setTime(date1);
			curCalendar.set(Calendar.HOUR_OF_DAY, 0);
			curCalendar.set(Calendar.MINUTE, 0);
			curCalendar.set(Calendar.SECOND, 0);
			columnInfo.setValue1(curCalendar.getTime());
		}
		else if(strCondition.equalsIgnoreCase(">") || strCondition.equalsIgnoreCase("<=")){

            curCalendar.setTime(date1);
			curCalendar.add(Calendar.DAY_OF_YEAR, 1);
			curCalendar.set(Calendar.HOUR_OF_DAY, 0);
			curCalendar.set(Calendar.MINUTE, 0);
			curCalendar.set(Calendar.SECOND, 0);
			columnInfo.setValue1(curCalendar.getTime());

		}

	  }

     /**
     *
     * This method return a formated String returns the value passed to it.
     * @param Object value
     * @return   String formated value if one of the data type.
     */
    public String str(Object value) {
        // Null and types not handled below give an empty string.
        String strObject = "";

	    // A separate if, not part of the chain below, so a ColumnValueInfo keeps its combined text
	    // unless one of the later branches also matches.
	    if(value instanceof ColumnValueInfo) {
	      	strObject = getActualColumnValue((ColumnValueInfo)value);
	    }
	    if(value instanceof String) {
	        strObject = super.str((String)value);
	    } else if(value instanceof Integer) {
	        strObject = String.valueOf(((Integer)value).intValue());
	    } else if(value instanceof Float) {
	        strObject = String.valueOf(((Float)value).floatValue());
	    } else if(value instanceof Double) {
	        strObject = String.valueOf(((Double)value).doubleValue());
	    } else if(value instanceof Date) {
	        strObject = super.str((Date)value);
	    } else if(value instanceof Number) {
	        strObject = super.str((Number)value);
	    } else if(value instanceof Boolean) {
	        // Booleans become the quoted literals 'Y' and 'N'.
	        if(((Boolean)value).booleanValue()) {
	            strObject = "'Y'";
	        } else {
	            strObject = "'N'";
	        }
		}
		return strObject;
	}

}
