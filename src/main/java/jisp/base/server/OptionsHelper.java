/*
 * Stores named option values in the tbloptions table and looks them up, optionally per location,
 * with a time-limited cache. The add, delete and update methods each open a transaction with
 * beginTransaction and close it with endTransaction(commit), committing only when their SQL
 * succeeded. The protected hook methods override JISPTranHelper's to give this table's column
 * list, row mapping and SQL text. The two-argument getValueForKey checks the cache under
 * "name$location" first, then queries the table, walking up parent locations in distributed mode.
 * The constructor reads the cache timeout from configuration, and a timeout of zero turns caching
 * off.
 */
package jisp.base.server;

import com.elitecore.utils.CacheManagerWithTime;
import com.elitecore.utils.CachedObject;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.DBHelper;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;
import eleclipse.util.location.LocationInfoProvider;
import eleclipse.util.location.LocationInfoProviderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DuplicateValueException;
import jisp.base.IConfigurationContext;
import jisp.base.IJISPContext;
import jisp.base.OptionsInfo;

@SuppressWarnings({"unchecked"})
public class OptionsHelper extends JISPTranHelper
{
	// Cache lifetime handed to each CachedObject; it stays 0 unless configuration supplies a
	// value, and 0 means lookups are never cached.
	private int OPTION_CACHE_TIME_OUT=0;
	// Suffix joined to the server's property name by getNameForProperty to form the configuration
	// key for the timeout.
	private String OPTION_RESOURCE_NAME="Cache.Option.TimeOut";
	// Filled lazily by getCacheManager, so use that method rather than this field directly.
	private CacheManagerWithTime m_cacheOptionManager = null;
	
	public OptionsHelper(IServerContext context)
	{
		super(context);
		// Runs after super(context) so that getServerContext is available when the timeout is
		// read.
		getOptionTimeOutFromProperty();
	}


	// Inserts every parameter in one transaction. The error code is the collection size on
	// success, for example 3 for three rows, and -1 when the input is null or empty or the insert
	// reports an error.
	public  ResultObject addSystemParameters(Collection paramsCollection)
	{
		ResultObject resultObject = null;
		boolean commit = false;
		int errorCode = -1;
		beginTransaction();
		try{
			if(paramsCollection != null && !paramsCollection.isEmpty()){
				if (!insert(paramsCollection).isError()){
					commit = true;
					errorCode = paramsCollection.size();
				}
			}
		}
		finally{
			endTransaction(commit);
		}
		resultObject = new ResultObject(errorCode, paramsCollection);
		return resultObject;
	}

	// Deletes rows whose locationid matches any given key, with the conditions joined by "or". It
	// returns the affected row count, or -1 for null or empty input, where nothing is run and the
	// transaction is not committed.
	public int deleteParameters(Collection keysObjs){
		Collection dKeysObjs = null;
		boolean commit = false;
		int cnt = -1;
		beginTransaction();
		try{
			if(keysObjs!=null && !keysObjs.isEmpty()){
			String dWCObjs = getWithCondition(keysObjs,"or", "tbloptions.locationid" );
			StringBuffer deleteSql = new StringBuffer("delete from tbloptions where ");
			deleteSql.append(dWCObjs);
			cnt = fireUpdate(deleteSql.toString());	
			if(cnt >= 0){
				commit = true;
			}
			}
		}finally{
			endTransaction(commit);
		}
		return cnt;
	}
	
	// Same as deleteParameters but matches on tbloptions.id, and returns 0 rather than -1 when the
	// input is null or empty.
	public int deleteSystemParameters(Collection keysObjs){
		debugln("Delete System Parameters.. " + keysObjs);
		boolean commit = false;
		int ret = 0;
		beginTransaction();
		try{
			if(keysObjs!=null && !keysObjs.isEmpty()){
			String dWCObjs = getWithCondition(keysObjs,"or", "tbloptions.id" );
			StringBuffer deleteSql = new StringBuffer("delete from tbloptions where ");
			deleteSql.append(dWCObjs);
			
			String query = deleteSql.toString();
			debugln("Delete Query: " + query);
			ret = fireUpdate(query);	
			if(ret >= 0){
				commit = true;
			}
			}
		}finally{
			endTransaction(commit);
		}
		debugln("Delete System Parameters Returninig = " + ret);
		return ret;
	}	
	
