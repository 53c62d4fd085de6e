/*
 * Builds the SQL text for reading, inserting, updating and deleting rows of tblcustomizedreports,
 * and turns result rows back into CustomizedReportsInfo objects for the base transaction helper to
 * run. Queries are assembled by string concatenation, with each value passed through str().
 * getBaseSelectParams fixes the column order that makeObject reads by position, so the two must
 * change together. Duplicates are checked in two ways: checkDuplicateTitle counts rows with the
 * same title under a different report key, and isEntryExists looks for another row that shares the
 * report key. Insert assigns the next integer id itself before it builds the statement.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CustomizedReportsInfo;

/**
 * Database helper for the tblcustomizedreports table.
 */
public class CustomizedReportsHelper extends JISPTranHelper
{
	/**
	 * @param ctx
	 *            jisp.base.server.IServerContext
	 */
	public CustomizedReportsHelper(IServerContext ctx)
	{
		super(ctx);
	}

	/**
	 * Checks if already exists a title with similar name
	 */
	public boolean checkDuplicateTitle(String key, String name)
	{
		boolean result = false;
		
		StringBuffer sbSQL = new StringBuffer();
		// Counts rows whose title equals name but whose report key differs. For title "Sales" and
		// key "K1", a row with "Sales" and "K2" makes a duplicate, but a match on "K1" alone does
		// not.
		sbSQL.append(" select count(*) from ").append("tblcustomizedreports").append("  where ").append("tblcustomizedreports")
					 .append(".title=").append(str(name))
					 .append(" and ").append("tblcustomizedreports").append(".reportkey!=").append(str(key));
		// The result is a vector of row vectors; the count is the first cell of the first row.
		Vector vctResult = fireSqlQuery(sbSQL.toString());
		if (vctResult != null && !vctResult.isEmpty())
		{
			Vector vctRow = (Vector)vctResult.elementAt(0);
			if (vctRow != null && !vctRow.isEmpty()) 
			{
				int value = 0;
				try
				{
					// The count comes back as a Number whose concrete type depends on the driver,
					// so intValue is used rather than a cast to one type.
					value = ((Number)vctRow.elementAt(0)).intValue();
				}
				catch (NumberFormatException e)	{}
			    	
			    // Any positive count, such as 1 or 3, gives true; a null or empty result leaves
			    // false.
			    if (value > 0) result = true;
            }
		}

		return result;            
	}	

	protected String getBaseSelectCondition()
	{
		return " from tblcustomizedreports";
	}

	protected String getBaseSelectParams()
	{
		// makeObject reads these columns in exactly this order: active, header, id, query, title,
		// input, inputname, reportid, note, reportkey, reporttype, reporturl, reportarguments,
		// displaydatatypes, columntotalvisibilities, detailreporttype.
		return " tblcustomizedreports.active,tblcustomizedreports.header,"
			+ "tblcustomizedreports.id,tblcustomizedreports.query, tblcustomizedreports.title, "
			+ "tblcustomizedreports.input, tblcustomizedreports.inputname,tblcustomizedreports.reportid,"
			+ "tblcustomizedreports.note,  tblcustomizedreports.reportkey,"
			+ "tblcustomizedreports.reporttype,tblcustomizedreports.reporturl,"
			+ "tblcustomizedreports.reportarguments,tblcustomizedreports.displaydatatypes,"
			+ "tblcustomizedreports.columntotalvisibilities,tblcustomizedreports.detailreporttype";
	}

	public Collection getByReportKey(Collection keys)
	{
		// Builds the condition on tblcustomizedreports.reportkey from the given keys, combined
		// with "or".
		return getCollectionWithCondition(getWithCondition(keys, "or",
			"tblcustomizedreports.reportkey"));
	}

	public Collection getCustomizedReportData()
	{
		// Returns only rows whose reporttype is 'C'.
		return getCollectionWithCondition(" reporttype = 'C' ");
	}

	private Collection getDataCollectionByName(String strKey)
	{
		return getCollectionWithCondition(new StringBuffer()
			.append("tblcustomizedreports.reportkey = ").append(str(strKey)).toString());
	}

