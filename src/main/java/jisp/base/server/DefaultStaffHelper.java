/*
 * Maps staff records between StaffInfo or StaffViewInfo objects and the tblstaff table for the
 * master-transaction base class, which calls these hooks to build its select, insert, update and
 * delete statements. Full reads select the columns listed by getBaseSelectParams, and makeObject
 * consumes them in that exact order; list views use the shorter column list that makeViewObject
 * reads. Inserts encrypt the password and assign a new key. Deletes remove the staff row and then
 * run any detail statements the base class adds, with address and phone detail helpers registered
 * for the same context.
 */
package jisp.base.server;

import eleclipse.util.db.IDBContext;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StaffInfo;
import jisp.base.StaffViewInfo;

import utils.PasswordEncryption;

public class DefaultStaffHelper extends JISPMasterTranHelper {
	public DefaultStaffHelper(IServerContext inContext) {
		super(inContext);
	}
	
	/**
	 * Every staff query built on this condition skips the row whose staffid equals the fixed
	 * literal, so that row is never listed or loaded through this helper.
	 */
	protected String getBaseSelectCondition(){
		StringBuffer result = new StringBuffer();
		result.append(" from tblstaff ");
		result.append(" where staffid != ").append(str("S000000000"));
		return result.toString();
	}
	
	/**
	 * Column order here is a contract with makeObject, which reads values by position: adding,
	 * removing or moving a column needs the same change there, or every later setter gets the
	 * wrong value or fails its cast.
	 */
	protected String getBaseSelectParams(){
		StringBuffer result = new StringBuffer();
		result.append(" tblstaff.active,");
		result.append("tblstaff.birthdate, tblstaff.defaddresstypeid,");
		result.append("tblstaff.defaultemail,tblstaff.defphonetypeid,");
		result.append("tblstaff.fax, tblstaff.firstname,");
		result.append("tblstaff.hiredate,tblstaff.lastmodified,");
		result.append("tblstaff.lastname, tblstaff.loginname,");
		// the stored password is never selected, a mask is returned in its place
		result.append(str("-----")).append(",");
		result.append("tblstaff.securitylevel,");
		result.append(" tblstaff.staffid,").append("tblstaff.encryptiontype");
		return result.toString();
	}

	/**
	 * Keys are matched through getWithCondition joined by OR on tblstaff.staffid, so one statement
	 * removes all the given staff. The staff delete is placed first in the batch, and the base
	 * class's detail deletes, if it returns any, follow it.
	 */
	protected Collection getDeleteSqls(Collection inKeys) {
		
		Collection result = new Vector();
		String deleteSql = null;
		StringBuffer mySql = new StringBuffer();
		mySql.append("DELETE FROM tblstaff ");
		mySql.append(" WHERE ").append(getWithCondition(inKeys, "OR", getFieldAlias()));
	
		result.add(mySql.toString());	

		Collection detailSql = super.getDeleteSqls(inKeys);

		if (detailSql != null){
			result.addAll(detailSql);
		}
		
		return result;
	}

	/**
	 * Registers the address and phone detail helpers, each built on the given context cast to
	 * IServerContext; a context of any other type fails that cast.
	 */
	protected Collection getDetailHelper(IDBContext inContext) {
		Vector result = new Vector();
		result.addElement(new StaffAddressDetailHelper((IServerContext) inContext));
		result.addElement(new StaffPhoneDetailHelper((IServerContext) inContext));
		return result;
	}

	protected String getFieldAlias(){
		return "tblstaff.staffid";
	}

	/**
	 * Returns and because getBaseSelectCondition already opens a where clause, so a further
	 * condition must join it rather than start a second one.
	 */
	protected String getFirstJoinForBaseSelectSql(){
		return " and ";
	}

	/**
	 * The StaffInfo passed in is changed. Its staff id is replaced by a newly generated key, and
	 * if encryption fails its encryption type is set to 0, so the caller sees these values after
	 * the insert.
	 */
	protected Collection getInsertSqls(Object obj) {
		Collection result = new Vector();
		StaffInfo myObj = (StaffInfo) obj;
		
		StringBuffer mySql = new StringBuffer();
		Object objField = null;

		String pwd = myObj.getPassword();
		
		// on failure the password is stored as plain text
		try{
			pwd = PasswordEncryption.crypt(pwd, myObj.getEncryptionType());
		} catch(Exception e){
			println("Exception while password encryption the, storing plain text password ", ERROR);
			myObj.setEncryptionType(0);
			e.printStackTrace();
		}
		
		// The key comes from getNextPrimaryKey on tblstaff.staffid with prefix S and length 10. It
		// is written into the object before the values list below reads it back.
		myObj.setStaffId(getNextPrimaryKey("tblstaff", "staffid", "S", 10));

		// The column list and the values appended below must stay in the same order; the encrypted
		// pwd, not the object's own password, fills the password slot.
		mySql.append("insert into tblstaff (  active,birthdate, defaddresstypeid,defaultemail,defphonetypeid,fax, firstname,hiredate,lastmodified,lastname, loginname,password,securitylevel, staffid,encryptiontype");

		mySql.append("  ) values (").append(str(myObj.getActive()));
		mySql.append(", ").append(str(myObj.getBirthDate()));
		mySql.append(", ").append(str(myObj.getDefaultAddressTypeId()));
		mySql.append(", ").append(str(myObj.getDefaultEmail()));
		mySql.append(", ").append(str(myObj.getDefaultPhoneTypeId()));
		mySql.append(", ").append(str(myObj.getFax()));
		mySql.append(", ").append(str(myObj.getFirstName()));
		mySql.append(", ").append(str(myObj.getHireDate()));
		mySql.append(", ").append(str(myObj.getLastModified()));
		mySql.append(", ").append(str(myObj.getLastName()));
		mySql.append(", ").append(str(myObj.getLoginName()));
		mySql.append(", ").append(str(pwd));
		mySql.append(", ").append(str(myObj.getSecurityLevel()));
		mySql.append(", ").append(str(myObj.getStaffId()));
		mySql.append(", ").append(str(myObj.getEncryptionType()));
		mySql.append(" )");
		result.add(mySql.toString());
		return result;
	}

