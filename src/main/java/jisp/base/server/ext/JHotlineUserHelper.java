/*
 * Keeps a help-desk user table (tbluser) in step with customer lifecycle events by building SQL
 * strings and running them through the inherited reader. The column list from getBaseSelectParams
 * and makeObject must stay in the same order so that result rows map back onto JHotlineUserInfo.
 * Creation flows from userCreated into the inherited insert, and getInsertSqls builds the user,
 * location, relation and email rows. To fill one user row, getInsertSqls calls
 * makeCustomerInsertQuery, which calls makeJHotlineUserObjectFromUserInfo, which calls
 * getHotLineUserInfo. While those rows are built, getInsertSqls puts a new location key on the
 * shared CustomerInfo and restores the old one before returning. The activation, deactivation,
 * deletion and rename listeners each run a single update or stored-procedure call and log the
 * outcome.
 */
package jisp.base.server.ext;

import eleclipse.util.db.IDBContext;
import eleclipse.util.db.RemoteReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jisp.base.AddressInfo;
import jisp.base.CustomerActionInfo;
import jisp.base.CustomerActivationInfo;
import jisp.base.CustomerDeactivationInfo;
import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerServiceRelationInfo;
import jisp.base.EmailInfo;
import jisp.base.PhoneInfo;
import jisp.base.UserInfo;
import jisp.base.server.AbstractUserListenerHelper;
import jisp.base.server.DefaultReaderFactory;
import jisp.base.server.IServerContext;

public class JHotlineUserHelper extends AbstractUserListenerHelper {

	public JHotlineUserHelper(RemoteReader reader) {
		super(reader);
	}
	public JHotlineUserHelper(IServerContext context) {
		super(context);
	}

	/**
	 * getBaseSelectCondition : returns the String that forms the FROM clause of the select queries built by this helper.
	 * 
	 * @return
	 */
	protected String getBaseSelectCondition() {
		return " from tbluser";
	}

	/**
	 * getBaseSelectParams : returns all the parameters in the select sql without the select clause (from and where are already
	 * appended from the parent BaseHelper class
	 * 
	 * <p>
	 * Eg. if the sql query is select * from table1 where id like 'A%' then, getBaseSelectParams will return '*' and
	 * getBaseSelectCondition will return 'from table1 where id like 'A%'
	 * </p>
	 * 
	 * @return
	 */
	protected String getBaseSelectParams() {
		// The 24 columns listed here are read back by makeObject in this exact order, so adding,
		// removing or reordering a column means changing makeObject the same way.
		return " tbluser.UserID,tbluser.FirstName,tbluser.BusinessUnitID,tbluser.TitleID, tbluser.LastName,tbluser.PhoneNumber,tbluser.PhoneExtension,tbluser.CellPhone, tbluser.FaxNumber,tbluser.Beeper,tbluser.Email,tbluser.BeeperID, tbluser.Type_VL,tbluser.ManagerID,tbluser.oldComment,tbluser.Login, tbluser.Password,tbluser.VIP,tbluser.Status,tbluser.blockUser, tbluser.UserComment,tbluser.locationid,tbluser.usertype,tbluser.serviceid";
	}

	/**
	 * getDeleteSql : returns a delete query based on the passed data object
	 * 
	 * @param obj
	 * @return
	 */
	protected String getDeleteSql(Object obj) {
		// The cast fails with ClassCastException for any object that is not a JHotlineUserInfo.
		JHotlineUserInfo user = (JHotlineUserInfo) obj;

		StringBuffer strBuf = new StringBuffer();
		strBuf.append("delete from tbluser ");
		strBuf.append(" where ( ");

		// UserID is the only condition, so every tbluser row carrying that ID is deleted.
		strBuf.append(" UserID = ");
		strBuf.append(str(user.getUserID()));

		strBuf.append(") ");

		return strBuf.toString();
	}

	/**
	 * getFieldAlias : This is the field which uniquely identifies the record in DB (typically the primary key)
	 * 
	 * @return
	 */
	protected String getFieldAlias() {
		return "tbluser.UserID";
	}