	protected String getBaseSelectCondition(){
		String sqlString = " from tbloptions";
		return sqlString;
	}
	
	// Column order must match the order makeObject reads values: description, id, name, value.
	protected String getBaseSelectParams(){
		StringBuffer sqlString = new StringBuffer();
		sqlString. append(" tbloptions.description");
		sqlString. append(",tbloptions.id");
		sqlString. append(",tbloptions.name");
		sqlString. append(", tbloptions.value");
		return sqlString.toString();
	}
	
	private CacheManagerWithTime getCacheManager() {
		if (m_cacheOptionManager == null) {
			m_cacheOptionManager = getServerContext().getCacheManager("OPTION_CACHE_MANAGER");
		}
		return m_cacheOptionManager;
	}
	
	// Builds a single delete statement matching the option's id.
	protected Collection getDeleteSqls(Object obj){
		Collection batchDel = new Vector();
		OptionsInfo dt = (OptionsInfo)obj;
		StringBuffer deleteSql = new StringBuffer("DELETE FROM tbloptions ");
		deleteSql.append(" WHERE (");
		deleteSql.append("  id = ");
		deleteSql.append(str (dt.getID()));
		deleteSql.append(") ");
		batchDel.add(deleteSql.toString());
        return batchDel;		
		
	}
	protected Collection getDeleteSqls(Collection objs){
		Collection batchDel = new Vector();
		String dWCObjs = getWithCondition(objs,"or", "tbloptions.id" );
		StringBuffer deleteSql = new StringBuffer("delete from tbloptions where ");
		deleteSql.append(dWCObjs);
		batchDel.add(deleteSql.toString());
        return batchDel;		
	}
	
	protected String getFieldAlias(){
		String alias = "tbloptions.name";
		return alias;
	}
	
	protected String getFirstJoinForBaseSelectSql(){
		return super.getFirstJoinForBaseSelectSql();
	}
	
	// Assigns the next integer id to the passed object before building the SQL, so the caller's
	// object carries the new id afterwards. Unlike the update statement, this one also writes
	// locationid.
	protected Collection getInsertSqls(Object obj){
		Collection insertTemp = new Vector();
		OptionsInfo dt = (OptionsInfo)obj;
		dt.setID(getNextIntPrimaryKey("tbloptions","id"));
		StringBuffer insertSql = new StringBuffer();
		insertSql.append("insert into tbloptions (  description,id,name, value, locationid ) values (");
		insertSql.append(str (dt.getDescription()));
		insertSql.append(", ");
		insertSql.append(str (dt.getID()));
		insertSql.append(", ");
		insertSql.append(str (dt.getName()));
		insertSql.append(", ");
		insertSql.append(str (dt.getValue()));
		insertSql.append(", ");
		insertSql.append(str (dt.getLocationId()));
		insertSql.append(" )");
		insertTemp.add(insertSql.toString());
        return insertTemp;
		
	}
	
	// The option name serves as the key; the one-argument getValueForKey passes a name to
	// getCollectionByID.
	protected Object getKey( Object obj ){
		OptionsInfo dt = (OptionsInfo)obj;
		return dt.getName();
	}
	
	protected String getLocationFilter(){
		return null;
	}
	
	/**
	 * @return the condition on the option's location in distributed mode, else none (a single location)
	 */
	private String getLocationCondition(OptionsInfo options){
		// Example: in distributed mode with location L1 this yields " and locationid = " followed
		// by str("L1"); otherwise the name alone identifies the row.
		return isDistributedLoaded() ? " and locationid = " + str(options.getLocationId()) : "";
	}
	