	protected Object getKey(Object obj) {
		return ((StaffInfo) obj).getStaffId();
	}

	protected Object getNewObject() {
		return new StaffInfo();
	}
	
	protected Object getNewViewObject() {
		return new StaffViewInfo();
	}

	/**
	 * The update sets neither password nor encryptiontype and matches a single row by staffid, so
	 * the stored password and its encryption type keep their current values.
	 */
	protected Collection getUpdateSqls(Object obj) {
		Collection result = new Vector();
		StaffInfo myObj = (StaffInfo) obj;
		
		Object objField = null;
		StringBuffer mySql = new StringBuffer();
		mySql.append("update  tblstaff ");
		mySql.append(" set     active = ").append(str(myObj.getActive()));
		mySql.append(",   birthdate = ").append(str(myObj.getBirthDate()));
		mySql.append(",   defaddresstypeid = ").append(str(myObj.getDefaultAddressTypeId()));
		mySql.append(",   defaultemail = ").append(str(myObj.getDefaultEmail()));
		mySql.append(",   defphonetypeid = ").append(str(myObj.getDefaultPhoneTypeId()));
		mySql.append(",   fax = ").append(str(myObj.getFax()));
		mySql.append(",   firstname = ").append(str(myObj.getFirstName()));
		mySql.append(",   hiredate = ").append(str(myObj.getHireDate()));
		mySql.append(",   lastmodified = ").append(str(myObj.getLastModified()));
		mySql.append(",   lastname = ").append(str(myObj.getLastName()));
		mySql.append(",   loginname = ").append(str(myObj.getLoginName()));
		mySql.append(",   securitylevel = ").append(str(myObj.getSecurityLevel()));

		mySql.append(" WHERE (");
		mySql.append("  staffid = ").append(str(myObj.getStaffId()));
		mySql.append(") ");
		result.add(mySql.toString());
		return result;
	}
	
	protected String getViewBaseSelectParams(){
		return "tblstaff.staffid,tblstaff.firstname,tblstaff.lastname,tblstaff.loginname,tblstaff.hiredate,tblstaff.defaultemail";
	}

	/**
	 * Takes one value per column in the order of getBaseSelectParams. The password slot holds the
	 * selected mask, so the object never carries the stored password.
	 */
	protected Object makeObject(Object inObject, Iterator inItr) {
		StaffInfo obj = (StaffInfo) inObject;
		Object objField = null;
		String tempString = null;
		Number tempNumber = null;
		String active = (String) inItr.next();
		// The active flag is true only for Y in either case: y gives true, while N, null or any
		// other text gives false.
		if (active != null && active.equalsIgnoreCase("Y"))
			obj.setActive(true);
		else
			obj.setActive(false);

		obj.setBirthDate((Date) inItr.next());

		obj.setDefaultAddressTypeId((String) inItr.next());

		obj.setDefaultEmail((String) inItr.next());

		obj.setDefaultPhoneTypeId((String) inItr.next());

		obj.setFax((String) inItr.next());

		obj.setFirstName((String) inItr.next());

		obj.setHireDate((Date) inItr.next());

		obj.setLastModified((Date) inItr.next());

		obj.setLastName((String) inItr.next());

		obj.setLoginName((String) inItr.next());

		obj.setPassword((String) inItr.next());

		obj.setSecurityLevel((String) inItr.next());
		obj.setStaffId((String) inItr.next());

		// a missing encryption type is read as type 1
		int encryptionType = 1;
		if ((tempNumber = (Number)inItr.next()) != null){
			encryptionType = tempNumber.intValue();
		}

		obj.setEncryptionType(encryptionType);
			
		return obj;
	}

	/**
	 * Reads the six columns of getViewBaseSelectParams in the same order: staff id, first name,
	 * last name, login name, hire date and default email.
	 */
	protected Object makeViewObject(Object inObject, Iterator inItr) {
		StaffViewInfo obj = (StaffViewInfo) inObject;
		
		obj.setStaffId((String) inItr.next());

		obj.setFirstName((String) inItr.next());

		obj.setLastName((String) inItr.next());

		obj.setLoginName((String) inItr.next());

		obj.setHireDate((Date) inItr.next());

		obj.setDefaultEmail((String) inItr.next());

		return obj;
	}

}