	/**
	 * Copies a CustomerInfo into a fresh JHotlineUserInfo, using the customer ID as both UserID
	 * and ManagerID. The one default phone number fills both PhoneNumber and CellPhone. Business
	 * unit, title and user type get fixed codes, and serviceid is left unset for
	 * makeJHotlineUserObjectFromUserInfo to fill.
	 */
	protected JHotlineUserInfo getHotLineUserInfo(CustomerInfo custInfo) {

		JHotlineUserInfo newInfo = (JHotlineUserInfo) this.getNewObject();

		newInfo.setUserID(custInfo.getCustID());
		newInfo.setFirstName(custInfo.getFirstName());
		newInfo.setBusinessUnitID("B000000000");
		newInfo.setTitleID("TI00000001");
		newInfo.setLastName(custInfo.getLastName());
		// If the customer has no default phone and getDefaultPhoneInfo returns null, the next line
		// throws NullPointerException.
		PhoneInfo phoneInfo = custInfo.getPhoneInfo().getDefaultPhoneInfo();
		newInfo.setPhoneNumber(phoneInfo.getPhoneNumber());
		newInfo.setPhoneExtension(null);
		newInfo.setCellPhone(phoneInfo.getPhoneNumber());
		newInfo.setFaxNumber(custInfo.getFax());
		newInfo.setBeeper(null);
		newInfo.setEmail(custInfo.getDefaultEmail());
		newInfo.setBeeperID(null);
		newInfo.setType_VL(null);
		newInfo.setManagerID(custInfo.getCustID());
		newInfo.setoldComment(null);
		newInfo.setLogin(custInfo.getUserName());
		newInfo.setPassword(null);
		// The local variable holds the VIP flag, not a comment: true becomes 1 and false stays 0.
		int oldCommentInt = 0;
		if (custInfo.getVIP())
			oldCommentInt = 1;
		newInfo.setVIP(oldCommentInt);

		// New users start with Status 1, the same value userActivated writes.
		newInfo.setStatus(1);
		// The creation type placed here is overwritten with "W" by makeCustomerInsertQuery before
		// the insert row is built.
		newInfo.setblockUser(custInfo.getCreationType());
		newInfo.setUserComment(null);
		// When called from getInsertSqls, this is already the newly generated location key, not
		// the customer's stored one.
		newInfo.setlocationid(custInfo.getLocationID());
		newInfo.setusertype("U02");

		return newInfo;

	}

