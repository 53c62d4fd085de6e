/*
 * Maps BandwidthInfo objects to rows of tblbandwidth by supplying the SQL-building hooks of
 * JISPTranHelper. Each row has a name, an id and a numeric restriction, and getBaseSelectParams
 * and makeObject must agree on that column order. bandwidthid is the key returned by getKey and
 * the column that updates and single-object deletes match on. Inserts assign a generated id before
 * writing the row, and isEntryExists checks for an existing row by name rather than by id.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.BandwidthInfo;

public class BandwidthHelper extends JISPTranHelper {

    
    public BandwidthHelper(IServerContext remoteReader) {
        super(remoteReader);
    }
    
    /**
     * Builds an equality condition on bandwidthName, with the name passed through str(), and
     * returns the rows the inherited condition query finds.
     */
    private Collection getBandwidthByName(String bandwidthName){
    	StringBuffer condtion = new StringBuffer(" tblbandwidth.bandwidthName = ");
		condtion.append(str(bandwidthName));
		return getCollectionWithCondition(condtion.toString());
    }
    
    // ***** abstract methods *****
    protected String getBaseSelectCondition() {
        return " from tblbandwidth";
    }
    
    protected String getBaseSelectParams() {
        return " tblbandwidth.bandwidthName,tblbandwidth.bandwidthid,tblbandwidth.bandwidthrestriction";
    }
    
    /**
     * Matches only on bandwidthid, so the object's other fields have no effect on which rows are
     * deleted.
     */
    protected Collection getDeleteSqls(Object object) {
		Collection sqlCollection = new Vector();
		String sql = null;
		BandwidthInfo bandwidthInfo = (BandwidthInfo)object;
		sql = new StringBuffer("DELETE FROM tblbandwidth ")
		.append(" WHERE (")
		.append("  bandwidthid = " ).append(str( bandwidthInfo.getBandwidthId() )) 
		
		.append(") " )
		.toString();
		sqlCollection.add( sql );

        return sqlCollection;
    }
    
    protected Collection getDeleteSqls(Collection collection) {
    	Collection deleteSQLCollection = new Vector();
        // getWithCondition receives the collection, "or", and tblbandwidth.bandwidthid from
        // getFieldAlias. Its result becomes the where clause of one delete statement.
        String Condition = getWithCondition(collection, "or", getFieldAlias());
        deleteSQLCollection.add( 
            new StringBuffer("delete ").append(
                "from tblbandwidth").append(
            " where "
            ).append(
            Condition
            ).toString());
        return deleteSQLCollection;
    }
    
    protected String getFieldAlias() {
    	return "tblbandwidth.bandwidthid";
    }
    
    protected String getFirstJoinForBaseSelectSql() {
    	return super.getFirstJoinForBaseSelectSql();
    }
    
    protected Collection getInsertSqls(Object object) {
        Collection collection = new Vector();
        BandwidthInfo bandwidthInfo = (BandwidthInfo)object; 
		
		// The generated id is written into the caller's object before the SQL is built. The
		// statement therefore uses that id, and the caller can read it from the object afterwards.
		bandwidthInfo.setBandwidthId(getNextPrimaryKey("tblbandwidth", "bandwidthid", "B", 6));
		
        collection.add(		
            new StringBuffer(
            "insert into ").append(
            "tblbandwidth").append(
            " (")
            .append("  bandwidthName") .append("," )
            .append("bandwidthid") .append("," )
            .append("bandwidthrestriction")
            .append(" )" )
            .append(" values (") 
			.append(str(bandwidthInfo.getBandwidthName())) .append(", ") 
            .append(str(bandwidthInfo.getBandwidthId())) .append(", ") 
            .append(str(bandwidthInfo.getBandwidthRestriction())) 
            .append(" )" )
            .toString()
            );
        return collection;
    }
    
    protected Object getKey(Object object) {
    	BandwidthInfo bandwidthInfo = (BandwidthInfo)object;
        return bandwidthInfo.getBandwidthId();
    }
    
    protected String getLocationFilter() {
    	return null;
    }
    
    protected Object getNewObject() {
        return new BandwidthInfo();
    }
    
    /**
     * Rewrites the name and restriction of the row with the object's id; an update never changes
     * the id itself.
     */
    protected Collection getUpdateSqls(Object object) {
        Collection collection = new Vector();
        BandwidthInfo bandwidthInfo = (BandwidthInfo)object; 
		collection.add(
            new StringBuffer(
                "update ")
            .append(
                " tblbandwidth" )
			.append(
				"  set ")
			.append(
				"    bandwidthName = ")
			.append(
				str(bandwidthInfo.getBandwidthName()) )
			.append(
				", ")
			.append(
				"  bandwidthrestriction = ")
			.append(
				str(bandwidthInfo.getBandwidthRestriction()) )
			
			.append(
				" WHERE (")
			.append(
				"  bandwidthid = ")
              .append(
                  str(bandwidthInfo.getBandwidthId()) )
            .append(
                ") " )
            .toString()
            		);
        return collection;
    }
    
    /**
     * Returns true when at least one row has the same bandwidth name, even if its id differs from
     * this object's. A null or empty lookup result counts as no match.
     */
    public boolean isEntryExists(Object object){
    	Collection bandwidthCollection = getBandwidthByName(((BandwidthInfo)object).getBandwidthName());
		if(bandwidthCollection != null && !bandwidthCollection.isEmpty()){			
			return true;
		}
		return false;
    }
    
    /**
     * Reads name, id and restriction in getBaseSelectParams order. A null restriction leaves the
     * object's current value in place, and a present one is stored as a float.
     */
    protected Object makeObject(Object object, Iterator iterator) {
        BandwidthInfo bandwidthInfo = (BandwidthInfo)object;
        Number number = null;
        
        bandwidthInfo.setBandwidthName((String)iterator.next());
        bandwidthInfo.setBandwidthId((String)iterator.next());
        number = (Number)iterator.next();
		if(number != null) {
            bandwidthInfo.setBandwidthRestriction(number.floatValue());
        }
        
        return bandwidthInfo;
    }
    
}
