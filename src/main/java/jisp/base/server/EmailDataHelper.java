/*
 * Maps rows of tblemaildata to EmailDataInfo objects and builds the insert, update and delete
 * statements for them as overrides of JISPTranHelper, keyed by the integer emailid column. The
 * thirteen columns appear in one alphabetical order in the select list, in the insert and in
 * makeObject, which reads row values by position, so a column change must be made in all three
 * places. Insert gives the passed object a fresh key before its statement is built.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.EmailDataInfo;

public class EmailDataHelper extends JISPTranHelper {
   
	public EmailDataHelper(IServerContext serverCtx) {
		super(serverCtx);		
	}
   ///BASE SELECT PROPERTIES
	 protected String getBaseSelectCondition() { 
		return " from tblemaildata"; 
	  } 
	 
	 protected String getBaseSelectParams() { 
		// The order here fixes the order of the rs.next() reads in makeObject.
		return " tblemaildata.attachcount,tblemaildata.contenttype,tblemaildata.displayname,tblemaildata.emailbcc, tblemaildata.emailcc,tblemaildata.emailfrom,tblemaildata.emailid,tblemaildata.emailto, tblemaildata.message,tblemaildata.priority,tblemaildata.senddate,tblemaildata.status, tblemaildata.subject"; 
	 }
  	protected String getFirstJoinForBaseSelectSql() { 
	     return super.getFirstJoinForBaseSelectSql();
	 }
	
	  protected Collection getDeleteSqls(Object obj) {

		Collection vInfo = new Vector();
		EmailDataInfo valueObject = null;
		valueObject = (EmailDataInfo) obj;

		StringBuffer buffDelete = new StringBuffer();
		buffDelete.append("DELETE FROM tblemaildata ");

		buffDelete.append(" WHERE (");
		// Removes only the row that matches the object's emailid.
		buffDelete.append("  emailid = ").append(str(valueObject.getEmailID()));

		buffDelete.append(") ");

		vInfo.add(buffDelete.toString());
		return vInfo;
	  }

	  protected Collection getInsertSqls(Object obj) {

		   Collection vInfo = new Vector();
		   EmailDataInfo valueObject = null;
		   // Before the statement is built, any emailid already on the object is replaced by the
		   // next integer key for emailid in tblemaildata. The object is changed in place, so the
		   // caller holds the new id after the call.
		   valueObject = (EmailDataInfo) obj;
      
     	// For Genrating sequence no
		  valueObject.setEmailID(getNextIntPrimaryKey("tblemaildata", "emailid")); 
     
		  StringBuffer buffInsert = new StringBuffer();		  
		  buffInsert.append("insert into tblemaildata ( ");

		  buffInsert.append(" attachcount,contenttype,displayname,emailbcc,");
		  buffInsert.append(" emailcc,emailfrom,emailid,emailto,");
		  buffInsert.append(" message,priority,senddate,status,");
		  buffInsert.append(" subject");

		  buffInsert.append(" ) values (");

		  // Values follow the column list above one for one; a missing or extra append shifts
		  // every later value into the wrong column.
		  buffInsert.append(str(valueObject.getAttachCount()));
		  buffInsert.append(", ").append(str(valueObject.getContentType()));
		  buffInsert.append(", ").append(str(valueObject.getDisplayName()));
		  buffInsert.append(", ").append(str(valueObject.getEmailBcc()));
		  buffInsert.append(", ").append(str(valueObject.getEmailCc()));
		  buffInsert.append(", ").append(str(valueObject.getEmailFrom()));
		  buffInsert.append(", ").append(str(valueObject.getEmailID()));
		  buffInsert.append(", ").append(str(valueObject.getEmailTo()));
		  buffInsert.append(", ").append(str(valueObject.getMessage()));
		  buffInsert.append(", ").append(str(valueObject.getPriority()));
		  buffInsert.append(", ").append(str(valueObject.getSendDate()));
		  buffInsert.append(", ").append(str(valueObject.getStatus()));
		  buffInsert.append(", ").append(str(valueObject.getSubject()));

		  buffInsert.append(" )");
		  vInfo.add(buffInsert.toString());
	   return vInfo;
	 }
	 
	 protected Collection getUpdateSqls(Object obj) {		
			Collection vInfo = new Vector();
			EmailDataInfo valueObject = null;
			valueObject = (EmailDataInfo) obj;
			
			StringBuffer buffUpdate = new StringBuffer();
			buffUpdate.append("update  tblemaildata  set ");
		
			// Every column except emailid is set from the object, so each update rewrites the
			// whole stored row from the object's current fields.
			buffUpdate.append("    ").append("attachcount = ").append(str(valueObject.getAttachCount())).append(", ");		
			buffUpdate.append("  ").append("contenttype = ").append(str(valueObject.getContentType())).append(", ");
			buffUpdate.append("  ").append("displayname = ").append(str(valueObject.getDisplayName())).append(", ");
			buffUpdate.append("  ").append("emailbcc = ").append(str(valueObject.getEmailBcc())).append(", ");
			buffUpdate.append("  ").append("emailcc = ").append(str(valueObject.getEmailCc())).append(", ");
			buffUpdate.append("  ").append("emailfrom = ").append(str(valueObject.getEmailFrom())).append(", ");			
			buffUpdate.append("  ").append("emailto = ").append(str(valueObject.getEmailTo())).append(", ");
			buffUpdate.append("  ").append("message = ").append(str(valueObject.getMessage())).append(", ");
			buffUpdate.append("  ").append("priority = ").append(str(valueObject.getPriority())).append(", ");
			buffUpdate.append("  ").append("senddate = ").append(str(valueObject.getSendDate())).append(", ");
			buffUpdate.append("  ").append("status = ").append(str(valueObject.getStatus())).append(", ");
			buffUpdate.append("  ").append("subject = ").append(str(valueObject.getSubject()));
		
			buffUpdate.append(" WHERE (");
			// The key itself is never changed here; it only selects the row.
			buffUpdate.append("  ").append("emailid = ").append(str(valueObject.getEmailID()));
					
			buffUpdate.append(") " );
			
			vInfo.add(buffUpdate.toString());

			return vInfo;
	}
	 protected Object getKey(Object obj) {
		EmailDataInfo valueObject = (EmailDataInfo) obj;
		return new Integer(valueObject.getEmailID());
	 }

	 protected Object getNewObject() {
		return new EmailDataInfo();
	 }
	
	 protected Object makeObject(Object obj, Iterator rs) {
		    
			EmailDataInfo valueObject =(EmailDataInfo) obj;
			Number numberTemp = null;
			String strTemp = null;

			try {
			 // Numeric columns arrive as Number and are narrowed with intValue; a null leaves the
			 // object's existing value.
			 numberTemp  =  (Number) rs.next();
			if(numberTemp !=null){
				valueObject.setAttachCount(numberTemp .intValue());
			}
			
			strTemp  =  (String) rs.next();
			// Single-character columns are read as strings and only their first character is kept,
			// so "abc" becomes 'a'; an empty string throws and ends in the catch below.
			if(strTemp !=null){
				valueObject.setContentType(strTemp .charAt(0));
			}
			
			valueObject.setDisplayName((String) rs.next());

 	  		valueObject.setEmailBcc((String) rs.next());
			valueObject.setEmailCc((String) rs.next());
			valueObject.setEmailFrom((String) rs.next());
			 	 	 
			numberTemp  =  (Number) rs.next();
			if(numberTemp !=null){
				valueObject.setEmailID(numberTemp .intValue());
			}
			
			valueObject.setEmailTo((String) rs.next());
			valueObject.setMessage((String) rs.next());

			strTemp  =  (String) rs.next();
			if(strTemp !=null){
				valueObject.setPriority(strTemp .charAt(0));
			}
			
			// The send date is set as the Date the reader returns, without conversion.
			valueObject.setSendDate((Date) rs.next());
			strTemp  =  (String) rs.next();
			if(strTemp !=null){
				valueObject.setStatus(strTemp .charAt(0));
			}
			
			valueObject.setSubject((String) rs.next());
			 	
	  	}catch (Exception ex) {
				// Any failure is printed and the partly filled object is returned, with every
				// field after the failing column left as it was.
				ex.printStackTrace();
	   	  	}

		return valueObject;
	 }

	///Table alias name
	
	 protected String getFieldAlias () {
		// Table-qualified name of the key column.
		return "tblemaildata.emailid";
	  }

	/**
	 * Manual check: inserts one sample record through an agent context from ContextProvider, then
	 * prints the result object and every stored row.
	 */
	public static void main(String[] args) {
		EmailDataInfo emailDataInfo = new EmailDataInfo();
		try{
			emailDataInfo.setEmailFrom("test.user@mail.example");
			emailDataInfo.setEmailTo("test.user@mail.example");
		}catch(Exception ex){
			ex.printStackTrace();
		} 
		emailDataInfo.setMessage("For Testing");
		emailDataInfo.setDisplayName("Test User");
		ContextProvider contextProvider = new ContextProvider();
  	AbstractDataObjectHelper helper = new EmailDataHelper(contextProvider.getAgentContext());
	 	ResultObject resultObj;
		resultObj = helper.insert(emailDataInfo);
		System.out.println("Result Object : "+resultObj.getObject());
		System.out.println(helper.getAllDataCollection());

  	
	 }
}