	/*****************************************************************************************************************
	 * getInsertSqls : converts the passed data object to the insert query to be executed on the db
	 * 
	 * @param obj
	 * @return
	 */
	protected Collection getInsertSqls(Object obj) {
		// Returns the statements in dependency order: the tbluser row, the tbllocation row, then
		// the user-location, user-department and user-asset links, then one tblemail row per email
		// relation. The argument must be a UserInfo whose CustomerInfo is non-null.
		Collection coll = new ArrayList();

		UserInfo userinfo = (UserInfo) obj;

		CustomerInfo custInfo = userinfo.getCustomerInfo();
		// The customer's current location ID is saved so it can be put back at the end; the
		// caller's CustomerInfo is only borrowed for building the SQL.
		String oldID = custInfo.getLocationID();
		String newID = this.getNextPrimaryKey("tbllocation", "locationid", "L", 10);
		// Setting the new key on the shared CustomerInfo makes the user row, the location row and
		// the user-location link all use the same location ID. For example, if getNextPrimaryKey
		// returns some key K, all three statements carry K.
		custInfo.setLocationID(newID);
		coll.add(makeCustomerInsertQuery(obj));

		coll.add(makeLocationInsertQuery(obj));

		StringBuffer strBuf = new StringBuffer();
		strBuf.append("insert into tbluserlocationrelation(userid,locationid) ");
		strBuf.append(" values ( ");
		strBuf.append(str(custInfo.getCustID()));
		strBuf.append(", ");
		strBuf.append(str(custInfo.getLocationID()));
		strBuf.append(" ) ");

		StringBuffer strBuf1 = new StringBuffer();
		strBuf1.append("insert into tbluserdepartmentrelation(departmentid, userid) ");
		strBuf1.append(" values (");
		// Every created user is linked to the same fixed department ID.
		strBuf1.append(str("D000000001"));
		strBuf1.append(", ");
		strBuf1.append(str(custInfo.getCustID()));
		strBuf1.append(") ");

		StringBuffer strBuf2 = new StringBuffer();
		strBuf2.append("insert into tbluserassetrelation(assetid, userid) ");
		strBuf2.append(" values (");
		// Every created user is likewise linked to one fixed asset ID.
		strBuf2.append(str("A000000001"));
		strBuf2.append(", ");
		strBuf2.append(str(custInfo.getCustID()));
		strBuf2.append(") ");

		coll.add(strBuf.toString());
		coll.add(strBuf1.toString());
		coll.add(strBuf2.toString());

		EmailInfo emailinfo = userinfo.getCustomerEmail();
		// If the email info is missing or its relation collection is null or empty, no tblemail
		// rows are added. Otherwise each entry adds one row, so duplicate addresses give duplicate
		// inserts.
		if (emailinfo != null) {
			Collection emailinfocoll = emailinfo.getUserEmailRelation();
			if (emailinfocoll != null && !emailinfocoll.isEmpty()) {
				Iterator emailinfo_iterator = emailinfocoll.iterator();
				while (emailinfo_iterator.hasNext()) {
					CustomerEmailRelationInfo dwbuserinfo = (CustomerEmailRelationInfo) emailinfo_iterator.next();

					String DwbEmailID = dwbuserinfo.getEmail();

					String query10 = new StringBuffer(" insert into tblemail( userid, email ) values(").append(str(custInfo.getCustID())).append(" , ").append(str(DwbEmailID)).append(" ) ").toString();

					coll.add(query10);
				}
			}
		}

		// Puts back the location ID saved above, so on return the CustomerInfo holds its original
		// value again.
		custInfo.setLocationID(oldID);
		// Logs the whole list of statements at DEBUG level.
		this.println(new StringBuffer(".......Customer Insert Queries sqls ........").append(coll).toString(), DEBUG);

		return coll;
	}

	/**
	 * getKey : returns the primary key of the data object/table
	 * 
	 * @param obj data object
	 * @return
	 */
	protected Object getKey(Object obj) {
		// Returns UserID, the same column that getFieldAlias names as the record's identifier.
		JHotlineUserInfo user = (JHotlineUserInfo) obj;
		return user.getUserID();
	}

	/**
	 * getNewObject : returns a new data object (not from the database)
	 * 
	 * @return
	 */
	protected Object getNewObject() {
		return new JHotlineUserInfo();
	}