	protected Collection getDeleteSqls(Collection keys)
	{
		Collection retval = new Vector();
		// The condition is on the id column from getFieldAlias, so the keys here are row ids, not
		// report keys.
		String condition = getWithCondition(keys, "or", getFieldAlias());
		retval.add("delete from tblcustomizedreports where " + condition);

		return retval;
	}

	/**
	 * Returns other reports (different id) that use the same report key.
	 * 
	 * @return java.util.Collection
	 * @param info
	 *            jisp.base.CustomizedReportsInfo
	 */
	private Collection getDuplicateInfo(CustomizedReportsInfo info)
	{
		// Excludes the row itself by id, so an unchanged record is not counted as its own
		// duplicate.
		return getCollectionWithCondition(new StringBuffer()
			.append(" tblcustomizedreports.id != ").append(str(info.getId()))
			.append(" and (tblcustomizedreports.reportkey = ").append(str(info.getReportKey()))
			.append(")").toString());
	}

	protected String getFieldAlias()
	{
		return "tblcustomizedreports.id";
	}

	protected String getFirstJoinForBaseSelectSql()
	{
		String retval = super.getFirstJoinForBaseSelectSql();
		return retval;
	}

	/**
	 * Assigns the next id and builds the insert statement.
	 */
	protected Collection getInsertSqls(Object obj)
	{
		Collection retval = new Vector();
		StringBuffer sb;
		CustomizedReportsInfo info = null;

		info = (CustomizedReportsInfo) obj;

		// The id is computed from the table before the insert and written back onto info, so the
		// caller sees it. The int passes through a String into a Double, so 42 becomes 42.0.
		int value = getNextIntPrimaryKey("tblcustomizedreports", "id");
		info.setCustomizedReportId(new Double(String.valueOf(value)));

		sb = new StringBuffer();
		// Values follow this column list, which differs in order from the select list and adds
		// applicationid with a constant value.
		sb.append("insert into tblcustomizedreports (  active,header,id,query, title, input, reportid, inputname,note,reportkey,reporttype,reporturl,reportarguments,displaydatatypes,columntotalvisibilities,detailreporttype,applicationid  ) values (")
			.append(str(info.getActive())).append(", ").append(str(info.getHeader())).append(", ")
			.append(str(info.getCustomizedReportId())).append(", ").append(str(info.getQuery())).append(", ").append(
			str(info.getTitle())).append(", ").append(str(info.getInput()))
			.append(", ").append(str(info.getReportId())).append(", ").append(str(info.getInputName()))
			.append(", ").append(str(info.getNote())).append(",").append(str(info.getReportKey())).append(",").append(
			str(info.getReportType())).append(",").append(str(info.getReportURL())).append(",").append(
			str(info.getReportArgs())).append(",").append(str(info.getDisplayDataType())).append(",").append(
			str(info.getColumnTotal())).append(",").append(str(info.getDetailReport())).append(" ,").append(
			str("A001")).append(" )");

		retval.add(sb.toString());

		return retval;
	}

	protected Object getKey(Object obj)
	{
		return ((CustomizedReportsInfo) obj).getId();
	}

	protected String getLocationFilter()
	{
		return null;
	}

	protected Object getNewObject()
	{
		return new CustomizedReportsInfo();
	}

