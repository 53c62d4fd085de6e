package jisp.base.server;

import eleclipse.util.PropertySupport;
import eleclipse.util.ResultObject;
import eleclipse.util.UserNamePasswordValidator;
import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.DealerEventCause;
import jisp.base.DealerInfo;
import jisp.base.DealerLoginInfo;
import jisp.base.DealerParameterInfo;
import jisp.base.DealerValidationException;
import jisp.base.DeleteDealerException;
import jisp.base.InvalidOldPasswordException;
import jisp.base.InvalidPasswordException;
import jisp.base.JISPStringUtilities;
import jisp.base.PasswordInfo;
import jisp.base.UserException;

import utils.NoSuchEncryptionException;
import utils.PasswordEncryption;

/**
 * DealerBLHelper class encapsulates business logic for retrieving and
 * persisting DealerInfo objects in the database. There are helper
 * objects for interacting with individual tables in the data layer.
 */
public class DealerBLHelper extends JISPBLHelper {

	// Constructor
	public DealerBLHelper(IServerContext context) {
		super(context);
	}

	// Instance members
	private DealerHelper m_hlpDealer;
	private ParameterHelper m_hlpParameter;
	private DealerParameterHelper m_hlpDealerParameter;

	private Integer m_iEncryptionType = null;

	/**
	 * Encrypt the passwords of the given dealer logins, validate them
	 * and add them to the db structures.
	 * 
	 * @param loginList
	 *            : Collection of DealerLoginInfo objects to be added
	 * @return ResultObject: the results of adding the logins
	 */
	public ResultObject addDealerLogin(Collection loginList)
			throws DealerValidationException {

		boolean status = false;
		ResultObject results = null;
		String logNameList = " merchant login "; // For log details
		Collection logNames = null; // For Log details

		// Make sure the collection is valid
		if (loginList != null && !loginList.isEmpty()) {
			boolean validLogins = validateDealerLogin(loginList);
			logNames = new TreeSet();

			// Add every entry to the log names list so we know what
			// information was requested to be added
			for (Iterator i = loginList.iterator(); i.hasNext();) {
				DealerLoginInfo dealerLogin = (DealerLoginInfo) i.next();
				String loginName = dealerLogin.getLoginName();

				String encryptedPassword = this.getEncryptedPassword(dealerLogin
						.getPassword());
				dealerLogin.setPassword(encryptedPassword);
				dealerLogin.setEncryptionType(this.getEncryptionType());

				logNames.add(loginName);
			}

			logNameList += logNames;

			// Insert all the selected entries
			if (validLogins) {
				DealerLoginHelper hlp = this.getNewDealerLoginHelper();
				results = hlp.insert(loginList);

				if (results != null && !results.isError()) {
					status = true;
				}
			}

		}

		String successMsg = null;
		if (status) {
			successMsg = logNameList + " added successfully. ";
		} else {
			successMsg = logNameList + " failed to add. ";
		}
		addToSystemAudit(3054L,
				successMsg,
				'2');
		return results;

	}

	/**
	 * @param d
	 * @return the newly added DealerInfo in a ResultObject or null if a
	 *         problem occurred creating the dealer
	 */
	public ResultObject createDealer(DealerInfo d) {
		boolean success = false;
		ResultObject addResult = null;

		beginTransaction();

		try {

			addResult = getDealerHelper().createDealer(d);

			if (addResult != null && !addResult.isError()) {

				if (d.isDealerParameterSupported()) {

					DealerInfo dInfo = (DealerInfo) addResult.getObject();
					setDealerIdInParameter(d.getDealerParameter(),
							dInfo.getDealerId());

					addResult = new DealerParameterHelper(
							this.getServerContext())
							.insert(d.getDealerParameter());

					if (addResult != null && !addResult.isError()) {

						addResult.setObject(dInfo);
						success = true;

					} else {
						success = false;
					}

				} else {
					success = true;
				}

			}

			String logMsg = "Dealer with companyname " + d.getCompanyName()
					+ " created with dealerid " + d.getDealerId();
			if (success) {
				logMsg += " successfully. ";

			} else {
				logMsg += " failed. ";
			}

			addToSystemAudit(3001L, logMsg,
					'2');
		} finally {
			endTransaction(success);
		}

		return addResult;
	}

	/**
	 * Credits (decrements a dealer's balance by) a given amount
	 * 
	 * @param d
	 *            : the Dealer to be updated.
	 * @return int : the result of the account update
	 */
	public int creditBalance(DealerInfo d) {
		return getDealerHelper().creditBalance(d.getAcctID(),
				-1.0 * d.getBalance());
	}