	/**
	 * getUpdateSqls : returns a collection of update queries (Strings) to be executed for this record
	 * 
	 * @param obj
	 * @return
	 */
	protected Collection getUpdateSqls(Object obj) {
		// Writes all 23 non-key columns from the object's current values, whether or not they
		// changed, and matches the row on UserID alone. The statement is returned as a
		// single-element collection.
		JHotlineUserInfo user = (JHotlineUserInfo) obj;
		StringBuffer strBuf = new StringBuffer();

		strBuf.append("update  tbluser  set   ");
		strBuf.append("  FirstName = ");
		strBuf.append(str(user.getFirstName()));
		strBuf.append(", ");
		strBuf.append("  BusinessUnitID = ");
		strBuf.append(str(user.getBusinessUnitID()));
		strBuf.append(", ");
		strBuf.append("  TitleID = ");
		strBuf.append(str(user.getTitleID()));
		strBuf.append(", ");
		strBuf.append("  LastName = ");
		strBuf.append(str(user.getLastName()));
		strBuf.append(", ");
		strBuf.append("  PhoneNumber = ");
		strBuf.append(str(user.getPhoneNumber()));
		strBuf.append(", ");
		strBuf.append("  PhoneExtension = ");
		strBuf.append(str(user.getPhoneExtension()));
		strBuf.append(", ");
		strBuf.append("  CellPhone = ");
		strBuf.append(str(user.getCellPhone()));
		strBuf.append(", ");
		strBuf.append("  FaxNumber = ");
		strBuf.append(str(user.getFaxNumber()));
		strBuf.append(", ");
		strBuf.append("  Beeper = ");
		strBuf.append(str(user.getBeeper()));
		strBuf.append(", ");
		strBuf.append("  Email = ");
		strBuf.append(str(user.getEmail()));
		strBuf.append(", ");
		strBuf.append("  BeeperID = ");
		strBuf.append(str(user.getBeeperID()));
		strBuf.append(", ");
		strBuf.append("  Type_VL = ");
		strBuf.append(str(user.getType_VL()));
		strBuf.append(", ");
		strBuf.append("  ManagerID = ");
		strBuf.append(str(user.getManagerID()));
		strBuf.append(", ");
		strBuf.append("  oldComment = ");
		strBuf.append(str(user.getoldComment()));
		strBuf.append(", ");
		strBuf.append("  Login = ");
		strBuf.append(str(user.getLogin()));
		strBuf.append(", ");
		strBuf.append("  Password = ");
		strBuf.append(str(user.getPassword()));
		strBuf.append(", ");
		strBuf.append("  VIP = ");
		strBuf.append(str(user.getVIP()));
		strBuf.append(", ");
		strBuf.append("  Status = ");
		strBuf.append(str(user.getStatus()));
		strBuf.append(", ");
		strBuf.append("  blockUser = ");
		strBuf.append(str(user.getblockUser()));
		strBuf.append(", ");
		strBuf.append("  UserComment = ");
		strBuf.append(str(user.getUserComment()));
		strBuf.append(", ");
		strBuf.append("  locationid = ");
		strBuf.append(str(user.getlocationid()));
		strBuf.append(", ");
		strBuf.append("  usertype = ");
		strBuf.append(str(user.getusertype()));
		strBuf.append(", ");
		strBuf.append("  serviceid = ");
		strBuf.append(str(user.getserviceid()));
		// The space before "where" keeps the serviceid value from running into the keyword.
		strBuf.append(" where (");

		strBuf.append("  UserID = ");
		strBuf.append(str(user.getUserID()));
		strBuf.append(") ");

		Collection coll = new ArrayList();
		coll.add(strBuf.toString());
		return coll;
	}

	//###############################################################################################################
	/**
	 * init : sets the help desk reader of the server context as this helper's reader, falling back to the default help
	 * desk reader when there is no context or the context has no reader
	 */
	public void init() {

		// With a context, its help-desk reader is used when present; otherwise, or with no context
		// at all, the default help-desk reader is used.
		if (getServerContext() != null) {
			RemoteReader r = null;
			// The context must also implement IDBContext; if it does not, this cast throws
			// ClassCastException.
			r = ((IDBContext) getServerContext()).getHelpDeskReader();

			if (r != null)
				super.setReader(r);
			else
				super.setReader(DefaultReaderFactory.getHelpDeskReader());
		} else {
			super.setReader(DefaultReaderFactory.getHelpDeskReader());
		}

	}

	//###############################################################################################################

