/*
 * Keeps a vector of objects plus the last item touched and whether it was added, deleted or
 * neither; each change updates that state, then fireChange prints the current count.
 */
package jisp.base.server;

import java.util.Vector;

public class JISPServerModel {

   private static final int NONE = 0;
   private static final int ADD  = 1;
   private static final int DEL  = 2; 
   
   private Vector m_vData;
   private int m_nOperationPerformed;
   private Object m_objLastItem;

   public JISPServerModel() {
      m_vData = new Vector();
      m_nOperationPerformed = NONE;
   }
   public void addElement( Object obj ) {
      m_vData.addElement( obj );
      setLastItem( obj );
      m_nOperationPerformed = ADD;
      fireChange();
   }
   
   /**
    * Leaves the vector as is; only records obj as the last item and resets the operation to NONE.
    */
   public void changeElement( Object obj ) {
      setLastItem( obj );
      m_nOperationPerformed = NONE;
      fireChange();
   }
   
   public void fireChange() {
      	System.out.println("Active Clients :"+size());
   }
   public Vector getData() {
       return m_vData;
   }
   public Object getLastItem() {
       return m_objLastItem;
   }
   public boolean isElementAdded() {
       if( m_nOperationPerformed == ADD ) {
           return true;
       }
       return false;
   }
   public boolean isElementDeleted() {
       if( m_nOperationPerformed == DEL ) {
           return true;
       }
       return false;
   }
   public boolean isElementNone() {
       if( m_nOperationPerformed == NONE ) {
           return true;
       }
       return false;
   }
   /**
    * If obj is absent, nothing changes: the last item and operation keep their old values and
    * nothing prints.
    */
   public void removeElement( Object obj ) {
       if( m_vData.removeElement( obj ) ) {
           setLastItem( obj );
           m_nOperationPerformed = DEL;
           fireChange();
       }
   }
   /**
    * Swaps in the caller's vector itself; the last item and operation stay as they were.
    */
   public void setData(Vector vector) {
       m_vData = vector;
   }
   public void setLastItem(Object  object) {
       m_objLastItem = object;
   }
   public int size() {
       return m_vData.size();
   }
   
   
}
