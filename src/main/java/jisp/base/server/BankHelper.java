/*
 * Maps BankInfo objects to and from the tblbank table by building SQL text, with the values
 * inlined through str. The select column list and makeObject must agree in order, because
 * makeObject reads the result fields positionally. Insert assigns a new bankid on the entry before
 * the statement is built. isEntryExists checks alias uniqueness, and it excludes the bank's own id
 * when an existing bank is being edited.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;

import java.util.Collection;

import jisp.base.BankInfo;

/**
 * A DB helper class for BankInfo.
 */
public class BankHelper extends JISPTranHelper {
	
public BankHelper(IServerContext serverContext) {
	super(serverContext);
}
public java.util.Collection getAllActiveBanks() {
	// The active flag is stored as 'Y'. The same letter is recognized in makeObject.
	return getCollectionWithCondition(" tblbank.active = 'Y' ");	
}
@Override
protected String getBaseSelectCondition() {
	return " from tblbank";
}
@Override
protected String getBaseSelectParams() {
	// The order is fixed: active first and createdate last. makeObject calls fields.next() in
	// exactly this order.
	return " tblbank.active,tblbank.bankid,tblbank.bankname,tblbank.bankalias,tblbank.branchname,tblbank.address1,tblbank.address2,tblbank.city,tblbank.state,tblbank.createdate";
}
private java.util.Collection getDataCollectionByAlias(String bankalias) {
	// Matches every bank with this alias, whatever its id. Used when checking a bank that has no
	// id yet.
	return getCollectionWithCondition("tblbank.bankalias = " + str(bankalias));	
}
protected Collection getDeleteSqls(Collection entryKeys) {
	Collection deleteSqls = new java.util.Vector();
	// A single delete statement covers all the keys, with one condition per key on bankid joined
	// by "or".
	String idParamStr = getWithCondition(entryKeys, "or", getFieldAlias());
	deleteSqls.add("delete from tblbank where " + idParamStr);
	return deleteSqls;
}
/**
 * Returns the banks with the same alias but a different id.
 */
private java.util.Collection getDuplicateBankInfo(BankInfo bankInfo) {
	StringBuffer conditionBuf = new StringBuffer();	
	// Excluding the entry's own id lets an edit keep its current alias without the bank matching
	// itself.
	conditionBuf.append("tblbank.bankid != " +str(bankInfo.getId()));
	conditionBuf.append(" and tblbank.bankalias = " + str(bankInfo.getBankAlias()));
	return getCollectionWithCondition(conditionBuf.toString());	
}
@Override
protected String getFieldAlias() {
	return "tblbank.bankid";
}
@Override
protected String getFirstJoinForBaseSelectSql() {
	return super.getFirstJoinForBaseSelectSql();
}
protected Collection getInsertSqls(Object entry) {
	Collection insertSqls = new java.util.Vector();

	String ins = null;
	
	// The new bankid is written into the caller's BankInfo before the SQL is built, so the caller
	// sees the assigned id after the insert.
	BankInfo bankInfo = (BankInfo)entry;
	// Generate Bank id
	bankInfo.setBankId(getNextPrimaryKey("tblbank", "bankid", "B", 4));
	
	// Values follow the column list one by one. createdate takes ConstantDate.DB_DATE, not a value
	// from the BankInfo.
	ins = "insert into tblbank ( "+
				" active,bankid,bankname,bankalias,branchname,address1,address2,city,state,createdate" +
			") values (" +
				str(bankInfo.getActive()) + ", " +
				str(bankInfo.getBankId()) + ", " +
				str(bankInfo.getBankName()) + ", " +
				str(bankInfo.getBankAlias()) + ", " +
				str(bankInfo.getBranchName()) + ", " +
				str(bankInfo.getAddress1()) + ", " +
				str(bankInfo.getAddress2()) + ", " +
				str(bankInfo.getCity()) + ", " +
				str(bankInfo.getState()) + ", " +
				str(ConstantDate.DB_DATE) + " " +
			")";			

	insertSqls.add(ins);
	return insertSqls;
}
protected Object getKey(Object entry) {
	return ((BankInfo)entry).getBankId();
}
protected String getLocationFilter() {
	return null;
}
protected Object getNewObject() {
	return new BankInfo();
}
protected Collection getUpdateSqls(Object entry) {
	Collection updateSqls = new java.util.Vector();
	
	String upd = null; 
	
	BankInfo bankInfo = (BankInfo)entry; 
	// Every editable column is rewritten. bankid is used only in the WHERE clause, and createdate
	// is left untouched.
	upd = "update " + " tblbank " + " set " + 
				"    active = " + str(bankInfo.getActive()) + ", " +
				"  bankname = " + str(bankInfo.getBankName()) + ", " +
				"  bankalias = " + str(bankInfo.getBankAlias()) + ", " +
				"  branchname = " + str(bankInfo.getBranchName()) + ", " +
				"  address1 = " + str(bankInfo.getAddress1()) + ", " +
				"  address2 = " + str(bankInfo.getAddress2()) + ", " +
				"  city = " + str(bankInfo.getCity()) + ", " +
				"  state = " + str(bankInfo.getState()) + " " +
				"WHERE" + " (" +
				"  bankid = " + str(bankInfo.getBankId()) + ") ";
	updateSqls.add(upd);
	return updateSqls;
}
public boolean isEntryExists(Object entry) {
	BankInfo newBankInfo = (BankInfo)entry;
	// An id of "new" marks a creation request.
	String bankId = newBankInfo.getId();
	Collection col = null;
	// The id is trimmed and compared without regard to case, so " NEW " counts as a new bank and
	// any bank with the same alias is a duplicate. Any other non-null id checks only the other
	// banks.
	if((bankId != null) && (!bankId.trim().equalsIgnoreCase("new"))) {
		col = getDuplicateBankInfo(newBankInfo);
	}
	else {
		col = getDataCollectionByAlias(newBankInfo.getBankAlias());
	}
	// Reports a duplicate only when the query returned at least one row.
	return (col != null && !col.isEmpty());
}
protected Object makeObject(Object entryToFill, java.util.Iterator fields) {
	BankInfo bankInfo = (BankInfo) entryToFill;
	String str = null;
	java.util.Date tmpDate = null;
	str = (String)fields.next();
	// Only "Y", in either case, turns active on. Null or any other value leaves setActive
	// uncalled.
	if(str != null && str.equalsIgnoreCase("Y")) {
		bankInfo.setActive(true);
	}
	
	// Each next() consumes one column in select order. If the column list gains or loses a field
	// without a matching change here, later fields are shifted.
	bankInfo.setBankId ((String)fields.next());
	bankInfo.setBankName ((String)fields.next());
	bankInfo.setBankAlias ((String)fields.next());
	bankInfo.setBranchName ((String)fields.next());
	bankInfo.setAddress1 ((String)fields.next());
	bankInfo.setAddress2 ((String)fields.next());
	bankInfo.setCity ((String)fields.next());
	bankInfo.setState ((String)fields.next());
	// The createdate column is expected to arrive as a java.util.Date. Any other type fails this
	// cast.
	tmpDate = (java.util.Date)fields.next();
	bankInfo.setCreateDate(tmpDate);
	return bankInfo;
}
}