	private String makeCustomerInsertQuery(Object obj) {
		// Builds the field values through the same mapping as the other insert paths, so the
		// location ID swapped in by getInsertSqls ends up in the locationid column.
		JHotlineUserInfo newUser = makeJHotlineUserObjectFromUserInfo((UserInfo) obj);

		// Every inserted user gets blockUser "W", whatever creation type getHotLineUserInfo
		// copied.
		newUser.setblockUser("W");

		StringBuffer strBuf = new StringBuffer();
		// The column names below and the values appended after "values (" must stay in the same
		// order, because they match by position.
		strBuf.append("insert into tbluser (");
		strBuf.append("  UserID, ");
		strBuf.append("FirstName,");
		strBuf.append("BusinessUnitID,");
		strBuf.append("TitleID,");
		strBuf.append("LastName, ");
		strBuf.append("PhoneNumber,");
		strBuf.append("PhoneExtension,");
		strBuf.append("CellPhone,");
		strBuf.append("FaxNumber, ");
		strBuf.append("Beeper,");
		strBuf.append("Email,");
		strBuf.append("BeeperID,");
		strBuf.append("Type_VL, ");
		strBuf.append("ManagerID,");
		strBuf.append("oldComment,");
		strBuf.append("Login,");
		strBuf.append("Password, ");
		strBuf.append("VIP,");
		strBuf.append("Status,");
		strBuf.append("blockUser,");
		strBuf.append("UserComment, ");
		strBuf.append("locationid,");
		strBuf.append("usertype,");
		strBuf.append("serviceid )");
		strBuf.append(" values (");

		strBuf.append(str(newUser.getUserID()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getFirstName()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getBusinessUnitID()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getTitleID()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getLastName()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getPhoneNumber()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getPhoneExtension()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getCellPhone()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getFaxNumber()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getBeeper()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getEmail()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getBeeperID()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getType_VL()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getManagerID()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getoldComment()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getLogin()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getPassword()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getVIP()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getStatus()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getblockUser()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getUserComment()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getlocationid()));
		strBuf.append(", ");

		strBuf.append(str(newUser.getusertype()));
		strBuf.append(", ");

		// This is null when the user had no services, since makeJHotlineUserObjectFromUserInfo
		// then never sets it.
		strBuf.append(str(newUser.getserviceid()));
		strBuf.append(" )");

		return (strBuf.toString());
	}

	protected JHotlineUserInfo makeJHotlineUserObjectFromUserInfo(UserInfo userinfo) {
		// Takes the base mapping from getHotLineUserInfo and adds only the service ID.
		JHotlineUserInfo newUser = getHotLineUserInfo(userinfo.getCustomerInfo());
		//Setting first Service ID
		Collection ServicesInfo = userinfo.getServices();
		if (ServicesInfo != null && !ServicesInfo.isEmpty()) {
			// set the first ServiceID as the base
			Iterator ite = ServicesInfo.iterator();

			// Only the first element the iterator returns is used; for a List that is index 0. Any
			// further services are not written to tbluser.
			CustomerServiceRelationInfo serviceinfo = (CustomerServiceRelationInfo) ite.next();

			newUser.setserviceid(serviceinfo.getServiceID());
		}

		return newUser;
	}

	private String makeLocationInsertQuery(Object obj) {
		// Uses the customer's default address. If getDefaultAddressInfo returns null, the address
		// getters below throw NullPointerException.
		CustomerInfo custInfo = ((UserInfo) obj).getCustomerInfo();
		AddressInfo addrInfo = custInfo.getAddressInfo().getDefaultAddressInfo();

		StringBuffer strBuff = new StringBuffer();

		strBuff.append("insert into tbllocation (");
		strBuff.append("  locationid,");
		strBuff.append("locationname,");
		strBuff.append("address1,");
		strBuff.append("address2,");
		strBuff.append("  city,");
		strBuff.append("state,");
		strBuff.append("zip,");
		strBuff.append("country  ");
		strBuff.append(") values (");
		strBuff.append("  ");
		// This is the key that getInsertSqls generated and placed on the CustomerInfo just before
		// this call.
		strBuff.append(str(custInfo.getLocationID()));
		strBuff.append(", ");

		// The location name is the customer's user name, so each created user gets a location of
		// their own.
		strBuff.append(str(custInfo.getUserName()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getAddress1()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getAddress2()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getCity()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getState()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getZip()));
		strBuff.append(", ");

		strBuff.append(str(addrInfo.getCountry()));
		strBuff.append(")");

		return strBuff.toString();
	}