	// With a property name "srv" the key is "srv.Cache.Option.TimeOut". String.valueOf turns a
	// null name into "null".
	private String getNameForProperty() {
		StringBuffer name = new StringBuffer(String.valueOf(getServerContext()
				.getInitServerPropertyName()));
		name.append(".").append(OPTION_RESOURCE_NAME);
		return name.toString();
	}
	
	protected Object getNewObject(){
		Object objNew = new OptionsInfo();
		return objNew;
	}
	
	// When either context is missing the timeout keeps its default of 0, which disables caching.
	private void getOptionTimeOutFromProperty() {

		IJISPContext jispContext = getServerContext();
		if (jispContext == null) {
			println("Server Context Null while geting OptionTimeOut ",
					ERROR);
			println("Will use default value of OptionTimeOut "
					+ OPTION_CACHE_TIME_OUT, ERROR);
			return;
		}

		IConfigurationContext configrationContext = jispContext
				.getConfigurationContext();
		if (configrationContext != null) {
			OPTION_CACHE_TIME_OUT = configrationContext.getIntResource(
					getNameForProperty(), OPTION_CACHE_TIME_OUT);
		} else {
			println("Configuration Context Null while geting PinInfoCahceTimeOut ",
					ERROR);
			println("Will use default value of PinInfoCahceTimeOut "
					+ OPTION_CACHE_TIME_OUT, ERROR);
		}

	}
	
	// Updates by id and leaves locationid unchanged.
	protected Collection getUpdateSqls(Object obj){
		Collection insertTemp = new Vector();
		OptionsInfo dt = (OptionsInfo)obj;
		StringBuffer updateSql = new StringBuffer();
		updateSql.append("update  tbloptions  set ");
        updateSql.append("    description = ");
        updateSql.append(str (dt.getDescription()));
        updateSql.append(", ");
		updateSql.append("  name = ");
		updateSql.append(str (dt.getName()));
		updateSql.append(", ");
		updateSql.append("  value = ");
		updateSql.append(str (dt.getValue()));
		updateSql.append(" WHERE (");
		updateSql.append("  id = ");
		updateSql.append(str (dt.getID()));
		updateSql.append(") ");
		insertTemp.add(updateSql.toString());
        return insertTemp;
		
	}
	

	
	// Returns the value of the first matching row, or null when none match.
	public  String getValueForKey( String key ){
		
		String value = null ;
		Collection keys = new ArrayList();
		keys.add(key);
		Collection result = getCollectionByID( keys );
		if ( result != null && !result.isEmpty() ){
			Iterator itr = result.iterator();
			while ( itr.hasNext() ){
				OptionsInfo info = (OptionsInfo)itr.next();
				value = info.getValue();
				break;
			}
		}

		return value;
	}

	
	
	// Example: key "X" with a null location becomes cache key "X$L00000". On a cache miss in
	// non-distributed mode it queries by name alone, and the last matching row wins. If that finds
	// nothing, or in distributed mode, it searches the location hierarchy instead. Only non-null
	// values are cached, and only when the timeout is non-zero.
	public  String getValueForKey( String key, String locationID ){
		if ( locationID == null ){
			locationID = "L00000";
			debugln( "LocationID null in getValueForKey, setting it as L00000" );
		}
		String value = null ;
		
		CachedObject cache = (CachedObject)getCacheManager().getCache( 
				key + "$" + locationID );
		if (cache == null) {
			// In distributed mode the name-only query is skipped, since rows differ per location.
			Collection result = isDistributedLoaded() ? null : getCollectionWithCondition(" tbloptions.name = " + str(key) );

			if ( result != null && !result.isEmpty() ){
				Iterator itr = result.iterator();
				while ( itr.hasNext() ){
					OptionsInfo info = (OptionsInfo)itr.next();
					value = info.getValue();
				}
			}else{
				
				Collection objs = getValueForLocation( locationID, key );
				if ( objs != null && !objs.isEmpty() ){
					Iterator itr = objs.iterator();
					while ( itr.hasNext() ){
						OptionsInfo info = (OptionsInfo)itr.next();
						value = info.getValue();
					}
				}
			}
			
			if ( value != null &&  OPTION_CACHE_TIME_OUT!= 0){
				cache = new CachedObject(value, key + "$" + locationID,
						OPTION_CACHE_TIME_OUT);
				getCacheManager().putCache(cache);
			}			
		} else {
			// Cached entries hold the value string, so toString returns it as stored.
			value = cache.getObject().toString();
		}

		debugln("Returning value: " + value + " for key " + key + " and locationid " + locationID);

		return value;
	}
	
