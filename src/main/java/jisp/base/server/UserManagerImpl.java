/*
 * Serves the IUserManager remote interface by forwarding each public method to a UserHelper: each
 * one casts getHelper() to UserHelper and returns the helper's result unchanged, adding no state
 * or validation of its own. The helper type is fixed by getNewHelper, which builds a UserHelper
 * from the server context. Constructors only pass their sources or context on to
 * DefaultJISPBLRemoteObject, except the one taking a single RemoteReader, which calls the
 * no-argument constructor. No method catches anything, so RemoteException and the user, validation
 * and registration exceptions reach the remote caller exactly as the helper throws them.
 */
package jisp.base.server;

import eleclipse.util.MultiOperationResultObject;
import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import jisp.base.CDException;
import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.IUserManager;
import jisp.base.InvalidTransitionException;
import jisp.base.NonUniqueUserNameException;
import jisp.base.RegistrationException;
import jisp.base.RegistrationInfo;
import jisp.base.UserActivationCause;
import jisp.base.UserDeactivationCause;
import jisp.base.UserEventCause;
import jisp.base.UserException;
import jisp.base.UserInfo;
import jisp.base.UserNotificationDetails;
import jisp.base.UserSearchCriteriaInfo;
import jisp.base.ValidationException;

/**
 * getHelper is not defined here, so it comes from the superclass chain; every cast below assumes
 * it yields a UserHelper, and any other type would make each call fail with ClassCastException
 * before reaching the helper.
 */
public class UserManagerImpl extends DefaultJISPBLRemoteObject implements IUserManager
{
	public  UserManagerImpl() throws java.rmi.RemoteException
	{
	}

	public UserManagerImpl(RemoteReader rr) throws java.rmi.RemoteException
	{
		this();
	}

	public UserManagerImpl(RemoteReader configSource, RemoteReader connectionSource, RemoteReader routeSource)
					throws java.rmi.RemoteException
	{
		super(configSource, connectionSource, routeSource);
	}

	/**
	 * UserManagerProvider builds instances through this constructor, passing its own server
	 * context.
	 */
	public UserManagerImpl(IServerContext serverContext) throws java.rmi.RemoteException
	{
		super(serverContext);
	}

	/**
	 *  Activates the users with the given customer ids
	 *@param  collCustomerIds  the customer ids
	 *@return                  the result of each activation
	 */
	public MultiOperationResultObject activateUsers(Collection collCustomerIds) throws RemoteException {
		// Returns a MultiOperationResultObject from the helper, whereas deactivateUsers returns a
		// single ResultObject for the whole collection.
		return (( UserHelper) getHelper()).activateUsers(collCustomerIds);
	}

	/**
	 * Same helper operation as the overload below but without an id collection; which customers
	 * are touched is left to the helper, working from the type and IP arguments alone.
	 */
	public ResultObject addCustomerHours(float fHours,int iCustomerType, int iCustomerIP) throws RemoteException {
		return ((UserHelper) getHelper()).addCustomerHours(fHours, iCustomerType, iCustomerIP);
	}

	public ResultObject addCustomerHours(Collection idSet, float fHours,
					int iCustomerType, int iCustomerIP) throws RemoteException
					{
		return ((UserHelper) getHelper()).addCustomerHours(idSet, fHours, iCustomerType, iCustomerIP);
	}

	/**
	 * The single-customer form returns one ResultObject; the collection form below returns the
	 * MultiOperationResultObject from the helper's collection overload.
	 */
	public ResultObject changeBandwidth(String customerId, String speed, String password, String username) throws RemoteException {
		return ((UserHelper) this.getHelper()).changeBandwidth(customerId, speed, password, username);
	}

	public MultiOperationResultObject changeBandwidth(Collection idCollection, String bandWidth, String password, String username) throws RemoteException {
		return ((UserHelper) this.getHelper()).changeBandwidth(idCollection, bandWidth, password, username);
	}

	public ResultObject changeEmail(String oldEmail, String newEmail, String strPassword)
					throws UserException, ValidationException, RemoteException {
		return ((UserHelper) getHelper()).changeEmail(oldEmail, newEmail, strPassword);
	}

	public ResultObject changePassword(String oldPassword, String newPassword, String strNewPassword)
					throws UserException, ValidationException, RemoteException {
		return ((UserHelper) getHelper()).changePassword(oldPassword, newPassword, strNewPassword);
	}

	public ResultObject changeRateGroup(String oldgroup, String newgroup, String customerId, UserEventCause cause)
					throws RemoteException, UserException, ValidationException
	{
		return ((UserHelper) getHelper()).changeRateGroup(oldgroup, newgroup, customerId, cause);
	}

