/*
 * Stores and reads staff-to-group links in tblstaffgrprel, one row per staff id and group id pair.
 * Each public write method runs inside one inherited transaction. createStaffGroupRelation adds
 * only pairs that are not already stored. updateStaffGroupRelation deletes every row of the given
 * groups and then inserts the whole collection again. The protected overrides supply the column
 * list, from clause, statement text and row-to-object mapping for this table, and makeObject reads
 * values in the order getBaseSelectParams lists them.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.StaffGroupRelationInfo;

/**
 * Helper used to access staff group relation information
 */
public class StaffGroupRelationHelper extends TranHelper {

	/**
	 * Creates a new StaffGroupRelationHelper object.
	 * 
	 * @param context
	 *            the IServerContext to use
	 */
	public StaffGroupRelationHelper(IServerContext context) {
		super(context);
	}

	/**
	 * create staff group relation
	 * 
	 * @param groups
	 *            the staff groups to be created in database
	 * @return the Result object
	 */
	public ResultObject createStaffGroupRelation(Collection groups) {
		// Stays false unless an insert succeeds, so an empty collection, or one where every pair
		// already exists, ends the transaction without commit and returns code -1.
		boolean isCommit = false;
		int intResult = -1;
		ResultObject result = null;
		beginTransaction();
		try {
			Iterator itTr = groups.iterator();
			while (itTr.hasNext()) {
				StaffGroupRelationInfo info = (StaffGroupRelationInfo) itTr
						.next();
				// Looks up the exact staff and group pair: for a collection holding (S1,G1),
				// already stored, and (S1,G2), which is new, only (S1,G2) is inserted.
				String cond = new StringBuffer(" tblstaffgrprel.staffid = ")
						.append(str(info.getStaffId()))
						.append(" and tblstaffgrprel.groupid = ").append(
								str(info.getGroupId())).toString();
				Collection cols = getCollectionWithCondition(cond);
				// only relations that do not exist yet are inserted
				if (cols != null) {
					if (cols.isEmpty()) {
						result = insert(info);
						if (result.isError() == false) {
							// The code returned at the end is that of the last successful insert.
							intResult = result.getErrorCode();
							isCommit = true;
						} else {
							isCommit = false;
							// Returning here still runs the finally block, which ends the
							// transaction with isCommit false, so inserts made earlier in the loop
							// are not committed.
							return result;
						}
					}
				}
			}
		} finally {
			endTransaction(isCommit);
		}
		return new ResultObject(intResult, groups);
	}

	/**
	 * delete staffgroup relation
	 * 
	 * @param staffgroups
	 *            to be deleted staff groups
	 * @return delete result
	 */
	private int deleteFromStaffGroup(Collection staffgroups) {
		int numRows = -1;
		// Returns -1 without running SQL on null or empty input, and updateStaffGroupRelation
		// treats that as failure.
		if (staffgroups == null || staffgroups.isEmpty()) {
			return numRows;
		}
		Iterator itTr = staffgroups.iterator();
		Collection staffIds = new Vector();
		while (itTr.hasNext()) {
			StaffGroupRelationInfo staffGroup = (StaffGroupRelationInfo) itTr
					.next();
			// Collects the group id, not the staff id, so the delete removes every row of each
			// listed group, whatever its staff.
			staffIds.add(staffGroup.getGroupId());
		}

		String query = new StringBuffer("delete from tblstaffgrprel  where ")
				.append(getWithCondition(staffIds, " or ",
						"tblstaffgrprel.groupid")).toString();
		numRows = fireUpdate(query);
		return numRows;
	}

	protected String getBaseSelectCondition() {
		StringBuffer baseCondStr = new StringBuffer();
		baseCondStr.append("from tblstaffgrprel").toString();
		return baseCondStr.toString();
	}

	protected String getBaseSelectParams() {
		StringBuffer paramStr = new StringBuffer();
		paramStr.append(" tblstaffgrprel.groupid,tblstaffgrprel.staffid");
		return paramStr.toString();
	}