	/**
	 * Debits (increments a dealer's balance by) a given amount
	 * 
	 * @param d
	 *            : the Dealer to be updated.
	 * @return int : the result of the account update
	 */
	public int debitBalance(DealerInfo d) {
		return getDealerHelper().debitBalance(d.getAcctID(), d.getBalance());
	}

	/**
	 * Delete the required data from the db structures to represent a dealer.
	 * 
	 * @param d
	 *            : the id of the dealer to be deleted
	 * @return int : >= 0 if the delete occurred successfully
	 */
	public int deleteDealer(String d, DealerEventCause cause)
			throws DeleteDealerException {

		int status = getDealerHelper().deleteDealer(d);

		if (status >= 0) {

			addToSystemAudit(3003L,
					cause.getMessage() + " ( " + d + " ) ", '1');

		}

		return status;
	}

	/**
	 * Delete the required data to the db structures to delete datas based on
	 * the collection
	 * 
	 * @param d
	 *            : Collection of dealer logins to be deleted
	 * @return int: DealerLoginHelper's result
	 */
	public int deleteDealerLogin(Collection d) {

		boolean bSuccess = false;
		int bStatus = -1;
		String logNameList = " merchant login "; // For log details

		// Make sure the collection is valid
		if (d != null && !d.isEmpty()) {

			// Add every entry to the log names list so we know what
			// information was requested to be deleted
			logNameList += d;

			// Delete all the selected entries
			bStatus = getNewDealerLoginHelper().deleteDealerLogin(d);

			if (bStatus > 0) {
				bSuccess = true;
			}

		}

		String successMsg = null;
		if (bSuccess) {
			successMsg = logNameList + " deleted successfully. ";
		} else {
			successMsg = logNameList + " failed to delete. ";
		}
		addToSystemAudit(3055L,
				successMsg,
				'2');
		return bStatus;
	}

	public Collection getActiveDealersOfUpdateLocation() {
		return getDealerHelper().getActiveDealersOfUpdateLocation();
	}

	/**
	 * @return Collection
	 */
	public Collection getAllActiveDealerViews() {
		return getDealerHelper().getAllActiveDealerViews();
	}

	/**
	 * @return Collection of Active DealerInfo
	 */
	public Collection getAllActiveDealers() {
		return getDealerHelper().getAllActiveDealers();
	}

	/**
	 * @return Collection
	 */
	public Collection getAllDealerViews(Collection c) {
		return getDealerHelper().getAllDealerViews(c);
	}

	/**
	 * @return Collection of DealerInfo
	 */
	public Collection getAllDealers() {
		return getDealerHelper().getAllDealers();
	}

	/**
	 * Retrieve a Collection of dealers based on their account ID
	 * 
	 * @param c
	 *            : Collection of account IDs (String objects).
	 * @return Collection : Will contain DealerInfo objects
	 */
	public Collection getCollectionByAccountID(Collection c) {
		return getDealerHelper().getCollectionByAccountID(c);
	}

	/**
	 * Retrieve the dealer with the given dealerId.
	 * 
	 * @param c
	 *            : the DealerId
	 * @return Collection : Will contain the matching DealerInfo objects
	 */
	public Collection getDealerById(String c) {
		Collection tmp = new TreeSet();
		tmp.add(c);
		return getDealerById(tmp);
	}

	/**
	 * Retrieve a Collection of dealers based on their dealerId, together
	 * with their dealer parameters and dealer logins.
	 * 
	 * @param c :
	 *            Collection of DealerId Strings
	 * @return Collection : Will contain DealerInfo Objects that
	 *         match the DealerID's Collection
	 */
	public Collection getDealerById(Collection c) {
		// Set all of the dealer parameter
		DealerParameterHelper dealerParameterHelper = getDealerParameterHelper();

		Collection dealerIdCollection = new Vector();
		Collection dealerInfoCollection = ((DealerHelper) getDealerHelper())
				.getCollectionByID(c);

		Iterator dealerInfoIter = dealerInfoCollection.iterator();
		DealerInfo tmpDealerInfo = null;

		if (null != dealerInfoCollection && !dealerInfoCollection.isEmpty()) {
			while (dealerInfoIter.hasNext()) {
				tmpDealerInfo = (DealerInfo) dealerInfoIter.next();

				dealerIdCollection.clear();
				dealerIdCollection.add(tmpDealerInfo.getDealerId());

				if (tmpDealerInfo.isDealerParameterSupported()) {
					tmpDealerInfo.setDealerParameter(dealerParameterHelper
							.getCollectionByDealerId(dealerIdCollection));
				}

				tmpDealerInfo
						.setDealerLogin(((DealerLoginHelper)
										this.getNewDealerLoginHelper())
								.getCollectionByID(dealerIdCollection));
			}

		}

		return dealerInfoCollection;

	}