	// Returns the OptionsInfo rows found for each key through the location hierarchy, with no
	// caching. Keys with no match add nothing, and an empty key array gives an empty Vector.
	public  Collection getValueForKey( String[] keys, String locationID ){
		Collection result = new Vector();
		if ( keys.length > 0 ){
			debugln( "********** Getting Options Values for " + keys.length + " keys." );
			Collection tmp = null;
			int size = keys.length;
			for ( int i = 0; i < size; i++ ){
				tmp = getValueForLocation( locationID, keys[ i ] );
				if ( tmp != null && !tmp.isEmpty() ){
					Iterator itr = tmp.iterator();
					while ( itr.hasNext() ){
						result.add( (OptionsInfo)itr.next() );
					}
				}
			}
		
			if ( result != null){
				debugln("********** Returning Options Values for " + result.size() + " keys.");	
			}else{
				debugln("********** Returning Options Values NULL" );
			}
			
		}
		return result;
	}
	
	private Collection getValueForLocation( String locationID, String name ){
		Collection list = null;
		LocationInfoProvider provider = null;
		// Without distributed mode the provider stays null, and getValueRecursivelly then works
		// with a blank LocationInfo.
		if ( isDistributedLoaded() ){
			provider = LocationInfoProviderFactory.getJISPLocationInfoProvider( getReader() );
		}
		list = getValueRecursivelly( provider, locationID, name );
		return list;
	}
	
	// Queries the current location and, when nothing is found, moves to its parent and recurses.
	// It stops at a match or at a location that is its own parent. Example: A has parent B, and
	// B's parent is B; with no rows it queries A, then B, and returns B's empty result. It returns
	// null if the provider knows no such location.
	private Collection getValueRecursivelly( LocationInfoProvider provider, String locationID, String name ){
		String where = "";
		boolean isToExit = false;
		Collection list = null;
		LocationInfo info = null;
		if ( provider != null ){
			info = provider.getLocationInfo( locationID );
		}else{
			info = new LocationInfo();
		}
		
		
		if ( info != null ){
			where = " tbloptions.name = " + str( name );
			// Distributed mode narrows the query to the location being visited, which is what
			// makes the walk up the hierarchy meaningful.
			if ( isDistributedLoaded() ){
				where = " tbloptions.locationid = " + str( info.getLocationId() ) + " and tbloptions.name = " + str( name );
			}
			list = getCollectionWithCondition( where );
			if ( list != null && !list.isEmpty() ){
				isToExit = true;
			}
			if ( !isToExit ){
				String location1 = info.getLocationId();
				String location2 = info.getParentLocationInfo().getLocationId();
				if ( location1.equals( location2 ) ){
					isToExit = true;	
				}else{
					locationID = location2;
				}
			}
			if ( !isToExit ){
				list = getValueRecursivelly( provider, locationID, name );
			}
		}else{
			list = null;	
		}
		return list;
	}

	// Reads the four selected columns in getBaseSelectParams order. A null id leaves the object's
	// ID as it was.
	protected Object makeObject(Object object, Iterator itr){
		OptionsInfo instance = (OptionsInfo)object;
		instance.setDescription((String)itr.next());
		Number number = (Number)itr.next();
		if ( number != null ){
			instance.setID(number.intValue());
		}
		instance.setName((String)itr.next());
		instance.setValue((String)itr.next());
		return instance;
	}
	
	private void trace(String mesg){
	}
	
