/*
 * Reads service records (service id and name) from tblService through SQL that fireSqlQuery runs,
 * and builds the insert statement for a new service. Both lookups prefix their where clause with
 * makeServiceGetQueryBase and turn each result row into a ServiceInfo through makeServiceObject.
 * The column order of that select is what makeServiceObject relies on.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;

import java.util.Hashtable;
import java.util.Vector;

import jisp.base.ServiceInfo;

public class ServiceHelper extends TranHelper {

    /**
     * Constructor for ServiceHelper.
     */
    public ServiceHelper() {
        super();
    }

    /**
     * Constructor for ServiceHelper.
     * 
     * @param reader
     */
    public ServiceHelper( RemoteReader reader ) {
        // Unlike the no-argument constructor, this one binds the reader used by the queries.
        setReader( reader );
    }

    public ServiceInfo getServiceByServiceId( String strServiceId ) {
        String strReportGrpFetchQuery;
        strReportGrpFetchQuery = makeServiceGetQueryBase() + " where serviceid=" + str( strServiceId );

        Vector result;

        // A null or empty result gives null rather than an empty object. Only the first row is
        // used if several match.
        if ( ( result = fireSqlQuery( strReportGrpFetchQuery ) ) == null || result.size() <= 0 ) {
            return null;
        }

        ServiceInfo serviceGroup = null;

        serviceGroup = new ServiceInfo();
        makeServiceObject( serviceGroup, ( Vector ) result.get( 0 ) );

        return serviceGroup;
    }

    public Hashtable getServiceByServiceId( Vector vecServiceIds ) {
        String strReportGrpFetchQuery;

        // The where clause is built by getWithCondition from the ids, " or " and the column name.
        strReportGrpFetchQuery = makeServiceGetQueryBase() + " where "
                + getWithCondition( vecServiceIds, " or ", "serviceid" );

        Vector result;

        if ( ( result = fireSqlQuery( strReportGrpFetchQuery ) ) == null || result.size() <= 0 ) {
            return null;
        }

        // Results are keyed by service id, so a repeated id keeps the last row read.
        Hashtable serviceGroups = new Hashtable();
        ServiceInfo serviceGrp = null;

        for ( int i = 0; i < result.size(); i++ ) {
            serviceGrp = new ServiceInfo();
            serviceGrp = makeServiceObject( serviceGrp, ( Vector ) result.get( i ) );
            serviceGroups.put( serviceGrp.getServiceid(), serviceGrp );
        }

        return serviceGroups;
    }

    protected String makeServiceGetQueryBase() {
        return "select serviceid,name from tblService ";
    }

    public ServiceInfo makeServiceObject( ServiceInfo serviceGroup, Vector result ) {
        // Index 0 maps to serviceid and index 1 to name, matching the select column order. A null
        // or empty row returns null and leaves the object untouched.
        if ( result != null && result.size() > 0 ) {
            serviceGroup.setServiceid( ( String ) result.get( 0 ) );
            serviceGroup.setName( ( String ) result.get( 1 ) );

            return serviceGroup;
        }

        return null;
    }

    protected String makeServiceSetQuery( ServiceInfo serviceGroup ) {
        String strReportGrpSetQuery;
        // The column order in the insert matches the order of the values.
        strReportGrpSetQuery = "insert into tblservice (serviceid,name ) values " + "("
                + str( serviceGroup.getServiceid() ) + "," + str( serviceGroup.getName() ) + ")";

        return strReportGrpSetQuery;
    }
}