	/**
	 * makeObject : fills the passed data object from the column values of a result row
	 * 
	 * @param obj data object that is being filled
	 * @param iter iterator over the column values of the row, in the order of getBaseSelectParams
	 * @return
	 */
	protected Object makeObject(Object obj, Iterator iter) {
		// Reads exactly 24 values from the iterator, one for each column of getBaseSelectParams in
		// the same order. A shorter row makes next() throw, and a value of an unexpected type
		// fails its cast.
		JHotlineUserInfo user = (JHotlineUserInfo) obj;

		Number num = null;
		String tempStr = null;

		user.setUserID((String) iter.next());
		user.setFirstName((String) iter.next());
		user.setBusinessUnitID((String) iter.next());
		user.setTitleID((String) iter.next());
		user.setLastName((String) iter.next());
		user.setPhoneNumber((String) iter.next());
		user.setPhoneExtension((String) iter.next());
		user.setCellPhone((String) iter.next());
		user.setFaxNumber((String) iter.next());
		user.setBeeper((String) iter.next());
		user.setEmail((String) iter.next());
		user.setBeeperID((String) iter.next());
		user.setType_VL((String) iter.next());
		user.setManagerID((String) iter.next());
		user.setoldComment((String) iter.next());
		user.setLogin((String) iter.next());
		user.setPassword((String) iter.next());
		// VIP, Status and blockUser are set only when the column is non-null, so a null column
		// leaves whatever value the object already had. The other fields are set even when their
		// column is null.
		num = (Number) iter.next();

		if (num != null)
			user.setVIP(num.intValue());

		num = (Number) iter.next();
		if (num != null)
			user.setStatus(num.intValue());

		tempStr = (String) iter.next();
		if (tempStr != null)
			user.setblockUser(tempStr);

		user.setUserComment((String) iter.next());
		user.setlocationid((String) iter.next());
		user.setusertype((String) iter.next());

		user.setserviceid((String) iter.next());

		return user;
	}

	//##########################################################################
	//################### LISTENER Functions Implementation Begin ######################

	public void userActivated(CustomerActivationInfo activateLogInfo) {

		// Writes status 1 for the customer's ID and logs the outcome; a null argument or a null
		// CustomerInfo is only logged.
		if (activateLogInfo != null) {
			// Only the CustomerInfo is null-checked; a null account info from
			// getCustomerAccountInfo would throw NullPointerException here.
			CustomerInfo customer = ((CustomerActionInfo) activateLogInfo).getCustomerAccountInfo().getCustomerInfo();
			if (customer != null) {
				this.println(new StringBuffer("<> JHotlineUserListenerHelper : Activating user ").append(customer.getCustID()).toString(), LOG);

				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append("update tbluser set ");
				strBuffer.append("status");
				strBuffer.append("=");
				strBuffer.append(str(1));
				strBuffer.append(" where userid= ");
				strBuffer.append(str(customer.getCustID()));

				int result = this.fireUpdate(strBuffer.toString());

				// A negative result from fireUpdate is logged as a failure, and any other value is
				// logged as the result.
				if (result < 0) {
					this.println(new StringBuffer("<> JHotlineUserListenerHelper : Could not Activate User ").append(customer.getCustID()).append(" , Error code: ").append(result).toString(), ERROR);
				} else
					this.println(new StringBuffer("<> JHotlineUserListenerHelper : User activated in jhotline ").append(customer.getCustID()).append(", Result: ").append(result).toString(), LOG);

			} else {
				this.println("<> JHotlineUserListenerHelper : CustomerInfo NULL in ActivateUser", ERROR);
			}

		} else {
			this.println("<> JHotlineUserListenerHelper : CustomerActivationInfo NULL in ActivateUser", ERROR);
		}

	}

	public void userCreated(UserInfo info) {
		// Nothing is inserted unless both the UserInfo and its CustomerInfo are present, because
		// getInsertSqls relies on the CustomerInfo.
		if (info != null && info.getCustomerInfo() != null) {
			this.println(new StringBuffer("\n<> JHotlineUserListenerHelper : Creating HelpDesk User ").append(info.getCustomerInfo().getUserName()).toString(), LOG);

			CustomerInfo newUser = info.getCustomerInfo();

			// Success or failure is judged only by isError on the result of the inherited insert.
			if (!this.insert(info).isError())
				this.println("<> JHotlineUserListenerHelper : user Created Successfully", LOG);
			else
				this.println("<> JHotlineUserListenerHelper : Error in Creating User", ERROR);

		} else {
			this.println("<> JHotlineUserListenerHelper : UserInfo or CustomerInfo is NULL in userCreated.", ERROR);
		}

	}

