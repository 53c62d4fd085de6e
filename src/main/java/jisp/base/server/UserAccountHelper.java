/*
 * Applies single-field changes to customer accounts and records each change as a customer audit
 * row in the same transaction as the change. The changes cover the expiry date, the VIP and
 * no-deactivate flags, rate records and minute counters. Most public updates build an audit record
 * with makeCustomerAuditInfo, call beginTransaction, insert the audit through the audit helper,
 * and run the matching customer, hour or rate update only if that insert succeeded. They then end
 * the transaction in a finally block with the outcome. The constructor creates the audit, customer
 * and hour helpers through initHelpers, while the rate helper is created lazily. updateCustRate
 * compares old and new rate values field by field, so only changed fields are audited, and copies
 * some of them to the system audit.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.log.LogType;
import eleclipse.util.logininfo.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.CustomerAuditInfo;
import jisp.base.CustomerHourInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.HourTypes;
import jisp.base.StaffInfo;
import jisp.base.UserEventCause;

public class UserAccountHelper extends JISPTranHelper {
	
	private CustomerAuditHelper m_hlpAudit;
	private CustomerHelper m_hlpCustomer;
	private CustomerHourHelper m_hlpCustHour;
	/**
	 * Stays null after construction because initHelpers does not set it; only
	 * getCustomerRateHelper fills it, so code should reach it through that getter.
	 */
	private CustomerRateHelper m_hlpCustRate;
	
	/**
	 * Day, abbreviated month name and four-digit year, with no time part; SimpleDateFormat built
	 * from a pattern alone takes month names from the default locale.
	 */
	private static final String CUSTOMER_AUDIT_DATE_FORMAT = "dd MMM yyyy";

	/**
	 * A null from the compare methods means "unchanged", so skipping nulls leaves only real
	 * changes in the collection.
	 */
	private void addToCollection(Object obj, Collection col) {
		if (obj != null)
			col.add(obj);
	}

	/**
	 * Null-aware equality: two nulls count as equal, one null against a non-null counts as
	 * different, otherwise equals decides. Returns null when the values match, or a new audit
	 * record when they differ.
	 */
	protected CustomerAuditInfo compareAndMakeCustomerAuditInfo(
		String custId,
		Object oldValue,
		Object newValue,
		String description,
		String fieldName) {
		// Starts as different and is cleared only when both values are null, or both are non-null
		// and equal.
		boolean different = true;
		if (oldValue != null) {
			if (newValue != null) {
				if (oldValue.equals(newValue)) {
					different = false;
				} 
			}
		} else {
			if (newValue == null) {
				different = false;
			}
		}
		CustomerAuditInfo retValue = null;
		if (different) {
			if (oldValue != null)
				println("Old Value: "+oldValue+" Class: "+oldValue.getClass().getName(),AbstractBaseHelper.DEBUG);
			if (newValue != null)
				println("New Value: "+newValue+" Class: "+newValue.getClass().getName(), AbstractBaseHelper.DEBUG);
			println("[CompareAndMakeCustomerAuditInfo]Creating Audit Info for "+custId+", Field:"+fieldName+", OldValue:"+oldValue+", NewValue:"+newValue,DEBUG);
			// String.valueOf turns a null side into the text "null", so a value that was set or
			// cleared is still recorded with both sides.
			retValue =
				makeCustomerAuditInfo(
					custId,
					String.valueOf(oldValue),
					String.valueOf(newValue),
					description,
					fieldName);
		}
		return retValue;
	}

	/**
	 * Compares two dates and if different, returns a CustomerAuditInfo Object.
	 * @param custId The Customer ID for which audit is being logged.
	 * @param oldDate The old date stored in the DB
	 * @param newDate The new date set.
	 * @param description The description of the change.
	 * @param fieldName The name of the field which changed.
	 * @return A CustomerAuditInfo Object if both dates are different, null if they are same.
	 */
	protected CustomerAuditInfo compareAndMakeCustomerAuditInfo(
		String custId,
		Date oldDate,
		Date newDate,
		String description,
		String fieldName) {
		// Copies each value into a plain java.util.Date so that equals compares only millisecond
		// values; a subclass such as java.sql.Timestamp would not equal a plain Date holding the
		// same instant.
		if (oldDate != null && newDate != null) {
			return compareAndMakeCustomerAuditInfo(custId,(Object) new Date(oldDate.getTime()), (Object) new Date(newDate.getTime()), description,fieldName);
		} else {
			return compareAndMakeCustomerAuditInfo(custId,(Object) oldDate, (Object) newDate, description,fieldName);
		}
	}

	/**
	 * @param oldRate The CustomerRateInfo Object holding the old values
	 * @param newRate The CustomerRateInfo Object holding the new values
	 * @param comment The comment for the audit as entered by the user.
	 * @return A list of CustomerAuditInfo Instances to be saved as the audit trail for the customer
	 */
	 private Collection getCustRateAudit(CustomerRateInfo oldRate, CustomerRateInfo newRate, String comment) {
		// A null comment is replaced so that every audit row has a description.
		if (comment == null)
			comment = "No Comment Entered.";
		// Both next-bill dates must be non-null, since they go straight to
		// SimpleDateFormat.format. As formatted strings they go to the Object overload, so dates
		// on the same day with different times produce no audit.
		String oldBillDate = getFormattedDate(oldRate.getNextBill());
		String newBillDate = getFormattedDate(newRate.getNextBill());
	
		// Audit entries appear in the order of the checks below; the customer ID always comes from
		// oldRate.
		Collection changedValues = new ArrayList();
		
		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				oldBillDate,
				newBillDate,
				comment,
				"NEXT_BILL_DATE"),
			changedValues);
				
		// Each remaining field is turned into text with String.valueOf before comparison, so
		// values are compared by their string form.
		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getBillGuar()),
				String.valueOf(newRate.getBillGuar()),
				comment,
				"BILL_TO_GUARANTOR"),
			changedValues);
		
		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getTax1()),
				String.valueOf(newRate.getTax1()),
				comment,
				"TAX1"),
			changedValues);

		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getTax2()),
				String.valueOf(newRate.getTax2()),
				comment,
				"TAX2"),
			changedValues);

		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getPendFee()),
				String.valueOf(newRate.getPendFee()),
				comment,
				"PENDING_FEE"),
			changedValues);
			
		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getPrice()),
				String.valueOf(newRate.getPrice()),
				comment,
				"PRICE"),
			changedValues);
		addToCollection(
			compareAndMakeCustomerAuditInfo(
				oldRate.getCustID(),
				String.valueOf(oldRate.getBillingCycleID()),
				String.valueOf(newRate.getBillingCycleID()),
				comment,
				"BILL_CYCLE_ID"),
			changedValues);
			
		// Empty, never null, when no field differs.
		return changedValues; 
			
	}
	 
	/**
	 * initHelpers already sets m_hlpAudit in the constructor, so this normally returns that
	 * instance. getNewCustomerAuditHelper only runs if the field is still null.
	 */
	protected CustomerAuditHelper getCustomerAuditHelper() {
		if (m_hlpAudit == null) {
			m_hlpAudit = getNewCustomerAuditHelper();
		}
		return m_hlpAudit;
	}

	/**
	 * Looks up the hour record for one user name and returns the first match, or null when there
	 * is none.
	 */
	protected CustomerHourInfo getCustomerHourInfo(String userName) {
		CustomerHourInfo retValue = null;
		Collection userNames = new ArrayList();
		userNames.add(userName);
		// Uses m_hlpCustHour directly, which is set only by initHelpers in the constructor.
		Collection hours = m_hlpCustHour.getCollectionByID(userNames);
		if(hours !=null && !hours.isEmpty()) {
			retValue = (CustomerHourInfo) hours.iterator().next();
		}
		return retValue;
	}

	protected Collection getCustomerHourInfo(Collection userNames) {
		return m_hlpCustHour.getCollectionByID(userNames);
	}

	protected CustomerRateHelper getCustomerRateHelper() {
		if (m_hlpCustRate == null) {
			m_hlpCustRate = getNewCustomerRateHelper();
		}
		return m_hlpCustRate;
	}

	/**
	 * SimpleDateFormat keeps mutable state, so building a new instance per call means no formatter
	 * is shared between threads.
	 */
	private String getFormattedDate(Date someDate) {
		return (new SimpleDateFormat(CUSTOMER_AUDIT_DATE_FORMAT)).format(someDate);
	}

	protected CustomerAuditHelper getNewCustomerAuditHelper() {
		return new CustomerAuditHelper(getServerContext());
	}

	/**
	 * Returns a fresh helper on each call; updateCustomerHours uses these for hour types 0 and 2
	 * instead of m_hlpCustomer.
	 */
	protected CustomerHelper getNewCustomerHelper() {
		return new CustomerHelper(getServerContext());
	}

	protected CustomerRateHelper getNewCustomerRateHelper() {
		return new CustomerRateHelper(getServerContext());
	}

	/**
	 * Returns the current value of the counter chosen by hourType, as text, for the audit. Codes 0
	 * and 2 read total and total night minutes from the given CustomerInfo. Codes 1 and 3 reload
	 * the user's hour record. Any other code, or a missing hour record, gives "N/A".
	 */
	private String getOldValue(CustomerInfo customerInfo, int hourType) {
		String retValue = "N/A";
		switch (hourType) {
			case 0 :
				retValue = String.valueOf(customerInfo.getTotalMinutes());
				break;
				
			case 1 :
				CustomerHourInfo hourInfo = getCustomerHourInfo(customerInfo.getUserName());
				if (hourInfo != null) {
					retValue = String.valueOf(hourInfo.getUsedMinute());
				} 
				break;
			case 2 :
				retValue = String.valueOf(customerInfo.getTotalNightMinutes());
				break;
			case 3 :
				CustomerHourInfo nightHourInfo = getCustomerHourInfo(customerInfo.getUserName());
				if (nightHourInfo != null) {
					retValue = String.valueOf(nightHourInfo.getNightUsedMinute());
				} 
				break;
		}
		return retValue;
	}

	/**
	 * Runs from the constructor; the rate helper is left for getCustomerRateHelper to create on
	 * first use.
	 */
	protected void initHelpers() {
		m_hlpAudit = new CustomerAuditHelper(getServerContext());
		m_hlpCustomer = new CustomerHelper(getServerContext());
		m_hlpCustHour = new CustomerHourHelper(getServerContext());
	}

	/**
	 * Maps four audit field names to fixed system-audit line codes and message texts.
	 */
	private void insertAuditToSysLog(Collection changedValues, String newRateGroupId) {
		if (changedValues == null || changedValues.isEmpty())
			return;
		Iterator iter = changedValues.iterator();
		while (iter.hasNext()) {
			CustomerAuditInfo info = (CustomerAuditInfo) iter.next();
			long line = 0;
			String reason = "";
			if (info.getFieldName().equals("BILL_FREQUENCY")) {
				line = 1074;
				reason =
					"User Bill Frequency changed for custid "
						+ info.getCustId()
						+ " to "
						+ info.getNewValue();
			} else if (info.getFieldName().equals("BILL_TO_GUARANTOR")) {
				line = 1075;
				reason =
					"User Bill to guarantor status changed for custid "
						+ info.getCustId()
						+ " to "
						+ info.getNewValue();
			} else if (info.getFieldName().equals("NEXT_BILL_DATE")) {
				line = 1061;
				reason =
					"User Next Bill Date changed for "
						+ info.getCustId()
						+ " to "
						+ info.getNewValue();
			} else if (info.getFieldName().equals("PRICE")){
				line = 1073;
				reason =
					"User Rategroup price changed for "
						+ info.getCustId()
						+ " to "
						+ info.getNewValue();
			}
			// Unmapped field names leave line at 0 and are skipped, so TAX1, TAX2, PENDING_FEE and
			// BILL_CYCLE_ID changes reach only the customer audit.
			if (line != 0) {
				// The rate group ID is appended to every message, and the user's comment from the
				// audit description is passed along.
				addToSystemAudit(
					line,
					reason + " for rategroup " + newRateGroupId,
					'2',
					info.getDescription());
			}
		}
	}

	/**
	 * Builds an audit record with customer type 'C' and the change time set to
	 * ConstantDate.DB_DATE. Old and new values pass through String.valueOf, so a null string is
	 * stored as "null".
	 */
	protected CustomerAuditInfo makeCustomerAuditInfo(
		String custId,
		String oldValue,
		String newValue,
		String description,
		String fieldName) {
		CustomerAuditInfo auditInfo = new CustomerAuditInfo();
		auditInfo.setCustId(custId);
		auditInfo.setCustomerType('C'); // !! HARD CODED
		debugln("[MakeCustomerAuditInfo]WARNING :Customer Type='C' is Hard Coded in "+getClass().getName());
		auditInfo.setDescription(description);
		auditInfo.setFieldName(fieldName);
		if (getLoginInfo()!= null) {
			auditInfo.setStaffId(((LoginInfo) getLoginInfo()).getStaffId());
			auditInfo.setStaffName(((LoginInfo) getLoginInfo()).getLoginName());
		} else {
			// With no login info, the staff name comes from the default login and the staff ID is
			// a fixed value.
			LoginInfo li = StaffInfo.getDefaultLoginInfo();
			auditInfo.setStaffId("S000000000");
			auditInfo.setStaffName(li.getLoginName());
		}
		auditInfo.setTimeOfChange(ConstantDate.DB_DATE);
		auditInfo.setOldValue(String.valueOf(oldValue));
		auditInfo.setNewValue(String.valueOf(newValue));
		debugln("[MakeCustomerAuditInfo]New Audit Info Created.");
		return auditInfo;
	}

	/**
	 * Makes an audit info for the customer ID of the given CustomerInfo.
	 */
	protected CustomerAuditInfo makeCustomerAuditInfo(
		CustomerInfo customerInfo,
		String oldValue,
		String newValue,
		String description,
		String fieldName) {
		return makeCustomerAuditInfo(
			customerInfo.getCustID(),
			oldValue,
			newValue,
			description,
			fieldName);
	}

	/**
	 * Fails with code -1 when the ID or date is null or no customer matches. Fails with -10 when
	 * the new expiry is before the creation date; in that case no transaction is started.
	 * Otherwise the audit (old expiry formatted, or empty if none) is inserted before the expiry
	 * update, both in one transaction.
	 */
	public ResultObject modifyExpiryDate(String custId,Date expiryDate,UserEventCause userEventCause) {
		debugln("Changing expiry date of customer "+custId+" to "+expiryDate);
		ResultObject res = new ResultObject(0, custId);
		if (custId != null && expiryDate != null) {
			Collection c = new ArrayList();
			c.add(custId);
			Collection q = m_hlpCustomer.getCollectionByID(c);
			if (q!= null && !q.isEmpty()) {
				CustomerInfo info = (CustomerInfo) q.iterator().next();
				Date createDate = info.getCreateDate();
				Date prevExpDate = info.getCustomerExpireDate();
				boolean canProceed = true;
				// The customer's create date must be non-null here; an expiry date on the creation
				// day itself passes, since after is strict.
				if (createDate.after(expiryDate)) {
					canProceed = false;
					res.setErrorCode(-10);
				}
				
				if (canProceed) {
					boolean insertAudit = false;
					try {
						beginTransaction();
						String preExpiryDate = "";
						if (prevExpDate != null) {
							preExpiryDate = getFormattedDate(prevExpDate);
						}
						CustomerAuditInfo hi = makeCustomerAuditInfo(
							custId,
							preExpiryDate,
							getFormattedDate(expiryDate),
							userEventCause.getMessageForCauseId(1010),
							"EXPIRYDATE");
						// The returned result replaces res, so the caller sees the code from the
						// insert or, if it succeeded, from the update.
						res = m_hlpAudit.insert(hi);
						if (!res.isError()) {
							res = m_hlpCustomer.updateExpiryDate(custId, expiryDate);
							insertAudit = !res.isError();	
						}
					} finally {
						System.out.println("Ending modifyExpiryDate transaction with "+insertAudit);
						// Passes true only when both the audit insert and the expiry update
						// succeeded. An exception leaves the flag false, still reaches this call
						// and then propagates to the caller.
						endTransaction(insertAudit);						
					}			
				}
			} else {
				System.out.println("Customer "+custId+" not found while modifying expiry date.");
				res.setErrorCode(-1);
			}
		} else {
			System.out.println("CustID / Date null in modify expire date.");
			res.setErrorCode(-1);
		}
		return res;
	}

	/**
	 * Logs the message prefixed with the name of this helper.
	 * @param message The message to be logged.
	 * @param logType The type with which to log the message.
	 */
	public void println(String message, LogType logType) {
		super.println("[UserAccountHelper]"+message, logType);
	}

	public ResultObject setExpiryDate(String custId, Date expiryDate) {
		return modifyExpiryDate(custId,expiryDate,new UserEventCause(1010));
	}	
	
	/**
	 * The old value is the negation of the new one, not read from storage. Setting true therefore
	 * always records "false" to "true", even if the flag was already true.
	 */
	public ResultObject setNoDeactivate(String custId,boolean newNoDeactivate,UserEventCause userEventCause) {
		ResultObject result = new ResultObject(0, custId);
		CustomerAuditInfo auditInfo = makeCustomerAuditInfo(
			custId,
			String.valueOf(!newNoDeactivate),
			String.valueOf(newNoDeactivate),
			userEventCause.getMessageForCauseId(1009),
			"Update Auto-Deactivate Status");
			
		try {
			beginTransaction();
			result = m_hlpAudit.insert(auditInfo);
			if (!result.isError()) {
				result = m_hlpCustomer.setNoDeactivate(custId,newNoDeactivate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setErrorCode(-1);
		} finally {
			// Ends with the numeric result code; exceptions have already been turned into -1, so a
			// failure is visible here.
			endTransaction(result.getErrorCode());
		}
		return result;
	}

	/**
	 * @param oldRate The old rate to be updated.
	 * @param newRate The new rate to replace the old rate.
	 * @param comment The comment that the user has entered for this change.
	 */
	public ResultObject updateCustRate(CustomerRateInfo oldRate, CustomerRateInfo newRate, String comment) {
		// Audit entries are computed before the transaction begins; a null oldRate or newRate
		// fails here, outside it.
		Collection allInserted = getCustRateAudit(oldRate, newRate, comment);
		boolean commit = false;
		
		ResultObject result = new ResultObject(0,oldRate);
		// beginTransaction sits outside the try, so if it throws, the finally block and
		// endTransaction do not run.
		beginTransaction();
		try {
			// With no changes, result keeps its initial code 0, so the rate update below still
			// runs.
			if (allInserted != null && !allInserted.isEmpty()) {
				// Only insert it into DB if there are any audits.
				result =
					getCustomerAuditHelper().insert(allInserted);
			} else {
				println("[UpdateCustRate]No Changes done for customer "+oldRate.getCustID()+". No audit will be inserted.", LOG);
			}
			
			if (!result.isError()) {
				result = getCustomerRateHelper().update(newRate);			
				if (!result.isError()) {
					commit = true;
				} else {
					println("[UpdateCustRate]Error in updating CustRate: "+result.getErrorCode(), ERROR);
				}
			} else {
				println("[UpdateCustRate]Error in inserting into Customer Audit: "+result.getErrorCode(), ERROR);
			}
			// Runs on both success and failure paths, inside the transaction and before it is
			// ended.
			this.insertAuditToSysLog(allInserted, newRate.getRateGroupID());
		} finally {
			println("[UpdateCustRate]Ending Transaction with: "+commit, DEBUG);
			this.endTransaction(commit);
		}
		return result;
	}

	/**
	 * Bulk form: one audit per customer, then a single counter update for the whole group. A null
	 * collection returns the initial result with code 0 and starts no transaction.
	 */
	public ResultObject updateCustomerHours(
		Collection customerInfos,
		int hourType,
		float updateMinutes,
		int updateMode,
		String description) {
		ResultObject result = new ResultObject(0, customerInfos);
		Collection userNames = new Vector();
		Collection auditInfos = new Vector();
		Collection customerIds = new Vector();
		if (customerInfos != null) {	
			Iterator iter = customerInfos.iterator();
			while (iter.hasNext()) {
				CustomerInfo info = (CustomerInfo) iter.next();
				userNames.add(info.getUserName());
				customerIds.add(info.getCustID());
				// The old value comes from getOldValue, so hour types 1 and 3 cost one hour-record
				// lookup per customer. The field name comes from HourTypes.getString(hourType).
				auditInfos.add(
					makeCustomerAuditInfo(
						info,
						getOldValue(info,hourType),
						String.valueOf(updateMinutes),
						description,
						HourTypes.getString(hourType)));
			}
						
			Collection customerHours = getCustomerHourInfo(userNames);
			try {
				beginTransaction();
				result = m_hlpAudit.insert(auditInfos);
				if (!result.isError()) {
					// Types 1 and 3 update hour records by user name; types 0 and 2 update
					// customer rows by customer ID through a fresh CustomerHelper. Any other code
					// runs only the audit insert and returns its result.
					switch (hourType) {
						case 1 :
							result = m_hlpCustHour.updateUsedMinutes(userNames,updateMinutes,updateMode);
							break;
						case 3 :
							result = m_hlpCustHour.updateNightUsedMinutes(userNames,updateMinutes,updateMode);
							break;
						case 0 :
							if (customerIds != null && !customerIds.isEmpty()) {
								result = getNewCustomerHelper().updateCustomerHours(customerIds, hourType, updateMinutes, updateMode);
							}
							break;
						case 2 :
							if (customerIds!=null && !customerIds.isEmpty()) {
								result = getNewCustomerHelper().updateCustomerHours(customerIds, hourType, updateMinutes, updateMode);					
							}
							break;
					}
				}
			} catch (Exception e) {
				debugStackTrace(e);
				result.setErrorCode(-1);
			} finally {
				// Ends with the result code; any exception was mapped to -1 above.
				endTransaction(result.getErrorCode());
			}
		}
		return result;
	}

	/**
	 * Wraps one customer in a collection and reuses the bulk path, so its validation and
	 * transaction handling apply.
	 */
	public ResultObject updateCustomerHours(
		CustomerInfo customerInfo,
		int hourType,
		float updateMinutes,
		int updateMode,
		String description) {
		Collection customerInfos = new Vector();
		customerInfos.add(customerInfo);	
		return updateCustomerHours(customerInfos,hourType,updateMinutes,updateMode,description);
	}

	/**
	 * With no hour record for the user, nothing is audited or updated and the initial result with
	 * code 0 is returned.
	 */
	public ResultObject updateNightUsedMinutes(CustomerInfo customerInfo, float updatedMinutes, String description) {
		ResultObject result = new ResultObject(0, customerInfo);
		CustomerHourInfo hourInfo = getCustomerHourInfo(customerInfo.getUserName());
		if (hourInfo != null) {
			CustomerAuditInfo auditInfo = makeCustomerAuditInfo(
				customerInfo,
				String.valueOf(hourInfo.getNightUsedMinute()),
				String.valueOf(updatedMinutes),
				description,
				"NIGHTUSEDMINUTES");
			try {
				beginTransaction();
				result = m_hlpAudit.insert(auditInfo);
				if (!result.isError()) {
					Collection c = new TreeSet();
					c.add(customerInfo.getUserName());
					// A one-element set of the user name reuses the collection-based hour update,
					// here always with update mode 0.
					result = m_hlpCustHour.updateNightUsedMinutes(c,updatedMinutes,0);
				}
			} catch (Exception e) {
				debugStackTrace(e);
				result.setErrorCode(-1);
			} finally {
				endTransaction(result.getErrorCode());
			}
		}
		return result;
	}

	public ResultObject updateNoDeactivateStatus(String custId, boolean newNoDeactivate) {
		return setNoDeactivate(custId,newNoDeactivate,new UserEventCause(1009));
	}

	/**
	 * The old total is taken from the CustomerInfo passed in, not reread, so a stale object
	 * records a stale old value.
	 */
	public ResultObject updateTotalMinutes(CustomerInfo customerInfo, float updatedMinutes, String description) {
		ResultObject result = new ResultObject(0, customerInfo);		
		CustomerAuditInfo auditInfo = makeCustomerAuditInfo(customerInfo,
		String.valueOf(customerInfo.getTotalMinutes()),
		String.valueOf(updatedMinutes),
		description,
		"TOTALMINUTES");
		
		try {
			beginTransaction();
			debugln("Updating total mins.");
			result = m_hlpAudit.insert(auditInfo);
			debugln("Result of audit insert:"+result.getErrorCode());
			if (!result.isError()) {
				result = m_hlpCustomer.updateTotalMinutes(customerInfo.getCustID(),updatedMinutes);
			}
			debugln("Result of update total mins:"+result.getErrorCode());
		} catch (Exception e) {
			debugStackTrace(e);
			result.setErrorCode(-1);
		} finally {
			endTransaction(result.getErrorCode());
		}
		return result;
	}

	/**
	 * Same audit-then-update sequence as updateTotalMinutes, but for total night minutes, audited
	 * under "NIGHTMINUTES".
	 */
	public ResultObject updateTotalNightMinutes(CustomerInfo customerInfo, float updatedMinutes, String description) {
		ResultObject result = new ResultObject(0, customerInfo);
		CustomerAuditInfo auditInfo = makeCustomerAuditInfo(customerInfo,
		String.valueOf(customerInfo.getTotalNightMinutes()),
		String.valueOf(updatedMinutes),
		description,
		"NIGHTMINUTES");
		
		try {
			beginTransaction();
			result = m_hlpAudit.insert(auditInfo);
			if (!result.isError()) {
				result = m_hlpCustomer.updateTotalNightMinutes(customerInfo.getCustID(),updatedMinutes);
			}
		} catch (Exception e) {
			debugStackTrace(e);
			result.setErrorCode(-1);
		} finally {
			endTransaction(result.getErrorCode());
		}
		return result;
	}

	/**
	 * Reloads the hour record for the old value; as in updateNightUsedMinutes, a missing record
	 * means no audit and no update.
	 */
	public ResultObject updateUsedMinutes(CustomerInfo customerInfo, float updatedMinutes, String description) {
		ResultObject result = new ResultObject(0, customerInfo);
		CustomerHourInfo hourInfo = getCustomerHourInfo(customerInfo.getUserName());
		if (hourInfo != null) {
			CustomerAuditInfo auditInfo = makeCustomerAuditInfo(
				customerInfo,
				String.valueOf(hourInfo.getUsedMinute()),
				String.valueOf(updatedMinutes),
				description,
				"USEDMINUTES");
			try {
				beginTransaction();
				result = m_hlpAudit.insert(auditInfo);
				if (!result.isError()) {
					Collection c = new TreeSet();
					c.add(customerInfo.getUserName());
					result = m_hlpCustHour.updateUsedMinutes(c,updatedMinutes,0);
				}
			} catch (Exception e) {
				debugStackTrace(e);
				result.setErrorCode(-1);
			} finally {
				endTransaction(result.getErrorCode());
			}
		}
		return result;
	}

	/**
	 * As in setNoDeactivate, the old value is the negation of the new VIP state, not a stored
	 * value.
	 */
	public ResultObject updateVip(String custId, boolean newVipState,UserEventCause userEventCause) {
		ResultObject result = new ResultObject(0, custId);
		CustomerAuditInfo auditInfo = makeCustomerAuditInfo(
			custId,
			String.valueOf(!newVipState),
			String.valueOf(newVipState),
			userEventCause.getMessageForCauseId(1008),
			"VIP");
			
		try {
			beginTransaction();
			result = m_hlpAudit.insert(auditInfo);
			if (!result.isError()) {
				result = m_hlpCustomer.updateVipStatus(custId,newVipState);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.setErrorCode(-1);
		} finally {
			endTransaction(result.getErrorCode());
		}
		return result;
	}

	/**
	 * Helpers depend on the server context, so super must run before initHelpers creates them.
	 */
	public UserAccountHelper(IServerContext serverContext) {
		super(serverContext);
		initHelpers();
	}


}
