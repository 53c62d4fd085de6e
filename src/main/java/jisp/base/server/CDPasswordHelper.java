/*
 * Maps CDPasswordInfo objects to rows of the tblpasswords table by supplying the SQL fragments and
 * row mapping that the JISPTranHelper base class asks for. Insert, update and delete each build
 * one statement and return it in a one-element collection. Rows are identified by serialid, which
 * serves as the key, the delete condition and the update condition. makeObject reads selected
 * values in the same column order that getBaseSelectParams lists.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDPasswordInfo;

public class CDPasswordHelper extends JISPTranHelper
{
 public CDPasswordHelper(IServerContext serverContext)
 {
    super(serverContext);
 } // end of Constructor
 
 protected String getBaseSelectCondition()
 {
    // Starts with a space so it can be appended directly after the select column list.
    return " from tblpasswords";
 }
 
 protected String getBaseSelectParams()
 {
    // The order serialid, batchid, Password must match the order in which makeObject reads values;
    // reordering it here would put, for example, the batch id into the password field.
    return " tblpasswords.serialid,tblpasswords.batchid,tblpasswords.Password";
 }
 
 protected Collection getDeleteSqls(Object aBaseObject)
 {
    CDPasswordInfo o = null;
    Collection col = new Vector();
    o = (CDPasswordInfo) aBaseObject;
    
    // Deletes by serialid only, so every row with that serial id is removed whatever its batch.
    String delete = new StringBuffer("").append("delete from tblpasswords").
	   				 append("  where (").
					 append( "  serialid = ").append(str( o.getSerialId() ) ).
					 append( ") " ).toString() ;
					
    col.add(delete);
    return col;
 }
 
 protected String getFieldAlias()
 {
    // The same column that getKey returns a value for.
    return "tblpasswords.serialid";
 }
 
 protected String getFirstJoinForBaseSelectSql()
 {
    // Returns the inherited join unchanged.
    String sql = super.getFirstJoinForBaseSelectSql();
    return sql;
 }
 
 protected Collection getInsertSqls(Object aBaseObject)
 {
    CDPasswordInfo o = null;
    Collection col = new Vector();
    o = (CDPasswordInfo) aBaseObject;
    
    // The column list and the values list must stay in the same order.
    String insert = new StringBuffer("").append("insert into tblpasswords (").
 	   				 append( "  serialid,batchid,Password" ).
					 append( " ) values (").
					 append( str( o.getSerialId() ) ).append( ", ").
					 append( str( o.getBatchId() ) ).append( ", ").
					 append( str( o.getPassword() ) ).
					 append(" )" ).toString() ;
    col.add(insert);
    return col;
 }

 protected Object getKey(Object aBaseObject)
 {
    CDPasswordInfo o = (CDPasswordInfo) aBaseObject;
    // The serial id is the key, matching the WHERE column of the delete and update statements.
    return o.getSerialId();
 }
 
 protected Object getNewObject()
 {
    return new CDPasswordInfo();
 }
 
 protected Collection getUpdateSqls(Object aBaseObject)
 {
    CDPasswordInfo o = null;
    Collection col = new Vector();
    o = (CDPasswordInfo) aBaseObject;
    // serialid appears only in the WHERE clause and never in SET, so an update cannot change a
    // row's key.
    String update = "update  tblpasswords "
                   + " set     batchid = "+str( o.getBatchId() )+ ", "
				          + "  Password = "+str( o.getPassword() )
					 + " where ("
					 + "  serialid = "+str( o.getSerialId() )+ ") ";

    col.add(update);
    return col;
 }
 
 protected Object makeObject(Object aBaseObject, Iterator dataList)
 {
    CDPasswordInfo o = (CDPasswordInfo) aBaseObject;
    Object key = null;
    int rowCols = 0;
    Vector v = null;
    
    // Consumes exactly three values; fewer throws NoSuchElementException, and a non-String value
    // throws ClassCastException.
    o.setSerialId(( String) dataList.next() );
    o.setBatchId(( String) dataList.next() );
    o.setPassword(( String) dataList.next() );
    return o;
 }
}