	protected DealerHelper getDealerHelper() {
		if (m_hlpDealer == null) {
			m_hlpDealer = getNewDealerHelper();
			m_hlpDealer.setLoginInfo(getLoginInfo());
		}
		return m_hlpDealer;
	}

	protected DealerParameterHelper getDealerParameterHelper() {

		if (m_hlpDealerParameter == null) {
			m_hlpDealerParameter = new DealerParameterHelper(
					this.getServerContext());
		}

		return m_hlpDealerParameter;
	}

	/**
	 * Convenience method that will retrieve the views of all of the
	 * dealers in the system.
	 * 
	 * @return Collection : of dealer view objects.
	 */
	public Collection getDealerViews() {
		return getDealerHelper().getAllViewCollection();
	}

	/**
	 * @return Collection : of DealerInfo objects populated with data
	 *         found in the database
	 */
	public Collection getDealers() {
		return getDealerHelper().getDealers();
	}

	public Collection getDealersOfUpdateLocation() {
		return getDealerHelper().getDealersOfUpdateLocation();
	}

	protected String getEncryptedPassword(String password) {

		String encryptedPassword = null;
		try {
			encryptedPassword = PasswordEncryption.crypt(password,
					this.getEncryptionType());

		} catch (Exception e) {
			println("ERROR: Unable to encrypt the string, got exception: " + e,
				AbstractBaseHelper.ERROR);
			throw new IllegalStateException("Unable to encrypt the password: " + e);
		}

		return encryptedPassword;
	}

	private int getEncryptionType() {

		if (m_iEncryptionType == null) {
			String encrStr = null;

			encrStr = getPropertyValue("JISPDefaultService",
					"Dealer.EncryptionType");

			if (encrStr != null) {
				m_iEncryptionType = new Integer(PasswordInfo
						.parseEncryptionType(encrStr.trim()));
			} else {
				m_iEncryptionType = new Integer(0);
			}

		}

		return m_iEncryptionType.intValue();

	}

	protected CDHelper getNewCDHelper() {
		return new CDHelper(this.getServerContext());
	}

	protected DealerHelper getNewDealerHelper() {
		return new DealerHelper(this.getServerContext());
	}

	protected DealerLoginHelper getNewDealerLoginHelper() {
		return new DealerLoginHelper(this.getServerContext());
	}

	protected ParameterHelper getParameterHelper() {
		if (m_hlpParameter == null) {
			m_hlpParameter = new ParameterHelper(this.getServerContext());
		}
		return m_hlpParameter;
	}

	/**
	 * Retrieves a particualr property value from JISP configuration file
	 * 
	 * @param String
	 *            serverName : server template name
	 * @param String
	 *            propertyKey: property name
	 * @return String : property value
	 */
	private String getPropertyValue(String serverName, String propertyKey) {
		String value = null;
		PropertySupport ps = new PropertySupport(serverName);

		if (ps != null) {
			value = ps.getResource(propertyKey, "NONE");
		}

		return value;

	}

	private boolean isValidLogin(String login) {
		return UserNamePasswordValidator.isValidUserNamePassword(login);
	}

	/**
	 * @param loginName
	 * @param password
	 */
	public boolean isValidLoginPassword(String loginName, String password) {
		boolean status = false;
		boolean validLoginName = isValidLogin(loginName);
		boolean validPassword = isValidPassword(password);

		if (validLoginName && validPassword) {
			DealerLoginHelper dl = getNewDealerLoginHelper();
			Collection logins = dl.getCollectionByLoginName(loginName);

			if (logins != null && !logins.isEmpty()) {
				DealerLoginInfo loginDealer = null;
				for (Iterator i = logins.iterator(); i.hasNext();) {
					loginDealer = (DealerLoginInfo) i.next();
				}

				if (loginDealer != null) {
					String strEncrPassword = loginDealer.getPassword();
					int encryptionType = loginDealer.getEncryptionType();
					String strTmpPassword = password;

					try {
						status = PasswordEncryption.matches(strEncrPassword,
								strTmpPassword, encryptionType);
					}

					catch (NoSuchEncryptionException ne) {

					}

					if (!status) {
						println("Merchant Login " + loginName
								+ " Authentication return value: " + status,
							AbstractBaseHelper.ERROR);
					}
				} else {

					println("Invalid loginname or password for login"
							+ loginName, AbstractBaseHelper.ERROR);

				}

			} else {
				println("Merchant Login: " + loginName + " does not exist.",
					AbstractBaseHelper.ERROR);
			}

		} else {

			println("Invalid loginname or password validation for merchant login"
					+ loginName, AbstractBaseHelper.ERROR);
		}

		return status;
	}

