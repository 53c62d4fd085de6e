/*
 * Describes the tblmasterdatatype table to the JISPTranHelper machinery. It supplies the table and
 * select columns, builds MasterDataTypeInfo beans from row values, and produces insert and delete
 * SQL. The column order in getBaseSelectParams must match the order in which makeObject reads from
 * the iterator. getUpdateSqls returns an empty Vector, so no update statements are produced.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.MasterDataTypeInfo;

public class MasterDataTypeHelper extends JISPTranHelper{

	
    public MasterDataTypeHelper(IServerContext serverCtx) {
    	super(serverCtx);
    }

   
    /**
     * Master data types have no key; always returns null.
     * @param pTran     The transaction
     */
	protected Object getKey(Object pTran)
    {
    	return null;
    }

	/**
	 * Together with getBaseSelectParams this forms "select datatypeid, mastername from
	 * tblmasterdatatype", with no WHERE or join of its own.
	 */
	protected String getBaseSelectCondition()
	{
		return " from tblmasterdatatype";
	}
	
	protected String getBaseSelectParams()
	{
		return " tblmasterdatatype.datatypeid,tblmasterdatatype.mastername";
	}

	protected Object getNewObject() {		
		return new MasterDataTypeInfo();
	}

	protected Collection getUpdateSqls(Object locationInfo) 
	{
		Vector result	        = new Vector();
		
		Tokenizer tokenizer 	= null;
		return result;
	}
	
	protected Object makeObject( Object newBean, Iterator iterator )
	{
		MasterDataTypeInfo dataTypeInfo	= (MasterDataTypeInfo)newBean;
		Integer integer	    = null;
		Long okLong			= null;
		Long numtimesLong	= null;
		
		// Reads datatypeid and then mastername, the same order as getBaseSelectParams. Reordering
		// either side would put the values in the wrong fields.
		dataTypeInfo.setDataTypeID( (String) iterator.next());
		dataTypeInfo.setMasterName((String) iterator.next());
		
		return newBean;
	}
	
	protected Collection getDeleteSqls( Collection ids )
	{
		Vector result 		= new Vector();
        // All ids go into one getWithCondition call with "or", so the result holds a single delete
        // statement.
        String  where	    = ((DBHelper) this).getWithCondition( ids, "or", getFieldAlias() );
        
		result.add( "delete from tblmasterdatatype where " + where );
		return result;
	}
	
	protected Collection getInsertSqls( Object bean )
    {
		Vector result           = new Vector();
        String locationID       = null;    
        
        //prepare insert for tblmasterdatatype
		StringBuffer buffer = new StringBuffer();

		// The columns are listed in the same order as the two values appended below.
		buffer.append( "insert into tblmasterdatatype (  datatypeid,mastername ) values (" );
		// Each value is passed through the inherited str() before being concatenated into the SQL
		// text.
		buffer.append( ((DBHelper) this).str( ((MasterDataTypeInfo) bean).getDataTypeID()));
		buffer.append( ", " );
		buffer.append( ((DBHelper) this).str( ((MasterDataTypeInfo) bean).getMasterName() ) );
		buffer.append( " )" );

		result.add( buffer.toString() );

		return result;
    }
	
	protected String getFieldAlias()
    {
        return null;
    }
	protected String getLocationFilter(){
		return null;
	}
	
	protected String getFirstJoinForBaseSelectSql()
    {
        return super.getFirstJoinForBaseSelectSql();
    }
	
	
}
