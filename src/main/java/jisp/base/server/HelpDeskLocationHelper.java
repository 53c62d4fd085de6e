/*
 * Writes help desk location rows to tblhelpdesklocation by building SQL text from a LocationData
 * and passing it to the inherited fireUpdate. Insert and update run between beginTransaction and
 * endTransaction. Each ends the transaction with true only when at least one row was affected.
 * Delete by id runs without that bracket.
 */
package jisp.base.server;

import eleclipse.util.location.LocationData;

public class HelpDeskLocationHelper extends JISPTranHelper 
{
    public HelpDeskLocationHelper(IServerContext aServerContext)
    {
        // The superclass is built first, then the context's help desk reader is installed with
        // setReader.
        super(aServerContext);
        setReader(aServerContext.getHelpDeskReader());
    }
    /**
     * Returns the row count from fireUpdate. For example, a count of 1 ends the transaction with
     * true, while 0 ends it with false, and the count is returned either way.
     */
    public int addLocationData(LocationData locProperty)
    {
        int count = -1;
        boolean result = false;
        this.beginTransaction();
        count = fireUpdate(createInsertQuery(locProperty));
        try
        {
        	if(count > 0)
        		result = true;
        	else
        		result = false;
        }
        finally
        {
            this.endTransaction(result);
        }
        return count;
    }
    /**
     * The column list and the value list are paired by position, so a new column must go in the
     * same place in both. Text values pass through str and the create date through makeDateStr.
     */
    protected String createInsertQuery(LocationData locProperty) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" insert into tblhelpdesklocation ( ");
        sb.append(" locationid, locationname, locationdesc, ");
        sb.append(" locationcreatedate, localias, parentlocationid, ");
        sb.append(" contactperson, addr1, addr2, city, ");
        sb.append(" state, zip, phoneno ");
        sb.append(" ) values");
        sb.append(" ( ").append(str(locProperty.getLocationId())).append(", ");
        sb.append(str(locProperty.getLocationName())).append(", ");
        sb.append(str(locProperty.getDescription())).append(", ");
        sb.append(makeDateStr(locProperty.getCreateDate())).append(", ");
        sb.append(str(locProperty.getAlias())).append(", ");
        sb.append(str(locProperty.getParentLocationId())).append(", ");
        sb.append(str(locProperty.getContactPerson())).append(", ");
        sb.append(str(locProperty.getAddress1())).append(", ");
        sb.append(str(locProperty.getAddress2())).append(", ");
        sb.append(str(locProperty.getCity())).append(", ");
        sb.append(str(locProperty.getState())).append(", ");
        sb.append(str(locProperty.getZip())).append(", ");
        sb.append(str(locProperty.getPhone()));
        sb.append(" ").append(" ) ");
        return sb.toString();
    }

    /**
     * Overwrites every column except locationid, including the create date, from the given object;
     * locationid only picks the row in the WHERE clause.
     */
    protected String createUpdateQuery(LocationData locProperty)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(" update tblhelpdesklocation ");
        sb.append(" set ");
        sb.append("  locationname = ").append(str(locProperty.getLocationName())).append(", ");
        sb.append("  locationdesc = ").append(str(locProperty.getDescription())).append(", ");
        sb.append("  locationcreatedate = ").append(makeDateStr(locProperty.getCreateDate())).append(", ");
        sb.append("  localias = ").append(str(locProperty.getAlias())).append(", ");
        sb.append("  parentlocationid = ").append(str(locProperty.getParentLocationId())).append(", ");
        sb.append("  contactperson = ").append(str(locProperty.getContactPerson())).append(", ");
        sb.append("  addr1 = ").append(str(locProperty.getAddress1())).append(", ");
        sb.append("  addr2 = ").append(str(locProperty.getAddress2())).append(", ");
        sb.append("  city = ").append(str(locProperty.getCity())).append(", ");
        sb.append("  state = ").append(str(locProperty.getState())).append(", ");
        sb.append("  zip = ").append(str(locProperty.getZip())).append(", ");
        sb.append("  phoneno = ").append(str(locProperty.getPhone())).append(" ");
        sb.append(" WHERE ");
        sb.append("  locationid = ").append(str(locProperty.getLocationId()));        
        return sb.toString();
    }
    public int deleteByLocationID(LocationData locData)
    {
    	return deleteByLocationID(locData.getLocationId());
    }
    /**
     * Runs the delete straight through fireUpdate, outside any transaction bracket, and returns
     * its row count. The LocationData overload forwards the object's id here.
     */
    public int deleteByLocationID(String locationID)
    {   
       StringBuffer sb = new StringBuffer();
       sb.append(" delete from tblhelpdesklocation ");
       sb.append(" where locationid = ").append(str(locationID));
       return fireUpdate(sb.toString());
    }
    /**
     * If no row has the given locationid, the update touches 0 rows, so the transaction ends with
     * false and 0 is returned.
     */
    public int updateLocationData(LocationData locProperty)
    {
        int count = -1;
        boolean result = false;
        this.beginTransaction();
        count = fireUpdate(createUpdateQuery(locProperty));
        try
        {
        	if(count > 0)
        		result = true;
        	else
        		result = false;
        }
        finally
        {
            this.endTransaction(result);
        }
        return count;
    }
    
}
