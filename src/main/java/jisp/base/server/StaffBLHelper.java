/*
 * Business logic for staff records, built on per-table helpers that all get the same server
 * context. Reads go straight to a fresh StaffHelper or relation helper. insertStaff, updateStaff
 * and updateLastLocations run several helper writes inside one beginTransaction/endTransaction
 * pair, ending it with true only when every step succeeded. Successful writes and password changes
 * add a system audit entry. Password operations read the encryption type from the
 * Staff.EncryptionType key of JISPDefaultService.properties on each call.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import jisp.base.PasswordInfo;
import jisp.base.StaffGroupRelationInfo;
import jisp.base.StaffInfo;
import jisp.base.StaffLocationProfileInfo;
import jisp.base.StaffLocationRelationInfo;
import jisp.base.StaffReportRelationInfo;

public class StaffBLHelper extends JISPBLHelper {

	public StaffBLHelper(IServerContext poServerContext) {
		super(poServerContext);
	}

	/**
	 * psStaffId names the staff whose password changes, and psStaffID is passed to the audit
	 * entry. The audit is written only when StaffHelper returns a non-negative result.
	 */
	public int changePassword(String psStaffId, String psOldPassword,
			String psNewPassword, String psStaffID) {
		int liResult = getNewStaffHelper().changePassword(psStaffId,
				psOldPassword, psNewPassword, getEncryptionType());
		if (liResult >= 0)
			addToSystemAudit(2054L, (new StringBuffer(
					"Staff password for ")).append(psStaffId).append(
					" changed.").toString(), '1', psStaffID);
		return liResult;
	}

	public Collection getAllActiveStaff() {
		return getNewStaffHelper().getAllActiveStaff();
	}

	public Collection getAllActiveStaffOfUpdateLocation() {
		return getNewStaffHelper().getAllActiveStaffOfUpdateLocation();
	}

	public Collection getAllActiveStaffViews() {
		return getNewStaffHelper().getAllActiveStaffViews();
	}

	public Collection getAllStaff() {
		return getNewStaffHelper().getAllStaff();
	}

	public Collection getAllStaffViews() {
		return getNewStaffHelper().getAllViewCollection();
	}

	/**
	 * Looks the property up on every call and trims surrounding spaces. When the file, the key or
	 * the read fails, null goes to PasswordInfo.parseEncryptionType.
	 */
	private int getEncryptionType() {
		Exception exception = null;
		String encType = getPropertyValue("JISPDefaultService",
				"Staff.EncryptionType");
		if (encType != null)
			encType = encType.trim();
		return PasswordInfo.parseEncryptionType(encType);
	}

	protected StaffGroupRelationHelper getNewStaffGroupHelper() {
		return new StaffGroupRelationHelper(getServerContext());
	}

	protected StaffHelper getNewStaffHelper() {
		return new StaffHelper(getServerContext());
	}

	protected StaffLocationRelationHelper getNewStaffLocationHelper() {
		return new StaffLocationRelationHelper(getServerContext());
	}

	protected StaffReportRelationHelper getNewStaffReportHelper() {
		return new StaffReportRelationHelper(getServerContext());
	}

	/**
	 * Loads propertyFile plus ".properties" through this class's class loader and returns the
	 * value for propertyName. It returns null when the file is absent, the key is missing or
	 * reading fails. The first two cases are logged at INFO; the last is logged at ERROR with its
	 * stack trace.
	 */
	private String getPropertyValue(String propertyFile, String propertyName) {
		String propertyValue = null;
		try {
			InputStream input = getClass().getClassLoader()
					.getResourceAsStream(propertyFile + ".properties");
			if (input != null) {
				ResourceBundle bundle = new PropertyResourceBundle(input);
				propertyValue = bundle.getString(propertyName);
			} else {
				println((new StringBuffer("Property File : ")).append(
						propertyFile).append(".properties not found. ")
						.toString(), INFO);
			}
		} catch (MissingResourceException e) {
			println((new StringBuffer("Property : ")).append(propertyName)
					.append(" not found in ").append(propertyFile).append(
							".properties").toString(), INFO);
		} catch (Exception ex) {
			println((new StringBuffer("Exception while getting the "))
					.append(propertyName).append(" from ").append(propertyFile)
					.append(".properies").toString(), ERROR);
			printStackTrace(ex, ERROR);
		}
		return propertyValue;
	}

	public Collection getStaffById(String psStaffId) {
		return getNewStaffHelper().getStaffById(psStaffId);
	}

	public Collection getStaffById(Collection poStaffIds) {
		return getNewStaffHelper().getCollectionByID(poStaffIds);
	}

	/**
	 * Resolves the staff's group relations to group records in two steps: collect each relation's
	 * group ID, then fetch those groups. When the relations come back null, an empty ID collection
	 * is still passed to getGroupsById.
	 */
	public Collection getStaffGroupRelationInfo(String psStaffId) {
		StaffGroupRelationHelper loStaffGrpHelper = new StaffGroupRelationHelper(
				getServerContext());
		GroupHelper loGrpHelper = new GroupHelper(getServerContext());
		Collection loStaffGrp = loStaffGrpHelper.getGroupsByStaffId(psStaffId);
		Collection loGroupIds = new Vector();
		if (loStaffGrp != null) {
			StaffGroupRelationInfo loStaffGrpInfo;
			// The update clause runs after the body, so each relation is read first and its group
			// ID added second.
			for (Iterator iter = loStaffGrp.iterator(); iter.hasNext(); loGroupIds
					.add(loStaffGrpInfo.getGroupId()))
				loStaffGrpInfo = (StaffGroupRelationInfo) iter.next();

		}
		Collection loResult = loGrpHelper.getGroupsById(loGroupIds);
		return loResult;
	}

	/**
	 * Same two-step lookup as getStaffGroupRelationInfo, turning location relations into location
	 * records.
	 */
	public Collection getStaffLocationRelationInfo(String psStaffId) {
		StaffLocationRelationHelper loStaffLocnHelper = new StaffLocationRelationHelper(
				getServerContext());
		LocationHelper loLocnHelper = new LocationHelper(getServerContext());
		Collection loStaffLocn = loStaffLocnHelper
				.getLocationsByStaffId(psStaffId);
		Collection loLocationIds = new Vector();
		if (loStaffLocn != null) {
			StaffLocationRelationInfo loStaffLocnInfo;
			for (Iterator iter = loStaffLocn.iterator(); iter.hasNext(); loLocationIds
					.add(loStaffLocnInfo.getLocationId()))
				loStaffLocnInfo = (StaffLocationRelationInfo) iter.next();

		}
		Collection loResult = loLocnHelper.getLocationsById(loLocationIds);
		return loResult;
	}

	public Collection getStaffReportRelationInfo(String psStaffId) {
		StaffReportRelationHelper loStaffRptHelper = new StaffReportRelationHelper(
				getServerContext());
		return loStaffRptHelper.getReportsByStaffId(psStaffId);
	}

	/**
	 * Inserts the staff row first because the StaffInfo it returns carries the staff ID, which is
	 * stamped on every relation row before that row's insert. Hire date and encryption type are
	 * set on the input before the transaction starts. Location profiles are inserted only when
	 * isDistributedLoaded() is true, then groups, then reports, and the first failing step stops
	 * the chain.
	 */
	public ResultObject insertStaff(StaffInfo poStaffInfo,
			Collection poGroupInfo, Collection poReportInfo) {
		ResultObject loResult = null;
		boolean lbTranResult = false;
		StaffInfo loStaffInfo = null;
		poStaffInfo.setHireDate(ConstantDate.DB_DATE);
		poStaffInfo.setEncryptionType(getEncryptionType());
		beginTransaction();
		try {
			loResult = getNewStaffHelper().insert(poStaffInfo);
			if (!loResult.isError()) {
				loStaffInfo = (StaffInfo) loResult.getObject();
				String lsStaffId = loStaffInfo.getStaffId();
				if (isDistributedLoaded() && !loResult.isError()) {
					Collection loProfileInfo = poStaffInfo
							.getStaffLocationProfileInfo();
					for (Iterator liter = loProfileInfo.iterator(); liter
							.hasNext();) {
						((StaffLocationProfileInfo) liter.next())
								.setStaffId(lsStaffId);
					}
					StaffLocationProfileHelper loStaffLocationHelper = new StaffLocationProfileHelper(
							getServerContext());
					loResult = loStaffLocationHelper.insert(loProfileInfo);
				}
				if (!loResult.isError()) {
					StaffGroupRelationInfo loGroups;
					for (Iterator iter = poGroupInfo.iterator(); iter.hasNext(); loGroups
							.setStaffId(lsStaffId))
						loGroups = (StaffGroupRelationInfo) iter.next();

					StaffGroupRelationHelper loStaffGroupHelper = getNewStaffGroupHelper();
					loResult = loStaffGroupHelper.insert(poGroupInfo);
					if (!loResult.isError()) {
						StaffReportRelationInfo loStaffRptInfo;
						for (Iterator iter = poReportInfo.iterator(); iter
								.hasNext(); loStaffRptInfo.setStaffId(lsStaffId))
							loStaffRptInfo = (StaffReportRelationInfo) iter
									.next();

						StaffReportRelationHelper loStaffreportHelper = getNewStaffReportHelper();
						loResult = ((AbstractDataObjectHelper) (loStaffreportHelper))
								.insert(poReportInfo);
						if (!loResult.isError())
							lbTranResult = true;
					}
				}
			}
		} finally {
			// Runs even on failure, where a failed chain gets error code -1. The result object is
			// then reset to the inserted StaffInfo, which is null if the staff insert failed,
			// because later inserts replaced loResult with their own results.
			if (!lbTranResult) {
				loResult.setErrorCode(-1);
			} else {
				addToSystemAudit(
						2001L,
						(new StringBuffer("Staff ")).append(
								loStaffInfo.getLoginName())
								.append(" created with staffid: ").append(
										loStaffInfo.getStaffId()).toString(),
						'2');
			}
			loResult.setObject(loStaffInfo);
			endTransaction(lbTranResult);
		}
		return loResult;
	}

	public boolean isStaffExist(StaffInfo poInfo) {
		return getNewStaffHelper().isStaffExist(poInfo);
	}

	/**
	 * Like changePassword but takes no old password; psStaffID goes to the audit entry, which is
	 * written only for a non-negative result.
	 */
	public int resetPassword(String psStaffId, String psNewPassword,
			String psStaffID) {
		int liResult = getNewStaffHelper().resetPassword(psStaffId,
				psNewPassword, getEncryptionType());
		if (liResult >= 0)
			addToSystemAudit(2055L, (new StringBuffer(
					"Staff password for ")).append(psStaffId).append(" reset.")
					.toString(), '1', psStaffID);
		return liResult;
	}

	/**
	 * Returns -1 without starting a transaction when either collection is null. poDeleteInfo
	 * replaces all type "S" profiles of the staff named by its first element: delete, then
	 * reinsert the whole collection. That gives its size (3 entries give 3) or -1, and an empty
	 * collection gives 1. Only the first element of poInfo is used: it is updated by type and
	 * inserted when the update touches 0 rows.
	 */
	public int updateLastLocations(Collection poDeleteInfo, Collection poInfo) {
		int liResult = -1;
		if (poDeleteInfo != null && poInfo != null) {
			boolean lbResult = false;
			beginTransaction();
			StaffLocationProfileHelper loPrflHelper = new StaffLocationProfileHelper(
					getServerContext());
			try {
				if (poDeleteInfo.size() > 0) {
					String lsStaffId = null;
					Iterator itr = poDeleteInfo.iterator();
					if (itr.hasNext()) {
						lsStaffId = ((StaffLocationProfileInfo) itr.next())
								.getStaffId();
					}
					liResult = loPrflHelper.deleteStaffProfileByType(lsStaffId,
							"S");
					if (liResult >= 0) {
						ResultObject loResult = loPrflHelper.insert(poDeleteInfo);
						if (!loResult.isError())
							liResult = poDeleteInfo.size();
						else
							liResult = -1;
					}
				} else {
					liResult = 1;
				}
				if (liResult >= 0 && poInfo.size() > 0) {
					StaffLocationProfileInfo loInfo = null;
					Iterator itr = poInfo.iterator();
					if (itr.hasNext()) {
						loInfo = (StaffLocationProfileInfo) itr.next();
					}
					if (loInfo != null) {
						liResult = loPrflHelper.updateStaffProfileByType(loInfo);
						if (liResult == 0) {
							ResultObject loResult = loPrflHelper.insert(loInfo);
							if (!loResult.isError())
								liResult = 1;
							else
								liResult = -1;
						}
					}
				}
				// The transaction ends with true only for a non-negative result; an exception
				// leaves lbResult false.
				if (liResult >= 0)
					lbResult = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				endTransaction(lbResult);
			}
		}
		return liResult;
	}

	/**
	 * Rewrites the staff and all its relations in one transaction. The staff row is updated first.
	 * For groups and then reports, every existing row for the staff ID is deleted and the given
	 * rows are inserted stamped with that ID. When isDistributedLoaded() is true, location
	 * profiles get the same treatment. Each step runs only if the previous one left loResult
	 * without error.
	 */
	public ResultObject updateStaff(StaffInfo poInfo, Collection poGroupInfo,
			Collection poReportInfo) {
		ResultObject loResult = null;
		StaffInfo loStaffInfo = null;
		beginTransaction();
		int liResult = -1;
		boolean lbTranResult = false;
		try {
			loResult = getNewStaffHelper().update(poInfo);
			loStaffInfo = (StaffInfo) loResult.getObject();
			Vector loStaffIds = new Vector();
			loStaffIds.addElement(poInfo.getStaffId());
			if (!loResult.isError()) {
				liResult = getNewStaffGroupHelper().delete(loStaffIds);
				// Copies the delete count into the error code so the isError() check below sees a
				// failed delete.
				loResult.setErrorCode(liResult);
				if (!loResult.isError()) {
					for (Iterator iter = poGroupInfo.iterator(); iter.hasNext();)
						((StaffGroupRelationInfo) iter.next()).setStaffId(poInfo
								.getStaffId());
					loResult = getNewStaffGroupHelper().insert(poGroupInfo);
					if (!loResult.isError()) {
						liResult = getNewStaffReportHelper().delete(loStaffIds);
						loResult.setErrorCode(liResult);
						if (!loResult.isError()) {
							for (Iterator iter = poReportInfo.iterator(); iter
									.hasNext();)
								((StaffReportRelationInfo) iter.next())
										.setStaffId(poInfo.getStaffId());
							loResult = getNewStaffReportHelper().insert(poReportInfo);
							if (!loResult.isError())
								if (isDistributedLoaded()) {
									Collection loStaffIdList = new Vector();
									loStaffIdList.add(poInfo.getStaffId());
									StaffLocationProfileHelper loHelper = new StaffLocationProfileHelper(
											getServerContext());
									loResult.setErrorCode(loHelper
											.delete(loStaffIdList));
									if (!loResult.isError()) {
										Collection loProfileInfo = poInfo
												.getStaffLocationProfileInfo();
										for (Iterator liter = loProfileInfo
												.iterator(); liter.hasNext();)
											((StaffLocationProfileInfo) liter
													.next()).setStaffId(poInfo
													.getStaffId());

										loResult = loHelper.insert(loProfileInfo);
									}
									if (!loResult.isError())
										lbTranResult = true;
								} else {
									lbTranResult = true;
								}
						}
					}
				}
			}
			if (lbTranResult) {
				// String.valueOf turns a null login name into the text "null" for the audit
				// message "login (staffid)".
				String lsAuditName = (new StringBuffer(String.valueOf(poInfo
						.getLoginName()))).append(" (").append(
						poInfo.getStaffId()).append(")").toString();
				addToSystemAudit(2002L,
						(new StringBuffer("Staff ")).append(lsAuditName)
								.append(" updated.").toString(), '1');
			}
		} finally {
			endTransaction(lbTranResult);
		}
		// Set after the transaction ends so the caller gets the StaffInfo from the staff update,
		// not the object of the last relation insert.
		loResult.setObject(loStaffInfo);
		return loResult;
	}

	/**
	 * Audits the rename only when StaffHelper reports a non-negative result.
	 */
	public int updateStaffLoginName(String psStaffId, String psLoginName) {
		int liResult = getNewStaffHelper().updateStaffLoginName(psStaffId,
				psLoginName);
		if (liResult >= 0)
			addToSystemAudit(
					2051L,
					(new StringBuffer("Staff login for ")).append(psStaffId)
							.append(" changed to ").append(psLoginName)
							.toString(), '1');
		return liResult;
	}
}
