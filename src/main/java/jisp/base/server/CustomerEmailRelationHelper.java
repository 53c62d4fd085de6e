/*
 * Builds SQL text for the tblcustomeremailrelation table and runs it through the inherited query,
 * update and transaction helpers. Reads select the columns listed in getBaseSelectParams, and
 * makeObject maps each row onto a CustomerEmailRelationInfo in that same column order. Writes
 * cover status flips, email renames with an optional password change inside one transaction, and
 * password changes. The insert, update and delete statement collections are supplied back to the
 * base class, with passwords encrypted through JISPPasswordUtilities or PasswordEncryption before
 * they are stored.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.CustomerEmailRelationInfo;
import jisp.base.EmailInfo;
import jisp.base.PasswordInfo;

import utils.PasswordEncryption;

public class CustomerEmailRelationHelper extends JISPTranHelper{
	public CustomerEmailRelationHelper(IServerContext context)
	{
		super(context);
	}
	/**
	 * Sets status to "Y" for every row with this emailid and returns the raw count from
	 * fireUpdate.
	 */
	public int activateCustomerEmail(String emailId)
	{
		return updateStatus(emailId,"Y");
	}
	/**
	 * Same update as activateCustomerEmail, but the count is paired with the email id in a
	 * ResultObject.
	 */
	public ResultObject activateEmail(String emailId){
		return new ResultObject(updateStatus(emailId,"Y"),emailId);
	}
	/**
	 * Builds a condition on custid from attr and, only when value is non-null, a status clause
	 * joined by " and ". With a null value nextC stays null and addOperator receives just the
	 * customer clause.
	 */
	protected String addWhereCondition(String attr, String value) {
		String whereC = new StringBuffer(" custid = ").append(str(attr)).append(" ").toString();
		String nextC = null;
		if (value != null)
			nextC = new StringBuffer(" status = ").append(str(value)).toString();
		return addOperator(whereC, nextC, " and ");
	}
	public ResultObject changeEmail(String oldEmail, String newEmail, String password)
	{
		return changeEmail(oldEmail, newEmail, password,1);
	}
	/**
	 * The rename and the optional password change share one transaction. The username column is
	 * derived from the new address via getAlias. trStatus becomes true only when both steps report
	 * no error, so an error or an exception makes the finally block end the transaction with
	 * false.
	 */
	public ResultObject changeEmail(String oldEmail, String newEmail, String password, int encryptionType)
	{
		StringBuffer sb=new StringBuffer();
		String userName=CustomerEmailRelationInfo.getAlias(newEmail);
		sb.append("update tblcustomeremailrelation  set ");
		sb.append("emailid = ").append(str(newEmail)).append(", ");
		sb.append(" username = ").append(str(userName)).append(", ");
		sb.append(" encryptiontype = ").append(str(encryptionType));
		sb.append(" where ");
		sb.append("emailid=").append(str(oldEmail));
		ResultObject rtnValue = new ResultObject(0, newEmail);
		boolean trStatus = false;
		beginTransaction();
		try
		{
			// change email name
			rtnValue = new ResultObject(fireUpdate(sb.toString()), newEmail);
			if (!rtnValue.isError())
			{
				// change password
				if (password != null)
				{
					// Targets newEmail because the row has already been renamed inside this
					// transaction; using oldEmail would match no row.
					rtnValue = changeEmailPassword(newEmail, password, encryptionType);
				}
				// When password is null, success depends only on the rename result.
				trStatus = !rtnValue.isError();
			}
		}
		finally
		{
			endTransaction(trStatus);
		}
		return rtnValue;
	}
	/**
	 * Decrypts the supplied PasswordInfo to plain text because the String overload encrypts again,
	 * with type 1. If passwordInfo or its decryption is null, password stays null and only the
	 * address is renamed.
	 */
	public ResultObject changeEmail(String oldEmail, String newEmail, PasswordInfo passwordInfo)
	{
		String password=null;
		if (passwordInfo != null)
		{
			PasswordInfo decPInfo = JISPPasswordUtilities.decrypt(passwordInfo);
			if (decPInfo != null)
			{
				password =  decPInfo.getPassword();
			}
		}
		return changeEmail(oldEmail, newEmail,password);
	}
	public ResultObject changeEmailPassword(String emailId, String password) {
		return changeEmailPassword(emailId, password, 1);
	}
	/**
	 * If PasswordEncryption.crypt throws, the method returns -1 without touching the table.
	 * Otherwise it stores the encrypted text together with the encryption type used.
	 */
	public ResultObject changeEmailPassword(String emailId, String password,int encryptionType) {
		try {
			password = PasswordEncryption.crypt(password, encryptionType);
		}
		catch (Exception e){
			e.printStackTrace();
			return new ResultObject(-1, emailId);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("update tblcustomeremailrelation  set ");
		sb.append("password=").append(str(password));
		sb.append(", ").append(" encryptiontype = ").append(str(encryptionType));
		sb.append(" where emailid=").append(str(emailId));
		return new ResultObject(fireUpdate(sb.toString()), emailId);
	}
	/**
	 * Encrypts with the PasswordInfo's own settings. Unlike the String overload, this leaves the
	 * encryptiontype column unchanged.
	 */
	public ResultObject changeEmailPassword(String emailId, PasswordInfo emailPasswordInfo) {
		PasswordInfo encryptPInfo = JISPPasswordUtilities.encrypt(emailPasswordInfo);
		String password = encryptPInfo.getPassword();
		StringBuffer sb = new StringBuffer();
		sb.append("update tblcustomeremailrelation  set ");
		sb.append("password=").append(str(password));
		sb.append(" where emailid=").append(str(emailId));
		return new ResultObject(fireUpdate(sb.toString()), emailId);
	}
	public int deactivateCustomerEmail(String emailId)
	{
		return updateStatus(emailId,"N");
	}
	public ResultObject deactivateEmail(String emailId){
		return new ResultObject(updateStatus(emailId,"N"),emailId);
	}
	/**
	 * Removes every row whose emailid matches, whichever customer owns it.
	 */
	public ResultObject deleteEmail(String emailId)
	{
		StringBuffer sb=new StringBuffer();
		sb.append("delete from tblCustomeremailrelation  where ");
		sb.append("emailid=").append(str(emailId));
		return new ResultObject(fireUpdate(sb.toString()), emailId);
	}
	/**
	 * Returns null when custIds is null. Otherwise the ids are joined with " or " and the text "
	 * and status='Y'" is appended to that condition.
	 */
	public Collection getActiveCollectionByID(Collection custIds) {
		Collection coll = null;
		if (custIds != null) {
			String cond = getWithCondition(custIds, " or ", "tblcustomeremailrelation.custid");
			cond = new StringBuffer(cond).append(" and status=").append(
					str("Y")).toString();
			coll = getCollectionWithCondition(cond);
		}
		return coll;
	}
	/**
	 * Selects active rows with userindication "U", leaving out the two fixed customer ids listed
	 * below.
	 */
	public Collection getAllActiveMainUser() {
		Collection coll=null;
		StringBuffer conditionBuffer=new StringBuffer();
		conditionBuffer.append(" tblcustomeremailrelation.");
		conditionBuffer.append("userindication = ").append(str("U"));
		conditionBuffer.append(" and tblcustomeremailrelation.");
		conditionBuffer.append("status= ").append(str("Y"));
		conditionBuffer.append(" and tblcustomeremailrelation.");
		conditionBuffer.append("custid!= ").append(str("C000000000"));
		conditionBuffer.append(" and tblcustomeremailrelation.");
		conditionBuffer.append("custid!= ").append(str("D000000000"));
		coll=getCollectionWithCondition(conditionBuffer.toString());
		return coll;
	}
	/**
	 * Combined with getBaseSelectParams by the base class to form the select statement.
	 */
	protected String getBaseSelectCondition(){
		return " from tblcustomeremailrelation ";
	}
	/**
	 * The order of these columns is the order makeObject reads them, so the two must change
	 * together.
	 */
	protected String getBaseSelectParams() {
		return "custid, emailid, password, userindication, status, encryptiontype, username, domainsuffix";
	}
	/**
	 * Returns null for a null collection, otherwise all rows whose custid matches any id.
	 */
	public Collection getCollectionByCustomerID(Collection custIds) {
		Collection coll=null;
		if (custIds != null) {
			String cond=getWithCondition(custIds, " or ", "tblcustomeremailrelation.custid");
			coll=getCollectionWithCondition(cond);
		}
		return coll;
	}
	public Collection getCollectionByEmail(Collection emailIds)
	{
		return getCollectionWithCondition(getWithCondition(emailIds, "or", "emailid"));
	}
	public Collection getCollectionByUsername(Collection usernames)
	{
		return getCollectionWithCondition(getWithCondition(usernames, "or", "username"));
	}
	/**
	 * Always returns an EmailInfo for custId, even when the query finds no rows; the collection is
	 * attached as returned.
	 */
	public EmailInfo getCustomerEmailByCustomerID(String custId)
	{
		StringBuffer cond = new StringBuffer();
		cond.append(" custid = ").append(str(custId));
		Collection emailCol = getCollectionWithCondition(cond.toString());
		EmailInfo emailInfo = new EmailInfo();
		emailInfo.setCustomerId(custId);
		emailInfo.setUserEmailRelation(emailCol);
		return emailInfo;
	}
	public Collection getCustomerEmailByID(String emailId) {
		StringBuffer cond = new StringBuffer(" tblcustomeremailrelation.");
		cond.append("emailid =").append(str(emailId));
		Collection col = getCollectionWithCondition(cond.toString());
		return col;
	}
	/**
	 * Produces a single delete statement that covers every key in collInfo, matched on the column
	 * from getFieldAlias.
	 */
	protected Collection getDeleteSqls(Collection collInfo) {
		Collection whColl = new TreeSet();
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from tblcustomeremailrelation");
		sb.append(" where ").append(getWithCondition(collInfo, " or ", getFieldAlias()));
		whColl.add(sb.toString());
		return whColl;
	}
	/**
	 * Rows flagged "E" for this customer, whether active or inactive.
	 */
	public Collection getEmailForRenewal(String custId)
	{
		Collection emailColl=null;
		StringBuffer whCondBuffer=new StringBuffer();
		whCondBuffer.append(" userindication = 'E' ");
		whCondBuffer.append(" and status in('Y','N') ");
		whCondBuffer.append(" and custid = ").append(str(custId));
		emailColl=getCollectionWithCondition(whCondBuffer.toString());
		return emailColl;
	}
	/**
	 * custId is passed as the attr of addWhereCondition and itemValue as its status; a null
	 * itemValue matches every status.
	 */
	public Collection getEmailPasswordByCustomerID(String custId, String itemValue)
	{
		return getCollectionWithCondition(addWhereCondition(custId, itemValue));
	}
	/**
	 * Key column used by getDeleteSqls.
	 */
	protected String getFieldAlias() {
		return "custid";
	}
	/**
	 * Encrypts with the info's own encryption type. The stored encryptiontype is taken from the
	 * encrypted PasswordInfo, not from emailInfo, so it records what was actually applied.
	 */
	protected Collection getInsertSqls(Object obj)
	{
		Collection whColl = new TreeSet();
		CustomerEmailRelationInfo emailInfo = (CustomerEmailRelationInfo) obj;
		PasswordInfo encryptPInfo = JISPPasswordUtilities.encrypt(emailInfo.getPasswordInfo(),emailInfo.getEncryptionType());
		String password = encryptPInfo.getPassword();
		StringBuffer sb = new StringBuffer();
		sb.append("insert into tblcustomeremailrelation (");
		sb.append("custid,emailid");
		sb.append(",password,");
		sb.append("userindication,status");
		sb.append(",encryptiontype,");
		sb.append("username,domainsuffix");
		sb.append(") values ( ");
		sb.append(str(emailInfo.getCustID())).append(",");
		sb.append(str(emailInfo.getEmail())).append(",");
		sb.append(str(password)).append(",");
		sb.append(str(emailInfo.getUserIndication())).append(",");
		sb.append(str(emailInfo.getStatus())).append(",");
		sb.append(str(encryptPInfo.getEncryptionType())).append(",");
		sb.append(str(emailInfo.getUsername())).append(",");
		sb.append(str(emailInfo.getDomainSuffix())).append(")");
		whColl.add(sb.toString());
		return whColl;
	}
	/**
	 * Rows are keyed by customer id, the same column getFieldAlias names.
	 */
	protected Object getKey(Object obj) {
		CustomerEmailRelationInfo emailInfo = (CustomerEmailRelationInfo) obj;
		return emailInfo.getCustID();
	}
	public String getLocationFilter() {
		return null;
	}
	public Collection getMainEmailbyCustomerID(Collection custIds)
	{
		Collection coll=null;
		if (custIds != null) {
			String cond=getWithCondition(custIds, " or ", "tblcustomeremailrelation.custid");
			cond = new StringBuffer(cond).append(" and tblcustomeremailrelation.userindication = ").append(str("U")).toString();
			coll = getCollectionWithCondition(cond);
		}
		return coll;
	}
	protected Object getNewObject() {
		return new CustomerEmailRelationInfo();
	}
	/**
	 * Rewrites every non-key column of the row matched by both custid and emailid. The password is
	 * encrypted without an explicit type here, unlike getInsertSqls.
	 */
	protected Collection getUpdateSqls(Object obj)
	{
		Collection whColl = new TreeSet();
		CustomerEmailRelationInfo emailInfo = (CustomerEmailRelationInfo) obj;
		PasswordInfo encryptPInfo = JISPPasswordUtilities.encrypt(emailInfo.getPasswordInfo());
		String password = encryptPInfo.getPassword();
		StringBuffer sb = new StringBuffer();
		sb.append("update tblcustomeremailrelation  set ");
		sb.append("password=").append(str(password));
		sb.append(", userindication=").append(str(emailInfo.getUserIndication()));
		sb.append(", status=").append(str(emailInfo.getStatus()));
		sb.append(", encryptiontype=").append(str(emailInfo.getEncryptionType()));
		sb.append(", username=").append(str(emailInfo.getUsername()));
		sb.append(", domainsuffix=").append(str(emailInfo.getDomainSuffix()));
		sb.append(" where custid=").append(str(emailInfo.getCustID()));
		sb.append(" and emailid=").append(str(emailInfo.getEmail()));
		whColl.add(sb.toString());
		return whColl;
	}
	/**
	 * Used by updateStatus; it matches on emailid only, so every customer row with that address
	 * changes.
	 */
	protected String getUpdateStatusQuery(String email,String status)
	{
		StringBuffer sb = new StringBuffer(" UPDATE tblCustomeremailrelation  set ");
		sb.append("status = ").append(str(status));
		sb.append(" WHERE  emailid = ").append(str(email));
		return sb.toString();
	}
	/**
	 * count starts at -1, so if the query returns no rows the method still answers true; only an
	 * explicit count of 0 gives false. Because of "like", any pattern characters in email act as
	 * wildcards.
	 */
	public boolean isUserNameExist(String email) {
		int count = -1;
		StringBuffer sb=new StringBuffer();
		sb.append(" select count(*) from tblcustomeremailrelation ");
		sb.append(" where emailid like ").append(str(email));
		Vector rows = fireSqlQuery(sb.toString());
		// A count(*) query yields one row, so the loop normally runs once and keeps that value.
		for (Enumeration e = rows.elements(); e.hasMoreElements();) {
			Vector currRow = (Vector) e.nextElement();
			Number num = (Number) currRow.elementAt(0);
			count = num.intValue();
		}
		if(count==0) return false;
		return true;
	}
	public boolean isUserNameExist(CustomerEmailRelationInfo emailInfo)
	{
		return isUserNameExist(emailInfo.getEmail());
	}
	/**
	 * Turns each raw row into an info object, forcing every result to carry the given custId.
	 */
	protected Vector makeCollectionOfObject(Vector rtnCol,String custId) {
		Iterator it = rtnCol.iterator();
		Vector obtainObject=new Vector();
		while (it.hasNext())
		{
			obtainObject.addElement(makeSingleObject((Vector) it.next(),custId));
		}
		return obtainObject;
	}
	/**
	 * Consumes the iterator strictly in getBaseSelectParams column order, so every next() call
	 * must stay in sequence. Null email, indication, status and password become "". A null
	 * encryptiontype falls back to 1. Null username or domainsuffix leave the object's existing
	 * values untouched. The password is kept exactly as stored, not decrypted.
	 */
	protected Object makeObject(Object obj,Iterator rowItr) {
		CustomerEmailRelationInfo emailInfo=(CustomerEmailRelationInfo) obj;
		emailInfo.setCustID((String) rowItr.next());
		String email = (String) rowItr.next();
		if (email == null) {
			emailInfo.setEmail("");
		} else {
			emailInfo.setEmail(email);
		}
		String password = (String) rowItr.next();
		String userIndication = (String) rowItr.next();
		if (userIndication == null) {
			emailInfo.setUserIndication("");
		} else {
			emailInfo.setUserIndication(userIndication);
		}
		String status = (String) rowItr.next();
		if (status == null) {
			emailInfo.setStatus("");
		} else {
			emailInfo.setStatus(status);
		}
		Number encType = (Number) rowItr.next();
		int encryptionTypeInt = 1;
		if (encType != null)
		{
			encryptionTypeInt = encType.intValue();
		}
		PasswordInfo passwordInfo = new PasswordInfo();
		if (password == null)
		{
			passwordInfo.setPassword("");
		}
		else
		{
			passwordInfo.setPassword(password);
		}
		passwordInfo.setEncryptionType(encryptionTypeInt);
		emailInfo.setPasswordInfo(passwordInfo);
		String username = (String) rowItr.next();
		if (username != null)
		{
			emailInfo.setUsername(username);
		}
		String domSuffix = (String) rowItr.next();
		if (domSuffix != null)
		{
			emailInfo.setDomainSuffix(domSuffix);
		}	
		return emailInfo;
	}
	/**
	 * A null or empty row yields a fresh, unfilled object. Otherwise the custid read from the row
	 * is replaced by the custId argument.
	 */
	protected CustomerEmailRelationInfo makeSingleObject(Vector v,String custId) {
		CustomerEmailRelationInfo emailInfo=(CustomerEmailRelationInfo)getNewObject();
		if (v != null && v.size() > 0) 
		{
			Iterator rowItr = v.iterator();
			emailInfo=(CustomerEmailRelationInfo)makeObject(emailInfo,rowItr);
			emailInfo.setCustID(custId);
		}
		return emailInfo;
	}
	/**
	 * Returns the affected-row count reported by fireUpdate for the status query.
	 */
	protected int updateStatus(String email, String status) {
		int updateCount=-1;
		return fireUpdate(getUpdateStatusQuery(email, status));
	}
}