	private boolean isValidPassword(String password) {
		return UserNamePasswordValidator.isValidPassword(password);
	}

	/**
	 * Update the dealer-password field of dealer and log it in system
	 * audit.
	 * 
	 * @param dealerId
	 *            The dealerID for which the password is to be reset
	 * @param oldPassword
	 *            The current password of the dealer
	 * @param newPassword
	 *            The new password for the dealer
	 * @param operatorID
	 *            The operator who reset the new password for the dealer
	 */
	public int resetPassword(String dealerId, String oldPassword, String newPassword,
							 String operatorID) {

		int updateResult = getDealerHelper().resetPassword(dealerId,
				newPassword, oldPassword);

		// Log the event in system audit
		if (updateResult > 0) {

			String logMsg = "Dealer password reset for"
					+ " dealerID " + dealerId;
			addToSystemAudit(
				3051L, logMsg,
					'1', operatorID);
		}

		return updateResult;

	}

	private Collection setDealerIdInParameter(Collection parameter,
			String dealerId) {
		Collection tmp = new Vector();

		if (parameter != null && !parameter.isEmpty()) {
			DealerParameterInfo tmpInfo;
			for (Iterator iter = parameter.iterator(); iter.hasNext();) {
				tmpInfo = ((DealerParameterInfo) iter.next());
				tmpInfo.setDealerId(dealerId);
			}
		}

		return tmp;
	}

	/**
	 * Update the dealer details in the database
	 * 
	 * @param d
	 *            (Dealer info)
	 * @return ResultObject : the result of the update
	 */
	public ResultObject updateDealer(DealerInfo d) {
		boolean success = false;
		ResultObject updateResult = null;

		beginTransaction();

		try {

			updateResult = getDealerHelper().updateDealer(d);

			if (updateResult != null && !updateResult.isError()) {

				if (d.isDealerParameterSupported()) {

					DealerInfo dInfo = (DealerInfo) updateResult.getObject();
					setDealerIdInParameter(d.getDealerParameter(),
							dInfo.getDealerId());

					DealerParameterHelper hlpDelearParameter = new DealerParameterHelper(
							this.getServerContext());

					Collection del = new Vector();
					del.add(dInfo.getDealerId());

					int parameterDeleteStatus = hlpDelearParameter.delete(del);

					if (parameterDeleteStatus >= 0) {
						updateResult = hlpDelearParameter.insert(d
								.getDealerParameter());

						if (updateResult != null && !updateResult.isError()) {

							updateResult.setObject(dInfo);
							success = true;

						} else {
							success = false;
						}
					} else {
						success = false;
					}
				} else {
					success = true;
				}
			}

			String logMsg = "Dealer with companyname " + d.getCompanyName()
					+ " and dealerid " + d.getDealerId() + " update ";
			if (success) {
				logMsg += " successfully. ";

			} else {
				logMsg += " failed. ";
			}

			addToSystemAudit(
				3002L,
					logMsg,
					'1');
		} catch (Exception E) {
			E.printStackTrace();
			success = false;
			updateResult = new ResultObject(-1, d);
		}

		finally {
			endTransaction(success);
		}

		return updateResult;
	}

	/**
	 * @param loginName
	 * @param newPassword
	 * @param oldPassword
	 * @throws UserException
	 * @throws InvalidPasswordException
	 * @throws InvalidOldPasswordException
	 */
	public int updateDealerPassword(String loginName, String newPassword,
			String oldPassword) throws InvalidOldPasswordException,
			InvalidPasswordException, UserException {
		int updateStatus = -1;

		try {
			this.beginTransaction();

			if (oldPassword == null) {
				throw new InvalidOldPasswordException(
						"Incorrect old password.");
			} else {
				DealerLoginHelper hlpDualLogin = getNewDealerLoginHelper();
				Collection logins = hlpDualLogin
						.getCollectionByLoginName(loginName);

				if (logins != null && !logins.isEmpty()) {
					DealerLoginInfo loginDealer = null;
					Iterator iter = logins.iterator();
					while (iter.hasNext()) {
						loginDealer = (DealerLoginInfo) iter.next();
						break;
					}

					try {

						if (!PasswordEncryption.matches(
							loginDealer.getPassword(),
								oldPassword,
								loginDealer.getEncryptionType())) {
							throw new InvalidOldPasswordException(
									"Incorrect old password.");
						}

					} catch (NoSuchEncryptionException ne) {

						println("Invalid Encryption " + ne);
						throw new InvalidOldPasswordException(
								"Incorrect old password.");
					}

					// Validate new password

					if (this.isValidPassword(newPassword)) {
						String encryptedPassword = this
								.getEncryptedPassword(newPassword);

						updateStatus = hlpDualLogin.updateDealerLogin(
								loginName, loginDealer.getDealerID(),
								encryptedPassword);
					} else {
						throw new InvalidPasswordException(
								"Invalid new password.");
					}
				} else {
					throw new UserException("Reseller with username : "
							+ loginName + " does not exist.");
				}
			}

		} finally {
			this.endTransaction(updateStatus);
		}

		return updateStatus;

	}