	/**
	 * Mirrors userActivated, but writes status 0 for the customer's ID.
	 */
	public void userDeactivated(CustomerDeactivationInfo deactivateLogInfo) {
		if (deactivateLogInfo != null) {
			CustomerInfo customer = ((CustomerActionInfo) deactivateLogInfo).getCustomerAccountInfo().getCustomerInfo();
			if (customer != null) {
				this.println(new StringBuffer("<> JHotlineUserListenerHelper : DeActivating user ").append(customer.getCustID()).toString(), LOG);

				StringBuffer strBuffer = new StringBuffer();
				strBuffer.append("update tbluser set ");
				strBuffer.append("status");
				strBuffer.append("=");
				strBuffer.append(str(0));
				strBuffer.append(" where userid= ");
				strBuffer.append(str(customer.getCustID()));

				// As with activation, a negative result is logged as an error.
				int result = this.fireUpdate(strBuffer.toString());

				if (result < 0) {
					this.println(new StringBuffer("<> JHotlineUserListenerHelper : Could not DeActivate User ").append(customer.getCustID()).append(", Error ").append(result).toString(), ERROR);
				} else
					this.println(new StringBuffer("<> JHotlineUserListenerHelper : User deactivated in jhotline ").append(customer.getCustID()).append(", Result: ").append(result).toString(), LOG);

			} else {
				this.println("<> JHotlineUserListenerHelper : CustomerInfo NULL in DeActivateUser", ERROR);
			}

		} else {
			this.println("<> JHotlineUserListenerHelper : CustomerActivationInfo NULL in DeActivateUser", ERROR);
		}

	}

	/**
	 * Deletion is done by one stored-procedure call that receives only the customer ID; no tbluser
	 * or relation rows are deleted by SQL built here.
	 */
	public void userDeleted(UserInfo info) {
		if (info != null && info.getCustomerInfo() != null) {
			this.println(new StringBuffer("<> JHotlineUserListenerHelper : Deleting user ").append(info.getCustomerInfo().getUserName()).toString(), LOG);

			// the customer is removed by a stored procedure
			StringBuffer strBuff = new StringBuffer("{CALL sp_jhot_base_delcust (");
			strBuff.append(str(info.getCustomerInfo().getCustID()));

			strBuff.append(")}");

			int result = this.fireStoredProcedureInt(strBuff.toString());

			// A negative value from fireStoredProcedureInt is treated as the procedure's error
			// code.
			if (result < 0) {
				this.println("<> JHotlineUserListenerHelper : Error in Deleting User, SP Error Code: " + result, ERROR);
			} else
				this.println(new StringBuffer("<> JHotlineUserListenerHelper : User deleted from jhotline, Result: ").append(result).toString(), LOG);

		} else {
			this.println("<> JHotlineUserListenerHelper : UserInfo or CustomerInfo NULL in DeleteUser", ERROR);
		}

	}

	/**
	 * Matches rows by login, not by UserID, so every tbluser row whose login equals the old name
	 * is renamed.
	 */
	public void userNameChanged(String oldName, String newName) {
		this.println(new StringBuffer("<> JHotlineUserListenerHelper : Changing username from ").append(oldName).append(" to ").append(newName).toString(), LOG);
		StringBuffer strBuff = new StringBuffer("update tbluser set ");
		strBuff.append("login=");
		strBuff.append(str(newName));
		strBuff.append(" where");
		strBuff.append(" login=");
		strBuff.append(str(oldName));

		// As in the other listeners, only a negative result from fireUpdate is reported as an
		// error.
		int result = this.fireUpdate(strBuff.toString());

		if (result < 0) {
			this.println(new StringBuffer("<> JHotlineUserListenerHelper : Error in changing username in jhotline from ").append(oldName).append(" to ").append(newName).toString(), ERROR);
		} else
			this.println(new StringBuffer("<> JHotlineUserListenerHelper : Username changed in jhotline from ").append(oldName).append(" to ").append(newName).toString(), LOG);
	}
	//##########################################################################
}