	/**
	 * This overload identifies the user by customer id and records a reason; the next one takes
	 * strPassword instead of those two, and both pass the event cause through.
	 */
	public ResultObject changeUserName(String customerId, String oldName, String newName, String reason, UserEventCause cause)
					throws UserException, ValidationException, java.rmi.RemoteException
	{
		return ((UserHelper) getHelper()).changeUserName(customerId, oldName, newName, reason, cause);
	}

	public ResultObject changeUserName(String oldName, String newName, String strPassword, UserEventCause cause)
					throws UserException, ValidationException, java.rmi.RemoteException
	{
		return ((UserHelper) getHelper()).changeUserName(oldName, newName, strPassword, cause);
	}

	public ResultObject createEmailUser(CustomerEmailRelationInfo emailRelation)
					throws UserException, RemoteException
	{
		// Writes the relation and the helper object to standard output before delegating;
		// getHelper is called once for the second print and again for the actual call.
		System.out.println("Creating EMAIL user: "+emailRelation);
		System.out.println("USerHelper:"+getHelper());
		return ((UserHelper) this.getHelper()).createEmailUser(emailRelation);
	}
	/**
	 * @param userInfo The UserInfo object instance to use to create the user
	 *         account
	 */
	public ResultObject createUser(UserInfo userInfo)
					throws java.rmi.RemoteException, ValidationException, UserException
	{
		// ValidationException and UserException from the helper propagate unchanged, as in
		// updateUser.
		return ((UserHelper) this.getHelper()).createUser(userInfo);
	}

	/**
	 *  Deactivates the users with the given customer ids
	 *@param  collCustomerIds  the customer ids
	 *@return                  the result of the deactivation
	 */
	public ResultObject deactivateUsers(Collection collCustomerIds) throws RemoteException
	{
		// One ResultObject stands for the whole collection here, unlike activateUsers, which
		// returns a multi-result object.
		return ((UserHelper) this.getHelper()).deactivateUsers(collCustomerIds);
	}

	public ResultObject deleteEmailUser(CustomerEmailRelationInfo emailRelation)
					throws UserException, ValidationException, RemoteException
	{
		return ((UserHelper) getHelper()).deleteEmailUser(emailRelation);
	}

	public int deleteUser(String customerId) throws java.rmi.RemoteException
	{
		// Returns the helper's int as is rather than a ResultObject, so its meaning is defined by
		// UserHelper.deleteUser.
		return ((UserHelper) this.getHelper()).deleteUser(customerId);
	}

