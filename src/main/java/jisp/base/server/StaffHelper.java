/*
 * Reads and changes rows of tblstaff: the active flag, the login name and the password. Activation
 * updates add a system audit entry only when the update count is not negative, with one code for
 * activation and another for deactivation. Password checks look up the stored password and its
 * encryption type for an active login and compare them through PasswordEncryption. changePassword
 * runs that check before resetPassword, which encrypts the new value and stores it together with
 * its type. Login names are lower-cased and trimmed before the checks, so "  Admin " is matched as
 * "admin".
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Vector;

import jisp.base.JISPStringUtilities;
import jisp.base.StaffInfo;

import utils.PasswordEncryption;

public class StaffHelper extends DefaultStaffHelper {

	/**
	 * Creates a new StaffHelper object.
	 * 
	 * @param context
	 */
	public StaffHelper(IServerContext context) {
		super(context);
	}

	public int activateStaff(String staffID, boolean bool) {
		String qString = new StringBuffer("update tblstaff").append(" set ")
				.append("active = ").append(str(bool)).append(
						" where tblstaff.staffid = ").append(str(staffID))
				.toString();
		int sInt = fireUpdate(qString);
		if (sInt >= 0) {
			// For staff id 42 being activated, the description becomes "Staff 42 activated."
			String desc = new StringBuffer("Staff ").append(staffID).toString();
			long auditAction = 0;
			if (bool == true) {
				auditAction = 2052L;
				desc = new StringBuffer(desc).append(" activated.").toString();
			} else {
				auditAction = 2053L;
				desc = new StringBuffer(desc).append(" deactivated.")
						.toString();
			}
			addToSystemAudit(auditAction, desc, '2');
		}
		return sInt;
	}

	public int activateStaff(Collection staffIDs, boolean bool) {
		String qString = new StringBuffer("update tblstaff").append(" set ")
				.append("active = ").append(str(bool)).append(" where ")
				.append(
						getWithCondition(staffIDs, "or", "tblstaff.staffid"))
				.toString();
		int sInt = fireUpdate(qString);
		if (sInt >= 0) {
			// The description lists all ids through getGroupedCommentString instead of naming a
			// single id.
			String desc = new StringBuffer("Staff ").append(
					JISPStringUtilities.getGroupedCommentString(staffIDs))
					.toString();
			long resBundle = 0;
			if (bool == true) {
				resBundle = 2052L;
				desc = new StringBuffer(desc).append(" activated.").toString();
			} else {
				resBundle = 2053L;
				desc = new StringBuffer(desc).append(" deactivated.")
						.toString();
			}
			addToSystemAudit(resBundle, desc, '2');
		}
		return sInt;
	}

	/**
	 * Changes the password after checking the old one.
	 * 
	 * @param loginName
	 * @param oldPassword
	 * @param newPassword
	 * @param encryptionType
	 * @return the update result, or -1 if the old password is invalid
	 */
	public int changePassword(String loginName, String oldPassword,
			String newPassword, int encryptionType) {

		int out = -1;

		// Normalized here so that resetPassword, which does not normalize, updates the row under
		// the same name the check matched.
		if (loginName != null) {
			loginName = loginName.toLowerCase().trim();
		}
		// Returns -1 when the login is unknown or inactive, or when the old password does not
		// match.
		if (isValidUserNamePassword(loginName, oldPassword)) {
			out = resetPassword(loginName, newPassword, encryptionType);
		}
		return out;
	}

	public Collection getAllActiveStaff() {
		return getCollectionWithCondition(" tblstaff.active = 'Y' ");
	}

	public Collection getAllActiveStaffOfUpdateLocation() {

		// Uses the same active-only condition as getAllActiveStaff.
		return getCollectionWithCondition(" tblstaff.active='Y'");

	}

	public Collection getAllActiveStaffViews() {
		return getViewCollectionWithCondition(" tblstaff.active = 'Y' ");
	}

	public Collection getAllStaff() {
		return getAllDataCollection();
	}

	public Collection getStaffById(String staffId) {
		String cond = new StringBuffer(" staffid = ").append(str(staffId))
				.toString();
		return getCollectionWithCondition(cond);
	}

	public boolean isStaffExist(String loginName) {
		if (loginName != null) {
			loginName = loginName.toLowerCase().trim();
		}
		// Matches the normalized login name whatever the active flag, unlike
		// isValidUserNamePassword.
		String query = new StringBuffer(
				" tblstaff.loginname =").append(
				str(loginName)).toString();
		Collection stfInfo = getCollectionWithCondition(
				query);
		if (stfInfo.size()>0) {
			return true;
		}
		return false;
	}
	
	public boolean isStaffExist(StaffInfo staffInfo) {
		if (staffInfo != null) {
			return isStaffExist(staffInfo.getLoginName());
		}
		return false;
	}
	
	public boolean isValidUserNamePassword(String loginName, String password) {
		if (loginName != null) {
			loginName = loginName.toLowerCase().trim();
		}
		// Only active staff qualify, so a deactivated login never validates, even with the right
		// password.
		String query = new StringBuffer(
				" select password,encryptiontype from tblstaff ").append(
				" where loginname = ").append(str(loginName)).append(
				" and active ='Y' ").toString();
		
		boolean valid = false;
		
		Vector v = fireSqlQuery(query);
		// When no row matches, the result is false and PasswordEncryption is never called.
		if(v!=null && !v.isEmpty()){
			Vector v2 = (Vector)v.elementAt(0);
			if(v2!=null && !v2.isEmpty()){
				String dbPwd = (String)v2.elementAt(0);
				// Columns come in select order, password first and then encryptiontype, and the
				// type may be any Number.
				int encType = ((Number)v2.elementAt(1)).intValue();
				// Any exception from the comparison counts as a failed check instead of
				// propagating.
				try {
					valid = PasswordEncryption.matches(dbPwd,password,encType); 
				} catch (Exception e) {
					valid = false;
					e.printStackTrace();
				}
			}
		}
		return valid;
	}

	public boolean isValidUserNamePassword(StaffInfo staffInfo) {
		if (staffInfo != null) {
			return isValidUserNamePassword(staffInfo.getLoginName(),
					staffInfo.getPassword());
		}
		return false;
	}

	public int resetPassword(String loginName, String newPassword, int encryptionType) {
		try {
			newPassword = PasswordEncryption.crypt(newPassword,encryptionType);		
		} catch (Exception ex) {
			println("Exception while password encryption the, storing plain text password ",ERROR);
			encryptionType=0;
			ex.printStackTrace();
		}
		// Writing the password and its encryption type in one statement keeps the stored type
		// consistent with the stored value.
		String query = new StringBuffer(
				"update tblstaff")
				.append(" set ").append("password = ").append(str(newPassword))
				.append(" , ").append("encryptiontype = ").append(str(encryptionType))
				.append(" where loginname = ").append(str(loginName))
				.toString();

		int val = fireUpdate(query);

		return val;
	}
	
	
	/**
	 * Does not normalize the login name, so it must already be lower-cased and trimmed for the
	 * other lookups to find it.
	 */
	public int updateStaffLoginName(String staffID, String loginName) {
		String query = new StringBuffer("update tblstaff").append(" set ")
				.append("loginname=").append(str(loginName))
				.append(" where staffid=").append(str(staffID)).toString();
		return fireUpdate(query);
	}

}