	public ResultObject updateLoginInfoDealer(DealerInfo d) {
		ResultObject rs = getDealerHelper().updateLoginInfoDealer(d);

		if (rs != null && !rs.isError()) {

			String logMsg = "Dealer login info for " + d.getDealerId()
					+ " updated to " + d.getLogin() + ".";
			addToSystemAudit(
				3052L, logMsg,
					'1');

		}

		return rs;
	}

	public int updateSettlementDate(DealerInfo d) {

		AccountHelper act = getDealerHelper();

		Collection param = new Vector();
		param.add("P0010");

		Collection parameter = getDealerParameterHelper()
				.getCollectionByDealerParameterID(d.getDealerId(), param);

		String settlementDate = "";
		if (parameter != null && !parameter.isEmpty()) {
			DealerParameterInfo paramInfo = (DealerParameterInfo) parameter
					.iterator().next();
			settlementDate = paramInfo.getValue();
			settlementDate = settlementDate.trim();
		} else {
			println("There is no entry in Dealer Parameter for "
							+ "P0010"
							+ " " + d.getDealerId(),
				ILogger.ERROR);
			return -1;
		}

		String monthValues = "1,2,3,4,5,6,7,8,9,10,11,12";
		Date serverDate = this.getServerContext().getDBDateTime();
		Date nextSettlementDate = null;
		boolean tryAgain = true;

		// Advance the settlement date until it is no longer before the server date
		while (tryAgain) {
			if (d.getNextSettlementDate() == null) {

				nextSettlementDate = JISPStringUtilities.getNextDate(
					settlementDate, monthValues, serverDate);
			} else {

				nextSettlementDate = JISPStringUtilities.getNextDate(
						settlementDate, monthValues,
						nextSettlementDate != null ? nextSettlementDate : d
								.getNextSettlementDate());
			}

			if (serverDate.after(nextSettlementDate)) {

			} else {

				tryAgain = false;
			}
		}

		return act.updateSettlementDate(nextSettlementDate, d.getAcctID());
	}

	/**
	 * @param loginList
	 * @return boolean
	 */
	protected boolean validateDealerLogin(Collection loginList)
			throws DealerValidationException {
		boolean status = false;
		Collection ds = loginList;

		if (ds != null && !ds.isEmpty()) {

			DealerLoginHelper dl = new DealerLoginHelper(
					this.getServerContext());

			int totalNo = 0;
			int noDeleteSuccess = 0;
			for (Iterator i = ds.iterator(); i.hasNext();) {
				totalNo++;
				DealerLoginInfo dealerLogin = (DealerLoginInfo) i.next();

				String loginName = dealerLogin.getLoginName();
				String password = dealerLogin.getPassword();

				boolean validLogin = isValidLogin(loginName);
				boolean validPassword = isValidPassword(password);

				if (validLogin && validPassword) {
					// Check for duplication

					boolean duplicateLogins = dl
							.checkDuplicateLoginName(loginName);

					String duplicateMsg = "LoginName " + loginName
							+ " already exist ";
					if (duplicateLogins) {
						throw new DealerValidationException(duplicateMsg);
					} else {
						noDeleteSuccess += 1;
					}

				} else {
					String invalidMsg = " Invalid ";
					if (!validLogin) {
						invalidMsg = " login name " + loginName
								+ " is not valid.\n Valid values are"
								+ " alphanumeric " + " and '.', '-' ,'_' "
								+ "characters";
					}
					if (!validPassword) {
						invalidMsg = " password for login " + loginName
								+ " is not valid.";
					}
					throw new DealerValidationException(invalidMsg);
				}

			}

			if (totalNo == noDeleteSuccess) {
				status = true;
			}
		} else {
			status = true;
		}

		return status;

	}

}