	public MultiOperationResultObject doActivateUserByIds(Collection collUserNames) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).doActivateUserByIds(collUserNames);
	}

	/**
	 * Same as the overload above, with an activation cause also handed to the helper.
	 */
	public MultiOperationResultObject doActivateUserByIds(Collection collUserNames, UserActivationCause userActivationCause) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).doActivateUserByIds(collUserNames, userActivationCause);
	}

	public int doActivation() throws RemoteException
	{
		// Both doActivation forms return the helper's int, the second limited to the given
		// collection.
		return ((UserHelper) this.getHelper()).doActivation();
	}

	public int doActivation(Collection collUserNames) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).doActivation(collUserNames);
	}

	public ResultObject doAutoRegistration(RegistrationInfo regInfo,
				String strPlainTextPassword, boolean blnPrintFlag)
				throws NonUniqueUserNameException,
							 InvalidTransitionException,
							 RegistrationException,
							 CDException,
							 ValidationException,
							 RemoteException
	{
		// The public name doAutoRegistration maps onto the helper's autoRegistration; the
		// plain-text password and print flag go through unchanged and each declared exception
		// comes from there.
		return ((UserHelper) this.getHelper()).autoRegistration(
									regInfo, strPlainTextPassword, blnPrintFlag);

	}

	public MultiOperationResultObject doDeactivateUserByIds(Collection collUserNames) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).doDeactivateUserByIds(collUserNames);
	}

	public MultiOperationResultObject doDeactivateUserByIds(Collection collUserNames, UserDeactivationCause userDeactivationCause) throws RemoteException
	{
		// Same as the overload above, with a deactivation cause also handed to the helper.
		return ((UserHelper) this.getHelper()).doDeactivateUserByIds(collUserNames, userDeactivationCause);
	}

	public int doDeactivation() throws RemoteException
	{
		// The no-argument form is served by the helper's doDeactivateAll, not by a no-argument
		// doDeactivation, while the collection form below keeps the doDeactivation name.
		return ((UserHelper) this.getHelper()).doDeactivateAll();
	}

	public int doDeactivation(Collection collUserNames) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).doDeactivation(collUserNames);
	}

	public Collection getActivationData() throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getActivationData();
	}

	public Collection getActivationData(UserSearchCriteriaInfo userSearchCriteria) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getActivationData();
	}

	public Collection getActiveCustomersOfUpdateLocation() throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).getActiveCustomersOfUpdateLocation();
	}

	public Collection getAllActiveCustomerViews() throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllActiveCustomerViews();
	}

	public Collection getAllActiveCustomers() throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllActiveCustomers();
	}

	public Collection getAllCustomerViews() throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllCustomerViews();
	}
	/**
	 * Overload that passes a collection to the helper instead of asking for every customer view.
	 */
	public Collection getAllCustomerViews(Collection coll) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllCustomerViews(coll);
	}

	public Collection getAllCustomers() throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllCustomers();
	}

	public Collection getAllCustomersOfUpdateLocation() throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).getAllCustomersOfUpdateLocation();
	}

	/**
	 * Takes and returns collections despite the singular name, so several ids can be looked up in
	 * one remote call.
	 */
	public Collection getCustomerById(Collection customerIds) throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).getCustomerById(customerIds);
	}

	public Map getCustomerMapByCustID(Collection customerIds) throws java.rmi.RemoteException
	{
		// Returns the helper's map for the given ids, the map-shaped counterpart of
		// getCustomerById.
		return ((UserHelper) this.getHelper()).getCustomerMapByCustID(customerIds);
	}

	public Collection getCustomersByBandwidth(Collection bandwidthIds) throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).getCustomersByBandwidth(bandwidthIds);
	}

	 public int getDeactivationCount() throws java.rmi.RemoteException{
		 // Logs every call to standard output before asking the helper for the count.
		 System.out.println("UserManagerImpl : getDeactivationCount()  is called....");
		 return ((UserHelper) this.getHelper()).getDeactivationCount();

	 }

	 public Collection getDeactivationData(UserSearchCriteriaInfo userSearchCriteria) throws RemoteException
	{
		return ((UserHelper) this.getHelper()).getDeactivationData();
	}

	/**
	 *  Gets the actual Helper object from the derived class
	 *
	 *@param  context  the server context
	 *@return          the helper instance
	 */
	protected IJISPHelper getNewHelper(IServerContext context)
	{
		// Builds the UserHelper from the given context; the casts throughout this class assume the
		// helper is of the type built here.
		return new UserHelper(context);
	}

	 public Collection getSearchedCustomerCustInfo(Collection criteria) throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).getSearchedCustomerCustInfo(criteria);
	}