	protected Collection getUpdateSqls(Object obj)
	{
		Collection retval = new Vector();
		StringBuffer sb;
		CustomizedReportsInfo info = null;

		info = (CustomizedReportsInfo) obj;
		sb = new StringBuffer();

		// Sets every selected column except id, and matches the row by id; applicationid is left
		// as inserted.
		sb.append("update  ").append("tblcustomizedreports").append("  set     active = ").append(str(
			((CustomizedReportsInfo) obj).getActive())).append(", ").append(
			"  header = ").append(str(((CustomizedReportsInfo) obj).getHeader())).append(", ").append(
			"  query = ").append(str(((CustomizedReportsInfo) obj).getQuery())).append(", ").append(
			"  title = ").append(str(((CustomizedReportsInfo) obj).getTitle())).append(", ").append(
			"  input = ").append(str(((CustomizedReportsInfo) obj).getInput())).append(", ").append(
			"  inputname = ").append(str(((CustomizedReportsInfo) obj).getInputName())).append(",").append(
			"  note = ").append(str(((CustomizedReportsInfo) obj).getNote())).append(",").append(
			"  reportid = ").append(str(((CustomizedReportsInfo) obj).getReportId())).append(",").append(
			"  reportkey = ").append(str(((CustomizedReportsInfo) obj).getReportKey())).append(",").append(
			"  reporttype = ").append(str(((CustomizedReportsInfo) obj).getReportType())).append(",").append(
			"  reporturl = ").append(str(((CustomizedReportsInfo) obj).getReportURL())).append(",").append(
			"  reportarguments = ").append(str(((CustomizedReportsInfo) obj).getReportArgs())).append(
			",").append("  displaydatatypes = ").append(
			str(((CustomizedReportsInfo) obj).getDisplayDataType())).append(",").append(
			"  columntotalvisibilities = ").append(str(((CustomizedReportsInfo) obj).getColumnTotal()))
			.append(",").append("  detailreporttype = ").append(
			str(((CustomizedReportsInfo) obj).getDetailReport())).append(" WHERE (").append(
			"  id = ").append(str(((CustomizedReportsInfo) obj).getId())).append(") ");

		retval.add(sb.toString());

		return retval;
	}

	/**
	 * A new entry is a duplicate if its report key is already used;
	 * an existing one if another report uses the same key.
	 */
	public boolean isEntryExists(Object obj)
	{
		CustomizedReportsInfo custInfo = (CustomizedReportsInfo) obj;
		String id = custInfo.getId();
		Collection retval = null;
		// An id that is null or equals "new" in any case after trimming (e.g. " NEW ") is treated
		// as new and checked by report key only; otherwise the row's own id is excluded.
		if(id == null || id.trim().equalsIgnoreCase("new"))
			retval = getDataCollectionByName(custInfo.getReportKey());
		else
			retval = getDuplicateInfo(custInfo);
		
		boolean isduplicate = false;

		// One matching row is enough to count as a duplicate.
		if (retval == null || retval.isEmpty())
			isduplicate = false;
		else
			isduplicate = true;
		return isduplicate;
	}

	/**
	 * Fills the info object from a result row, in the column order of getBaseSelectParams().
	 */
	protected Object makeObject(Object obj, Iterator iter)
	{
		CustomizedReportsInfo retval = (CustomizedReportsInfo) obj;
		String sval = null;
		Number nval = null;
		
		sval = (String) iter.next();
		// Active and input are only ever set to true here; any other value, null included, leaves
		// the object's initial value.
		if (sval != null && sval.equalsIgnoreCase("Y"))
			retval.setActive(true);

		retval.setHeader((String) iter.next());

		// The id column is read as a Number and stored as a double; a null id leaves it unset.
		nval = (Number) iter.next();
		if (nval != null)
			retval.setCustomizedReportId(nval.doubleValue());

		retval.setQuery((String) iter.next());
		retval.setTitle((String) iter.next());

		sval = (String) iter.next();
		if (sval != null && sval.equalsIgnoreCase("Y"))
			retval.setInput(true);

		retval.setInputName((String) iter.next());
		retval.setReportId((String) iter.next());
		retval.setNote((String) iter.next());
		retval.setReportKey((String) iter.next());
		retval.setReportType((String) iter.next());
		retval.setReportURL((String) iter.next());
		retval.setReportArgs((String) iter.next());
		retval.setDisplayDataType((String) iter.next());
		retval.setColumnTotal((String) iter.next());

		sval = (String) iter.next();
		// Only the first character is kept; a null or empty value leaves the detail report type
		// unset.
		if (sval != null && !sval.equalsIgnoreCase(""))
			retval.setDetailReport(sval.charAt(0));

		return retval;
	}
}