	// Upserts each option. It counts rows with the same name (and location in distributed mode),
	// updates those that exist and batch-inserts the rest. The error code is the insert count when
	// inserts succeed, otherwise the last update's count, and 0 for empty input.
	public ResultObject updateLocationParameters(Collection column){
		int errCode = -1;
		boolean commit = false;
		try{
			if(column!=null && !column.isEmpty()){
				Iterator iterObj = column.iterator();
				OptionsInfo options = null;
				Vector result = null;
				Collection insertCol = new Vector();
				beginTransaction();
				try{
				while(iterObj.hasNext()){
					options = (OptionsInfo)iterObj.next();
					StringBuffer sqlQuery = new StringBuffer();
					sqlQuery.append(" select count(*) from tbloptions");
					sqlQuery.append(" where ");
					sqlQuery.append("  name = ");
					sqlQuery.append(str(options.getName()));
					sqlQuery.append(getLocationCondition(options));
					result = fireSqlQuery(sqlQuery.toString());
					if(result!= null && result.size() > 0){
						// The count comes back as the first column of the first row.
						int count = ((Number)((Vector)result.firstElement()).firstElement()).intValue();
						if(count > 0){
							//update
							sqlQuery = new StringBuffer();
							sqlQuery.append(" update tbloptions");
							sqlQuery.append(" set value = ");
							sqlQuery.append(str(options.getValue()));
							sqlQuery.append(" , description = ");
							sqlQuery.append(str(options.getDescription()));
							sqlQuery.append(" where name = ");
							sqlQuery.append(str(options.getName()));
							sqlQuery.append(getLocationCondition(options));
							errCode = fireUpdate(sqlQuery.toString());
							if(errCode < 0){
								commit = false;
								// Leaving here still runs both finally blocks, so the transaction
								// ends without commit and the negative code is kept.
								return (new ResultObject(errCode, column));
							}else{
								commit = true;
							}
							
						}else{
							//insert
							insertCol.add(options);
						}
					}
				}//end of while
				if(insertCol != null && !insertCol.isEmpty()){
					if (!insert(insertCol).isError()){
						commit = true;
						errCode = insertCol.size();
					}else{
						commit = false;
					}
				}
				}//try block
				finally{
					endTransaction(commit);
				}
			}
			else{
				errCode = 0;
				commit = true;
			}
		}finally{
			// A non-negative code without a commit becomes -2. Example: an update returns 1, then
			// the batch insert fails, so the result is -2.
			if(!commit && errCode >= 0){
				errCode = -2;
			}
		}
		return (new ResultObject(errCode, column));
	}
	
	// Deletes the old parameters by id, then upserts the new ones, all inside this method's
	// transaction. Each nested call begins and ends its own transaction as well. Any failure sets
	// the error code to -9, and the result carries the location data rather than the parameters.
	public ResultObject updateLocationWithParameters(LocationData data, Collection paramsCollection, Collection oldParamsCollection)throws DuplicateValueException{
		int errorCode = 0;
		boolean commit = false;
		ResultObject resultObj = null;
		beginTransaction();
		try{	
			if(oldParamsCollection != null && !oldParamsCollection.isEmpty()){
				debugln( "Deleting old system params.." );
				errorCode = deleteSystemParameters(oldParamsCollection);
			}
			trace( "after Delete = " + errorCode );	
			// The upsert runs only when the delete did not return a negative count.
			if(errorCode >= 0){
				resultObj = updateLocationParameters(paramsCollection);					
				if(resultObj!=null){
					if(!resultObj.isError()){
						commit = true;
						errorCode =(int)resultObj.getErrorCode();
					}else{
						print("UpdateLocationParameters returned error " + resultObj.getErrorCode(), ERROR );
					}
				}else{
					print("UpdateLocationParameters null resultobject " + resultObj.getErrorCode(), ERROR );
					
				}
			}else{
				print("Delete old system params. returned " + errorCode, ERROR );
			}
			// The audit entry is written only on success, before the transaction is ended.
			if ( commit ){
				addToSystemAudit(4002L,
						"system parameter updated.", '2');
			}
		}finally{
			endTransaction(commit);
		}
		if ( !commit ){
			errorCode = -9;
		}
		
		resultObj = new ResultObject(errorCode,data);
		return resultObj;
	}
	
}