//Customer Info Search
public Collection getSearchedCustomerViewInfo(Collection criteria) throws java.rmi.RemoteException
{
	 // Same criteria-collection shape as getSearchedCustomerCustInfo, but returning the helper's
	 // view records.
	 return ((UserHelper) this.getHelper()).getSearchedCustomerViewInfo(criteria);
}

	 public UserInfo getUserInfoByCustomerID(String customerId) throws RemoteException
	 {
		 return ((UserHelper) this.getHelper()).getUserInfoByCustomerID(customerId);
	 }

	 public ResultObject insertCustomer(CustomerInfo custInfo) throws java.rmi.RemoteException
	{
	  // insertCustomer and updateCustomer take a whole CustomerInfo and return the helper's
	  // ResultObject.
	  return ((UserHelper) this.getHelper()).insertCustomer(custInfo);
	}


 /**
  * Unlike the other methods, the two modifyExpireDate overloads declare no RemoteException, so the
  * helper methods they call cannot declare checked exceptions either, or this class would not
  * compile.
  */
 public ResultObject modifyExpireDate(int iCustomerType, int iCustomerIP, int updateType) {
		return ((UserHelper) getHelper()).modifyExpireDate(iCustomerType, iCustomerIP, updateType);
	}

	public ResultObject modifyExpireDate(Collection idSet, int iCustomerType, int iCustomerIP, int updateType) {
		// Same as the overload above, limited to the customers in idSet.
		return ((UserHelper) getHelper()).modifyExpireDate(idSet, iCustomerType, iCustomerIP, updateType);
	}

	 public boolean notifyUser(int customer_id,int notification_type) throws RemoteException{
	   // Three notifyUser overloads: by id and type, by id and type with one flag per medium, and
	   // by a UserNotificationDetails object; each returns the helper's boolean.
	   return ((UserHelper) getHelper()).notifyUser(customer_id, notification_type);
	 }

	 //other notification medium apart from email
	 public boolean notifyUser(int customer_id,
														 int notification_type,
														 boolean isSMS,boolean isEmail,
														 boolean isPushToWeb,boolean isPrint)
														 throws RemoteException{
		 // The four flags go to the helper in the order SMS, email, push to web, print.
		 return ((UserHelper) getHelper()).notifyUser(customer_id, notification_type,
																									isSMS, isEmail, isPushToWeb, isPrint);
	 }

	 public boolean notifyUser(UserNotificationDetails userNotificationDetails)
														 throws RemoteException{
		return ((UserHelper)getHelper()).notifyUser(userNotificationDetails);
	 }

	public ResultObject resetPassword(String username, String password)
					throws ValidationException, UserException, RemoteException {
		// Passes the username and new password straight to the helper, with no old password as
		// changePassword takes.
		return ((UserHelper) getHelper()).resetPassword(username, password);
	}

	public ResultObject setNoDeactivate(String userName, boolean noDeactivate, UserEventCause cause)
					throws RemoteException {
		// setNoDeactivate and updateNoDeactivateStatus call the same helper method with the same
		// arguments, so both behave identically.
		return ((UserHelper) getHelper()).setNoDeactivate(userName, noDeactivate, cause);
	}

	public ResultObject updateCustRate(CustomerRateInfo newRate, CustomerRateInfo oldRate, String userName) throws RemoteException {
		// Both the new and the previous rate go to the helper, together with the acting user name.
		return ( (UserHelper) this.getHelper()).updateCustRate(newRate, oldRate, userName);
	}

	public ResultObject updateCustomer(CustomerInfo customer) throws java.rmi.RemoteException
	{
		return ((UserHelper) this.getHelper()).updateCustomer(customer);
	}

	public ResultObject updateCustomerHours(String customerId, int hours, float type, int activeTime, String reason) throws RemoteException {
		// Arguments go to the helper in the same positions; hours is an int and type is a float,
		// matching the helper's signature.
		return ((UserHelper) this.getHelper()).updateCustomerHours(customerId, hours, type, activeTime, reason);
	}

	public ResultObject updateExpiryDate(String customerId, Date date, UserEventCause cause) throws RemoteException {
		// Exposed as updateExpiryDate but served by the helper's modifyExpiryDate for one customer
		// id and date, distinct from modifyExpireDate above, which works from type, IP and an
		// update type.
		return ((UserHelper) getHelper()).modifyExpiryDate(customerId, date, cause);
	}

	public ResultObject updateNightUsedMinutes(CustomerInfo customer, float nightUsedMinutes, String userName) throws RemoteException {
		// updateNightUsedMinutes, updateTotalMinutes, updateTotalNightMinutes and
		// updateUsedMinutes share one shape: a CustomerInfo, the new float value and the acting
		// user name, each sent to the helper method of the same name.
		return ((UserHelper) getHelper()).updateNightUsedMinutes(customer, nightUsedMinutes, userName);
	}

	public ResultObject updateNoDeactivateStatus(String username, boolean noDeactivate, UserEventCause cause) throws RemoteException {
		return ((UserHelper) getHelper()).setNoDeactivate(username, noDeactivate, cause);
	}

	public ResultObject updateTotalMinutes(CustomerInfo customer, float totalMinutes, String userName) throws RemoteException {
		return ((UserHelper) getHelper()).updateTotalMinutes(customer, totalMinutes, userName);
	}

	public ResultObject updateTotalNightMinutes(CustomerInfo customer, float totalNightMinutes, String userName) throws RemoteException {
		return ((UserHelper) getHelper()).updateTotalNightMinutes(customer, totalNightMinutes, userName);
	}

	public ResultObject updateUsedMinutes(CustomerInfo customer, float usedMinutes, String userName) throws RemoteException {
		return ((UserHelper) getHelper()).updateUsedMinutes(customer, usedMinutes, userName);
	}

	public ResultObject updateUser(UserInfo userInfo)
					throws java.rmi.RemoteException, ValidationException, UserException
	{
		// Counterpart of createUser for an existing account, with the same exceptions passed
		// through.
		return ((UserHelper) this.getHelper()).updateUser(userInfo);
	}

	public ResultObject updateVipStatus(String userName, boolean vipStatus, UserEventCause cause)
				throws RemoteException
				{
		// The VIP flag and event cause are passed to the helper keyed by user name, like
		// setNoDeactivate.
		return ((UserHelper) getHelper()).updateVipStatus(userName, vipStatus, cause);
	}
}
