/*
 * Supplies JISPTranHelper with the select list, source table, id column, key and row mapping
 * needed to read tbllicense into LicenseInfo objects.
 */
package jisp.base.server;

import java.util.Iterator;

import jisp.base.LicenseInfo;

public class LicenseHelper extends JISPTranHelper {
	
	public static int MAX_USERS_VALUE = -1; 
	
	public LicenseHelper(IServerContext inServerContext) {
		super(inServerContext);
	}

	protected String getBaseSelectCondition() {
		return " from tbllicense";
	}

	/**
	 * The column order here is the order in which makeObject reads values from the iterator: id,
	 * name, key, value. Changing one requires changing the other.
	 */
	protected String getBaseSelectParams() {
		return " tbllicense.licenseobjectid,tbllicense.licenseobjectname,tbllicense.licenseskey,tbllicense.licensevalue";
	}

	protected String getFieldAlias() {
		return "tbllicense.licenseobjectid";
	}

	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql();
	}

	/**
	 * Returns the object name as the key, which LicenseBLHelper uses to look rows up. A null name
	 * becomes the text null.
	 */
	protected Object getKey(Object inObj) {
		return String.valueOf(((LicenseInfo)inObj).getLicenseobjectName());
	}

	protected Object getNewObject() {
		return new LicenseInfo();
	}

	protected Object makeObject(Object inObj, Iterator inIter) {
		final LicenseInfo licenseInfo = (LicenseInfo)inObj;
		Number temp = null;
		
		// A null id leaves the object's id as LicenseInfo's constructor set it.
		temp = (Number)inIter.next();
		if ( temp != null )
			licenseInfo.setLicenseobjectId(temp.intValue());
	
		licenseInfo.setLicenseobjectName((String)inIter.next());
		
		licenseInfo.setLicensesKey((String)inIter.next());
		
		licenseInfo.setLicenseValue((String)inIter.next());
		
		return licenseInfo;
	}
}