	/**
	 * Deletes by staff id through getFieldAlias, unlike deleteFromStaffGroup, which deletes by
	 * group id.
	 */
	protected Collection getDeleteSqls(Collection staffIds) {
		String queryStr = new StringBuffer("delete from tblstaffgrprel  where ")
				.append(getWithCondition(staffIds, " or ", getFieldAlias()))
				.toString();
		Collection aList = new Vector();
		aList.add(queryStr);
		return aList;
	}

	protected String getFieldAlias() {
		return "tblstaffgrprel.staffid";
	}

	/**
	 * get Groups By StaffId
	 * 
	 * @param staffId
	 *            the staff id
	 * @return Collection
	 */
	public Collection getGroupsByStaffId(String staffId) {
		String cond = new StringBuffer(" tblstaffgrprel.staffid = ").append(
				str(staffId)).toString();
		return getCollectionWithCondition(cond);
	}

	protected Collection getInsertSqls(Object obj) {
		StaffGroupRelationInfo staffGroup = (StaffGroupRelationInfo) obj;

		String qString = new StringBuffer(
				"insert into tblstaffgrprel (  groupid,staffid ) values (")
				.append(str(staffGroup.getGroupId())).append(", ").append(
						str(staffGroup.getStaffId())).append(" )").toString();
		Collection aList = new Vector();
		aList.add(qString);
		return aList;
	}

	/**
	 * Rows are keyed by staff id alone.
	 */
	protected Object getKey(Object obj) {
		StaffGroupRelationInfo info = (StaffGroupRelationInfo) obj;
		return info.getStaffId();
	}

	protected String getLocationFilter() {
		return null;
	}

	protected Object getNewObject() {
		return new StaffGroupRelationInfo();
	}

	/**
	 * get staff by group ids
	 * 
	 * @param groupIds
	 *            the group ids
	 * @return Collection
	 */
	public Collection getStaffByGroupID(Collection groupIds) {
		String cond = getWithCondition(groupIds, " or ",
				"tblstaffgrprel.groupid");
		return getCollectionWithCondition(cond);
	}

	protected Collection getUpdateSqls(Object obj) {
		StaffGroupRelationInfo staffGroup = (StaffGroupRelationInfo) obj;

		// Only staffid is in the where clause, so every row of that staff gets the new group.
		String queryStr = new StringBuffer("update  tblstaffgrprel  set    ")
				.append("groupid = ").append(str(staffGroup.getGroupId()))
				.append(" where (").append(" staffid = ").append(
						str(staffGroup.getStaffId())).append(") ").toString();
		Collection aList = new Vector();
		aList.add(queryStr);
		return aList;
	}

	protected Object makeObject(Object obj, Iterator values) {
		StaffGroupRelationInfo info = (StaffGroupRelationInfo) obj;
		String groupID = null;
		String staffID = null;
		// The first value is read as groupid and the second as staffid; with fewer than two
		// values, next() throws NoSuchElementException.
		info.setGroupId((String) values.next());
		info.setStaffId((String) values.next());
		return info;
	}

	private void trace(String msg) {
	}

	/**
	 * updateStaffGroupRelation
	 * 
	 * @param staffGroups
	 * @return Result
	 */
	public ResultObject updateStaffGroupRelation(Collection staffGroups) {
		boolean isCommit = false;
		int intResult = -1;
		ResultObject result = null;
		beginTransaction();
		try {
			// The delete and the insert share the transaction opened above, and commit is
			// requested only when both succeed.
			intResult = deleteFromStaffGroup(staffGroups);

			// A negative delete count, including -1 for empty input, skips the insert and leaves
			// isCommit false.
			if (intResult >= 0) {
				result = insert(staffGroups);
				if (result.isError() == false) {
					intResult = result.getErrorCode();
					isCommit = true;
				}
			}
		} catch (Exception ex) {
			// Exceptions are printed and not rethrown; the caller gets the last intResult, which
			// may still be the delete count.
			ex.printStackTrace();
		} finally {
			endTransaction(isCommit);
		}
		return new ResultObject(intResult, staffGroups);
	}

}
